/*
 * Describes one column of a table: its name, optional label, read-only flag and owning table. The
 * per-row cell values, the type and the default value live in a ColumnStorage that every
 * constructor creates. Row-indexed reads and writes pass straight through to that storage.
 * Renaming a column that belongs to a table also moves the name's entry in that table's column
 * index.
 */
package com.spire.pdf.tables.table;

import com.spire.doc.packages.ColumnNameText;
import com.spire.doc.packages.ColumnStorage;

public class DataColumn {
    /**
     * Holds this column's values by row number, along with its type and default value; the type
     * getters and every row accessor delegate here.
     */
    private ColumnStorage dataType;
    private boolean readOnly;
    /**
     * Starts null, and while null getLabel falls back to the column name.
     */
    private String label;
    private String columnName;
    /**
     * DataColumnCollection sets this when the column is added and clears it when the column is
     * removed; while it is null, setColumnName changes only this object.
     */
    private DataTable table;

    public DataColumn() {
        this(randomName());
    }

    private static String randomName() {
        // Math.random() is in [0, 1), so after the int cast the suffix is 0 to 99999; for example,
        // 0.123456 gives 12345. Nothing here checks that the generated name is unique.
        double num = 100000 * Math.random();
        return ColumnNameText.decodeString("") + (int) num;
    }

    public String getColumnName() {
        return columnName;
    }

    public int getDataType() {
        return getTypeInfo().getDataType();
    }

    public String getDataTypeName() {
        return dataType.getDataTypeName();
    }

    public Object getDefaultValue() {
        return dataType.getDefaultValue();
    }

    public String getLabel() {
        return ((label == null) ? columnName : label);
    }

    public DataTable getTable() {
        return table;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setColumnName(String value) {
        // The old name is kept so the owning collection can move its index entry from the old key
        // to the new one while the column keeps its position.
        String oldName = columnName;
        columnName = value;
        if (table != null) {
            table.getColumns().renameKey(oldName, value);
        }
    }

    public void setDataType(int value) {
        getTypeInfo().setDataType(value);
    }

    public void setDataTypeName(String value) {
        getTypeInfo().setDataTypeName(value);
    }

    public void setDefaultValue(Object value) {
        dataType.setDefaultValue(value);
    }

    public void setLabel(String value) {
        label = value;
    }

    public void setReadOnly(boolean value) {
        readOnly = value;
    }

    public void setTable(DataTable value) {
        table = value;
    }

    public String getString(int index) throws DataException {
        return dataType.getString(index);
    }

    public void setString(int index, String value) throws DataException {
        dataType.setString(index, value);
    }

    public boolean isNull(int index) {
        return dataType.isNull(index);
    }

    /**
     * Called for each new row index issued by DataTable.nextRowIndex, by way of
     * DataColumnCollection.initRow.
     */
    public void initRow(int rowIndex) {
        dataType.initRow(rowIndex);
    }

    public void resetValue() {
        resetValue();
    }

    public Object getObject(int index) throws DataException {
        return dataType.getObject(index);
    }

    public void setObject(int index, Object value) throws DataException {
        dataType.setObject(index, value);
    }

    public ColumnStorage getTypeInfo() {
        return dataType;
    }


    @Override
    public String toString() {
        return getColumnName();
    }

    public DataColumn(int dataType) {
        this(randomName(), dataType);
    }
    /**
     * DataColumnCollection.add(String, Class) sets a column's type through this overload.
     */
    public void setDataType(Class dataType) {
        getTypeInfo().setDataType(dataType);
    }

    public DataColumn(String name) {
        this(name, 0);
    }

    /**
     * Every other constructor chains here, so the storage is never null after construction; the
     * name-only constructor passes type 0.
     */
    public DataColumn(String name, int dataType) {
        this.dataType = new ColumnStorage(dataType);
        columnName = name;
    }

}
