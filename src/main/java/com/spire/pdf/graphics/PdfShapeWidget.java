/*
 * Lets shape widgets report bounds, taken from the subclass's computeBounds, as a RectF, and lays
 * the shape out by delegating to a ShapeLayouter.
 */
package com.spire.pdf.graphics;

import android.graphics.RectF;

import com.spire.doc.packages.PdfRectangle;
import com.spire.doc.packages.StringDecoder;
import com.spire.doc.packages.LayoutParameters;
import com.spire.doc.packages.ShapeLayouter;

public abstract class PdfShapeWidget extends PdfLayoutWidget {
    private PdfRectangle resolveBounds(){
        return computeBounds();
    }
    public RectF getBounds(){
        return PdfRectangle.toRectF(resolveBounds());
    }
    public abstract PdfRectangle computeBounds();
    @Override
    public PdfLayoutResult layoutContent(LayoutParameters parameter){
        // A null parameter is rejected before any layout work begins.
        if (parameter == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        return new ShapeLayouter(this).layout(parameter);
    }
}
