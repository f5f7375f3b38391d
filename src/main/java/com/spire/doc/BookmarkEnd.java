package com.spire.doc;

import com.spire.doc.documents.DocumentObjectType;
import com.spire.doc.documents.Paragraph;
import com.spire.doc.documents.ParagraphItemType;
import com.spire.doc.documents.SDTInlineContent;
import com.spire.doc.fields.ParagraphBase;
import com.spire.doc.interfaces.IDocument;
import com.spire.doc.interfaces.IXDLSAttributeReader;
import com.spire.doc.interfaces.IXDLSAttributeWriter;
import com.spire.doc.packages.LayoutChain;
import com.spire.doc.packages.LayoutHolder;
import com.spire.doc.packages.LayoutItem;
import com.spire.doc.packages.LayoutMetrics;
import com.spire.doc.packages.LayoutDirection;
import com.spire.doc.packages.LayoutVisitor;
import com.spire.doc.packages.PageDimensions;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.TypeCaster;
import com.spire.doc.packages.LayoutContext;

public class BookmarkEnd extends ParagraphBase implements LayoutItem
{
	@ConstructorMarker
	public BookmarkEnd(Document doc)
	{
		this(doc,"");
	}
	@Override
	public DocumentObjectType getDocumentObjectType()
	{
		return DocumentObjectType.Bookmark_End;
	}
	
	private String name = "";
	
	/** 
	 Bookmark name
	 
	*/
	public String getName()
	{
		return name;
	}
	
	/** 
	 Writes attributes to XDLS storage.
	 
	 @param writer The writer.
	*/
	@Override
	public void writeAttributes(IXDLSAttributeWriter writer)
	{
		super.writeAttributes(writer);
		writer.writeValue("type", ParagraphItemType.Bookmark_End.getXmlName().replace("_", ""));
		writer.writeValue("BookmarkName", getName());
		if(isCellGroupBookmark()){
			writer.writeValue("IsCellGroupBkmk", isCellGroupBookmark());
		}
	}
	@Override
	public boolean acceptVisitor(LayoutVisitor visitor)
    {
        return isAccepted(visitor.visitBookmarkEnd(this));
    }
	private boolean inserted = false;
	public boolean active = false;

	@Override
	public void attachToParagraph(Paragraph paragraph, int index)
	{
		super.attachToParagraph(paragraph, index);
		if (!isDetached())
		{
			getDocument().getBookmarks().bindBookmarkEnd(this);
			active = false;
		}
		else
		{
			active = true;
			inserted = true;
		}
	}

	/** 
	 Visits specified layout context for paragraph item layout.
	 
	 @param layout The layout context.
	 @param chain Layout chain of the upstream elements.
	*/
	@Override
	@ConstructorMarker
	public void visit(LayoutContext layout, LayoutChain chain)
	{
		if (!layout.getLayoutOptions().createWordBookmarksUsingHeadings())
		{
			if (layout.getCurrentBookmark() != null && layout.getCurrentBookmark().getName().equals(getName()))
			{
				layout.getCurrentBookmark().setCollapsed(true);
				layout.addToLayoutStack(layout.getCurrentBookmark().getOwnerObject());
			}
		}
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
		Paragraph p = getOwnerParagraph();
		if (!(p instanceof Paragraph) && (getOwner() instanceof SDTInlineContent))
			p = ((SDTInlineContent)((getOwner() instanceof SDTInlineContent)
							? getOwner() : null)).getOwnerParagraph();
		if (p instanceof Paragraph)
		{
			dimension.extend(context.measureString("\t", p.getBreakCharacterFormat()).getWidth());
			if (p.getParagraphStyle() != null)
				dimension.extend(Math.min(dimension.getWidth(), 
    			    context.measureString("\t", p.getParagraphStyle().getCharacterFormat()).getWidth()));
		}
		return dimension;
	}
	public BookmarkEnd(IDocument doc,String name)
	{
		super((Document)doc);
		setName(name);
	}
	/** 
	 Registers a pending inserted bookmark end with the document's bookmarks.
	 
	*/
	@Override
	public void clearChildren()
	{
		if (active && inserted)
		{
			getDocument().getBookmarks().bindBookmarkEnd(this);
			active = false;
		}
	}
	/** 
	 Constructs the layout elements implied by the document object.
	 
	*/
	@Override
    public void buildLayout()
	{
		layoutFormat = new LayoutMetrics(LayoutDirection.Horizontal);
		layoutFormat.setFlag(true);
		if (getOwner() instanceof SDTInlineContent)
		{
			DocumentObject owner = TypeCaster.as(this, DocumentObject.class);
			while (!(owner instanceof Paragraph) && owner.getOwner() != null)
				owner = owner.getOwner();
			layoutFormat.setBase(TypeCaster.as(owner, LayoutHolder.class).getStyles2().getRoot());
			return;
		}
		layoutFormat.setBase(TypeCaster.as(getOwnerParagraph(), LayoutHolder.class).getStyles2().getRoot());
	}
	public void setName( String name)
	{
		this.name = name.replace('-','_');
	}
	/** 
	 Shallow copies the document object.
	 
	 @return The shallow copy of the document object
	*/
	@Override
	public Object copy()
	{
		BookmarkEnd result = (BookmarkEnd)super.copy();
		result.active = true;
		result.inserted = true;
		return result;
	}
	/** 
	 Gets a value indicating the bookmark is the cell group bookmark.
	 
	*/
	private boolean cellGroupBookmark;
	
	public boolean isCellGroupBookmark()
	{
		return cellGroupBookmark;
	}
	public void setCellGroupBookmark(boolean value)
	{
		this.cellGroupBookmark = value;
	}
	
	/** 
	 Reads attributes from XDLS storage.
	 
	 @param reader The reader.
	*/
	@Override
	public void readAttributes(IXDLSAttributeReader reader)
	{
		super.readAttributes(reader);
		 // The bookmark name is a string identifier.
		name = reader.readString("BookmarkName");
		getDocument().getBookmarks().bindBookmarkEnd(this);
		if (reader.hasAttribute("IsCellGroupBkmk"))
		{
			setCellGroupBookmark(reader.readBoolean("IsCellGroupBkmk"));
		}
	}
	
	/** 
	 Removes the current object from the document.
	 Override method adapted for working with bookmarks.
	 
	*/
	@Override
	public void removeFromDocument()
	{
		super.removeFromDocument();
		// If document is closing, do nothing.
		if (getDocument().closing)
			return;
		if (!isDetached())
		{
			Bookmark bm = getDocument().getBookmarks().findByName(getName());
			if (bm != null)
			{
				if (!inserted)
					bm.setBookmarkEnd(null);
			}
		}
	}
}
