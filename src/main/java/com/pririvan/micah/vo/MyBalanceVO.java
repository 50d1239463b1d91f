/*
 * Holds the balance as a String, with a Lombok getter and setter.
 */
package com.pririvan.micah.vo;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class MyBalanceVO {
    private String balance;
}
