// Stand-in for epublib's Book (nl.siegmann.epublib), a library that no registry serves: an EPUB's
// title, cover, reading order and table of contents, as EpubReader found them.
package nl.siegmann.epublib.domain;

public class Book {
    private String mTitle;
    private Resource mCoverImage;
    private final Spine mSpine = new Spine();
    private final TableOfContents mTableOfContents = new TableOfContents();

    /** The book's first title in its metadata, or null. */
    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    /** The cover picture, or null where the book names none. */
    public Resource getCoverImage() {
        return mCoverImage;
    }

    public void setCoverImage(Resource coverImage) {
        mCoverImage = coverImage;
    }

    public Spine getSpine() {
        return mSpine;
    }

    /** Never null; empty where the book has no table of contents. */
    public TableOfContents getTableOfContents() {
        return mTableOfContents;
    }
}
