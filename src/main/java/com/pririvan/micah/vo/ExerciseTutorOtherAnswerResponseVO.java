/*
 * Holds a reply to an exercise question as three plain strings, response, response_lan and
 * lan_in_question, with no checks or derived values, so each stays null until set.
 */
package com.pririvan.micah.vo;

public class ExerciseTutorOtherAnswerResponseVO {

    private String response;
    private String response_lan;
    private String lan_in_question;

    public String getLan_in_question() {
        return lan_in_question;
    }

    public String getResponse() {
        return response;
    }

    public String getResponse_lan() {
        return response_lan;
    }

    public void setLan_in_question(String lan_in_question) {
        this.lan_in_question = lan_in_question;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public void setResponse_lan(String response_lan) {
        this.response_lan = response_lan;
    }
}
