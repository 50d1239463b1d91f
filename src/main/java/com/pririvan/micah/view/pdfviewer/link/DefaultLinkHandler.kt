package com.pririvan.micah.view.pdfviewer.link

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.view.pdfviewer.PDFView

/**
 * Follows a tapped link of the document: a web or mail link opens in the app that handles it, a
 * link to a page of the document scrolls there.
 */
class DefaultLinkHandler(private val pdfView: PDFView) {

    fun handleLinkEvent(uri: String?, page: Int?) {
        if (uri != null) {
            try {
                pdfView.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
            } catch (e: ActivityNotFoundException) {
                LogUtil.w("No activity for link $uri")
            }
        } else if (page != null) {
            pdfView.jumpTo(page)
        }
    }
}
