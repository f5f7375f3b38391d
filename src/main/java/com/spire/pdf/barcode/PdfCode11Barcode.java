/*
 * Configures a one-dimensional barcode over the digits and '-', with '*' as both start and stop
 * character, and computes its check characters. initPatterns registers '0' to '9' and '-' with the
 * numbers 0 to 10; encode weights the text's values from the right, takes the sum modulo 11 and
 * maps the result back to a character through findCharForWidth. When the text plus the first check
 * character reaches ten characters, a second check character is computed over that longer string,
 * and encode returns only the appended characters.
 */
package com.spire.pdf.barcode;

import com.spire.doc.packages.CodeEntry;
import com.spire.doc.packages.StringCipher;
import com.spire.doc.packages.StringUtil;
import com.spire.ms.System.Collections.DictionaryEntry;

public class PdfCode11Barcode extends PdfUnidimensionalBarcode {

    public PdfCode11Barcode() {
        initPatterns();
    }

    private CodeEntry findPatternByWidth(int width) {
        CodeEntry result = null;

        for (Object o : getPatterns().entrySet()) {
            DictionaryEntry entry = (DictionaryEntry) o;

            CodeEntry code = (CodeEntry) entry.getValue();
            if (code.getWidth() == width) {
                result = code;
                break;
            }
        }

        return result;
    }

    private char findCharForWidth(int width) {
        // Returns the NUL character (0) when no pattern has the requested width.
        char result = 0;

        // A checksum of 0 maps straight to '0' without a lookup.
        if (width == 0) {
            return '0';
        }

        // Takes the first pattern whose width matches, in the map's iteration order.
        for (Object o : getPatterns()) {
            DictionaryEntry entry = (DictionaryEntry) o;

            CodeEntry code = (CodeEntry) entry.getValue();
            if (code.getWidth() == width) {
                result = code.getCharacter();
                break;
            }
        }

        return result;
    }

    private void initPatterns() {
        super.setStartChar('*');
        super.setStopChar('*');
        super.setPatternTable(StringCipher.decode( ""));

        byte[] tmps = null;

        tmps = new byte[]{};
        super.getPatterns().put('0', new CodeEntry('0',0, tmps));

        tmps = new byte[]{};
        super.getPatterns().put('1', new CodeEntry('1',1, tmps));
        tmps = new byte[]{};
        super.getPatterns().put('2', new CodeEntry('2',2, tmps));
        tmps = new byte[]{};
        super.getPatterns().put('3',new CodeEntry('3',3, tmps));
        tmps = new byte[]{};
        super.getPatterns().put('4', new CodeEntry('4',4, tmps));
        tmps = new byte[]{};
        super.getPatterns().put('5', new CodeEntry('5',5, tmps));
        tmps = new byte[]{};
        super.getPatterns().put('6',  new CodeEntry('6',6, tmps));
        tmps = new byte[]{1, 1, 1, 2, 2};
        super.getPatterns().put('7',  new CodeEntry('7',7, tmps));
        tmps = new byte[]{};
        super.getPatterns().put('8',  new CodeEntry('8',8, tmps));
        tmps = new byte[]{};
        super.getPatterns().put('9',  new CodeEntry('9',9, tmps));
        tmps = new byte[]{};
        super.getPatterns().put('-',   new CodeEntry('-',10, tmps));

        tmps = new byte[]{};
        super.getPatterns().put('*', new CodeEntry('*',0, tmps));
    }

    @Override
    public char[] encode() {
        String s = super.getText();
        // w is the next weight and limit counts extra passes; limit 0 restarts w at 1 when it
        // reaches 11, limit 1 when it reaches 10.
        int w = 1;
        int limit = 0;

        boolean done = false;
        while (!done) {
            int[] weights = new int[s.length()];
            // Weights run from the right: for "123", '3' gets 1, '2' gets 2 and '1' gets 3.
            for (int i = s.length() - 1; i >= 0; i--) {
                weights[i] = w++;
                if (w == 11 && limit == 0) {
                    w = 1;
                }
                if (w == 10 && limit == 1) {
                    w = 1;
                }
            }

            int sum = 0;
            for (int i = s.length() - 1; i >= 0; i--) {
                int valueChar = 0;
                if (s.charAt(i)=='-') {
                    valueChar = 10;
                }
                else {
                    // Any character other than a digit or '-' makes Integer.parseInt throw
                    // NumberFormatException.
                    valueChar = Integer.parseInt(Character.toString(s.charAt(i)));
                }
                sum += (valueChar * weights[i]);
            }

            // For "123": 1x3 + 2x2 + 3x1 = 10, and 10 % 11 = 10, which findCharForWidth maps to
            // the entry registered with 10, '-'. Empty text gives sum 0 and check character '0'.
            int checksum = sum % 11;
            s = new StringBuilder().insert(0,s).append(Character.toString(findCharForWidth(checksum))).toString();

            // A second pass runs only when the text plus the first check character is at least ten
            // characters long: "123456789" becomes ten characters and gets a second one, while
            // "12345678" stops after one; limit != 1 prevents a third pass.
            if (s.length() >= 10 && (s.length() - super.getText().length()) <= 2 && limit != 1) {
                limit++;
            }
            else {
                done = true;
            }
        }

        // The arguments are the original text length and the number of appended characters, one or
        // two, so the result covers only the check characters.
        return StringUtil.substring(s, super.getText().length(), s.length() - super.getText().length());
    }

    public PdfCode11Barcode(String text) {
        this();
        // The text is stored after initPatterns has run through this().
        super.setText(text);
    }
}
