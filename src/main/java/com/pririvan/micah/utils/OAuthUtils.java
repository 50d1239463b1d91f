/*
 * Sends WeChat requests for login, sharing, mini program launch, customer service chat and
 * payment, through one lazily created singleton. Each action method creates a fresh IWXAPI from
 * WXAPIFactory with the app id and stores it in mIWXAPI. It then checks that WeChat is installed,
 * showing a toast and returning if not, and otherwise builds one request and sends it. wxPay
 * passes the same installation check but dispatches through UnifyPayPlugin, and it records amount
 * and productName on the shared instance. No call order is required, because every action rebuilds
 * the API object itself.
 */
package com.pririvan.micah.utils;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.pririvan.micah.App;
import com.pririvan.micah.R;
import com.pririvan.micah.ui.base.BaseActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class OAuthUtils {
    /**
     * Declared volatile so that, with the double-checked locking in getInstance, a thread that
     * reads a non-null value also sees a fully constructed object.
     */
    private static volatile OAuthUtils mLoginUtils = null;
    public static final String WX_ID = "YOUR_WECHAT_APP_ID";
    public static final String BIND_WECHAT_TAG = "weChat";
    /**
     * IWXAPI 是第三方 app 和微信通信的 Wxapi 接口
     */
    private IWXAPI mIWXAPI;

    /**
     * Written only by wxPay, after the installation check passes; until then they are null or keep
     * the previous payment's values.
     */
    public String amount;
    public String productName;

    private OAuthUtils() {
    }

    /**
     * The outer null check skips the lock once the instance exists. The inner check stops two
     * threads that both passed the outer check from each creating an instance.
     */
    public static OAuthUtils getInstance() {
        if (mLoginUtils == null) {
            synchronized (OAuthUtils.class) {
                if (mLoginUtils == null) {
                    mLoginUtils = new OAuthUtils();
                }
            }

        }
        return mLoginUtils;
    }

    /**
     * Creates the API only when the field is null; otherwise it returns the object stored by the
     * last action method, since each of those replaces mIWXAPI.
     */
    public IWXAPI getIWXAPI() {
        if (mIWXAPI == null) {
            mIWXAPI = WXAPIFactory.createWXAPI(App.instance, getWxAppId(), true);
        }
        return mIWXAPI;
    }


    public String getWxAppId() {
        return WX_ID;
    }

    /**
     * * 用户登录 wx
     */
    public void loginWithWX() {
        // Only this method calls registerApp with the app id; the share, launch, chat, shortcut
        // and pay methods only create the API object.
        mIWXAPI = WXAPIFactory.createWXAPI(App.instance, getWxAppId(), true);
        mIWXAPI.registerApp(getWxAppId());
        // The same installation guard appears in every action method: without WeChat a toast is
        // shown and nothing is sent.
        if (!mIWXAPI.isWXAppInstalled()) {
            ToastUtil.showShortToast(R.string.not_wechat_client);
            return;
        }

        final SendAuth.Req req = new SendAuth.Req();
        // The snsapi_userinfo scope asks for user-info authorization, and WeChat returns the state
        // value with the authorization response.
        req.scope = "snsapi_userinfo";
        req.state = "wx_login";
        mIWXAPI.sendReq(req);
    }

    /**
     * 分享小程序到 wx
     */
    public void wXMiniProgramObject(String exData, String weChatShareTitle, String weChatSharePath, Bitmap bmp) {
        LogUtil.d("wXMiniProgramObject: " + exData);
        mIWXAPI = WXAPIFactory.createWXAPI(App.instance, getWxAppId(), true);
        // 判断 wx 是否安装
        if (!mIWXAPI.isWXAppInstalled()) {
            ToastUtil.showShortToast(R.string.not_wechat_client);
            return;
        }

        String url = "https://a.app.qq.com/o/simple.jsp?pkgname=com.pririvan.micah";
        String userName = "YOUR_MINI_PROGRAM_ID";

        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = url;
        miniProgramObj.miniprogramType = 0; // 正式版
        miniProgramObj.userName = userName;
        // The share path and exData are joined with no separator, so the caller must include any
        // query syntax; for example "pages/a?id=" plus "42" gives "pages/a?id=42".
        miniProgramObj.path = weChatSharePath + exData;
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = weChatShareTitle;
        msg.description = "What is Called?";
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "miniProgram";
        req.message = msg;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Without a caller bitmap, the bundled drawable is encoded at JPEG quality 100; a caller
        // bitmap is encoded at 85.
        if (bmp == null) {
            Bitmap thumbBmp = BitmapFactory.decodeResource(App.instance.getResources(), R.drawable.share_wordgame_4);
            thumbBmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        } else {
            bmp.compress(Bitmap.CompressFormat.JPEG, 85, baos);
        }
        // Setting thumbData after req.message was assigned still works, because req holds a
        // reference to this same msg object.
        msg.thumbData = baos.toByteArray();
        mIWXAPI.sendReq(req);
    }

    public void wXOpenCustomerServiceChat() {
        mIWXAPI = WXAPIFactory.createWXAPI(App.instance, getWxAppId(), true);
        if (!mIWXAPI.isWXAppInstalled()) {
            ToastUtil.showShortToast(R.string.not_wechat_client);
            return;
        }

        // The request is sent only if the level reported by getWXAppSupportAPI is at least this
        // constant; any lower value shows the "not supported" toast.
        if (mIWXAPI.getWXAppSupportAPI() >= 671090490) {
            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
            req.corpId = "YOUR_CORP_ID";
            req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID";
            mIWXAPI.sendReq(req);
        } else {
            ToastUtil.showShortToast(R.string.wechat_client_not_support);
        }
    }

    public static String AICE_MINI_PROGRAM_ACTION = "aice_mini_program";

    public void wXOpenMiniProgram() {
        mIWXAPI = WXAPIFactory.createWXAPI(App.instance, getWxAppId(), true);
        if (!mIWXAPI.isWXAppInstalled()) {
            ToastUtil.showShortToast(R.string.not_wechat_client);
            return;
        }

        String username = "YOUR_MINI_PROGRAM_ID";
        String path = "pages/index/focus";
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = username; // 填小程序原始 id
        req.path = path;  // 拉起小程序页面的可带参路径,不填默认拉起小程序首页
        // extData carries the constant AICE_MINI_PROGRAM_ACTION into the launched mini program.
        req.extData = AICE_MINI_PROGRAM_ACTION;
        req.miniprogramType = 2; // 可选打开 开发版，体验版和正式版
        mIWXAPI.sendReq(req);
    }

    /**
     * Uses the SDK only for the installation check. It then starts the named WeChat activity
     * directly with an explicit component intent through the given activity, not through sendReq.
     */
    public void wXOpenShortcut(BaseActivity activity) {
        mIWXAPI = WXAPIFactory.createWXAPI(App.instance, getWxAppId(), true);
        // 判断 wx 是否安装
        if (!mIWXAPI.isWXAppInstalled()) {
            ToastUtil.showShortToast(R.string.not_wechat_client);
            return;
        }

        Intent shortcut = new Intent(Intent.ACTION_VIEW);
        ComponentName cn = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        shortcut.setComponent(cn);
        shortcut.putExtra("LauncherUI.From.Scaner.Shortcut", true);
        shortcut.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(shortcut);
    }

    /**
     * 分享链接到 wx
     */
    public void wXShare(boolean shareOfWXWithFriends, String webPageUrl, String title, String desc) {
        // The URL and description are logged before the installation check, so they are logged
        // even when nothing is sent.
        mIWXAPI = WXAPIFactory.createWXAPI(App.instance, getWxAppId(), true);
        LogUtil.d("webpageUrl: " + webPageUrl);
        LogUtil.d("desc: " + desc);
        // 判断 wx 是否安装
        if (!mIWXAPI.isWXAppInstalled()) {
            ToastUtil.showShortToast(R.string.not_wechat_client);
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webPageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Bitmap thumbBmp = BitmapFactory.decodeResource(App.instance.getResources(), R.drawable.share_launcher);
        LogUtil.d("thumbBmp: " + thumbBmp);

        thumbBmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        msg.thumbData = baos.toByteArray();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "share";
        req.message = msg;
        if (shareOfWXWithFriends) {
            req.scene = SendMessageToWX.Req.WXSceneSession; // 为分享到对话框当中
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline; // 为分享到朋友圈当中
        }
        mIWXAPI.sendReq(req);
    }

    /**
     * 微信支付
     */
    public void wxPay(String payData, String amount, String productName) {
        // The WeChat SDK is used only to check installation. The payment itself goes to
        // UnifyPayPlugin with payData passed through unchanged and the channel fixed to "01".
        mIWXAPI = WXAPIFactory.createWXAPI(App.instance, getWxAppId(), true);
        // 判断 wx 是否安装
        if (!mIWXAPI.isWXAppInstalled()) {
            ToastUtil.showShortToast(R.string.not_wechat_client);
            return;
        }
        this.amount = amount;
        this.productName = productName;
        UnifyPayRequest msg = new UnifyPayRequest();
        msg.payData = payData;
        msg.payChannel = "01"; // 微信渠道
        UnifyPayPlugin.getInstance(App.instance).sendPayRequest(msg);
    }

    /**
     * 分享 app 下载链接到 wx
     */
    public void wxRecommend(boolean shareOfWXWithFriends) {
        // Follows the same flow as wXShare, but the URL, title and description are fixed, and the
        // title inserts the app_name string resource.
        mIWXAPI = WXAPIFactory.createWXAPI(App.instance, getWxAppId(), true);
        // 判断 wx 是否安装
        if (!mIWXAPI.isWXAppInstalled()) {
            ToastUtil.showShortToast(R.string.not_wechat_client);
            return;
        }
        String webPageUrl = "https://a.app.qq.com/o/simple.jsp?pkgname=com.pririvan.micah";
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webPageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "一起用" + App.instance.getString(R.string.app_name) + "来练习英语吧！";
        msg.description = "作文PK，发音PK；一起PK，一起进步！";

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Bitmap thumbBmp = BitmapFactory.decodeResource(App.instance.getResources(), R.drawable.share_launcher);
        LogUtil.d("thumbBmp: " + thumbBmp);

        thumbBmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        msg.thumbData = baos.toByteArray();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "share";
        req.message = msg;
        if (shareOfWXWithFriends) {
            req.scene = SendMessageToWX.Req.WXSceneSession; // 为分享到对话框当中
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline; // 为分享到朋友圈当中
        }
        mIWXAPI.sendReq(req);
    }
}
