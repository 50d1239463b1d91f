/*
 * Handles an HTTP string request for the reader activity: failure shows a no-data toast and hides
 * loading, and success clears nextNeedBaiDuTranslateStr.
 */
package com.pririvan.micah.ui.business.immersive_reader

import com.pririvan.micah.R
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack

class InitDataTranslateCallback(private val activity: ImmersiveReaderActivity) : HttpStringCallBack() {

	override fun onFailure(e: HttpException?) {
		shortToast(R.string.no_data)
		activity.dissLoading()
	}

	override fun onSuccess(s: String?) {
		// The response body is ignored; only the activity field is reset to an empty string.
		activity.nextNeedBaiDuTranslateStr = ""
	}
}
