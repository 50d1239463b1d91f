/*
 * When its HTTP string request fails, dismisses the reader activity's loading indicator and toasts
 * the exception message.
 */
package com.pririvan.micah.ui.business.immersive_reader

import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack

class OnTextSendCallback(private val activity: ImmersiveReaderActivity) : HttpStringCallBack() {

	override fun onFailure(e: HttpException?) {
		activity.dissLoading()
		shortToast(e?.message)
	}

}
