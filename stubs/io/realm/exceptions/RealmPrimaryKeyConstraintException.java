// Stand-in for Realm's io.realm.exceptions.RealmPrimaryKeyConstraintException: a second row with an existing primary key.
package io.realm.exceptions;

public class RealmPrimaryKeyConstraintException extends RealmException {
    public RealmPrimaryKeyConstraintException(String detailMessage) {
        super(detailMessage);
    }
}
