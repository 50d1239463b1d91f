package com.pririvan.micah.vo;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * One Claude history turn: role "user" or "assistant" and its content blocks.
 */
@Getter
@Setter
public class CluadeHistoryVO {
    private String role;
    private List<ContentDTO> content;

    @Getter
    @Setter
    public static class ContentDTO {
        private String type;
        private String text;
    }
}
