// Stand-in for Realm's io.realm.internal.ColumnInfo: a proxy's column indexes, looked up by field name in the stored schema.
package io.realm.internal;

public abstract class ColumnInfo {
    protected ColumnInfo(int columnCount) {
    }

    protected ColumnInfo(ColumnInfo src, boolean mutable) {
    }

    /** Index of the column named {@code columnName} in the table described by {@code objectSchemaInfo}. */
    protected final long addColumnDetails(String columnName, OsObjectSchemaInfo objectSchemaInfo) {
        long index = objectSchemaInfo.indexOf(columnName);
        if (index < 0) {
            throw new IllegalStateException("Field '" + columnName + "' is missing in class '" + objectSchemaInfo.getClassName() + "'.");
        }
        return index;
    }

    protected abstract ColumnInfo copy(boolean mutable);

    protected abstract void copy(ColumnInfo src, ColumnInfo dst);
}
