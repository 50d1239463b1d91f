/*
 * Reports each Luban compression result to the picture selector's key-value callback under the
 * source path. Success sends the compressed file's absolute path and an error sends null. Start
 * and every outcome are logged, and without a callback logging is all that happens.
 */
package com.pririvan.micah.utils

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener

import java.io.File

import top.zibin.luban.OnNewCompressListener

class ScanImgCompressListener(private val call: OnKeyValueResultCallbackListener?) : OnNewCompressListener {
    override fun onError(source: String, e: Throwable) {
        LogUtil.d("CompressFileEngine onError: $e")
        if (call != null) {
            call.onCallback(source, null)
        }
    }

    override fun onStart() {
        LogUtil.d("CompressFileEngine onStart")
    }

    override fun onSuccess(source: String, compressFile: File) {
        LogUtil.d("CompressFileEngine onSuccess")
        if (call != null) {
            call.onCallback(source, compressFile.absolutePath)
        }
    }
}
