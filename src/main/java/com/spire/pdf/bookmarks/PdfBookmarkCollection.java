/*
 * An outline node that keeps an ordered children list together with a dictionary holding First,
 * Last and Count, and a cross table used to resolve object references. The add and insert methods
 * create bookmarks, link their Prev and Next siblings, then call updateOutline to rewrite Count,
 * First and Last. For a loaded document, linkWidgets follows the First and Next chain to fill
 * children. The remove and removeAt methods lazily build a flat bookmarkList plus bookmarkCache,
 * splice the chosen node out of the dictionary chain by rewriting the First, Last, Next and Prev
 * entries of its neighbours and parent, then delete the same index from children, bookmarkList and
 * bookmarkCache, so those lists have to stay aligned.
 */
package com.spire.pdf.bookmarks;

import com.spire.doc.packages.PdfDictionary;
import com.spire.doc.packages.PdfReferenceHolder;
import com.spire.doc.packages.PdfCrossTable;
import com.spire.doc.packages.MessageDecoder;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.TextDecoder;
import com.spire.doc.packages.IPdfPrimitive;
import com.spire.doc.packages.TypeCaster;
import com.spire.ms.System.Collections.Generic.List;
import com.spire.ms.System.Collections.IEnumerable;
import com.spire.ms.System.Collections.IEnumerator;
import com.spire.pdf.interfacess.IPdfWrapper;
import com.spire.pdf.widget.PdfDocumentWidget;

import java.util.Hashtable;

/**
 * Represents a bookmark collection.
 */
public class PdfBookmarkCollection implements IPdfWrapper, IEnumerable {
    /**
     * Ordered child nodes that back get, getCount, contains and iteration.
     */
    private List<PdfBookmarkCollection> children = new List();
    /**
     * Backing dictionary for this node; getElement and getDictionary2 both return it.
     */
    public PdfDictionary dictionary = new PdfDictionary();
    /**
     * Default cross table, replaced whenever a constructor receives a non-null one; references
     * found in the dictionaries are resolved through it.
     */
    private PdfCrossTable context = new PdfCrossTable();
    /**
     * Flat list built on the first remove or removeAt call and reused after that; the removal
     * index refers to positions in this list.
     */
    private List<PdfBookmark>  bookmarkList = null;
    /**
     * Snapshot filled by getCount for a document widget, or by remove and removeAt; clear empties
     * it.
     */
    private List<PdfBookmarkCollection> bookmarkCache = null;

    /**
     * Initializes a new instance of the PdfBookmarkCollection class.
     *
     * @param x The cross table to associate collection with.
     */
    public PdfBookmarkCollection(PdfCrossTable x) {
        // A null table keeps the default instance.
        if (x != null) {
            context = x;
        }
    }

    public PdfBookmarkCollection(PdfDictionary d, PdfCrossTable x) {
        dictionary = d;
        if (x != null) {
            context = x;
        }
    }


    /**
     * Appends each element after casting it to PdfBookmark; a null source list leaves the target
     * unchanged.
     */
    private void copyBookmarks(List bmkList, List newBmkList) {
        if (bmkList != null) {
            for (Object obj : bmkList) {
                PdfBookmark pdfBmk = (PdfBookmark) TypeCaster
                        .tryCast(obj, PdfBookmark.class);
                newBmkList.add(pdfBmk);
            }
        }
    }

    /**
     * Resolves the First entry of the given node through this node's cross table and wraps it as a
     * widget; returns null when there is no dictionary or no First entry.
     */
    private PdfBookmarkWidget createFirstWidget(PdfBookmarkCollection fake) {
        PdfDictionary fakeDic = fake.getDictionary2();

        PdfDictionary temp;
        PdfBookmarkWidget result;
        if (fakeDic != null && fakeDic.containsKey("First")) {

            temp = (PdfDictionary) TypeCaster.tryCast(
                    getContext().getObject(fakeDic.get("First")),
                    PdfDictionary.class);
            result = new PdfBookmarkWidget(temp, getContext());
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Adds a bookmark.
     *
     * @param title The text.
     * @return The added bookmark.
     */
    public PdfBookmark add(String title) {
        if (title == null) {
            throw new NullPointerException("title");
        }

        // The current last child becomes the new bookmark's previous sibling; it is null when the
        // collection is empty.
        PdfBookmark last = (getCount() < 1) ? null : get(this.getCount() - 1);


        /* Create bookmark */
        PdfBookmark newBookmark = new PdfBookmark(title, this, last, null);

        // The constructor already made the new bookmark point back to last; this line adds the
        // forward link.
        if (last != null) {
            last.setNext(newBookmark);
        }

        getChildren().add(newBookmark);

        // Count, First and Last are recomputed after every addition.
        updateOutline();

        return newBookmark;
    }

    /**
     * Removes all bookmarks.
     */
    public void clear() {
        // Drops the children and the cache and removes the First and Last entries; Count and other
        // entries are left in the dictionary.
        getChildren().clear();

        if (bookmarkCache != null) {
            bookmarkCache.clear();
        }
        dictionary.remove("First");
        dictionary.remove("Last");
    }

    /**
     * Determines whether this collection contains a specific value.
     *
     * @param item The object to locate in the collection.
     * @return true if value is found in the collection; otherwise false.
     */
    public boolean contains(PdfBookmark item) {
        return getChildren().contains(item);
    }

    /**
     * Gets PdfBookmark instance specified index.
     *
     * @param index The bookmark index.
     * @return PdfBookmark instance.
     */
    public PdfBookmark get(int index) {
        return (PdfBookmark) TypeCaster
                .tryCast(getChildren().get_Item(index), PdfBookmark.class);
    }

    /**
     * Gets the number of bookmarks in the organizer.
     */
    public int getCount() {
        // For a document widget, the first call copies children into bookmarkCache; in both
        // branches the result is the size of children.
        PdfDocumentWidget doc = (PdfDocumentWidget) TypeCaster
                .tryCast(context.getDocument(), PdfDocumentWidget.class);
        if (doc != null) {
            if (bookmarkCache == null) {
                bookmarkCache = new List();
                for (int i = 0; i < getChildren().size(); i++) {
                    bookmarkCache.add(getChildren().get_Item(i));
                }
            }
            return getChildren().size();


        } else {
            return getChildren().size();
        }
    }

    /**
     * Inserts a bookmark at a specified index.
     *
     * @param index The bookmark index.
     * @param title The bookmark title.
     * @return The inserted bookmark.
     */
    public PdfBookmark insert(int index, String title) {
        if (title == null) {
            throw new NullPointerException("title");
        }

        // An index equal to the count is allowed and is handled as an append through add.
        if (index < 0 || index > getCount()) {
            throw new IndexOutOfBoundsException();
        }

        if (title == null) {
            throw new NullPointerException("title");
        }

        if (index == getCount()) {
            return add(title);
        }

        // Neighbours are read before the change; for example, with children A, B, C, insert(1,
        // "X") takes A as previous and B as next, then A's Next and B's Prev are pointed at X.
        PdfBookmark next = get(index);
        PdfBookmark previous = (index == 0) ? null : get(index - 1);
        PdfBookmark newBookmark = new PdfBookmark(title, this, previous, next);

        getChildren().add(newBookmark);

        if (previous != null) {
            previous.setNext(newBookmark);
        }

        // next cannot be null here, because an index equal to the count has already gone to add.
        next.setPrevious(newBookmark);

        updateOutline();

        return newBookmark;
    }


    /**
     * Removes the bookmark with the specified title.
     *
     * @param title The bookmark title.
     */
    public void remove(String title) {
        if (title == null) {
            throw new NullPointerException("title");
        }


        // Stays -1 when no title matches, and removeAt then rejects it with
        // IllegalArgumentException.
        int removeIndex = -1;
        // The first call flattens one level: each child is followed by its direct children, so A
        // with A1 and A2, followed by B, gives A, A1, A2, B.
        if (bookmarkList == null) {
            bookmarkList = new List();
            // Outlines of a loaded document are prepared before the children are walked.
            if (context.getDocument() instanceof PdfDocumentWidget) {
                PdfDocumentWidget doc0 = (PdfDocumentWidget) context.getDocument();
                if (doc0 != null) {
                    doc0.prepareOutlines();
                }
            }
            for (int i = 0; i < getChildren().size(); i++) {
                PdfBookmark r = (PdfBookmark) TypeCaster
                        .tryCast(getChildren().get_Item(i), PdfBookmark.class);
                // A child that is not a bookmark stops the build with a RuntimeException.
                if (r == null) {
                    throw new RuntimeException(MessageDecoder.decode(""));
                }
                bookmarkList.add((PdfBookmark) TypeCaster
                        .tryCast(getChildren().get_Item(i), PdfBookmark.class));

                if (((PdfBookmarkCollection) getChildren().get_Item(i)).getChildren().size() != 0) {

                    for (int idx = 0;
                         idx <
                                 ((PdfBookmarkCollection) getChildren()
                                         .get_Item(i))
                                         .getChildren()
                                         .size();
                         idx++) {
                        bookmarkList.add(
                                (PdfBookmark) TypeCaster
                                        .tryCast(
                                                ((PdfBookmarkCollection) getChildren()
                                                        .get_Item(i))
                                                        .getChildren()
                                                        .get_Item(idx),
                                                PdfBookmark.class));
                    }
                }
            }
            // The cache is built here only when getCount has not built it already.
            if (bookmarkCache == null) {
                bookmarkCache = new List();
                for (int cacheIndex = 0; cacheIndex < bookmarkList.size(); cacheIndex++) {
                    bookmarkCache.add(bookmarkList.get_Item(cacheIndex));
                }
            }
        }

        // The first title match wins; widgets are compared through their own getTitle and other
        // items through PdfBookmark.getTitle.
        for (int idxBook = 0; idxBook < bookmarkList.size(); idxBook++) {
            if ((bookmarkList.get_Item(idxBook) instanceof PdfBookmarkWidget)
                    ? ((PdfBookmarkWidget) TypeCaster
                    .tryCast(bookmarkList.get_Item(idxBook),
                            PdfBookmarkWidget.class)).getTitle()
                    .equals(title)
                    : (bookmarkList.get_Item(idxBook) instanceof PdfBookmark)
                            && (((PdfBookmark) TypeCaster
                            .tryCast(bookmarkList.get_Item(idxBook),
                                    PdfBookmark.class)).getTitle()
                            .equals(title))) {
                removeIndex = idxBook;
                break;
            }
        }
        removeAt(removeIndex);
    }

    /**
     * Removes the bookmark at the specified index.
     *
     * @param index The bookmark index.
     */
    public void removeAt(int index) {
        // When removeAt runs first, the list holds only the top-level children, without the
        // grandchildren that remove adds.
        if (bookmarkList == null) {
            bookmarkList = new List();
            PdfDocumentWidget doc = (PdfDocumentWidget) TypeCaster
                    .tryCast(context.getDocument(), PdfDocumentWidget.class);
            if (doc != null) {
                doc.prepareOutlines();
            }
            for (int i = 0; i < getChildren().size(); i++) {
                PdfBookmark r = (PdfBookmark) TypeCaster
                        .tryCast(getChildren().get_Item(i), PdfBookmark.class);
                if (r == null) {
                    throw new RuntimeException(TextDecoder.decode(""));
                }
                bookmarkList.add((PdfBookmark) TypeCaster
                        .tryCast(getChildren().get_Item(i), PdfBookmark.class));
            }
            if (bookmarkCache == null) {
                bookmarkCache = new List();
                for (int cacheIndex = 0; cacheIndex < bookmarkList.size(); cacheIndex++) {
                    bookmarkCache.add(bookmarkList.get_Item(cacheIndex));
                }
            }
        }
        // The index must fall within bookmarkList, which is the list used for the splice below.
        if (index < 0 || index >= bookmarkList.size()) {
            throw new IllegalArgumentException();
        }

        if (index >= getChildren().size() && index >= bookmarkList.size()) {
            throw new IllegalArgumentException();
        }

        if (bookmarkList.get_Item(index) instanceof PdfBookmark) {
            PdfBookmark b = (PdfBookmark) TypeCaster
                    .tryCast(bookmarkList.get_Item(index), PdfBookmark.class);
            // For index 0, this collection's First moves to the removed node's Next; with no links
            // and no other children, First and Last are both removed.
            if (index == 0) {
                if (b.getDictionary2().containsKey("Next")) {
                    this.dictionary.setProperty("First",
                            b.getDictionary2()
                                    .get("Next"));
                } else if (b.getDictionary2().containsKey("Prev")) {
                    this.dictionary.setProperty("First",
                            b.getDictionary2()
                                    .get("Next"));
                } else if (getChildren().size() > 1) {
                    this.dictionary.setProperty("First",
                            b.getDictionary2()
                                    .get("First"));
                } else {
                    this.dictionary.remove("First");
                    this.dictionary.remove("Last");
                }
            } else {
                // First in its sibling chain with a successor: the parent's First moves to that
                // successor, which then loses its Prev entry.
                if (b.getParent() != null && b.getPrevious() == null && b.getNext() != null) {
                    b.getParent().getDictionary2()
                            .setProperty("First",
                                    b.getDictionary2()
                                            .get("Next"));
                    b.getNext().getDictionary2().remove("Prev");
                } else if (b.getParent() != null && b.getPrevious() != null &&
                        b.getNext() != null) {
                    // Middle node: the previous sibling's Next skips over b, and the next sibling,
                    // resolved through the cross table, takes over b's Prev.
                    b.getPrevious().getDictionary2()
                            .setProperty("Next",
                                    b.getDictionary2()
                                            .get("Next"));
                    if (b.getDictionary2().containsKey("Next")) {
                        ((PdfDictionary) TypeCaster.tryCast(this.context
                                .getObject(PdfCrossTable
                                        .toReference((b.getDictionary2()
                                                .get("Next")))),
                                PdfDictionary.class)).setProperty("Prev",
                                b.getDictionary2()
                                        .get("Prev"));
                    }
                } else if (b.getParent() != null && b.getPrevious() != null &&
                        b.getNext() == null) {
                    // Last in the chain: the previous sibling loses its Next, and the parent's
                    // Last moves to b's Prev.
                    b.getPrevious().getDictionary2().remove("Next");
                    b.getParent().getDictionary2()
                            .setProperty("Last",
                                    b.getDictionary2()
                                            .get("Prev"));
                } else {
                    // A node with no siblings simply clears its parent's First entry.
                    b.getParent().getDictionary2().remove("First");
                }
            }
        } else if (bookmarkList.get_Item(index) instanceof PdfBookmarkWidget) {
            PdfBookmarkWidget b =
                    (PdfBookmarkWidget) TypeCaster
                            .tryCast(bookmarkList.get_Item(index), PdfBookmarkWidget.class);
            if (index == 0) {
                if (b.getDictionary2().containsKey("Next")) {
                    this.dictionary.setProperty("First",
                            b.getDictionary2()
                                    .get("Next"));
                } else if (b.getDictionary2().containsKey("Prev")) {
                    this.dictionary.setProperty("First",
                            b.getDictionary2()
                                    .get("Next"));
                } else if (getChildren().size() > 1) {
                    this.dictionary.setProperty("First",
                            b.getDictionary2()
                                    .get("First"));
                } else {
                    this.dictionary.remove("First");
                    this.dictionary.remove("Last");
                }
            } else {
                if (b.getParent() != null && b.getPrevious() == null && b.getNext() != null) {
                    b.getParent().getDictionary2()
                            .setProperty("First",
                                    b.getDictionary2()
                                            .get("Next"));
                    b.getNext().getDictionary2().remove("Prev");
                } else if (b.getParent() != null && b.getPrevious() != null &&
                        b.getNext() != null) {
                    b.getPrevious().getDictionary2()
                            .setProperty("Next",
                                    b.getDictionary2()
                                            .get("Next"));
                    if (b.getDictionary2().containsKey("Next")) {
                        ((PdfDictionary) TypeCaster.tryCast(this.context
                                .getObject(PdfCrossTable
                                        .toReference((b.getDictionary2()
                                                .get("Next")))),
                                PdfDictionary.class)).setProperty("Prev",
                                b.getDictionary2()
                                        .get("Prev"));
                    }
                } else if (b.getParent() != null && b.getPrevious() != null &&
                        b.getNext() == null) {
                    b.getPrevious().getDictionary2().remove("Next");
                    b.getParent().getDictionary2()
                            .setProperty("Last",
                                    b.getDictionary2()
                                            .get("Prev"));
                } else {
                    b.getParent().getDictionary2().remove("First");
                }
            }
        }
        // One index is removed from all three lists, which relies on them having the same order
        // and length.
        children.removeAt(index);
        bookmarkList.removeAt(index);
        bookmarkCache.removeAt(index);
    }

    /**
     * Removes the link to the next sibling.
     */
    public void clearNext() {
        // Removes this node's link to the next sibling, then calls modify on the dictionary.
        dictionary.remove("Next");
        dictionary.modify();
    }

    /**
     * Updates the count, first and last entries of the outline.
     */
    public void updateOutline() {
        // getCount may fill the cache as a side effect; Count is set to the number of children,
        // and First and Last refer to the first and last child.
        if (getCount() > 0) {
            dictionary.setNumber("Count", getChildren().size());
            dictionary.setProperty("First", new PdfReferenceHolder(get(0)));
            dictionary.setProperty("Last",
                    new PdfReferenceHolder(get(getCount() - 1)));
        } else {
            // With no children the whole dictionary is cleared, not only Count, First and Last.
            dictionary.clear();
        }

        dictionary.modify();
    }

    //#region IPdfWrapper Members

    /**
     * Gets proxy object's element.
     */
    @Override
    @ConstructorMarker
    @Deprecated
    public IPdfPrimitive getElement() {
        // Returns the same dictionary as getDictionary2.
        return dictionary;
    }
    //#endregion

    /**
     * Gets proxy object's IPdfPrimitive implementation.
     */
    public PdfDictionary getDictionary2() {
        return dictionary;
    }

    //#region Internal Methods

    /**
     * Adds the chain of bookmark widgets starting at the first entry as children.
     */
    public void linkWidgets() {
        // Starts from the bookmark resolved through this node's First entry.
        PdfBookmarkWidget bookmark = createFirstWidget(this);

        boolean hasBookmark = bookmark != null;
        // Dictionaries already visited are recorded, so a chain that loops back on itself, such as
        // A to B to A, stops after B.
        Hashtable bookmarkNames = new Hashtable();

        while (hasBookmark && (bookmark.dictionary != null) &&
                (!bookmarkNames.containsKey(bookmark.getDictionary2()))) {
            // Each widget in the chain gets this node as its parent and is appended to children in
            // chain order.
            bookmark.setParent(this);

            children.add(bookmark);

            bookmarkNames.put(bookmark.getDictionary2(), "");

            // The walk moves on through getNext and stops once the next item is not a widget.
            bookmark = (PdfBookmarkWidget) TypeCaster
                    .tryCast(bookmark.getNext(), PdfBookmarkWidget.class);

            hasBookmark = bookmark != null;
        }
    }

    public List<PdfBookmarkCollection> getChildren() {
        return children;
    }

    public PdfCrossTable getContext() {
        return context;
    }

    /**
     * Returns an enumerator that iterates through a collection.
     */
    @Override
    @ConstructorMarker
    @Deprecated
    public IEnumerator iterator() {
        // Iterates the children directly.
        return getChildren().iterator();
    }
}
