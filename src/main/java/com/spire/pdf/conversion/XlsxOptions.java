package com.spire.pdf.conversion;

public class XlsxOptions {
    // Decodes an encoded string by XOR-ing its characters with alternating keys
    public static String decodeString(Object input) {
        String str = (String) input;
        char[] chars = new char[str.length()];

        for (int i = str.length() - 1; i >= 0; i--) {
            chars[i] = (char) (str.charAt(i) ^ 0x62);
            if (i - 1 < 0) break;
            i--;
            chars[i] = (char) (str.charAt(i) ^ 0x5b);
        }

        return new String(chars);
    }
}
