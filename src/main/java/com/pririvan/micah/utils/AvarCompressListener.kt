/*
 * Bridges Luban's compression events to the picture selector's key-value callback, keyed by the
 * source path. Success reports the compressed file's absolute path and an error reports null. With
 * a null callback the events are only logged.
 */
package com.pririvan.micah.utils

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener

import java.io.File

import top.zibin.luban.OnNewCompressListener

class AvarCompressListener(private val call: OnKeyValueResultCallbackListener?) : OnNewCompressListener {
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
