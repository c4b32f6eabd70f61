/*
 * Maps a model class to SQL by reflection. The constructor records the table name, asks a fresh
 * instance for its key column and collects the @Column fields once. createTableSql, toValues, load
 * and primaryKeyValue all walk that same field list. Model and DatabaseHelper call these to build
 * tables, write rows, read cursors and pick a row by key; boolean values are stored as 1 and 0 in
 * both directions.
 */
package com.taldator.main.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.taldator.main.db.annotation.Column;
import com.taldator.main.db.annotation.Table;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * A model class as a table: its name (from @Table, else the simple class name), its primary key
 * column (Model.getPrimaryKey) and its @Column fields.
 */
final class TableInfo {
	private final Class<? extends Model> mType;
	private final String mTableName;
	private final String mPrimaryKey;
	private final List<Field> mFields = new ArrayList<>();

	TableInfo(Class<? extends Model> type) {
		mType = type;
		Table table = type.getAnnotation(Table.class);
		mTableName = table != null ? table.name() : type.getSimpleName();
		// The key is read from an instance, so a model's getPrimaryKey must work on an object
		// built by the no-argument constructor.
		mPrimaryKey = newInstance().getPrimaryKey();
		// Walks from the class up to, but not including, Model, so @Column fields of intermediate
		// superclasses are columns too, listed after the subclass's own fields.
		for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (field.isAnnotationPresent(Column.class) && !Modifier.isStatic(field.getModifiers())) {
					// Lets private fields be read and written by the get and set calls below.
					field.setAccessible(true);
					mFields.add(field);
				}
			}
		}
	}

	String getTableName() {
		return mTableName;
	}

	String getPrimaryKey() {
		return mPrimaryKey;
	}

	/** True when rows are keyed by the generated id column rather than by a column of the model. */
	boolean usesIdColumn() {
		return Model.ID_COLUMN.equals(mPrimaryKey);
	}

	Model newInstance() {
		try {
			java.lang.reflect.Constructor<? extends Model> constructor = mType.getDeclaredConstructor();
			// Allows a private no-argument constructor to be used as well.
			constructor.setAccessible(true);
			return constructor.newInstance();
		} catch (Exception e) {
			throw new IllegalStateException(mType.getName() + " needs a no-argument constructor", e);
		}
	}

	String createTableSql() {
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(mTableName).append(" (");
		List<String> defs = new ArrayList<>();
		// A table keyed by one of the model's own columns gets no id column at all.
		if (usesIdColumn()) {
			defs.add(Model.ID_COLUMN + " INTEGER PRIMARY KEY AUTOINCREMENT");
		}
		for (Field field : mFields) {
			Column column = field.getAnnotation(Column.class);
			StringBuilder def = new StringBuilder(column.name()).append(' ').append(sqlType(field.getType()));
			// Example, an id-keyed model with a unique String code and an int count gives CREATE
			// TABLE IF NOT EXISTS T (id INTEGER PRIMARY KEY AUTOINCREMENT, code TEXT UNIQUE ON
			// CONFLICT REPLACE, count INTEGER). The key column takes the PRIMARY KEY clause
			// whether or not unique is set.
			if (column.name().equals(mPrimaryKey)) {
				def.append(" PRIMARY KEY ON CONFLICT REPLACE");
			} else if (column.unique()) {
				def.append(" UNIQUE ON CONFLICT REPLACE");
			}
			defs.add(def.toString());
		}
		for (int i = 0; i < defs.size(); i++) {
			if (i > 0) sql.append(", ");
			sql.append(defs.get(i));
		}
		return sql.append(")").toString();
	}

	ContentValues toValues(Model model) {
		ContentValues values = new ContentValues();
		// A null mId leaves id out so SQLite assigns one; a set mId makes the insert replace the
		// row with that id.
		if (usesIdColumn() && model.mId != null) {
			values.put(Model.ID_COLUMN, model.mId);
		}
		try {
			for (Field field : mFields) {
				String name = field.getAnnotation(Column.class).name();
				Object value = field.get(model);
				if (value == null) {
					values.putNull(name);
				} else if (value instanceof String) {
					values.put(name, (String) value);
				} else if (value instanceof Long) {
					values.put(name, (Long) value);
				} else if (value instanceof Integer) {
					values.put(name, (Integer) value);
				} else if (value instanceof Short) {
					values.put(name, (Short) value);
				} else if (value instanceof Float) {
					values.put(name, (Float) value);
				} else if (value instanceof Double) {
					values.put(name, (Double) value);
				} else if (value instanceof Boolean) {
					// Stored as 1 or 0, matching load's getInt != 0 and the argument conversion in
					// From.
					values.put(name, ((Boolean) value) ? 1 : 0);
				} else if (value instanceof byte[]) {
					values.put(name, (byte[]) value);
				} else {
					// Any other type is stored as its toString text; sqlType declares non-numeric
					// types of this kind as TEXT.
					values.put(name, value.toString());
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		return values;
	}

	/** Fills the fields whose columns the cursor holds; the others keep their defaults. */
	void load(Model model, Cursor cursor) {
		int idIndex = cursor.getColumnIndex(Model.ID_COLUMN);
		// id is filled only for id-keyed models and only when the cursor has that column, which it
		// lacks, for example, for a Select whose column list omits id.
		if (usesIdColumn() && idIndex >= 0 && !cursor.isNull(idIndex)) {
			model.mId = cursor.getLong(idIndex);
		}
		try {
			for (Field field : mFields) {
				int index = cursor.getColumnIndex(field.getAnnotation(Column.class).name());
				// A negative index means the cursor lacks this column, as with a Select of chosen
				// columns.
				if (index < 0) continue;
				Class<?> type = field.getType();
				if (cursor.isNull(index)) {
					// Setting null on a primitive field throws, so a primitive keeps its value
					// while a boxed field becomes null.
					if (!type.isPrimitive()) field.set(model, null);
					continue;
				}
				if (type == String.class) {
					field.set(model, cursor.getString(index));
				} else if (type == long.class || type == Long.class) {
					// field.set unboxes for a primitive field, so one branch serves both long and
					// Long.
					field.set(model, cursor.getLong(index));
				} else if (type == int.class || type == Integer.class) {
					field.set(model, cursor.getInt(index));
				} else if (type == short.class || type == Short.class) {
					field.set(model, cursor.getShort(index));
				} else if (type == float.class || type == Float.class) {
					field.set(model, cursor.getFloat(index));
				} else if (type == double.class || type == Double.class) {
					field.set(model, cursor.getDouble(index));
				} else if (type == boolean.class || type == Boolean.class) {
					field.set(model, cursor.getInt(index) != 0);
				} else if (type == byte[].class) {
					// A field whose type matches no branch is left unchanged.
					field.set(model, cursor.getBlob(index));
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The value of the primary key of model, as a selection argument. */
	String primaryKeyValue(Model model) {
		if (usesIdColumn()) {
			// Null while the object is unsaved, which makes delete do nothing.
			return model.mId == null ? null : String.valueOf(model.mId);
		}
		try {
			for (Field field : mFields) {
				if (field.getAnnotation(Column.class).name().equals(mPrimaryKey)) {
					Object value = field.get(model);
					return value == null ? null : value.toString();
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		// Also null when no @Column field has the key column's name.
		return null;
	}

	private static String sqlType(Class<?> type) {
		if (type == String.class) return "TEXT";
		// Float and double are checked before isPrimitive, which would otherwise give them
		// INTEGER. Boolean, char and the other primitives, Number subclasses and Boolean all
		// become INTEGER.
		if (type == float.class || type == Float.class || type == double.class || type == Double.class) return "REAL";
		if (type == byte[].class) return "BLOB";
		if (type.isPrimitive() || Number.class.isAssignableFrom(type) || type == Boolean.class) return "INTEGER";
		return "TEXT";
	}
}
