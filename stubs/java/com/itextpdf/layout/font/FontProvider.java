// Stand-in for iText's FontProvider (iText is AGPL and not to be used here): the fonts the PDF may use. The page is
// laid out by openhtmltopdf with PDFBox (see HtmlConverter); the standard PDF fonts are PDFBox's built-in ones.
package com.itextpdf.layout.font;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FontProvider {
    private final List<File> fonts = new ArrayList<>();

    public void addStandardPdfFonts() {
    }

    public boolean addFont(String fontPath) {
        File f = new File(fontPath);
        return f.isFile() && fonts.add(f);
    }

    public List<File> getFonts() {
        return fonts;
    }
}
