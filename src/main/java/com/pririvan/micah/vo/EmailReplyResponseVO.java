package com.pririvan.micah.vo;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * The generated email reply; Serializable so it can travel in an Intent extra.
 */
@Getter
@Setter
public class EmailReplyResponseVO implements Serializable {
    private String responses;
}
