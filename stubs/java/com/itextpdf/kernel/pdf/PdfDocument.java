// Stand-in for iText's PdfDocument (iText is AGPL and not to be used here): the PDF being written; closing it
// finishes the output.
package com.itextpdf.kernel.pdf;

import java.io.IOException;
import java.io.UncheckedIOException;

public class PdfDocument {
    private final PdfWriter writer;

    public PdfDocument(PdfWriter writer) {
        this.writer = writer;
    }

    public PdfWriter getWriter() {
        return writer;
    }

    public void close() {
        try {
            writer.getOutputStream().flush();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
