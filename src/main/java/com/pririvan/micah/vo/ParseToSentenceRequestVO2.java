package com.pririvan.micah.vo;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * The speaking styles the chosen voice offers.
 */
@Getter
@Setter
public class ParseToSentenceRequestVO2 {
    private List<String> options;
}
