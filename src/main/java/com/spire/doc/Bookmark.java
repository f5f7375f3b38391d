package com.spire.doc;

import com.spire.doc.packages.StringUtil;

/**
 * A bookmark given by its start and end.
 */

public class Bookmark {
    private BookmarkStart start = null;
    private BookmarkEnd end = null;

    public Bookmark(BookmarkStart start) {
        this(start, null);
    }

    /**
     * Gets the bookmark end.
     *
     * @return end of the bookmark
     */
    public BookmarkEnd getBookmarkEnd() {
        return end;
    }

    /**
     * Gets the bookmark start.
     *
     * @return start of the bookmark
     */
    public BookmarkStart getBookmarkStart() {
        return start;
    }

    /**
     * Gets the name.
     */
    public String getName() {
        if (start != null) {
            return start.getName();
        } else if (end != null) {
            return end.getName();
        } else {
            return "";
        }
    }

    /**
     * Sets the end of the bookmark.
     *
     * @param bookmarkEnd new end
     */
    public void setBookmarkEnd(BookmarkEnd bookmarkEnd) {
        this.end = bookmarkEnd;
    }

    /**
     * Sets the start of the bookmark.
     *
     * @param bookmarkStart new start
     */
    public void setBookmarkStart(BookmarkStart bookmarkStart) {
        this.start = bookmarkStart;
    }

    /**
     * Sets the name; null or empty names are ignored.
     */
    public void setName(String value) {
        if (StringUtil.isNullOrEmpty(value) == true) {
            return;
        }
        if (start != null) {
            start.setName(value);
        }
        if (end != null) {
            end.setName(value);
        }
    }

    /**
     * Initialize the class instance with the specified start and end.
     *
     * @param bookmarkStart start of the bookmark
     * @param bookmarkEnd   end of the bookmark
     */
    public Bookmark(BookmarkStart bookmarkStart, BookmarkEnd bookmarkEnd) {
        super();
        this.start = bookmarkStart;
        this.end = bookmarkEnd;
    }

}
