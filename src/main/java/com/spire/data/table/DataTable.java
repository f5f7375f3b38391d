/*
 * Holds a table's column collection, row collection and row list, and hands out storage indexes
 * for new rows. newRow takes the next index and makes every current column reserve storage for it
 * before the DataRow is built; the row joins the table only when it is added through the row
 * collection. Row changed, deleted and adding events are created for the table, and the static
 * assign methods store handler references on a given table.
 */
package com.spire.data.table;

import com.spire.doc.packages.RowAddingEvent;
import com.spire.doc.packages.RowChangedEvent;
import com.spire.doc.packages.RowChangedHandler;
import com.spire.doc.packages.RowDeletedEvent;
import com.spire.doc.packages.RowHandler;
import com.spire.ms.lang.Event;

import java.util.Date;
import java.util.List;
import java.util.Vector;

public class DataTable {
	public static int counter;
	/**
	 * Both collections get this table during field initialisation; columns use it to set each
	 * column's owner, and rows use it to reach entityRows.
	 */
	private DataColumnCollection columns = new DataColumnCollection(this);
	private DataRowCollection rows = new DataRowCollection(this);

	public static String defaultName = "";
	public static Date lastModified;
	public static boolean defaultReadOnly = false;
	private boolean readOnly = false;

	private List entityRows = new Vector();
	private String tableName;
	/**
	 * Starts at -1 so the first row gets index 0. It only grows, so indexes are not reused after
	 * rows are removed.
	 */
	private int lastRowIndex = -1;

	private List pendingRows;

	public Event<RowChangedHandler> rowChanged = new RowChangedEvent(this);

	private RowChangedHandler rowHandler;

	public Event<RowHandler> rowDeleted = new RowDeletedEvent(this);

	private RowHandler deleteHandler;

	public Event<RowHandler> rowAdding = new RowAddingEvent(this);

	private RowHandler changeHandler;

	public DataTable() {
		// Copies the static default at construction, so changing defaultReadOnly later leaves
		// existing tables as they are.
		this.readOnly = DataTable.defaultReadOnly;
	}

	/**
	 * Returns the handler it stores, so the call can be used inside an expression.
	 */
	public static RowChangedHandler assignRowHandler(DataTable dataTable, RowChangedHandler argh)

	{

		dataTable.rowHandler = argh;

		return argh;

	}

	public static RowHandler assignDeleteHandler(DataTable dataTable, RowHandler argh)

	{

		dataTable.deleteHandler = argh;

		return argh;

	}

	public static RowHandler assignChangeHandler(DataTable dataTable, RowHandler argh)

	{

		dataTable.changeHandler = argh;

		return argh;

	}

	public DataColumnCollection getColumns() {
		return this.columns;
	}

	public DataRowCollection getRows() {
		return rows;
	}

	public String getTableName() {
		return this.tableName;
	}

	public boolean isReadOnly() {
		return this.readOnly;
	}

	public DataRow newRow() {
		return new DataRow(this, nextRowIndex());
	}

	public void setColumns(DataColumnCollection value) {
		this.columns = value;
	}

	/**
	 * DataRowCollection reads this list on every call, so replacing it changes what the rows
	 * collection reports at once.
	 */
	public void setEntityRows(List value) {
		this.entityRows = value;
	}

	public void setReadOnly(boolean value) {
		this.readOnly = value;

	}

	public void setRows(DataRowCollection value) {
		this.rows = value;

	}

	public void setTableName(String value) {
		this.tableName = value;
	}

	public int nextRowIndex() {
		lastRowIndex++;
		columns.initRow(lastRowIndex);
		return lastRowIndex;
	}

	public List getEntityRows() {
		return entityRows;
	}

}
