package com.spire.data.table;

import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class DataColumnCollection {

	private HashMap indexByName = new HashMap();
	private DataTable table;
	private List columnList = new Vector();

	public DataColumnCollection(DataTable table) {
		this.table = table;
	}

	/**
	 * get the <code>DataColumns</code> at the specified index.
	 * 
	 * @param index
	 */
	public DataColumn get(int index) {
		return (DataColumn) columnList.get(index);
	}

	/**
	 * get the index of the <code>DataColumns</code> with the specified name.
	 * 
	 * @param columnName
	 * @return the index, or -1 if no column has that name
	 */
	public int getColumnIndex(String columnName) {
		if (indexByName.containsKey(columnName.toLowerCase().trim())) {
			return Integer.parseInt(indexByName.get(columnName.toLowerCase().trim()).toString());
		}
		return -1;

	}

	/**
	 * get the number of <code>DataColumns</code> in this collection.
	 */
	public int size() {
		return columnList.size();
	}

	public void rebuildIndex() {
		indexByName.clear();
		for (int i = 0, len = columnList.size(); i < len; i++) {
			DataColumn column = (DataColumn) columnList.get(i);
			indexByName.put(column.getColumnName().toLowerCase().trim(), new Integer(i));
		}
	}

	public void renameIndexKey(String oldKey, String newKey) {
		oldKey = oldKey.toLowerCase().trim();

		if (indexByName.containsKey(oldKey)) {
			Integer value = (Integer) indexByName.get(oldKey);
			indexByName.remove(oldKey);
			indexByName.put(newKey.toLowerCase().trim(), value);
		}
	}

	/**
	 * add a <code>DataColumn</code> to this collection.
	 * 
	 * @param item
	 *            DataColumn
	 * @return boolean
	 */
	public boolean add(DataColumn item) {

		DataColumn existingColumn = this.get(item.getColumnName());
		if (existingColumn == null) {
			boolean result = columnList.add(item);
			item.setTable(this.table);
			rebuildIndex();
			return result;
		} else {
			return existingColumn.equals(item);
		}

	}

	/**
	 * removes all <code>DataColumn</code> objects from this collection.
	 * 
	 */
	public void clear() {
		this.columnList.clear();
		this.indexByName.clear();
	}

	/**
	 * get the <code>DataColumn</code> with the specified name.
	 * 
	 * @param index
	 * @return <code>DataColumn</code>
	 */
	public DataColumn get(String index) {

		int idx = getColumnIndex(index);
		if (idx > -1) {
			return this.get(idx);
		} else {
			return null;
		}
	}

	public boolean remove(DataColumn dataColumn) {
		boolean b = columnList.remove(dataColumn);
		if (b) {
			dataColumn.setTable(null);
		}

		rebuildIndex();
		return b;
	}

	/*
	 * removes a <code>DataColumn</code> at the specified index from this
	 * collection.
	 * 
	 * @param index
	 * 
	 * @return This method returns the removed <code>DataColumn</code>.
	 */
	public DataColumn remove(int index) {
		DataColumn column = (DataColumn) columnList.remove(index);
		if (column != null) {
			column.setTable(null);
		}
		rebuildIndex();
		return column;
	}

	/*
	 * removes a <code>DataColumn</code> with the specified name from this
	 * collection.
	 * 
	 * @param columnName
	 * 
	 * @return This method returns the removed <code>DataColumn</code>, or null
	 * if no <code>DataColumn</code> was found.
	 */
	public DataColumn remove(String columnName) {
		int index = this.getColumnIndex(columnName);
		if (index > -1) {
			return this.remove(index);
		}
		return null;
	}

	/**
	 * insert a <code>DataColumn</code> to this collection.
	 * 
	 * @param index
	 * @param item
	 *            <code>DataColumn</code>
	 */
	public void add(int index, DataColumn item) {
		DataColumn existingColumn = this.get(item.getColumnName());
		if (existingColumn == null) {
			columnList.add(index, item);
			item.setTable(this.table);
			this.rebuildIndex();
		} else {
			existingColumn.equals(item);
		}

	}

	/*
	 * add a <code>DataColumn</code> to this collection with the specified name
	 * and type.
	 * 
	 * @param columnName
	 * @param dataType
	 * 
	 */
	public void add(String columnName, Class dataType) {
		DataColumn newItem = new DataColumn(columnName);
		newItem.setDataType(dataType);
		columnList.add(newItem);
		newItem.setTable(this.table);
		rebuildIndex();
	}

	/**
	 * initializes the row at the given index in every column.
	 * 
	 * @param index
	 */
	public void initRow(int index) {
		int count = columnList.size();
		for (int i = 0; i < count; i++) {
			get(i).initRow(index);

		}
	}

	public static String decodeString(Object p1) {
		String s = (String) p1;
		int len = s.length();
		char[] chars = new char[len];
		char c;
		for (int i = len - 1; i >= 0; i--) {
			c = s.charAt(i);
			c = (char) (c ^ 49);
			chars[i] = c;
			if (--i < 0)
				break;
			c = s.charAt(i);
			c = (char) (c ^ 81);
			chars[i] = c;
		}
		return new String(chars);
	}

}
