/*
 * Parses an SRT file into parallel lists of time ranges and texts. On each play-position tick it
 * collects the indices of the entries that cover that position. Only when that index list differs
 * from the last one published does it build media3 Cues and push them to the subtitle view, which
 * is looked up once and cached, so a steady position causes no redraw. Releasing the video clears
 * the remembered list so that the next playback publishes its cues again.
 */
package com.pririvan.micah.ui.business.video;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CueGroup;
import androidx.media3.ui.SubtitleView;

import com.pririvan.micah.R;
import com.pririvan.micah.utils.LogUtil;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Player with an SRT subtitle track. The cues active at the play position are handed to onCues whenever they change,
 * and shown in the layout's subtitle view.
 */
public class GSYExoSubTitleVideoView extends StandardGSYVideoPlayer {

    /**
     * Matches a timing line such as "00:01:02,500 --> 00:01:05,000", accepting a comma or a dot
     * before the milliseconds; groups 1 to 4 hold the start and groups 5 to 8 the end.
     */
    private static final Pattern TIME = Pattern.compile(
            "(\\d+):(\\d{2}):(\\d{2})[,.](\\d{3})\\s*-->\\s*(\\d+):(\\d{2}):(\\d{2})[,.](\\d{3})");

    /** Subtitle entries as {start ms, end ms} with their texts at the same index. */
    private List<long[]> mSubTitleTimes;
    private List<String> mSubTitleTexts;
    /**
     * Indices published last; null means nothing has been published yet, and because an empty list
     * never equals null, the first tick always pushes cues, even empty ones.
     */
    private List<Integer> mActiveCues;
    private SubtitleView mSubtitleView;

    public GSYExoSubTitleVideoView(@NonNull Context context) {
        super(context);
    }

    public GSYExoSubTitleVideoView(@NonNull Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYExoSubTitleVideoView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_subtitle;
    }

    /**
     * Reads the subtitles from an SRT file path.
     */
    public void setSubTitle(String srtPath) {
        // The lists are replaced before the path is checked, so a missing or empty path leaves no
        // subtitles rather than those of the previous file.
        mSubTitleTimes = new ArrayList<>();
        mSubTitleTexts = new ArrayList<>();
        mActiveCues = null;
        if (TextUtils.isEmpty(srtPath) || !new File(srtPath).isFile()) {
            return;
        }
        try {
            // Removing the BOM and carriage returns lets CRLF files split on blank lines the same
            // way LF files do.
            String srt = new String(Files.readAllBytes(new File(srtPath).toPath()), StandardCharsets.UTF_8)
                    .replace("\uFEFF", "").replace("\r", "");
            // Blocks are split on blank or whitespace-only lines; the index line above the timing
            // is dropped because the text is taken from the end of the match.
            for (String block : srt.split("\n\\s*\n")) {
                Matcher m = TIME.matcher(block);
                if (!m.find()) {
                    continue;
                }
                mSubTitleTimes.add(new long[]{millis(m, 1), millis(m, 5)});
                mSubTitleTexts.add(block.substring(m.end()).trim());
            }
        } catch (Exception e) {
            // On a read or parse error, the entries collected before the failure stay in use.
            LogUtil.d("setSubTitle: " + e);
        }
    }

    /**
     * Sums four consecutive groups into milliseconds; for example, 00:01:02,500 gives 0 + 60000 +
     * 2000 + 500 = 62500.
     */
    private static long millis(Matcher m, int group) {
        return Long.parseLong(m.group(group)) * 3600000L + Long.parseLong(m.group(group + 1)) * 60000L
                + Long.parseLong(m.group(group + 2)) * 1000L + Long.parseLong(m.group(group + 3));
    }

    @Override
    protected void onPlayPosition(long position, long duration) {
        super.onPlayPosition(position, duration);
        if (mSubTitleTimes == null) {
            return;
        }
        List<Integer> active = new ArrayList<>();
        for (int i = 0; i < mSubTitleTimes.size(); i++) {
            // The start is inclusive and the end exclusive, so an entry from 1000 to 2000 shows at
            // 1000 but not at 2000.
            if (mSubTitleTimes.get(i)[0] <= position && position < mSubTitleTimes.get(i)[1]) {
                active.add(i);
            }
        }
        if (active.equals(mActiveCues)) {
            return;
        }
        mActiveCues = active;
        List<Cue> cues = new ArrayList<>();
        for (int i : active) {
            cues.add(new Cue.Builder().setText(mSubTitleTexts.get(i)).build());
        }
        // The position in milliseconds is multiplied by 1000 because CueGroup takes microseconds.
        onCues(new CueGroup(cues, position * 1000));
    }

    public void onCues(@NonNull CueGroup cueGroup) {
        SubtitleView view = subtitleView();
        if (view != null) {
            view.setCues(cueGroup.cues);
        }
    }

    public void setSubTitleVisibility(int visibility) {
        SubtitleView view = subtitleView();
        if (view != null) {
            // Any value other than VISIBLE, INVISIBLE included, hides the view as GONE.
            view.setVisibility(visibility == View.VISIBLE ? View.VISIBLE : View.GONE);
        }
    }

    private SubtitleView subtitleView() {
        if (mSubtitleView == null) {
            // Null when the layout has no such view; callers then do nothing.
            mSubtitleView = findViewById(R.id.sub_title_view);
        }
        return mSubtitleView;
    }

    @Override
    protected void releaseVideos() {
        super.releaseVideos();
        // Forgetting the published indices makes the next playback push its cues even if they
        // match the old ones.
        mActiveCues = null;
    }
}
