/*
 * Maps the TaxManConfiguration model onto a Realm table: one row per object, with nine nullable
 * scalar columns and one list column linking to CassaPrevidenziale rows. The nested column-info
 * class resolves each property name to a column index against the live schema. Every instance
 * accessor then reads or writes the bound row through proxyState using those indices, so
 * realm$injectObjectContext must bind realm, row and column info before any accessor runs. The
 * static methods move object graphs in and out of the realm: from JSON objects or streams, by
 * copying unmanaged graphs (copy, copyOrUpdate), by writing straight to native tables (insert,
 * insertOrUpdate), and back out as detached copies. Identity-keyed cache maps let shared or cyclic
 * references resolve to a single row or copy, and nested items are handed to
 * CassaPrevidenzialeRealmProxy in most of these paths.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.mineto.taxbuddy.CassaPrevidenziale;
import com.mineto.taxbuddy.TaxManConfiguration;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed proxy for TaxManConfiguration: every realmGet$/realmSet$ call goes to the row held in
 * proxyState, not to the model's own fields.
 */
@SuppressWarnings("all")
public class TaxManConfigurationRealmProxy extends TaxManConfiguration
        implements RealmObjectProxy, TaxManConfigurationRealmProxyInterface {

    /**
     * Holds the column index of each of the ten persisted properties, looked up by property name
     * in the object schema rather than by declaration order in this file.
     */
    static final class TaxManConfigurationColumnInfo extends ColumnInfo {
        long dataDiAperturaIndex;
        long regimeIndex;
        long codiceATECOIndex;
        long mezziDedicatiIndex;
        long immobiliDedicatiIndex;
        long cassePrevidenzialiIndex;
        long percentualeIRPEFIndex;
        long under21Index;
        long seniorityIndex;
        long scontoINPSIndex;

        /**
         * super(10) passes the number of columns registered below, so adding or removing a
         * property means changing both this count and the addColumnDetails calls.
         */
        TaxManConfigurationColumnInfo(OsSchemaInfo schemaInfo) {
            super(10);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("TaxManConfiguration");
            this.dataDiAperturaIndex = addColumnDetails("dataDiApertura", objectSchemaInfo);
            this.regimeIndex = addColumnDetails("regime", objectSchemaInfo);
            this.codiceATECOIndex = addColumnDetails("codiceATECO", objectSchemaInfo);
            this.mezziDedicatiIndex = addColumnDetails("mezziDedicati", objectSchemaInfo);
            this.immobiliDedicatiIndex = addColumnDetails("immobiliDedicati", objectSchemaInfo);
            this.cassePrevidenzialiIndex = addColumnDetails("cassePrevidenziali", objectSchemaInfo);
            this.percentualeIRPEFIndex = addColumnDetails("percentualeIRPEF", objectSchemaInfo);
            this.under21Index = addColumnDetails("under21", objectSchemaInfo);
            this.seniorityIndex = addColumnDetails("seniority", objectSchemaInfo);
            this.scontoINPSIndex = addColumnDetails("scontoINPS", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean): the base class copies its own state, then
         * copy(src, this) fills the ten typed index fields, which exist only in this subclass.
         */
        TaxManConfigurationColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns an independent copy with the requested mutability by delegating to the copy
         * constructor, which keeps the field-by-field copying in one place.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new TaxManConfigurationColumnInfo(this, mutable);
        }

        /**
         * Both arguments must be TaxManConfigurationColumnInfo instances or the casts throw
         * ClassCastException; any index field left out of this list would stay at its default 0 in
         * the destination.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final TaxManConfigurationColumnInfo src = (TaxManConfigurationColumnInfo) rawSrc;
            final TaxManConfigurationColumnInfo dst = (TaxManConfigurationColumnInfo) rawDst;
            dst.dataDiAperturaIndex = src.dataDiAperturaIndex;
            dst.regimeIndex = src.regimeIndex;
            dst.codiceATECOIndex = src.codiceATECOIndex;
            dst.mezziDedicatiIndex = src.mezziDedicatiIndex;
            dst.immobiliDedicatiIndex = src.immobiliDedicatiIndex;
            dst.cassePrevidenzialiIndex = src.cassePrevidenzialiIndex;
            dst.percentualeIRPEFIndex = src.percentualeIRPEFIndex;
            dst.under21Index = src.under21Index;
            dst.seniorityIndex = src.seniorityIndex;
            dst.scontoINPSIndex = src.scontoINPSIndex;
        }
    }

    /**
     * Built once at class load; lists the properties in the same order as FIELD_NAMES and the
     * column-info lookups.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    private static final List<String> FIELD_NAMES;
    static {
        // Presized to the ten properties and wrapped unmodifiable, so callers of getFieldNames
        // share one list they cannot alter.
        List<String> fieldNames = new ArrayList<String>(10);
        fieldNames.add("dataDiApertura");
        fieldNames.add("regime");
        fieldNames.add("codiceATECO");
        fieldNames.add("mezziDedicati");
        fieldNames.add("immobiliDedicati");
        fieldNames.add("cassePrevidenziali");
        fieldNames.add("percentualeIRPEF");
        fieldNames.add("under21");
        fieldNames.add("seniority");
        fieldNames.add("scontoINPS");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Set by realm$injectObjectContext; supplies the column index every accessor passes to the
     * row.
     */
    private TaxManConfigurationColumnInfo columnInfo;
    /**
     * Binds this proxy to its Realm and row; it is null until realm$injectObjectContext runs, and
     * every accessor dereferences it.
     */
    private ProxyState<TaxManConfiguration> proxyState;
    /**
     * Created on the first realmGet$cassePrevidenziali call and reused after that, so repeated
     * gets return the same RealmList instance.
     */
    private RealmList<CassaPrevidenziale> cassePrevidenzialiRealmList;

    /**
     * proxyState must already be non-null when this body runs, so realm$injectObjectContext has to
     * have been called first; otherwise this line throws NullPointerException.
     */
    TaxManConfigurationRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Makes injection run at most once per instance: a non-null proxyState means the context
        // is already bound.
        if (this.proxyState != null) {
            return;
        }

        // Takes the realm, row, column info and construction flags from the thread-local object
        // context and copies them into proxyState, so later accessor calls do not depend on that
        // thread-local.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (TaxManConfigurationColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<TaxManConfiguration>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public java.util.Date realmGet$dataDiApertura() {
        // The realm is checked for validity before every read; a null cell is returned as null
        // instead of calling getDate.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.dataDiAperturaIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.dataDiAperturaIndex);
    }

    /**
     * Two-phase write: while the proxy is under construction the values come from the model's
     * initializers, and they are dropped unless default values are accepted. Accepted values go
     * through the table by row index, and the trailing true marks the write as a default value.
     * After construction, the realm is checked and the row is written directly, with null stored
     * as a null cell.
     */
    public void realmSet$dataDiApertura(java.util.Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // During construction the write is addressed by column index and row index on the
            // table rather than through the Row setters.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.dataDiAperturaIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDate(columnInfo.dataDiAperturaIndex, row.getIndex(), value, true);
            return;
        }

        // Reached only once construction has finished, so user writes always pass the realm
        // validity check.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.dataDiAperturaIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.dataDiAperturaIndex, value);
    }

    @SuppressWarnings("cast")
    public Integer realmGet$regime() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.regimeIndex)) {
            return null;
        }
        // The column holds a 64-bit integer, and the narrowing cast keeps only the low 32 bits;
        // for example, a stored 4294967297 comes back as 1.
        return (int) proxyState.getRow$realm().getLong(columnInfo.regimeIndex);
    }

    /**
     * Same two-phase pattern as realmSet$dataDiApertura; the Integer is unboxed and widened to
     * long for storage.
     */
    public void realmSet$regime(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.regimeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setLong(columnInfo.regimeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.regimeIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.regimeIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$codiceATECO() {
        proxyState.getRealm$realm().checkIfValid();
        // Unlike the other scalar getters there is no separate isNull test; the result is whatever
        // Row.getString returns for the cell.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.codiceATECOIndex);
    }

    /**
     * Same two-phase pattern as the other setters; null becomes a null cell in both phases.
     */
    public void realmSet$codiceATECO(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.codiceATECOIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.codiceATECOIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.codiceATECOIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.codiceATECOIndex, value);
    }

    @SuppressWarnings("cast")
    public Boolean realmGet$mezziDedicati() {
        // A null cell yields null, so callers see three states: true, false and unset.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.mezziDedicatiIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.mezziDedicatiIndex);
    }

    /**
     * Same two-phase pattern; a null Boolean is stored as a null cell rather than as false.
     */
    public void realmSet$mezziDedicati(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mezziDedicatiIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setBoolean(columnInfo.mezziDedicatiIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mezziDedicatiIndex);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.mezziDedicatiIndex, value);
    }

    @SuppressWarnings("cast")
    public Boolean realmGet$immobiliDedicati() {
        // Returns null for an unset cell, so unboxing the result without a check can throw
        // NullPointerException.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.immobiliDedicatiIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.immobiliDedicatiIndex);
    }

    /**
     * Same two-phase pattern as realmSet$mezziDedicati.
     */
    public void realmSet$immobiliDedicati(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.immobiliDedicatiIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setBoolean(columnInfo.immobiliDedicatiIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.immobiliDedicatiIndex);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.immobiliDedicatiIndex, value);
    }

    @SuppressWarnings("cast")
    public RealmList<CassaPrevidenziale> realmGet$cassePrevidenziali() {
        // After the first call the cached wrapper is returned; it wraps the row's OsList rather
        // than a copy of its contents.
        proxyState.getRealm$realm().checkIfValid();
        if (cassePrevidenzialiRealmList != null) {
            return cassePrevidenzialiRealmList;
        } else {
            // The OsList is bound to this row's list column, and the RealmList wraps it together
            // with the owning realm so element access yields CassaPrevidenziale objects.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.cassePrevidenzialiIndex);
            cassePrevidenzialiRealmList = new RealmList<CassaPrevidenziale>(CassaPrevidenziale.class, osList, proxyState.getRealm$realm());
            return cassePrevidenzialiRealmList;
        }
    }

    /**
     * Replaces the stored list with the links in value. During construction, a value that is not
     * accepted, or a list excluded by name, is ignored, and an unmanaged list is first rebuilt
     * from managed items. Unlike the scalar setters, the construction branch does not return after
     * preparing the list; it falls through to the same write as a normal set.
     */
    public void realmSet$cassePrevidenziali(RealmList<CassaPrevidenziale> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // An excluded list is skipped so that JSON import, which adds this name to
            // excludeFields, can fill the list itself afterwards.
            if (proxyState.getExcludeFields$realm().contains("cassePrevidenziali")) {
                return;
            }
            // Rebuilds an unmanaged list so that every non-null element is managed: unmanaged
            // items are copied in with copyToRealm, while nulls and already managed items are
            // kept. The list passed in is not modified; only the local variable is rebound.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<CassaPrevidenziale> original = value;
                value = new RealmList<CassaPrevidenziale>();
                for (CassaPrevidenziale item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Both paths end here; each element has checkValidObject called on it before its row index
        // is read through its proxyState.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.cassePrevidenzialiIndex);
        // Worked example: three new items over three stored links overwrite positions 0, 1 and 2
        // in place; two items over three stored links clear the list and append both.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, each element is set directly
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                CassaPrevidenziale linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            // A null value therefore empties the stored list rather than leaving it unchanged.
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                CassaPrevidenziale linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @SuppressWarnings("cast")
    public Double realmGet$percentualeIRPEF() {
        // Returns null for an unset cell; otherwise the stored double.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.percentualeIRPEFIndex)) {
            return null;
        }
        return (double) proxyState.getRow$realm().getDouble(columnInfo.percentualeIRPEFIndex);
    }

    /**
     * Same two-phase pattern; the Double is unboxed for storage, and null becomes a null cell.
     */
    public void realmSet$percentualeIRPEF(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.percentualeIRPEFIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDouble(columnInfo.percentualeIRPEFIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.percentualeIRPEFIndex);
            return;
        }
        proxyState.getRow$realm().setDouble(columnInfo.percentualeIRPEFIndex, value);
    }

    @SuppressWarnings("cast")
    public Boolean realmGet$under21() {
        // Null for an unset cell, otherwise the stored boolean.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.under21Index)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.under21Index);
    }

    /**
     * Same two-phase pattern as the other Boolean setters.
     */
    public void realmSet$under21(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.under21Index, row.getIndex(), true);
                return;
            }
            row.getTable().setBoolean(columnInfo.under21Index, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.under21Index);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.under21Index, value);
    }

    @SuppressWarnings("cast")
    public Boolean realmGet$seniority() {
        // Null for an unset cell, otherwise the stored boolean.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.seniorityIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.seniorityIndex);
    }

    /**
     * Same two-phase pattern as the other Boolean setters.
     */
    public void realmSet$seniority(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.seniorityIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setBoolean(columnInfo.seniorityIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.seniorityIndex);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.seniorityIndex, value);
    }

    @SuppressWarnings("cast")
    public Boolean realmGet$scontoINPS() {
        // Null for an unset cell, otherwise the stored boolean.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.scontoINPSIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.scontoINPSIndex);
    }

    /**
     * Same two-phase pattern as the other Boolean setters; this is the last scalar column in
     * schema order.
     */
    public void realmSet$scontoINPS(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.scontoINPSIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setBoolean(columnInfo.scontoINPSIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.scontoINPSIndex);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.scontoINPSIndex, value);
    }

    /**
     * Declares the expected table with room for 10 persisted and 0 computed properties. The three
     * false flags on each scalar mean it is not a primary key, not indexed and not required, which
     * is why every scalar accessor here deals in nullable wrapper types.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("TaxManConfiguration", 10, 0);
        builder.addPersistedProperty("dataDiApertura", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("regime", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("codiceATECO", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("mezziDedicati", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("immobiliDedicati", RealmFieldType.BOOLEAN, false, false, false);
        // The list property names its target table by class name, so CassaPrevidenziale must be
        // part of the same schema.
        builder.addPersistedLinkProperty("cassePrevidenziali", RealmFieldType.LIST, "CassaPrevidenziale");
        builder.addPersistedProperty("percentualeIRPEF", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("under21", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("seniority", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("scontoINPS", RealmFieldType.BOOLEAN, false, false, false);
        return builder.build();
    }

    /**
     * Returns the single instance built at class load, so every caller gets the same object.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a new column-info object on each call, resolved against the schema passed in.
     */
    public static TaxManConfigurationColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new TaxManConfigurationColumnInfo(schemaInfo);
    }

    /**
     * The table name used for this model's schema entry, matching the builder and column-info
     * lookups above.
     */
    public static String getSimpleClassName() {
        return "TaxManConfiguration";
    }

    /**
     * The same unmodifiable list on every call, in schema order.
     */
    public static java.util.List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates a new managed object and sets only the keys present in json; absent keys keep
     * whatever the model's construction wrote. A new row is created on every call, and update is
     * passed only to nested CassaPrevidenziale items.
     */
    @SuppressWarnings("cast")
    public static TaxManConfiguration createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // When the JSON supplies the list, it is excluded from default-value writes during
        // creation, so the model's initial list is not stored first; the array below then
        // populates it.
        final java.util.List<String> excludeFields = new ArrayList<String>(1);
        if (json.has("cassePrevidenziali")) {
            excludeFields.add("cassePrevidenziali");
        }
        // The true argument lets default values written by the model during construction reach the
        // row, except for the fields excluded above.
        TaxManConfiguration obj = realm.createObjectInternal(TaxManConfiguration.class, true, excludeFields);

        // Setters are called through the proxy interface, so each value is written straight to the
        // new row.
        final TaxManConfigurationRealmProxyInterface objProxy = (TaxManConfigurationRealmProxyInterface) obj;
        if (json.has("dataDiApertura")) {
            if (json.isNull("dataDiApertura")) {
                objProxy.realmSet$dataDiApertura(null);
            } else {
                // A string value is parsed with JsonUtils.stringToDate; any other value is read as
                // epoch milliseconds, so 86400000 becomes one day after the epoch.
                Object timestamp = json.get("dataDiApertura");
                if (timestamp instanceof String) {
                    objProxy.realmSet$dataDiApertura(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$dataDiApertura(new Date(json.getLong("dataDiApertura")));
                }
            }
        }
        if (json.has("regime")) {
            if (json.isNull("regime")) {
                objProxy.realmSet$regime(null);
            } else {
                // getInt accepts numeric JSON values and throws JSONException for values it cannot
                // convert, which leaves the object already created and partly filled.
                objProxy.realmSet$regime((int) json.getInt("regime"));
            }
        }
        if (json.has("codiceATECO")) {
            if (json.isNull("codiceATECO")) {
                objProxy.realmSet$codiceATECO(null);
            } else {
                // getString returns the JSON value as a string; a JSON null was already handled by
                // the isNull branch above.
                objProxy.realmSet$codiceATECO((String) json.getString("codiceATECO"));
            }
        }
        if (json.has("mezziDedicati")) {
            if (json.isNull("mezziDedicati")) {
                objProxy.realmSet$mezziDedicati(null);
            } else {
                objProxy.realmSet$mezziDedicati((boolean) json.getBoolean("mezziDedicati"));
            }
        }
        if (json.has("immobiliDedicati")) {
            if (json.isNull("immobiliDedicati")) {
                objProxy.realmSet$immobiliDedicati(null);
            } else {
                objProxy.realmSet$immobiliDedicati((boolean) json.getBoolean("immobiliDedicati"));
            }
        }
        if (json.has("cassePrevidenziali")) {
            if (json.isNull("cassePrevidenziali")) {
                objProxy.realmSet$cassePrevidenziali(null);
            } else {
                // The list is cleared first, then each array element is created or updated through
                // CassaPrevidenzialeRealmProxy and appended, so the stored order matches the
                // array; an empty array leaves an empty list.
                objProxy.realmGet$cassePrevidenziali().clear();
                JSONArray array = json.getJSONArray("cassePrevidenziali");
                for (int i = 0; i < array.length(); i++) {
                    CassaPrevidenziale item = CassaPrevidenzialeRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$cassePrevidenziali().add(item);
                }
            }
        }
        if (json.has("percentualeIRPEF")) {
            if (json.isNull("percentualeIRPEF")) {
                objProxy.realmSet$percentualeIRPEF(null);
            } else {
                // getDouble also accepts integer JSON numbers, so 23 is stored as 23.0.
                objProxy.realmSet$percentualeIRPEF((double) json.getDouble("percentualeIRPEF"));
            }
        }
        if (json.has("under21")) {
            if (json.isNull("under21")) {
                objProxy.realmSet$under21(null);
            } else {
                objProxy.realmSet$under21((boolean) json.getBoolean("under21"));
            }
        }
        if (json.has("seniority")) {
            if (json.isNull("seniority")) {
                objProxy.realmSet$seniority(null);
            } else {
                objProxy.realmSet$seniority((boolean) json.getBoolean("seniority"));
            }
        }
        if (json.has("scontoINPS")) {
            if (json.isNull("scontoINPS")) {
                objProxy.realmSet$scontoINPS(null);
            } else {
                objProxy.realmSet$scontoINPS((boolean) json.getBoolean("scontoINPS"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object into an unmanaged TaxManConfiguration and copies the whole graph into
     * the realm only at the end. Keys are matched exactly, and each null token is consumed with
     * skipValue before the field is set to null.
     */
    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static TaxManConfiguration createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        TaxManConfiguration obj = new TaxManConfiguration();
        final TaxManConfigurationRealmProxyInterface objProxy = (TaxManConfigurationRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("dataDiApertura")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$dataDiApertura(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$dataDiApertura(new Date(timestamp));
                    }
                } else {
                    // Any other token is read as a string and parsed with JsonUtils.stringToDate.
                    objProxy.realmSet$dataDiApertura(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("regime")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextInt throws if the token is not a number that fits an int, for example
                    // 2.5.
                    objProxy.realmSet$regime((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$regime(null);
                }
            } else if (name.equals("codiceATECO")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$codiceATECO((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$codiceATECO(null);
                }
            } else if (name.equals("mezziDedicati")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$mezziDedicati((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$mezziDedicati(null);
                }
            } else if (name.equals("immobiliDedicati")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$immobiliDedicati((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$immobiliDedicati(null);
                }
            } else if (name.equals("cassePrevidenziali")) {
                // Null stores a null list; otherwise a fresh unmanaged list is set, and each array
                // element is parsed by CassaPrevidenzialeRealmProxy.createUsingJsonStream and
                // appended in order.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$cassePrevidenziali(null);
                } else {
                    objProxy.realmSet$cassePrevidenziali(new RealmList<CassaPrevidenziale>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        CassaPrevidenziale item = CassaPrevidenzialeRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$cassePrevidenziali().add(item);
                    }
                    // endArray must be called after the last element so the reader moves back to
                    // the enclosing object's next name.
                    reader.endArray();
                }
            } else if (name.equals("percentualeIRPEF")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$percentualeIRPEF((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$percentualeIRPEF(null);
                }
            } else if (name.equals("under21")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$under21((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$under21(null);
                }
            } else if (name.equals("seniority")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$seniority((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$seniority(null);
                }
            } else if (name.equals("scontoINPS")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$scontoINPS((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$scontoINPS(null);
                }
            } else {
                // Unknown names are skipped with skipValue, which consumes nested objects or
                // arrays whole so the reader stays on the next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        // copyToRealm turns the unmanaged graph into managed rows and returns the managed object,
        // not obj itself.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns object unchanged when it already belongs to a Realm with the same path, and rejects
     * a managed object from another thread. Otherwise the cache is consulted before copying, so
     * within one operation each source object maps to a single managed copy.
     */
    public static TaxManConfiguration copyOrUpdate(Realm realm, TaxManConfiguration object, boolean update,
                                                   Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = objectProxy.realmGet$proxyState().getRealm$realm();
                // Thread is checked before path, so an object from another thread is rejected even
                // if it lives in the same file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // Same thread and same path means the object is already in this realm, so no copy
                // is made.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A cache hit means this source object was already copied earlier in the same operation;
        // the earlier copy is returned so shared references stay shared.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (TaxManConfiguration) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row and copies every field from newObject, reading the source only through its
     * accessors, so it may be unmanaged or belong to another realm file.
     */
    public static TaxManConfiguration copy(Realm realm, TaxManConfiguration newObject, boolean update,
                                    Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (TaxManConfiguration) cachedRealmObject;
        } else {
            // false means defaults from the model's construction are not accepted; every field is
            // set from the source below anyway.
            TaxManConfiguration realmObject = realm.createObjectInternal(TaxManConfiguration.class, false, Collections.<String>emptyList());
            // Registered before any field is copied, so a cycle leading back to newObject through
            // the list finds this copy instead of recursing without end.
            cache.put(newObject, (RealmObjectProxy) realmObject);

            TaxManConfigurationRealmProxyInterface realmObjectSource = (TaxManConfigurationRealmProxyInterface) newObject;
            TaxManConfigurationRealmProxyInterface realmObjectCopy = (TaxManConfigurationRealmProxyInterface) realmObject;

            realmObjectCopy.realmSet$dataDiApertura(realmObjectSource.realmGet$dataDiApertura());
            realmObjectCopy.realmSet$regime(realmObjectSource.realmGet$regime());
            realmObjectCopy.realmSet$codiceATECO(realmObjectSource.realmGet$codiceATECO());
            realmObjectCopy.realmSet$mezziDedicati(realmObjectSource.realmGet$mezziDedicati());
            realmObjectCopy.realmSet$immobiliDedicati(realmObjectSource.realmGet$immobiliDedicati());

            // A null source list leaves the new row's list as created; otherwise the target is
            // cleared and each item is taken from the cache or copied through
            // CassaPrevidenzialeRealmProxy.copyOrUpdate with the same update flag and cache.
            RealmList<CassaPrevidenziale> cassePrevidenzialiList = realmObjectSource.realmGet$cassePrevidenziali();
            if (cassePrevidenzialiList != null) {
                RealmList<CassaPrevidenziale> cassePrevidenzialiRealmList = realmObjectCopy.realmGet$cassePrevidenziali();
                cassePrevidenzialiRealmList.clear();
                for (int i = 0; i < cassePrevidenzialiList.size(); i++) {
                    CassaPrevidenziale cassePrevidenzialiItem = cassePrevidenzialiList.get(i);
                    CassaPrevidenziale cachecassePrevidenziali = (CassaPrevidenziale) cache.get(cassePrevidenzialiItem);
                    if (cachecassePrevidenziali != null) {
                        cassePrevidenzialiRealmList.add(cachecassePrevidenziali);
                    } else {
                        cassePrevidenzialiRealmList.add(CassaPrevidenzialeRealmProxy.copyOrUpdate(realm, cassePrevidenzialiList.get(i), update, cache));
                    }
                }
            }

            // The remaining scalars are copied after the list; their position does not affect the
            // result, because each setter writes its own column.
            realmObjectCopy.realmSet$percentualeIRPEF(realmObjectSource.realmGet$percentualeIRPEF());
            realmObjectCopy.realmSet$under21(realmObjectSource.realmGet$under21());
            realmObjectCopy.realmSet$seniority(realmObjectSource.realmGet$seniority());
            realmObjectCopy.realmSet$scontoINPS(realmObjectSource.realmGet$scontoINPS());
            return realmObject;
        }
    }

    /**
     * Writes object to a new row with native table calls and returns the row key. An object
     * already managed by a realm with this path returns its existing row index, and nothing is
     * written.
     */
    public static long insert(Realm realm, TaxManConfiguration object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        // Table, native pointer and column info are fetched once for the direct native writes
        // below.
        Table table = realm.getTable(TaxManConfiguration.class);
        long tableNativePtr = table.getNativePtr();
        TaxManConfigurationColumnInfo columnInfo = (TaxManConfigurationColumnInfo) realm.getSchema().getColumnInfo(TaxManConfiguration.class);
        long objKey = OsObject.createRow(table);
        // Cached before the list is written, so a cycle back to this object reuses objKey.
        cache.put(object, objKey);
        java.util.Date realmGet$dataDiApertura = ((TaxManConfigurationRealmProxyInterface) object).realmGet$dataDiApertura();
        // Null values are skipped rather than written, leaving the cell as createRow made it; the
        // trailing false is passed for every value written here.
        if (realmGet$dataDiApertura != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.dataDiAperturaIndex, objKey, realmGet$dataDiApertura.getTime(), false);
        }
        Integer realmGet$regime = ((TaxManConfigurationRealmProxyInterface) object).realmGet$regime();
        if (realmGet$regime != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.regimeIndex, objKey, realmGet$regime, false);
        }
        String realmGet$codiceATECO = ((TaxManConfigurationRealmProxyInterface) object).realmGet$codiceATECO();
        if (realmGet$codiceATECO != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.codiceATECOIndex, objKey, realmGet$codiceATECO, false);
        }
        Boolean realmGet$mezziDedicati = ((TaxManConfigurationRealmProxyInterface) object).realmGet$mezziDedicati();
        if (realmGet$mezziDedicati != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.mezziDedicatiIndex, objKey, realmGet$mezziDedicati, false);
        }
        Boolean realmGet$immobiliDedicati = ((TaxManConfigurationRealmProxyInterface) object).realmGet$immobiliDedicati();
        if (realmGet$immobiliDedicati != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.immobiliDedicatiIndex, objKey, realmGet$immobiliDedicati, false);
        }

        RealmList<CassaPrevidenziale> cassePrevidenzialiList = ((TaxManConfigurationRealmProxyInterface) object).realmGet$cassePrevidenziali();
        if (cassePrevidenzialiList != null) {
            // The OsList is bound to the new row's list column through an unchecked row lookup by
            // objKey.
            OsList cassePrevidenzialiOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.cassePrevidenzialiIndex);
            for (CassaPrevidenziale cassePrevidenzialiItem : cassePrevidenzialiList) {
                // Each item is looked up in the cache first; unseen items are inserted through
                // CassaPrevidenzialeRealmProxy.insert with the same cache, and their keys are
                // appended in list order, so a repeated item is linked twice but stored once.
                Long cacheItemIndexcassePrevidenziali = cache.get(cassePrevidenzialiItem);
                if (cacheItemIndexcassePrevidenziali == null) {
                    cacheItemIndexcassePrevidenziali = CassaPrevidenzialeRealmProxy.insert(realm, cassePrevidenzialiItem, cache);
                }
                cassePrevidenzialiOsList.addRow(cacheItemIndexcassePrevidenziali);
            }
        }

        Double realmGet$percentualeIRPEF = ((TaxManConfigurationRealmProxyInterface) object).realmGet$percentualeIRPEF();
        if (realmGet$percentualeIRPEF != null) {
            // Unlike the list, scalars after it are written only when non-null, as with the ones
            // before it.
            Table.nativeSetDouble(tableNativePtr, columnInfo.percentualeIRPEFIndex, objKey, realmGet$percentualeIRPEF, false);
        }
        Boolean realmGet$under21 = ((TaxManConfigurationRealmProxyInterface) object).realmGet$under21();
        if (realmGet$under21 != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.under21Index, objKey, realmGet$under21, false);
        }
        Boolean realmGet$seniority = ((TaxManConfigurationRealmProxyInterface) object).realmGet$seniority();
        if (realmGet$seniority != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.seniorityIndex, objKey, realmGet$seniority, false);
        }
        Boolean realmGet$scontoINPS = ((TaxManConfigurationRealmProxyInterface) object).realmGet$scontoINPS();
        if (realmGet$scontoINPS != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.scontoINPSIndex, objKey, realmGet$scontoINPS, false);
        }
        return objKey;
    }

    /**
     * Inserts many objects, fetching table, pointer and column info once. Objects already in the
     * cache are skipped entirely, so an object that appears twice in the iterator gets one row.
     * Every element must be a TaxManConfiguration or the cast throws ClassCastException.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(TaxManConfiguration.class);
        long tableNativePtr = table.getNativePtr();
        TaxManConfigurationColumnInfo columnInfo = (TaxManConfigurationColumnInfo) realm.getSchema().getColumnInfo(TaxManConfiguration.class);
        TaxManConfiguration object = null;
        while (objects.hasNext()) {
            object = (TaxManConfiguration) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                    // An object managed by a realm with this path is recorded under its existing
                    // row index and not written again, so list items elsewhere that point to it
                    // link to that row.
                    if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                long objKey = OsObject.createRow(table);
                // Cached before the fields are written, for the same cycle reason as in the
                // single-object insert.
                cache.put(object, objKey);
                java.util.Date realmGet$dataDiApertura = ((TaxManConfigurationRealmProxyInterface) object).realmGet$dataDiApertura();
                if (realmGet$dataDiApertura != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.dataDiAperturaIndex, objKey, realmGet$dataDiApertura.getTime(), false);
                }
                Integer realmGet$regime = ((TaxManConfigurationRealmProxyInterface) object).realmGet$regime();
                if (realmGet$regime != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.regimeIndex, objKey, realmGet$regime, false);
                }
                String realmGet$codiceATECO = ((TaxManConfigurationRealmProxyInterface) object).realmGet$codiceATECO();
                if (realmGet$codiceATECO != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.codiceATECOIndex, objKey, realmGet$codiceATECO, false);
                }
                Boolean realmGet$mezziDedicati = ((TaxManConfigurationRealmProxyInterface) object).realmGet$mezziDedicati();
                if (realmGet$mezziDedicati != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.mezziDedicatiIndex, objKey, realmGet$mezziDedicati, false);
                }
                Boolean realmGet$immobiliDedicati = ((TaxManConfigurationRealmProxyInterface) object).realmGet$immobiliDedicati();
                if (realmGet$immobiliDedicati != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.immobiliDedicatiIndex, objKey, realmGet$immobiliDedicati, false);
                }

                RealmList<CassaPrevidenziale> cassePrevidenzialiList = ((TaxManConfigurationRealmProxyInterface) object).realmGet$cassePrevidenziali();
                if (cassePrevidenzialiList != null) {
                    // Nested items go through CassaPrevidenzialeRealmProxy.insert and share the
                    // cache with the outer objects, so an item shared by several configurations is
                    // inserted once.
                    OsList cassePrevidenzialiOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.cassePrevidenzialiIndex);
                    for (CassaPrevidenziale cassePrevidenzialiItem : cassePrevidenzialiList) {
                        Long cacheItemIndexcassePrevidenziali = cache.get(cassePrevidenzialiItem);
                        if (cacheItemIndexcassePrevidenziali == null) {
                            cacheItemIndexcassePrevidenziali = CassaPrevidenzialeRealmProxy.insert(realm, cassePrevidenzialiItem, cache);
                        }
                        cassePrevidenzialiOsList.addRow(cacheItemIndexcassePrevidenziali);
                    }
                }

                Double realmGet$percentualeIRPEF = ((TaxManConfigurationRealmProxyInterface) object).realmGet$percentualeIRPEF();
                if (realmGet$percentualeIRPEF != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.percentualeIRPEFIndex, objKey, realmGet$percentualeIRPEF, false);
                }
                Boolean realmGet$under21 = ((TaxManConfigurationRealmProxyInterface) object).realmGet$under21();
                if (realmGet$under21 != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.under21Index, objKey, realmGet$under21, false);
                }
                Boolean realmGet$seniority = ((TaxManConfigurationRealmProxyInterface) object).realmGet$seniority();
                if (realmGet$seniority != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.seniorityIndex, objKey, realmGet$seniority, false);
                }
                Boolean realmGet$scontoINPS = ((TaxManConfigurationRealmProxyInterface) object).realmGet$scontoINPS();
                if (realmGet$scontoINPS != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.scontoINPSIndex, objKey, realmGet$scontoINPS, false);
                }
            }
        }
    }

    /**
     * Same flow as insert, except that null values are written as explicit nulls and the list is
     * reconciled element by element. A new row is still created for every object not already
     * managed here, since no existing row is looked up.
     */
    public static long insertOrUpdate(Realm realm, TaxManConfiguration object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(TaxManConfiguration.class);
        long tableNativePtr = table.getNativePtr();
        TaxManConfigurationColumnInfo columnInfo = (TaxManConfigurationColumnInfo) realm.getSchema().getColumnInfo(TaxManConfiguration.class);
        // createRow runs unconditionally on this path, so passing the same unmanaged object twice
        // with fresh caches yields two rows.
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        java.util.Date realmGet$dataDiApertura = ((TaxManConfigurationRealmProxyInterface) object).realmGet$dataDiApertura();
        if (realmGet$dataDiApertura != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.dataDiAperturaIndex, objKey, realmGet$dataDiApertura.getTime(), false);
        } else {
            // Explicit null here, where insert skips the write.
            Table.nativeSetNull(tableNativePtr, columnInfo.dataDiAperturaIndex, objKey, false);
        }
        Integer realmGet$regime = ((TaxManConfigurationRealmProxyInterface) object).realmGet$regime();
        if (realmGet$regime != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.regimeIndex, objKey, realmGet$regime, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.regimeIndex, objKey, false);
        }
        String realmGet$codiceATECO = ((TaxManConfigurationRealmProxyInterface) object).realmGet$codiceATECO();
        if (realmGet$codiceATECO != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.codiceATECOIndex, objKey, realmGet$codiceATECO, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.codiceATECOIndex, objKey, false);
        }
        Boolean realmGet$mezziDedicati = ((TaxManConfigurationRealmProxyInterface) object).realmGet$mezziDedicati();
        if (realmGet$mezziDedicati != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.mezziDedicatiIndex, objKey, realmGet$mezziDedicati, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mezziDedicatiIndex, objKey, false);
        }
        Boolean realmGet$immobiliDedicati = ((TaxManConfigurationRealmProxyInterface) object).realmGet$immobiliDedicati();
        if (realmGet$immobiliDedicati != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.immobiliDedicatiIndex, objKey, realmGet$immobiliDedicati, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.immobiliDedicatiIndex, objKey, false);
        }

        // A newly created row's list starts empty, so the in-place branch runs only when the
        // source list is also empty; any non-empty source list takes the clear-and-append branch.
        OsList cassePrevidenzialiOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.cassePrevidenzialiIndex);
        RealmList<CassaPrevidenziale> cassePrevidenzialiList = ((TaxManConfigurationRealmProxyInterface) object).realmGet$cassePrevidenziali();
        if (cassePrevidenzialiList != null && cassePrevidenzialiList.size() == cassePrevidenzialiOsList.size()) {
            int objects = cassePrevidenzialiList.size();
            for (int i = 0; i < objects; i++) {
                CassaPrevidenziale cassePrevidenzialiItem = cassePrevidenzialiList.get(i);
                Long cacheItemIndexcassePrevidenziali = cache.get(cassePrevidenzialiItem);
                if (cacheItemIndexcassePrevidenziali == null) {
                    // Nested items use CassaPrevidenzialeRealmProxy.insertOrUpdate, matching this
                    // method, and share the same cache.
                    cacheItemIndexcassePrevidenziali = CassaPrevidenzialeRealmProxy.insertOrUpdate(realm, cassePrevidenzialiItem, cache);
                }
                // setRow overwrites the link at position i, which needs the stored list to have at
                // least i + 1 entries; the size equality test above ensures that.
                cassePrevidenzialiOsList.setRow(i, cacheItemIndexcassePrevidenziali);
            }
        } else {
            // A null source list leaves the stored list empty after removeAll.
            cassePrevidenzialiOsList.removeAll();
            if (cassePrevidenzialiList != null) {
                for (CassaPrevidenziale cassePrevidenzialiItem : cassePrevidenzialiList) {
                    Long cacheItemIndexcassePrevidenziali = cache.get(cassePrevidenzialiItem);
                    if (cacheItemIndexcassePrevidenziali == null) {
                        cacheItemIndexcassePrevidenziali = CassaPrevidenzialeRealmProxy.insertOrUpdate(realm, cassePrevidenzialiItem, cache);
                    }
                    cassePrevidenzialiOsList.addRow(cacheItemIndexcassePrevidenziali);
                }
            }
        }

        Double realmGet$percentualeIRPEF = ((TaxManConfigurationRealmProxyInterface) object).realmGet$percentualeIRPEF();
        if (realmGet$percentualeIRPEF != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.percentualeIRPEFIndex, objKey, realmGet$percentualeIRPEF, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.percentualeIRPEFIndex, objKey, false);
        }
        Boolean realmGet$under21 = ((TaxManConfigurationRealmProxyInterface) object).realmGet$under21();
        if (realmGet$under21 != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.under21Index, objKey, realmGet$under21, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.under21Index, objKey, false);
        }
        Boolean realmGet$seniority = ((TaxManConfigurationRealmProxyInterface) object).realmGet$seniority();
        if (realmGet$seniority != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.seniorityIndex, objKey, realmGet$seniority, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.seniorityIndex, objKey, false);
        }
        Boolean realmGet$scontoINPS = ((TaxManConfigurationRealmProxyInterface) object).realmGet$scontoINPS();
        if (realmGet$scontoINPS != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.scontoINPSIndex, objKey, realmGet$scontoINPS, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.scontoINPSIndex, objKey, false);
        }
        return objKey;
    }

    /**
     * Batch form of insertOrUpdate: objects already in the cache are skipped, and objects managed
     * by a realm with this path are cached under their existing index. Every other object gets a
     * new row with all fields written, nulls included.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(TaxManConfiguration.class);
        long tableNativePtr = table.getNativePtr();
        TaxManConfigurationColumnInfo columnInfo = (TaxManConfigurationColumnInfo) realm.getSchema().getColumnInfo(TaxManConfiguration.class);
        TaxManConfiguration object = null;
        while (objects.hasNext()) {
            object = (TaxManConfiguration) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                    if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                long objKey = OsObject.createRow(table);
                // Cached before the list is written, so cycles through the nested items resolve to
                // this key.
                cache.put(object, objKey);
                java.util.Date realmGet$dataDiApertura = ((TaxManConfigurationRealmProxyInterface) object).realmGet$dataDiApertura();
                if (realmGet$dataDiApertura != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.dataDiAperturaIndex, objKey, realmGet$dataDiApertura.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.dataDiAperturaIndex, objKey, false);
                }
                Integer realmGet$regime = ((TaxManConfigurationRealmProxyInterface) object).realmGet$regime();
                if (realmGet$regime != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.regimeIndex, objKey, realmGet$regime, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.regimeIndex, objKey, false);
                }
                String realmGet$codiceATECO = ((TaxManConfigurationRealmProxyInterface) object).realmGet$codiceATECO();
                if (realmGet$codiceATECO != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.codiceATECOIndex, objKey, realmGet$codiceATECO, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.codiceATECOIndex, objKey, false);
                }
                Boolean realmGet$mezziDedicati = ((TaxManConfigurationRealmProxyInterface) object).realmGet$mezziDedicati();
                if (realmGet$mezziDedicati != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.mezziDedicatiIndex, objKey, realmGet$mezziDedicati, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mezziDedicatiIndex, objKey, false);
                }
                Boolean realmGet$immobiliDedicati = ((TaxManConfigurationRealmProxyInterface) object).realmGet$immobiliDedicati();
                if (realmGet$immobiliDedicati != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.immobiliDedicatiIndex, objKey, realmGet$immobiliDedicati, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.immobiliDedicatiIndex, objKey, false);
                }

                // As in the single-object form, the new row's list starts empty, so only an empty
                // source list uses the setRow branch.
                OsList cassePrevidenzialiOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.cassePrevidenzialiIndex);
                RealmList<CassaPrevidenziale> cassePrevidenzialiList = ((TaxManConfigurationRealmProxyInterface) object).realmGet$cassePrevidenziali();
                if (cassePrevidenzialiList != null && cassePrevidenzialiList.size() == cassePrevidenzialiOsList.size()) {
                    // Named objectsCount because objects already names the iterator in this
                    // method.
                    int objectsCount = cassePrevidenzialiList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        CassaPrevidenziale cassePrevidenzialiItem = cassePrevidenzialiList.get(i);
                        Long cacheItemIndexcassePrevidenziali = cache.get(cassePrevidenzialiItem);
                        if (cacheItemIndexcassePrevidenziali == null) {
                            cacheItemIndexcassePrevidenziali = CassaPrevidenzialeRealmProxy.insertOrUpdate(realm, cassePrevidenzialiItem, cache);
                        }
                        cassePrevidenzialiOsList.setRow(i, cacheItemIndexcassePrevidenziali);
                    }
                } else {
                    // Cleared before appending, so the stored list ends up with exactly the source
                    // items in source order.
                    cassePrevidenzialiOsList.removeAll();
                    if (cassePrevidenzialiList != null) {
                        for (CassaPrevidenziale cassePrevidenzialiItem : cassePrevidenzialiList) {
                            Long cacheItemIndexcassePrevidenziali = cache.get(cassePrevidenzialiItem);
                            if (cacheItemIndexcassePrevidenziali == null) {
                                cacheItemIndexcassePrevidenziali = CassaPrevidenzialeRealmProxy.insertOrUpdate(realm, cassePrevidenzialiItem, cache);
                            }
                            cassePrevidenzialiOsList.addRow(cacheItemIndexcassePrevidenziali);
                        }
                    }
                }

                Double realmGet$percentualeIRPEF = ((TaxManConfigurationRealmProxyInterface) object).realmGet$percentualeIRPEF();
                if (realmGet$percentualeIRPEF != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.percentualeIRPEFIndex, objKey, realmGet$percentualeIRPEF, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.percentualeIRPEFIndex, objKey, false);
                }
                Boolean realmGet$under21 = ((TaxManConfigurationRealmProxyInterface) object).realmGet$under21();
                if (realmGet$under21 != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.under21Index, objKey, realmGet$under21, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.under21Index, objKey, false);
                }
                Boolean realmGet$seniority = ((TaxManConfigurationRealmProxyInterface) object).realmGet$seniority();
                if (realmGet$seniority != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.seniorityIndex, objKey, realmGet$seniority, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.seniorityIndex, objKey, false);
                }
                Boolean realmGet$scontoINPS = ((TaxManConfigurationRealmProxyInterface) object).realmGet$scontoINPS();
                if (realmGet$scontoINPS != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.scontoINPSIndex, objKey, realmGet$scontoINPS, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.scontoINPSIndex, objKey, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy that follows links down to maxDepth. currentDepth counts list hops
     * from the root, and the cache maps each managed object to its copy together with the smallest
     * depth at which it was reached.
     */
    public static TaxManConfiguration createDetachedCopy(TaxManConfiguration realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Past maxDepth, or for a null input, the result is null, so a link one level too deep
        // comes back as null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        TaxManConfiguration unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new TaxManConfiguration();
            // Cached before the list is copied, so a cycle back to this object returns the same
            // unmanaged instance.
            cache.put(realmObject, new RealmObjectProxy.CacheData<>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (TaxManConfiguration) cachedObject.object;
            }
            // Example: an object first copied at depth 2 and met again at depth 1 is refilled here
            // with minDepth set to 1, so its links are followed one level further than before.
            unmanagedObject = (TaxManConfiguration) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        TaxManConfigurationRealmProxyInterface unmanagedCopy = (TaxManConfigurationRealmProxyInterface) unmanagedObject;
        TaxManConfigurationRealmProxyInterface realmSource = (TaxManConfigurationRealmProxyInterface) realmObject;
        // Scalar values are copied through the accessors; on an unmanaged copy the setters store
        // into the model's own fields.
        unmanagedCopy.realmSet$dataDiApertura(realmSource.realmGet$dataDiApertura());
        unmanagedCopy.realmSet$regime(realmSource.realmGet$regime());
        unmanagedCopy.realmSet$codiceATECO(realmSource.realmGet$codiceATECO());
        unmanagedCopy.realmSet$mezziDedicati(realmSource.realmGet$mezziDedicati());
        unmanagedCopy.realmSet$immobiliDedicati(realmSource.realmGet$immobiliDedicati());

        // Deep copy of cassePrevidenziali
        if (currentDepth == maxDepth) {
            // At the depth limit the list is set to null rather than to an empty list.
            unmanagedCopy.realmSet$cassePrevidenziali(null);
        } else {
            RealmList<CassaPrevidenziale> managedcassePrevidenzialiList = realmSource.realmGet$cassePrevidenziali();
            // The unmanaged list is attached before it is filled; each item is copied at
            // nextDepth, which never exceeds maxDepth in this branch because currentDepth is below
            // maxDepth, and the shared cache keeps repeated items as one copy.
            RealmList<CassaPrevidenziale> unmanagedcassePrevidenzialiList = new RealmList<CassaPrevidenziale>();
            unmanagedCopy.realmSet$cassePrevidenziali(unmanagedcassePrevidenzialiList);
            int nextDepth = currentDepth + 1;
            int size = managedcassePrevidenzialiList.size();
            for (int i = 0; i < size; i++) {
                CassaPrevidenziale item = CassaPrevidenzialeRealmProxy.createDetachedCopy(managedcassePrevidenzialiList.get(i), nextDepth, maxDepth, cache);
                unmanagedcassePrevidenzialiList.add(item);
            }
        }

        // The remaining scalars are copied after the list, using the same accessor pairs as above.
        unmanagedCopy.realmSet$percentualeIRPEF(realmSource.realmGet$percentualeIRPEF());
        unmanagedCopy.realmSet$under21(realmSource.realmGet$under21());
        unmanagedCopy.realmSet$seniority(realmSource.realmGet$seniority());
        unmanagedCopy.realmSet$scontoINPS(realmSource.realmGet$scontoINPS());
        return unmanagedObject;
    }

    /**
     * An invalid object prints a fixed string instead of reading its row; otherwise every field is
     * printed in schema order, with unset values shown as null and the list shown by size only,
     * for example RealmList<CassaPrevidenziale>[2].
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("TaxManConfiguration = proxy[");
        stringBuilder.append("{dataDiApertura:");
        stringBuilder.append(realmGet$dataDiApertura() != null ? realmGet$dataDiApertura() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{regime:");
        stringBuilder.append(realmGet$regime() != null ? realmGet$regime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{codiceATECO:");
        stringBuilder.append(realmGet$codiceATECO() != null ? realmGet$codiceATECO() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mezziDedicati:");
        stringBuilder.append(realmGet$mezziDedicati() != null ? realmGet$mezziDedicati() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{immobiliDedicati:");
        stringBuilder.append(realmGet$immobiliDedicati() != null ? realmGet$immobiliDedicati() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cassePrevidenziali:");
        // Only the element count is printed, so nested items are never read here.
        stringBuilder.append("RealmList<CassaPrevidenziale>[").append(realmGet$cassePrevidenziali().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{percentualeIRPEF:");
        stringBuilder.append(realmGet$percentualeIRPEF() != null ? realmGet$percentualeIRPEF() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{under21:");
        stringBuilder.append(realmGet$under21() != null ? realmGet$under21() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{seniority:");
        stringBuilder.append(realmGet$seniority() != null ? realmGet$seniority() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{scontoINPS:");
        stringBuilder.append(realmGet$scontoINPS() != null ? realmGet$scontoINPS() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the binding so the static methods here can read another proxy's realm and row.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Derived from realm path, table name and row index, the same three values equals compares, so
     * equal proxies hash alike; field values play no part.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Worked example: starting at 17, the path's hash is added after multiplying by 31, then
        // the table name's hash the same way, then row index 5 adds (int)(5 ^ 0) = 5 after one
        // more multiply by 31.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are the same class and point to the same realm path, table
     * name and row index; field values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof, so an unmanaged TaxManConfiguration is never equal to a
        // proxy.
        if (o == null || getClass() != o.getClass()) return false;
        TaxManConfigurationRealmProxy aTaxManConfiguration = (TaxManConfigurationRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aTaxManConfiguration.proxyState.getRealm$realm().getPath();
        // A null path equals only another null path, and a non-null path must match exactly.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aTaxManConfiguration.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // With path and table matching, the row index alone decides identity.
        if (proxyState.getRow$realm().getIndex() != aTaxManConfiguration.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
