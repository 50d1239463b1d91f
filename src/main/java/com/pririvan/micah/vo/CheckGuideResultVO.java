package com.pririvan.micah.vo;

import lombok.Getter;
import lombok.Setter;

/**
 * Verdict of the composition prompt check: result "y" when the prompt is rich enough.
 */
@Getter
@Setter
public class CheckGuideResultVO {
    private String result;
}
