/*
 * Backs the Scaglione model with a Realm row holding six nullable double columns, and routes every
 * field read and write through a ProxyState that names the owning Realm and row.
 * ScaglioneColumnInfo resolves each field name to its column index once per schema. The getters
 * and setters use those indices after realm$injectObjectContext has filled columnInfo and
 * proxyState from the shared object context. Static helpers move data in the other directions:
 * from a JSONObject or a streaming JsonReader into a row, from a plain Scaglione into the Realm
 * through copy or the native insert paths, and from a managed row back out into a plain Scaglione.
 * The schema description, the field-name list and the column info all list the same six names in
 * the same order. Equality and hashing identify a row by Realm path, table name and row index, not
 * by its values.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.mineto.taxbuddy.Scaglione;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ScaglioneRealmProxy extends Scaglione
        implements RealmObjectProxy, ScaglioneRealmProxyInterface {

    /**
     * Holds the column index of each of the six fields, looked up by name in the Realm's schema so
     * the accessors never search by string. The ColumnInfo base lets an instance be copied in
     * mutable or immutable form.
     */
    static final class ScaglioneColumnInfo extends ColumnInfo {
        long ammontareScaglioneIndex;
        long ammontareScaglioneConSeniorityIndex;
        long percentualeIndex;
        long percentualeUnder21Index;
        long percentualeConSeniorityIndex;
        long percentualeUnder21ConSeniorityIndex;

        /**
         * super(6) reserves room for six columns. Each addColumnDetails call registers one name
         * against the "Scaglione" object schema and returns the index kept in the matching field.
         * Adding a model field needs a new index field, a line here and a line in the copy method
         * below.
         */
        ScaglioneColumnInfo(OsSchemaInfo schemaInfo) {
            super(6);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Scaglione");
            this.ammontareScaglioneIndex = addColumnDetails("ammontareScaglione", objectSchemaInfo);
            this.ammontareScaglioneConSeniorityIndex = addColumnDetails("ammontareScaglioneConSeniority", objectSchemaInfo);
            this.percentualeIndex = addColumnDetails("percentuale", objectSchemaInfo);
            this.percentualeUnder21Index = addColumnDetails("percentualeUnder21", objectSchemaInfo);
            this.percentualeConSeniorityIndex = addColumnDetails("percentualeConSeniority", objectSchemaInfo);
            this.percentualeUnder21ConSeniorityIndex = addColumnDetails("percentualeUnder21ConSeniority", objectSchemaInfo);
        }

        /**
         * Lets the base class copy its own state, then copies the six indices through the copy
         * method below.
         */
        ScaglioneColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ScaglioneColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to ScaglioneColumnInfo, so passing the column info of another
         * class throws ClassCastException. Every index field must be listed here, or a copy would
         * keep a stale or zero index.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ScaglioneColumnInfo src = (ScaglioneColumnInfo) rawSrc;
            final ScaglioneColumnInfo dst = (ScaglioneColumnInfo) rawDst;
            dst.ammontareScaglioneIndex = src.ammontareScaglioneIndex;
            dst.ammontareScaglioneConSeniorityIndex = src.ammontareScaglioneConSeniorityIndex;
            dst.percentualeIndex = src.percentualeIndex;
            dst.percentualeUnder21Index = src.percentualeUnder21Index;
            dst.percentualeConSeniorityIndex = src.percentualeConSeniorityIndex;
            dst.percentualeUnder21ConSeniorityIndex = src.percentualeUnder21ConSeniorityIndex;
        }
    }

    /**
     * Built once when the class loads, before the static block below runs.
     * createExpectedObjectSchemaInfo does not read FIELD_NAMES, so this order does no harm.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only by realm$injectObjectContext. It is null until then, and every accessor
     * dereferences it.
     */
    private ScaglioneColumnInfo columnInfo;
    private ProxyState<Scaglione> proxyState;
    /**
     * Field names in the same order as the schema and the column info. The list is wrapped
     * unmodifiable so callers of getFieldNames cannot change the shared instance.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("ammontareScaglione");
        fieldNames.add("ammontareScaglioneConSeniority");
        fieldNames.add("percentuale");
        fieldNames.add("percentualeUnder21");
        fieldNames.add("percentualeConSeniority");
        fieldNames.add("percentualeUnder21ConSeniority");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * proxyState has no initializer, so a value assigned while the superclass constructor runs is
     * kept. If it is still null when this body runs, the call throws NullPointerException. Marking
     * construction finished switches every setter from the default-value path to the normal write
     * path.
     */
    ScaglioneRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the Realm, row, column info, default-value flag and excluded fields from the context
     * held in BaseRealm.objectContext. The early return makes a second call a no-op, so an object
     * already bound to a row is never rebound to whatever context is current at that moment.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ScaglioneColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Scaglione>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Checks that the Realm is still usable before touching the row. A null column comes back as
     * null; a stored value is read as a primitive double and boxed. For example, a stored 0.23
     * returns Double 0.23, and an unset column returns null rather than 0.0.
     */
    @SuppressWarnings("cast")
    public Double realmGet$ammontareScaglione() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.ammontareScaglioneIndex)) {
            return null;
        }
        return (double) proxyState.getRow$realm().getDouble(columnInfo.ammontareScaglioneIndex);
    }

    /**
     * During construction an assignment is either dropped or written as a default value; after
     * construction it goes straight to the row. For example, if the context does not accept
     * defaults, assigning 1000.0 during construction leaves the row unchanged.
     */
    public void realmSet$ammontareScaglione(Double value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Writing through the table with the row index and a final true flag marks the value
            // as a default. These construction-time branches are the only writes in this code that
            // pass true.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ammontareScaglioneIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDouble(columnInfo.ammontareScaglioneIndex, row.getIndex(), (double) value, true);
            return;
        }
        // Outside construction, every write first checks that the Realm is valid and then sets the
        // column on the bound row, null included.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ammontareScaglioneIndex);
            return;
        }
        proxyState.getRow$realm().setDouble(columnInfo.ammontareScaglioneIndex, (double) value);
    }

    /**
     * Same read path as realmGet$ammontareScaglione, against ammontareScaglioneConSeniorityIndex.
     */
    @SuppressWarnings("cast")
    public Double realmGet$ammontareScaglioneConSeniority() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.ammontareScaglioneConSeniorityIndex)) {
            return null;
        }
        return (double) proxyState.getRow$realm().getDouble(columnInfo.ammontareScaglioneConSeniorityIndex);
    }

    /**
     * Follows the same construction-time and normal write rules as realmSet$ammontareScaglione,
     * writing to ammontareScaglioneConSeniorityIndex.
     */
    public void realmSet$ammontareScaglioneConSeniority(Double value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ammontareScaglioneConSeniorityIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDouble(columnInfo.ammontareScaglioneConSeniorityIndex, row.getIndex(), (double) value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ammontareScaglioneConSeniorityIndex);
            return;
        }
        proxyState.getRow$realm().setDouble(columnInfo.ammontareScaglioneConSeniorityIndex, (double) value);
    }

    /**
     * Reads percentualeIndex. A null column yields null, never 0.0.
     */
    @SuppressWarnings("cast")
    public Double realmGet$percentuale() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.percentualeIndex)) {
            return null;
        }
        return (double) proxyState.getRow$realm().getDouble(columnInfo.percentualeIndex);
    }

    /**
     * Construction-time writes honour the default-value flag; later writes check validity and then
     * set null or the double on percentualeIndex.
     */
    public void realmSet$percentuale(Double value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.percentualeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDouble(columnInfo.percentualeIndex, row.getIndex(), (double) value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.percentualeIndex);
            return;
        }
        proxyState.getRow$realm().setDouble(columnInfo.percentualeIndex, (double) value);
    }

    /**
     * Reads percentualeUnder21Index with the same validity check and null handling as the other
     * getters.
     */
    @SuppressWarnings("cast")
    public Double realmGet$percentualeUnder21() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.percentualeUnder21Index)) {
            return null;
        }
        return (double) proxyState.getRow$realm().getDouble(columnInfo.percentualeUnder21Index);
    }

    /**
     * Writes percentualeUnder21Index following the same two-phase rules as the other setters.
     */
    public void realmSet$percentualeUnder21(Double value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.percentualeUnder21Index, row.getIndex(), true);
                return;
            }
            row.getTable().setDouble(columnInfo.percentualeUnder21Index, row.getIndex(), (double) value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.percentualeUnder21Index);
            return;
        }
        proxyState.getRow$realm().setDouble(columnInfo.percentualeUnder21Index, (double) value);
    }

    /**
     * Reads percentualeConSeniorityIndex. A null column yields null.
     */
    @SuppressWarnings("cast")
    public Double realmGet$percentualeConSeniority() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.percentualeConSeniorityIndex)) {
            return null;
        }
        return (double) proxyState.getRow$realm().getDouble(columnInfo.percentualeConSeniorityIndex);
    }

    /**
     * Writes percentualeConSeniorityIndex. During construction it is dropped unless defaults are
     * accepted.
     */
    public void realmSet$percentualeConSeniority(Double value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.percentualeConSeniorityIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDouble(columnInfo.percentualeConSeniorityIndex, row.getIndex(), (double) value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.percentualeConSeniorityIndex);
            return;
        }
        proxyState.getRow$realm().setDouble(columnInfo.percentualeConSeniorityIndex, (double) value);
    }

    /**
     * Reads percentualeUnder21ConSeniorityIndex with the same validity check and null handling.
     */
    @SuppressWarnings("cast")
    public Double realmGet$percentualeUnder21ConSeniority() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.percentualeUnder21ConSeniorityIndex)) {
            return null;
        }
        return (double) proxyState.getRow$realm().getDouble(columnInfo.percentualeUnder21ConSeniorityIndex);
    }

    /**
     * Writes percentualeUnder21ConSeniorityIndex following the same two-phase rules.
     */
    public void realmSet$percentualeUnder21ConSeniority(Double value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.percentualeUnder21ConSeniorityIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDouble(columnInfo.percentualeUnder21ConSeniorityIndex, row.getIndex(), (double) value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.percentualeUnder21ConSeniorityIndex);
            return;
        }
        proxyState.getRow$realm().setDouble(columnInfo.percentualeUnder21ConSeniorityIndex, (double) value);
    }

    /**
     * Describes the table this code expects: class "Scaglione" with six persisted and zero
     * computed properties, all of type DOUBLE with every flag false. Nullable columns agree with
     * the isNull checks in the getters. The count passed to the builder is kept equal to the
     * number of addPersistedProperty calls.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Scaglione", 6, 0);
        builder.addPersistedProperty("ammontareScaglione", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("ammontareScaglioneConSeniority", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("percentuale", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("percentualeUnder21", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("percentualeConSeniority", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("percentualeUnder21ConSeniority", RealmFieldType.DOUBLE, false, false, false);
        return builder.build();
    }

    /**
     * Returns the instance built at class load, so every caller shares the same object.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates a new column info on each call, with indices resolved against the given schema.
     */
    public static ScaglioneColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ScaglioneColumnInfo(schemaInfo);
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates a new row first and then applies the JSON keys one by one. Nothing in this method
     * looks for an existing row to update.
     */
    public static Scaglione createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        // The true flag accepts default values, so assignments made while the new object is built
        // are written to the row.
        Scaglione obj = realm.createObjectInternal(Scaglione.class, true, excludeFields);
        final ScaglioneRealmProxyInterface objProxy = (ScaglioneRealmProxyInterface) obj;
        // A key that is absent leaves the column as created, and a key present with JSON null
        // writes null. For example, {"percentuale":22.0,"percentualeUnder21":null} sets
        // percentuale to 22.0, sets percentualeUnder21 to null and leaves the other four columns
        // alone.
        if (json.has("ammontareScaglione")) {
            if (json.isNull("ammontareScaglione")) {
                objProxy.realmSet$ammontareScaglione(null);
            } else {
                // getDouble throws JSONException for a value it cannot read as a number. By then
                // the row already exists in the Realm, possibly with some fields set.
                objProxy.realmSet$ammontareScaglione((double) json.getDouble("ammontareScaglione"));
            }
        }
        if (json.has("ammontareScaglioneConSeniority")) {
            if (json.isNull("ammontareScaglioneConSeniority")) {
                objProxy.realmSet$ammontareScaglioneConSeniority(null);
            } else {
                objProxy.realmSet$ammontareScaglioneConSeniority((double) json.getDouble("ammontareScaglioneConSeniority"));
            }
        }
        if (json.has("percentuale")) {
            if (json.isNull("percentuale")) {
                objProxy.realmSet$percentuale(null);
            } else {
                objProxy.realmSet$percentuale((double) json.getDouble("percentuale"));
            }
        }
        if (json.has("percentualeUnder21")) {
            if (json.isNull("percentualeUnder21")) {
                objProxy.realmSet$percentualeUnder21(null);
            } else {
                objProxy.realmSet$percentualeUnder21((double) json.getDouble("percentualeUnder21"));
            }
        }
        if (json.has("percentualeConSeniority")) {
            if (json.isNull("percentualeConSeniority")) {
                objProxy.realmSet$percentualeConSeniority(null);
            } else {
                objProxy.realmSet$percentualeConSeniority((double) json.getDouble("percentualeConSeniority"));
            }
        }
        if (json.has("percentualeUnder21ConSeniority")) {
            if (json.isNull("percentualeUnder21ConSeniority")) {
                objProxy.realmSet$percentualeUnder21ConSeniority(null);
            } else {
                objProxy.realmSet$percentualeUnder21ConSeniority((double) json.getDouble("percentualeUnder21ConSeniority"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a plain Scaglione, then hands it to copyToRealm.
     * The reader must be positioned at the start of an object.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static Scaglione createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A plain object is filled first, so this method writes nothing to the Realm until
        // copyToRealm at the end; a parse failure midway leaves no row from this call.
        Scaglione obj = new Scaglione();
        final ScaglioneRealmProxyInterface objProxy = (ScaglioneRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("ammontareScaglione")) {
                // Peeking first matters: a null token must still be consumed with skipValue so the
                // reader advances, and then the field is set to null explicitly.
                if (reader.peek() != JsonToken.NULL) {
                    // nextDouble throws if the token is neither a number nor a numeric string.
                    objProxy.realmSet$ammontareScaglione((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$ammontareScaglione(null);
                }
            } else if (name.equals("ammontareScaglioneConSeniority")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$ammontareScaglioneConSeniority((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$ammontareScaglioneConSeniority(null);
                }
            } else if (name.equals("percentuale")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$percentuale((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$percentuale(null);
                }
            } else if (name.equals("percentualeUnder21")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$percentualeUnder21((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$percentualeUnder21(null);
                }
            } else if (name.equals("percentualeConSeniority")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$percentualeConSeniority((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$percentualeConSeniority(null);
                }
            } else if (name.equals("percentualeUnder21ConSeniority")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$percentualeUnder21ConSeniority((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$percentualeUnder21ConSeniority(null);
                }
            } else {
                // Values of unknown names are skipped whole, including nested objects or arrays,
                // so extra keys do not break parsing.
                reader.skipValue();
            }
        }
        // endObject expects the reader to be at the closing brace. The caller gets the managed
        // copy returned by copyToRealm, not the plain object built above.
        reader.endObject();
        return realm.copyToRealm(obj);
    }

    /**
     * Returns the object itself if it already lives in this Realm file, a previously made copy if
     * the cache has one, and otherwise a fresh copy.
     */
    public static Scaglione copyOrUpdate(Realm realm, Scaglione object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            final BaseRealm otherRealm = objectProxy.realmGet$proxyState().getRealm$realm();
            // A managed object whose Realm runs on another thread is rejected with
            // IllegalArgumentException before any cache lookup or copy.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Matching paths mean the object is already managed here, so it is returned unchanged.
            // A managed object from a different file on the same thread falls through and is
            // copied.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to rows already made during the same operation, so the
        // same source never yields two rows.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Scaglione) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row and copies all six fields from the source, unless the cache already holds
     * a copy of this source object.
     */
    public static Scaglione copy(Realm realm, Scaglione newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Scaglione) cachedRealmObject;
        } else {
            // the new row is created without default values
            Scaglione realmObject = realm.createObjectInternal(Scaglione.class, false, Collections.<String>emptyList());
            // The cache entry is added before any field is copied, so a later lookup of the same
            // source in the same operation returns this row instead of creating a second one.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ScaglioneRealmProxyInterface realmObjectSource = (ScaglioneRealmProxyInterface) newObject;
            ScaglioneRealmProxyInterface realmObjectCopy = (ScaglioneRealmProxyInterface) realmObject;
            // Each value is read through the source's getter and written through the new proxy's
            // setter, nulls included, so the copy matches the source column for column.
            realmObjectCopy.realmSet$ammontareScaglione(realmObjectSource.realmGet$ammontareScaglione());
            realmObjectCopy.realmSet$ammontareScaglioneConSeniority(realmObjectSource.realmGet$ammontareScaglioneConSeniority());
            realmObjectCopy.realmSet$percentuale(realmObjectSource.realmGet$percentuale());
            realmObjectCopy.realmSet$percentualeUnder21(realmObjectSource.realmGet$percentualeUnder21());
            realmObjectCopy.realmSet$percentualeConSeniority(realmObjectSource.realmGet$percentualeConSeniority());
            realmObjectCopy.realmSet$percentualeUnder21ConSeniority(realmObjectSource.realmGet$percentualeUnder21ConSeniority());
            return realmObject;
        }
    }

    /**
     * Inserts one object through the native table calls and returns its row index.
     */
    public static long insert(Realm realm, Scaglione object, Map<RealmModel,Long> cache) {
        // An object already living in this Realm file yields its existing row index and no new row
        // is created.
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        // Works on the table's native pointer and the static native setters, so no managed proxy
        // object is created for the new row.
        Table table = realm.getTable(Scaglione.class);
        long tableNativePtr = table.getNativePtr();
        ScaglioneColumnInfo columnInfo = (ScaglioneColumnInfo) realm.getSchema().getColumnInfo(Scaglione.class);
        long rowIndex = OsObject.createRow(table);
        // The new row index is recorded against the source object before any value is written.
        cache.put(object, rowIndex);
        ScaglioneRealmProxyInterface objectSource = (ScaglioneRealmProxyInterface) object;
        Double realmGet$ammontareScaglione = objectSource.realmGet$ammontareScaglione();
        // Only non-null values are written; for a null field the fresh row keeps whatever it was
        // created with in that column. The final false marks the write as not a default value.
        if (realmGet$ammontareScaglione != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.ammontareScaglioneIndex, rowIndex, realmGet$ammontareScaglione, false);
        }
        Double realmGet$ammontareScaglioneConSeniority = objectSource.realmGet$ammontareScaglioneConSeniority();
        if (realmGet$ammontareScaglioneConSeniority != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.ammontareScaglioneConSeniorityIndex, rowIndex, realmGet$ammontareScaglioneConSeniority, false);
        }
        Double realmGet$percentuale = objectSource.realmGet$percentuale();
        if (realmGet$percentuale != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.percentualeIndex, rowIndex, realmGet$percentuale, false);
        }
        Double realmGet$percentualeUnder21 = objectSource.realmGet$percentualeUnder21();
        if (realmGet$percentualeUnder21 != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.percentualeUnder21Index, rowIndex, realmGet$percentualeUnder21, false);
        }
        Double realmGet$percentualeConSeniority = objectSource.realmGet$percentualeConSeniority();
        if (realmGet$percentualeConSeniority != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.percentualeConSeniorityIndex, rowIndex, realmGet$percentualeConSeniority, false);
        }
        Double realmGet$percentualeUnder21ConSeniority = objectSource.realmGet$percentualeUnder21ConSeniority();
        if (realmGet$percentualeUnder21ConSeniority != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.percentualeUnder21ConSeniorityIndex, rowIndex, realmGet$percentualeUnder21ConSeniority, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert. It returns nothing, and callers read the row index for each object
     * from the cache.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        // The table, native pointer and column info are fetched once for the whole batch rather
        // than per object.
        Table table = realm.getTable(Scaglione.class);
        long tableNativePtr = table.getNativePtr();
        ScaglioneColumnInfo columnInfo = (ScaglioneColumnInfo) realm.getSchema().getColumnInfo(Scaglione.class);
        Scaglione object = null;
        while (objects.hasNext()) {
            object = (Scaglione) objects.next();
            // An object already in the cache, such as one that appears twice in the iterator, is
            // skipped. Iterating a, b, a therefore creates two rows.
            if(cache.containsKey(object)) {
                continue;
            }
            // Objects already managed by this Realm file are cached with their existing index
            // instead of being copied.
            if (object instanceof RealmObjectProxy
                    && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            // Each remaining object gets a new row, filled as in the single insert: non-null
            // fields only.
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            ScaglioneRealmProxyInterface objectSource = (ScaglioneRealmProxyInterface) object;
            Double realmGet$ammontareScaglione = objectSource.realmGet$ammontareScaglione();
            if (realmGet$ammontareScaglione != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.ammontareScaglioneIndex, rowIndex, realmGet$ammontareScaglione, false);
            }
            Double realmGet$ammontareScaglioneConSeniority = objectSource.realmGet$ammontareScaglioneConSeniority();
            if (realmGet$ammontareScaglioneConSeniority != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.ammontareScaglioneConSeniorityIndex, rowIndex, realmGet$ammontareScaglioneConSeniority, false);
            }
            Double realmGet$percentuale = objectSource.realmGet$percentuale();
            if (realmGet$percentuale != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.percentualeIndex, rowIndex, realmGet$percentuale, false);
            }
            Double realmGet$percentualeUnder21 = objectSource.realmGet$percentualeUnder21();
            if (realmGet$percentualeUnder21 != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.percentualeUnder21Index, rowIndex, realmGet$percentualeUnder21, false);
            }
            Double realmGet$percentualeConSeniority = objectSource.realmGet$percentualeConSeniority();
            if (realmGet$percentualeConSeniority != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.percentualeConSeniorityIndex, rowIndex, realmGet$percentualeConSeniority, false);
            }
            Double realmGet$percentualeUnder21ConSeniority = objectSource.realmGet$percentualeUnder21ConSeniority();
            if (realmGet$percentualeUnder21ConSeniority != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.percentualeUnder21ConSeniorityIndex, rowIndex, realmGet$percentualeUnder21ConSeniority, false);
            }
        }
    }

    /**
     * Like insert, except that every column is written explicitly. An object not already managed
     * here always gets a newly created row.
     */
    public static long insertOrUpdate(Realm realm, Scaglione object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Scaglione.class);
        long tableNativePtr = table.getNativePtr();
        ScaglioneColumnInfo columnInfo = (ScaglioneColumnInfo) realm.getSchema().getColumnInfo(Scaglione.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        ScaglioneRealmProxyInterface objectSource = (ScaglioneRealmProxyInterface) object;
        Double realmGet$ammontareScaglione = objectSource.realmGet$ammontareScaglione();
        if (realmGet$ammontareScaglione != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.ammontareScaglioneIndex, rowIndex, realmGet$ammontareScaglione, false);
        } else {
            // A null field becomes an explicit null, so the column reflects the source regardless
            // of what the newly created row held.
            Table.nativeSetNull(tableNativePtr, columnInfo.ammontareScaglioneIndex, rowIndex, false);
        }
        Double realmGet$ammontareScaglioneConSeniority = objectSource.realmGet$ammontareScaglioneConSeniority();
        if (realmGet$ammontareScaglioneConSeniority != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.ammontareScaglioneConSeniorityIndex, rowIndex, realmGet$ammontareScaglioneConSeniority, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ammontareScaglioneConSeniorityIndex, rowIndex, false);
        }
        Double realmGet$percentuale = objectSource.realmGet$percentuale();
        if (realmGet$percentuale != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.percentualeIndex, rowIndex, realmGet$percentuale, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.percentualeIndex, rowIndex, false);
        }
        Double realmGet$percentualeUnder21 = objectSource.realmGet$percentualeUnder21();
        if (realmGet$percentualeUnder21 != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.percentualeUnder21Index, rowIndex, realmGet$percentualeUnder21, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.percentualeUnder21Index, rowIndex, false);
        }
        Double realmGet$percentualeConSeniority = objectSource.realmGet$percentualeConSeniority();
        if (realmGet$percentualeConSeniority != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.percentualeConSeniorityIndex, rowIndex, realmGet$percentualeConSeniority, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.percentualeConSeniorityIndex, rowIndex, false);
        }
        Double realmGet$percentualeUnder21ConSeniority = objectSource.realmGet$percentualeUnder21ConSeniority();
        if (realmGet$percentualeUnder21ConSeniority != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.percentualeUnder21ConSeniorityIndex, rowIndex, realmGet$percentualeUnder21ConSeniority, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.percentualeUnder21ConSeniorityIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. It skips cached and already-managed objects as the batch
     * insert does, but writes null fields explicitly.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Scaglione.class);
        long tableNativePtr = table.getNativePtr();
        ScaglioneColumnInfo columnInfo = (ScaglioneColumnInfo) realm.getSchema().getColumnInfo(Scaglione.class);
        Scaglione object = null;
        while (objects.hasNext()) {
            object = (Scaglione) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy
                    && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            // The row is cached before its columns are set, matching the order used by every other
            // insert path here.
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            ScaglioneRealmProxyInterface objectSource = (ScaglioneRealmProxyInterface) object;
            Double realmGet$ammontareScaglione = objectSource.realmGet$ammontareScaglione();
            if (realmGet$ammontareScaglione != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.ammontareScaglioneIndex, rowIndex, realmGet$ammontareScaglione, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.ammontareScaglioneIndex, rowIndex, false);
            }
            Double realmGet$ammontareScaglioneConSeniority = objectSource.realmGet$ammontareScaglioneConSeniority();
            if (realmGet$ammontareScaglioneConSeniority != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.ammontareScaglioneConSeniorityIndex, rowIndex, realmGet$ammontareScaglioneConSeniority, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.ammontareScaglioneConSeniorityIndex, rowIndex, false);
            }
            Double realmGet$percentuale = objectSource.realmGet$percentuale();
            if (realmGet$percentuale != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.percentualeIndex, rowIndex, realmGet$percentuale, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.percentualeIndex, rowIndex, false);
            }
            Double realmGet$percentualeUnder21 = objectSource.realmGet$percentualeUnder21();
            if (realmGet$percentualeUnder21 != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.percentualeUnder21Index, rowIndex, realmGet$percentualeUnder21, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.percentualeUnder21Index, rowIndex, false);
            }
            Double realmGet$percentualeConSeniority = objectSource.realmGet$percentualeConSeniority();
            if (realmGet$percentualeConSeniority != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.percentualeConSeniorityIndex, rowIndex, realmGet$percentualeConSeniority, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.percentualeConSeniorityIndex, rowIndex, false);
            }
            Double realmGet$percentualeUnder21ConSeniority = objectSource.realmGet$percentualeUnder21ConSeniority();
            if (realmGet$percentualeUnder21ConSeniority != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.percentualeUnder21ConSeniorityIndex, rowIndex, realmGet$percentualeUnder21ConSeniority, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.percentualeUnder21ConSeniorityIndex, rowIndex, false);
            }
        }
    }

    /**
     * Copies a managed row into a plain Scaglione, reusing the cache so one row maps to one plain
     * object per detach operation.
     */
    public static Scaglione createDetachedCopy(Scaglione realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // A null input, or a depth beyond the limit, yields null. With maxDepth 0, depth 0 is
        // copied but depth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Each cache entry records the shallowest depth at which its row was reached, in minDepth.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Scaglione unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Scaglione();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reaching a row again at the same or a deeper level returns the earlier copy
            // unchanged. Reaching it first at depth 2 and then at depth 1 refills the same object
            // and lowers minDepth to 1.
            if (currentDepth >= cachedObject.minDepth) {
                return (Scaglione) cachedObject.object;
            }
            unmanagedObject = (Scaglione) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        ScaglioneRealmProxyInterface unmanagedCopy = (ScaglioneRealmProxyInterface) unmanagedObject;
        ScaglioneRealmProxyInterface realmSource = (ScaglioneRealmProxyInterface) realmObject;
        // All six fields are plain doubles with no links, so depth only decides whether this
        // object is copied at all.
        unmanagedCopy.realmSet$ammontareScaglione(realmSource.realmGet$ammontareScaglione());
        unmanagedCopy.realmSet$ammontareScaglioneConSeniority(realmSource.realmGet$ammontareScaglioneConSeniority());
        unmanagedCopy.realmSet$percentuale(realmSource.realmGet$percentuale());
        unmanagedCopy.realmSet$percentualeUnder21(realmSource.realmGet$percentualeUnder21());
        unmanagedCopy.realmSet$percentualeConSeniority(realmSource.realmGet$percentualeConSeniority());
        unmanagedCopy.realmSet$percentualeUnder21ConSeniority(realmSource.realmGet$percentualeUnder21ConSeniority());
        return unmanagedObject;
    }

    /**
     * Renders every field as name:value, or null, inside "Scaglione = proxy[...]".
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted or closed row prints "Invalid object" instead of reading columns, which would
        // throw.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Each getter is called twice per field, once for the null test and once for the value.
        // Output looks like Scaglione =
        // proxy[{ammontareScaglione:15000.0},{ammontareScaglioneConSeniority:null},...].
        return "Scaglione = proxy[" +
                "{ammontareScaglione:" +
                (realmGet$ammontareScaglione() != null ? realmGet$ammontareScaglione() : "null") +
                "}" +
                "," +
                "{ammontareScaglioneConSeniority:" +
                (realmGet$ammontareScaglioneConSeniority() != null ? realmGet$ammontareScaglioneConSeniority() : "null") +
                "}" +
                "," +
                "{percentuale:" +
                (realmGet$percentuale() != null ? realmGet$percentuale() : "null") +
                "}" +
                "," +
                "{percentualeUnder21:" +
                (realmGet$percentualeUnder21() != null ? realmGet$percentualeUnder21() : "null") +
                "}" +
                "," +
                "{percentualeConSeniority:" +
                (realmGet$percentualeConSeniority() != null ? realmGet$percentualeConSeniority() : "null") +
                "}" +
                "," +
                "{percentualeUnder21ConSeniority:" +
                (realmGet$percentualeUnder21ConSeniority() != null ? realmGet$percentualeUnder21ConSeniority() : "null") +
                "}" +
                "]";
    }

    /**
     * Returns the shared state object, which is null before realm$injectObjectContext has run.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes row identity, not field values, so two proxies for the same row hash alike, and edits
     * to the fields do not change the hash.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Standard 17/31 combination; a null path or table name contributes 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by XOR of its halves; an index of 5 contributes 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row of the same table in the same Realm
     * file; field values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class test means a plain Scaglione is never equal to a proxy, even with
        // identical values.
        if (o == null || getClass() != o.getClass()) return false;

        ScaglioneRealmProxy aScaglione = (ScaglioneRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aScaglione.proxyState.getRealm$realm().getPath();
        // Null-safe comparison: two null paths count as equal, while one null path and one
        // non-null path do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aScaglione.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Rows at indices 3 and 4 holding identical values are still unequal.
        if (proxyState.getRow$realm().getIndex() != aScaglione.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * Returns the schema class name that every "Scaglione" string in this class must match.
     */
    public static String getSimpleClassName() {
        return "Scaglione";
    }
}
