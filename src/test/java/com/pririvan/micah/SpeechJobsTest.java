/*
 * Seeds the app's config and its video list cache with one video of the "all" range, opens the
 * video detail screen, and checks that its title shows that video's file name without ".mp4".
 */
package com.pririvan.micah;

import android.widget.TextView;

import com.pririvan.micah.cfg.CommonConfig;
import com.pririvan.micah.cfg.SettingConfig;
import com.pririvan.micah.db.DbHelp;
import com.pririvan.micah.ui.business.video.VideoDetailActivity;
import com.pririvan.micah.vo.room.VideoListCacheVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

/** Videos (B28's way in): with the catalogue cached, the video screen opens on a video of the "all" range. */
@RunWith(RobolectricTestRunner.class)
public class SpeechJobsTest {

    @Test
    public void videoScreenShowsACachedVideo() {
        // The config and the cache row are set before the activity is built, so its setup already
        // finds them.
        CommonConfig.instance().setFirstLogin();
        SettingConfig.instance().setAccountId("1");
        SettingConfig.instance().setMobileNumber("13800000000");
        DbHelp.Companion.newInstance().getVideoListCacheDao().insertAll(new VideoListCacheVO("Morning Routine.mp4", "15", "Lessons",
                "{\"english_ver\":\"I get up at seven.\",\"chinese_ver\":\"我七点起床。\"}", "Daily Life", "all", ""));
        VideoDetailActivity a = Robolectric.buildActivity(VideoDetailActivity.class).setup().get();
        // Runs the tasks queued on the main thread, so work the screen posted during setup is done
        // before the title is read.
        ShadowLooper.idleMainLooper();
        assertEquals("Morning Routine", ((TextView) a.findViewById(R.id.title_tv)).getText().toString());
    }
}
