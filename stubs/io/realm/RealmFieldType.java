// Stand-in for Realm's io.realm.RealmFieldType: the column types the project's schemas use.
package io.realm;

public enum RealmFieldType {
    INTEGER, BOOLEAN, STRING, BINARY, DATE, DOUBLE, OBJECT, LIST
}
