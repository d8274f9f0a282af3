// Stand-in for Realm's io.realm.DynamicRealm: a realm addressed by class and field names, as migrations use it.
// Opening one on a new path makes an empty store at the configured version.
package io.realm;

import io.realm.internal.OsObject;
import io.realm.internal.Store;
import io.realm.internal.Table;

public class DynamicRealm extends BaseRealm {
    DynamicRealm(RealmConfiguration configuration, Store store) {
        super(configuration, store);
    }

    public static DynamicRealm getInstance(final RealmConfiguration configuration) {
        return instance("dynamic:" + configuration.getPath(), () -> {
            Store store = Store.get(configuration.getPath());
            synchronized (Realm.class) {
                if (store.schemaVersion < 0) {
                    store.schemaVersion = configuration.getSchemaVersion();
                }
            }
            return new DynamicRealm(configuration, store);
        });
    }

    public DynamicRealmObject createObject(String className) {
        // No primary-key check is made here. Realm's createObject(String) throws RealmException
        // when the class has a primary key.
        Table table = table(className);
        return new DynamicRealmObject(this, table.getUncheckedRow(OsObject.createRow(table)));
    }

    public DynamicRealmObject createObject(String className, Object primaryKeyValue) {
        Table table = table(className);
        long key = OsObject.createRowWithPrimaryKey(table, table.getPrimaryKey(), primaryKeyValue);
        return new DynamicRealmObject(this, table.getUncheckedRow(key));
    }

    private Table table(String className) {
        checkIfValid();
        Table table = store.getTable(className);
        if (table == null) {
            throw new IllegalArgumentException("Class does not exist in the Realm: " + className);
        }
        return table;
    }
}
