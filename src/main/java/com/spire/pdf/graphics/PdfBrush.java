/*
 * Abstract base for brushes, with every behaviour left to subclasses. Each brush applies itself to
 * a PdfResources, compares itself with another brush through four compatibility checks whose
 * parameter lists grow in turn, and deep-clones itself.
 */
package com.spire.pdf.graphics;

import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.DeepCloneable;
import com.spire.doc.packages.PdfContext;
import com.spire.doc.packages.PdfResources;

public abstract class PdfBrush implements DeepCloneable {

    public abstract void applyTo(PdfResources resources);

    public abstract boolean isCompatibleWithBasic(PdfBrush other, PdfResources resources,
                                                  PdfContext context, boolean ignoreParams, PdfColorSpace colorSpace);

    public abstract boolean isCompatibleWithCore(PdfBrush other, PdfResources resources,
                                                 PdfContext context, boolean ignoreParams, PdfColorSpace colorSpace, boolean subtypeSpecific);

    public abstract boolean isCompatibleWithSimple(PdfBrush other, PdfResources resources,
                                                   PdfContext context, boolean ignoreParams, PdfColorSpace colorSpace, boolean subtypeSpecific, boolean parametric);

    /**
     * Unlike the other three checks, this one takes compareParams where they take ignoreParams,
     * and it adds a nestedResources flag.
     */
    public abstract boolean isCompatibleWithFull(PdfBrush other, PdfResources resources,
                                                 PdfContext context, boolean compareParams, PdfColorSpace colorSpace,
                                                 boolean subtypeSpecific, boolean parametric, boolean nestedResources);


    @Override
    public abstract PdfBrush deepClone();

    /**
     * Kept as a deprecated alias that returns the deepClone result typed as Object, so callers
     * that need a PdfBrush should call deepClone.
     */
    @ConstructorMarker
    @Deprecated
    public Object copy() {
        return deepClone();
    }
}
