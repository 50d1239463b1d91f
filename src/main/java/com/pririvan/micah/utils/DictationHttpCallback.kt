/*
 * Failure shows the error message as a toast and closes the wait dialog. Success ignores the body
 * and posts the analyzing text to the dictation view model's showLoad.
 */
package com.pririvan.micah.utils

import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.vm.DictationVm
import com.kongzue.dialogx.dialogs.WaitDialog

class DictationHttpCallback() : HttpStringCallBack() {
    override fun onFailure(e: HttpException?) {
        shortToast(e?.message)
        WaitDialog.dismiss()
    }

    override fun onSuccess(data: String?) {
        App.getInstance().getVm(DictationVm::class.java).showLoad.postValue(App.getInstance().getString(R.string.picture_analyzeing))
    }
}
