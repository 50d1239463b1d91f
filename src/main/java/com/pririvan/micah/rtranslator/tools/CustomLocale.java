package com.pririvan.micah.rtranslator.tools;

import androidx.annotation.NonNull;

import java.util.Locale;

/**
 * A language of the translator, made from a code like "en" or "zh-CN". A code that is no language
 * (the picker's special entries) stays as given, so getLanguage returns it unchanged. Two
 * CustomLocale are equal when their language is, whatever the region.
 */
public class CustomLocale {
    private final Locale locale;
    private final String language;

    public CustomLocale(String code) {
        String[] parts = code == null ? new String[]{""} : code.split("[-_]", 2);
        language = parts[0].toLowerCase(Locale.ROOT);
        locale = parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
    }

    public Locale getLocale() {
        return locale;
    }

    public String getLanguage() {
        return language;
    }

    public String getDisplayLanguage(Locale inLocale) {
        return capitalize(locale.getDisplayLanguage(inLocale), inLocale);
    }

    public String getDisplayName(Locale inLocale) {
        return capitalize(locale.getDisplayName(inLocale), inLocale);
    }

    private static String capitalize(String s, Locale inLocale) {
        return s.isEmpty() ? s : s.substring(0, 1).toUpperCase(inLocale) + s.substring(1);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CustomLocale && getLanguage().equals(((CustomLocale) o).getLanguage());
    }

    @Override
    public int hashCode() {
        return getLanguage().hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return locale.toString();
    }
}
