/*
 * Builds a go-to action that points into an embedded target document. The constructor stores the
 * file name, destination and new-window flag, then writes all of them into the dictionary at once.
 * The entries are a NewWindow boolean, an array holding the page number plus view values that
 * depend on the destination mode, and a nested target dictionary carrying the file name. The
 * setters and getters only touch the fields; the dictionary is not rebuilt after construction.
 */
package com.spire.pdf.actions;

import com.spire.doc.packages.PdfArray;
import com.spire.doc.packages.PdfBoolean;
import com.spire.doc.packages.PdfDictionary;
import com.spire.doc.packages.PdfName;
import com.spire.doc.packages.PdfNumber;
import com.spire.doc.packages.PdfString;
import com.spire.pdf.general.PdfDestination;

/**
 * Represents a go to action, which jumps to a destination in an embedded target document
 */
public class PdfEmbeddedGoToAction extends PdfAction {
    //Fields
    private String fileName;
    private PdfDestination destination;
    private boolean newWindow;

    //Constructor
    public PdfEmbeddedGoToAction(String fileName, PdfDestination destination, boolean gotoInNewWindow) {
        this.fileName = fileName;
        this.destination = destination;
        this.newWindow = gotoInNewWindow;
        // The destination must be non-null, because buildDictionary reads its page number and
        // mode.
        this.buildDictionary();
    }

    //Methods
    private void buildDictionary() {
        this.getDictionary().putProperty("", new PdfName(""));
        this.getDictionary().putProperty("NewWindow", new PdfBoolean(this.newWindow));
        PdfArray obj = new PdfArray();
        // The array always starts with the page number; the switch then appends the mode-specific
        // values.
        obj.add(new PdfNumber(this.destination.getPageNumber()));
        switch (this.destination.getMode())
        {
            case Fit_To_Page:
                obj.add(new PdfName(""));
                break;
            // For a location of (10, 20) at zoom 1.5, the array becomes [page, name, 10, 20, 1.5].
            // Modes not listed leave only the page number.
            case Location:
                obj.add(new PdfName(""));
                obj.add(new PdfNumber(this.destination.getLocation().x));
                obj.add(new PdfNumber(this.destination.getLocation().y));
                obj.add(new PdfNumber(this.destination.getZoom()));
                break;
        }
        getDictionary().putProperty("", obj);
        // The nested dictionary names the target and carries the file name as an Auto-encoded
        // string.
        PdfDictionary target = new PdfDictionary();
        target.putProperty("", new PdfName(""));
        target.putProperty("", new PdfString(this.fileName, "Auto"));
        getDictionary().putProperty("", target);
    }




    //Properties
    /**
     * This flag indicates whether to open the destination document in a new window
     */

    public boolean isNewWindow() {
        return newWindow;
    }

    /**
     * Get the file path for destination file
     */

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String value) {
        fileName = value;
    }

    public void setNewWindow(boolean value) {
        newWindow = value;
    }

    /**
     * Get the destination for this GoToAction
     */

    public PdfDestination getDestination() {
        return destination;
    }
}
