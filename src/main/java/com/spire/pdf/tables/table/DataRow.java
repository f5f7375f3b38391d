/*
 * A row stores no values of its own; it is a row number that every column's storage is indexed by,
 * plus a reference to the table. Reads fetch the raw object at that row from a column chosen by
 * position or by name, then convert it to the requested Java type using the rules in each getter.
 * Writes box primitives and hand the value to the column's storage. Name-based getters turn the
 * name into a position through the column collection's normalized index and then reuse the
 * position-based getter.
 */
package com.spire.pdf.tables.table;

import com.spire.doc.packages.DateParser;
import com.spire.doc.packages.TypeConversionText;
import com.spire.doc.packages.ValueConversionText;
import com.spire.pdf.graphics.PdfImage;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;

public class DataRow {
    /**
     * This one row number serves as the slot in every column's storage; the constructor always
     * replaces the -1.
     */
    private int rowIndex = -1;
    private DataTable table;

    /**
     * The index is expected to come from DataTable.nextRowIndex, which has already had every
     * existing column initialize that slot.
     */
    public DataRow(DataTable currentTable, int index) {
        table = currentTable;
        rowIndex = index;
    }

    /**
     * Null and any Number pass through unchanged, and a Boolean becomes 1 or 0. A String is parsed
     * as a BigDecimal, so "12.50" stays exact and "abc" throws NumberFormatException. Any other
     * object is parsed from its toString() as a double.
     */
    private synchronized Number getNumber(int index) throws DataException {
        Object value = getObject(index);

        if ((value == null) || (value instanceof BigDecimal) || (value instanceof Number)) {
            return (Number) value;
        }
        if (value instanceof Boolean) {
            return new Integer(((Boolean) value).booleanValue() ? 1 : 0);
        }
        if (value instanceof String) {
            return new BigDecimal((String) value);
        }

        return ((Number) Double.valueOf(value.toString()));
    }


    /**
     * Returns null for an unknown name, so callers that use the result fail with
     * NullPointerException.
     */
    private DataColumn getColumnByName(String columnName) {
        return getTable().getColumns().get(columnName);
    }

    private DataColumn getColumnAt(int index) {
        return getTable().getColumns().get(index);
    }

    /**
     * Gives -1 for an unknown name, which getColumnAt passes to Vector.get, and that throws
     * ArrayIndexOutOfBoundsException.
     */
    private int columnIndexOf(String columnName) {
        return getTable().getColumns().getColumnIndex(columnName);
    }


    /**
     * One entry per column in column order, each holding the raw stored object without any
     * conversion.
     */
    public Object[] getArrayList() throws DataException {
        int colCount = table.getColumns().size();

        Object[] ret = null;
        ret = new Object[colCount];

        for (int q = 0; q < colCount; q++) {
            ret[q] = getObject(q);
        }

        return ret;
    }

    public BigDecimal getBigDecimal(int index) throws DataException {
        Number value = getNumber(index);

        // Existing BigDecimal values come back as they are, while other numbers go through a
        // double; for example, Double 0.1 becomes its exact binary expansion
        // 0.1000000000000000055511151231257827..., and Boolean true becomes 1.
        if ((value == null) || (value instanceof BigDecimal)) {
            return (BigDecimal) value;
        }
        if (value instanceof Number) {
            return new BigDecimal(((Number) value).doubleValue());
        }

        return null;
    }

    /**
     * Null reads as false and any non-zero number as true, so 0.5 gives true; Strings and every
     * other type throw DataException.
     */
    public boolean getBoolean(int index) throws DataException {
        Object value = getObject(index);

        if (value == null) {
            return false;
        }
        if (value instanceof Boolean) {
            return ((Boolean) value).booleanValue();
        }
        if (value instanceof Number) {
            return (((Number) value).doubleValue() != 0) ? true : false;
        }

        throw new DataException(ValueConversionText.decodeString(""));
    }

    /**
     * Numbers are narrowed with byteValue, so 300 gives 44. Strings give the first byte in the
     * platform default charset, and an empty String or empty array throws
     * ArrayIndexOutOfBoundsException.
     */
    public byte getByte(int index) throws DataException {
        Object value = getObject(index);

        if (value == null) {
            return 0;
        }
        if (value instanceof Number) {
            return ((Number) value).byteValue();
        }
        if (value instanceof String) {
            return ((String) value).getBytes()[0];
        }
        if (value instanceof byte[]) {
            return ((byte[]) value)[0];
        }

        throw new DataException(ValueConversionText.decodeString(""));
    }

    /**
     * Strings are encoded with the platform default charset, and numbers become the bytes of their
     * decimal text; for example, Integer 42 gives the bytes of "42".
     */
    public byte[] getBytes(int index) throws DataException {
        Object value = getObject(index);

        if ((value == null) || (value instanceof byte[])) {
            return (byte[]) value;
        }
        if (value instanceof String) {
            return ((String) value).getBytes();
        }
        if (value instanceof Number) {
            return ((Number) value).toString().getBytes();
        }
        if (value instanceof BigDecimal) {
            return ((BigDecimal) value).toString().getBytes();
        }

        throw new DataException(TypeConversionText.decodeString(""));
    }


    /**
     * Wraps the same millisecond value as getDateTime in a java.sql.Date.
     */
    public Date getDate(int index) throws DataException {
        java.util.Date val = getDateTime(index);
        if (val != null) {
            return new Date(val.getTime());
        }
        return null;
    }

    /**
     * Numbers are taken as milliseconds since the epoch, and Date subclasses such as Timestamp are
     * returned as they are. Strings go to DateParser, and an unparsable String yields null rather
     * than an exception, while other types throw DataException.
     */
    public java.util.Date getDateTime(int index) throws DataException {
        Object value = getObject(index);

        if (value == null) {
            return (java.util.Date) value;
        }
        if (value instanceof Number) {
            return new java.util.Date(((Number) value).longValue());
        }
        if (value instanceof java.util.Date) {
            return (java.util.Date) value;
        }
        if (value instanceof String) {
            try {
                return DateParser.parse(value.toString());
            } catch (Exception e) {
                // do nothing
            }
        } else {
            throw new DataException(TypeConversionText.decodeString(""));
        }
        return null;
    }

    /**
     * Null reads as 0; other values use getNumber's rules, so a String such as "2.5" gives 2.5.
     */
    public double getDouble(int index) throws DataException {
        Number value = getNumber(index);

        if (value == null) {
            return 0;
        }
        return value.doubleValue();
    }


    public float getFloat(int index) throws DataException {
        Number value = getNumber(index);

        if (value == null) {
            return 0.0F;
        }
        return value.floatValue();
    }


    /**
     * Narrowing truncates: Double 3.9 gives 3, and the String "12.7" gives 12 through
     * BigDecimal.intValue.
     */
    public int getInt(int index) throws DataException {
        Number value = getNumber(index);

        if (value == null) {
            return 0;
        }
        return value.intValue();
    }


    public long getLong(int index) throws DataException {
        Number value = getNumber(index);

        if (value == null) {
            return 0L;
        }
        return value.longValue();
    }


    /**
     * Locks this row instance, the same as getObject(int) and getNumber.
     */
    public synchronized Object getObject(String columnName) throws DataException {
        return getColumnByName(columnName).getObject(rowIndex);
    }


    public short getShort(int index) throws DataException {
        Number value = getNumber(index);

        if (value == null) {
            return 0;
        }
        return value.shortValue();
    }


    /**
     * Conversion to text is left to the column storage, not to the getter rules in this class.
     */
    public String getString(String columnName) throws DataException {
        return getColumnByName(columnName).getString(rowIndex);
    }

    public DataTable getTable() {
        return table;
    }

    public Time getTime(int index) throws DataException {
        java.util.Date val = getDateTime(index);
        if (val != null) {
            return new Time(val.getTime());
        }
        return null;
    }


    public Timestamp getTimestamp(int index) throws DataException {
        java.util.Date val = getDateTime(index);
        if (val != null) {
            return new Timestamp(val.getTime());
        }
        return null;
    }


    public boolean isNull(String index) throws DataException {
        return getColumnByName(index).isNull(rowIndex);
    }

    /**
     * The name-based setters box primitives and store through setObject(String, ...), and an
     * unknown name throws NullPointerException.
     */
    public void setBigDecimal(String index, BigDecimal value) throws DataException {
        setObject(index, value);
    }


    public void setBoolean(String index, boolean value) throws DataException {
        setObject(index, new Boolean(value));
    }


    /**
     * Stores the whole array, the same as setBytes.
     */
    public void setByte(int index, byte[] value) throws DataException {
        setObject(index, value);
    }


    public void setBytes(int index, byte[] value) throws DataException {
        setObject(index, value);
    }


    public void setDate(String index, Date value) throws DataException {
        setObject(index, value);
    }


    public void setDateTime(String index, java.util.Date value) throws DataException {
        setObject(index, value);
    }


    public void setDouble(String index, double value) throws DataException {
        setObject(index, new Double(value));
    }


    public void setFloat(String index, float value) throws DataException {
        setObject(index, new Float(value));
    }


    public void setInt(String index, int value) throws DataException {
        setObject(index, new Integer(value));
    }


    public void setLong(String index, long value) throws DataException {
        setObject(index, new Long(value));
    }


    public void setObject(String index, Object value) throws DataException {
        getColumnByName(index).setObject(rowIndex, value);
    }


    /**
     * Stores the image object itself, and getObject returns it.
     */
    public void setPdfImage(int index, PdfImage value) throws DataException {
        setObject(index, value);
    }


    public void setShort(int index, short value) throws Exception {
        setObject(index, new Short(value));
    }


    /**
     * Goes through the column's setString rather than setObject, so the storage decides how the
     * text is stored.
     */
    public void setString(int index, String value) throws DataException {
        getColumnAt(index).setString(rowIndex, value);
    }


    public void setTime(String index, Time value) throws DataException {
        setObject(index, value);
    }


    public void setTimestamp(String index, Timestamp value) throws DataException {
        setObject(index, value);
    }

    public void setTable(DataTable value) {
        table = value;
    }

    /**
     * The declared type is java.util.Date, but the value comes from getDate, so it is a
     * java.sql.Date or null.
     */
    public java.util.Date getDateValue(String index) throws DataException {
        return getDate(columnIndexOf(index));
    }


    public synchronized Object getObject(int index) throws DataException {
        return getColumnAt(index).getObject(rowIndex);
    }


    public String getString(int index) throws DataException {
        return getColumnAt(index).getString(rowIndex);
    }


    public boolean isNull(int index) {
        return getColumnAt(index).isNull(rowIndex);
    }


    public void setBigDecimal(int index, BigDecimal value) throws DataException {
        setObject(index, value);
    }


    public void setBoolean(int index, boolean value) throws DataException {
        setObject(index, new Boolean(value));
    }


    public void setByte(String index, byte[] value) throws DataException {
        setObject(index, value);
    }


    public void setBytes(String index, byte[] value)
            throws DataException {
        setObject(index, value);
    }


    public void setDate(int index, Date value) throws DataException {
        setObject(index, value);
    }


    public void setDateTime(int index, java.util.Date value) throws DataException {
        setObject(index, value);
    }


    public void setDouble(int index, double value) throws DataException {
        setObject(index, new Double(value));
    }


    public void setFloat(int index, float value) throws DataException {
        setObject(index, new Float(value));
    }


    public void setInt(int index, int value) throws DataException {
        setObject(index, new Integer(value));
    }


    public void setLong(int index, long value) throws DataException {
        setObject(index, new Long(value));
    }


    public void setObject(int index, Object value) throws DataException {
        getColumnAt(index).setObject(rowIndex, value);
    }


    public void setString(String index, String value) throws DataException {
        getColumnByName(index).setString(rowIndex, value);
    }

    public void setTime(int index, Time value)
            throws DataException {
        setObject(index, value);
    }


    public void setTimestamp(int index, Timestamp value) throws DataException {
        setObject(index, value);
    }

    /**
     * The name-based getters resolve the name once and then apply the position-based conversion
     * rules.
     */
    public BigDecimal getBigDecimal(String index) throws DataException {
        return getBigDecimal(columnIndexOf(index));
    }


    public Date getDate(String index) throws DataException {
        return getDate(columnIndexOf(index));
    }


    public double getDouble(String index) throws DataException {
        return getDouble(columnIndexOf(index));
    }


    public float getFloat(String index) throws DataException {
        return getFloat(columnIndexOf(index));
    }


    public int getInt(String index) throws DataException {
        return getInt(columnIndexOf(index));
    }


    public long getLong(String index) throws DataException {
        return getLong(columnIndexOf(index));
    }


    public short getShort(String index) throws DataException {
        return getShort(columnIndexOf(index));
    }


    public Time getTime(String index) throws DataException {
        return getTime(columnIndexOf(index));
    }


    public Timestamp getTimestamp(String index) throws DataException {
        return getTimestamp(columnIndexOf(index));
    }


    public boolean getBoolean(String index) throws DataException {
        return getBoolean(columnIndexOf(index));
    }


    public byte getByte(String index) throws DataException {
        return getByte(columnIndexOf(index));
    }


    public byte[] getBytes(String index) throws DataException {
        return getBytes(columnIndexOf(index));
    }

    // XOR-decodes the text from its end, alternating between two keys.
    public static String decodeString(Object encoded) {
        // Working from the last character backwards, the keys alternate 0x39 then 0x2f.
        String text = (String) encoded;
        int length = text.length();
        char[] chars = new char[length];
        int index = length - 1;
        while (index >= 0) {
            char current = text.charAt(index);
            int next = index - 1;
            chars[index] = (char) (current ^ 0x39);
            if (next < 0) {
                break;
            }
            index = next - 1;
            chars[next] = (char) (text.charAt(next) ^ 0x2f);
        }
        return new String(chars);
    }


    public void setShort(String index, short value) throws DataException {}
}
