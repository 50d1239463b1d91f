// Stand-in for GSYVideoPlayer's standard player (the library is not served here): the controls of the player layout
// (found by their id names start, progress, current, total, fullscreen, back), kept in step with state and position;
// dragging the progress bar seeks; the bottom bar (layout_bottom) shows when the picture is tapped and hides at the next tap.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

public abstract class StandardGSYVideoPlayer extends GSYVideoView implements View.OnTouchListener, SeekBar.OnSeekBarChangeListener {
    protected View mStartButton;
    protected SeekBar mProgressBar;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected ImageView mFullscreenButton;
    protected ImageView mBackButton;
    protected View mBottomContainer;
    protected boolean mTouchingProgressBar;
    protected boolean mChangePosition;
    protected boolean mIsTouchWiget = true;
    protected boolean mNeedShowWifiTip = true;
    protected boolean mNeedOrientationUtils = true;
    private float downX, downY;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mStartButton = find("start");
        mProgressBar = find("progress");
        mCurrentTimeTextView = find("current");
        mTotalTimeTextView = find("total");
        mFullscreenButton = find("fullscreen");
        mBackButton = find("back");
        if (mStartButton != null) mStartButton.setOnClickListener(v -> clickStartIcon());
        if (mProgressBar != null) {
            mProgressBar.setOnSeekBarChangeListener(this);
            mProgressBar.setOnTouchListener(this);
        }
        mBottomContainer = find("layout_bottom");
        if (mBottomContainer != null) mBottomContainer.setVisibility(INVISIBLE);
        View surface = find("surface_container");
        if (surface != null) surface.setOnTouchListener(this);
        // Only a tap toggles the bar here; the library also hides it by itself a few seconds after
        // showing it.
        if (surface != null && mBottomContainer != null)
            surface.setOnClickListener(v -> mBottomContainer.setVisibility(mBottomContainer.getVisibility() == VISIBLE ? INVISIBLE : VISIBLE));
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T find(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : (T) findViewById(id);
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public boolean isNeedShowWifiTip() {
        return mNeedShowWifiTip;
    }

    /**
     * Only stored; no network warning is ever shown here, unlike the library, which asks before
     * playing on a mobile connection.
     */
    public void setNeedShowWifiTip(boolean needShowWifiTip) {
        mNeedShowWifiTip = needShowWifiTip;
    }

    public void setNeedOrientationUtils(boolean needOrientationUtils) {
        mNeedOrientationUtils = needOrientationUtils;
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        updateStartImage();
    }

    /**
     * Empty here; the library's version changes the start button's image with the play state.
     */
    protected void updateStartImage() {
    }

    @Override
    protected void onPlayPosition(long position, long duration) {
        if (!mTouchingProgressBar && mProgressBar != null && duration > 0) mProgressBar.setProgress((int) (position * 100 / duration));
        if (mCurrentTimeTextView != null) mCurrentTimeTextView.setText(CommonUtil.stringForTime(position));
        if (mTotalTimeTextView != null) mTotalTimeTextView.setText(CommonUtil.stringForTime(duration));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v == mProgressBar) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) mTouchingProgressBar = true;
            else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) mTouchingProgressBar = false;
            return false;
        }
        if (!mIsTouchWiget) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                mChangePosition = false;
                break;
            case MotionEvent.ACTION_UP:
                if (!mChangePosition) v.performClick();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX, dy = event.getY() - downY;
                if (!mChangePosition && Math.abs(dx) > 80 && Math.abs(dx) > Math.abs(dy)) mChangePosition = true;
                touchSurfaceMove(dx, dy, event.getY());
                break;
            default:
                break;
        }
        return true;
    }

    /** A horizontal drag over the picture moves the position by up to the whole length across the view's width. */
    protected void touchSurfaceMove(float deltaX, float deltaY, float y) {
        // Unlike the library, which shows a position dialog while dragging and seeks once the
        // finger lifts, this seeks on every move, and vertical drags, which there change
        // brightness or volume, do nothing here.
        if (mChangePosition && !mTouchingProgressBar && getDuration() > 0 && getWidth() > 0) {
            seekTo(getCurrentPositionWhenPlaying() + (long) (deltaX * getDuration() / getWidth()));
            downX += deltaX;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && mCurrentTimeTextView != null) mCurrentTimeTextView.setText(CommonUtil.stringForTime(progress * getDuration() / 100));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mTouchingProgressBar = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mTouchingProgressBar = false;
        seekTo(seekBar.getProgress() * getDuration() / 100);
    }
}
