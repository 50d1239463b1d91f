/*
 * Adapts OkHttp's Callback into callbacks that run on the main thread. Responses arrive on
 * OkHttp's thread, where they are read and classified. They are then posted through a main-looper
 * Handler to the abstract onResponse(String) or to onFailure(HttpException), and each is followed
 * by onFinish. Subclasses parse the body in onResponse and route it to onSuccess or onFailure.
 * After onResponse, the body is also scanned for a top-level version, which is stored in
 * SettingConfig, and for a resultCode that can show a blocking dialog, log out the current
 * BaseActivity or trigger a VIP check. GetRequestBuilder calls onStart before enqueuing.
 */
package com.pririvan.micah.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.pririvan.micah.ActivityLifecycleHandler;
import com.pririvan.micah.App;
import com.pririvan.micah.R;
import com.pririvan.micah.cfg.SettingConfig;
import com.pririvan.micah.ui.base.BaseActivity;
import com.pririvan.micah.ui.login.LoginActivity;
import com.pririvan.micah.utils.LogUtil;
import com.pririvan.micah.utils.Utils;
import com.pririvan.micah.vo.InterFileReviewResponseVO;
import com.kongzue.dialogx.DialogX;
import com.kongzue.dialogx.dialogs.MessageDialog;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public abstract class BaseHttpCallback implements Callback {
    /**
     * Shared by all instances and bound to the main looper, so every user-facing callback runs on
     * the UI thread.
     */
    private final static Handler mHandler = new Handler(Looper.getMainLooper());

    public void onStart() {

    }

    public void onFinish() {

    }

    /**
     * Empty hooks that subclasses override as needed; onSuccess is reached only through a
     * subclass's onResponse, and onInterSuccess is never called in this class.
     */
    public void onSuccess(String dataJson) {
    }

    public void onInterSuccess(InterFileReviewResponseVO interFileReviewResponseVO) {
    }

    public void onFailure(HttpException error) {
    }

    /**
     * Runs on the main thread with the body text, or "" when the body is null; implementations
     * decide between success and failure.
     */
    public abstract void onResponse(String result);

    @Override
    public void onResponse(@NonNull final Call call, @NonNull final Response response) {
        // Only 2xx status codes count as success; any other status is logged with the request
        // headers and reported as a generic request failure.
        if (response.isSuccessful()) {
            try {
                ResponseBody responseBody = response.body();
                // A missing body is treated as success with an empty result, so onResponse still
                // runs.
                if (responseBody == null) {
                    LogUtil.d("OkHttp3 ==>" + response.request().url() + " \n" + " responseBody is null");
                    feedbackSuccess("");
                    return;
                }
                // string() reads the whole body and closes it; an IOException while reading
                // becomes a generic failure.
                final String result = responseBody.string();
                LogUtil.d("OkHttp3 ==>" + response.request().url() + " \n" + " " + result);
                feedbackSuccess(result);
            } catch (IOException e) {
                LogUtil.w("BaseHttpCallback, IOException = " + e.getMessage());
                feedbackFailure(App.instance.getString(R.string.request_failed));
            }
        } else {
            LogUtil.w("OkHttp3 onResponse==>" + response.request().url() + "  " + response.toString());
            LogUtil.w("OkHttp3 onResponse==>" + call.request().headers());
            // The body is never read on this path, so it is closed explicitly to release the
            // connection.
            response.close();
            feedbackFailure(App.instance.getString(R.string.request_failed));
        }
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull final IOException e) {
        LogUtil.w("OkHttp3 ==>" + call.request().url() + " \n" + " " + e);
        // Maps transport errors to messages: an unknown host gives the network-error text, a
        // socket timeout gives the timeout text, and anything else gives the generic failure text.
        if (e instanceof UnknownHostException) {
            feedbackFailure(App.instance.getString(R.string.net_error));
        } else if (e instanceof SocketTimeoutException) {
            feedbackFailure(App.instance.getString(R.string.net_timeout));
        } else {
            feedbackFailure(App.instance.getString(R.string.request_failed));
        }
    }

    private void feedbackSuccess(final String result) {
        // onResponse and onFinish run before the version and resultCode checks, so these side
        // effects come after the caller's own handling.
        mHandler.post(() -> {
            try {
                onResponse(result);
                onFinish();
                // contains is a cheap pre-filter, and has() confirms a top-level key; e.g.
                // {"data":"version 2"} passes contains but has("version") is false, so nothing is
                // stored.
                if (result.contains("version")) {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has("version")) {
                        String version = jsonObject.getString("version");
                        SettingConfig.instance().setVersion(version);
                    }
                }
                // getString throws when resultCode appears only nested, e.g.
                // {"data":{"resultCode":"1"}}; the catch below then reports a generic failure
                // after onFinish has already run.
                if (result.contains("resultCode")) {
                    JSONObject jsonObject = new JSONObject(result);
                    String resultCode = jsonObject.getString("resultCode");
                    if (TextUtils.equals(resultCode, "9997")) { // 强更
                        // Non-cancelable dialog shown on the current activity; its only button
                        // calls Utils.launchAppDetail.
                        MessageDialog.build()
                                .setTheme(DialogX.THEME.AUTO)
                                .setTitle(R.string.tip)
                                .setMessage("该版本太低，请更新最新版本")
                                .setCancelable(false)
                                .setOkButton(R.string.updates, (baseDialog, v) -> {
                                    Utils.INSTANCE.launchAppDetail("");
                                    return false;
                                })
                                .show(ActivityLifecycleHandler.instance().getCurrentActivity());
                        return;
                    } else if (TextUtils.equals(resultCode, "2041")) {
                        // Logs out only when there is a current activity that is not LoginActivity
                        // and is a BaseActivity; in every other case the code is ignored.
                        if (ActivityLifecycleHandler.instance().getCurrentActivity() != null) {
                            if (ActivityLifecycleHandler.instance().getCurrentActivity() instanceof LoginActivity) {
                                return;
                            }
                            if (ActivityLifecycleHandler.instance().getCurrentActivity() instanceof BaseActivity) {
                                ((BaseActivity) ActivityLifecycleHandler.instance().getCurrentActivity()).logout();
                            }
                        }
                    } else if (TextUtils.equals(resultCode, "2080")) {
                        HttpUtils.checkVip(null);
                    }
                }
            } catch (Exception e) {
                // Any exception from onResponse, the JSON parsing or the dialog is logged with the
                // body and turned into a generic failure through a second post.
                LogUtil.w("BaseHttpCallback, Exception = " + e.getMessage() + " result: " + result);
                feedbackFailure(App.instance.getString(R.string.request_failed));
            }
        });
    }


    /**
     * Package-private so callbacks in this package can report failures; it posts onFailure and
     * then onFinish, and the HttpException carries code "-1".
     */
    void feedbackFailure(final String errorMessage) {
        mHandler.post(() -> {
            onFailure(new HttpException(errorMessage));
            onFinish();
        });
    }
}
