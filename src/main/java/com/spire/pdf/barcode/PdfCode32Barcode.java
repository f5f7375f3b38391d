/*
 * Builds the Code 32 form of an eight-character text, where each character is read as a decimal
 * digit. The code appends a mod-10 check digit, reads the nine digits as one integer and writes
 * that integer in base 32, using code-table symbols as its digits. encode checks the length and
 * the characters, calls encodeText (which stores the check digit in checkDigit), then appends that
 * digit to the barcode's text. The table inherits the start and stop symbols and the lookup
 * machinery from the Code 39 class.
 */
package com.spire.pdf.barcode;

import com.spire.doc.packages.BarcodeException;
import com.spire.doc.packages.CodeEntry;
import com.spire.doc.packages.StringResources;
import com.spire.doc.packages.StringUtil;
import com.spire.ms.System.Collections.DictionaryEntry;
import com.spire.pdf.widget.PdfFieldWidgetItem;

import java.util.Iterator;

public class PdfCode32Barcode extends PdfCode39Barcode {
    /**
     * Set by encodeText and read by encode right after it, so encode must call encodeText before
     * it reads checkDigit[0].
     */
    private char[] checkDigit = null;

    public PdfCode32Barcode() {
        initTable();
    }

    @Override
    public void initTable() {
        super.setStartSymbol('*');
        super.setStopSymbol('*');
        super.setValidCharacters(StringResources.decodeString(""));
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
        super.getCodeTable().put('B', new CodeEntry('B', 10, new byte[0]));
        super.getCodeTable().put('C', new CodeEntry('C', 11, new byte[0]));
        super.getCodeTable().put('D', new CodeEntry('D', 12, new byte[0]));
        super.getCodeTable().put('F', new CodeEntry('F', 13, new byte[0]));
        super.getCodeTable().put('G', new CodeEntry('G', 14, new byte[0]));
        super.getCodeTable().put('H', new CodeEntry('H', 15, new byte[0]));
        super.getCodeTable().put('J', new CodeEntry('J', 16, new byte[0]));
        super.getCodeTable().put('K', new CodeEntry('K', 17, new byte[0]));
        super.getCodeTable().put('L', new CodeEntry('L', 18, new byte[0]));
        super.getCodeTable().put('M', new CodeEntry('M', 19, new byte[0]));
        super.getCodeTable().put('N', new CodeEntry('N', 20, new byte[0]));
        super.getCodeTable().put('P', new CodeEntry('P', 21, new byte[0]));
        super.getCodeTable().put('Q', new CodeEntry('Q', 22, new byte[]{1, 1, 1, 1, 1, 1, 3, 3, 3}));
        super.getCodeTable().put('R', new CodeEntry('R', 23, new byte[0]));
        super.getCodeTable().put('S', new CodeEntry('S', 24, new byte[0]));
        super.getCodeTable().put('T', new CodeEntry('T', 25, new byte[0]));
        super.getCodeTable().put('U', new CodeEntry('U', 26, new byte[0]));
        super.getCodeTable().put('V', new CodeEntry('V', 27, new byte[0]));
        super.getCodeTable().put('W', new CodeEntry('W', 28, new byte[]{3, 3, 3, 1, 1, 1, 1, 1, 1}));
        super.getCodeTable().put('X', new CodeEntry('X', 29, new byte[0]));
        super.getCodeTable().put('Y', new CodeEntry('Y', 30, new byte[0]));
        super.getCodeTable().put('Z', new CodeEntry('Z', 31, new byte[0]));
        // '*' shares check value 0 with '0', so a reverse lookup for 0 returns whichever of the
        // two entries the iteration reaches first.
        super.getCodeTable().put('*', new CodeEntry('*', 0, new byte[0]));
    }

    /**
     * Concatenates the text with every check-digit character and converts that decimal string to
     * base 32. With "12345678" and check digit '8', toBase32 receives "123456788".
     */
    public String encodeText() {
        this.checkDigit = computeCheckDigit();
        String checkD = "";
        if (this.checkDigit != null) {
            int i = 0;
            while (i < this.checkDigit.length) {
                char digit = this.checkDigit[i];
                i++;
                checkD = new StringBuilder().insert(0, checkD).append(digit).toString();
            }
        }
        return toBase32(new StringBuilder().insert(0, super.getText()).append(checkD).toString());
    }

    // Mod-10 check digit: digits at odd positions are doubled and their digit sums added
    @Override
    public char[] computeCheckDigit() {
        // The text needs at least eight characters or charAt throws. Unlike the parent version,
        // this one does not look at the enable-check-digit setting.
        int digit0 = super.getText().charAt(0) - '0';
        int doubled1 = (super.getText().charAt(1) - '0') * 2;
        int digit2 = super.getText().charAt(2) - '0';
        int doubled3 = (super.getText().charAt(3) - '0') * 2;
        int digit4 = super.getText().charAt(4) - '0';
        int doubled5 = (super.getText().charAt(5) - '0') * 2;
        int digit6 = super.getText().charAt(6) - '0';
        int doubled7 = (super.getText().charAt(7) - '0') * 2;
        // For "12345678" the doubled values are 4, 8, 12 and 16, giving tens 0+0+1+1=2 and ones
        // 4+8+2+6=20, and the undoubled digits add to 16. The total 38 mod 10 is 8, and adding 48
        // turns it into '8'.
        return new char[]{(char) ((doubled1 / 10 + doubled3 / 10 + doubled5 / 10 + doubled7 / 10
                + doubled1 % 10 + doubled3 % 10 + doubled5 % 10 + doubled7 % 10
                + (digit0 + digit2 + digit4 + digit6)) % 10 + 48)};
    }

    // Converts the number to base 32, using the symbols of the code table as digits
    public String toBase32(String num) {
        // Nine decimal digits are at most 999999999, which fits in an int. Non-digit text makes
        // parseInt throw.
        int value = Integer.parseInt(num);
        String text = "";
        // Builds the digits from least significant upward, prepending each one. For "100", 100 =
        // 3*32+4 gives "34". A value of 0 skips the loop and returns an empty string, and no
        // leading zero symbols are added.
        while (value != 0) {
            int digit = value % 32;
            value /= 32;
            Iterator it = getCodeTable().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                DictionaryEntry entry = (DictionaryEntry) it.next();
                CodeEntry item = (CodeEntry) entry.getValue();
                // Takes the first table entry whose check value equals the digit.
                if (item.getCheckValue() == digit) {
                    text = new StringBuilder().insert(0, item.getSymbol()).append(text).toString();
                    break;
                }
            }
        }
        return new StringBuilder().insert(0, "").append(text).toString();
    }

    @Override
    public String encode() {
        // Only an eight-character text is accepted. After a successful call the text holds nine
        // characters, so calling encode again throws here.
        if (super.getText().length() != 8) {
            throw new BarcodeException(StringResources.decodeString(""));
        }
        if (!isValidText(super.getText())) {
            throw new BarcodeException(PdfFieldWidgetItem.decodeString(""));
        }
        if (super.getExtendedText().equals("")) {
            StringUtil.enclose(super.getText(), '*');
        } else {
            StringUtil.enclose(super.getExtendedText(), '*');
        }
        // Must run before the next line, because it fills checkDigit.
        String result = encodeText();
        super.setText(new StringBuilder().insert(0, "").append(super.getText()).append(this.checkDigit[0]).toString());
        return result;
    }

    /**
     * this() builds the code table before the text is stored.
     */
    public PdfCode32Barcode(String text) {
        this();
        super.setText(text);
    }
}
