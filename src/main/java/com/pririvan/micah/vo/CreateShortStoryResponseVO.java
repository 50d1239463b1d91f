/*
 * Holds one generated story text; the JSONField name keeps the JSON key english_story while the
 * Java property is englishStory.
 */
package com.pririvan.micah.vo;

import com.alibaba.fastjson.annotation.JSONField;

public class CreateShortStoryResponseVO {

    @JSONField(name = "english_story")
    private String englishStory;


    public String getEnglishStory() {
        return englishStory;
    }

    public void setEnglishStory(String englishStory) {
        this.englishStory = englishStory;
    }

    @Override
    public String toString() {
        return "CreateShortStoryResponseVO{" +
                "englishStory='" + englishStory + '}';
    }


}
