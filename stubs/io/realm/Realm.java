// Stand-in for Realm's io.realm.Realm: the typed realm of the app. The model classes are listed here, as a generated
// module would list them; each one whose project proxy (io.realm.<Model>RealmProxy) exists is part of the schema.
package io.realm;

import android.content.Context;

import io.realm.exceptions.RealmException;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Store;
import io.realm.internal.Table;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm extends BaseRealm {
    private static final String[] MODELS = {"BusinessInfo", "CassaPrevidenziale", "Cliente", "Earning", "Expense",
            "ExpenseCategory", "Fattura", "Payment", "Prodotto", "ProdottoAggiunto", "Scaglione", "TaxManConfiguration"};
    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(RealmConfiguration configuration, Store store) {
        super(configuration, store);
    }

    /** Sets up the default configuration in the files dir of the application (once per application). */
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        Context application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Whenever a different application context arrives, this stub rebuilds the default
        // configuration and drops any configuration given to setDefaultConfiguration; Realm's init
        // does its setup only on the first call.
        if (application != applicationContext) {
            applicationContext = application;
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    static synchronized File filesDir() {
        if (applicationContext == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
        }
        return applicationContext.getFilesDir();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static synchronized RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = getDefaultConfiguration();
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(configuration);
    }

    public static Realm getInstance(final RealmConfiguration configuration) {
        // A null configuration fails here with a NullPointerException from getPath, whereas
        // Realm's getInstance throws IllegalArgumentException.
        return instance(configuration.getPath(), () -> new Realm(configuration, open(configuration)));
    }

    /** Opens the store: a new one takes the configured version, an older one is migrated; then missing tables and columns are added. */
    private static synchronized Store open(RealmConfiguration configuration) {
        Store store = Store.get(configuration.getPath());
        long version = configuration.getSchemaVersion();
        if (store.schemaVersion < 0) {
            store.schemaVersion = version;
        } else if (store.schemaVersion > version) {
            throw new IllegalArgumentException("Provided schema version " + version + " is less than last set version " + store.schemaVersion + ".");
        } else if (store.schemaVersion < version) {
            // With no migration given, this stub throws IllegalStateException, whereas Realm
            // throws RealmMigrationNeededException.
            if (configuration.getMigration() == null) {
                throw new IllegalStateException("Migration is required from version " + store.schemaVersion + " to " + version + ", but no migration was given.");
            }
            DynamicRealm dynamicRealm = new DynamicRealm(configuration, store);
            dynamicRealm.beginTransaction();
            try {
                configuration.getMigration().migrate(dynamicRealm, store.schemaVersion, version);
                store.schemaVersion = version;
                dynamicRealm.commitTransaction();
            } finally {
                dynamicRealm.close();
            }
        }
        for (String model : MODELS) {
            Class<?> proxy = findProxyClass(model);
            if (proxy != null) {
                store.ensureTable((OsObjectSchemaInfo) invokeStatic(proxy, "getExpectedObjectSchemaInfo"));
            }
        }
        return store;
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz, null);
    }

    public <E extends RealmModel> E createObject(Class<E> clazz) {
        checkIfValid();
        if (getTable(clazz).getPrimaryKey() != Table.NO_MATCH) {
            throw new RealmException("'" + clazz.getSimpleName() + "' has a primary key, use 'createObject(Class<E>, Object)' instead.");
        }
        return createObjectInternal(clazz, true, Collections.<String>emptyList());
    }

    <E extends RealmModel> E createObjectInternal(Class<E> clazz, boolean acceptDefaultValue, List<String> excludeFields) {
        Table table = getTable(clazz);
        return newProxy(clazz, table.getUncheckedRow(OsObject.createRow(table)), acceptDefaultValue, excludeFields);
    }

    <E extends RealmModel> E createObjectInternal(Class<E> clazz, Object primaryKeyValue, boolean acceptDefaultValue, List<String> excludeFields) {
        Table table = getTable(clazz);
        long key = OsObject.createRowWithPrimaryKey(table, table.getPrimaryKey(), primaryKeyValue);
        return newProxy(clazz, table.getUncheckedRow(key), acceptDefaultValue, excludeFields);
    }

    /** Copies an unmanaged object (and the objects it links) into new rows; a primary key already stored is refused. */
    public <E extends RealmModel> E copyToRealm(E object) {
        return copy(object, false, new HashMap<RealmModel, RealmObjectProxy>());
    }

    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects) {
        return copyAll(objects, false);
    }

    /** As copyToRealm, but rows with the same primary key are updated. */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        return copy(object, true, new HashMap<RealmModel, RealmObjectProxy>());
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        return copyAll(objects, true);
    }

    private <E extends RealmModel> List<E> copyAll(Iterable<E> objects, boolean update) {
        Map<RealmModel, RealmObjectProxy> cache = new HashMap<>();
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copy(object, update, cache));
        }
        return copies;
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmModel> E copy(E object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        checkIfValid();
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        if (update && getTable(object.getClass()).getPrimaryKey() == Table.NO_MATCH) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        return (E) invokeStatic(proxyClass(modelClass(object.getClass())), "copyOrUpdate", this, object, update, cache);
    }

    /** An unmanaged copy of a managed object, with the objects it links. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        checkIfValid();
        if (!RealmObject.isManaged(realmObject) || !RealmObject.isValid(realmObject)) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        return (E) invokeStatic(proxyClass(modelClass(realmObject.getClass())), "createDetachedCopy", realmObject, 0, Integer.MAX_VALUE,
                new HashMap<RealmModel, RealmObjectProxy.CacheData<RealmModel>>());
    }

    /** Deletes every object of the class. */
    public void delete(Class<? extends RealmModel> clazz) {
        checkIfValid();
        checkInTransaction();
        getTable(clazz).clear();
    }
}
