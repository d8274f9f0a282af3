// Stand-in for Realm's io.realm.BaseRealm: what Realm and DynamicRealm share. An instance belongs to one thread and
// one store; instances are shared per thread and path and counted, as getInstance/close pair up.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Store;
import io.realm.internal.Table;

import java.io.Closeable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

public abstract class BaseRealm implements Closeable {
    /** Handed to a proxy while it is built (read by its realm$injectObjectContext()). */
    static final ThreadLocal<RealmObjectContext> objectContext = ThreadLocal.withInitial(RealmObjectContext::new);
    private static final ThreadLocal<Map<String, BaseRealm>> INSTANCES = ThreadLocal.withInitial(HashMap::new);

    final long threadId = Thread.currentThread().getId();
    final RealmConfiguration configuration;
    final Store store;
    private final List<Runnable> listeners = new ArrayList<>();
    String cacheKey;
    int references;
    private boolean closed;
    private RealmSchema schema;

    BaseRealm(RealmConfiguration configuration, Store store) {
        this.configuration = configuration;
        this.store = store;
    }

    @SuppressWarnings("unchecked")
    static <T extends BaseRealm> T instance(String key, Supplier<T> opener) {
        T realm = (T) INSTANCES.get().get(key);
        if (realm == null) {
            realm = opener.get();
            realm.cacheKey = key;
            INSTANCES.get().put(key, realm);
        }
        realm.references++;
        return realm;
    }

    public String getPath() {
        return configuration.getPath();
    }

    /** The schema version of the store. */
    public long getVersion() {
        return store.schemaVersion;
    }

    public RealmSchema getSchema() {
        if (schema == null) {
            schema = new RealmSchema(this);
        }
        return schema;
    }

    public boolean isClosed() {
        return closed;
    }

    public boolean isInTransaction() {
        return !closed && store.isInTransaction();
    }

    public void beginTransaction() {
        checkIfValid();
        if (store.isInTransaction()) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + getPath());
        }
        store.begin();
    }

    public void commitTransaction() {
        checkIfValid();
        checkInTransaction();
        store.commit();
    }

    public void cancelTransaction() {
        checkIfValid();
        checkInTransaction();
        store.cancel();
    }

    void checkInTransaction() {
        if (!store.isInTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
        if (threadId != Thread.currentThread().getId()) {
            throw new IllegalStateException("Realm access from incorrect thread. Realm objects can only be accessed on the thread they were created.");
        }
    }

    /** Closes this instance when every getInstance of it on this thread has been closed. */
    @Override
    public void close() {
        if (threadId != Thread.currentThread().getId()) {
            throw new IllegalStateException("Realm access from incorrect thread. Realm instance can only be closed on the thread it was created.");
        }
        if (closed || --references > 0) {
            return;
        }
        if (store.isInTransaction()) {
            store.cancel();
        }
        closed = true;
        store.listeners.removeAll(listeners);
        if (cacheKey != null) {
            INSTANCES.get().remove(cacheKey);
        }
    }

    /** After each commit that changes the store, posts {@code listener.onChange(collection)} to this thread's Looper. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    Runnable addListener(final Object collection, final RealmChangeListener listener) {
        checkIfValid();
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        if (Looper.myLooper() == null) {
            throw new IllegalStateException("Realm cannot be automatically updated on a thread without a looper.");
        }
        final Handler handler = new Handler(Looper.myLooper());
        Runnable notifier = new Runnable() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!closed) {
                            listener.onChange(collection);
                        }
                    }
                });
            }
        };
        listeners.add(notifier);
        store.listeners.add(notifier);
        return notifier;
    }

    void removeListener(Runnable notifier) {
        listeners.remove(notifier);
        store.listeners.remove(notifier);
    }

    Table getTable(Class<? extends RealmModel> clazz) {
        Table table = store.getTable(modelClass(clazz).getSimpleName());
        if (table == null) {
            throw new RealmException(modelClass(clazz).getSimpleName() + " is not part of the schema for this Realm.");
        }
        return table;
    }

    <E extends RealmModel> E get(Class<E> clazz, long rowIndex, boolean acceptDefaultValue, List<String> excludeFields) {
        return newProxy(clazz, getTable(clazz).getUncheckedRow(rowIndex), acceptDefaultValue, excludeFields);
    }

    /** Builds the model's proxy on {@code row}, through the object context the proxy reads while it is constructed. */
    @SuppressWarnings("unchecked")
    <E extends RealmModel> E newProxy(Class<E> clazz, Row row, boolean acceptDefaultValue, List<String> excludeFields) {
        RealmObjectContext context = objectContext.get();
        context.set(this, row, getSchema().getColumnInfo(clazz), acceptDefaultValue, excludeFields);
        try {
            // The proxy class is found by name and built by reflection. Realm builds proxies
            // through the mediator generated for the configuration's schema.
            Constructor<?> constructor = proxyClass(modelClass(clazz)).getDeclaredConstructor();
            constructor.setAccessible(true);
            return (E) constructor.newInstance();
        } catch (InvocationTargetException e) {
            throw unwrap(e);
        } catch (ReflectiveOperationException e) {
            throw new RealmException(e.toString(), e);
        } finally {
            context.clear();
        }
    }

    @SuppressWarnings("unchecked")
    static Class<? extends RealmModel> modelClass(Class<?> clazz) {
        while (RealmObjectProxy.class.isAssignableFrom(clazz)) {
            clazz = clazz.getSuperclass();
        }
        return (Class<? extends RealmModel>) clazz;
    }

    /** The project's proxy of a model: io.realm.&lt;Model&gt;RealmProxy, or null while it does not exist. */
    static Class<?> findProxyClass(String modelName) {
        try {
            return Class.forName("io.realm." + modelName + "RealmProxy");
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }

    static Class<?> proxyClass(Class<?> modelClass) {
        Class<?> proxy = findProxyClass(modelClass.getSimpleName());
        if (proxy == null) {
            throw new RealmException(modelClass.getSimpleName() + " is not part of the schema for this Realm.");
        }
        return proxy;
    }

    /** Calls the proxy's static method {@code name}. */
    static Object invokeStatic(Class<?> proxy, String name, Object... args) {
        for (java.lang.reflect.Method m : proxy.getMethods()) {
            if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
                try {
                    return m.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw unwrap(e);
                } catch (IllegalAccessException e) {
                    throw new RealmException(e.toString(), e);
                }
            }
        }
        throw new RealmException(proxy.getName() + " has no method " + name);
    }

    private static RuntimeException unwrap(InvocationTargetException e) {
        Throwable cause = e.getCause();
        if (cause instanceof RuntimeException) {
            return (RuntimeException) cause;
        }
        if (cause instanceof Error) {
            throw (Error) cause;
        }
        return new RealmException(String.valueOf(cause), cause);
    }

    /** What a proxy under construction reads: its realm, row, column indexes and default-value flags. */
    static final class RealmObjectContext {
        private BaseRealm realm;
        private Row row;
        private ColumnInfo columnInfo;
        private boolean acceptDefaultValue;
        private List<String> excludeFields;

        public void set(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
            this.realm = realm;
            this.row = row;
            this.columnInfo = columnInfo;
            this.acceptDefaultValue = acceptDefaultValue;
            this.excludeFields = excludeFields;
        }

        public BaseRealm getRealm() {
            return realm;
        }

        public Row getRow() {
            return row;
        }

        public ColumnInfo getColumnInfo() {
            return columnInfo;
        }

        public boolean getAcceptDefaultValue() {
            return acceptDefaultValue;
        }

        public List<String> getExcludeFields() {
            return excludeFields;
        }

        public void clear() {
            set(null, null, null, false, null);
        }
    }
}
