package com.pririvan.micah.vo;

import lombok.Getter;
import lombok.Setter;

/**
 * One OpenAI history turn: role "user" or "assistant" and its text.
 */
@Getter
@Setter
public class OpenAiHistoryVO {
    private String role;
    private String content;
}
