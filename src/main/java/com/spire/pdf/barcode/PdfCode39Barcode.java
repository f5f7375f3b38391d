/*
 * Produces the Code 39 symbol string for the barcode text, or for its extended text when that is
 * not empty, enclosed in '*' start and stop symbols. initTable maps 43 data characters to check
 * values 0 to 42, plus '*'. When the check digit is enabled, computeCheckDigit adds the values of
 * all characters, takes the sum modulo the count of data entries, and maps the result back to a
 * symbol with findCharByValue. encode checks the text, builds the enclosed pattern and adds that
 * digit through StringUtil.addCheckDigit.
 */
package com.spire.pdf.barcode;

import com.spire.doc.packages.BarcodeException;
import com.spire.doc.packages.CodeEntry;
import com.spire.doc.packages.MessageResources;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.TextResources;
import com.spire.doc.packages.TypeCaster;
import com.spire.ms.System.Collections.DictionaryEntry;

import java.util.Iterator;

public class PdfCode39Barcode extends PdfUnidimensionalBarcode {
    public PdfCode39Barcode() {
        initTable();
    }

    /**
     * Reverse lookup from a check value to its symbol by a linear scan. It returns the first
     * match, or char 0 when no entry has that value. encode treats char 0 as having no check
     * digit.
     */
    private char findCharByValue(int index) {
        Iterator it = super.getCodeTable().iterator();
        while (it.hasNext()) {
            DictionaryEntry entry = (DictionaryEntry) it.next();
            CodeEntry item = (CodeEntry) entry.getValue();
            if (item.getCheckValue() == index) {
                return item.getSymbol();
            }
        }
        return (char) 0;
    }

    /**
     * Each character's check value is its position in the standard Code 39 order. '*' marks start
     * and stop and also carries value 0.
     */
    public void initTable() {
        super.setStartSymbol('*');
        super.setStopSymbol('*');
        super.setValidCharacters(TextResources.decodeString(""));
        super.getCodeTable().put('0', new CodeEntry('0', 0, new byte[0]));
        super.getCodeTable().put('1', new CodeEntry('1', 1, new byte[0]));
        super.getCodeTable().put('2', new CodeEntry('2', 2, new byte[0]));
        super.getCodeTable().put('3', new CodeEntry('3', 3, new byte[0]));
        super.getCodeTable().put('4', new CodeEntry('4', 4, new byte[0]));
        super.getCodeTable().put('5', new CodeEntry('5', 5, new byte[0]));
        super.getCodeTable().put('6', new CodeEntry('6', 6, new byte[0]));
        super.getCodeTable().put('7', new CodeEntry('7', 7, new byte[0]));
        super.getCodeTable().put('8', new CodeEntry('8', 8, new byte[0]));
        super.getCodeTable().put('9', new CodeEntry('9', 9, new byte[0]));
        super.getCodeTable().put('A', new CodeEntry('A', 10, new byte[0]));
        super.getCodeTable().put('B', new CodeEntry('B', 11, new byte[0]));
        super.getCodeTable().put('C', new CodeEntry('C', 12, new byte[0]));
        super.getCodeTable().put('D', new CodeEntry('D', 13, new byte[0]));
        super.getCodeTable().put('E', new CodeEntry('E', 14, new byte[0]));
        super.getCodeTable().put('F', new CodeEntry('F', 15, new byte[0]));
        super.getCodeTable().put('G', new CodeEntry('G', 16, new byte[0]));
        super.getCodeTable().put('H', new CodeEntry('H', 17, new byte[0]));
        super.getCodeTable().put('I', new CodeEntry('I', 18, new byte[0]));
        super.getCodeTable().put('J', new CodeEntry('J', 19, new byte[0]));
        super.getCodeTable().put('K', new CodeEntry('K', 20, new byte[0]));
        super.getCodeTable().put('L', new CodeEntry('L', 21, new byte[0]));
        super.getCodeTable().put('M', new CodeEntry('M', 22, new byte[0]));
        super.getCodeTable().put('N', new CodeEntry('N', 23, new byte[0]));
        super.getCodeTable().put('O', new CodeEntry('O', 24, new byte[0]));
        super.getCodeTable().put('P', new CodeEntry('P', 25, new byte[0]));
        super.getCodeTable().put('Q', new CodeEntry('Q', 26, new byte[]{1, 1, 1, 1, 1, 1, 3, 3, 3}));
        super.getCodeTable().put('R', new CodeEntry('R', 27, new byte[0]));
        super.getCodeTable().put('S', new CodeEntry('S', 28, new byte[0]));
        super.getCodeTable().put('T', new CodeEntry('T', 29, new byte[0]));
        super.getCodeTable().put('U', new CodeEntry('U', 30, new byte[0]));
        super.getCodeTable().put('V', new CodeEntry('V', 31, new byte[0]));
        super.getCodeTable().put('W', new CodeEntry('W', 32, new byte[]{3, 3, 3, 1, 1, 1, 1, 1, 1}));
        super.getCodeTable().put('X', new CodeEntry('X', 33, new byte[0]));
        super.getCodeTable().put('Y', new CodeEntry('Y', 34, new byte[0]));
        super.getCodeTable().put('Z', new CodeEntry('Z', 35, new byte[0]));
        super.getCodeTable().put('-', new CodeEntry('-', 36, new byte[0]));
        super.getCodeTable().put('.', new CodeEntry('.', 37, new byte[0]));
        super.getCodeTable().put(' ', new CodeEntry(' ', 38, new byte[0]));
        super.getCodeTable().put('$', new CodeEntry('$', 39, new byte[0]));
        super.getCodeTable().put('/', new CodeEntry('/', 40, new byte[0]));
        super.getCodeTable().put('+', new CodeEntry('+', 41, new byte[0]));
        super.getCodeTable().put('%', new CodeEntry('%', 42, new byte[0]));
        super.getCodeTable().put('*', new CodeEntry('*', 0, new byte[0]));
    }

    @Override
    public char[] computeCheckDigit() {
        String text;
        // The show setting alone does not produce a digit. A null result makes encode return the
        // pattern without one.
        if (!super.getEnableCheckDigit()) {
            return null;
        }
        // The check digit covers the same string that encode encloses, so both must pick the text
        // in the same way.
        if (super.getExtendedText().equals("")) {
            text = super.getText();
        } else {
            text = super.getExtendedText();
        }
        int sum = 0;
        for (int i = 0; i < text.length(); i++) {
            char symbol = text.charAt(i);
            CodeEntry item = TypeCaster.cast(super.getCodeTable().get(Character.valueOf(symbol)), CodeEntry.class);
            sum += item.getCheckValue();
        }
        // Subtracting 1 leaves out the '*' entry, so with this table the sum is taken mod 43. For
        // "AB" the sum is 10+11=21, which maps to 'L'.
        return new char[]{findCharByValue(sum % (super.getCodeTable().size() - 1))};
    }

    @Override
    public String encode() {
        String pattern;
        // Only the plain text is checked here, even when the extended text is the one that gets
        // encoded.
        if (!isValidText(super.getText())) {
            throw new BarcodeException(MessageResources.decodeString(""));
        }
        if (super.getExtendedText().equals("")) {
            pattern = StringUtil.enclose(super.getText(), '*');
        } else {
            pattern = StringUtil.enclose(super.getExtendedText(), '*');
        }
        // Either setting asks for a digit, but computeCheckDigit returns null unless enable is
        // set.
        if (getShowCheckDigit() || getEnableCheckDigit()) {
            char[] checkDigit = computeCheckDigit();
            // A missing digit, or the char 0 from findCharByValue, leaves the pattern unchanged.
            if (checkDigit == null || checkDigit.length == 0 || checkDigit[checkDigit.length - 1] == 0) {
                return pattern;
            }
            return StringUtil.addCheckDigit(pattern, new String(checkDigit));
        }
        return pattern;
    }

    /**
     * this() fills the code table before the text is set.
     */
    public PdfCode39Barcode(String text) {
        this();
        super.setText(text);
    }
}
