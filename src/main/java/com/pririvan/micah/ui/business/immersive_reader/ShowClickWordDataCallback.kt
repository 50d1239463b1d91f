/*
 * On HTTP failure, hides the reader activity's loading indicator first, then toasts the error's
 * message, which may be null.
 */
package com.pririvan.micah.ui.business.immersive_reader

import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack

class ShowClickWordDataCallback(private val activity: ImmersiveReaderActivity) : HttpStringCallBack() {

	override fun onFailure(e: HttpException?) {
		activity.dissLoading()
		shortToast(e?.message)
	}

}
