/*
 * A smoke test that opens three groups of screens: every activity declared in the package, each
 * bottom tab of MainActivity, and each fragment listed in FRAGMENTS, each in its own new host.
 * Each activity or fragment gets the extras or arguments its code reads, the main looper is idled
 * for a second, and a text line is recorded when it throws or does not reach RESUMED. Failures are
 * collected instead of stopping at the first, and one assertion at the end lists them all. Before
 * each test the config singletons are reset and a signed-in account is stored. A second test seeds
 * the exercise cache database and checks one answer screen.
 */
package com.pririvan.micah;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.test.core.app.ApplicationProvider;

import com.pririvan.micah.cfg.CommonConfig;
import com.pririvan.micah.cfg.SettingConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Every screen opens with no prior data: each activity of the manifest and each fragment the code names resumes. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Before
    public void signedInInstall() throws Exception {
        // Same reset as LaunchTest: the static sInstance field of both config classes is set to
        // null by reflection.
        for (Class<?> c : new Class<?>[]{CommonConfig.class, SettingConfig.class}) {
            java.lang.reflect.Field f = c.getDeclaredField("sInstance");
            f.setAccessible(true);
            f.set(null, null);
        }
        // First launch done, an account id and a phone number, so screens open as they would for a
        // signed-in user.
        CommonConfig.instance().setFirstLogin();
        SettingConfig.instance().setAccountId("1");
        SettingConfig.instance().setMobileNumber("13800000000");
    }

    /** The extras each activity's own code reads, with plain values. */
    private static void putExtras(String name, Intent i) {
        // Matches on the simple class name, the text after the last dot; "a.b.WebActivity" gives
        // "WebActivity", and a name with no dot is used whole because lastIndexOf returns -1.
        switch (name.substring(name.lastIndexOf('.') + 1)) {
            case "WebActivity": i.putExtra("url", "about:blank"); break;
            // Built like a share intent: ACTION_SEND with the text in EXTRA_TEXT.
            case "ShareStringActivity": i.setAction(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "hello world"); break;
            case "CheckVipDialog": i.putExtra("data", "Top up to go on").putExtra("isNoBalance", true); break;
            case "DictationDetailActivity": case "DictationWordEditActivity": case "MainAiWordCheckActivity":
                i.putExtra("originalId", "1"); break;
            case "NewWordDetailResultActivity": case "StudyVocabularyDetailResultActivity":
                i.putExtra("word", "apple").putExtra("planId", "1").putExtra("booId", "1"); break;
            case "ImageCalledIdiomResultActivity": case "EnEnDictationResultActivity":
                i.putExtra("word", "apple").putExtra("idiom", "{}").putExtra("data", "[]"); break;
            // Here data is a parsed response object rather than a string; vo builds it from the
            // JSON given.
            case "EmailProofreadResultActivity": i.putExtra("original", "Hi Tom").putExtra("data", vo("EmailProofreadResponseVO", "{\"result\":{\"proofread\":\"Hi Tom,\"}}")); break;
            case "EmailReplyResultActivity": i.putExtra("original", "Hi Tom").putExtra("data", vo("EmailReplyResponseVO", "{\"responses\":\"Thanks\"}")); break;
            case "RemoveAiTraceResultActivity": i.putExtra("original", "Hi Tom").putExtra("data", vo("RemoveAiTranceResponseVO", "{\"result\":{\"human_written\":\"Hi\"}}")); break;
            case "MultilingualTranslateResultActivity": i.putExtra("original", "Hi Tom").putExtra("data", vo("MultilingualTranslationResponseVO", "{\"refined_translation\":\"Hi Tom\"}")); break;
            // The data JSON maps the word "slay" to the TRENDY object.
            case "ExplanationTrendyWordsResultActivity": i.putExtra("original", "slay").putExtra("data", "{\"slay\":" + TRENDY + "}"); break;
            case "OcrImgSelectWordActivity": i.putExtra("data", "{\"filePath\":\"\",\"words\":[]}"); break;
            case "ExerciseExplanationAnswerResultActivity": case "ScientificConceptAnswerResultActivity":
                i.putExtra("originalDbId", "1").putExtra("itemDbId", "1"); break;
            case "StudyDictationDetailActivity": case "StudyResultActivity": case "StudyVocabularyListActivity":
                i.putExtra("planId", "1"); break;
            case "StudyPlanListActivity": i.putExtra("bookId", "1"); break;
            case "ShortEssayActivity": case "ShortEssayGuideActivity": case "PreShortEssayActivity": i.putExtra("id", "1"); break;
            case "GuideShortEssayActivity": i.putExtra("question", "Write about your school."); break;
            case "ShortEssayResultActivity": i.putExtra("data", "1").putExtra("fromType", 0); break;
            // A path to a file that does not exist, so the screen opens with no file behind it.
            case "ImageActivity": i.putExtra("dbId", "1").putExtra("filePath", "/nonexistent.png"); break;
            case "CheckSentenceResultActivity": i.putExtra("originalStr", "He go to school."); break;
            case "SummaryResultActivity": i.putExtra("english", "A summary.").putExtra("chinese", "A summary."); break;
            case "TopUpResultActivity": i.putExtra("amount", "1").putExtra("productName", "Top up"); break;
            case "VideoPlayActivity": case "VideoScoreActivity": case "VideoDetailActivity":
                i.putExtra("name", "video").putExtra("start_play", 0L).putExtra("end_play", 1000L); break;
            case "FullGreenInputActivity": case "EditShortEssayContentActivity": i.putExtra("data", "hello world").putExtra("select", 0); break;
            case "VoiceScoreResultActivity": i.putExtra("filePath", "/nonexistent.wav"); break;
            case "MainChatTranslateActivity": i.putExtra("language", "en"); break;
            case "DictationResultActivity": case "ExerciseExplanationDetailResultActivity": case "ImageClickReadActivity":
            case "FullEditeMarkdownInputActivity": case "ImageToCalledDetailActivity": case "ImageToIrregularTextDetailActivity":
            case "ImageToSeekDetailActivity": case "ImageToTextRangeDetailActivity": case "MenuMasterTextDetailActivity":
            case "VideoDescResultDetailActivity": case "VideoVocabularysActivity": case "ReadTxtActivity":
            case "VoiceToTxtResultActivity": case "VideoQuestionsActivity":
                i.putExtra("dbId", "1"); break;
            case "EasierRewriteResultActivity": case "ImmersiveReaderGetPhrasesResultActivity": i.putExtra("data", "{}"); break;
            case "GetCollocationsByDefinitionResultActivity": i.putExtra("data", "{\"results\":{}}"); break;
            case "SummaryUrlContentResultActivity": case "DrawLayoutActivity": i.putExtra("data", "hello world"); break;
            // Activities not named above get an intent with no extras.
            default:
        }
    }

    /**
     * Shared JSON, used both in the ExplanationTrendyWordsResultActivity extra and as the parsed
     * argument of ExplanationTrendyWordsFragment.
     */
    private static final String TRENDY = "{\"results\":{\"explanation_of_ling\":\"praise\",\"interpretation_in_simplified_chinese\":\"praise\",\"example_sentences\":[]}}";

    private static java.io.Serializable vo(String cls, String json) {
        try {
            // fastjson parses the JSON into the named class under com.pririvan.micah.vo. A missing
            // class becomes an AssertionError. Inside putExtras that happens outside the
            // per-activity try, and inside FRAGMENTS it happens during class initialisation, so
            // either way it stops the whole test.
            return (java.io.Serializable) com.alibaba.fastjson.JSON.parseObject(json, Class.forName("com.pririvan.micah.vo." + cls));
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static String resumeFailure(Object screen) {
        // A second of looper time lets posted and delayed work run before the state is read.
        // Objects that are not LifecycleOwner pass whenever nothing threw.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        if (screen instanceof LifecycleOwner) {
            Lifecycle.State s = ((LifecycleOwner) screen).getLifecycle().getCurrentState();
            if (s != Lifecycle.State.RESUMED) return "state " + s;
        }
        return null;
    }

    private static String describe(Throwable t) {
        StackTraceElement[] st = t.getStackTrace();
        // Points at the first stack frame from the app's own package and falls back to the top
        // frame. Causes are added after "<-" through recursion, and the t.getCause() != t check
        // stops a throwable that is its own cause from recursing forever.
        String at = st.length > 0 ? " at " + st[0] : "";
        for (StackTraceElement e : st) if (e.getClassName().startsWith("com.pririvan")) { at = " at " + e; break; }
        return t + at + (t.getCause() != null && t.getCause() != t ? " <- " + describe(t.getCause()) : "");
    }

    /**
     * One test covers every screen, so a single run reports every screen that fails at once.
     */
    @Test
    public void everyScreenOpens() throws Exception {
        Context ctx = ApplicationProvider.getApplicationContext();
        List<String> failures = new ArrayList<>();
        // GET_ACTIVITIES fills activities with each activity the package declares.
        ActivityInfo[] activities = ctx.getPackageManager()
                .getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // Every media data source gets an empty MediaInfo, so screens that prepare a MediaPlayer
        // do not fail on a source the shadow does not know.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(ds -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo());
        for (ActivityInfo ai : activities) {
            // The component is the activity's class name inside this package.
            Intent i = new Intent().setClassName(ctx, ai.name);
            putExtras(ai.name, i);
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(ai.name);
                // setup takes the activity through create, start, resume and visible, so
                // exceptions from any of these land in the catch below.
                Activity a = Robolectric.buildActivity(c, i).setup().get();
                // A null result means the activity reached RESUMED.
                String f = resumeFailure(a);
                if (f != null) failures.add(ai.name + ": " + f);
            } catch (Throwable t) {
                failures.add(ai.name + ": " + describe(t));
            }
        }

        // The main tabs, in their own host.
        com.pririvan.micah.ui.main.MainActivity main = Robolectric.buildActivity(com.pririvan.micah.ui.main.MainActivity.class).setup().get();
        // The tabs are counted from the menu, not fixed at three.
        com.google.android.material.bottomnavigation.BottomNavigationView nav = main.findViewById(R.id.bottom_navigation_view);
        for (int k = 0; k < nav.getMenu().size(); k++) {
            try {
                nav.setSelectedItemId(nav.getMenu().getItem(k).getItemId());
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                boolean shown = false;
                for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                    // A tab passes when at least one fragment in the manager is both visible and
                    // resumed.
                    shown |= f.isVisible() && f.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED;
                }
                if (!shown) failures.add("main tab " + k + ": no resumed fragment");
            } catch (Throwable t) {
                failures.add("main tab " + k + ": " + describe(t));
            }
        }

        // Shared by all fragment hosts; the callback adds each resumed fragment, and the check
        // below looks up the exact instance it created.
        Set<Fragment> resumed = new HashSet<>();
        for (Object[] spec : FRAGMENTS) {
            String name = (String) spec[0];
            try {
                // Each fragment gets a new AppCompatActivity as its host, so one fragment's state
                // or failure does not carry into the next one's host.
                FragmentManager fm = Robolectric.buildActivity(AppCompatActivity.class).setup().get().getSupportFragmentManager();
                // The true flag also reports fragments nested inside the one under test, although
                // only f itself is checked.
                fm.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                    @Override
                    public void onFragmentResumed(FragmentManager m, Fragment f) {
                        resumed.add(f);
                    }
                }, true);
                // Names are relative to com.pririvan.micah, and each class needs a no-argument
                // constructor that reflection can call.
                Fragment f = (Fragment) Class.forName("com.pririvan.micah." + name).getDeclaredConstructor().newInstance();
                if (spec.length > 1) f.setArguments((Bundle) spec[1]);
                // Both paths are synchronous: dialog fragments use showNow, and all other
                // fragments are added to the host's content view with commitNow.
                if (f instanceof DialogFragment) ((DialogFragment) f).showNow(fm, name);
                else fm.beginTransaction().add(android.R.id.content, f, name).commitNow();
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                // A fragment that attached without throwing but never reached resume is also a
                // failure.
                if (!resumed.contains(f)) failures.add(name + ": never resumed");
            } catch (Throwable t) {
                failures.add(name + ": " + describe(t));
            }
        }
        // The message starts with the failure count, followed by one line per failing screen.
        assertTrue(failures.size() + " screens failed:\n" + String.join("\n", failures), failures.isEmpty());
    }

    /** B15: the answer screen of a math exercise whose answer came with an empty analysis list opens with its three cards. */
    @Test
    public void aMathAnswerWithNoAnalysisOpens() {
        // Seeds the app database with an exercise "m1" whose single question "q1" is a math
        // question.
        com.pririvan.micah.db.dao.ExerciseTutorExtractCacheDao dao = com.pririvan.micah.db.DbHelp.Companion.newInstance().getExerciseTutorExtractCacheDao();
        // The answer field is itself a JSON string holding an empty analyze_and_answers list,
        // which is why its quotes are escaped twice.
        dao.insert(new com.pririvan.micah.vo.room.ExerciseTutorExtractCacheVO("m1", "1+1",
                "[{\"question_field\":\"math\",\"questions\":[{\"dbId\":\"q1\",\"answer\":\"{\\\"analyze_and_answers\\\":[]}\"}]}]", "", "", 1L));
        Activity screen = Robolectric.buildActivity(com.pririvan.micah.ui.business.exercise_explanation.ExerciseExplanationAnswerResultActivity.class,
                new Intent().putExtra("originalDbId", "m1").putExtra("itemDbId", "q1")).setup().get();
        // The screen is expected to show three cards as children of parent_ll.
        assertEquals(3, ((android.view.ViewGroup) screen.findViewById(R.id.parent_ll)).getChildCount());
        // The database outlives the test.
        dao.delete("m1");
    }

    /**
     * Takes key-value pairs. Integer values go to putInt, other Serializable values except String
     * go to putSerializable, and everything else goes to putString. args("fromType", 0) boxes 0 to
     * an Integer and stores an int. An odd number of arguments throws
     * ArrayIndexOutOfBoundsException, and a value that is none of these types fails the String
     * cast.
     */
    private static Bundle args(Object... kv) {
        Bundle b = new Bundle();
        for (int k = 0; k < kv.length; k += 2) {
            if (kv[k + 1] instanceof java.io.Serializable && !(kv[k + 1] instanceof String) && !(kv[k + 1] instanceof Integer)) b.putSerializable((String) kv[k], (java.io.Serializable) kv[k + 1]);
            else if (kv[k + 1] instanceof Integer) b.putInt((String) kv[k], (Integer) kv[k + 1]);
            else b.putString((String) kv[k], (String) kv[k + 1]);
        }
        return b;
    }

    /** Each fragment the code names (the main tabs open in MainActivity above), with the arguments its code reads. */
    private static final Object[][] FRAGMENTS = {
            {"ui.business.dictation.DictationUpHistoryNameDialogFragment", args("name", "My words")},
            {"ui.business.dictation.InputWordDialogFragment"},
            {"ui.business.text_tool.ExplanationTrendyWordsFragment", args("word", "slay", "data", vo("ExplanationTrendyWordsResponseVO", TRENDY))},
            {"ui.business.dictation.DictationDetailFragment", args("data", "apple", "originalId", "1")},
            {"ui.business.exercise_explanation.ExerciseExplanationMathDialogFragment", args("data", "1 + 1 = ?")},
            {"ui.business.exercise_explanation.ExerciseExplanationOptionUnderlineDialogFragment", args("data", "[\"A. apple\",\"B. pear\"]")},
            {"ui.business.exercise_explanation.ExerciseExplanationQuestionUnderlineDialogFragment", args("data", "What is it?")},
            {"ui.business.exercise_explanation.ExerciseExplanationShowAdDialogFragment"},
            {"ui.business.free_voice.FreeScoreMayErrorFragment", args("sentence_including_mistake", "He go home.", "mistake", "go", "correction", "goes")},
            {"ui.business.image_tools.EditMarkDialogFragment", args("text", "hello")},
            {"ui.business.image_tools.MeunMasterResultDialogFragment", args("data", "{}")},
            {"ui.business.immersive_reader.ImmersiveReaderAskQuestionAdDialogFragment", args("dbId", "1")},
            {"ui.business.immersive_reader.ImmersiveReaderClickAdDialogFragment"},
            {"ui.business.shortessay.GuideShowAdDialogFragment", args("dbId", "1")},
            {"ui.business.shortessay.RenameDialogFragment", args("fileName", "essay.pdf", "filePath", "/nonexistent/essay.pdf")},
            {"ui.business.shortessay.ShortEssayWaitingDialogFragment", args("fromType", 0)},
            {"ui.business.shortessay.ShortResultGuideHistoryFragment"},
            {"ui.business.shortessay.ShortResultHistoryFragment"},
            {"ui.business.study.StudyDictationDetailFragment", args("data", "apple", "planId", "1", "bookId", "1")},
            {"ui.business.study.StudySearchVocabularyDialogFragment", args("bookId", "1")},
            {"ui.business.study.StudyShowAdDialogFragment"},
            {"ui.business.study.StudyWriteDetailFragment"},
            {"ui.business.text_tool.LangnageDialogFragment"},
            {"ui.business.video_to_text.Voice2TxtShowAdDialogFragment"},
            {"ui.business.voice_score.AboutVoiceScoreDialogFragment"},
            {"ui.business.voice_score.CreateShortStoryDialogFragment"},
            {"ui.business.voice_score.RecordVoiceDialogFragment", args("data", "hello world", "dbId", "1")},
            {"ui.business.voice_score.RecordVoiceWordResultFragment", args("filePath", "/nonexistent.wav")},
            {"ui.business.voice_score.VoiceSplitWaitingDialogFragment"},
            {"ui.login.FirstLoginUserInfoDialogFragment"},
            {"ui.main.MainLangnageDialogFragment"},
            {"ui.main.PrivacyDialogFragment"},
            {"ui.main.ShareStringDialogFragment", args("data", "hello world")},
            {"ui.me.CodeExchangeDialogFragment"},
            {"ui.me.ProtectionLawDialogFragment"},
            {"ui.me.UpNickNameDialogFragment"},
            {"view.OptionPickerView"},
            {"view.TwoOptionPickerView"},
    };
}
