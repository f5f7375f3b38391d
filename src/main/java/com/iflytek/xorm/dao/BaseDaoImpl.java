/*
 * A concrete subclass such as class UserDao extends BaseDaoImpl<User> is required. The constructor
 * reads the entity class from that declaration, and without it the entity class stays null and
 * every find returns an empty list. The constructor also gathers the table name, the @Column
 * fields and the @Id field once. toContentValues uses them for writes, readEntity for reads, and
 * every public query or write goes through them.
 */
package com.iflytek.xorm.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.iflytek.xorm.annotation.Column;
import com.iflytek.xorm.annotation.Id;
import com.iflytek.xorm.annotation.Table;
import com.iflytek.xorm.util.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Generic DAO over one entity class. The entity names its table with @Table and its columns with
 * @Column on public fields; the @Id column is the primary key the database assigns. Every method
 * opens the database from the helper, closes it again and logs errors instead of throwing them.
 */
public class BaseDaoImpl<T> {
	private static final String TAG = "BaseDaoImpl";

	private SQLiteOpenHelper dbHelper;
	private Class<T> clazz;
	private String tableName;
	private Field idField;
	private List<Field> columnFields = new ArrayList<Field>();

	@SuppressWarnings("unchecked")
	public BaseDaoImpl(SQLiteOpenHelper dbHelper) {
		this.dbHelper = dbHelper;
		// Only the first type argument of the direct superclass is used. A subclass of a subclass
		// sees no type argument there.
		Type type = getClass().getGenericSuperclass();
		if (type instanceof ParameterizedType) {
			this.clazz = (Class<T>) ((ParameterizedType) type).getActualTypeArguments()[0];
		}
		if (clazz != null) {
			Table table = clazz.getAnnotation(Table.class);
			// Without @Table, the simple class name is the table name.
			tableName = table != null ? table.name() : clazz.getSimpleName();
			for (Field field : clazz.getFields()) {
				// An @Id field without @Column is skipped, so it is never treated as the key.
				if (field.getAnnotation(Column.class) == null) {
					continue;
				}
				columnFields.add(field);
				if (field.getAnnotation(Id.class) != null) {
					idField = field;
				}
			}
		}
	}

	public String getTableName() {
		return tableName;
	}

	/**
	 * "delete from <table>"; callers append their where clause.
	 */
	protected StringBuilder getDeleteSqlBuilder() {
		return new StringBuilder("delete from ").append(tableName);
	}

	/**
	 * Runs a "select count(*) ..." statement and returns the first column of the first row, or 0.
	 */
	protected long count(String sql, String[] selectionArgs) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = dbHelper.getReadableDatabase();
			cursor = db.rawQuery(sql, selectionArgs);
			// An empty result or an error both give 0.
			if (cursor.moveToFirst()) {
				return cursor.getLong(0);
			}
		} catch (Exception e) {
			Logger.e(TAG, "count error", e);
		} finally {
			close(cursor, db);
		}
		return 0;
	}

	/**
	 * Each argument goes straight to SQLiteDatabase.query on this table, and a null argument
	 * leaves that clause out. If mapping fails partway, the rows read so far are returned.
	 */
	protected List<T> find(String[] columns, String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy, String limit) {
		List<T> list = new ArrayList<T>();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = dbHelper.getReadableDatabase();
			cursor = db.query(tableName, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
			while (cursor.moveToNext()) {
				list.add(readEntity(cursor));
			}
		} catch (Exception e) {
			Logger.e(TAG, "find error", e);
		} finally {
			close(cursor, db);
		}
		return list;
	}

	protected void execSql(String sql, Object[] bindArgs) {
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();
			// The overload with bind arguments rejects null, so plain SQL uses the one-argument
			// form. Errors are only logged, so the caller cannot tell failure apart from success.
			if (bindArgs == null) {
				db.execSQL(sql);
			} else {
				db.execSQL(sql, bindArgs);
			}
		} catch (Exception e) {
			Logger.e(TAG, "execSql error", e);
		} finally {
			close(null, db);
		}
	}

	/**
	 * Inserts every column but an unset id, and writes the assigned row id back into the entity.
	 */
	public void insert(T entity) {
		if (entity == null) {
			return;
		}
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();
			// An id of null or 0 is left out, so SQLite assigns the key.
			ContentValues values = toContentValues(entity, true);
			long rowId = db.insert(tableName, null, values);
			// A rowId of -1 means the insert failed. The new id is written back only when the
			// entity had none; for example, an entity with id 0 stored as row 7 gets id 7.
			if (rowId != -1 && idField != null && isUnset(idField.get(entity))) {
				setValue(idField, entity, rowId);
			}
		} catch (Exception e) {
			Logger.e(TAG, "insert error", e);
		} finally {
			close(null, db);
		}
	}

	/**
	 * Updates the row with the entity's id. Null fields are left as they are in the row.
	 */
	public void update(T entity) {
		if (entity == null || idField == null) {
			return;
		}
		SQLiteDatabase db = null;
		try {
			Object id = idField.get(entity);
			db = dbHelper.getWritableDatabase();
			ContentValues values = toContentValues(entity, false);
			// For an id column named _id and id 7, this runs where "_id=?" with ["7"].
			db.update(tableName, values, idField.getAnnotation(Column.class).name() + "=?",
					new String[]{String.valueOf(id)});
		} catch (Exception e) {
			Logger.e(TAG, "update error", e);
		} finally {
			close(null, db);
		}
	}

	/**
	 * Deletes the rows with these ids in one transaction.
	 */
	public void delete(Integer... ids) {
		if (ids == null || ids.length == 0 || idField == null) {
			return;
		}
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();
			// One transaction, so an exception partway rolls back the deletes already run.
			db.beginTransaction();
			String where = idField.getAnnotation(Column.class).name() + "=?";
			for (Integer id : ids) {
				// Null ids in the array are skipped.
				if (id != null) {
					db.delete(tableName, where, new String[]{String.valueOf(id)});
				}
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			Logger.e(TAG, "delete error", e);
		} finally {
			try {
				if (db != null) {
					// endTransaction commits only when setTransactionSuccessful ran, and otherwise
					// rolls back. It must come before the database is closed.
					db.endTransaction();
				}
			} catch (Exception e) {
			}
			close(null, db);
		}
	}

	private ContentValues toContentValues(T entity, boolean forInsert) throws IllegalAccessException {
		ContentValues values = new ContentValues();
		for (Field field : columnFields) {
			String name = field.getAnnotation(Column.class).name();
			Object value = field.get(entity);
			if (field == idField) {
				// The id is assigned by the database and only selects the row on update.
				if (!forInsert || isUnset(value)) {
					continue;
				}
			}
			if (value == null) {
				// An explicit NULL on insert overrides any column DEFAULT in the table.
				if (forInsert) {
					values.putNull(name);
				}
				continue;
			}
			if (value instanceof Integer) {
				values.put(name, (Integer) value);
			} else if (value instanceof Long) {
				values.put(name, (Long) value);
			} else if (value instanceof Short) {
				values.put(name, (Short) value);
			} else if (value instanceof Double) {
				values.put(name, (Double) value);
			} else if (value instanceof Float) {
				values.put(name, (Float) value);
			} else if (value instanceof Boolean) {
				// Booleans are stored as 1 or 0, and readEntity maps any non-zero value back to
				// true.
				values.put(name, ((Boolean) value) ? 1 : 0);
			} else if (value instanceof byte[]) {
				values.put(name, (byte[]) value);
			} else {
				// Any other value is stored as its toString() text, and readEntity reads such
				// columns back with getString.
				values.put(name, value.toString());
			}
		}
		return values;
	}

	private T readEntity(Cursor cursor) throws Exception {
		// Needs a no-argument constructor that newInstance can reach.
		T entity = clazz.newInstance();
		for (Field field : columnFields) {
			int index = cursor.getColumnIndex(field.getAnnotation(Column.class).name());
			// A column missing from the cursor's projection, or holding NULL, leaves the field at
			// the value the constructor gave it.
			if (index < 0 || cursor.isNull(index)) {
				continue;
			}
			Class<?> type = field.getType();
			// The getter is chosen from the field's declared type, not from the column's type in
			// SQLite.
			if (type == int.class || type == Integer.class) {
				field.set(entity, cursor.getInt(index));
			} else if (type == long.class || type == Long.class) {
				field.set(entity, cursor.getLong(index));
			} else if (type == short.class || type == Short.class) {
				field.set(entity, cursor.getShort(index));
			} else if (type == double.class || type == Double.class) {
				field.set(entity, cursor.getDouble(index));
			} else if (type == float.class || type == Float.class) {
				field.set(entity, cursor.getFloat(index));
			} else if (type == boolean.class || type == Boolean.class) {
				field.set(entity, cursor.getInt(index) != 0);
			} else if (type == byte[].class) {
				field.set(entity, cursor.getBlob(index));
			} else {
				field.set(entity, cursor.getString(index));
			}
		}
		return entity;
	}

	private static boolean isUnset(Object id) {
		// Both null and numeric zero count as no id yet, so a primitive int id still at its
		// default of 0 is unset.
		return id == null || (id instanceof Number && ((Number) id).longValue() == 0);
	}

	private static void setValue(Field field, Object entity, long value) throws IllegalAccessException {
		Class<?> type = field.getType();
		// Only int or long id fields get the assigned row id. For other types the entity keeps its
		// unset id.
		if (type == int.class || type == Integer.class) {
			field.set(entity, (int) value);
		} else if (type == long.class || type == Long.class) {
			field.set(entity, value);
		}
	}

	/**
	 * The cursor is closed before the database, and errors while closing are ignored.
	 */
	private static void close(Cursor cursor, SQLiteDatabase db) {
		try {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		} catch (Exception e) {
		}
	}
}
