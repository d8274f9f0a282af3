/*
 * Binds a ProdottoAggiunto model to one row of a Realm table, so that each getter and setter reads
 * or writes a column of that row directly. It also supplies the static helpers that describe the
 * table and move objects in and out of it. ProdottoAggiuntoColumnInfo maps each of the nine field
 * names to a column index found in the live schema. An instance takes that column info and its row
 * from the thread's object context in realm$injectObjectContext, which must have run before the
 * constructor calls setConstructionFinished. Setters act one way while the object is under
 * construction and another way afterwards. The static methods find rows by the string id when they
 * create or update rows from a JSONObject, a JsonReader or another instance, write rows without
 * building proxies, and build unmanaged copies.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.mineto.taxbuddy.ProdottoAggiunto;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed ProdottoAggiunto: every accessor reads or writes the bound row. Holds the members the Realm
 * stand-in and FatturaRealmProxy calls (schema, column info, copy in and out, accessors).
 */
public class ProdottoAggiuntoRealmProxy extends ProdottoAggiunto
        implements RealmObjectProxy, ProdottoAggiuntoRealmProxyInterface {

    /**
     * Holds the column index of each persisted field for one schema, so accessors can reach a cell
     * without looking up the column name on every call.
     */
    static final class ProdottoAggiuntoColumnInfo extends ColumnInfo {
        /**
         * Each index is filled once by the schema constructor or copied from another instance; the
         * accessors and the static writers pass these values to the row and table calls.
         */
        long idIndex;
        long costoUnitarioIndex;
        long quantitaIndex;
        long nomeIndex;
        long codiceIndex;
        long noteIndex;
        long percentualeScontoIndex;
        long percentualeIVAIndex;
        long nonImponibileIndex;

        /**
         * Looks up each field by name in the "ProdottoAggiunto" object schema and keeps the index
         * that addColumnDetails returns. A new field needs a line here, one in the copy method
         * below and one in createExpectedObjectSchemaInfo, or its index stays zero.
         */
        ProdottoAggiuntoColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity must equal the number of addColumnDetails calls below.
            super(9);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ProdottoAggiunto");
            this.idIndex = addColumnDetails("id", objectSchemaInfo);
            this.costoUnitarioIndex = addColumnDetails("costoUnitario", objectSchemaInfo);
            this.quantitaIndex = addColumnDetails("quantita", objectSchemaInfo);
            this.nomeIndex = addColumnDetails("nome", objectSchemaInfo);
            this.codiceIndex = addColumnDetails("codice", objectSchemaInfo);
            this.noteIndex = addColumnDetails("note", objectSchemaInfo);
            this.percentualeScontoIndex = addColumnDetails("percentualeSconto", objectSchemaInfo);
            this.percentualeIVAIndex = addColumnDetails("percentualeIVA", objectSchemaInfo);
            this.nonImponibileIndex = addColumnDetails("nonImponibile", objectSchemaInfo);
        }

        /**
         * Passes the mutable flag to the base class, then copies all nine indices from src, so the
         * new instance reads the same columns as the one it came from.
         */
        ProdottoAggiuntoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Lets the base class duplicate this column info without knowing the concrete type.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ProdottoAggiuntoColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to this class, so passing the column info of another model
         * throws ClassCastException before anything is copied.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ProdottoAggiuntoColumnInfo src = (ProdottoAggiuntoColumnInfo) rawSrc;
            final ProdottoAggiuntoColumnInfo dst = (ProdottoAggiuntoColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.costoUnitarioIndex = src.costoUnitarioIndex;
            dst.quantitaIndex = src.quantitaIndex;
            dst.nomeIndex = src.nomeIndex;
            dst.codiceIndex = src.codiceIndex;
            dst.noteIndex = src.noteIndex;
            dst.percentualeScontoIndex = src.percentualeScontoIndex;
            dst.percentualeIVAIndex = src.percentualeIVAIndex;
            dst.nonImponibileIndex = src.nonImponibileIndex;
        }
    }

    /**
     * Built once when the class is initialised and shared by every caller of
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only by realm$injectObjectContext; every accessor dereferences this and proxyState, so
     * no accessor can run before injection.
     */
    private ProdottoAggiuntoColumnInfo columnInfo;
    private ProxyState<ProdottoAggiunto> proxyState;

    ProdottoAggiuntoRealmProxy() {
        // proxyState was filled by realm$injectObjectContext while the model part was built.
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the realm, row, default-value flag and excluded fields from the context into a fresh
     * ProxyState. The early return makes a second call a no-op, so an instance stays bound to the
     * row it first received.
     */
    @Override
    public void realm$injectObjectContext() {
        // Runs once per instance, while the thread's object context holds this object's row.
        if (this.proxyState != null) {
            return;
        }
        // Callers fill this context just before constructing a proxy and clear it in a finally
        // block, as createOrUpdateUsingJsonObject and copyOrUpdate do, so each construction sees
        // only its own row.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ProdottoAggiuntoColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ProdottoAggiunto>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * The validity check runs before the row is touched, so a read on an unusable Realm fails
     * there instead of in the row access.
     */
    @Override
    public String realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    /**
     * Once construction has finished, any call throws RealmException after the validity check,
     * even when value equals the stored id.
     */
    @Override
    public void realmSet$id(String value) {
        if (proxyState.isUnderConstruction()) {
            // The key is given when the row is created, so the model's default is ignored.
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * The null test must come first, because getDouble yields a primitive and cannot stand for an
     * empty cell; a stored 12.5 comes back as a boxed 12.5.
     */
    @Override
    public Double realmGet$costoUnitario() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.costoUnitarioIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getDouble(columnInfo.costoUnitarioIndex);
    }

    /**
     * During construction the write goes through the row's table with the row index. Afterwards it
     * goes through the row itself, once the validity check has passed, and a null value becomes
     * setNull instead of a double.
     */
    @Override
    public void realmSet$costoUnitario(Double value) {
        if (proxyState.isUnderConstruction()) {
            // The model's defaults are written only when the creating call accepts them.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.costoUnitarioIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDouble(columnInfo.costoUnitarioIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.costoUnitarioIndex);
            return;
        }
        proxyState.getRow$realm().setDouble(columnInfo.costoUnitarioIndex, value);
    }

    /**
     * The stored long is narrowed with an int cast, which keeps the low 32 bits. Values written by
     * realmSet$quantita come from an Integer, so they fit, and a stored 7 reads as 7.
     */
    @Override
    public Integer realmGet$quantita() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.quantitaIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.quantitaIndex);
    }

    /**
     * The Integer is widened to a long for storage, so 7 is written as 7L; null clears the cell
     * instead.
     */
    @Override
    public void realmSet$quantita(Integer value) {
        if (proxyState.isUnderConstruction()) {
            // The model's defaults are written only when the creating call accepts them.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.quantitaIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setLong(columnInfo.quantitaIndex, row.getIndex(), value.longValue(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.quantitaIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.quantitaIndex, value.longValue());
    }

    /**
     * Strings are read with getString alone, with no separate isNull test as the boxed numeric
     * getters have.
     */
    @Override
    public String realmGet$nome() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nomeIndex);
    }

    /**
     * Follows the same two-phase rule as the numeric setters; a null value is written with setNull
     * and never passed to setString.
     */
    @Override
    public void realmSet$nome(String value) {
        if (proxyState.isUnderConstruction()) {
            // The model's defaults are written only when the creating call accepts them.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nomeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.nomeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nomeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.nomeIndex, value);
    }

    @Override
    public String realmGet$codice() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.codiceIndex);
    }

    /**
     * Same construction-time and validated paths as realmSet$nome, applied to the codice column.
     */
    @Override
    public void realmSet$codice(String value) {
        if (proxyState.isUnderConstruction()) {
            // The model's defaults are written only when the creating call accepts them.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.codiceIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.codiceIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.codiceIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.codiceIndex, value);
    }

    @Override
    public String realmGet$note() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.noteIndex);
    }

    /**
     * Same construction-time and validated paths as realmSet$nome, applied to the note column.
     */
    @Override
    public void realmSet$note(String value) {
        if (proxyState.isUnderConstruction()) {
            // The model's defaults are written only when the creating call accepts them.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.noteIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.noteIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.noteIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.noteIndex, value);
    }

    /**
     * Like realmGet$costoUnitario, an empty cell maps to null before getDouble is reached.
     */
    @Override
    public Double realmGet$percentualeSconto() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.percentualeScontoIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getDouble(columnInfo.percentualeScontoIndex);
    }

    @Override
    public void realmSet$percentualeSconto(Double value) {
        if (proxyState.isUnderConstruction()) {
            // The model's defaults are written only when the creating call accepts them.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.percentualeScontoIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDouble(columnInfo.percentualeScontoIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.percentualeScontoIndex);
            return;
        }
        proxyState.getRow$realm().setDouble(columnInfo.percentualeScontoIndex, value);
    }

    @Override
    public Double realmGet$percentualeIVA() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.percentualeIVAIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getDouble(columnInfo.percentualeIVAIndex);
    }

    /**
     * Same pattern as realmSet$percentualeSconto; only the column index differs.
     */
    @Override
    public void realmSet$percentualeIVA(Double value) {
        if (proxyState.isUnderConstruction()) {
            // The model's defaults are written only when the creating call accepts them.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.percentualeIVAIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDouble(columnInfo.percentualeIVAIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.percentualeIVAIndex);
            return;
        }
        proxyState.getRow$realm().setDouble(columnInfo.percentualeIVAIndex, value);
    }

    /**
     * An empty cell returns null, so callers must handle three states: true, false and null.
     */
    @Override
    public Boolean realmGet$nonImponibile() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.nonImponibileIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getBoolean(columnInfo.nonImponibileIndex);
    }

    /**
     * During construction a null is written through the table's setNull and a value through
     * setBoolean; after construction both go through the row once the validity check passes.
     */
    @Override
    public void realmSet$nonImponibile(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            // The model's defaults are written only when the creating call accepts them.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nonImponibileIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setBoolean(columnInfo.nonImponibileIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nonImponibileIndex);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.nonImponibileIndex, value);
    }

    /**
     * Declares the nine persisted properties in the same order and with the same names as the
     * column info constructor's lookups. The 9 passed to the builder matches that count. The id
     * property is the only one with all three boolean flags set, and it is the column that every
     * lookup in this class searches with findFirstString.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ProdottoAggiunto", 9, 0);
        builder.addPersistedProperty("id", RealmFieldType.STRING, true, true, true);
        builder.addPersistedProperty("costoUnitario", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("quantita", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("nome", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("codice", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("note", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("percentualeSconto", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("percentualeIVA", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("nonImponibile", RealmFieldType.BOOLEAN, false, false, false);
        return builder.build();
    }

    /**
     * Returns the one instance built at class initialisation, not a new schema on each call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves the column indices against the given live schema, so the indices follow the table
     * actually on disk.
     */
    public static ProdottoAggiuntoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ProdottoAggiuntoColumnInfo(schemaInfo);
    }

    /**
     * Must equal the name used in the column info constructor and in the schema builder, or
     * lookups by this name find no object schema.
     */
    public static String getSimpleClassName() {
        return "ProdottoAggiunto";
    }

    /**
     * With update, a stored row with the JSON's id is reused; otherwise a row is created with the
     * model's defaults. Only keys present in the JSON are written, and an explicit null clears the
     * field.
     */
    public static ProdottoAggiunto createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        ProdottoAggiunto obj = null;
        // With update and a non-null JSON id, the stored row is looked up. A null or missing id
        // leaves rowIndex at NO_MATCH, so a new row is created below.
        if (update) {
            Table table = realm.getTable(ProdottoAggiunto.class);
            long pkColumnIndex = ((ProdottoAggiuntoColumnInfo) realm.getSchema().getColumnInfo(ProdottoAggiunto.class)).idIndex;
            long rowIndex = Table.NO_MATCH;
            if (!json.isNull("id")) {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The proxy is bound with default values refused and no excluded fields, so
                    // construction-time setters leave the existing row untouched. The finally
                    // block clears the context even if construction throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(ProdottoAggiunto.class), false, Collections.<String>emptyList());
                    obj = new ProdottoAggiuntoRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached with no update, or when the lookup found nothing. For example,
        // {"id":"A1","quantita":3} with no stored A1 creates row A1 and then writes quantita 3.
        if (obj == null) {
            // The id key must be present even when its value is JSON null. A null id is passed to
            // createObjectInternal as null.
            if (!json.has("id")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
            // The true argument lets the model's default values be written into the new row, so
            // fields absent from the JSON keep those defaults.
            obj = realm.createObjectInternal(ProdottoAggiunto.class, json.isNull("id") ? null : json.getString("id"), true, Collections.<String>emptyList());
        }
        final ProdottoAggiuntoRealmProxyInterface objProxy = (ProdottoAggiuntoRealmProxyInterface) obj;
        // A key absent from the JSON leaves that column as it was. With update this keeps the
        // stored value, so {"id":"A1","nome":"X"} changes only nome.
        if (json.has("costoUnitario")) {
            objProxy.realmSet$costoUnitario(json.isNull("costoUnitario") ? null : (Double) json.getDouble("costoUnitario"));
        }
        if (json.has("quantita")) {
            // getInt coerces any JSON number, so 3.7 is stored as 3. A non-numeric string makes
            // getInt throw JSONException before anything is written.
            objProxy.realmSet$quantita(json.isNull("quantita") ? null : (Integer) json.getInt("quantita"));
        }
        if (json.has("nome")) {
            objProxy.realmSet$nome(json.isNull("nome") ? null : json.getString("nome"));
        }
        if (json.has("codice")) {
            objProxy.realmSet$codice(json.isNull("codice") ? null : json.getString("codice"));
        }
        if (json.has("note")) {
            objProxy.realmSet$note(json.isNull("note") ? null : json.getString("note"));
        }
        if (json.has("percentualeSconto")) {
            objProxy.realmSet$percentualeSconto(json.isNull("percentualeSconto") ? null : (Double) json.getDouble("percentualeSconto"));
        }
        if (json.has("percentualeIVA")) {
            objProxy.realmSet$percentualeIVA(json.isNull("percentualeIVA") ? null : (Double) json.getDouble("percentualeIVA"));
        }
        if (json.has("nonImponibile")) {
            // getBoolean also accepts the strings "true" and "false"; any other non-boolean value
            // throws JSONException.
            objProxy.realmSet$nonImponibile(json.isNull("nonImponibile") ? null : (Boolean) json.getBoolean("nonImponibile"));
        }
        return obj;
    }

    /**
     * Reads one object into an unmanaged instance, then copies it into the Realm. Unknown keys are
     * skipped; the id key must be present.
     */
    @TargetApi(11)
    public static ProdottoAggiunto createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // Fields are first collected on a plain, unmanaged instance. Nothing reaches the Realm
        // until the whole object has been read.
        final ProdottoAggiunto obj = new ProdottoAggiunto();
        final ProdottoAggiuntoRealmProxyInterface objProxy = (ProdottoAggiuntoRealmProxyInterface) obj;
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // peek is checked before the value is read, because the typed next methods cannot
            // consume a null token.
            if (reader.peek() == JsonToken.NULL) {
                // A null token is consumed, and the field set to null only if it is one of ours.
                reader.skipValue();
                // An explicit null id still counts as a present key, so the check after the loop
                // passes for {"id":null}.
                if (name.equals("id")) {
                    objProxy.realmSet$id(null);
                    jsonHasPrimaryKey = true;
                } else if (name.equals("costoUnitario")) {
                    objProxy.realmSet$costoUnitario(null);
                } else if (name.equals("quantita")) {
                    objProxy.realmSet$quantita(null);
                } else if (name.equals("nome")) {
                    objProxy.realmSet$nome(null);
                } else if (name.equals("codice")) {
                    objProxy.realmSet$codice(null);
                } else if (name.equals("note")) {
                    objProxy.realmSet$note(null);
                } else if (name.equals("percentualeSconto")) {
                    objProxy.realmSet$percentualeSconto(null);
                } else if (name.equals("percentualeIVA")) {
                    objProxy.realmSet$percentualeIVA(null);
                } else if (name.equals("nonImponibile")) {
                    objProxy.realmSet$nonImponibile(null);
                }
            } else if (name.equals("id")) {
                objProxy.realmSet$id(reader.nextString());
                jsonHasPrimaryKey = true;
            } else if (name.equals("costoUnitario")) {
                objProxy.realmSet$costoUnitario(reader.nextDouble());
            } else if (name.equals("quantita")) {
                // nextInt throws if the number cannot be held exactly in an int. Unlike the getInt
                // path above, 3.7 is rejected here instead of becoming 3.
                objProxy.realmSet$quantita(reader.nextInt());
            } else if (name.equals("nome")) {
                objProxy.realmSet$nome(reader.nextString());
            } else if (name.equals("codice")) {
                objProxy.realmSet$codice(reader.nextString());
            } else if (name.equals("note")) {
                objProxy.realmSet$note(reader.nextString());
            } else if (name.equals("percentualeSconto")) {
                objProxy.realmSet$percentualeSconto(reader.nextDouble());
            } else if (name.equals("percentualeIVA")) {
                objProxy.realmSet$percentualeIVA(reader.nextDouble());
            } else if (name.equals("nonImponibile")) {
                objProxy.realmSet$nonImponibile(reader.nextBoolean());
            } else {
                // skipValue drops a whole unknown value, nested objects and arrays included, so
                // the loop stays aligned on the next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The key check runs after endObject, so a missing id throws only once the object has been
        // fully consumed, and before any row is written.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // copyToRealm writes the collected values into a managed object and returns it; the
        // unmanaged obj is not itself bound to any row.
        return realm.copyToRealm(obj);
    }

    /**
     * An object already managed by a Realm at this path is returned as it is. Otherwise every
     * field of the source, nulls included, is written to a new row (with update, to the row
     * already holding the same id).
     */
    public static ProdottoAggiunto copyOrUpdate(Realm realm, ProdottoAggiunto object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // A managed source from another thread is rejected. One from a different Realm file on the
        // same thread falls through and is copied field by field.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        // A source met before in the same operation maps to the row it was given then.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ProdottoAggiunto) cachedRealmObject;
        }
        ProdottoAggiunto realmObject = null;
        // With update, the source's id is searched in the table. A hit binds a proxy to that row
        // with default values refused, so only the copies below change it.
        if (update) {
            Table table = realm.getTable(ProdottoAggiunto.class);
            long pkColumnIndex = ((ProdottoAggiuntoColumnInfo) realm.getSchema().getColumnInfo(ProdottoAggiunto.class)).idIndex;
            long rowIndex = table.findFirstString(pkColumnIndex, ((ProdottoAggiuntoRealmProxyInterface) object).realmGet$id());
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(ProdottoAggiunto.class), false, Collections.<String>emptyList());
                    realmObject = new ProdottoAggiuntoRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (realmObject == null) {
            // The false argument refuses model defaults, because every non-key field is
            // overwritten from the source right after.
            realmObject = realm.createObjectInternal(ProdottoAggiunto.class, ((ProdottoAggiuntoRealmProxyInterface) object).realmGet$id(), false, Collections.<String>emptyList());
        }
        // The cache entry is stored before the fields are copied, so a repeat of the same source
        // later in the same operation returns this row instead of creating another.
        cache.put(object, (RealmObjectProxy) realmObject);
        ProdottoAggiuntoRealmProxyInterface realmObjectSource = (ProdottoAggiuntoRealmProxyInterface) object;
        ProdottoAggiuntoRealmProxyInterface realmObjectCopy = (ProdottoAggiuntoRealmProxyInterface) realmObject;
        // Every field is copied, nulls included, so with update a null in the source clears the
        // stored value.
        realmObjectCopy.realmSet$costoUnitario(realmObjectSource.realmGet$costoUnitario());
        realmObjectCopy.realmSet$quantita(realmObjectSource.realmGet$quantita());
        realmObjectCopy.realmSet$nome(realmObjectSource.realmGet$nome());
        realmObjectCopy.realmSet$codice(realmObjectSource.realmGet$codice());
        realmObjectCopy.realmSet$note(realmObjectSource.realmGet$note());
        realmObjectCopy.realmSet$percentualeSconto(realmObjectSource.realmGet$percentualeSconto());
        realmObjectCopy.realmSet$percentualeIVA(realmObjectSource.realmGet$percentualeIVA());
        realmObjectCopy.realmSet$nonImponibile(realmObjectSource.realmGet$nonImponibile());
        return realmObject;
    }

    /**
     * Writes the object straight into the table and returns its row index. An object already
     * managed by a Realm at this path returns its own row; a stored id is a duplicate key.
     */
    public static long insert(Realm realm, ProdottoAggiunto object, Map<RealmModel,Long> cache) {
        // A source already managed by a Realm at the same path is not written again; its own row
        // index is returned.
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ProdottoAggiunto.class);
        long tableNativePtr = table.getNativePtr();
        ProdottoAggiuntoColumnInfo columnInfo = (ProdottoAggiuntoColumnInfo) realm.getSchema().getColumnInfo(ProdottoAggiunto.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((ProdottoAggiuntoRealmProxyInterface) object).realmGet$id();
        // A null id skips the search, so a row is created with a null key.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Only a new row is written. An id already stored makes throwDuplicatePrimaryKeyException
        // throw before the cache or any column is touched.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Maps the source to its new row index, so the caller can find rows already written in the
        // same batch.
        cache.put(object, rowIndex);
        // Null fields are skipped, so on a new row those columns keep whatever the table gives a
        // fresh row.
        Double realmGet$costoUnitario = ((ProdottoAggiuntoRealmProxyInterface) object).realmGet$costoUnitario();
        if (realmGet$costoUnitario != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.costoUnitarioIndex, rowIndex, realmGet$costoUnitario, false);
        }
        Integer realmGet$quantita = ((ProdottoAggiuntoRealmProxyInterface) object).realmGet$quantita();
        if (realmGet$quantita != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.quantitaIndex, rowIndex, realmGet$quantita.longValue(), false);
        }
        String realmGet$nome = ((ProdottoAggiuntoRealmProxyInterface) object).realmGet$nome();
        if (realmGet$nome != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nomeIndex, rowIndex, realmGet$nome, false);
        }
        String realmGet$codice = ((ProdottoAggiuntoRealmProxyInterface) object).realmGet$codice();
        if (realmGet$codice != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.codiceIndex, rowIndex, realmGet$codice, false);
        }
        String realmGet$note = ((ProdottoAggiuntoRealmProxyInterface) object).realmGet$note();
        if (realmGet$note != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.noteIndex, rowIndex, realmGet$note, false);
        }
        Double realmGet$percentualeSconto = ((ProdottoAggiuntoRealmProxyInterface) object).realmGet$percentualeSconto();
        if (realmGet$percentualeSconto != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.percentualeScontoIndex, rowIndex, realmGet$percentualeSconto, false);
        }
        Double realmGet$percentualeIVA = ((ProdottoAggiuntoRealmProxyInterface) object).realmGet$percentualeIVA();
        if (realmGet$percentualeIVA != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.percentualeIVAIndex, rowIndex, realmGet$percentualeIVA, false);
        }
        Boolean realmGet$nonImponibile = ((ProdottoAggiuntoRealmProxyInterface) object).realmGet$nonImponibile();
        if (realmGet$nonImponibile != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.nonImponibileIndex, rowIndex, realmGet$nonImponibile, false);
        }
        return rowIndex;
    }

    /**
     * Like insert, but a stored row with the same id is overwritten, nulls included.
     */
    public static long insertOrUpdate(Realm realm, ProdottoAggiunto object, Map<RealmModel,Long> cache) {
        // Same early return as insert for a source managed at the same path.
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ProdottoAggiunto.class);
        long tableNativePtr = table.getNativePtr();
        ProdottoAggiuntoColumnInfo columnInfo = (ProdottoAggiuntoColumnInfo) realm.getSchema().getColumnInfo(ProdottoAggiunto.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((ProdottoAggiuntoRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Unlike insert, a stored row with the same id is reused instead of raising a duplicate
        // key error.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        // A null field writes nativeSetNull, so stale values are cleared. A stored costoUnitario
        // of 9.0 with a source value of null ends up empty.
        Double realmGet$costoUnitario = ((ProdottoAggiuntoRealmProxyInterface) object).realmGet$costoUnitario();
        if (realmGet$costoUnitario != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.costoUnitarioIndex, rowIndex, realmGet$costoUnitario, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.costoUnitarioIndex, rowIndex, false);
        }
        Integer realmGet$quantita = ((ProdottoAggiuntoRealmProxyInterface) object).realmGet$quantita();
        if (realmGet$quantita != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.quantitaIndex, rowIndex, realmGet$quantita.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.quantitaIndex, rowIndex, false);
        }
        String realmGet$nome = ((ProdottoAggiuntoRealmProxyInterface) object).realmGet$nome();
        if (realmGet$nome != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nomeIndex, rowIndex, realmGet$nome, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nomeIndex, rowIndex, false);
        }
        String realmGet$codice = ((ProdottoAggiuntoRealmProxyInterface) object).realmGet$codice();
        if (realmGet$codice != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.codiceIndex, rowIndex, realmGet$codice, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.codiceIndex, rowIndex, false);
        }
        String realmGet$note = ((ProdottoAggiuntoRealmProxyInterface) object).realmGet$note();
        if (realmGet$note != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.noteIndex, rowIndex, realmGet$note, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.noteIndex, rowIndex, false);
        }
        Double realmGet$percentualeSconto = ((ProdottoAggiuntoRealmProxyInterface) object).realmGet$percentualeSconto();
        if (realmGet$percentualeSconto != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.percentualeScontoIndex, rowIndex, realmGet$percentualeSconto, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.percentualeScontoIndex, rowIndex, false);
        }
        Double realmGet$percentualeIVA = ((ProdottoAggiuntoRealmProxyInterface) object).realmGet$percentualeIVA();
        if (realmGet$percentualeIVA != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.percentualeIVAIndex, rowIndex, realmGet$percentualeIVA, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.percentualeIVAIndex, rowIndex, false);
        }
        Boolean realmGet$nonImponibile = ((ProdottoAggiuntoRealmProxyInterface) object).realmGet$nonImponibile();
        if (realmGet$nonImponibile != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.nonImponibileIndex, rowIndex, realmGet$nonImponibile, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nonImponibileIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Returns an unmanaged copy, or null past maxDepth or for a null source. A copy cached at the
     * same or a smaller depth is returned as it is.
     */
    public static ProdottoAggiunto createDetachedCopy(ProdottoAggiunto realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Depth starts at the caller's level. With maxDepth 0, a call at depth 0 copies and a call
        // at depth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ProdottoAggiunto unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ProdottoAggiunto();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // If the object was cached at minDepth 2, a request at depth 3 returns the cached
            // copy. A request at depth 1 refills the same instance and lowers minDepth to 1.
            if (currentDepth >= cachedObject.minDepth) {
                return (ProdottoAggiunto) cachedObject.object;
            }
            unmanagedObject = (ProdottoAggiunto) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        ProdottoAggiuntoRealmProxyInterface unmanagedCopy = (ProdottoAggiuntoRealmProxyInterface) unmanagedObject;
        ProdottoAggiuntoRealmProxyInterface realmSource = (ProdottoAggiuntoRealmProxyInterface) realmObject;
        // Unlike copyOrUpdate, the id is copied too, since the target is a new unmanaged instance,
        // not a row whose key is already fixed.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$costoUnitario(realmSource.realmGet$costoUnitario());
        unmanagedCopy.realmSet$quantita(realmSource.realmGet$quantita());
        unmanagedCopy.realmSet$nome(realmSource.realmGet$nome());
        unmanagedCopy.realmSet$codice(realmSource.realmGet$codice());
        unmanagedCopy.realmSet$note(realmSource.realmGet$note());
        unmanagedCopy.realmSet$percentualeSconto(realmSource.realmGet$percentualeSconto());
        unmanagedCopy.realmSet$percentualeIVA(realmSource.realmGet$percentualeIVA());
        unmanagedCopy.realmSet$nonImponibile(realmSource.realmGet$nonImponibile());
        return unmanagedObject;
    }

    /**
     * copyOrUpdate, insert and insertOrUpdate read the realm and row from this state to decide
     * whether a source already belongs to the target Realm.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }
}
