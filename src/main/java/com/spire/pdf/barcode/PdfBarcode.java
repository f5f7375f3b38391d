/*
 * Holds the appearance settings of a barcode: bar, background and text colours, bar widths and
 * height, text and extended text, location, bounds and quiet zones. Both constructors go through
 * initDefaults, so colours, bar widths, bar height and a zero quiet zone are in place before any
 * text is assigned. The accessors read and write the fields directly, and getLocation and
 * setLocation convert between PointF and the stored PointVector.
 */
package com.spire.pdf.barcode;

import android.graphics.PointF;
import android.graphics.RectF;
import android.util.SizeF;

import com.spire.doc.packages.ColorHelper;
import com.spire.doc.packages.PageDimensions;
import com.spire.doc.packages.PointVector;
import com.spire.pdf.graphics.PdfRGBColor;

public class PdfBarcode
{

    //<editor-fold desc="fields">
    private RectF bounds;
    private PdfRGBColor backColor, barColor, textColor;
    private float barHeight, narrowBarWidth, unitWidth, xDimension, wideBarWidth;
    private String text = "";
    private String extendedText = "";
    /**
     * Stays null until setLocation is called; initDefaults sets no location.
     */
    private PointVector location;
    private PdfBarcodeQuietZones quietZone;
    //</editor-fold>

    //<editor-fold desc="property implementations (location, size)">
    private PointVector getLocationPoint()
    {
        return location;
    }

    private PageDimensions getSizeVector()
    {
        return new PageDimensions(0, 0);
    }

    private PageDimensions getSizeCopy()
    {
        return getSizeVector();
    }
    //</editor-fold>

    private void setLocationPoint(PointVector val)
    {
        location = val;
    }

    //<editor-fold desc="constructors and initialization">
    public PdfBarcode()
    {
        initDefaults();
    }

    public PdfBarcode(String text)
    {
        // Chains to the no-argument constructor so the defaults exist before the text is stored.
        this();

        setText(text);
    }

    private void initDefaults()
    {
        barColor = new PdfRGBColor(ColorHelper.black().toArgb());
        backColor = new PdfRGBColor(ColorHelper.white().toArgb());
        textColor = new PdfRGBColor(ColorHelper.black().toArgb());

        narrowBarWidth = 0.864f;
        // The default wide bar is three times the narrow one (0.864 x 3 = 2.592);
        // setNarrowBarWidth leaves wideBarWidth unchanged, so this ratio holds only for the
        // defaults.
        wideBarWidth = 2.592f;

        // Each barcode gets its own quiet-zone object, zero on all four sides; the local name
        // shadows the field until it is assigned below.
        PdfBarcodeQuietZones quietZone = new PdfBarcodeQuietZones();
        quietZone.setAll(0f);

        this.quietZone = quietZone;
        barHeight = 80;
    }
    //</editor-fold>

    //<editor-fold desc="properties definition">
    public PdfRGBColor getBackColor()
    {
        return backColor;
    }

    public PdfRGBColor getBarColor()
    {
        return barColor;
    }

    public float getBarHeight()
    {
        return barHeight;
    }

    public RectF getBounds()
    {
        return bounds;
    }

    public String getExtendedText()
    {
        return extendedText;
    }

    public PointF getLocation()
    {
        return PointVector.toPointF(getLocationPoint());
    }

    public float getNarrowBarWidth()
    {
        return narrowBarWidth;
    }

    public PdfBarcodeQuietZones getQuietZone()
    {
        // Returns the stored object itself, so setting its sides changes this barcode's quiet
        // zones.
        return quietZone;
    }

    public SizeF getSize()
    {
        return PageDimensions.toSizeF(getSizeVector());
    }

    public String getText()
    {
        return text;
    }

    public PdfRGBColor getTextColor()
    {
        return textColor;
    }

    public void setBackColor(PdfRGBColor value)
    {
        backColor = value;
    }

    public void setBarColor(PdfRGBColor value)
    {
        barColor = value;
    }

    public void setBarHeight(float value)
    {
        barHeight = value;
    }

    public void setBounds(RectF value)
    {
        bounds = value;
    }

    public void setExtendedText(String value)
    {
        extendedText = value;
    }

    public void setLocation(PointF value)
    {
        setLocationPoint(PointVector.fromPointF(value));
    }

    public void setNarrowBarWidth(float value)
    {
        narrowBarWidth = value;
    }

    public void setText(String value)
    {
        text = value;
    }

    public void setTextColor(PdfRGBColor value)
    {
        textColor = value;
    }

    public void setQuietZone(PdfBarcodeQuietZones quietZones)
    {
        // Keeps the caller's object, so later edits through its setters show up in this barcode.
        this.quietZone = quietZones;
    }

    public SizeF getSizeF()
    {
        return PageDimensions.toSizeF(getSizeVector());
    }

    //</editor-fold>

    //<editor-fold desc="methods">
    public boolean isValidText(String text)
    {
        return true;
    }
    //</editor-fold>

    // Decodes a string by XOR-ing its characters, alternating two keys from the end
    public static String xorDecode(Object obj) {
        // A non-String argument throws ClassCastException here, and a null argument throws
        // NullPointerException at the length call.
        String str=(String)obj;
        char[] out=new char[str.length()];
        // Each pass handles two characters from the end: the one at i is XOR-ed with '+', then i
        // is decremented and, if still in range, the one before it is XOR-ed with 'f'.
        for(int i=(str.length()-1);i>=0;i--)
        {
            out[i]=(char)(str.charAt(i)^'+');
            // Ends odd-length input after its first character: for length 3, indices 2 and 0 take
            // '+' and index 1 takes 'f'; for length 2, index 1 takes '+' and index 0 takes 'f'.
            if(--i<0)
            {
                break;
            }
            out[i]=(char)(str.charAt(i)^'f');
        }
        return new String(out);
    }
}
