/*
 * Holds one story_topic string behind Lombok-generated getStory_topic and setStory_topic.
 */
package com.pririvan.micah.vo;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class StoryTopicVO {
    private String story_topic;
}
