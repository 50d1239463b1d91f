/*
 * Carries one study book's id, content and thumbnail URLs, display name and default marker, all as
 * strings set and read through accessors.
 */
package com.pririvan.micah.vo;

public class StudyBooksReponseVO {

    private String id;
    private String content_url;
    private String thumbnail_url;
    private String display_name;
    private String isDefault;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setContent_url(String content_url) {
        this.content_url = content_url;
    }

    public String getContent_url() {
        return content_url;
    }

    public void setThumbnail_url(String thumbnail_url) {
        this.thumbnail_url = thumbnail_url;
    }

    public String getThumbnail_url() {
        return thumbnail_url;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public String getDisplay_name() {
        return display_name;
    }

    /**
     * isDefault is a String, so callers compare its text instead of testing a flag; its setter and
     * getter are named setDefault and isDefault rather than after the field.
     */
    public void setDefault(String zDefault) {
        isDefault = zDefault;
    }

    public String isDefault() {
        return isDefault;
    }
}
