package com.spire.doc.fields;

import com.spire.doc.FieldType;
import com.spire.doc.documents.CheckBoxSizeType;
import com.spire.doc.documents.DocumentObjectType;
import com.spire.doc.documents.FormFieldType;
import com.spire.doc.documents.ParagraphItemType;
import com.spire.doc.interfaces.IDocument;
import com.spire.doc.interfaces.IXDLSAttributeReader;
import com.spire.doc.interfaces.IXDLSAttributeWriter;
import com.spire.doc.packages.BitUtil;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.LayoutBox;
import com.spire.doc.packages.LayoutChain;
import com.spire.doc.packages.LayoutContext;
import com.spire.doc.packages.LayoutDirection;
import com.spire.doc.packages.PageDimensions;
import com.spire.doc.packages.ParagraphFormat2;
import com.spire.doc.packages.StylesHolder;
import com.spire.doc.packages.TypeCaster;

/** 
 Represents CheckBox form field in Spire.Doc document.
*/
public class CheckBoxFormField extends FormField implements StylesHolder
{
	/** 
	 Initializes a new instance of the <see cref="T:Spire.Doc.Fields.CheckBoxFormField"/> class.
	 
	 @param doc The document.
	*/
	public CheckBoxFormField(IDocument doc)
	{
		super(doc);
		this.formFieldType = FormFieldType.Check_Box;
		this.itemType = ParagraphItemType.Check_Box;
		setType(FieldType.Field_Form_Check_Box);
		setFlags((short)229);
		this.checkBoxSize = 20;
	}

	private int checkBoxSize;

	public int getCheckBoxSize()
	{
		return checkBoxSize;
	}

	public boolean getChecked()
	{
		switch (getFieldTypeBits())
		{
			case 0 : 
			{
				return false;
			}
			case 1 : 
			{
				return true;
			}
			default:
			{
				return defaultCheckBoxValue;
			}
		}
	}

	private boolean defaultCheckBoxValue;

	/** 
	 Gets the default check box value.
	*/
	public boolean getDefaultCheckBoxValue()
	{
		return defaultCheckBoxValue;
	}

	/** 
	 Returns the type of document object.
	*/
	@Override
	public DocumentObjectType getDocumentObjectType()
	{
		return DocumentObjectType.Check_Box;
	}

	private CheckBoxSizeType sizeType;

	/** 
	 Gets the size type of checkbox.
	*/
	public CheckBoxSizeType getSizeType()
	{
		return (getFlags() & 0x400) == 1024 ? CheckBoxSizeType.Exactly : CheckBoxSizeType.Auto;
	}

	/** 
	 Sets the check box size.
	*/
	public void setCheckBoxSize(int value)
	{
		checkBoxSize = value;
	}

	/** 
	 Sets the checked.
	*/
	public void setChecked(boolean value)
	{
		setFieldTypeBits(value ? 1 : 0);
	}

	/** 
	 Sets the default check box value.
	*/
	public void setDefaultCheckBoxValue(boolean value)
	{
		defaultCheckBoxValue = value;
	}

	/** 
	 Sets the type of the size. 
	*/
	public void setSizeType(CheckBoxSizeType value)
	{
		sizeType = value;
		if (value == CheckBoxSizeType.Exactly)
		{
			setFlags((short)BitUtil.setBits(getFlags(), 1024, 10, 1));
		}
		else
		{
			setFlags((short)BitUtil.setBits(getFlags(), 1024, 10, 0));
		}
	}

	/** 
	 Writes attributes to output XDLS.
	 
	 @param writer XDLS writer.
	*/
	@Override
	public void writeAttributes(IXDLSAttributeWriter writer)
	{
		super.writeAttributes(writer);
		writer.writeValue("CheckBoxSize", checkBoxSize);
		writer.writeValue("CheckBoxSizeType", getSizeType().getValue().replace("_", ""));
		writer.writeValue("DefaultCheckBoxValue", defaultCheckBoxValue);
	}

	/** 
	 Makes a copy of this instance.
	 
	 @return A copy.
	*/
	@Override
	public Object copy()
	{
		return (CheckBoxFormField)super.copy();
	}

	/** 
	 Visits LayoutContext with a layout path.
	 
	 @param context Current layout context information.
	 @param path The layout path.
	*/
	@Override
	@ConstructorMarker
	public void visit(LayoutContext context, LayoutChain path)
	{
		context.visitCheckBox(this, path);
	}

	/** 
	 Measures text's page dimensions size.
	 
	 @param layContext The LayoutContext.
	 @return Page dimension of checkbox.
	*/
	@Override
	@ConstructorMarker
	public PageDimensions measureText(LayoutContext layContext)
	{
		if (getSizeType() != CheckBoxSizeType.Auto)
		{
			return new PageDimensions(checkBoxSize, checkBoxSize);
		}
		else
		{
			float size = TypeCaster.cast(this, TextRange.class).getCharacterFormat().getFontSize();
			return new PageDimensions(size, size);
		}
	}

	/** 
	 Gets the element's Styles container.
	*/
	@Override
	@ConstructorMarker
	public ParagraphFormat2 getStyles2()
	{
		if (styles == null)
		{
			initStyles();
		}
	
		return styles;
	}


	/** 
	 Initializes Styles.
	*/
	@Override
	public void initStyles()
	{
		styles = new LayoutBox(LayoutDirection.Horizontal);
	}

	/** 
	 Reads XDLS attributes.
	 
	 @param reader XDLS reader.
	*/
	@Override
	public void readAttributes(IXDLSAttributeReader reader)
	{
		super.readAttributes(reader);
		if (reader.hasAttribute("CheckBoxSize"))
		{
			checkBoxSize = reader.readShort("CheckBoxSize");
		}

		if (reader.hasAttribute("DefaultCheckBoxValue"))
		{
			defaultCheckBoxValue = reader.readBoolean("DefaultCheckBoxValue");
		}

		if (reader.hasAttribute("CheckBoxSizeType"))
		{
			setSizeType(CheckBoxSizeType.fromValue(reader.readEnum("CheckBoxSizeType", CheckBoxSizeType.class)));
		}
	}
}
