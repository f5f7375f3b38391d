/*
 * Wraps an ink annotation's dictionary and cross-table reference, passing both to the markup
 * annotation widget base while also keeping its own references.
 */
package com.spire.pdf.annotations;

import com.spire.doc.packages.sprdeg;
import com.spire.doc.packages.spriuf;
import com.spire.doc.packages.sprptf;

/**
 * An annotation widget representing the 'ink' annotation.
 */
public class PdfInkAnnotationWidget extends PdfMarkUpAnnotationWidget {
    private spriuf inkPaths;
    private sprptf crossTable;
    private sprdeg dictionary;

    public PdfInkAnnotationWidget(sprdeg inkDictionary, sprptf crossTable) {
        super(inkDictionary, crossTable);
        // These fields point at the same objects the superclass constructor received, not separate
        // copies.
        this.dictionary = inkDictionary;
        this.crossTable = crossTable;

    }

}
