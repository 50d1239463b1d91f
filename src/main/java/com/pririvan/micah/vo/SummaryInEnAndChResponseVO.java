package com.pririvan.micah.vo;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * The summary as one or two items, each holding english and chinese text.
 */
@Getter
@Setter
public class SummaryInEnAndChResponseVO {
    private List<SummaryDTO> summary;

    @Getter
    @Setter
    public static class SummaryDTO {
        private String english;
        private String chinese;
    }
}
