package com.pririvan.micah.vo;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * The text rewritten to read as human-written; Serializable so it can travel in an Intent extra.
 */
@Getter
@Setter
public class RemoveAiTranceResponseVO implements Serializable {
    private ResultDTO result;

    @Getter
    @Setter
    public static class ResultDTO implements Serializable {
        private String human_written;
    }
}
