/*
 * Represents a table as rows of cells inside a document body, and gives the rest of the library
 * what it needs from one: building rows, horizontal and vertical cell merging, style application,
 * search and replace across cells, revision handling, cloning and the layout hooks used by
 * LayoutContext. Widths are mostly resolved in points and turned into twips by multiplying by 20.
 * Several passes turn cell widths into sorted column boundary lists, called edges, and then write
 * grid spans back to cells from those boundaries. Table-level settings live in a lazily created
 * RowFormat whose numbered attributes hold the width spec, the stored column widths, the title and
 * the description. Look options such as banded rows are bit flags in the first row's height-rule
 * field. The table width, edges and layout info are cached behind sentinel values or flags and
 * rebuilt on demand.
 */
package com.spire.doc;

import com.spire.doc.collections.CellCollection;
import com.spire.doc.collections.DocumentObjectCollection;
import com.spire.doc.collections.ParagraphCollection;
import com.spire.doc.collections.RowCollection;
import com.spire.doc.documents.BorderStyle;
import com.spire.doc.documents.Borders;
import com.spire.doc.documents.CellMerge;
import com.spire.doc.documents.DefaultTableStyle;
import com.spire.doc.documents.DocumentObjectType;
import com.spire.doc.documents.Paragraph;
import com.spire.doc.documents.SectionBreakType;
import com.spire.doc.documents.StructureDocumentTag;
import com.spire.doc.documents.Style;
import com.spire.doc.documents.StyleType;
import com.spire.doc.documents.TableRowHeightType;
import com.spire.doc.documents.TextSelection;
import com.spire.doc.fields.SequenceField;
import com.spire.doc.fields.TextBox;
import com.spire.doc.formatting.Border;
import com.spire.doc.formatting.CellFormat;
import com.spire.doc.formatting.CharacterFormat;
import com.spire.doc.formatting.FormatBase;
import com.spire.doc.formatting.Paddings;
import com.spire.doc.formatting.ParagraphFormat;
import com.spire.doc.formatting.RowFormat;
import com.spire.doc.formatting.TextBoxFormat;
import com.spire.doc.formatting.XmlTableFormat;
import com.spire.doc.formatting.revisions.EditRevision;
import com.spire.doc.interfaces.IDocument;
import com.spire.doc.interfaces.IDocumentObject;
import com.spire.doc.interfaces.IParagraph;
import com.spire.doc.interfaces.ISection;
import com.spire.doc.interfaces.IStyle;
import com.spire.doc.interfaces.ITable;
import com.spire.doc.interfaces.IXDLSAttributeWriter;
import com.spire.doc.packages.CellFormatSource;
import com.spire.doc.packages.ColorValue;
import com.spire.doc.packages.CompatOption;
import com.spire.doc.packages.ConditionalPart;
import com.spire.doc.packages.ConditionalStyle;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.DoubleCompare;
import com.spire.doc.packages.ICellRef;
import com.spire.doc.packages.ILayoutInfo;
import com.spire.doc.packages.ILayoutOwner;
import com.spire.doc.packages.ITableStyle;
import com.spire.doc.packages.IVisitor;
import com.spire.doc.packages.LayoutChain;
import com.spire.doc.packages.LayoutContext;
import com.spire.doc.packages.LayoutDirection;
import com.spire.doc.packages.LayoutHolder;
import com.spire.doc.packages.LayoutMetrics;
import com.spire.doc.packages.LayoutState;
import com.spire.doc.packages.LineSeparator;
import com.spire.doc.packages.MathUtil;
import com.spire.doc.packages.MessageResources;
import com.spire.doc.packages.RegexConverter;
import com.spire.doc.packages.RowWidthUtil;
import com.spire.doc.packages.SearchOptionsFactory;
import com.spire.doc.packages.SearchPattern;
import com.spire.doc.packages.SelectionList;
import com.spire.doc.packages.StringResources;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.TableAnchor;
import com.spire.doc.packages.TableLayoutImpl;
import com.spire.doc.packages.TableLookFlag;
import com.spire.doc.packages.TableStyleFormat;
import com.spire.doc.packages.TypeCaster;
import com.spire.doc.packages.VisitResult;
import com.spire.doc.packages.WidthCalculator;
import com.spire.doc.packages.WidthSpec;
import com.spire.doc.packages.WidthUnitType;
import com.spire.ms.System.Collections.ArrayList;
import com.spire.ms.System.Collections.Generic.Dictionary;
import com.spire.ms.System.Collections.Generic.KeyValuePair;
import com.spire.ms.System.Collections.Generic.List;
import com.spire.ms.System.Collections.Generic.SortedDictionary;
import com.spire.ms.System.Collections.msArrayList;

import java.util.Iterator;
import java.util.regex.Pattern;

/**
 * Is both a body region and an ILayoutOwner, so the layout engine reads the table through
 * getRowLayout, getCellLayout, getRowCount and getLayoutInfo rather than walking the rows itself.
 */
public class Table extends BodyRegion implements ITable, ILayoutOwner
{
    /**
     * Built-in index given to a newly created table style in applyStyle when its own built-in
     * index is above 10.
     */
    private static final int MAX_STYLE_INDEX = 4094;
    /**
     * Used as the caption sequence name when the label is blank, and as the base style name passed
     * to a freshly created table style.
     */
    private static final String EMPTY_STRING = "";
    private static final float DEFAULT_SCALE = 1f;
    /**
     * Points-to-twips factor; the width code below uses the literal 20.0F for the same conversion,
     * so a width of 72 points is 1440 twips.
     */
    public static final int TWIPS_PER_POINT = 20;

    /**
     * Width in points for new cells that have no per-column width. It stays null until
     * setDefaultColumnWidth or initCells sets it, or updateColumnWidths derives it.
     */
    private Float defaultColumnWidth;
    /**
     * Edge positions cached by getEdges. It is dropped whenever edgesValid is false, and
     * computeEdgesFor returns it as a fallback when a fresh edge list looks incomplete.
     */
    private List<Float> cachedEdges;
    /**
     * Edge list kept apart from the cache. Rejecting revisions copies it into the edge cache and
     * then discards it; accepting them only clears it.
     */
    public List<Float> explicitEdges;
    /**
     * Validity flag for cachedEdges: refreshEdges clears it so the next getEdges rebuilds the
     * cache, and getEdges sets it again after rebuilding.
     */
    public boolean edgesValid;
    public DocumentObject anchorOwner;
    private ITableStyle tableStyle;
    public XmlTableFormat xmlFormatB;
    public ArrayList extraList;
    /**
     * Cell count for new rows. In addRowInternal it takes priority over the last row's count, and
     * updateColumnWidths uses it to size columnWidths.
     */
    private Integer defaultColumnsNumber;
    /**
     * Row height, in points, applied to every row added after it is set; null means new rows keep
     * their own height.
     */
    private Float defaultRowHeight;
    /**
     * Edges built lazily by getColumnEdgesCache as running sums of the stored width list.
     */
    private List<Float> columnEdgesCache;
    private float[] fixedWidths;
    /**
     * Created on first use by getLayoutInfo; cleanupStyles and close set it back to null so the
     * next layout builds a new one.
     */
    private ILayoutInfo layoutInfo;
    private TableAnchor anchor;
    /**
     * Per-column widths in points for new cells, read by cell position in createRow and
     * addRowInternal.
     */
    private float[] columnWidths;
    private boolean layoutFlag;
    private WidthSpec cachedWidthSpec;
    /**
     * Table-level row format. It is created lazily and filled from the first row while still
     * default, so it reflects loaded rows.
     */
    private RowFormat tableFormat;
    private XmlTableFormat xmlFormatA;

    private RowCollection rows = null;
    /**
     * Cached result of getWidth; -Float.MAX_VALUE means not yet computed, and setCachedWidth can
     * restore that state.
     */
    private float cachedWidth = -Float.MAX_VALUE;
    /**
     * Width reported by getEffectiveWidth once set through setMinWidthCache; the same sentinel
     * makes getEffectiveWidth fall back to getWidth, and cleanupStyles resets it.
     */
    private float minWidthCache = -Float.MAX_VALUE;
    /**
     * True once setDefaultColumnWidth ran, so updateColumnWidths uses the explicit width instead
     * of dividing the page client width by the column count.
     */
    private boolean defaultWidthSet = false;
    /**
     * True once setColumnWidth ran, so updateColumnWidths never overwrites the explicit width
     * array.
     */
    private boolean columnWidthsSet = false;
    private LayoutState layoutState = new LayoutState();
    private ArrayList cellGroups = new ArrayList();
    private boolean autoFitEnabled = false;
    private boolean lockedFlag = false;
    public LayoutState stateHolder = LayoutState.create();
    private boolean rebuildFlag = false;
    private boolean frameFlag = false;

    /**
     * Initializes a new instance of the Table class.
     */
    public Table(IDocument doc)
    {
        // Delegates with isFloat false, which leaves the border settings of the table format
        // untouched.
        this(doc, false);
    }

    /**
     * Initializes a new instance of the Table class.
     */
    @ConstructorMarker
    public Table(boolean isFloat, IDocument doc)
    {
        super((Document) doc);
        // Created before any getTableFormat call, because getTableFormat reads
        // getRows().getCount() and would fail on a null collection.
        rows = new RowCollection(this);
        if (isFloat)
        {
            // A float table starts with single black borders half a point wide on the table
            // format.
            getTableFormat().getBorders().setBorderType(BorderStyle.Single);
            getTableFormat().getBorders().setColor(ColorValue.black());
            getTableFormat().getBorders().setLineWidth(0.5f);
        }
        else
        {
            // Unlike the other constructors, this branch explicitly clears the borders: type None,
            // no color and zero width.
            getTableFormat().getBorders().setBorderType(BorderStyle.None);
            getTableFormat().getBorders().setColor(ColorValue.NONE);
            getTableFormat().getBorders().setLineWidth(0f);
        }
    }

    /**
     * Same as the two-argument form, but a float table uses the caller's border width; a non-float
     * table keeps whatever defaults the format has.
     */
    public Table(IDocument doc, boolean isFloat, float lineWidth)
    {
        super((Document) doc);
        rows = new RowCollection(this);
        if (isFloat)
        {
            getTableFormat().getBorders().setBorderType(BorderStyle.Single);
            getTableFormat().getBorders().setColor(ColorValue.black());
            getTableFormat().getBorders().setLineWidth(lineWidth);
        }
    }

    /**
     * A float table gets single black borders 0.5 points wide; otherwise the format defaults stay
     * in place.
     */
    public Table(IDocument doc, boolean isFloat)
    {
        super((Document) doc);
        rows = new RowCollection(this);
        if (isFloat)
        {
            getTableFormat().getBorders().setBorderType(BorderStyle.Single);
            getTableFormat().getBorders().setColor(ColorValue.black());
            getTableFormat().getBorders().setLineWidth(0.5f);
        }
    }

    /**
     * Adjusts the width of the cells of the table.
     *
     * @param behavior - AutoFitBehaviorType
     */
    public void autoFit(AutoFitBehaviorType behavior)
    {
        // Each behavior sets the table width spec, the layout type of the table and its rows, and
        // the column widths, in a different order; any other value is rejected with
        // IllegalArgumentException.
        switch (behavior)
        {
            case Auto_Fit_To_Contents:
                applyAutoFitContents();
                break;
            case Auto_Fit_To_Window:
                applyAutoFitWindow();
                break;
            case Fixed_Column_Widths:
                applyFixedLayout();
                break;
            default:
                throw new IllegalArgumentException(StringResources.decode(""));
        }

        // Reset the cached minimum widths of all cells
        for (TableRow row : (Iterable<TableRow>) getRows())
        {
            for (TableCell cell : (Iterable<TableCell>) row.getCells())
            {
                // Puts every cell's minimum-width cache back to the -Float.MAX_VALUE value this
                // class also uses as its own not-computed marker, since column widths have just
                // changed.
                cell.setMinWidthCache(-Float.MAX_VALUE);
            }
        }
    }

    /**
     * Content fit stores the column widths first, marks the table and all rows Auto_Fit, sets the
     * table width to Auto, folds leading and trailing row offsets into the edge cells, and finally
     * makes every cell width auto.
     */
    private void applyAutoFitContents()
    {
        applyAutoFit(AutoFitBehaviorType.Auto_Fit_To_Contents);
        applyLayoutTypeAll(LayoutType.Auto_Fit);
        setWidthValue(0f, WidthUnitType.Auto);

        // Must run before the cell widths are cleared, since it adds the offset widths to the
        // first and last cells of each row.
        applySpanAdjustments();
        setAllCellWidths(0f, CellWidthType.Auto);
    }

    /**
     * Window fit sets the table width to 100 percent, folds row offsets into cells, and then
     * scales the stored column widths so they fill the page client width.
     */
    private void applyAutoFitWindow()
    {
        applyLayoutTypeAll(LayoutType.Auto_Fit);
        setWidthValue(100f, WidthUnitType.Percent);

        applySpanAdjustments();
        applyAutoFit(AutoFitBehaviorType.Auto_Fit_To_Window);
    }

    /**
     * Fixed layout marks table and rows Fixed, sets the table width to Auto, and then gives each
     * row's cells the stored widths.
     */
    private void applyFixedLayout()
    {
        applyLayoutTypeAll(LayoutType.Fixed);
        setWidthValue(0f, WidthUnitType.Auto);

        applyAutoFit(AutoFitBehaviorType.Fixed_Column_Widths);
    }

    /**
     * For each row, a positive before-offset (getTableIndex) is folded into the first cell and a
     * positive after-offset (getGridIndex) into the last cell. The cell's grid span grows by the
     * offset and its width grows by the row's padding or margin width, then the row's offset
     * attributes are removed.
     */
    private void applySpanAdjustments()
    {
        for (TableRow row : (Iterable<TableRow>) getRows())
        {
            // Example: a row whose getTableIndex is 2 and whose first cell spans 1 column ends
            // with that first cell spanning 3.
            if (row.getRowFormat().getTableIndex() > 0)
            {
                TypeCaster.cast(row.getFirstChild(), TableCell.class).setGridSpan(
                        (short)(TypeCaster.cast(row.getFirstChild(), TableCell.class).getGridSpan() + (short)row.getRowFormat().getTableIndex()));
                TypeCaster.cast(row.getFirstChild(), TableCell.class).setWidth(
                        TypeCaster.cast(row.getFirstChild(), TableCell.class).getWidth() + row.getRowFormat().getCellPaddings().getFormatWidth());
                row.getRowFormat().removeAttribute(5104);
                row.getRowFormat().removeAttribute(4250);
            }
            if (row.getRowFormat().getGridIndex() > 0)
            {
                TypeCaster.cast(row.getLastChild(), TableCell.class).setGridSpan(
                        (short)(TypeCaster.cast(row.getLastChild(), TableCell.class).getGridSpan() + (short)row.getRowFormat().getGridIndex()));
                TypeCaster.cast(row.getLastChild(), TableCell.class).setWidth(
                        TypeCaster.cast(row.getLastChild(), TableCell.class).getWidth() + (short)(int)row.getRowFormat().getCellMargins()
                                .getFormatWidth());
                row.getRowFormat().removeAttribute(5105);
                row.getRowFormat().removeAttribute(4260);
            }
        }
    }

    /**
     * Writes the table's width spec: Auto forces width 0 whatever value is passed, Percent and
     * Absolute keep the value, and any other type leaves the spec as it was but still pushes it to
     * the rows.
     */
    private void setWidthValue(float value, WidthUnitType type)
    {
        WidthSpec spec = getWidthSpec();

        switch (type)
        {
            case Auto:
                spec.setWidthType(WidthUnitType.Auto);
                spec.setWidth(0f);
                break;
            case Percent:
                spec.setWidthType(WidthUnitType.Percent);
                spec.setWidth(value);
                break;
            case Absolute:
                spec.setWidthType(WidthUnitType.Absolute);
                spec.setWidth(value);
                break;
            default:
                break;
        }

        // Every row format receives the table's current width spec through applyLayoutBase,
        // keeping row and table widths in step.
        applyWidthSpecToRows();
    }

    private void applyWidthSpecToRows()
    {
        for (TableRow row : (Iterable<TableRow>) getRows())
        {
            row.getRowFormat().applyLayoutBase(getWidthSpec());
        }
    }

    private void setAllCellWidths(float value, CellWidthType type)
    {
        for (TableRow row : (Iterable<TableRow>) getRows())
        {
            for (TableCell cell : (Iterable<TableCell>) row.getCells())
            {
                cell.setCellWidth(value, type);
            }
        }
    }

    /**
     * Uses the widths already stored in the table format when there are any, otherwise
     * getOrComputeWidths. The list is written back under attribute 5103 before any row reads it.
     */
    private void applyAutoFit(AutoFitBehaviorType behaviorType)
    {
        ArrayList widths;
        if (getStoredWidths().size() > 0)
            widths = getStoredWidths();
        else
            widths = getOrComputeWidths();

        // Writes the list, wrapped by msArrayList.ctor, under attribute 5103, the same key
        // getStoredWidths reads.
        getTableFormat().setAttribute(5103, msArrayList.ctor(widths));

        // Fixed widths apply the stored widths to each row with no target width (0).
        if (behaviorType == AutoFitBehaviorType.Fixed_Column_Widths)
        {
            for (TableRow row : (Iterable<TableRow>) getRows())
            {
                RowWidthUtil.applyWidths(row, true, false, 0);
            }
        }
        else if (behaviorType == AutoFitBehaviorType.Auto_Fit_To_Window)
        {
            // Widths are in twips, so the sum is the table's current total in twips.
            int totalWidth = sumWidths(widths);

            Section section = findSection();
            // Client width is in points and is multiplied by 20 for twips. Without an owning
            // section, the document's first section supplies the width.
            int pageWidth = (int)((section != null
                    ? section.getPageSetup().getClientWidth()
                    : getDocument().getSections().get(0).getPageSetup().getClientWidth()) * 20.0F);

            // Spreads the gap between the page width and the current total over the columns in
            // proportion to each width. Example: 1000 and 3000 twips on an 8000-twip page grow by
            // 1000 and 3000, to 2000 and 6000.
            scaleColumnWidths(pageWidth - totalWidth, totalWidth, widths);

            for (TableRow row : (Iterable<TableRow>) getRows())
            {
                RowWidthUtil.applyWidths(row, true, true, pageWidth);
            }
        }
    }

    /**
     * Each width w becomes w + w / totalWidth * remainingWidth, with the added share truncated to
     * int, so a negative remainder shrinks columns. Example: 1000 and 2000 with 1000 to spread
     * become 1333 and 2666, so truncation can leave the total a little under the target.
     */
    private void scaleColumnWidths(int remainingWidth, int totalWidth, ArrayList widths)
    {
        ArrayList scaledWidths = new ArrayList();
        Iterator iterator = widths.iterator();
        while (iterator.hasNext())
        {
            int w = (Integer) iterator.next();
            msArrayList.add(scaledWidths, Integer.valueOf(w + (int)((float)w / totalWidth * remainingWidth)));
        }
        // Stores the scaled list under attribute 5103 in place of the old one; the list passed in
        // is not modified.
        getTableFormat().setAttributeValue(5103, scaledWidths);
    }

    /**
     * Adds the entries as Integer values; a list holding any other type fails the cast.
     */
    private int sumWidths(ArrayList widths)
    {
        Iterator iterator = widths.iterator();
        int sum = 0;
        while (iterator.hasNext())
        {
            sum += ((Integer) iterator.next()).intValue();
        }
        return sum;
    }

    /**
     * Builds a caption paragraph made of the label, a space and a sequence field, and inserts it
     * next to the table in the table's owner. Returns null when the table has no owner.
     */
    public IParagraph addCaption(String tableLabel, CaptionNumberingFormat format, CaptionPosition position)
    {
        DocumentObject owner = getOwner();
        Paragraph paragraphCaption = null;
        if (owner != null)
        {
            int index = owner.getChildObjects().indexOf(this);
            paragraphCaption = new Paragraph(getDocument());

            paragraphCaption.appendText(tableLabel + " ");
            // The sequence name is the label with spaces removed, so "Table A" becomes "TableA"; a
            // blank result falls back to EMPTY_STRING.
            String name = tableLabel.replace(" ", "");
            if (StringUtil.isNullOrEmpty(name.trim())) name = EMPTY_STRING;

            SequenceField seqField = (SequenceField)paragraphCaption.appendField(name, FieldType.Field_Sequence);
            seqField.setCaptionName(name);
            seqField.setNumberFormat(format);

            // Above the table, the caption takes the table's own index, so the table moves down
            // one place, and the caption is marked with setKeepFollow. Below the table, it is
            // inserted right after it.
            if (position == CaptionPosition.Above_Item)
            {
                paragraphCaption.getFormat().setKeepFollow(true);
                owner.getChildObjects().insert(index, paragraphCaption);
            }
            else
            {
                owner.getChildObjects().insert(index + 1, paragraphCaption);
            }
        }
        return paragraphCaption;
    }

    /**
     * Adds a new row at the end of the table.
     *
     * @return TableRow
     */
    @Override
    public TableRow addRow()
    {
        // The no-argument form copies both the row settings and the cell settings of the last row.
        return addRow(true, true);
    }

    @Override
    public TableRow addRow(boolean copySettings)
    {
        return addRow(copySettings, true);
    }

    @Override
    public TableRow addRow(boolean copySettings, boolean copyCellSettings)
    {
        return addRowInternal(copySettings, copyCellSettings, null);
    }

    public TableRow addRow(int count)
    {
        return addRowInternal(true, true, count);
    }

    public TableRow addRow(boolean copySettings, int count)
    {
        return addRowInternal(copySettings, true, count);
    }

    /**
     * The cell count comes, in order, from the explicit count (0 to 63), defaultColumnsNumber, the
     * last row's cell count, or 0 for an empty table.
     */
    private TableRow addRowInternal(boolean copySettings, boolean copyCellSettings, Integer cellCount)
    {
        TableRow lastRow = getLastRow();
        TableRow row;
        Integer numCells = cellCount;

        if (numCells != null)
        {
            // More than 63 cells is rejected, and so is a negative count; both checks apply only
            // to an explicit count.
            if (numCells > 63)
            {
                throw new IllegalArgumentException(StringResources.decode(""));
            }
            if (numCells < 0)
            {
                throw new IllegalArgumentException(MessageResources.decode(""));
            }
        }
        else if (defaultColumnsNumber != null)
        {
            numCells = defaultColumnsNumber;
        }
        else
        {
            numCells = (lastRow != null) ? lastRow.getCells().getCount() : 0;
        }

        // An empty table builds its first row through createRow, which applies the table format,
        // default height and column widths.
        if (lastRow == null)
        {
            row = createRow(numCells, null);
        }
        else
        {
            row = new TableRow(getDocument());
            // When the table format's overlap flag is set, each new row is marked keep-with-next,
            // matching what createRow does for the first row.
            if (getTableFormat().getOverlapFlag())
            {
                row.setKeepWithNext(true);
            }

            // With copyCellSettings false, the new row is added with no cells at all.
            if (copyCellSettings)
            {
                // Cells up to the smaller of the requested count and the last row's count copy the
                // source cell's width and width type. The full cell formatting is copied only when
                // copySettings is also true.
                int minCells = Math.min(numCells, lastRow.getCells().getCount());
                for (int i = 0; i < minCells; i++)
                {
                    TableCell source = lastRow.getCells().get(i);
                    TableCell cell = new TableCell(getDocument());
                    row.getCells().add(cell);
                    cell.setWidth(source.getWidth());
                    cell.setPreferredWidthType(source.getPreferredWidthType());
                    if (copySettings)
                    {
                        cell.getCellFormat().assignFrom(source.getCellFormat());
                    }
                }
                // Extra cells beyond the last row take their width from columnWidths by position,
                // then defaultColumnWidth, else keep their own default. Example: last row of 2
                // cells, count 4, columnWidths of length 3: cell 2 uses columnWidths[2] and cell 3
                // uses defaultColumnWidth.
                if (numCells > minCells)
                {
                    for (int i = minCells; i < numCells; i++)
                    {
                        TableCell cell = new TableCell(getDocument());
                        Float w;
                        if (columnWidths != null && columnWidths.length > i)
                            w = columnWidths[i];
                        else if (defaultColumnWidth != null)
                            w = defaultColumnWidth;
                        else
                            w = null;
                        if (w != null) cell.setWidth(w);
                        row.getCells().add(cell);
                    }
                }
            }
        }

        // Row formatting and the merged flag follow the last row; an empty table has no source
        // row, so this is skipped there.
        if (copySettings && lastRow != null)
        {
            row.getRowFormat().assignFrom(lastRow.getRowFormat());
            row.setMerged(lastRow.isMerged());
        }

        // The default row height is applied after the copied row format, so it is the height
        // setting the new row ends up with.
        if (defaultRowHeight != null)
        {
            row.setHeight(defaultRowHeight);
        }

        getRows().add(row);
        return row;
    }

    /**
     * Builds a row of cellCount cells and appends it to the table. Each cell's width is, in order,
     * the cellWidth argument, columnWidths[i], or defaultColumnWidth. A positive width also marks
     * the cell Absolute, while a zero width is set but keeps the cell's width type.
     */
    private TableRow createRow(int cellCount, Float cellWidth)
    {
        TableRow row = new TableRow(getDocument());

        // Only a table format that is not default is copied into the row.
        if (tableFormat != null && !tableFormat.isDefault())
        {
            row.getRowFormat().assignFrom(tableFormat);
            if (tableFormat.getOverlapFlag())
            {
                row.setKeepWithNext(true);
            }
        }

        // Unlike addRowInternal, createRow also sets the height rule to Exactly when a default
        // height exists.
        if (defaultRowHeight != null)
        {
            row.setHeight(defaultRowHeight);
            row.setHeightType(TableRowHeightType.Exactly);
        }

        for (int i = 0; i < cellCount; i++)
        {
            TableCell cell = new TableCell(getDocument());
            Float w = null;
            if (cellWidth != null) w = cellWidth;
            else if (columnWidths != null && columnWidths.length > i) w = columnWidths[i];
            else if (defaultColumnWidth != null) w = defaultColumnWidth;

            if (w != null)
            {
                cell.setWidth(w);
                if (w > 0) cell.setPreferredWidthType(WidthUnitType.Absolute);
            }
            row.getCells().add(cell);
        }

        getRows().add(row);
        return row;
    }

    /**
     * Merges cells start to end, inclusive, of one row: the first becomes Start and the rest
     * Continue, their content is cloned into the first cell, and their absolute widths are moved
     * to it.
     */
    @Override
    public void applyHorizontalMerge(int lineIndex, int start, int end)
    {
        if (rows == null || rows.getCount() == 0)
        {
            try
            {
                throw new Exception(StringResources.decode(""));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        // The row index and both cell indexes must lie inside the table and row; values out of
        // range throw IllegalArgumentException.
        if (lineIndex < 0 || lineIndex >= rows.getCount())
            throw new IllegalArgumentException(MessageResources.decode(""));

        CellCollection cells = TypeCaster.cast(rows.get(lineIndex), TableRow.class).getCells();
        if (cells == null || cells.getCount() == 0)
        {
            try
            {
                throw new Exception(StringResources.decode(""));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        if (start < 0 || start > cells.getCount() - 1)
            throw new IllegalArgumentException(MessageResources.decode(""));

        if (end < 0 || end > cells.getCount() - 1)
            throw new IllegalArgumentException(StringResources.decode(""));

        if (start > end)
        {
            try
            {
                throw new Exception(MessageResources.decode(""));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        cells.get(start).getCellFormat().setHorizontalMerge(CellMerge.Start);
        ParagraphCollection paras = cells.get(start).getParagraphs();
        for (int j = 0; j < paras.getCount(); j++)
        {
            // Delete paragraphs that only contain a page break
            if (paras.get(j).isPageBreakOnly())
                paras.remove(paras.get(j));
        }
        // Running sum of the absolute widths taken from the continuing cells.
        float wd = 0;
        for (int i = start + 1; i <= end; i++)
        {
            cells.get(i).getCellFormat().setHorizontalMerge(CellMerge.Continue);
            paras = cells.get(i).getParagraphs();
            for (int j = 0; j < paras.getCount(); j++)
            {
                Paragraph para = paras.get(j);
                // Copy the paragraphs of merged cells, except page-break-only ones, into the first cell
                if (!para.isPageBreakOnly())
                {
                    // The clone is appended to the start cell; the original paragraphs stay in the
                    // continuing cell.
                    cells.get(start).appendChild(para.deepClone());
                }
            }

            // Add the width of each merged cell to the first cell
            if (cells.get(i).getPreferredWidthType() == WidthUnitType.Absolute)
            {
                wd += cells.get(i).getWidth();
                // Once its width is counted, the continuing cell's width is cleared to auto, so
                // the width is not counted twice.
                cells.get(i).setCellWidth(0, CellWidthType.Auto);
            }
        }

        // The start cell grows only if its own width is absolute. Example: absolute cells of 100,
        // 80 and 60 merged from 0 to 2 leave the start cell at 240 and the other two auto.
        if (wd > 0 && cells.get(start).getPreferredWidthType() == WidthUnitType.Absolute)
        {
            cells.get(start).setWidth(cells.get(start).getWidth() + wd);
        }
    }

    /**
     * Vertical counterpart of applyHorizontalMerge: cell col becomes Start in row start and
     * Continue in rows start+1 to end, and the paragraphs of the continuing cells are cloned into
     * the start cell. Widths are not changed.
     */
    @Override
    public void applyVerticalMerge(int col, int start, int end)
    {
        if (rows == null || rows.getCount() == 0)
        {
            try
            {
                throw new Exception(StringResources.decode(""));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        if (start < 0 || start >= rows.getCount())
            throw new IllegalArgumentException(MessageResources.decode(""));

        if (end < 0 || end >= rows.getCount())
            throw new IllegalArgumentException(StringResources.decode(""));

        if (start > end)
        {
            try
            {
                throw new Exception(MessageResources.decode(""));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        if (col < 0)
            throw new IllegalArgumentException(StringResources.decode(""));

        // Every row in the range must have a cell at col; otherwise the call throws before any
        // cell is changed.
        for (int i = start; i <= end; i++)
        {
            if (col >= rows.get(i).getCells().getCount())
                throw new IllegalArgumentException(MessageResources.decode(""));
        }

        rows.get(start).getCells().get(col).getCellFormat().setVerticalMerge(CellMerge.Start);
        ParagraphCollection paras = rows.get(start).getCells().get(col).getParagraphs();
        for (int j = 0; j < paras.getCount(); j++)
        {
            // Delete paragraphs that only contain a page break
            if (paras.get(j).isPageBreakOnly())
                paras.remove(paras.get(j));
        }

        for (int i = start + 1; i <= end; i++)
        {
            CellCollection cells = rows.get(i).getCells();
            paras = cells.get(col).getParagraphs();
            // The cell is marked Continue before its paragraphs are cloned; the originals remain
            // in place.
            cells.get(col).getCellFormat().setVerticalMerge(CellMerge.Continue);
            for (int j = 0; j < paras.getCount(); j++)
            {
                Paragraph para = paras.get(j);
                // Copy the paragraphs of merged cells, except page-break-only ones, into the first cell
                if (!para.isPageBreakOnly())
                {
                    rows.get(start).getCells().get(col).appendChild(para.deepClone());
                }
            }
        }
    }

    /**
     * Looks up the table style for the built-in enum by name. When it is missing, the style is
     * created, registered in the document and its name map, and given an empty base style. It then
     * becomes this table's style.
     */
    public void applyStyle(DefaultTableStyle wordStyle)
    {
        // Makes sure the document has its base table style before another table style is added.
        ensureDefaultTableStyle();

        String styleName = Style.getTableStyleName(wordStyle);
        IStyle ds = TypeCaster.cast(
                getDocument().getStyles().findByName(styleName, StyleType.Table_Style),
                ITableStyle.class);

        if (ds == null)
        {
            ds = Style.createTableStyle(wordStyle, getDocument());
            // A newly created style with a built-in index above 10 gets MAX_STYLE_INDEX instead.
            if (TypeCaster.cast(ds, TableStyleFormat.class).getBuiltinIndex() > 10)
                TypeCaster.cast(ds, TableStyleFormat.class).setBuiltinIndex(MAX_STYLE_INDEX);
            getDocument().getStyles().add(ds);

            String str = ds.getName();
            // The name map records the name without spaces against the real name, so a style
            // called "My Style" is found under "MyStyle".
            getDocument().getNameMap().put(str.replace(" ", ""), ds.getName());
            TypeCaster.cast(ds, TableStyleFormat.class).applyBaseStyle(EMPTY_STRING);
        }

        setTableStyle(TypeCaster.cast(ds, ITableStyle.class));
    }

    /**
     * Only styles already in the document are accepted; an unknown name throws
     * NullPointerException.
     */
    public void applyStyle(String styleName)
    {
        ITableStyle style = TypeCaster.cast(getDocument().getStyles().findByName(styleName, StyleType.Table_Style),
                ITableStyle.class);
        if (style == null)
        {
            throw new NullPointerException(StringResources.decode(""));
        }
        setTableStyle(style);
    }

    /**
     * Applies the table style.
     */
    public void applyTableStyle()
    {
        // Delegates to applyConditionalStyles, which does nothing when the table has no style.
        applyConditionalStyles();
    }

    /**
     * Releases the rows, formats, caches and edge lists and drops references, so the table is no
     * longer usable afterwards. Rows are closed before the collection is cleared and set to null.
     */
    @Override
    public void close()
    {
        if (rows != null)
        {
            rows.close();
            rows.clear();
            rows = null;
        }

        if (tableFormat != null)
        {
            tableFormat.close();
            tableFormat = null;
        }

        if (cachedEdges != null)
        {
            cachedEdges.clear();
            cachedEdges = null;
        }

        if (explicitEdges != null)
        {
            explicitEdges.clear();
            explicitEdges = null;
        }

        if (extraList != null)
        {
            extraList.clear();
            extraList = null;
        }

        if (columnEdgesCache != null)
        {
            columnEdgesCache.clear();
            columnEdgesCache = null;
        }

        if (xmlFormatA != null)
        {
            xmlFormatA.dispose();
            xmlFormatA = null;
        }

        if (xmlFormatB != null)
        {
            xmlFormatB.dispose();
            xmlFormatB = null;
        }

        if (cachedWidthSpec != null)
        {
            cachedWidthSpec.close();
            cachedWidthSpec = null;
        }

        if (tableStyle != null)
        {
            TypeCaster.cast(tableStyle, TableStyleFormat.class).close();
        }

        layoutInfo = null;
        cellGroups = null;
        columnWidths = null;
        fixedWidths = null;
        anchorOwner = null;
    }

    @Override
    public TextSelection find(Pattern pattern)
    {
        // Converts the Java regex text with RegexConverter and returns the first non-empty match,
        // scanning rows top to bottom and cells left to right.
        return findTextSelection(SearchPattern.fromRegex(RegexConverter.convert(pattern.pattern())));
    }

    @Override
    public TextSelection findTextSelection(SearchPattern matchPattern)
    {
        // Returns at the first cell whose selection is non-empty; null when no cell matches.
        for (TableRow row : (Iterable<TableRow>) rows)
        {
            for (TableCell cell : (Iterable<TableCell>) row.getCells())
            {
                TextSelection selection = cell.findTextSelection(matchPattern);
                if (selection != null && selection.getCount() > 0)
                    return selection;
            }
        }
        return null;
    }

    @Override
    public SelectionList findAllSelections(SearchPattern pattern)
    {
        // The first non-empty list found becomes the accumulator, and later lists are appended to
        // it with addRange; null means no cell matched.
        SelectionList list = null;
        for (TableRow row : (Iterable<TableRow>) rows)
        {
            for (TableCell cell : (Iterable<TableCell>) row.getCells())
            {
                SelectionList cellSelections = cell.findAllSelections(pattern);
                if (cellSelections != null && cellSelections.size() > 0)
                {
                    if (list == null) list = cellSelections;
                    else list.addRange(cellSelections);
                }
            }
        }
        return list;
    }

    @Override
    public TableCell get(int rowIndex, int colIndex)
    {
        // Indexes rows then cells directly, so out-of-range indexes fail inside the collections.
        return getRows().get(rowIndex).getCells().get(colIndex);
    }

    @Override
    public DocumentObjectCollection getChildObjects()
    {
        // Rows are the table's only direct children, so the row collection serves as its child
        // collection.
        return rows;
    }

    /**
     * Returns the array given to setColumnWidth or built by updateColumnWidths, or null when
     * neither happened.
     */
    public float[] getColumnWidth()
    {
        return columnWidths;
    }

    public float getDefaultColumnWidth()
    {
        // An unset default is reported as 0, as are the column count and row height below.
        if (defaultColumnWidth != null)
        {
            return defaultColumnWidth;
        }
        return 0f;
    }

    public int getDefaultColumnsNumber()
    {
        if (defaultColumnsNumber != null)
        {
            return defaultColumnsNumber;
        }
        return 0;
    }

    public float getDefaultRowHeight()
    {
        if (defaultRowHeight != null)
        {
            return defaultRowHeight;
        }
        return 0f;
    }

    @Override
    public DocumentObjectType getDocumentObjectType()
    {
        return DocumentObjectType.Table;
    }

    @Override
    public TableRow getFirstRow()
    {
        return TypeCaster.cast(getRows().getFirstItem(), TableRow.class);
    }

    @Override
    public float getIndentFromLeft()
    {
        // The row format's own left indent is returned when the float indent is 0 and attribute
        // 4340 is absent, or when the float indent holds the -Float.MAX_VALUE sentinel; otherwise
        // the float indent is returned.
        if ((getTableFormat().getLeftIndentFloat() == 0 && !getTableFormat().hasAttribute(4340)) ||
                getTableFormat().getLeftIndentFloat() == -Float.MAX_VALUE)
            return getTableFormat().getLeftIndent();
        else
            return getTableFormat().getLeftIndentFloat();
    }

    @Override
    public TableCell getLastCell()
    {
        // Null for an empty table or for a last row that has no cells.
        TableRow row = getLastRow();
        if (row != null)
        {
            int count = row.getCells().getCount();
            if (count > 0)
            {
                return row.getCells().get(count - 1);
            }
        }

        return null;
    }

    @Override
    public TableRow getLastRow()
    {
        return TypeCaster.cast(getRows().getLastItem(), TableRow.class);
    }

    public PreferredWidth getPreferredWidth()
    {
        // Maps the table width spec to the public PreferredWidth. Percent and Absolute values are
        // truncated to short, so 50.7 percent becomes 50, and Absolute is reported as Twip. A
        // missing spec or an unmatched type gives None.
        if (getWidthSpec() != null)
        {
            switch (getWidthSpec().getWidthType())
            {
                case Auto:
                    return new PreferredWidth(WidthType.Auto, (short)0);
                case Percent:
                    return new PreferredWidth(WidthType.Percentage, (short)(int)getWidthSpec().getWidthValue());
                case Absolute:
                    return new PreferredWidth(WidthType.Twip, (short)(int)getWidthSpec().getWidthValue());
                case None:
                    return new PreferredWidth(WidthType.None, (short)0);
                default:
                    break;
            }
        }
        return new PreferredWidth(WidthType.None, (short)0);
    }

    @Override
    public RowCollection getRows()
    {
        return rows;
    }

    public String getTableDescription()
    {
        // Description and title are stored as table-format attributes 5010 and 5000; a missing
        // value returns null, otherwise its toString.
        Object obj = getTableFormat().getProperty(5010);
        if (obj == null)
        {
            return null;
        }
        else
        {
            return obj.toString();
        }
    }

    @Override
    public RowFormat getTableFormat()
    {
        // Creates the format on first use. While it is still default and rows exist, it is filled
        // from the first row's format, so reading it on a loaded table reflects the rows.
        if (tableFormat == null)
        {
            tableFormat = new RowFormat();
        }
        if (tableFormat.isDefault() && getRows().getCount() > 0)
        {
            tableFormat.assignFrom(getFirstRow().getRowFormat());
        }

        tableFormat.setParent(this);

        return tableFormat;
    }

    public String getTableStyleName()
    {
        if (tableStyle == null)
        {
            return null;
        }
        return tableStyle.getName();
    }

    public String getTitle()
    {
        Object obj = getTableFormat().getProperty(5000);
        if (obj == null)
        {
            return null;
        }
        else
        {
            return obj.toString();
        }
    }

    @Override
    public float getWidth()
    {
        // Computed once with computeAutoWidth and then cached; setCachedWidth can reset it to the
        // sentinel or override it.
        if (cachedWidth == -Float.MAX_VALUE)
        {
            cachedWidth = computeAutoWidth();
        }
        return cachedWidth;
    }

    @Override
    public void removeAbsPosition()
    {
        // Clears absolute positioning on every paragraph and, recursively, every nested table in
        // every cell, then resets each row format with onReset.
        for (TableRow row : (Iterable<TableRow>) rows)
        {
            for (TableCell cell : (Iterable<TableCell>) row.getCells())
            {
                for (BodyRegion item : (Iterable<BodyRegion>) cell.getRegions())
                {
                    if (item instanceof Paragraph)
                    {
                        TypeCaster.cast(item, Paragraph.class).removeAbsPosition();
                    }
                    else if (item instanceof Table)
                    {
                        TypeCaster.cast(item, Table.class).removeAbsPosition();
                    }
                }
            }
            if (row.getRowFormat() != null)
            {
                row.getRowFormat().onReset();
            }
        }
    }

    @Override
    public int replace(Pattern pattern, String newValue)
    {
        // Regex replacement converts the Java pattern first; the string overload below builds its
        // pattern from the case and whole-word options instead.
        return replaceText(SearchPattern.fromRegex(RegexConverter.convert(pattern.pattern())), newValue);
    }

    @Override
    public int replace(String matchString, String newValue, boolean caseSensitive, boolean wholeWord)
    {
        return replaceText(SearchOptionsFactory.create(matchString, caseSensitive, wholeWord), newValue);
    }

    @Override
    public int replace(Pattern pattern, TextSelection newSelection)
    {
        return replaceWithSelection(SearchPattern.fromRegex(RegexConverter.convert(pattern.pattern())), newSelection);
    }

    @Override
    public int replace(Pattern pattern, TextSelection newSelection, boolean isSelectionPart)
    {
        return replaceInSelection(SearchPattern.fromRegex(RegexConverter.convert(pattern.pattern())), newSelection,
                isSelectionPart);
    }

    @Override
    public int replaceText(SearchPattern pattern, String newValue)
    {
        // Counts replacements across every body region of every cell. When the document replaces
        // only the first match, it returns as soon as the count is positive.
        int count = 0;
        for (TableRow row : (Iterable<TableRow>) getRows())
        {
            for (TableCell cell : (Iterable<TableCell>) row.getCells())
            {
                Iterator iterator = cell.getChildObjects().iterator();
                while (iterator.hasNext())
                {
                    count += ((BodyRegion) iterator.next()).replaceText(pattern, newValue);
                    if (getDocument().getReplaceFirst() && count > 0)
                    {
                        return count;
                    }
                }
            }
        }
        return count;
    }

    @Override
    public int replaceWithSelection(SearchPattern pattern, TextSelection newSelection)
    {
        return replaceInSelection(pattern, newSelection, false);
    }

    @Override
    public int replaceInSelection(SearchPattern pattern, TextSelection newSelection, boolean isSelectionPart)
    {
        // The replacement selection is reset once, before any cell uses it.
        newSelection.reset();
        int count = 0;
        // The label lets the replace-first case leave both loops at once and still return the
        // count.
        outer:
        for (TableRow row : (Iterable<TableRow>) rows)
        {
            for (TableCell cell : (Iterable<TableCell>) row.getCells())
            {
                count += cell.replaceInSelection(pattern, newSelection, isSelectionPart);
                if (getDocument().getReplaceFirst() && count > 0)
                {
                    break outer;
                }
            }
        }
        return count;
    }

    @Override
    public void resetCells(int rowCount, int cellCount)
    {
        // Both counts must be positive; initCells also enforces the 63-cell limit.
        if (rowCount <= 0 || cellCount <= 0)
        {
            throw new IllegalArgumentException(StringResources.decode(""));
        }
        initCells(rowCount, cellCount, null, null);
    }

    @Override
    public void resetCells(int rowCount, int cellCount, RowFormat format, float cellWidth)
    {
        if (rowCount <= 0 || cellCount <= 0)
        {
            throw new IllegalArgumentException(MessageResources.decode(""));
        }
        Float width = cellWidth;
        Section section = findSection();
        if (section != null)
        {
            section.getPageSetup().getClientWidth();
        }
        else if (getDocument().getLastSection() != null)
        {
            getDocument().getLastSection().getPageSetup().getClientWidth();
        }
        // Rebuilds the table with the given row format and a fixed width for every cell of the
        // first row; later rows copy the row before them.
        initCells(rowCount, cellCount, format, width);
    }

    /**
     * Rejects a null array and any negative entry, reporting the entry's index in the message. The
     * array reference itself is stored, so later changes to it affect cells created afterwards.
     */
    public void setColumnWidth(float[] columnWidths)
    {
        if (columnWidths == null)
        {
            throw new NullPointerException(MessageResources.decode(""));
        }

        for (int i = 0; i < columnWidths.length; i++)
        {
            float width = columnWidths[i];
            if (width < 0f)
            {
                String errMsg = StringUtil.format(StringResources.decode(""), i);
                throw new IllegalArgumentException(errMsg + MessageResources.decode(""));
            }
        }
        this.columnWidths = columnWidths;
        // Marks the widths as explicit so updateColumnWidths leaves them alone.
        columnWidthsSet = true;
    }

    /**
     * Negative widths throw. Setting a default width also rebuilds columnWidths, unless
     * setColumnWidth was used earlier.
     */
    public void setDefaultColumnWidth(float columnWidths)
    {
        if (columnWidths < 0)
        {
            throw new IllegalArgumentException(MessageResources.decode(""));
        }
        defaultColumnWidth = columnWidths;
        defaultWidthSet = true;
        updateColumnWidths();
    }

    /**
     * Allowed range is 0 to 63; a new count also rebuilds the derived column widths.
     */
    public void setDefaultColumnsNumber(int columnNumber)
    {
        if (columnNumber > 63)
        {
            throw new IllegalArgumentException(MessageResources.decode(""));
        }
        if (columnNumber < 0)
        {
            throw new IllegalArgumentException(StringResources.decode(""));
        }

        defaultColumnsNumber = columnNumber;
        updateColumnWidths();
    }

    /**
     * Negative heights throw; the height only affects rows added later, not existing ones.
     */
    public void setDefaultRowHeight(float rowHeight)
    {
        if (rowHeight < 0)
        {
            throw new IllegalArgumentException(StringResources.decode(""));
        }
        defaultRowHeight = rowHeight;
    }

    @Override
    public void setIndentFromLeft(float indentFromLeft)
    {
        // Zero is ignored, leaving existing indents as they are. Any other finite value is written
        // to every current row, and infinite values are rejected.
        if (indentFromLeft != 0)
        {
            if (indentFromLeft > Float.MAX_VALUE || indentFromLeft < -Float.MAX_VALUE)
            {
                throw new IllegalArgumentException(MessageResources.decode(""));
            }

            for (TableRow row : (Iterable<TableRow>) getRows())
            {
                row.getRowFormat().setLeftIndentFloat(indentFromLeft);
            }
        }
    }

    /**
     * The WidthType's numeric value is reused as a WidthUnitType value, so the two enums must
     * share their numbering for the mapping to hold.
     */
    public void setPreferredWidth(PreferredWidth value)
    {
        getWidthSpec().setWidthType(WidthUnitType.fromValue(value.getType().getValue()));
        getWidthSpec().setWidth(value.getValue());
    }

    public void setTableDescription(String description)
    {
        getTableFormat().setAttributeValue(5010, description);
    }

    public void setTitle(String title)
    {
        getTableFormat().setAttributeValue(5000, title);
    }

    @Override
    public void writeAttributes(IXDLSAttributeWriter writer)
    {
        super.writeAttributes(writer);
        writer.writeValue("", "");
    }

    public void setAnchor(TableAnchor value)
    {
        anchor = value;
    }

    public TableAnchor getAnchor()
    {
        return anchor;
    }

    /**
     * Created on first access so callers can add edges to it directly.
     */
    public List<Float> getExplicitEdges()
    {
        if (explicitEdges == null)
        {
            explicitEdges = new List<Float>();
        }
        return explicitEdges;
    }

    @Override
    public Section findSection()
    {
        return findSectionOf(this);
    }

    /**
     * Climbs owners until a Document is reached; a detached table returns null.
     */
    public Document findDocument()
    {
        DocumentObject parent = getOwner();
        while (parent != null && !(parent instanceof Document))
        {
            parent = parent.getOwner();
        }
        return (parent instanceof Document) ? TypeCaster.cast(parent, Document.class) : null;
    }

    /**
     * Table-look options live as bit flags in the first row's height-rule field; this tests the
     * LAST_ROW bit and needs at least one row.
     */
    public boolean isLastRow()
    {
        return (getFirstRow().getRowFormat().getHeightRule() & TableLookFlag.LAST_ROW.getValue()) > 0;
    }

    @Override
    public boolean acceptVisitor(IVisitor visitor)
    {
        return canAccept(visitor);
    }

    /**
     * Returns the insert revision of the first row that has one, or null when no row does.
     */
    @Override
    public EditRevision fetchInsertRevision()
    {
        for (TableRow row : (Iterable<TableRow>) rows)
        {
            if (row.getRowFormat().hasInsertRevision())
            {
                return row.getRowFormat().getInsertRevision();
            }
        }
        return null;
    }

    /**
     * Expects cachedEdges to be non-null; a non-empty cache is replaced by a new empty list, and
     * an empty one is kept.
     */
    public void clearEdges()
    {
        if (cachedEdges.size() > 0)
        {
            cachedEdges = new List<Float>();
        }
    }

    public boolean isLastColumn()
    {
        return (getFirstRow().getRowFormat().getHeightRule() & TableLookFlag.LAST_COLUMN.getValue()) > 0;
    }

    /**
     * Derives widths for default columns. An explicit default width is used as is; otherwise the
     * last section's client width is split evenly, so 468 points over 4 columns gives 117. Nothing
     * happens without a column count, or without a last section when the width is not explicit.
     */
    private void updateColumnWidths()
    {
        if (defaultColumnsNumber == null) return;

        Float effectiveWidth = null;
        if (defaultWidthSet)
        {
            effectiveWidth = defaultColumnWidth.floatValue();
        }
        else if (getDocument().getLastSection() != null)
        {
            effectiveWidth = getDocument().getLastSection().getPageSetup().getClientWidth() / defaultColumnsNumber.floatValue();
        }

        if (effectiveWidth != null)
        {
            // A derived width is also remembered as defaultColumnWidth, but it never replaces an
            // explicit one.
            if (!defaultWidthSet) defaultColumnWidth = effectiveWidth.floatValue();
            // An explicit width array from setColumnWidth is never overwritten; otherwise every
            // column gets the same width.
            if (!columnWidthsSet)
            {
                columnWidths = new float[defaultColumnsNumber];
                for (int i = 0; i < columnWidths.length; i++)
                {
                    columnWidths[i] = effectiveWidth;
                }
            }
        }
    }

    /**
     * Rebuilds the table from scratch: all rows are removed, the defaults are reset to the new
     * shape, the first row is built with createRow, and each further row with addRow, which copies
     * row and cell settings from the row before it.
     */
    private void initCells(int rowCount, int cellCount, RowFormat format, Float width)
    {
        if (rowCount <= 0 || cellCount <= 0)
        {
            throw new IllegalArgumentException(StringResources.decode(""));
        }
        if (cellCount > 63)
        {
            throw new IllegalArgumentException(MessageResources.decode(""));
        }
        // A supplied format replaces the table format entirely, with old formatting cleared first.
        if (format != null)
        {
            getTableFormat().clearFormatting();
            getTableFormat().assignFrom(format);
        }

        rows.clear();
        // defaultColumnsNumber makes every later addRow produce cellCount cells, whatever the last
        // row holds.
        defaultColumnsNumber = cellCount;
        if (width != null)
        {
            defaultColumnWidth = width.floatValue();
        }

        updateColumnWidths();

        if (rowCount > 0)
        {
            int remaining = rowCount - 1;
            createRow(cellCount, width);
            while (remaining > 0)
            {
                remaining--;
                addRow();
            }
        }
    }

    public boolean hasCellsInAnyRow()
    {
        for (int i = 0; i < getRows().getCount(); i++)
        {
            if (getRows().get(i).getCells().getCount() > 0)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Measures every row in twips and returns the sorted set of cell boundary positions across the
     * table. Through its one-element arrays it also reports whether all rows have the first row's
     * cell count, whether every row's span total equals the first row's computeTotalWidth, whether
     * all cells share the first cell's width type, the first row's cell count, and the sorted
     * distinct grid spans.
     */
    private List traverseCellWidths(boolean[] isConsistent, boolean[] isUniform, boolean[] isSameWidthType,
                                    int[] rowCount, List[] intEdges, List[] floatEdges)
    {
        floatEdges[0] = new List<Float>();
        intEdges[0] = new List<Integer>();
        isConsistent[0] = true;
        isUniform[0] = true;
        isSameWidthType[0] = true;

        // Percentages resolve against the table width in points, so 25 percent of a 400-point
        // table is 0.25 * 400 * 20 = 2000 twips.
        float unitWidth = resolveTableWidth(this);
        prepareRow(getRows().get(0));
        rowCount[0] = getRows().get(0).getCells().getCount();
        int totalWidth = getRows().get(0).computeTotalWidth();
        // Reading cell 0 of row 0 needs a first row with at least one cell.
        WidthUnitType firstWidthType = getRows().get(0).getCells().get(0).getPreferredWidthType();
        for (TableRow row : (Iterable<TableRow>) getRows())
        {
            prepareRow(row);
            if (isConsistent[0])
            {
                isConsistent[0] = rowCount[0] == row.getCells().getCount();
            }

            float cumulativeWidth = 0f;
            if (!floatEdges[0].contains(0.0F))
            {
                floatEdges[0].add(Float.valueOf(0.0F));
            }

            // A set leading padding offsets the row, and its position becomes the first boundary
            // after 0.
            if (row.getRowFormat().getCellPaddings().isSet())
            {
                switch (row.getRowFormat().getCellPaddings().getWidthType())
                {
                    case Percent:
                        cumulativeWidth = (float) MathUtil.roundValue(0.0F
                                + row.getRowFormat().getCellPaddings().getWidthValue() / 100.0F * unitWidth * 20.0F);
                        break;
                    case Absolute:
                        cumulativeWidth = (float) MathUtil.roundValue(0.0F + row.getRowFormat().getCellPaddings().getWidthValue());
                        break;
                    default:
                        break;
                }
                if (!floatEdges[0].contains(cumulativeWidth))
                    floatEdges[0].add(Float.valueOf(cumulativeWidth));
            }

            boolean horizontalMerge = false;
            int currentCellCount = 0;
            for (TableCell cell : (Iterable<TableCell>) row.getCells())
            {
                // The merge flag turns on at a Start cell and stays on through the Continue cells
                // that follow; a None cell turns it off. Continue cells inside a merge then
                // measure as 0 unless absolute.
                if (cell.getCellFormat().getHorizontalMerge() != CellMerge.Start
                        && (cell.getCellFormat().getHorizontalMerge() != CellMerge.Continue || horizontalMerge))
                {
                    if (cell.getCellFormat().getHorizontalMerge() == CellMerge.None)
                        horizontalMerge = false;
                }
                else
                {
                    horizontalMerge = true;
                }

                if (isSameWidthType[0])
                    isSameWidthType[0] = firstWidthType == cell.getPreferredWidthType();

                // getRowSpan values are summed into the row's span total, which is compared with
                // the first row's total at the end.
                currentCellCount += cell.getRowSpan();
                // A vertically continued cell takes the width of the cell that starts its merge
                // and adds no boundary of its own.
                if (cell.getCellFormat().getVerticalMerge() == CellMerge.Continue)
                {
                    cumulativeWidth += getVerticalMergeHeight(row, cell, unitWidth);
                    continue;
                }

                // Only cells with a span below 2 add a boundary; wider cells just advance the
                // offset.
                if (cell.getRowSpan() < 2)
                {
                    cumulativeWidth = (float) MathUtil.roundValue(cumulativeWidth + getCellWidth(cell, unitWidth, horizontalMerge));
                    if (!floatEdges[0].contains(cumulativeWidth))
                        floatEdges[0].add(Float.valueOf(cumulativeWidth));
                }
                else
                {
                    cumulativeWidth = (float) MathUtil.roundValue(cumulativeWidth + getCellWidth(cell, unitWidth, horizontalMerge));
                }

                // Each positive grid span value is collected once.
                short gridSpan = cell.getCellFormat().getGridSpan();
                if (!intEdges[0].contains((int) gridSpan) && gridSpan > 0)
                    intEdges[0].add(Integer.valueOf(gridSpan));
            }

            // The row's right end is added as a boundary even when the row ends with a wide cell.
            if (!floatEdges[0].contains(cumulativeWidth))
                floatEdges[0].add(Float.valueOf(cumulativeWidth));

            // A set trailing margin extends the row by one more boundary, computed like the
            // leading padding.
            if (row.getRowFormat().getCellMargins().isSet())
            {
                switch (row.getRowFormat().getCellMargins().getWidthType())
                {
                    case Percent:
                        cumulativeWidth = (float) MathUtil.roundValue(cumulativeWidth
                                + row.getRowFormat().getCellMargins().getWidthValue() / 100.0F * unitWidth * 20.0F);
                        break;
                    case Absolute:
                        cumulativeWidth = (float) MathUtil.roundValue(cumulativeWidth + row.getRowFormat().getCellMargins().getWidthValue());
                        break;
                    default:
                        break;
                }

                if (!floatEdges[0].contains(cumulativeWidth))
                    floatEdges[0].add(Float.valueOf(cumulativeWidth));
            }

            if (isUniform[0])
                isUniform[0] = totalWidth == currentCellCount;
        }
        // Boundaries are sorted and thinned of near duplicates; the distinct spans are sorted and
        // thinned the same way.
        floatEdges[0].sort();
        normalizeEdges(floatEdges[0], totalWidth);
        intEdges[0].sort();
        removeCloseIntEdges(intEdges[0], totalWidth);
        return floatEdges[0];
    }

    private void prepareRow(TableRow row)
    {
    }

    private int maxCellSpan()
    {
        int maxSpan = 0;
        for (TableRow row : (Iterable<TableRow>) getRows())
        {
            int rowSpan = 0;
            for (TableCell cell : (Iterable<TableCell>) row.getCells())
            {
                rowSpan += cell.getRowSpan();
            }
            maxSpan = Math.max(maxSpan, rowSpan);
        }
        return maxSpan;
    }

    /**
     * Walks from the end and drops any edge within 10 of the one before it, so the earlier edge
     * survives. Example: 0, 1440, 1445, 2880 becomes 0, 1440, 2880. The list is expected to be
     * sorted.
     */
    private void removeCloseEdges(List<Float> edges)
    {
        for (int i = edges.size() - 1; i > 0; i--)
        {
            if (Math.abs(edges.get_Item(i).floatValue() - edges.get_Item(i - 1).floatValue()) < 10.0F)
            {
                edges.removeAt(i);
            }
        }
    }

    private void removeCloseArrayEdges(ArrayList edges)
    {
        for (int i = edges.size() - 1; i > 0; i--)
        {
            if (Math.abs(((Float) edges.get(i)).floatValue() - ((Float) edges.get(i - 1)).floatValue()) <= 20.0F)
            {
                edges.remove(i);
            }
        }
    }

    /**
     * Integer spans closer than 10 are removed only when their count differs from the expected
     * value passed in.
     */
    private void removeCloseIntEdges(List<Integer> edges, int rowCount)
    {
        if (Math.abs(rowCount - edges.size()) >= 1)
        {
            for (int i = edges.size() - 1; i > 0; i--)
            {
                if (Math.abs(edges.get_Item(i).intValue() - edges.get_Item(i - 1).intValue()) < 10.0F)
                {
                    edges.removeAt(i);
                }
            }
        }
    }

    /**
     * Inserts value in ascending position unless an equal Float is already present. Example:
     * inserting 1500 into 0, 1440, 2880 gives 0, 1440, 1500, 2880, and a value larger than all
     * goes at the end.
     */
    private void insertEdge(List<Float> edges, float value)
    {
        if (edges.indexOf(Float.valueOf(value)) < 0)
        {
            if (edges.size() > 0)
            {
                for (int i = 0, count = edges.size(); i < count; i++)
                {
                    if (edges.get_Item(i).floatValue() > value)
                    {
                        edges.insertItem(i, value);
                        return;
                    }
                }
            }
            edges.add(Float.valueOf(value));
        }
    }

    /**
     * Returns the first index whose edge lies within 10 of target, inclusive, or -1. Since the
     * first hit wins, a target close to two edges maps to the lower one.
     */
    private int findEdgeIndex(float target, List<Float> edges)
    {
        for (int i = 0; i < edges.size(); i++)
        {
            if (Math.abs(target - edges.get_Item(i).floatValue()) <= 10.0F)
            {
                return i;
            }
        }
        return -1;
    }

    /**
     * Integer version of the same search with the same tolerance of 10.
     */
    private int findNearIndex(int target, List<Integer> edges)
    {
        for (int i = 0; i < edges.size(); i++)
        {
            if (Math.abs(target - edges.get_Item(i).intValue()) <= 10.0F)
            {
                return i;
            }
        }
        return -1;
    }

    /**
     * Same search as findEdgeIndex, used by applyGridSpansFromEdges.
     */
    private int findClosestIndex(float target, List<Float> edges)
    {
        for (int i = 0; i < edges.size(); i++)
        {
            if (Math.abs(target - edges.get_Item(i).floatValue()) <= 10.0F)
            {
                return i;
            }
        }
        return -1;
    }

    /**
     * Pruning runs only when the edge count differs from columns plus one; three columns expect
     * four edges.
     */
    private void normalizeEdges(List<Float> edges, int rowCount)
    {
        if (Math.abs(rowCount + 1 - edges.size()) >= 1)
        {
            removeCloseEdges(edges);
        }
    }

    private void validateList(List list)
    {
        if (list != null && list.size() <= 0)
        {
        }
    }

    private void validateWidths(float[] widths)
    {
        if (widths == null)
        {
            throw new NullPointerException(StringResources.decode(""));
        }
        float[] copy = new float[widths.length];
        for (int i = 0; i < widths.length; i++)
        {
            if (widths[i] < 0)
            {
                String errMsg = StringUtil.format(MessageResources.decode(""), i);
                throw new IllegalArgumentException(errMsg + StringResources.decode(""));
            }
        }
    }

    private void clearPaddings()
    {
        getTableFormat().getPaddings().reset();
    }

    private boolean hasSingleSpanCellAt(Dictionary<Integer, Boolean> cache, int column)
    {
        if (cache.containsKey(column))
        {
            return cache.get_Item(column).booleanValue();
        }
        boolean found = false;
        for (TableRow row : (Iterable<TableRow>) getRows())
        {
            TableCell cell = row.getCellAtGridColumn(column);
            if (cell instanceof TableCell && cell.getRowSpan() <= 1)
            {
                found = true;
                break;
            }
        }
        cache.addItem(Integer.valueOf(column), Boolean.valueOf(found));
        return cache.get_Item(column).booleanValue();
    }

    /**
     * Turns a width list into running boundaries from 0, so widths 1000 and 2000 give edges 0,
     * 1000, 3000; entries must be Integer. An empty list falls back to computed edges with
     * allowEmpty on.
     */
    private List<Float> buildEdgesFromWidths(ArrayList widths)
    {
        List edges = new List<Float>();
        if (widths.size() > 0)
        {
            edges.add(Float.valueOf(0.0F));
            int i = 0;
            while (i < widths.size())
            {
                float last = (Float) edges.get_Item(edges.size() - 1);
                float width = ((Integer) widths.get(i)).intValue();
                i++;
                edges.add(Float.valueOf(last + width));
            }
        }
        else
        {
            edges = computeEdgesDefault(true);
        }
        return edges;
    }

    /**
     * Sums the row's cell widths in twips as getCellWidth measures them, updating the merge flag
     * handed to it for each cell.
     */
    private float sumRowWidths(TableRow row, float unitWidth)
    {
        boolean isRow = row instanceof TableRow;
        float sum = 0f;
        if (isRow)
        {
            boolean horizonMerge = false;
            for (TableCell cell : (Iterable<TableCell>) row.getCells())
            {
                if (cell.getCellFormat().getHorizontalMerge() != CellMerge.Start
                        && (cell.getCellFormat().getHorizontalMerge() != CellMerge.Continue || horizonMerge))
                    horizonMerge = false;
                else
                    horizonMerge = true;
                sum += getCellWidth(cell, unitWidth, horizonMerge);
            }
        }
        return sum;
    }

    /**
     * Copies a conditional style's borders onto one cell by row position: left and right always,
     * top only on the first row, bottom only on the last. When the style's inner horizontal border
     * has attribute 2, it becomes the bottom of every row but the last and the top of every row
     * but the first. A style with no borders changes nothing.
     */
    private void applyCellBordersByRow(Borders cellBorders, Borders styleBorders, Borders tableBorders, int rowIndex,
                                       int rowCount)
    {
        if (!styleBorders.getNoBorder())
        {
            cellBorders.getLeft().copyFrom(styleBorders.getLeft());
            cellBorders.getRight().copyFrom(styleBorders.getRight());
            if (rowIndex == 0)
            {
                cellBorders.getTop().copyFrom(styleBorders.getTop());
            }
            int lastIndex = rowCount - 1;
            if (rowIndex == lastIndex)
            {
                cellBorders.getBottom().copyFrom(styleBorders.getBottom());
            }
            if (styleBorders.getHorizontal().hasAttribute(2))
            {
                if (rowIndex < lastIndex)
                {
                    cellBorders.getBottom().copyFrom(styleBorders.getHorizontal());
                    // A Cleared inner border in the style, with a table horizontal border that is
                    // not None, is replaced by the table's vertical border.
                    if (styleBorders.getHorizontal().getBorderType() == BorderStyle.Cleared
                            && tableBorders.getHorizontal().getBorderType() != BorderStyle.None)
                    {
                        cellBorders.getBottom().copyFrom(tableBorders.getVertical());
                    }
                }
                if (rowIndex > 0 && rowIndex < rowCount)
                {
                    cellBorders.getTop().copyFrom(styleBorders.getHorizontal());
                    if (styleBorders.getHorizontal().getBorderType() == BorderStyle.Cleared
                            && tableBorders.getHorizontal().getBorderType() != BorderStyle.None)
                    {
                        cellBorders.getTop().copyFrom(tableBorders.getVertical());
                    }
                }
            }
        }
    }

    /**
     * Column counterpart of applyCellBordersByRow: top and bottom always, left only on the first
     * cell, right only on the last, with the style's inner vertical border placed between cells.
     */
    private void applyCellBordersByColumn(Borders cellBorders, Borders styleBorders, Borders tableBorders,
                                          int cellIndex, int cellCount, boolean firstRowStyled)
    {
        if (!styleBorders.getNoBorder())
        {
            cellBorders.getTop().copyFrom(styleBorders.getTop());
            cellBorders.getBottom().copyFrom(styleBorders.getBottom());
            if (cellIndex == 0)
            {
                cellBorders.getLeft().copyFrom(styleBorders.getLeft());
            }
            int lastIndex = cellCount - 1;
            if (cellIndex == lastIndex)
            {
                cellBorders.getRight().copyFrom(styleBorders.getRight());
            }
            if (styleBorders.getVertical().hasAttribute(2))
            {
                if (cellIndex < lastIndex)
                {
                    cellBorders.getRight().copyFrom(styleBorders.getVertical());
                    // The table's vertical border takes over when the style's inner border is
                    // None, or is Cleared, differs from the table's and the row is not first-row
                    // styled, provided the table has a vertical border.
                    if ((styleBorders.getVertical().getBorderType() == BorderStyle.None || styleBorders.getVertical()
                            .getBorderType() == BorderStyle.Cleared
                            && styleBorders.getVertical().getBorderType() != tableBorders.getVertical().getBorderType()
                            && !firstRowStyled)
                            && tableBorders.getVertical().getBorderType() != BorderStyle.None)
                    {
                        cellBorders.getRight().copyFrom(tableBorders.getVertical());
                    }
                }
                if (cellIndex > 0 && cellIndex < cellCount)
                {
                    cellBorders.getLeft().copyFrom(styleBorders.getVertical());
                    if ((styleBorders.getVertical().getBorderType() == BorderStyle.None || styleBorders.getVertical()
                            .getBorderType() == BorderStyle.Cleared
                            && styleBorders.getVertical().getBorderType() != tableBorders.getVertical().getBorderType()
                            && !firstRowStyled)
                            && tableBorders.getVertical().getBorderType() != BorderStyle.None)
                    {
                        cellBorders.getLeft().copyFrom(tableBorders.getVertical());
                        return;
                    }
                }
                else if (tableBorders.getVertical().getBorderType() != BorderStyle.None)
                {
                    // For the first cell, a table vertical border is copied to its right side when
                    // the cell is not also the last.
                    if (cellIndex < lastIndex)
                    {
                        cellBorders.getRight().copyFrom(tableBorders.getVertical());
                    }
                    if (cellIndex > 0 && cellIndex < cellCount)
                    {
                        cellBorders.getLeft().copyFrom(tableBorders.getVertical());
                    }
                }
            }
        }
    }

    /**
     * Collects boundary positions in twips from rows with no auto-width cell. Percent cells scale
     * against the table width, or the section width for percent tables; absolute cells use their
     * effective width, and single-span cells add a boundary. With ignoreWidthBefore false, a
     * leading absolute padding is added to the first cell. The result is sorted and thinned within
     * 10.
     */
    private List<Float> computeGridEdges(boolean ignoreWidthBefore)
    {
        List<Float> edges = new List<Float>();
        float width = getWidth();
        if (getWidthSpec().getWidthType() == WidthUnitType.Percent)
        {
            width = computeSectionWidth();
        }
        int maxSpan = 0;
        for (TableRow row : (Iterable<TableRow>) getRows())
        {
            if (!row.hasAutoCell())
            {
                WidthUnitType beforeType = row.getRowFormat().getCellPaddings().getWidthType();
                float offset = 0.0F;
                float widthBefore = beforeType == WidthUnitType.Absolute
                        ? row.getRowFormat().getCellPaddings().getWidthValue() : 0.0F;
                if (!edges.contains(0.0F))
                {
                    edges.add(Float.valueOf(0.0F));
                }
                float cellWidth = 0.0F;
                int span = 0;
                for (TableCell cell : (Iterable<TableCell>) row.getCells())
                {
                    span += cell.getRowSpan();
                    if (cell.getRowSpan() <= 1)
                    {
                        if (cell.getPreferredWidthType() == WidthUnitType.Percent)
                        {
                            // A 25 percent cell in a 400-point table measures 0.25 * 400 / 100 *
                            // 20... that is, 25 * 400 / 100 * 20 = 2000 twips.
                            cellWidth = (float) MathUtil.roundValue(cell.getScaling() * width / 100.0F * 20.0F);
                        }
                        else if (cell.getPreferredWidthType() == WidthUnitType.Absolute)
                        {
                            cellWidth = (float) MathUtil.roundValue(cell.getEffectiveWidth() * 20.0F);
                        }
                        // Only the first cell carries the row's leading padding, so the boundaries
                        // shift right by that amount.
                        if (cell.getCellIndex() == 0 && !ignoreWidthBefore)
                        {
                            cellWidth += widthBefore;
                        }
                        offset = (float) MathUtil.roundValue(offset + cellWidth);
                        if (!edges.contains(offset))
                        {
                            edges.add(Float.valueOf(offset));
                        }
                        continue;
                    }
                    if (cell.getPreferredWidthType() == WidthUnitType.Percent)
                    {
                        cellWidth = (float) MathUtil.roundValue(cell.getScaling() * width / 100.0F * 20.0F);
                    }
                    else if (cell.getPreferredWidthType() == WidthUnitType.Absolute)
                    {
                        cellWidth = (float) MathUtil.roundValue(cell.getEffectiveWidth() * 20.0F);
                    }
                    offset = (float) MathUtil.roundValue(offset + cellWidth);
                }
                maxSpan = Math.max(maxSpan, span + (row.getRowFormat().getTableIndex() + row.getRowFormat().getGridIndex()));
            }
        }
        edges.sort();
        removeCloseEdges(edges);
        return edges;
    }

    /**
     * Recomputes the grid spans of all cells from the column edges.
     *
     * @return The column edges.
     */
    public List<Float> refreshEdges()
    {
        // Marking the cache invalid makes the next getEdges rebuild it from current widths.
        edgesValid = false;

        List pdwBoundries = new List<Integer>();
        List dwBoundries = new List<Float>();

        boolean[] isSameArr = { true };
        boolean[] isSameTotalsArr = { true };
        boolean[] isDiffTotalsArr = { true };
        int[] nCellsArr = { 0 };
        List[] pdwBoundriesArr = { pdwBoundries };
        List[] dwBoundriesArr = { dwBoundries };
        int[] totalCellsArr = { 0 };

        // Column edges come from the per-column maximum widths; the one-element arrays act as
        // out-parameters.
        List result = computeColumnEdges(isSameArr, isSameTotalsArr, isDiffTotalsArr, nCellsArr, pdwBoundriesArr,
                dwBoundriesArr, totalCellsArr);

        boolean pdwSame = isSameArr[0];
        boolean pdwSameTotals = isSameTotalsArr[0];
        boolean pdwDiffTotals = isDiffTotalsArr[0];
        int pnCells = nCellsArr[0];
        pdwBoundries = pdwBoundriesArr[0];
        dwBoundries = dwBoundriesArr[0];
        int ptotalCells = totalCellsArr[0];

        // First strategy: each cell's current grid span is looked up among the distinct span
        // values, and its new span is the distance from the previous cell's position, at least 1.
        if (!pdwSameTotals && pdwBoundries.size() > 0 && pdwBoundries.size() == pnCells)
        {
            for (TableRow row : (Iterable<TableRow>) getRows())
            {
                int iGridSpan = 0;
                for (TableCell cell : (Iterable<TableCell>) row.getCells())
                {
                    int tIx = findNearIndex(cell.getCellFormat().getGridSpan(), pdwBoundries) + 1;
                    int gridSpan = tIx - iGridSpan;
                    if (gridSpan <= 1)
                    {
                        gridSpan = 1;
                    }
                    cell.setGridSpan((short) gridSpan);
                    iGridSpan = tIx;
                }
            }
        }
        else if (!pdwSameTotals
                || (!pdwSame || pdwSame && pdwDiffTotals) && getRows().getCount() > 0
                && result.size() != getRows().get(0).computeTotalWidth() + 1)
        {
            // Second strategy: each row is measured against the edge positions. A leading padding
            // maps to a starting edge index that is stored as the row's before-offset, and each
            // cell's right boundary maps to an edge.
            float unit = resolveTableWidth(this);
            for (TableRow row : (Iterable<TableRow>) getRows())
            {
                float offset;
                int edgeIndex;
                if (row.getRowFormat().getCellPaddings().isSet())
                {
                    float widthBefore;
                    switch (row.getRowFormat().getCellPaddings().getWidthType())
                    {
                        case Percent:
                            widthBefore = (float) MathUtil.roundValue(row.getRowFormat().getCellPaddings().getWidthValue() * unit
                                    / 100.0F * 20.0F);
                            break;
                        case Absolute:
                            widthBefore = row.getRowFormat().getCellPaddings().getWidthValue();
                            break;
                        default:
                            widthBefore = 0.0F;
                            break;
                    }
                    // A before-offset already above 1 is kept and used as the starting edge index.
                    if (row.getRowFormat().getTableIndex() <= 1)
                    {
                        offset = widthBefore;
                        edgeIndex = findEdgeIndex(offset, result);
                        RowFormat rowFormat = row.getRowFormat();
                        int count = edgeIndex;
                        if (count <= 1)
                        {
                            count = 1;
                        }
                        rowFormat.setTableIndex((short) count);
                    }
                    else
                    {
                        edgeIndex = row.getRowFormat().getTableIndex();
                        offset = widthBefore;
                    }
                }
                else
                {
                    offset = 0.0F;
                    edgeIndex = 0;
                }

                boolean isHorizontalMerge = false;
                for (TableCell cell : (Iterable<TableCell>) row.getCells())
                {
                    if (cell.getCellFormat().getHorizontalMerge() != CellMerge.Start
                            && (cell.getCellFormat().getHorizontalMerge() != CellMerge.Continue || isHorizontalMerge))
                        isHorizontalMerge = false;
                    else
                        isHorizontalMerge = true;

                    float x;
                    // A vertically continued cell is measured by the cell that starts its merge.
                    if (cell.getCellFormat().getVerticalMerge() == CellMerge.Continue)
                    {
                        x = getMergedCellWidth(row, cell, unit);
                    }
                    else
                    {
                        x = computeCellWidthInternal(cell, unit, isHorizontalMerge, row.getCells().getCount());
                    }

                    // A single-span cell's span is the difference between edge indexes, at least
                    // 1. Example: edges 0, 1440, 2880, 4320 and cells 1440 and 2880 wide give
                    // spans 1 and 2.
                    if (cell.getGridSpan() <= 1)
                    {
                        offset += x;
                        int nextIndex = findEdgeIndex(offset, result);
                        int count = nextIndex - edgeIndex;
                        if (count <= 1)
                        {
                            count = 1;
                        }
                        cell.setGridSpan((short) count);
                        edgeIndex = nextIndex;
                        continue;
                    }
                    // Cells that already span more than one column advance the edge index by
                    // getRowSpan without searching.
                    edgeIndex += cell.getRowSpan();
                    offset += x;
                }

                // A trailing margin maps to the row's after-offset the same way, at least 1.
                if (row.getRowFormat().getCellMargins().isSet())
                {
                    float widthAfter;
                    switch (row.getRowFormat().getCellMargins().getWidthType())
                    {
                        case Percent:
                            widthAfter = (float) MathUtil.roundValue(row.getRowFormat().getCellMargins().getWidthValue() * unit
                                    / 100.0F * 20.0F);
                            break;
                        case Absolute:
                            widthAfter = row.getRowFormat().getCellMargins().getWidthValue();
                            break;
                        default:
                            widthAfter = 0.0F;
                            break;
                    }
                    if (row.getRowFormat().getGridIndex() <= 1)
                    {
                        int nextIndex = findEdgeIndex(offset + widthAfter, result);
                        RowFormat rowFormat = row.getRowFormat();
                        int count = nextIndex - edgeIndex;
                        if (count <= 1)
                        {
                            count = 1;
                        }
                        rowFormat.setGridIndex((short) count);
                    }
                    else
                    {
                        row.getRowFormat().getGridIndex();
                    }
                }
            }
        }
        return result;
    }

    /**
     * When rows' span totals differ, grid spans are first recomputed from measured widths. Each
     * cell's format grid span is then set from the value computeColumnWidths stored under the
     * cell's running span total.
     */
    public void applyCellSpans()
    {
        if (hasVaryingCellCounts())
            recalculateGridSpans();

        Dictionary<Integer, Integer> widths = computeColumnWidths();
        if (widths.size() > 0)
        {
            for (TableRow row : (Iterable<TableRow>) getRows())
            {
                int currentSpan = 0;
                for (TableCell cell : (Iterable<TableCell>) row.getCells())
                {
                    currentSpan += cell.getRowSpan();
                    cell.getCellFormat().setGridSpan((short)widths.get_Item(currentSpan).intValue());
                }
            }
        }
    }

    /**
     * Runs only when rows have different cell counts, and needs at least one row.
     */
    public void applyGridSpansFromEdges(boolean ignoreWidthBefore)
    {
        if (!hasMismatchedCellCounts())
            return;

        float unitWidth;
        if (getWidthSpec().getWidthType() == WidthUnitType.Percent)
            unitWidth = computeSectionWidth();
        else
            unitWidth = getWidth();

        // Edges come from rows without auto cells; spans are assigned only when the edge count
        // exceeds the widest row's span total by at most one.
        List<Float> edgeCuts = computeGridEdges(ignoreWidthBefore);
        int maxCellsPerRow = 0;
        for (TableRow row : (Iterable<TableRow>) getRows())
        {
            int currentIndex = 0;
            for (TableCell cell : (Iterable<TableCell>) row.getCells())
                currentIndex += cell.getRowSpan();

            maxCellsPerRow = Math.max(maxCellsPerRow, currentIndex);
        }

        if (edgeCuts.size() - maxCellsPerRow <= 1)
        {
            for (TableRow row : (Iterable<TableRow>) getRows())
            {
                if (row.hasAutoCell())
                    continue;

                float currentWidth = 0;
                int currentIndex = 0;
                for (TableCell cell : (Iterable<TableCell>) row.getCells())
                {
                    // Each single-span cell's running right boundary in twips is matched to an
                    // edge within 10, and its span is the index difference, at least 1. A miss
                    // (-1) gives span 1, and the index then advances by one.
                    if (cell.getRowSpan() <= 1)
                    {
                        currentWidth += (float)MathUtil.roundValue((cell.getPreferredWidthType() == WidthUnitType.Percent
                                ? cell.getScaling() * unitWidth / 100.0F
                                : cell.getEffectiveWidth()) * 20.0F);
                        int edgeIndex = findClosestIndex(currentWidth, edgeCuts);
                        int gridSpan = edgeIndex - currentIndex;
                        cell.setGridSpan((short)((gridSpan > 1) ? gridSpan : 1));
                        if (gridSpan > 1)
                            currentIndex = edgeIndex;
                        else
                            currentIndex++;
                        continue;
                    }
                    // Wider cells advance the index by their span and still add their width to the
                    // running boundary.
                    currentIndex += cell.getRowSpan();
                    currentWidth += (float)MathUtil.roundValue((cell.getPreferredWidthType() == WidthUnitType.Percent
                            ? cell.getScaling() * unitWidth / 100.0F
                            : cell.getEffectiveWidth()) * 20.0F);
                }
            }
        }
    }

    /**
     * Same two strategies as refreshEdges, but driven by traverseCellWidths, whose flags reflect
     * differing cell counts, span totals and width types. Unlike refreshEdges, it leaves
     * edgesValid alone and returns nothing.
     */
    public void recalculateGridSpans()
    {
        List pdwBoundries = new List<Integer>();
        List dwBoundries = new List<Float>();

        boolean[] isSameArr = { true };
        boolean[] isSameTotalsArr = { true };
        boolean[] isDiffTotalsArr = { true };
        int[] nCellsArr = { 0 };
        List[] pdwBoundriesArr = { pdwBoundries };
        List[] dwBoundriesArr = { dwBoundries };

        List result = traverseCellWidths(isSameArr, isSameTotalsArr, isDiffTotalsArr, nCellsArr, pdwBoundriesArr,
                dwBoundriesArr);

        boolean pdwSame = isSameArr[0];
        boolean pdwSameTotals = isSameTotalsArr[0];
        boolean pdwDiffTotals = isDiffTotalsArr[0];
        int pnCells = nCellsArr[0];
        pdwBoundries = pdwBoundriesArr[0];
        dwBoundries = dwBoundriesArr[0];

        if (!pdwSameTotals && pdwBoundries.size() > 0 && pdwBoundries.size() == pnCells)
        {
            for (TableRow row : (Iterable<TableRow>) getRows())
            {
                int iGridSpan = 0;
                for (TableCell cell : (Iterable<TableCell>) row.getCells())
                {
                    int tIx = findNearIndex(cell.getCellFormat().getGridSpan(), pdwBoundries) + 1;
                    int gridSpan = tIx - iGridSpan;
                    if (gridSpan <= 1)
                    {
                        gridSpan = 1;
                    }
                    cell.setGridSpan((short) gridSpan);
                    iGridSpan = tIx;
                }
            }
        }
        else if (!pdwSameTotals
                || (!pdwSame || pdwSame && pdwDiffTotals) && getRows().getCount() > 0
                && result.size() != getRows().get(0).computeTotalWidth() + 1)
        {
            float unit = resolveTableWidth(this);
            for (TableRow row : (Iterable<TableRow>) getRows())
            {
                float offset;
                int edgeIndex;
                if (row.getRowFormat().getCellPaddings().isSet())
                {
                    float widthBefore;
                    switch (row.getRowFormat().getCellPaddings().getWidthType())
                    {
                        case Percent:
                            widthBefore = (float) MathUtil.roundValue(row.getRowFormat().getCellPaddings().getWidthValue() * unit
                                    / 100.0F * 20.0F);
                            break;
                        case Absolute:
                            widthBefore = row.getRowFormat().getCellPaddings().getWidthValue();
                            break;
                        default:
                            widthBefore = 0.0F;
                            break;
                    }
                    if (row.getRowFormat().getTableIndex() <= 1)
                    {
                        offset = widthBefore;
                        edgeIndex = findEdgeIndex(offset, result);
                        RowFormat rowFormat = row.getRowFormat();
                        int count = edgeIndex;
                        if (count <= 1)
                        {
                            count = 1;
                        }
                        rowFormat.setTableIndex((short) count);
                    }
                    else
                    {
                        edgeIndex = row.getRowFormat().getTableIndex();
                        offset = widthBefore;
                    }
                }
                else
                {
                    offset = 0.0F;
                    edgeIndex = 0;
                }

                boolean isHorizontalMerge = false;
                for (TableCell cell : (Iterable<TableCell>) row.getCells())
                {
                    if (cell.getCellFormat().getHorizontalMerge() != CellMerge.Start
                            && (cell.getCellFormat().getHorizontalMerge() != CellMerge.Continue || isHorizontalMerge))
                        isHorizontalMerge = false;
                    else
                        isHorizontalMerge = true;

                    // A zero-width cell that continues a vertical merge searches the rows above
                    // for the cell that starts the merge.
                    float x = getCellWidth(cell, unit, isHorizontalMerge);
                    if (x <= 0.0F && cell.getCellFormat().getVerticalMerge() == CellMerge.Continue)
                    {
                        // Look up the cell that starts the vertical merge
                        TableCell startCell = null;
                        TableRow previousRow = (TableRow) row.getPreviousSibling();
                        while (previousRow != null)
                        {
                            TableCell candidate = previousRow.getCellAtGridColumn(edgeIndex);
                            if (!(candidate instanceof TableCell))
                            {
                                break;
                            }
                            if (edgeIndex > 0)
                            {
                                candidate = (TableCell) candidate.getNextSibling();
                            }
                            if (!(candidate instanceof TableCell))
                            {
                                continue;
                            }
                            if (candidate.getCellFormat().getVerticalMerge() == CellMerge.Start)
                            {
                                startCell = candidate;
                                break;
                            }
                            if (candidate.getCellFormat().getVerticalMerge() != CellMerge.Continue)
                            {
                                break;
                            }
                            previousRow = (TableRow) previousRow.getPreviousSibling();
                            startCell = candidate;
                        }
                        if (startCell instanceof TableCell)
                        {
                            x = getCellWidth(cell, unit, isHorizontalMerge);
                        }
                    }

                    if (cell.getGridSpan() <= 1)
                    {
                        offset += x;
                        int nextIndex = findEdgeIndex(offset, result);
                        int count = nextIndex - edgeIndex;
                        cell.setGridSpan((short) (count > 1 ? count : 1));
                        edgeIndex = nextIndex;
                        continue;
                    }
                    edgeIndex += cell.getRowSpan();
                    offset += x;
                }

                if (row.getRowFormat().getCellMargins().isSet())
                {
                    float widthAfter;
                    switch (row.getRowFormat().getCellMargins().getWidthType())
                    {
                        case Percent:
                            widthAfter = (float) MathUtil.roundValue(row.getRowFormat().getCellMargins().getWidthValue() * unit
                                    / 100.0F * 20.0F);
                            break;
                        case Absolute:
                            widthAfter = row.getRowFormat().getCellMargins().getWidthValue();
                            break;
                        default:
                            widthAfter = 0.0F;
                            break;
                    }
                    if (row.getRowFormat().getGridIndex() <= 1)
                    {
                        int nextIndex = findEdgeIndex(offset + widthAfter, result);
                        RowFormat rowFormat = row.getRowFormat();
                        int count = nextIndex - edgeIndex;
                        if (count <= 1)
                        {
                            count = 1;
                        }
                        rowFormat.setGridIndex((short) count);
                    }
                    else
                    {
                        row.getRowFormat().getGridIndex();
                    }
                }
            }
        }
    }

    /**
     * True when some row's cell count differs from the first row's; needs a first row.
     */
    private boolean hasMismatchedCellCounts()
    {
        int referenceCount = getRows().get(0).getCells().getCount();
        for (TableRow row : (Iterable<TableRow>) getRows())
        {
            if (referenceCount != row.getCells().getCount())
                return true;
        }
        return false;
    }

    /**
     * Compares each row's computeTotalWidth with the first row's; an empty table counts as not
     * varying.
     */
    private boolean hasVaryingCellCounts()
    {
        if (getRows().getCount() <= 0)
            return false;

        int referenceWidth = getRows().get(0).computeTotalWidth();
        for (int i = 1, e = getRows().getCount(); i < e; i++)
        {
            if (getRows().get(i).computeTotalWidth() != referenceWidth)
                return true;
        }
        return false;
    }

    /**
     * Maps each cumulative span position to the largest running width in twips any row reaches
     * there. Percent cells scale the table width, zero-width cells count as 20 twips and others
     * use their width. Example: two 72-point cells record 1 → 1440 and 2 → 2880; another row's
     * single 150-point cell spanning 2 raises key 2 to 3000.
     */
    private Dictionary<Integer, Integer> computeColumnWidths()
    {
        float unitWidth = resolveTableWidth(this);
        Dictionary<Integer, Integer> spanWidths = new Dictionary<Integer, Integer>();
        for (TableRow row : (Iterable<TableRow>) getRows())
        {
            int currentIndex = 0;
            int residualWidth = 0;
            for (TableCell cell : (Iterable<TableCell>) row.getCells())
            {
                currentIndex += cell.getRowSpan();
                float scaledWidth;
                if (cell.getPreferredWidthType() == WidthUnitType.Percent)
                {
                    scaledWidth = cell.getScaling() * unitWidth / 100.0F;
                    residualWidth += (int)(scaledWidth * 20.0F);
                }
                else if (cell.getWidth() == 0.0F)
                    residualWidth += 20;
                else
                {
                    scaledWidth = cell.getWidth();
                    residualWidth += (int)(scaledWidth * 20.0F);
                }
                if (spanWidths.containsKey(currentIndex))
                    spanWidths.set_Item(currentIndex, Math.max(spanWidths.get_Item(Integer.valueOf(currentIndex)).intValue(), residualWidth));
                else
                    spanWidths.addItem(Integer.valueOf(currentIndex), Integer.valueOf(residualWidth));
            }
        }
        // Any non-positive entry triggers redistribution against the table width in twips.
        if (hasNonPositive(spanWidths))
        {
            distributeWidths(spanWidths, (int)MathUtil.roundValue(unitWidth * 20.0F));
        }
        return spanWidths;
    }

    private boolean hasNonPositive(Dictionary<Integer, Integer> spanWidths)
    {
        Iterator iterator = spanWidths.getValues().iterator();
        while (iterator.hasNext())
        {
            if (((Integer) iterator.next()).intValue() <= 0)
                return true;
        }
        return false;
    }

    /**
     * Fills non-positive cumulative widths, keyed by span positions. When every entry is missing,
     * keys 1 to n get evenly spaced running totals: 9000 over three keys gives 3000, 6000, 9000.
     */
    private void distributeWidths(Dictionary<Integer, Integer> spanWidths, int totalWidth)
    {
        if (spanWidths == null)
        {
            return;
        }
        SortedDictionary zeroWidths = new SortedDictionary<Integer, Integer>();
        Iterator iterator = spanWidths.iterator();
        while (iterator.hasNext())
        {
            KeyValuePair kvp = (KeyValuePair) iterator.next();
            if (((Integer) kvp.getValue()).intValue() <= 0)
                zeroWidths.addItem(kvp.getKey(), kvp.getValue());
        }
        if (zeroWidths.size() > 0)
        {
            int key = 1;
            // Even spreading needs a positive total; otherwise the missing runs are filled from
            // their neighbours below.
            if (zeroWidths.size() == spanWidths.size() && totalWidth > 0)
            {
                // All widths are missing: spread the total width evenly
                int spacing = totalWidth / spanWidths.size();
                int term = spacing;
                while (key <= spanWidths.size())
                {
                    spanWidths.set_Item(key, term);
                    key++;
                    term += spacing;
                }
            }
            else
            {
                // Group consecutive missing keys and interpolate them from their neighbours
                List segments = new List<List<Integer>>();
                List segment = new List<Integer>();
                Iterator zeroIterator = zeroWidths.iterator();
                while (zeroIterator.hasNext())
                {
                    KeyValuePair kvp = (KeyValuePair) zeroIterator.next();
                    if (segment.size() == 0)
                    {
                        segment.add(kvp.getKey());
                        continue;
                    }
                    int prev = (Integer) segment.get_Item(segment.size() - 1);
                    if (((Integer) kvp.getKey()).intValue() - prev == 1)
                    {
                        segment.add(kvp.getKey());
                        continue;
                    }
                    segments.add(segment);
                    segment = new List<Integer>();
                    segment.add(kvp.getKey());
                }
                if (segment.size() > 0)
                    segments.add(segment);
                if (segments.size() > 0)
                {
                    Iterator segmentIterator = segments.iterator();
                    while (segmentIterator.hasNext())
                    {
                        List thisList = (List) segmentIterator.next();
                        int index = 0;
                        // A run of several missing keys is interpolated between the keys just
                        // before and after it, when both exist. Before 2000, after 5000 and a run
                        // of two give step 1500 and values 3500 and 5000.
                        if (thisList.size() > 1)
                        {
                            int start = (Integer) thisList.get_Item(0);
                            int end = (Integer) thisList.get_Item(thisList.size() - 1);
                            int before = start - 1;
                            if (before >= 1)
                            {
                                int after = end + 1;
                                if (after <= spanWidths.size())
                                {
                                    int term = spanWidths.get_Item(before).intValue();
                                    int step = (spanWidths.get_Item(after).intValue() - term) / thisList.size();
                                    while (true)
                                    {
                                        term += step;
                                        if (index >= thisList.size())
                                        {
                                            break;
                                        }
                                        ((Dictionary) spanWidths).set_Item(thisList.get_Item(index), term);
                                        index++;
                                    }
                                }
                            }
                            continue;
                        }
                        // A single missing key copies its predecessor's value; key 1 has no
                        // predecessor and stays as it is.
                        int before = ((Integer) thisList.get_Item(0)).intValue() - 1;
                        if (before >= 1)
                        {
                            int currentWidth = spanWidths.get_Item(before).intValue();
                            ((Dictionary) spanWidths).set_Item(thisList.get_Item(0), currentWidth);
                        }
                    }
                }
            }
        }
    }

    /**
     * Measures each row's cells with computeCellWidthInternal, then for each column position takes
     * the largest width among unmerged cells across rows and adds those into boundaries starting
     * at 0. Example: rows 1000, 2000 and 1500, 500 give edges 0, 1500, 3500. The out-parameters
     * report the first row's cell count and computeTotalWidth.
     */
    private List computeColumnEdges(boolean[] consistentEdges, boolean[] unspecifiedWidth, boolean[] fixedWidthFlag,
                                    int[] alignmentSpan, List<Integer>[] gridSpanEdges, List<Float>[] boundaryList,
                                    int[] totalCellCount)
    {
        boundaryList[0] = new List<Float>();
        gridSpanEdges[0] = new List<Integer>();
        consistentEdges[0] = true;
        unspecifiedWidth[0] = true;
        fixedWidthFlag[0] = true;
        float widthLimit = resolveTableWidth(this);
        prepareRow(getRows().get(0));
        alignmentSpan[0] = getRows().get(0).getCells().getCount();
        totalCellCount[0] = getRows().get(0).computeTotalWidth();
        Dictionary checkpointWidths = new Dictionary<Integer, ArrayList>();
        int maxSegments = 0;
        int number = 0;
        for (TableRow row : (Iterable<TableRow>) getRows())
        {
            ArrayList rowWidths = new ArrayList();
            boolean lineBreak1 = false;
            for (TableCell cell : (Iterable<TableCell>) row.getCells())
            {
                if (cell.getCellFormat().getHorizontalMerge() != CellMerge.Start
                        && (cell.getCellFormat().getHorizontalMerge() != CellMerge.Continue || lineBreak1))
                {
                    if (cell.getCellFormat().getHorizontalMerge() == CellMerge.None)
                        lineBreak1 = false;
                }
                else
                {
                    lineBreak1 = true;
                }
                rowWidths.addItem(computeCellWidthInternal(cell, widthLimit, lineBreak1, row.getCells().getCount()));
            }
            checkpointWidths.addItem(Integer.valueOf(number), rowWidths);
            number++;
            // The number of column positions walked is the longest row's cell count.
            maxSegments = MathUtil.max(maxSegments, rowWidths.size());
        }

        if (maxSegments > 0)
        {
            boundaryList[0].addItem(0.0F);
        }

        int index = 0;
        float widthAggregate = 0.0F;
        while (index < maxSegments)
        {
            float order = 0.0F;
            boolean onlyMerged = true;
            float mergedWidth = 0.0F;
            for (int rowIndex = 0; rowIndex < checkpointWidths.size(); rowIndex++)
            {
                ArrayList rowWidths = (ArrayList) checkpointWidths.get_Item(rowIndex);
                // Widths of horizontally merged cells are held aside and used only when a column
                // has no unmerged width.
                if (index < rowWidths.size() && order < (Float) rowWidths.get_Item(index))
                {
                    if (rowIndex <= getRows().getCount() - 1 && index <= getRows().get(rowIndex).getCells().getCount() - 1
                            && getRows().get(rowIndex).getCells().get(index).getCellFormat().getHorizontalMerge()
                            != CellMerge.None)
                    {
                        mergedWidth = (Float) rowWidths.get_Item(index);
                    }
                    else
                    {
                        order = (Float) rowWidths.get_Item(index);
                        onlyMerged = false;
                    }
                }
            }
            // A column with only merged widths takes the last merged width seen.
            if (order == 0.0F && onlyMerged && mergedWidth != 0.0F)
            {
                order = mergedWidth;
            }
            widthAggregate += order;
            List<Float> list = boundaryList[0];
            index++;
            list.addItem(widthAggregate);
        }
        return boundaryList[0];
    }

    /**
     * Width in twips used for edge building. A Continue cell inside a horizontal merge gives 0
     * unless its width type is Absolute. Percent cells take the larger of their scaled width and
     * stored twips; others use stored twips. A non-positive result falls back to an even share:
     * 400 points over 4 cells is 2000 twips, or 100 when the share is not positive.
     */
    public float computeCellWidthInternal(TableCell cell, float unitWidth, boolean isHorizontalMerge,
                                          int cellCount)
    {
        if (cell != null && (cell.getCellFormat().getHorizontalMerge() != CellMerge.Continue || !isHorizontalMerge
                || cell.getCellFormat().getPreferredWidthType() == WidthUnitType.Absolute))
        {
            cell.getWidth();
            float percentageWidth = unitWidth / cellCount;
            float fallbackWidth = percentageWidth <= 0.0F ? 100.0F : (float) MathUtil.roundValue(percentageWidth * 20.0F);
            float width;
            if (cell.getPreferredWidthType() == WidthUnitType.Percent)
            {
                width = Math.max((float) MathUtil.roundValue(cell.getScaling() / 100.0F * unitWidth * 20.0F),
                        cell.getCellFormat().getWidthTwips());
            }
            else
            {
                width = cell.getCellFormat().getWidthTwips();
            }
            return !(width <= 0.0F) ? width : fallbackWidth;
        }
        return 0f;
    }

    public float getCellWidth(TableCell cell, float unitWidth, boolean isHorizontalMerge)
    {
        return computeCellWidth(cell, unitWidth, isHorizontalMerge, false);
    }

    /**
     * Width in twips used for boundaries. With preferTwips, a percent cell's stored twips win when
     * above 10. Otherwise a percent cell uses its scaled width, raised to its stored twips unless
     * every cell in the table is percent-typed and the scaled width is non-zero. Non-percent cells
     * use stored twips, and Continue cells within a merge give 0 unless Absolute.
     */
    public float computeCellWidth(TableCell cell, float unitWidth, boolean isHorizontalMerge, boolean preferTwips)
    {
        if (cell != null && (cell.getCellFormat().getHorizontalMerge() != CellMerge.Continue
                || !isHorizontalMerge || cell.getCellFormat().getPreferredWidthType() == WidthUnitType.Absolute))
        {
            // isAllPercentageWidth walks every row and cell, and it runs again on every call.
            boolean allPercentage = isAllPercentageWidth();
            cell.getWidth();
            float width;
            if (cell.getPreferredWidthType() == WidthUnitType.Percent)
            {
                if (preferTwips)
                {
                    if (cell.getCellFormat().getWidthTwips() > 10.0F)
                    {
                        return cell.getCellFormat().getWidthTwips();
                    }
                    return (float) MathUtil.roundValue(cell.getScaling() / 100.0F * unitWidth * 20.0F);
                }
                width = (float) MathUtil.roundValue(cell.getScaling() / 100.0F * unitWidth * 20.0F);
                if (!allPercentage || width == 0.0F)
                {
                    return Math.max(width, cell.getCellFormat().getWidthTwips());
                }
            }
            else
            {
                width = cell.getCellFormat().getWidthTwips();
            }
            return width;
        }
        return 0f;
    }

    /**
     * Returns, in twips, the width of the cell at the same index in the row where this vertical
     * merge starts, walking upward. The walk stops at a row too short for the index, or at a cell
     * outside any merge, and returns the last width found. Null inputs or an empty table give 0.
     */
    public float getVerticalMergeHeight(TableRow row, TableCell cell, float unitWidth)
    {
        if (row == null || cell == null || getRows().getCount() <= 0)
        {
            return 0f;
        }

        int rowIndex = row.getRowIndex();
        int cellIndex = cell.getCellIndex();

        float heightSum = getCellWidth(cell, unitWidth, false);
        if (rowIndex >= getRows().getCount())
        {
            return heightSum;
        }

        for (int i = rowIndex - 1; i > -1; i--)
        {
            TableRow tmpRow = getRows().get(i);
            if (cellIndex >= tmpRow.getCells().getCount())
            {
                return heightSum;
            }

            TableCell tmpCell = tmpRow.getCells().get(cellIndex);
            if (tmpCell.getCellFormat().getVerticalMerge() == CellMerge.None)
            {
                return heightSum;
            }

            if (tmpCell.getCellFormat().getVerticalMerge() == CellMerge.Start)
            {
                return getCellWidth(tmpCell, unitWidth, false);
            }
            heightSum = getCellWidth(tmpCell, unitWidth, false);
        }
        return heightSum;
    }

    /**
     * Like getVerticalMergeHeight, but finds the cells above by grid column and measures them with
     * computeCellWidthInternal, using this row's cell count for the fallback share. Rows with no
     * cell at that column are passed over.
     */
    public float getMergedCellWidth(TableRow row, TableCell cell, float unitWidth)
    {
        if (row == null || cell == null || getRows().getCount() <= 0)
        {
            return 0f;
        }
        int index = row.getRowIndex();
        int cellIndex = row.indexOfCell(cell);
        float width = computeCellWidthInternal(cell, unitWidth, false, row.getCells().getCount());
        if (index >= getRows().getCount())
        {
            return width;
        }

        for (int i = index - 1; i > -1; i = i - 1)
        {
            TableCell tmpCell = getRows().get(i).getCellAtGridColumn(cellIndex);
            if (tmpCell instanceof TableCell)
            {
                if (tmpCell.getCellFormat().getVerticalMerge() == CellMerge.None)
                {
                    return width;
                }
                else if (tmpCell.getCellFormat().getVerticalMerge() == CellMerge.Start)
                {
                    return computeCellWidthInternal(tmpCell, unitWidth, false, row.getCells().getCount());
                }
                else
                {
                    width = computeCellWidthInternal(tmpCell, unitWidth, false, row.getCells().getCount());
                }
            }
        }
        return width;
    }

    /**
     * Points available to a percent-width table. A nested table in a percent cell uses that share
     * of the page client width, minus the horizontal padding (the table's when the cell uses the
     * table's paddings); in other cells it uses the cell width. A top-level table takes its
     * percent of the client width: 50 percent of 468 is 234. Without a section the result is 0.
     */
    public float computeSectionWidth()
    {
        Section owner = findSection();
        float width = 0f;
        if (owner instanceof Section)
        {
            if (isNestedInCell())
            {
                TableCell cell = TypeCaster.cast(getOwner(), TableCell.class);
                if (cell.getPreferredWidthType() == WidthUnitType.Percent)
                {
                    float leftPadding = cell.getCellFormat().getSamePaddingsAsTable()
                            ? cell.getOwnerRow().getOwnerTable().getTableFormat().getPaddings().getHorizontalPadding()
                            : cell.getCellFormat().getPaddings().getHorizontalPadding();
                    width = (cell.getScaling() / 100.0f) * owner.getPageSetup().getClientWidth() - leftPadding;
                }
                else
                {
                    width = cell.getWidth();
                }
            }
            else
            {
                width = (owner.getPageSetup().getClientWidth() * getWidthSpec().getWidthValue()) / 100.0f;
            }
        }
        return width;
    }

    /**
     * Returns the width list stored under attribute 5103 when it is non-empty. Otherwise it builds
     * a list from span positions, and if that is empty, computes widths from the page with
     * WidthCalculator.
     */
    private ArrayList getOrComputeWidths()
    {
        ArrayList columnWidths = (ArrayList)getTableFormat().getAttribute(5103);
        ArrayList widthList = new ArrayList();
        List listSpanIndex = new List<Short>();

        if (columnWidths.size() > 0)
        {
            return columnWidths;
        }

        for (TableRow row : (Iterable<TableRow>) getRows())
        {
        }

        if (listSpanIndex.size() > 0)
        {
            listSpanIndex.sort();
            for (int idx = 0; idx < listSpanIndex.size() - 1; idx++)
            {
                msArrayList.add(widthList, Integer.valueOf(((Short) listSpanIndex.get_Item(idx + 1)).shortValue()
                        - ((Short) listSpanIndex.get_Item(idx)).shortValue()));
            }
        }
        return (widthList.size() == 0) ? computeWidthsFromPage() : widthList;
    }

    /**
     * Needs an owning section for the client width, and clears the rebuild flag once the widths
     * are computed.
     */
    private ArrayList computeWidthsFromPage()
    {
        ArrayList result = new WidthCalculator().calculate(this, findSection().getPageSetup().getClientWidth());
        setRebuildFlag(false);
        return result;
    }

    /**
     * Checks whether all cells of table have the same specified width type.
     */
    public boolean allCellsWidthType(CellWidthType type)
    {
        // An empty table counts as matching, and the scan stops at the first row that does not
        // match.
        boolean result = true;
        for (TableRow row : (Iterable<TableRow>) getRows())
        {
            result = row.hasAllCellWidthType(type);
            if (!result)
            {
                break;
            }
        }
        return result;
    }

    /**
     * @return Whether all cells in the table are of the Auto type.
     */
    public boolean isAllAutoWidth()
    {
        return allCellsWidthType(CellWidthType.Auto);
    }

    /**
     * @return Whether all cells in the table are of the Point type.
     */
    public boolean isAllPointWidth()
    {
        return allCellsWidthType(CellWidthType.Point);
    }

    /**
     * @return Whether all cells in the table are of the Percentage type.
     */
    public boolean isAllPercentageWidth()
    {
        return allCellsWidthType(CellWidthType.Percentage);
    }

    /**
     * Sets the layout type on the table format and on every row format, so the table and its rows
     * agree.
     */
    private void applyLayoutTypeAll(LayoutType value)
    {
        getTableFormat().setLayoutType(value);

        for (TableRow row : (Iterable<TableRow>) getRows())
        {
            row.getRowFormat().setLayoutType(value);
        }
    }

    /**
     * Spreads a change on a table-level format to every row. For a RowFormat, key 1 copies the
     * shading, key 3 the texture style, and any other key copies the table format's attribute
     * value. Paddings and borders copy the table's whole paddings or borders to each row; other
     * format kinds are ignored.
     */
    public void applyInheritedFormat(FormatBase format, int attributeKey)
    {
        if (format instanceof RowFormat)
        {
            for (TableRow row : (Iterable<TableRow>) getRows())
            {
                if (attributeKey != 1)
                {
                    if (attributeKey != 3)
                    {
                        row.getRowFormat().setAttribute(attributeKey, getTableFormat().getAttribute(attributeKey));
                    }
                    else
                    {
                        row.getRowFormat().setTextureStyle(TypeCaster.cast(format, RowFormat.class).getTextureStyle());
                    }
                }
                else
                {
                    row.getRowFormat().setCellShading(TypeCaster.cast(format, RowFormat.class).getShading());
                }
            }
        }
        else if (!(format instanceof Border) && !(format instanceof Borders))
        {
            if (format instanceof Paddings)
            {
                for (TableRow row : (Iterable<TableRow>) getRows())
                {
                    getTableFormat().getPaddings().applyPropertiesTo(row.getRowFormat().getPaddings());
                }
            }
        }
        else
        {
            for (TableRow row : (Iterable<TableRow>) getRows())
            {
                getTableFormat().getBorders().applyPropertiesTo(row.getRowFormat().getBorders());
            }
        }
    }

    @Override
    public boolean hasAnyRevisionMarks()
    {
        // True if any row format or cell format carries a format revision.
        for (TableRow row : (Iterable<TableRow>) rows)
        {
            if (row.getRowFormat().hasFormatRevision())
            {
                return true;
            }
            for (TableCell cell : (Iterable<TableCell>) row.getCells())
            {
                if (cell.getCellFormat().hasFormatRevision())
                {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean hasFormatRevision()
    {
        // Only row formats are checked here; cell formats are not.
        for (TableRow row : (Iterable<TableRow>) rows)
        {
            if (row.getRowFormat().hasFormatRevision())
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public void cleanupStyles()
    {
        // Layout caches are dropped along with style cleanup, so the next layout builds new layout
        // info and minimum widths.
        rebuildFlag = false;
        super.cleanupStyles();
        layoutInfo = null;
        minWidthCache = -Float.MAX_VALUE;
    }

    /**
     * Copies the table shell: formatting, scale factor, the first XML format and a deep-cloned
     * style are copied, but the clone's row collection is left empty.
     */
    public Object copyTable()
    {
        Table clonedTable = (Table) super.cloneBody();
        // A new collection, so the clone never shares rows with this table.
        clonedTable.rows = new RowCollection(clonedTable);
        // Nulling the field makes getTableFormat create a new format for the clone before the copy
        // is made into it.
        clonedTable.tableFormat = null;

        clonedTable.getTableFormat().assignFrom(getTableFormat());
        clonedTable.getTableFormat().setScaleFactor(getTableFormat().getScaleFactor());
        clonedTable.getTableFormat().setParent(clonedTable);

        if (xmlFormatA != null)
            clonedTable.xmlFormatA = xmlFormatA.cloneFor(clonedTable);

        IStyle styleRef = getTableStyleRef();
        if (styleRef != null)
        {
            clonedTable.setTableStyle((TableStyleFormat) TypeCaster.cast(styleRef.deepClone(), TableStyleFormat.class));
        }

        return clonedTable;
    }

    @Override
    public Object cloneBody()
    {
        // Full clone: like copyTable, but the rows are cloned into the new collection, cachedEdges
        // is cleared, and the scale factor is copied only when it is not 100.
        Table clonedTable = (Table) super.cloneBody();
        clonedTable.rows = new RowCollection(clonedTable);
        clonedTable.cachedEdges = null;
        clonedTable.tableFormat = null;

        clonedTable.getTableFormat().assignFrom(getTableFormat());
        if (getTableFormat().getScaleFactor() != 100.0F)
        {
            clonedTable.getTableFormat().setScaleFactor(getTableFormat().getScaleFactor());
        }
        clonedTable.getTableFormat().setParent(clonedTable);

        if (xmlFormatA != null)
            clonedTable.xmlFormatA = xmlFormatA.cloneFor(clonedTable);

        getRows().cloneTo(clonedTable.rows);

        IStyle styleRef = getTableStyleRef();
        if (styleRef != null)
        {
            clonedTable.setTableStyle((TableStyleFormat) TypeCaster.cast(styleRef.deepClone(), TableStyleFormat.class));
        }

        return clonedTable;
    }

    @Override
    public Table deepClone()
    {
        return (Table) cloneBody();
    }

    @Override
    public void acceptRevisions()
    {
        // Applies removeNumberingKeys to each row format and cell format; no row is removed here.
        for (TableRow row : (Iterable<TableRow>) rows)
        {
            row.getRowFormat().removeNumberingKeys();
            for (TableCell cell : (Iterable<TableCell>) row.getCells())
            {
                cell.getCellFormat().removeNumberingKeys();
            }
        }
    }

    @Override
    public void acceptRowRevisions()
    {
        for (TableRow row : (Iterable<TableRow>) rows)
        {
            row.getRowFormat().removeNumberingKeys();
        }
    }

    /**
     * Tests the FIRST_COLUMN bit in the first row's height-rule flags.
     */
    public boolean isFirstColumn()
    {
        return (getFirstRow().getRowFormat().getHeightRule() & TableLookFlag.FIRST_COLUMN.getValue()) > 0;
    }

    /**
     * Sets or clears only the LAST_COLUMN bit, leaving the other look bits as they are; needs a
     * first row. The setters below follow the same pattern for their own bits.
     */
    public void setLastColumn(boolean setting)
    {
        if (setting)
        {
            getFirstRow().getRowFormat().setHeightRule(
                    getFirstRow().getRowFormat().getHeightRule() | TableLookFlag.LAST_COLUMN.getValue());
        }
        else
        {
            getFirstRow().getRowFormat().setHeightRule(
                    getFirstRow().getRowFormat().getHeightRule() & ~TableLookFlag.LAST_COLUMN.getValue());
        }
    }

    public boolean isBandedRows()
    {
        return (getFirstRow().getRowFormat().getHeightRule() & TableLookFlag.BANDED_ROWS.getValue()) > 0;
    }

    public void setBandedRows(boolean setting)
    {
        if (setting)
        {
            getFirstRow().getRowFormat().setHeightRule(
                    getFirstRow().getRowFormat().getHeightRule() | TableLookFlag.BANDED_ROWS.getValue());
        }
        else
        {
            getFirstRow().getRowFormat().setHeightRule(
                    getFirstRow().getRowFormat().getHeightRule() & ~TableLookFlag.BANDED_ROWS.getValue());
        }
    }

    /**
     * Frame settings live on the first paragraph of the first cell; null when the table is not a
     * frame table.
     */
    public ParagraphFormat getFrameFormat()
    {
        if (isFrameTable())
        {
            return getRows().get(0).getCells().get(0).getParagraphs().get(0).getFormat();
        }
        else
        {
            return null;
        }
    }

    @Override
    public boolean hasDeleteRevision()
    {
        // True when any row carries a delete revision.
        for (TableRow row : (Iterable<TableRow>) rows)
        {
            if (row.getRowFormat().hasDeleteRevision())
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasInsertRevision()
    {
        for (TableRow row : (Iterable<TableRow>) rows)
        {
            if (row.getRowFormat().hasInsertRevision())
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setFormatRevision(boolean value)
    {
        // Sets the flag on each row format only; cell formats are untouched, as in the two setters
        // below.
        for (TableRow row : (Iterable<TableRow>) rows)
        {
            row.getRowFormat().setFormatRevision(value);
        }
    }

    @Override
    public void setInsertRevision(boolean value)
    {
        for (TableRow row : (Iterable<TableRow>) rows)
        {
            row.getRowFormat().setInsertRevision(value);
        }
    }

    @Override
    public void setDeleteRevision(boolean value)
    {
        for (TableRow row : (Iterable<TableRow>) rows)
        {
            row.getRowFormat().setDeleteRevision(value);
        }
    }

    public void setAnchorOwner(DocumentObject owner)
    {
        anchorOwner = owner;
    }

    public DocumentObject getAnchorOwner()
    {
        return anchorOwner;
    }

    /**
     * @return The resolved width of the table.
     */
    public float getEffectiveTableWidth()
    {
        // Section-based width for percent tables, otherwise getWidth, in points.
        return resolveTableWidth(this);
    }

    @Override
    public void rejectRevisions()
    {
        // Runs the row-format and cell-format attribute normalization on every row and cell; no
        // row is removed here.
        for (TableRow row : (Iterable<TableRow>) rows)
        {
            row.getRowFormat().normalizeWordAttributes();
            for (TableCell cell : (Iterable<TableCell>) row.getCells())
            {
                cell.getCellFormat().normalizeWordAttributes();
            }
        }
    }

    @Override
    public void rejectRowRevisions()
    {
        for (TableRow row : (Iterable<TableRow>) rows)
        {
            row.getRowFormat().normalizeWordAttributes();
        }
    }

    @Override
    public void refreshFields()
    {
        // Hands the row collection to the document's field manager for refreshing.
        getFieldManager().refreshFields(EMPTY_STRING, getRows());
    }

    /**
     * Gets all edges of the table.
     */
    public List<Float> computeEdgesFull()
    {
        // Full edges prefer stored twips for percent cells and never take the cached-edges
        // fallback.
        return computeEdgesFor(false, true);
    }

    /**
     * Builds sorted, unique boundary positions in twips by inserting each row's running cell
     * offsets; vertically continued cells take the width of the cell starting their merge. The
     * list is thinned within 10 only when it has more entries than the widest row's span plus one.
     */
    private List<Float> computeEdgesFor(boolean allowEmpty, boolean preferTwips)
    {
        List<Float> edges = new List<Float>();

        float width = resolveTableWidth(this);
        float widthTwips = width * 20.0F;

        int count = getRows().getCount();
        int maxCellSpan = 0;
        for (int irow = 0; irow < count; ++irow)
        {
            TableRow row = getRows().get(irow);
            float rowWidth = sumRowWidths(row, width);
            float offset = 0;
            insertEdge(edges, 0.0F);

            int cellCount = row.getCells().getCount();
            int cellSpan = 0;
            boolean horizonMerge = false;
            for (int icell = 0; icell < cellCount; ++icell)
            {
                TableCell cell = row.getCells().get(icell);
                if (cell.getCellFormat().getHorizontalMerge() != CellMerge.Start
                        && (cell.getCellFormat().getHorizontalMerge() != CellMerge.Continue || horizonMerge))
                    horizonMerge = false;
                else
                    horizonMerge = true;
                cellSpan += cell.getRowSpan();
                if (cell.getCellFormat().getVerticalMerge() == CellMerge.Continue)
                {
                    offset += getVerticalMergeHeight(row, cell, width);
                }
                else
                {
                    // In an auto-fit row, an absolute cell spanning several columns ends that
                    // row's measurement when the row is more than 20 twips (one point) narrower
                    // than the table.
                    if (row.getRowFormat().getLayoutType() == LayoutType.Auto_Fit
                            && cell.getPreferredWidthType() == WidthUnitType.Absolute
                            && cell.getRowSpan() > 1 && widthTwips - rowWidth > 20.0F)
                    {
                        break;
                    }
                    float x = computeCellWidth(cell, width, horizonMerge, preferTwips);
                    // With allowEmpty, auto-width cells in auto-fit rows count as 20 twips, so
                    // they still produce a boundary.
                    if (allowEmpty && (row.getRowFormat().getLayoutType() == LayoutType.Auto_Fit
                            && cell.getPreferredWidthType() == WidthUnitType.Auto))
                    {
                        x = (float) MathUtil.roundValue(20.0);
                    }

                    offset = (float) MathUtil.roundValue(offset + x);
                    insertEdge(edges, offset);
                }
            }
            // Before- and after-offsets count toward the span total that caps the edge count.
            cellSpan += (row.getRowFormat().getGridIndex() + row.getRowFormat().getTableIndex());
            maxCellSpan = Math.max(maxCellSpan, cellSpan);
        }

        if (edges.size() > maxCellSpan + 1)
        {
            removeCloseEdges(edges);
        }

        // With allowEmpty, the cached edges are returned instead when the new list holds only the
        // 0 edge, or when its count misses the span total while the cache's count matches it.
        if (allowEmpty && cachedEdges != null && (edges.size() == 1 || (edges.size() - 1 != maxCellSpan && (cachedEdges.size() - 1) == maxCellSpan)))
            return cachedEdges;
        return edges;
    }

    /**
     * Edges using computed percent widths; allow is passed through as allowEmpty.
     */
    private List<Float> computeEdgesDefault(boolean allow)
    {
        return computeEdgesFor(allow, false);
    }

    public void setFirstColumn(boolean isFirstColumn)
    {
        if (isFirstColumn)
        {
            getFirstRow().getRowFormat().setHeightRule(
                    getFirstRow().getRowFormat().getHeightRule() | TableLookFlag.FIRST_COLUMN.getValue());
        }
        else
        {
            getFirstRow().getRowFormat().setHeightRule(
                    getFirstRow().getRowFormat().getHeightRule() & ~TableLookFlag.FIRST_COLUMN.getValue());
        }
    }

    public void setFirstRow(boolean isFirstRow)
    {
        if (isFirstRow)
        {
            getFirstRow().getRowFormat().setHeightRule(
                    getFirstRow().getRowFormat().getHeightRule() | TableLookFlag.FIRST_ROW.getValue());
        }
        else
        {
            getFirstRow().getRowFormat().setHeightRule(
                    getFirstRow().getRowFormat().getHeightRule() & ~TableLookFlag.FIRST_ROW.getValue());
        }
    }

    public boolean isFirstRow()
    {
        return (getFirstRow().getRowFormat().getHeightRule() & TableLookFlag.FIRST_ROW.getValue()) > 0;
    }

    public void setLastRow(boolean isLastRow)
    {
        if (isLastRow)
        {
            getFirstRow().getRowFormat().setHeightRule(
                    getFirstRow().getRowFormat().getHeightRule() | TableLookFlag.LAST_ROW.getValue());
        }
        else
        {
            getFirstRow().getRowFormat().setHeightRule(
                    getFirstRow().getRowFormat().getHeightRule() & ~TableLookFlag.LAST_ROW.getValue());
        }
    }

    public void setBandedColumns(boolean hasBandedColumns)
    {
        if (hasBandedColumns)
        {
            getFirstRow().getRowFormat().setHeightRule(
                    getFirstRow().getRowFormat().getHeightRule() | TableLookFlag.BANDED_COLUMNS.getValue());
        }
        else
        {
            getFirstRow().getRowFormat().setHeightRule(
                    getFirstRow().getRowFormat().getHeightRule() & ~TableLookFlag.BANDED_COLUMNS.getValue());
        }
    }

    public boolean isBandedColumns()
    {
        return (getFirstRow().getRowFormat().getHeightRule() & TableLookFlag.BANDED_COLUMNS.getValue()) > 0;
    }

    /**
     * Gets the last paragraph of table.
     *
     * @return The last paragraph of the table, or <c>null</c> if the table has no paragraph yet.
     */
    public Paragraph getLastParagraph()
    {
        // Looks at the last child of the last cell; a nested table there is searched recursively,
        // and any other kind of object gives null.
        TableCell lastcell = getLastCell();
        if (getLastCell() != null && lastcell.getChildObjects().getCount() > 0)
        {
            DocumentObject lastObj = lastcell.getLastChild();
            if (lastObj instanceof Paragraph)
                return TypeCaster.cast(lastObj, Paragraph.class);
            if (lastObj instanceof Table)
                return TypeCaster.cast(lastObj, Table.class).getLastParagraph();
        }
        return null;
    }

    @Override
    @ConstructorMarker
    public void visit(LayoutContext context, LayoutChain chain)
    {
        // The layout holder is cleared before the context lays out the table region again.
        TypeCaster.cast(this, ILayoutOwner.class).getLayoutInfo().setLayoutHolder(null);
        context.layoutTableRegion(this, chain);
    }

    @Override
    @ConstructorMarker
    public void visitEnd(LayoutContext context, LayoutChain chain)
    {
        context.layoutTable(this);
    }

    @Override
    public VisitResult accept(IVisitor visitor)
    {
        return visitor.visitTable(this);
    }

    @Override
    public VisitResult acceptEnd(IVisitor visitor)
    {
        return visitor.visitTableEnd(this);
    }

    @Override
    @ConstructorMarker
    public ICellRef getCellLayout(int rowIndex, int cellIndex)
    {
        // Returns null when the row has no cell at cellIndex; the row index itself is not checked.
        if (cellIndex < rows.get(rowIndex).getCells().getCount())
        {
            return rows.get(rowIndex).getCells().get(cellIndex);
        }
        return null;
    }

    @Override
    @ConstructorMarker
    public LayoutHolder getRowLayout(int index)
    {
        return rows.get(index);
    }

    @Override
    @ConstructorMarker
    public int getRowCount()
    {
        return rows.getCount();
    }

    /**
     * Finds the row with the most cells in the table.
     */
    @Override
    @ConstructorMarker
    public int findWidestRowIndex()
    {
        // The strict comparison keeps the first of several widest rows; an empty table gives 0.
        int index = 0;
        int count = 0;
        for (int i = 0; i < rows.getCount(); i++)
        {
            if (count < rows.get(i).getCells().getCount())
            {
                count = rows.get(i).getCells().getCount();
                index = i;
            }
        }
        return index;
    }

    @Override
    @ConstructorMarker
    public int getMaxColumnSpan()
    {
        // A row's width is the larger of its cell count and the sum of its cells' getRowSpan
        // values; the maximum over rows is returned.
        int maxWidth = 0;
        for (int i = 0; i < rows.getCount(); i++)
        {
            int currentWidth = rows.get(i).getCells().getCount();
            int cellSpan = 0;
            for (int j = 0; j < rows.get(i).getCells().getCount(); j++)
            {
                cellSpan += rows.get(i).getCells().get(j).getRowSpan();
            }
            currentWidth = Math.max(currentWidth, cellSpan);
            if (maxWidth < currentWidth)
                maxWidth = currentWidth;
        }
        return maxWidth;
    }

    @Override
    @ConstructorMarker
    public ILayoutInfo getLayoutInfo()
    {
        // Created on first request and kept until cleanupStyles, close or createLayoutInfo
        // replaces it.
        if (layoutInfo == null)
        {
            layoutInfo = new TableLayoutImpl(this, this);
        }
        return layoutInfo;
    }

    /**
     * Replaces any existing layout info with a new one and returns it.
     */
    public ILayoutInfo createLayoutInfo()
    {
        return layoutInfo = new TableLayoutImpl(this, this);
    }

    /**
     * This type always reports that it is not a floating region and has no text box or text box
     * format.
     */
    public boolean isFloatingRegion()
    {
        return false;
    }

    public TextBox getTextBox()
    {
        return null;
    }

    public TextBoxFormat getTextBoxFormat()
    {
        return null;
    }

    /**
     * Runs when the table moves into another document. A style missing there is copied over;
     * otherwise, if the target has a default style, the table switches to a clone bound to the
     * target's existing style.
     */
    private void syncStyle(Document toDoc, Document ourDoc)
    {
        if (tableStyle != null)
        {
            IStyle dst = toDoc.getStyles().findByName(tableStyle.getName(), StyleType.Table_Style);
            if (dst == null)
            {
                TypeCaster.cast(tableStyle, Style.class).copyToDocument(toDoc, ourDoc);
                return;
            }
            if (toDoc.getDefaultStyle() != null)
            {
                tableStyle = (TableStyleFormat)TypeCaster
                        .cast(tableStyle, Style.class).cloneForCopy(toDoc, dst);
                setTableStyle(tableStyle);
            }
        }
    }

    /**
     * Adds a Table_Normal style when the document's base table style cannot be found, and
     * registers its name in the name map.
     */
    private void ensureDefaultTableStyle()
    {
        if (TypeCaster.cast(getDocument().getStyles().findByName("", StyleType.Table_Style), TableStyleFormat.class) == null)
        {
            Style style = (TableStyleFormat) Style.createTableStyle(DefaultTableStyle.Table_Normal, getDocument());
            getDocument().getStyles().add(style);
            getDocument().getNameMap().put(StringResources.decode(""), style.getName());
        }
    }

    @Override
    public void attachToDocument(Document document, OwnerHolder holder)
    {
        // The previous document must be read before the base call attaches the table to the new
        // one.
        Document previousDocument = getAttachedDocument();
        super.attachToDocument(document, holder);
        getTableFormat().attachToDocument(document, holder);
        // Styles are synced only when the target document is set to copy styles.
        if (document.shouldCopyStyles())
        {
            syncStyle(document, previousDocument);
        }
    }

    public ITableStyle getTableStyle()
    {
        return tableStyle;
    }

    /**
     * A null style throws; the style's built-in index is mirrored into table-format attribute
     * 4005.
     */
    public void setTableStyle(ITableStyle value)
    {
        if (value == null)
            throw new NullPointerException(MessageResources.decode(""));

        tableStyle = value;
        getTableFormat().setAttributeValue(4005, TypeCaster.cast(tableStyle, Style.class).getBuiltinIndex());
    }

    private ITableStyle getTableStyleRef()
    {
        return tableStyle;
    }

    private float[] getFixedWidths()
    {
        return fixedWidths;
    }

    /**
     * The width list lives in table-format attribute 5103, the same key applyAutoFit writes.
     */
    public ArrayList getStoredWidths()
    {
        return ArrayList.fromJava((java.util.List) getTableFormat().getAttribute(5103));
    }

    /**
     * Cached edges are rebuilt when edgesValid is false or the cache is missing; an empty table
     * yields an empty list.
     */
    public List<Float> getEdges()
    {
        if (!edgesValid)
        {
            cachedEdges = null;
        }

        if (cachedEdges == null)
        {
            if (rows != null && rows.getCount() > 0)
                cachedEdges = computeEdgesDefault(false);
            else
                cachedEdges = new List<Float>();
            edgesValid = true;
        }

        return cachedEdges;
    }

    /**
     * Cleared by cleanupStyles and by computeWidthsFromPage once widths have been recomputed.
     */
    public boolean getRebuildFlag()
    {
        return rebuildFlag;
    }

    public void setRebuildFlag(boolean value)
    {
        rebuildFlag = value;
    }

    /**
     * Each of these three reads one table-layout compatibility option from the document's
     * settings.
     */
    public boolean isCompatModeA()
    {
        return getDocument().getCompatibility().getOptions().isEnabled(CompatOption.TABLE_LAYOUT_A);
    }

    public boolean isCompatModeB()
    {
        return getDocument().getCompatibility().getOptions().isEnabled(CompatOption.TABLE_LAYOUT_B);
    }

    public boolean isCompatModeC()
    {
        return getDocument().getCompatibility().getOptions().isEnabled(CompatOption.TABLE_LAYOUT_C);
    }

    /**
     * Concatenates the marked text of every paragraph and, recursively, of every nested table, in
     * row and cell order.
     */
    public String getPlainText()
    {
        String text = "";
        for (TableRow row : (Iterable<TableRow>) getRows())
        {
            for (TableCell cell : (Iterable<TableCell>) row.getCells())
            {
                for (int i = 0; i < cell.getRegions().getCount(); i++)
                {
                    if (cell.getRegions().get(i) instanceof Paragraph)
                        text = StringUtil.concat(text,
                                TypeCaster.cast(cell.getRegions().get(i), Paragraph.class).getTextWithMark());
                    else if (cell.getRegions().get(i) instanceof Table)
                        text = StringUtil.concat(text,
                                TypeCaster.cast(cell.getRegions().get(i), Table.class).getPlainText());

                    // A pending region owned by this cell moves the loop index to its pending
                    // position and is consumed.
                    if (getDocument().pendingRegion != null && getDocument().pendingRegion.ownerTextBody() == cell)
                    {
                        i = getDocument().pendingRegion.getPendingIndex();
                        getDocument().pendingRegion = null;
                    }

                    // Replace the last mark of a cell that is not the last one in its row with the cell mark
                    if (i == cell.getRegions().getCount() - 1 &&
                            cell.getCellFormat().getCellIndex() < row.getCells().getCount() - 1)
                    {
                        // The last character of the text so far is swapped for the cell mark, so
                        // cells within a row are separated by cell marks while the row's last cell
                        // keeps its own ending.
                        text = StringUtil.concat(text.substring(0, text.length() - 1), LineSeparator.CELL_MARK);
                    }
                }
            }
        }
        return text;
    }

    /**
     * The table width spec is stored in table-format attribute 4230, which setWidthSpec writes.
     */
    public WidthSpec getWidthSpec()
    {
        return (WidthSpec) getTableFormat().getAttribute(4230);
    }

    public void setWidthSpec(WidthSpec value)
    {
        getTableFormat().setAttribute(4230, value);
    }

    /**
     * Returns points: percent tables resolve through computeSectionWidth, others through getWidth;
     * a null table gives 0.
     */
    public float resolveTableWidth(Table table)
    {
        if (table == null)
            return 0f;
        if (table.getWidthSpec().getWidthType() == WidthUnitType.Percent)
            return computeSectionWidth();
        return table.getWidth();
    }

    /**
     * Uses the minimum-width cache once it has been set, otherwise the cached table width.
     */
    public float getEffectiveWidth()
    {
        return minWidthCache == -Float.MAX_VALUE ? getWidth() : minWidthCache;
    }

    /**
     * Table width in points. Each row sums its non-percent cells' effective widths and the widest
     * row is kept. If all rows have equal cell counts, per-column maximums are summed too and the
     * larger total wins; an absolute preferred width in twips over 20 can raise it. Example: rows
     * 100, 200 and 150, 100 give 350; a preferred 8000 twips gives 400.
     */
    public float computeAutoWidth()
    {
        Dictionary<Integer, Float> clampedWidths = new Dictionary<Integer, Float>();
        float tableWidth;
        boolean sameCellCount;
        if (getRows().getCount() > 0)
        {
            prepareRow(getRows().get(0));
            int firstCount = getRows().get(0).getCells().getCount();
            int rowCount = getRows().getCount();
            sameCellCount = true;
            tableWidth = 0;
            for (int rowIdx = 0; rowIdx < rowCount; rowIdx++)
            {
                TableRow row = getRows().get(rowIdx);
                prepareRow(row);
                int cellCount = row.getCells().getCount();
                if (sameCellCount && firstCount != cellCount)
                    sameCellCount = false;
                float rowWidth = 0;
                int column = 0;
                for (int cellIdx = 0; cellIdx < cellCount; cellIdx++)
                {
                    TableCell cell = row.getCells().get(cellIdx);
                    float width;
                    if (cell.getCellFormat().getPreferredWidthType() != WidthUnitType.Percent)
                        width = cell.getEffectiveWidth();
                    else
                        width = 0;
                    rowWidth += width;

                    // A spanning cell still counts toward the row sum but contributes nothing to
                    // any single column.
                    if (cell.getRowSpan() > 1)
                        width = 0;

                    if (clampedWidths.containsKey(column))
                        clampedWidths.set_Item(column, Math.max(clampedWidths.get_Item(Integer.valueOf(column)).floatValue(), width));
                    else
                        clampedWidths.addItem(Integer.valueOf(column), Float.valueOf(width));

                    column++;

                    if (cell.getRowSpan() > 1)
                    {
                        // Each further column the cell covers is registered with 0, so column
                        // indexes stay aligned for the cells that follow.
                        for (int k = 1; k < cell.getRowSpan(); k++)
                        {
                            if (clampedWidths.containsKey(column))
                                clampedWidths.set_Item(column, Math.max(clampedWidths.get_Item(Integer.valueOf(column)).floatValue(), 0.0F));
                            else
                                clampedWidths.addItem(Integer.valueOf(column), Float.valueOf(0.0F));
                            column++;
                        }
                    }
                }

                if (rowWidth > tableWidth)
                    tableWidth = rowWidth;
            }
        }
        else
        {
            sameCellCount = true;
            tableWidth = 0;
        }

        float columnsWidth = 0;
        if (sameCellCount)
        {
            Iterator iterator = clampedWidths.getValues().iterator();
            while (iterator.hasNext())
                columnsWidth += (Float) iterator.next();
        }

        clampedWidths.clear();

        if (columnsWidth > tableWidth)
            tableWidth = columnsWidth;

        if (getWidthSpec().getWidthType() == WidthUnitType.Absolute &&
                getPreferredWidth().getType() == WidthType.Twip)
        {
            float preferredWidth = getPreferredWidth().getValue() / 20.0F;
            if (preferredWidth > tableWidth)
                tableWidth = preferredWidth;
        }
        return tableWidth;
    }

    public void setCachedWidth(float value)
    {
        this.cachedWidth = value;
    }

    public void setMinWidthCache(float value)
    {
        minWidthCache = value;
    }

    /**
     * A locked table skips the next-section page-break check in initLayoutMetrics.
     */
    public void setLockedFlag(boolean value)
    {
        lockedFlag = value;
    }

    public boolean isLockedFlag()
    {
        return lockedFlag;
    }

    public void setLayoutFlag(boolean value)
    {
        layoutFlag = value;
    }

    public boolean isLayoutFlag()
    {
        return layoutFlag;
    }

    public boolean isAutoFitEnabled()
    {
        return autoFitEnabled;
    }

    public void setAutoFitEnabled(boolean value)
    {
        autoFitEnabled = value;
    }

    public LayoutState getLayoutState()
    {
        return layoutState;
    }

    public void setLayoutState(LayoutState state)
    {
        layoutState = state;
    }

    /**
     * Built on first request from the stored width list; an empty table yields an empty list.
     */
    public List<Float> getColumnEdgesCache()
    {
        if (columnEdgesCache == null)
        {
            if (rows != null && rows.getCount() > 0)
                columnEdgesCache = buildEdgesFromWidths(getStoredWidths());
            else
                columnEdgesCache = new List<Float>();
        }
        return columnEdgesCache;
    }

    public ArrayList getCellGroups()
    {
        return cellGroups;
    }

    public void setCellGroups(ArrayList value)
    {
        cellGroups = value;
    }

    public XmlTableFormat getXmlFormatA()
    {
        if (xmlFormatA == null)
        {
            xmlFormatA = new XmlTableFormat(this);
        }
        return xmlFormatA;
    }

    public void setXmlFormatA(XmlTableFormat value)
    {
        xmlFormatA = value;
    }

    public XmlTableFormat getXmlFormatB()
    {
        if (xmlFormatB == null)
        {
            xmlFormatB = new XmlTableFormat(this);
        }
        return xmlFormatB;
    }

    /**
     * Walks owners from the given table up to the nearest Section; null when the table is
     * detached.
     */
    public Section findSectionOf(Table table)
    {
        for (IDocumentObject object = TypeCaster.cast(table, IDocumentObject.class); object != null; object = object.getOwner())
        {
            if (object.getDocumentObjectType() == DocumentObjectType.Section)
            {
                return TypeCaster.cast(object, Section.class);
            }
        }
        return null;
    }

    /**
     * Returns the next sibling region. At the end of a body it returns null, and at the end of a
     * section body it first reports the section end.
     */
    @Override
    public BodyRegion getNextBodyRegion()
    {
        if (getNextSibling() == null)
        {
            if (ownerTextBody() instanceof TableCell)
            {
                TypeCaster.cast(ownerTextBody(), TableCell.class).getNextBodyRegion();
            }
            else if (ownerTextBody() != null)
            {
                notifySectionEnd(TypeCaster.cast(ownerTextBody().getOwner(), Section.class));
            }
            return null;
        }
        return TypeCaster.cast(getNextSibling(), BodyRegion.class);
    }

    /**
     * True when the given object or any of its owners is a structure document tag.
     */
    public boolean isInStructureTag(DocumentObject documentObject)
    {
        for (; documentObject != null; documentObject = documentObject.getOwner())
        {
            if (documentObject instanceof StructureDocumentTag)
                return true;
        }
        return false;
    }

    /**
     * A top-level, non-floating table counts as a frame table when its first paragraph has frame
     * formatting placed differently from the table's own positioning. That means a vertical or
     * horizontal position differing by more than 0.0001 once the table's points are turned into
     * twips, or a different absolute position setting.
     */
    public boolean isFrameTable()
    {
        return !isFloatingRegion() && !isNestedInCell() && getRows().getCount() > 0 &&
                getRows().get(0).getCells().getCount() > 0 &&
                getRows().get(0).getCells().get(0).getParagraphs().getCount() > 0 &&
                getRows().get(0).getCells().get(0).getParagraphs().get(0).getFormat().isFrame() &&
                (DoubleCompare.compare(getRows().get(0).getCells().get(0).getParagraphs().get(0).getFormat().getVertPositionRaw(),
                        getTableFormat().getPositioning().getVertPosition() * 20.0F, 0.0001f) != 0 ||
                        DoubleCompare.compare(getRows().get(0).getCells().get(0).getParagraphs().get(0).getFormat().getHorizPositionRaw(),
                                getTableFormat().getPositioning().getHorizPosition() * 20.0F, 0.0001f) != 0 ||
                        getRows().get(0).getCells().get(0).getParagraphs().get(0).getFormat().getHorizPositionAbsRaw() !=
                                getTableFormat().getPositioning().getHorizPositionAbs() || getRows().get(0).getCells().get(0)
                        .getParagraphs().get(0).getFormat().getVertPositionAbsRaw() !=
                        getTableFormat().getPositioning().getVertPositionAbs());
    }

    /**
     * Checks whether the next sibling is a frame with the same frame settings as this table.
     */
    public boolean isFollowedBySameFrame()
    {
        // Compares the width, the height and the four distances of the two frames for exact
        // equality.
        if (isFrameTable())
        {
            if (getNextSibling() instanceof Paragraph)
            {
                Paragraph paragraph = TypeCaster.cast(getNextSibling(), Paragraph.class);
                if (paragraph.getFormat().isFrame() && paragraph.getFormat().getFrameWidth() == getFrameFormat().getFrameWidth()
                        && paragraph.getFormat().getFrameTopDistance() == getFrameFormat().getFrameTopDistance()
                        && paragraph.getFormat().getFrameHeight() == getFrameFormat().getFrameHeight()
                        && paragraph.getFormat().getFrameLeftDistance() == getFrameFormat().getFrameLeftDistance()
                        && paragraph.getFormat().getFrameBottomDistance() == getFrameFormat().getFrameBottomDistance()
                        && paragraph.getFormat().getFrameRightDistance() == getFrameFormat().getFrameRightDistance())
                {
                    return true;
                }
            }
            else if (getNextSibling() instanceof Table)
            {
                Table table = TypeCaster.cast(getNextSibling(), Table.class);
                if (table.isFrameTable() && table.getFrameFormat().getFrameWidth() == getFrameFormat().getFrameWidth()
                        && table.getFrameFormat().getFrameTopDistance() == getFrameFormat().getFrameTopDistance()
                        && table.getFrameFormat().getFrameHeight() == getFrameFormat().getFrameHeight()
                        && table.getFrameFormat().getFrameLeftDistance() == getFrameFormat().getFrameLeftDistance()
                        && table.getFrameFormat().getFrameBottomDistance() == getFrameFormat().getFrameBottomDistance()
                        && table.getFrameFormat().getFrameRightDistance() == getFrameFormat().getFrameRightDistance())
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A table owned by a TableCell is nested.
     */
    public boolean isNestedInCell()
    {
        return getOwner() instanceof TableCell;
    }

    public short getFrameTopDistance()
    {
        if (isFrameTable())
        {
            return getFrameFormat().getFrameTopDistance();
        }
        return 0;
    }

    public short getFrameBottomDistance()
    {
        if (isFrameTable())
        {
            return getFrameFormat().getFrameBottomDistance();
        }
        return 0;
    }

    public boolean isFrameFlag()
    {
        return frameFlag;
    }

    public void setFrameFlag(boolean value)
    {
        frameFlag = value;
    }

    /**
     * Reads the keep-with-next flag of the row's first cell; out-of-range indexes give false, and
     * the row must have a cell.
     */
    public boolean isKeepWithNextAt(int rowIndex)
    {
        if (rowIndex >= 0 && rowIndex <= getRows().getCount() - 1)
        {
            return getRows().get(rowIndex).getCells().get(0).isKeepWithNext();
        }
        else
        {
            return false;
        }
    }

    /**
     * Builds horizontal layout metrics with the table's text wrapping and sets page-break-before
     * from the next paragraph, from a following table's first paragraph, or, for a top-level
     * unlocked table ending its body, from the next section starting on a new page.
     */
    @Override
    public void initLayoutMetrics()
    {
        (layoutMetrics = new LayoutMetrics(LayoutDirection.Horizontal))
                .setTextWrapping(getTableFormat().getPositioning().getTextWrapping());
        if (getNextSibling() instanceof Paragraph)
        {
            layoutMetrics.setPageBreakBefore(TypeCaster.cast(getNextSibling(), Paragraph.class).getFormat().getPageBreakBefore());
        }
        else if (getNextSibling() instanceof Table && TypeCaster.cast(getNextSibling(), Table.class).getRows()
                .get(0).getCells().get(0).getParagraphs().getCount() > 0)
        {
            layoutMetrics.setPageBreakBefore(TypeCaster.cast(getNextSibling(), Table.class).getRows().get(0).getCells().get(0)
                    .getParagraphs().get(0).getFormat().getPageBreakBefore());
        }
        else if (getNextSibling() == null && !isFloatingRegion() && !isNestedInCell() && !isLockedFlag()
                && getFloatingContainer() == null)
        {
            Section section = findSection();
            int nextIndex = getDocument().getSections().indexOf(section) + 1;
            ISection nextSection;
            // The last section has no next section, so no page break is taken from one.
            if (nextIndex < getDocument().getSections().getCount())
            {
                nextSection = getDocument().getSections().get(nextIndex);
            }
            else
            {
                nextSection = null;
            }
            if (nextSection != null && nextSection.getBreakCode() == SectionBreakType.New_Page)
            {
                layoutMetrics.setPageBreakBefore(true);
            }
        }
        // With spacing between cells, each margin is half that side's outer border width, so a
        // 1-point left border gives a 0.5 left margin.
        if (getTableFormat().getSpacingBetweenCells() > 0.0F)
        {
            layoutMetrics.getMargins().setLeft(getTableFormat().getBorders().getLeft().getLineWidth() / 2.0F);
            layoutMetrics.getMargins().setRight(getTableFormat().getBorders().getRight().getLineWidth() / 2.0F);
            layoutMetrics.getMargins().setTop(getTableFormat().getBorders().getTop().getLineWidth() / 2.0F);
            layoutMetrics.getMargins().setBottom(getTableFormat().getBorders().getBottom().getLineWidth() / 2.0F);
        }
    }

    /**
     * Accepting removes rows marked deleted and strips revision data from the table, rows and
     * cells. Rejecting removes inserted rows, restores the style and explicit edges saved with the
     * revision, and normalizes the formats. Cell bodies are processed recursively either way.
     */
    @Override
    public void updateRevisions(boolean accept)
    {
        if (accept)
        {
            getTableFormat().removeNumberingKeys();
            if (explicitEdges != null)
            {
                explicitEdges.clear();
            }
        }
        else
        {
            String styleName;

            // The style name saved under key 4006 in the format revision is read before
            // normalization clears it.
            if (getTableFormat().hasFormatRevision()
                    && getTableFormat().getFormatRevision().getPropertyMap().hasKey(4006))
                styleName = (String)getTableFormat().getFormatRevision().getPropertyMap().getProperty(4006);
            else
                styleName = "";
            getTableFormat().normalizeWordAttributes();

            if (!StringUtil.isNullOrEmpty(styleName))
            {
                TableStyleFormat style = TypeCaster.cast(
                        getDocument().getStyles().findStyleByName(styleName), TableStyleFormat.class);
                if (style != null)
                {
                    setTableStyle(style);
                }
            }

            // Saved explicit edges replace the current edge list, and the saved list is then
            // dropped.
            if (explicitEdges != null)
            {
                getEdges().clear();
                Iterator iterator = getExplicitEdges().iterator();
                while (iterator.hasNext())
                {
                    float item = (Float) iterator.next();
                    getEdges().add(Float.valueOf(item));
                }
                explicitEdges = null;
            }
        }
        for (int i = 0; i < rows.getCount(); i++)
        {
            TableRow row = TypeCaster.cast(rows.get(i), TableRow.class);
            if (accept)
            {
                if (row.getRowFormat().hasDeleteRevision())
                {
                    // The index is stepped back so the row that moves into this position is not
                    // skipped; the same holds for removals below.
                    i--;
                    row.removeFromTable();
                    continue;
                }
                row.getRowFormat().removeNumberingKeys();
            }
            else
            {
                if (row.getRowFormat().hasInsertRevision())
                {
                    i--;
                    row.removeFromTable();
                    continue;
                }
                row.getRowFormat().normalizeWordAttributes();
            }

            for (TableCell cell : (Iterable<TableCell>) row.getCells())
            {
                TypeCaster.cast(cell, Body.class).updateRevisions(accept);
                if (accept)
                    cell.getCellFormat().removeNumberingKeys();
                else
                    cell.getCellFormat().normalizeWordAttributes();
            }
        }
    }

    @Override
    public void setRevisionTracking(boolean value)
    {
        for (TableRow row : (Iterable<TableRow>) rows)
        {
            row.getRowFormat().setFormatRevision(value);
            for (TableCell cell : (Iterable<TableCell>) row.getCells())
            {
                cell.getCellFormat().setFormatRevision(value);
            }
        }
    }

    @Override
    public boolean hasRevisionContent()
    {
        // A table flagged as deleted, inserted or pending counts at once; otherwise any region in
        // any cell with revision content does.
        if (!isDeleteRevision() && !isInsertRevision() && !isRevisionPending() && !isPendingDelete())
        {
            for (TableRow row : (Iterable<TableRow>) rows)
            {
                for (TableCell cell : (Iterable<TableCell>) row.getCells())
                {
                    Iterator iterator = cell.getRegions().iterator();
                    while (iterator.hasNext())
                    {
                        if (((BodyRegion) iterator.next()).hasRevisionContent())
                            return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public EditRevision fetchDeleteRevision()
    {
        for (TableRow row : (Iterable<TableRow>) rows)
        {
            if (row.getRowFormat().hasDeleteRevision())
            {
                return row.getRowFormat().getDeleteRevision();
            }
        }
        return null;
    }

    /**
     * Removes rows that carry an insert or delete revision. It returns true, leaving the row in
     * place, when such a row is the only one left; otherwise it returns false.
     */
    public boolean removeHiddenRows()
    {
        for (int i = 0; i < rows.getCount(); i++)
        {
            TableRow row = rows.get(i);
            if (row.getRowFormat().hasDeleteRevision() || row.getRowFormat().hasInsertRevision())
            {
                if (rows.getCount() <= 1)
                {
                    return true;
                }
                i--;
                rows.remove(row);
            }
        }
        return false;
    }

    /**
     * Applies the table style to every row and cell. The table format and each row format take the
     * style's table properties as base, each row gets at most one conditional row style, and each
     * cell gets fresh paragraph, character and cell formats layered from the style, the row style
     * and a matching cell style. Nothing happens without a style.
     */
    public void applyConditionalStyles()
    {
        if (tableStyle != null)
        {
            getTableFormat().setBaseFormat(tableStyle.getStyleSettings().getTableProperties());
            int headerCount = 0;
            for (int rowIndex = 0; rowIndex < getRows().getCount(); rowIndex++)
            {
                // Header rows shift the band index so counting starts after them: with two header
                // rows, row 2 has band index 1.
                boolean header = getRows().get(rowIndex).isHeader();
                if (header)
                {
                    headerCount++;
                }
                int bandRowIndex;
                if (headerCount > 0)
                {
                    bandRowIndex = rowIndex + 1 - headerCount;
                }
                else
                {
                    bandRowIndex = rowIndex;
                }
                int oddRowBand;
                // With a first-row style active, band index 0 is left out of banding and later
                // rows are grouped by the style's row band size; with band size 1, index 1 is odd
                // and index 2 even.
                if (isFirstRow() && TypeCaster.cast(tableStyle, TableStyleFormat.class).getConditionalStyles().containsKey(ConditionalPart.FirstRow)
                        ? bandRowIndex != 0 && ((bandRowIndex - 1) / tableStyle.getStyleSettings().getRowBandSize() + 1L) % 2L == 1L
                        : (bandRowIndex + 1L / tableStyle.getStyleSettings().getRowBandSize()) % 2L == 1L)
                {
                    oddRowBand = 1;
                }
                else
                {
                    oddRowBand = 0;
                }
                boolean firstRowStyled;
                if (isFirstRow() && TypeCaster.cast(tableStyle, TableStyleFormat.class).getConditionalStyles().containsKey(ConditionalPart.FirstRow)
                        && bandRowIndex == 0)
                {
                    firstRowStyled = true;
                }
                else
                {
                    firstRowStyled = false;
                }
                // The conditional styles are scanned in dictionary order; a later matching part
                // replaces an earlier one, so the last match wins.
                Iterator iterator = TypeCaster.cast(tableStyle, TableStyleFormat.class).getConditionalStyles().iterator();
                ConditionalStyle rowStyle = null;
                while (iterator.hasNext())
                {
                    KeyValuePair pair = (KeyValuePair) iterator.next();
                    switch ((ConditionalPart) pair.getKey())
                    {
                        case FirstRow:
                            // FirstRow applies to header rows and to row 0, and only while the
                            // first-row look bit is set.
                            if (!header && rowIndex != 0 || !isFirstRow())
                            {
                                continue;
                            }
                            rowStyle = (ConditionalStyle) pair.getValue();
                            continue;
                        case LastRow:
                            if (rowIndex != 0 && rowIndex == getRows().getCount() - 1 && isLastRow())
                            {
                                rowStyle = (ConditionalStyle) pair.getValue();
                            }
                            continue;
                        case OddRowBanding:
                            if (rowIndex == getRows().getCount() - 1 && isLastRow() || oddRowBand == 0 || !isBandedRows())
                            {
                                continue;
                            }
                            rowStyle = (ConditionalStyle) pair.getValue();
                            continue;
                        case EvenRowBanding:
                            if (rowIndex != 0 && rowIndex != getRows().getCount() - 1 && oddRowBand == 0 && isBandedRows())
                            {
                                rowStyle = (ConditionalStyle) pair.getValue();
                            }
                            continue;
                        default:
                            continue;
                    }
                }
                // Without a matching row style, the style's general row format is applied instead.
                getRows().get(rowIndex).getRowFormat().setBaseFormat(tableStyle.getStyleSettings().getTableProperties());
                if (rowStyle != null)
                {
                    getRows().get(rowIndex).getRowFormat().applyStyleAttributes(rowStyle.getRowStyleFormat().getAttributes());
                }
                else
                {
                    getRows().get(rowIndex).getRowFormat().applyStyleAttributes(tableStyle.getRowStyleFormat().getAttributes());
                }
                int cellIndex = 0;
                while (cellIndex < getRows().get(rowIndex).getCells().getCount())
                {
                    int cellCount = getRows().get(rowIndex).getCells().getCount();
                    int oddColumnBand;
                    if (isFirstColumn()
                            && TypeCaster.cast(tableStyle, TableStyleFormat.class).getConditionalStyles().containsKey(ConditionalPart.FirstColumn)
                            ? cellIndex != 0 && ((cellIndex - 1) / tableStyle.getStyleSettings().getColumnBandSize() + 1L) % 2L == 1L
                            : (cellIndex + 1L / tableStyle.getStyleSettings().getColumnBandSize()) % 2L == 1L)
                    {
                        oddColumnBand = 1;
                    }
                    else
                    {
                        oddColumnBand = 0;
                    }
                    // Fresh formats are built for each cell, starting from the style's paragraph,
                    // character and cell formats, including their base formats.
                    ParagraphFormat paragraphFormat = new ParagraphFormat(getDocument());
                    CharacterFormat characterFormat = new CharacterFormat(getDocument());
                    CellFormat cellFormat = new CellFormat();
                    paragraphFormat.mergeFrom(tableStyle.getParagraphStyleFormat());
                    if (tableStyle.getParagraphStyleFormat().getBaseFormat() != null)
                    {
                        paragraphFormat.setBaseFormat(tableStyle.getParagraphStyleFormat().getBaseFormat());
                    }
                    characterFormat.mergeFrom(tableStyle.getCharacterFormat());
                    if (tableStyle.getCharacterFormat().getBaseFormat() != null)
                    {
                        characterFormat.setBaseFormat(tableStyle.getCharacterFormat().getBaseFormat());
                    }
                    cellFormat.importCellFormat(tableStyle.getCellStyleFormat());
                    // A row style is layered on before any cell style is matched.
                    if (rowStyle != null)
                    {
                        cellFormat.importCellFormat(rowStyle.getCellStyleFormat());
                        applyCellBordersByColumn(cellFormat.getBorders(), rowStyle.getCellStyleFormat().getBorders(),
                                getTableFormat().getBorders(), cellIndex, cellCount, firstRowStyled);
                        paragraphFormat.mergeFrom(rowStyle.getParagraphStyleFormat());
                        characterFormat.mergeFrom(rowStyle.getCharacterFormat());
                    }
                    Iterator cellIterator = TypeCaster.cast(tableStyle, TableStyleFormat.class).getConditionalStyles().iterator();
                    ConditionalStyle cellStyle = null;
                    while (cellIterator.hasNext())
                    {
                        KeyValuePair pair = (KeyValuePair) cellIterator.next();
                        switch ((ConditionalPart) pair.getKey())
                        {
                            case FirstColumn:
                                if (cellIndex == 0 && isFirstColumn())
                                {
                                    cellStyle = (ConditionalStyle) pair.getValue();
                                }
                                break;
                            case LastColumn:
                                if (cellIndex != 0 && cellIndex == cellCount - 1 && isLastColumn())
                                {
                                    cellStyle = (ConditionalStyle) pair.getValue();
                                }
                                break;
                            case OddColumnBanding:
                                if (cellIndex == cellCount - 1 && (cellIndex == 0
                                        || cellIndex != cellCount - 1 || isLastColumn()) || oddColumnBand == 0
                                        || !isBandedColumns())
                                {
                                    break;
                                }
                                cellStyle = (ConditionalStyle) pair.getValue();
                                break;
                            case EvenColumnBanding:
                                if (cellIndex != 0 && cellIndex != cellCount - 1 && oddColumnBand == 0
                                        && isBandedColumns())
                                {
                                    cellStyle = (ConditionalStyle) pair.getValue();
                                }
                                break;
                            case TopRightCell:
                                if (rowIndex == 0 && cellIndex != 0 && cellIndex == cellCount - 1
                                        && isFirstRow() && isLastColumn())
                                {
                                    cellStyle = (ConditionalStyle) pair.getValue();
                                }
                                break;
                            case TopLeftCell:
                                if (rowIndex == 0 && cellIndex == 0 && isFirstRow() && isFirstColumn())
                                {
                                    cellStyle = (ConditionalStyle) pair.getValue();
                                }
                                break;
                            case BottomRightCell:
                                if (rowIndex != 0 && rowIndex == getRows().getCount() - 1 && cellIndex != 0
                                        && cellIndex == cellCount - 1 && isLastRow() && isLastColumn())
                                {
                                    cellStyle = (ConditionalStyle) pair.getValue();
                                }
                                break;
                            case BottomLeftCell:
                                if (rowIndex != 0 && rowIndex == getRows().getCount() - 1 && cellIndex == 0 && isLastRow()
                                        && isFirstColumn())
                                {
                                    cellStyle = (ConditionalStyle) pair.getValue();
                                }
                                break;
                            default:
                                break;
                        }
                        // A matched cell style is layered next; a FirstRow row style then
                        // reapplies its text formatting so it stays on top, and the row style's
                        // cell format and column borders are applied again.
                        if (cellStyle != null)
                        {
                            cellFormat.importCellFormat(cellStyle.getCellStyleFormat());
                            applyCellBordersByRow(cellFormat.getBorders(), cellStyle.getCellStyleFormat().getBorders(),
                                    getTableFormat().getBorders(), rowIndex, getRows().getCount());
                            paragraphFormat.mergeFrom(cellStyle.getParagraphStyleFormat());
                            characterFormat.mergeFrom(cellStyle.getCharacterFormat());
                            if (rowStyle != null)
                            {
                                if (rowStyle.getConditionType() == ConditionalPart.FirstRow)
                                {
                                    paragraphFormat.mergeFrom(rowStyle.getParagraphStyleFormat());
                                    characterFormat.mergeFrom(rowStyle.getCharacterFormat());
                                }
                                cellFormat.importCellFormat(rowStyle.getCellStyleFormat());
                                applyCellBordersByColumn(cellFormat.getBorders(), rowStyle.getCellStyleFormat().getBorders(),
                                        getTableFormat().getBorders(), cellIndex, cellCount, firstRowStyled);
                            }
                            // Handling by condition ordinal: ordinal 5 reapplies the cell style
                            // and row borders unless the row style is FirstRow, and ordinals 9 to
                            // 12 merge the cell style's cell, paragraph and character formats.
                            int ordinal = cellStyle.getConditionType().ordinal();
                            switch (ordinal)
                            {
                                case 5:
                                    if (rowStyle != null && rowStyle.getConditionType() == ConditionalPart.FirstRow)
                                    {
                                        break;
                                    }
                                    cellFormat.importCellFormat(cellStyle.getCellStyleFormat());
                                    applyCellBordersByRow(cellFormat.getBorders(), cellStyle.getCellStyleFormat().getBorders(),
                                            getTableFormat().getBorders(), rowIndex, getRows().getCount());
                                    break;
                                default:
                                    switch (ordinal)
                                    {
                                        case 9:
                                        case 10:
                                        case 11:
                                        case 12:
                                            cellFormat.mergeFrom(cellStyle.getCellStyleFormat());
                                            paragraphFormat.mergeFrom(cellStyle.getParagraphStyleFormat());
                                            characterFormat.mergeFrom(cellStyle.getCharacterFormat());
                                            continue;
                                        default:
                                            continue;
                                    }
                            }
                        }
                    }
                    // A clone of the style's cell format, without attribute 3050, becomes the base
                    // under the cell's own format.
                    if (tableStyle.getCellStyleFormat() != null)
                    {
                        FormatBase base = (CellFormatSource) tableStyle.getCellStyleFormat().deepClone();
                        if (base.hasKey(3050))
                        {
                            base.removeAttribute(3050);
                        }
                        cellFormat.setBaseFormat(base);
                    }
                    TableCell cell = getRows().get(rowIndex).getCells().get(cellIndex);
                    cellIndex++;
                    cell.applyStyleFormats(cellFormat, paragraphFormat, characterFormat);
                }
            }
        }
    }
}
