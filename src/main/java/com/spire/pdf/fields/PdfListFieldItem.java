/*
 * Represents one option of a choice list. It keeps its text and value both as Java strings and as
 * a two-element PdfArray of PdfStrings, which is what getElement exposes for the option list.
 * valueIndex and textIndex fix which slot each string takes, and the setters update the Java field
 * and its slot together.
 */
package com.spire.pdf.fields;

import com.spire.doc.packages.PdfArray;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.PdfElement;
import com.spire.doc.packages.PdfString;
import com.spire.pdf.interfacess.IPdfWrapper;

public class PdfListFieldItem
		implements IPdfWrapper
{
	/**
	 * These indexes decide the slot order; with 1 and 0 the value comes first and the text second.
	 */
	private int textIndex = 1;
	private int valueIndex = 0;
	private String text = "";
	private String value = "";
	private PdfArray elements = new PdfArray();
	
	public PdfListFieldItem()
	{
		// Builds the array from the empty defaults so both slots exist before a setter writes to
		// them by index.
		buildOptions(this.text, this.value);
	}

	private void buildOptions(String text, String value)
	{
		// With the defaults, 0 < 1, so elements becomes [value, text], matching the slots that
		// setValue and setText write to.
		if (this.valueIndex < this.textIndex)
		{
			this.elements.add(new PdfString(value, "Auto"));
			this.elements.add(new PdfString(text, "Auto"));
		} else
		{
			this.elements.add(new PdfString(text, "Auto"));
			this.elements.add(new PdfString(value, "Auto"));
		}
		this.text = text;
		this.value = value;
	}

	@Override
	@ConstructorMarker
	@Deprecated
	public PdfElement getElement()
	{
		return this.elements;
	}

	public String getValue()
	{
		return this.value;
	}

	public void setValue(String value)
	{
		if (value == null)
		{
			throw new NullPointerException("Value");
		}
		// A null value is rejected, and an equal value skips the write to the PdfString.
		if (!StringUtil.areEqual(this.value, value))
		{
			this.value = value;
			((PdfString) this.elements.get(this.valueIndex))
					.setValue(this.value, "Auto");
		}
	}

	public void setText(String value)
	{
		if (value == null)
		{
			throw new NullPointerException("Text");
		}
		// Same rules as setValue, applied to the text slot.
		if (!StringUtil.areEqual(this.text, value))
		{
			this.text = value;
			((PdfString) this.elements.get(this.textIndex))
					.setValue(this.text, "Auto");
		}
	}

	public String getText()
	{
		return this.text;
	}

	public PdfListFieldItem(String text, String value)
	{
		buildOptions(text, value);
	}
}
