/*
 * A Lombok bean pairing an integer seq with its content text.
 */
package com.pririvan.micah.vo;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class DebugDescVo {
    private int seq;
    private String content;
}
