package com.pririvan.micah.vo;

import lombok.Getter;
import lombok.Setter;

/**
 * Single-field body; the JSON key is text_content as written.
 */
@Getter
@Setter
public class TextContentRequestVO {
    private String text_content;
}
