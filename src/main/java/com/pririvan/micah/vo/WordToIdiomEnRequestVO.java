/*
 * A request body carrying a list of words through Lombok accessors.
 */
package com.pririvan.micah.vo;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class WordToIdiomEnRequestVO {
    private List<String> words;
}
