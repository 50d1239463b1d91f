/*
 * A video player view that mirrors play/pause state onto optional external controls, reports
 * subtitle cue times to a listener, and limits seeking by whether preview caching succeeded. setTv
 * supplies the external views, and updateStartImage then sets icons, labels and bottom-bar
 * visibility on both the built-in start button and the external image. onCues keeps the latest cue
 * group, which getCurrentCueGroupTime reads. startPrepare stores the cachePreview result, and
 * onTouch and touchSurfaceMove read it later. releaseVideos drops the listener, cue group and
 * external views after the base release.
 */
package com.pririvan.micah.ui.business.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.text.CueGroup;

import com.pririvan.micah.App;
import com.pririvan.micah.R;
import com.pririvan.micah.listener.CrtListener;
import com.pririvan.micah.rtranslator.tools.Tools;
import com.pririvan.micah.utils.LogUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

public class VideoControlView extends GSYExoSubTitleVideoView {

    private ImageView mStartIv;
    private View mBottomView;
    private CrtListener mCrtListener;
    private CueGroup mCueGroup;
    private boolean needShowBottom = true;
    /**
     * 是否从[play]界面进入, 视具体情况改变UI
     */
    private boolean fromPlayActivity = true;

    public VideoControlView(@NonNull Context context) {
        super(context);
    }

    public VideoControlView(@NonNull Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public VideoControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A null argument keeps the previously set view, so callers can pass only the views they want
     * to replace. The seek bar is bound to this view as its change listener so that moving it
     * drives playback.
     */
    public void setTv(View bottomView, TextView currentTimeTextView, TextView totalTimeTextView, SeekBar seekBar, ImageView startIv) {
        if (bottomView != null) {
            mBottomView = bottomView;
        }
        if (currentTimeTextView != null) {
            mCurrentTimeTextView = currentTimeTextView;
        }
        if (totalTimeTextView != null) {
            mTotalTimeTextView = totalTimeTextView;
        }
        if (seekBar != null) {
            mProgressBar = seekBar;
            mProgressBar.setOnSeekBarChangeListener(VideoControlView.this);
        }
        if (startIv != null) {
            mStartIv = startIv;
        }
    }

    @Override
    protected void updateStartImage() {
        super.updateStartImage();
        // Chinese labels are used when fromPlayActivity is true and English ones otherwise, so a
        // playing view opened elsewhere gets "Stop".
        String word = mCurrentState == GSYVideoView.CURRENT_STATE_PLAYING ? (fromPlayActivity ? "暂停" : "Stop") : (fromPlayActivity ? "播放" : "Play");
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == GSYVideoView.CURRENT_STATE_PLAYING) {
                imageView.setImageResource(fromPlayActivity ? R.drawable.vector_stop_fill : R.drawable.vector_voice_score_stop_azure);
            } else {
                imageView.setImageResource(fromPlayActivity ? R.drawable.vector_play_filling : R.drawable.vector_voice_score_play_azure);
            }
            imageView.setContentDescription(word);
        }
        // The bottom view's visibility is only refreshed while an external start image is set.
        if (mStartIv != null) {
            if (mBottomView != null) {
                mBottomView.setVisibility(needShowBottom ? VISIBLE : GONE);
            }
            if (mCurrentState == GSYVideoView.CURRENT_STATE_PLAYING) {
                mStartIv.setImageResource(fromPlayActivity ? R.drawable.vector_stop_fill : R.drawable.vector_voice_score_stop_azure);
            } else {
                mStartIv.setImageResource(fromPlayActivity ? R.drawable.vector_play_filling : R.drawable.vector_voice_score_play_azure);
            }
            mStartIv.setContentDescription(word);
        }
    }

    public void setNeedShowBottom(boolean needShowBottom) {
        this.needShowBottom = needShowBottom;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mStartButton.getLayoutParams();
        // With the bottom bar shown, the built-in button shrinks to 1x1 pixel and the external
        // icon takes its role; otherwise it becomes a 50dp square. The cast requires the start
        // button to sit in a RelativeLayout.
        layoutParams.width = needShowBottom ? 1 : Tools.convertDpToPixels(App.instance, 50f);
        layoutParams.height = !needShowBottom ?  Tools.convertDpToPixels(App.instance, 50f) : 1;
        mStartButton.setLayoutParams(layoutParams);
    }

    public void setCrtListener(CrtListener listener) {
        mCrtListener = listener;
    }

    @Override
    public void onCues(@NonNull CueGroup cueGroup) {
        super.onCues(cueGroup);
        mCueGroup = cueGroup;
        // An empty group still replaces mCueGroup but does not notify the listener. The joined cue
        // text is used only for logging.
        if (!cueGroup.cues.isEmpty() && mCrtListener != null) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < cueGroup.cues.size(); i ++) {
                builder.append(cueGroup.cues.get(i).text);
            }
            LogUtil.d("onCues: " + builder.toString());
            // The time is converted from microseconds to milliseconds, so 2,500,000 µs is reported
            // as 2500.
            mCrtListener.crt(cueGroup.presentationTimeUs / 1000);
        }
    }

    public void clickStart() {
        clickStartIcon();
    }

    /**
     * 使用 [CueGroup.presentationTimeUs] 读取当前时间 (毫秒)
     */
    public long getCurrentCueGroupTime() {
        // Returns 0 before the first cue arrives and after releaseVideos.
        return mCueGroup == null ? 0 : (mCueGroup.presentationTimeUs / 1000);
    }

    /**
     * Starts as true, so seeking is allowed until startPrepare stores the real result.
     */
    boolean cachePreview = true;
    @Override
    protected void startPrepare() {
        cachePreview = getGSYVideoManager().cachePreview(App.instance, null, mOriginUrl);
        LogUtil.d("startPlayLogic cachePreview: " + cachePreview);
        super.startPrepare();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // When preview caching was not set up, touches on the progress bar are consumed here and
        // never reach the base handler.
        if (!cachePreview && v.getId() == R.id.progress) {
            return true;
        }
        return super.onTouch(v, event);
    }

    @Override
    protected void touchSurfaceMove(float deltaX, float deltaY, float y) {
        // mChangePosition is cleared before the base class handles the move, and
        // mTouchingProgressBar is set to true exactly when cachePreview is false.
        mChangePosition = false;
        mTouchingProgressBar = !cachePreview;
        super.touchSurfaceMove(deltaX, deltaY, y);
    }

    @Override
    public void setSubTitleVisibility(int visibility) {
        super.setSubTitleVisibility(visibility);
    }

    public void setFromPlayActivity(boolean fromPlayActivity) {
        this.fromPlayActivity = fromPlayActivity;
    }

    @Override
    protected void releaseVideos() {
        // Clearing mCueGroup makes getCurrentCueGroupTime return 0 again, and a later
        // updateStartImage skips the external views until setTv is called.
        super.releaseVideos();
        mCrtListener = null;
        mCueGroup = null;
        mStartIv = null;
        mBottomView = null;
    }
}
