// Stand-in for Realm's io.realm.internal.OsObjectSchemaInfo: a class name and its persisted properties, in column order.
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds properties in a plain Java list; in this stub the Builder ignores both capacities and the
 * isIndexed flag, while Realm's builder passes that flag to its native property so the column gets
 * a search index.
 */
public class OsObjectSchemaInfo {
    /** One column: its name, type, flags and, for OBJECT and LIST, the class it links to. */
    public static final class Property {
        public final String name;
        public final RealmFieldType type;
        public final boolean primaryKey;
        public final boolean required;
        public final String linkedClassName;

        public Property(String name, RealmFieldType type, boolean primaryKey, boolean required, String linkedClassName) {
            this.name = name;
            this.type = type;
            this.primaryKey = primaryKey;
            this.required = required;
            this.linkedClassName = linkedClassName;
        }
    }

    private final String className;
    final List<Property> properties = new ArrayList<>();

    OsObjectSchemaInfo(String className) {
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    public long indexOf(String name) {
        for (int i = 0; i < properties.size(); i++) {
            if (properties.get(i).name.equals(name)) {
                return i;
            }
        }
        return -1;
    }

    public static class Builder {
        private final OsObjectSchemaInfo info;

        public Builder(String className, int persistedPropertyCapacity, int computedPropertyCapacity) {
            info = new OsObjectSchemaInfo(className);
        }

        public Builder addPersistedProperty(String name, RealmFieldType type, boolean isPrimaryKey, boolean isIndexed, boolean isRequired) {
            info.properties.add(new Property(name, type, isPrimaryKey, isRequired, null));
            return this;
        }

        public Builder addPersistedLinkProperty(String name, RealmFieldType type, String linkedClassName) {
            info.properties.add(new Property(name, type, false, false, linkedClassName));
            return this;
        }

        public OsObjectSchemaInfo build() {
            return info;
        }
    }
}
