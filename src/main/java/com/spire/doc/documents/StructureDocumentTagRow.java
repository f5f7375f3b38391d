/*
 * A table row that is also a structured document tag, with its own SDTProperties, break character
 * format and a CellCollection that also serves as its child objects. getCells prefers the first
 * entry of a CellSubset built over that collection and falls back to the collection itself. The
 * two public constructors taking a table or an owner row also register the new row, in the table's
 * rows or in the owner's children; the two-argument constructor does not. updateDataBinding
 * rebinds to the document's custom XML parts on every call, with no guard flag.
 */
package com.spire.doc.documents;

import com.spire.doc.Document;
import com.spire.doc.Table;
import com.spire.doc.TableRow;
import com.spire.doc.collections.CellCollection;
import com.spire.doc.collections.DocumentObjectCollection;
import com.spire.doc.formatting.CharacterFormat;
import com.spire.doc.packages.VisitResult;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.DocumentVisitor;
import com.spire.doc.packages.CellSubset;
import com.spire.doc.packages.TagKind;

/**
 * The owning table passed in is kept here and returned by both findTable and getOwnerTable.
 */
public class StructureDocumentTagRow extends TableRow implements IStructureDocument{
    private SDTProperties properties ;
    private Table table;
    private Document document;
    private CellCollection cells2;
    private CellSubset cellSubset;
    private CharacterFormat characterFormat;
    public StructureDocumentTagRow(Table table) {
        this(table, table.getDocument());
        table.getRows().add(this);
    }

    @ConstructorMarker
    public StructureDocumentTagRow(StructureDocumentTagRow owner){
        // A nested row inherits its owner's table and document, then is added to the owner's child
        // objects, which are the owner's cell collection.
        this(owner.findTable(),owner.getDocument());
        owner.getChildObjects().add(this);
    }

    @ConstructorMarker
    public StructureDocumentTagRow(Table table, Document doc) {
        super(doc);
        this.table = table;
        this.document = doc;
        this.properties = new SDTProperties(this);
        this.characterFormat = new CharacterFormat(this.document);
        this.cells2 = new CellCollection(this);
        // The subset wraps the cell collection, so it must be created after cells2.
        this.cellSubset = new CellSubset(this.cells2);
    }

    @Override
    public void close() {
        super.close();
        if (characterFormat != null) {
            characterFormat.close();
            characterFormat = null;
        }
        if (properties != null) {
            properties.close();
            properties = null;
        }
        // The collection is closed and then cleared before the reference is dropped.
        if (cells2 != null) {
            cells2.close();
            cells2.clear();
            cells2 = null;
        }
        if (cellSubset != null) {
            cellSubset.close();
            cellSubset = null;
        }
        table = null;
        document = null;
    }

    public CharacterFormat getBreakCharacterFormat() {
        return this.characterFormat;
    }

    /**
     * With a subset of two entries, the cells of entry 0 are returned; with an empty subset,
     * cells2 itself is returned.
     */
    public CellCollection getCells() {
        if (getCellSubset().getCount() > 0) {
            return getCellSubset().get(0).getCells();
        } else {
            return cells2;
        }
    }

    public DocumentObjectCollection getChildObjects() {
        return cells2;
    }

    public DocumentObjectType getDocumentObjectType() {
        return DocumentObjectType.Structure_Document_Tag_Row;
    }

    public SDTProperties getSDTProperties() {
        return properties;
    }

    public void setCells(CellCollection cells) {
        this.cells2 = cells;
    }

    public boolean acceptVisitor(DocumentVisitor visitor) {
        return acceptComposite(visitor);
    }

    public Table findTable() {
        return this.table;
    }

    public TagKind getTagKind() {
        return TagKind.Row;
    }

    public VisitResult getChildVisitResult(DocumentVisitor visitor) {
        return visitor.visitStructureRow(this);
    }

    public VisitResult visitForResult(DocumentVisitor visitor) {
        return visitor.visitStructureRowChild(this);
    }

    public Table getOwnerTable() {
        return this.table;
    }

    public CellSubset getCellSubset() {
        return cellSubset;
    }

    /**
     * The copy gets a new cell collection it owns, filled from this row's children, and a subset
     * rebuilt over that new collection. The format is copied, applied, and parented to the copy.
     */
    public Object copy() {
        StructureDocumentTagRow copyRow = (StructureDocumentTagRow) super.copy();
        copyRow.properties = getSDTProperties().copy();
        copyRow.properties.setParent(copyRow);
        copyRow.cells2 = new CellCollection(copyRow);
        this.getChildObjects().copyTo(copyRow.cells2);
        copyRow.cellSubset = new CellSubset(copyRow.cells2);
        copyRow.characterFormat = new CharacterFormat(this.getDocument());
        copyRow.characterFormat.copyFrom(this.getBreakCharacterFormat());
        copyRow.characterFormat.applyFrom(this.getBreakCharacterFormat());
        copyRow.characterFormat.setParent(copyRow);
        return copyRow;

    }

    public StructureDocumentTagRow deepClone(){
        return (StructureDocumentTagRow) this.copy();
    }
    /**
     * Unlike the inline tag, there is no flag here, so every call binds again.
     */
    public void updateDataBinding(){
        getSDTProperties().bindToCustomXml(getDocument().getCustomXmlParts());
    }
}
