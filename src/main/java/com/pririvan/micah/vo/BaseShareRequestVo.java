package com.pririvan.micah.vo;

import lombok.Getter;
import lombok.Setter;

/**
 * Base of the share bodies sent to share/genHtml; model names the page template, e.g.
 * "short_essay".
 */
@Getter
@Setter
public class BaseShareRequestVo {
    private String model;
}
