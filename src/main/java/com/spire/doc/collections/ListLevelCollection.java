/*
 * Holds the ListLevel objects of one ListStyle, which is the collection's parent. The collection
 * keeps every level pointing at that style: when a level is added, when it is created for the XML
 * reader, and when it is copied into another collection. Closing the collection also closes each
 * level.
 */
package com.spire.doc.collections;

import com.spire.doc.OwnerHolder;
import com.spire.doc.documents.ListLevel;
import com.spire.doc.documents.ListStyle;
import com.spire.doc.documents.xml.DocumentSerializable;
import com.spire.doc.documents.xml.DocumentSerializableCollection;
import com.spire.doc.interfaces.IXDLSContentReader;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.TypeCaster;

public class ListLevelCollection extends DocumentSerializableCollection {

    @ConstructorMarker
    public ListLevelCollection() {
    }

    @ConstructorMarker
    public ListLevelCollection(ListStyle owner) {
        super(owner.getDocument(), owner);
    }

    @Override
    public String getTypeName() {
        return "level";
    }

    @Override
    public void clear() {
        this.getInnerList().clear();
    }

    /**
     * Closes the levels after the base close; the null check on the inner list lets close run even
     * when that list is absent.
     */
    @Override
    public void close() {
        super.close();
        if (getInnerList() != null) {
            int size = getInnerList().size();
            for (int i = 0; i < size; i++) {
                ListLevel item = (ListLevel) getInnerList().get(i);
                item.close();
            }
        }
    }

    public ListLevel get(int index) {
        return (ListLevel) this.getInnerList().getItemAt(index);
    }

    @Override
    public OwnerHolder createItem(IXDLSContentReader reader)
    {
        return new ListLevel(TypeCaster.cast(getParent(), ListStyle.class));
    }

    public int indexOfLevel(ListLevel level) {
        return this.getInnerList().indexOf(level);
    }

    /**
     * Sets the level's parent to this collection's owning style before appending, so a level moved
     * from another style ends up pointing here. A null level throws NullPointerException.
     */
    public int addLevel(ListLevel level) {
        if (level == null) {
            throw new NullPointerException("level");
        }
        level.setParent(getParent());
        return this.getInnerList().addItem(level);
    }

    /**
     * Each item is converted with toCollectionItem and appended. The copy just added is then found
     * at toList.getCount() - 1 and re-parented to toList's owner, so the copies never point at
     * this collection's style.
     */
    @Override
    public void copyTo(CollectionEx toList)
    {
        for(int i = 0; i < this.getInnerList().size(); ++i)
        {
            DocumentSerializable item = (DocumentSerializable) getInnerList().getItemAt(i);
            toList.getInnerList().addItem(item.toCollectionItem());
            TypeCaster.cast(toList.getInnerList().getItemAt(toList.getCount() - 1), ListLevel.class).setParent(toList.getParent());
        }
    }
}
