/*
 * Wraps an HttpStringCallBack and forwards every lifecycle and result call to it when it is
 * non-null. Because it inherits the decrypting onResponse, the wrapped callback receives decrypted
 * data. On success with showAd set, it requests a rewarded ad keyed by dbId. If the ad returns, a
 * guide dialog is shown on MainActivity, and its reward and close events are passed to
 * GuideShowAdDialogFragment with dbId. Otherwise reward verification and close handling run at
 * once.
 */
package com.pririvan.micah.http;

import android.os.Bundle;

import com.pririvan.micah.ActivityLifecycleHandler;
import com.pririvan.micah.listener.ShowGuideAdListener;
import com.pririvan.micah.ui.business.shortessay.GuideShowAdDialogFragment;
import com.pririvan.micah.ui.main.MainActivity;
import com.pririvan.micah.utils.AdUtils;

class RewardAdCallBack extends HttpStringCallBack {
    final HttpStringCallBack httpStringCallBack;
    final boolean showAd;
    final String dbId;

    RewardAdCallBack(HttpStringCallBack httpStringCallBack, boolean showAd, final String dbId) {
        this.httpStringCallBack = httpStringCallBack;
        this.showAd = showAd;
        this.dbId = dbId;
    }

    @Override
    public void onFailure(HttpException error) {
        if (null != httpStringCallBack) httpStringCallBack.onFailure(error);
    }

    @Override
    public void onFinish() {
        if (null != httpStringCallBack) httpStringCallBack.onFinish();
    }

    @Override
    public void onStart() {
        if (null != httpStringCallBack) httpStringCallBack.onStart();
    }

    @Override
    public void onSuccess(String result) {
        // The wrapped callback receives the data before any ad work starts.
        if (null != httpStringCallBack) httpStringCallBack.onSuccess(result);
        if (showAd) {
            // Fetched by class from ActivityLifecycleHandler and cast; both the dialog's fragment
            // manager and adClose use this instance.
            final MainActivity activity = (MainActivity) ActivityLifecycleHandler.instance().getActivity(MainActivity.class);
            AdUtils.INSTANCE.rewardAd("959879593", isAdReturn -> {
                if (isAdReturn) {
                    Bundle bundle = new Bundle();
                    bundle.putString("dbId", dbId);
                    GuideShowAdDialogFragment.show(activity.getSupportFragmentManager(), bundle).setShowAdListener(new ShowGuideAdListener() {
                        @Override
                        public void closed(boolean isRewardVerify) {
                            // adClose runs only after a verified reward; dialogClosed does
                            // nothing.
                            if (isRewardVerify) {
                                GuideShowAdDialogFragment.adClose(activity, dbId);
                            }
                        }

                        @Override
                        public void dialogClosed() {

                        }

                        @Override
                        public void rewardVerify() {
                            GuideShowAdDialogFragment.rewardVerify(dbId);
                        }
                    });
                } else {
                    // When the ad does not return, rewardVerify and then adClose run directly, in
                    // that order.
                    GuideShowAdDialogFragment.rewardVerify(dbId);
                    GuideShowAdDialogFragment.adClose(activity, dbId);
                }
                // Returns null because the lambda stands in for a Kotlin function returning Unit.
                return null;
            });
        }
    }
}
