// Stand-in for the storage behind one realm path (Realm's shared file): its tables, schema version, write lock and
// change listeners. Stores live in memory for the life of the process, one per path.
package io.realm.internal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

public final class Store {
    private static final Map<String, Store> STORES = new HashMap<>();

    public static synchronized Store get(String path) {
        Store store = STORES.get(path);
        if (store == null) {
            STORES.put(path, store = new Store());
        }
        return store;
    }

    /** -1 until a realm first opens the store. */
    public long schemaVersion = -1;
    /** Raised by every change, so live results know when to look again. */
    public long version;
    final Map<String, Table> tables = new LinkedHashMap<>();
    public final Map<Class<?>, ColumnInfo> columnInfos = new ConcurrentHashMap<>();
    /** Run after each commit that changed something. */
    public final List<Runnable> listeners = new CopyOnWriteArrayList<>();
    private final ReentrantLock writeLock = new ReentrantLock();
    /** The tables at begin(), in order, and their columns and rows. */
    private final Map<Table, List<Object>> saved = new LinkedHashMap<>();
    private boolean changed;

    public Table getTable(String className) {
        return tables.get(className);
    }

    public Table createTable(String className) {
        Table table = new Table(this, className);
        tables.put(className, table);
        schemaChanged();
        return table;
    }

    /** Adds the table and the columns of {@code expected} that the store lacks. */
    public void ensureTable(OsObjectSchemaInfo expected) {
        Table table = tables.get(expected.getClassName());
        if (table == null) {
            table = createTable(expected.getClassName());
        }
        for (OsObjectSchemaInfo.Property p : expected.properties) {
            if (table.getColumnIndex(p.name) < 0) {
                table.addColumn(p);
            }
        }
    }

    public OsSchemaInfo getSchemaInfo() {
        List<OsObjectSchemaInfo> infos = new ArrayList<>();
        for (Table table : tables.values()) {
            infos.add(table.info);
        }
        return new OsSchemaInfo(infos);
    }

    void schemaChanged() {
        columnInfos.clear();
        version++;
    }

    void written() {
        if (!isInTransaction()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
        version++;
        changed = true;
    }

    /** True when the calling thread holds the write transaction. */
    public boolean isInTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    public void begin() {
        writeLock.lock();
        for (Table table : tables.values()) {
            saved.put(table, table.state());
        }
        changed = false;
    }

    public void commit() {
        boolean notify = changed;
        end();
        if (notify) {
            for (Runnable listener : listeners) {
                listener.run();
            }
        }
    }

    /** Puts back the tables as they were at begin(). */
    public void cancel() {
        tables.clear();
        for (Map.Entry<Table, List<Object>> e : saved.entrySet()) {
            tables.put(e.getKey().getName(), e.getKey());
            e.getKey().restore(e.getValue());
        }
        schemaChanged();
        end();
    }

    private void end() {
        saved.clear();
        writeLock.unlock();
    }
}
