// Stand-in for ChinaUMS's unified pay plugin, which can't be had here, nor the pay service behind it: no payment is
// made. A WeChat-channel order comes back, as the real one does, through WeChat's mini-program answer to the app's
// WXEntryActivity, with the ChinaUMS code "1000" (cancelled by the user): the order stays unpaid.
package com.chinaums.pppay.unify;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public final class UnifyPayPlugin {
    private static UnifyPayPlugin instance;
    private final Context context;

    private UnifyPayPlugin(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized UnifyPayPlugin getInstance(Context context) {
        if (instance == null) instance = new UnifyPayPlugin(context);
        return instance;
    }

    public void sendPayRequest(UnifyPayRequest request) {
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.extMsg = "{\"errCode\":\"1000\",\"errStr\":\"支付已取消\"}";
        WXAPIFactory.deliver(context, resp);
    }
}
