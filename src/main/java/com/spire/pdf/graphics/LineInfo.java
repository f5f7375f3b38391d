package com.spire.pdf.graphics;

import java.util.EnumSet;

public class LineInfo {

    public String text;

    public float width;

    public EnumSet<LineType> lineType;

    /**
     * Gets the line type.
     * @return Return the line type.
     */
    public EnumSet<LineType> getLineType() {
        return lineType;
    }

    /**
     * Gets the text.
     * @return Return the text.
     */
    public String getText() {
        return text;
    }


    /**
     * Gets the width.
     * @return Return the width.
     */
    public float getWidth() {
        return width;
    }

    /**
     * Sets text.
     * @param value The text.
     */
    public void setText(String value) {
        text = value;
    }

    /**
     * Sets width.
     * @param value The width.
     */
    public void setWidth(float value) {
        width = value;
    }

    /**
     * Sets line type.
     * @param value The line type.
     */
    public void setLineType(EnumSet<LineType> value) {
        lineType = value;
    }
}
