/*
 * Named action that navigates by a PdfActionDestination. Its dictionary gets a Named entry plus
 * the enum's name string. The destination starts as NextPage, both in initializeDictionary and
 * through the field initializer. The constructor then applies the requested value.
 */
package com.spire.pdf.actions;

import com.spire.doc.packages.PdfName;

/**
 * Represents a named action for page navigation
 */
public class PdfNamedAction extends PdfAction{
	//Fields
	private PdfActionDestination destination = PdfActionDestination.NextPage;

    //Constructor
	public PdfNamedAction(PdfActionDestination destination)
	{
		super();

		// If the argument is NextPage, setDestination sees no change and keeps the entry written
		// by initializeDictionary. PdfNamedAction(FirstPage) instead overwrites that entry with
		// FirstPage.
		setDestination(destination);
	}

    //Properties
    /**
     * Get the destination of this NamedAction
     */

    public PdfActionDestination getDestination() {
        return this.destination;
    }


     public void setDestination(PdfActionDestination value) {
        if (this.destination != value) {
            this.destination = value;
            // A null value gets past the comparison but fails here at getName.
            this.getDictionary().setNameProperty("", this.destination.getName());
        }
    }

    //INITIALIZE
    @Override
    public void initializeDictionary()
	{
		super.initializeDictionary();

		// The field is still null here because initializeDictionary runs from the base
		// constructor, before the field initializer.
		if (this.destination == null) {
			this.destination = PdfActionDestination.NextPage;
		}
		this.getDictionary().setProperty("", new PdfName("Named"));
		this.getDictionary().setProperty("", new PdfName(this.destination.getName()));
	}
}
