package com.pririvan.micah.vo;

import lombok.Getter;
import lombok.Setter;

/**
 * The address of the page share/genHtml made.
 */
@Getter
@Setter
public class ShareResponseVO {
    private String shareUrl;
}
