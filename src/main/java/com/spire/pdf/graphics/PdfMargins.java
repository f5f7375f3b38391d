package com.spire.pdf.graphics;

import com.spire.doc.packages.DeepCloneable;

public class PdfMargins implements DeepCloneable, Cloneable
{
    private static final float DEFAULT_MARGIN = 0;
    private float bottom;
    private float right;
    private float left;
    private float top;

    public PdfMargins()
    {
        setUniform(DEFAULT_MARGIN);
    }

    public float getBottom()
    {
        return bottom;
    }

    public float getLeft()
    {
        return left;
    }

    public float getRight()
    {
        return right;
    }

    public float getTop()
    {
        return top;
    }

    public void setAll(float value)
    {
        setUniform(value);
    }

    public void setBottom(float value)
    {
        bottom = value;
    }

    public void setLeft(float value)
    {
        left = value;
    }

    public void setRight(float value)
    {
        right = value;
    }

    public void setTop(float value)
    {
        top = value;
    }

    /**
     Set the horizontal and vertical margins
     *
     @param horizontalMargin Horizontal margin width
     @param verticalMargin   Vertical margin width
     */
    public void setHorizontalAndVertical(float horizontalMargin, float verticalMargin)
    {
        right = left = horizontalMargin;
        top = bottom = verticalMargin;
    }

    /**
     Set all the margins to the same value
     *
     @param uniformMargin all the margin width
     */
    public void setUniform(float uniformMargin)
    {
        top = right = left = bottom = uniformMargin;
    }

    /**
     Set each of the margins
     *
     @param left   Left margin width
     @param top    Top margin width
     @param right  Right margin width
     @param bottom Bottom margin width
     */
    public void setEach(float left, float top, float right, float bottom)
    {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     Returns a copy of the Margin object.
     *
     @return Copy
     */
    @Override
    public Object deepClone()
    {
        try
        {
            return (PdfMargins) super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            (e).printStackTrace();
        }
        return null;
    }

    //#region Constructors

    /**
     Construct a PdfMargins object with all the margins of the given value
     *
     @param all all the margin width
     */
    public PdfMargins(float all)
    {
        setUniform(all);
    }

    /**
     Construct a PdfMargins object with the given height of horizontal and vertical
     margins
     *
     @param horizontalMargin Horizontal margin width
     @param verticalMargin   Vertical margin width
     */
    public PdfMargins(float horizontalMargin, float verticalMargin)
    {
        setHorizontalAndVertical(horizontalMargin, verticalMargin);
    }

    /**
     Construct a PdfMargins object with the given margins
     *
     @param left   Left margin width
     @param top    Top margin width
     @param right  Right margin width
     @param bottom Bottom margin width
     */
    public PdfMargins(float left, float top, float right, float bottom)
    {
        setEach(left, top, right, bottom);
    }
}
