package com.spire.doc;

import com.spire.doc.collections.BookmarkCollection;
import com.spire.doc.collections.DocumentObjectCollection;
import com.spire.doc.documents.DocumentObjectType;
import com.spire.doc.documents.Paragraph;
import com.spire.doc.documents.ParagraphItemType;
import com.spire.doc.documents.SDTInlineContent;
import com.spire.doc.documents.StructureDocumentTagInline;
import com.spire.doc.documents.rendering.BookmarkLevel;
import com.spire.doc.documents.rendering.BookmarkLevelEventArgs;
import com.spire.doc.fields.Field;
import com.spire.doc.fields.FieldMark;
import com.spire.doc.fields.ParagraphBase;
import com.spire.doc.fields.TextRange;
import com.spire.doc.interfaces.IDocument;
import com.spire.doc.interfaces.IXDLSAttributeReader;
import com.spire.doc.interfaces.IXDLSAttributeWriter;
import com.spire.doc.packages.LayoutBookmark;
import com.spire.doc.packages.LayoutChain;
import com.spire.doc.packages.LayoutHolder;
import com.spire.doc.packages.LayoutItem;
import com.spire.doc.packages.LayoutMetrics;
import com.spire.doc.packages.LayoutDirection;
import com.spire.doc.packages.LayoutVisitor;
import com.spire.doc.packages.LayoutContext;
import com.spire.doc.packages.ParagraphLayout;
import com.spire.doc.packages.PageDimensions;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.TypeCaster;
import com.spire.ms.System.Collections.Generic.Dictionary;
import com.spire.ms.System.Collections.Generic.KeyValuePair;

import java.util.Iterator;

public class BookmarkStart extends ParagraphBase implements LayoutItem
{
	@ConstructorMarker
	public BookmarkStart(Document doc)
	{
		this(doc,"");
	}
	/** 
	 Extracts text to be used for bookmark text.
	 
	 @param para The paragraph.
	 @return The paragraph text.
	*/
	private String getParagraphText(Paragraph para)
	{
		if (para == null)
			return "";
		String tmpText = collectText(para.getItems());
		String text = TypeCaster.as(TypeCaster.as(para,LayoutHolder.class).getStyles2(), ParagraphLayout.class).getText();
		if (!StringUtil.isNullOrEmpty(text) && !tmpText.startsWith(text))
			tmpText = text + " " + tmpText;
		return tmpText;
	}
	/** 
	 Collects the text of the collection; text ranges after a field are skipped
	 until the next field mark.
	 
	 @param objects The collection.
	 @return The collected text.
	*/
	private String collectText(DocumentObjectCollection objects)
	{
		String text = "";
		if (objects == null)
			return "";
		boolean fieldAdded = false;
		Iterator iterator = objects.iterator();
		while (iterator.hasNext()){
			ParagraphBase po = (ParagraphBase)iterator.next();
			if (!fieldAdded && po.getDocumentObjectType() == DocumentObjectType.Text_Range)
			{
				text = StringUtil.concat(text,TypeCaster.as(po,TextRange.class).getText());
			}
			else if (po instanceof Field)
			{
				fieldAdded = true;
			}
			else if (po instanceof FieldMark)
			{
				fieldAdded = false;
			}
			else if (po instanceof StructureDocumentTagInline)
			{
				text = StringUtil.concat(text,collectText(TypeCaster.as(po,StructureDocumentTagInline.class).getChildObjects()));
			}
		}
		return text;
	}
	/** 
	 Finds levels entrys with reference to this bookmarkstart and sets the index info
	 
	 @param layout The layout.
	 @param chain Layout chain of the upstream elements.
	 @param blevel Level associated with this bookmark, or null.
	*/
	private void applyBookmarkLevels(LayoutContext layout, LayoutChain chain, BookmarkLevel blevel)
	{
		String namePlaceholder = StringUtil.EMPTY;
		if (getOwner() instanceof Paragraph)
		{
			Paragraph p = TypeCaster.as(getOwner(), Paragraph.class);
			namePlaceholder = getParagraphText(p);
			if (blevel != null)
				blevel.setLevelFormat(p.getFormat().getCoreFormat());
		}
		if (blevel != null)
			blevel.setText(namePlaceholder);
		for (int j = 0; j < layout.getBookmarkDictionaries().size(); j++)
		{
			Dictionary md = (Dictionary) layout.getBookmarkDictionaries().get_Item(j);
			Iterator it = md.iterator();
			while(it.hasNext()){
				KeyValuePair item = (KeyValuePair)it.next();
			    if (StringUtil.sameName(((String) item.getKey()).replace("-", "_"), getName()))
			    {
			    	((LayoutBookmark) item.getValue()).setLayoutCopy(chain.getLayoutCopy());
			    	((LayoutBookmark) item.getValue()).setPage(layout.getCurrentPage());
			    	layout.registerBookmark(getOwnerParagraph(), (LayoutBookmark) item.getValue());
			    	((LayoutBookmark) item.getValue()).setText(namePlaceholder);
			    	if (blevel != null)
			    	{
			    		blevel.setStart(((LayoutBookmark) item.getValue()).getStart());
			    		blevel.setEnd(((LayoutBookmark) item.getValue()).getEnd());
			    	}
			    }
			}			
		}
	}
	@Override
	public DocumentObjectType getDocumentObjectType()
	{
		return DocumentObjectType.Bookmark_Start;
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
	 The level of the bookmark.
	 
	*/
	private int depth = 0;

	private boolean startPending = false;
	public boolean registered = false;
	
	private int endPosition = -1;
	private int startPosition = -1;
	
	/** 
	 Represents the end bookmark position of a bookmark element.
	 
	*/
	public int getEndPosition()
	{
		return endPosition;
	}
	
	/** 
	 Represents the start bookmark position of a bookmark element.
	 
	*/
	public int getStartPosition()
	{
		return startPosition;
	}
	
	/** 
	 Writes attributes to XDLS storage.
	 
	 @param writer The writer.
	*/
	@Override
	public void writeAttributes(IXDLSAttributeWriter writer)
	{
		super.writeAttributes(writer);
		writer.writeValue("type", ParagraphItemType.Bookmark_Start.getXmlName().replace("_", ""));
		writer.writeValue("BookmarkName", getName());
		if(isCellGroupBookmark()){
			writer.writeValue("IsCellGroupBkmk", isCellGroupBookmark());
		}
	}
	
	public boolean isPositionSet()
	{
		return (getStartPosition() & getEndPosition()) >= 0;
	}
	
	public int getDepth()
	{
		return depth;
	}
	
	@Override
	public boolean acceptVisitor(LayoutVisitor visitor)
    {
        return isAccepted(visitor.visitBookmarkStart(this));
    }

	@Override
	public void attachToParagraph(Paragraph paragraph, int index)
	{
		super.attachToParagraph(paragraph, index);
		if (!isDetached())
		{
			getDocument().getBookmarks().addBookmarkStart(this);
			registered = false;
		}
		else
		{
			registered = true;
			startPending = true;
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
			BookmarkLevel bookmark = new BookmarkLevel();
			bookmark.setName(getName());
			bookmark.setHidden(false);
			bookmark.setLayoutCopy(chain.getLayoutCopy());
			bookmark.setPage(layout.getCurrentPage());
			if (layout.getCurrentBookmark() != null)
			{
				if (!layout.getCurrentBookmark().isLocked() && !layout.getCurrentBookmark().getLevels().containsItem( bookmark)
						&& !(layout.getCurrentBookmark() != null && layout.getCurrentBookmark().getName() == bookmark.getName()))
				{
					layout.getCurrentBookmark().addLevel(bookmark);
					layout.addToLayoutStack(bookmark);
					BookmarkLevelEventArgs e = new BookmarkLevelEventArgs();
					e.setBookmarkLevel( bookmark);
					e.setBookmarkStart(this);
					getDocument().fireBookmarkLevel(e);
					applyBookmarkLevels(layout, chain, bookmark);
				}
			}
			else
			{
				if (!layout.getLevels().containsItem( bookmark))
				{
					layout.getLevels().add(bookmark);
					layout.addToLayoutStack(bookmark);
					BookmarkLevelEventArgs e = new BookmarkLevelEventArgs();
					e.setBookmarkLevel( bookmark);
					e.setBookmarkStart(this);
					getDocument().fireBookmarkLevel(e);
				}
				applyBookmarkLevels(layout, chain, bookmark);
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
		PageDimensions dimension = new PageDimensions(0.0045f, 0);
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
		
		int currentPageNumber = getDocument().getBookmarkIndex().getCounter().getValue() + 1;
		//add the pagenumber too
		if (getDocument().getBookmarkIndex().pageNumbers.containsKey(getName()))
		{
			getDocument().getBookmarkIndex().pageNumbers.set_Item(getName(), currentPageNumber);
			getDocument().getBookmarkIndex().sectionLocations.set_Item(getName(), findSection());
		}
		else
		{
			getDocument().getBookmarkIndex().pageNumbers.addItem(getName(), currentPageNumber);
			getDocument().getBookmarkIndex().sectionLocations.addItem(getName(), findSection());
		}
		
		return dimension;
	}
	public BookmarkStart(IDocument doc,String name)
	{
		super((Document)doc);
		setName(name);
	}
	/** 
	 Registers a pending bookmark start with the document's bookmarks.
	 
	*/
	@Override
	public void clearChildren()
	{
		if (registered && startPending)
		{
			getDocument().getBookmarks().addBookmarkStart(this);
			registered = false;
			startPending = false;
		}
	}
	public void setDepth( int depth)
	{
		this.depth = depth;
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
			layoutFormat.setBase(TypeCaster.as(getOwner().getOwner().getOwner(), LayoutHolder.class).getStyles2().getRoot());
			return;
		}
		layoutFormat.setBase(TypeCaster.as(getOwnerParagraph(), LayoutHolder.class).getStyles2().getRoot());
	}
	
	public void setStartPosition(int value)
	{
		this.startPosition = value;
	}
	public void setEndPosition(int value)
	{
		this.endPosition = value;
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
		BookmarkStart result = (BookmarkStart)super.copy();
		result.registered = true;
		result.startPending = true;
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
		getDocument().getBookmarks().addBookmarkStart(this);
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
			BookmarkCollection bookmarks = getDocument().getBookmarks();
			Bookmark bm = bookmarks.findByName(getName());
			if (bm != null)
			{
				bm.setBookmarkStart(null);
				bookmarks.remove(bm);
			}
		}
	}
}
