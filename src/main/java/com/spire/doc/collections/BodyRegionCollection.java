/*
 * Holds a body's block-level children (tables, paragraphs and structure document tags) and ties
 * them to their owning object. When a child reports a change, an owning Body is marked dirty.
 * Closing the collection also closes each body region it holds. The section is found by walking up
 * the owner chain. When content is read, createItem builds either a Table or a Paragraph from the
 * element's type attribute.
 */
package com.spire.doc.collections;

import com.spire.doc.Body;
import com.spire.doc.BodyRegion;
import com.spire.doc.Document;
import com.spire.doc.DocumentObject;
import com.spire.doc.OwnerHolder;
import com.spire.doc.Section;
import com.spire.doc.Table;
import com.spire.doc.documents.Paragraph;
import com.spire.doc.documents.StructureDocumentTag;
import com.spire.doc.interfaces.IXDLSContentReader;
import com.spire.doc.packages.BulletFontMatcher;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.TypeCaster;

public   class BodyRegionCollection extends DocumentObjectCollection
{
	/**
	 * Child types this collection accepts, returned by getAllowedTypes.
	 */
	private static Class[] childTypes = new Class[] {
		Table.class,
		Paragraph.class,
		StructureDocumentTag.class
	};
	
	/**
	 * Matches the "Table" value of the type attribute read in createItem.
	 */
	private static final BulletFontMatcher tableMarker = new BulletFontMatcher("Table");

    /**
      Initializes a new instance of the BodyRegionCollection class without an owner.

      @param document the owner document
    */
    @ConstructorMarker
    public BodyRegionCollection(Document document)
    {
        super(document, null);
    }

    /**
      Initializes a new instance of the BodyRegionCollection class.

      @param document the owner document
      @param owner the owner object
    */
    @ConstructorMarker
    public BodyRegionCollection(Document document, DocumentObject owner)
    {
        super(document, owner);
    }

    /**
     Initializes a new instance of the BodyRegionCollection class.

     @param body
     */
    public BodyRegionCollection(Body body)
    {
        super(body.getDocument(), body);
    }

    /**
      Flags the owner body as dirty.
    */
    private void markBodyModified()
    {
        DocumentObject owner = getOwnerObject();
        // Only a Body owner carries the dirty flag; a null owner or an owner of another type is
        // left unchanged.
        if (owner != null && owner instanceof Body)
        {
            ((Body)owner).flatDirty = true;
        }
    }

    @Override
    public void close()
    {
        // The base collection is closed before the held regions. The count is read once, and
        // entries whose cast yields null are skipped.
        super.close();

        if (getInnerList() != null)
        {
            int count = getInnerList().size();

            for (int i = 0; i < count; i++)
            {
                BodyRegion bodyRegion = TypeCaster.cast(getInnerList().get(i), BodyRegion.class);

                if (bodyRegion != null)
                {
                    bodyRegion.close();
                }
            }
        }
    }

    @Override
    public Section getSection()
    {
        DocumentObject owner = getOwnerObject();

        // Climbs the owners until it meets a Section, or until an object with no owner stops the
        // walk.
        while (owner != null && !(owner instanceof Section))
        {
            if (owner.getOwner() != null)
            {
                owner = owner.getOwner();
            }
            else
            {
                break;
            }
        }

        if (owner instanceof Section)
        {
            return TypeCaster.cast(owner, Section.class);
        }

        // If no Section is among the owners, this falls back to the document's first section, or
        // to null when the document has no sections.
        return getDocument().getSections().getCount() > 0 ? getDocument().getSections().get(0) : null;
    }

    @Override
    public Class[] getAllowedTypes()
    {
        return childTypes;
    }

    @Override
    public String getElementName()
    {
        return "item";
    }

    /**
      Gets a body region from the document body.
      @param index index of the element.

      @return the <c>BodyRegion</c>
    */
    @Override
    public BodyRegion get(int index)
    {
        return (BodyRegion)super.get(index);
    }

    @Override
    public void onChildChanged(Object child)
    {
        // Any change reported by a child marks the owning body dirty through markBodyModified.
        markBodyModified();
    }


    @Override
    public OwnerHolder createItem(IXDLSContentReader reader)
    {
        String type = reader.getAttributeValue("type");

        // A compare result of 0 builds a Table; every other result builds a Paragraph.
        switch (tableMarker.compare(type))
        {
            case 0: return new Table(getDocument());
            default: return new Paragraph(getDocument());
        }
    }
}
