/*
 * Adapts Luban compression callbacks for image selection. Success hands the picture selector's
 * callback the source path and the compressed file's absolute path, while an error hands it the
 * source path with null. Without a callback the events are only logged.
 */
package com.pririvan.micah.utils

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener

import java.io.File

import top.zibin.luban.OnNewCompressListener

class SelectImgCompressListener(private val call: OnKeyValueResultCallbackListener?) : OnNewCompressListener {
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
