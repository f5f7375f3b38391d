/*
 * Holds four pens for the bottom, top, right and left edges of a box. isUniform compares the pens
 * by reference, so the sides count as uniform only when all four hold the very same PdfPen object.
 */
package com.spire.pdf;

import com.spire.pdf.graphics.PdfDashStyle;
import com.spire.pdf.graphics.PdfPen;
import com.spire.pdf.graphics.PdfRGBColor;

public class PdfBorders 
{
    private PdfPen bottom;
    private PdfPen top;
    private PdfPen right;
    private PdfPen left;
    public PdfBorders()
    {
        PdfPen tempVar = new PdfPen(new PdfRGBColor((byte)(0x0), (byte)(0x0), (byte)(0x0)));
        tempVar.setDashStyle(PdfDashStyle.Solid);
        // One solid black pen is shared by all four sides, so a new or default instance is
        // uniform, and changing that pen's properties changes every side at once.
        PdfPen tempVar2 = tempVar;
        this.left=tempVar2;
        
        this.right=tempVar2;
        this.top=tempVar2;
        this.bottom=tempVar2;        
    }
    
    public static PdfBorders getDefault() 
            {
                return new PdfBorders();
            }
        
    public PdfPen getBottom() 
            {
                return bottom;
            }
    public PdfPen getLeft() 
            {
                return left;
            }
    public PdfPen getRight() 
            {
                return right;
            }
    public PdfPen getTop() 
            {
                return top;
            }
    public void setAll(PdfPen value)
    {
                this.bottom=value;
                this.top=this.bottom;
                this.right=this.top;
                this.left=this.right;
    }    
    
    
    public void setBottom(PdfPen value) 
            {
        bottom = value;
    }    
    public void setLeft(PdfPen value) 
    {
        left = value;
    }
    public void setRight(PdfPen value) 
    {
        right = value;
    }
    public void setTop(PdfPen value) 
    {
        top = value;
    }
    
    public boolean isUniform()
            {
                // Reference comparison: after setAll(p) this is true, but setLeft with a separate
                // pen of identical colour and style makes it false.
                return (((PdfPen)this.left)==((PdfPen)this.right)) && (((PdfPen)this.left) == ((PdfPen)this.top)) && (((PdfPen)this.left)==((PdfPen)this.bottom));
            }    
}
