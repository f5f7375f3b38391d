/*
 * Gives list-style access to the row list held by the table, without keeping a list of its own, so
 * every call reads the table's current list. Adding a row first checks that the row was created by
 * this table. addNew combines DataTable.newRow, which reserves a row number in every column, with
 * an append.
 */
package com.spire.pdf.tables.table;

import com.spire.doc.packages.RowAddText;
import com.spire.doc.packages.RowInsertText;

public class DataRowCollection {
    private DataTable table;

    public DataRowCollection(DataTable t) {
        table = t;
    }

    public void add(int index, DataRow row) throws Exception {
        // DataTable does not override equals, so this is an identity check; a row whose table is
        // null throws NullPointerException.
        if (!row.getTable().equals(table)) {
            throw new Exception(RowInsertText.decodeString(""));
        }
        table.getEntityRows().add(index, row);
    }

    public DataRow addNew() throws Exception {
        // Reserves the next row number in every column before the row is appended.
        DataRow row = table.newRow();
        add(row);
        return row;
    }

    /**
     * Empties the list only; the table's row counter and the column storage are left alone, so the
     * next newRow keeps counting from where it was.
     */
    public void clear() {
        table.getEntityRows().clear();
    }

    public DataRow get(int index){
        return (DataRow) table.getEntityRows().get(index);
    }

    /**
     * Matches by identity and leaves the column storage for that row number untouched.
     */
    public void remove(DataRow row) {
        table.getEntityRows().remove(row);
    }

    public int size() {
        return table.getEntityRows().size();
    }

    /**
     * Later rows shift down, but each keeps its own row number; after remove(0) on rows 0, 1 and
     * 2, get(0) returns the row whose row number is 1.
     */
    public void remove(int index) {
        table.getEntityRows().remove(index);
    }

    public void add(DataRow row) throws Exception {
        if (!row.getTable().equals(table)) {
            throw new Exception(RowAddText.decodeString(""));
        }
        table.getEntityRows().add(row);
    }

    // XOR-decodes the text from its end, alternating between two keys.
    public static String decodeString(Object encoded) {
        // Working from the last character backwards, the keys alternate 0x69 then 0x5d.
        String text = (String) encoded;
        int length = text.length();
        char[] chars = new char[length];
        int index = length - 1;
        while (index >= 0) {
            char current = text.charAt(index);
            int next = index - 1;
            chars[index] = (char) (current ^ 0x69);
            if (next < 0) {
                break;
            }
            index = next - 1;
            chars[next] = (char) (text.charAt(next) ^ 0x5d);
        }
        return new String(chars);
    }
}
