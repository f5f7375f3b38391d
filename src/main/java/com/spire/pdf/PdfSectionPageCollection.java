package com.spire.pdf;

import com.spire.doc.packages.SectionPageInsertMessage;
import com.spire.doc.packages.SectionPageIndexMessage;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.ms.System.Collections.IEnumerable;
import com.spire.ms.System.Collections.IEnumerator;

public class PdfSectionPageCollection implements IEnumerable {
    private PdfSection section;
    private PdfSectionPageCollection()
    {
    }
    /** 
 Adds a new page to the PDF section.
 @return Returns created page.
 
*/
    public PdfNewPage add() {
        return this.section.addNewPage();
    }

    /** 
 Returns the page at the specified index.
 
 @param index The zero-based index of the page to get.
 @return A PdfNewPage object that represents the page at the specified index
 
*/
    public PdfNewPage get(int index) {
        if (index < 0 && index > this.getCount()){
            throw new IllegalArgumentException(SectionPageIndexMessage.resolve(""));
        }
        return section.getPage(index);
    }

    /** 
 Gets the number of pages in the section.
 
*/
    public int getCount() {
        return section.getCount();
    }

    /** 
 Removes a page at the specified index.
 
 @param index The zero-based index of the page to remove.
 
*/
    public void removeAt(int index) {
        if (index < 0 && index > this.getCount()) {
            throw new IllegalArgumentException(SectionPageIndexMessage.resolve(""));
        }
        section.removePageAt(index);
    }

    /** 
 Inserts a page into the PDF section.
 
 @param index The index at which the page is inserted.
 @param page The page to insert.
 
*/
    public void insert(int index, PdfNewPage page) {
        if (page == null)
        {
            throw new NullPointerException("page");
        }
        if (index < 0 && index > this.getCount())
        {
            throw new IllegalArgumentException(SectionPageInsertMessage.resolve(""));
        }
        section.insertPage(index, page);
    }

    /** 
 Removes all pages from the PDF section.
 
*/
    public void clear() {
        section.clearPages();
    }

    /** 
 Removes a page from the PDF section.
 
 @param page Page to be removed.
 
*/
    public void remove(PdfNewPage page) {
        if (page == null)
        {
            throw new NullPointerException("page");
        }
        section.removePage(page);
    }

    /** 
 Determines whether the page is contained in the PDF section.
 
 @param page Page to look for.
 @return Returns "true" if the page belongs to the PDF section, otherwise returns "false".
 
*/
    public boolean contains(PdfNewPage page) {
        if (page == null)
        {
            throw new NullPointerException("page");
        }
        return section.containsPage(page);
    }

    /** 
 Returns the zero-based index of the specified page in the collection.
 
 @param page Page to look for.
 @return Zero-based index of the specified page.
 
*/
    public int indexOf(PdfNewPage page) {
        if (page == null)
        {
            throw new NullPointerException("page");
        }
        return section.indexOfPage(page);
    }

    public PdfSectionPageCollection(PdfSection section)
    {
        if (section == null)
        {
            throw new NullPointerException("section");
        }
        this.section = section;
    }
    /**
     * Adds the specified page to the section.
     * 
     * @param page The page to add.
     */
    public void add(PdfNewPage page){
        if (page == null)
        {
            throw new NullPointerException("page");
        }
        section.addPage(page);
    }
    @Override
    @ConstructorMarker
    @Deprecated
	public IEnumerator iterator() {
        return this.section.iterator();
    }
}
