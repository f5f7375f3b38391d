/*
 * Holds the activation and deactivation settings for a 3D annotation and turns them into PDF names
 * and booleans. The setters only store plain fields. The dictionary is filled when it is written:
 * initialize registers a write handler for this object, and handleWriteActivation goes through
 * onWrite to writeToDictionary. Changes made after a write therefore show up only at the next
 * write.
 */
package com.spire.pdf.annotations;

import com.spire.doc.packages.PdfBoolean;
import com.spire.doc.packages.PdfDictionary;
import com.spire.doc.packages.DisplayModeType;
import com.spire.doc.packages.ViewModeType;
import com.spire.doc.packages.PdfName;
import com.spire.doc.packages.AnimationModeType;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.WriteEventArgs;
import com.spire.doc.packages.Activation3DWriteHandler;
import com.spire.doc.packages.IPdfPrimitive;
import com.spire.pdf.interfacess.IPdfWrapper;

public class Pdf3DActivation implements IPdfWrapper
{
	private PdfDictionary dictionary = new PdfDictionary();
	
	 private boolean deactivated;
     /**
      * These ints are compared in writeToDictionary with getValue() of DisplayModeType,
      * ViewModeType and AnimationModeType; their setters accept any int without checking it.
      */
     private int displayMode;
     private int viewMode;
     /**
      * Defaults to true, so a fresh object writes a true value for this entry.
      */
     private boolean interactive = true;
     private int animationMode;
     private Pdf3DActivationMode activationMode;
  

	 public Pdf3DActivation()
     {
		 initialize();
     }
	 
/**
 * Each call adds one more handler to the list; the constructor calls it once.
 */
public void initialize()
	{
			dictionary.writeHandlers.add(new Activation3DWriteHandler(this));
	}
	
	public PdfDictionary getDictionary()
	{
		return dictionary;
	} 
	
	/**
	 * The sender and the event arguments are ignored; only the current field values count.
	 */
	private void onWrite(Object o, WriteEventArgs args)
	{
	 this.writeToDictionary();
	}
	
	/**
	 * Writes the given activation settings to its dictionary.
	 */
	public static void handleWriteActivation(Pdf3DActivation theObj, Object sender, WriteEventArgs args)
	{
		theObj.onWrite(sender, args);
	}
	public Pdf3DActivationMode getActivationMode() {
		return activationMode;
	}
	
	/**
	 * Sets the activation mode for the 3D.
	 * @param activationMode
	 */
	public void setActivationMode(Pdf3DActivationMode activationMode) {
		this.activationMode = activationMode;
	}
	/**
	 * Gets the animation mode for the 3D.
	 * @return
	 */
	public int getAnimationMode() {
		return animationMode;
	}
	
	/**
	 * Gets the view mode for the 3D.
	 * @return
	 */
	public int getViewMode() {
		return viewMode;
	}
	


	@Override
	@ConstructorMarker 
	@Deprecated  
	public IPdfPrimitive getWrapper() {
	return dictionary;
	}
	public void setAnimationMode(int animationMode) {
		this.animationMode = animationMode;
	}
	
	 
	
	public int getDisplayMode() {
		return displayMode;
	}
	
	public void setInteractive(boolean isInteractive) {
		this.interactive = isInteractive;
	}

	/**
	  * Gets a value indicating whether 3D is deactivated when going from full screen to windowed mode.
	  * @return
	  */
	public boolean isDeactivated() {
		return deactivated;
	}
	/**
	 * Sets the view mode for the 3D.
	 * @param viewMode
	 */
	public void setViewMode(int viewMode) {
		this.viewMode = viewMode;
	}
	/**
	 * Gets a value indicating whether the 3D is interactive.
	 * @return
	 */
	public boolean isInteractive() {
		return interactive;
	}
	
	/**
	 * Each group writes at most one entry. A null activation mode, or a view or animation int that
	 * matches none of the three listed values, writes nothing for that group. For example, a view
	 * mode equal to ViewModeType.PageInvisible.getValue() takes only the second view branch.
	 */
	public void writeToDictionary()
	{
	    if (this.activationMode == Pdf3DActivationMode.Page_Visible) {
		this.getDictionary().setProperty("",
			new PdfName(""));
	    } else if (this.activationMode == Pdf3DActivationMode.Page_Open) {
		this.getDictionary().setProperty("",
			new PdfName(""));
	    } else if (this.activationMode == Pdf3DActivationMode.Explicit_Activation) {
		this.getDictionary().setProperty("",
			new PdfName(""));
	    }
	
	    // Any value other than Instantiated's goes to the else branch, so this group always writes
	    // an entry.
	    if (this.displayMode == DisplayModeType.Instantiated.getValue()) {
		this.getDictionary().setProperty("",
			new PdfName(""));
	    } else {
		this.getDictionary().setProperty("",
			new PdfName(""));
	    }
	    if (viewMode == ViewModeType.PageClose.getValue()) {
		this.getDictionary().setProperty("",
			new PdfName(""));
	    } else if (viewMode == ViewModeType.PageInvisible.getValue()) {
		this.getDictionary().setProperty("",
			new PdfName(""));
	    } else if (viewMode == ViewModeType.ExplicitDeactivation.getValue()) {
		this.getDictionary().setProperty("",
			new PdfName(""));
	    }
	
	    if (animationMode == AnimationModeType.Uninstantiated.getValue()) {
		this.getDictionary().setProperty("",
			new PdfName(""));
	    } else if (animationMode == AnimationModeType.Instantiated.getValue()) {
		this.getDictionary().setProperty("",
			new PdfName(""));
	    } else if (animationMode == AnimationModeType.Live.getValue()) {
		this.getDictionary().setProperty("",
			new PdfName(""));
	    }
	
	    // Both booleans are written on every call, whatever the mode fields hold.
	    this.getDictionary().setProperty(
		    "",
		    new PdfBoolean(interactive));
	    this.getDictionary().setProperty(
		    "",
		    new PdfBoolean(deactivated));
	    }
		 /**
		  * Only stored here; it reaches the dictionary at the next write.
		  */
		 public void setDeactivated(boolean deactivated) {
			 this.deactivated = deactivated;
		 }
		 /**
		  * Sets the display mode for the 3D.
		  * @param displayMode
		  */
		 public void setDisplayMode(int displayMode) {
			this.displayMode = displayMode;
		 }
		
	}
