/*
 * Handles callbacks from the WeChat SDK. onCreate hands the launch intent to the IWXAPI from
 * OAuthUtils, which calls back onReq for messages opened from WeChat and onResp for results of
 * share, mini-program and auth requests. A request sends the user to the launcher or main screen
 * and then passes on any share data. A mini-program response opens the top-up result screen, using
 * the amount and product name kept on OAuthUtils. A successful auth response whose state is the
 * login value posts the code to the login endpoint, and then either starts phone verification or
 * opens the main screen.
 */
package com.pririvan.micah.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pririvan.micah.ActivityLifecycleHandler;
import com.pririvan.micah.R;
import com.pririvan.micah.cfg.CommonConfig;
import com.pririvan.micah.cfg.SettingConfig;
import com.pririvan.micah.http.HttpException;
import com.pririvan.micah.http.HttpUtils;
import com.pririvan.micah.http.HttpVoCallBack;
import com.pririvan.micah.http.PostRequestBuilder;
import com.pririvan.micah.ui.LauncherActivity;
import com.pririvan.micah.ui.base.BaseActivity;
import com.pririvan.micah.ui.login.LoginActivity;
import com.pririvan.micah.ui.main.MainActivity;
import com.pririvan.micah.ui.me.TopUpResultActivity;
import com.pririvan.micah.utils.AuthUtils;
import com.pririvan.micah.utils.LogUtil;
import com.pririvan.micah.utils.OAuthUtils;
import com.pririvan.micah.utils.OaidUtils;
import com.pririvan.micah.utils.StringUtils;
import com.pririvan.micah.utils.ToastUtil;
import com.pririvan.micah.utils.Utils;
import com.pririvan.micah.vo.LoginRequestVo;
import com.pririvan.micah.vo.LoginVO;
import com.pririvan.micah.vo.WxTopUPResultVo;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    /**
     * Only auth responses whose state equals this value trigger the login request in onResp.
     */
    public static final String WX_LOGIN = "wx_login";
    private TextView mTitleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);

        mTitleTv = findViewById(R.id.title);
        // A failure in showLoading is only logged, so the intent is still handed to the SDK below.
        try {
            showLoading();
        } catch (Exception e) {
            LogUtil.d("WXEntryActivity: " + e);
        }

        setStatusBarColorWithDarkText(getResources().getColor(R.color.white));
        IWXAPI api = OAuthUtils.getInstance().getIWXAPI();

        // When the API is null the intent is never handled, so neither onReq nor onResp runs for
        // this launch.
        if (api != null) {
            api.handleIntent(getIntent(), this);
        }
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        IWXAPI api = OAuthUtils.getInstance().getIWXAPI();

        if (api != null) {
            // Unregisters through the same OAuthUtils accessor that onCreate used to handle the
            // intent.
            api.unregisterApp();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        LogUtil.d("WXEntryActivity, BaseReq.transaction: " + req.transaction);
        LogUtil.d("WXEntryActivity, BaseReq.getType(): " + req.getType());

        // With no available account the launcher is started only if it isn't already alive, which
        // avoids a second copy, and any shared message data is dropped.
        if (!SettingConfig.instance().isAccountAvailable()) {
            if (ActivityLifecycleHandler.instance().getActivity(LauncherActivity.class) == null) {
                this.startActivity(new Intent(this, LauncherActivity.class));
            }
            finish();
            return;
        }

        if (ActivityLifecycleHandler.instance().getActivity(MainActivity.class) == null) {
            this.startActivity(new Intent(this, MainActivity.class));
        }
        // finish() doesn't return, so the share payload below is still handled after the activity
        // is marked as finishing.
        finish();
        // 已登录用户从微信打开分享的消息
        if ((req.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX) && req instanceof ShowMessageFromWX.Req) {
            String wxInfo = ((ShowMessageFromWX.Req) req).message.messageExt;
            LogUtil.d("WXEntryActivity, extInfo: " + wxInfo);
            Utils.INSTANCE.handleWxShareData(wxInfo);
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtil.d("WXEntryActivity, baseResp.code: " + resp.errCode);
        LogUtil.d("WXEntryActivity, baseResp.transaction: " + resp.transaction);
        LogUtil.d("WXEntryActivity, baseResp.getType(): " + resp.getType());

        // These transaction tags are checked before the type, so a response tagged "miniProgram"
        // closes here and never reaches the top-up branch.
        if (TextUtils.equals("share", resp.transaction)
                || TextUtils.equals("miniProgram", resp.transaction)) {
            finish();
            return;
        }
        if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            // The cast holds because the type was just checked to be
            // COMMAND_LAUNCH_WX_MINIPROGRAM.
            String extMsg = ((WXLaunchMiniProgram.Resp) resp).extMsg;
            LogUtil.d("WXEntryActivity, launchMiniProResp.extraData(): " + extMsg);
            WxTopUPResultVo vo = StringUtils.INSTANCE.parseObject(extMsg, WxTopUPResultVo.class);
            // Any open result screen is closed first, so only the new one remains.
            ActivityLifecycleHandler.instance().finishActivity(TopUpResultActivity.class);
            Intent intent = new Intent(this, TopUpResultActivity.class);
            if (vo != null) {
                // errorMsg is added only when extMsg parsed and errCode isn't "0000"; if parsing
                // returns null, the intent carries only amount and productName.
                if (!TextUtils.equals(vo.getErrCode(), "0000")) {
                    intent.putExtra("errorMsg", vo.getErrStr());
                }
            }
            intent.putExtra("amount", OAuthUtils.getInstance().amount);
            intent.putExtra("productName", OAuthUtils.getInstance().productName);
            startActivity(intent);
            finish();
            // The values are cleared after being copied into the intent, so a later result can't
            // reuse them.
            OAuthUtils.getInstance().amount = "";
            OAuthUtils.getInstance().productName = "";
            return;
        }
        // Any code other than ERR_OK closes the activity and shows a toast; ERR_UNSUPPORT falls
        // through to the same "failed" message as unknown codes.
        if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            this.finish();
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    ToastUtil.showShortToast("auth denied");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastUtil.showShortToast("cancel");
                    break;
                case BaseResp.ErrCode.ERR_UNSUPPORT:
                default:
                    ToastUtil.showShortToast("failed");
                    break;
            }
            return;
        }
        // Assumes any OK response that got past the share, mini-program and type checks is a
        // SendAuth.Resp.
        SendAuth.Resp mResp = (SendAuth.Resp) resp;

        String code = mResp.code;
        String state = mResp.state;
        // Logs only whether a code arrived, not the code itself.
        LogUtil.d("WXEntryActivity, code received: " + !TextUtils.isEmpty(code));
        LogUtil.d("WXEntryActivity, state: " + state);

        // Any other state ends onResp here with no further action.
        if (TextUtils.equals(state, WX_LOGIN)) {
            mTitleTv.setText("Login");
            LoginRequestVo vo = new LoginRequestVo(code, "wx");
            showLoading();
            ((PostRequestBuilder) ((PostRequestBuilder) HttpUtils.post()
                    .url("https://api.example/biz/user/login")).params(vo))
                    .enqueue(new HttpVoCallBack<LoginVO>(LoginVO.class) {
                @Override
                public void onSuccess(@NonNull LoginVO loginVO) {
                    // The login result is saved before branching, so both paths below see it.
                    SettingConfig.instance().setLoginVO(loginVO);
                    // An empty mobile marks a new user: the OAID flags are set and reported, the
                    // policy result is submitted, and preVer starts verification from this
                    // activity, which stays open with loading shown.
                    if (TextUtils.isEmpty(loginVO.getMobile())) {
                        // 未绑定手机号：记录新用户激活并进入手机号验证
                        CommonConfig.instance().setOaidNewUser();
                        CommonConfig.instance().setOaidActivation("y");

                        OaidUtils.INSTANCE.upOaidAction();
                        AuthUtils.INSTANCE.submitPolicyGrantResult();
                        AuthUtils.INSTANCE.preVer(WXEntryActivity.this);
                    } else {
                        // MainActivity is started before LoginActivity is closed, so the task is
                        // never left without a screen.
                        WXEntryActivity.this.startActivity(new Intent(WXEntryActivity.this, MainActivity.class));
                        // 已登录，关闭登录页
                        ActivityLifecycleHandler.instance().finishActivity(LoginActivity.class);
                        dissLoading();
                        finish();
                    }
                }

                @Override
                public void onFailure(HttpException e) {
                    // On failure the server message is shown, loading is dismissed and the
                    // activity closes.
                    ToastUtil.showShortToast(e.getMessage());
                    dissLoading();
                    finish();
                }
            });
        }
    }
}
