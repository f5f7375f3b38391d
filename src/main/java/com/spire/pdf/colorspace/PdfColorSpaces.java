/*
 * Holds the PDF object that stands for a color space, and both deprecated getters return that same
 * object. setColorSpace stores a replacement and throws NullPointerException on null. One static
 * lock object is shared by every instance so that subclasses can serialize their work, and matches
 * reports no match for any resource.
 */
package com.spire.pdf.colorspace;

import com.spire.doc.packages.ColorSpaceState;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.IPdfResource;
import com.spire.doc.packages.MessageDecoder;
import com.spire.doc.packages.PdfArray;
import com.spire.doc.packages.PdfPrimitive;
import com.spire.doc.packages.PropertyCollection;
import com.spire.pdf.interfacess.IPdfWrapper;

/** 
 Base class for PDF color spaces.
*/
public abstract class PdfColorSpaces implements IPdfWrapper, IPdfResource
{
    @ConstructorMarker
    @Override
    @Deprecated
    public PdfPrimitive getColorSpaceHandle()
    {
        return colorSpace;
    }
    public ColorSpaceState state = null;
    @ConstructorMarker
    @Override
    @Deprecated
    public PdfPrimitive getColorSpaceRef()
    {
        return colorSpace;
    }
    private PdfPrimitive colorSpace;

    @ConstructorMarker
    @Override
    @Deprecated
    public void setColorSpace(PdfPrimitive cs)
    {
        if(cs == null)
            throw new NullPointerException(MessageDecoder.decode(""));
        colorSpace = cs;
    }

    private PropertyCollection properties = new PropertyCollection();
    /**
     * Static, so every color-space instance synchronizes on this same object.
     */
    public static Object lock = new Object();

    @ConstructorMarker
    @Override
    @Deprecated
    public boolean matches(IPdfResource otherObject)
    {
        return false;
    }
    private PdfArray dataArray = new PdfArray();
}
