/*
 * Holds app-wide settings in the common_config preferences file through one shared instance. These
 * are usage counters that are read, raised by one and reset to zero, stored key strings, a proxy
 * value, guide and first-login flags, and Oaid status flags kept as the strings y and n.
 * setOaidNewUser turns on the new-user flag and five need flags, and separate setters record each
 * event. An isUpOaid method is true only when the new-user, need and event flags are all y.
 * clearOaidNewUser turns the new-user and need flags back to n.
 */
package com.pririvan.micah.cfg;

import android.text.TextUtils;

public class CommonConfig extends BaseConfig {

    private static final String PREF_NAME = "common_config";

    /**
     * Created on the first instance() call and returned by every later call.
     */
    private static CommonConfig sInstance;

    private CommonConfig() {
        super(PREF_NAME);
    }

    public static CommonConfig instance() {
        if (sInstance == null) {
            sInstance = new CommonConfig();
        }

        return sInstance;
    }

    /**
     * Reads the current count, with 0 when unset, and stores it plus one, so an unset counter
     * becomes 1 and 3 becomes 4. The other add methods follow the same read-then-write pattern
     * with their own keys.
     */
    public void addExerciseExplanationAnswerCount() {
        setInt("key_exercise_explanation_answer", getExerciseExplanationAnswerCount() + 1);
    }

    public void addGrammarDetectionClickCount() {
        setInt("key_click_grammar_detection_count", getGrammarDetectionClickCount() + 1);
    }

    public void addImmersiveReaderClickCount() {
        setInt("key_immersive_reader_click_count", getImmersiveReaderClickCount() + 1);
    }

    public void addImmersiveReaderRequestCount() {
        setInt("key_immersive_reader_request_count", getImmersiveReaderRequestCount() + 1);
    }

    public void addShortEssayGuideCount() {
        setInt("key_short_essay_guide_count", getShortEssayGuideCount() + 1);
    }

    public void addStudyPlanCount() {
        setInt("key_study_plan_count", getStudyPlanCount() + 1);
    }

    public void addWatchCount() {
        setInt("key_watch_video", getWatchCount() + 1);
    }

    public void addWhatIsCalledClickCount() {
        setInt("key_what_is_called", getWhatIsCalledClickCount() + 1);
    }

    /**
     * Removes every key in common_config, so each getter falls back to its default, such as true
     * for isFirstLogin and getShowGuide. Unlike the setters, this call has no exception handling,
     * so a failure reaches the caller.
     */
    public void clear() {
        getEditor().clear().commit();
    }

    public void clearImmersiveReaderClickCount() {
        setInt("key_immersive_reader_click_count", 0);
    }

    public void clearImmersiveReaderRequestCount() {
        setInt("key_immersive_reader_request_count", 0);
    }

    public void clearOaidAccess() {
        // Setting a need flag to n makes the matching isUpOaid check false, whatever its event
        // flag holds.
        setString("key_oaid_need_access", "n");
    }

    public void clearOaidActivation() {
        setString("key_oaid_need_activation", "n");
    }

    // 清除新用户状态
    public void clearOaidNewUser() {
        // Also sets all five need flags to n, but leaves the event flags and the register time as
        // they were.
        setString("key_oaid_new_user", "n");
        clearOaidActivation();
        clearOaidRegister();
        clearOaidRetain();
        clearOaidAccess();
        clearOaidPay();
    }

    public void clearOaidPay() {
        setString("key_oaid_need_pay", "n");
    }

    public void clearOaidRegister() {
        setString("key_oaid_need_register", "n");
    }

    public void clearOaidRetain() {
        setString("key_oaid_need_retain", "n");
    }

    public void clearStudyPlanCount() {
        setInt("key_study_plan_count", 0);
    }

    public void clearWatchCount() {
        setInt("key_watch_video", 0);
    }

    public int getExerciseExplanationAnswerCount() {
        return getInt("key_exercise_explanation_answer", 0);
    }

    public int getGrammarDetectionClickCount() {
        return getInt("key_click_grammar_detection_count", 0);
    }

    /**
     * Returns an empty string when no proxy is stored.
     */
    public String getHttpProxy() {
        return getString("key_http_proxy", "");
    }

    public int getImmersiveReaderClickCount() {
        return getInt("key_immersive_reader_click_count", 0);
    }

    public int getImmersiveReaderRequestCount() {
        return getInt("key_immersive_reader_request_count", 0);
    }

    public String getKeyAlterv9beta() {
        // Each stored key string defaults to empty when unset, so an empty stored value and a
        // missing one read the same.
        return getString("key_alterv9beta", "");
    }

    public String getKeyAzureVoice() {
        return getString("key_azure_voice", "");
    }

    public String getKeyAzureVoiceSecret() {
        return getString("key_azure_voice_secret", "");
    }

    public String getKeyInternalEventReport() {
        return getString("internal_event_report_key", "");
    }

    public int getKeyMainShortEssayContentHeight() {
        // Defaults to 800 when nothing is stored; the setter never stores zero or a negative
        // height.
        return getInt("key_main_short_essay_content_height", 800);
    }

    public String getKeyStkouyu() {
        return getString("key_stkouyu", "");
    }

    public String getKeyStkouyuSecret() {
        return getString("key_stkouyu_secret", "");
    }

    public String getOaid() {
        return getString("key_oaid", "");
    }

    public long getOaidRegisterTime() {
        // With nothing stored, the default is the current time, so an unset value reads as now and
        // changes from call to call.
        return getLong("key_oaid_register_time", System.currentTimeMillis());
    }

    public int getShortEssayGuideCount() {
        return getInt("key_short_essay_guide_count", 0);
    }

    public boolean getShowGuide() {
        // Defaults to true until setShowGuide stores false; isFirstLogin and setFirstLogin work
        // the same way with their own key.
        return getBoolean("key_show_guide", true);
    }

    public int getStudyPlanCount() {
        return getInt("key_study_plan_count", 0);
    }

    public int getWatchCount() {
        return getInt("key_watch_video", 0);
    }

    public int getWhatIsCalledClickCount() {
        return getInt("key_what_is_called", 0);
    }

    public boolean isFirstLogin() {
        return getBoolean("key_first_login", true);
    }

    // 是否为新用户
    public boolean isOaidNewUser() {
        // Only the exact string y counts; an unset key reads as n, and any other stored value also
        // gives false.
        return TextUtils.equals(getString("key_oaid_new_user", "n"), "y");
    }

    public boolean isUpOaidAccess() {
        // Needs the new-user flag, the need flag and the value stored by setOaidAccess all to be
        // y. For example, after setOaidNewUser and setOaidAccess("y") this is true, and after
        // clearOaidAccess it is false again.
        return isOaidNewUser() &&
                needOaidAccess() &&
                TextUtils.equals(getString("key_oaid_access", "n"), "y");
    }

    public boolean isUpOaidActivation() {
        // Reads the need flag inline instead of through a needOaid helper; the check is the same
        // three-way test for y.
        return isOaidNewUser() &&
                TextUtils.equals(getString("key_oaid_need_activation", "n"), "y") &&
                TextUtils.equals(getString("key_oaid_activation", "n"), "y");
    }

    public boolean isUpOaidPay() {
        return isOaidNewUser() &&
                needOaidPay() &&
                TextUtils.equals(getString("key_oaid_pay", "n"), "y");
    }

    public boolean isUpOaidRegister() {
        return isOaidNewUser() &&
                TextUtils.equals(getString("key_oaid_need_register", "n"), "y") &&
                TextUtils.equals(getString("key_oaid_register", "n"), "y");
    }

    public boolean isUpOaidRetain() {
        return isOaidNewUser() &&
                needOaidRetain() &&
                TextUtils.equals(getString("key_oaid_retain", "n"), "y");
    }

    public boolean needOaidAccess() {
        return TextUtils.equals(getString("key_oaid_need_access", "n"), "y");
    }

    public boolean needOaidPay() {
        return TextUtils.equals(getString("key_oaid_need_pay", "n"), "y");
    }

    public boolean needOaidRetain() {
        return TextUtils.equals(getString("key_oaid_need_retain", "n"), "y");
    }

    public void resetExerciseExplanationAnswerCount() {
        setInt("key_exercise_explanation_answer", 0);
    }

    public void resetGrammarDetectionClickCount() {
        setInt("key_click_grammar_detection_count", 0);
    }

    public void resetShortEssayGuideCount() {
        setInt("key_short_essay_guide_count", 0);
    }

    public void resetWhatIsCalledClickCount() {
        setInt("key_what_is_called", 0);
    }

    public void setExerciseExplanationAnswerCount(int count) {
        setInt("key_exercise_explanation_answer", count);
    }

    public void setFirstLogin() {
        setBoolean("key_first_login", false);
    }

    public void setHttpProxy(String key_azure_voice) {
        // Stores the argument as given under key_http_proxy. A null argument removes the key, so
        // getHttpProxy then returns an empty string.
        setString("key_http_proxy", key_azure_voice);
    }

    public void setKeyAlterv9beta(String alterv9beta) {
        setString("key_alterv9beta", alterv9beta);
    }

    public void setKeyAzureVoice(String key_azure_voice) {
        setString("key_azure_voice", key_azure_voice);
    }

    public void setKeyAzureVoiceSecret(String key_azure_voice_secret) {
        setString("key_azure_voice_secret", key_azure_voice_secret);
    }

    public void setKeyInternalEventReport(String internalEventReport) {
        setString("internal_event_report_key", internalEventReport);
    }

    public void setKeyMainShortEssayContentHeight(int height) {
        // Zero and negative heights are ignored and keep the earlier value or the default 800. For
        // example, setting -1 after 600 leaves 600.
        if (height > 0) {
            setInt("key_main_short_essay_content_height", height);
        }
    }

    public void setKeyStkouyu(String key_stkouyu) {
        setString("key_stkouyu", key_stkouyu);
    }

    public void setKeyStkouyuSecret(String key_azure_voice_secret) {
        setString("key_stkouyu_secret", key_azure_voice_secret);
    }

    public void setOaid(String oaid) {
        setString("key_oaid", oaid);
    }

    public void setOaidAccess(String access) {
        // Only the value y counts as recorded for isUpOaidAccess; any other string, such as n,
        // leaves it false.
        setString("key_oaid_access", access);
    }

    public void setOaidActivation(String activation) {
        setString("key_oaid_activation", activation);
    }

    // 设置新用户状态
    public void setOaidNewUser() {
        // Marks the user new and sets all five need flags to y. The event flags are not touched,
        // so any event already stored as y counts as soon as this runs.
        setString("key_oaid_new_user", "y");
        setString("key_oaid_need_register", "y");
        setString("key_oaid_need_activation", "y");
        setString("key_oaid_need_retain", "y");
        setString("key_oaid_need_access", "y");
        setString("key_oaid_need_pay", "y");
    }

    public void setOaidPay(String pay) {
        setString("key_oaid_pay", pay);
    }

    public void setOaidRegister(String register) {
        setString("key_oaid_register", register);
    }

    public void setOaidRegisterTime() {
        // Stores the current wall-clock time in milliseconds; until this runs, getOaidRegisterTime
        // returns the time of each call.
        setLong("key_oaid_register_time", System.currentTimeMillis());
    }

    public void setOaidRetain(String retain) {
        setString("key_oaid_retain", retain);
    }

    public void setShortEssayGuideCount(int count) {
        setInt("key_short_essay_guide_count", count);
    }

    public void setShowGuide() {
        // Stores false, so getShowGuide returns false from then on until clear removes the key.
        setBoolean("key_show_guide", false);
    }
}
