package com.pririvan.micah.vo;

import lombok.Getter;
import lombok.Setter;

/**
 * The present time sent after a request body, e.g. "2024-03-01T08:00:00+08:00".
 */
@Getter
@Setter
public class OcrTimeVo {
    private String current_time;
}
