// Stand-in for Realm's io.realm.RealmObjectSchema: changes a stored class's fields (migrations) and rewrites its rows.
package io.realm;

import io.realm.internal.OsObjectSchemaInfo.Property;
import io.realm.internal.Table;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class RealmObjectSchema {
    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    private final BaseRealm realm;
    private final Table table;

    RealmObjectSchema(BaseRealm realm, Table table) {
        this.realm = realm;
        this.table = table;
    }

    public String getClassName() {
        return table.getName();
    }

    /** Adds a column; primitive types and REQUIRED make it non-nullable, existing rows get null or zero. */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        RealmFieldType type;
        if (fieldType == String.class) {
            type = RealmFieldType.STRING;
        } else if (fieldType == Boolean.class) {
            type = RealmFieldType.BOOLEAN;
        } else if (fieldType == Double.class) {
            type = RealmFieldType.DOUBLE;
        } else if (fieldType == Integer.class) {
            type = RealmFieldType.INTEGER;
        } else if (fieldType == Date.class) {
            type = RealmFieldType.DATE;
        } else if (fieldType == byte[].class) {
            type = RealmFieldType.BINARY;
        } else {
            throw new IllegalArgumentException("Realm doesn't support this field type: " + fieldName + "(" + fieldType + ")");
        }
        List<FieldAttribute> flags = Arrays.asList(attributes);
        return add(new Property(fieldName, type, flags.contains(FieldAttribute.PRIMARY_KEY),
                flags.contains(FieldAttribute.REQUIRED), null));
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        return add(new Property(fieldName, RealmFieldType.OBJECT, false, false, objectSchema.getClassName()));
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        return add(new Property(fieldName, RealmFieldType.LIST, false, false, objectSchema.getClassName()));
    }

    /**
     * Field names are not checked here, whereas Realm rejects an empty name or one that contains a
     * dot.
     */
    private RealmObjectSchema add(Property property) {
        if (hasField(property.name)) {
            throw new IllegalArgumentException("Field already exists in '" + getClassName() + "': " + property.name);
        }
        table.addColumn(property);
        return this;
    }

    public boolean hasField(String fieldName) {
        return table.getColumnIndex(fieldName) >= 0;
    }

    public RealmObjectSchema removeField(String fieldName) {
        if (!hasField(fieldName)) {
            throw new IllegalStateException(fieldName + " does not exist.");
        }
        table.removeColumn(table.getColumnIndex(fieldName));
        return this;
    }

    /** Calls {@code function} with every object of the class. */
    public RealmObjectSchema transform(Function function) {
        for (long key : table.keys()) {
            function.apply(new DynamicRealmObject(realm, table.getUncheckedRow(key)));
        }
        return this;
    }
}
