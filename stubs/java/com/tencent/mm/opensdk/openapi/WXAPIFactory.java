// Stand-in for the WeChat OpenSDK: the served SDK talks to the WeChat app, which can't be had here, so this one plays
// the app's part. A sign-in is allowed by this device's WeChat user and answered with a one-time code
// "<openid>.<nonce>" (the openid is kept per install); a share is printed on standard output (kind, link, friends or
// moments, title, description) and reported sent; both answers reach the app's
// <package>.wxapi.WXEntryActivity, as WeChat delivers them. A customer-service chat is handed on to WeChat: the request
// is printed on standard output, where the user of this machine sees it. Mini programs are not there.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class WXAPIFactory {
    private static final String EXTRA = "_wxapi_resp_id";
    private static final Map<String, BaseResp> PENDING = new ConcurrentHashMap<>();

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Api(context.getApplicationContext());
    }

    /** Hands an answer to the app's WXEntryActivity the way WeChat does (also used by the pay stand-in). */
    public static void deliver(Context context, BaseResp resp) {
        String id = UUID.randomUUID().toString();
        PENDING.put(id, resp);
        Intent intent = new Intent().setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity")
                .putExtra(EXTRA, id).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static final class Api implements IWXAPI {
        private final Context context;

        Api(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public void unregisterApp() {
        }

        @Override
        public boolean isWXAppInstalled() {
            return true;
        }

        @Override
        public int getWXAppSupportAPI() {
            // A WeChat recent enough to open customer-service chats (the level the app asks for them).
            return 0x2800073A;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            BaseResp resp;
            if (req instanceof SendAuth.Req) {
                SendAuth.Req auth = (SendAuth.Req) req;
                SendAuth.Resp r = new SendAuth.Resp();
                r.code = openId() + "." + UUID.randomUUID().toString().replace("-", "");
                r.state = auth.state;
                resp = r;
            } else if (req instanceof SendMessageToWX.Req) {
                SendMessageToWX.Req share = (SendMessageToWX.Req) req;
                WXMediaMessage m = share.message == null ? new WXMediaMessage() : share.message;
                String kind = m.mediaObject instanceof WXWebpageObject ? "web page " + ((WXWebpageObject) m.mediaObject).webpageUrl
                        : m.mediaObject instanceof WXMiniProgramObject ? "mini program card " + ((WXMiniProgramObject) m.mediaObject).userName + " "
                        + ((WXMiniProgramObject) m.mediaObject).path + " (web page " + ((WXMiniProgramObject) m.mediaObject).webpageUrl + ")" : "message";
                System.out.println("[WeChat] share " + kind + " to " + (share.scene == SendMessageToWX.Req.WXSceneTimeline ? "moments" : "friends")
                        + ": \"" + m.title + "\" — " + m.description);
                resp = new SendMessageToWX.Resp();
            } else if (req instanceof WXOpenCustomerServiceChat.Req) {
                WXOpenCustomerServiceChat.Req chat = (WXOpenCustomerServiceChat.Req) req;
                System.out.println("[WeChat] open customer service chat " + chat.url + " (corpId " + chat.corpId + ")");
                return true;
            } else {
                return false;
            }
            resp.errCode = BaseResp.ErrCode.ERR_OK;
            resp.transaction = req.transaction;
            deliver(context, resp);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            String id = intent == null ? null : intent.getStringExtra(EXTRA);
            // The answer stays with its intent, as WeChat's does: each handling of that intent dispatches it.
            BaseResp resp = id == null ? null : PENDING.get(id);
            if (resp == null) return false;
            handler.onResp(resp);
            return true;
        }

        private String openId() {
            SharedPreferences sp = context.getSharedPreferences("wechat_standin", Context.MODE_PRIVATE);
            String id = sp.getString("openid", null);
            if (id == null) {
                id = "o" + UUID.randomUUID().toString().replace("-", "").substring(0, 27);
                sp.edit().putString("openid", id).apply();
            }
            return id;
        }
    }
}
