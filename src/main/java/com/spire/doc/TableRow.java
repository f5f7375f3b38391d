/*
 * Models a table row in the document tree: it owns a cell collection and a RowFormat parented to
 * itself, and its height, height type and header flag are read from and written to that format.
 * Serialization writes the header, height and height type as attributes and an opaque byte block
 * as an "internal-data" child element, and readAttributes/readContent restore them. Width helpers
 * convert between points and twips (20 per point) to match cell widths to the owning table's grid
 * columns and to share leftover width among auto-sized cells. layout() builds the row's
 * RowLayoutInfo, which adjustCellPadding then fills in, and numbers each row from its previous
 * sibling's layout info, so rows are expected to be laid out in order.
 */
package com.spire.doc;

import com.spire.doc.collections.CellCollection;
import com.spire.doc.collections.DocumentObjectCollection;
import com.spire.doc.documents.Borders;
import com.spire.doc.documents.CellMerge;
import com.spire.doc.documents.DocumentObjectType;
import com.spire.doc.documents.Paragraph;
import com.spire.doc.documents.StructureDocumentTagRow;
import com.spire.doc.documents.TableRowHeightType;
import com.spire.doc.documents.TextDirection;
import com.spire.doc.formatting.CellFormat;
import com.spire.doc.formatting.FormatBase;
import com.spire.doc.formatting.RowFormat;
import com.spire.doc.interfaces.ICompositeObject;
import com.spire.doc.interfaces.IDocument;
import com.spire.doc.interfaces.IXDLSAttributeReader;
import com.spire.doc.interfaces.IXDLSAttributeWriter;
import com.spire.doc.interfaces.IXDLSContentReader;
import com.spire.doc.interfaces.IXDLSContentWriter;
import com.spire.doc.packages.ColorValue;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.DocumentVisitor;
import com.spire.doc.packages.LayoutChain;
import com.spire.doc.packages.LayoutContext;
import com.spire.doc.packages.LayoutHolder;
import com.spire.doc.packages.LayoutSpacing;
import com.spire.doc.packages.MathHelper;
import com.spire.doc.packages.PreferredWidthType;
import com.spire.doc.packages.RowLayoutInfo;
import com.spire.doc.packages.TypeCaster;
import com.spire.doc.packages.VisitResult;
import com.spire.ms.System.Collections.ArrayList;
import com.spire.ms.System.Collections.Generic.List;

import java.util.Iterator;

public class TableRow extends DocumentBase implements ICompositeObject, LayoutHolder {
   private TableRowHeightType heightType;
   private boolean allowSpanning = false;
   /**
    * Opaque bytes that pass unchanged through the "internal-data" child element; cloneBody gives
    * the clone its own copy of the array.
    */
   private byte[] internalData = null;
   /**
    * Created lazily by getAltRowFormat and released in close; it is not parented to this row.
    */
   public RowFormat altRowFormat = null;
   private boolean headerRepeat = false;
   private boolean cantSplit = false;
   private boolean merged = false;
   public boolean allowRowBreak = true;
   /**
    * Set by checkUniformCells when any cell prefers Auto width; nothing in this class resets it to
    * false.
    */
   private boolean autoCellsPresent = false;
   /**
    * Set by checkUniformCells for Percentage cells, not for fixed point widths, and never reset in
    * this class.
    */
   private boolean fixedCellsPresent = false;
   private boolean keepWithNext = false;
   private boolean lastRow = false;
   /**
    * Owned by this row; close empties it and nulls it, so getCells returns null after close.
    */
   private CellCollection cells = new CellCollection(this);
   private RowFormat rowFormat;

   @Override
   public Object cloneBody() {
      // The superclass copy shares references, so the format, the byte block and the cells are
      // replaced below to keep the clone independent.
      TableRow row = (TableRow)super.cloneBody();
      row.rowFormat = new RowFormat(this.getDocument());
      row.rowFormat.assignFrom(this.getRowFormat());
      // The copied format must point to the clone, or format changes would be routed to the source
      // row.
      row.rowFormat.setParent(row);
      if (this.getInternalData() != null) {
         row.internalData = new byte[this.getInternalData().length];
         System.arraycopy(this.getInternalData(), 0, row.internalData, 0, this.getInternalData().length);
      }

      // A fresh collection owned by the clone; copyTo fills it from this row's cells.
      row.cells = new CellCollection(row);
      this.getCells().copyTo(row.cells);
      // Layout state is not carried over; the clone gets new styles the next time layout runs.
      row.styles = null;
      return row;
   }

   /**
    * Gives the row an empty RowFormat parented to itself; setRowFormat replaces it later.
    */
   public TableRow(IDocument document) {
      super((Document)document, null);
      this.rowFormat = new RowFormat();
      this.rowFormat.setParent(this);
   }

   @ConstructorMarker
   public TableRow(IDocument document, RowFormat format) {
      // Uses the given format without copying it and re-parents it to this row.
      super((Document)document, null);
      this.rowFormat = format;
      this.rowFormat.setParent(this);
   }

   @Override
   @ConstructorMarker
   public void visit(LayoutContext context, LayoutChain chain) {
      // Row layout is handled by the context; visitEnd has nothing to finish for a row.
      context.visitTableRow(this, chain);
   }

   @Override
   @ConstructorMarker
   public void visitEnd(LayoutContext context, LayoutChain chain) {
   }

   public TableCell addCell() {
      // Appends a cell that copies formatting from the cell above when one exists.
      return this.addCell(true);
   }

   @Override
   public void close() {
      // Cells are closed before being cleared and dropped, and each field is nulled so that a
      // second close does nothing.
      if (this.cells != null) {
         this.cells.close();
         this.cells.clear();
         this.cells = null;
      }

      if (this.rowFormat != null) {
         this.rowFormat.close();
         this.rowFormat = null;
      }

      if (this.altRowFormat != null) {
         this.altRowFormat.close();
         this.altRowFormat = null;
      }

   }

   public CellCollection getCells() {
      return this.cells;
   }

   @Override
   public DocumentObjectCollection getChildObjects() {
      // The cells collection doubles as the generic child list, so tree walks see exactly the
      // cells.
      return this.cells;
   }

   @Override
   public DocumentObjectType getDocumentObjectType() {
      return DocumentObjectType.Table_Row;
   }

   public float getHeight() {
      // Height, height type and header flag live only in the RowFormat; this row keeps no copy.
      return this.rowFormat.getHeightValue();
   }

   public TableRowHeightType getHeightType() {
      return this.rowFormat.getHeightType();
   }

   public RowFormat getRowFormat() {
      return this.rowFormat;
   }

   public int getRowIndex() {
      // The row index is its position among the parent's children, so it changes when rows are
      // inserted or removed above it.
      return this.getIndexInParent();
   }

   public boolean isHeader() {
      return this.rowFormat.getHeaderFlag();
   }

   public void setCells(CellCollection cells) {
      this.cells = cells;
   }

   public void setHeight(float height) {
      this.rowFormat.setHeightValue(height);
   }

   public void setHeightType(TableRowHeightType type) {
      this.rowFormat.setHeightType(type);
   }

   @Override
   public void writeAttributes(IXDLSAttributeWriter writer) {
      // IsHeader is written only when true; readAttributes treats a missing attribute as leaving
      // the flag unchanged.
      if (this.isHeader()) {
         writer.writeValue("IsHeader", this.isHeader());
      }

      // When the format's flag is off, height and height type are skipped; a zero or negative
      // height is never written.
      if (!this.rowFormat.isFlagOff()) {
         if (this.getHeight() > 0.0F) {
            writer.writeValue("RowHeight", this.getHeight());
         }

         // Underscores are stripped from the enum name, and readAttributes passes the parsed value
         // through TableRowHeightType.normalize on the way back in.
         writer.writeValue("HeightType", this.getHeightType().getValueName().replace("_", ""));
      }

   }

   public boolean isMerged() {
      return this.merged;
   }

   @Override
   public boolean canAccept(DocumentVisitor visitor) {
      return this.acceptsVisitor(visitor);
   }

   public int getMergedCellWidth() {
      // An empty row yields 0.
      TableCell cell = this.getLastCell();
      if (cell == null) {
         return 0;
      } else {
         // a continued vertical merge takes its value from the row that starts the merge
         if (cell.getCellFormat().getVerticalMerge() == CellMerge.Continue) {
            // Walks upward through preceding rows until one whose last cell does not continue the
            // merge; if every earlier row continues it, the row's own last cell is used.
            for(TableRow row = (TableRow)TypeCaster.cast(this.getPreviousSibling(), TableRow.class); row != null; row = (TableRow)TypeCaster.cast(row.getPreviousSibling(), TableRow.class)) {
               TableCell previousCell = row.getLastCell();
               if (previousCell.getCellFormat().getVerticalMerge() != CellMerge.Continue) {
                  cell = previousCell;
                  break;
               }
            }
         }

         // The result is a grid span count, not a measured width.
         return cell.getCellFormat().getGridSpan();
      }
   }

   public void setRowFormat(RowFormat format) {
      this.rowFormat = format;
      // The new format is taken as is and re-parented; the old one is neither closed nor detached.
      this.rowFormat.setParent(this);
   }

   public boolean isKeepWithNext() {
      return this.keepWithNext;
   }

   public void fitLastCellWidth() {
      // Compares the last cell's grid span with the sum of all cell widths in twips, and only acts
      // when the span is larger and the raw cell spacing is -1.
      TableCell lastCell = (TableCell)TypeCaster.cast(this.getLastChild(), TableCell.class);
      short lastSpan = lastCell.getCellFormat().getGridSpan();
      short totalTwips = this.totalCellTwips();
      if (lastSpan > totalTwips && this.getRowFormat().getCellSpacingRaw() == -1.0F) {
         for(int index = 0; index < this.getCells().getCount(); ++index) {
            TableCell cell = this.getCells().get(index);
            // If any cell's width from computeCellTwips exceeds the total and the table is not set
            // to auto-fit, the row is left unchanged.
            if (this.computeCellTwips(index) > totalTwips && !cell.getOwnerRow().findTable().getLayoutOptions().isAutoFit()) {
               return;
            }
         }

         for(int index = 0; index < this.getCells().getCount(); ++index) {
            TableCell cell = this.getCells().get(index);
            if (cell.getPreferredWidthType() == PreferredWidthType.Point) {
               // Converts twips back to points: a 2880-twip slot becomes 144 points; cells with
               // other preferred width types keep their width.
               cell.setWidth((float)this.computeCellTwips(index) / 20.0F);
            }
         }
      }

   }

   public void setAllowRowBreak(boolean allowRowBreak) {
      this.allowRowBreak = allowRowBreak;
   }

   @Override
   public Table findTable() {
      // Returns null when the owner is not a Table.
      return (Table)TypeCaster.cast(this.getOwner(), Table.class);
   }

   @Override
   public boolean readContent(IXDLSContentReader reader) {
      boolean result = super.readContent(reader);
      // The base reader handles everything else; this only claims the "internal-data" element and
      // stores its bytes.
      if ("internal-data".equals(reader.getTagName())) {
         result = true;
         this.setInternalData(reader.readChildBinaryElement());
      }

      return result;
   }

   @Override
   public void refreshFields() {
      // Registers cells under "cells" and the row format under "table-format" so the XDLS reader
      // can fill them by name.
      this.getChildCollectionsOf().register("cells", this.getCells());
      this.getChildCollectionsOf().register("table-format", this.getRowFormat());
   }

   public boolean isAutoCellsPresent() {
      return this.autoCellsPresent;
   }

   public boolean isAllPercentageWidth() {
      // Also true for a row with no cells, since hasAllCellWidthType returns true on an empty row.
      return this.hasAllCellWidthType(CellWidthType.Percentage);
   }

   public void setKeepWithNext(boolean keepWithNext) {
      this.keepWithNext = keepWithNext;
   }

   public boolean isUniformCellFormat() {
      // Besides answering, this updates autoCellsPresent and fixedCellsPresent through
      // checkUniformCells.
      return this.checkUniformCells();
   }

   @Override
   public void writeContent(IXDLSContentWriter writer) {
      // Nothing is written when no byte block is present, so a round trip keeps it null.
      if (this.getInternalData() != null) {
         writer.writeChildBinaryElement("internal-data", this.getInternalData());
      }

   }

   public boolean hasAutoCell() {
      for(int index = 0; index < this.getCells().getCount(); ++index) {
         if (this.getCells().get(index).getPreferredWidthType() == PreferredWidthType.Auto) {
            return true;
         }
      }

      return false;
   }

   public void applyGridWidths() {
      Table table = this.findTable();
      int[] spanCount = new int[]{0};
      boolean[] allPoint = new boolean[]{true};
      // The one-element arrays act as out parameters: they return the total grid span and whether
      // every cell prefers point width, alongside the width sum in twips.
      float cellWidth = this.accumulateCellWidth(spanCount, allPoint);
      int totalSpan = spanCount[0];
      boolean allPointWidth = allPoint[0];
      // Only acts when the table grid has columns and their count equals the row's total span,
      // e.g. three grid columns for cells spanning 1 and 2.
      if (table.getGridColumnWidths().size() > 0 && table.getGridColumnWidths().size() == totalSpan) {
         // Cell widths are in twips here, matching the grid widths; a row wider than its grid is
         // left alone unless the grid may be resized.
         if (cellWidth > this.sumGridWidths(table.getGridColumnWidths()) && !table.isGridResizable()) {
            return;
         }

         RowFormat format = this.getRowFormat();
         table.getTableFormat();
         ArrayList gridWidths = table.getGridColumnWidths();
         // The starting grid column is the table index of the format, or 0 when it is negative.
         int column = format.getTableIndex() >= 0 ? format.getTableIndex() : 0;
         // Before cell widths are set, the left cell padding is set to the width of the leading
         // columns the row skips.
         this.applyLeadingGridWidth(gridWidths, format);
         // Only rows whose cells all prefer point width are changed.
         if (gridWidths.size() > 0 && allPointWidth) {
            Iterator iterator = this.getCells().iterator();

            while(iterator.hasNext()) {
               TableCell cell = (TableCell)iterator.next();
               CellFormat cellFormat = cell.getCellFormat();
               // A span below 1 counts as 1, so every cell consumes at least one grid column; end
               // is clamped to the grid size.
               int span = cell.getGridSpan() >= 1 ? cell.getGridSpan() : 1;
               int end = Math.min(column + span, gridWidths.size());
               int width = 0;

               // grid columns are consumed cell after cell, so the column index carries over
               for(; column < end; ++column) {
                  width += (Integer)gridWidths.get(column);
               }

               // Summed twips are divided by 20: with grid [1440, 2880, 1440] and spans 1 and 2,
               // the cells get 72 and 216.
               cellFormat.setHeight((float)width / 20.0F);
            }
         }
      }

   }

   public void setInternalData(byte[] internalData) {
      this.internalData = internalData;
   }

   public TableCell getLastCell() {
      // Returns null for an empty row as well as when the last item is not a TableCell.
      return (TableCell)TypeCaster.cast(this.getCells().getLastItem(), TableCell.class);
   }

   public boolean isAllAutoWidth() {
      return this.hasAllCellWidthType(CellWidthType.Auto);
   }

   @Override
   public VisitResult getChildVisitResult(DocumentVisitor visitor) {
      return visitor.visitRowChildren(this);
   }

   public void invalidateTable() {
      if (this.findTable() != null) {
         // Clearing the owning table's layoutValid flag marks its layout as stale; a row with no
         // table does nothing.
         this.findTable().layoutValid = false;
      }

   }

   public boolean hasAllCellWidthType(CellWidthType type) {
      // Stops at the first cell whose width type differs and returns false; an empty row returns
      // true.
      Iterator iterator = this.getCells().iterator();

      TableCell cell;
      do {
         if (!iterator.hasNext()) {
            return true;
         }

         cell = (TableCell)iterator.next();
      } while(cell.getCellWidthType() == type);

      return false;
   }

   public void setMerged(boolean merged) {
      this.merged = merged;
   }

   public boolean hasCells() {
      return this.getCells().getCount() > 0;
   }

   public byte[] getInternalData() {
      return this.internalData;
   }

   public boolean isAllPointWidth() {
      return this.hasAllCellWidthType(CellWidthType.Point);
   }

   public RowFormat getAltRowFormat() {
      if (this.altRowFormat == null) {
         // Created on first access with no document or parent; later calls return the same
         // instance.
         this.altRowFormat = new RowFormat();
      }

      return this.altRowFormat;
   }

   public Table getOwnerTable() {
      // Same lookup as findTable: null when the owner is not a Table.
      return (Table)TypeCaster.cast(this.getOwner(), Table.class);
   }

   public int computeTotalWidth() {
      int total = 0;

      for(int index = 0; index < this.getCells().getCount(); ++index) {
         TableCell cell = this.getCells().get(index);
         // Adds each cell's row span value, then the format's grid index and table index.
         total += cell.getRowSpan();
      }

      total += this.getRowFormat().getGridIndex();
      total += this.getRowFormat().getTableIndex();
      return total;
   }

   @Override
   public void attachToDocument(Document document, OwnerHolder holder) {
      super.attachToDocument(document, holder);
      // The row format is attached to the same document and holder as the row.
      this.getRowFormat().attachToDocument(document, holder);
   }

   public TableCell getFirstCell() {
      return (TableCell)TypeCaster.cast(this.getCells().getFirstItem(), TableCell.class);
   }

   @Override
   public void readAttributes(IXDLSAttributeReader reader) {
      if (reader.hasAttribute("RowHeight")) {
         // Each attribute is applied only when present, so a missing one keeps the current value
         // in the row format.
         this.setHeight(reader.readFloat("RowHeight"));
      }

      if (reader.hasAttribute("IsHeader")) {
         this.isHeader(reader.readBoolean("IsHeader"));
      }

      if (reader.hasAttribute("HeightType")) {
         this.setHeightType(TableRowHeightType.normalize(reader.readEnum("HeightType", TableRowHeightType.class)));
      }

   }

   public boolean checkUniformCells() {
      boolean uniform = true;
      // Rows with zero or one cell count as uniform and leave both presence flags untouched.
      if (this.getCells().getCount() <= 1) {
         return uniform;
      } else {
         PreferredWidthType firstType = this.getCells().get(0).getCellFormat().getPreferredWidthType();
         TableCell cell;
         if (this.getCells().get(0).getPreferredWidthType() == PreferredWidthType.Auto) {
            this.autoCellsPresent = true;
         } else if (this.getCells().get(0).getPreferredWidthType() == PreferredWidthType.Percentage) {
            this.fixedCellsPresent = true;
         }

         for(int index = 1; index < this.getCells().getCount(); ++index) {
            // Uniformity stops being checked after the first mismatch, but the loop still runs
            // through every cell to update the presence flags.
            if (uniform && this.getCells().get(index).getCellFormat().getPreferredWidthType() != firstType) {
               uniform = false;
            }

            cell = this.getCells().get(index);
            if (cell.getPreferredWidthType() == PreferredWidthType.Auto) {
               this.autoCellsPresent = true;
            } else if (cell.getPreferredWidthType() == PreferredWidthType.Percentage) {
               this.fixedCellsPresent = true;
            }
         }

         return uniform;
      }
   }

   public TableCell insertCell(int index, boolean copyFormat) {
      // The template is the cell in the previous row at the column an appended cell would take,
      // that is, this row's current cell count, whatever index is passed.
      TableCell cell = new TableCell(this.getDocument());
      TableCell templateCell = null;
      TableRow previousRow = (TableRow)TypeCaster.cast(this.getPreviousSibling(), TableRow.class);
      if (previousRow != null && previousRow.getCells().getCount() > this.getCells().getCount()) {
         templateCell = previousRow.getCells().get(this.getCells().getCount());
      }

      if (copyFormat && templateCell != null) {
         cell.getCellFormat().assignFrom(templateCell.getCellFormat());
         cell.setWidth(templateCell.getWidth());
         // The copied format has property 3900 removed before the cell is inserted.
         cell.getCellFormat().removeProperty(3900);
      } else if (copyFormat && templateCell == null) {
         // With no cell above, the new cell format is filled from this row's format.
         cell.getCellFormat().assignFrom(this.rowFormat);
      }

      // An index of -1, or one at or past the end, appends the cell.
      if (index > -1 && index < this.getCells().getCount()) {
         this.getCells().insert(index, cell);
      } else {
         this.getCells().add(cell);
      }

      return cell;
   }

   public TableCell getCellAtGridColumn(int column) {
      // Any column of zero or less gives the first cell.
      if (column <= 0) {
         return this.getCells().get(0);
      } else {
         int position = 0;
         // Counting starts after the leading columns skipped by the row; a zero or negative table
         // index starts at 0.
         if (this.getRowFormat().getTableIndex() > 0) {
            position = this.getRowFormat().getTableIndex();
         }

         Iterator iterator = this.getCells().iterator();

         while(iterator.hasNext()) {
            TableCell cell = (TableCell)iterator.next();
            position += cell.getGridSpan();
            // Matches a cell by the position where it ends: with table index 1 and spans 2 and 1,
            // column 3 gives the first cell, column 4 the second, and column 2 gives null.
            if (position == column) {
               return cell;
            }
         }

         return null;
      }
   }

   public boolean isLastRow() {
      return this.lastRow;
   }

   public void applyInheritedFormat(FormatBase base, int key) {
      if (base instanceof RowFormat) {
         RowFormat format = (RowFormat)TypeCaster.cast(base, RowFormat.class);
         switch(key) {
         // Key 1 passes the row's texture style down, and key 3 the row's shading color; other
         // keys do nothing.
         case 1:
            TextureStyle style = format.getTextureStyle();
            Iterator textureIterator = this.getCells().iterator();

            while(textureIterator.hasNext()) {
               TableCell cell = (TableCell)textureIterator.next();
               // A cell whose format already has that key keeps its own value; only the others
               // inherit from the row.
               if (!cell.getCellFormat().hasKey(cell.getCellFormat().getShadingFormat().getIntAttribute(1))) {
                  cell.getCellFormat().setTextureStyle(style);
               }
            }
            break;
         case 3:
            ColorValue shading = format.getShading();
            Iterator shadingIterator = this.getCells().iterator();

            while(shadingIterator.hasNext()) {
               TableCell cell = (TableCell)shadingIterator.next();
               if (!cell.getCellFormat().hasKey(cell.getCellFormat().getShadingFormat().getIntAttribute(3))) {
                  cell.getCellFormat().setShadingColor(shading);
               }
            }
         }
      }

   }

   public void distributeCellWidths(float tableWidth) {
      // Skips empty rows, a non-positive table width and rows whose cells all share one preferred
      // width type.
      if (this.getCells().getCount() > 0 && !(tableWidth <= 0.0F) && !this.isUniformCellFormat()) {
         List pointCells = new List();
         List autoCells = new List();
         List percentCells = new List();
         List twipCells = new List();
         Iterator iterator = this.getCells().iterator();

         while(iterator.hasNext()) {
            TableCell cell = (TableCell)iterator.next();
            switch(cell.getPreferredWidthType()) {
            // Auto and None are treated alike as cells that take a share of the leftover width.
            case Auto:
            case None:
               autoCells.add(cell);
               break;
            case Twip:
               twipCells.add(cell);
               break;
            case Percentage:
               percentCells.add(cell);
               break;
            case Point:
               pointCells.add(cell);
            }
         }

         // Nothing is resized unless at least one auto cell exists.
         if (autoCells.size() > 0) {
            float remaining = tableWidth;
            Iterator cellIterator;
            TableCell sizedCell;
            if (pointCells.size() > 0) {
               for(cellIterator = pointCells.iterator(); cellIterator.hasNext(); remaining -= sizedCell.getWidth()) {
                  sizedCell = (TableCell)cellIterator.next();
               }
            }

            if (percentCells.size() > 0) {
               // Percentage cells subtract their scaling share of the table width: 20% of 500 is
               // 100.
               for(cellIterator = percentCells.iterator(); cellIterator.hasNext(); remaining -= sizedCell.getScaling() / 100.0F * tableWidth) {
                  sizedCell = (TableCell)cellIterator.next();
               }
            }

            if (twipCells.size() > 0) {
               // Twip cells are divided by 20 to convert to points before being subtracted.
               for(cellIterator = twipCells.iterator(); cellIterator.hasNext(); remaining -= sizedCell.getWidth() / 20.0F) {
                  sizedCell = (TableCell)cellIterator.next();
               }
            }

            // the space left over is shared evenly by the auto-sized cells
            float share = remaining / (float)autoCells.size();
            int count = autoCells.size();

            // Only auto cells still at zero width take the share: with a width of 500, a 100-point
            // cell, a 20% cell and two auto cells, each auto cell gets 150.
            for(int index = 0; index < count; ++index) {
               if (((TableCell)autoCells.get_Item(index)).getWidth() == 0.0F) {
                  ((TableCell)autoCells.get_Item(index)).setWidth(share);
               }
            }
         }

         // The temporary lists are emptied once the widths are set.
         pointCells.clear();
         autoCells.clear();
         percentCells.clear();
         twipCells.clear();
      }
   }

   /**
    * Also true for a row with no cells.
    */
   private boolean allCellsPointWidth() {
      Iterator iterator = this.getCells().iterator();

      while(iterator.hasNext()) {
         if (((TableCell)iterator.next()).getPreferredWidthType() != PreferredWidthType.Point) {
            return false;
         }
      }

      return true;
   }

   private void ensureFormatOwner() {
      // Re-parents the row format only when it points somewhere else.
      if (this.getRowFormat().getParent() != this) {
         this.getRowFormat().setParent(this);
      }

   }

   private float accumulateCellWidth(int[] spanCount, boolean[] allPoint) {
      float width = 0.0F;

      TableCell cell;
      for(Iterator iterator = this.getCells().iterator(); iterator.hasNext(); spanCount[0] += cell.getGridSpan()) {
         cell = (TableCell)iterator.next();
         // Widths are summed in twips (points times 20), while grid spans are added by the loop
         // update.
         width += cell.getWidth() * 20.0F;
         if (cell.getPreferredWidthType() != PreferredWidthType.Point && allPoint[0]) {
            allPoint[0] = false;
         }
      }

      return width;
   }

   private short computeCellTwips(int index) {
      // The point array holds boundary positions, so cell i spans from points[i] to points[i+1]:
      // with [0, 1440, 4320], index 1 gives 2880.
      int[] points = this.getRowFormat().getPointArray();
      // past the known boundaries the cell's own width is used
      if (index > points.length - 2) {
         return (short)this.getCells().get(index).getCellFormat().getWidthTwips();
      } else {
         int next = index + 1;
         return (short)(points[next] - points[index]);
      }
   }

   private float sumGridWidths(ArrayList gridWidths) {
      float sum = 0.0F;

      int width;
      for(Iterator iterator = gridWidths.iterator(); iterator.hasNext(); sum += (float)width) {
         width = (Integer)iterator.next();
      }

      return sum;
   }

   private short totalCellTwips() {
      // Each rounded twip width is added and cast back to short, so totals above 32767 wrap
      // around.
      short total = 0;

      TableCell cell;
      for(Iterator iterator = this.getCells().iterator(); iterator.hasNext(); total = (short)(total + (int)MathHelper.round(cell.getWidth() * 20.0F))) {
         cell = (TableCell)iterator.next();
      }

      return total;
   }

   private void applyLeadingGridWidth(ArrayList gridWidths, RowFormat format) {
      int leadingColumns = format.getTableIndex() >= 0 ? format.getTableIndex() : 0;
      // The padding is set only when the leading column count fits within the grid; otherwise the
      // format keeps its value.
      if (leadingColumns <= gridWidths.size()) {
         int width = 0;

         for(int index = 0; index < leadingColumns; ++index) {
            width += (Integer)gridWidths.get(index);
         }

         format.getCellPaddings().setLeft(width);
      }

   }

   private void adjustCellPadding() {
      // A raw spacing of -1 means no cell spacing; when set, a quarter of it is added on each
      // side.
      float spacing = this.getRowFormat().getCellSpacingRaw() / 4.0F;
      float leftIndent = this.getRowFormat().getLeftIndent();
      // With spacing, margins are half of each border's line width and paddings add the spacing to
      // that: raw 8 with a 1-point left border gives margin 0.5 and padding 2.5.
      if (this.getRowFormat().getCellSpacingRaw() > -1.0F) {
         Borders borders = this.getRowFormat().getBorders();
         float left = borders.getLeft().getLineWidth() / 2.0F;
         float top = borders.getTop().getLineWidth() / 2.0F;
         float right = borders.getRight().getLineWidth() / 2.0F;
         float bottom = borders.getBottom().getLineWidth() / 2.0F;
         // styles must already hold a RowLayoutInfo, which layout creates just before calling this
         // method.
         LayoutSpacing paddings = this.styles.getPaddings();
         paddings.setLeft(left + spacing);
         paddings.setTop(top + spacing);
         paddings.setRight(right + spacing);
         paddings.setBottom(bottom + spacing);
         LayoutSpacing margins = this.styles.getMargins();
         margins.setLeft(left);
         margins.setTop(top);
         margins.setRight(right);
         margins.setBottom(bottom);
      }

      // The row's left indent is added to the left margin whether or not spacing is set.
      this.styles.getMargins().setLeft(this.styles.getMargins().getLeft() + (double)leftIndent);
      this.styles.setSpacingApplied(true);
   }

   @Override
   public void disposeStyles() {
      super.disposeStyles();
      // Dropping the layout info also re-enables row breaking for the next layout pass.
      this.setAllowRowBreak(true);
   }

   @Override
   public TableRow deepClone() {
      // A deep clone is the same as cloneBody, so cells and format are copied rather than shared.
      return (TableRow)this.cloneBody();
   }

   public boolean isAllowRowBreak() {
      return this.allowRowBreak;
   }

   public int getGridColumn(TableCell target) {
      // Returns the grid position just after the target cell ends; when the target is not in this
      // row, the total span of all cells is returned.
      int position = 0;
      if (this.getRowFormat().getTableIndex() > 0) {
         position = this.getRowFormat().getTableIndex();
      }

      Iterator iterator = this.getCells().iterator();

      while(iterator.hasNext()) {
         TableCell cell = (TableCell)iterator.next();
         position += cell.getGridSpan();
         if (target == cell) {
            break;
         }
      }

      return position;
   }

   public void setLastRow(boolean lastRow) {
      this.lastRow = lastRow;
   }

   public TableCell addCell(boolean copyFormat) {
      // Passing -1 makes insertCell append.
      return this.insertCell(-1, copyFormat);
   }

   public void isHeader(boolean header) {
      // Sets the header flag, despite the getter-style name; it writes through to the row format.
      this.rowFormat.setHeaderFlag(header);
   }

   @Override
   public void layout() {
      // The exact-height flag needs an Exactly height type and an absolute height of at least
      // 0.05.
      this.styles = new RowLayoutInfo(this.getHeightType() == TableRowHeightType.Exactly && (this.getHeight() >= 0.0F ? this.getHeight() : -1.0F * this.getHeight()) >= 0.05, this.getHeight());
      if (this.getNextSibling() instanceof TableRow) {
         // Copies the page-break-before setting from the first paragraph of the next row's first
         // cell.
         Paragraph paragraph = ((TableRow)TypeCaster.cast(this.getNextSibling(), TableRow.class)).getCells().get(0).getFirstParagraph();
         if (paragraph != null) {
            this.styles.setPageBreakBefore(paragraph.getFormat().getPageBreakBefore());
         }
      }

      // Starts as horizontal and turns false if any cell uses Top_To_Bottom text direction.
      this.styles.setAllTextHorizontal(true);

      for(int index = 0; index < this.getCells().getCount(); ++index) {
         if (this.getCells().get(index).getCellFormat().getTextDirection() == TextDirection.Top_To_Bottom) {
            this.styles.setAllTextHorizontal(false);
            break;
         }
      }

      // Must run after styles is assigned above, since it writes paddings and margins into it.
      this.adjustCellPadding();
      RowLayoutInfo info = (RowLayoutInfo)TypeCaster.cast(this.styles, RowLayoutInfo.class);
      RowLayoutInfo previousInfo;
      // The layout index counts up from the previous row's info and relies on that row having been
      // laid out first; the first row, or one with no previous info, gets 0.
      if (this.getPreviousSibling() != null) {
         LayoutHolder previousHolder = (LayoutHolder)TypeCaster.cast(this.getPreviousSibling(), LayoutHolder.class);
         previousInfo = (RowLayoutInfo)TypeCaster.cast(previousHolder.getStyles2(), RowLayoutInfo.class);
      } else {
         previousInfo = null;
      }

      if (previousInfo == null) {
         info.setLayoutIndex(0);
      } else {
         info.setLayoutIndex(previousInfo.getLayoutIndex() + 1);
      }

      // Data-bound rows refresh their binding at the end of every layout.
      if (this instanceof StructureDocumentTagRow) {
         ((StructureDocumentTagRow)TypeCaster.cast(this, StructureDocumentTagRow.class)).updateDataBinding();
      }

   }

   public boolean isFixedCellsPresent() {
      return this.fixedCellsPresent;
   }

   @Override
   public VisitResult getVisitResult(DocumentVisitor visitor) {
      return visitor.visitRow(this);
   }
}
