/*
 * Wraps a string so that equality and hashing ignore letter case, which lets it act as a
 * case-insensitive key; a null input is stored as an empty string.
 */
package com.spire.pdf.general.paper.drawing.fonts;

public class IgnoreCaseString {
    private String text;

    public IgnoreCaseString(String text) {
        this.text = (text == null ? "" : text);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof IgnoreCaseString)) {
            return this == obj;
        }
        return text.equalsIgnoreCase(obj.toString());
    }

    @Override
    public int hashCode() {
        return text.toLowerCase().hashCode();
    }

    @Override
    public String toString() {
        return text;
    }
}
