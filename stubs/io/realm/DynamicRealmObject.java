// Stand-in for Realm's io.realm.DynamicRealmObject: a row read and written by field name.
package io.realm;

import io.realm.internal.Row;
import io.realm.internal.Table;

public class DynamicRealmObject {
    private final BaseRealm realm;
    private final Row row;

    DynamicRealmObject(BaseRealm realm, Row row) {
        this.realm = realm;
        this.row = row;
    }

    private long column(String fieldName) {
        realm.checkIfValid();
        long column = row.getTable().getColumnIndex(fieldName);
        if (column < 0) {
            throw new IllegalArgumentException("Illegal Argument: Field not found: " + fieldName);
        }
        return column;
    }

    /** The value as stored: Long, Double, Boolean, String, byte[], Date, or the linked DynamicRealmObject. */
    @SuppressWarnings("unchecked")
    public <E> E get(String fieldName) {
        long column = column(fieldName);
        Table table = row.getTable();
        switch (table.getColumn(column).type) {
            case DATE: return (E) row.getDate(column);
            case BINARY: return (E) row.getBinaryByteArray(column);
            case OBJECT:
                Table target = realm.store.getTable(table.getColumn(column).linkedClassName);
                return row.isNullLink(column) ? null : (E) new DynamicRealmObject(realm, target.getUncheckedRow(row.getLink(column)));
            default: return (E) table.values(row.getIndex())[(int) column];
        }
    }

    public void set(String fieldName, Object value) {
        long column = column(fieldName);
        if (value instanceof DynamicRealmObject) {
            value = ((DynamicRealmObject) value).row.getIndex();
        }
        // The value is passed on unchanged. Realm's set parses a String given for a number,
        // boolean or date field into that type.
        row.getTable().set(column, row.getIndex(), value);
    }

    public void setString(String fieldName, String value) {
        set(fieldName, value);
    }

    public void setDouble(String fieldName, double value) {
        set(fieldName, value);
    }

    public void setBoolean(String fieldName, boolean value) {
        set(fieldName, value);
    }

    public void setObject(String fieldName, DynamicRealmObject value) {
        set(fieldName, value);
    }
}
