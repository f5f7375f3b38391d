/*
 * Ties together a table's column collection, its row view and the shared list of rows that the
 * view reads through getEntityRows. Row numbers come from a counter that starts at -1, so the
 * first row gets 0. Each number issued makes every current column initialize that slot before a
 * DataRow is built around it. Event handlers are stored through the static assign methods.
 */
package com.spire.pdf.tables.table;

import com.spire.doc.packages.BeforeColumnAddEvent;
import com.spire.doc.packages.BeforeRowAddEvent;
import com.spire.doc.packages.RowRemovedEvent;
import com.spire.doc.packages.TableEventHandler;
import com.spire.doc.packages.TableEventListener;
import com.spire.ms.lang.Event;

import java.util.Date;
import java.util.List;
import java.util.Vector;

@Deprecated
public class DataTable {
    /**
     * The static fields are shared by every table, and defaultReadOnly is read only when a table
     * is constructed.
     */
    public static String defaultTableName = "";
    public static Date createdDate;
    public static int instanceCount;
    private TableEventListener rowAddedEvent;
    private TableEventListener columnAddedEvent;
    private TableEventHandler tableChangedEvent;

    /**
     * These event objects are built during field initialization and receive this table before the
     * constructor body runs.
     */
    public Event<TableEventHandler> beforeRowAddEvent = new BeforeRowAddEvent(this);

    public Event<TableEventListener> beforeColumnAddEvent = new BeforeColumnAddEvent(this);
    public Event<TableEventListener> rowRemovedEvent = new RowRemovedEvent(this);
    public static boolean defaultReadOnly;

    @Deprecated
    public DataTable() {
        // Field initializers, including readOnly = false further down, run before this body, so
        // the static default is the value the table keeps.
        readOnly = defaultReadOnly;
    }

    private DataColumnCollection columns = new DataColumnCollection(this);
    /**
     * The row view reaches the list through getEntityRows on every call, so setEntityRows changes
     * what it sees.
     */
    private DataRowCollection rows = new DataRowCollection(this);
    private String tableName;
    private boolean readOnly = false;
    private List entityRows = new Vector();
    private List constraints;
    /**
     * Only ever incremented, so row numbers are never reused even after rows are removed or
     * cleared.
     */
    private int rowCounter = -1;

    public DataColumnCollection getColumns() {
        return columns;
    }

    public DataRowCollection getRows() {
        return rows;
    }

    public String getTableName() {
        return tableName;
    }

    public boolean isReadOnly() {
        return readOnly;
    }


    /**
     * The new row is not added to the row list; use getRows().add or addNew for that, and each
     * call here uses up a row number either way.
     */
    public DataRow newRow() {
        return new DataRow(this, nextRowIndex());
    }

    public void setColumns(DataColumnCollection value) {
        columns = value;
    }

    public void setEntityRows(List value) {
        entityRows = value;
    }

    public void setReadOnly(boolean value) {
        readOnly = value;
    }

    public void setRows(DataRowCollection value) {
        rows = value;
    }

    public void setTableName(String value) {
        tableName = value;
    }


    /**
     * The first call returns 0 and the next returns 1. Only columns already present have that slot
     * initialized.
     */
    public int nextRowIndex() {
        rowCounter++;

        columns.initRow(rowCounter);

        return rowCounter;
    }

    public List getEntityRows() {
        return entityRows;
    }

    /**
     * Each table holds one handler per event, so assigning one replaces the previous handler; the
     * handler passed in is returned.
     */
    public static TableEventListener assignRowAddedEvent(DataTable table, TableEventListener handler) {
        table.rowAddedEvent = handler;
        return handler;
    }


    public static TableEventListener assignColumnAddedEvent(DataTable table, TableEventListener handler) {
        table.columnAddedEvent = handler;
        return handler;
    }


    public static TableEventHandler assignTableChangedEvent(DataTable table, TableEventHandler handler) {
        table.tableChangedEvent = handler;
        return handler;
    }

}
