/*
 * On success, stores the compressed image path in the dictation view model and asks the shared
 * Microsoft OCR analyze handle to process the transcription id. Failure toasts the message and
 * closes the wait dialog.
 */
package com.pririvan.micah.utils

import com.pririvan.micah.App
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.handle.MicrosoftOCRAnalyzeHandle
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.vm.DictationVm
import com.kongzue.dialogx.dialogs.WaitDialog

class MicrosoftOcrHttpCallback(private val compressPath: String?, private val dbId: String, private val audioTranscriptionsId: String) : HttpStringCallBack() {
    override fun onFailure(e: HttpException?) {
        shortToast(e?.message)
        WaitDialog.dismiss()
    }

    override fun onSuccess(data: String?) {
        App.getInstance().getVm(DictationVm::class.java).compressPath.value = compressPath
        // The handle is created once and kept in OcrUtils, so a later callback reuses it with the
        // first dbId rather than its own.
        if (OcrUtils.microsoftOCRAnalyzeHandle == null) {
            OcrUtils.microsoftOCRAnalyzeHandle = MicrosoftOCRAnalyzeHandle(dbId)
        }
        OcrUtils.microsoftOCRAnalyzeHandle?.sendMicrosoftOcrIdMsg(audioTranscriptionsId)
    }
}
