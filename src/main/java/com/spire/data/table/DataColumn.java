/*
 * Holds one table column's name, optional display label, read-only flag and owning table, and
 * hands all value storage and type handling to a ColumnValueStore. Cell values are read and
 * written by row index straight through to that store. When the column belongs to a table, a
 * rename also updates that table's name-to-position index, so lookups by the new name keep
 * working.
 */
package com.spire.data.table;

import com.spire.doc.packages.ColumnNameText;
import com.spire.doc.packages.ColumnValueStore;

public class DataColumn {

	private String columnName;
	private ColumnValueStore columnType;
	private boolean readOnly;
	private String label;
	private DataTable table;

	/**
	 * Builds a name by appending a random integer from 0 to 99999 to a fixed prefix; for
	 * Math.random() of 0.123456 the number is 12345. Two columns can draw the same number, and
	 * DataColumnCollection.add then treats the second as a duplicate name and does not add it.
	 */
	private static String generateName() {
		int name = (int) (100000 * Math.random());
		return ColumnNameText.decodeString("") + name;
	}

	public DataColumn() {
		this(DataColumn.generateName());
	}

	public DataColumn(int type) {
		this(DataColumn.generateName(), type);
	}

	public DataColumn(String columnName) {
		// A column made from just a name gets type code 0 for its value store.
		this(columnName, 0);
	}

	public DataColumn(String columnName, int type) {
		this.columnType = new ColumnValueStore(type);
		this.columnName = columnName;

	}

	public String getColumnName() {
		return columnName;
	}

	public int getDataType() {
		return this.getTypeInfo().getDataType();
	}

	public String getDataTypeName() {
		return this.columnType.getDataTypeName();
	}

	public Object getDefaultValue() {
		return columnType.getDefaultValue();
	}

	/**
	 * Falls back to the column name while no label is set, so setLabel(null) brings that fallback
	 * back.
	 */
	public String getLabel() {
		if (label == null) {
			return columnName;
		}
		return label;
	}

	public DataTable getTable() {
		return table;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public void setColumnName(String value) {
		// The old name is kept because the table's index is keyed by it. renameIndexKey moves the
		// stored position to the new key, comparing both lowercase and trimmed, and does nothing
		// if the old key is absent.
		String temp = columnName;
		this.columnName = value;

		if (table != null) {
			table.getColumns().renameIndexKey(temp, value);
		}

	}

	public void setDataType(int value) {
		this.getTypeInfo().setDataType(value);
	}

	public void setDataType(Class value) {
		this.getTypeInfo().setDataType(value);
	}

	public void setDataTypeName(String value) {
		this.getTypeInfo().setDataTypeName(value);
	}

	public void setDefaultValue(Object value) {
		columnType.setDefaultValue(value);
	}

	public void setLabel(String value) {
		label = value;
	}

	public void setReadOnly(boolean value) {
		readOnly = value;
	}

	/**
	 * Called by DataColumnCollection when the column is added or removed; it does not change the
	 * collection itself.
	 */
	public void setTable(DataTable value) {
		table = value;
	}

	public String getString(int index) throws DataException {
		return this.columnType.getString(index);
	}

	public void setString(int index, String value) throws DataException {
		this.columnType.setString(index, value);
	}

	public boolean isNull(int index) {
		return this.columnType.isNull(index);
	}

	public void initRow(int index) {
		this.columnType.initRow(index);
	}

	public void reset() {
		this.reset();
	}

	public Object getObject(int index) throws DataException {
		return this.columnType.getObject(index);
	}

	public void setObject(int index, Object value) throws DataException {
		this.columnType.setObject(index, value);
	}

	public ColumnValueStore getTypeInfo() {
		return columnType;
	}

	@Override
	public String toString() {
		return this.getColumnName();
	}

}
