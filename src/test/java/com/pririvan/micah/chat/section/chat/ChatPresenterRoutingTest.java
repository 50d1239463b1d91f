/*
 * Tests ChatPresenter's routing with Robolectric. Each test seeds the in-memory Room database with
 * the cache row that an answer's route reads. It then hands over a businessNo of the form
 * "<prefix>_<route>/<id>" and a body, through deliver or onAnswer, and idles the main looper.
 * Finally it checks the row, a view model's LiveData taken from App.instance, or a screen built by
 * Robolectric. Tests that need the backend sign in through TestBackend, then poll with await until
 * a callback flag or LiveData value turns up. SettingConfig, ChatPresenter and the view models are
 * singletons shared across tests, so tests that depend on a LiveData or pending id set or clear it
 * first.
 */
package com.pririvan.micah.chat.section.chat;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSON;
import com.pririvan.micah.App;
import com.pririvan.micah.Constants;
import com.pririvan.micah.R;
import com.pririvan.micah.TestBackend;
import com.pririvan.micah.cfg.SettingConfig;
import com.pririvan.micah.db.AppDataBase;
import com.pririvan.micah.db.DbHelp;
import com.pririvan.micah.http.HttpStringCallBack;
import com.pririvan.micah.http.HttpUtils;
import com.pririvan.micah.listener.InterContentReviewCheckListener;
import com.pririvan.micah.ui.business.shortessay.ShortEssayResultActivity;
import com.pririvan.micah.ui.business.shortessay.ShortEssayResultAdapter;
import com.pririvan.micah.ui.business.shortessay.ShortEssayWaitingDialogFragment;
import com.pririvan.micah.ui.main.AiWordCheckHistoryActivity;
import com.pririvan.micah.ui.main.MainAiWordCheckActivity;
import com.pririvan.micah.ui.me.TopUpResultActivity;
import com.pririvan.micah.utils.OcrUtils;
import com.pririvan.micah.vm.AiDictationVm;
import com.pririvan.micah.vm.ChatTranslateVm;
import com.pririvan.micah.vm.ChatVm;
import com.pririvan.micah.vm.DictationVm;
import com.pririvan.micah.vm.ExerciseExplanationVm;
import com.pririvan.micah.vm.OcrVm;
import com.pririvan.micah.vm.TextToolVm;
import com.pririvan.micah.vm.VideoVm;
import com.pririvan.micah.vm.VoiceScoreVm;
import com.pririvan.micah.vo.BaseAccountRequestVo;
import com.pririvan.micah.vo.BusinessVO;
import com.pririvan.micah.vo.ChatResponseVO;
import com.pririvan.micah.vo.DictionaryLiteResponseVO;
import com.pririvan.micah.vo.ImageClickReadResponseVO;
import com.pririvan.micah.vo.PickUpSpellingWordsResponseVO;
import com.pririvan.micah.vo.Subtitle;
import com.pririvan.micah.vo.VideoFillBankOrSentenceCompletionVO;
import com.pririvan.micah.vo.room.AiHelpMsgCacheVO;
import com.pririvan.micah.vo.room.AiWordCheckCacheVO;
import com.pririvan.micah.vo.room.BaiduTranslateCacheVO;
import com.pririvan.micah.vo.room.ChatTranslateCacheVO;
import com.pririvan.micah.vo.room.ExerciseTutorExtractCacheVO;
import com.pririvan.micah.vo.room.ImageClickReadCacheVO;
import com.pririvan.micah.vo.room.InterContentReviewCacheVO;
import com.pririvan.micah.vo.room.ShortEssayCacheVO;
import com.pririvan.micah.vo.room.ShortEssayGuideCacheVO;
import com.pririvan.micah.vo.room.TranslateCacheVO;
import com.pririvan.micah.vo.room.VideoInfoCacheVO;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * How ChatPresenter routes the AI answers that the IM stand-in hands it: each answer is an IM text
 * message whose httpId is the request's businessNo and whose body is the provider's reply.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatPresenterRoutingTest {
    /**
     * Rebuilt before every test, so rows written by one test can never be read by another; each
     * test also keys its rows with a fresh id().
     */
    private AppDataBase db;

    @Before
    public void setUp() {
        // allowMainThreadQueries is needed because Robolectric runs the test body on the main
        // thread, and both the tests' direct DAO calls and the routing's writes would otherwise be
        // rejected there.
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDataBase.class).allowMainThreadQueries().build();
        // Installs the test database into DbHelp before any test body runs, so app code that
        // reaches Room through DbHelp writes into the same database the assertions then query.
        DbHelp.Companion.newInstance().setAppDatabase(db);
    }

    @After
    public void tearDown() {
        // Detaches the database from DbHelp before closing it, so the shared helper never keeps a
        // reference to a closed database between tests.
        DbHelp.Companion.newInstance().setAppDatabase(null);
        db.close();
    }

    /** A message as the IM stand-in's poller builds it from the server's queue. */
    private static void deliver(String businessNo, String body) {
        // A received TXT message with from "admin", the answer text as body, and the businessNo
        // under "httpId" and "openai" under "type".
        EMMessage m = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        m.setFrom("admin");
        m.addBody(new EMTextMessageBody(body));
        m.setAttribute("httpId", businessNo);
        m.setAttribute("type", "openai");
        // Hands over a one-element list, the same shape the IM listener receives, so the
        // presenter's batch path is exercised.
        ChatPresenter.getInstance().onMessageReceived(Collections.singletonList(m));
        // Runs whatever the routing queued on the main looper, so LiveData values and views are up
        // to date before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Wraps content in a chat-completion shape: choices[0].message.content holds the string, with
     * usage 3 + 4 = 7 tokens. Routes that expect this shape read only the content, which is why
     * assertions compare against the raw content string.
     */
    private static String openAi(String content) {
        return JSON.toJSONString(Map.of("choices", List.of(Map.of("index", 0, "message", Map.of("role", "assistant", "content", content))),
                "usage", Map.of("prompt_tokens", 3, "completion_tokens", 4, "total_tokens", 7)));
    }

    /**
     * A 36-character UUID minus its 4 dashes leaves 32 hex digits, cut to the first 18. Because it
     * is random, each test's rows and pending ids differ from every other test's even though the
     * database helpers and SettingConfig are shared.
     */
    private static String id() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 18);
    }

    /**
     * Reads the view model held by App.instance rather than constructing one, so the test observes
     * the instance that App hands out.
     */
    private static <T extends ViewModel> T vm(Class<T> type) {
        return App.instance.getVm(type);
    }

    @Test
    public void answerClearsItsPendingIdAndReachesThePronunciationCheck() {
        // The id after "/" is kept separately because the routed result names the request by that
        // id alone, not by the whole businessNo.
        String uuid = id(), no = "voiceevaluation002_checkSpellingError/" + uuid;
        // Registers the businessNo as pending first; the assertion below expects delivery to
        // remove it.
        SettingConfig.instance().setOpenAiHttpIds(no);
        deliver(no, openAi("{\"have_any_error\":\"n\"}"));
        assertFalse(SettingConfig.instance().getOpenAiHttpIds().contains(no));
        // The routed triple is the id, "y" for success, and the answer's content string passed
        // through unparsed.
        assertEquals(Arrays.asList(uuid, "y", "{\"have_any_error\":\"n\"}"), vm(VoiceScoreVm.class).getCheckSpellingErrorReturnJson().getValue());
    }

    @Test
    public void tutorReplyFillsItsRowAndReachesTheChatScreen() {
        String id = id();
        // Rows use "<id>_1" for the user's "hello" and "<id>_2" for the reply, which starts with
        // empty text; the answer's businessNo carries only the bare id.
        db.historyMsgDao().insert(new AiHelpMsgCacheVO(id + "_1", "en", "hello", "", 1, "", 1, 1));
        db.historyMsgDao().insert(new AiHelpMsgCacheVO(id + "_2", "en", "", "", 2, "", 0, 2));
        deliver("aichat001_chat001/" + id, openAi("{\"message\":\"Hi! How are you?\",\"type_of_user_input\":\"greeting\"}"));
        ChatResponseVO vo = vm(ChatVm.class).getChatResponse01VO().getValue();
        // The response names the bare id, although the row it filled is "<id>_2".
        assertEquals(id, vo.getDbId());
        assertEquals("Hi! How are you?", vo.getResponse().getMessage());
        assertEquals("Hi! How are you?", db.historyMsgDao().getVO(id + "_2").getText());
        // The reply row's state is expected to change to 1 once its text is filled.
        assertEquals(1L, db.historyMsgDao().getVO(id + "_2").getState());
    }

    @Test
    public void essayIsFinishedOnlyWhenEvaluationAndImprovedVersionAreIn() {
        // A bare FragmentActivity serves as host for the waiting dialog and as the shadow that
        // records which activity the dialog's button starts.
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        String id = id();
        // The row lists both the evaluation and the improved businessNos with empty results. The
        // test expects state 1 after one answer and 3 after both, so neither answer alone finishes
        // the essay.
        db.shortEssayCacheDb().insert(new ShortEssayCacheVO(id, "composition123_evaluation/" + id, "", "composition456_improved/" + id,
                0, 3, 0, "y", "", "", "My school is big.", "", "", "", 1, "", "", "", 0, 1));
        // The evaluation uses a body whose text sits in content[0].text, not in choices, so this
        // route must read that shape as well.
        deliver("composition123_evaluation/" + id, JSON.toJSONString(Map.of("content", List.of(Map.of("type", "text", "text", "<p>Good</p>")))));
        // After only the evaluation, state is 1 and the evaluation is stored, but the essay is not
        // yet finished.
        assertEquals(1, db.shortEssayCacheDb().getState(id));
        assertEquals("<p>Good</p>", db.shortEssayCacheDb().getEvaluation(id));
        // The waiting dialog opens when the request is accepted; the last answer may come before it is made.
        Bundle from = new Bundle();
        from.putInt("fromType", 0);
        // The dialog is shown only between the two answers, so the last answer must update a
        // dialog created after the first answer arrived.
        ShortEssayWaitingDialogFragment.show(screen.getSupportFragmentManager(), from);
        // The improved version uses a third body shape, with its text at
        // candidates[0].content.parts[0].text.
        deliver("composition456_improved/" + id, JSON.toJSONString(Map.of("candidates",
                List.of(Map.of("content", Map.of("parts", List.of(Map.of("text", "<p>My school is large.</p>"))))))));
        assertEquals("<p>My school is large.</p>", db.shortEssayCacheDb().getImprove(id));
        // With both parts in, state reaches 3 and OcrVm's history refresh flag is set to TRUE.
        assertEquals(3, db.shortEssayCacheDb().getState(id));
        assertEquals(Boolean.TRUE, vm(OcrVm.class).getRefreshHistoryList().getValue());
        // The open dialog's button is expected to read check_result once the essay is finished.
        Button check = ShortEssayWaitingDialogFragment.findFragment().getDialog().findViewById(R.id.btn);
        assertEquals(screen.getString(R.string.check_result), check.getText().toString());
        check.performClick();
        // Tapping the button must start an activity whose "data" extra is the essay id.
        assertEquals(id, shadowOf(screen).getNextStartedActivity().getStringExtra("data"));
    }

    /** Model essays that come while no essay result screen is open: the screen opened later lists the guide and each essay once. */
    @Test
    public void modelEssaysAnsweredAwayFromTheResultScreenAreListedOnce() {
        // A guide row is created for fromType 1, with an HTML outline and no model essays yet.
        String id = id();
        db.shortEssayGuideCacheDb().insert(new ShortEssayGuideCacheVO(id, 0, 7, "n", "y", "", "", "My Holiday", "", 0,
                "<div class=\"card\"><h2>Outline</h2></div>", "0", "0", 0, 1L));
        // Both model-essay answers arrive before any result screen exists.
        deliver("composition023_guideCreateShortEssay/" + id, openAi("<p>First of all, the beach.</p>"));
        deliver("composition027_withoutGuideCreateShortEssay/" + id, openAi("<p>I like my holiday.</p>"));
        // With no screen open, the refresh flag stays false; the essays must be read from the row
        // when the screen is built.
        assertFalse(vm(OcrVm.class).getRefreshWebResult().getValue());
        // The screen for fromType 1 is opened with the essay id as "data".
        RecyclerView list = Robolectric.buildActivity(ShortEssayResultActivity.class, new Intent().putExtra("data", id).putExtra("fromType", 1))
                .setup().get().findViewById(R.id.rv);
        // The wait stops at three or more items, so the exact check that follows catches an essay
        // that was listed twice. The three items are the guide plus two essays.
        await(() -> list.getAdapter().getItemCount() >= 3);
        assertEquals(3, list.getAdapter().getItemCount());
    }

    /** A corrected essay whose evaluation and improved version have both come in, opened on its result screen. */
    private ShortEssayResultActivity correctedEssayScreen(String id) {
        // The default improved page is a single card holding one paragraph.
        return correctedEssayScreen(id, "<html><body><div class=\"card\"><p>My school is large.</p></div></body></html>");
    }

    /**
     * Both answers are delivered before the screen is built, so the screen loads a finished row
     * rather than receiving live updates. Each call inserts its row under the given id, so each
     * test passes a fresh one.
     */
    private ShortEssayResultActivity correctedEssayScreen(String id, String improved) {
        db.shortEssayCacheDb().insert(new ShortEssayCacheVO(id, "composition123_evaluation/" + id, "", "composition456_improved/" + id,
                0, 3, 0, "y", "", "", "My school is big.", "", "", "", 1, "", "", "", 0, 1));
        // Here the evaluation uses the chat-completion shape, unlike the content-list shape in the
        // earlier essay test.
        deliver("composition123_evaluation/" + id, openAi("<html><body><div class=\"card\"><h2>Overall Grade</h2><p>B</p></div></body></html>"));
        deliver("composition456_improved/" + id, openAi(improved));
        return Robolectric.buildActivity(ShortEssayResultActivity.class,
                new Intent().putExtra("data", id).putExtra("fromType", 0)).setup().get();
    }

    /** A corrected essay's result: Share and, once both pages are in, PDF stand in its toolbar, each with a size to tap. */
    @Test
    public void essayResultToolbarShowsShareAndPdf() {
        ShortEssayResultActivity screen = correctedEssayScreen(id());
        // Polls until action_done exists and has been laid out with a non-zero width, since
        // toolbar items are measured only after layout passes run.
        await(() -> screen.findViewById(R.id.action_done) != null && screen.findViewById(R.id.action_done).getWidth() > 0);
        View share = screen.findViewById(R.id.action_share);
        // Share must have both a width and a height, so that it can be tapped.
        assertTrue(share.getWidth() > 0 && share.getHeight() > 0);
    }

    /** A guide check that the backend takes tells its caller once. */
    @Test
    public void guideCheckTellsItsSuccessOnce() {
        signedInWithBusinesses();
        // The count lives in an array because the anonymous callback can only capture effectively
        // final locals.
        int[] successes = new int[1];
        // Requires the sign-in and business list from signedInWithBusinesses, since this call goes
        // to the backend.
        HttpUtils.checkShortEssayGuide(id(), "", "", "", "My Favourite Summer Holiday Trip", 7, new HttpStringCallBack() {
            @Override public void onSuccess(String body) { successes[0]++; }
        });
        await(() -> successes[0] > 0);
        // The wait returns at the first success; exactly one must have been counted by then.
        assertEquals(1, successes[0]);
    }

    /** A corrected essay edited and sent again on its own row: its improved version is asked again, for the new text. */
    @Test
    public void editedEssaySentAgainGetsANewImprovedVersion() {
        signedInWithBusinesses();
        String id = id();
        // Builds a finished essay row under id, so the resend below is an edit of an existing row.
        correctedEssayScreen(id);
        // Set to "N" before the resend.
        SettingConfig.instance().setShowPriceDialog("N");
        boolean[] sent = new boolean[1];
        // Resends the same id with new text; the callback only records that the request was
        // accepted.
        HttpUtils.postShortEssay(id, "", "", "", "", "My school has red flowers and old trees.", 0, 3, 0, new HttpStringCallBack() {
            @Override public void onSuccess(String body) { sent[0] = true; }
        });
        await(() -> sent[0]);
        // Marks as pending the improved businessNo built from OcrVm's improved BusinessVO for 3
        // and the essay id, so that fetched cached answers for it are routed.
        SettingConfig.instance().setOpenAiHttpIds(vm(OcrVm.class).getShortEssayImprovedBusinessVo(3).getBusinessId() + "_improved/" + id);
        // Each poll asks the presenter to fetch cached messages, then checks whether the stored
        // improved version now reflects the new text ("red flowers"). The old row held "large", so
        // a match shows that the request was made again.
        await(() -> { ChatPresenter.getInstance().fetchCacheMessages(); return db.shortEssayCacheDb().getImprove(id).contains("red flowers"); });
    }

    /** A word looked up on the essay result screen whose cached dictionary entry lists no phonetics: the word card shows its translation. */
    @Test
    public void essayWordWithoutPhoneticsShowsItsTranslation() {
        String id = id();
        ShortEssayResultActivity screen = correctedEssayScreen(id);
        // The cached dictionary entry has an empty symbols list, which is the case under test; its
        // translation is the text to look for.
        db.baiduTranslateCacheDb().insert(new BaiduTranslateCacheVO(id, "okay", "{\"result\":{\"from\":\"en\",\"to\":\"zh\",\"trans_result\":[{\"src\":\"okay\","
                + "\"dst\":\"好的\",\"dict\":{\"word_result\":{\"simple_means\":{\"word_name\":\"okay\",\"symbols\":[]}}}}]}}", 1L));
        // Posts ["y", id], the same success-and-id pair the routing uses, to tell the open screen
        // that a translation is ready.
        vm(OcrVm.class).getBaiDuTranslateResult().setValue(new ArrayList<>(Arrays.asList("y", id)));
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> shown = new ArrayList<>();
        // Searches the whole window, so the translation counts wherever the word card puts it;
        // exactly one view must show it.
        screen.getWindow().getDecorView().findViewsWithText(shown, "好的", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());
    }

    /** An improved version whose suggested words hold a bracket ("spacious (roomy, big)"): the page is shown, the listed word marked. */
    @Test
    public void improvedEssayWithABracketInItsSuggestedWordsIsShown() throws Exception {
        // The improved answer is the HTML page followed by a trailing line listing suggested
        // words, one of which holds parentheses and commas.
        ShortEssayResultActivity screen = correctedEssayScreen(id(), "<html><body><div class=\"card\"><p>My school is large.</p></div></body></html>\n"
                + "\"more precise vocabulary\": [\"large\", \"spacious (roomy, big)\"]");
        RecyclerView list = screen.findViewById(R.id.rv);
        // Two children means both the evaluation and the improved page have been bound.
        await(() -> list.getChildCount() == 2);
        // The adapter's share content is URL-encoded, so it is decoded as UTF-8 before searching
        // it.
        String shared = URLDecoder.decode(((ShortEssayResultAdapter) list.getAdapter()).getShareContent(), "UTF-8");
        // The word "large" from the list must be wrapped in a green span in the shared page; the
        // failure message prints the whole page.
        assertTrue(shared, shared.contains("<span class=\"green\">large</span>"));
    }

    /** A writing guide that came as plain text: the model-essay button under it goes on to the essay's price. */
    @Test
    public void modelEssayButtonUnderAPlainTextGuideShowsThePrice() {
        // The sign-in and business list are needed because the price shown after the click comes
        // from the loaded business data.
        signedInWithBusinesses();
        String id = id();
        // The guide text is plain, without HTML cards, and the two essay fields are empty strings
        // rather than "0".
        db.shortEssayGuideCacheDb().insert(new ShortEssayGuideCacheVO(id, 0, 7, "n", "y", "", "", "My Holiday", "", 0,
                "Write about where you went and what you did.", "", "", 0, 1L));
        ShortEssayResultActivity screen = Robolectric.buildActivity(ShortEssayResultActivity.class,
                new Intent().putExtra("data", id).putExtra("fromType", 1)).setup().get();
        // Waits for the model-essay button to exist, since the guide row is loaded after setup
        // returns.
        await(() -> screen.findViewById(R.id.get_short_essay_btn) != null);
        screen.findViewById(R.id.get_short_essay_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> shown = new ArrayList<>();
        // Exactly one view must show the price text once the click's work has run on the main
        // looper.
        screen.getWindow().getDecorView().findViewsWithText(shown, "price: 2.00", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());
    }

    /** Model essays answered while their result screen is open: the screen lists them and their waiting dialog closes. */
    @Test
    public void modelEssaysOnTheOpenResultScreenCloseTheirWaitingDialog() {
        String id = id();
        db.shortEssayGuideCacheDb().insert(new ShortEssayGuideCacheVO(id, 0, 7, "n", "y", "", "", "My Holiday", "", 0,
                "<div class=\"card\"><h2>Outline</h2></div>", "0", "0", 0, 1L));
        ShortEssayResultActivity screen = Robolectric.buildActivity(ShortEssayResultActivity.class,
                new Intent().putExtra("data", id).putExtra("fromType", 1)).setup().get();
        // fromType 2 is the waiting mode used here for model essays.
        Bundle from = new Bundle();
        from.putInt("fromType", 2);
        ShortEssayWaitingDialogFragment.show(screen.getSupportFragmentManager(), from);
        // Idles so that the dialog is actually attached before the answers arrive.
        shadowOf(Looper.getMainLooper()).idle();
        deliver("composition023_guideCreateShortEssay/" + id, openAi("<p>First of all, the beach.</p>"));
        deliver("composition027_withoutGuideCreateShortEssay/" + id, openAi("<p>I like my holiday.</p>"));
        // After both essays the dialog must be gone.
        assertNull(ShortEssayWaitingDialogFragment.findFragment());
        RecyclerView list = screen.findViewById(R.id.rv);
        // The list must then hold the guide and two essays, three items.
        await(() -> list.getAdapter().getItemCount() == 3);
    }

    /** Model essays answered while their result screen is in the background: the waiting dialog still closes. */
    @Test
    public void modelEssaysAnsweredInTheBackgroundCloseTheirWaitingDialog() {
        String id = id();
        db.shortEssayGuideCacheDb().insert(new ShortEssayGuideCacheVO(id, 0, 7, "n", "y", "", "", "My Holiday", "", 0,
                "<div class=\"card\"><h2>Outline</h2></div>", "0", "0", 0, 1L));
        ActivityController<ShortEssayResultActivity> screen = Robolectric.buildActivity(ShortEssayResultActivity.class,
                new Intent().putExtra("data", id).putExtra("fromType", 1)).setup();
        Bundle from = new Bundle();
        from.putInt("fromType", 2);
        ShortEssayWaitingDialogFragment.show(screen.get().getSupportFragmentManager(), from);
        // Moves the screen through pause, saved state and stop. After state is saved, AndroidX
        // rejects ordinary fragment commits, yet the dialog must still be removed.
        screen.pause().saveInstanceState(new Bundle()).stop();
        deliver("composition023_guideCreateShortEssay/" + id, openAi("<p>First of all, the beach.</p>"));
        deliver("composition027_withoutGuideCreateShortEssay/" + id, openAi("<p>I like my holiday.</p>"));
        // The dialog must be gone even though its host is stopped.
        assertNull(ShortEssayWaitingDialogFragment.findFragment());
    }

    @Test
    public void pickedWordsReachTheWordListScreen() {
        String id = id();
        // The answer also carries advanced_words_for_dest_grade, which this test does not check.
        deliver("pickup001_pickUpSpellingWords/" + id, openAi("{\"words_to_spell\":[\"apple\",\"orange\"],\"advanced_words_for_dest_grade\":[\"delicious\"]}"));
        PickUpSpellingWordsResponseVO vo = vm(DictationVm.class).getPickUpSpellingWordsResponse().getValue();
        // The response carries the bare id as dbId, a success flag and the words_to_spell list in
        // order.
        assertEquals(id, vo.getDbId());
        assertTrue(vo.isSuccess());
        assertEquals(Arrays.asList("apple", "orange"), vo.getWords_to_spell());
    }

    /** A study word's sentence asked again under a loading box (replay) reaches its screen, which closes the box. */
    @Test
    public void studySentenceAskedUnderLoadingReachesItsScreen() {
        // The id is "<random><split>apple", so the word travels inside the id.
        String id = id() + Constants.EXERCISE_TUTOR_EXTRACT_DB_ID_SPLIT + "apple";
        deliver("study001_loadingWordSpellGenerateSentence/" + id, openAi("{\"example_sentence\":\"I like the apple.\",\"translation\":\"我喜欢这个苹果。\"}"));
        // The whole compound id, word included, is posted back so that the screen can match its
        // request.
        assertEquals(id, vm(DictationVm.class).getGetWordSentenceReturnId().getValue());
    }

    @Test
    public void grammarCheckReachesTheTextTool() {
        String id = id();
        deliver("gpts002_moreAuthenticEnExpression/" + id, openAi("{\"proofread\":\"I am happy.\"}"));
        // Same triple as the pronunciation check: the id, "y", and the raw content.
        assertEquals(Arrays.asList(id, "y", "{\"proofread\":\"I am happy.\"}"), vm(TextToolVm.class).getCheckSentenceOpenAiReturnStr().getValue());
    }

    /** A web page's summary reaches its screen as the summary's text, not the answer's JSON. */
    @Test
    public void webPageSummaryReachesTheTextToolAsItsText() {
        deliver("summary001_summaryUrlContent/" + id(), openAi("{\"original_content_summary\":\"Bees pollinate crops.\"}"));
        // Only original_content_summary's value reaches the view model, not the JSON around it.
        assertEquals("Bees pollinate crops.", vm(TextToolVm.class).getSummaryUrlContentResponseVo().getValue());
    }

    /** A photo's text reaches the field of the text tool and the pronunciation check, the screens that took it. */
    @Test
    public void photoTextReachesTheScreenThatTookIt() {
        deliver("ocr001_imgToTxt/" + id(), openAi("The children play in the park."));
        // The content is plain text and reaches VoiceScoreVm unchanged.
        assertEquals("The children play in the park.", vm(VoiceScoreVm.class).getOcrImgToStr().getValue());
    }

    @Test
    public void failedAnswerTellsTheWaitingScreenWhy() {
        String id = id();
        // The body is an error object with no choices, sent as is rather than through openAi.
        deliver("guide001_checkGuide/" + id, "{\"error\":{\"message\":\"model overloaded\",\"type\":\"server_error\"}}");
        // The failure becomes [id, "n", error.message], on OcrVm's composition-prompt channel.
        assertEquals(Arrays.asList(id, "n", "model overloaded"), vm(OcrVm.class).getCheckCompositionPromptResultStr().getValue());
    }

    /** A top-up result whose balance did not go through tells the waiting result screen so. */
    @Test
    public void failedTopUpShowsPaymentFailed() {
        // The top-up screen is opened with an amount of "30" and waits for the payment result.
        TopUpResultActivity screen = Robolectric.buildActivity(TopUpResultActivity.class, new Intent().putExtra("amount", "30")).setup().get();
        // Unlike deliver, this message has no httpId or sender; it is routed only by its "type"
        // attribute.
        EMMessage m = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        // Trade status is success but balance status is FAIL; the screen must treat that as a
        // failed payment.
        m.addBody(new EMTextMessageBody("{\"orderNo\":\"o1\",\"tradeStatus\":\"TRADE_SUCCESS\",\"balanceStatus\":\"FAIL\"}"));
        m.setAttribute("type", Constants.ALI_TOP_UP);
        ChatPresenter.getInstance().onMessageReceived(Collections.singletonList(m));
        shadowOf(Looper.getMainLooper()).idle();
        // The status text must equal the payment_failed string resource.
        assertEquals(screen.getString(R.string.payment_failed), ((TextView) screen.findViewById(R.id.pay_state_tv)).getText().toString());
    }

    @Test
    public void answerThatComesTwiceIsRoutedOnceUnlessAskedAgain() {
        String id = id(), no = "pickup001_pickUpSpellingWords/" + id;
        // Registers the businessNo as pending so that the first delivery is accepted.
        SettingConfig.instance().setOpenAiHttpIds(no);
        deliver(no, openAi("{\"words_to_spell\":[\"cat\"]}"));
        // Clears the LiveData so that the null check below shows whether the repeat was routed.
        vm(DictationVm.class).getPickUpSpellingWordsResponse().setValue(null);
        deliver(no, openAi("{\"words_to_spell\":[\"cat\"]}"));
        // The first delivery removed the pending id, so the identical second one must not be
        // routed.
        assertNull(vm(DictationVm.class).getPickUpSpellingWordsResponse().getValue());
        // Registering the id again reopens the route, and the "dog" answer must replace the
        // result.
        SettingConfig.instance().setOpenAiHttpIds(no);
        deliver(no, openAi("{\"words_to_spell\":[\"dog\"]}"));
        assertEquals(Collections.singletonList("dog"), vm(DictationVm.class).getPickUpSpellingWordsResponse().getValue().getWords_to_spell());
    }

    @Test
    public void contentReviewVerdictReachesTheWaitingSenderAndTheCache() {
        String id = id();
        // The cache row maps the question text to an empty result, which the verdict should fill.
        db.interContentReviewCacheDao().insert(new InterContentReviewCacheVO(id, "what is a cat", ""));
        Boolean[] verdict = new Boolean[1];
        // The verdict goes into an array so that the lambda can write it from the presenter's
        // callback.
        InterContentReviewCheckListener listener = (ir, pass) -> verdict[0] = pass;
        // The listener is added to the presenter singleton, so it is removed at the end of the
        // test.
        ChatPresenter.getInstance().addInterContentReviewCheckListener(listener);
        deliver("interservice0000_interContentReview/" + id, openAi("{\"result\":{\"political_system_discussion\":\"no\",\"sensitive_statements\":\"no\",\"target\":\"cat\"}}"));
        // Both "no" fields mean a pass, so the listener gets TRUE and the row's result is set to
        // "y".
        assertEquals(Boolean.TRUE, verdict[0]);
        assertEquals(Collections.singletonList("y"), db.interContentReviewCacheDao().findResult("what is a cat"));

        String other = id();
        // Here the sensitive field is "yes", which must give FALSE, even though no cache row
        // exists for this id.
        deliver("interservice0000_interContentReview/" + other, openAi("{\"result\":{\"sensitive_statements\":\"yes\"}}"));
        assertEquals(Boolean.FALSE, verdict[0]);
        ChatPresenter.getInstance().removeInterContentReviewCheckListener(listener);
    }

    @Test
    public void subtitleTranslationIsKeptInTheVideoRows() {
        String id = id();
        // A video row named "Clip" whose subtitle list is set next.
        db.videoInfoCacheDao().insert(new VideoInfoCacheVO(id, "Clip", "", "", "", "", "", "", "", "", "", "", "", "", "", 1L));
        Subtitle one = new Subtitle(), two = new Subtitle();
        one.id = 1;
        one.text = "Good morning.";
        two.id = 2;
        two.text = "Hello.";
        // Stores two subtitles, ids 1 and 2, as the row's JSON list.
        db.videoInfoCacheDao().upDateSrtListWithId(JSON.toJSONString(Arrays.asList(one, two)), id);
        // The answer translates only seq 1, which matches subtitle id 1.
        deliver("aiservice_srtSentenceTranslation/" + id, openAi("{\"result\":{\"refined_translation\":[{\"seq\":1,\"original_sentence\":\"Good morning.\",\"refined_translation\":\"早上好。\"}]}}"));
        List<Subtitle> rows = JSON.parseArray(db.videoInfoCacheDao().findSrtListWithName("Clip"), Subtitle.class);
        // The list is read back by the video's name: the first subtitle gets "早上好。" and the second
        // keeps a null translation.
        assertEquals("早上好。", rows.get(0).translate);
        assertNull(rows.get(1).translate);
        // The view model receives the answer's refined_translation list as it came, one entry
        // long.
        assertEquals(1, vm(TextToolVm.class).getImmersiveReaderSentenceTranslationResponseVo().getValue().getResult().getRefined_translation().size());
    }

    /** A point-and-read sentence's translation is kept in its block of the page's row, which the screen reads back. */
    @Test
    public void pointAndReadTranslationIsKeptInThePageRow() {
        String id = id();
        // The page row's info JSON holds two text blocks, ids 1 and 2.
        db.imageClickReadCacheDao().insert(new ImageClickReadCacheVO(id, "page.jpg", "", "{\"text_blocks\":[{\"id\":1,\"original_text\":\"It was a sunny day.\"},{\"id\":2,\"original_text\":\"Hello.\"}]}", 1L));
        // Only seq 1 is translated, and it must land in block id 1.
        deliver("aiservice_imageClickReaderTranslate/" + id, openAi("{\"result\":{\"refined_translation\":[{\"seq\":1,\"original_sentence\":\"It was a sunny day.\",\"refined_translation\":\"那是晴朗的一天。\"}]}}"));
        List<ImageClickReadResponseVO.TextBlocksDTO> blocks = JSON.parseObject(db.imageClickReadCacheDao().getInfoWithId(id), ImageClickReadResponseVO.class).getText_blocks();
        assertEquals("那是晴朗的一天。", blocks.get(0).translate);
        // The second block keeps a null translation.
        assertNull(blocks.get(1).translate);
        assertEquals(1, vm(TextToolVm.class).getImmersiveReaderSentenceTranslationResponseVo().getValue().getResult().getRefined_translation().size());
    }

    /** A multiple-choice quiz (options, no blanks) is kept in the video's row as it came and reaches the questions screen. */
    @Test
    public void multipleChoiceQuizIsKeptAsItCame() {
        String id = id();
        db.videoInfoCacheDao().insert(new VideoInfoCacheVO(id, "Clip", "", "", "", "", "", "", "", "", "", "", "", "", "", 1L));
        String quiz = "{\"quiz_section_type\":\"multiple_choice\",\"questions\":[{\"number\":1,\"question\":\"Which sentence is said?\","
                + "\"correct_answer\":\"A\",\"options\":[{\"seq\":\"A\",\"option\":\"Good morning.\"}]}]}";
        // The quiz has options and no blanks.
        deliver("aiservice058_multipleChoice/" + id, openAi(quiz));
        // The stored quiz must be identical to the answer's content, character for character.
        assertEquals(quiz, db.videoInfoCacheDao().findMultipleChoiceWithId(id));
        // The view model receives only the video id, and the screen reads the quiz from the row.
        assertEquals(id, vm(VideoVm.class).getMultipleChoiceResponseVO().getValue());
    }

    /** A sentence-completion quiz is kept in the video's row; its translation's rating marks every question submitted. */
    @Test
    public void sentenceTranslationRatingMarksTheCompletionQuiz() {
        String id = id();
        db.videoInfoCacheDao().insert(new VideoInfoCacheVO(id, "Clip", "", "", "", "", "", "", "", "", "", "", "", "", "", 1L));
        // Two questions: a fill_blank, and a "Type 4" that carries a sentence translation.
        deliver("aiservice060_sentenceCompletion/" + id, openAi("{\"questions\":[{\"type\":\"fill_blank\",\"completed_sentence\":\"I get up.\",\"sentence_with_blank\":\"I [BLANK] up.\","
                + "\"correct_answer\":[\"get\"]},{\"type\":\"Type 4\",\"completed_sentence\":\"Good morning.\",\"sentence_translation\":\"早上好。\"}]}"));
        // The rating answer is an array with one evaluation; the test expects it on the
        // translation question, index 1.
        deliver("aiservice_sentenceCompletionAnswer/" + id, openAi("[{\"evaluation\":{\"rating\":\"10\",\"rating_expression\":\"5\"},\"my_translation\":\"Good morning.\"}]"));
        List<VideoFillBankOrSentenceCompletionVO.QuestionsDTO> qs = JSON.parseObject(db.videoInfoCacheDao().findSentenceCompletionWithId(id), VideoFillBankOrSentenceCompletionVO.class).getQuestions();
        // Both questions must be marked as submitted, including the fill_blank question that the
        // rating does not mention.
        assertTrue(qs.get(0).getSubmitAnswer() && qs.get(1).getSubmitAnswer());
        // The rating's rating_expression "5" is stored on question 1's translation evaluation.
        assertEquals("5", qs.get(1).getTranslationEvaluation().getRating_expression());
        assertEquals(id, vm(VideoVm.class).getSentenceCompletionAnswerResponseVO().getValue());
    }

    /** A vocabulary-size check: its comments reach the check's screen as text, and the history lists them. */
    @Test
    public void vocabularySizeCommentsAreShownAndKeptForTheHistory() {
        boolean[] started = new boolean[1];
        // Starts a word check at level 1; Java must return Unit.INSTANCE because the callback is a
        // Kotlin function type.
        vm(AiDictationVm.class).firstAddWordCheck(1, () -> { started[0] = true; return Unit.INSTANCE; });
        await(() -> started[0]);
        // Takes the first unstarted word that the call created and records "苹果" as the user's
        // input.
        AiWordCheckCacheVO word = db.aiWordCheckCacheDao().getNextUnstartedVO();
        db.aiWordCheckCacheDao().upDateWordUserInput("苹果", word.getId());
        // The check's screen is opened with the word's originalId.
        Robolectric.buildActivity(MainAiWordCheckActivity.class, new Intent().putExtra("originalId", word.getOriginalId())).setup();
        // The assessment is keyed by originalId, not by the word's own id.
        deliver("aichatex_lexiconAssessments/" + word.getOriginalId(), openAi("{\"comments_in_chinese\":\"你的词汇量约为 3000 词。\"}"));
        // A history screen built afterwards must list the comments, so they must have been saved,
        // not only shown.
        RecyclerView history = Robolectric.buildActivity(AiWordCheckHistoryActivity.class).setup().get().findViewById(R.id.rv);
        shadowOf(Looper.getMainLooper()).idle();
        // The first history item's content_tv must show the comment text exactly.
        assertEquals("你的词汇量约为 3000 词。", ((TextView) history.getChildAt(0).findViewById(R.id.content_tv)).getText().toString());
    }

    /** A word check skips content review for itself only: the challenge's config, which dictation reads next, still asks for it. */
    @Test
    public void wordCheckLeavesTheChallengeReviewAsLoaded() {
        signedInWithBusinesses();
        // Takes the challenge BusinessVO loaded by signedInWithBusinesses and sets its review flag
        // to "y".
        BusinessVO challenge = vm(AiDictationVm.class).getVocabularyChallengeEnBusinessVO().getValue();
        challenge.getDes().setApp_review("y");
        String[] got = new String[1];
        // The word check is sent and answered over HTTP; the body only marks that it finished.
        HttpUtils.chatAiWordCHeck(id(), "{\"vocabulary_challenge\":{\"current_vocabulary\":{\"vocabulary\":\"apple\"},\"user_answer\":\"苹果\"}}",
                new HttpStringCallBack() {
                    @Override public void onSuccess(String body) { got[0] = body; }
                });
        await(() -> got[0] != null);
        // After the check, the shared challenge config must still read "y", so the check must not
        // have changed the review flag for others.
        assertEquals("y", challenge.getDes().getApp_review());
    }

    /** The translator's row keeps the answer's languages, which its list compares with the ones asked. */
    @Test
    public void translatorAnswerKeepsItsLanguagesBesideTheTranslation() {
        String id = id();
        // The row asks for "en" to "zh", and its response-language fields start empty.
        db.chatTranslateCacheDao().insert(new ChatTranslateCacheVO(id, "text", "Good morning", "en", "", "", "zh", "", "", 0, "", "", "", 0, 1));
        deliver("aichat002_textToTranslate/" + id, openAi("{\"original_lan\":\"en\",\"original_text\":\"Good morning\",\"target_lan\":\"zh\",\"translation\":\"早上好\"}"));
        ChatTranslateCacheVO row = db.chatTranslateCacheDao().getVo(id);
        // The row must hold the translation and the answer's original_lan and target_lan.
        assertEquals(Arrays.asList("早上好", "en", "zh"), Arrays.asList(row.getTranslate(), row.getResponseOriginalLanguage(), row.getResponseTranslateLanguage()));
        // The view model receives only the row id.
        assertEquals(id, vm(ChatTranslateVm.class).getTranslateResponseId().getValue());
    }

    /** A spoken sentence: its transcription and translation, the translation's language being the one the row asked for. */
    @Test
    public void translatorVoiceAnswerKeepsItsTextAndLanguages() {
        String id = id();
        // A voice row, with original text empty, asking for "en" to "zh".
        db.chatTranslateCacheDao().insert(new ChatTranslateCacheVO(id, "0", "", "en", "", "", "zh", "", "", 0, "y", "n", "", 0, 1));
        deliver("aichat003_geminiVoiceToTranscribe/" + id, openAi("{\"detected_speech_language\":\"en\",\"transcription\":\"A table for two.\",\"translation\":\"两人桌。\"}"));
        ChatTranslateCacheVO row = db.chatTranslateCacheDao().getVo(id);
        // The transcription becomes the row's original text, and detected_speech_language becomes
        // its response source language. The answer has no target field, so "zh" must come from the
        // row's own request.
        assertEquals(Arrays.asList("A table for two.", "两人桌。", "en", "zh"), Arrays.asList(row.getOriginal(), row.getTranslate(), row.getResponseOriginalLanguage(), row.getResponseTranslateLanguage()));
        assertEquals(id, vm(ChatTranslateVm.class).getTranscribeResponseId().getValue());
    }

    /** A homework answer's id is "<row>&%&<question>": its screen matches the question, the answer screen reads it from the row. */
    @Test
    public void homeworkAnswerReachesItsQuestion() {
        // Two ids: the exercise row, and a question listed in that row's question JSON.
        String row = id(), question = id();
        db.exerciseTutorExtractCacheDao().insert(new ExerciseTutorExtractCacheVO(row, "1. 2+3=?", "[{\"questions\":[{\"dbId\":\"" + question + "\"}]}]", "", "", 1));
        // The businessNo id joins the row and the question with the split constant.
        deliver("exercise001_exerciseTutorExtractExerciseAnswer/" + row + Constants.EXERCISE_TUTOR_EXTRACT_DB_ID_SPLIT + question,
                openAi("{\"analyze_and_answers\":[{\"correct_answer\":\"5\"}]}"));
        // The routed response names the question id, not the row id.
        assertEquals(question, vm(ExerciseExplanationVm.class).getExerciseTutorCommonResponseVO().getValue().getDbId());
        // The answer is stored inside the row's content as an escaped JSON string, hence the
        // backslashes the search looks for.
        assertTrue(db.exerciseTutorExtractCacheDao().getContent(row).contains("correct_answer\\\":\\\"5"));
    }

    /** Slang words are asked one by one; answers that come together each count toward the set the screen waits for. */
    @Test
    public void slangAnswersThatComeTogetherAreAllGathered() {
        String one = id(), two = id();
        // Two slang requests, keyed by id, each to be matched with its word.
        vm(TextToolVm.class).getExplanationTrendyWordsRequestId().setValue(Map.of(one, "rizz", two, "slay"));
        // Clears any earlier result so that the keyset below holds only these two answers.
        vm(TextToolVm.class).getExplanationTrendyWordsResponseVo().setValue(null);
        // Both answers go straight to onAnswer without idling in between, so the second arrives
        // before any main-looper work from the first has run.
        ChatPresenter.getInstance().onAnswer("trendy001_explanationTrendyWordOpenAi/" + one, openAi("{\"results\":{\"ling\":\"rizz\"}}"));
        ChatPresenter.getInstance().onAnswer("trendy001_explanationTrendyWordOpenAi/" + two, openAi("{\"results\":{\"ling\":\"slay\"}}"));
        shadowOf(Looper.getMainLooper()).idle();
        // Both words must be in the result, keyed by the "ling" value of each answer.
        assertEquals(Set.of("rizz", "slay"), vm(TextToolVm.class).getExplanationTrendyWordsResponseVo().getValue().keySet());
    }

    /** A new account signed in at the stand-in, its business list loaded as the app loads it. */
    private static void signedInWithBusinesses() {
        String[] got = new String[1];
        // Signs in as a new account, with ids starting "oTest".
        TestBackend.signIn("oTest");
        HttpUtils.post().url(Constants.BUSINESS_DATA).params(new BaseAccountRequestVo()).enqueue(new HttpStringCallBack() {
            // The loaded list is saved in SettingConfig, and OcrUtils.setBussData is called with
            // false.
            @Override public void onSuccess(String list) { SettingConfig.instance().setBusinessData(list); OcrUtils.INSTANCE.setBussData(false); got[0] = list; }
        });
        // The wait also needs TextToolVm's business VO, because several tests build businessNos
        // from the business ids loaded here.
        await(() -> got[0] != null && vm(TextToolVm.class).getMoreAuthenticRnExpressionBusinessVo().getValue() != null);
    }

    /** Dictionary on a word: its form and part of speech come first, its entry in that sense is then asked, and the row holds what the entry dialog reads. */
    @Test
    public void wordDictionaryAsksForTheEntryOfTheWordsForm() {
        signedInWithBusinesses();
        String id = id();
        // The row holds the word "went" and its sentence, with no form or translation yet.
        db.translateCacheDb().insert(new TranslateCacheVO(id, "went", "We went home.", "", "", "", "", 1L));
        // The first answer gives the base form "go" and part of speech "v.".
        deliver("aiservice003_getAbbreviation/" + id, openAi("{\"language\":\"en\",\"result\":[\"go\",\"v.\"]}"));
        // Marks as pending the dictionaryLite request that the first answer led OcrVm to set up,
        // built from its business id and this row's id.
        SettingConfig.instance().setOpenAiHttpIds(vm(OcrVm.class).getDictionaryLite().getValue().getBusinessId() + "_dictionaryLite/" + id);
        // Each poll fetches cached messages, since this answer is read from the cache rather than
        // pushed through the IM.
        await(() -> { ChatPresenter.getInstance().fetchCacheMessages(); return vm(OcrVm.class).getTranslateResult().getValue() != null; });
        assertEquals(Arrays.asList("y", id), vm(OcrVm.class).getTranslateResult().getValue());
        TranslateCacheVO row = db.translateCacheDb().getTranslateCacheVO(id);
        assertEquals(Arrays.asList("go", "v."), Arrays.asList(row.getAbbreviation(), row.getPart()));
        // The entry stored in the row must parse as DictionaryLiteResponseVO, and its first
        // definition must be the "go" sense; the row's JSON is the failure message.
        assertTrue(row.getTranslate(), JSON.parseObject(row.getTranslate(), DictionaryLiteResponseVO.class).getDefinitions().get(0).getTranslation().contains("去"));
    }

    /** An answer the IM missed (no session while it came) is fetched from getCacheMessage when the IM connects again. */
    @Test
    public void answerMissedWhileAwayIsCaughtUpOnReconnect() throws Exception {
        String[] got = new String[1];
        signedInWithBusinesses();
        // The businessNo is built from the loaded business id, so the server stores the answer
        // under it.
        String id = id(), no = vm(TextToolVm.class).getMoreAuthenticRnExpressionBusinessVo().getValue().getBusinessId() + "_moreAuthenticEnExpression/" + id;
        HttpUtils.moreAuthenticEnExpression(no, "She go to school every days.", new HttpStringCallBack() {
            @Override public void onSuccess(String body) { got[0] = body; }
        });
        // Only the request's acceptance is awaited; no IM message is delivered in this test.
        await(() -> got[0] != null);
        // Waits 1.5 s after the request is accepted, before reconnecting.
        Thread.sleep(1500);
        // Clears the LiveData so that only a value routed after onConnected can end the next wait.
        vm(TextToolVm.class).getCheckSentenceOpenAiReturnStr().setValue(null);
        // Reconnecting must fetch the missed answer from the cache and route it.
        ChatPresenter.getInstance().onConnected();
        await(() -> vm(TextToolVm.class).getCheckSentenceOpenAiReturnStr().getValue() != null);
        List<String> shown = vm(TextToolVm.class).getCheckSentenceOpenAiReturnStr().getValue();
        // Expects the id and "y" first, with the content, which must mention "school", third.
        assertEquals(Arrays.asList(id, "y"), shown.subList(0, 2));
        assertTrue(shown.get(2), shown.get(2).contains("school"));
        // Routing the caught-up answer must also clear its pending id.
        assertFalse(SettingConfig.instance().getOpenAiHttpIds().contains(no));
    }

    /**
     * Adapts a Java BooleanSupplier to TestBackend.await's Kotlin function type. That method
     * checks up to 300 times, idling the main looper and sleeping 100 ms between checks (about 30
     * s), then fails with "no answer".
     */
    private static void await(java.util.function.BooleanSupplier done) {
        TestBackend.await(done::getAsBoolean);
    }
}
