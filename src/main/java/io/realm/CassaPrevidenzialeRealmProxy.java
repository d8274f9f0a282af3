package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.mineto.taxbuddy.CassaPrevidenziale;
import com.mineto.taxbuddy.Scaglione;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance stands for one row of the CassaPrevidenziale table. It overrides the model's
 * accessors so that reads and writes go to the row instead of Java fields. Instances are not meant
 * to be created with new by callers: the constructor depends on object context having been
 * injected first. The static members serve the whole table and never touch a particular instance's
 * state.
 */
public class CassaPrevidenzialeRealmProxy extends com.mineto.taxbuddy.CassaPrevidenziale
    implements RealmObjectProxy, CassaPrevidenzialeRealmProxyInterface {

    /**
     * Holds the column index of each of the 13 persisted properties, looked up by property name in
     * the live schema. Each accessor and each insert path passes one of these longs to the row or
     * table calls, so a wrong or stale index would read or write the wrong column.
     */
    static final class CassaPrevidenzialeColumnInfo extends ColumnInfo {
        long annoIndex;
        long nomeIndex;
        long minimaleAnnualeIndex;
        long minimaleIndex;
        long minimaleUnder21Index;
        long massimaleIndex;
        long massimaleUnder21Index;
        long massimaleConSeniorityIndex;
        long massimaleUnder21ConSeniorityIndex;
        long scaglioniIndex;
        long cassaCustomIndex;
        long minimaleContributoIntegrativoIndex;
        long regolaIndex;

        /**
         * Looks up every property of the "CassaPrevidenziale" object schema by name. The 13 passed
         * to super must match the number of addColumnDetails calls that follow; adding a property
         * means raising this count, adding a field above, and adding a line to copy(src, dst).
         */
        CassaPrevidenzialeColumnInfo(OsSchemaInfo schemaInfo) {
            super(13);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CassaPrevidenziale");
            this.annoIndex = addColumnDetails("anno", objectSchemaInfo);
            this.nomeIndex = addColumnDetails("nome", objectSchemaInfo);
            this.minimaleAnnualeIndex = addColumnDetails("minimaleAnnuale", objectSchemaInfo);
            this.minimaleIndex = addColumnDetails("minimale", objectSchemaInfo);
            this.minimaleUnder21Index = addColumnDetails("minimaleUnder21", objectSchemaInfo);
            this.massimaleIndex = addColumnDetails("massimale", objectSchemaInfo);
            this.massimaleUnder21Index = addColumnDetails("massimaleUnder21", objectSchemaInfo);
            this.massimaleConSeniorityIndex = addColumnDetails("massimaleConSeniority", objectSchemaInfo);
            this.massimaleUnder21ConSeniorityIndex = addColumnDetails("massimaleUnder21ConSeniority", objectSchemaInfo);
            this.scaglioniIndex = addColumnDetails("scaglioni", objectSchemaInfo);
            this.cassaCustomIndex = addColumnDetails("cassaCustom", objectSchemaInfo);
            this.minimaleContributoIntegrativoIndex = addColumnDetails("minimaleContributoIntegrativo", objectSchemaInfo);
            this.regolaIndex = addColumnDetails("regola", objectSchemaInfo);
        }

        /**
         * Clone constructor used by copy(boolean). The base constructor receives the mutable flag,
         * then copy(src, this) brings over the 13 index fields, which the base class cannot know
         * about.
         */
        CassaPrevidenzialeColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new CassaPrevidenzialeColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final CassaPrevidenzialeColumnInfo src = (CassaPrevidenzialeColumnInfo) rawSrc;
            final CassaPrevidenzialeColumnInfo dst = (CassaPrevidenzialeColumnInfo) rawDst;
            dst.annoIndex = src.annoIndex;
            dst.nomeIndex = src.nomeIndex;
            dst.minimaleAnnualeIndex = src.minimaleAnnualeIndex;
            dst.minimaleIndex = src.minimaleIndex;
            dst.minimaleUnder21Index = src.minimaleUnder21Index;
            dst.massimaleIndex = src.massimaleIndex;
            dst.massimaleUnder21Index = src.massimaleUnder21Index;
            dst.massimaleConSeniorityIndex = src.massimaleConSeniorityIndex;
            dst.massimaleUnder21ConSeniorityIndex = src.massimaleUnder21ConSeniorityIndex;
            dst.scaglioniIndex = src.scaglioniIndex;
            dst.cassaCustomIndex = src.cassaCustomIndex;
            dst.minimaleContributoIntegrativoIndex = src.minimaleContributoIntegrativoIndex;
            dst.regolaIndex = src.regolaIndex;
        }
    }

    /**
     * Built once when the class is loaded and shared by all callers of
     * getExpectedObjectSchemaInfo, so the schema description does not have to be rebuilt each
     * time.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    private static final List<String> FIELD_NAMES;
    static {
        // Lists the same 13 names, in the same order, as createExpectedObjectSchemaInfo and the
        // column-info constructor; keep all three in step when a property changes. Wrapping the
        // list with unmodifiableList means callers of getFieldNames cannot alter it.
        List<String> fieldNames = new ArrayList<String>(13);
        fieldNames.add("anno");
        fieldNames.add("nome");
        fieldNames.add("minimaleAnnuale");
        fieldNames.add("minimale");
        fieldNames.add("minimaleUnder21");
        fieldNames.add("massimale");
        fieldNames.add("massimaleUnder21");
        fieldNames.add("massimaleConSeniority");
        fieldNames.add("massimaleUnder21ConSeniority");
        fieldNames.add("scaglioni");
        fieldNames.add("cassaCustom");
        fieldNames.add("minimaleContributoIntegrativo");
        fieldNames.add("regola");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Per-instance copy of the column indices, set by realm$injectObjectContext from the context's
     * column info; every accessor depends on it being non-null.
     */
    private CassaPrevidenzialeColumnInfo columnInfo;
    /**
     * Stays null until realm$injectObjectContext runs. It then holds the Realm, the row, the
     * default-value flag and the excluded field names that all the accessors consult.
     */
    private ProxyState<com.mineto.taxbuddy.CassaPrevidenziale> proxyState;
    /**
     * Lazily filled wrapper around the row's scaglioni list. Once built, it is returned on every
     * later read, so callers of realmGet$scaglioni share one RealmList object per proxy.
     */
    private RealmList<com.mineto.taxbuddy.Scaglione> scaglioniRealmList;

    /**
     * The body calls setConstructionFinished on proxyState, so proxyState must already be set when
     * this line runs; that means realm$injectObjectContext has to have been called earlier during
     * construction, or this throws NullPointerException. Because the field has no initializer, a
     * value assigned before this body runs is not reset to null. From here on, the setters take
     * their normal path instead of the construction-time branch.
     */
    CassaPrevidenzialeRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Makes the call idempotent: once proxyState exists, a second call leaves the original
        // Realm and row in place instead of swapping in whatever context is current.
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (CassaPrevidenzialeColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.mineto.taxbuddy.CassaPrevidenziale>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public int realmGet$anno() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.annoIndex);
    }

    /**
     * While the object is under construction, writes go through the table with a true trailing
     * flag, and only if the context accepts default values; otherwise the call is dropped. After
     * construction, the write goes to the row after the validity check. anno has no null path
     * because its parameter is a primitive int.
     */
    public void realmSet$anno(int value) {
        if (proxyState.isUnderConstruction()) {
            // With default values turned off, a value assigned during construction is ignored and
            // the column keeps whatever the row already holds.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // During construction the row object may not allow direct writes yet, so the value
            // goes through its table using the row's index.
            row.getTable().setLong(columnInfo.annoIndex, row.getIndex(), value, true);
            return;
        }

        // Normal path after construction: validity check first, so a write on a closed or invalid
        // Realm is stopped before touching the row.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.annoIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$nome() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nomeIndex);
    }

    /**
     * Follows the same two-phase rule as realmSet$anno. A null value is stored with setNull rather
     * than passed to setString, in both the construction and the normal branch.
     */
    public void realmSet$nome(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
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

    @SuppressWarnings("cast")
    public Boolean realmGet$minimaleAnnuale() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.minimaleAnnualeIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.minimaleAnnualeIndex);
    }

    /**
     * Same construction and normal branches as the other setters. Null maps to setNull, and a
     * non-null Boolean is unboxed for setBoolean.
     */
    public void realmSet$minimaleAnnuale(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.minimaleAnnualeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setBoolean(columnInfo.minimaleAnnualeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.minimaleAnnualeIndex);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.minimaleAnnualeIndex, value);
    }

    @SuppressWarnings("cast")
    public Double realmGet$minimale() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.minimaleIndex)) {
            return null;
        }
        return (double) proxyState.getRow$realm().getDouble(columnInfo.minimaleIndex);
    }

    /**
     * Stores a Double or a null for minimale. As with the other setters, construction-time writes
     * are skipped unless default values are accepted.
     */
    public void realmSet$minimale(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.minimaleIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDouble(columnInfo.minimaleIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.minimaleIndex);
            return;
        }
        proxyState.getRow$realm().setDouble(columnInfo.minimaleIndex, value);
    }

    @SuppressWarnings("cast")
    public Double realmGet$minimaleUnder21() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.minimaleUnder21Index)) {
            return null;
        }
        return (double) proxyState.getRow$realm().getDouble(columnInfo.minimaleUnder21Index);
    }

    /**
     * Writes minimaleUnder21 under the shared setter rules: dropped during construction when
     * defaults are refused, and validity-checked afterwards.
     */
    public void realmSet$minimaleUnder21(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.minimaleUnder21Index, row.getIndex(), true);
                return;
            }
            row.getTable().setDouble(columnInfo.minimaleUnder21Index, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.minimaleUnder21Index);
            return;
        }
        proxyState.getRow$realm().setDouble(columnInfo.minimaleUnder21Index, value);
    }

    @SuppressWarnings("cast")
    public Double realmGet$massimale() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.massimaleIndex)) {
            return null;
        }
        return (double) proxyState.getRow$realm().getDouble(columnInfo.massimaleIndex);
    }

    /**
     * Writes massimale; a null argument clears the cell with setNull in both branches.
     */
    public void realmSet$massimale(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.massimaleIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDouble(columnInfo.massimaleIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.massimaleIndex);
            return;
        }
        proxyState.getRow$realm().setDouble(columnInfo.massimaleIndex, value);
    }

    @SuppressWarnings("cast")
    public Double realmGet$massimaleUnder21() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.massimaleUnder21Index)) {
            return null;
        }
        return (double) proxyState.getRow$realm().getDouble(columnInfo.massimaleUnder21Index);
    }

    /**
     * Writes massimaleUnder21 following the two-phase setter rules described for realmSet$anno.
     */
    public void realmSet$massimaleUnder21(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.massimaleUnder21Index, row.getIndex(), true);
                return;
            }
            row.getTable().setDouble(columnInfo.massimaleUnder21Index, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.massimaleUnder21Index);
            return;
        }
        proxyState.getRow$realm().setDouble(columnInfo.massimaleUnder21Index, value);
    }

    @SuppressWarnings("cast")
    public Double realmGet$massimaleConSeniority() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.massimaleConSeniorityIndex)) {
            return null;
        }
        return (double) proxyState.getRow$realm().getDouble(columnInfo.massimaleConSeniorityIndex);
    }

    /**
     * Writes massimaleConSeniority; a null argument stores a null cell rather than zero.
     */
    public void realmSet$massimaleConSeniority(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.massimaleConSeniorityIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDouble(columnInfo.massimaleConSeniorityIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.massimaleConSeniorityIndex);
            return;
        }
        proxyState.getRow$realm().setDouble(columnInfo.massimaleConSeniorityIndex, value);
    }

    @SuppressWarnings("cast")
    public Double realmGet$massimaleUnder21ConSeniority() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.massimaleUnder21ConSeniorityIndex)) {
            return null;
        }
        return (double) proxyState.getRow$realm().getDouble(columnInfo.massimaleUnder21ConSeniorityIndex);
    }

    /**
     * Writes massimaleUnder21ConSeniority under the shared setter rules.
     */
    public void realmSet$massimaleUnder21ConSeniority(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.massimaleUnder21ConSeniorityIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDouble(columnInfo.massimaleUnder21ConSeniorityIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.massimaleUnder21ConSeniorityIndex);
            return;
        }
        proxyState.getRow$realm().setDouble(columnInfo.massimaleUnder21ConSeniorityIndex, value);
    }

    @SuppressWarnings("cast")
    public RealmList<com.mineto.taxbuddy.Scaglione> realmGet$scaglioni() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (scaglioniRealmList != null) {
            return scaglioniRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.scaglioniIndex);
            scaglioniRealmList = new RealmList<com.mineto.taxbuddy.Scaglione>(com.mineto.taxbuddy.Scaglione.class, osList, proxyState.getRealm$realm());
            return scaglioniRealmList;
        }
    }

    /**
     * Replaces the row's scaglioni links with the items of value. During construction, the call is
     * dropped when default values are refused or when "scaglioni" is among the excluded fields,
     * and an unmanaged list is first turned into one whose items are managed. The links are then
     * written through the row's OsList.
     */
    public void realmSet$scaglioni(RealmList<com.mineto.taxbuddy.Scaglione> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject puts "scaglioni" in the exclusion list when the JSON
            // has that key, so a list assigned during construction is not written and the JSON
            // contents are applied afterwards.
            if (proxyState.getExcludeFields$realm().contains("scaglioni")) {
                return;
            }
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.mineto.taxbuddy.Scaglione> original = value;
                value = new RealmList<com.mineto.taxbuddy.Scaglione>();
                for (com.mineto.taxbuddy.Scaglione item : original) {
                    // Null items and items that are already managed are kept as they are; every
                    // other item is copied in with copyToRealm and the managed copy is linked
                    // instead. For example, a list holding one managed and one unmanaged Scaglione
                    // ends up with the managed one as it was and a new copy of the other.
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList modelList = proxyState.getRow$realm().getModelList(columnInfo.scaglioniIndex);
        // Equal sizes let each slot be overwritten in place. For example, with 3 current links and
        // a new list of 3, slot i is pointed at the row of value.get(i) and nothing is removed or
        // appended.
        if (value != null && value.size() == modelList.size()) {
            // For lists of equal lengths we only need to update the properties that really changed.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.mineto.taxbuddy.Scaglione linkedObject = value.get(i);
                // Checks that the item is a valid object this proxy can link to before its row
                // index is read through the RealmObjectProxy cast.
                proxyState.checkValidObject(linkedObject);
                modelList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Otherwise, just remove everything and rebuild the list.
            modelList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.mineto.taxbuddy.Scaglione linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                modelList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @SuppressWarnings("cast")
    public Boolean realmGet$cassaCustom() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.cassaCustomIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.cassaCustomIndex);
    }

    /**
     * Writes cassaCustom under the same construction and null rules as realmSet$minimaleAnnuale.
     */
    public void realmSet$cassaCustom(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.cassaCustomIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setBoolean(columnInfo.cassaCustomIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cassaCustomIndex);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.cassaCustomIndex, value);
    }

    @SuppressWarnings("cast")
    public Double realmGet$minimaleContributoIntegrativo() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.minimaleContributoIntegrativoIndex)) {
            return null;
        }
        return (double) proxyState.getRow$realm().getDouble(columnInfo.minimaleContributoIntegrativoIndex);
    }

    /**
     * Writes minimaleContributoIntegrativo; null becomes a null cell and a value becomes a double
     * cell.
     */
    public void realmSet$minimaleContributoIntegrativo(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.minimaleContributoIntegrativoIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDouble(columnInfo.minimaleContributoIntegrativoIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.minimaleContributoIntegrativoIndex);
            return;
        }
        proxyState.getRow$realm().setDouble(columnInfo.minimaleContributoIntegrativoIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$regola() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.regolaIndex);
    }

    /**
     * Writes regola; a null argument goes to setNull and never to setString.
     */
    public void realmSet$regola(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.regolaIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.regolaIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.regolaIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.regolaIndex, value);
    }

    /**
     * Describes the table the code expects: 13 persisted properties and 0 computed ones. For
     * addPersistedProperty, the trailing flags are primary key, indexed and required. anno is the
     * only required column, which matches it being the one that the JSON paths refuse to set to
     * null; every other plain column accepts null.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("CassaPrevidenziale", 13, 0);
        builder.addPersistedProperty("anno", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("nome", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("minimaleAnnuale", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("minimale", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("minimaleUnder21", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("massimale", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("massimaleUnder21", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("massimaleConSeniority", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("massimaleUnder21ConSeniority", RealmFieldType.DOUBLE, false, false, false);
        // scaglioni is the one link property: a LIST column whose targets live in the "Scaglione"
        // table.
        builder.addPersistedLinkProperty("scaglioni", RealmFieldType.LIST, "Scaglione");
        builder.addPersistedProperty("cassaCustom", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("minimaleContributoIntegrativo", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("regola", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the schema built once at class load; every call hands back the same instance.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves the column indices against the given live schema. The result's fields are what the
     * accessors and insert paths use for column positions.
     */
    public static CassaPrevidenzialeColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CassaPrevidenzialeColumnInfo(schemaInfo);
    }

    /**
     * Internal table name used by this proxy; it matches the name looked up in the column-info
     * constructor and passed to the schema builder.
     */
    public static String getSimpleClassName() {
        return "CassaPrevidenziale";
    }

    /**
     * Returns the shared unmodifiable list of the 13 property names, in schema order.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    @SuppressWarnings("cast")
    public static com.mineto.taxbuddy.CassaPrevidenziale createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Marks scaglioni as excluded when the JSON will supply it, so realmSet$scaglioni ignores
        // any list assigned while the object is being created.
        final List<String> excludeFields = new ArrayList<String>(1);
        if (json.has("scaglioni")) {
            excludeFields.add("scaglioni");
        }
        com.mineto.taxbuddy.CassaPrevidenziale obj = realm.createObjectInternal(com.mineto.taxbuddy.CassaPrevidenziale.class, true, excludeFields);

        final CassaPrevidenzialeRealmProxyInterface objProxy = (CassaPrevidenzialeRealmProxyInterface) obj;
        if (json.has("anno")) {
            if (json.isNull("anno")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'anno' to null.");
            } else {
                objProxy.realmSet$anno((int) json.getInt("anno"));
            }
        }
        if (json.has("nome")) {
            if (json.isNull("nome")) {
                objProxy.realmSet$nome(null);
            } else {
                objProxy.realmSet$nome((String) json.getString("nome"));
            }
        }
        if (json.has("minimaleAnnuale")) {
            if (json.isNull("minimaleAnnuale")) {
                objProxy.realmSet$minimaleAnnuale(null);
            } else {
                objProxy.realmSet$minimaleAnnuale((boolean) json.getBoolean("minimaleAnnuale"));
            }
        }
        if (json.has("minimale")) {
            if (json.isNull("minimale")) {
                objProxy.realmSet$minimale(null);
            } else {
                objProxy.realmSet$minimale((double) json.getDouble("minimale"));
            }
        }
        if (json.has("minimaleUnder21")) {
            if (json.isNull("minimaleUnder21")) {
                objProxy.realmSet$minimaleUnder21(null);
            } else {
                objProxy.realmSet$minimaleUnder21((double) json.getDouble("minimaleUnder21"));
            }
        }
        if (json.has("massimale")) {
            if (json.isNull("massimale")) {
                objProxy.realmSet$massimale(null);
            } else {
                objProxy.realmSet$massimale((double) json.getDouble("massimale"));
            }
        }
        if (json.has("massimaleUnder21")) {
            if (json.isNull("massimaleUnder21")) {
                objProxy.realmSet$massimaleUnder21(null);
            } else {
                objProxy.realmSet$massimaleUnder21((double) json.getDouble("massimaleUnder21"));
            }
        }
        if (json.has("massimaleConSeniority")) {
            if (json.isNull("massimaleConSeniority")) {
                objProxy.realmSet$massimaleConSeniority(null);
            } else {
                objProxy.realmSet$massimaleConSeniority((double) json.getDouble("massimaleConSeniority"));
            }
        }
        if (json.has("massimaleUnder21ConSeniority")) {
            if (json.isNull("massimaleUnder21ConSeniority")) {
                objProxy.realmSet$massimaleUnder21ConSeniority(null);
            } else {
                objProxy.realmSet$massimaleUnder21ConSeniority((double) json.getDouble("massimaleUnder21ConSeniority"));
            }
        }
        // An explicit null empties the link list through realmSet$scaglioni. An array replaces the
        // list instead: the list is cleared, and each element is built by
        // ScaglioneRealmProxy.createOrUpdateUsingJsonObject and appended in array order, so an
        // array of 2 objects leaves exactly 2 links.
        if (json.has("scaglioni")) {
            if (json.isNull("scaglioni")) {
                objProxy.realmSet$scaglioni(null);
            } else {
                // Clearing first means the JSON array fully replaces the links instead of adding
                // to them.
                objProxy.realmGet$scaglioni().clear();
                JSONArray array = json.getJSONArray("scaglioni");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    com.mineto.taxbuddy.Scaglione scaglione = ScaglioneRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    objProxy.realmGet$scaglioni().add(scaglione);
                }
            }
        }
        if (json.has("cassaCustom")) {
            if (json.isNull("cassaCustom")) {
                objProxy.realmSet$cassaCustom(null);
            } else {
                objProxy.realmSet$cassaCustom((boolean) json.getBoolean("cassaCustom"));
            }
        }
        if (json.has("minimaleContributoIntegrativo")) {
            if (json.isNull("minimaleContributoIntegrativo")) {
                objProxy.realmSet$minimaleContributoIntegrativo(null);
            } else {
                objProxy.realmSet$minimaleContributoIntegrativo((double) json.getDouble("minimaleContributoIntegrativo"));
            }
        }
        if (json.has("regola")) {
            if (json.isNull("regola")) {
                objProxy.realmSet$regola(null);
            } else {
                objProxy.realmSet$regola((String) json.getString("regola"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    @TargetApi(11)
    public static com.mineto.taxbuddy.CassaPrevidenziale createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        final com.mineto.taxbuddy.CassaPrevidenziale obj = new com.mineto.taxbuddy.CassaPrevidenziale();
        final CassaPrevidenzialeRealmProxyInterface objProxy = (CassaPrevidenzialeRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("anno")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before the exception is thrown, so the reader's
                    // position moves past the value.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'anno' to null.");
                } else {
                    objProxy.realmSet$anno((int) reader.nextInt());
                }
            } else if (name.equals("nome")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$nome(null);
                } else {
                    objProxy.realmSet$nome((String) reader.nextString());
                }
            } else if (name.equals("minimaleAnnuale")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$minimaleAnnuale(null);
                } else {
                    objProxy.realmSet$minimaleAnnuale((boolean) reader.nextBoolean());
                }
            } else if (name.equals("minimale")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$minimale(null);
                } else {
                    objProxy.realmSet$minimale((double) reader.nextDouble());
                }
            } else if (name.equals("minimaleUnder21")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$minimaleUnder21(null);
                } else {
                    objProxy.realmSet$minimaleUnder21((double) reader.nextDouble());
                }
            } else if (name.equals("massimale")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$massimale(null);
                } else {
                    objProxy.realmSet$massimale((double) reader.nextDouble());
                }
            } else if (name.equals("massimaleUnder21")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$massimaleUnder21(null);
                } else {
                    objProxy.realmSet$massimaleUnder21((double) reader.nextDouble());
                }
            } else if (name.equals("massimaleConSeniority")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$massimaleConSeniority(null);
                } else {
                    objProxy.realmSet$massimaleConSeniority((double) reader.nextDouble());
                }
            } else if (name.equals("massimaleUnder21ConSeniority")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$massimaleUnder21ConSeniority(null);
                } else {
                    objProxy.realmSet$massimaleUnder21ConSeniority((double) reader.nextDouble());
                }
            } else if (name.equals("scaglioni")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$scaglioni(null);
                } else {
                    // Starts from a fresh empty RealmList, then reads the JSON array element by
                    // element, letting ScaglioneRealmProxy.createUsingJsonStream parse each nested
                    // object; the resulting items are appended in array order.
                    objProxy.realmSet$scaglioni(new RealmList<com.mineto.taxbuddy.Scaglione>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.mineto.taxbuddy.Scaglione item = ScaglioneRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$scaglioni().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("cassaCustom")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$cassaCustom(null);
                } else {
                    objProxy.realmSet$cassaCustom((boolean) reader.nextBoolean());
                }
            } else if (name.equals("minimaleContributoIntegrativo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$minimaleContributoIntegrativo(null);
                } else {
                    objProxy.realmSet$minimaleContributoIntegrativo((double) reader.nextDouble());
                }
            } else if (name.equals("regola")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$regola(null);
                } else {
                    objProxy.realmSet$regola((String) reader.nextString());
                }
            } else {
                // Any key other than the 13 properties is skipped with its value, so extra JSON
                // fields cause no error.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Persists the object built so far and returns the managed copy, not the unmanaged obj
        // that was filled above.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed CassaPrevidenziale for object. An object managed by a Realm on another
     * thread is refused; an object that already belongs to a Realm with this path is returned
     * unchanged. Otherwise, the cache is checked before a new copy is made.
     */
    public static com.mineto.taxbuddy.CassaPrevidenziale copyOrUpdate(Realm realm, com.mineto.taxbuddy.CassaPrevidenziale object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // Comparing threadId stops an object from another thread's Realm from being read while it
        // is copied here; the check only applies to proxies that have a Realm.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Same path means the object already lives in this Realm, so no copy is made and the
        // caller gets back the very same instance.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to the managed copies already made in this operation, so
        // an object reached twice, for example through two links, yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.mineto.taxbuddy.CassaPrevidenziale) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates an empty row, records it in the cache, and then copies every field from the source
     * through its getters. Because the cache entry is written before the scaglioni items are
     * copied, a nested path that leads back to newObject finds this row instead of starting
     * another copy.
     */
    public static com.mineto.taxbuddy.CassaPrevidenziale copy(Realm realm, com.mineto.taxbuddy.CassaPrevidenziale newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.mineto.taxbuddy.CassaPrevidenziale) cachedRealmObject;
        } else {
            // The false argument and the empty exclusion list mean that construction-time writes
            // are refused, so the values come only from the setter calls that follow.
            com.mineto.taxbuddy.CassaPrevidenziale realmObject = realm.createObjectInternal(com.mineto.taxbuddy.CassaPrevidenziale.class, false, Collections.<String>emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject);
            CassaPrevidenzialeRealmProxyInterface realmObjectSource = (CassaPrevidenzialeRealmProxyInterface) newObject;
            CassaPrevidenzialeRealmProxyInterface realmObjectCopy = (CassaPrevidenzialeRealmProxyInterface) realmObject;

            realmObjectCopy.realmSet$anno(realmObjectSource.realmGet$anno());
            realmObjectCopy.realmSet$nome(realmObjectSource.realmGet$nome());
            realmObjectCopy.realmSet$minimaleAnnuale(realmObjectSource.realmGet$minimaleAnnuale());
            realmObjectCopy.realmSet$minimale(realmObjectSource.realmGet$minimale());
            realmObjectCopy.realmSet$minimaleUnder21(realmObjectSource.realmGet$minimaleUnder21());
            realmObjectCopy.realmSet$massimale(realmObjectSource.realmGet$massimale());
            realmObjectCopy.realmSet$massimaleUnder21(realmObjectSource.realmGet$massimaleUnder21());
            realmObjectCopy.realmSet$massimaleConSeniority(realmObjectSource.realmGet$massimaleConSeniority());
            realmObjectCopy.realmSet$massimaleUnder21ConSeniority(realmObjectSource.realmGet$massimaleUnder21ConSeniority());

            // The link list is rebuilt from the source: each item is taken from the cache if
            // present, otherwise handed to ScaglioneRealmProxy.copyOrUpdate, and the managed
            // result is appended. A null source list leaves the new row's list as created.
            RealmList<com.mineto.taxbuddy.Scaglione> scaglioniList = realmObjectSource.realmGet$scaglioni();
            if (scaglioniList != null) {
                RealmList<com.mineto.taxbuddy.Scaglione> scaglioniRealmList = realmObjectCopy.realmGet$scaglioni();
                // Clears the new row's list before appending, so the result holds exactly the
                // source items in their order.
                scaglioniRealmList.clear();
                for (int i = 0; i < scaglioniList.size(); i++) {
                    com.mineto.taxbuddy.Scaglione scaglioniItem = scaglioniList.get(i);
                    com.mineto.taxbuddy.Scaglione cacheScaglione = (com.mineto.taxbuddy.Scaglione) cache.get(scaglioniItem);
                    if (cacheScaglione != null) {
                        scaglioniRealmList.add(cacheScaglione);
                    } else {
                        scaglioniRealmList.add(ScaglioneRealmProxy.copyOrUpdate(realm, scaglioniItem, update, cache));
                    }
                }
            }

            realmObjectCopy.realmSet$cassaCustom(realmObjectSource.realmGet$cassaCustom());
            realmObjectCopy.realmSet$minimaleContributoIntegrativo(realmObjectSource.realmGet$minimaleContributoIntegrativo());
            realmObjectCopy.realmSet$regola(realmObjectSource.realmGet$regola());
            return realmObject;
        }
    }

    /**
     * Writes object into a new row directly through native table calls and returns its row index.
     * An object already in this Realm returns its existing index without writing. Null fields are
     * skipped, so those cells stay as the new row created them.
     */
    public static long insert(Realm realm, com.mineto.taxbuddy.CassaPrevidenziale object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.mineto.taxbuddy.CassaPrevidenziale.class);
        long tableNativePtr = table.getNativePtr();
        CassaPrevidenzialeColumnInfo columnInfo = (CassaPrevidenzialeColumnInfo) realm.getSchema().getColumnInfo(com.mineto.taxbuddy.CassaPrevidenziale.class);
        CassaPrevidenzialeRealmProxyInterface objectSource = (CassaPrevidenzialeRealmProxyInterface)object;
        long rowIndex = OsObject.createRow(table);
        // The cache entry is set before the links are written, so a Scaglione path that leads back
        // to this object resolves to rowIndex instead of inserting it again.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.annoIndex, rowIndex, objectSource.realmGet$anno(), false);
        String realmGet$nome = objectSource.realmGet$nome();
        if (realmGet$nome != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nomeIndex, rowIndex, realmGet$nome, false);
        }
        Boolean realmGet$minimaleAnnuale = objectSource.realmGet$minimaleAnnuale();
        if (realmGet$minimaleAnnuale != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.minimaleAnnualeIndex, rowIndex, realmGet$minimaleAnnuale, false);
        }
        Double realmGet$minimale = objectSource.realmGet$minimale();
        if (realmGet$minimale != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.minimaleIndex, rowIndex, realmGet$minimale, false);
        }
        Double realmGet$minimaleUnder21 = objectSource.realmGet$minimaleUnder21();
        if (realmGet$minimaleUnder21 != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.minimaleUnder21Index, rowIndex, realmGet$minimaleUnder21, false);
        }
        Double realmGet$massimale = objectSource.realmGet$massimale();
        if (realmGet$massimale != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.massimaleIndex, rowIndex, realmGet$massimale, false);
        }
        Double realmGet$massimaleUnder21 = objectSource.realmGet$massimaleUnder21();
        if (realmGet$massimaleUnder21 != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.massimaleUnder21Index, rowIndex, realmGet$massimaleUnder21, false);
        }
        Double realmGet$massimaleConSeniority = objectSource.realmGet$massimaleConSeniority();
        if (realmGet$massimaleConSeniority != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.massimaleConSeniorityIndex, rowIndex, realmGet$massimaleConSeniority, false);
        }
        Double realmGet$massimaleUnder21ConSeniority = objectSource.realmGet$massimaleUnder21ConSeniority();
        if (realmGet$massimaleUnder21ConSeniority != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.massimaleUnder21ConSeniorityIndex, rowIndex, realmGet$massimaleUnder21ConSeniority, false);
        }

        // Links are appended to an OsList bound to the new row. Each Scaglione row index comes
        // from the cache if present, otherwise from ScaglioneRealmProxy.insert, which adds it to
        // the shared cache.
        RealmList<com.mineto.taxbuddy.Scaglione> scaglioniList = objectSource.realmGet$scaglioni();
        if (scaglioniList != null) {
            OsList scaglioniOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.scaglioniIndex);
            for (com.mineto.taxbuddy.Scaglione scaglioniItem : scaglioniList) {
                Long cacheItemIndexScaglioni = cache.get(scaglioniItem);
                if (cacheItemIndexScaglioni == null) {
                    cacheItemIndexScaglioni = ScaglioneRealmProxy.insert(realm, scaglioniItem, cache);
                }
                scaglioniOsList.addRow(cacheItemIndexScaglioni);
            }
        }

        Boolean realmGet$cassaCustom = objectSource.realmGet$cassaCustom();
        if (realmGet$cassaCustom != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.cassaCustomIndex, rowIndex, realmGet$cassaCustom, false);
        }
        Double realmGet$minimaleContributoIntegrativo = objectSource.realmGet$minimaleContributoIntegrativo();
        if (realmGet$minimaleContributoIntegrativo != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.minimaleContributoIntegrativoIndex, rowIndex, realmGet$minimaleContributoIntegrativo, false);
        }
        String realmGet$regola = objectSource.realmGet$regola();
        if (realmGet$regola != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.regolaIndex, rowIndex, realmGet$regola, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert: the table, its native pointer and the column info are fetched once for
     * all objects. Objects already in the cache are skipped, so an iterator that yields the same
     * instance twice produces one row. Apart from that, each object is written the same way as in
     * the single-object insert.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.mineto.taxbuddy.CassaPrevidenziale.class);
        long tableNativePtr = table.getNativePtr();
        CassaPrevidenzialeColumnInfo columnInfo = (CassaPrevidenzialeColumnInfo) realm.getSchema().getColumnInfo(com.mineto.taxbuddy.CassaPrevidenziale.class);
        com.mineto.taxbuddy.CassaPrevidenziale object = null;
        while (objects.hasNext()) {
            object = (com.mineto.taxbuddy.CassaPrevidenziale) objects.next();
            if(!cache.containsKey(object)) {
                // An object already managed by this Realm is only recorded with its existing row
                // index; no new row is created and no column is written.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                } else {
                    CassaPrevidenzialeRealmProxyInterface objectSource = (CassaPrevidenzialeRealmProxyInterface)object;
                    long rowIndex = OsObject.createRow(table);
                    cache.put(object, rowIndex);
                    Table.nativeSetLong(tableNativePtr, columnInfo.annoIndex, rowIndex, objectSource.realmGet$anno(), false);
                    String realmGet$nome = objectSource.realmGet$nome();
                    if (realmGet$nome != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.nomeIndex, rowIndex, realmGet$nome, false);
                    }
                    Boolean realmGet$minimaleAnnuale = objectSource.realmGet$minimaleAnnuale();
                    if (realmGet$minimaleAnnuale != null) {
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.minimaleAnnualeIndex, rowIndex, realmGet$minimaleAnnuale, false);
                    }
                    Double realmGet$minimale = objectSource.realmGet$minimale();
                    if (realmGet$minimale != null) {
                        Table.nativeSetDouble(tableNativePtr, columnInfo.minimaleIndex, rowIndex, realmGet$minimale, false);
                    }
                    Double realmGet$minimaleUnder21 = objectSource.realmGet$minimaleUnder21();
                    if (realmGet$minimaleUnder21 != null) {
                        Table.nativeSetDouble(tableNativePtr, columnInfo.minimaleUnder21Index, rowIndex, realmGet$minimaleUnder21, false);
                    }
                    Double realmGet$massimale = objectSource.realmGet$massimale();
                    if (realmGet$massimale != null) {
                        Table.nativeSetDouble(tableNativePtr, columnInfo.massimaleIndex, rowIndex, realmGet$massimale, false);
                    }
                    Double realmGet$massimaleUnder21 = objectSource.realmGet$massimaleUnder21();
                    if (realmGet$massimaleUnder21 != null) {
                        Table.nativeSetDouble(tableNativePtr, columnInfo.massimaleUnder21Index, rowIndex, realmGet$massimaleUnder21, false);
                    }
                    Double realmGet$massimaleConSeniority = objectSource.realmGet$massimaleConSeniority();
                    if (realmGet$massimaleConSeniority != null) {
                        Table.nativeSetDouble(tableNativePtr, columnInfo.massimaleConSeniorityIndex, rowIndex, realmGet$massimaleConSeniority, false);
                    }
                    Double realmGet$massimaleUnder21ConSeniority = objectSource.realmGet$massimaleUnder21ConSeniority();
                    if (realmGet$massimaleUnder21ConSeniority != null) {
                        Table.nativeSetDouble(tableNativePtr, columnInfo.massimaleUnder21ConSeniorityIndex, rowIndex, realmGet$massimaleUnder21ConSeniority, false);
                    }

                    RealmList<com.mineto.taxbuddy.Scaglione> scaglioniList = objectSource.realmGet$scaglioni();
                    if (scaglioniList != null) {
                        OsList scaglioniOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.scaglioniIndex);
                        for (com.mineto.taxbuddy.Scaglione scaglioniItem : scaglioniList) {
                            Long cacheItemIndexScaglioni = cache.get(scaglioniItem);
                            if (cacheItemIndexScaglioni == null) {
                                cacheItemIndexScaglioni = ScaglioneRealmProxy.insert(realm, scaglioniItem, cache);
                            }
                            scaglioniOsList.addRow(cacheItemIndexScaglioni);
                        }
                    }

                    Boolean realmGet$cassaCustom = objectSource.realmGet$cassaCustom();
                    if (realmGet$cassaCustom != null) {
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.cassaCustomIndex, rowIndex, realmGet$cassaCustom, false);
                    }
                    Double realmGet$minimaleContributoIntegrativo = objectSource.realmGet$minimaleContributoIntegrativo();
                    if (realmGet$minimaleContributoIntegrativo != null) {
                        Table.nativeSetDouble(tableNativePtr, columnInfo.minimaleContributoIntegrativoIndex, rowIndex, realmGet$minimaleContributoIntegrativo, false);
                    }
                    String realmGet$regola = objectSource.realmGet$regola();
                    if (realmGet$regola != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.regolaIndex, rowIndex, realmGet$regola, false);
                    }
                }
            }
        }
    }

    /**
     * Like insert, but a null field is written as an explicit null instead of being skipped, and
     * the link list is reconciled rather than only appended to. No lookup of an existing row is
     * made here: each object not already in this Realm still gets a fresh row from
     * OsObject.createRow.
     */
    public static long insertOrUpdate(Realm realm, com.mineto.taxbuddy.CassaPrevidenziale object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.mineto.taxbuddy.CassaPrevidenziale.class);
        long tableNativePtr = table.getNativePtr();
        CassaPrevidenzialeColumnInfo columnInfo = (CassaPrevidenzialeColumnInfo) realm.getSchema().getColumnInfo(com.mineto.taxbuddy.CassaPrevidenziale.class);
        CassaPrevidenzialeRealmProxyInterface objectSource = (CassaPrevidenzialeRealmProxyInterface)object;
        long rowIndex = OsObject.createRow(table);
        // Registering the row before the list is written lets nested insertOrUpdate calls that
        // come back to this object reuse rowIndex.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.annoIndex, rowIndex, objectSource.realmGet$anno(), false);
        String realmGet$nome = objectSource.realmGet$nome();
        if (realmGet$nome != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nomeIndex, rowIndex, realmGet$nome, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nomeIndex, rowIndex, false);
        }
        Boolean realmGet$minimaleAnnuale = objectSource.realmGet$minimaleAnnuale();
        if (realmGet$minimaleAnnuale != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.minimaleAnnualeIndex, rowIndex, realmGet$minimaleAnnuale, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.minimaleAnnualeIndex, rowIndex, false);
        }
        Double realmGet$minimale = objectSource.realmGet$minimale();
        if (realmGet$minimale != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.minimaleIndex, rowIndex, realmGet$minimale, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.minimaleIndex, rowIndex, false);
        }
        Double realmGet$minimaleUnder21 = objectSource.realmGet$minimaleUnder21();
        if (realmGet$minimaleUnder21 != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.minimaleUnder21Index, rowIndex, realmGet$minimaleUnder21, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.minimaleUnder21Index, rowIndex, false);
        }
        Double realmGet$massimale = objectSource.realmGet$massimale();
        if (realmGet$massimale != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.massimaleIndex, rowIndex, realmGet$massimale, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.massimaleIndex, rowIndex, false);
        }
        Double realmGet$massimaleUnder21 = objectSource.realmGet$massimaleUnder21();
        if (realmGet$massimaleUnder21 != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.massimaleUnder21Index, rowIndex, realmGet$massimaleUnder21, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.massimaleUnder21Index, rowIndex, false);
        }
        Double realmGet$massimaleConSeniority = objectSource.realmGet$massimaleConSeniority();
        if (realmGet$massimaleConSeniority != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.massimaleConSeniorityIndex, rowIndex, realmGet$massimaleConSeniority, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.massimaleConSeniorityIndex, rowIndex, false);
        }
        Double realmGet$massimaleUnder21ConSeniority = objectSource.realmGet$massimaleUnder21ConSeniority();
        if (realmGet$massimaleUnder21ConSeniority != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.massimaleUnder21ConSeniorityIndex, rowIndex, realmGet$massimaleUnder21ConSeniority, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.massimaleUnder21ConSeniorityIndex, rowIndex, false);
        }

        // The OsList belongs to the row created a few lines above. For a non-empty source list,
        // the sizes differ and the else branch runs; the equal-size branch is only taken when the
        // source list is empty too, which leaves zero slots to set.
        OsList scaglioniOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.scaglioniIndex);
        RealmList<com.mineto.taxbuddy.Scaglione> scaglioniList = objectSource.realmGet$scaglioni();
        if (scaglioniList != null && scaglioniList.size() == scaglioniOsList.size()) {
            // For lists of equal lengths we only need to update the properties that are changed.
            int objects = scaglioniList.size();
            for (int i = 0; i < objects; i++) {
                com.mineto.taxbuddy.Scaglione scaglioniItem = scaglioniList.get(i);
                // Items are looked up in the cache first, so a Scaglione already written in this
                // operation is linked by its row index and not written again.
                Long cacheItemIndexScaglioni = cache.get(scaglioniItem);
                if (cacheItemIndexScaglioni == null) {
                    cacheItemIndexScaglioni = ScaglioneRealmProxy.insertOrUpdate(realm, scaglioniItem, cache);
                }
                scaglioniOsList.setRow(i, cacheItemIndexScaglioni);
            }
        } else {
            // Otherwise, remove the current objects and insert/update all again.
            scaglioniOsList.removeAll();
            if (scaglioniList != null) {
                for (com.mineto.taxbuddy.Scaglione scaglioniItem : scaglioniList) {
                    Long cacheItemIndexScaglioni = cache.get(scaglioniItem);
                    if (cacheItemIndexScaglioni == null) {
                        cacheItemIndexScaglioni = ScaglioneRealmProxy.insertOrUpdate(realm, scaglioniItem, cache);
                    }
                    scaglioniOsList.addRow(cacheItemIndexScaglioni);
                }
            }
        }

        Boolean realmGet$cassaCustom = objectSource.realmGet$cassaCustom();
        if (realmGet$cassaCustom != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.cassaCustomIndex, rowIndex, realmGet$cassaCustom, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cassaCustomIndex, rowIndex, false);
        }
        Double realmGet$minimaleContributoIntegrativo = objectSource.realmGet$minimaleContributoIntegrativo();
        if (realmGet$minimaleContributoIntegrativo != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.minimaleContributoIntegrativoIndex, rowIndex, realmGet$minimaleContributoIntegrativo, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.minimaleContributoIntegrativoIndex, rowIndex, false);
        }
        String realmGet$regola = objectSource.realmGet$regola();
        if (realmGet$regola != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.regolaIndex, rowIndex, realmGet$regola, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.regolaIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: the table and column info are fetched once, duplicates are
     * skipped through cache.containsKey, objects already in this Realm only get their index
     * recorded, and each remaining object gets a new row with nulls written explicitly.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.mineto.taxbuddy.CassaPrevidenziale.class);
        long tableNativePtr = table.getNativePtr();
        CassaPrevidenzialeColumnInfo columnInfo = (CassaPrevidenzialeColumnInfo) realm.getSchema().getColumnInfo(com.mineto.taxbuddy.CassaPrevidenziale.class);
        com.mineto.taxbuddy.CassaPrevidenziale object = null;
        while (objects.hasNext()) {
            object = (com.mineto.taxbuddy.CassaPrevidenziale) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                } else {
                    CassaPrevidenzialeRealmProxyInterface objectSource = (CassaPrevidenzialeRealmProxyInterface)object;
                    long rowIndex = OsObject.createRow(table);
                    cache.put(object, rowIndex);
                    Table.nativeSetLong(tableNativePtr, columnInfo.annoIndex, rowIndex, objectSource.realmGet$anno(), false);
                    String realmGet$nome = objectSource.realmGet$nome();
                    if (realmGet$nome != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.nomeIndex, rowIndex, realmGet$nome, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.nomeIndex, rowIndex, false);
                    }
                    Boolean realmGet$minimaleAnnuale = objectSource.realmGet$minimaleAnnuale();
                    if (realmGet$minimaleAnnuale != null) {
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.minimaleAnnualeIndex, rowIndex, realmGet$minimaleAnnuale, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.minimaleAnnualeIndex, rowIndex, false);
                    }
                    Double realmGet$minimale = objectSource.realmGet$minimale();
                    if (realmGet$minimale != null) {
                        Table.nativeSetDouble(tableNativePtr, columnInfo.minimaleIndex, rowIndex, realmGet$minimale, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.minimaleIndex, rowIndex, false);
                    }
                    Double realmGet$minimaleUnder21 = objectSource.realmGet$minimaleUnder21();
                    if (realmGet$minimaleUnder21 != null) {
                        Table.nativeSetDouble(tableNativePtr, columnInfo.minimaleUnder21Index, rowIndex, realmGet$minimaleUnder21, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.minimaleUnder21Index, rowIndex, false);
                    }
                    Double realmGet$massimale = objectSource.realmGet$massimale();
                    if (realmGet$massimale != null) {
                        Table.nativeSetDouble(tableNativePtr, columnInfo.massimaleIndex, rowIndex, realmGet$massimale, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.massimaleIndex, rowIndex, false);
                    }
                    Double realmGet$massimaleUnder21 = objectSource.realmGet$massimaleUnder21();
                    if (realmGet$massimaleUnder21 != null) {
                        Table.nativeSetDouble(tableNativePtr, columnInfo.massimaleUnder21Index, rowIndex, realmGet$massimaleUnder21, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.massimaleUnder21Index, rowIndex, false);
                    }
                    Double realmGet$massimaleConSeniority = objectSource.realmGet$massimaleConSeniority();
                    if (realmGet$massimaleConSeniority != null) {
                        Table.nativeSetDouble(tableNativePtr, columnInfo.massimaleConSeniorityIndex, rowIndex, realmGet$massimaleConSeniority, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.massimaleConSeniorityIndex, rowIndex, false);
                    }
                    Double realmGet$massimaleUnder21ConSeniority = objectSource.realmGet$massimaleUnder21ConSeniority();
                    if (realmGet$massimaleUnder21ConSeniority != null) {
                        Table.nativeSetDouble(tableNativePtr, columnInfo.massimaleUnder21ConSeniorityIndex, rowIndex, realmGet$massimaleUnder21ConSeniority, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.massimaleUnder21ConSeniorityIndex, rowIndex, false);
                    }

                    // As in the single-object form, the OsList is bound to a row that was just
                    // created, so the equal-size branch applies only to an empty source list.
                    OsList scaglioniOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.scaglioniIndex);
                    RealmList<com.mineto.taxbuddy.Scaglione> scaglioniList = objectSource.realmGet$scaglioni();
                    if (scaglioniList != null && scaglioniList.size() == scaglioniOsList.size()) {
                        // For lists of equal lengths we only need to update the properties that are changed.
                        int size = scaglioniList.size();
                        for (int i = 0; i < size; i++) {
                            com.mineto.taxbuddy.Scaglione scaglioniItem = scaglioniList.get(i);
                            Long cacheItemIndexScaglioni = cache.get(scaglioniItem);
                            if (cacheItemIndexScaglioni == null) {
                                cacheItemIndexScaglioni = ScaglioneRealmProxy.insertOrUpdate(realm, scaglioniItem, cache);
                            }
                            scaglioniOsList.setRow(i, cacheItemIndexScaglioni);
                        }
                    } else {
                        // Otherwise, remove the current objects and insert/update all again.
                        scaglioniOsList.removeAll();
                        if (scaglioniList != null) {
                            for (com.mineto.taxbuddy.Scaglione scaglioniItem : scaglioniList) {
                                Long cacheItemIndexScaglioni = cache.get(scaglioniItem);
                                if (cacheItemIndexScaglioni == null) {
                                    cacheItemIndexScaglioni = ScaglioneRealmProxy.insertOrUpdate(realm, scaglioniItem, cache);
                                }
                                scaglioniOsList.addRow(cacheItemIndexScaglioni);
                            }
                        }
                    }

                    Boolean realmGet$cassaCustom = objectSource.realmGet$cassaCustom();
                    if (realmGet$cassaCustom != null) {
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.cassaCustomIndex, rowIndex, realmGet$cassaCustom, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.cassaCustomIndex, rowIndex, false);
                    }
                    Double realmGet$minimaleContributoIntegrativo = objectSource.realmGet$minimaleContributoIntegrativo();
                    if (realmGet$minimaleContributoIntegrativo != null) {
                        Table.nativeSetDouble(tableNativePtr, columnInfo.minimaleContributoIntegrativoIndex, rowIndex, realmGet$minimaleContributoIntegrativo, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.minimaleContributoIntegrativoIndex, rowIndex, false);
                    }
                    String realmGet$regola = objectSource.realmGet$regola();
                    if (realmGet$regola != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.regolaIndex, rowIndex, realmGet$regola, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.regolaIndex, rowIndex, false);
                    }
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of realmObject, following scaglioni links until maxDepth. It
     * returns null when the depth is exceeded or the input is null. The cache maps each managed
     * object to its copy and the depth that copy was made at; it lets shared objects come out as
     * one shared copy and lets cycles end. For example, with maxDepth 1, the top object is copied
     * at depth 0 and its Scaglione items at depth 1.
     */
    public static com.mineto.taxbuddy.CassaPrevidenziale createDetachedCopy(com.mineto.taxbuddy.CassaPrevidenziale realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.mineto.taxbuddy.CassaPrevidenziale unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object
            if (currentDepth >= cachedObject.minDepth) {
                return (com.mineto.taxbuddy.CassaPrevidenziale) cachedObject.object;
            }
            unmanagedObject = (com.mineto.taxbuddy.CassaPrevidenziale) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new com.mineto.taxbuddy.CassaPrevidenziale();
            // The cache entry is stored before the fields are read, so a link path that comes back
            // to this object returns the copy under construction instead of recursing without end.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        CassaPrevidenzialeRealmProxyInterface unmanagedCopy = (CassaPrevidenzialeRealmProxyInterface) unmanagedObject;
        CassaPrevidenzialeRealmProxyInterface realmSource = (CassaPrevidenzialeRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$anno(realmSource.realmGet$anno());
        unmanagedCopy.realmSet$nome(realmSource.realmGet$nome());
        unmanagedCopy.realmSet$minimaleAnnuale(realmSource.realmGet$minimaleAnnuale());
        unmanagedCopy.realmSet$minimale(realmSource.realmGet$minimale());
        unmanagedCopy.realmSet$minimaleUnder21(realmSource.realmGet$minimaleUnder21());
        unmanagedCopy.realmSet$massimale(realmSource.realmGet$massimale());
        unmanagedCopy.realmSet$massimaleUnder21(realmSource.realmGet$massimaleUnder21());
        unmanagedCopy.realmSet$massimaleConSeniority(realmSource.realmGet$massimaleConSeniority());
        unmanagedCopy.realmSet$massimaleUnder21ConSeniority(realmSource.realmGet$massimaleUnder21ConSeniority());

        // Deep copy of scaglioni
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$scaglioni(null);
        } else {
            RealmList<com.mineto.taxbuddy.Scaglione> managedlistscaglioni = realmSource.realmGet$scaglioni();
            // The new unmanaged list is attached before it is filled; items are appended in the
            // managed list's order, each copied one level deeper through
            // ScaglioneRealmProxy.createDetachedCopy.
            RealmList<com.mineto.taxbuddy.Scaglione> unmanagedlistscaglioni = new RealmList<com.mineto.taxbuddy.Scaglione>();
            unmanagedCopy.realmSet$scaglioni(unmanagedlistscaglioni);
            int nextDepth = currentDepth + 1;
            int size = managedlistscaglioni.size();
            for (int i = 0; i < size; i++) {
                com.mineto.taxbuddy.Scaglione item = ScaglioneRealmProxy.createDetachedCopy(managedlistscaglioni.get(i), nextDepth, maxDepth, cache);
                unmanagedlistscaglioni.add(item);
            }
        }

        unmanagedCopy.realmSet$cassaCustom(realmSource.realmGet$cassaCustom());
        unmanagedCopy.realmSet$minimaleContributoIntegrativo(realmSource.realmGet$minimaleContributoIntegrativo());
        unmanagedCopy.realmSet$regola(realmSource.realmGet$regola());

        return unmanagedObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CassaPrevidenziale = proxy[");
        stringBuilder.append("{anno:");
        stringBuilder.append(realmGet$anno());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nome:");
        stringBuilder.append(realmGet$nome() != null ? realmGet$nome() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{minimaleAnnuale:");
        stringBuilder.append(realmGet$minimaleAnnuale() != null ? realmGet$minimaleAnnuale() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{minimale:");
        stringBuilder.append(realmGet$minimale() != null ? realmGet$minimale() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{minimaleUnder21:");
        stringBuilder.append(realmGet$minimaleUnder21() != null ? realmGet$minimaleUnder21() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{massimale:");
        stringBuilder.append(realmGet$massimale() != null ? realmGet$massimale() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{massimaleUnder21:");
        stringBuilder.append(realmGet$massimaleUnder21() != null ? realmGet$massimaleUnder21() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{massimaleConSeniority:");
        stringBuilder.append(realmGet$massimaleConSeniority() != null ? realmGet$massimaleConSeniority() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{massimaleUnder21ConSeniority:");
        stringBuilder.append(realmGet$massimaleUnder21ConSeniority() != null ? realmGet$massimaleUnder21ConSeniority() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{scaglioni:");
        // Only the link list's size is printed, in the form RealmList<Scaglione>[3], so the nested
        // objects are not expanded.
        stringBuilder.append("RealmList<Scaglione>[").append(realmGet$scaglioni().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cassaCustom:");
        stringBuilder.append(realmGet$cassaCustom() != null ? realmGet$cassaCustom() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{minimaleContributoIntegrativo:");
        stringBuilder.append(realmGet$minimaleContributoIntegrativo() != null ? realmGet$minimaleContributoIntegrativo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{regola:");
        stringBuilder.append(realmGet$regola() != null ? realmGet$regola() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CassaPrevidenzialeRealmProxy aCassaPrevidenziale = (CassaPrevidenzialeRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aCassaPrevidenziale.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aCassaPrevidenziale.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        return proxyState.getRow$realm().getIndex() == aCassaPrevidenziale.proxyState.getRow$realm().getIndex();
    }

}
