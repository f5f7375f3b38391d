/*
 * Small mutable record naming a font, the path of its file and an integer style, with cloning
 * through CloneBase. Clone builds an empty instance and CloneTo copies all three fields into it
 * through the setters.
 */
package com.spire.doc;

import com.spire.doc.packages.CloneBase;
import com.spire.doc.packages.ConstructorMarker;

public final class PrivateFontPath extends CloneBase<PrivateFontPath>
{
    private String fontPath;
    private String fontName;
    private int fontStyle;
    
    /**
     * Leaves the name and path null and the style at 0; Clone relies on this before filling the
     * fields.
     */
    @ConstructorMarker
    public PrivateFontPath() {
    }
    
    public PrivateFontPath(final String fontName, final String fontPath) {
        this.fontPath = fontPath;
        this.fontName = fontName;
        // The two-argument form always starts with style 0.
        this.fontStyle = 0;
    }
    
    public PrivateFontPath(final String fontName, final int fontStyle, final String fontPath) {
        this(fontName, fontPath);
        this.fontStyle = fontStyle;
    }
    
    public String getFontName() {
        return this.fontName;
    }
    
    public String getFontPath() {
        return this.fontPath;
    }
    
    public int getFontStyle() {
        return this.fontStyle;
    }
    
    public void setFontName(final String fontName) {
        this.fontName = fontName;
    }
    
    public void setFontPath(final String fontPath) {
        this.fontPath = fontPath;
    }
    
    public void setFontStyle(final int fontStyle) {
        this.fontStyle = fontStyle;
    }
    
    @Override
    public PrivateFontPath Clone() {
        final PrivateFontPath privateFontPath = new PrivateFontPath();
        // The copy receives the same String references, whose contents cannot change, so later
        // setter calls on either object do not affect the other.
        this.CloneTo(privateFontPath);
        return privateFontPath;
    }
    
    @Override
    public void CloneTo(final PrivateFontPath clonePrivateFontPath) {
        clonePrivateFontPath.setFontName(this.getFontName());
        clonePrivateFontPath.setFontPath(this.getFontPath());
        clonePrivateFontPath.setFontStyle(this.getFontStyle());
    }
}
