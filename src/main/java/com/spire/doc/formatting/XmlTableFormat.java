/*
 * Collects table-level formatting for one Table: a row format created on demand and owned by that
 * table, a list of per-cell formats, a style name and a list of border resources. cloneFor builds
 * the same record for another table. It copies the row-format values but shares the cell-format
 * and border lists by reference. Because of that sharing, close, which clears the cell-format
 * list, also empties the list seen by such a clone.
 */
package com.spire.doc.formatting;

import com.spire.doc.Table;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.FormatResource;
import com.spire.doc.packages.XmlCellFormat;
import com.spire.ms.System.Collections.Generic.List;

/// Represents xml table format.
public class XmlTableFormat {
    private Table table;
    private List<XmlCellFormat> cellFormats;
    private RowFormat rowFormat;
    private String tableStyle;
    private List<FormatResource> borders;

    @ConstructorMarker
    public XmlTableFormat(Table table) {
        this.table = table;
    }

    @ConstructorMarker
    public XmlTableFormat() {
    }

    public void setBorders(List<FormatResource> borders) {
        this.borders = borders;
    }

    public boolean hasFormatting() {
        // True when a non-default row format exists or at least one cell format is held.
        return this.rowFormat != null && !this.rowFormat.isDefault()
                || this.cellFormats != null && this.cellFormats.size() > 0;
    }

    public RowFormat getRowFormat() {
        // Created lazily and owned by this format's table, which is null after the no-argument
        // constructor.
        if (rowFormat == null) {
            this.rowFormat = new RowFormat();
            rowFormat.setOwner(this.table);
        }
        return rowFormat;
    }

    public void setCellFormats(List<XmlCellFormat> cellFormats) {
        this.cellFormats = cellFormats;
    }

    public XmlTableFormat cloneFor(Table table) {
        XmlTableFormat result = new XmlTableFormat(table);
        if (this.rowFormat != null) {
            result.getRowFormat().copyFrom(this.rowFormat);
            result.getRowFormat().setLayoutType(this.rowFormat.getLayoutType());
            // Preferred width is copied only when it differs from 100.
            if(this.rowFormat.getPreferredWidth() != 100.0F){
                result.getRowFormat().setPreferredWidth(this.rowFormat.getPreferredWidth());
            }
        }
        result.setTableStyle(this.tableStyle);
        result.getTable().setOwner(table.ownerTextBody());
        result.setCellFormats(this.cellFormats);
        result.setBorders(this.borders);
        return result;
    }

    public List<FormatResource> getBorders() {
        if (borders == null) {
            this.borders = new List<FormatResource>();
        }
        return borders;
    }

    public Table getTable() {
        return this.table;
    }

    /**
     * Only the row format and the cell formats are released; the border list is left as it is.
     */
    public void close() {
        if (this.rowFormat != null) {
            rowFormat.close();
            rowFormat = null;
        }
        if (this.cellFormats != null) {
            cellFormats.clear();
            cellFormats = null;
        }
    }

    public void setTableStyle(String tableStyle) {
        this.tableStyle = tableStyle;
    }

    public List<XmlCellFormat> getCellFormats() {
        if (cellFormats == null) {
            this.cellFormats = new List<XmlCellFormat>();
        }
        return cellFormats;
    }

    public String getTableStyle() {
        return tableStyle;
    }
}
