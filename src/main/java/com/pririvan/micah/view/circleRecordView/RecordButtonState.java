/*
 * Defines the three stages of a record button and exposes them as a Kotlin EnumEntries list.
 */
package com.pririvan.micah.view.circleRecordView;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public  enum RecordButtonState {
    IDLE, RECORDING, FINISHED;
    @NotNull
    public static EnumEntries<RecordButtonState> getEntries() {
        return ENTRIES;
    }
    /**
     * Built once at class load, so each getEntries call returns this same list.
     */
    private static final EnumEntries<RecordButtonState> ENTRIES = EnumEntriesKt.enumEntries(values());
}
