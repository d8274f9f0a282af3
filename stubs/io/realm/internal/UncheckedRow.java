// Stand-in for Realm's io.realm.internal.UncheckedRow: the row type tables hand out.
package io.realm.internal;

public class UncheckedRow extends Row {
    UncheckedRow(Table table, long key) {
        super(table, key);
    }
}
