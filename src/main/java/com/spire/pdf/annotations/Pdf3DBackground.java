package com.spire.pdf.annotations;

import com.spire.doc.packages.PdfBoolean;
import com.spire.doc.packages.PdfDictionary;
import com.spire.doc.packages.PdfNumber;
import com.spire.doc.packages.PdfArray;
import com.spire.doc.packages.PdfName;
import com.spire.doc.packages.Background3DWriteHandler;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.WriteEventArgs;
import com.spire.doc.packages.IPdfPrimitive;
import com.spire.pdf.graphics.PdfRGBColor;
import com.spire.pdf.interfacess.IPdfWrapper;

public class Pdf3DBackground implements IPdfWrapper {
	
	 private static final float MAX_COMPONENT = 255f;
	 private PdfDictionary dictionary = new PdfDictionary();

	   private boolean opaque;
	   private PdfRGBColor color;
	   
	    public Pdf3DBackground()
	    {
	        initialize();
	    }
	    
	    private void onWrite(Object sender, WriteEventArgs args)
	    {
	        writeToDictionary();
	    }
	    
	    
	    public static void handleWriteBackground(Pdf3DBackground background, Object sender, WriteEventArgs args) {
			background.onWrite(sender, args);
		}
	    
	    /**
	     * Gets a value indicating whether the background is opaque.
	     * @return
	     */
	    public boolean isOpaque()
	    {
	        return opaque;
	    }
	    
	    /**
	     * Registers the write handler and sets the dictionary type.
	     */
	    
	    public void initialize()
	    {
	    	dictionary.writeHandlers.add(new Background3DWriteHandler(this));
	    	getDictionary().setProperty("Type", new PdfName(""));
	    }

		@Override
		@ConstructorMarker 
		@Deprecated  
		public IPdfPrimitive getWrapper() {
			return dictionary;
		}
	    
	     public PdfDictionary getDictionary()	{
			return dictionary;
		}
	    
	    public void  setColor(PdfRGBColor color){
	    	this.color=color;
	    }
	    
	    /**
	     * Sets a value indicating whether the background is opaque.
	     * @param opaque
	     */
	    public void setOpaque(boolean opaque)
	    {
	    	this.opaque=opaque;
	    	
	    }
	    
	    /**
	     * Initializes a new instance of the Pdf3DBackground class.
	     * @param color
	     */
	    public Pdf3DBackground(PdfRGBColor color)
	    {
	    	this();
	    	this.color=color;
	    }
	    
	    
	    
	    /**
	     * Gets the Red, Green and Blue color of the background.
	     * @return
	     */
	    public PdfRGBColor getColor()
	    {
	        return color;
	    }
	    /**
	     * Sets the data in PDF format.
	     */
	    public void writeToDictionary()
	    {
	        getDictionary().setItem("Subtype", new PdfName(""));
	        getDictionary().setProperty("", new PdfName("DeviceRGB"));
	        getDictionary().setProperty("", new PdfBoolean(opaque));
	        if (color != null)
	        {
	            PdfArray array = new PdfArray();
	            array.insert(0, new PdfNumber((color.getR() & 0xFF) / MAX_COMPONENT));
	            array.insert(1, new PdfNumber((color.getG() & 0xFF) / MAX_COMPONENT));            
	            array.insert(2, new PdfNumber((color.getB() & 0xFF) / MAX_COMPONENT));
	            getDictionary().setItem("", new PdfArray(array));
	        }
	    }

}
