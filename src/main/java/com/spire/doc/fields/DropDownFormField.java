/*
 * Models a drop-down form field: a list of items plus a selected index, serialized as XDLS and
 * laid out as a single line of text. The selected index lives in the field-type bits inherited
 * from the base field; a special value there redirects reads to the stored default index. Layout
 * measures and draws only the selected item's text, or an empty string when the list has no items.
 * The item collection is registered as a child element so it is written and read along with the
 * field's own attributes.
 */
package com.spire.doc.fields;

import com.spire.doc.FieldType;
import com.spire.doc.collections.DropDownCollection;
import com.spire.doc.documents.DocumentObjectType;
import com.spire.doc.documents.FormFieldType;
import com.spire.doc.documents.ParagraphItemType;
import com.spire.doc.interfaces.IDocument;
import com.spire.doc.interfaces.IXDLSAttributeReader;
import com.spire.doc.interfaces.IXDLSAttributeWriter;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.FlowDirection;
import com.spire.doc.packages.GridSpacing;
import com.spire.doc.packages.LayoutBox;
import com.spire.doc.packages.LayoutChain;
import com.spire.doc.packages.LayoutContext;
import com.spire.doc.packages.LayoutDirection;
import com.spire.doc.packages.LayoutWidget;
import com.spire.doc.packages.PageDimensions;
import com.spire.doc.packages.ParagraphFormat2;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.TextDrawOptions;

public class DropDownFormField extends FormField implements LayoutWidget {

	/**
	 * Owned per field; copy() builds a new collection so that clones do not share items with the
	 * original.
	 */
	private DropDownCollection dropDownItems;
	private short defaultDropDownValue;
	public DropDownFormField(IDocument doc) {
		super(doc);
		formFieldType = FormFieldType.Drop_Down;
		itemType = ParagraphItemType.Drop_Down_Form_Field;
		setType(FieldType.Field_Form_Drop_Down);
		this.setCheckbitsAndCurrentIndex(32998);
		dropDownItems = new DropDownCollection(this.getDocument());
	}
	@Override
	public DocumentObjectType getDocumentObjectType() {
		return DocumentObjectType.Drop_Down_Form_Field;

	}

	public DropDownCollection getDropDownItems(){
		return dropDownItems;
	}
	public int getDropDownSelectedIndex(){
		// 25 in the field type bits means the default value is used
		if(this.getFieldTypeBits()==25)return defaultDropDownValue;
		// Any other bit value is taken directly as the zero-based item index.
		return this.getFieldTypeBits();
	}
	public void setDropDownSelectedIndex(int ind){
		this.setFieldTypeBits(ind);
	}
    @Override
    public void writeAttributes(IXDLSAttributeWriter writer)
    {
        super.writeAttributes(writer);
        writer.writeValue("DefaultDrowDownValue", defaultDropDownValue);
    }
    	/**
    	 * Selects the first item whose text compares equal (compare returns 0); if no item
    	 * matches, the current selection is left unchanged.
    	 */
    	public void selectItemByText(String text)
	{
		for (int i = 0 ; i <  dropDownItems.getCount(); i ++ )
		{
			if ( StringUtil.compare(dropDownItems.get(i).getText(), text, true) == 0)
			{
				setDropDownSelectedIndex(i);
				return;
			}
		}
	}
	/**
	 * The selected index must fall within the item list, so callers such as visit and measure
	 * check for an empty list first.
	 */
	public String getDropDownSelectedText()
	{
		return dropDownItems.get(getDropDownSelectedIndex()).getText();
	}
	@Override
	public void registerChildren()
	{
		super.registerChildren();

		getXdlsHolder().addElement("dropdown-items", dropDownItems);
	}
	@Override
	@ConstructorMarker
    public void visit(LayoutContext context, LayoutChain chains)
    {
	    // The text is drawn horizontally into the bounds of the current layout area, so no other
	    // item is ever rendered.
	    String text = dropDownItems.getCount() > 0 ? getDropDownSelectedText() : "";
        TextDrawOptions para = new TextDrawOptions();
        para.direction = FlowDirection.Horizontal;
        context.drawString(text, getCharacterFormat(), null, chains.getCurrentArea
                (), chains.getCurrentArea().getBounds(), para);
    }
	@Override
    @ConstructorMarker
    public PageDimensions measure(LayoutContext context)
    {
        String result = dropDownItems.getCount() > 0 ? getDropDownSelectedText() : "";
        // Two measuring paths: with font metrics enabled the font is built from the character
        // format's font descriptor, otherwise the format's measure font is used.
        if (context.useFontMetrics())
        {
            return context.measureString(result, context.createFont((GridSpacing) getCharacterFormat()
                    .getFontDescriptor()));
        }
        return context.measureText(result, getCharacterFormat()
                .getMeasureFont(), null);
    }
	@Override
    @ConstructorMarker
    public ParagraphFormat2 getStyles2()
    {
        // The layout style is created lazily on first request and reused afterwards.
        if (this.cachedStyle == null)
        {
            initCachedStyle();
        }
        return this.cachedStyle;
    }

	public int getDefaultDropDownValue() {
		return this.defaultDropDownValue;
	}

	@Override
	public void initCachedStyle() {
		cachedStyle = new LayoutBox(LayoutDirection.Horizontal);

	}
	@Override
	public void readAttributes(IXDLSAttributeReader reader) {
		super.readAttributes( reader );
        if (reader.hasAttribute("DefaultDrowDownValue"))
        {
            this.defaultDropDownValue = reader.readShort("DefaultDrowDownValue");
        }



	}
	/**
	 * The value is narrowed to a short, so values outside its range wrap around; for example,
	 * 70000 is stored as 4464 (70000 − 65536).
	 */
	public void setDefaultDropDownValue(int value) {
		this.defaultDropDownValue = (short)value;

	}
	@Override
    public Object copy(){
    	DropDownFormField cloned = (DropDownFormField) super.copy();
    	// A fresh collection is created before the items are copied, so the clone does not keep
    	// the original's list.
    	cloned.dropDownItems = new DropDownCollection(this.getDocument());
    	this.dropDownItems.copyTo(cloned.dropDownItems);
    	return (Object)cloned;
    }

}
