package com.spire.doc.collections;

import com.spire.doc.Bookmark;
import com.spire.doc.BookmarkEnd;
import com.spire.doc.BookmarkStart;
import com.spire.doc.Document;
import com.spire.doc.DocumentObject;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.RandomIdGenerator;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.TypeCaster;

/**
 * Contains the bookmarks of a document.
 */
public   class BookmarkCollection extends CollectionEx
{
    /**
     * Initializes a new instance of the BookmarkCollection class.
     *          
     * @param doc the owner document
     */
    @ConstructorMarker
    public BookmarkCollection(Document doc)
    {
        super(doc, doc);
    }

    /**
     * Clears collection.
     */
    @Override
    public void clear()
    {
        // Removes from the end through removeAt, so each bookmark's start and end markers are
        // detached as well, not just the list emptied.
        while (getInnerList().size() > 0)
        {
            removeAt(getInnerList().size() - 1);
        }
    }

    /**
     * Finds the bookmark by the specified name.
     *          
     * @param name The name of the item.
     * @return the bookmark, or null if none has that name.
     */
    public Bookmark findByName(String name)
    {
        // A null name throws here. Hyphens in the requested name become underscores, then names
        // are compared ignoring case. Stored names are compared unchanged, and the first match
        // wins.
        name = name.replace('-', '_');
        for(int i=0;i<getInnerList().size();i++){
        	Bookmark b = TypeCaster.cast(getInnerList().getItemAt(i),Bookmark.class);
            if (b.getName().toUpperCase().equals(name.toUpperCase()))
            {
                return b;
            }

        }
        return null;
    }

    
    /**
     * Gets the element with the specified name.
     *
    */
    public Bookmark get(String name)
    {
        return findByName(name);
    }

        public void removeAt(int index)
        {
        	Bookmark b = TypeCaster.cast(getInnerList().getItemAt(index), Bookmark.class);
            remove(b);
            
        }

        public void remove(Bookmark b)
        {
        	// The bookmark leaves the list first; then its start and end markers, when present,
        	// are detached from the document.
        	getInnerList().remove(b);
           
            DocumentObject start = b.getBookmarkStart();

            DocumentObject end = b.getBookmarkEnd();
            if (start != null)
            {
                start.detach();
            }
            if (end != null)
            {
                end.detach();
            }
            
        }
    /**
     * Adds an item to the end of the collection.
     *          
     * @param value added bookmark.
     */

    public void addBookmark(Bookmark value)
    {
        getInnerList().add(value);
    }
    
    public void bindBookmarkEnd(BookmarkEnd end){
        Bookmark bookmark = get(end.getName());

        if (bookmark != null)
        {
            // A second end for a bookmark that already has one is detached and dropped. An end
            // whose name matches no bookmark is left untouched.
            if (bookmark.getBookmarkEnd() != null)
            {
                    end.detach();

                return;
            }

            bookmark.setBookmarkEnd(end);
        }

    }
    
    public void addBookmarkStart(BookmarkStart start)
    {
        // A start whose name is already taken gets a random suffix and is detached instead of
        // being registered, so the existing bookmark keeps the name.
        if (get(start.getName()) != null)
        {
                start.setName(start.getName() + "_" + RandomIdGenerator.next().toString());
                start.detach();
        }
        else
        {
            Bookmark b = new Bookmark(start);
            this.addBookmark(b);
        }
    }

    /**
     * Rename bookmark. 
     *          
     * @param oldName The old name of bookmark.
     * @param newName The new name of bookmark.
     */
    public void renameBookmark(String oldName, String newName)
    {
        if (StringUtil.isNullOrEmpty(newName))
        {
            return;
        }

        Bookmark b = this.findByName(oldName);
        if (b != null)
        {
            b.setName(newName);
        }
    }

    public  Bookmark get(int i)
    {
        return TypeCaster.cast(getInnerList().getItemAt(i), Bookmark.class);
    }

}
