/*
 * Binds an Earning object to one row of the Earning table, so every field getter and setter reads
 * or writes that row's column instead of a Java field. A nested column-info type resolves each
 * property name to a column index against the live schema, and every accessor finds its column
 * through it. Before the constructor runs, the calling thread's object context must hold the
 * realm, row and column info; realm$injectObjectContext copies these into the proxy state, and the
 * constructor then marks construction finished. Static helpers describe the expected table schema,
 * copy an object into a realm by its string id, and copy a managed object back out into a plain
 * Earning.
 */
package io.realm;

import com.mineto.taxbuddy.Earning;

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
 * Managed Earning: every accessor reads or writes the bound row. Holds the members the Realm
 * stand-in calls (schema, column info, copy in and out, accessors).
 */
public class EarningRealmProxy extends Earning
        implements RealmObjectProxy, EarningRealmProxyInterface {

    /**
     * Holds one column index per persisted property of Earning. Every accessor uses these indexes
     * on each read or write, so a new property needs an index field here, a line in the schema
     * constructor and a line in copy(ColumnInfo, ColumnInfo).
     */
    static final class EarningColumnInfo extends ColumnInfo {
        /**
         * Each index field holds what addColumnDetails returned for the property of the same name.
         * After construction it changes only through copy.
         */
        long idIndex;
        long nomeIndex;
        long pagataIndex;
        long dataIndex;
        long categoriaIndex;
        long codiceRIGOIndex;
        long ammontareIndex;
        long percentualeEnasarcoIndex;
        long contributoIntegrativoIndex;
        long ivaInPercentualeIndex;
        long percentualeIVAIndex;
        long importoIVAIndex;
        long percentualeRitenuta1Index;
        long percentualeRitenuta2Index;
        long fileRicevutaIndex;
        long fotoRicevutaIndex;

        /**
         * Resolves all 16 properties by their string names. The names must match those given in
         * createExpectedObjectSchemaInfo exactly, because the lookup is by string and not by Java
         * field.
         */
        EarningColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity must equal the number of addColumnDetails calls below.
            super(16);
            // The class name here is the one getSimpleClassName returns and the one the schema
            // builder uses.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Earning");
            this.idIndex = addColumnDetails("id", objectSchemaInfo);
            this.nomeIndex = addColumnDetails("nome", objectSchemaInfo);
            this.pagataIndex = addColumnDetails("pagata", objectSchemaInfo);
            this.dataIndex = addColumnDetails("data", objectSchemaInfo);
            this.categoriaIndex = addColumnDetails("categoria", objectSchemaInfo);
            this.codiceRIGOIndex = addColumnDetails("codiceRIGO", objectSchemaInfo);
            this.ammontareIndex = addColumnDetails("ammontare", objectSchemaInfo);
            this.percentualeEnasarcoIndex = addColumnDetails("percentualeEnasarco", objectSchemaInfo);
            this.contributoIntegrativoIndex = addColumnDetails("contributoIntegrativo", objectSchemaInfo);
            this.ivaInPercentualeIndex = addColumnDetails("ivaInPercentuale", objectSchemaInfo);
            this.percentualeIVAIndex = addColumnDetails("percentualeIVA", objectSchemaInfo);
            this.importoIVAIndex = addColumnDetails("importoIVA", objectSchemaInfo);
            this.percentualeRitenuta1Index = addColumnDetails("percentualeRitenuta1", objectSchemaInfo);
            this.percentualeRitenuta2Index = addColumnDetails("percentualeRitenuta2", objectSchemaInfo);
            this.fileRicevutaIndex = addColumnDetails("fileRicevuta", objectSchemaInfo);
            this.fotoRicevutaIndex = addColumnDetails("fotoRicevuta", objectSchemaInfo);
        }

        /**
         * Builds a copy of src: the base constructor takes src and the mutable flag, then copy
         * moves every index across from src into this new instance.
         */
        EarningColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new instance carrying the same indexes, with the requested mutable flag passed
         * to the base class.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new EarningColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to EarningColumnInfo, so a column info of another model class
         * throws ClassCastException. Any index field left out of this list would stay 0, the Java
         * default, in the copy made by the copy constructor.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final EarningColumnInfo src = (EarningColumnInfo) rawSrc;
            final EarningColumnInfo dst = (EarningColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.nomeIndex = src.nomeIndex;
            dst.pagataIndex = src.pagataIndex;
            dst.dataIndex = src.dataIndex;
            dst.categoriaIndex = src.categoriaIndex;
            dst.codiceRIGOIndex = src.codiceRIGOIndex;
            dst.ammontareIndex = src.ammontareIndex;
            dst.percentualeEnasarcoIndex = src.percentualeEnasarcoIndex;
            dst.contributoIntegrativoIndex = src.contributoIntegrativoIndex;
            dst.ivaInPercentualeIndex = src.ivaInPercentualeIndex;
            dst.percentualeIVAIndex = src.percentualeIVAIndex;
            dst.importoIVAIndex = src.importoIVAIndex;
            dst.percentualeRitenuta1Index = src.percentualeRitenuta1Index;
            dst.percentualeRitenuta2Index = src.percentualeRitenuta2Index;
            dst.fileRicevutaIndex = src.fileRicevutaIndex;
            dst.fotoRicevutaIndex = src.fotoRicevutaIndex;
        }
    }

    /**
     * Built once when the class is loaded and shared by every caller of
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Taken from the thread's object context in realm$injectObjectContext. It stays null until
     * then, and every accessor dereferences it.
     */
    private EarningColumnInfo columnInfo;
    /**
     * Holds the realm, row, default-value flag and excluded fields of this proxy. Being null is
     * what tells realm$injectObjectContext that it has not run yet.
     */
    private ProxyState<Earning> proxyState;

    /**
     * Package-private and takes no arguments, so all row data comes through the thread's object
     * context. copyOrUpdate shows the needed order: set the context, construct, then clear the
     * context.
     */
    EarningRealmProxy() {
        // proxyState was filled by realm$injectObjectContext while the model part was built.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Runs once per instance, while the thread's object context holds this object's row.
        if (this.proxyState != null) {
            // A second call returns here, so the row and realm chosen the first time are never
            // replaced.
            return;
        }
        // The object context is kept per thread, so it must be set on this same thread just before
        // construction; a context left over from another operation would bind this proxy to the
        // wrong row.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (EarningColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Earning>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The default-value flag decides whether setters called during construction write to the
        // row at all; the excluded fields are stored as the context gives them.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * checkIfValid runs before the row is read, so a read through a realm that fails that check
     * throws there and the row is never touched.
     */
    @Override
    public String realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    /**
     * During construction the call does nothing. After construction it always throws, even when
     * the value equals the stored id, so a row's key never changes once the row exists.
     */
    @Override
    public void realmSet$id(String value) {
        if (proxyState.isUnderConstruction()) {
            // The key is given when the row is created, so the model's default is ignored.
            return;
        }
        // The realm check comes before the throw, so an invalid realm reports that problem rather
        // than the key error.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * A string column needs no isNull check here, unlike the boxed getters; the row's value is
     * returned as it stands.
     */
    @Override
    public String realmGet$nome() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nomeIndex);
    }

    /**
     * Takes one of two paths. While the proxy is under construction it writes through the Table by
     * column and row index; afterwards it checks the realm and writes through the Row. A null
     * value clears the column in either path rather than storing a string.
     */
    @Override
    public void realmSet$nome(String value) {
        if (proxyState.isUnderConstruction()) {
            // The model's defaults are written only when the creating call accepts them.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Writes go to the table at this row's index with a trailing true flag; they happen
            // only when the creating call accepted defaults.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nomeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.nomeIndex, row.getIndex(), value, true);
            return;
        }

        // Outside construction the realm is checked before writing, as in every other setter after
        // construction.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nomeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.nomeIndex, value);
    }

    /**
     * The column is nullable and getBoolean returns a primitive, so isNull is tested first; a
     * stored null then reads as null instead of false.
     */
    @Override
    public Boolean realmGet$pagata() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.pagataIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getBoolean(columnInfo.pagataIndex);
    }

    /**
     * Same two paths as realmSet$nome; a null Boolean clears the column, anything else goes
     * through setBoolean unboxed.
     */
    @Override
    public void realmSet$pagata(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            // The model's defaults are written only when the creating call accepts them.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.pagataIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setBoolean(columnInfo.pagataIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pagataIndex);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.pagataIndex, value);
    }

    /**
     * isNull is tested before getDate, so a cleared column comes back as null.
     */
    @Override
    public Date realmGet$data() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.dataIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getDate(columnInfo.dataIndex);
    }

    /**
     * Follows the realmSet$nome pattern with setDate; null clears the column.
     */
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

    /**
     * The column is INTEGER and the row returns a long, which is narrowed to int here. A value
     * written through realmSet$categoria comes from an Integer, so for example 7 is stored as 7L
     * and read back as 7.
     */
    @Override
    public Integer realmGet$categoria() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.categoriaIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.categoriaIndex);
    }

    /**
     * The Integer is widened with longValue before writing, in both the construction path and the
     * later path.
     */
    @Override
    public void realmSet$categoria(Integer value) {
        if (proxyState.isUnderConstruction()) {
            // The model's defaults are written only when the creating call accepts them.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.categoriaIndex, row.getIndex(), true);
                return;
            }
            // Widening here matches the INTEGER column type in createExpectedObjectSchemaInfo.
            row.getTable().setLong(columnInfo.categoriaIndex, row.getIndex(), value.longValue(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.categoriaIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.categoriaIndex, value.longValue());
    }

    /**
     * Like realmGet$nome: a string column read with no separate null test.
     */
    @Override
    public String realmGet$codiceRIGO() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.codiceRIGOIndex);
    }

    /**
     * Same pattern as realmSet$nome, on the codiceRIGO column.
     */
    @Override
    public void realmSet$codiceRIGO(String value) {
        if (proxyState.isUnderConstruction()) {
            // The model's defaults are written only when the creating call accepts them.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.codiceRIGOIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.codiceRIGOIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.codiceRIGOIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.codiceRIGOIndex, value);
    }

    /**
     * Doubles are boxed, so isNull is checked first and a cleared column reads as null rather than
     * 0.0. The same holds for each Double getter below.
     */
    @Override
    public Double realmGet$ammontare() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.ammontareIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getDouble(columnInfo.ammontareIndex);
    }

    /**
     * Null clears the column; any other value, 0.0 included, is stored as a number through
     * setDouble.
     */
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

    /**
     * Same nullable Double read as realmGet$ammontare, on its own column index.
     */
    @Override
    public Double realmGet$percentualeEnasarco() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.percentualeEnasarcoIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getDouble(columnInfo.percentualeEnasarcoIndex);
    }

    /**
     * Same two-path setter as realmSet$ammontare; only the column index differs.
     */
    @Override
    public void realmSet$percentualeEnasarco(Double value) {
        if (proxyState.isUnderConstruction()) {
            // The model's defaults are written only when the creating call accepts them.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.percentualeEnasarcoIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDouble(columnInfo.percentualeEnasarcoIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.percentualeEnasarcoIndex);
            return;
        }
        proxyState.getRow$realm().setDouble(columnInfo.percentualeEnasarcoIndex, value);
    }

    /**
     * Nullable Double read; null when the column has been cleared.
     */
    @Override
    public Double realmGet$contributoIntegrativo() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.contributoIntegrativoIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getDouble(columnInfo.contributoIntegrativoIndex);
    }

    /**
     * Two-path Double setter; null clears this column.
     */
    @Override
    public void realmSet$contributoIntegrativo(Double value) {
        if (proxyState.isUnderConstruction()) {
            // The model's defaults are written only when the creating call accepts them.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.contributoIntegrativoIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDouble(columnInfo.contributoIntegrativoIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.contributoIntegrativoIndex);
            return;
        }
        proxyState.getRow$realm().setDouble(columnInfo.contributoIntegrativoIndex, value);
    }

    /**
     * isNull comes first, so a cleared column reads as null and not as false.
     */
    @Override
    public Boolean realmGet$ivaInPercentuale() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.ivaInPercentualeIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getBoolean(columnInfo.ivaInPercentualeIndex);
    }

    /**
     * Two-path Boolean setter like realmSet$pagata, on this column.
     */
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

    /**
     * Nullable Double read for this column.
     */
    @Override
    public Double realmGet$percentualeIVA() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.percentualeIVAIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getDouble(columnInfo.percentualeIVAIndex);
    }

    /**
     * Two-path Double setter; null clears the column.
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
     * Nullable Double read for this column.
     */
    @Override
    public Double realmGet$importoIVA() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.importoIVAIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getDouble(columnInfo.importoIVAIndex);
    }

    /**
     * Two-path Double setter; null clears the column.
     */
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

    /**
     * Nullable Double read for this column.
     */
    @Override
    public Double realmGet$percentualeRitenuta1() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.percentualeRitenuta1Index)) {
            return null;
        }
        return proxyState.getRow$realm().getDouble(columnInfo.percentualeRitenuta1Index);
    }

    /**
     * Two-path Double setter; null clears the column.
     */
    @Override
    public void realmSet$percentualeRitenuta1(Double value) {
        if (proxyState.isUnderConstruction()) {
            // The model's defaults are written only when the creating call accepts them.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.percentualeRitenuta1Index, row.getIndex(), true);
                return;
            }
            row.getTable().setDouble(columnInfo.percentualeRitenuta1Index, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.percentualeRitenuta1Index);
            return;
        }
        proxyState.getRow$realm().setDouble(columnInfo.percentualeRitenuta1Index, value);
    }

    /**
     * Nullable Double read for this column.
     */
    @Override
    public Double realmGet$percentualeRitenuta2() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.percentualeRitenuta2Index)) {
            return null;
        }
        return proxyState.getRow$realm().getDouble(columnInfo.percentualeRitenuta2Index);
    }

    /**
     * Two-path Double setter; null clears the column.
     */
    @Override
    public void realmSet$percentualeRitenuta2(Double value) {
        if (proxyState.isUnderConstruction()) {
            // The model's defaults are written only when the creating call accepts them.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.percentualeRitenuta2Index, row.getIndex(), true);
                return;
            }
            row.getTable().setDouble(columnInfo.percentualeRitenuta2Index, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.percentualeRitenuta2Index);
            return;
        }
        proxyState.getRow$realm().setDouble(columnInfo.percentualeRitenuta2Index, value);
    }

    /**
     * The BINARY column is read with getBinaryByteArray and returned as given, with no separate
     * null test.
     */
    @Override
    public byte[] realmGet$fileRicevuta() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBinaryByteArray(columnInfo.fileRicevutaIndex);
    }

    /**
     * Null clears the column; any other array, an empty one included, goes through
     * setBinaryByteArray.
     */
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

    /**
     * Read the same way as realmGet$fileRicevuta, on its own column.
     */
    @Override
    public byte[] realmGet$fotoRicevuta() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBinaryByteArray(columnInfo.fotoRicevutaIndex);
    }

    /**
     * Same pattern as realmSet$fileRicevuta, on the fotoRicevuta column.
     */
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

    /**
     * Describes the table this proxy expects. id is the only property with all three flags set,
     * and it is the column copyOrUpdate searches with findFirstString; every other property passes
     * false for all three.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 16 here is the count of addPersistedProperty calls below and of index fields in
        // EarningColumnInfo; the 0 is the count of other properties.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Earning", 16, 0);
        // The property order and names here match the addColumnDetails calls, so each index field
        // pairs with the property of the same name.
        builder.addPersistedProperty("id", RealmFieldType.STRING, true, true, true);
        builder.addPersistedProperty("nome", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("pagata", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("data", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("categoria", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("codiceRIGO", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("ammontare", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("percentualeEnasarco", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("contributoIntegrativo", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("ivaInPercentuale", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("percentualeIVA", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("importoIVA", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("percentualeRitenuta1", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("percentualeRitenuta2", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("fileRicevuta", RealmFieldType.BINARY, false, false, false);
        builder.addPersistedProperty("fotoRicevuta", RealmFieldType.BINARY, false, false, false);
        return builder.build();
    }

    /**
     * Returns the shared instance built at class load; no new schema is built per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Indexes come from the schema passed in, not from the expected schema, so they reflect the
     * table as it exists in that schema.
     */
    public static EarningColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new EarningColumnInfo(schemaInfo);
    }

    /**
     * Must stay equal to the "Earning" strings used in EarningColumnInfo and
     * createExpectedObjectSchemaInfo.
     */
    public static String getSimpleClassName() {
        return "Earning";
    }

    /**
     * An object already managed by a Realm at this path is returned as it is. Otherwise every
     * field of the source, nulls included, is written to a new row (with update, to the row
     * already holding the same id).
     */
    public static Earning copyOrUpdate(Realm realm, Earning object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // A proxy with a non-null realm is taken as managed. The thread check runs before the path
        // check, so an object from another thread throws even when its realm has the same path.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // A managed object from a realm at another path does not return here; it falls through
            // and is copied field by field like an unmanaged one.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        // A source met before in the same operation maps to the row it was given then.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Earning) cachedRealmObject;
        }
        Earning realmObject = null;
        // With update, the source's id is looked up in the id column; when findFirstString gives
        // NO_MATCH, realmObject stays null and a new row is created below.
        if (update) {
            Table table = realm.getTable(Earning.class);
            long pkColumnIndex = ((EarningColumnInfo) realm.getSchema().getColumnInfo(Earning.class)).idIndex;
            long rowIndex = table.findFirstString(pkColumnIndex, ((EarningRealmProxyInterface) object).realmGet$id());
            if (rowIndex != Table.NO_MATCH) {
                // The context is filled just before construction with defaults refused, so setters
                // run while the proxy is built leave the existing row unchanged.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Earning.class), false, Collections.<String>emptyList());
                    realmObject = new EarningRealmProxy();
                } finally {
                    // Cleared in finally, so a constructor that throws does not leave this row in
                    // the thread's context for the next proxy.
                    objectContext.clear();
                }
            }
        }
        if (realmObject == null) {
            // The id is given at creation, which is why the id setter ignores it during
            // construction and why it is not copied again below.
            realmObject = realm.createObjectInternal(Earning.class, ((EarningRealmProxyInterface) object).realmGet$id(), false, Collections.<String>emptyList());
        }
        // Recorded before the fields are copied, so a later lookup of the same source in this
        // operation returns this row.
        cache.put(object, (RealmObjectProxy) realmObject);
        EarningRealmProxyInterface realmObjectSource = (EarningRealmProxyInterface) object;
        EarningRealmProxyInterface realmObjectCopy = (EarningRealmProxyInterface) realmObject;
        // These setters run on a finished proxy, so each writes straight to the row, null values
        // included. id is skipped because realmSet$id would throw once the object exists.
        realmObjectCopy.realmSet$nome(realmObjectSource.realmGet$nome());
        realmObjectCopy.realmSet$pagata(realmObjectSource.realmGet$pagata());
        realmObjectCopy.realmSet$data(realmObjectSource.realmGet$data());
        realmObjectCopy.realmSet$categoria(realmObjectSource.realmGet$categoria());
        realmObjectCopy.realmSet$codiceRIGO(realmObjectSource.realmGet$codiceRIGO());
        realmObjectCopy.realmSet$ammontare(realmObjectSource.realmGet$ammontare());
        realmObjectCopy.realmSet$percentualeEnasarco(realmObjectSource.realmGet$percentualeEnasarco());
        realmObjectCopy.realmSet$contributoIntegrativo(realmObjectSource.realmGet$contributoIntegrativo());
        realmObjectCopy.realmSet$ivaInPercentuale(realmObjectSource.realmGet$ivaInPercentuale());
        realmObjectCopy.realmSet$percentualeIVA(realmObjectSource.realmGet$percentualeIVA());
        realmObjectCopy.realmSet$importoIVA(realmObjectSource.realmGet$importoIVA());
        realmObjectCopy.realmSet$percentualeRitenuta1(realmObjectSource.realmGet$percentualeRitenuta1());
        realmObjectCopy.realmSet$percentualeRitenuta2(realmObjectSource.realmGet$percentualeRitenuta2());
        realmObjectCopy.realmSet$fileRicevuta(realmObjectSource.realmGet$fileRicevuta());
        realmObjectCopy.realmSet$fotoRicevuta(realmObjectSource.realmGet$fotoRicevuta());
        return realmObject;
    }

    /**
     * Returns an unmanaged copy, or null past maxDepth or for a null source. A copy cached at the
     * same or a smaller depth is returned as it is.
     */
    public static Earning createDetachedCopy(Earning realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Example: with maxDepth 1, a call at depth 0 or 1 copies and a call at depth 2 returns
        // null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Earning unmanagedObject;
        // A source not yet seen gets a new plain Earning, cached with the current depth as its
        // minimum.
        if (cachedObject == null) {
            unmanagedObject = new Earning();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Example: a copy cached at depth 2 is returned as is for a call at depth 3, but a
            // call at depth 1 refills the same object and lowers its cached depth to 1.
            if (currentDepth >= cachedObject.minDepth) {
                return (Earning) cachedObject.object;
            }
            unmanagedObject = (Earning) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        EarningRealmProxyInterface unmanagedCopy = (EarningRealmProxyInterface) unmanagedObject;
        EarningRealmProxyInterface realmSource = (EarningRealmProxyInterface) realmObject;
        // id is copied here, unlike in copyOrUpdate, because the target is a plain Earning with no
        // row to guard.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$nome(realmSource.realmGet$nome());
        unmanagedCopy.realmSet$pagata(realmSource.realmGet$pagata());
        unmanagedCopy.realmSet$data(realmSource.realmGet$data());
        unmanagedCopy.realmSet$categoria(realmSource.realmGet$categoria());
        unmanagedCopy.realmSet$codiceRIGO(realmSource.realmGet$codiceRIGO());
        unmanagedCopy.realmSet$ammontare(realmSource.realmGet$ammontare());
        unmanagedCopy.realmSet$percentualeEnasarco(realmSource.realmGet$percentualeEnasarco());
        unmanagedCopy.realmSet$contributoIntegrativo(realmSource.realmGet$contributoIntegrativo());
        unmanagedCopy.realmSet$ivaInPercentuale(realmSource.realmGet$ivaInPercentuale());
        unmanagedCopy.realmSet$percentualeIVA(realmSource.realmGet$percentualeIVA());
        unmanagedCopy.realmSet$importoIVA(realmSource.realmGet$importoIVA());
        unmanagedCopy.realmSet$percentualeRitenuta1(realmSource.realmGet$percentualeRitenuta1());
        unmanagedCopy.realmSet$percentualeRitenuta2(realmSource.realmGet$percentualeRitenuta2());
        unmanagedCopy.realmSet$fileRicevuta(realmSource.realmGet$fileRicevuta());
        unmanagedCopy.realmSet$fotoRicevuta(realmSource.realmGet$fotoRicevuta());
        return unmanagedObject;
    }

    /**
     * Returns null before realm$injectObjectContext has run; copyOrUpdate reads the realm from
     * this state to decide whether an object is managed.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }
}
