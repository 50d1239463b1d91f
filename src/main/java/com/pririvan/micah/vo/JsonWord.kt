/*
 * Holds one word entry as plain data; every field is a required string except the last three,
 * which default to empty.
 */
package com.pririvan.micah.vo

data class JsonWord(
    val word: String,
    val chinese_meaning_primary_school: String,
    val chinese_meaning_middle_school: String,
    val parts: String,
    val ph_am: String,
    val ph_en: String,
    val tags: String,
    val exchange: String,
    val englishDefinition: String = "",
    val exampleSentence: String = "",
    val desc1: String = ""
)
