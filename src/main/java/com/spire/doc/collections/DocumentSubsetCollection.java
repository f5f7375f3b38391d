/*
 * Presents the items of one DocumentObjectType inside a parent DocumentObjectCollection as their
 * own indexed collection, without copying them. A subset index is mapped to a parent position
 * either by a full scan (findRawIndex) or by stepping from the last item looked up (the cache used
 * by getItemAt). The item count is computed once at construction and then adjusted by applyChange,
 * which the static handleChange forwards to. Adding, inserting and removing are all carried out on
 * the parent collection.
 */
package com.spire.doc.collections;

import com.spire.doc.Document;
import com.spire.doc.DocumentObject;
import com.spire.doc.OwnerHolder;
import com.spire.doc.documents.DocumentObjectType;
import com.spire.doc.interfaces.IDocumentObjectCollection;
import com.spire.doc.packages.ArgumentMessages;
import com.spire.doc.packages.ChangeListener;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.NullMessages;
import com.spire.doc.packages.TypeCaster;

import java.util.Iterator;

public abstract class DocumentSubsetCollection extends OwnerHolder implements IDocumentObjectCollection {
    private DocumentObjectCollection collection;
    private DocumentObjectType objectType;
    /**
     * Subset index of the last lookup; -1 together with cachedPosition means there is nothing
     * cached.
     */
    private int cachedIndex = -1;
    /**
     * Parent position that matches cachedIndex; a negative value makes getItemAt fall back to a
     * full scan.
     */
    private int cachedPosition = -1;
    /**
     * Kept up to date incrementally instead of being counted on every getCount call.
     */
    private int itemCount = 0;

    /**
     * Leaves collection and objectType null, so only methods that touch neither can be used on
     * such an instance.
     */
    @ConstructorMarker
    public DocumentSubsetCollection() {
    }

    @ConstructorMarker
    public DocumentSubsetCollection(DocumentObjectCollection collection, DocumentObjectType objectType) {
        super(collection.getDocument());
        this.collection = collection;
        this.objectType = objectType;
        // The count must be known before the listener is attached, because later changes only add
        // to it or subtract from it.
        recount();
        collection.changeEvent.addListener(new ChangeListener(this));
    }

    /**
     * Counts matches by calling indexOfTypeFrom repeatedly, each time resuming from the previous
     * hit and starting from -1; the first negative result ends the loop.
     */
    private void recount() {
        itemCount = 0;
        int index = -1;
        while (true) {
            index = collection.indexOfTypeFrom(index, this.objectType, true);
            if (index < 0) {
                break;
            }
            itemCount++;
        }
    }

    /**
     * Keeps itemCount in step with the parent: an Add or Remove counts only if the object has this
     * subset's type, Clear zeroes the count, and any other change type is ignored. The position
     * cache is not touched here.
     */
    private void applyChange(ChangeItemsType type, DocumentObject obj) {
        switch (type) {
            case Add: {
                if (obj.getDocumentObjectType() == this.objectType) {
                    itemCount++;
                }
            }break;
            case Remove: {
                if (obj.getDocumentObjectType() == this.objectType) {
                    itemCount--;
                }
            }break;
            case Clear: {
                itemCount = 0;
            }break;
        }
    }

    /**
     * Removes the matching items from the parent as well, then zeroes the count and empties the
     * cache, since every cached position is now stale.
     */
    public void clear() {
        this.collection.removeAllOfType(this.objectType);
        this.itemCount = 0;
        this.cachedIndex = -1;
        this.cachedPosition = -1;
    }

    @Override
    public void close() {
        super.close();
        // Once this reference is dropped, every method that reaches the parent collection fails.
        this.collection = null;
    }

    /**
     * Guards the methods that take an object: a null object throws NullPointerException, and an
     * object of another type throws IllegalArgumentException.
     */
    private void checkObject(DocumentObject obj) {
        if (obj == null) {
            throw new NullPointerException(NullMessages.xorDecode(""));
        }
        if (obj.getDocumentObjectType() != this.objectType) {
            throw new IllegalArgumentException(ArgumentMessages.xorDecode(""));
        }
    }

    /**
     * Linear scan that maps a subset index to a parent position. For example, with parent types
     * [P, T, P, P] and subset type P, index 2 returns 3. An index past the end, or a negative one,
     * returns -1.
     */
    private int findRawIndex(int index) {
        int count = this.collection.getCount();
        int number = 0;
        for (int i = 0; i < count; i++) {
            if (((DocumentObject)this.collection.getInnerList().getItemAt(i)).getDocumentObjectType()
                    == this.objectType) {
                if (number == index) {
                    return i;
                }
                number++;
            }
        }
        return -1;
    }

    public static void handleChange(DocumentSubsetCollection collection, ChangeItemsType type, DocumentObject obj) {
        collection.applyChange(type, obj);
    }

    public DocumentObjectType getObjectType() {
        return objectType;
    }

    public DocumentObjectCollection getCollection() {
        return collection;
    }

    @Override
    public Iterator iterator() {
        return new SubSetEnumerator(this);
    }

    @Override
    public int getCount() {
        return itemCount;
    }

    @Override
    public Document getDocument() {
        return document;
    }

    public DocumentObject getOwner() {
        return TypeCaster.cast(getParent(), DocumentObject.class);
    }

    /**
     * Moves the cache one matching item at a time toward the requested index instead of rescanning
     * from the start. For example, with index 1 cached at position 4, a request for index 3 makes
     * two forward indexOfTypeFrom calls starting from position 4. A repeated request for the same
     * index, an empty cache, or a walk that ends on a negative position all fall back to
     * findRawIndex.
     */
    public DocumentObject getItemAt(int index) {
        if (cachedPosition >= 0) {
            if (index != cachedIndex) {
                //forward or backward?
                boolean forward = cachedIndex < index;
                //traverse forward/backward to get the position
                while (index != cachedIndex) {
                    cachedPosition = collection.indexOfTypeFrom(cachedPosition, this.objectType, forward);
                    cachedIndex += forward ? 1 : -1;
                }
            } else {
                cachedPosition = findRawIndex(index);
                cachedIndex = index;
            }
        } else {
            cachedPosition = findRawIndex(index);
            cachedIndex = index;
        }
        if (cachedPosition < 0) {
            cachedPosition = findRawIndex(index);
            cachedIndex = index;
        }
        return (DocumentObject) collection.getInnerList().getItemAt(cachedPosition);
    }

    public DocumentObject getNext(DocumentObject ptr) {
        int index = indexOfItem(ptr);
        // Returns null for the last item of the subset and for an object that is not found;
        // checkObject in indexOfItem still throws on null or on the wrong type.
        if (index < 0 || index > getCount() - 2) {
            return null;
        }
        return getItemAt(index + 1);
    }

    public DocumentObject getPrevious(DocumentObject ptr) {
        int index = indexOfItem(ptr);
        // Returns null for the first item of the subset and for an object that is not found.
        if (index < 1 || index > getCount() - 1) {
            return null;
        }
        return getItemAt(index - 1);
    }

    @Override
    public DocumentObject get(int index) {
        // The check is on the parent's count, not the subset's, so a parent that holds only other
        // types passes it.
        if (collection.getCount() < 1) {
            throw new IllegalArgumentException(ArgumentMessages.xorDecode(""));
        }
        return getItemAt(index);
    }

    /**
     * Compares by identity. Because i rises by one on each pass, each getItemAt call advances the
     * cache a single step rather than rescanning the parent.
     */
    public int indexOfItem(DocumentObject ptr) {
        checkObject(ptr);
        for (int i = 0; i < getCount(); i++) {
            if (getItemAt(i) == ptr) {
                return i;
            }
        }
        return -1;
    }

    public int addItem(DocumentObject ptr) {
        checkObject(ptr);
        this.collection.add(ptr);
        // The value is the new item's subset index only if itemCount has already been raised for
        // this add by the time the parent's add returns.
        return itemCount - 1;
    }

    public int insertItem(int index, DocumentObject ptr) {
        // rawIndex is the parent position of the subset item currently at index, or -1 past the
        // end, so the method returns 0 in that case. No type check is made here.
        int rawIndex = findRawIndex(index);
        this.collection.insert(index, ptr);
        return rawIndex + 1;
    }

    public void removeItem(DocumentObject ptr) {
        checkObject(ptr);
        this.collection.remove(ptr);
    }

    public void removeItemAt(int index) {
        // An index outside the subset yields -1, which is passed on unchanged to the parent's
        // removeAt.
        int rawIndex = findRawIndex(index);
        this.collection.removeAt(rawIndex);
    }

    public boolean containsItem(DocumentObject ptr) {
        checkObject(ptr);
        return this.collection.contains(ptr);
    }

    public void resetCache() {
        cachedIndex = -1;
        cachedPosition = -1;
    }
}
