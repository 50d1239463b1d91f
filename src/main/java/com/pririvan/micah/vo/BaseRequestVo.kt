/*
 * Supplies fixed version, distribution and platform defaults to every request; since it is a plain
 * class, these fields stay out of subclasses' generated equals and toString.
 */
package com.pririvan.micah.vo

open class BaseRequestVo(val ver: String = "1.4.7", val distribution: String = "tencent", val platform: String = "android") {
}
