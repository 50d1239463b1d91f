/*
 * Holds two file references and a message as Strings, each null until set.
 */
package com.pririvan.micah.vo;

public class AlifileResponseVO {

    private String gfile;
    private String alifile;
    private String message;

    public String getGfile() {
        return gfile;
    }

    public String getAlifile() {
        return alifile;
    }

    public String getMessage() {
        return message;
    }

    public void setGfile(String gfile) {
        this.gfile = gfile;
    }

    public void setAlifile(String alifile) {
        this.alifile = alifile;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
