package com.spire.doc;

import com.spire.doc.formatting.InternalMargin;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.MathUtil;
import com.spire.doc.packages.ValidationMessages;

/**
 Represents an Object representing hyphenation details for a given document.
*/
public class Hyphenation {
    /**
     The document.
    */
    private Document document;
    /**
     Initializes a new instance of the {@link Hyphenation} class.
     @param document The document.
    */
    @ConstructorMarker
    public Hyphenation(Document document) {
        this.document = document;
    }
    /**
     Gets or sets a value indicating whether [automatic hyphenation].
    */
    public boolean getAutoHyphenation() {
        return document.getHyphenationOptions().autoHyphenation;
    }
    public void setAutoHyphenation(boolean value) {
        document.getHyphenationOptions().autoHyphenation = value;
    }
    /**
     Gets or sets the consecutive hyphens limit.
    */
    public int getConsecutiveHyphensLimit() {
        return document.getHyphenationOptions().consecutiveHyphensLimit;
    }
    public void setConsecutiveHyphensLimit(int value) {
        if (value < 0 || value > 32767) {
            throw new IllegalArgumentException(ValidationMessages.decodeString(""));
        }

        document.getHyphenationOptions().consecutiveHyphensLimit = value;
    }
    /**
     Gets or sets a value indicating whether [hyphenate captial words].
    */
    public boolean getHyphenateCaps() {
        return document.getHyphenationOptions().hyphenateCaps;
    }
    public void setHyphenateCaps(boolean value) {
        document.getHyphenationOptions().hyphenateCaps = value;
    }
    /**
     Gets or sets the size of the hyphenation zone, in points.
    */
    public float getHyphenationZone() {
        return (float) document.getHyphenationOptions().hyphenationZoneTwips / 20f;
    }
    public void setHyphenationZone(float value) {
        if (value < 0.05 || value > 1584f) {
            throw new IllegalArgumentException(InternalMargin.decodeString(""));
        } else {
            document.getHyphenationOptions().hyphenationZoneTwips = (int) MathUtil.round(value * 20);
        }
    }

}
