package com.pririvan.micah.ui.business

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pririvan.micah.App
import com.pririvan.micah.TestBackend
import com.pririvan.micah.R
import com.pririvan.micah.ui.business.exercise_explanation.ExerciseExplanationHistoryActivity
import com.pririvan.micah.ui.business.exercise_explanation.ExerciseExplanationInputActivity
import com.pririvan.micah.ui.business.immersive_reader.ImmerisiveReaderInputActivity
import com.pririvan.micah.ui.business.immersive_reader.ImmersiveReaderHistoryActivity
import com.pririvan.micah.ui.business.video.VideoPlayActivity
import com.pririvan.micah.ui.business.video.VideoHistoryActivity
import com.pririvan.micah.ui.business.voice_score.VoiceScoreHistoryActivity
import com.pririvan.micah.ui.business.voice_score.VoiceScoreInputActivity
import com.pririvan.micah.ui.main.MainActivity
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.vm.ExerciseExplanationVm
import com.pririvan.micah.vm.TextToolVm
import com.pririvan.micah.vm.VoiceScoreVm
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** B3, B14, B15, B28: a job run on typed text or a played video saves its row, and the job's history screen lists it. */
@RunWith(RobolectricTestRunner::class)
class HistJobsTest {
    @Before
    fun newUser() {
        TestBackend.newUser("oHist")
        Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    private fun await(done: () -> Boolean) = TestBackend.await(done)

    private fun <I : Activity, H : Activity> listed(input: Class<I>, start: Int, history: Class<H>, text: String, ready: () -> Boolean) {
        await(ready)
        val screen = Robolectric.buildActivity(input).setup().get()
        screen.findViewById<EditText>(R.id.completion_et).setText(text)
        screen.findViewById<View>(start).performClick()
        await { rows(history) == 1 }
    }

    private fun rows(history: Class<out Activity>): Int? {
        val list = Robolectric.buildActivity(history).setup().get().findViewById<RecyclerView>(R.id.rv)
        ShadowLooper.idleMainLooper(); Thread.sleep(300); ShadowLooper.idleMainLooper()
        return list.adapter?.itemCount
    }

    @Test
    fun aScoredSentenceIsListed() = listed(VoiceScoreInputActivity::class.java, R.id.start_voice_score,
        VoiceScoreHistoryActivity::class.java, "I like to read books in the morning.") {
        App.instance.getVm(VoiceScoreVm::class.java).checkSpellingErrorBusinessVo.value != null
    }

    @Test
    fun aReadTextIsListed() = listed(ImmerisiveReaderInputActivity::class.java, R.id.start_btn,
        ImmersiveReaderHistoryActivity::class.java, "I like to read books. My sister plays the piano.") {
        App.instance.getVm(TextToolVm::class.java).immersiveReaderExtractSentenceBusinessVo.value != null
    }

    /** The saved row is also found again by its text, so the same exercise opens without a new request. */
    @Test
    fun anExplainedExerciseIsListed() {
        listed(ExerciseExplanationInputActivity::class.java, R.id.start_btn,
            ExerciseExplanationHistoryActivity::class.java, "1. She ___ to school every day. A. go B. goes") {
            App.instance.getVm(ExerciseExplanationVm::class.java).exerciseTutorExtractExerciseFromTextBusinessVo.value != null
        }
        val key = StringUtils.removePunctuation1("1. She ___ to school every day. A. go B. goes").lowercase().trim()
        assertNotNull(DbHelp.newInstance().exerciseTutorExtractCacheDao?.getVoWithSimpleContent(key))
    }

    /** B28: rewind tapped before the subtitles have loaded leaves the screen open, and the played video is listed. */
    @Test
    fun aPlayedVideoIsListed() {
        val screen = Robolectric.buildActivity(VideoPlayActivity::class.java, Intent().putExtra("name", "Morning Routine")).setup().get()
        screen.findViewById<View>(R.id.fast_rewind_iv).performClick()
        assertFalse(screen.isFinishing)
        await { rows(VideoHistoryActivity::class.java) == 1 }
    }

    /** B28: the play control is described by the word its image shows, so 暂停 pauses the playing video and 播放 names it then. */
    @Test
    fun thePlayControlNamesItsWord() {
        val screen = Robolectric.buildActivity(VideoPlayActivity::class.java, Intent().putExtra("name", "Morning Routine")).setup().get()
        val play = screen.findViewById<View>(R.id.play_iv)
        // The player starts itself after a delay, so the main looper's clock is moved on while waiting.
        await { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); play.contentDescription == "暂停" }
        play.performClick()
        await { play.contentDescription == "播放" }
    }
}
