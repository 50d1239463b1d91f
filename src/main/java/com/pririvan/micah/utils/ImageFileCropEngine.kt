/*
 * Only the circular dimmed overlay can be set. Call setCircleDimmedLayer before a crop starts,
 * since each onStartCrop copies the current flag into fresh UCrop options.
 */
package com.pririvan.micah.utils

import android.net.Uri
import androidx.fragment.app.Fragment
import com.luck.picture.lib.engine.CropFileEngine
import com.yalantis.ucrop.UCrop

/**
 * The picture selector's crop step through uCrop; the result comes back to the selector's
 * fragment under requestCode.
 */
class ImageFileCropEngine : CropFileEngine {
    private var circleDimmedLayer = false

    fun setCircleDimmedLayer(circleDimmedLayer: Boolean) {
        this.circleDimmedLayer = circleDimmedLayer
    }

    override fun onStartCrop(
        fragment: Fragment,
        srcUri: Uri,
        destinationUri: Uri,
        dataSource: ArrayList<String>,
        requestCode: Int
    ) {
        val options = UCrop.Options()
        options.setCircleDimmedLayer(circleDimmedLayer)
        // requireActivity throws if the fragment is not attached. dataSource goes to uCrop
        // unchanged, along with the source and destination.
        UCrop.of(srcUri, destinationUri, dataSource)
            .withOptions(options)
            .start(fragment.requireActivity(), fragment, requestCode)
    }
}
