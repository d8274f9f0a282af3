// Stand-in for Realm's io.realm.RealmResults: the live result of a query. It is evaluated again whenever the store
// has changed since it last looked; iterators walk a snapshot taken when they start.
package io.realm;

import io.realm.internal.Table;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class RealmResults<E extends RealmModel> extends AbstractList<E> implements OrderedRealmCollection<E> {
    final BaseRealm realm;
    private final Class<E> clazz;
    private final RealmQuery<E> query;
    private List<Long> keys;
    private long seenVersion = -1;
    private final List<Runnable> listeners = new ArrayList<>();

    RealmResults(BaseRealm realm, Class<E> clazz, RealmQuery<E> query) {
        this.realm = realm;
        this.clazz = clazz;
        this.query = query;
    }

    List<Long> keys() {
        realm.checkIfValid();
        if (seenVersion != realm.store.version) {
            keys = query.keys();
            seenVersion = realm.store.version;
        }
        return keys;
    }

    @Override
    public E get(int location) {
        return realm.get(clazz, keys().get(location), false, Collections.<String>emptyList());
    }

    @Override
    public int size() {
        return keys().size();
    }

    @Override
    public Iterator<E> iterator() {
        final List<Long> snapshot = keys();
        return new AbstractList<E>() {
            @Override
            public E get(int location) {
                return realm.get(clazz, snapshot.get(location), false, Collections.<String>emptyList());
            }

            @Override
            public int size() {
                return snapshot.size();
            }
        }.iterator();
    }

    @Override
    public boolean isValid() {
        return !realm.isClosed();
    }

    @Override
    public boolean isManaged() {
        return true;
    }

    public RealmQuery<E> where() {
        realm.checkIfValid();
        return new RealmQuery<>(realm, clazz, this);
    }

    /** Long for an integer field, Double for a double field; null values are skipped. */
    public Number sum(String fieldName) {
        Table table = realm.getTable(clazz);
        long column = table.getColumnIndex(fieldName);
        RealmFieldType type = column < 0 ? null : table.getColumn(column).type;
        if (type != RealmFieldType.INTEGER && type != RealmFieldType.DOUBLE) {
            throw new IllegalArgumentException("Field '" + fieldName + "' does not exist or is not a number.");
        }
        // Values are summed as doubles, so integer totals beyond 2^53 can be rounded before the
        // cast to long (2^53 + 1 comes back as 2^53), whereas Realm sums an integer field exactly
        // as a long.
        double sum = 0;
        for (long key : keys()) {
            Object value = table.values(key)[(int) column];
            if (value != null) {
                sum += ((Number) value).doubleValue();
            }
        }
        return type == RealmFieldType.DOUBLE ? (Number) sum : (Number) (long) sum;
    }

    /** Deletes the objects of the result; true when there were any. */
    public boolean deleteAllFromRealm() {
        realm.checkIfValid();
        realm.checkInTransaction();
        List<Long> doomed = keys();
        Table table = realm.getTable(clazz);
        for (long key : doomed) {
            table.removeRow(key);
        }
        return !doomed.isEmpty();
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.add(realm.addListener(this, listener));
    }

    public void removeAllChangeListeners() {
        realm.checkIfValid();
        for (Runnable listener : listeners) {
            realm.removeListener(listener);
        }
        listeners.clear();
    }
}
