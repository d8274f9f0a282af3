// Stand-in for Realm's io.realm.RealmList: a plain list while unmanaged; managed, a view of a LIST cell whose items
// are the linked objects. Unmanaged objects added to a managed list are copied into the realm first.
package io.realm;

import io.realm.internal.OsList;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RealmList<E extends RealmModel> extends AbstractList<E> implements OrderedRealmCollection<E> {
    private final List<E> unmanaged;
    private final Class<E> clazz;
    private final OsList osList;
    final BaseRealm realm;

    public RealmList() {
        unmanaged = new ArrayList<>();
        clazz = null;
        osList = null;
        realm = null;
    }

    @SafeVarargs
    public RealmList(E... objects) {
        this();
        unmanaged.addAll(Arrays.asList(objects));
    }

    RealmList(Class<E> clazz, OsList osList, BaseRealm realm) {
        this.unmanaged = null;
        this.clazz = clazz;
        this.osList = osList;
        this.realm = realm;
    }

    @Override
    public boolean isManaged() {
        return realm != null;
    }

    @Override
    public boolean isValid() {
        return realm == null || (!realm.isClosed() && osList.isValid());
    }

    @Override
    public int size() {
        if (!isManaged()) {
            return unmanaged.size();
        }
        realm.checkIfValid();
        return (int) osList.size();
    }

    @Override
    public E get(int location) {
        if (!isManaged()) {
            return unmanaged.get(location);
        }
        realm.checkIfValid();
        return realm.get(clazz, osList.getRowKey(location), false, Collections.<String>emptyList());
    }

    @Override
    public E set(int location, E object) {
        if (!isManaged()) {
            return unmanaged.set(location, object);
        }
        E old = get(location);
        osList.setRow(location, keyOf(object));
        return old;
    }

    /**
     * Neither this method nor set or remove changes modCount, so changing the list while an
     * iterator walks it gives no ConcurrentModificationException here, unlike Realm's RealmList.
     */
    @Override
    public void add(int location, E object) {
        if (!isManaged()) {
            unmanaged.add(location, object);
            return;
        }
        realm.checkIfValid();
        osList.insertRow(location, keyOf(object));
    }

    @Override
    public E remove(int location) {
        if (!isManaged()) {
            return unmanaged.remove(location);
        }
        E old = get(location);
        osList.removeRow(location);
        return old;
    }

    private long keyOf(E object) {
        if (object == null) {
            throw new IllegalArgumentException("RealmList does not accept null values");
        }
        if (!(object instanceof RealmObjectProxy) || ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != realm) {
            Realm typedRealm = (Realm) realm;
            boolean hasPrimaryKey = typedRealm.getTable(object.getClass()).getPrimaryKey() != Table.NO_MATCH;
            object = hasPrimaryKey ? typedRealm.copyToRealmOrUpdate(object) : typedRealm.copyToRealm(object);
        }
        return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
    }
}
