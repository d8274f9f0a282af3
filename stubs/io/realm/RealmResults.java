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
        final List<Long> snapshot = new ArrayList<>(keys());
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

    /** Throws IndexOutOfBoundsException when the result is empty. */
    public E first() {
        if (size() == 0) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return get(0);
    }

    public E last() {
        if (size() == 0) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return get(size() - 1);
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

    public RealmResults<E> sort(String fieldName) {
        return where().sort(fieldName).findAll();
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return where().sort(fieldName, sortOrder).findAll();
    }

    /** Long for an integer field, Double for a double field; null values are skipped. */
    public Number sum(String fieldName) {
        return aggregate(fieldName, 0);
    }

    /** Null when there is no value. */
    public Number max(String fieldName) {
        return aggregate(fieldName, 1);
    }

    public Number min(String fieldName) {
        return aggregate(fieldName, 2);
    }

    public double average(String fieldName) {
        return aggregate(fieldName, 3).doubleValue();
    }

    private Number aggregate(String fieldName, int kind) {
        Table table = realm.getTable(clazz);
        long column = table.getColumnIndex(fieldName);
        RealmFieldType type = column < 0 ? null : table.getColumn(column).type;
        if (type != RealmFieldType.INTEGER && type != RealmFieldType.DOUBLE) {
            throw new IllegalArgumentException("Field '" + fieldName + "' does not exist or is not a number.");
        }
        double sum = 0;
        int count = 0;
        Double best = null;
        for (long key : keys()) {
            Object value = table.values(key)[(int) column];
            if (value != null) {
                double d = ((Number) value).doubleValue();
                sum += d;
                count++;
                if (best == null || (kind == 1 ? d > best : d < best)) {
                    best = d;
                }
            }
        }
        Number result = kind == 0 ? (Double) sum : kind == 3 ? (Double) (count == 0 ? 0.0 : sum / count) : best;
        return result == null || type == RealmFieldType.DOUBLE || kind == 3 ? result : (Number) result.longValue();
    }

    /** Deletes the objects of the result; true when there were any. */
    public boolean deleteAllFromRealm() {
        realm.checkIfValid();
        realm.checkInTransaction();
        List<Long> doomed = new ArrayList<>(keys());
        Table table = realm.getTable(clazz);
        for (long key : doomed) {
            table.removeRow(key);
        }
        return !doomed.isEmpty();
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        realm.addListener(this, listener);
    }
}
