/*
 * Tracks the app's activities as lifecycle callbacks: each created activity is pushed onto one
 * static stack and removed when destroyed, and counts of starts/stops and resumes/pauses tell
 * whether the app is visible or in the foreground. Callers use the stack to find, finish or trim
 * activities down to the main or login screen. When a logged-in user brings the app back after at
 * least 15 minutes in the background, onActivityStarted finishes every tracked activity and opens
 * LauncherActivity. The single instance comes from a holder class.
 */
package com.pririvan.micah;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.pririvan.micah.cfg.SettingConfig;
import com.pririvan.micah.ui.LauncherActivity;
import com.pririvan.micah.ui.login.LoginActivity;
import com.pririvan.micah.ui.main.MainActivity;
import com.pririvan.micah.utils.LogUtil;
import com.pririvan.micah.utils.OcrUtils;

import java.util.Iterator;
import java.util.Stack;

public class ActivityLifecycleHandler implements Application.ActivityLifecycleCallbacks {
    private int mActivityStarted;   // 声明一个变量activityStarted用来保存GOBACK到前台的activity个数
    private int mActivityStopped;   // 声明一个变量activityStopped用来保存GO到后台的activity个数
    private int mActivityResumed;   // 声明一个变量activityResumed用来保存GOBACK到前台的activity个数
    private int mActivityPaused;    // 声明一个变量activityPaused用来保存GO到后台的activity个数

    /**
     * Number of started but not yet stopped activities; it drops to 0 when the app leaves the
     * screen and returns to 1 when it comes back.
     */
    private int mFinalCount;
    /**
     * Wall-clock milliseconds when mFinalCount last reached 0; it stays 0 until the first time the
     * app is hidden.
     */
    private long mActivityStoppedTime;
    /**
     * Ordered by creation, so the last element is the newest activity that is still alive.
     */
    private static final Stack<Activity> mActivityStack = new Stack();

    private ActivityLifecycleHandler() {
    }

    public static ActivityLifecycleHandler instance() {
        // The holder class is loaded, and the instance built, on the first call.
        return SingletonHolder.instance;
    }

    // 已登录时保留主页面，未登录时保留登录页面，销毁其它所有的 Activity
    public void backMainOrLoginActivity() {
        // Removal goes through the iterator so the loop does not throw
        // ConcurrentModificationException; every instance of the kept screen survives, not just
        // one.
        Iterator<Activity> iterator = mActivityStack.iterator();
        boolean isLogin = SettingConfig.instance().isAccountAvailable();
        while (iterator.hasNext()) {
            Activity mActivity = iterator.next();
            if (isLogin) {
                if (!(mActivity instanceof MainActivity)) {
                    mActivity.finish();
                    iterator.remove();
                }
            } else {
                if (!(mActivity instanceof LoginActivity)) {
                    mActivity.finish();
                    iterator.remove();
                }
            }
        }
    }

    public boolean finishActivity(Class<?> cls) {
        Iterator<Activity> iterator = mActivityStack.iterator();
        while (iterator.hasNext()) {
            Activity mActivity = iterator.next();
            // Exact class match, so subclasses are not found; only the oldest matching activity is
            // finished.
            if (mActivity.getClass().equals(cls)) {
                iterator.remove();
                mActivity.finish();
                return true;
            }
        }
        return false;
    }

    public void finishAllActivity() {
        LogUtil.d("onActivityStarted finishAllActivity");
        // finish() does not destroy at once, so entries are removed here and the later
        // onActivityDestroyed remove finds nothing.
        Iterator<Activity> iterator = mActivityStack.iterator();
        while (iterator.hasNext()) {
            Activity mActivity = iterator.next();
            mActivity.finish();
            iterator.remove();
        }
    }

    public Activity getActivity(Class<?> cls) {
        for (Activity activity : mActivityStack) {
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    public Stack<Activity> getActivityStack() {
        return mActivityStack;
    }

    public Activity getCurrentActivity() {
        if (mActivityStack.size() == 0) {
            return null;
        }
        return mActivityStack.get(mActivityStack.size() - 1);
    }

    public boolean isAppInForeground() {
        // Both counters only grow, so 3 resumes against 2 pauses means one activity is resumed
        // now.
        return mActivityResumed > mActivityPaused;
    }

    boolean isAppVisible() {
        return mActivityStarted > mActivityStopped;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        mActivityStack.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        LogUtil.d("======>>>>>> onActivityStopped, onActivityDestroyed: " + activity);
        mActivityStack.remove(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        mActivityPaused++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mActivityResumed++;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(final Activity activity) {
        mActivityStarted++;
        mFinalCount++;
        //检查后台运行是不是超过阈值，超过就关闭所有activity并重新进入启动页面
        if (mFinalCount == 1) {
            if (SettingConfig.instance().isAccountAvailable()) {
                //已经登录
                OcrUtils.INSTANCE.setBussData(false);
                long duration = System.currentTimeMillis() - mActivityStoppedTime;
                LogUtil.d("onActivityStarted currentActivity: " + instance().getCurrentActivity());
                LogUtil.d("onActivityStarted duration: " + duration);
                // 1000*60*15 is 900000 ms; a stop at time t and a start at t+16 minutes gives
                // 960000, so the stack is cleared, while a zero stop time skips the first launch.
                if (mActivityStoppedTime > 0 && duration >= 1000 * 60 * 15) {
                    Activity currentActivity = instance().getCurrentActivity();
                    // Skipped when the launcher is already on top, so it is not reopened over
                    // itself.
                    if (currentActivity != null && !(instance().getCurrentActivity() instanceof LauncherActivity)) {
                        instance().finishAllActivity();
                        Intent intent = new Intent(activity, LauncherActivity.class);
                        activity.startActivity(intent);
                    }
                }
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        mActivityStopped++;
        mFinalCount--;
        // Only the last visible activity to stop sets the time that the next onActivityStarted
        // compares against.
        if (mFinalCount == 0) {
            mActivityStoppedTime = System.currentTimeMillis();
        }
    }

    private static class SingletonHolder {
        static final ActivityLifecycleHandler instance = new ActivityLifecycleHandler();
    }

}
