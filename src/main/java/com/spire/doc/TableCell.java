/*
 * Represents one table cell as a body of paragraphs, nested tables and content controls that sits
 * inside a row and owns its own cell and character formats. Width, span, shading and texture are
 * stored in the CellFormat, and the public accessors read and write that format. setWidth also
 * marks the enclosing table's widths for recalculation. splitCell reshapes the whole owning table:
 * it adjusts grid spans in other rows, inserts cloned cells and rows, and vertically merges the
 * columns that were not split. Navigation helpers find the first or last paragraph, the next
 * region and the text lines, and they descend into nested tables and content controls.
 */
package com.spire.doc;

import com.spire.doc.documents.DocumentObjectType;
import com.spire.doc.documents.Paragraph;
import com.spire.doc.documents.StructureDocumentTag;
import com.spire.doc.documents.StructureDocumentTagCell;
import com.spire.doc.fields.ParagraphBase;
import com.spire.doc.formatting.CellFormat;
import com.spire.doc.formatting.CharacterFormat;
import com.spire.doc.formatting.ParagraphFormat;
import com.spire.doc.interfaces.ICompositeObject;
import com.spire.doc.interfaces.IDocument;
import com.spire.doc.interfaces.IDocumentObjectCollection;
import com.spire.doc.interfaces.IXDLSAttributeReader;
import com.spire.doc.interfaces.IXDLSAttributeWriter;
import com.spire.doc.packages.ColorValue;
import com.spire.doc.packages.CellLayoutData;
import com.spire.doc.packages.LayoutChain;
import com.spire.doc.packages.PreferredWidthUnit;
import com.spire.doc.packages.CompatOption;
import com.spire.doc.packages.VisitResult;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.BodyStyles;
import com.spire.doc.packages.DocumentVisitor;
import com.spire.doc.packages.TypeCaster;
import com.spire.doc.packages.LayoutHolder;
import com.spire.doc.packages.LayoutContext;
import com.spire.ms.System.Collections.Generic.List;

import java.util.Iterator;

public class TableCell extends Body implements ICompositeObject, LayoutHolder {

    /**
     * Set only through setParagraphFormat and released in close.
     */
    private ParagraphFormat paragraphFormat;
    /**
     * Released in close along with the other owned formats.
     */
    private StructureDocumentTagCell sdtCell;
    /**
     * Public mirror of the span, written by setGridSpan together with the cell format.
     */
    public int gridSpan;
    
    /**
     * Created on first use by getCellLayout; setCellLayout stores a clone rather than the caller's
     * object.
     */
    private CellLayoutData cellLayout;
    private int verticalMergeIndex;
    /**
     * Public fields with defaults; getTexture and getForeColor read the cell format, not these
     * fields.
     */
    public TextureStyle texture = TextureStyle.Texture_None;
    public ColorValue foreColor = ColorValue.Empty;
    /**
     * Cached minimum width; -3.4028235E38f means it has not been computed yet.
     */
    public float cachedWidth = -3.4028235E38f;
    /**
     * Refreshed by updateWidthType from the numeric value of the cell format's preferred width
     * type.
     */
    public byte widthType = 1;
    private int gridColumn = 1;
    public int layoutOrder = 1;
    public boolean needsLayout = false;
    private short rowSpan = 1;
    private CellFormat cellFormat;
    private PreferredWidthUnit preferredWidthType = PreferredWidthUnit.Auto;
    
    private CellWidthType cellWidthType = CellWidthType.Auto;
    private CharacterFormat characterFormat;

    
    /**
     * Initializes a new instance of the TableCell
     */
    public TableCell(IDocument doc) {
        // The document argument is cast to Document, so any other IDocument implementation fails
        // here; the owner starts as null.
        super((Document) doc, null);
        this.cellFormat = new CellFormat();
        // Parenting the format to this cell lets the format find its owner, and bindCellFormat
        // restores this link if it is lost.
        this.cellFormat.setParent(this);
        this.characterFormat = new CharacterFormat(this.getDocument());
    }

    /**
     * Returns the cell format's height value, which getMinimumWidth uses as the base width and
     * splitCell keeps equal to the point width.
     */
    private float getFormatWidth() {
        return this.getCellFormat().getHeight();
    }

    /**
     * Applies formats to each paragraph region and descends into each content control's SDT
     * content. Tables and other region types are left unchanged.
     */
    private void applyFormatsRecursively(Body body, ParagraphFormat paragraphFormat, CharacterFormat characterFormat) {
        for (int i = 0; i < body.getRegions().getCount(); i++) {
            BodyRegion obj = body.getRegions().get(i);
            if (obj instanceof Paragraph) {
                this.applyFormatToParagraph(TypeCaster.as(obj, Paragraph.class), paragraphFormat,
                        characterFormat);
            } else if (obj instanceof StructureDocumentTag) {
                this.applyFormatsRecursively(
                        TypeCaster.as(obj, StructureDocumentTag.class).getSDTContent(), paragraphFormat,
                        characterFormat);
            }
        }
    }

    /**
     * Returns the last child when it is a paragraph, a table or null, recursing through trailing
     * content controls. Any other trailing type, or a null body, gives null.
     */
    private DocumentObject getLastBodyItem(Body body) {
        if (body == null) {
            return null;
        }
        DocumentObject obj = body.getLastChild();
        if (obj != null && !(obj instanceof Paragraph) && !(obj instanceof Table)) {
            if (obj instanceof StructureDocumentTag) {
                return this.getLastBodyItem(TypeCaster.as(obj, StructureDocumentTag.class).getSDTContent());
            }
            return null;
        }
        return obj;
    }

    /**
     * Skipped when the cell format is null, which is the state after close.
     */
    private void updateWidthType() {
        if (this.getCellFormat() != null) {
            this.widthType = (byte) this.getCellFormat().getPreferredWidthType().getValue();
        }
    }

    /**
     * Only the first child decides the result. A paragraph uses its keep-follow flag, a table uses
     * row 0's keep-with-next, and a content control recurses into its content. An empty body gives
     * false.
     */
    private boolean shouldKeepWithNext(Body body) {
        if (body.getChildObjects().getCount() <= 0) {
            return false;
        }
        DocumentObject obj = body.getChildObjects().getFirstItem();
        if (obj instanceof Paragraph) {
            return TypeCaster.as(obj, Paragraph.class).getFormat().getKeepFollow();
        }
        if (obj instanceof Table) {
            return TypeCaster.as(obj, Table.class).isRowKeptWithNext(0);
        }
        if (obj instanceof StructureDocumentTag) {
            return this.shouldKeepWithNext(TypeCaster.as(obj, StructureDocumentTag.class).getSDTContent());
        }
        return false;
    }

    /**
     * index is a cumulative grid end position. For spans 1, 2, 1, index 3 returns the second cell,
     * while index 2 returns null because the running sum goes 1, 3, 4 and never equals 2.
     */
    private TableCell getCellAtGridColumn(TableRow row, int index) {
        int column = 0;
        for (Iterator it = row.getCells().iterator(); it.hasNext();) {
            TableCell cell = (TableCell) it.next();
            column += cell.getGridSpan();
            if (column == index) {
                return cell;
            }
        }
        return null;
    }

    /**
     * A null paragraph is ignored. Every inline item is cast to ParagraphBase, so each one
     * receives the character format, and so does the paragraph mark.
     */
    private void applyFormatToParagraph(Paragraph paragraph, ParagraphFormat paragraphFormat,
            CharacterFormat characterFormat) {
        if (paragraph == null) {
            return;
        }
        paragraph.getFormat().applyParagraphFormat(paragraphFormat);
        paragraph.getBreakCharacterFormat().applyCharacterFormat(characterFormat);
        for (Iterator it = paragraph.getItems().iterator(); it.hasNext();) {
            ((ParagraphBase) it.next()).getCharacterFormat().applyCharacterFormat(characterFormat);
        }
    }

    /**
     * Sums the grid spans of the owner row's cells from index 0 up to cellIndex.
     */
    private int getGridColumnOffset(int cellIndex) {
        // Walks downward from cellIndex to 0. For spans 2, 1, 3, cellIndex 1 gives 3 and cellIndex
        // -1 gives 0. The cell needs an owner row.
        int offset = 0;
        TableRow ownerRow = this.getOwnerRow();
        while (cellIndex > -1) {
            offset += ownerRow.getCells().get(cellIndex).getGridSpan();
            cellIndex--;
        }
        return offset;
    }

    /**
     * Reattaches the format only when its parent has changed, for example after a format object
     * was moved between cells.
     */
    private void bindCellFormat() {
        if (this.getCellFormat().getParent() != this) {
            this.getCellFormat().setParent(this);
        }
    }

    /**
     * Close
     */
    @Override
    public void close() {
        // The base body is closed first. Each owned format is then closed and nulled, so a
        // repeated close skips them, but later format accessors on this cell have no format to
        // read.
        super.close();
        if (this.characterFormat != null) {
            this.characterFormat.close();
            this.characterFormat = null;
        }
        if (this.cellFormat != null) {
            this.cellFormat.close();
            this.cellFormat = null;
        }
        if (this.sdtCell != null) {
            this.sdtCell.close();
            this.sdtCell = null;
        }
        if (this.paragraphFormat != null) {
            this.paragraphFormat.close();
            this.paragraphFormat = null;
        }
    }

    @Override
    public DocumentObject deepClone() {
        // Delegates to cloneBody, which gives the copy its own cell and character formats.
        return (DocumentObject) this.cloneBody();
    }

    public CellFormat getCellFormat() {
        return this.cellFormat;
    }

    /**
     * Position of this cell among its owner row's children.
     */
    public int getCellIndex() {
        return this.getIndexInOwner();
    }

    /**
     * Percentage and Point map directly; every other unit, including None and Auto, reports Auto.
     */
    public CellWidthType getCellWidthType() {
        switch (this.getCellFormat().getPreferredWidthType()) {
            case Percentage:
                return CellWidthType.Percentage;

            case Point:
                return CellWidthType.Point;
        }
        return CellWidthType.Auto;
    }

    @Override
    public DocumentObjectType getDocumentObjectType() {
        return DocumentObjectType.Table_Cell;
    }

    /**
     * Reads the cell format's stored value; setGridSpan writes the same value through setRowSpan.
     */
    public short getGridSpan() {
        return this.getCellFormat().getStoredRowSpan();
    }

    public TableRow getOwnerRow() {
        return TypeCaster.as(this.getOwner(), TableRow.class);
    }

    /**
     * Returns the width value as a percentage only when the unit is Percentage. For a Point cell
     * 72 wide this still returns 100.
     */
    public float getScaling() {
        if (this.getCellFormat().getPreferredWidthType() == PreferredWidthUnit.Percentage) {
            return this.getCellFormat().getWidthValue();
        }
        return 100.0f;
    }

    public float getWidth() {
        return this.getCellFormat().getWidthValue();
    }

    /**
     * Percentage first zeroes the width, which invalidates table widths, and then setScaling
     * stores the percentage as the width value. For example, setCellWidth(50, Percentage) leaves
     * the width value at 50 with the Percentage unit.
     */
    public void setCellWidth(float width, CellWidthType cellWidthType) {
        if (cellWidthType == CellWidthType.Auto) {
            this.setWidth(0.0f);
        } else if (cellWidthType == CellWidthType.Point) {
            this.setWidth(width);
        } else if (cellWidthType == CellWidthType.Percentage) {
            this.setWidth(0.0f);
            this.setScaling(width);
        }
        this.setCellWidthType(cellWidthType);
    }

    /**
     * Auto also sets the merged-cell flag on the cell format; the other units only change the
     * preferred width unit.
     */
    public void setCellWidthType(CellWidthType value) {
        switch (value) {
            case Auto:
                this.setPreferredWidthType(PreferredWidthUnit.Auto);
                this.getCellFormat().setMergedCell(true);
                return;

            case Percentage:
                this.setPreferredWidthType(PreferredWidthUnit.Percentage);
                return;

            case Point:
                this.setPreferredWidthType(PreferredWidthUnit.Point);
                return;
        }
    }

    public void setScaling(float value) {
        this.getCellFormat().setPreferredWidthType(PreferredWidthUnit.Percentage);
        this.getCellFormat().setWidthValue(value);
    }

    /**
     * Table width invalidation is skipped while the document is loading or when the cell has no
     * row or table yet.
     */
    public void setWidth(float value) {
        this.getCellFormat().setWidthValue(value);
        if ((!this.getDocument().loading && (this.getOwnerRow() != null)) && (this.getOwnerRow().findTable() != null)) {
            this.getOwnerRow().findTable().widthsCalculated = false;
        }
    }

    /**
     * colCount splits the cell horizontally into that many cells, and rowCount splits its row into
     * that many rows.
     */
    public void splitCell(int colCount, int rowCount) {
        int cellIndex;
        float scaling;
        // Counts below 1 are clamped to 1, so zero or negative values leave that direction
        // unsplit.
        if (colCount < 1) {
            colCount = 1;
        }
        if (rowCount < 1) {
            rowCount = 1;
        }
        TableRow ownerRow = this.getOwnerRow();
        Table me = ownerRow.findTable();
        cellIndex = this.getCellIndex();
        int rowIndex = ownerRow.getRowIndex();
        // The start is the sum of spans before this cell and the end is the sum through it. For
        // spans 1, 2, 1 and this cell at index 1, that gives start 1 and end 3.
        int gridColumnIndex = this.getGridColumnOffset(cellIndex - 1);
        int gridColumnEnd = this.getGridColumnOffset(cellIndex);
        if (colCount > 1) {
            int count;
            int i;
            // When the span already equals colCount, the cell covers that many grid columns, so
            // dropping it to span 1 and adding colCount - 1 cells keeps the grid size.
            if (this.getGridSpan() == colCount) {
                this.setGridSpan((short) 1);
            } else {
                // Otherwise every other row's cells whose cumulative end falls in (start, end]
                // widen by colCount - 1. With start 1, end 3 and colCount 2, a cell in another row
                // ending at column 2 or 3 gets one more span.
                count = me.getRows().getCount();
                for (i = 0; i < count; i++) {
                    if (rowIndex != i) {
                        int column = 0;
                        for (Iterator it = me.getRows().get(i).getCells().iterator(); it.hasNext();) {
                            TableCell cell = (TableCell) it.next();
                            column += cell.getGridSpan();
                            if ((column > gridColumnIndex) && (column <= gridColumnEnd)) {
                                cell.setGridSpan((short) ((cell.getGridSpan() - 1) + colCount));
                            }
                        }
                    }
                }
            }
            // New cells are inserted at cellIndex, ahead of this cell, so this cell ends up last
            // in its group. Clones keep the formats but have their regions cleared, so the content
            // stays in the original cell.
            switch (this.getPreferredWidthType()) {
                case None:
                case Auto:
                    count = colCount;
                    // Runs colCount - 1 times.
                    for (i = count; i > 1; i--) {
                        TableCell newCell = TypeCaster.as(this.deepClone(), TableCell.class);
                        ownerRow.getCells().insert(cellIndex, newCell);
                        newCell.getRegions().clear();
                    }
                    break;

                case Percentage:
                    // The percentage is shared equally, so 60 split by 3 gives 20 for each new
                    // cell and for this one.
                    scaling = this.getScaling() / ((float) colCount);
                    count = colCount;
                    for (i = count; i > 1; i--) {
                        TableCell newCell = TypeCaster.as(this.deepClone(), TableCell.class);
                        ownerRow.getCells().insert(cellIndex, newCell);
                        newCell.setScaling(scaling);
                        newCell.setPreferredWidthType(PreferredWidthUnit.Percentage);
                        newCell.getRegions().clear();
                    }
                    this.setScaling(scaling);
                    break;

                case Point:
                    // The point width is shared equally, so 90 split by 3 gives 30 each. Twips are
                    // points × 20, so each cell stores 600.
                    scaling = this.getWidth() / ((float) colCount);
                    count = colCount;
                    for (i = count; i > 1; i--) {
                        TableCell newCell = TypeCaster.as(this.deepClone(), TableCell.class);
                        ownerRow.getCells().insert(cellIndex, newCell);
                        newCell.setWidth(scaling);
                        newCell.getCellFormat().setHeight(scaling);
                        newCell.getCellFormat().setWidthTwips((int) (20f * scaling));
                        newCell.setPreferredWidthType(PreferredWidthUnit.Point);
                        newCell.getRegions().clear();
                        // A new cell gets a fresh paragraph that copies the paragraph-mark
                        // formatting of this cell's first paragraph, when one exists.
                        if ((this.getParagraphs().getCount() != 0) && (this.getParagraphs().get(0) != null)) {
                            if (this.getParagraphs().get(0).getBreakCharacterFormat() != null) {
                                Paragraph par = new Paragraph(this.getDocument());
                                par.getBreakCharacterFormat()
                                        .importFormat(this.getParagraphs().get(0).getBreakCharacterFormat());
                                newCell.addChild(par);
                            }
                        }
                    }
                    this.setWidth(scaling);
                    this.getCellFormat().setHeight(scaling);
                    this.getCellFormat().setWidthTwips((int) (scaling * 20f));
                    break;
            }
        }
        if (rowCount > 1) {
            // rowCount - 1 clones of the owner row are inserted at rowIndex, so the original row
            // moves down by that many positions.
            for (int rowCopies = rowCount; rowCopies > 1; rowCopies--) {
                me.getRows().insert(rowIndex, ownerRow.deepClone());
            }
            // The count is taken after the column split, so it includes the inserted cells.
            int cellCount = ownerRow.getCells().getCount();
            for (int col = 0; col < cellCount; col++) {
                TableCell newRowCell = me.getRows().get(rowIndex + 1).getCells().get(col);
                if (newRowCell.getParagraphs().getCount() > 0) {
                    for (int p = 0; p < newRowCell.getParagraphs().getCount(); p++) {
                        // Removes the inline items but keeps the paragraphs and their formatting.
                        newRowCell.getParagraphs().get(p).clearItems();
                    }
                }
                // Columns outside cellIndex through cellIndex + colCount - 1 are merged vertically
                // over the new rows. With cellIndex 1 and colCount 2, columns 0 and 3 onward are
                // merged.
                if ((col < cellIndex) || (col > ((cellIndex + colCount) - 1))) {
                    me.applyVerticalMerge(col, rowIndex, (rowIndex + rowCount) - 1);
                }
            }
        }
    }

    /**
     * Reads the shading from the cell format; setForeColor writes the shading back color.
     */
    public ColorValue getForeColor() {
        return this.getCellFormat().getShading();
    }

    @Override
    public void writeAttributes(IXDLSAttributeWriter writer) {
        super.writeAttributes(writer);
        if (!this.cellFormat.getRowFormat().isEmpty()) {
            if (this.hasPreferredWidth()) {
                writer.writeValue("Width", this.getWidth());
            }
            if (this.getForeColor() != ColorValue.Empty) {
                writer.writeValue("ForeColor", this.getForeColor());
            }
            writer.writeValue("Texture", this.getTexture().getName().replace("_", ""));
        }
    }

    public boolean isNeedsLayout() {
        return this.needsLayout;
    }

    @Override
    public boolean acceptVisitor(DocumentVisitor visitor) {
        // Delegates to canAccept in the base body.
        return this.canAccept(visitor);
    }

    /**
     * Returns cachedWidth when it is set, otherwise computes a width without storing it. When cell
     * spacing is -1 or the base width is not positive, the base width is used alone.
     */
    public float getMinimumWidth() {
        float width = this.cachedWidth;
        if (width == -3.4028235E38f) {
            if ((this.getOwnerRow().findTable().getTableFormat().getCellSpacing() == -1f) ||
                (this.getFormatWidth() <= 0f)) {
                width = this.getFormatWidth();
            } else {
                int cellIndex = this.getCellIndex();
                // first and last cells get one and a half spacing on each side
                if ((cellIndex == 0) || (cellIndex == (this.getOwnerRow().getChildObjects().getCount() - 1))) {
                    // With base 100 and spacing 2, an edge cell gets 100 + 2 × 1.5 × 2 = 106. A
                    // one-cell row is at index 0 and is treated as an edge.
                    width = this.getFormatWidth() + ((this.getOwnerRow().findTable().getTableFormat().getCellSpacing() * 1.5f) * 2f);
                } else {
                    // With base 100 and spacing 2, an inner cell gets 100 + 4 = 104.
                    width = this.getFormatWidth() + (this.getOwnerRow().findTable().getTableFormat().getCellSpacing() * 2f);
                }
            }
        }
        return width;
    }

    /**
     * Merges the given cell format into this cell's format, then pushes the paragraph and
     * character formats into every paragraph, including those inside content controls.
     */
    public void applyFormats(CellFormat cellFormat, ParagraphFormat paragraphFormat,
            CharacterFormat characterFormat) {
        this.getCellFormat().mergeFrom(cellFormat);
        this.applyFormatsRecursively(this, paragraphFormat, characterFormat);
    }

    public PreferredWidthUnit getPreferredWidthType() {
        return this.getCellFormat().getPreferredWidth().getUnit();
    }

    /**
     * Plain storage; the value is stored without checks and is not used elsewhere in this class.
     */
    public void setVerticalMergeIndex(int value) {
        this.verticalMergeIndex = value;
    }

    public void setGridSpan(short value) {
        this.getCellFormat().setRowSpan(value);
        this.gridSpan = value;
    }

    public int getVerticalMergeIndex() {
        return this.verticalMergeIndex;
    }

    /**
     * Decided by the cell's first child only, as described for shouldKeepWithNext.
     */
    public boolean isKeepWithNext() {
        return this.shouldKeepWithNext(this);
    }

    /**
     * Lazily creates a default layout so callers never receive null.
     */
    public CellLayoutData getCellLayout() {
        if (this.cellLayout == null) {
            this.cellLayout = CellLayoutData.createDefault();
        }
        return this.cellLayout;
    }

    /**
     * Paragraph
     */
    @Override
    public Paragraph getLastParagraph() {
        if (this.getChildObjects().getCount() == 0) {
            return null;
        }
        Paragraph paragraph = null;

        TableRow row = null;
        TableCell cell = null;
        // A trailing table recurses into the last cell of its last row, so deeply nested tables
        // resolve to their innermost last paragraph.
        if (this.getChildObjects().getLastItem() instanceof Table) {
            row = TypeCaster.as(
                    TypeCaster.as(this.getChildObjects().getLastItem(), Table.class).getRows().getLastItem(),
                    TableRow.class);
            if (row instanceof TableRow) {
                cell = TypeCaster.as(row.getCells().getLastItem(), TableCell.class);
                if ((cell instanceof TableCell)) {
                    paragraph = cell.getLastParagraph();
                }
            }
        }
        else if (this.getChildObjects().getLastItem() instanceof StructureDocumentTag) {
            if (this.getChildObjects().getLastItem().getChildObjects().getCount() == 0) {
                return null;
            }
            if ((this.getChildObjects().getLastItem().getLastChild() instanceof Table)) {
                paragraph = TypeCaster.as(TypeCaster.as(
                        this.getChildObjects().getLastItem().getLastChild(), Table.class).getRows().getLastItem(),
                        TableRow.class).getLastCell().getLastParagraph();
            }
            else {
                paragraph = TypeCaster
                        .as(this.getChildObjects().getLastItem().getLastChild(), Paragraph.class);
            }
        }
        else {
            paragraph = TypeCaster.as(this.getChildObjects().getLastItem(), Paragraph.class);
        }
        return paragraph;
    }

    @Override
    @ConstructorMarker
    public void visitEnd(LayoutContext context, LayoutChain flags) {
        context.endTableCell(this, flags);
    }

    public void setParagraphFormat(ParagraphFormat value) {
        this.paragraphFormat = value;
    }

    /**
     * Returns one entry per direct paragraph. Nested tables are flattened row by row and cell by
     * cell, recursively, and content controls add nothing. A paragraph "A" followed by a 1×2 table
     * holding "B" and "C" gives A, B, C.
     */
    public List<String> getTextLines() {
        List<String> list = new List<String>();
        for (Iterator it = this.getChildObjects().iterator(); it.hasNext();) {
            DocumentObject child = (DocumentObject) it.next();
            if ((child instanceof Paragraph)) {
                list.add(TypeCaster.as(child, Paragraph.class).getPlainText());
            } else if ((child instanceof Table)) {
                for (Iterator it2 = TypeCaster.as(child, Table.class).getRows().iterator(); it2.hasNext();) {
                    TableRow row = (TableRow) it2.next();

                    for (Iterator it3 = row.getCells().iterator(); it3.hasNext();) {
                        TableCell cell = (TableCell) it3.next();
                        list.addRange(cell.getTextLines());
                    }
                }
            }
        }
        return list;
    }

    @Override
    public void refreshFields() {
        // Registers the cell format and character format as XDLS elements under their element
        // names after the base fields.
        super.refreshFields();
        this.getXDLSHolder().addElement("cell-format", this.getCellFormat());
        this.getXDLSHolder().addElement("character-format", this.getCharacterFormat2());
    }

    @Override
    @ConstructorMarker
    public void visit(LayoutContext context, LayoutChain flags) {
        context.beginTableCell(this, flags);
    }

    /**
     * Returns the first region that follows this cell in reading order. A sibling cell's first
     * region is used when it has one, and an empty sibling cell recurses onward.
     */
    public BodyRegion getNextRegion() {
        TableCell cell;
        if (this.getNextSibling() == null) {
            // A last cell with no row gives null. A last cell in the last row moves on to the
            // table's next region, or gives null without a table.
            if (this.getOwnerRow() == null) {
                return null;
            }
            if (this.getOwnerRow().getNextSibling() == null) {
                if (this.getOwnerRow().findTable() != null) {
                    return this.getOwnerRow().findTable().getNextRegion();
                }
                return null;
            }
            TableRow row = this.getOwnerRow();
            // Scans later rows for the first cell that has regions. If every later cell is empty,
            // the search continues after the table.
            while (row.getNextSibling() != null) {
                row = TypeCaster.as(row.getNextSibling(), TableRow.class);
                for (Iterator it = row.getCells().iterator(); it.hasNext();) {
                    cell = (TableCell) it.next();
                    if (cell.getRegions().getCount() > 0) {
                        return TypeCaster.as(cell.getRegions().get(0), BodyRegion.class);
                    }
                }
            }
            return this.getOwnerRow().findTable().getNextRegion();
        }
        cell = TypeCaster.as(this.getNextSibling(), TableCell.class);
        if (cell.getRegions().getCount() > 0) {
            return TypeCaster.as(cell.getRegions().get(0), BodyRegion.class);
        }
        return cell.getNextRegion();
    }

    public TextureStyle getTexture() {
        return this.getCellFormat().getTextureStyle();
    }

    public void setForeColor(ColorValue value) {
        this.getCellFormat().setShadingBackColor(value);
    }

    public CharacterFormat getCharacterFormat2() {
        return this.characterFormat;
    }

    @Override
    public VisitResult getChildVisitResult(DocumentVisitor visitor) {
        return visitor.visitTableCellStart(this);
    }

    /**
     * Returns the last paragraph or table of the cell, skipping trailing paragraphs
     * for which isDefaultFormat is true and descending into content controls.
     */
    public DocumentObject getLastContentObject() {
        DocumentObject obj = this.getLastChild();
        if ((obj == null) || (obj instanceof Paragraph) || (obj instanceof Table)) {
            // Walks back over trailing default-format paragraphs. It stops at a non-default
            // paragraph, at any non-paragraph sibling, or at null when every paragraph is default.
            while (obj instanceof Paragraph) {
                if (!TypeCaster.as(obj, Paragraph.class).isDefaultFormat()) {
                    break;
                }
                DocumentObject previous = TypeCaster.as(
                        TypeCaster.as(obj, Paragraph.class).getPreviousSibling(), DocumentObject.class);
                obj = previous;
            }
        } else if (obj instanceof StructureDocumentTagCell) {
            // This case is checked before the general content control case, so a cell-level
            // content control uses its own lookup.
            obj = TypeCaster.as(obj, StructureDocumentTagCell.class).getLastContentObject();
        } else if (obj instanceof StructureDocumentTag) {
            obj = this.getLastBodyItem(TypeCaster.as(obj, StructureDocumentTag.class).getSDTContent());
        } else {
            obj = null;
        }
        return obj;
    }

    /**
     * A cell with no regions gets one paragraph. Styles are rebuilt on every call, and a content
     * control cell also refreshes its data binding.
     */
    @Override
    public void ensureContent() {
        if (this.getRegions().getCount() == 0) {
            this.addParagraph();
        }
        this.styles = new BodyStyles(this);
        if ((this instanceof StructureDocumentTagCell)) {
            TypeCaster.as(this, StructureDocumentTagCell.class).updateDataBinding();
        }
    }

    /**
     * Any width above -1 counts, so the 0 written by setCellWidth with Auto still reports a
     * preferred width.
     */
    public boolean hasPreferredWidth() {
        return this.getWidth() > -1.0f;
    }

    /**
     * Stores value.Clone() rather than the argument itself, so a null argument throws.
     */
    public void setCellLayout(CellLayoutData value) {
        this.cellLayout = value.Clone();
    }

    @Override
    public VisitResult getEndVisitResult(DocumentVisitor visitor) {
        return visitor.visitTableCellEnd(this);
    }

    @Override
    public void attachToDocument(Document doc, OwnerHolder owner) {
        super.attachToDocument(doc, owner);
        this.getCellFormat().bindDocument(doc, owner);
    }

    @Override
    public void readAttributes(IXDLSAttributeReader reader) {
        super.readAttributes(reader);
        if (reader.hasAttribute("Width")) {
            this.setWidth(reader.readFloat("Width"));
        }
        if (reader.hasAttribute("ForeColor")) {
            this.setForeColor(reader.readColor("ForeColor"));
        }
        if (reader.hasAttribute("Texture")) {
            this.setTexture(TextureStyle.fromEnum(reader.readEnum("Texture",
                    com.spire.doc.TextureStyle.class)));
        }
    }

    public ParagraphFormat getParagraphFormat() {
        return this.paragraphFormat;
    }

    public void setPreferredWidthType(PreferredWidthUnit value) {
        this.getCellFormat().getPreferredWidth().setUnit(value);
    }

    public void setGridColumn(int value) {
        this.gridColumn = value;
    }

    public short getRowSpan() {
        return this.getCellFormat().getRowSpan();
    }

    public void setTexture(TextureStyle texture) {
        this.getCellFormat().setTextureStyle(texture);
    }

    @Override
    public Paragraph getFirstParagraph() {
        if (this.getChildObjects().getCount() == 0) {
            return null;
        }
        Paragraph paragraph = null;
        TableRow row = null;
        TableCell cell = null;
        if (this.getChildObjects().getFirstItem() instanceof Table) {
            row = TypeCaster.as(
                    TypeCaster.as(this.getChildObjects().getFirstItem(), Table.class).getRows().getFirstItem(),
                    TableRow.class);
            if (row instanceof TableRow) {
                cell = TypeCaster.as(row.getCells().getFirstItem(), TableCell.class);
                if (cell instanceof TableCell) {
                    paragraph = cell.getFirstParagraph();
                }
            }
        }
        else if (this.getChildObjects().get(0) instanceof StructureDocumentTag) {
            if (this.getChildObjects().get(0).getChildObjects().getCount() == 0) {
                return null;
            }
            if (this.getChildObjects().get(0).getChildObjects().get(0) instanceof Table) {
                paragraph = TypeCaster.as(this.getChildObjects().get(0).getChildObjects().get(0), Table.class)
                        .getRows().get(0).getCells().get(0).getFirstParagraph();
            }
            else {
                paragraph = TypeCaster.as(this.getChildObjects().get(0).getChildObjects().get(0),
                        Paragraph.class);
            }
        }
        else {
            paragraph = TypeCaster.as(this.getChildObjects().getFirstItem(), Paragraph.class);
        }
        return paragraph;
    }

    public void setNeedsLayout(boolean value) {
        this.needsLayout = value;
    }

    @Override
    public void disposeStyles() {
        super.disposeStyles();
        if (this.characterFormat != null) {
            this.characterFormat.resetCachedStyle();
        }
        this.cachedWidth = -3.4028235E38f;
    }

    /**
     * Reads the TableCellCompat option from the document's compatibility settings.
     */
    public boolean isCompatMode() {
        return this.getDocument().getSettings().getCompatibilityOptions().isEnabled(CompatOption.TableCellCompat);
    }

    @Override
    public Object cloneBody() {

        TableCell cell = (TableCell) super.cloneBody();
        cell.cellFormat = new CellFormat();
        cell.cellFormat.setParent(cell);
        cell.cellFormat.copyFrom(this.cellFormat);
        cell.cellFormat.setGridSpan(this.cellFormat.getGridSpan());
        cell.cellFormat.setRowSpanValue(this.cellFormat.getRowSpan());
        // Paddings and borders are copied only when the source format reports a value for the
        // corresponding key.
        if (this.cellFormat.hasValue(2)) {
            cell.cellFormat.getPaddings().copyPaddings(
                    this.cellFormat.getPaddings());
        }
        if (this.cellFormat.hasValue(1)) {
            cell.cellFormat.getBorders().copyBorders(
                    this.cellFormat.getBorders());
        }

        cell.characterFormat = new CharacterFormat(this.getDocument());

        cell.characterFormat.copyFrom(getCharacterFormat2());
        // Cleared on the clone; ensureContent later builds a BodyStyles for the cell it runs on.
        cell.styles = null;

        return cell;
    }

    @Override
    public IDocumentObjectCollection getChildren() {
        return super.getChildren();
    }

    /**
     * Clones the layout, creating a default one first if none exists yet.
     */
    public CellLayoutData getCellLayoutCopy() {
        return this.getCellLayout().Clone();
    }

    public void setCachedWidth(float value) {
        this.cachedWidth = value;
    }

    /**
     * Replaces the format and reparents it to this cell; a null value throws.
     */
    public void setCellFormat(CellFormat value) {
        this.cellFormat = value;
        this.cellFormat.setParent(this);
    }

    public int getGridColumn() {
        return this.gridColumn;
    }

    @Override
    public ParagraphBase getFirstParagraphBase() {
        if (this.getChildObjects().getCount() == 0) {
            return null;
        }

        Paragraph paragraph = null;
        ParagraphBase paragraphBase = null;
        paragraph = getFirstParagraph();

        if (paragraph instanceof Paragraph) {
            paragraphBase = TypeCaster.as(paragraph.getChildObjects().getFirstItem(),
                    ParagraphBase.class);
        }
        return paragraphBase;
    }

    @Override
    public ParagraphBase getLastParagraphBase() {
        if (this.getChildObjects().getCount() == 0) {
            return null;
        }
        Paragraph paragraph = null;
        ParagraphBase paragraphBase = null;
        paragraph = getLastParagraph();
        if (paragraph instanceof Paragraph) {
            paragraphBase = TypeCaster.as(paragraph.getChildObjects().getLastItem(),
                    ParagraphBase.class);
        }
        return paragraphBase;
    }

}
