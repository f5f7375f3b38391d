package com.spire.pdf;

import com.spire.doc.packages.StampLookupMessage;
import com.spire.doc.packages.StampCollectionEnumerator;
import com.spire.doc.packages.TypeCaster;
import com.spire.doc.packages.StampElementMessage;
import com.spire.ms.System.Collections.IEnumerator;

/** 
 Represents a collection of stamp template elements within a PDF document.
 
*/
public class PdfStampCollection extends PdfCollection
{
	/** 
	 Adds a template to the collection.
	 
	 @param value The template element to add.
	 @return The object index within the collection.
	 
	*/
	public int add(PdfPageTemplateElement value)
	{
		if (value == null)
		{
			throw new NullPointerException(StampElementMessage.resolve(""));
		}
		this.getList().addItem(value);
		return getList().size() - 1;
	}

	/** 
	 Removes all elements from collection.
	 
	*/
	public void clear()
	{
		this.getList().clear();
	}

	/** 
	 Determines whether an element is in the collection.
	 
	 @param value The template element to locate.
	 @return True if item is located in collection; otherwise false.
	 
	*/
	public boolean contains(PdfPageTemplateElement value)
	{
		if (value == null)
		{
			throw new NullPointerException(StampLookupMessage.resolve(""));
		}
		return this.getList().contains(value);
	}

	/** 
	 Gets the element at the specific index from the collection.
	 
	 @param index The index of the element to be returned.
	 @return The object.
	 
	*/
	public PdfPageTemplateElement get(int index)
	{
		return TypeCaster.cast(this.getList().get_Item(index), PdfPageTemplateElement.class);
	}

	/** 
	 Inserts an item at the specific index into collection.
	 
	 @param index The specified index.
	 @param value The template element to be inserted.
	 
	*/
	public void insert(int index, PdfPageTemplateElement value)
	{
		if (value == null)
		{
			throw new NullPointerException(StampElementMessage.resolve(""));
		}
		this.getList().insertItem(index, value);
	}
	/** 
	 Removes the first occurrence of a specific object from collection.
	 
	 @param value The object to remove.
	 
	*/
	public void remove(PdfPageTemplateElement value)
	{
		if (value == null)
		{
			throw new NullPointerException(StampLookupMessage.resolve(""));
		}
		this.getList().removeItem(value);
	}

	/** 
	 Removes the object at the specified index of the collection.
	 
	 @param index The specified index.
	 
	*/
	public void removeAt(int index)
	{
		this.getList().removeItem(index);
	}

	@Override
	public IEnumerator iterator()
	{
		return new StampCollectionEnumerator(this, this);
	}
	public PdfPageTemplateElement add(float x, float y, float width, float height) throws Exception
	{
		PdfPageTemplateElement element = new PdfPageTemplateElement(x, y, width, height);
		add(element);
		return element;
	}
}
