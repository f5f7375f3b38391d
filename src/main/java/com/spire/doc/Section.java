/*
 * Models one document section: a main body, six header/footer bodies, a section-properties object
 * holding break type, columns, orientation, text direction and form protection, and a base page
 * setup plus an optional custom one. Getters for paragraphs, tables, break code, columns and
 * footnote options delegate to the body or to the section properties rather than to local fields.
 * The clone methods suspend document layout, build a new Section, then replace its
 * constructor-made parts with deep copies of this section's properties, body and headers/footers,
 * re-parenting each copy to the new section. XDLS reading and writing adds a BreakCode attribute
 * and an optional internal-data binary element on top of the base container. close releases every
 * owned part and nulls the references.
 */
package com.spire.doc;

import com.spire.doc.collections.ColumnCollection;
import com.spire.doc.collections.DocumentObjectCollection;
import com.spire.doc.collections.ParagraphCollection;
import com.spire.doc.collections.TableCollection;
import com.spire.doc.documents.DocumentObjectType;
import com.spire.doc.documents.IStructureDocument;
import com.spire.doc.documents.ImportOptions;
import com.spire.doc.documents.PageOrientation;
import com.spire.doc.documents.Paragraph;
import com.spire.doc.documents.SectionBreakType;
import com.spire.doc.documents.TextDirection;
import com.spire.doc.interfaces.IDocument;
import com.spire.doc.interfaces.IDocumentObjectCollection;
import com.spire.doc.interfaces.ISection;
import com.spire.doc.interfaces.IXDLSAttributeReader;
import com.spire.doc.interfaces.IXDLSAttributeWriter;
import com.spire.doc.interfaces.IXDLSContentReader;
import com.spire.doc.interfaces.IXDLSContentWriter;
import com.spire.doc.packages.DocumentObjectVisitor;
import com.spire.doc.packages.LayoutDirection;
import com.spire.doc.packages.LayoutMetrics;
import com.spire.doc.packages.PageDimensions;
import com.spire.doc.packages.SectionChildObjectCollection;
import com.spire.doc.packages.SectionNode;
import com.spire.doc.packages.SectionProperties;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.TypeCaster;
import com.spire.doc.packages.ViewType;
import com.spire.doc.packages.VisitResult;

/**
 * Specifies properties of section.
 */
public class Section extends DocumentContainer implements ISection, SectionNode
{  
    /** 
    Default space between columns.
    */
    private static final float defaultColumnSpace = 36;
    /**
     * Built lazily by getChildObjects; the clone methods reset it to null so a copy rebuilds it
     * from its own body and headers/footers instead of sharing this instance.
     */
    private DocumentObjectCollection childObjects;
    private SectionBreakType breakType = SectionBreakType.New_Page;
    private TextDirection textDirection = TextDirection.Top_To_Bottom;
    private boolean enabled = true;
	/**
	 * Created with this section as owner at field initialisation, so it exists before the
	 * constructor body runs.
	 */
	private Body body = new Body(this);
	/**
	 Gets the collection of the paragraphs in the section.
	*/
	public ParagraphCollection getParagraphs()
	{
		return getBody().getParagraphs();
	}
	
    /**
     * Created in the constructor; customPageSetup stays null until set and is only returned while
     * the owning Document is in the Custom view.
     */
    private PageSetup basePageSetup;
    private PageSetup customPageSetup = null;
    /**
     Gets the <seealso cref="PageSetup"/> for the section.
    */
    public PageSetup getPageSetup()
    {
        // Falls back to basePageSetup when the owner is not a Document, the view is not Custom, or
        // no custom setup has been assigned.
        if (getOwner() instanceof Document)
        {
            Document doc = TypeCaster.cast(getOwner(), Document.class);
            if (doc.getViewType() == ViewType.Custom)
                if (this.customPageSetup != null)
                    return customPageSetup;
        }
        return basePageSetup;
    }

    /**
     Gets the collection of the tables in the section.

    */
    public TableCollection getTables()
    {
        return getBody().getTables();
    }
    /**
     * The getter reads options from the section properties; this field is only disposed by close
     * when non-null.
     */
    private FootEndnoteOptions footnoteOptions;

    /** Gets footnote options for the section.
    */
    public FootEndnoteOptions getFootnoteOptions()
    {
        return getSectionProperties().getFootnoteOptions();

    }
    private FootEndnoteOptions endnoteOptions;

    /** Gets endnote options for the section.
    */
    public FootEndnoteOptions getEndnoteOptions()
    {
        return getSectionProperties().getEndnoteOptions();
    }

    private HeadersFooters headersFooters;

    /**
     Returns HeadersFooters for section.
    */
    public HeadersFooters getHeadersFooters()
    {
        return headersFooters;
    }

    /**
     Adds the new paragraph at the end of the section.
     
     @return The new paragraph.
    */
    public Paragraph addParagraph()
    {
        return getBody().addParagraph();
    }
    /**
     Adds the new table at the end of the section.
     
     @return The new table.
    */
    public Table addTable()
    {
        return getBody().addTable();
    }

    /**
     Adds the new table at the end of the section.
     
     @param nested nested
     @return The new table
    */
    public Table addTable(boolean nested)
    {
        return getBody().addTable(nested);
    }
    /**
     Adds new column.
     
     @param width Value in points.
     @param space Value in points.
     @return Object of Column class that represents new column.
    */
    public Column addColumn(float width, float space)
    {
        // The column is appended to the collection held by the section properties, so it is cloned
        // and serialised with them.
        Column column = new Column(getDocument());
        column.setWidth(width);
        column.setSpace(space);
        getColumns().add(column);
        return column;
    }
    
    /**  
     The object that represents the body of the section.

    */
    public Body getBody()
    {
        return body;
    }

    /**
     * Parts are built in order: headers/footers, section properties, the column collection added
     * to those properties, then the base page setup.
     */
    public Section(IDocument doc)
    {
    	// The argument is cast to Document, so any other IDocument implementation fails with a
    	// ClassCastException.
    	super((Document)doc, null);
    	headersFooters = new HeadersFooters(this);
        headersFooters.setParent(this);
        sectionProperties = new SectionProperties(this);
        getSectionProperties().add(new ColumnCollection(this));
        basePageSetup = new PageSetup(this);
    }

    /** 
     Set the column width for each column.
    */

    public void makeColumnsSameWidth()
    {
        // Uses the 36-point default gap between columns.
        applyColumnWidths(defaultColumnSpace);
    }

    /**
     Gets child objects.
    */
    public DocumentObjectCollection getChildObjects()
    {
        // First call fills the collection with the body at index 0 followed by the six
        // header/footer bodies at indexes 1 to 6, re-parenting each to this section.
        if (childObjects == null)
        {
            childObjects = new SectionChildObjectCollection(this);
            childObjects.getItems().add(body);
            body.setParent(this);
            for (int i = 0; i < 6; ++i)
            {
                childObjects.getItems().add(headersFooters.get(i));
                headersFooters.get(i).setParent(this);
            }
        }
        return childObjects;
    }
    /**
     * Public, so callers may read or replace it directly as well as through the accessors.
     */
    public byte[] internalData = null;

    /** 
     Gets data that can be used to save application-specific data.
    */
    public byte[] getInternalData()
    {
        return internalData;
    }

    /** 
     Sets data that can be used to save application-specific data.
    */
    public void setInternalData(byte[] value)
    {
        internalData = value;
    }

    /**
     Clones Section with headers and footers.
    
     @return The clone of the current Section.
    */
    public Section cloneWithHeaders()
    {
        return cloneSection(true);
    }
    public Section cloneSection(boolean withHeaders)
	{
		// The previous flag is saved and restored at the end, so a caller that had already
		// suspended layout keeps it suspended.
		boolean layoutFlag = getDocument().suspendLayout;
		getDocument().suspendLayout = true;
		// The constructor gives the new section its own fresh headers/footers, properties and page
		// setup; the steps below overwrite the properties and page setup.
		Section newSection = new Section(getDocument());

		// setSectionProperties makes the new section the owner and re-parents the cloned column
		// collection to it.
		newSection.setSectionProperties((SectionProperties) getSectionProperties().deepClone());
	
		PageSetup pageSetup = newSection.getPageSetup();
		// When a landscape setup is wider than tall, its dimensions are set again as a new
		// PageDimensions with the same width and height.
		if (pageSetup.getOrientation() == PageOrientation.Landscape && pageSetup.getPageDimensions().getWidth() > pageSetup.getPageDimensions().getHeight())
			pageSetup.setPageDimensions(new PageDimensions(pageSetup.getPageDimensions().getWidth(),
				pageSetup.getPageDimensions().getHeight()));
		// The page setup is rebuilt for the new section; only the layout flag is copied, taken
		// from this section's current setup, which may be the custom one.
		newSection.basePageSetup = new PageSetup(newSection);
		newSection.basePageSetup.setLayoutFlag(getPageSetup().isLayoutFlag());
		// Columns are copied into a collection owned by the new section before being added to its
		// properties.
		ColumnCollection colColumns = new ColumnCollection(newSection);
		getColumns().copyTo(colColumns);
		newSection.getSectionProperties().add(colColumns);

		// Without headers the clone keeps the empty headers/footers its constructor created; the
		// body is never copied here.
		if (withHeaders)
		{
			newSection.headersFooters = headersFooters.copy();
			newSection.headersFooters.setParent(newSection);
			for (int i = 0; i < 6; i++)
			{
				newSection.headersFooters.get(i).setParent(newSection);
			}
		}
		getDocument().suspendLayout = layoutFlag;
		return newSection;
	}
    

    /**
     Clones Section without headers and footers.
    
     @return The clone of the current Section.
    */
    public Section cloneWithoutHeaders()
    {
        return cloneSection(false);
    }


    /**
     Properties of the section.
    */
    private SectionProperties sectionProperties;
    public SectionProperties getSectionProperties()
    {
        return sectionProperties;
    }

    /**  
     Gets <seealso cref="SectionBreakType"/> for the section.

    */
    public SectionBreakType getBreakCode()
    {
    	// The break code is stored as a numeric value in the section properties and converted on
    	// each read.
    	return SectionBreakType.fromValue(getSectionProperties().getBreakCodeValue());
    }

    /**  
     Sets the <seealso cref="SectionBreakType"/> for the section.

    */
    public void setBreakCode(SectionBreakType value)
    {
        getSectionProperties().setBreakCodeValue(value.getValue());
    }

    /**  
     Gets the collection of the columns in the section.
    */
    public ColumnCollection getColumns()
    {
        return getSectionProperties().getColumnCollection();
    }

    /**   
     Gets a value indicating whether only editing in the form fields is allowed in this section.
    */
    public boolean getProtectForm()
    {
        // The stored flag is inverted: a stored false reads as true, and setProtectForm(true)
        // stores false.
        return !getSectionProperties().getProtectFormFlag();
    }

    /**   
     Sets a value indicating whether only editing in the form fields is allowed in this section.
    */
    public void setProtectForm(boolean value)
    {
        getSectionProperties().setProtectFormFlag(!value);
    }

    public DocumentObjectType getDocumentObjectType()
    {
        return DocumentObjectType.Section;
    }

    /** 
     Specify layout (direction and flow) of text in this section.

    */
    public TextDirection getTextDirection()
    {
        return TextDirection.fromValue(getSectionProperties().getTextDirectionValue());
    }

    /**
     * Also sets orientation: Right_To_Left yields Landscape and every other direction Portrait;
     * applyTextDirection changes only the direction.
     */
    public void setTextDirection(TextDirection value)
    {
        getSectionProperties().setTextDirectionValue(value);
        if (value == TextDirection.Right_To_Left){
            getSectionProperties().setOrientation(PageOrientation.Landscape.getValue());
        }else{
            getSectionProperties().setOrientation(PageOrientation.Portrait.getValue());
        }
    }

    /**
     * A null target is ignored; properties and the layout flag are copied, but the custom page
     * setup is not.
     */
    public void cloneSectionPropertiesTo(Section section)
	{
		if (section == null)
			return;
		getSectionProperties().copyTo(section.getSectionProperties());
		section.basePageSetup.setLayoutFlag(getPageSetup().isLayoutFlag());
	}

    /**
     * Concatenates paragraph text with marks and table text in body order; other child types add
     * nothing.
     */
    public String getText()
	{
		String text = "";
		for (int i = 0; i < getBody().getChildObjects().getCount(); i++)
		{
			DocumentObject o = getBody().getChildObjects().get(i);
			if (o instanceof Paragraph)
				text = StringUtil.concat(text, TypeCaster.cast(o, Paragraph.class).getTextWithMark());
			else if (o instanceof Table)
				text = StringUtil.concat(text, TypeCaster.cast(o, Table.class).getText());
			// If reading text set a pending edit, the index jumps to its end index and the loop's
			// increment moves past it; the pending edit is cleared so it applies once.
			if (getDocument().pendingEdit != null)
			{
				i = getDocument().pendingEdit.getEndIndex();
				getDocument().pendingEdit = null;
			}
		}
		return text;
	}

    @Override
    public void attachToDocument(Document document, OwnerHolder ownerHolder) {
    	// The document treats this section as current only while attaching; it is reset to null at
    	// the end.
    	document.setCurrentSection(this);
    	super.attachToDocument(document, ownerHolder);
    	getSectionProperties().attachToDocument(document, ownerHolder);

		ImportOptions optBackUp = document.getImportOptions();
		boolean optChanges = document.isTrackingChanges();
		// If the options differ from Use_Destination_Styles they are switched and tracking turned
		// off, then the next check restores both, so import options and tracking end as they
		// started.
		if (document.getImportOptions() != ImportOptions.Use_Destination_Styles)
		{
			document.setImportOptions(ImportOptions.Use_Destination_Styles);
			document.setTrackingChanges(false);
		}
		if (document.getImportOptions() != optBackUp)
		{
			document.setImportOptions(optBackUp);
			document.setTrackingChanges(optChanges);
		}

		document.setCurrentSection(null);
    }

    public boolean isFirstSection()
	{
		// A section with no parent counts as both first and last.
		return getParentObject() == null || this == getParentObject().getFirstChild();
	}

    public boolean isLastSection()
	{
		return getParentObject() == null || this == getParentObject().getLastChild();
	}

    public PageSetup getCustomPageSetup()
	{
		return customPageSetup;
	}

    public void setCustomPageSetup(PageSetup value)
	{
		customPageSetup = value ;
	}

    public PageSetup getBasePageSetup()
	{
		return basePageSetup;
	}

    
    public void relinkHeadersFooters()
	{
		// Link-to-previous is reapplied only when it is already on; nothing happens otherwise.
		if (headersFooters.getLinkToPrevious())
			headersFooters.applyLinkToPrevious(headersFooters.getLinkToPrevious());
	}

    public boolean hasUnsavedChanges()
	{
    	// Checks the body and then the six header/footer bodies, returning true at the first with
    	// unsaved changes.
    	if (body.hasUnsavedChanges()) 
    		return true;
		for (int i = 0; i < 6; i++)
			if (getHeadersFooters().get(i).hasUnsavedChanges())
				return true;
		return false;
	}

    @Override
    public void close()
	{
		// Base cleanup runs first; each owned part is then closed and nulled, and the null checks
		// make a second close skip them.
		super.close();
		if (body != null)
		{
			body.close();
			body = null;
		}
		if (headersFooters != null)
		{
			headersFooters.close();
			headersFooters = null;
		}
		if (endnoteOptions != null)
		{
			endnoteOptions.close();
			endnoteOptions = null;
		}
		if (footnoteOptions != null)
		{
			footnoteOptions.close();
			footnoteOptions = null;
		}
		
		if (sectionProperties != null)
		{
			sectionProperties.close();
			sectionProperties = null;
		}
		if (basePageSetup != null)
		{
			basePageSetup.close();
			basePageSetup = null;
		}
		if (customPageSetup != null)
		{
			customPageSetup.close();
			customPageSetup = null;
		}
		childObjects = null;
		internalData = null;
	}

    /**
     Gives all columns the same width, separated by the given spacing.
    */
    public void applyColumnWidths(float spacing)
	{
		// With no columns nothing changes.
		if (getColumns().getCount() > 0)
		{
			// Available width starts from the page height minus left and right margins, a margin
			// of -0.05 counting as zero. Example: height 792, margins 72 each, two columns,
			// spacing 36 gives (792 - 144 - 36) / 2 = 306 per column.
			float width = getPageSetup().getPageDimensions().getHeight();
			width -= (getPageSetup().getMargins().getLeft() != -0.05f) ? getPageSetup().getMargins().getLeft() : 0;
			width -= (getPageSetup().getMargins().getRight() != -0.05f) ? getPageSetup().getMargins().getRight() : 0;

			width -= spacing * (getColumns().getCount() - 1);
			width /= getColumns().getCount();

			for (Column column : (Iterable<Column>) getColumns()) {
				column.setWidth(width);
			    column.setSpace(spacing);
			}
		}
	}

    @Override
    public Object cloneObject()
	{
		boolean layoutFlag = getDocument().suspendLayout;
		getDocument().suspendLayout = true;
		// The base clone shares references, so child objects, properties, body and headers/footers
		// are each replaced below.
		Section newSection = (Section) super.cloneObject();
		newSection.childObjects = null;

		newSection.setSectionProperties((SectionProperties) getSectionProperties().deepClone());

		// Unlike cloneSection, this always copies the body and the headers/footers.
		newSection.body = (Body) body.deepClone();
		newSection.body.setParent(newSection);

		newSection.basePageSetup = new PageSetup(newSection);
		newSection.basePageSetup.setLayoutFlag(getPageSetup().isLayoutFlag());
		ColumnCollection colColumns = new ColumnCollection(newSection);
		getColumns().copyTo(colColumns);
		newSection.getSectionProperties().add(colColumns);

		newSection.headersFooters = headersFooters.copy();
		newSection.headersFooters.setParent(newSection);
		for (int i = 0; i < 6; i++)
		{
			newSection.headersFooters.get(i).setParent(newSection);
		}
		getDocument().suspendLayout = layoutFlag;
		return newSection;
	}

    /**
     Creates a deep clone of this Section.
     
     @return A deep clone of Section.
    */	
    @Override
    public Section deepClone()
    {
        // Narrows the base deep clone's return type to Section.
        return (Section)super.deepClone();
    }

    /**
     Clones Section with empty headers and footers.
    
     @return The clone of the current Section.
    */
    public Section cloneWithEmptyBodies()
    {
        // Header/footer contents are removed from the clone; the main body keeps its content.
        Section section = deepClone();
        for (int i = 0; i < 6; ++i)
        {
            Body headerFooter = section.headersFooters.get(i);
            headerFooter.getChildObjects().getItems().clear();
        }

        return section;
    }

    public Section copySection()
    {
        return (Section) copySectionInternal();
    }

    /**
     * Same steps as cloneObject, except the body is copied before the properties; the result is
     * returned as Object.
     */
    public Object copySectionInternal()
    {
    	boolean layoutFlag = getDocument().suspendLayout;
		getDocument().suspendLayout = true;
        Section newSection = (Section) super.cloneObject();
        newSection.childObjects = null;

        newSection.body = (Body) body.deepClone();
        newSection.body.setParent(newSection);
        
        newSection.setSectionProperties((SectionProperties) getSectionProperties().deepClone());

        newSection.basePageSetup = new PageSetup(newSection);
        newSection.basePageSetup.setLayoutFlag(getPageSetup().isLayoutFlag());
        ColumnCollection colColumns = new ColumnCollection(newSection);
        getColumns().copyTo(colColumns);
        newSection.getSectionProperties().add(colColumns);

        newSection.headersFooters = headersFooters.copy();
        newSection.headersFooters.setParent(newSection);
        for(int i = 0; i < 6; ++i){
            newSection.headersFooters.get(i).setParent(newSection);
        }
		getDocument().suspendLayout = layoutFlag;
        return newSection;
    }

    @Override
	public boolean acceptVisitor(DocumentObjectVisitor visitor) {
		// Acceptance is delegated to the base canAccept check.
		return canAccept(visitor);
	}

    @Override
	public VisitResult getChildVisitResult(DocumentObjectVisitor visitor) {
		return visitor.visitSection(this);
	}
	
    @Override
	public VisitResult acceptVisitorChildren(DocumentObjectVisitor visitor) {
		return visitor.visitSectionChildren(this);
	}
    
    public IStructureDocument getStructureDocument() {
    	return getBody().getStructureDocument();
    }

    public DocumentObjectCollection getChildCollection() {
    	return TypeCaster.cast(getChildren(), DocumentObjectCollection.class);
    }
    
    @Override
    public void registerChildren() {
		super.registerChildren();
		// Body, base page setup and headers/footers are registered under fixed names; the custom
		// page setup is not registered.
		getChildRegistry().register("body", body); //$NON-NLS-1$
		getChildRegistry().register("page-setup", basePageSetup); //$NON-NLS-1$
		getChildRegistry().register("headers-footers", headersFooters); //$NON-NLS-1$
	}
    
    @Override
    public void readAttributes(IXDLSAttributeReader reader) {
		super.readAttributes(reader);
		// BreakCode is applied only when present; otherwise the current value stays.
		if (reader.hasAttribute("BreakCode")) //$NON-NLS-1$
			setBreakCode(SectionBreakType.fromValue(reader.readEnum("BreakCode", SectionBreakType.class))); //$NON-NLS-1$
	}
    
    @Override
    public void writeAttributes(IXDLSAttributeWriter writer) {
		super.writeAttributes(writer);
		// The enum name is written with underscores removed, so New_Page is written as NewPage.
		writer.writeValue("BreakCode", getBreakCode().getName().replace("_","")); //$NON-NLS-1$ //$NON-NLS-2$
	}

    @Override
    public boolean readContent(IXDLSContentReader reader) {
		boolean result = super.readContent(reader);

		String tagName = reader.getTagName();
		// An internal-data element marks the content as handled even when the base reader did not.
		if ("internal-data".equals(tagName)) { //$NON-NLS-1$
			result = true;
			setInternalData(reader.readChildBinaryElement());
		}

		return result;
	}
    
    @Override
    public void writeContent(IXDLSContentWriter writer) {
		super.writeContent(writer);

		// Internal data is written only when non-null, so reading it back is optional.
		if (getInternalData() != null)
			writer.writeChildBinaryElement("internal-data", getInternalData()); //$NON-NLS-1$
	}
    
    /**
     * A null value fails at setOwner after the field is already assigned; the column collection is
     * then re-parented to this section.
     */
    public void setSectionProperties(SectionProperties value) {
		sectionProperties = value;
		value.setOwner(this);
		sectionProperties.getColumnCollection().setParent(this);
	}

    public void setReadOnlyMode(boolean value)
	{
		// Entering read-only mode attaches the properties to their style's owning document and
		// activates them; leaving reverses the attach and deactivates. Revisions in the body and
		// all six headers/footers follow the same flag.
		if (value)
		{
			if (getSectionProperties().getStyle() != null)
				getSectionProperties().attach(getSectionProperties().getStyle().getOwnerDocument());
			getSectionProperties().activate();
		}
		else
		{
			if (getSectionProperties().getStyle() != null)
				getSectionProperties().getStyle().getOwnerDocument().attach(getSectionProperties());
			getSectionProperties().deactivate();
		}

		body.updateRevisions(value);
		for (int i = 0; i < 6; i++)
			getHeadersFooters().get(i).updateRevisions(value);
	}

    public void applyTextDirection(TextDirection direction) {
    	getSectionProperties().setTextDirectionValue(direction);
    }
    
    @Override
    public void initializeStyles() {
		// Metrics are vertical, and the vertical default is set only when the body has no regions.
		this.styles = new LayoutMetrics(LayoutDirection.Vertical);
		if (getBody().getRegions().getCount() == 0)
			this.styles.setVerticalDefault(true);
	}
    
    @Override
    public void disposeStyles() {
		super.disposeStyles();
	}
    @Override
	public IDocumentObjectCollection getChildren() {
		// Returns the body's flat items, not the seven-part collection from getChildObjects.
		return body.getFlatItems();
	}
}
