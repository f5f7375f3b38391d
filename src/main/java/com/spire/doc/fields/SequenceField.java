/*
 * Represents a sequence field whose caption name is kept in the inherited parsed value. A caption
 * numbering format selects a switch that buildFieldCode appends after the base field code.
 */
package com.spire.doc.fields;

import com.spire.doc.CaptionNumberingFormat;
import com.spire.doc.documents.DocumentObjectType;
import com.spire.doc.interfaces.IDocument;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.FieldStrings;
import com.spire.doc.packages.SequenceStrings;

public class SequenceField extends Field
{
	private CaptionNumberingFormat numberFormat = CaptionNumberingFormat.fromValue(-1);

	public String getCaptionName()
	{
		// The caption name has no field of its own; it shares parsedValue with the base Field.
		return this.parsedValue;
	}

	public SequenceField(Field field)
	{
		// Only the given field's document is used; none of its other state is taken over.
		super(field.getDocument());
	}

	public SequenceField(IDocument doc)
	{
		super(doc);
	}

	@Override
	public DocumentObjectType getDocumentObjectType()
	{
		return DocumentObjectType.Seq_Field;
	}

	@Override
	public String getFormattingString()
	{
		return this.formattingString;
	}

	public CaptionNumberingFormat getNumberFormat()
	{
		return this.numberFormat;
	}

	public void setCaptionName(String value)
	{
		this.parsedValue = value;
	}

	public void setNumberFormat(CaptionNumberingFormat value)
	{
		this.numberFormat = value;
	}

	@Override
	public String buildFieldCode()
	{
		String resultString = super.buildFieldCode();
		// Only Number, Alphabetic and Roman add text; any other value, the initial one included,
		// leaves the base field code unchanged.
		switch (this.numberFormat)
		{
			case Number:
				resultString = StringUtil.concat(resultString, FieldStrings.getString(""));
				break;
			case Alphabetic:
				resultString = StringUtil.concat(resultString, SequenceStrings.getString(""));
				break;
			case Roman:
				resultString = StringUtil.concat(resultString, FieldStrings.getString(""));
				break;
			default:
				break;
		}

		return resultString;
	}
}
