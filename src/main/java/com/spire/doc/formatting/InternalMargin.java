package com.spire.doc.formatting;

import com.spire.doc.fields.TextBox;
import com.spire.doc.packages.MarginMessages;
import com.spire.doc.packages.MarginValueMessages;

public class InternalMargin {
    private TextBox textBox;

    public static final float SMALL_MARGIN = 3.6f;      //0.05 inch
    public static final float LARGE_MARGIN = 7.2f;      //0.1 inch

    public InternalMargin(TextBox textBox) {
        this.textBox = textBox;
    }

    /**
     * Returns the size in points of the internal margin at the bottom of the formatting object
     * @return float
     */
    public float getBottom() {
        return ((int) textBox.getShapeAttribute(132) / 12700f);
    }

    /**
     * Gets the left internal margin.
     * @return float
     */
    public float getLeft() {
        return ((int) textBox.getShapeAttribute(129) / 12700f);
    }

    /**
     * Returns the size in points of the internal margin at the right of the formatting object.
     * @return float
     */
    public float getRight() {
        return ((int) textBox.getShapeAttribute(131) / 12700f);
    }

    /**
     * Gets the top internal margin.
     * @return float
     */
    public float getTop() {
        return ((int) textBox.getShapeAttribute(130) / 12700f);
    }

    /**
     * Sets all internal margins Left, Top, Right and Bottom to the same value.
     */
    public void setAll(float value) {
        if (value < 0) {
            throw new IllegalArgumentException(MarginMessages.decode(""));
        }
        int intValue = (int) (value * 12700f);
        textBox.setShapeAttr(129, intValue);
        textBox.setShapeAttr(130, intValue);
        textBox.setShapeAttr(131, intValue);
        textBox.setShapeAttr(132, intValue);
    }

    /**
     * Sets the size in points of the internal margin at bottom of the formatting object.
     * @param value
     */
    public void setBottom(float value) {
        if (value < 0) {
            throw new IllegalArgumentException(MarginMessages.decode(""));
        }
        textBox.setShapeAttr(132, (int) (value * 12700f));
    }

    /**
     * Sets the left internal margin.
     * @param value
     */
    public void setLeft(float value) {
        if (value < 0) {
            throw new IllegalArgumentException(MarginValueMessages.decode(""));
        }
        textBox.setShapeAttr(129, (int) (value * 12700f));
    }

    /**
     * Sets the size in points of the internal margin at the right of the formatting object.
     * @param value
     */
    public void setRight(float value) {
        if (value < 0) {
            throw new IllegalArgumentException(MarginMessages.decode(""));
        }
        textBox.setShapeAttr(131, (int) (value * 12700f));
    }

    /**
     * Sets the top internal margin.
     * @param value
     */
    public void setTop(float value) {
        if (value < 0) {
            throw new IllegalArgumentException(MarginValueMessages.decode(""));
        }
        textBox.setShapeAttr(130, (int) (value * 12700f));
    }

    /**
     * Decodes a string whose characters are XOR-ed with alternating keys, from the end.
     */
    public static String decode(Object encoded) {
        String s = (String) encoded;
        int length = s.length();
        char[] chars = new char[length];
        int i = length - 1;
        while (i >= 0) {
            char current = s.charAt(i);
            int next = i - 1;
            chars[i] = (char) (current ^ 0x17);
            if (next < 0) {
                break;
            }
            i = next - 1;
            chars[next] = (char) (s.charAt(next) ^ 0x72);
        }
        return new String(chars);
    }

}
