/*
 * Reset-form action. It mirrors the inherited fields and include values into the dictionary: field
 * names go into a Fields array, the include flag goes into a Flags number, and
 * initializeDictionary adds a ResetForm name entry.
 */
package com.spire.pdf.actions;

import com.spire.doc.packages.PdfArray;
import com.spire.doc.packages.PdfName;
import com.spire.doc.packages.PdfString;
import com.spire.pdf.fields.PdfFieldCollection;

/**
 * Represents an action that resets form fields
 */

public class PdfResetAction extends PdfFormAction{

	@Override
	public boolean getInclude() {
		return super.getInclude();
	}

	@Override
	public void setFields(PdfFieldCollection value) {
		super.setFields(value);

		PdfArray array=new PdfArray();
		// A null collection fails at getCount. An empty collection writes an empty array.
		for(int i = 0;i < value.getCount();i ++)
		{
			array.insert(i,new PdfString(value.get(i).getFieldName(),"Auto"));
		}

		// This replaces any Fields wrapper that the inherited getFields wrote on first access.
		this.getDictionary().setProperty("Fields", array);
	}

	@Override
	public void setInclude(boolean value) {
		super.setInclude(value);

		// Flags is the inverse of include: true writes 0 and false writes 1.
		this.getDictionary().setNumber("Flags", super.getInclude() ? 0 : 1);
	}

   //INITIALIZE
   @Override
    public void initializeDictionary()
	{
		super.initializeDictionary();

		this.getDictionary().setProperty("", new PdfName("ResetForm"));
	}
}
