/*
 * Maps the Payment model onto one row of a Realm table: each realmGet$/realmSet$ pair reads or
 * writes one column of the row held in proxyState, using column indexes resolved once into
 * PaymentColumnInfo. A proxy is built by placing realm, row and column info into the thread-local
 * BaseRealm.objectContext, constructing the object (its realm$injectObjectContext pulls that
 * context in), and then clearing the context. The static methods move whole objects into or out of
 * the Realm in several ways: from JSON objects or streams, by copying or updating unmanaged
 * instances matched on the string id, by bulk native inserts, or as detached unmanaged copies.
 * Each of them hands the categoria link to the matching ExpenseCategoryRealmProxy method and
 * passes along a shared identity cache, so one source object maps to one row within a single
 * operation.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.mineto.taxbuddy.ExpenseCategory;
import com.mineto.taxbuddy.Payment;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every accessor and equals/hashCode read proxyState without a null check, so an instance is only
 * usable once realm$injectObjectContext has filled it.
 */
public class PaymentRealmProxy extends Payment implements RealmObjectProxy, PaymentRealmProxyInterface {

    /**
     * Holds the table column index of each of the ten Payment properties, found by property name
     * once, so accessors never look columns up by name.
     */
    static final class PaymentColumnInfo extends ColumnInfo {
        long idIndex;
        long typeIndex;
        long paidIndex;
        long lockedIndex;
        long nomeIndex;
        long categoriaIndex;
        long dataIndex;
        long ammontareIndex;
        long percentualeIRPEFIndex;
        long fotoRicevutaIndex;

        /**
         * Resolves each index from the "Payment" object schema of the live file. super(10) sizes
         * the base map for exactly the ten properties registered below, so adding a property means
         * changing this count, these calls, FIELD_NAMES and the expected schema together.
         */
        PaymentColumnInfo(OsSchemaInfo schemaInfo) {
            super(10);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Payment");
            this.idIndex = addColumnDetails("id", objectSchemaInfo);
            this.typeIndex = addColumnDetails("type", objectSchemaInfo);
            this.paidIndex = addColumnDetails("paid", objectSchemaInfo);
            this.lockedIndex = addColumnDetails("locked", objectSchemaInfo);
            this.nomeIndex = addColumnDetails("nome", objectSchemaInfo);
            this.categoriaIndex = addColumnDetails("categoria", objectSchemaInfo);
            this.dataIndex = addColumnDetails("data", objectSchemaInfo);
            this.ammontareIndex = addColumnDetails("ammontare", objectSchemaInfo);
            this.percentualeIRPEFIndex = addColumnDetails("percentualeIRPEF", objectSchemaInfo);
            this.fotoRicevutaIndex = addColumnDetails("fotoRicevuta", objectSchemaInfo);
        }

        /**
         * Used by copy(boolean): the base class copies its own state, and copy(src, this) then
         * copies the ten index fields, which the base class does not hold.
         */
        PaymentColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new PaymentColumnInfo(this, mutable);
        }

        /**
         * Both arguments must really be PaymentColumnInfo instances, or the casts below throw
         * ClassCastException.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            PaymentColumnInfo src = (PaymentColumnInfo) rawSrc;
            PaymentColumnInfo dst = (PaymentColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.typeIndex = src.typeIndex;
            dst.paidIndex = src.paidIndex;
            dst.lockedIndex = src.lockedIndex;
            dst.nomeIndex = src.nomeIndex;
            dst.categoriaIndex = src.categoriaIndex;
            dst.dataIndex = src.dataIndex;
            dst.ammontareIndex = src.ammontareIndex;
            dst.percentualeIRPEFIndex = src.percentualeIRPEFIndex;
            dst.fotoRicevutaIndex = src.fotoRicevutaIndex;
        }
    }

    /**
     * Static initialisers run in textual order, so this is built before the static block fills
     * FIELD_NAMES; createExpectedObjectSchemaInfo must therefore not read FIELD_NAMES.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    private static final List<String> FIELD_NAMES;
    /**
     * Set only by realm$injectObjectContext; every accessor takes its column index from here.
     */
    private PaymentColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs; afterwards it carries the realm, the row, the
     * default-value flag and the excluded field names for this proxy.
     */
    private ProxyState<Payment> proxyState;

    static {
        // Kept in the same order as the columns registered in PaymentColumnInfo and in the
        // expected schema, then wrapped unmodifiable so callers of getFieldNames cannot change it.
        List<String> fieldNames = new ArrayList<>(10);
        fieldNames.add("id");
        fieldNames.add("type");
        fieldNames.add("paid");
        fieldNames.add("locked");
        fieldNames.add("nome");
        fieldNames.add("categoria");
        fieldNames.add("data");
        fieldNames.add("ammontare");
        fieldNames.add("percentualeIRPEF");
        fieldNames.add("fotoRicevuta");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * proxyState has no field initialiser, so the value set by realm$injectObjectContext while the
     * Payment superclass constructor runs is still present here. If that call had not happened,
     * the next line would throw NullPointerException.
     */
    PaymentRealmProxy() {
        // After this, the setters stop treating calls as constructor defaults and write straight
        // to the row.
        this.proxyState.setConstructionFinished();
    }

    /**
     * Returns early when proxyState is already set, so repeated calls keep the first context
     * instead of rebinding the proxy to another row.
     */
    @Override // io.realm.internal.RealmObjectProxy
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // Reads the context the caller filled with objectContext.set just before constructing the
        // proxy; the caller clears it right after construction, so this must run during
        // construction to see it.
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (PaymentColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<>(this);
        this.proxyState.setRealm$realm(context.getRealm());
        this.proxyState.setRow$realm(context.getRow());
        // Decides whether setter calls made while still under construction, such as assignments in
        // the Payment constructor, are written to the row or dropped.
        this.proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Field names listed here are skipped by the categoria setter during construction.
        this.proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override // com.mineto.taxbuddy.Payment, io.realm.PaymentRealmProxyInterface
    public String realmGet$id() {
        // Checks that the Realm instance is still usable before touching the row; every getter and
        // every setter outside construction starts with the same check.
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.idIndex);
    }

    /**
     * During construction the call is ignored, because the key was already supplied when the row
     * was created. Afterwards any call, even one passing the current value, ends in the exception
     * below.
     */
    public void realmSet$id(String value) {
        if (this.proxyState.isUnderConstruction()) {
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override // com.mineto.taxbuddy.Payment, io.realm.PaymentRealmProxyInterface
    public Integer realmGet$type() {
        this.proxyState.getRealm$realm().checkIfValid();
        if (this.proxyState.getRow$realm().isNull(this.columnInfo.typeIndex)) {
            return null;
        }
        // The column holds a 64-bit value; the cast keeps the low 32 bits, and values written
        // through realmSet$type always fit in an int.
        return Integer.valueOf((int) this.proxyState.getRow$realm().getLong(this.columnInfo.typeIndex));
    }

    /**
     * Two modes: once construction is finished, the value goes straight into the row, with null
     * written as a null cell.
     */
    public void realmSet$type(Integer value) {
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.typeIndex);
            } else {
                this.proxyState.getRow$realm().setLong(this.columnInfo.typeIndex, (long) value.intValue());
            }
        } else if (this.proxyState.getAcceptDefaultValue$realm()) {
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.typeIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(this.columnInfo.typeIndex, row.getIndex(), (long) value.intValue(), true);
            }
        }
    }

    @Override // com.mineto.taxbuddy.Payment, io.realm.PaymentRealmProxyInterface
    public Boolean realmGet$paid() {
        this.proxyState.getRealm$realm().checkIfValid();
        if (this.proxyState.getRow$realm().isNull(this.columnInfo.paidIndex)) {
            return null;
        }
        return Boolean.valueOf(this.proxyState.getRow$realm().getBoolean(this.columnInfo.paidIndex));
    }

    /**
     * Same two-mode pattern as realmSet$type: direct row write after construction, default-value
     * write through the Table during construction when allowed.
     */
    public void realmSet$paid(Boolean value) {
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.paidIndex);
            } else {
                this.proxyState.getRow$realm().setBoolean(this.columnInfo.paidIndex, value.booleanValue());
            }
        } else if (this.proxyState.getAcceptDefaultValue$realm()) {
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.paidIndex, row.getIndex(), true);
            } else {
                row.getTable().setBoolean(this.columnInfo.paidIndex, row.getIndex(), value.booleanValue(), true);
            }
        }
    }

    @Override // com.mineto.taxbuddy.Payment, io.realm.PaymentRealmProxyInterface
    public Boolean realmGet$locked() {
        this.proxyState.getRealm$realm().checkIfValid();
        if (this.proxyState.getRow$realm().isNull(this.columnInfo.lockedIndex)) {
            return null;
        }
        return Boolean.valueOf(this.proxyState.getRow$realm().getBoolean(this.columnInfo.lockedIndex));
    }

    /**
     * Same two-mode pattern as realmSet$paid, on the locked column.
     */
    public void realmSet$locked(Boolean value) {
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.lockedIndex);
            } else {
                this.proxyState.getRow$realm().setBoolean(this.columnInfo.lockedIndex, value.booleanValue());
            }
        } else if (this.proxyState.getAcceptDefaultValue$realm()) {
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.lockedIndex, row.getIndex(), true);
            } else {
                row.getTable().setBoolean(this.columnInfo.lockedIndex, row.getIndex(), value.booleanValue(), true);
            }
        }
    }

    @Override // com.mineto.taxbuddy.Payment, io.realm.PaymentRealmProxyInterface
    public String realmGet$nome() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.nomeIndex);
    }

    /**
     * Same two-mode pattern as the other setters; null becomes a null cell in both modes.
     */
    public void realmSet$nome(String value) {
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.nomeIndex);
            } else {
                this.proxyState.getRow$realm().setString(this.columnInfo.nomeIndex, value);
            }
        } else if (this.proxyState.getAcceptDefaultValue$realm()) {
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.nomeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(this.columnInfo.nomeIndex, row.getIndex(), value, true);
            }
        }
    }

    @Override // com.mineto.taxbuddy.Payment, io.realm.PaymentRealmProxyInterface
    public ExpenseCategory realmGet$categoria() {
        this.proxyState.getRealm$realm().checkIfValid();
        if (this.proxyState.getRow$realm().isNullLink(this.columnInfo.categoriaIndex)) {
            return null;
        }
        // Turns the stored target row index into an ExpenseCategory object from the same Realm,
        // with default values off and no excluded fields.
        return this.proxyState.getRealm$realm().get(ExpenseCategory.class, this.proxyState.getRow$realm().getLink(this.columnInfo.categoriaIndex), false, Collections.emptyList());
    }

    /**
     * After construction: null removes the link; any other value must already be managed here.
     * During construction: an unmanaged value is copied into the Realm first.
     */
    public void realmSet$categoria(ExpenseCategory value) {
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                // Only this row's reference is removed; the ExpenseCategory row it pointed to
                // stays in its table.
                this.proxyState.getRow$realm().nullifyLink(this.columnInfo.categoriaIndex);
                return;
            }
            // The value must pass checkValidObject; unlike the construction path below, an
            // unmanaged category is not copied in here first.
            this.proxyState.checkValidObject(value);
            // The link stores the target's row index, taken from the target's own proxy state.
            this.proxyState.getRow$realm().setLink(this.columnInfo.categoriaIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        } else if (this.proxyState.getAcceptDefaultValue$realm()) {
            // JSON import lists categoria here when the JSON carries it, so a value set by the
            // Payment constructor is ignored and the later explicit setter decides the link.
            if (!this.proxyState.getExcludeFields$realm().contains("categoria")) {
                // An unmanaged default category is copied into the Realm first so that it has a
                // row index to link to.
                if (!(value == null || RealmObject.isManaged(value))) {
                    value = ((Realm) this.proxyState.getRealm$realm()).copyToRealm(value);
                }
                final Row row = this.proxyState.getRow$realm();
                if (value == null) {
                    row.nullifyLink(this.columnInfo.categoriaIndex);
                    return;
                }
                this.proxyState.checkValidObject(value);
                row.getTable().setLink(this.columnInfo.categoriaIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
        }
    }

    @Override // com.mineto.taxbuddy.Payment, io.realm.PaymentRealmProxyInterface
    public Date realmGet$data() {
        this.proxyState.getRealm$realm().checkIfValid();
        if (this.proxyState.getRow$realm().isNull(this.columnInfo.dataIndex)) {
            return null;
        }
        return this.proxyState.getRow$realm().getDate(this.columnInfo.dataIndex);
    }

    /**
     * Same two-mode pattern as the other setters, with setDate for non-null values.
     */
    public void realmSet$data(Date value) {
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.dataIndex);
            } else {
                this.proxyState.getRow$realm().setDate(this.columnInfo.dataIndex, value);
            }
        } else if (this.proxyState.getAcceptDefaultValue$realm()) {
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.dataIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(this.columnInfo.dataIndex, row.getIndex(), value, true);
            }
        }
    }

    @Override // com.mineto.taxbuddy.Payment, io.realm.PaymentRealmProxyInterface
    public Double realmGet$ammontare() {
        this.proxyState.getRealm$realm().checkIfValid();
        if (this.proxyState.getRow$realm().isNull(this.columnInfo.ammontareIndex)) {
            return null;
        }
        return Double.valueOf(this.proxyState.getRow$realm().getDouble(this.columnInfo.ammontareIndex));
    }

    /**
     * Same two-mode pattern as the other setters, storing the unboxed double.
     */
    public void realmSet$ammontare(Double value) {
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.ammontareIndex);
            } else {
                this.proxyState.getRow$realm().setDouble(this.columnInfo.ammontareIndex, value.doubleValue());
            }
        } else if (this.proxyState.getAcceptDefaultValue$realm()) {
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.ammontareIndex, row.getIndex(), true);
            } else {
                row.getTable().setDouble(this.columnInfo.ammontareIndex, row.getIndex(), value.doubleValue(), true);
            }
        }
    }

    @Override // com.mineto.taxbuddy.Payment, io.realm.PaymentRealmProxyInterface
    public Double realmGet$percentualeIRPEF() {
        this.proxyState.getRealm$realm().checkIfValid();
        if (this.proxyState.getRow$realm().isNull(this.columnInfo.percentualeIRPEFIndex)) {
            return null;
        }
        return Double.valueOf(this.proxyState.getRow$realm().getDouble(this.columnInfo.percentualeIRPEFIndex));
    }

    /**
     * Same two-mode pattern as realmSet$ammontare, on the percentualeIRPEF column.
     */
    public void realmSet$percentualeIRPEF(Double value) {
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.percentualeIRPEFIndex);
            } else {
                this.proxyState.getRow$realm().setDouble(this.columnInfo.percentualeIRPEFIndex, value.doubleValue());
            }
        } else if (this.proxyState.getAcceptDefaultValue$realm()) {
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.percentualeIRPEFIndex, row.getIndex(), true);
            } else {
                row.getTable().setDouble(this.columnInfo.percentualeIRPEFIndex, row.getIndex(), value.doubleValue(), true);
            }
        }
    }

    @Override // com.mineto.taxbuddy.Payment, io.realm.PaymentRealmProxyInterface
    public byte[] realmGet$fotoRicevuta() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getBinaryByteArray(this.columnInfo.fotoRicevutaIndex);
    }

    /**
     * Same two-mode pattern as the other setters; null becomes a null cell, any array is stored as
     * binary data.
     */
    public void realmSet$fotoRicevuta(byte[] value) {
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.fotoRicevutaIndex);
            } else {
                this.proxyState.getRow$realm().setBinaryByteArray(this.columnInfo.fotoRicevutaIndex, value);
            }
        } else if (this.proxyState.getAcceptDefaultValue$realm()) {
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.fotoRicevutaIndex, row.getIndex(), true);
            } else {
                row.getTable().setBinaryByteArray(this.columnInfo.fotoRicevutaIndex, row.getIndex(), value, true);
            }
        }
    }

    /**
     * Describes ten persisted properties and none of the other kind, in the same order as
     * FIELD_NAMES; the result is cached in expectedObjectSchemaInfo.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Payment", 10, 0);
        // Only id has the three trailing flags set; every other plain property below has all three
        // cleared.
        builder.addPersistedProperty("id", RealmFieldType.STRING, true, true, true);
        builder.addPersistedProperty("type", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("paid", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("locked", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("nome", RealmFieldType.STRING, false, false, false);
        // categoria is an OBJECT link to the ExpenseCategory table rather than a stored value, so
        // it has no flags of its own.
        builder.addPersistedLinkProperty("categoria", RealmFieldType.OBJECT, "ExpenseCategory");
        builder.addPersistedProperty("data", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("ammontare", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("percentualeIRPEF", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("fotoRicevuta", RealmFieldType.BINARY, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Built from the live schema, so the indexes reflect the actual file rather than the expected
     * schema above.
     */
    public static PaymentColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new PaymentColumnInfo(schemaInfo);
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static String getSimpleClassName() {
        return "Payment";
    }

    /**
     * Applies one JSON object to a Payment row and returns the managed proxy. With update true, an
     * existing row whose id matches the JSON id is reused; otherwise a new row is created. Only
     * keys present in the JSON are written afterwards.
     */
    public static Payment createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        PaymentRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(Payment.class);
            // The primary key index is taken from the live column info of this Realm, not from a
            // cached instance.
            long pkColumnIndex = ((PaymentColumnInfo) realm.getSchema().getColumnInfo(Payment.class)).idIndex;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is true both for an explicit null and for a missing key, so either
            // case skips the lookup. Example: update true and no id key leaves rowIndex at
            // NO_MATCH, obj stays null, and the has("id") check below throws
            // IllegalArgumentException.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The existing row is wrapped with default values off, so the Payment
                    // constructor cannot overwrite stored data. The context is cleared on both the
                    // success and the failure path so it does not leak into the next construction
                    // on this thread.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Payment.class), false, Collections.emptyList());
                    obj = new PaymentRealmProxy();
                    objectContext.clear();
                } catch (Throwable th) {
                    objectContext.clear();
                    throw th;
                }
            }
        }
        // Reached when update is false or no row matched: a new row is keyed by the JSON id, and
        // constructor defaults are accepted for every field the JSON does not set.
        if (obj == null) {
            List<String> excludeFields = new ArrayList<>(1);
            // Marks categoria as excluded from constructor defaults when the JSON supplies it, so
            // only the JSON value reaches the link.
            if (json.has("categoria")) {
                excludeFields.add("categoria");
            }
            if (!json.has("id")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            } else if (json.isNull("id")) {
                // An explicit JSON null id creates a row with a null key.
                obj = (PaymentRealmProxy) realm.createObjectInternal(Payment.class, null, true, excludeFields);
            } else {
                obj = (PaymentRealmProxy) realm.createObjectInternal(Payment.class, json.getString("id"), true, excludeFields);
            }
        }
        // From here a present key with a null value clears the column, while an absent key leaves
        // the stored or default value untouched.
        PaymentRealmProxyInterface objProxy = obj;
        if (json.has("type")) {
            if (json.isNull("type")) {
                objProxy.realmSet$type(null);
            } else {
                objProxy.realmSet$type(Integer.valueOf(json.getInt("type")));
            }
        }
        if (json.has("paid")) {
            if (json.isNull("paid")) {
                objProxy.realmSet$paid(null);
            } else {
                objProxy.realmSet$paid(Boolean.valueOf(json.getBoolean("paid")));
            }
        }
        if (json.has("locked")) {
            if (json.isNull("locked")) {
                objProxy.realmSet$locked(null);
            } else {
                objProxy.realmSet$locked(Boolean.valueOf(json.getBoolean("locked")));
            }
        }
        if (json.has("nome")) {
            if (json.isNull("nome")) {
                objProxy.realmSet$nome(null);
            } else {
                objProxy.realmSet$nome(json.getString("nome"));
            }
        }
        if (json.has("categoria")) {
            if (json.isNull("categoria")) {
                objProxy.realmSet$categoria(null);
            } else {
                // The nested object is created or updated with the same update flag, then linked.
                objProxy.realmSet$categoria(ExpenseCategoryRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("categoria"), update));
            }
        }
        if (json.has("data")) {
            if (json.isNull("data")) {
                objProxy.realmSet$data(null);
            } else {
                Object timestamp = json.get("data");
                // A string is parsed by JsonUtils.stringToDate; any other value is read as a long
                // count of milliseconds since the epoch.
                if (timestamp instanceof String) {
                    objProxy.realmSet$data(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$data(new Date(json.getLong("data")));
                }
            }
        }
        if (json.has("ammontare")) {
            if (json.isNull("ammontare")) {
                objProxy.realmSet$ammontare(null);
            } else {
                objProxy.realmSet$ammontare(Double.valueOf(json.getDouble("ammontare")));
            }
        }
        if (json.has("percentualeIRPEF")) {
            if (json.isNull("percentualeIRPEF")) {
                objProxy.realmSet$percentualeIRPEF(null);
            } else {
                objProxy.realmSet$percentualeIRPEF(Double.valueOf(json.getDouble("percentualeIRPEF")));
            }
        }
        if (json.has("fotoRicevuta")) {
            if (json.isNull("fotoRicevuta")) {
                objProxy.realmSet$fotoRicevuta(null);
            } else {
                // Binary data arrives as a JSON string and is converted to bytes by
                // JsonUtils.stringToBytes.
                objProxy.realmSet$fotoRicevuta(JsonUtils.stringToBytes(json.getString("fotoRicevuta")));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a plain unmanaged Payment and copies it into the
     * Realm only at the end. The reader must be positioned at the start of an object.
     */
    @TargetApi(11)
    public static Payment createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        Payment obj = new Payment();
        PaymentRealmProxyInterface objProxy = (PaymentRealmProxyInterface) obj;
        reader.beginObject();
        // Records only that an id key appeared; a null id still counts as found.
        boolean foundPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$id(reader.nextString());
                } else {
                    // A null token must be consumed with skipValue before the next nextName call,
                    // or the reader would be out of step.
                    reader.skipValue();
                    objProxy.realmSet$id(null);
                }
                foundPrimaryKey = true;
            } else if (name.equals("type")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$type(Integer.valueOf(reader.nextInt()));
                } else {
                    reader.skipValue();
                    objProxy.realmSet$type(null);
                }
            } else if (name.equals("paid")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$paid(Boolean.valueOf(reader.nextBoolean()));
                } else {
                    reader.skipValue();
                    objProxy.realmSet$paid(null);
                }
            } else if (name.equals("locked")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$locked(Boolean.valueOf(reader.nextBoolean()));
                } else {
                    reader.skipValue();
                    objProxy.realmSet$locked(null);
                }
            } else if (name.equals("nome")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$nome(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$nome(null);
                }
            } else if (name.equals("categoria")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$categoria(null);
                } else {
                    // The same reader is handed over to read the nested object in place, and the
                    // ExpenseCategory it returns becomes the link.
                    objProxy.realmSet$categoria(ExpenseCategoryRealmProxy.createUsingJsonStream(realm, reader));
                }
            } else if (name.equals("data")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$data(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$data(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$data(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("ammontare")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$ammontare(Double.valueOf(reader.nextDouble()));
                } else {
                    reader.skipValue();
                    objProxy.realmSet$ammontare(null);
                }
            } else if (name.equals("percentualeIRPEF")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$percentualeIRPEF(Double.valueOf(reader.nextDouble()));
                } else {
                    reader.skipValue();
                    objProxy.realmSet$percentualeIRPEF(null);
                }
            } else if (!name.equals("fotoRicevuta")) {
                reader.skipValue();
            } else if (reader.peek() != JsonToken.NULL) {
                objProxy.realmSet$fotoRicevuta(JsonUtils.stringToBytes(reader.nextString()));
            } else {
                reader.skipValue();
                objProxy.realmSet$fotoRicevuta(null);
            }
        }
        // The object is closed before the key check, so a missing id fails only after the whole
        // object has been consumed.
        reader.endObject();
        // Nothing reaches the Realm unless an id key was seen; the unmanaged object is simply
        // discarded when the check fails.
        if (foundPrimaryKey) {
            return realm.copyToRealm(obj);
        }
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
    }

    /**
     * Returns a managed Payment for object: the object itself when already managed in this file, a
     * cached result from earlier in this operation, an updated existing row when update is true
     * and the id matches, or a new copy otherwise.
     */
    public static Payment copyOrUpdate(Realm realm, Payment object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmProxy = (RealmObjectProxy) object;
            if (realmProxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = realmProxy.realmGet$proxyState().getRealm$realm();
                // Managed objects from another thread are rejected; managed objects from the same
                // file are returned unchanged, with no copy or update. Managed objects from a
                // different file fall through and are copied.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                } else if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to managed objects already produced in this operation, so
        // a source reached twice maps to one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Payment) cachedRealmObject;
        }
        PaymentRealmProxy realmObject = null;
        boolean canUpdate = false;
        // canUpdate becomes true only when a row with the same id already exists. Otherwise a new
        // row is created through copy, even though update was requested.
        if (update) {
            Table table = realm.getTable(Payment.class);
            long pkColumnIndex = ((PaymentColumnInfo) realm.getSchema().getColumnInfo(Payment.class)).idIndex;
            // The existing row is found by the source object's id.
            long rowIndex = table.findFirstString(pkColumnIndex, ((PaymentRealmProxyInterface) object).realmGet$id());
            if (rowIndex != Table.NO_MATCH) {
                canUpdate = update;
                try {
                    // Default values are off, so building this proxy over an existing row cannot
                    // overwrite its stored columns.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Payment.class), false, Collections.emptyList());
                    realmObject = new PaymentRealmProxy();
                    // Cached before update runs so a nested path that reaches this source again
                    // gets this row instead of starting a second copy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                    objectContext.clear();
                } catch (Throwable th) {
                    objectContext.clear();
                    throw th;
                }
            }
        }
        if (canUpdate) {
            // Overwrites the existing row's columns with the source's values.
            return update(realm, realmObject, object, cache);
        }
        // Passes update on so the linked category is copied or updated under the same rule.
        return copy(realm, object, update, cache);
    }

    /**
     * Copies an unmanaged Payment into a new row and returns the managed result, or the cached
     * result when this source was already copied in this operation.
     */
    public static Payment copy(Realm realm, Payment newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Payment) cachedRealmObject;
        }
        // Creates the row with the source's id and default values off, so only the values copied
        // below end up in the row.
        Payment realmObject = realm.createObjectInternal(Payment.class, ((PaymentRealmProxyInterface) newObject).realmGet$id(), false, Collections.emptyList());
        // Cached right after the row exists and before links are followed, so any later lookup of
        // the same source in this operation reuses this row.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        PaymentRealmProxyInterface realmObjectSource = (PaymentRealmProxyInterface) newObject;
        PaymentRealmProxyInterface realmObjectCopy = (PaymentRealmProxyInterface) realmObject;
        realmObjectCopy.realmSet$type(realmObjectSource.realmGet$type());
        realmObjectCopy.realmSet$paid(realmObjectSource.realmGet$paid());
        realmObjectCopy.realmSet$locked(realmObjectSource.realmGet$locked());
        realmObjectCopy.realmSet$nome(realmObjectSource.realmGet$nome());
        // A category already copied in this operation is taken from the cache; otherwise
        // ExpenseCategoryRealmProxy.copyOrUpdate handles it with the same update flag.
        ExpenseCategory categoriaObj = realmObjectSource.realmGet$categoria();
        if (categoriaObj == null) {
            realmObjectCopy.realmSet$categoria(null);
        } else {
            ExpenseCategory cachecategoria = (ExpenseCategory) cache.get(categoriaObj);
            if (cachecategoria != null) {
                realmObjectCopy.realmSet$categoria(cachecategoria);
            } else {
                realmObjectCopy.realmSet$categoria(ExpenseCategoryRealmProxy.copyOrUpdate(realm, categoriaObj, update, cache));
            }
        }
        realmObjectCopy.realmSet$data(realmObjectSource.realmGet$data());
        realmObjectCopy.realmSet$ammontare(realmObjectSource.realmGet$ammontare());
        realmObjectCopy.realmSet$percentualeIRPEF(realmObjectSource.realmGet$percentualeIRPEF());
        realmObjectCopy.realmSet$fotoRicevuta(realmObjectSource.realmGet$fotoRicevuta());
        return realmObject;
    }

    /**
     * Writes one object through native table calls without building proxies and returns its row
     * index. The row is new, so only non-null values are written. Example: id "a" absent from the
     * table creates a row; id "a" already present throws the duplicate key exception.
     */
    public static long insert(Realm realm, Payment object, Map<RealmModel, Long> cache) {
        // An object already managed in this same file is not written again; its existing row index
        // is returned.
        if ((object instanceof RealmObjectProxy) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Payment.class);
        long tableNativePtr = table.getNativePtr();
        PaymentColumnInfo columnInfo = (PaymentColumnInfo) realm.getSchema().getColumnInfo(Payment.class);
        long pkColumnIndex = columnInfo.idIndex;
        Object primaryKeyValue = ((PaymentRealmProxyInterface) object).realmGet$id();
        // A null id skips the search and goes straight to row creation with a null key.
        long rowIndex = primaryKeyValue != null ? Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String) primaryKeyValue) : Table.NO_MATCH;
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before following the categoria link, so nested inserts sharing this cache map
        // this object to this row.
        cache.put(object, Long.valueOf(rowIndex));
        Integer realmGet$type = ((PaymentRealmProxyInterface) object).realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type.longValue(), false);
        }
        Boolean realmGet$paid = ((PaymentRealmProxyInterface) object).realmGet$paid();
        if (realmGet$paid != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.paidIndex, rowIndex, realmGet$paid.booleanValue(), false);
        }
        Boolean realmGet$locked = ((PaymentRealmProxyInterface) object).realmGet$locked();
        if (realmGet$locked != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.lockedIndex, rowIndex, realmGet$locked.booleanValue(), false);
        }
        String realmGet$nome = ((PaymentRealmProxyInterface) object).realmGet$nome();
        if (realmGet$nome != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nomeIndex, rowIndex, realmGet$nome, false);
        }
        ExpenseCategory categoriaObj = ((PaymentRealmProxyInterface) object).realmGet$categoria();
        if (categoriaObj != null) {
            // A category already inserted in this operation is linked by its cached row index;
            // otherwise it is inserted first and its returned index is linked.
            Long cachecategoria = cache.get(categoriaObj);
            if (cachecategoria == null) {
                cachecategoria = Long.valueOf(ExpenseCategoryRealmProxy.insert(realm, categoriaObj, cache));
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.categoriaIndex, rowIndex, cachecategoria.longValue(), false);
        }
        Date realmGet$data = ((PaymentRealmProxyInterface) object).realmGet$data();
        if (realmGet$data != null) {
            // Dates are stored as millisecond timestamps from getTime.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.dataIndex, rowIndex, realmGet$data.getTime(), false);
        }
        Double realmGet$ammontare = ((PaymentRealmProxyInterface) object).realmGet$ammontare();
        if (realmGet$ammontare != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.ammontareIndex, rowIndex, realmGet$ammontare.doubleValue(), false);
        }
        Double realmGet$percentualeIRPEF = ((PaymentRealmProxyInterface) object).realmGet$percentualeIRPEF();
        if (realmGet$percentualeIRPEF != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.percentualeIRPEFIndex, rowIndex, realmGet$percentualeIRPEF.doubleValue(), false);
        }
        byte[] realmGet$fotoRicevuta = ((PaymentRealmProxyInterface) object).realmGet$fotoRicevuta();
        if (realmGet$fotoRicevuta != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.fotoRicevutaIndex, rowIndex, realmGet$fotoRicevuta, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert: the table, native pointer and column info are fetched once, then each
     * element goes through the same steps. Every element must be a Payment, or the cast throws
     * ClassCastException.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> it, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Payment.class);
        long tableNativePtr = table.getNativePtr();
        PaymentColumnInfo columnInfo = (PaymentColumnInfo) realm.getSchema().getColumnInfo(Payment.class);
        long pkColumnIndex = columnInfo.idIndex;
        while (it.hasNext()) {
            RealmModel object = (Payment) it.next();
            // Elements already in the cache, including repeats earlier in the same iterator, are
            // skipped entirely.
            if (!cache.containsKey(object)) {
                if ((object instanceof RealmObjectProxy) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object of this file only has its row index recorded; nothing is
                    // written for it.
                    cache.put(object, Long.valueOf(((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex()));
                } else {
                    Object primaryKeyValue = ((PaymentRealmProxyInterface) object).realmGet$id();
                    long rowIndex = primaryKeyValue != null ? Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String) primaryKeyValue) : Table.NO_MATCH;
                    if (rowIndex == Table.NO_MATCH) {
                        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                    } else {
                        // A second object with an id already in the table throws here, as in the
                        // single-object insert.
                        Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                    }
                    cache.put(object, Long.valueOf(rowIndex));
                    Integer realmGet$type = ((PaymentRealmProxyInterface) object).realmGet$type();
                    if (realmGet$type != null) {
                        Table.nativeSetLong(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type.longValue(), false);
                    }
                    Boolean realmGet$paid = ((PaymentRealmProxyInterface) object).realmGet$paid();
                    if (realmGet$paid != null) {
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.paidIndex, rowIndex, realmGet$paid.booleanValue(), false);
                    }
                    Boolean realmGet$locked = ((PaymentRealmProxyInterface) object).realmGet$locked();
                    if (realmGet$locked != null) {
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.lockedIndex, rowIndex, realmGet$locked.booleanValue(), false);
                    }
                    String realmGet$nome = ((PaymentRealmProxyInterface) object).realmGet$nome();
                    if (realmGet$nome != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.nomeIndex, rowIndex, realmGet$nome, false);
                    }
                    ExpenseCategory categoriaObj = ((PaymentRealmProxyInterface) object).realmGet$categoria();
                    if (categoriaObj != null) {
                        Long cachecategoria = cache.get(categoriaObj);
                        if (cachecategoria == null) {
                            cachecategoria = Long.valueOf(ExpenseCategoryRealmProxy.insert(realm, categoriaObj, cache));
                        }
                        // Links the category row index found in the cache or returned by
                        // ExpenseCategoryRealmProxy.insert.
                        table.setLink(columnInfo.categoriaIndex, rowIndex, cachecategoria.longValue(), false);
                    }
                    Date realmGet$data = ((PaymentRealmProxyInterface) object).realmGet$data();
                    if (realmGet$data != null) {
                        Table.nativeSetTimestamp(tableNativePtr, columnInfo.dataIndex, rowIndex, realmGet$data.getTime(), false);
                    }
                    Double realmGet$ammontare = ((PaymentRealmProxyInterface) object).realmGet$ammontare();
                    if (realmGet$ammontare != null) {
                        Table.nativeSetDouble(tableNativePtr, columnInfo.ammontareIndex, rowIndex, realmGet$ammontare.doubleValue(), false);
                    }
                    Double realmGet$percentualeIRPEF = ((PaymentRealmProxyInterface) object).realmGet$percentualeIRPEF();
                    if (realmGet$percentualeIRPEF != null) {
                        Table.nativeSetDouble(tableNativePtr, columnInfo.percentualeIRPEFIndex, rowIndex, realmGet$percentualeIRPEF.doubleValue(), false);
                    }
                    byte[] realmGet$fotoRicevuta = ((PaymentRealmProxyInterface) object).realmGet$fotoRicevuta();
                    if (realmGet$fotoRicevuta != null) {
                        Table.nativeSetByteArray(tableNativePtr, columnInfo.fotoRicevutaIndex, rowIndex, realmGet$fotoRicevuta, false);
                    }
                }
            }
        }
    }

    /**
     * Like insert, but an existing row with the same id is reused and overwritten instead of
     * raising an error. Because the reused row may hold older data, every column is written, and
     * null values are cleared explicitly.
     */
    public static long insertOrUpdate(Realm realm, Payment object, Map<RealmModel, Long> cache) {
        // An object already managed in this file is returned by row index without any write.
        if ((object instanceof RealmObjectProxy) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Payment.class);
        long tableNativePtr = table.getNativePtr();
        PaymentColumnInfo columnInfo = (PaymentColumnInfo) realm.getSchema().getColumnInfo(Payment.class);
        long pkColumnIndex = columnInfo.idIndex;
        Object primaryKeyValue = ((PaymentRealmProxyInterface) object).realmGet$id();
        long rowIndex = primaryKeyValue != null ? Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String) primaryKeyValue) : Table.NO_MATCH;
        // Only a missing id match creates a row; a match keeps the row and its index.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, Long.valueOf(rowIndex));
        Integer realmGet$type = ((PaymentRealmProxyInterface) object).realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type.longValue(), false);
        } else {
            // The null is written explicitly so an old value in a reused row does not survive.
            Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
        }
        Boolean realmGet$paid = ((PaymentRealmProxyInterface) object).realmGet$paid();
        if (realmGet$paid != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.paidIndex, rowIndex, realmGet$paid.booleanValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.paidIndex, rowIndex, false);
        }
        Boolean realmGet$locked = ((PaymentRealmProxyInterface) object).realmGet$locked();
        if (realmGet$locked != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.lockedIndex, rowIndex, realmGet$locked.booleanValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lockedIndex, rowIndex, false);
        }
        String realmGet$nome = ((PaymentRealmProxyInterface) object).realmGet$nome();
        if (realmGet$nome != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nomeIndex, rowIndex, realmGet$nome, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nomeIndex, rowIndex, false);
        }
        ExpenseCategory categoriaObj = ((PaymentRealmProxyInterface) object).realmGet$categoria();
        if (categoriaObj != null) {
            Long cachecategoria = cache.get(categoriaObj);
            if (cachecategoria == null) {
                // Nested categories are written with ExpenseCategoryRealmProxy.insertOrUpdate,
                // matching this method.
                cachecategoria = Long.valueOf(ExpenseCategoryRealmProxy.insertOrUpdate(realm, categoriaObj, cache));
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.categoriaIndex, rowIndex, cachecategoria.longValue(), false);
        } else {
            // A null categoria removes any link the reused row had; the linked ExpenseCategory row
            // itself stays.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.categoriaIndex, rowIndex);
        }
        Date realmGet$data = ((PaymentRealmProxyInterface) object).realmGet$data();
        if (realmGet$data != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.dataIndex, rowIndex, realmGet$data.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dataIndex, rowIndex, false);
        }
        Double realmGet$ammontare = ((PaymentRealmProxyInterface) object).realmGet$ammontare();
        if (realmGet$ammontare != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.ammontareIndex, rowIndex, realmGet$ammontare.doubleValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ammontareIndex, rowIndex, false);
        }
        Double realmGet$percentualeIRPEF = ((PaymentRealmProxyInterface) object).realmGet$percentualeIRPEF();
        if (realmGet$percentualeIRPEF != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.percentualeIRPEFIndex, rowIndex, realmGet$percentualeIRPEF.doubleValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.percentualeIRPEFIndex, rowIndex, false);
        }
        byte[] realmGet$fotoRicevuta = ((PaymentRealmProxyInterface) object).realmGet$fotoRicevuta();
        if (realmGet$fotoRicevuta != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.fotoRicevutaIndex, rowIndex, realmGet$fotoRicevuta, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fotoRicevutaIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate: the table, native pointer and column info are fetched once, and
     * each element follows the single-object steps, including explicit nulls for reused rows.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> it, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Payment.class);
        long tableNativePtr = table.getNativePtr();
        PaymentColumnInfo columnInfo = (PaymentColumnInfo) realm.getSchema().getColumnInfo(Payment.class);
        long pkColumnIndex = columnInfo.idIndex;
        while (it.hasNext()) {
            RealmModel object = (Payment) it.next();
            // Elements already in the cache, including repeats within this iterator, are skipped.
            if (!cache.containsKey(object)) {
                if ((object instanceof RealmObjectProxy) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, Long.valueOf(((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex()));
                } else {
                    Object primaryKeyValue = ((PaymentRealmProxyInterface) object).realmGet$id();
                    long rowIndex = primaryKeyValue != null ? Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String) primaryKeyValue) : Table.NO_MATCH;
                    // A matching id reuses the row, so two elements with the same id write to the
                    // same row and the later one's values remain.
                    if (rowIndex == Table.NO_MATCH) {
                        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                    }
                    cache.put(object, Long.valueOf(rowIndex));
                    Integer realmGet$type = ((PaymentRealmProxyInterface) object).realmGet$type();
                    if (realmGet$type != null) {
                        Table.nativeSetLong(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type.longValue(), false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
                    }
                    Boolean realmGet$paid = ((PaymentRealmProxyInterface) object).realmGet$paid();
                    if (realmGet$paid != null) {
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.paidIndex, rowIndex, realmGet$paid.booleanValue(), false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.paidIndex, rowIndex, false);
                    }
                    Boolean realmGet$locked = ((PaymentRealmProxyInterface) object).realmGet$locked();
                    if (realmGet$locked != null) {
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.lockedIndex, rowIndex, realmGet$locked.booleanValue(), false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.lockedIndex, rowIndex, false);
                    }
                    String realmGet$nome = ((PaymentRealmProxyInterface) object).realmGet$nome();
                    if (realmGet$nome != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.nomeIndex, rowIndex, realmGet$nome, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.nomeIndex, rowIndex, false);
                    }
                    ExpenseCategory categoriaObj = ((PaymentRealmProxyInterface) object).realmGet$categoria();
                    if (categoriaObj != null) {
                        Long cachecategoria = cache.get(categoriaObj);
                        if (cachecategoria == null) {
                            cachecategoria = Long.valueOf(ExpenseCategoryRealmProxy.insertOrUpdate(realm, categoriaObj, cache));
                        }
                        Table.nativeSetLink(tableNativePtr, columnInfo.categoriaIndex, rowIndex, cachecategoria.longValue(), false);
                    } else {
                        // Clears the link on a reused row when the element has no category.
                        Table.nativeNullifyLink(tableNativePtr, columnInfo.categoriaIndex, rowIndex);
                    }
                    Date realmGet$data = ((PaymentRealmProxyInterface) object).realmGet$data();
                    if (realmGet$data != null) {
                        Table.nativeSetTimestamp(tableNativePtr, columnInfo.dataIndex, rowIndex, realmGet$data.getTime(), false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.dataIndex, rowIndex, false);
                    }
                    Double realmGet$ammontare = ((PaymentRealmProxyInterface) object).realmGet$ammontare();
                    if (realmGet$ammontare != null) {
                        Table.nativeSetDouble(tableNativePtr, columnInfo.ammontareIndex, rowIndex, realmGet$ammontare.doubleValue(), false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.ammontareIndex, rowIndex, false);
                    }
                    Double realmGet$percentualeIRPEF = ((PaymentRealmProxyInterface) object).realmGet$percentualeIRPEF();
                    if (realmGet$percentualeIRPEF != null) {
                        Table.nativeSetDouble(tableNativePtr, columnInfo.percentualeIRPEFIndex, rowIndex, realmGet$percentualeIRPEF.doubleValue(), false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.percentualeIRPEFIndex, rowIndex, false);
                    }
                    byte[] realmGet$fotoRicevuta = ((PaymentRealmProxyInterface) object).realmGet$fotoRicevuta();
                    if (realmGet$fotoRicevuta != null) {
                        Table.nativeSetByteArray(tableNativePtr, columnInfo.fotoRicevutaIndex, rowIndex, realmGet$fotoRicevuta, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.fotoRicevutaIndex, rowIndex, false);
                    }
                }
            }
        }
    }

    /**
     * Builds an unmanaged Payment holding the managed object's values, following the categoria
     * link while the depth allows. currentDepth counts links followed from the starting object;
     * maxDepth caps it.
     */
    public static Payment createDetachedCopy(Payment realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        Payment unmanagedObject;
        // Returns null when the depth limit is passed or there is nothing to copy; the caller
        // stores that null as the link.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache keeps the unmanaged copy and the smallest depth at which each source was
        // copied.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject == null) {
            unmanagedObject = new Payment();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else if (currentDepth >= cachedObject.minDepth) {
            return (Payment) cachedObject.object;
        } else {
            // Reached before only at a greater depth: the same copy is refilled from this
            // shallower depth so its link can be followed further, and minDepth is lowered.
            unmanagedObject = (Payment) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // Each getter reads from the managed source; each setter writes to the plain Payment.
        PaymentRealmProxyInterface unmanagedCopy = (PaymentRealmProxyInterface) unmanagedObject;
        PaymentRealmProxyInterface realmSource = (PaymentRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$type(realmSource.realmGet$type());
        unmanagedCopy.realmSet$paid(realmSource.realmGet$paid());
        unmanagedCopy.realmSet$locked(realmSource.realmGet$locked());
        unmanagedCopy.realmSet$nome(realmSource.realmGet$nome());
        // The link is copied one level deeper; once currentDepth + 1 exceeds maxDepth the nested
        // call returns null, so the copy's categoria is null even when the stored one is not.
        // Example: maxDepth 0 gives a Payment whose categoria is null.
        unmanagedCopy.realmSet$categoria(ExpenseCategoryRealmProxy.createDetachedCopy(realmSource.realmGet$categoria(), currentDepth + 1, maxDepth, cache));
        unmanagedCopy.realmSet$data(realmSource.realmGet$data());
        unmanagedCopy.realmSet$ammontare(realmSource.realmGet$ammontare());
        unmanagedCopy.realmSet$percentualeIRPEF(realmSource.realmGet$percentualeIRPEF());
        unmanagedCopy.realmSet$fotoRicevuta(realmSource.realmGet$fotoRicevuta());
        return unmanagedObject;
    }

    /**
     * Overwrites every column except the primary key of the managed realmObject with the values of
     * newObject and returns realmObject. Null values in newObject clear the matching columns.
     */
    static Payment update(Realm realm, Payment realmObject, Payment newObject, Map<RealmModel, RealmObjectProxy> cache) {
        PaymentRealmProxyInterface realmObjectTarget = (PaymentRealmProxyInterface) realmObject;
        PaymentRealmProxyInterface realmObjectSource = (PaymentRealmProxyInterface) newObject;
        realmObjectTarget.realmSet$type(realmObjectSource.realmGet$type());
        realmObjectTarget.realmSet$paid(realmObjectSource.realmGet$paid());
        realmObjectTarget.realmSet$locked(realmObjectSource.realmGet$locked());
        realmObjectTarget.realmSet$nome(realmObjectSource.realmGet$nome());
        ExpenseCategory categoriaObj = realmObjectSource.realmGet$categoria();
        if (categoriaObj == null) {
            realmObjectTarget.realmSet$categoria(null);
        } else {
            ExpenseCategory cachecategoria = (ExpenseCategory) cache.get(categoriaObj);
            if (cachecategoria != null) {
                realmObjectTarget.realmSet$categoria(cachecategoria);
            } else {
                // A category not yet handled in this operation goes through copyOrUpdate with
                // update forced to true.
                realmObjectTarget.realmSet$categoria(ExpenseCategoryRealmProxy.copyOrUpdate(realm, categoriaObj, true, cache));
            }
        }
        realmObjectTarget.realmSet$data(realmObjectSource.realmGet$data());
        realmObjectTarget.realmSet$ammontare(realmObjectSource.realmGet$ammontare());
        realmObjectTarget.realmSet$percentualeIRPEF(realmObjectSource.realmGet$percentualeIRPEF());
        realmObjectTarget.realmSet$fotoRicevuta(realmObjectSource.realmGet$fotoRicevuta());
        return realmObject;
    }

    /**
     * Produces a bracketed list of every field's name and value.
     */
    public String toString() {
        // A deleted object or one whose Realm is closed prints a fixed marker instead of reading
        // columns.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Payment = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type() != null ? realmGet$type() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{paid:");
        stringBuilder.append(realmGet$paid() != null ? realmGet$paid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{locked:");
        stringBuilder.append(realmGet$locked() != null ? realmGet$locked() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nome:");
        stringBuilder.append(realmGet$nome() != null ? realmGet$nome() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{categoria:");
        // Only the presence of a category is shown, as the type name, not its fields.
        stringBuilder.append(realmGet$categoria() != null ? "ExpenseCategory" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{data:");
        stringBuilder.append(realmGet$data() != null ? realmGet$data() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ammontare:");
        stringBuilder.append(realmGet$ammontare() != null ? realmGet$ammontare() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{percentualeIRPEF:");
        stringBuilder.append(realmGet$percentualeIRPEF() != null ? realmGet$percentualeIRPEF() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fotoRicevuta:");
        // The byte array is appended through String.valueOf, which gives the array's identity
        // string rather than its contents.
        stringBuilder.append(realmGet$fotoRicevuta() != null ? realmGet$fotoRicevuta() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    public ProxyState<?> realmGet$proxyState() {
        return this.proxyState;
    }

    /**
     * Hashes the same three inputs equals compares: the Realm file path, the table name and the
     * row index.
     */
    public int hashCode() {
        String realmName = this.proxyState.getRealm$realm().getPath();
        String tableName = this.proxyState.getRow$realm().getTable().getName();
        long rowIndex = this.proxyState.getRow$realm().getIndex();
        // Starts at 527 (17 * 31), multiplies by 31 and adds the path hash, repeats with the table
        // name hash, then adds the row index folded from 64 to 32 bits. Example: row index 5
        // contributes (5 >>> 32) ^ 5 = 5.
        return (31 * ((31 * (527 + (realmName != null ? realmName.hashCode() : 0))) + (tableName != null ? tableName.hashCode() : 0))) + ((int) ((rowIndex >>> 32) ^ rowIndex));
    }

    /**
     * Two proxies are equal when they point at the same row index of the same table in the same
     * file, whatever their field values.
     */
    public boolean equals(Object o) {
        if (this != o) {
            // Only another PaymentRealmProxy can be equal; a plain Payment never is, even with
            // identical values.
            if (o != null && getClass() == o.getClass()) {
                PaymentRealmProxy aPayment = (PaymentRealmProxy) o;
                String path = this.proxyState.getRealm$realm().getPath();
                String otherPath = aPayment.proxyState.getRealm$realm().getPath();
                if (path == null ? otherPath == null : path.equals(otherPath)) {
                    String tableName = this.proxyState.getRow$realm().getTable().getName();
                    String otherTableName = aPayment.proxyState.getRow$realm().getTable().getName();
                    // Null path and table names count as equal only to null.
                    if ((tableName == null ? otherTableName == null : tableName.equals(otherTableName)) && this.proxyState.getRow$realm().getIndex() == aPayment.proxyState.getRow$realm().getIndex()) {
                        return true;
                    }
                    return false;
                }
                return false;
            }
            return false;
        }
        return true;
    }
}
