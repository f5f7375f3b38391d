package com.spire.pdf.colorspace;

/**
 * A PDF separation color.
 */
public class PdfSeparationColor extends PdfComplexColor
{
    private float tint = 1;

    public PdfSeparationColor(PdfColorSpaces colorSpace, float tint)
    {
        super(colorSpace);
        this.tint = tint;
    }

    /**
     * Gets the tint of the color.
     * @return the tint
     */
    public float getTint()
    {
        return tint;
    }

    /**
     * Sets the tint of the color.
     * @param value the tint
     */
    public void setTint(float value)
    {
        tint = value;
    }
}
