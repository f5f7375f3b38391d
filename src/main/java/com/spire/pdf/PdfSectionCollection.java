/*
 * Keeps the document's sections as kids of a single Pages tree dictionary and exposes that
 * dictionary through getElement. Adding a section wraps it in a reference, rejects duplicates,
 * appends it to both the internal list and the kids array and sets its parent. The Count and Kids
 * objects are created once and stored in the tree, so updating them in place changes the tree.
 * invokeCountChanged lets outside handler code reach the private updateCount, which refreshes the
 * count and reapplies the document's page settings.
 */
package com.spire.pdf;

import com.spire.doc.packages.CollectionIterator;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.PageDimensions;
import com.spire.doc.packages.PdfArray;
import com.spire.doc.packages.PdfDictionary;
import com.spire.doc.packages.PdfName;
import com.spire.doc.packages.PdfNumber;
import com.spire.doc.packages.PdfPrimitive;
import com.spire.doc.packages.PdfReference;
import com.spire.doc.packages.PointF;
import com.spire.doc.packages.PrimitiveEventArgs;
import com.spire.doc.packages.RectangleF;
import com.spire.doc.packages.SectionCollectionSavingHandler;
import com.spire.doc.packages.SectionMessages;
import com.spire.doc.packages.TypeCaster;
import com.spire.ms.System.Collections.Generic.List;
import com.spire.pdf.actions.PdfJavaScript;
import com.spire.pdf.graphics.PdfGraphicsUnit;
import com.spire.pdf.graphics.PdfUnitConvertor;
import com.spire.pdf.interfacess.IPdfWrapper;

import java.util.Iterator;

public class PdfSectionCollection implements IPdfWrapper, Iterable{

	
    public static final int LIMIT = 90;
    public PdfDictionary pagesTree;
    private PdfArray kids;
    private PdfNumber count;
    private List sections;
    private PdfDocumentBase document;
    
    public PdfSectionCollection(PdfDocumentBase document){
        this.sections = new List();
        if (document == null) {

            throw new NullPointerException(SectionMessages.unscrambleString(""));
        }
        this.document = document;
        this.initialize();
    }

    /**
     * Creates the pages tree with its kids and count fields.
     */
    private void initialize() {
        // count and kids are the same objects stored in pagesTree, so later setIntValue and
        // kids.add calls change the tree directly.
        this.count = new PdfNumber(0);
        this.kids = new PdfArray();
        this.pagesTree = new PdfDictionary();
        pagesTree.savingHandlers.add(new SectionCollectionSavingHandler(this));
        this.pagesTree.setProperty("Type", new PdfName("Pages"));
        this.pagesTree.setProperty("Kids", this.kids);
        this.pagesTree.setProperty("Count", this.count);
        this.pagesTree.setProperty("Resources", new PdfDictionary());
        // Writes the document's page settings onto the tree node at creation; updateCount writes
        // them again later.
        this.applyPageSettings(this.pagesTree, this.document.getPageSettings());
    }
    
    //Recounts pages count.
    private int countPages() {
        int count = 0;
        for (Iterator section = this.iterator(); section.hasNext();) {
                count += ((PdfSection)section.next()).getCount();
        }
        return count;
    }
    
    /**
     * Inserts section to the pages tree.
     */
    private int insertSection(PdfSection section) {
        if (section == null) {
            throw new NullPointerException("section");
        }
        // The reference is built and checked for duplicates before any list changes, so a rejected
        // section leaves the collection untouched.
        PdfReference secRef = this.createSectionRef(section);
        this.sections.add(section);
        section.setParent(this);
        this.kids.add(secRef);
        // The result is the position in the sections list.
        return this.sections.indexOf(section);
    }
    
    /**
     * Creates reference for page section.
     */
    private PdfReference createSectionRef(PdfSection section) {
        PdfReference secRef = new PdfReference(section);
        // A section whose reference is already among the kids is rejected, so adding the same
        // section twice throws here.
        if (this.kids.contains(secRef)) {
            throw new IllegalArgumentException(SectionMessages.unscrambleString(""));
        }
        return secRef;
    }
    
    public static void invokeCountChanged(PdfSectionCollection sectionCollection, Object sender, PrimitiveEventArgs e)
    {
    	sectionCollection.updateCount(sender, e);
    }
    
    /**
     * Listener on the pages tree that updates the page count and page settings.
     */
    private void updateCount(Object sender, PrimitiveEventArgs e) {
        // Recounts only when the stored page total differs from the number of kids. For example,
        // with two kids of three pages each and a stored 0, 0 != 2, so Count becomes 6. The
        // settings are reapplied on every call, so later changes to the document's page settings
        // reach the tree.
        if (this.count.intValue() != this.kids.getCount()) {
            this.count.setIntValue(this.countPages());
        }
        this.applyPageSettings(this.pagesTree, this.document.getPageSettings());
    }
    
    public PdfSection add(final PdfPageSettings settings) {
        PdfSection section = new PdfSection(this.document, settings);
        this.insertSection(section);
        return section;
    }
    
    public PdfSection get(int index) {
        
    	if ((index < 0) || (index >= getSectionCount())){
    		throw new IndexOutOfBoundsException();
    	}
        return TypeCaster.cast(this.sections.get_Item(index),PdfSection.class);

    }
   
    public PdfDocumentBase getDocument() {
        return this.document;
    }
    
    @Override
    public Iterator iterator() {
        return new CollectionIterator(this,this);
    }

    public boolean containsSection ( PdfSection section )
    {
        if ( null == section )
            throw new NullPointerException("section");

        return ( this.indexOfSection ( section ) >= 0 );
    }

    /**
     * The index comes from the kids array, not the sections list; a negative result means not
     * found, as containsSection assumes.
     */
    public int indexOfSection (PdfSection section )
    {
        PdfReference secRef = new PdfReference ( section );
        return this.kids.indexOf(  secRef );
    }
    
    /**
     * The index must name an existing section, so this cannot append at the end. Only the kids
     * array receives the reference; the sections list and the section's parent are not updated.
     */
    public void insertSectionAt(int index,PdfSection section){
        if ( ( index < 0 ) || ( index >= this.getSectionCount() ) )
            throw new IndexOutOfBoundsException();
        PdfReference secRef = createSectionRef ( section );
        kids.insert( index, secRef );
    	
    }
    
    public int getSectionCount() {
        return this.sections.size();
    }

    public void refreshSections(){
    	 for (Iterator section = iterator(); section.hasNext();) {
             ((PdfSection)section.next()).refresh();
         }
    }
    
    public PdfSection add(){
    	PdfSection section = new PdfSection(this.document);
        this.insertSection(section);
        return section;
    }

    public void updateDocumentPages()
    {
        // Only a PdfNewDocument is affected; for any other document this does nothing.
        if ( this .getDocument() instanceof PdfNewDocument )
             TypeCaster.cast(  this .getDocument(), PdfNewDocument.class).enablePageLabels();
    }
    public void applyPageSettings(PdfDictionary arrayContainer, PdfPageSettings settings) {
    if (arrayContainer == null) {
    	throw new NullPointerException("container");
    	
    }
    if (settings == null) {
    	throw new NullPointerException(PdfJavaScript.unscrambleString(""));
    }
    
    RectangleF rect = new RectangleF(PointF.getEmpty(), PageDimensions.fromSizeF(settings.getSize()));
    // MediaBox is left out when the thread's conformance level is Pdf_X_1_A_2001.
    if (PdfNewDocument.getThreadConformance() != PdfConformanceLevel.Pdf_X_1_A_2001)
    {
        arrayContainer.setProperty("MediaBox", PdfArray.fromRectangle(rect));
    }
    // Rotate and UserUnit are written only for non-default values and are never removed, so an
    // earlier entry stays when the settings return to the default.
    if (settings.getRotate() != PdfPageRotateAngle.Rotate_Angle_0)
    {
        // The enum value counts quarter turns, e.g. a value of 2 writes 180.
        int angle = settings.getRotate().getValue() * 90;
        arrayContainer.setProperty("Rotate", new PdfNumber(angle));
    }
    if (settings.getUnit() != PdfGraphicsUnit.Point)
    {
       
        PdfUnitConvertor convertor = new PdfUnitConvertor();
        // UserUnit is the size of one settings unit expressed in points.
        float scale = convertor.convertUnits(1f, settings.getUnit(), PdfGraphicsUnit.Point);
        arrayContainer.setProperty("UserUnit", new PdfNumber(scale));
    }
    }
    
    public void finishSections()
    {
    	 for (Iterator section = iterator(); section.hasNext();) {
             ((PdfSection)section.next()).finish();
    	}
    }
    
    public void addNewPage(final PdfNewPage page){ 
    // Only a PdfNewDocument is notified; for any other document this does nothing.
    if(this.getDocument() instanceof PdfNewDocument) 
       		 TypeCaster.cast(this.getDocument(),PdfNewDocument.class).reportPageAdded(page);
       }

	@Override
	@ConstructorMarker
	@Deprecated
	public PdfPrimitive getElement() {
		return this.pagesTree;
	}

   }
