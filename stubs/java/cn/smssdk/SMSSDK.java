// Stand-in for MobTech's SMSSDK, which can't be had here: it issues a six-digit code per phone number, "sends" it by
// printing the SMS to standard output (this machine's phone inbox), and checks a submitted code against the one
// issued. Results go to the registered handlers on a background thread, as the SDK does.
package cn.smssdk;

import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SMSSDK {
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;

    private static final List<EventHandler> HANDLERS = new CopyOnWriteArrayList<>();
    private static final Map<String, String> ISSUED = new ConcurrentHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    private SMSSDK() {
    }

    public static void registerEventHandler(EventHandler handler) {
        HANDLERS.add(handler);
        handler.onRegister();
    }

    public static void unregisterEventHandler(EventHandler handler) {
        if (HANDLERS.remove(handler)) handler.onUnregister();
    }

    public static void getVerificationCode(String tempCode, String country, String phone) {
        if (!com.mob.MobSDK.isGranted()) {
            fire(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR, error(602, "privacy policy not granted"));
            return;
        }
        if (phone == null || phone.isEmpty()) {
            fire(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR, error(603, "请填写正确的手机号码"));
            return;
        }
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        ISSUED.put(country + phone, code);
        System.out.println("[SMS to +" + country + " " + phone + "] 【MobTech】您的验证码是：" + code);
        fire(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, Boolean.FALSE);
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        String issued = ISSUED.get(country + phone);
        if (issued != null && issued.equals(code)) {
            ISSUED.remove(country + phone);
            fire(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, "{\"country\":\"" + country + "\",\"phone\":\"" + phone + "\"}");
        } else {
            fire(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, error(468, "需要校验的验证码错误"));
        }
    }

    private static Throwable error(int status, String detail) {
        return new Throwable("{\"status\":" + status + ",\"detail\":\"" + detail + "\"}");
    }

    private static void fire(int event, int result, Object data) {
        new Thread(() -> {
            for (EventHandler h : HANDLERS) h.afterEvent(event, result, data);
        }, "SMSSDK").start();
    }
}
