// Stand-in for iText's html2pdf HtmlConverter (iText is AGPL and not to be used here): the HTML is parsed with jsoup
// and laid out into the PDF by openhtmltopdf on PDFBox. The provider's fonts are registered and put first in the
// page's font list, then the standard PDF fonts (PDFBox's built-in Times, Symbol, ZapfDingbats): a character is drawn
// with the first font of the list that holds it (an arrow, which neither Times nor the added font has, with Symbol),
// as iText's provider picks them.
package com.itextpdf.html2pdf;

import com.itextpdf.kernel.pdf.PdfDocument;
import com.openhtmltopdf.pdfboxout.PdfRendererBuilder;

import org.apache.fontbox.ttf.TTFParser;
import org.apache.fontbox.ttf.TrueTypeFont;
import org.apache.pdfbox.io.RandomAccessReadBufferedFile;

import org.jsoup.Jsoup;
import org.jsoup.helper.W3CDom;
import org.jsoup.nodes.Document;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class HtmlConverter {
    private HtmlConverter() {
    }

    public static void convertToPdf(InputStream htmlStream, PdfDocument pdfDocument, ConverterProperties properties) throws IOException {
        Document doc = Jsoup.parse(htmlStream, "UTF-8", "");
        PdfRendererBuilder builder = new PdfRendererBuilder();
        List<String> families = new ArrayList<>();
        if (properties != null && properties.getFontProvider() != null) {
            for (File font : properties.getFontProvider().getFonts()) {
                // The font's own name, as iText's provider knows it (a file name such as "serif" is a CSS generic family).
                String family;
                try (TrueTypeFont ttf = new TTFParser().parse(new RandomAccessReadBufferedFile(font))) {
                    family = ttf.getName();
                }
                builder.useFont(font, family);
                families.add("'" + family + "'");
            }
        }
        if (!families.isEmpty()) {
            doc.head().appendElement("style").text("html, body { font-family: " + String.join(", ", families) + ", serif, Symbol, ZapfDingbats; }");
        }
        builder.withW3cDocument(new W3CDom().fromJsoup(doc), "");
        builder.toStream(pdfDocument.getWriter().getOutputStream());
        try {
            builder.run();
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }
}
