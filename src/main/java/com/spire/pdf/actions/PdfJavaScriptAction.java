package com.spire.pdf.actions;

import com.spire.doc.packages.PdfName;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.JavaScriptActionText;
import com.spire.doc.packages.PdfString;

/**
 * Represents a JavaScript object that controls the field for which it is defined
 */
public class PdfJavaScriptAction extends PdfAction {
    //Fields
    private String script = "";

    //Properties
    /**
     * Get the JavaScript string
     */

    public String getScript(){
        return script;
    }

    public void setScript(String value){
        if (!(StringUtil.areEqual(script, value))) {
            script = value;
            getDictionary().setString("", script);
        }
    }


    //Constructor
    public PdfJavaScriptAction(String script) {
		super();

        if (script == null)
            throw new NullPointerException(JavaScriptActionText.decode(""));
        setScript(script);
    }

	//INITIALIZE
    @Override
    public void initializeDictionary()
	{
		super.initializeDictionary();
        // Runs from the base constructor, before the field initializer
        script = "";
        this.getDictionary().setProperty("", new PdfName("JavaScript"));
        this.getDictionary().setProperty("", new PdfString(script, "Auto"));
    }
}
