/* Stand-in for the xUtils 2 DbUtils (library not served): a small store of the app's @Table entities over
   Android's SQLite, with the members that the app's cache classes call. Fields marked @Id or @Column
   (int, long, boolean, String) are mapped by reflection; a table is created when first used; every key is
   set by the caller (the app's stored entities are all @NoAutoIncrement); values are always bound as
   arguments. The database opens on first use and opens again after close(). */
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;
import com.lidroid.xutils.exception.DbException;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DbUtils {

    public interface DbUpgradeListener {
        void onUpgrade(DbUtils db, int oldVersion, int newVersion);
    }

    private static final Map<Class<?>, TableInfo> TABLES = new HashMap<Class<?>, TableInfo>();

    private final File file;
    private final int version;
    private final DbUpgradeListener listener;
    private final Set<String> created = new HashSet<String>();
    private SQLiteDatabase db;

    private DbUtils(File file, int version, DbUpgradeListener listener) {
        this.file = file;
        this.version = version;
        this.listener = listener;
    }

    /**
     * Each call builds a new instance with its own connection and its own record of created
     * tables, unlike xUtils 2, which keeps one DbUtils per database name and returns that same
     * object on later calls.
     */
    public static DbUtils create(Context context, String dbName, int version, DbUpgradeListener listener) {
        return new DbUtils(context.getDatabasePath(dbName), version, listener);
    }

    private synchronized SQLiteDatabase database() {
        if (db == null || !db.isOpen()) {
            file.getParentFile().mkdirs();
            db = SQLiteDatabase.openOrCreateDatabase(file, null);
            created.clear();
            int old = db.getVersion();
            if (old != version) {
                // With no listener, the old tables are kept and only the stored version is
                // rewritten; xUtils 2 drops every table when the version changes and no listener
                // is given.
                if (old != 0 && listener != null) {
                    listener.onUpgrade(this, old, version);
                }
                db.setVersion(version);
            }
        }
        return db;
    }

    public synchronized void close() {
        if (db != null) {
            db.close();
            db = null;
        }
    }

    public synchronized void execNonQuery(String sql) throws DbException {
        try {
            database().execSQL(sql);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    /**
     * Unlike xUtils 2, whose save, find and delete methods declare the checked DbException, these
     * methods here throw only unchecked exceptions from SQLite or reflection.
     */
    public synchronized void saveOrUpdate(Object entity) {
        TableInfo table = table(entity.getClass());
        ContentValues values = new ContentValues();
        for (int i = 0; i < table.fields.size(); i++) {
            Object value = get(table.fields.get(i), entity);
            if (value instanceof Boolean) {
                value = ((Boolean) value) ? 1 : 0;
            }
            if (value == null) {
                values.putNull(table.columns.get(i));
            } else if (value instanceof String) {
                values.put(table.columns.get(i), (String) value);
            } else {
                values.put(table.columns.get(i), ((Number) value).longValue());
            }
        }
        database().insertWithOnConflict(table.name, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized void saveOrUpdateAll(List<?> entities) {
        SQLiteDatabase database = database();
        database.beginTransaction();
        try {
            for (Object entity : entities) {
                saveOrUpdate(entity);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public <T> T findById(Class<T> type, Object id) {
        return findFirst(type, table(type).idColumn + "=?", id);
    }

    public <T> T findFirst(Class<T> type, String where, Object... args) {
        List<T> found = findAll(type, where, null, 1, args);
        return found.isEmpty() ? null : found.get(0);
    }

    public <T> List<T> findAll(Class<T> type) {
        return findAll(type, null, null, 0);
    }

    /**
     * where and orderBy are SQL without values (null for none); each ? in where takes the next arg.
     * A limit of 0 reads every row.
     */
    public synchronized <T> List<T> findAll(Class<T> type, String where, String orderBy, int limit, Object... args) {
        TableInfo table = table(type);
        String sql = "SELECT * FROM " + table.name + (where == null ? "" : " WHERE " + where)
                + (orderBy == null ? "" : " ORDER BY " + orderBy);
        List<T> result = new ArrayList<T>();
        Cursor cursor = database().rawQuery(sql, strings(args));
        try {
            while ((limit <= 0 || result.size() < limit) && cursor.moveToNext()) {
                T entity = type.getDeclaredConstructor().newInstance();
                for (int i = 0; i < table.fields.size(); i++) {
                    int index = cursor.getColumnIndex(table.columns.get(i));
                    if (index >= 0) {
                        set(table.fields.get(i), entity, cursor, index);
                    }
                }
                result.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return result;
    }

    public void deleteById(Class<?> type, Object id) {
        delete(type, table(type).idColumn + "=?", id);
    }

    public void deleteAll(Class<?> type) {
        delete(type, null);
    }

    public synchronized void delete(Class<?> type, String where, Object... args) {
        database().delete(table(type).name, where, where == null ? null : strings(args));
    }

    /** Mapping of type, after its table exists in the open database. */
    private synchronized TableInfo table(Class<?> type) {
        TableInfo table;
        synchronized (TABLES) {
            table = TABLES.get(type);
            if (table == null) {
                table = new TableInfo(type);
                TABLES.put(type, table);
            }
        }
        SQLiteDatabase database = database();
        if (!created.contains(table.name)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table.name).append(" (");
            for (int i = 0; i < table.fields.size(); i++) {
                Class<?> fieldType = table.fields.get(i).getType();
                String column = table.columns.get(i);
                sql.append(i == 0 ? "" : ", ").append(column).append(fieldType == String.class ? " TEXT" : " INTEGER");
                if (column.equals(table.idColumn)) {
                    sql.append(" PRIMARY KEY");
                }
            }
            database.execSQL(sql.append(')').toString());
            created.add(table.name);
        }
        return table;
    }

    private static String[] strings(Object[] args) {
        String[] result = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            result[i] = arg instanceof Boolean ? (((Boolean) arg) ? "1" : "0") : String.valueOf(arg);
        }
        return result;
    }

    private static Object get(Field field, Object entity) {
        try {
            return field.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Only int, long and boolean fields get their own conversion, and every other field is set
     * from a string. A double, float or Date field therefore fails when it is read back, while
     * xUtils 2 converts those column types.
     */
    private static void set(Field field, Object entity, Cursor cursor, int index) throws IllegalAccessException {
        Class<?> type = field.getType();
        if (type == int.class) {
            field.setInt(entity, cursor.getInt(index));
        } else if (type == long.class) {
            field.setLong(entity, cursor.getLong(index));
        } else if (type == boolean.class) {
            field.setBoolean(entity, cursor.getInt(index) != 0);
        } else {
            field.set(entity, cursor.isNull(index) ? null : cursor.getString(index));
        }
    }

    /** Table name, key column and the mapped fields (key included) of one entity class. */
    private static final class TableInfo {
        final String name;
        String idColumn;
        final List<Field> fields = new ArrayList<Field>();
        final List<String> columns = new ArrayList<String>();

        TableInfo(Class<?> type) {
            Table table = type.getAnnotation(Table.class);
            name = table == null ? type.getSimpleName() : table.name();
            for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    Id id = field.getAnnotation(Id.class);
                    Column column = field.getAnnotation(Column.class);
                    if (Modifier.isStatic(field.getModifiers()) || field.isAnnotationPresent(Transient.class)
                            || (id == null && column == null)) {
                        continue;
                    }
                    field.setAccessible(true);
                    String columnName = id != null ? (id.column().isEmpty() ? field.getName() : id.column()) : column.column();
                    if (id != null) {
                        idColumn = columnName;
                    }
                    fields.add(field);
                    columns.add(columnName);
                }
            }
        }
    }
}
