/*
 * Request body carrying the text of one incoming email, null until set.
 */
package com.pririvan.micah.vo;

public class EmailReplyRequestVO {

    private String incoming_email;

    public String getIncoming_email() {
        return incoming_email;
    }

    public void setIncoming_email(String incoming_email) {
        this.incoming_email = incoming_email;
    }
}
