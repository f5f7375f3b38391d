package com.spire.pdf.actions;

import com.spire.pdf.fields.PdfFieldCollection;

/**
 * Represents the base class for actions performed on a collection of form fields
 */
public class PdfFormAction extends PdfAction {
    //Fields
    private boolean include = false;
    private PdfFieldCollection fields = null;

    //Properties

    //Gets the fields to reset or submit, creating the collection on first access
    public PdfFieldCollection getFields(){
        if(this.fields == null){
            this.fields = new PdfFieldCollection();
            this.getDictionary().setWrapperProperty("Fields", this.fields);
        }
        return this.fields;
    }

    public boolean getInclude() {
        return include;
    }

    public void setFields(PdfFieldCollection value) {
        fields = value;
    }

    public void setInclude(boolean value) {
        include = value;
    }
}
