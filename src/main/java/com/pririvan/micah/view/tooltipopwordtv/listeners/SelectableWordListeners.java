/*
 * Single callback that receives the TextView, the start and end indices of the selection, and a
 * WordInfoVO that may be null.
 */
package com.pririvan.micah.view.tooltipopwordtv.listeners;

import android.widget.TextView;

import com.pririvan.micah.vo.WordInfoVO;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 单词选中监听
 */
public interface SelectableWordListeners {
    void onWordSelected(@NotNull TextView wordTv, int startIndex,int endIndex, @Nullable WordInfoVO wordInfo);
}
