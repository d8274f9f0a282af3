/*
 * Maps the Expense model onto rows of a Realm table and moves data between managed rows and plain
 * Expense objects. The expected table layout is built once in a static field, and
 * ExpenseColumnInfo resolves each property name to its column index for a given schema. A proxy is
 * bound to one row through the shared object context: the context must hold the row before the
 * proxy is constructed, realm$injectObjectContext copies it into proxyState, and the constructor
 * then ends the construction phase. Every accessor then reads or writes that row through the
 * indexes in columnInfo. copyOrUpdate writes a plain object into a Realm, and createDetachedCopy
 * reads a managed object back out, with both following the category link.
 */
package io.realm;

import com.mineto.taxbuddy.ExpenseCategory;
import com.mineto.taxbuddy.Expense;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.util.Collections;
import java.util.Date;
import java.util.Map;

/**
 * Managed Expense: every accessor reads or writes the bound row. Holds the members the Realm
 * stand-in calls (schema, column info, copy in and out, accessors).
 */
public class ExpenseRealmProxy extends Expense
        implements RealmObjectProxy, ExpenseRealmProxyInterface {

    /**
     * Holds the table column index of each of the thirteen Expense properties. The indexes are
     * looked up by property name, so the accessors keep working however the columns are ordered in
     * the file.
     */
    static final class ExpenseColumnInfo extends ColumnInfo {
        /**
         * Each index is the value addColumnDetails returned for the property of the same name, and
         * the matching accessors pass it to the row.
         */
        long idIndex;
        long typeIndex;
        long nomeIndex;
        long ammontareIndex;
        long percentualeIRPEFIndex;
        long ivaInPercentualeIndex;
        long percentualeIVAIndex;
        long importoIVAIndex;
        long dataIndex;
        long lockedIndex;
        long categoriaIndex;
        long fotoRicevutaIndex;
        long fileRicevutaIndex;

        ExpenseColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity must equal the number of addColumnDetails calls below.
            super(13);
            // The class name must match the one used by createExpectedObjectSchemaInfo and
            // getSimpleClassName, or the lookups below run against another table's layout.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Expense");
            this.idIndex = addColumnDetails("id", objectSchemaInfo);
            this.typeIndex = addColumnDetails("type", objectSchemaInfo);
            this.nomeIndex = addColumnDetails("nome", objectSchemaInfo);
            this.ammontareIndex = addColumnDetails("ammontare", objectSchemaInfo);
            this.percentualeIRPEFIndex = addColumnDetails("percentualeIRPEF", objectSchemaInfo);
            this.ivaInPercentualeIndex = addColumnDetails("ivaInPercentuale", objectSchemaInfo);
            this.percentualeIVAIndex = addColumnDetails("percentualeIVA", objectSchemaInfo);
            this.importoIVAIndex = addColumnDetails("importoIVA", objectSchemaInfo);
            this.dataIndex = addColumnDetails("data", objectSchemaInfo);
            this.lockedIndex = addColumnDetails("locked", objectSchemaInfo);
            this.categoriaIndex = addColumnDetails("categoria", objectSchemaInfo);
            this.fotoRicevutaIndex = addColumnDetails("fotoRicevuta", objectSchemaInfo);
            this.fileRicevutaIndex = addColumnDetails("fileRicevuta", objectSchemaInfo);
        }

        /**
         * The base constructor takes the shared column details and the mutability flag, and copy
         * then fills the thirteen index fields, which the base class does not know about.
         */
        ExpenseColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            // Returns a new instance, so the caller can change its indexes without affecting this
            // one.
            return new ExpenseColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ExpenseColumnInfo src = (ExpenseColumnInfo) rawSrc;
            final ExpenseColumnInfo dst = (ExpenseColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.typeIndex = src.typeIndex;
            dst.nomeIndex = src.nomeIndex;
            dst.ammontareIndex = src.ammontareIndex;
            dst.percentualeIRPEFIndex = src.percentualeIRPEFIndex;
            dst.ivaInPercentualeIndex = src.ivaInPercentualeIndex;
            dst.percentualeIVAIndex = src.percentualeIVAIndex;
            dst.importoIVAIndex = src.importoIVAIndex;
            dst.dataIndex = src.dataIndex;
            dst.lockedIndex = src.lockedIndex;
            dst.categoriaIndex = src.categoriaIndex;
            dst.fotoRicevutaIndex = src.fotoRicevutaIndex;
            dst.fileRicevutaIndex = src.fileRicevutaIndex;
        }
    }

    /**
     * Built when the class is initialized, so every caller of getExpectedObjectSchemaInfo shares
     * this one instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Stays null until realm$injectObjectContext runs, so any accessor called before then fails
     * with a NullPointerException.
     */
    private ExpenseColumnInfo columnInfo;
    private ProxyState<Expense> proxyState;

    /**
     * If nothing injected the context first, proxyState is still null and this line throws
     * NullPointerException. After this line, setters no longer take the construction branch.
     */
    ExpenseRealmProxy() {
        // proxyState was filled by realm$injectObjectContext while the model part was built.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Runs once per instance, while the thread's object context holds this object's row.
        if (this.proxyState != null) {
            // A second call keeps the first binding and leaves the context's current row unused.
            return;
        }
        // The caller must have set this context just before construction, as copyOrUpdate does.
        // Its row, Realm, column info, default flag and excluded fields are copied here because
        // the caller clears the context soon after.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ExpenseColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Expense>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Like every getter here, this first checks that the Realm is still usable and only then reads
     * the column.
     */
    @Override
    public String realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(String value) {
        // During construction the call is ignored, so the model's own initial id never reaches the
        // row, which already holds its key.
        if (proxyState.isUnderConstruction()) {
            // The key is given when the row is created, so the model's default is ignored.
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Outside construction, a call that passes the validity check always throws, even when the
        // new value equals the current id.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public Integer realmGet$type() {
        // The column is nullable, so isNull is checked first and a null is returned rather than a
        // number.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.typeIndex)) {
            return null;
        }
        // The stored long is narrowed to int, so a value outside int range wraps. For example,
        // 4294967301 (2^32 + 5) comes back as 5.
        return (int) proxyState.getRow$realm().getLong(columnInfo.typeIndex);
    }

    @Override
    public void realmSet$type(Integer value) {
        // During construction the write goes straight to the table by row index rather than
        // through the Row setters, and it happens only if the creating call accepted defaults.
        if (proxyState.isUnderConstruction()) {
            // The model's defaults are written only when the creating call accepts them.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.typeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setLong(columnInfo.typeIndex, row.getIndex(), value.longValue(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Outside construction a null clears the cell through setNull, and any other value is
        // widened to long, the column's stored type.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.typeIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.typeIndex, value.longValue());
    }

    @Override
    public String realmGet$nome() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nomeIndex);
    }

    @Override
    public void realmSet$nome(String value) {
        // The same two-phase pattern as realmSet$type: a construction-time default goes to the
        // table by row index, and a later write goes through the row after the validity check.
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
    public Double realmGet$ammontare() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.ammontareIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getDouble(columnInfo.ammontareIndex);
    }

    @Override
    public void realmSet$ammontare(Double value) {
        if (proxyState.isUnderConstruction()) {
            // The model's defaults are written only when the creating call accepts them.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ammontareIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDouble(columnInfo.ammontareIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ammontareIndex);
            return;
        }
        proxyState.getRow$realm().setDouble(columnInfo.ammontareIndex, value);
    }

    @Override
    public Double realmGet$percentualeIRPEF() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.percentualeIRPEFIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getDouble(columnInfo.percentualeIRPEFIndex);
    }

    /**
     * The same two-phase pattern applies to each remaining scalar setter; only the column index
     * and the typed table or row method differ.
     */
    @Override
    public void realmSet$percentualeIRPEF(Double value) {
        if (proxyState.isUnderConstruction()) {
            // The model's defaults are written only when the creating call accepts them.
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

    /**
     * An empty cell yields null instead of false, so callers can tell a value that was never set
     * from an explicit false.
     */
    @Override
    public Boolean realmGet$ivaInPercentuale() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.ivaInPercentualeIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getBoolean(columnInfo.ivaInPercentualeIndex);
    }

    @Override
    public void realmSet$ivaInPercentuale(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            // The model's defaults are written only when the creating call accepts them.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ivaInPercentualeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setBoolean(columnInfo.ivaInPercentualeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ivaInPercentualeIndex);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.ivaInPercentualeIndex, value);
    }

    @Override
    public Double realmGet$percentualeIVA() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.percentualeIVAIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getDouble(columnInfo.percentualeIVAIndex);
    }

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

    @Override
    public Double realmGet$importoIVA() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.importoIVAIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getDouble(columnInfo.importoIVAIndex);
    }

    @Override
    public void realmSet$importoIVA(Double value) {
        if (proxyState.isUnderConstruction()) {
            // The model's defaults are written only when the creating call accepts them.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.importoIVAIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDouble(columnInfo.importoIVAIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.importoIVAIndex);
            return;
        }
        proxyState.getRow$realm().setDouble(columnInfo.importoIVAIndex, value);
    }

    @Override
    public Date realmGet$data() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.dataIndex)) {
            return null;
        }
        // The Date is built from the stored value on each read, so changing the returned object
        // does not change the row.
        return proxyState.getRow$realm().getDate(columnInfo.dataIndex);
    }

    @Override
    public void realmSet$data(Date value) {
        if (proxyState.isUnderConstruction()) {
            // The model's defaults are written only when the creating call accepts them.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.dataIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDate(columnInfo.dataIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.dataIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.dataIndex, value);
    }

    @Override
    public Boolean realmGet$locked() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.lockedIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getBoolean(columnInfo.lockedIndex);
    }

    @Override
    public void realmSet$locked(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            // The model's defaults are written only when the creating call accepts them.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.lockedIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setBoolean(columnInfo.lockedIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lockedIndex);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.lockedIndex, value);
    }

    @Override
    public ExpenseCategory realmGet$categoria() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.categoriaIndex)) {
            return null;
        }
        // Each read builds a fresh proxy for the linked row.
        return proxyState.getRealm$realm().get(ExpenseCategory.class, proxyState.getRow$realm().getLink(columnInfo.categoriaIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$categoria(ExpenseCategory value) {
        if (proxyState.isUnderConstruction()) {
            // Unlike the scalar setters, this default is also skipped when the creating call
            // listed categoria among its excluded fields.
            if (!proxyState.getAcceptDefaultValue$realm() || proxyState.getExcludeFields$realm().contains("categoria")) {
                return;
            }
            // A link points at a row, so an unmanaged default is copied into the Realm first.
            if (value != null && !RealmObject.isManaged(value)) {
                // After this line value is managed, so its proxy state has a row whose index can
                // be stored.
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // A null default leaves the link empty rather than writing a row index.
                row.nullifyLink(columnInfo.categoriaIndex);
                return;
            }
            // This is checked before the cast to RealmObjectProxy and the row lookup on the next
            // line.
            proxyState.checkValidObject(value);
            // The link cell stores the target's row index, not a copy of the category's fields.
            row.getTable().setLink(columnInfo.categoriaIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // Setting null clears the link and does not delete the ExpenseCategory row it pointed
            // to.
            proxyState.getRow$realm().nullifyLink(columnInfo.categoriaIndex);
            return;
        }
        // Only a valid managed object of this Realm can be linked.
        proxyState.checkValidObject(value);
        // After this line the link cell holds the row index of the given category.
        proxyState.getRow$realm().setLink(columnInfo.categoriaIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    @Override
    public byte[] realmGet$fotoRicevuta() {
        proxyState.getRealm$realm().checkIfValid();
        // Unlike the boxed getters, this one has no isNull check; the row's getBinaryByteArray
        // result is returned directly.
        return proxyState.getRow$realm().getBinaryByteArray(columnInfo.fotoRicevutaIndex);
    }

    @Override
    public void realmSet$fotoRicevuta(byte[] value) {
        if (proxyState.isUnderConstruction()) {
            // The model's defaults are written only when the creating call accepts them.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.fotoRicevutaIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setBinaryByteArray(columnInfo.fotoRicevutaIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.fotoRicevutaIndex);
            return;
        }
        proxyState.getRow$realm().setBinaryByteArray(columnInfo.fotoRicevutaIndex, value);
    }

    @Override
    public byte[] realmGet$fileRicevuta() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBinaryByteArray(columnInfo.fileRicevutaIndex);
    }

    @Override
    public void realmSet$fileRicevuta(byte[] value) {
        if (proxyState.isUnderConstruction()) {
            // The model's defaults are written only when the creating call accepts them.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.fileRicevutaIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setBinaryByteArray(columnInfo.fileRicevutaIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.fileRicevutaIndex);
            return;
        }
        proxyState.getRow$realm().setBinaryByteArray(columnInfo.fileRicevutaIndex, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The count 13 matches the number of properties added below, one for each field in
        // ExpenseColumnInfo.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Expense", 13, 0);
        // id is the only property declared with all three flags true; every other scalar property
        // passes false for all three.
        builder.addPersistedProperty("id", RealmFieldType.STRING, true, true, true);
        builder.addPersistedProperty("type", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("nome", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("ammontare", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("percentualeIRPEF", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("ivaInPercentuale", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("percentualeIVA", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("importoIVA", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("data", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("locked", RealmFieldType.BOOLEAN, false, false, false);
        // categoria is declared as an object link to the ExpenseCategory table, so that table must
        // also be in the schema.
        builder.addPersistedLinkProperty("categoria", RealmFieldType.OBJECT, "ExpenseCategory");
        builder.addPersistedProperty("fotoRicevuta", RealmFieldType.BINARY, false, false, false);
        builder.addPersistedProperty("fileRicevuta", RealmFieldType.BINARY, false, false, false);
        return builder.build();
    }

    /**
     * Returns the shared instance built at class initialization, not a new one.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Each call builds a fresh index set from the given schema, so two schemas with different
     * column orders each get their own indexes.
     */
    public static ExpenseColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ExpenseColumnInfo(schemaInfo);
    }

    /**
     * The same table name that ExpenseColumnInfo and createExpectedObjectSchemaInfo use.
     */
    public static String getSimpleClassName() {
        return "Expense";
    }

    /**
     * An object already managed by a Realm at this path is returned as it is. Otherwise every
     * field of the source, nulls included, is written to a new row (with update, to the row
     * already holding the same id).
     */
    public static Expense copyOrUpdate(Realm realm, Expense object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // Only a proxy already bound to a Realm enters this branch. A plain Expense, or a proxy
        // with no Realm, goes straight to the cache check.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // Objects managed on another thread are rejected outright, before their fields are
            // read.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // A managed object from another Realm file on the same thread skips this return and is
            // copied field by field like a plain object.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        // A source met before in the same operation maps to the row it was given then.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Expense) cachedRealmObject;
        }
        Expense realmObject = null;
        // With update set, an existing row with the same id is reused. Without it, a new row is
        // always created, whatever ids already exist in the table.
        if (update) {
            Table table = realm.getTable(Expense.class);
            long pkColumnIndex = ((ExpenseColumnInfo) realm.getSchema().getColumnInfo(Expense.class)).idIndex;
            // The id comes from the source object, and findFirstString returns the first matching
            // row index or NO_MATCH.
            long rowIndex = table.findFirstString(pkColumnIndex, ((ExpenseRealmProxyInterface) object).realmGet$id());
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The context must hold the found row before the proxy is constructed, because
                    // realm$injectObjectContext reads it. Passing false means the model's defaults
                    // are not written over the existing row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Expense.class), false, Collections.<String>emptyList());
                    realmObject = new ExpenseRealmProxy();
                } finally {
                    // Clearing in finally ensures a later construction does not bind to this row,
                    // even if the constructor threw.
                    objectContext.clear();
                }
            }
        }
        if (realmObject == null) {
            // The id is given at creation because realmSet$id rejects changes once the proxy is
            // built. Passing false means the model's defaults are not written into the new row.
            realmObject = realm.createObjectInternal(Expense.class, ((ExpenseRealmProxyInterface) object).realmGet$id(), false, Collections.<String>emptyList());
        }
        // The source is cached before its fields are copied, so if copying the category leads back
        // to this same expense, the cache lookup returns this row instead of recursing without
        // end.
        cache.put(object, (RealmObjectProxy) realmObject);
        ExpenseRealmProxyInterface realmObjectSource = (ExpenseRealmProxyInterface) object;
        ExpenseRealmProxyInterface realmObjectCopy = (ExpenseRealmProxyInterface) realmObject;
        // id is not copied here because the row already has it, and calling realmSet$id on a
        // constructed proxy would throw.
        realmObjectCopy.realmSet$type(realmObjectSource.realmGet$type());
        realmObjectCopy.realmSet$nome(realmObjectSource.realmGet$nome());
        realmObjectCopy.realmSet$ammontare(realmObjectSource.realmGet$ammontare());
        realmObjectCopy.realmSet$percentualeIRPEF(realmObjectSource.realmGet$percentualeIRPEF());
        realmObjectCopy.realmSet$ivaInPercentuale(realmObjectSource.realmGet$ivaInPercentuale());
        realmObjectCopy.realmSet$percentualeIVA(realmObjectSource.realmGet$percentualeIVA());
        realmObjectCopy.realmSet$importoIVA(realmObjectSource.realmGet$importoIVA());
        realmObjectCopy.realmSet$data(realmObjectSource.realmGet$data());
        realmObjectCopy.realmSet$locked(realmObjectSource.realmGet$locked());
        // A null category clears the link on the target, so on update any link the row held before
        // is removed.
        ExpenseCategory categoriaObj = realmObjectSource.realmGet$categoria();
        if (categoriaObj == null) {
            realmObjectCopy.realmSet$categoria(null);
        } else {
            // A category already handled in this operation is linked as is; otherwise it is
            // copied or updated with the same flag.
            ExpenseCategory cachecategoria = (ExpenseCategory) cache.get(categoriaObj);
            // The category goes through the same update rule, so with update set it may overwrite
            // an existing ExpenseCategory row found by its own key.
            realmObjectCopy.realmSet$categoria(cachecategoria != null ? cachecategoria : ExpenseCategoryRealmProxy.copyOrUpdate(realm, categoriaObj, update, cache));
        }
        // Null byte arrays are written as nulls, so on update an empty source clears stored
        // receipt data.
        realmObjectCopy.realmSet$fotoRicevuta(realmObjectSource.realmGet$fotoRicevuta());
        realmObjectCopy.realmSet$fileRicevuta(realmObjectSource.realmGet$fileRicevuta());
        return realmObject;
    }

    /**
     * Returns an unmanaged copy, or null past maxDepth or for a null source. A copy cached at the
     * same or a smaller depth is returned as it is.
     */
    public static Expense createDetachedCopy(Expense realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // A null source, or one reached past maxDepth, yields null, and that null is stored in the
        // parent's link field.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Expense unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Expense();
            // The cache records the depth at which the copy was first filled, which decides later
            // whether a revisit can reuse it.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A revisit at the same or a greater depth returns the existing copy unchanged, so
            // cycles through the category end here.
            if (currentDepth >= cachedObject.minDepth) {
                return (Expense) cachedObject.object;
            }
            // A revisit at a smaller depth refills the same object so its links can go deeper. For
            // example, with maxDepth 1 an object first met at depth 1 lost its links, because they
            // fell at depth 2. Met again at depth 0, it is refilled and its links are copied at
            // depth 1.
            unmanagedObject = (Expense) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        ExpenseRealmProxyInterface unmanagedCopy = (ExpenseRealmProxyInterface) unmanagedObject;
        ExpenseRealmProxyInterface realmSource = (ExpenseRealmProxyInterface) realmObject;
        // The target is a plain Expense, not this proxy, so the proxy's throwing id setter is not
        // involved and the id is copied like any other field.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$type(realmSource.realmGet$type());
        unmanagedCopy.realmSet$nome(realmSource.realmGet$nome());
        unmanagedCopy.realmSet$ammontare(realmSource.realmGet$ammontare());
        unmanagedCopy.realmSet$percentualeIRPEF(realmSource.realmGet$percentualeIRPEF());
        unmanagedCopy.realmSet$ivaInPercentuale(realmSource.realmGet$ivaInPercentuale());
        unmanagedCopy.realmSet$percentualeIVA(realmSource.realmGet$percentualeIVA());
        unmanagedCopy.realmSet$importoIVA(realmSource.realmGet$importoIVA());
        unmanagedCopy.realmSet$data(realmSource.realmGet$data());
        unmanagedCopy.realmSet$locked(realmSource.realmGet$locked());
        // The category is copied one level deeper. With maxDepth 0 it becomes null even when the
        // managed object has a link.
        unmanagedCopy.realmSet$categoria(ExpenseCategoryRealmProxy.createDetachedCopy(realmSource.realmGet$categoria(), currentDepth + 1, maxDepth, cache));
        unmanagedCopy.realmSet$fotoRicevuta(realmSource.realmGet$fotoRicevuta());
        unmanagedCopy.realmSet$fileRicevuta(realmSource.realmGet$fileRicevuta());
        return unmanagedObject;
    }

    /**
     * Returns null until realm$injectObjectContext has run on this instance. copyOrUpdate relies
     * on this state to tell whether an object is bound to a Realm.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }
}
