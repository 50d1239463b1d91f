/*
 * Holds the top-up page's single result, a TopUpImResultVO, in one MutableLiveData.
 */
package com.pririvan.micah.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.pririvan.micah.vo.TopUpImResultVO;

import org.jetbrains.annotations.NotNull;

/**
 * 充值页vm
 */
public final class TopUpVm extends ViewModel {
    /**
     * 充值接口返回值
     */
    @NotNull
    private final MutableLiveData<TopUpImResultVO> aliTopUp = new MutableLiveData<>(null);


    /**
     * 获取充值接口返回值
     */
    @NotNull
    public final MutableLiveData<TopUpImResultVO> getAliTopUp() {
        // Starts at null, so an observer that attaches early first receives null.
        return aliTopUp;
    }
}
