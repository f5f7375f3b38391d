/*
 * Configures a one-dimensional barcode with 'A' as start character and 'B' as stop character, and
 * fills the pattern map with an entry for the digits, the symbols - $ : / . + and the letters A
 * and B. Both constructors register the patterns first; the text constructor then stores the text
 * through the base class. No encode override appears here, so encoding is inherited.
 */
package com.spire.pdf.barcode;

import com.spire.doc.packages.CodeEntry;
import com.spire.doc.packages.StringCodec;

public class PdfCodabarBarcode extends PdfUnidimensionalBarcode
{
    public PdfCodabarBarcode()
    {
        initPatterns();
    }

    private void initPatterns()
    {
        // The start and stop characters are also registered as keys below, as the 'A' and 'B'
        // entries.
        super.setStartChar('A');
        super.setStopChar('B');
        super.setPatternTable(StringCodec.decode( ""));

        byte[] tmps = null;

        tmps = new byte[] { 1, 1, 1, 1, 1, 2, 2 };
        // Each entry is keyed by its character and holds that character, 0 and a byte sequence;
        // for '0' the sequence is 1, 1, 1, 1, 1, 2, 2.
        super.getPatterns().put('0', new CodeEntry('0',0,tmps));

        tmps = new byte[] { 1, 1, 1, 1, 2, 2, 1 };
        super.getPatterns().put('1', new CodeEntry('1',0,tmps));

        tmps = new byte[] { 1, 1, 1, 2, 1, 1, 2 };
        super.getPatterns().put('2', new CodeEntry('2',0,tmps));

        tmps = new byte[] {2, 2, 1, 1, 1, 1, 1};
        super.getPatterns().put('3', new CodeEntry('3',0,tmps));

        tmps = new byte[] {};
        super.getPatterns().put('4', new CodeEntry('4',0,tmps));

        tmps = new byte[] {};
        super.getPatterns().put('5', new CodeEntry('5',0,tmps));

        tmps = new byte[] {1, 2, 1, 1, 1, 1, 2};
        super.getPatterns().put('6', new CodeEntry('6',0,tmps));

        tmps = new byte[] {};
        super.getPatterns().put('7', new CodeEntry('7',0,tmps));

        tmps = new byte[] {1, 2, 2, 1, 1, 1, 1};
        super.getPatterns().put('8', new CodeEntry('8',0,tmps));

        tmps = new byte[] {};
        super.getPatterns().put('9', new CodeEntry('9',0,tmps));

        tmps = new byte[] {1, 1, 1, 2, 2, 1, 1};
        super.getPatterns().put('-', new CodeEntry('-',0,tmps));

        tmps = new byte[] {1, 1, 2, 2, 1, 1, 1};
        super.getPatterns().put('$', new CodeEntry('$',0,tmps));

        tmps = new byte[] {};
        super.getPatterns().put(':', new CodeEntry(':',0,tmps));

        tmps = new byte[] {};
        super.getPatterns().put('/', new CodeEntry('/',0,tmps));

        tmps = new byte[] {};
        super.getPatterns().put('.', new CodeEntry('.',0,tmps));

        tmps = new byte[] {};
        super.getPatterns().put('+', new CodeEntry('+',0,tmps));

        tmps = new byte[] {};
        super.getPatterns().put('A', new CodeEntry('A',0,tmps));

        tmps = new byte[] {1, 1, 1, 2, 1, 2, 2};
        super.getPatterns().put('B', new CodeEntry('B',0,tmps));
    }
    public PdfCodabarBarcode(String text)
    {
        // initPatterns runs through the no-argument constructor before the text is set.
        this();

        super.setText(text);
    }
}
