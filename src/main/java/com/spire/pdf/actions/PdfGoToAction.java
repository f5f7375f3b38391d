/*
 * Go-to action that jumps to a destination. It is built either from a PdfDestination or from a
 * PdfNewPage, which gets wrapped in a new PdfDestination. The destination is not written into the
 * dictionary at construction. Instead, initializeDictionary adds a GoToActionSaveHandler to the
 * dictionary's save handlers. writeDestination, reached only through the static applyDestination,
 * writes whatever destination is current at that moment.
 */
package com.spire.pdf.actions;

import com.spire.doc.packages.DestinationText;
import com.spire.doc.packages.GoToActionSaveHandler;
import com.spire.doc.packages.GoToActionText;
import com.spire.doc.packages.PdfName;
import com.spire.doc.packages.SaveEventArgs;
import com.spire.pdf.PdfNewPage;
import com.spire.pdf.general.PdfDestination;

/**
 * Represents a go to action, which jumps to a destination
 */
public class PdfGoToAction extends PdfAction {
    //Fields
    private PdfDestination destination;

    //Properties
    /**
     * Get the destination for this GoToAction
     */
     public PdfDestination getDestination () {
        return destination;}
    public void setDestination(PdfDestination value) {
        if (value == null)
            throw new NullPointerException(DestinationText.decode(""));
        if (value != destination) {
            // Replacing the destination only updates the field; it reaches the dictionary the next
            // time writeDestination runs.
            destination = value;}
    }



    //Constructor
    public PdfGoToAction(PdfDestination destination)
	{
		// super() runs initializeDictionary and registers the save handler before the destination
		// field is assigned.
		super();

        if (destination == null)
            throw new NullPointerException(GoToActionText.decode(""));
        this.destination = destination;
    }

    /**
     * Wraps the page in a new destination; a null page is rejected before that happens.
     */
    public PdfGoToAction(PdfNewPage page) throws Exception {
        if (page == null)
            throw new NullPointerException("");
        this.destination = new PdfDestination(page);
    }

	//Methods
    private void writeDestination(Object obj, SaveEventArgs cryptoTransform){
        this.getDictionary().setWrapperProperty("",destination);
    }

    /**
     * Static entry point into the private writer. The obj and cryptoTransform arguments are passed
     * along but not used.
     */
    public static void applyDestination(PdfGoToAction goToAction, Object obj, SaveEventArgs cryptoTransform){
        goToAction.writeDestination(obj, cryptoTransform);
    }

    //INITIALIZE
     @Override
     public void initializeDictionary()
	{
		super.initializeDictionary();

        getDictionary().saveHandlers.add(new GoToActionSaveHandler(this));

		this.getDictionary().setProperty("", new PdfName(""));
	}


}
