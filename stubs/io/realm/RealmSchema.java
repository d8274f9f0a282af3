// Stand-in for Realm's io.realm.RealmSchema: the classes of a store, by name, and the proxies' column indexes.
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Table;

public class RealmSchema {
    private final BaseRealm realm;

    RealmSchema(BaseRealm realm) {
        this.realm = realm;
    }

    /** The class's schema, or null when the store has no such class. */
    public RealmObjectSchema get(String className) {
        Table table = realm.store.getTable(className);
        return table == null ? null : new RealmObjectSchema(realm, table);
    }

    public RealmObjectSchema create(String className) {
        if (contains(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        return new RealmObjectSchema(realm, realm.store.createTable(className));
    }

    public boolean contains(String className) {
        return realm.store.getTable(className) != null;
    }

    ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        Class<? extends RealmModel> model = BaseRealm.modelClass(clazz);
        return realm.store.columnInfos.computeIfAbsent(model,
                m -> (ColumnInfo) BaseRealm.invokeStatic(BaseRealm.proxyClass(m), "createColumnInfo", realm.store.getSchemaInfo()));
    }
}
