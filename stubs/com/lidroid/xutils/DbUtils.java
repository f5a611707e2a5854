/*
 * Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: stores plain objects in an
 * SQLite table named after their class, one column per field. A field named "id" of type int is
 * the primary key and is given by the database on save.
 */
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DbUtils {
    private static final Map<String, DbUtils> STORES = new HashMap<String, DbUtils>();
    private final SQLiteDatabase database;

    private DbUtils(SQLiteDatabase database) {
        this.database = database;
    }

    public static synchronized DbUtils create(Context context, String dbName) {
        String path = context.getDatabasePath(dbName).getAbsolutePath();
        DbUtils store = STORES.get(path);
        if (store == null || !store.database.isOpen()) {
            store = new DbUtils(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
            STORES.put(path, store);
        }
        return store;
    }

    public synchronized void save(Object entity) throws DbException {
        try {
            createTable(entity.getClass());
            ContentValues values = values(entity);
            values.remove("id");
            long id = database.insertOrThrow(table(entity.getClass()), null, values);
            Field key = key(entity.getClass());
            if (key != null) key.setInt(entity, (int) id);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public synchronized void update(Object entity, String... updateColumnNames) throws DbException {
        try {
            ContentValues values = values(entity);
            if (updateColumnNames != null && updateColumnNames.length > 0) {
                ContentValues only = new ContentValues();
                for (String name : updateColumnNames) only.put(name, values.getAsString(name));
                values = only;
            }
            values.remove("id");
            Field key = key(entity.getClass());
            database.update(table(entity.getClass()), values, "id=?",
                    new String[]{String.valueOf(key.getInt(entity))});
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /** All rows in the order they were saved, or null when the table does not exist. */
    public synchronized <T> List<T> findAll(Class<T> entityType) throws DbException {
        if (!tableExists(entityType)) return null;
        Cursor cursor = database.query(table(entityType), null, null, null, null, null, "id");
        try {
            List<T> rows = new ArrayList<T>();
            while (cursor.moveToNext()) {
                T row = entityType.newInstance();
                for (Field field : fields(entityType)) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index < 0 || cursor.isNull(index)) continue;
                    if (field.getType() == int.class) field.setInt(row, cursor.getInt(index));
                    else field.set(row, cursor.getString(index));
                }
                rows.add(row);
            }
            return rows;
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            cursor.close();
        }
    }

    public synchronized void dropTable(Class<?> entityType) throws DbException {
        try {
            database.execSQL("DROP TABLE IF EXISTS " + table(entityType));
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    private boolean tableExists(Class<?> type) {
        Cursor cursor = database.rawQuery("SELECT 1 FROM sqlite_master WHERE type='table' AND name=?",
                new String[]{table(type)});
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    private void createTable(Class<?> type) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table(type)
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : fields(type)) {
            // Every column is declared TEXT in this stub, whereas xUtils picks the column type
            // from the field type (INTEGER for an int field, for example).
            if (!field.getName().equals("id")) sql.append(", ").append(field.getName()).append(" TEXT");
        }
        database.execSQL(sql.append(")").toString());
    }

    private static String table(Class<?> type) {
        return type.getName().replace('.', '_');
    }

    private static Field key(Class<?> type) {
        for (Field field : fields(type)) {
            // Only a field named id of type int counts as the key here, whereas xUtils also finds
            // an _id field or one marked with its Id annotation.
            if (field.getName().equals("id") && field.getType() == int.class) return field;
        }
        return null;
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<Field>();
        for (Field field : type.getDeclaredFields()) {
            int mod = field.getModifiers();
            if (Modifier.isStatic(mod) || Modifier.isTransient(mod)) continue;
            // Only int and String fields are kept here, whereas xUtils also maps other field
            // types, such as long, boolean and Date, through its column converters; fields of
            // those types are silently left out of the table and never stored or read back by this
            // stub.
            if (field.getType() != int.class && field.getType() != String.class) continue;
            field.setAccessible(true);
            fields.add(field);
        }
        return fields;
    }

    private static ContentValues values(Object entity) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        for (Field field : fields(entity.getClass())) {
            Object value = field.get(entity);
            values.put(field.getName(), value == null ? null : value.toString());
        }
        return values;
    }
}
