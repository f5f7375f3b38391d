package com.spire.doc;

import com.spire.doc.documents.BreakType;
import com.spire.doc.documents.DocumentObjectType;
import com.spire.doc.documents.Paragraph;
import com.spire.doc.documents.ParagraphItemType;
import com.spire.doc.documents.SDTInlineContent;
import com.spire.doc.fields.ParagraphBase;
import com.spire.doc.fields.TextRange;
import com.spire.doc.formatting.CharacterFormat;
import com.spire.doc.interfaces.IDocument;
import com.spire.doc.interfaces.IXDLSAttributeReader;
import com.spire.doc.interfaces.IXDLSAttributeWriter;
import com.spire.doc.packages.LayoutBreakInfo;
import com.spire.doc.packages.LayoutItem;
import com.spire.doc.packages.LayoutRule;
import com.spire.doc.packages.LayoutSpacing;
import com.spire.doc.packages.BreakClearType;
import com.spire.doc.packages.PageDimensions;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.LayoutDirection;
import com.spire.doc.packages.LayoutText;
import com.spire.doc.packages.LayoutVisitor;
import com.spire.doc.packages.TypeCaster;
import com.spire.doc.packages.LayoutHolder;
import com.spire.doc.packages.LayoutContext;

public class Break extends ParagraphBase implements LayoutItem{
	public Break(IDocument doc)
	{
		this(doc, BreakType.Line_Break);
	}
	/** 
	 Type of Break break type
	 
	*/
	private BreakType breakType;
	public BreakType getBreakType()
	{
		return breakType;
	}
	/** 
	 Own character format, or the inherited one while the own format is default.
	 
	*/
	@Override
	public CharacterFormat getCharacterFormat()
	{
		if (characterFormat.isDefault())
			return super.getCharacterFormat();
		else
			return characterFormat;
	}
	/** 
	 the Type of this object
	 
	*/
	
	@Override
	public DocumentObjectType getDocumentObjectType()
	{
		return DocumentObjectType.Break;
	}

	/** 
	 Writes attributes to XDLS storage.
	 
	 @param writer The writer.
	*/
	
	@Override
	public void writeAttributes(IXDLSAttributeWriter writer)
	{
		super.writeAttributes(writer);
		writer.writeValue("type", ParagraphItemType.Break.getXmlName().replace("_", ""));
		writer.writeValue("BreakType", getBreakType().getXmlName().replace("_", ""));
	}
	
	private boolean endsLine;
	
	/** 
	 True if this is a line break that ends a line.
	 
	*/
	public boolean isLineEnding()
	{
		return endsLine && breakType == BreakType.Line_Break;
	}
	
	/** 
	 Accepts document object visitor.
	 
	 @param visitor Document object visitor.
	 @return true if document object is accepted.
	*/
	@Override
	public boolean acceptVisitor(LayoutVisitor visitor)
	{
		return isAccepted(visitor.visitBreak(this));
	}
	
	/** 
	 Layout information of the break.
	 
	*/
	public LayoutBreakInfo layoutInfo = new LayoutBreakInfo();
	public LayoutBreakInfo getLayoutInfo()
	{
		return layoutInfo;
	}
	
	public void setEndsLine(boolean value)
	{
		this.endsLine = value;
	}
	
	/** 
	 Clearing of a line break; other break types have none.
	 
	*/
	private BreakClearType clearing = BreakClearType.None;
	public BreakClearType getClearing()
	{
		if (breakType != BreakType.Line_Break)
			return BreakClearType.None; // no clearance possible
		return clearing;
	}

	/** 
	 Attaches document object to specified paragraph at specific position.
	 
	 @param paragraph Specified paragraph.
	 @param position Specified position.
	*/
	
	@Override
	public void attachToParagraph(Paragraph paragraph, int position)
	{
		super.attachToParagraph(paragraph, position);
		if (characterFormat != null && getOwnerParagraph() != null)
		{
			characterFormat.mergeBase(getOwnerParagraph().getBreakCharacterFormat());
		}
		if (getOwnerParagraph() != null && breakType == BreakType.Line_Break)
		{
			getOwnerParagraph().replaceInBase(this, 0, textRange.getText());
		}
	}

	/** 
	 Registers the embedded text range with the field registry.
	 
	*/
	
	@Override
	public void registerChildren()
	{
		getFieldRegistry().put("text-range", textRange);
	}
	
	@Override
	public void setCharacterFormat( CharacterFormat value)
	{
		characterFormat = value;
	}

	/** 
	 Measures the width of the character object.
	 
	 @param context Context of the layout.
	 @return The dimension of the measured element.
	*/
	@Override
	@ConstructorMarker
	public PageDimensions measureText(LayoutContext context)
	{
		PageDimensions dimension = new PageDimensions();
		Paragraph p = findParagraph();
		if (p instanceof Paragraph && getTextRange() != null)
		{
			getTextRange().getCharacterFormat().mergeBase(p.getBreakCharacterFormat());
			if (!isLineEnding() && getBreakType() == BreakType.Line_Break)
			{
				dimension = context.measure(getTextRange(), LayoutText.of(""));
				dimension.setSpacing(0);
			}
			if (isLineEnding() && !TypeCaster.as(this,LayoutHolder.class).getStyles2().isNoWrap())
				dimension.setSpacing(context.measure(getTextRange(), LayoutSpacing.of("")).getValue());
		}
		return dimension;
	}
	
	/** 
	 Attaches document object to specified content at specific position.
	 
	 @param content Specified content.
	 @param position Specified position.
	*/
	@Override
	public void attachToContent(SDTInlineContent content, int position)
	{
		super.attachToContent(content, position);
		if (getOwner() instanceof SDTInlineContent && breakType == BreakType.Line_Break)
		{
			((SDTInlineContent)((getOwner() instanceof SDTInlineContent) ? getOwner() : null)).replaceInBase(this, 0, textRange.getText());
		}
	}
	
	/** 
	 Constructs the layout elements implied by the document object.
	 
	*/
	@Override
    public void buildLayout()
	{
		switch (breakType)
		{
			case Page_Break:
				layoutFormat = new LayoutRule(LayoutDirection.Vertical, false);
				((LayoutRule)layoutFormat).setBreakOn(true);
				break;
			case Line_Break:
				layoutFormat = new LayoutRule(LayoutDirection.Vertical, false);
				((LayoutRule)layoutFormat).setBreakAfter(true);
				// a line-ending break in the last paragraph of a cell of a non-nested table does not break after
				if(((Break)(this instanceof Break?this:null)).isLineEnding())
				{
					Paragraph p = ((Break)(this instanceof Break?this:null)).getOwnerParagraph();
					if(p instanceof Paragraph && p.isInCell()){
						TableCell cell = TypeCaster.as(p.getOwner(),TableCell.class);
						Table table = TypeCaster.as(cell.getOwner().getOwner(),Table.class);
						if(cell instanceof TableCell &&cell.getParagraphs().indexOf(p) == cell.getParagraphs().getCount() - 1 && table instanceof Table && !TypeCaster.as(table,Table.class).isNestedTable()){
							((LayoutRule)layoutFormat).setBreakAfter(false);
						}
					}	
				}
				break;
			case Column_Break:
				layoutFormat = new LayoutRule(LayoutDirection.Vertical, false);
				((LayoutRule)layoutFormat).setBreakOn(true);
				break;
			default:
				break;
		}
		
		if (layoutFormat != null)
			layoutFormat.setFlag(true);
	}

	public void setClearing(BreakClearType value)
	{
		this.clearing = value;
	}
	
	/** 
	 Reads attributes from XDLS storage.
	 
	 @param reader The reader.
	*/
	
	@Override
	public void readAttributes(IXDLSAttributeReader reader)
	{
		super.readAttributes(reader);
		this.breakType = BreakType.fromValue( reader.readEnum("BreakType", BreakType.class));
	}
	private TextRange textRange;
	
	public void setTextRange(TextRange value)
	{
		this.textRange = value;
	}
	
	@Override
	public int getNestingLevel()
	{
		return super.getNestingLevel() + textRange.getText().length();
	}
	/** 
	 Hosted text range holding the characters that stand for the break.
	 
	*/
	public TextRange getTextRange()
	{
		return textRange;
	}
	
	/** 
	 Removes the current object from the document.
	 
	*/
	
	@Override
	public void removeFromDocument()
	{
		super.removeFromDocument();
		if (getOwnerParagraph() != null && breakType == BreakType.Line_Break)
		{
			getOwnerParagraph().replaceInBase(this, textRange.getText().length(), "");
		}
		else if (getOwner() instanceof SDTInlineContent && breakType == BreakType.Line_Break)
		{
			((SDTInlineContent)((getOwner() instanceof SDTInlineContent) ? getOwner() : null)).replaceInBase(this, textRange.getText().length(), "");
		}
	}
	
	public Break(IDocument doc,BreakType BreakType)
	{
		super((Document)doc);
		characterFormat = new CharacterFormat(doc);
		characterFormat.setParagraph(this);			
		this.breakType = BreakType;
		textRange = new TextRange(doc);
	}
}
