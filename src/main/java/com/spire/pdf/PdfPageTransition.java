/*
 * Models a page transition effect and mirrors it into a PDF dictionary that getElement exposes.
 * Each typed field holds what the getters return, and most setters also write a converted entry
 * into the dictionary through the private string helpers, so the fields and the dictionary agree
 * only for properties set after construction. Cloning goes through cloneTransition and is shallow.
 */
package com.spire.pdf;

import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.IDeepCloneable;
import com.spire.doc.packages.PdfDictionary;
import com.spire.doc.packages.PdfName;
import com.spire.doc.packages.PdfNumber;
import com.spire.doc.packages.PdfPrimitive;
import com.spire.pdf.interfacess.IPdfWrapper;

public class PdfPageTransition implements IPdfWrapper,IDeepCloneable, Cloneable {
    /**
     * Backing dictionary returned by getElement; it starts out holding only the Type entry set in
     * the constructor.
     */
    private PdfDictionary dictionary;
    private PdfTransitionStyle style;
    private float duration;
    private PdfTransitionDimension dimension;
    private PdfTransitionMotion motion;
    private PdfTransitionDirection direction;
    private float scale;
    private float pageDuration;

    private String dimensionToString(PdfTransitionDimension dimension)
    {
    	switch(dimension)
		{
			case Vertical: return ""; 
			default: return ""; 
		}
		}
    
    private String motionToString(PdfTransitionMotion motion)
    {
    	switch(motion)
		{
			case  Outward : return "";
			default: return "";
		}
    }
    
    private String styleToString(PdfTransitionStyle style)
    {
    	if(style == PdfTransitionStyle.Replace){		
			return "";
		}
		else{
			// Any style other than Replace is written as its own getName() value.
			return style.getName();
		}
    }
    
    /**
     * Defaults go into the fields only and the dictionary gets just its Type entry, so a property
     * appears in the dictionary only after its setter is called.
     */
    public PdfPageTransition(){
    this.dictionary = new PdfDictionary();
    this.style = PdfTransitionStyle.Replace;
	this.duration = 1.0f;
	this.dimension = PdfTransitionDimension.Horizontal;
	this.motion = PdfTransitionMotion.Inward;
	this.direction = PdfTransitionDirection.Left_To_Right;
    this.scale = 1.0f;
    this.pageDuration = 0;
    this.dictionary.setValue("Type", new PdfName("Trans"));
    }
    
    

    /**
     * Returns the same shallow copy as cloneTransition.
     */
    @Override
    public Object deepClone() {
        return this.cloneTransition();
    }

    /**
     * Gets the transition dimension.
     */
    public PdfTransitionDimension getDimension() {
        return this.dimension;
    }

    /**
     * Gets the transition direction.
     */
    public PdfTransitionDirection getDirection() {
        return this.direction;
    }

    /**
     * Gets the transition duration. Default value is 1.
     */
    public float getDuration() {
        return this.duration;
    }

    /**
     * Gets the transition motion.
     */
    public PdfTransitionMotion getMotion() {
        return this.motion;
    }

    /**
     * Gets the page duration. Default value is 0.
     */
    public float getPageDuration() {
        return this.pageDuration;
    }

    /**
     * Gets the transition scale. Default value is 1.
     */
    public float getScale() {
        return this.scale;
    }

    /**
     * Gets the transition style.
     */
    public PdfTransitionStyle getStyle() {
        return this.style;
    }

    public void setDimension(PdfTransitionDimension value) {
        this.dimension = value;
        this.dictionary.setValue("", new PdfName(this.dimensionToString(value)));
    }

    public void setDirection(PdfTransitionDirection value) {
        this.direction = value;
        // Direction is written as its numeric enum value rather than as a name.
        this.dictionary.setValue("", new PdfNumber(value.getValue()));
    }

    public void setDuration(float value) {
        this.duration = value;
        this.dictionary.setValue("", new PdfNumber(value));
    }

    public void setMotion(PdfTransitionMotion value) {
        this.motion = value;
        this.dictionary.setValue("", new PdfName(this.motionToString(value)));
    }

    /**
     * Only the field changes; no dictionary entry is written, so this value is not visible through
     * getElement.
     */
    public void setPageDuration(float value) {
        this.pageDuration = value;
    }

    public void setScale(float value) {
        this.scale = value;
        // Scale is stored under SS as a plain number, e.g. setScale(0.5f) writes 0.5.
        this.dictionary.setValue("SS", new PdfNumber(value));
    }
    
    public void setStyle(PdfTransitionStyle value) {
        this.style = value;
        this.dictionary.setValue("", new PdfName(this.styleToString(value)));
    }
    
    /**
     * Gets the underlying {@link PdfPrimitive} element.
     * @return {@link PdfPrimitive} instance.
     */
    @Override
    @ConstructorMarker
    @Deprecated
    public PdfPrimitive getElement() {
        return this.dictionary;
    }
    
    /**
     * Object.clone copies fields shallowly, so the copy shares the same PdfDictionary and a setter
     * on either object changes the dictionary both see. Because the class implements Cloneable the
     * catch is not reached; it only satisfies the checked exception.
     */
    public Object cloneTransition()
    {
    	try{
    	return	this.clone();
    	}
    	catch(CloneNotSupportedException e){
    		throw new IllegalStateException(e);
    	}
    	
   }
}
