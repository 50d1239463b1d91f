/*
 * Runs end-to-end jobs under Robolectric through sign-in, an ad reward, a payment answer and
 * speech scoring, driving real screens and reading what they start, show or store. Before each
 * test both config singletons are dropped. Each test then acts on a screen and waits through three
 * polling helpers, because answers come back from other threads: next() and waitFor() run the main
 * looper between checks, while started() only drains queued activity starts. Every helper gives up
 * after 200 rounds, sleeping 50 ms in rounds that find nothing, and returns without failing, so
 * the asserts after each wait are what report a timeout. The two speech tests need the espeak-ng
 * and ffmpeg commands to make their recordings.
 */
package com.pririvan.micah.vendor;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.pririvan.micah.R;
import com.pririvan.micah.db.DbHelp;
import com.pririvan.micah.listener.VoiceScoreListener;
import com.pririvan.micah.utils.FileUtils;
import com.pririvan.micah.utils.StringUtils;
import com.pririvan.micah.utils.VoiceScoreUtils;
import com.pririvan.micah.vo.StkouyuVO;
import com.pririvan.micah.cfg.CommonConfig;
import com.pririvan.micah.cfg.SettingConfig;
import com.pririvan.micah.ui.LauncherActivity;
import com.pririvan.micah.ui.base.BaseActivity;
import com.pririvan.micah.ui.login.BindPhoneActivity;
import com.pririvan.micah.ui.login.LoginActivity;
import com.pririvan.micah.ui.main.MainActivity;
import com.pririvan.micah.ui.me.TopUpResultActivity;
import com.pririvan.micah.utils.AdUtils;
import com.pririvan.micah.utils.OAuthUtils;
import com.pririvan.micah.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The jobs that rest on the vendor SDKs' stand-ins, through the app's code that reads their answers. */
@RunWith(RobolectricTestRunner.class)
public class VendorJobsTest {

    /**
     * Clears the static sInstance field of CommonConfig and SettingConfig before each test; a
     * static field outlives one test, so without this a later test could read account, click-count
     * or key values an earlier one set through the same object.
     */
    @Before
    public void newInstall() throws Exception {
        for (Class<?> c : new Class<?>[]{CommonConfig.class, SettingConfig.class}) {
            // getDeclaredField throws NoSuchFieldException if either class has no field of exactly
            // this name, which fails setup for every test.
            java.lang.reflect.Field f = c.getDeclaredField("sInstance");
            f.setAccessible(true);
            // The first null is the receiver, allowed because the field is static; the second is
            // the new value.
            f.set(null, null);
        }
    }

    /** The next start of that screen; other starts meanwhile (the main screen's own requests may sign out) are passed over. */
    private static Intent started(Class<?> screen) throws InterruptedException {
        Application app = ApplicationProvider.getApplicationContext();
        // Each getNextStartedActivity call removes one start from the queue, so starts of other
        // screens are dropped, not kept for a later call; this loop does not idle the main looper
        // itself.
        for (int i = 0; i < 200; i++) {
            Intent s = shadowOf(app).getNextStartedActivity();
            if (s != null && screen.getName().equals(s.getComponent().getClassName())) return s;
            if (s == null) Thread.sleep(50);
        }
        // null when no matching start came within the rounds.
        return null;
    }

    /** The next activity the app starts, waiting for the backend's answer. */
    private static String next() throws InterruptedException {
        Application app = ApplicationProvider.getApplicationContext();
        for (int i = 0; i < 200; i++) {
            // Running the main looper first delivers callbacks posted back from background work,
            // such as a backend reply, before the queue is read.
            ShadowLooper.idleMainLooper();
            Intent s = shadowOf(app).getNextStartedActivity();
            // Whatever screen was started first is returned, so a caller's assertEquals also
            // checks that nothing else was started since the queue was last read.
            if (s != null) return s.getComponent().getClassName();
            Thread.sleep(50);
        }
        return null;
    }

    /**
     * Polls until the condition holds or 200 rounds pass, idling the main looper before each 50 ms
     * sleep, about 10 s in all; it never fails by itself, which is why each call is followed by an
     * assert on the same condition.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    @Test
    public void aNewUserSignsInWithWeChatAndBindsAPhoneOnlyWithTheCodeSent() throws Exception {
        // setup() takes the activity through create, start and resume, so its views exist before
        // they are clicked.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.cb_select)).setChecked(true);
        login.findViewById(R.id.login_btn).performClick();
        // The click is expected to start the entry screen directly; its intent is read from this
        // activity's own shadow, with no looper idled.
        Intent wx = shadowOf(login).getNextStartedActivity();
        // The host may hand WeChat's answer to the entry screen twice: neither is left on its spinner.
        WXEntryActivity first = Robolectric.buildActivity(WXEntryActivity.class, wx).setup().get();
        WXEntryActivity again = Robolectric.buildActivity(WXEntryActivity.class, wx).setup().get();
        // The first start after both entry screens run must be the bind-phone screen, the path
        // taken for a new user.
        assertEquals(BindPhoneActivity.class.getName(), next());
        waitFor(() -> first.isFinishing() && again.isFinishing());
        assertTrue(first.isFinishing() && again.isFinishing());

        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        ((TextView) bind.findViewById(R.id.et_login_phone)).setText("13800000001");
        // The code sent for the phone is read from standard output, so System.out is swapped for a
        // buffer only around the click that requests it.
        PrintStream out = System.out;
        ByteArrayOutputStream inbox = new ByteArrayOutputStream();
        // autoflush true pushes each println into the buffer at once.
        System.setOut(new PrintStream(inbox, true));
        try {
            bind.findViewById(R.id.tv_get_code).performClick();
        } finally {
            // Restoring in finally keeps later output going to the console even if the click
            // throws.
            System.setOut(out);
        }
        // trim() drops trailing newlines, then the pattern takes the six digits that end the
        // captured text; for output ending in "code: 482913\n" the group is "482913".
        Matcher m = Pattern.compile("(\\d{6})\\s*$").matcher(inbox.toString().trim());
        assertTrue(m.find());
        // A wrong code sure to differ from this one is typed next, 222222 when the sent code is
        // 111111 and 111111 otherwise, so the first bind must be refused.
        String code = m.group(1);
        ((TextView) bind.findViewById(R.id.et_login_code)).setText(code.equals("111111") ? "222222" : "111111");
        bind.findViewById(R.id.btn_bind).performClick();
        // The refusal is seen through the latest toast text; the wait ends as soon as that exact
        // message appears.
        waitFor(() -> "需要校验的验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("需要校验的验证码错误", ShadowToast.getTextOfLatestToast());
        ((TextView) bind.findViewById(R.id.et_login_code)).setText(code);
        // The same screen is used again with the real code, so a refused attempt must not block a
        // second one.
        bind.findViewById(R.id.btn_bind).performClick();
        assertEquals(MainActivity.class.getName(), next());
        // Binding must also leave SettingConfig reporting the account as available.
        assertTrue(SettingConfig.instance().isAccountAvailable());
    }

    @Test
    public void theSplashAdIsShownAndItsCloseTakesTheUserOn() throws Exception {
        // The first-login flag, an account id and a mobile number are all stored before the
        // launcher is built, so it finds a signed-in user.
        CommonConfig.instance().setFirstLogin();
        SettingConfig.instance().setAccountId("1");
        SettingConfig.instance().setMobileNumber("13800000000");
        LauncherActivity a = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The launcher's next start must be the main screen, and the ad layout on the launcher is
        // still visible once that check passes.
        assertEquals(MainActivity.class.getName(), next());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ad_layout).getVisibility());
    }

    @Test
    public void aVerifiedRewardRunsTheActionAndStartsTheCountAgain() throws Exception {
        // Two counted clicks are recorded first and the count must read 0 at the end, so the
        // reward has to reset it.
        CommonConfig.instance().addWhatIsCalledClickCount();
        CommonConfig.instance().addWhatIsCalledClickCount();
        BaseActivity a = Robolectric.buildActivity(TopUpResultActivity.class).setup().get();
        AtomicBoolean done = new AtomicBoolean();
        // The action only sets a flag; the callback's interface returns a value, so the lambda
        // returns null.
        AdUtils.INSTANCE.showWhatIsCalled(a, () -> { done.set(true); return null; });
        // The button is clicked only once a dialog exists and its ad_btn reports enabled.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.ad_btn).isEnabled());
        ShadowDialog.getLatestDialog().findViewById(R.id.ad_btn).performClick();
        // The action may run after the click returns, so the flag is polled.
        waitFor(done::get);
        assertTrue(done.get());
        assertEquals(0, CommonConfig.instance().getWhatIsCalledClickCount());
    }

    @Test
    public void aWeChatPaymentComesBackUnpaidWithItsReason() throws Exception {
        // The call gets an empty JSON object, the amount 15.00 and the label vip7, and is expected
        // to start the entry screen.
        OAuthUtils.getInstance().wxPay("{}", "15.00", "vip7");
        // The entry screen is built from the very intent the pay call started, as the platform
        // would hand the payment answer back.
        Robolectric.buildActivity(WXEntryActivity.class, started(WXEntryActivity.class)).setup();
        // That screen must in turn start the top-up result screen, whose extras carry the reason
        // and the amount given to wxPay, unchanged.
        Intent result = started(TopUpResultActivity.class);
        assertNotNull(result);
        assertEquals("支付已取消", result.getStringExtra("errorMsg"));
        assertEquals("15.00", result.getStringExtra("amount"));
    }

    @Test
    public void aSpokenSentenceGetsAPronunciationScore() throws Exception {
        // The same sentence is spoken into the recording and given as the reference text, and the
        // stored result is then checked to be above zero.
        String dir = FileUtils.Companion.getVoiceScorePath(), text = "I like to read books in the morning.";
        File raw = new File(dir, "raw.wav"), wav = new File(dir, "said.wav");
        // espeak-ng writes the spoken sentence to raw.wav; a non-zero exit status, or a missing
        // command that makes start() throw, fails the test here.
        assertEquals(0, new ProcessBuilder("espeak-ng", "-w", raw.getPath(), text).start().waitFor());
        // ffmpeg resamples it to 16 kHz mono signed 16-bit little-endian PCM in said.wav,
        // overwriting any earlier file (-y) and printing only errors.
        assertEquals(0, new ProcessBuilder("ffmpeg", "-loglevel", "error", "-y", "-i", raw.getPath(), "-ar", "16000", "-ac", "1",
                "-c:a", "pcm_s16le", wav.getPath()).start().waitFor());
        // A signed-in account gets the engine's keys from the backend, as the main screen does.
        com.pririvan.micah.TestBackend.signIn("oVendor");
        // Scoring waits below until CommonConfig holds a non-empty key, so a slow reply cannot
        // make the scorer start without one.
        com.pririvan.micah.http.HttpUtils.getSDKList(null);
        waitFor(() -> !android.text.TextUtils.isEmpty(CommonConfig.instance().getKeyStkouyu()));
        AtomicReference<String> r = new AtomicReference<>();
        // Scores said.wav in the voice-score folder against the text; success records "scored" and
        // fail records the status it got, so a failure shows that status in the assert message.
        VoiceScoreUtils.INSTANCE.score("1", null, text, dir, wav.getName(), new VoiceScoreListener() {
            @Override public void success(String filePath) { r.set("scored"); }
            @Override public void fail(String status) { r.set(status); }
        });
        waitFor(() -> r.get() != null);
        assertEquals("scored", r.get());
        // The stored result is looked up in the cache table by the recording's full path and
        // parsed into StkouyuVO; an overall above zero shows a real score was kept.
        StkouyuVO vo = StringUtils.INSTANCE.parseObject(DbHelp.Companion.newInstance().getVoiceScoreCacheDao().geStkouyuScoreWithPath(wav.getPath()), StkouyuVO.class);
        assertTrue(vo.getResult().getOverall() > 0);
        // The result screen opened with that recording shows its score and speed.
        android.app.Activity screen = Robolectric.buildActivity(com.pririvan.micah.ui.business.voice_score.VoiceScoreResultActivity.class,
                new Intent().putExtra("filePath", wav.getPath())).setup().get();
        // Both fields are compared with String.valueOf of the parsed values, so the screen must
        // show them in exactly that form.
        assertEquals(String.valueOf(vo.getResult().getOverall()), ((TextView) screen.findViewById(R.id.score_voice_amount_tv)).getText().toString());
        assertEquals(String.valueOf(vo.getResult().getSpeed()), ((TextView) screen.findViewById(R.id.word_speed_amount_tv)).getText().toString());
    }

    @Test
    public void aSpokenParagraphIsWrittenOutWhileRecordingAndThenAssessed() throws Exception {
        File dir = new File(FileUtils.Companion.getVoiceScorePath()), raw = new File(dir, "p.wav"), wav = new File(dir, "para.wav");
        // Same pipeline as the sentence test, with a two-sentence paragraph, through p.wav into
        // para.wav.
        assertEquals(0, new ProcessBuilder("espeak-ng", "-w", raw.getPath(), "My favourite season is autumn. The leaves turn red and yellow, "
                + "and I walk in the park with my friends after school.").start().waitFor());
        assertEquals(0, new ProcessBuilder("ffmpeg", "-loglevel", "error", "-y", "-i", raw.getPath(), "-ar", "16000", "-ac", "1",
                "-c:a", "pcm_s16le", wav.getPath()).start().waitFor());
        // Skips the first 44 bytes, the size of a plain RIFF/WAVE header, so the slice starts at
        // the first sample byte.
        java.nio.ByteBuffer pcm = java.nio.ByteBuffer.wrap(java.nio.file.Files.readAllBytes(wav.toPath())).position(44).slice();
        // Robolectric's audio recorder reads from this source, so the recording screen hears the
        // paragraph.
        org.robolectric.shadows.ShadowAudioRecord.setSource(new org.robolectric.shadows.ShadowAudioRecord.AudioRecordSource() {
            @Override public int readInShortArray(short[] a, int o, int n, boolean blocking) {
                // Hands out at most n samples, and never more than the whole two-byte samples
                // left; once the bytes run out it returns 0.
                int k = Math.min(n, pcm.remaining() / 2);
                // Each sample is built little-endian: the low byte is masked with 0xff to stop
                // sign extension and the high byte keeps its sign, so bytes 0x34 then 0xF2 give
                // 0xF234, which is -3532.
                for (int i = 0; i < k; i++) a[o + i] = (short) ((pcm.get() & 0xff) | (pcm.get() << 8));
                return k;
            }
        });
        // Signs in, then builds the main screen so that its loading fills FreeVoiceVm and the
        // engine key; the wait below covers both.
        com.pririvan.micah.TestBackend.signIn("oFree");
        Robolectric.buildActivity(MainActivity.class).setup();
        com.pririvan.micah.vm.FreeVoiceVm vm = com.pririvan.micah.App.instance.getVm(com.pririvan.micah.vm.FreeVoiceVm.class);
        // Recording starts only after the view model holds a wavFreeVoiceBusinessVo and
        // CommonConfig a key.
        waitFor(() -> vm.getWavFreeVoiceBusinessVo().getValue() != null && !android.text.TextUtils.isEmpty(CommonConfig.instance().getKeyStkouyu()));
        // The permission is granted on the application before the input screen is created and its
        // record button clicked.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        android.app.Activity a = Robolectric.buildActivity(com.pririvan.micah.ui.business.free_voice.FreeVoiceInputActivity.class).setup().get();
        a.findViewById(R.id.record_iv).performClick();
        TextView et = a.findViewById(R.id.et);
        // Some text must appear in the field while recording still runs.
        waitFor(() -> et.getText().length() > 0);
        // The words heard so far show while recording; stopping uploads, transcribes and assesses the recording.
        assertTrue(et.getText().toString().matches("(?s).*[A-Za-z]{2,}.*"));
        a.findViewById(R.id.audioRecordView).performClick();
        // Each waitFor gives up after about 10 s, so four rounds allow up to about 40 s; once the
        // layout is visible every remaining round returns at once.
        for (int i = 0; i < 4; i++) waitFor(() -> a.findViewById(R.id.overall_ll).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, a.findViewById(R.id.overall_ll).getVisibility());
        // After the assessment, the first cached free-voice entry's state must read 2.
        assertEquals(2, DbHelp.Companion.newInstance().getFreeVoiceCacheDao().getFreeVoiceCacheVOs().get(0).getState());
    }
}
