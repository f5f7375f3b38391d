/*
 * Gives a typed view of one row of a DataTable: the row holds only its table and a fixed storage
 * index, and every read or write goes to the matching column's ColumnValueStore at that index.
 * Columns are addressed by position or by name, and names are resolved through the table's column
 * collection, which matches them lowercase and trimmed. Numeric getters go through getNumber,
 * which turns booleans, strings and other objects into a Number, and the date and time getters go
 * through getDateTime. Null cells read as 0, false or null, depending on the getter.
 */
package com.spire.data.table;

import com.spire.doc.packages.DateTextParser;
import com.spire.doc.packages.RowConversionText;
import com.spire.doc.packages.RowValueText;
import com.spire.pdf.graphics.PdfImage;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;

public class DataRow {

	private int state;
	private DataTable table;
	/**
	 * Storage index inside each column's value store, handed out by DataTable.nextRowIndex. It is
	 * not the row's position in the table's row list, and it stays the same when other rows are
	 * removed.
	 */
	private int rowIndex = -1;

	public DataRow(DataTable table, int rowIndex) {
		this.table = table;
		this.rowIndex = rowIndex;

	}

	/**
	 * Number values, BigDecimal included, pass through unchanged, and true and false become 1 and
	 * 0. A String is parsed as a BigDecimal, so "12.50" keeps its scale, and any other object is
	 * parsed from its toString() as a Double. Text that is not a number makes the parser throw
	 * NumberFormatException, not DataException.
	 */
	private synchronized Number getNumber(int index) throws DataException {
		Number numberValue;
		Object value = this.getObject(index);

		if (value == null) {
			return null;
		}

		if (!(value instanceof BigDecimal) && !(value instanceof Number)) {
			if (value instanceof Boolean) {
				numberValue = new Integer(((Boolean) value).booleanValue() ? 1 : 0);
			} else if (value instanceof String) {
				numberValue = new BigDecimal((String) value);
			} else {
				numberValue = Double.valueOf(value.toString());
			}
		} else {
			numberValue = (Number) value;
		}

		return numberValue;
	}

	/**
	 * Returns null for a name the collection does not know, so callers then fail with
	 * NullPointerException.
	 */
	private DataColumn getColumn(String index) {
		return this.getTable().getColumns().get(index);
	}

	private DataColumn getColumn(int index) {
		return this.getTable().getColumns().get(index);
	}

	/**
	 * Gives -1 for an unknown name. The name-based numeric, date, boolean and byte getters pass
	 * that value on, and the column list lookup then throws ArrayIndexOutOfBoundsException.
	 */
	private int getColumnIndex(String index) {
		return this.getTable().getColumns().getColumnIndex(index);
	}

	/**
	 * Copies the row's values in column order into a new array sized to the current column count.
	 */
	public Object[] getArrayList() throws DataException {
		int columnCount = this.table.getColumns().size();

		Object[] dataValues = new Object[columnCount];
		for (int i = 0; i < columnCount; i++) {
			dataValues[i] = this.getObject(i);
		}

		return dataValues;

	}

	/**
	 * A BigDecimal from getNumber, such as one parsed from a string, is returned as is. Other
	 * numbers are widened through double, so Integer 3 becomes 3, but Float 0.1f becomes the exact
	 * binary value of that float, not 0.1.
	 */
	public BigDecimal getBigDecimal(int index) throws DataException
	{
		Number numberValue = this.getNumber(index);

		if ((numberValue == null) || (numberValue instanceof BigDecimal)) {
			return (BigDecimal) numberValue;
		} else if (numberValue instanceof Number) {
			return new BigDecimal((numberValue).doubleValue());
		} else {
			return null;
		}
	}

	/**
	 * Null reads as false, and a number is true when its double value is not 0, so 0.0 is false
	 * and -2 is true. Strings and other types are rejected with DataException.
	 */
	public boolean getBoolean(int index) throws DataException {
		Object value = this.getObject(index);

		if (value == null) {
			return false;
		}

		if (value instanceof Boolean) {
			return ((Boolean) value).booleanValue();
		} else if (value instanceof Number) {
			return ((Number) value).doubleValue() != 0;
		} else {
			throw new DataException(RowValueText.decodeString(""));
		}
	}

	/**
	 * Numbers are narrowed with byteValue, so 300 becomes 44. Strings and byte arrays yield their
	 * first byte.
	 */
	public byte getByte(int index) throws DataException {
		Object value = this.getObject(index);

		if (value == null) {
			return 0;
		}

		if (value instanceof Number) {
			return ((Number) value).byteValue();
		} else if (value instanceof String) {
			return (((String) value).getBytes())[0];
		} else if (value instanceof byte[]) {
			return (((byte[]) value))[0];
		} else {
			throw new DataException(RowValueText.decodeString(""));
		}
	}

	/**
	 * Strings are encoded with the platform default charset, and numbers go through their decimal
	 * text, so Integer 42 gives the two bytes of "42".
	 */
	public byte[] getBytes(int index) throws DataException {
		Object value = this.getObject(index);

		if (value == null) {
			return (byte[]) value;
		}

		if (value instanceof byte[]) {
			return (byte[]) value;
		} else if (value instanceof String) {
			return ((String) value).getBytes();
		} else if (value instanceof Number) {
			return ((Number) value).toString().getBytes();
		} else if (value instanceof BigDecimal) {
			return ((BigDecimal) value).toString().getBytes();
		} else {
			throw new DataException(RowConversionText.decodeString(""));
		}
	}

	/**
	 * Builds a java.sql.Date from the milliseconds of getDateTime and passes a null result
	 * through; getTime and getTimestamp below work the same way.
	 */
	public Date getDate(int index) throws DataException {
		java.util.Date dtt = this.getDateTime(index);

		if (dtt != null) {
			return new Date(dtt.getTime());
		} else {
			return null;
		}

	}

	/**
	 * Numbers are read as milliseconds since the epoch, and Date values, java.sql subclasses
	 * included, come back unchanged. Strings go to DateTextParser, and a string it cannot parse
	 * gives null instead of an exception. Other types raise DataException.
	 */
	public java.util.Date getDateTime(int index) throws DataException {
		Object value = this.getObject(index);

		if (value == null) {
			return (java.util.Date) value;
		}

		if (value instanceof Number) {
			return new java.util.Date(((Number) value).longValue());
		} else if (value instanceof java.util.Date) {
			return (java.util.Date) value;
		} else if (value instanceof String) {
			try {
				return DateTextParser.parseDate(value.toString());
			} catch (Exception e) {
				return null;
			}
		} else {
			throw new DataException(RowConversionText.decodeString(""));
		}
	}

	/**
	 * Null cells read as 0. Otherwise the Number from getNumber is narrowed, so in getInt below a
	 * BigDecimal parsed from "2.9" gives 2.
	 */
	public double getDouble(int index) throws DataException {
		Number numberValue = this.getNumber(index);

		if (numberValue != null) {
			return numberValue.doubleValue();
		} else {
			return 0;
		}
	}

	public float getFloat(int index) throws DataException {
		Number numberValue = this.getNumber(index);

		if (numberValue != null) {
			return numberValue.floatValue();
		} else {
			return 0;
		}
	}

	public int getInt(int index) throws DataException {
		Number numberValue = this.getNumber(index);

		if (numberValue != null) {
			return numberValue.intValue();
		} else {
			return 0;
		}
	}

	public long getLong(int index) throws DataException {
		Number numberValue = this.getNumber(index);

		if (numberValue != null) {
			return numberValue.longValue();
		} else {
			return 0;
		}
	}

	/**
	 * Synchronized on this row only; each column's value store is shared by every row that uses
	 * that column.
	 */
	public synchronized Object getObject(String name) throws DataException {
		return this.getColumn(name).getObject(rowIndex);
	}

	public short getShort(int index) throws DataException {
		Number numberValue = this.getNumber(index);

		if (numberValue != null) {
			return numberValue.shortValue();
		} else {
			return 0;
		}
	}

	/**
	 * Reads through the store's own string conversion, not through getObject.
	 */
	public String getString(String name) throws DataException {
		return this.getColumn(name).getString(rowIndex);
	}

	public DataTable getTable() {
		return table;
	}

	public Time getTime(int index) throws DataException {
		java.util.Date dtt = this.getDateTime(index);

		if (dtt != null) {
			return new Time(dtt.getTime());
		} else {
			return null;
		}
	}

	public Timestamp getTimestamp(int index) throws DataException {
		java.util.Date dtt = this.getDateTime(index);

		if (dtt != null) {
			return new Timestamp(dtt.getTime());
		} else {
			return null;
		}
	}

	public boolean isNull(String columnName) throws DataException {
		return this.getColumn(columnName).isNull(rowIndex);
	}

	public void setBigDecimal(String name, BigDecimal value) throws DataException {
		this.setObject(name, value);
	}

	/**
	 * Boxes the primitive and stores it as an object; the stored Boolean reads back through
	 * getBoolean, and through getInt as 1 or 0.
	 */
	public void setBoolean(String name, boolean value) throws DataException {
		this.setObject(name, new Boolean(value));
	}

	public void setByte(String name, byte[] value) throws DataException {
		this.setObject(name, value);
	}

	public void setBytes(String name, byte[] value) throws DataException {
		this.setObject(name, value);
	}

	public void setDate(String name, Date value) throws DataException {
		this.setObject(name, value);
	}

	public void setDateTime(String name, java.util.Date value) throws DataException {
		this.setObject(name, value);
	}

	public void setDouble(String name, double value) throws DataException {
		this.setObject(name, new Double(value));
	}

	public void setFloat(String columnName, float value) throws DataException {
		this.setObject(columnName, new Float(value));
	}

	public void setInt(String columnName, int value) throws DataException {
		this.setObject(columnName, new Integer(value));

	}

	public void setLong(String name, long value) throws DataException {
		this.setObject(name, new Long(value));
	}

	/**
	 * Each name-based setter except setString ends here, and the column is looked up by name on
	 * every call.
	 */
	public void setObject(String name, Object value) throws DataException {
		this.getColumn(name).setObject(rowIndex, value);
	}

	/**
	 * The image is stored as a plain object in the cell, and getObject is the getter that returns
	 * it unchanged.
	 */
	public void setPdfImage(int columnIndex, PdfImage value) throws DataException {
		setObject(columnIndex, value);
	}

	public void setShort(String name, short value) throws DataException {

	}

	public void setShort(int columnIndex, short value) throws Exception {
		this.setObject(columnIndex, new Short(value));
	}

	/**
	 * Hands the text to the store's setString instead of setObject, so the store applies its own
	 * handling of text.
	 */
	public void setString(int columnIndex, String value) throws DataException {
		this.getColumn(columnIndex).setString(rowIndex, value);
	}

	public void setTime(String name, Time value) throws DataException {
		this.setObject(name, value);
	}

	public void setTimestamp(String name, Timestamp value) throws DataException {
		this.setObject(name, value);
	}

	/**
	 * Returns the java.sql.Date from getDate(int) under its java.util.Date supertype.
	 */
	public java.util.Date getDateValue(String columnName) throws DataException {
		int columnIndex = this.getColumnIndex(columnName);
		return this.getDate(columnIndex);
	}

	/**
	 * Changes only the table whose columns the row reads. The storage index stays the same, so it
	 * must also be valid in the new table's columns.
	 */
	public void setTable(DataTable table) {
		this.table = table;
	}

	/**
	 * Each position-based read ends here, and a position outside the column list throws from the
	 * list.
	 */
	public synchronized Object getObject(int index) throws DataException {
		return this.getColumn(index).getObject(rowIndex);
	}

	public String getString(int index) throws DataException {
		return this.getColumn(index).getString(rowIndex);
	}

	public boolean isNull(int columnIndex) {
		return this.getColumn(columnIndex).isNull(rowIndex);
	}

	public void setBigDecimal(int index, BigDecimal value) throws DataException {
		this.setObject(index, value);
	}

	public void setBoolean(int index, boolean value) throws DataException {
		this.setObject(index, new Boolean(value));
	}

	public void setByte(int index, byte[] value) throws DataException {
		this.setObject(index, value);
	}

	public void setBytes(int index, byte[] value) throws DataException {
		this.setObject(index, value);
	}

	public void setDate(int index, Date value) throws DataException {
		this.setObject(index, value);
	}

	public void setDateTime(int index, java.util.Date value) throws DataException {
		this.setObject(index, value);
	}

	public void setDouble(int index, double value) throws DataException {
		this.setObject(index, new Double(value));
	}

	public void setFloat(int index, float value) throws DataException {
		this.setObject(index, new Float(value));
	}

	public void setInt(int index, int value) throws DataException {
		this.setObject(index, new Integer(value));
	}

	public void setLong(int index, long value) throws DataException {
		this.setObject(index, new Long(value));
	}

	/**
	 * Each position-based setter except setString ends here.
	 */
	public void setObject(int index, Object value) throws DataException {
		this.getColumn(index).setObject(rowIndex, value);
	}

	public void setString(String name, String value) throws DataException {
		this.getColumn(name).setString(rowIndex, value);
	}

	public void setTime(int index, Time value) throws DataException {
		this.setObject(index, value);
	}

	public void setTimestamp(int index, Timestamp value) throws DataException {
		this.setObject(index, value);
	}

	/**
	 * Name-based getters resolve the name to a position once and then reuse the position-based
	 * conversion.
	 */
	public BigDecimal getBigDecimal(String name) throws DataException {
		return this.getBigDecimal(this.getColumnIndex(name));
	}

	public Date getDate(String name) throws DataException {
		return getDate(getColumnIndex(name));
	}

	public double getDouble(String name) throws DataException {
		return getDouble(getColumnIndex(name));
	}

	public float getFloat(String name) throws DataException {
		return getFloat(getColumnIndex(name));
	}

	public int getInt(String name) throws DataException {
		return getInt(getColumnIndex(name));
	}

	public long getLong(String name) throws DataException {
		return getLong(getColumnIndex(name));
	}

	public short getShort(String name) throws DataException {
		return getShort(getColumnIndex(name));
	}

	public Time getTime(String name) throws DataException {
		return getTime(getColumnIndex(name));
	}

	public Timestamp getTimestamp(String name) throws DataException {
		return getTimestamp(getColumnIndex(name));
	}

	public boolean getBoolean(String name) throws DataException {
		return getBoolean(getColumnIndex(name));
	}

	public byte getByte(String name) throws DataException {
		return getByte(getColumnIndex(name));
	}

	public byte[] getBytes(String name) throws DataException {
		return getBytes(getColumnIndex(name));
	}

	/**
	 * Walks the string from its last character backwards and XORs the characters with two
	 * constants in turn, starting with the last one. The result has the same length as the input.
	 */
	public static String decodeString(Object p1) {
		String s = (String) p1;
		int len = s.length();
		char[] chars = new char[len];
		char c;
		for (int i = len - 1; i >= 0; i--) {
			c = s.charAt(i);
			c = (char) (c ^ 119);
			chars[i] = c;
			if (--i < 0)
				break;
			c = s.charAt(i);
			c = (char) (c ^ 72);
			chars[i] = c;
		}
		return new String(chars);
	}
}
