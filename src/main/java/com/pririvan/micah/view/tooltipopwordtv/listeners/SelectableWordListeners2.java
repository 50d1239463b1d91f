/*
 * Variant callback that passes plain strings (word, phonetic, a nullable translation) plus the
 * start and end indices.
 */
package com.pririvan.micah.view.tooltipopwordtv.listeners;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 单词选中监听
 */
public interface SelectableWordListeners2 {
    void onWordSelected(@NotNull String word,@NotNull String phonetic, @Nullable String translation, int startIndex,int endIndex);
}
