// Stand-in for Realm's io.realm.Sort: the direction of a sorted query.
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
