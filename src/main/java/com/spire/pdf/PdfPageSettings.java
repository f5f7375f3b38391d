package com.spire.pdf;

import android.graphics.PointF;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.SizeF;

import com.spire.doc.packages.DeepCloneable;
import com.spire.doc.packages.PageDimensions;
import com.spire.doc.packages.PdfPoint;
import com.spire.ms.System.Collections.Generic.List;
import com.spire.pdf.graphics.PdfGraphicsUnit;
import com.spire.pdf.graphics.PdfMargins;

import java.util.ArrayList;

/**
 * Contains the page configuration information for a page.
 */

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class PdfPageSettings implements DeepCloneable {
    //fields
    private PdfPageOrientation orientation = PdfPageOrientation.Portrait;
    private PageDimensions size = PageDimensions.fromSizeF(PdfPageSize.A4);
    private PdfMargins margins = new PdfMargins();
    public PdfSection section;
    public PdfDocumentBase document;
    private PdfPageRotateAngle rotate = PdfPageRotateAngle.Rotate_Angle_0;
    private PdfGraphicsUnit unit = PdfGraphicsUnit.Point;
    private PdfPoint origin = new PdfPoint(0.0F, 0.0F);
    private PdfPageTransition transition = null;
    private List elements = new List();

    //region methods

    private void applyOrientation(PdfPageOrientation orientation) {
        float w = Math.min(getWidth(), getHeight());
        float h = Math.max(getWidth(), getHeight());
        switch (orientation) {
            case Portrait:
                applySize(new PageDimensions(w, h));
                break;
            case Landscape:
                applySize(new PageDimensions(h, w));
                break;
        }
    }

    private void applySize(PageDimensions size) {
        applySizeOriented(size);
        if (this.section != null) {
            this.section.setPageSettings(this);
        }
    }

    /**
     * Sets the point that represents the origin of the printable area
     * of the page.
     */
    private void setOrigin(PdfPoint origin) {
        this.origin = origin;
    }

    private PdfPoint getOrigin() {
        return this.origin;
    }

    /**
     * Stores the size, swapping width and height to match the current orientation.
     */
    private void applySizeOriented(PageDimensions newSize) {
        float w = Math.min(newSize.getWidth(), newSize.getHeight());
        float h = Math.max(newSize.getWidth(), newSize.getHeight());
        if (this.getOrientation() == PdfPageOrientation.Portrait) {
            this.size = new PageDimensions(w, h);
        } else {
            this.size = new PageDimensions(h, w);
        }
    }

    private PageDimensions getSizeInternal() {
        return this.size;
    }

    /**
     * Page size minus the margins.
     */
    private PageDimensions calculateContentSize() {
        float width = getWidth() - (getMargins().getLeft() + getMargins().getRight());
        float height = getHeight() - (getMargins().getTop() + getMargins().getBottom());
        PageDimensions rectangleF = new PageDimensions(width, height);
        return rectangleF;
    }

    @Override
    public Object deepClone() {
        PdfPageSettings ret = null;

        try {
            ret = (PdfPageSettings) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        ret.setMargins((PdfMargins) this.getMargins().deepClone());
        //only when transition is not null
        if (this.getRawTransition() != null) {
            ret.setTransition((PdfPageTransition) this.getTransition().deepClone());
        }

        return ret;
    }

    /**
     * Gets page height.
     */
    public float getHeight() {
        return this.size.getHeight();
    }

    /**
     * Gets or sets the margins for a page.
     */
    public PdfMargins getMargins() {
        return this.margins;
    }

    /**
     * Gets or sets the page orientation.
     */
    public PdfPageOrientation getOrientation() {
        return orientation;
    }

    /**
     * Gets or sets the angle of clockwise rotation for a page.
     */
    public PdfPageRotateAngle getRotate() {
        return this.rotate;
    }

    /**
     * Gets or sets the paper size of the page.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SizeF getSize() {
        return PageDimensions.toSizeF(getSizeInternal());
    }

    /**
     * Gets page transition
     *
     * @return
     */
    public PdfPageTransition getTransition() {
        if (transition == null) {
            transition = new PdfPageTransition();
        }
        return transition;
    }

    /**
     * Gets page width.
     */
    public float getWidth() {
        return this.size.getWidth();
    }


    /**
     * Sets page height.
     */
    public void setHeight(float value) {
        this.size.setHeight(value);
    }

    /**
     * Sets or sets the margins for a page.
     */
    public void setMargins(PdfMargins value) {
        margins = value;
    }

    /**
     * Gets or sets the page orientation.
     */
    public void setOrientation(PdfPageOrientation value) {
        if (orientation != value) {
            orientation = value;
            applyOrientation(value);
            //asiggned settings
            if (this.section != null) {
                this.section.setPageSettings(this);
            }
        }
    }

    /**
     * Gets or sets the angle of clockwise rotation for a page.
     */
    public void setRotate(PdfPageRotateAngle value) {
        rotate = value;
        if (this.section != null) {
            PdfSectionPageCollection coll = this.section.getPages();
            for (int i = 0; i < coll.getCount(); i++) {
                PdfPageBase page = coll.get(i);
                page.setRotation(value);
            }
        } else if (this.document != null) {
            ArrayList<PdfPageBase> pages = this.document.getPages().getPageList();
            for (int i = 0; i < pages.size(); i++) {
                PdfPageBase page = pages.get(i);
                page.setRotation(value);
            }
        }
    }

    /**
     * Gets or sets the paper size of the page.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void setSize(SizeF value) {
        applySize(PageDimensions.fromSizeF(value));
    }

    /**
     * Sets page transition
     *
     * @param value
     */
    public void setTransition(PdfPageTransition value) {
        transition = value;
    }

    /**
     * Sets page width.
     */
    public void setWidth(float value) {
        this.size.setWidth(value);
    }

    /**
     * Gets the point that represents the origin of the printable area
     * of the page.
     */
    public PointF getOriginPoint() {
        return PdfPoint.toPointF(this.getOrigin());
    }

    /**
     * Gets the graphics unit of the page.
     */
    public PdfGraphicsUnit getUnit() {
        return this.unit;
    }

    /**
     * Sets the point that represents the origin of the printable area
     * of the page.
     */
    public void setOriginPoint(PointF value) {
        setOrigin(PdfPoint.fromPointF(value));
    }

    /**
     * Shallow copy of page settings.
     */
    public Object shallowClone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    //properties

    public void setElements(List value) {
        this.elements = value;
    }

    public List getElements() {
        return this.elements;
    }

    public PdfPageTransition getRawTransition() {
        return this.transition;
    }

    /**
     * Gets the printable area of the page.
     *
     * @return The size of the printable area.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SizeF getContentSize() {
        return PageDimensions.toSizeF(calculateContentSize());
    }

    public void setUnit(PdfGraphicsUnit value) {
        this.unit = value;
    }

    /**
     * Sets the margins for a page.
     */
    public void setMargins(float all) {
        margins.setUniform(all);
    }

    /**
     * Sets the margins for a page.
     */
    public void setMargins(float leftRight, float topBottom) {
        margins.setHorizontalAndVertical(leftRight, topBottom);
    }

    /**
     * Sets the margins for a page.
     */
    public void setMargins(float left, float right, float top, float bottom) {
        margins.setEach(left, right, top, bottom);
    }

    /**
     * Initializes a new instance of the PdfPageSettings class with default settings.
     */
    public PdfPageSettings() {
    }

    /**
     * Initializes a new instance of the PdfPageSettings class with the specified page size.
     * @param size
     * The size of the page.
     */
    private PdfPageSettings(PageDimensions size) {
        this.size = size;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PdfPageSettings(SizeF size) {
        this(PageDimensions.fromSizeF(size));
    }

    /**
     * Initializes a new instance of the PdfPageSettings class with the specified orientation.
     * @param orientation
     * Page orientation.
     */
    public PdfPageSettings(PdfPageOrientation orientation) {
        this.orientation = orientation;
        applyOrientation(orientation);
    }

    /**
     * Initializes a new instance of the PdfPageSettings class with the specified page size and orientation.
     * @param size
     * Page size.
     * @param orientation
     * Page orientation.
     */
    private PdfPageSettings(PageDimensions size, PdfPageOrientation orientation) {
        this.size = size;
        this.orientation = orientation;
        applyOrientation(orientation);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PdfPageSettings(SizeF size, PdfPageOrientation orientation) {
        this(PageDimensions.fromSizeF(size), orientation);
    }

    /**
     * Initializes a new instance of the PdfPageSettings class with the specified margin for all sides.
     * @param all
     * Margin for all sides.
     */
    public PdfPageSettings(float all) {
        margins.setUniform(all);
    }

    /**
     * Initializes a new instance of the PdfPageSettings class with the margins for left, right, top and bottom sides.
     * @param left
     * Left side margin.
     * @param right
     * Right side margin.
     * @param top
     * Top side margin.
     * @param bottom
     * Bottom side margin.
     */
    public PdfPageSettings(float left, float right, float top, float bottom) {
        margins.setEach(left, right, top, bottom);
    }

    /**
     * Initializes a new instance of the PdfPageSettings class with the specified
     * page size and margin for all sides.
     *
     * @param size The size of the page.
     * @param all  Margin for all sides.
     */
    private PdfPageSettings(PageDimensions size, float all) {
        this.size = size;
        margins.setUniform(all);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PdfPageSettings(SizeF size, float all) {
        this(PageDimensions.fromSizeF(size), all);
    }

    /**
     * Initializes a new instance of the PdfPageSettings class with the
     * specified page size and the margins for left, right, top, and bottom
     * sides.
     *
     * @param size   The size of the page.
     * @param left   Left side margin.
     * @param right  Right side margin.
     * @param top    Top side margin.
     * @param bottom Bottom side margin.
     */

    private PdfPageSettings(PageDimensions size, float left, float right, float top, float bottom) {
        this.size = size;
        margins.setEach(left, right, top, bottom);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PdfPageSettings(SizeF size, float left, float right, float top, float bottom) {
        this(PageDimensions.fromSizeF(size), left, right, top, bottom);
    }

    /**
     * Initializes a new instance of the PdfPageSettings class with the
     * specified page size, orientation and margin for all sides.
     *
     * @param size        The size of the page.
     * @param orientation Page orientation.
     * @param all         Margin for all sides.
     */
    private PdfPageSettings(PageDimensions size, PdfPageOrientation orientation, float all) {
        this.size = size;
        this.orientation = orientation;
        margins.setUniform(all);
        applyOrientation(orientation);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PdfPageSettings(SizeF size, PdfPageOrientation orientation, float all) {
        this(PageDimensions.fromSizeF(size), orientation, all);
    }

    /**
     * Initializes a new instance of the PdfPageSettings class with the
     * specified page size, orientation and margins for left, right, top, and
     * bottom sides.
     *
     * @param size        The size of the page.
     * @param orientation Page orientation.
     * @param left        Left side margin.
     * @param right       Right side margin.
     * @param top         Top side margin.
     * @param bottom      Bottom side margin.
     */
    private PdfPageSettings(PageDimensions size, PdfPageOrientation orientation, float left, float right, float top, float bottom) {
        this.size = size;
        this.orientation = orientation;
        margins.setEach(left, right, top, bottom);
        applyOrientation(orientation);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PdfPageSettings(SizeF size, PdfPageOrientation orientation, float left, float right, float top, float bottom) {
        this(PageDimensions.fromSizeF(size), orientation, left, right, top, bottom);
    }
    //endregion
}
