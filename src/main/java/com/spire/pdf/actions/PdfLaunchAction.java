/*
 * Action that launches a file named by a PdfFileSpecification. The constructors build that
 * specification from the file name and a path type, which defaults to Absolute. The specification
 * is written into the dictionary only by writeFileSpec, reached through the static applyFileSpec.
 * initializeDictionary registers a LaunchActionSaveHandler for this action and adds a Launch name
 * entry. The isNewWindow(boolean) overload sets the newWindow flag and writes a NewWindow boolean
 * entry.
 */
package com.spire.pdf.actions;

import com.spire.doc.packages.PdfBoolean;
import com.spire.doc.packages.LaunchActionSaveHandler;
import com.spire.doc.packages.PdfReferenceHolder;
import com.spire.doc.packages.LaunchActionText;
import com.spire.doc.packages.PdfName;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.PdfFileSpecification;
import com.spire.doc.packages.SaveEventArgs;
import com.spire.doc.packages.FileNameText;

/**
 * Represents an action that launches a file
 */
public class PdfLaunchAction extends PdfAction {
	 //Fields
    private boolean newWindow;
    private PdfFileSpecification fileSpec = null;
    /**
     * This initializer runs after super(), so Absolute is already in place when the one-argument
     * constructor reads pathType.
     */
    private PdfFilePathType pathType = PdfFilePathType.Absolute;

    //Constructor
    public PdfLaunchAction(String fileName) {
        super();
        if (fileName == null)
            throw new NullPointerException(LaunchActionText.decode(""));
        // Null names are rejected before the specification is built, so fileSpec is non-null once
        // construction finishes.
        fileSpec = new PdfFileSpecification(fileName, pathType);
    }

    public PdfLaunchAction(String fileName, PdfFilePathType pathType) {
        super();
        if(fileName == null)
            throw new NullPointerException(FileNameText.decode(""));
        // The field is assigned before the specification is built, so the field and the
        // specification agree on the path type.
        this.pathType = pathType;
        fileSpec = new PdfFileSpecification(fileName, pathType);
    }

	//Methods
    private void writeFileSpec(Object obj, SaveEventArgs cryptoTransform){
        // A reference holder is written rather than the specification's own dictionary.
        this.getDictionary().setProperty("", new PdfReferenceHolder(fileSpec));
    }

    public static void applyFileSpec(PdfLaunchAction launchAction, Object obj, SaveEventArgs cryptoTransform){
        launchAction.writeFileSpec(obj, cryptoTransform);
    }

    /**
     * Delegates to the specification, so it reflects any name changed through setFileName.
     */
    public String getFileName(){
        return fileSpec.getFileName();
    }


    public boolean isNewWindow() {
        return newWindow;
    }



    //SETTERS
    public void setFileName(String value){
        if (value == null)
            throw new NullPointerException(LaunchActionText.decode(""));
        if (value.length() == 0)
            throw new IllegalArgumentException(FileNameText.decode(""));
        // If the new name equals the current one, the specification is left untouched.
        if(!StringUtil.areEqual(this.fileSpec.getFileName(),value))
        {
            // Exceptions from the specification are printed and swallowed, so the setter returns
            // normally even when the rename fails.
            try {
                this.fileSpec.setFileName(value);
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }

     //INITIALIZE
    @Override
    public void initializeDictionary()
	{
		super.initializeDictionary();
		// The handler is registered during the base constructor, while fileSpec is still null.
		getDictionary().saveHandlers.add(new LaunchActionSaveHandler(this));
		this.getDictionary().setProperty("", new PdfName("Launch"));
	}

    public void isNewWindow(boolean value) {
        newWindow = value;
        // Any existing NewWindow entry is removed before the new boolean is written.
        if (getDictionary().containsKey("NewWindow")) {
            getDictionary().remove("NewWindow");
        }
        getDictionary().setProperty("NewWindow", new PdfBoolean(newWindow));
    }

}
