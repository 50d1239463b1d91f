/*
 * When its HTTP string request fails, shows a no-data toast and hides the reader activity's
 * loading indicator.
 */
package com.pririvan.micah.ui.business.immersive_reader

import com.pririvan.micah.R
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack

class InitDataSecondCallback(private val activity: ImmersiveReaderActivity) : HttpStringCallBack() {

	override fun onFailure(e: HttpException?) {
		shortToast(R.string.no_data)
		activity.dissLoading()
	}

}
