// Stand-in for Realm's io.realm.OrderedRealmCollection: what RealmResults and RealmList share for the adapters.
package io.realm;

import java.util.List;

public interface OrderedRealmCollection<E extends RealmModel> extends List<E> {
    boolean isValid();

    boolean isManaged();
}
