// Stand-in for Realm's io.realm.RealmQuery: conditions on field names over a class's rows (or over a result),
// AND by default, or() between branches; then sort and find.
package io.realm;

import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

public class RealmQuery<E extends RealmModel> {
    private final BaseRealm realm;
    private final Class<E> clazz;
    private final Table table;
    private final RealmResults<E> base;
    /** The finished OR branches and the current AND chain. */
    private Predicate<Object[]> branches;
    private Predicate<Object[]> chain;
    private Comparator<Object[]> order;

    private Predicate<Object[]> condition() {
        Predicate<Object[]> last = chain != null ? chain : row -> true;
        return branches == null ? last : branches.or(last);
    }

    RealmQuery(BaseRealm realm, Class<E> clazz, RealmResults<E> base) {
        this.realm = realm;
        this.clazz = clazz;
        this.table = realm.getTable(clazz);
        this.base = base;
    }

    /**
     * Only a field of this class itself resolves here, so a dotted link path such as owner.name
     * throws, whereas Realm's queries follow links.
     */
    private long column(String fieldName) {
        long column = table.getColumnIndex(fieldName);
        if (column < 0) {
            throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '" + table.getName() + "'.");
        }
        return column;
    }

    private RealmQuery<E> add(Predicate<Object[]> condition) {
        realm.checkIfValid();
        chain = chain == null ? condition : chain.and(condition);
        return this;
    }

    /**
     * The field's type is not checked against the value here, so a mismatched value is compared as
     * it is instead of throwing IllegalArgumentException as Realm does.
     */
    private RealmQuery<E> add(String fieldName, final Predicate<Object> test) {
        final int column = (int) column(fieldName);
        return add(row -> test.test(row[column]));
    }

    /** Query values as cells are stored: dates as milliseconds (numbers compare by value). */
    private static Object cell(Object value) {
        return value instanceof Date ? (Object) ((Date) value).getTime() : value;
    }

    private static boolean same(Object cell, Object value) {
        if (cell instanceof Number && value instanceof Number) {
            return ((Number) cell).doubleValue() == ((Number) value).doubleValue();
        }
        return cell == null ? value == null : cell.equals(value);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return ((Comparable) a).compareTo(b);
    }

    private RealmQuery<E> equal(String fieldName, Object value, final boolean equal) {
        final Object v = cell(value);
        return add(fieldName, x -> same(x, v) == equal);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equal(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equal(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Double value) {
        return equal(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return equal(fieldName, value, true);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Boolean value) {
        return equal(fieldName, value, false);
    }

    /** Both ends included. */
    public RealmQuery<E> between(String fieldName, Date from, Date to) {
        final Object a = cell(from);
        final Object b = cell(to);
        return add(fieldName, x -> x != null && compare(x, a) >= 0 && compare(x, b) <= 0);
    }

    public RealmQuery<E> or() {
        branches = condition();
        chain = null;
        return this;
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    /** Nulls first when ascending; a later sort orders what the earlier ones leave equal. */
    public RealmQuery<E> sort(String fieldName, final Sort sortOrder) {
        final int column = (int) column(fieldName);
        Comparator<Object[]> byField = (a, b) -> {
            Object x = a[column];
            Object y = b[column];
            int c = x == null ? (y == null ? 0 : -1) : y == null ? 1 : compare(x, y);
            return sortOrder == Sort.DESCENDING ? -c : c;
        };
        order = order == null ? byField : order.thenComparing(byField);
        return this;
    }

    /** The keys of the matching rows, in result order. */
    List<Long> keys() {
        Predicate<Object[]> condition = condition();
        List<Long> keys = new ArrayList<>();
        for (long key : base != null ? base.keys() : table.keys()) {
            if (table.isAttached(key) && condition.test(table.values(key))) {
                keys.add(key);
            }
        }
        if (order != null) {
            keys.sort((a, b) -> order.compare(table.values(a), table.values(b)));
        }
        return keys;
    }

    /** Live results: they follow later changes. */
    public RealmResults<E> findAll() {
        realm.checkIfValid();
        return new RealmResults<>(realm, clazz, this);
    }

    public E findFirst() {
        realm.checkIfValid();
        List<Long> keys = keys();
        return keys.isEmpty() ? null : realm.get(clazz, keys.get(0), false, Collections.<String>emptyList());
    }

    public long count() {
        realm.checkIfValid();
        return keys().size();
    }

    public Number sum(String fieldName) {
        return findAll().sum(fieldName);
    }
}
