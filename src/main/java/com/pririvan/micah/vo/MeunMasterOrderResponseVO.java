package com.pririvan.micah.vo;

import lombok.Getter;
import lombok.Setter;

/**
 * The order sentence to read to the waiter, in target_language.
 */
@Getter
@Setter
public class MeunMasterOrderResponseVO {
    private String final_text;
    private String target_language;
}
