package com.spire.pdf.actions;

import com.spire.doc.packages.FieldActionText;
import com.spire.doc.packages.InternalApi;
import com.spire.doc.packages.PdfDictionary;
import com.spire.doc.packages.PdfFormField;
import com.spire.doc.packages.PdfPrimitive;
import com.spire.pdf.interfacess.IPdfWrapper;

/**
 * Provides access to the field actions for a form field
 */
public class PdfFieldActions implements IPdfWrapper {
    //Fields
    private PdfFormField field = null;
	private PdfDictionary dictionary = new PdfDictionary();
	private PdfJavaScriptAction keyPressed = null;
	private PdfJavaScriptAction format = null;
	private PdfJavaScriptAction validate = null;
	private PdfJavaScriptAction calculate = null;

    @Override
    @InternalApi
    @Deprecated
    public PdfPrimitive getElement(){
        return dictionary;
    }

    //Constructor
    public PdfFieldActions(PdfFormField field) {
        if (field == null)
            throw new NullPointerException(FieldActionText.decode(""));
        this.field = field;
        dictionary = field.getDictionary();
        calculate = field.getCalculateAction();
        validate = field.getValidateAction();
        keyPressed = field.getKeyPressedAction();
        format = field.getFormatAction();
    }

    //Properties
    /**
     * Gets or sets the action to be performed when the field is to be recalculated whenever the value of another field changes
     */

    public PdfJavaScriptAction getCalculate() {
        return calculate;
    }

    public void setCalculate(PdfJavaScriptAction value) {
        if (calculate != value) {
            calculate = value;
            dictionary.setWrapperProperty("", calculate);
        }
    }

    /**
     * Gets or sets the JavaScript action that will be performed to format the field's value for display
     */

    public PdfJavaScriptAction getFormat() {
        return format;
    }

    public void setFormat(PdfJavaScriptAction value) {
        if (format != value) {
            format = value;
            dictionary.setWrapperProperty("", format);
        }
    }

    /**
     * Gets or sets the action that will be performed when the field receives input focus
     */

    public PdfAction getGotFocus() {
        return field.getGotFocusAction();
    }

    public void setGotFocus(PdfAction value) {
        field.setGotFocusAction(value);
    }

    /**
     * Gets or sets the action that will be performed when a key is pressed within the field
     */

    public PdfJavaScriptAction getKeyPressed() {
        return keyPressed;
    }

    public void setKeyPressed(PdfJavaScriptAction value) {
        if (keyPressed != value) {
            keyPressed = value;
            dictionary.setWrapperProperty("", keyPressed);
        }
    }

    /**
     * Gets or sets the action that will be performed when the field loses input focus
     */

    public PdfAction getLostFocus() {
        return field.getLostFocusAction();
    }

    public void setLostFocus(PdfAction value) {
        field.setLostFocusAction(value);
    }

    /**
     * Gets or sets the action that will be performed when the mouse button is pressed inside the field's area
     */

    public PdfAction getMouseDown() {
        return field.getMouseDownAction();
    }

    public void setMouseDown(PdfAction value) {
        field.setMouseDownAction(value);
    }

    /**
     * Gets or sets the action that will be performed when the mouse enters the field's area
     */

    public PdfAction getMouseEnter() {
        return field.getMouseEnterAction();
    }

    public void setMouseEnter(PdfAction value) {
        field.setMouseEnterAction(value);
    }

    /**
     * Gets or sets the action that will be performed when the mouse leaves the field's area
     */

    public PdfAction getMouseLeave() {
        return field.getMouseLeaveAction();
    }

    public void setMouseLeave(PdfAction value) {
        field.setMouseLeaveAction(value);
    }

    /**
     * Gets or sets the action that will be performed when the mouse button is released inside the field's area
     */

    public PdfAction getMouseUp() {
        return field.getMouseUpAction();
    }

    public void setMouseUp(PdfAction value) {
        field.setMouseUpAction(value);
    }

    /**
     * Gets or sets the action that will be performed when the field's value is changed
     */

    public PdfJavaScriptAction getValidate() {
        return validate;
    }

    public void setValidate(PdfJavaScriptAction value) {
        if (validate != value) {
            validate = value;
            dictionary.setWrapperProperty("", validate);
        }
    }


}
