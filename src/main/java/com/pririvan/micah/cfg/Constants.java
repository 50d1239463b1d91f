package com.pririvan.micah.cfg;

public final class Constants {
    public static final class HttpConstant {
        /**
         * The word-sound url a lookup gives back when it found no sound.
         */
        public static final String EMPTY_URL = "";
    }
}
