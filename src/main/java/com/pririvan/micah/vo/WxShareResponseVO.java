/*
 * Holds a user id plus a Params bean that groups a model string, a ShareVoiceScore2AppVO, a user
 * name and a list of ShareDictationItemVO items. Accessors only read or write fields, so unset
 * values stay null.
 */
package com.pririvan.micah.vo;

import java.util.ArrayList;

public class WxShareResponseVO {

    private Params params;
    private String uId;

    public Params getParams() {
        return params;
    }

    /**
     * getuId and setuId keep the lowercase u after get and set, matching the uId field name.
     */
    public String getuId() {
        return uId;
    }

    public void setParams(Params params) {
        this.params = params;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    public static class Params {
        private String model;
        private ShareVoiceScore2AppVO toAppData;
        private String userName;
        /**
         * Declared as ArrayList rather than List, so the setter accepts only ArrayList instances.
         */
        private ArrayList<ShareDictationItemVO> words_list;

        public String getModel() {
            return model;
        }

        public ShareVoiceScore2AppVO getToAppData() {
            return toAppData;
        }

        public String getUserName() {
            return userName;
        }

        public ArrayList<ShareDictationItemVO> getWords_list() {
            return words_list;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setToAppData(ShareVoiceScore2AppVO toAppData) {
            this.toAppData = toAppData;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setWords_list(ArrayList<ShareDictationItemVO> words_list) {
            this.words_list = words_list;
        }
    }
}
