// Stand-in for Realm's io.realm.internal.OsList: the list of linked row keys held in a LIST cell.
package io.realm.internal;

import java.util.List;

/**
 * Edits the key ArrayList held in a LIST cell, fetched anew on each call, where Realm's OsList
 * wraps a native list.
 */
public class OsList {
    private final Table table;
    private final long rowKey;
    private final long columnIndex;

    public OsList(Row row, long columnIndex) {
        this.table = row.getTable();
        this.rowKey = row.getIndex();
        this.columnIndex = columnIndex;
    }

    @SuppressWarnings("unchecked")
    private List<Long> keys() {
        return (List<Long>) table.get(columnIndex, rowKey);
    }

    private List<Long> edit() {
        List<Long> keys = keys();
        table.store.written();
        return keys;
    }

    public boolean isValid() {
        return table.isAttached(rowKey);
    }

    public long size() {
        return keys().size();
    }

    public long getRowKey(long position) {
        return keys().get((int) position);
    }

    public void addRow(long targetKey) {
        edit().add(targetKey);
    }

    public void insertRow(long position, long targetKey) {
        edit().add((int) position, targetKey);
    }

    public void setRow(long position, long targetKey) {
        edit().set((int) position, targetKey);
    }

    public void removeRow(long position) {
        edit().remove((int) position);
    }

    public void removeAll() {
        edit().clear();
    }
}
