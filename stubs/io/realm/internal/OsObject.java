// Stand-in for Realm's io.realm.internal.OsObject: makes the row of a new object.
package io.realm.internal;

public class OsObject {
    public static long createRow(Table table) {
        return table.createRow();
    }

    /** Throws RealmPrimaryKeyConstraintException when a row already holds {@code primaryKeyValue}. */
    public static long createRowWithPrimaryKey(Table table, long primaryKeyColumnIndex, Object primaryKeyValue) {
        return table.createRowWithPrimaryKey(primaryKeyColumnIndex, primaryKeyValue);
    }
}
