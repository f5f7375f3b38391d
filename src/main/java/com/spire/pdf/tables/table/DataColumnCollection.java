/*
 * Keeps one table's columns in order, alongside a map from each normalized name (lower-cased and
 * trimmed) to its position. Name lookups are therefore case-insensitive and ignore surrounding
 * whitespace. Every insert or removal rebuilds the whole map because positions shift, while a
 * rename only moves one key. New columns are pointed at the owning table, and removed columns are
 * detached from it.
 */
package com.spire.pdf.tables.table;

import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class DataColumnCollection {
    /**
     * A column's position in this list is the column index that DataRow uses in its int-based
     * accessors.
     */
    private List columns = new Vector();
    /**
     * Maps each normalized name to an Integer position, and it must match the order of columns;
     * that is why every structural change calls rebuildIndex.
     */
    private HashMap indexByName = new HashMap();
    private DataTable table;

    public DataColumnCollection(DataTable currentTable) {
        table = currentTable;
    }

    /**
     * The duplicate check uses the normalized name, so adding "Price" when " price " already
     * exists inserts nothing. In that case the result is the equals test against the existing
     * column: DataColumn does not override equals, so this is true only for the same instance.
     */
    public boolean add(DataColumn dColumn) {
        DataColumn test = get(dColumn.getColumnName());
        if (test == null) {
            boolean val = columns.add(dColumn);
            dColumn.setTable(table);
            rebuildIndex();
            return val;
        }
        return test.equals(dColumn);
    }

    public void clear() {
        columns.clear();
        indexByName.clear();
    }

    public DataColumn get(int index) {
        return (DataColumn) columns.get(index);
    }

    public int getColumnIndex(String name) {
        // A null name throws NullPointerException here. Normalizing the same way as the map keys
        // means "  Amount " finds the column stored as "Amount".
        name = name.toLowerCase().trim();

        return indexByName.containsKey(name) ? Integer.parseInt(indexByName.get(name).toString()) : -1;

    }

    public boolean remove(DataColumn dColumn) {
        // The index is rebuilt even when nothing was removed; after a removal, every later column
        // moves down one position.
        boolean val = columns.remove(dColumn);
        if (val) {
            dColumn.setTable(null);
        }
        rebuildIndex();

        return val;
    }

    public int size() {
        return columns.size();
    }

    /**
     * If two columns share a normalized name, which add(String, Class) allows, the later position
     * overwrites the earlier one in the map.
     */
    public void rebuildIndex() {
        indexByName.clear();
        int l = columns.size();
        for (int y = 0; y < l; y++) {
            DataColumn dc = (DataColumn) columns.get(y);
            indexByName.put(dc.getColumnName().toLowerCase().trim(), new Integer(y));
        }
    }

    /**
     * Called by DataColumn.setColumnName. The column keeps its position and only its key changes;
     * if the new key is already present, its old entry is overwritten.
     */
    public void renameKey(String from, String to) {
        from = from.toLowerCase().trim();
        if (indexByName.containsKey(from)) {
            Integer I = (Integer) indexByName.get(from);
            indexByName.remove(from);
            indexByName.put(to.toLowerCase().trim(), I);
        }
    }

    /**
     * Asks every current column to prepare its slot for the given row number; columns added later
     * are not told about earlier rows.
     */
    public void initRow(int rowNumber) {
        int l = this.columns.size();

        for (int y = 0; y < l; y++) {
            ((DataColumn) get(y)).initRow(rowNumber);
        }
    }

    /**
     * Returns null when no column has that name, and DataRow's name-based accessors then fail with
     * NullPointerException.
     */
    public DataColumn get(String name) {
        int index = getColumnIndex(name);
        if (index > -1) {
            return get(index);
        }
        return null;
    }

    public DataColumn remove(int index) {
        // An index outside 0..size()-1 makes the Vector throw IndexOutOfBoundsException before any
        // detaching happens.
        DataColumn dataColumn = (DataColumn) columns.remove(index);

        if (dataColumn != null) {
            dataColumn.setTable(null);
        }

        rebuildIndex();

        return dataColumn;
    }

    /**
     * Inserts at the given position and shifts later columns right. When the name already exists,
     * nothing is inserted and the caller gets no result.
     */
    public void add(int index, DataColumn dColumn) {
        DataColumn test = get(dColumn.getColumnName());
        if (test == null) {
            columns.add(index, dColumn);
            dColumn.setTable(table);
            rebuildIndex();
            return;
        }
        test.equals(dColumn);
    }

    public DataColumn remove(String name) {
        int index = getColumnIndex(name);
        if (index > -1) {
            return remove(index);
        }
        return null;
    }

    /**
     * Unlike the other add methods, this one always appends without checking for an existing name.
     */
    public void add(String columnName, Class columnType) {
        DataColumn column = new DataColumn(columnName);
        column.setDataType(columnType);
        columns.add(column);
        column.setTable(table);
        rebuildIndex();
    }


    // XOR-decodes the text from its end, alternating between two keys.
    public static String decodeString(Object encoded) {
        // Working from the last character backwards, the keys alternate 0x27 then 0x3d. For a
        // length of 4, indices 3 and 1 use 0x27 and indices 2 and 0 use 0x3d.
        String text = (String) encoded;
        int length = text.length();
        char[] chars = new char[length];
        int index = length - 1;
        while (index >= 0) {
            char current = text.charAt(index);
            int next = index - 1;
            chars[index] = (char) (current ^ 0x27);
            if (next < 0) {
                break;
            }
            index = next - 1;
            chars[next] = (char) (text.charAt(next) ^ 0x3d);
        }
        return new String(chars);
    }
}
