package com.pririvan.micah.listener;

/**
 * 是否有 选中的 项，
 * true 为 有选中的
 */
public interface MeunMasterCheckedChangeListener {
    void hasChecked(boolean hasChecked);
}
