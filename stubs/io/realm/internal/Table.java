// Stand-in for Realm's io.realm.internal.Table: one class's rows, each an array of typed cells under a stable key
// (handed out once, never reused). Cells: INTEGER Long, DOUBLE Double, BOOLEAN Boolean, STRING String,
// DATE Long (ms), BINARY byte[], OBJECT Long key of the linked row, LIST ArrayList<Long> of keys.
package io.realm.internal;

import io.realm.RealmFieldType;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Keeps each class's rows in a Java LinkedHashMap under keys from a counter that is never reused,
 * and sends every change through Store.written, so writes throw outside a write transaction; state
 * and restore copy the columns and rows for Store.cancel. Unlike Realm's Table, which wraps native
 * storage, getNativePtr returns a number from a static counter, and the static native methods look
 * the table up by that number in a map rather than calling into native code. All setters here
 * ignore their isDefault argument, which Realm hands on to its native write.
 */
public class Table {
    public static final int NO_MATCH = -1;
    private static final AtomicLong POINTERS = new AtomicLong();
    private static final Map<Long, Table> BY_POINTER = new ConcurrentHashMap<>();

    final Store store;
    final OsObjectSchemaInfo info;
    private final long pointer = POINTERS.incrementAndGet();
    private LinkedHashMap<Long, Object[]> rows = new LinkedHashMap<>();
    private long nextKey;

    Table(Store store, String className) {
        this.store = store;
        this.info = new OsObjectSchemaInfo(className);
        BY_POINTER.put(pointer, this);
    }

    public String getName() {
        return info.getClassName();
    }

    public long getNativePtr() {
        return pointer;
    }

    public long getColumnIndex(String name) {
        return info.indexOf(name);
    }

    public OsObjectSchemaInfo.Property getColumn(long columnIndex) {
        return info.properties.get((int) columnIndex);
    }

    public long getPrimaryKey() {
        for (int i = 0; i < info.properties.size(); i++) {
            if (info.properties.get(i).primaryKey) {
                return i;
            }
        }
        return NO_MATCH;
    }

    public UncheckedRow getUncheckedRow(long rowKey) {
        return new UncheckedRow(this, rowKey);
    }

    public boolean isAttached(long rowKey) {
        return rows.containsKey(rowKey);
    }

    /** Keys of all rows, in the order they were made. */
    public List<Long> keys() {
        return new ArrayList<>(rows.keySet());
    }

    /** The cells of a row (read only). */
    public Object[] values(long rowKey) {
        Object[] row = rows.get(rowKey);
        if (row == null) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        return row;
    }

    Object get(long columnIndex, long rowKey) {
        return values(rowKey)[(int) columnIndex];
    }

    /** Writes a cell, converting the value to the column's cell type. */
    public void set(long columnIndex, long rowKey, Object value) {
        Object[] row = values(rowKey);
        OsObjectSchemaInfo.Property p = getColumn(columnIndex);
        Object cell = toCell(p, value);
        store.written();
        row[(int) columnIndex] = cell;
    }

    private static Object toCell(OsObjectSchemaInfo.Property p, Object value) {
        if (value == null) {
            if (p.required || p.type == RealmFieldType.LIST) {
                throw new IllegalArgumentException("Trying to set non-nullable field '" + p.name + "' to null.");
            }
            return null;
        }
        switch (p.type) {
            case INTEGER: return ((Number) value).longValue();
            case DOUBLE: return ((Number) value).doubleValue();
            case DATE: return value instanceof Date ? ((Date) value).getTime() : (Long) value;
            case BINARY: return ((byte[]) value).clone();
            case BOOLEAN: return (Boolean) value;
            case STRING: return (String) value;
            default: return value;
        }
    }

    private static Object defaultCell(OsObjectSchemaInfo.Property p) {
        if (p.type == RealmFieldType.LIST) {
            return new ArrayList<Long>();
        }
        if (!p.required) {
            return null;
        }
        switch (p.type) {
            case INTEGER: case DATE: return 0L;
            case DOUBLE: return 0.0;
            case BOOLEAN: return false;
            case STRING: return "";
            case BINARY: return new byte[0];
            default: return null;
        }
    }

    public long createRow() {
        store.written();
        Object[] row = new Object[info.properties.size()];
        for (int i = 0; i < row.length; i++) {
            row[i] = defaultCell(info.properties.get(i));
        }
        rows.put(nextKey, row);
        return nextKey++;
    }

    public long createRowWithPrimaryKey(long columnIndex, Object value) {
        Object cell = toCell(getColumn(columnIndex), value);
        if (findFirst(columnIndex, cell) != NO_MATCH) {
            throwDuplicatePrimaryKeyException(value);
        }
        long key = createRow();
        rows.get(key)[(int) columnIndex] = cell;
        return key;
    }

    /** Removes a row and every link to it. */
    public void removeRow(long rowKey) {
        values(rowKey);
        store.written();
        rows.remove(rowKey);
        for (Table table : store.tables.values()) {
            for (int c = 0; c < table.info.properties.size(); c++) {
                if (!getName().equals(table.info.properties.get(c).linkedClassName)) {
                    continue;
                }
                for (Object[] row : table.rows.values()) {
                    if (row[c] instanceof List) {
                        ((List<?>) row[c]).removeIf(k -> (Long) k == rowKey);
                    } else if (row[c] != null && (Long) row[c] == rowKey) {
                        row[c] = null;
                    }
                }
            }
        }
    }

    public void clear() {
        for (long key : keys()) {
            removeRow(key);
        }
    }

    public long findFirst(long columnIndex, Object cell) {
        for (Map.Entry<Long, Object[]> e : rows.entrySet()) {
            if (Objects.equals(e.getValue()[(int) columnIndex], cell)) {
                return e.getKey();
            }
        }
        return NO_MATCH;
    }

    public long findFirstString(long columnIndex, String value) {
        return findFirst(columnIndex, value);
    }

    public void addColumn(OsObjectSchemaInfo.Property p) {
        info.properties.add(p);
        for (Map.Entry<Long, Object[]> e : rows.entrySet()) {
            Object[] row = Arrays.copyOf(e.getValue(), info.properties.size());
            row[row.length - 1] = defaultCell(p);
            e.setValue(row);
        }
        store.schemaChanged();
    }

    public void removeColumn(long columnIndex) {
        int c = (int) columnIndex;
        info.properties.remove(c);
        for (Map.Entry<Long, Object[]> e : rows.entrySet()) {
            Object[] old = e.getValue();
            Object[] row = new Object[old.length - 1];
            System.arraycopy(old, 0, row, 0, c);
            System.arraycopy(old, c + 1, row, c, row.length - c);
            e.setValue(row);
        }
        store.schemaChanged();
    }

    /** Columns and rows, deep enough that later writes leave them as they are. */
    List<Object> state() {
        LinkedHashMap<Long, Object[]> copy = new LinkedHashMap<>();
        for (Map.Entry<Long, Object[]> e : rows.entrySet()) {
            Object[] row = e.getValue().clone();
            for (int i = 0; i < row.length; i++) {
                if (row[i] instanceof ArrayList) {
                    row[i] = new ArrayList<>((ArrayList<?>) row[i]);
                }
            }
            copy.put(e.getKey(), row);
        }
        return Arrays.asList(new ArrayList<>(info.properties), copy);
    }

    @SuppressWarnings("unchecked")
    void restore(List<Object> state) {
        info.properties.clear();
        info.properties.addAll((List<OsObjectSchemaInfo.Property>) state.get(0));
        rows = (LinkedHashMap<Long, Object[]>) state.get(1);
    }

    public void setNull(long columnIndex, long rowKey, boolean isDefault) {
        set(columnIndex, rowKey, null);
    }

    public void setString(long columnIndex, long rowKey, String value, boolean isDefault) {
        set(columnIndex, rowKey, value);
    }

    public void setLong(long columnIndex, long rowKey, long value, boolean isDefault) {
        set(columnIndex, rowKey, value);
    }

    public void setDouble(long columnIndex, long rowKey, double value, boolean isDefault) {
        set(columnIndex, rowKey, value);
    }

    public void setBoolean(long columnIndex, long rowKey, boolean value, boolean isDefault) {
        set(columnIndex, rowKey, value);
    }

    public void setDate(long columnIndex, long rowKey, Date value, boolean isDefault) {
        set(columnIndex, rowKey, value);
    }

    public void setBinaryByteArray(long columnIndex, long rowKey, byte[] value, boolean isDefault) {
        set(columnIndex, rowKey, value);
    }

    public void setLink(long columnIndex, long rowKey, long targetKey, boolean isDefault) {
        set(columnIndex, rowKey, targetKey);
    }

    public static void throwDuplicatePrimaryKeyException(Object value) {
        throw new RealmPrimaryKeyConstraintException("Value already exists: " + value);
    }

    // The proxies' insert paths address a table by its pointer.

    public static long nativeFindFirstString(long tablePtr, long columnIndex, String value) {
        return BY_POINTER.get(tablePtr).findFirst(columnIndex, value);
    }

    public static void nativeSetNull(long tablePtr, long columnIndex, long rowKey, boolean isDefault) {
        BY_POINTER.get(tablePtr).set(columnIndex, rowKey, null);
    }

    public static void nativeNullifyLink(long tablePtr, long columnIndex, long rowKey) {
        BY_POINTER.get(tablePtr).set(columnIndex, rowKey, null);
    }

    public static void nativeSetString(long tablePtr, long columnIndex, long rowKey, String value, boolean isDefault) {
        BY_POINTER.get(tablePtr).set(columnIndex, rowKey, value);
    }

    public static void nativeSetLong(long tablePtr, long columnIndex, long rowKey, long value, boolean isDefault) {
        BY_POINTER.get(tablePtr).set(columnIndex, rowKey, value);
    }

    public static void nativeSetDouble(long tablePtr, long columnIndex, long rowKey, double value, boolean isDefault) {
        BY_POINTER.get(tablePtr).set(columnIndex, rowKey, value);
    }

    public static void nativeSetBoolean(long tablePtr, long columnIndex, long rowKey, boolean value, boolean isDefault) {
        BY_POINTER.get(tablePtr).set(columnIndex, rowKey, value);
    }

    public static void nativeSetTimestamp(long tablePtr, long columnIndex, long rowKey, long value, boolean isDefault) {
        BY_POINTER.get(tablePtr).set(columnIndex, rowKey, value);
    }

    public static void nativeSetByteArray(long tablePtr, long columnIndex, long rowKey, byte[] value, boolean isDefault) {
        BY_POINTER.get(tablePtr).set(columnIndex, rowKey, value);
    }

    public static void nativeSetLink(long tablePtr, long columnIndex, long rowKey, long targetKey, boolean isDefault) {
        BY_POINTER.get(tablePtr).set(columnIndex, rowKey, targetKey);
    }
}
