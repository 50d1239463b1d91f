/*
 * Holds one parsed video-search reply: seven text fields and a list of recommended video entries.
 * All values are filled through setters and read back unchanged, except the reason for no
 * recommendations, which is normalized to an empty string. The accessors keep the snake_case field
 * names, so a bean-style mapper such as fastjson sees property names like recommend_videos that
 * match the fields. Renaming a field or an accessor changes the key it maps to.
 */
package com.pririvan.micah.vo;

import android.text.TextUtils;

import java.util.List;

public class VideoSearchResponseVO {

    private String got_user_preferences;
    private String intent;
    private String main_lan_in_user_message;
    private String message_to_user;
    private String reason_of_no_recommend_videos;
    private String reasons_for_recommending_these_videos;
    private List<String> recommend_videos;
    private String user_preferences;

    public String getGot_user_preferences() {
        return got_user_preferences;
    }

    public String getIntent() {
        return intent;
    }

    public String getMain_lan_in_user_message() {
        return main_lan_in_user_message;
    }

    public String getMessage_to_user() {
        return message_to_user;
    }

    public String getReason_of_no_recommend_videos() {
        // TextUtils.isEmpty is true for both null and a zero-length string, so either case yields
        // "". Callers can display or concatenate the result without a null check, unlike every
        // other getter here, which returns null when its field is unset.
        if (TextUtils.isEmpty(reason_of_no_recommend_videos)) {
            return "";
        }
        return reason_of_no_recommend_videos;
    }

    public String getReasons_for_recommending_these_videos() {
        return reasons_for_recommending_these_videos;
    }

    public List<String> getRecommend_videos() {
        return recommend_videos;
    }

    public String getUser_preferences() {
        return user_preferences;
    }

    public void setGot_user_preferences(String got_user_preferences) {
        this.got_user_preferences = got_user_preferences;
    }

    public void setIntent(String intent) {
        this.intent = intent;
    }

    public void setMain_lan_in_user_message(String main_lan_in_user_message) {
        this.main_lan_in_user_message = main_lan_in_user_message;
    }

    public void setMessage_to_user(String message_to_user) {
        this.message_to_user = message_to_user;
    }

    public void setReason_of_no_recommend_videos(String reason_of_no_recommend_videos) {
        this.reason_of_no_recommend_videos = reason_of_no_recommend_videos;
    }

    public void setReasons_for_recommending_these_videos(String reasons_for_recommending_these_videos) {
        this.reasons_for_recommending_these_videos = reasons_for_recommending_these_videos;
    }

    public void setRecommend_videos(List<String> recommend_videos) {
        this.recommend_videos = recommend_videos;
    }

    public void setUser_preferences(String user_preferences) {
        this.user_preferences = user_preferences;
    }
}
