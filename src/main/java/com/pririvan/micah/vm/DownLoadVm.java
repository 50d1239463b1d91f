/*
 * Exposes download and unzip progress as LiveData. Each value is read once from SettingConfig when
 * this ViewModel is constructed, so an observer gets the saved progress as soon as it attaches.
 */
package com.pririvan.micah.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.pririvan.micah.cfg.SettingConfig;

import org.jetbrains.annotations.NotNull;

/**
 * 下载vm
 */
public final class DownLoadVm extends ViewModel {
    /**
     * Built with an initial value, so the first emission is the stored progress and not an empty
     * holder.
     */
    @NotNull
    private final MutableLiveData<Integer> downloadProgress = new MutableLiveData<>(SettingConfig.instance().getDownLoadPro());

    @NotNull
    private final MutableLiveData<Integer> unzipProgress = new MutableLiveData<>(SettingConfig.instance().getUnZipro());

    @NotNull
    public final MutableLiveData<Integer> getDownloadProgress() {
        return downloadProgress;
    }

    @NotNull
    public final MutableLiveData<Integer> getUnzipProgress() {
        return unzipProgress;
    }
}
