/*
 * Holds a video's listing fields as strings: age rating, categories, duration, name, series and
 * summary. Only the duration getter changes what it returns.
 */
package com.pririvan.micah.vo;

import android.text.TextUtils;

public class VideoListVO {

    private String ageRating;
    private String categories;
    private String duration;
    private String name;
    private String series;
    private String summary;

    public String getAgeRating() {
        return ageRating;
    }

    public String getCategories() {
        return categories;
    }

    public String getDuration() {
        // TextUtils.isEmpty is true for null and for a zero-length string, so both give "". A
        // duration of "12:30" is returned unchanged, while the other getters can still return
        // null.
        if (TextUtils.isEmpty(duration)) return "";
        return duration;
    }

    public String getName() {
        return name;
    }

    public String getSeries() {
        return series;
    }

    public String getSummary() {
        return summary;
    }

    public void setAgeRating(String ageRating) {
        this.ageRating = ageRating;
    }

    public void setCategories(String categories) {
        this.categories = categories;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
