package com.pririvan.micah.vo;

import lombok.Getter;
import lombok.Setter;

/**
 * A file uploaded to Gemini: usable while state is "ACTIVE" and expirationTime (ISO offset time)
 * has not passed.
 */
@Getter
@Setter
public class GeminiFileResponseVO {
    private String uri;
    private String mimeType;
    private String state;
    private String expirationTime;
}
