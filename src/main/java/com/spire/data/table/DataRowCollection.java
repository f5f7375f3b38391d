package com.spire.data.table;

import com.spire.doc.packages.RowAddErrorText;
import com.spire.doc.packages.RowInsertErrorText;

public class DataRowCollection {

	private DataTable table;

	public DataRowCollection(DataTable table) {
		this.table = table;
	}

	/**
	 * insert a <code>DataRow</code> to this collection.
	 * 
	 * @param index
	 * @param item
	 *            DataRow
	 */
	public void add(int index, DataRow item) throws Exception {
		if (!item.getTable().equals(this.table)) {
			throw new Exception(RowInsertErrorText.decodeString(""));
		}
		this.table.getEntityRows().add(index, item);
	}

	/**
	 * create a <code>DataRow</code> instance for the table and append in to the
	 * collection.
	 * 
	 * @return newly created <code>DataRow</code>
	 */
	public DataRow addNew() throws Exception {
		DataRow entity = table.newRow();
		this.add(entity);
		return entity;
	}

	/**
	 * removes all <code>DataRow</code> objects from this collection.
	 * 
	 */
	public void clear() {
		this.table.getEntityRows().clear();
	}

	/**
	 * get the <code>DataRow</code> at the specified index.
	 * 
	 * @param index
	 * @return <code>DataRow</code> at the specified index.
	 */
	public DataRow get(int index) {
		return (DataRow) this.table.getEntityRows().get(index);
	}

	/*
	 * removes the specified <code>DataRow</code> from this collection.
	 * 
	 * @param entity
	 *            the row to be removed
	 */
	public void remove(DataRow entity) {
		this.table.getEntityRows().remove(entity);
	}

	/**
	 * get the number of <code>DataRow</code>s in this collection.
	 */
	public int size() {
		return this.table.getEntityRows().size();
	}

	public void remove(int rowIndex) {
		this.table.getEntityRows().remove(rowIndex);
	}

	/**
	 * add a <code>DataRow</code> to this collection.
	 * 
	 * @param item
	 *            DataRow
	 */
	public void add(DataRow item) throws Exception {
		if (!item.getTable().equals(this.table)) {
			throw new Exception(RowAddErrorText.decodeString(""));
		}
		this.table.getEntityRows().add(item);
	}

}
