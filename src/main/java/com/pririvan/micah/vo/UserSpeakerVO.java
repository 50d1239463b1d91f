package com.pririvan.micah.vo;

import lombok.Getter;
import lombok.Setter;

/**
 * A quotation and its author.
 */
@Getter
@Setter
public class UserSpeakerVO {
    private String sentence;
    private String name;
}
