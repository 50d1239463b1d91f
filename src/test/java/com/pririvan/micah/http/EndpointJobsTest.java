/*
 * Drives the app's own HTTP, object-storage and audio-socket client code against a networked
 * backend under Robolectric, one test per endpoint group. Each test starts from cleared settings.
 * newUser or businessList then signs in with a fresh code, and signIn stores the returned LoginVO
 * in SettingConfig for the calls that follow. Callbacks arrive asynchronously, so each test
 * records the outcome in an AtomicReference or flag and blocks on await until it is set. post
 * yields either the parsed result or the HttpException, which tests tell apart with instanceof;
 * answered adds the acknowledge-then-poll pattern used for AI requests.
 */
package com.pririvan.micah.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.ResumableDownloadRequest;
import com.alibaba.sdk.android.oss.model.ResumableDownloadResult;
import com.pririvan.micah.App;
import com.pririvan.micah.Constants;
import com.pririvan.micah.LaunchTest;
import com.pririvan.micah.TestBackend;
import com.pririvan.micah.cfg.CommonConfig;
import com.pririvan.micah.cfg.SettingConfig;
import com.pririvan.micah.listener.AliOssListener;
import com.pririvan.micah.ui.main.MainActivity;
import com.pririvan.micah.utils.AliOssUtils;
import com.pririvan.micah.utils.HttpDbUtils;
import com.pririvan.micah.vm.ImageVm;
import com.pririvan.micah.vm.OcrVm;
import com.pririvan.micah.vm.TextToolVm;
import com.pririvan.micah.vo.BaseAccountRequestVo;
import com.pririvan.micah.vo.BusinessVO;
import com.pririvan.micah.vo.ExchangeCouponCodeRequestVo;
import com.pririvan.micah.vo.GetCacheMessage;
import com.pririvan.micah.vo.HttpDbResponseVO;
import com.pririvan.micah.vo.ImageToSeekResponseVO;
import com.pririvan.micah.vo.LoginRequestVo;
import com.pririvan.micah.vo.LoginVO;
import com.pririvan.micah.vo.MyBalanceVO;
import com.pririvan.micah.vo.QmfTopUp;
import com.pririvan.micah.webSocket.AudioStreamCallback;
import com.pririvan.micah.webSocket.AudioWebSocketClient;
import com.pririvan.micah.webSocket.WebSocketOpenListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.*;

/** Each group of the backend's endpoints, through the app's own request code, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class EndpointJobsTest {

    /**
     * Runs before every test, so each one begins as a new install.
     */
    @Before
    public void newInstall() throws Exception {
        LaunchTest.clearSettings();
    }

    /**
     * Hands the condition to TestBackend.await; every test waits on its callbacks through it.
     */
    private static void await(BooleanSupplier done) {
        TestBackend.await(done::getAsBoolean);
    }

    /** What a post answers: the parsed result on success, the HttpException on failure. */
    private static <T> Object post(String url, Object params, Class<T> type) throws InterruptedException {
        // Set once by whichever callback fires; await watches it for non-null.
        AtomicReference<Object> r = new AtomicReference<>();
        // A String result needs HttpStringCallBack, and any other type gets a typed HttpVoCallBack
        // built from the class.
        HttpUtils.post().url(url).params(params).enqueue(type == String.class ? new HttpStringCallBack() {
            // A null body becomes the empty string, so the reference still turns non-null and the
            // wait ends.
            @Override public void onSuccess(String body) { r.set(body == null ? "" : body); }
            @Override public void onFailure(HttpException e) { r.set(e); }
        } : new HttpVoCallBack<T>(type) {
            @Override public void onSuccess(T vo) { r.set(vo); }
            @Override public void onFailure(HttpException e) { r.set(e); }
        });
        await(() -> r.get() != null);
        return r.get();
    }

    /** Signs in as WXEntryActivity does, with a code of the WeChat stand-in's form. */
    private static Object signIn(String code) throws InterruptedException {
        Object r = post("https://api.example/biz/user/login", new LoginRequestVo(code, "wx"), LoginVO.class);
        // Only a success is stored, so a failed sign-in leaves SettingConfig as it was.
        if (r instanceof LoginVO) SettingConfig.instance().setLoginVO((LoginVO) r);
        return r;
    }

    private static void newUser() throws InterruptedException {
        // nanoTime makes each code unique, since a code signs in only once, as the first test
        // checks.
        assertTrue(signIn("oTest" + System.nanoTime() + ".c") instanceof LoginVO);
    }

    @Test
    public void aWeChatCodeSignsInOnceAndOnlyItsTokenOpensTheAccount() throws Exception {
        // A fresh code, so no earlier sign-in has used it.
        String code = "oTest" + System.nanoTime() + ".c";
        LoginVO vo = (LoginVO) signIn(code);
        assertFalse(vo.getUId().isEmpty() || vo.getUserToken().isEmpty());
        // Signing in again with the same code must fail.
        assertTrue(signIn(code) instanceof HttpException);
        assertTrue(post("https://backend.example/biz/user/getBalance", new BaseAccountRequestVo(), MyBalanceVO.class) instanceof MyBalanceVO);
        // Replacing only the stored token makes the same balance call fail, so that call depends
        // on the token SettingConfig holds.
        SettingConfig.instance().setUserToken("forged");
        assertTrue(post("https://backend.example/biz/user/getBalance", new BaseAccountRequestVo(), MyBalanceVO.class) instanceof HttpException);
    }

    @Test
    public void aNewAccountHasNoBalanceNoVipItsOrderStaysUnpaidAndNoCouponIsValid() throws Exception {
        newUser();
        AtomicReference<MyBalanceVO> balance = new AtomicReference<>();
        HttpUtils.getBalance(new HttpVoCallBack<MyBalanceVO>(MyBalanceVO.class) {
            @Override public void onSuccess(MyBalanceVO vo) { balance.set(vo); }
        });
        await(() -> balance.get() != null);
        // Parsed as a BigDecimal, so any zero form of the balance string passes the signum check.
        assertEquals(0, new java.math.BigDecimal(balance.get().getBalance()).signum());
        // checkVip's outcome is read back from SettingConfig, so only onFinish is needed to know
        // the call is over.
        boolean[] vipDone = {false};
        HttpUtils.checkVip(new HttpVoCallBack<com.pririvan.micah.vo.VipInfo>(com.pririvan.micah.vo.VipInfo.class) {
            @Override public void onFinish() { vipDone[0] = true; }
        });
        await(() -> vipDone[0]);
        assertFalse(SettingConfig.instance().sIsVip());
        AtomicReference<String> plans = new AtomicReference<>();
        HttpUtils.vipProject(new HttpStringCallBack() { @Override public void onSuccess(String s) { plans.set(s); } });
        await(() -> plans.get() != null);
        assertTrue(plans.get().contains("price"));
        // Submitting a top-up must answer with an order id field. No payment follows, so the order
        // list below shows the order waiting and not paid.
        assertTrue(post("https://backend.example/biz/pay/QMFSubmitAction", new QmfTopUp("30", "vip30", "wx"), String.class).toString().contains("merOrderId"));
        String orders = (String) post("https://backend.example/biz/user/getUserOrderList", new BaseAccountRequestVo(), String.class);
        assertTrue(orders.contains("WAIT_BUYER_PAY") && !orders.contains("TRADE_SUCCESS"));
        // The coupon code is not valid for the new account, so the post yields an HttpException.
        assertTrue(post("https://api.example/biz/couponCode/recharge", new ExchangeCouponCodeRequestVo("VIP2024FREE"), String.class) instanceof HttpException);
    }

    /** MainActivity fetches the business list; each routed business reaches its view model. */
    private static void businessList() throws InterruptedException {
        newUser();
        // Setting up MainActivity starts the business-list fetch. The wait ends once TextToolVm's
        // business value is set.
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> App.instance.getVm(TextToolVm.class).getMoreAuthenticRnExpressionBusinessVo().getValue() != null);
    }

    @Test
    public void theBusinessListReachesTheToolsItRoutes() throws Exception {
        businessList();
        // The same list also fills OcrVm, so the routing reaches more than one view model.
        List<BusinessVO> all = App.instance.getVm(OcrVm.class).getBusinessVos().getValue();
        assertTrue(all.stream().anyMatch(b -> b.getDes().getService_name().equals("Composition Evaluation")));
        assertNotNull(App.instance.getVm(OcrVm.class).getShortEssayEvaluationBusinessVo().getValue());
    }

    @Test
    public void theKeysOpenTheUsageCountersOfANewAccountAtZero() throws Exception {
        newUser();
        AtomicReference<HttpDbResponseVO> usage = new AtomicReference<>();
        // HttpDbUtils is a Kotlin object, hence INSTANCE and a lambda returning Unit. The ok flag
        // is ignored and only the vo is kept.
        HttpDbUtils.INSTANCE.get((vo, ok) -> { usage.set(vo); return kotlin.Unit.INSTANCE; });
        await(() -> usage.get() != null);
        // After the usage call, CommonConfig must hold a key.
        assertFalse(CommonConfig.instance().getKeyAlterv9beta().isEmpty());
        // The counters belong to the signed-in account: their user name equals the account id, and
        // a new account has 0 free VIP uses left.
        assertEquals(SettingConfig.instance().getAccountId(), usage.get().getResult().getUser_name());
        assertEquals(0, (int) usage.get().getResult().getVip_free_counts_remain());
    }

    @Test
    public void anUploadedObjectDownloadsWithTheSameBytes() throws Exception {
        newUser();
        File src = File.createTempFile("oss", ".bin"), dst = new File(src.getPath() + ".back");
        // 70,000 bytes drawn from seed 7 give the same content on every run.
        byte[] bytes = new byte[70_000];
        new java.util.Random(7).nextBytes(bytes);
        Files.write(src.toPath(), bytes);
        // A unique key, so runs never share one object.
        String key = "test/roundtrip-" + System.nanoTime() + ".bin";
        AtomicReference<String> up = new AtomicReference<>(), down = new AtomicReference<>();
        // Failure is recorded as text, so await ends either way and the message shows in the
        // assertion.
        AliOssUtils.INSTANCE.uploadFile(false, false, src.getPath(), key, new AliOssListener() {
            @Override public void onSuccess(String url) { up.set("ok"); }
            @Override public void onFailed(String errMsg) { up.set("failed " + errMsg); }
        }, "micah-service");
        await(() -> up.get() != null);
        assertEquals("ok", up.get());
        // Downloads to a separate file, so the comparison reads what came back rather than the
        // source.
        AliOssUtils.INSTANCE.downloadFile(key, dst.getPath(), new OSSCompletedCallback<ResumableDownloadRequest, ResumableDownloadResult>() {
            @Override public void onSuccess(ResumableDownloadRequest q, ResumableDownloadResult r) { down.set("ok"); }
            @Override public void onFailure(ResumableDownloadRequest q, ClientException c, ServiceException s) { down.set("failed " + c + s); }
        });
        await(() -> down.get() != null);
        assertEquals("ok", down.get());
        // Byte-for-byte equality proves the round trip.
        assertArrayEquals(bytes, Files.readAllBytes(dst.toPath()));
    }

    @Test
    public void anAiRequestIsAcknowledgedAndItsAnswerIsComputedFromTheText() throws Exception {
        businessList();
        // The request id joins the business id, the tool name and a nanoTime suffix, so each run
        // asks under a new id.
        String id = App.instance.getVm(TextToolVm.class).getMoreAuthenticRnExpressionBusinessVo().getValue().getBusinessId()
                + "_moreAuthenticEnExpression/" + System.nanoTime();
        // The check only needs the answer to mention school, a word taken from the sentence sent.
        String answer = answered(id, cb -> HttpUtils.moreAuthenticEnExpression(id, "She go to school every days.", cb));
        assertTrue(answer, answer.contains("school"));
    }

    /** An AI request is acknowledged at once; its answer is then fetched as the IM catch-up does. */
    private String answered(String id, java.util.function.Consumer<HttpStringCallBack> ask) throws Exception {
        AtomicReference<Object> ack = new AtomicReference<>();
        // The ack must be a string; an HttpException here fails the test with its text as the
        // message.
        ask.accept(new HttpStringCallBack() {
            @Override public void onSuccess(String body) { ack.set(body == null ? "" : body); }
            @Override public void onFailure(HttpException e) { ack.set(e); }
        });
        await(() -> ack.get() != null);
        assertTrue(String.valueOf(ack.get()), ack.get() instanceof String);
        AtomicReference<String> answer = new AtomicReference<>();
        // At most 20 polls, with a 500 ms pause after each non-string reply, so the wait is about
        // 10 s plus request time. If no answer arrives, null is returned.
        for (int i = 0; i < 20 && answer.get() == null; i++) {
            // Fetches the answer by the same id the request used.
            Object r = post(Constants.GET_CACHE_MESSAGE, new GetCacheMessage(id), String.class);
            if (r instanceof String) answer.set((String) r); else Thread.sleep(500);
        }
        return answer.get();
    }

    /** Asking about a photo (B24): the word the question names comes back with its box and point, which the seek screen draws. */
    @Test
    public void aQuestionAboutAPhotoFindsTheNamedWordWithItsBox() throws Exception {
        businessList();
        File png = File.createTempFile("seek", ".png");
        // An 800 by 600 white image with two lines of bold 72-point black text, RED APPLE above
        // BLUE CUP, gives the question one named word to find.
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(800, 600, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, 800, 600);
        g.setColor(java.awt.Color.BLACK);
        g.setFont(new java.awt.Font("DejaVu Sans", java.awt.Font.BOLD, 72));
        g.drawString("RED APPLE", 36, 200);
        g.drawString("BLUE CUP", 36, 400);
        javax.imageio.ImageIO.write(img, "png", png);
        AtomicReference<String> url = new AtomicReference<>();
        // A failure stores an empty url only so that the wait ends.
        AliOssUtils.INSTANCE.uploadFile(false, false, png.getPath(), "tmp1_detect_" + System.nanoTime() + ".png", new AliOssListener() {
            @Override public void onSuccess(String u) { url.set(u); }
            @Override public void onFailed(String errMsg) { url.set(""); }
        }, "aice-share");
        await(() -> url.get() != null);
        BusinessVO seek = App.instance.getVm(ImageVm.class).getSeekBusinessVO().getValue();
        // The same id pattern as the text tools, with the seek tool's name.
        String id = seek.getBusinessId() + "_imageToSeek/" + System.nanoTime();
        String answer = answered(id, cb -> HttpUtils.postGoogleFileOrImgAi(seek, id, null, "{\"request\":\"Where is the apple?\"}", url.get(), "image", null, cb));
        // The answer is a JSON envelope whose first candidate's first content part holds text that
        // is itself JSON.
        String text = JSON.parseObject(answer).getJSONArray("candidates").getJSONObject(0).getJSONObject("content")
                .getJSONArray("parts").getJSONObject(0).getString("text");
        // The first item must be APPLE, with a four-number box and a two-number point.
        ImageToSeekResponseVO.ItemsDTO item = JSON.parseObject(text, ImageToSeekResponseVO.class).getItems().get(0);
        assertEquals("APPLE", item.getItem_name());
        assertEquals(4, item.getBox_2d().size());
        assertEquals(2, item.getPoint().size());
    }

    /** The TTS socket (menu master's speak button): the text is spoken, streamed back and kept as an mp3. */
    @Test
    public void theTtsSocketSpeaksTheTextIntoAnMp3() throws Exception {
        newUser();
        AtomicReference<String> r = new AtomicReference<>();
        // The text is sent only from open, once the socket is up.
        new AudioWebSocketClient().connect(new WebSocketOpenListener() {
            @Override public void open(AudioWebSocketClient c) {
                c.sendText("tts" + System.nanoTime(), "Two coffees and a cheese sandwich, please.", new AudioStreamCallback() {
                    @Override public void onStart(String id) { }
                    // onResult hands back the saved file's path. onError and onFailure store a
                    // marker instead, so the wait still ends.
                    @Override public void onResult(String path, String id) { r.set(path); }
                    @Override public void onAllStreamsDataDone() { }
                    @Override public void onError(String status, String id) { r.set("error " + status); }
                });
            }
            @Override public void onClosed(AudioWebSocketClient c, int code, String reason) { }
            @Override public void onFailure(AudioWebSocketClient c, Throwable t) { r.set("failure " + t); }
        });
        await(() -> r.get() != null);
        // The path must end in .mp3 and the file must exceed 5000 bytes, so an empty or tiny file
        // fails.
        assertTrue(r.get(), r.get().endsWith(".mp3") && new File(r.get()).length() > 5000);
    }

    /** The TTS socket's key can't be fetched (the session is no longer accepted): the caller hears the failure. */
    @Test
    public void aKeyThatCantBeFetchedFailsTheTtsConnect() throws Exception {
        // There is no newUser here, so the connect runs right after the settings are cleared in
        // setup.
        AtomicReference<String> r = new AtomicReference<>();
        new AudioWebSocketClient().connect(new WebSocketOpenListener() {
            // open and onClosed also set a value, so the test fails rather than hangs if the
            // connect does not fail.
            @Override public void open(AudioWebSocketClient c) { r.set("open"); }
            @Override public void onClosed(AudioWebSocketClient c, int code, String reason) { r.set("closed"); }
            @Override public void onFailure(AudioWebSocketClient c, Throwable t) { r.set("failure " + t.getMessage()); }
        });
        await(() -> r.get() != null);
        // Only onFailure produces a value starting with failure.
        assertTrue(r.get(), r.get().startsWith("failure"));
    }
}
