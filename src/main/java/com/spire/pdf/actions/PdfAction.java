/*
 * Base class for PDF action wrappers. Each instance owns a PdfDictionary, and getDictionary and
 * getElement both return it. The constructor stamps that dictionary with a Type name of Action
 * through initializeDictionary. Subclasses override initializeDictionary to add their own entries,
 * and the override runs before the subclass's own field initializers. setNextAction chains a
 * follow-up action by writing a reference to it under Next.
 */
package com.spire.pdf.actions;

import com.spire.doc.packages.ActionText;
import com.spire.doc.packages.InternalApi;
import com.spire.doc.packages.PdfDictionary;
import com.spire.doc.packages.PdfName;
import com.spire.doc.packages.PdfPrimitive;
import com.spire.doc.packages.PdfReferenceHolder;
import com.spire.pdf.interfacess.IPdfWrapper;

/**
 * PDF Actions
 */
public abstract class PdfAction implements IPdfWrapper {
    //Fields
    private PdfAction nextAction = null;
	/**
	 * Initialized at declaration so the dictionary already exists when the base constructor calls
	 * the overridable initializeDictionary.
	 */
	private PdfDictionary dictionary = new PdfDictionary();


    public PdfDictionary getDictionary()
	{
		return dictionary;
	}

    //Properties
    /**
     * Get the next action after this PDFAction
     */

    public PdfAction getNextAction() {
        return this.nextAction;
    }

    /**
     * Set the next action after this PDFAction
     */

    public void setNextAction(PdfAction value) {
        // A null value is rejected, so this setter cannot clear an existing chain.
        if (value == null)
            throw new NullPointerException(ActionText.decode(""));
        // Passing the action that is already set skips rewriting the Next reference.
        if (nextAction != value) {
            nextAction = value;
            getDictionary().setReferenceProperty("Next", new PdfReferenceHolder(nextAction));
        }
    }




    /**
     * Gets the raw pdf core object
     */
    @Override
    @InternalApi
    @Deprecated
    public PdfPrimitive getElement(){
        return dictionary;
    }

    //Constructors
    public PdfAction()
	{
		// This is an overridable call, so subclass overrides see their own fields still at default
		// values.
		initializeDictionary();
	}


    //INITIALIZE
    public void initializeDictionary()
	{
        this.getDictionary().setProperty("Type", new PdfName("Action"));
	}



}
