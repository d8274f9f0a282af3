// Stand-in for Realm's io.realm.internal.Row: one row of a table, addressed by its stable key (getIndex()).
package io.realm.internal;

import java.util.Date;

/**
 * Keeps no data of its own: each getter and setter goes to the in-memory Table under this row's
 * key, where Realm's UncheckedRow wraps a native row.
 */
public class Row {
    private final Table table;
    private final long key;

    Row(Table table, long key) {
        this.table = table;
        this.key = key;
    }

    public Table getTable() {
        return table;
    }

    public long getIndex() {
        return key;
    }

    public boolean isAttached() {
        return table.isAttached(key);
    }

    private Object cell(long columnIndex) {
        return table.get(columnIndex, key);
    }

    public boolean isNull(long columnIndex) {
        return cell(columnIndex) == null;
    }

    public boolean isNullLink(long columnIndex) {
        return cell(columnIndex) == null;
    }

    public String getString(long columnIndex) {
        return (String) cell(columnIndex);
    }

    public long getLong(long columnIndex) {
        Object v = cell(columnIndex);
        return v == null ? 0 : (Long) v;
    }

    public double getDouble(long columnIndex) {
        Object v = cell(columnIndex);
        return v == null ? 0 : (Double) v;
    }

    public boolean getBoolean(long columnIndex) {
        return Boolean.TRUE.equals(cell(columnIndex));
    }

    public Date getDate(long columnIndex) {
        Object v = cell(columnIndex);
        return v == null ? null : new Date((Long) v);
    }

    public byte[] getBinaryByteArray(long columnIndex) {
        byte[] v = (byte[]) cell(columnIndex);
        return v == null ? null : v.clone();
    }

    public long getLink(long columnIndex) {
        Object v = cell(columnIndex);
        return v == null ? Table.NO_MATCH : (Long) v;
    }

    public OsList getModelList(long columnIndex) {
        return new OsList(this, columnIndex);
    }

    public void setNull(long columnIndex) {
        table.set(columnIndex, key, null);
    }

    public void nullifyLink(long columnIndex) {
        table.set(columnIndex, key, null);
    }

    public void setString(long columnIndex, String value) {
        table.set(columnIndex, key, value);
    }

    public void setLong(long columnIndex, long value) {
        table.set(columnIndex, key, value);
    }

    public void setDouble(long columnIndex, double value) {
        table.set(columnIndex, key, value);
    }

    public void setBoolean(long columnIndex, boolean value) {
        table.set(columnIndex, key, value);
    }

    public void setDate(long columnIndex, Date value) {
        table.set(columnIndex, key, value);
    }

    public void setBinaryByteArray(long columnIndex, byte[] value) {
        table.set(columnIndex, key, value);
    }

    public void setLink(long columnIndex, long targetKey) {
        table.set(columnIndex, key, targetKey);
    }
}
