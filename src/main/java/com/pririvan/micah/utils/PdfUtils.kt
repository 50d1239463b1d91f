/*
 * Renders HTML into a PDF file with iText's html2pdf and reports the outcome through a Boolean
 * callback. Both methods reject empty input at once on the calling thread. Otherwise they run on
 * the IO dispatcher of the activity's lifecycleScope, so the callback fires on a background
 * thread. The list variant first merges its documents with jsoup. Both then build a font provider,
 * open the target file, convert and close.
 */
package com.pririvan.micah.utils

import androidx.lifecycle.lifecycleScope
import com.pririvan.micah.App
import com.pririvan.micah.ui.base.BaseActivity
import com.itextpdf.html2pdf.ConverterProperties
import com.itextpdf.html2pdf.HtmlConverter
import com.itextpdf.kernel.pdf.PdfDocument
import com.itextpdf.kernel.pdf.PdfWriter
import com.itextpdf.layout.font.FontProvider
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jsoup.Jsoup
import org.jsoup.nodes.Document

object PdfUtils {

    fun convertHtmlListToPdf(
        activity: BaseActivity,
        htmlList: ArrayList<String>?,
        filePath: String,
        onResult: (Boolean) -> Unit
    ) {
        // A null or empty list gives false synchronously, before any coroutine starts.
        if (htmlList.isNullOrEmpty()) {
            onResult.invoke(false)
            return
        }

        LogUtil.d("convertHtmlListToPdf htmlList.size: ${htmlList.size}")
        activity.lifecycleScope.launch(Dispatchers.IO) {
            // The first document is the base, so its head is kept. Only the body content of each
            // later input is appended into its body. For three inputs, the result has the first
            // head and the three bodies in list order, and the later heads are dropped.
            val jsoupDoc: Document = Jsoup.parse(htmlList.first())
            val body = jsoupDoc.body()

            htmlList.drop(1).forEach {
                val bodyContent = Jsoup.parse(it).body()
                body.append(bodyContent.html().replace("<body>", "").replace("</body>", ""))
            }
            // This whole merged document, serialized back to a string, is what gets converted
            // below.
            val combinedHtml = jsoupDoc.outerHtml()
            LogUtil.d("____________________________________________________________________")
            LogUtil.d(combinedHtml)
            LogUtil.d("____________________________________________________________________")
            var fos: FileOutputStream? = null
            try {
                val fontProvider: FontProvider = FontProvider()
                fontProvider.addStandardPdfFonts()

                // The font is copied from the app assets into the cache directory only when the
                // cache file is absent. Later calls find it and reuse it.
                var fontFile = File(App.instance.cacheDir, "serif.ttf")
                if (!fontFile.exists()) {
                    App.instance.assets.open("serif.ttf").use { input ->
                        fontFile.outputStream().use { output -> input.copyTo(output) }
                    }
                    fontFile = File(App.instance.cacheDir, "serif.ttf")
                }
                fontProvider.addFont(fontFile.absolutePath)
                val converterProperties = ConverterProperties()
                converterProperties.setFontProvider(fontProvider)

                val file = File(filePath)
                // The stream is held in fos so the finally block closes it on both the success and
                // the exception path.
                fos = FileOutputStream(file)
                val writer = PdfWriter(fos)
                val pdfDocument = PdfDocument(writer)
                // The string is encoded with Kotlin's default UTF-8 charset before it reaches the
                // converter.
                HtmlConverter.convertToPdf(
                    ByteArrayInputStream(combinedHtml.toByteArray()),
                    pdfDocument,
                    converterProperties
                )
                // Success is reported only after the PdfDocument is closed. Any exception before
                // that is logged and reported as false, including a missing font asset or a path
                // that cannot be opened.
                pdfDocument.close()
                onResult.invoke(true)
            } catch (e: Exception) {
                LogUtil.d("Error creating PDF: ${e.message}")
                onResult.invoke(false)
            } finally {
                fos?.close()
            }
        }
    }

    /**
     * Same font setup, conversion and file handling as convertHtmlListToPdf, but with no jsoup
     * parsing. Despite its name, htmlList holds one complete HTML string.
     */
    fun convertHtmlToPdf(
        activity: BaseActivity,
        htmlList: String,
        filePath: String,
        onResult: (Boolean) -> Unit
    ) {
        // An empty string gives false synchronously, without launching.
        if (htmlList.isEmpty()) {
            onResult.invoke(false)
            return
        }
        activity.lifecycleScope.launch(Dispatchers.IO) {
            var fos: FileOutputStream? = null
            try {
                val fontProvider: FontProvider = FontProvider()
                fontProvider.addStandardPdfFonts()

                var fontFile = File(App.instance.cacheDir, "serif.ttf")
                if (!fontFile.exists()) {
                    App.instance.assets.open("serif.ttf").use { input ->
                        fontFile.outputStream().use { output -> input.copyTo(output) }
                    }
                    fontFile = File(App.instance.cacheDir, "serif.ttf")
                }
                fontProvider.addFont(fontFile.absolutePath)
                val converterProperties = ConverterProperties()
                converterProperties.setFontProvider(fontProvider)

                val file = File(filePath)
                fos = FileOutputStream(file)
                val writer = PdfWriter(fos)
                val pdfDocument = PdfDocument(writer)
                HtmlConverter.convertToPdf(
                    ByteArrayInputStream(htmlList.toByteArray()),
                    pdfDocument,
                    converterProperties
                )
                pdfDocument.close()
                onResult.invoke(true)
            } catch (e: Exception) {
                LogUtil.d("Error creating PDF: ${e.message}")
                onResult.invoke(false)
            }finally {
                fos?.close()
            }
        }
    }
}
