/*
 * Binds a Prodotto to one row of a six-column table: id is a required, indexed string primary key,
 * nome, codice and note are nullable strings, and ammontare and percentualeIVA are nullable
 * doubles. ProdottoColumnInfo resolves each column's index once from the schema. Each proxy takes
 * its realm, row and column info from the thread's object context in realm$injectObjectContext, so
 * that context must be set before a proxy is built and cleared afterwards, as copyOrUpdate does.
 * Setters act differently while the object is under construction, when they write the model's
 * defaults only if the creating call accepts them. copyOrUpdate turns a Prodotto into a managed
 * row, and createDetachedCopy turns a managed one back into a plain object.
 */
package io.realm;

import com.mineto.taxbuddy.Prodotto;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.util.Collections;
import java.util.Map;

/**
 * Managed Prodotto: every accessor reads or writes the bound row. Holds the members the Realm
 * stand-in calls (schema, column info, copy in and out, accessors).
 */
public class ProdottoRealmProxy extends Prodotto
        implements RealmObjectProxy, ProdottoRealmProxyInterface {

    /**
     * Column indexes for the six Prodotto properties, looked up by name so the accessors below can
     * address cells by index alone.
     */
    static final class ProdottoColumnInfo extends ColumnInfo {
        long idIndex;
        long nomeIndex;
        long codiceIndex;
        long ammontareIndex;
        long noteIndex;
        long percentualeIVAIndex;

        ProdottoColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity must equal the number of addColumnDetails calls below.
            super(6);
            // Every index comes from the schema of class "Prodotto", so a schema without one of
            // these names fails here and not in an accessor.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Prodotto");
            this.idIndex = addColumnDetails("id", objectSchemaInfo);
            this.nomeIndex = addColumnDetails("nome", objectSchemaInfo);
            this.codiceIndex = addColumnDetails("codice", objectSchemaInfo);
            this.ammontareIndex = addColumnDetails("ammontare", objectSchemaInfo);
            this.noteIndex = addColumnDetails("note", objectSchemaInfo);
            this.percentualeIVAIndex = addColumnDetails("percentualeIVA", objectSchemaInfo);
        }

        /**
         * Used by copy(boolean): the super constructor takes src and mutable, and copy(src, this)
         * then fills the six indexes it does not know about.
         */
        ProdottoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ProdottoColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts assume a ProdottoColumnInfo; any other ColumnInfo subclass throws
            // ClassCastException.
            final ProdottoColumnInfo src = (ProdottoColumnInfo) rawSrc;
            final ProdottoColumnInfo dst = (ProdottoColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.nomeIndex = src.nomeIndex;
            dst.codiceIndex = src.codiceIndex;
            dst.ammontareIndex = src.ammontareIndex;
            dst.noteIndex = src.noteIndex;
            dst.percentualeIVAIndex = src.percentualeIVAIndex;
        }
    }

    /**
     * Built once, when the class is loaded; getExpectedObjectSchemaInfo hands out this same
     * instance on every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private ProdottoColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs; the early return there relies on that, and the
     * constructor throws NullPointerException if it is still null.
     */
    private ProxyState<Prodotto> proxyState;

    ProdottoRealmProxy() {
        // proxyState was filled by realm$injectObjectContext while the model part was built.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Runs once per instance, while the thread's object context holds this object's row.
        if (this.proxyState != null) {
            return;
        }
        // Reads the context for the current thread only, so the set, construct and clear steps
        // must all happen on one thread.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ProdottoColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Prodotto>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public String realmGet$id() {
        // The realm check runs before each read, so a failing realm stops the call before the row
        // is touched.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(String value) {
        if (proxyState.isUnderConstruction()) {
            // The key is given when the row is created, so the model's default is ignored.
            return;
        }
        // After construction every call throws once the realm check passes, even one that passes
        // the current id.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public String realmGet$nome() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nomeIndex);
    }

    @Override
    public void realmSet$nome(String value) {
        if (proxyState.isUnderConstruction()) {
            // The model's defaults are written only when the creating call accepts them.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // During construction the value goes through the row's Table by row index rather than
            // through the Row, with true as the last argument.
            final Row row = proxyState.getRow$realm();
            // A null goes to setNull, which the schema allows because every column except id is
            // nullable.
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
    public Double realmGet$ammontare() {
        proxyState.getRealm$realm().checkIfValid();
        // The null check comes first, so an empty cell is returned as null rather than as a
        // number.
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
        // The Double is unboxed only after the null check, so this line cannot throw on a null
        // value.
        proxyState.getRow$realm().setDouble(columnInfo.ammontareIndex, value);
    }

    @Override
    public String realmGet$note() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.noteIndex);
    }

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

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The builder is sized for six persisted properties and no computed ones, matching the six
        // calls below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Prodotto", 6, 0);
        // The three flags mark the primary key, the index and the required state, so only id is a
        // key, indexed and non-null.
        builder.addPersistedProperty("id", RealmFieldType.STRING, true, true, true);
        builder.addPersistedProperty("nome", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("codice", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("ammontare", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("note", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("percentualeIVA", RealmFieldType.DOUBLE, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static ProdottoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ProdottoColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "Prodotto";
    }

    /**
     * An object already managed by a Realm at this path is returned as it is. Otherwise every
     * field of the source, nulls included, is written to a new row (with update, to the row
     * already holding the same id).
     */
    public static Prodotto copyOrUpdate(Realm realm, Prodotto object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // A managed object from another thread is rejected. One from the same path is returned
        // unchanged. One from a different path falls through and is copied like an unmanaged
        // object.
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
        // The cache is keyed on the source object, so passing the same instance twice in one
        // operation reuses the first row.
        if (cachedRealmObject != null) {
            return (Prodotto) cachedRealmObject;
        }
        Prodotto realmObject = null;
        // With update, the row is found by exact id, wrapped in a proxy with defaults refused, and
        // then fully overwritten below; for example, an id already stored gets all five other
        // fields replaced.
        if (update) {
            Table table = realm.getTable(Prodotto.class);
            long pkColumnIndex = ((ProdottoColumnInfo) realm.getSchema().getColumnInfo(Prodotto.class)).idIndex;
            long rowIndex = table.findFirstString(pkColumnIndex, ((ProdottoRealmProxyInterface) object).realmGet$id());
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Prodotto.class), false, Collections.<String>emptyList());
                    realmObject = new ProdottoRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // No update, or no row with that id: a new row is created with the source's id as its key,
        // with defaults refused.
        if (realmObject == null) {
            realmObject = realm.createObjectInternal(Prodotto.class, ((ProdottoRealmProxyInterface) object).realmGet$id(), false, Collections.<String>emptyList());
        }
        // The entry is added before the fields are copied, so it already points to the target row
        // while they are written.
        cache.put(object, (RealmObjectProxy) realmObject);
        ProdottoRealmProxyInterface realmObjectSource = (ProdottoRealmProxyInterface) object;
        ProdottoRealmProxyInterface realmObjectCopy = (ProdottoRealmProxyInterface) realmObject;
        // The id is not copied here; it was fixed when the row was created, and realmSet$id would
        // throw now that construction is over.
        realmObjectCopy.realmSet$nome(realmObjectSource.realmGet$nome());
        realmObjectCopy.realmSet$codice(realmObjectSource.realmGet$codice());
        realmObjectCopy.realmSet$ammontare(realmObjectSource.realmGet$ammontare());
        realmObjectCopy.realmSet$note(realmObjectSource.realmGet$note());
        realmObjectCopy.realmSet$percentualeIVA(realmObjectSource.realmGet$percentualeIVA());
        return realmObject;
    }

    /**
     * Returns an unmanaged copy, or null past maxDepth or for a null source. A copy cached at the
     * same or a smaller depth is returned as it is.
     */
    public static Prodotto createDetachedCopy(Prodotto realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // A null source or a depth past the limit yields null; for example, with maxDepth 0, depth
        // 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Prodotto unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Prodotto();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Example: a copy cached at depth 2 and met again at depth 3 is returned as it is; met
            // at depth 1, its fields are rewritten and minDepth drops to 1.
            if (currentDepth >= cachedObject.minDepth) {
                return (Prodotto) cachedObject.object;
            }
            unmanagedObject = (Prodotto) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        ProdottoRealmProxyInterface unmanagedCopy = (ProdottoRealmProxyInterface) unmanagedObject;
        ProdottoRealmProxyInterface realmSource = (ProdottoRealmProxyInterface) realmObject;
        // Unlike copyOrUpdate, all six fields including id are copied, because the target is a
        // plain Prodotto.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$nome(realmSource.realmGet$nome());
        unmanagedCopy.realmSet$codice(realmSource.realmGet$codice());
        unmanagedCopy.realmSet$ammontare(realmSource.realmGet$ammontare());
        unmanagedCopy.realmSet$note(realmSource.realmGet$note());
        unmanagedCopy.realmSet$percentualeIVA(realmSource.realmGet$percentualeIVA());
        return unmanagedObject;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }
}
