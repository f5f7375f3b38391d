/*
 * Exposes a container's child collection through the ContainerNode interface, so layout code can
 * count, index and fetch children as LayoutHolder objects.
 */
package com.spire.doc;

import com.spire.doc.collections.DocumentObjectCollection;
import com.spire.doc.interfaces.IDocumentObject;
import com.spire.doc.interfaces.IDocumentObjectCollection;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.ContainerNode;
import com.spire.doc.packages.LayoutHolder;
import com.spire.doc.packages.TypeCaster;

public abstract class DocumentContainer extends DocumentBase implements ContainerNode
{
	public DocumentContainer(Document doc, DocumentObject owner) {
        super(doc, owner);
    }

	public abstract IDocumentObjectCollection getChildren();
	
	@Override
	public int getIndex(IDocumentObject obj)
	{		
		// Relies on getChildren returning a DocumentObjectCollection, whose indexOf gives the
		// position.
		return TypeCaster.safeCast(getChildren(),DocumentObjectCollection.class).indexOf(obj);
	}
	
	@Override
	public int getCount2() {
		return getChildren().getCount();
	}
	
	@Override
	@ConstructorMarker
	public LayoutHolder getItem(int index) {
		
		// Casts each child to LayoutHolder and leaves index bounds to the collection.
		return TypeCaster.safeCast(getChildren().get(index), LayoutHolder.class);
	}
	
	@Override
	public void disposeStyles()
	{
		// Adds nothing to the base behaviour, which disposes the styles and sets them to null.
		super.disposeStyles();
	}

}
