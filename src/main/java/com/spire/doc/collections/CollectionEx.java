/*
 * Abstract base for owned document collections that keeps its items in an ItemCollectionWriter,
 * which count, iteration and clearing all go through. The list is created only by the constructor
 * that takes a document and a parent.
 */
package com.spire.doc.collections;

import com.spire.doc.Document;
import com.spire.doc.OwnerHolder;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.ItemCollectionWriter;

import java.util.Iterator;

public  abstract class CollectionEx extends OwnerHolder implements Iterable
{
    private ItemCollectionWriter items;

    /**
    Initializes a new instance of the CollectionEx class.
    */
    @ConstructorMarker
    public CollectionEx()
    {
    	
    }

    /**
    Clears collection.
    */
    public void clear()
    {
        getInnerList().clear();
    }

    @Override
    public void close()
    {
        super.close();
    }

    public int getCount()
    {
        return items.size();
    }
    
    @Override
    public Iterator iterator(){
    	return items.iterator();
    }

    public ItemCollectionWriter getInnerList()
    {
        return items;
    }

    public CollectionEx(Document document, OwnerHolder parent)
    {
        super(document, parent);
        // The item list is built after the base constructor has set the document and parent, and
        // it is given this collection.
        items = new ItemCollectionWriter(this);
    }
}
