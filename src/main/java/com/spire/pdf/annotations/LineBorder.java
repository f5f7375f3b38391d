/*
 * Keeps a PDF border dictionary in step with border style, width and dash settings. Each setter
 * stores its value in a field for the getters and also writes the matching entry into the
 * dictionary right away, so the dictionary always reflects the latest call. getWrapper hands out
 * that same dictionary for output.
 */
package com.spire.pdf.annotations;

import com.spire.doc.packages.PdfDictionary;
import com.spire.doc.packages.PdfNumber;
import com.spire.doc.packages.PdfArray;
import com.spire.doc.packages.PdfName;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.IPdfPrimitive;
import com.spire.pdf.fields.PdfBorderStyle;
import com.spire.pdf.interfacess.IPdfWrapper;

public class LineBorder implements IPdfWrapper {
	 private PdfBorderStyle borderStyle; 
	 private int borderWidth;
	 private int dashArray;
	 private PdfDictionary dictionary = new PdfDictionary(); 
	
	 /**
	  * The type entry is written once here; the setters never touch it.
	  */
	 public LineBorder()
	    {
		 dictionary.setProperty("Type", 
	                new PdfName("Border"));
	    }
     
	 /**
	  * Converts a style into the name that setBorderStyle writes; styles without their own case
	  * fall through to the default branch.
	  */
	 private String toStyleName(PdfBorderStyle style)
	    {
	        switch (style)
	        {
	            case Beveled:
	                return "";

	            case Dashed:
	                return "";

	            case Inset:
	                return "";

	            case Underline:
	                return "";

	            default:
	                return "";
	        }
	    }
	 
	/**
	 * Gets the style of the border.
	 * @return
	 */
	public PdfBorderStyle getBorderStyle()
     {
         return borderStyle;
     }
	
	/**
	 * Gets the width of the border.
	 * @return
	 */
    public int getBorderWidth()
     {
         return borderWidth;
     }
    /**
     * Gets the dash array.
     * @return
     */
    public int getDashArray()
    {
    	return dashArray;
    }
    /**
     * Sets the border style.
     * @param value
     */
    public void setBorderStyle(PdfBorderStyle value)
    {
    	borderStyle=value;
    	dictionary.setName("",toStyleName(value));
    }
    
    /**
     * Sets the width of the border.
     * @param value
     */
    public void setBorderWidth(int value)
    {
    	borderWidth=value;
    	dictionary.setInt("", value);
    }
    
    /**
     * Sets the dash array.
     * @param value
     */
    public void setDashArray(int value)
    {
    	// One int becomes a two-entry dash pattern holding that value twice, so dash and gap are
    	// the same length: 3 gives [3 3].
    	dashArray=value;
    	PdfArray dashPattern = new PdfArray();
        dashPattern.insert(0, new PdfNumber(dashArray));
        dashPattern.insert(1, new PdfNumber(dashArray));
        dictionary.setProperty("", dashPattern);
    }
       
	/**
	 * Returns the live field, so later setter calls still change what a caller already holds.
	 */
	@Override
	@ConstructorMarker 
	@Deprecated  
	public IPdfPrimitive getWrapper() {
		return dictionary;
	
	}

}
