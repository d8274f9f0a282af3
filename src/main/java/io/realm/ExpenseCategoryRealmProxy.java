/*
 * Maps the ExpenseCategory model onto a Realm table of fifteen columns whose primary key is the
 * string categoryID. A managed instance is bound to one row through realm$injectObjectContext,
 * which takes the Realm, row and column indexes from BaseRealm.objectContext. Callers must set
 * that context before constructing a proxy and clear it afterwards. Its realmGet$/realmSet$
 * accessors then read and write row columns through the indexes kept in ExpenseCategoryColumnInfo.
 * Static helpers build the expected schema, create or update objects from a JSONObject or a
 * JsonReader stream, copy unmanaged objects in, bulk-insert straight into the native table, and
 * make detached unmanaged copies.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.mineto.taxbuddy.ExpenseCategory;

import io.realm.exceptions.RealmException;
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

/**
 * Managed subclass of ExpenseCategory: each accessor below overrides the plain-field version so
 * that reads and writes go to the bound row instead of Java fields, and equality is row identity
 * rather than field values.
 */
public class ExpenseCategoryRealmProxy extends ExpenseCategory
    implements RealmObjectProxy, ExpenseCategoryRealmProxyInterface {

    /**
     * Column indexes for every persisted field, resolved once by property name so accessors can
     * address columns by number without a name lookup on each call.
     */
    static final class ExpenseCategoryColumnInfo extends ColumnInfo {
        long categoryIDIndex;
        long nomeIndex;
        long macrocategoriaIndex;
        long codiceRIGOIndex;
        long ammontareDeducibileIndex;
        long ammontareDeducibileCommercioIndex;
        long ivaDeducibileIndex;
        long ivaDeducibileCommercioIndex;
        long nomeCassaPrevidenzialeIndex;
        long pagamentoCassaAnnoScorsoIndex;
        long legataARegimeIndex;
        long customIndex;
        long contaPerLimiteIndex;
        long regolaDeduzioneIndex;
        long categoriaDetrazioneIndex;

        ExpenseCategoryColumnInfo(OsSchemaInfo schemaInfo) {
            // Fifteen is the number of column entries registered below; adding or removing a
            // persisted field means changing this count, the addColumnDetails calls, FIELD_NAMES,
            // the schema builder and copy together.
            super(15);
            // The class name looked up here must match the name given to the schema builder in
            // createExpectedObjectSchemaInfo, or no object schema is found for these columns.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ExpenseCategory");
            this.categoryIDIndex = addColumnDetails("categoryID", objectSchemaInfo);
            this.nomeIndex = addColumnDetails("nome", objectSchemaInfo);
            this.macrocategoriaIndex = addColumnDetails("macrocategoria", objectSchemaInfo);
            this.codiceRIGOIndex = addColumnDetails("codiceRIGO", objectSchemaInfo);
            this.ammontareDeducibileIndex = addColumnDetails("ammontareDeducibile", objectSchemaInfo);
            this.ammontareDeducibileCommercioIndex = addColumnDetails("ammontareDeducibileCommercio", objectSchemaInfo);
            this.ivaDeducibileIndex = addColumnDetails("ivaDeducibile", objectSchemaInfo);
            this.ivaDeducibileCommercioIndex = addColumnDetails("ivaDeducibileCommercio", objectSchemaInfo);
            this.nomeCassaPrevidenzialeIndex = addColumnDetails("nomeCassaPrevidenziale", objectSchemaInfo);
            this.pagamentoCassaAnnoScorsoIndex = addColumnDetails("pagamentoCassaAnnoScorso", objectSchemaInfo);
            this.legataARegimeIndex = addColumnDetails("legataARegime", objectSchemaInfo);
            this.customIndex = addColumnDetails("custom", objectSchemaInfo);
            this.contaPerLimiteIndex = addColumnDetails("contaPerLimite", objectSchemaInfo);
            this.regolaDeduzioneIndex = addColumnDetails("regolaDeduzione", objectSchemaInfo);
            this.categoriaDetrazioneIndex = addColumnDetails("categoriaDetrazione", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean): the base class records the mutable flag, then
         * every index is copied from src into this new instance.
         */
        ExpenseCategoryColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            // Produces an independent ExpenseCategoryColumnInfo with the same indexes, so a caller
            // can change one copy without touching the other.
            return new ExpenseCategoryColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both arguments are cast unchecked, so passing a ColumnInfo of another model class
            // throws ClassCastException here.
            final ExpenseCategoryColumnInfo src = (ExpenseCategoryColumnInfo) rawSrc;
            final ExpenseCategoryColumnInfo dst = (ExpenseCategoryColumnInfo) rawDst;
            // Every index field must be listed; one left out keeps its default of 0 in copies made
            // through the constructor above.
            dst.categoryIDIndex = src.categoryIDIndex;
            dst.nomeIndex = src.nomeIndex;
            dst.macrocategoriaIndex = src.macrocategoriaIndex;
            dst.codiceRIGOIndex = src.codiceRIGOIndex;
            dst.ammontareDeducibileIndex = src.ammontareDeducibileIndex;
            dst.ammontareDeducibileCommercioIndex = src.ammontareDeducibileCommercioIndex;
            dst.ivaDeducibileIndex = src.ivaDeducibileIndex;
            dst.ivaDeducibileCommercioIndex = src.ivaDeducibileCommercioIndex;
            dst.nomeCassaPrevidenzialeIndex = src.nomeCassaPrevidenzialeIndex;
            dst.pagamentoCassaAnnoScorsoIndex = src.pagamentoCassaAnnoScorsoIndex;
            dst.legataARegimeIndex = src.legataARegimeIndex;
            dst.customIndex = src.customIndex;
            dst.contaPerLimiteIndex = src.contaPerLimiteIndex;
            dst.regolaDeduzioneIndex = src.regolaDeduzioneIndex;
            dst.categoriaDetrazioneIndex = src.categoriaDetrazioneIndex;
        }
    }

    /**
     * Built once when the class is initialised; it runs before the static block below, which is
     * fine because schema building does not read FIELD_NAMES.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Null until realm$injectObjectContext runs; every accessor dereferences it, so accessors only
     * work on an instance that has been bound to a row.
     */
    private ExpenseCategoryColumnInfo columnInfo;
    /**
     * Holds the owning Realm, the bound row, the acceptDefaultValue flag and the construction
     * state; also null until realm$injectObjectContext runs.
     */
    private ProxyState<ExpenseCategory> proxyState;
    /**
     * Property names in the same order as the schema columns, exposed read-only through
     * getFieldNames.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("categoryID");
        fieldNames.add("nome");
        fieldNames.add("macrocategoria");
        fieldNames.add("codiceRIGO");
        fieldNames.add("ammontareDeducibile");
        fieldNames.add("ammontareDeducibileCommercio");
        fieldNames.add("ivaDeducibile");
        fieldNames.add("ivaDeducibileCommercio");
        fieldNames.add("nomeCassaPrevidenziale");
        fieldNames.add("pagamentoCassaAnnoScorso");
        fieldNames.add("legataARegime");
        fieldNames.add("custom");
        fieldNames.add("contaPerLimite");
        fieldNames.add("regolaDeduzione");
        fieldNames.add("categoriaDetrazione");
        // Wrapping in an unmodifiable list means callers that receive FIELD_NAMES get
        // UnsupportedOperationException if they try to change it.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * proxyState must already have been set by realm$injectObjectContext before this line runs,
     * otherwise it is null here; once construction is marked finished, setters stop taking the
     * under-construction path.
     */
    ExpenseCategoryRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // The context is filled by the caller just before the proxy is created, as
        // createOrUpdateUsingJsonObject and copyOrUpdate do with objectContext.set followed by
        // clear in a finally block.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The context must carry column info for this model; a ColumnInfo of another class would
        // throw ClassCastException on this cast.
        this.columnInfo = (ExpenseCategoryColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ExpenseCategory>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // acceptDefaultValue decides whether setter calls made during construction are written to
        // the row or dropped; objects bound to an existing row are given false by the callers
        // shown here.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Stored in the proxy state but not read by any accessor in this class.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$categoryID() {
        // Every getter checks the owning Realm first, so a read on an invalid Realm fails with
        // that check instead of touching the row.
        proxyState.getRealm$realm().checkIfValid();
        // Primary key read straight from its column; the schema marks this column required, so no
        // null check is made before reading.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.categoryIDIndex);
    }

    @SuppressWarnings("cast")
    public void realmSet$categoryID(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // The validity check comes before the exception so that use of an invalid Realm reports
        // that problem first; a valid Realm always gets the RealmException below.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'categoryID' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public String realmGet$nome() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nomeIndex);
    }

    @SuppressWarnings("cast")
    public void realmSet$nome(String value) {
        if (proxyState.isUnderConstruction()) {
            // Dropping the value here keeps construction-time assignments from overwriting the
            // data of an existing row the proxy was bound to.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // The Table-level calls need the row index explicitly, which Row.getIndex
                // supplies; the final true marks the write as a default value.
                row.getTable().setNull(columnInfo.nomeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.nomeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Null is written as a real null via setNull rather than being skipped, so setting null
        // clears a previously stored string.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nomeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.nomeIndex, value);
    }

    @SuppressWarnings("cast")
    public Integer realmGet$macrocategoria() {
        proxyState.getRealm$realm().checkIfValid();
        // The column is nullable, so the null test comes first; otherwise a stored null would be
        // read as a number.
        if (proxyState.getRow$realm().isNull(columnInfo.macrocategoriaIndex)) {
            return null;
        }
        // Stored as a 64-bit long and narrowed to int; values written by the Integer setter always
        // fit, for example a stored 7 comes back as Integer 7.
        return (int) proxyState.getRow$realm().getLong(columnInfo.macrocategoriaIndex);
    }

    @SuppressWarnings("cast")
    public void realmSet$macrocategoria(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.macrocategoriaIndex, row.getIndex(), true);
                return;
            }
            // The Integer is widened with longValue because integer columns are written as long; 7
            // is stored as 7L.
            row.getTable().setLong(columnInfo.macrocategoriaIndex, row.getIndex(), value.longValue(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.macrocategoriaIndex);
            return;
        }
        // After construction the same widening applies, for example setting 12 writes 12L to the
        // row.
        proxyState.getRow$realm().setLong(columnInfo.macrocategoriaIndex, value.longValue());
    }

    @SuppressWarnings("cast")
    public String realmGet$codiceRIGO() {
        // String columns return null directly from getString, so unlike the numeric getters no
        // separate isNull test is made.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.codiceRIGOIndex);
    }

    @SuppressWarnings("cast")
    public void realmSet$codiceRIGO(String value) {
        if (proxyState.isUnderConstruction()) {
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

    @SuppressWarnings("cast")
    public Double realmGet$ammontareDeducibile() {
        proxyState.getRealm$realm().checkIfValid();
        // Null test first so a stored null becomes a null Double instead of a number.
        if (proxyState.getRow$realm().isNull(columnInfo.ammontareDeducibileIndex)) {
            return null;
        }
        // The primitive double is boxed into a Double for the nullable return type.
        return (java.lang.Double) proxyState.getRow$realm().getDouble(columnInfo.ammontareDeducibileIndex);
    }

    @SuppressWarnings("cast")
    public void realmSet$ammontareDeducibile(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ammontareDeducibileIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDouble(columnInfo.ammontareDeducibileIndex, row.getIndex(), value.doubleValue(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ammontareDeducibileIndex);
            return;
        }
        proxyState.getRow$realm().setDouble(columnInfo.ammontareDeducibileIndex, value.doubleValue());
    }

    @SuppressWarnings("cast")
    public Double realmGet$ammontareDeducibileCommercio() {
        // Same null-then-read pattern as ammontareDeducibile, on its own column index.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.ammontareDeducibileCommercioIndex)) {
            return null;
        }
        return (java.lang.Double) proxyState.getRow$realm().getDouble(columnInfo.ammontareDeducibileCommercioIndex);
    }

    @SuppressWarnings("cast")
    public void realmSet$ammontareDeducibileCommercio(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ammontareDeducibileCommercioIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDouble(columnInfo.ammontareDeducibileCommercioIndex, row.getIndex(), value.doubleValue(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ammontareDeducibileCommercioIndex);
            return;
        }
        proxyState.getRow$realm().setDouble(columnInfo.ammontareDeducibileCommercioIndex, value.doubleValue());
    }

    @SuppressWarnings("cast")
    public Double realmGet$ivaDeducibile() {
        // Nullable double read; the null test keeps a stored null distinct from 0.0.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.ivaDeducibileIndex)) {
            return null;
        }
        return (java.lang.Double) proxyState.getRow$realm().getDouble(columnInfo.ivaDeducibileIndex);
    }

    @SuppressWarnings("cast")
    public void realmSet$ivaDeducibile(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ivaDeducibileIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDouble(columnInfo.ivaDeducibileIndex, row.getIndex(), value.doubleValue(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ivaDeducibileIndex);
            return;
        }
        proxyState.getRow$realm().setDouble(columnInfo.ivaDeducibileIndex, value.doubleValue());
    }

    @SuppressWarnings("cast")
    public Double realmGet$ivaDeducibileCommercio() {
        // Nullable double read on the ivaDeducibileCommercio column.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.ivaDeducibileCommercioIndex)) {
            return null;
        }
        return (java.lang.Double) proxyState.getRow$realm().getDouble(columnInfo.ivaDeducibileCommercioIndex);
    }

    @SuppressWarnings("cast")
    public void realmSet$ivaDeducibileCommercio(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ivaDeducibileCommercioIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDouble(columnInfo.ivaDeducibileCommercioIndex, row.getIndex(), value.doubleValue(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ivaDeducibileCommercioIndex);
            return;
        }
        proxyState.getRow$realm().setDouble(columnInfo.ivaDeducibileCommercioIndex, value.doubleValue());
    }

    @SuppressWarnings("cast")
    public String realmGet$nomeCassaPrevidenziale() {
        // Nullable string read; getString returns null for a null cell.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nomeCassaPrevidenzialeIndex);
    }

    @SuppressWarnings("cast")
    public void realmSet$nomeCassaPrevidenziale(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nomeCassaPrevidenzialeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.nomeCassaPrevidenzialeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nomeCassaPrevidenzialeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.nomeCassaPrevidenzialeIndex, value);
    }

    @SuppressWarnings("cast")
    public Boolean realmGet$pagamentoCassaAnnoScorso() {
        proxyState.getRealm$realm().checkIfValid();
        // Boolean columns are nullable too, so three states come back: true, false or null.
        if (proxyState.getRow$realm().isNull(columnInfo.pagamentoCassaAnnoScorsoIndex)) {
            return null;
        }
        return (java.lang.Boolean) proxyState.getRow$realm().getBoolean(columnInfo.pagamentoCassaAnnoScorsoIndex);
    }

    @SuppressWarnings("cast")
    public void realmSet$pagamentoCassaAnnoScorso(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.pagamentoCassaAnnoScorsoIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setBoolean(columnInfo.pagamentoCassaAnnoScorsoIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pagamentoCassaAnnoScorsoIndex);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.pagamentoCassaAnnoScorsoIndex, value.booleanValue());
    }

    @SuppressWarnings("cast")
    public Boolean realmGet$legataARegime() {
        // Nullable boolean read on the legataARegime column.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.legataARegimeIndex)) {
            return null;
        }
        return (java.lang.Boolean) proxyState.getRow$realm().getBoolean(columnInfo.legataARegimeIndex);
    }

    @SuppressWarnings("cast")
    public void realmSet$legataARegime(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.legataARegimeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setBoolean(columnInfo.legataARegimeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.legataARegimeIndex);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.legataARegimeIndex, value.booleanValue());
    }

    @SuppressWarnings("cast")
    public Boolean realmGet$custom() {
        // Nullable boolean read on the custom column.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.customIndex)) {
            return null;
        }
        return (java.lang.Boolean) proxyState.getRow$realm().getBoolean(columnInfo.customIndex);
    }

    @SuppressWarnings("cast")
    public void realmSet$custom(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.customIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setBoolean(columnInfo.customIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.customIndex);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.customIndex, value.booleanValue());
    }

    @SuppressWarnings("cast")
    public Boolean realmGet$contaPerLimite() {
        // Nullable boolean read on the contaPerLimite column.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.contaPerLimiteIndex)) {
            return null;
        }
        return (java.lang.Boolean) proxyState.getRow$realm().getBoolean(columnInfo.contaPerLimiteIndex);
    }

    @SuppressWarnings("cast")
    public void realmSet$contaPerLimite(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.contaPerLimiteIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setBoolean(columnInfo.contaPerLimiteIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.contaPerLimiteIndex);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.contaPerLimiteIndex, value.booleanValue());
    }

    @SuppressWarnings("cast")
    public Integer realmGet$regolaDeduzione() {
        // Same long-to-int narrowing as macrocategoria, guarded by the null test.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.regolaDeduzioneIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.regolaDeduzioneIndex);
    }

    @SuppressWarnings("cast")
    public void realmSet$regolaDeduzione(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.regolaDeduzioneIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setLong(columnInfo.regolaDeduzioneIndex, row.getIndex(), value.longValue(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.regolaDeduzioneIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.regolaDeduzioneIndex, value.longValue());
    }

    @SuppressWarnings("cast")
    public String realmGet$categoriaDetrazione() {
        // Nullable string read on the categoriaDetrazione column.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.categoriaDetrazioneIndex);
    }

    @SuppressWarnings("cast")
    public void realmSet$categoriaDetrazione(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.categoriaDetrazioneIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.categoriaDetrazioneIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.categoriaDetrazioneIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.categoriaDetrazioneIndex, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Fifteen persisted properties and no computed ones; the flags on each property are
        // primary key, indexed and required, in that order.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ExpenseCategory", 15, 0);
        // categoryID is the only property marked primary key, indexed and required; every other
        // property is nullable and unindexed.
        builder.addPersistedProperty("categoryID", RealmFieldType.STRING, true, true, true);
        builder.addPersistedProperty("nome", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("macrocategoria", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("codiceRIGO", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("ammontareDeducibile", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("ammontareDeducibileCommercio", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("ivaDeducibile", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("ivaDeducibileCommercio", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("nomeCassaPrevidenziale", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("pagamentoCassaAnnoScorso", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("legataARegime", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("custom", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("contaPerLimite", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("regolaDeduzione", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("categoriaDetrazione", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        // Returns the single instance built at class initialisation rather than building a new
        // schema on each call.
        return expectedObjectSchemaInfo;
    }

    public static ExpenseCategoryColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        // Resolves column indexes against the given schema; indexes depend on that schema, so the
        // result should not be reused with another one.
        return new ExpenseCategoryColumnInfo(schemaInfo);
    }

    public static List<String> getFieldNames() {
        // Returns the same unmodifiable list on every call.
        return FIELD_NAMES;
    }

    @SuppressWarnings("cast")
    public static ExpenseCategory createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // New objects are created with no excluded fields, so every field may take its default
        // during creation.
        final List<String> excludeFields = Collections.<String> emptyList();
        ExpenseCategory obj = null;
        if (update) {
            Table table = realm.getTable(ExpenseCategory.class);
            // The primary key column index is read from the Realm's current schema, not from a
            // cached instance, so it matches the open file.
            long pkColumnIndex = ((ExpenseCategoryColumnInfo)realm.getSchema().getColumnInfo(ExpenseCategory.class)).categoryIDIndex;
            long rowIndex = Table.NO_MATCH;
            // A JSON null key skips the lookup, leaving NO_MATCH, so control falls through to
            // creating an object with a null key.
            if (!json.isNull("categoryID")) {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("categoryID"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // Binds the new proxy to the found row: the context is set just before
                // construction and cleared in finally, so a constructor failure does not leave a
                // stale context for the next proxy on this path.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // acceptDefaultValue false here, so assignments made during construction
                    // cannot overwrite the stored row; the JSON values below are applied
                    // afterwards.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(ExpenseCategory.class), false, Collections.<String> emptyList());
                    obj = new io.realm.ExpenseCategoryRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched; a new object needs the key, so a JSON
        // object without categoryID is rejected.
        if (obj == null) {
            if (json.has("categoryID")) {
                if (json.isNull("categoryID")) {
                    // The true argument lets defaults apply during creation; the key is passed
                    // separately because it cannot be changed once the row exists.
                    obj = (io.realm.ExpenseCategoryRealmProxy) realm.createObjectInternal(ExpenseCategory.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.ExpenseCategoryRealmProxy) realm.createObjectInternal(ExpenseCategory.class, json.getString("categoryID"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'categoryID'.");
            }
        }
        // All later writes go through the proxy setters, which run after construction and
        // therefore write straight to the row.
        final ExpenseCategoryRealmProxyInterface objProxy = (ExpenseCategoryRealmProxyInterface) obj;
        // Each field follows the same rule: absent key means no change, JSON null means setNull,
        // otherwise the typed getter converts the value and throws JSONException if it cannot.
        // Example: {"categoryID":"a","nome":null} on an existing row "a" clears nome and leaves
        // every other column as it was.
        if (json.has("nome")) {
            if (json.isNull("nome")) {
                objProxy.realmSet$nome(null);
            } else {
                objProxy.realmSet$nome((String) json.getString("nome"));
            }
        }
        if (json.has("macrocategoria")) {
            if (json.isNull("macrocategoria")) {
                objProxy.realmSet$macrocategoria(null);
            } else {
                // getInt converts numeric JSON to int; a value like 3 is stored as 3L in the
                // integer column.
                objProxy.realmSet$macrocategoria((int) json.getInt("macrocategoria"));
            }
        }
        if (json.has("codiceRIGO")) {
            if (json.isNull("codiceRIGO")) {
                objProxy.realmSet$codiceRIGO(null);
            } else {
                objProxy.realmSet$codiceRIGO((String) json.getString("codiceRIGO"));
            }
        }
        if (json.has("ammontareDeducibile")) {
            if (json.isNull("ammontareDeducibile")) {
                objProxy.realmSet$ammontareDeducibile(null);
            } else {
                // getDouble accepts any JSON number, so 10 and 10.0 both store 10.0.
                objProxy.realmSet$ammontareDeducibile((double) json.getDouble("ammontareDeducibile"));
            }
        }
        if (json.has("ammontareDeducibileCommercio")) {
            if (json.isNull("ammontareDeducibileCommercio")) {
                objProxy.realmSet$ammontareDeducibileCommercio(null);
            } else {
                objProxy.realmSet$ammontareDeducibileCommercio((double) json.getDouble("ammontareDeducibileCommercio"));
            }
        }
        if (json.has("ivaDeducibile")) {
            if (json.isNull("ivaDeducibile")) {
                objProxy.realmSet$ivaDeducibile(null);
            } else {
                objProxy.realmSet$ivaDeducibile((double) json.getDouble("ivaDeducibile"));
            }
        }
        if (json.has("ivaDeducibileCommercio")) {
            if (json.isNull("ivaDeducibileCommercio")) {
                objProxy.realmSet$ivaDeducibileCommercio(null);
            } else {
                objProxy.realmSet$ivaDeducibileCommercio((double) json.getDouble("ivaDeducibileCommercio"));
            }
        }
        if (json.has("nomeCassaPrevidenziale")) {
            if (json.isNull("nomeCassaPrevidenziale")) {
                objProxy.realmSet$nomeCassaPrevidenziale(null);
            } else {
                objProxy.realmSet$nomeCassaPrevidenziale((String) json.getString("nomeCassaPrevidenziale"));
            }
        }
        if (json.has("pagamentoCassaAnnoScorso")) {
            if (json.isNull("pagamentoCassaAnnoScorso")) {
                objProxy.realmSet$pagamentoCassaAnnoScorso(null);
            } else {
                // getBoolean throws JSONException for values it cannot read as a boolean.
                objProxy.realmSet$pagamentoCassaAnnoScorso((boolean) json.getBoolean("pagamentoCassaAnnoScorso"));
            }
        }
        if (json.has("legataARegime")) {
            if (json.isNull("legataARegime")) {
                objProxy.realmSet$legataARegime(null);
            } else {
                objProxy.realmSet$legataARegime((boolean) json.getBoolean("legataARegime"));
            }
        }
        if (json.has("custom")) {
            if (json.isNull("custom")) {
                objProxy.realmSet$custom(null);
            } else {
                objProxy.realmSet$custom((boolean) json.getBoolean("custom"));
            }
        }
        if (json.has("contaPerLimite")) {
            if (json.isNull("contaPerLimite")) {
                objProxy.realmSet$contaPerLimite(null);
            } else {
                objProxy.realmSet$contaPerLimite((boolean) json.getBoolean("contaPerLimite"));
            }
        }
        if (json.has("regolaDeduzione")) {
            if (json.isNull("regolaDeduzione")) {
                objProxy.realmSet$regolaDeduzione(null);
            } else {
                objProxy.realmSet$regolaDeduzione((int) json.getInt("regolaDeduzione"));
            }
        }
        if (json.has("categoriaDetrazione")) {
            if (json.isNull("categoriaDetrazione")) {
                objProxy.realmSet$categoriaDetrazione(null);
            } else {
                objProxy.realmSet$categoriaDetrazione((String) json.getString("categoriaDetrazione"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    @TargetApi(11)
    public static ExpenseCategory createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A plain ExpenseCategory, not a proxy, so the setters called below are the base class
        // versions; the cast on the next line needs ExpenseCategory to implement the proxy
        // interface.
        final ExpenseCategory obj = new ExpenseCategory();
        final ExpenseCategoryRealmProxyInterface objProxy = (ExpenseCategoryRealmProxyInterface) obj;
        reader.beginObject();
        // Set for any categoryID entry, including an explicit null, so only a missing key causes
        // the exception after parsing.
        boolean jsonHasPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("categoryID")) {
                // A null token must be consumed with skipValue before moving on, otherwise the
                // next nextName call would find the reader positioned on a value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$categoryID(null);
                } else {
                    // If the same name appears twice, the later value wins because each entry
                    // simply calls the setter again.
                    objProxy.realmSet$categoryID((String) reader.nextString());
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("nome")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$nome(null);
                } else {
                    objProxy.realmSet$nome((String) reader.nextString());
                }
            } else if (name.equals("macrocategoria")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$macrocategoria(null);
                } else {
                    // nextInt throws if the token cannot be read as an int, which aborts the whole
                    // object.
                    objProxy.realmSet$macrocategoria((int) reader.nextInt());
                }
            } else if (name.equals("codiceRIGO")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$codiceRIGO(null);
                } else {
                    objProxy.realmSet$codiceRIGO((String) reader.nextString());
                }
            } else if (name.equals("ammontareDeducibile")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$ammontareDeducibile(null);
                } else {
                    // nextDouble reads the token as a double; a non-numeric value throws and
                    // aborts the object.
                    objProxy.realmSet$ammontareDeducibile((double) reader.nextDouble());
                }
            } else if (name.equals("ammontareDeducibileCommercio")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$ammontareDeducibileCommercio(null);
                } else {
                    objProxy.realmSet$ammontareDeducibileCommercio((double) reader.nextDouble());
                }
            } else if (name.equals("ivaDeducibile")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$ivaDeducibile(null);
                } else {
                    objProxy.realmSet$ivaDeducibile((double) reader.nextDouble());
                }
            } else if (name.equals("ivaDeducibileCommercio")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$ivaDeducibileCommercio(null);
                } else {
                    objProxy.realmSet$ivaDeducibileCommercio((double) reader.nextDouble());
                }
            } else if (name.equals("nomeCassaPrevidenziale")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$nomeCassaPrevidenziale(null);
                } else {
                    objProxy.realmSet$nomeCassaPrevidenziale((String) reader.nextString());
                }
            } else if (name.equals("pagamentoCassaAnnoScorso")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$pagamentoCassaAnnoScorso(null);
                } else {
                    // nextBoolean requires a JSON boolean token.
                    objProxy.realmSet$pagamentoCassaAnnoScorso((boolean) reader.nextBoolean());
                }
            } else if (name.equals("legataARegime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$legataARegime(null);
                } else {
                    objProxy.realmSet$legataARegime((boolean) reader.nextBoolean());
                }
            } else if (name.equals("custom")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$custom(null);
                } else {
                    objProxy.realmSet$custom((boolean) reader.nextBoolean());
                }
            } else if (name.equals("contaPerLimite")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$contaPerLimite(null);
                } else {
                    objProxy.realmSet$contaPerLimite((boolean) reader.nextBoolean());
                }
            } else if (name.equals("regolaDeduzione")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$regolaDeduzione(null);
                } else {
                    objProxy.realmSet$regolaDeduzione((int) reader.nextInt());
                }
            } else if (name.equals("categoriaDetrazione")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$categoriaDetrazione(null);
                } else {
                    objProxy.realmSet$categoriaDetrazione((String) reader.nextString());
                }
            } else {
                // Unknown names are skipped with their whole value, so extra fields in the input
                // do not break parsing.
                reader.skipValue();
            }
        }
        // The full object is consumed before the key check, so a rejected object still leaves the
        // reader positioned after it.
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'categoryID'.");
        }
        // Writing to the Realm happens only here, after parsing succeeded and the key was present.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed object for newObject: the same instance if it already belongs to this
     * Realm file, a cached result if this call tree already handled it, an updated existing row
     * when update is true and the key matches, or else a new copy.
     */
    public static ExpenseCategory copyOrUpdate(Realm realm, ExpenseCategory newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (newObject instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) newObject;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = objectProxy.realmGet$proxyState().getRealm$realm();
                // A managed object from a Realm on another thread is refused before any lookup or
                // write.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file path means the object is already managed here, so it is returned
                // without copying; a managed object from a different file falls through and is
                // copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return newObject;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to its managed result within one operation, so the
        // same source is written once.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ExpenseCategory) cachedRealmObject;
        } else {
            ExpenseCategory realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(ExpenseCategory.class);
                long pkColumnIndex = ((ExpenseCategoryColumnInfo)realm.getSchema().getColumnInfo(ExpenseCategory.class)).categoryIDIndex;
                String primaryKeyValue = ((ExpenseCategoryRealmProxyInterface) newObject).realmGet$categoryID();
                // The key is read from the source object and looked up in the key column; no match
                // turns the update into a plain copy that creates a new row.
                long rowIndex = table.findFirstString(pkColumnIndex, primaryKeyValue);
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        // Binds a proxy to the found row with acceptDefaultValue false, so
                        // construction does not overwrite stored values; the context is cleared in
                        // finally even if construction throws.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(ExpenseCategory.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.ExpenseCategoryRealmProxy();
                        // The cache entry is added before update runs, so any later lookup for the
                        // same source in this operation gets this proxy.
                        cache.put(newObject, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            // update overwrites all non-key fields of the existing row; copy creates a fresh row
            // carrying the key.
            return (canUpdate) ? update(realm, realmObject, newObject, cache) : copy(realm, newObject, update, cache);
        }
    }

    /**
     * Creates a new managed row with the source's key and copies the other fourteen fields into
     * it; the result is cached first so the same source maps to this row.
     */
    public static ExpenseCategory copy(Realm realm, ExpenseCategory newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ExpenseCategory) cachedRealmObject;
        } else {
            // The key is given at creation because its setter rejects changes afterwards; false
            // disables defaults so only the copied values end up in the row.
            ExpenseCategory realmObject = realm.createObjectInternal(ExpenseCategory.class, ((ExpenseCategoryRealmProxyInterface) newObject).realmGet$categoryID(), false, Collections.<String>emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ExpenseCategoryRealmProxyInterface realmObjectSource = (ExpenseCategoryRealmProxyInterface) newObject;
            ExpenseCategoryRealmProxyInterface realmObjectCopy = (ExpenseCategoryRealmProxyInterface) realmObject;
            // Null source values are written as nulls, so the new row mirrors the source exactly.
            realmObjectCopy.realmSet$nome(realmObjectSource.realmGet$nome());
            realmObjectCopy.realmSet$macrocategoria(realmObjectSource.realmGet$macrocategoria());
            realmObjectCopy.realmSet$codiceRIGO(realmObjectSource.realmGet$codiceRIGO());
            realmObjectCopy.realmSet$ammontareDeducibile(realmObjectSource.realmGet$ammontareDeducibile());
            realmObjectCopy.realmSet$ammontareDeducibileCommercio(realmObjectSource.realmGet$ammontareDeducibileCommercio());
            realmObjectCopy.realmSet$ivaDeducibile(realmObjectSource.realmGet$ivaDeducibile());
            realmObjectCopy.realmSet$ivaDeducibileCommercio(realmObjectSource.realmGet$ivaDeducibileCommercio());
            realmObjectCopy.realmSet$nomeCassaPrevidenziale(realmObjectSource.realmGet$nomeCassaPrevidenziale());
            realmObjectCopy.realmSet$pagamentoCassaAnnoScorso(realmObjectSource.realmGet$pagamentoCassaAnnoScorso());
            realmObjectCopy.realmSet$legataARegime(realmObjectSource.realmGet$legataARegime());
            realmObjectCopy.realmSet$custom(realmObjectSource.realmGet$custom());
            realmObjectCopy.realmSet$contaPerLimite(realmObjectSource.realmGet$contaPerLimite());
            realmObjectCopy.realmSet$regolaDeduzione(realmObjectSource.realmGet$regolaDeduzione());
            realmObjectCopy.realmSet$categoriaDetrazione(realmObjectSource.realmGet$categoriaDetrazione());
            return realmObject;
        }
    }

    /**
     * Writes one object straight into the native table and returns its row index; an object
     * already managed by a Realm with the same path is not written and its existing row index is
     * returned.
     */
    public static long insert(Realm realm, ExpenseCategory object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy &&
                ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null &&
                ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ExpenseCategory.class);
        long tableNativePtr = table.getNativePtr();
        ExpenseCategoryColumnInfo columnInfo = (ExpenseCategoryColumnInfo) realm.getSchema().getColumnInfo(ExpenseCategory.class);
        long pkColumnIndex = columnInfo.categoryIDIndex;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((ExpenseCategoryRealmProxyInterface) object).realmGet$categoryID();
        // A null key skips the search, so createRowWithPrimaryKey below is asked for a row with a
        // null key.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // insert never reuses rows: a key already present raises the duplicate primary key
        // exception instead of overwriting.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The source is cached with its row index before fields are written, matching the bulk
        // version that uses the cache to skip repeats.
        cache.put(object, rowIndex);
        String realmGet$nome = ((ExpenseCategoryRealmProxyInterface)object).realmGet$nome();
        // Null fields are skipped, leaving the new row's initial value in that column; the
        // trailing false marks these as non-default writes.
        if (realmGet$nome != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nomeIndex, rowIndex, realmGet$nome, false);
        }
        Integer realmGet$macrocategoria = ((ExpenseCategoryRealmProxyInterface)object).realmGet$macrocategoria();
        if (realmGet$macrocategoria != null) {
            // The Integer is unboxed to long for the native call, for example 4 is stored as 4L.
            Table.nativeSetLong(tableNativePtr, columnInfo.macrocategoriaIndex, rowIndex, realmGet$macrocategoria, false);
        }
        String realmGet$codiceRIGO = ((ExpenseCategoryRealmProxyInterface)object).realmGet$codiceRIGO();
        if (realmGet$codiceRIGO != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.codiceRIGOIndex, rowIndex, realmGet$codiceRIGO, false);
        }
        Double realmGet$ammontareDeducibile = ((ExpenseCategoryRealmProxyInterface)object).realmGet$ammontareDeducibile();
        if (realmGet$ammontareDeducibile != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.ammontareDeducibileIndex, rowIndex, realmGet$ammontareDeducibile, false);
        }
        Double realmGet$ammontareDeducibileCommercio = ((ExpenseCategoryRealmProxyInterface)object).realmGet$ammontareDeducibileCommercio();
        if (realmGet$ammontareDeducibileCommercio != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.ammontareDeducibileCommercioIndex, rowIndex, realmGet$ammontareDeducibileCommercio, false);
        }
        Double realmGet$ivaDeducibile = ((ExpenseCategoryRealmProxyInterface)object).realmGet$ivaDeducibile();
        if (realmGet$ivaDeducibile != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.ivaDeducibileIndex, rowIndex, realmGet$ivaDeducibile, false);
        }
        Double realmGet$ivaDeducibileCommercio = ((ExpenseCategoryRealmProxyInterface)object).realmGet$ivaDeducibileCommercio();
        if (realmGet$ivaDeducibileCommercio != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.ivaDeducibileCommercioIndex, rowIndex, realmGet$ivaDeducibileCommercio, false);
        }
        String realmGet$nomeCassaPrevidenziale = ((ExpenseCategoryRealmProxyInterface)object).realmGet$nomeCassaPrevidenziale();
        if (realmGet$nomeCassaPrevidenziale != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nomeCassaPrevidenzialeIndex, rowIndex, realmGet$nomeCassaPrevidenziale, false);
        }
        Boolean realmGet$pagamentoCassaAnnoScorso = ((ExpenseCategoryRealmProxyInterface)object).realmGet$pagamentoCassaAnnoScorso();
        if (realmGet$pagamentoCassaAnnoScorso != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.pagamentoCassaAnnoScorsoIndex, rowIndex, realmGet$pagamentoCassaAnnoScorso, false);
        }
        Boolean realmGet$legataARegime = ((ExpenseCategoryRealmProxyInterface)object).realmGet$legataARegime();
        if (realmGet$legataARegime != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.legataARegimeIndex, rowIndex, realmGet$legataARegime, false);
        }
        Boolean realmGet$custom = ((ExpenseCategoryRealmProxyInterface)object).realmGet$custom();
        if (realmGet$custom != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.customIndex, rowIndex, realmGet$custom, false);
        }
        Boolean realmGet$contaPerLimite = ((ExpenseCategoryRealmProxyInterface)object).realmGet$contaPerLimite();
        if (realmGet$contaPerLimite != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.contaPerLimiteIndex, rowIndex, realmGet$contaPerLimite, false);
        }
        Integer realmGet$regolaDeduzione = ((ExpenseCategoryRealmProxyInterface)object).realmGet$regolaDeduzione();
        if (realmGet$regolaDeduzione != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.regolaDeduzioneIndex, rowIndex, realmGet$regolaDeduzione, false);
        }
        String realmGet$categoriaDetrazione = ((ExpenseCategoryRealmProxyInterface)object).realmGet$categoriaDetrazione();
        if (realmGet$categoriaDetrazione != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.categoriaDetrazioneIndex, rowIndex, realmGet$categoriaDetrazione, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert: the table, pointer and column info are looked up once, then each object
     * not already in the cache is written with the same rules as the single-object insert.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(ExpenseCategory.class);
        long tableNativePtr = table.getNativePtr();
        ExpenseCategoryColumnInfo columnInfo = (ExpenseCategoryColumnInfo) realm.getSchema().getColumnInfo(ExpenseCategory.class);
        long pkColumnIndex = columnInfo.categoryIDIndex;
        ExpenseCategory object = null;
        while (objects.hasNext()) {
            object = (ExpenseCategory) objects.next();
            // Objects already in the cache were handled earlier, so an object that appears twice
            // in the iterator is written only once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy &&
                        ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null &&
                        ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object of this Realm file is recorded with its current row index
                    // and nothing is written for it.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = ((ExpenseCategoryRealmProxyInterface) object).realmGet$categoryID();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    // A duplicate key stops the loop with an exception; objects earlier in the
                    // iterator have already been written by the time it is thrown.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$nome = ((ExpenseCategoryRealmProxyInterface)object).realmGet$nome();
                // As in the single insert, null values are skipped and columns keep the new row's
                // initial value.
                if (realmGet$nome != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nomeIndex, rowIndex, realmGet$nome, false);
                }
                Integer realmGet$macrocategoria = ((ExpenseCategoryRealmProxyInterface)object).realmGet$macrocategoria();
                if (realmGet$macrocategoria != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.macrocategoriaIndex, rowIndex, realmGet$macrocategoria, false);
                }
                String realmGet$codiceRIGO = ((ExpenseCategoryRealmProxyInterface)object).realmGet$codiceRIGO();
                if (realmGet$codiceRIGO != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.codiceRIGOIndex, rowIndex, realmGet$codiceRIGO, false);
                }
                Double realmGet$ammontareDeducibile = ((ExpenseCategoryRealmProxyInterface)object).realmGet$ammontareDeducibile();
                if (realmGet$ammontareDeducibile != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.ammontareDeducibileIndex, rowIndex, realmGet$ammontareDeducibile, false);
                }
                Double realmGet$ammontareDeducibileCommercio = ((ExpenseCategoryRealmProxyInterface)object).realmGet$ammontareDeducibileCommercio();
                if (realmGet$ammontareDeducibileCommercio != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.ammontareDeducibileCommercioIndex, rowIndex, realmGet$ammontareDeducibileCommercio, false);
                }
                Double realmGet$ivaDeducibile = ((ExpenseCategoryRealmProxyInterface)object).realmGet$ivaDeducibile();
                if (realmGet$ivaDeducibile != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.ivaDeducibileIndex, rowIndex, realmGet$ivaDeducibile, false);
                }
                Double realmGet$ivaDeducibileCommercio = ((ExpenseCategoryRealmProxyInterface)object).realmGet$ivaDeducibileCommercio();
                if (realmGet$ivaDeducibileCommercio != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.ivaDeducibileCommercioIndex, rowIndex, realmGet$ivaDeducibileCommercio, false);
                }
                String realmGet$nomeCassaPrevidenziale = ((ExpenseCategoryRealmProxyInterface)object).realmGet$nomeCassaPrevidenziale();
                if (realmGet$nomeCassaPrevidenziale != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nomeCassaPrevidenzialeIndex, rowIndex, realmGet$nomeCassaPrevidenziale, false);
                }
                Boolean realmGet$pagamentoCassaAnnoScorso = ((ExpenseCategoryRealmProxyInterface)object).realmGet$pagamentoCassaAnnoScorso();
                if (realmGet$pagamentoCassaAnnoScorso != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.pagamentoCassaAnnoScorsoIndex, rowIndex, realmGet$pagamentoCassaAnnoScorso, false);
                }
                Boolean realmGet$legataARegime = ((ExpenseCategoryRealmProxyInterface)object).realmGet$legataARegime();
                if (realmGet$legataARegime != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.legataARegimeIndex, rowIndex, realmGet$legataARegime, false);
                }
                Boolean realmGet$custom = ((ExpenseCategoryRealmProxyInterface)object).realmGet$custom();
                if (realmGet$custom != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.customIndex, rowIndex, realmGet$custom, false);
                }
                Boolean realmGet$contaPerLimite = ((ExpenseCategoryRealmProxyInterface)object).realmGet$contaPerLimite();
                if (realmGet$contaPerLimite != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.contaPerLimiteIndex, rowIndex, realmGet$contaPerLimite, false);
                }
                Integer realmGet$regolaDeduzione = ((ExpenseCategoryRealmProxyInterface)object).realmGet$regolaDeduzione();
                if (realmGet$regolaDeduzione != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.regolaDeduzioneIndex, rowIndex, realmGet$regolaDeduzione, false);
                }
                String realmGet$categoriaDetrazione = ((ExpenseCategoryRealmProxyInterface)object).realmGet$categoriaDetrazione();
                if (realmGet$categoriaDetrazione != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.categoriaDetrazioneIndex, rowIndex, realmGet$categoriaDetrazione, false);
                }
            }
        }
    }

    /**
     * Like insert, but a row with the same key is reused instead of raising a duplicate error, and
     * every field is written, including nulls, so the row ends up matching the object.
     */
    public static long insertOrUpdate(Realm realm, ExpenseCategory object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy &&
                ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null &&
                ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ExpenseCategory.class);
        long tableNativePtr = table.getNativePtr();
        ExpenseCategoryColumnInfo columnInfo = (ExpenseCategoryColumnInfo) realm.getSchema().getColumnInfo(ExpenseCategory.class);
        long pkColumnIndex = columnInfo.categoryIDIndex;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((ExpenseCategoryRealmProxyInterface) object).realmGet$categoryID();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Only a missing key creates a row; with a match, the found row index is reused and
        // overwritten below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$nome = ((ExpenseCategoryRealmProxyInterface)object).realmGet$nome();
        // The else branch writes an explicit null, so a row that had nome "x" ends with nome null
        // when the object's nome is null; insert would have skipped that column.
        if (realmGet$nome != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nomeIndex, rowIndex, realmGet$nome, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nomeIndex, rowIndex, false);
        }
        Integer realmGet$macrocategoria = ((ExpenseCategoryRealmProxyInterface)object).realmGet$macrocategoria();
        if (realmGet$macrocategoria != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.macrocategoriaIndex, rowIndex, realmGet$macrocategoria, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.macrocategoriaIndex, rowIndex, false);
        }
        String realmGet$codiceRIGO = ((ExpenseCategoryRealmProxyInterface)object).realmGet$codiceRIGO();
        if (realmGet$codiceRIGO != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.codiceRIGOIndex, rowIndex, realmGet$codiceRIGO, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.codiceRIGOIndex, rowIndex, false);
        }
        Double realmGet$ammontareDeducibile = ((ExpenseCategoryRealmProxyInterface)object).realmGet$ammontareDeducibile();
        if (realmGet$ammontareDeducibile != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.ammontareDeducibileIndex, rowIndex, realmGet$ammontareDeducibile, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ammontareDeducibileIndex, rowIndex, false);
        }
        Double realmGet$ammontareDeducibileCommercio = ((ExpenseCategoryRealmProxyInterface)object).realmGet$ammontareDeducibileCommercio();
        if (realmGet$ammontareDeducibileCommercio != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.ammontareDeducibileCommercioIndex, rowIndex, realmGet$ammontareDeducibileCommercio, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ammontareDeducibileCommercioIndex, rowIndex, false);
        }
        Double realmGet$ivaDeducibile = ((ExpenseCategoryRealmProxyInterface)object).realmGet$ivaDeducibile();
        if (realmGet$ivaDeducibile != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.ivaDeducibileIndex, rowIndex, realmGet$ivaDeducibile, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ivaDeducibileIndex, rowIndex, false);
        }
        Double realmGet$ivaDeducibileCommercio = ((ExpenseCategoryRealmProxyInterface)object).realmGet$ivaDeducibileCommercio();
        if (realmGet$ivaDeducibileCommercio != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.ivaDeducibileCommercioIndex, rowIndex, realmGet$ivaDeducibileCommercio, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ivaDeducibileCommercioIndex, rowIndex, false);
        }
        String realmGet$nomeCassaPrevidenziale = ((ExpenseCategoryRealmProxyInterface)object).realmGet$nomeCassaPrevidenziale();
        if (realmGet$nomeCassaPrevidenziale != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nomeCassaPrevidenzialeIndex, rowIndex, realmGet$nomeCassaPrevidenziale, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nomeCassaPrevidenzialeIndex, rowIndex, false);
        }
        Boolean realmGet$pagamentoCassaAnnoScorso = ((ExpenseCategoryRealmProxyInterface)object).realmGet$pagamentoCassaAnnoScorso();
        if (realmGet$pagamentoCassaAnnoScorso != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.pagamentoCassaAnnoScorsoIndex, rowIndex, realmGet$pagamentoCassaAnnoScorso, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pagamentoCassaAnnoScorsoIndex, rowIndex, false);
        }
        Boolean realmGet$legataARegime = ((ExpenseCategoryRealmProxyInterface)object).realmGet$legataARegime();
        if (realmGet$legataARegime != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.legataARegimeIndex, rowIndex, realmGet$legataARegime, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.legataARegimeIndex, rowIndex, false);
        }
        Boolean realmGet$custom = ((ExpenseCategoryRealmProxyInterface)object).realmGet$custom();
        if (realmGet$custom != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.customIndex, rowIndex, realmGet$custom, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.customIndex, rowIndex, false);
        }
        Boolean realmGet$contaPerLimite = ((ExpenseCategoryRealmProxyInterface)object).realmGet$contaPerLimite();
        if (realmGet$contaPerLimite != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.contaPerLimiteIndex, rowIndex, realmGet$contaPerLimite, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.contaPerLimiteIndex, rowIndex, false);
        }
        Integer realmGet$regolaDeduzione = ((ExpenseCategoryRealmProxyInterface)object).realmGet$regolaDeduzione();
        if (realmGet$regolaDeduzione != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.regolaDeduzioneIndex, rowIndex, realmGet$regolaDeduzione, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.regolaDeduzioneIndex, rowIndex, false);
        }
        String realmGet$categoriaDetrazione = ((ExpenseCategoryRealmProxyInterface)object).realmGet$categoriaDetrazione();
        if (realmGet$categoriaDetrazione != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.categoriaDetrazioneIndex, rowIndex, realmGet$categoriaDetrazione, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.categoriaDetrazioneIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate, sharing one table lookup; cached objects are skipped and
     * managed objects of this Realm file are recorded without writes.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(ExpenseCategory.class);
        long tableNativePtr = table.getNativePtr();
        ExpenseCategoryColumnInfo columnInfo = (ExpenseCategoryColumnInfo) realm.getSchema().getColumnInfo(ExpenseCategory.class);
        long pkColumnIndex = columnInfo.categoryIDIndex;
        ExpenseCategory object = null;
        while (objects.hasNext()) {
            object = (ExpenseCategory) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy &&
                        ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null &&
                        ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = ((ExpenseCategoryRealmProxyInterface) object).realmGet$categoryID();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                // Existing keys are reused rather than rejected, so several objects with the same
                // key all write to one row and the last one wins.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$nome = ((ExpenseCategoryRealmProxyInterface)object).realmGet$nome();
                // Every column is written either with the value or with an explicit null, exactly
                // as in the single-object insertOrUpdate.
                if (realmGet$nome != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nomeIndex, rowIndex, realmGet$nome, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nomeIndex, rowIndex, false);
                }
                Integer realmGet$macrocategoria = ((ExpenseCategoryRealmProxyInterface)object).realmGet$macrocategoria();
                if (realmGet$macrocategoria != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.macrocategoriaIndex, rowIndex, realmGet$macrocategoria, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.macrocategoriaIndex, rowIndex, false);
                }
                String realmGet$codiceRIGO = ((ExpenseCategoryRealmProxyInterface)object).realmGet$codiceRIGO();
                if (realmGet$codiceRIGO != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.codiceRIGOIndex, rowIndex, realmGet$codiceRIGO, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.codiceRIGOIndex, rowIndex, false);
                }
                Double realmGet$ammontareDeducibile = ((ExpenseCategoryRealmProxyInterface)object).realmGet$ammontareDeducibile();
                if (realmGet$ammontareDeducibile != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.ammontareDeducibileIndex, rowIndex, realmGet$ammontareDeducibile, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ammontareDeducibileIndex, rowIndex, false);
                }
                Double realmGet$ammontareDeducibileCommercio = ((ExpenseCategoryRealmProxyInterface)object).realmGet$ammontareDeducibileCommercio();
                if (realmGet$ammontareDeducibileCommercio != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.ammontareDeducibileCommercioIndex, rowIndex, realmGet$ammontareDeducibileCommercio, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ammontareDeducibileCommercioIndex, rowIndex, false);
                }
                Double realmGet$ivaDeducibile = ((ExpenseCategoryRealmProxyInterface)object).realmGet$ivaDeducibile();
                if (realmGet$ivaDeducibile != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.ivaDeducibileIndex, rowIndex, realmGet$ivaDeducibile, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ivaDeducibileIndex, rowIndex, false);
                }
                Double realmGet$ivaDeducibileCommercio = ((ExpenseCategoryRealmProxyInterface)object).realmGet$ivaDeducibileCommercio();
                if (realmGet$ivaDeducibileCommercio != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.ivaDeducibileCommercioIndex, rowIndex, realmGet$ivaDeducibileCommercio, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ivaDeducibileCommercioIndex, rowIndex, false);
                }
                String realmGet$nomeCassaPrevidenziale = ((ExpenseCategoryRealmProxyInterface)object).realmGet$nomeCassaPrevidenziale();
                if (realmGet$nomeCassaPrevidenziale != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nomeCassaPrevidenzialeIndex, rowIndex, realmGet$nomeCassaPrevidenziale, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nomeCassaPrevidenzialeIndex, rowIndex, false);
                }
                Boolean realmGet$pagamentoCassaAnnoScorso = ((ExpenseCategoryRealmProxyInterface)object).realmGet$pagamentoCassaAnnoScorso();
                if (realmGet$pagamentoCassaAnnoScorso != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.pagamentoCassaAnnoScorsoIndex, rowIndex, realmGet$pagamentoCassaAnnoScorso, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.pagamentoCassaAnnoScorsoIndex, rowIndex, false);
                }
                Boolean realmGet$legataARegime = ((ExpenseCategoryRealmProxyInterface)object).realmGet$legataARegime();
                if (realmGet$legataARegime != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.legataARegimeIndex, rowIndex, realmGet$legataARegime, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.legataARegimeIndex, rowIndex, false);
                }
                Boolean realmGet$custom = ((ExpenseCategoryRealmProxyInterface)object).realmGet$custom();
                if (realmGet$custom != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.customIndex, rowIndex, realmGet$custom, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.customIndex, rowIndex, false);
                }
                Boolean realmGet$contaPerLimite = ((ExpenseCategoryRealmProxyInterface)object).realmGet$contaPerLimite();
                if (realmGet$contaPerLimite != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.contaPerLimiteIndex, rowIndex, realmGet$contaPerLimite, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.contaPerLimiteIndex, rowIndex, false);
                }
                Integer realmGet$regolaDeduzione = ((ExpenseCategoryRealmProxyInterface)object).realmGet$regolaDeduzione();
                if (realmGet$regolaDeduzione != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.regolaDeduzioneIndex, rowIndex, realmGet$regolaDeduzione, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.regolaDeduzioneIndex, rowIndex, false);
                }
                String realmGet$categoriaDetrazione = ((ExpenseCategoryRealmProxyInterface)object).realmGet$categoriaDetrazione();
                if (realmGet$categoriaDetrazione != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.categoriaDetrazioneIndex, rowIndex, realmGet$categoriaDetrazione, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.categoriaDetrazioneIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged ExpenseCategory holding the managed object's values; returns null for a
     * null input or when currentDepth exceeds maxDepth, for example depth 1 with maxDepth 0.
     */
    public static ExpenseCategory createDetachedCopy(ExpenseCategory realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache tracks the shallowest depth each source was copied at, so a source seen again
        // at the same or greater depth reuses the earlier copy.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ExpenseCategory unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ExpenseCategory();
            // The new copy is cached before its fields are filled, so a later lookup of the same
            // source in this operation finds it.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (ExpenseCategory)cachedObject.object;
            }
            unmanagedObject = (ExpenseCategory)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        ExpenseCategoryRealmProxyInterface unmanagedCopy = (ExpenseCategoryRealmProxyInterface) unmanagedObject;
        ExpenseCategoryRealmProxyInterface realmSource = (ExpenseCategoryRealmProxyInterface) realmObject;
        // The key is set on the plain instance, so this class's throwing categoryID setter is not
        // the one called.
        unmanagedCopy.realmSet$categoryID(realmSource.realmGet$categoryID());
        unmanagedCopy.realmSet$nome(realmSource.realmGet$nome());
        unmanagedCopy.realmSet$macrocategoria(realmSource.realmGet$macrocategoria());
        unmanagedCopy.realmSet$codiceRIGO(realmSource.realmGet$codiceRIGO());
        unmanagedCopy.realmSet$ammontareDeducibile(realmSource.realmGet$ammontareDeducibile());
        unmanagedCopy.realmSet$ammontareDeducibileCommercio(realmSource.realmGet$ammontareDeducibileCommercio());
        unmanagedCopy.realmSet$ivaDeducibile(realmSource.realmGet$ivaDeducibile());
        unmanagedCopy.realmSet$ivaDeducibileCommercio(realmSource.realmGet$ivaDeducibileCommercio());
        unmanagedCopy.realmSet$nomeCassaPrevidenziale(realmSource.realmGet$nomeCassaPrevidenziale());
        unmanagedCopy.realmSet$pagamentoCassaAnnoScorso(realmSource.realmGet$pagamentoCassaAnnoScorso());
        unmanagedCopy.realmSet$legataARegime(realmSource.realmGet$legataARegime());
        unmanagedCopy.realmSet$custom(realmSource.realmGet$custom());
        unmanagedCopy.realmSet$contaPerLimite(realmSource.realmGet$contaPerLimite());
        unmanagedCopy.realmSet$regolaDeduzione(realmSource.realmGet$regolaDeduzione());
        unmanagedCopy.realmSet$categoriaDetrazione(realmSource.realmGet$categoriaDetrazione());
        return unmanagedObject;
    }

    /**
     * Overwrites all fourteen non-key fields of the managed target with the source's values, nulls
     * included; the key is left unchanged because it already matches.
     */
    static ExpenseCategory update(Realm realm, ExpenseCategory realmObject, ExpenseCategory newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ExpenseCategoryRealmProxyInterface realmObjectTarget = (ExpenseCategoryRealmProxyInterface) realmObject;
        ExpenseCategoryRealmProxyInterface realmObjectSource = (ExpenseCategoryRealmProxyInterface) newObject;
        realmObjectTarget.realmSet$nome(realmObjectSource.realmGet$nome());
        realmObjectTarget.realmSet$macrocategoria(realmObjectSource.realmGet$macrocategoria());
        realmObjectTarget.realmSet$codiceRIGO(realmObjectSource.realmGet$codiceRIGO());
        realmObjectTarget.realmSet$ammontareDeducibile(realmObjectSource.realmGet$ammontareDeducibile());
        realmObjectTarget.realmSet$ammontareDeducibileCommercio(realmObjectSource.realmGet$ammontareDeducibileCommercio());
        realmObjectTarget.realmSet$ivaDeducibile(realmObjectSource.realmGet$ivaDeducibile());
        realmObjectTarget.realmSet$ivaDeducibileCommercio(realmObjectSource.realmGet$ivaDeducibileCommercio());
        realmObjectTarget.realmSet$nomeCassaPrevidenziale(realmObjectSource.realmGet$nomeCassaPrevidenziale());
        realmObjectTarget.realmSet$pagamentoCassaAnnoScorso(realmObjectSource.realmGet$pagamentoCassaAnnoScorso());
        realmObjectTarget.realmSet$legataARegime(realmObjectSource.realmGet$legataARegime());
        realmObjectTarget.realmSet$custom(realmObjectSource.realmGet$custom());
        realmObjectTarget.realmSet$contaPerLimite(realmObjectSource.realmGet$contaPerLimite());
        realmObjectTarget.realmSet$regolaDeduzione(realmObjectSource.realmGet$regolaDeduzione());
        realmObjectTarget.realmSet$categoriaDetrazione(realmObjectSource.realmGet$categoriaDetrazione());
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object reports a fixed text instead of reading columns, which would fail on a
        // closed or deleted row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Produces text shaped like ExpenseCategory = proxy[{categoryID:a},{nome:null},...] with
        // fields in schema order.
        StringBuilder stringBuilder = new StringBuilder("ExpenseCategory = proxy[");
        stringBuilder.append("{categoryID:");
        // No null test for the key; StringBuilder renders a null String as null anyway.
        stringBuilder.append(realmGet$categoryID());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nome:");
        // Each getter is called twice, once for the null test and once for the value, so each
        // field is read from the row twice.
        stringBuilder.append(realmGet$nome() != null ? realmGet$nome() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{macrocategoria:");
        stringBuilder.append(realmGet$macrocategoria() != null ? realmGet$macrocategoria() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{codiceRIGO:");
        stringBuilder.append(realmGet$codiceRIGO() != null ? realmGet$codiceRIGO() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ammontareDeducibile:");
        stringBuilder.append(realmGet$ammontareDeducibile() != null ? realmGet$ammontareDeducibile() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ammontareDeducibileCommercio:");
        stringBuilder.append(realmGet$ammontareDeducibileCommercio() != null ? realmGet$ammontareDeducibileCommercio() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ivaDeducibile:");
        stringBuilder.append(realmGet$ivaDeducibile() != null ? realmGet$ivaDeducibile() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ivaDeducibileCommercio:");
        stringBuilder.append(realmGet$ivaDeducibileCommercio() != null ? realmGet$ivaDeducibileCommercio() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nomeCassaPrevidenziale:");
        stringBuilder.append(realmGet$nomeCassaPrevidenziale() != null ? realmGet$nomeCassaPrevidenziale() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pagamentoCassaAnnoScorso:");
        stringBuilder.append(realmGet$pagamentoCassaAnnoScorso() != null ? realmGet$pagamentoCassaAnnoScorso() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{legataARegime:");
        stringBuilder.append(realmGet$legataARegime() != null ? realmGet$legataARegime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{custom:");
        stringBuilder.append(realmGet$custom() != null ? realmGet$custom() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{contaPerLimite:");
        stringBuilder.append(realmGet$contaPerLimite() != null ? realmGet$contaPerLimite() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{regolaDeduzione:");
        stringBuilder.append(realmGet$regolaDeduzione() != null ? realmGet$regolaDeduzione() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{categoriaDetrazione:");
        stringBuilder.append(realmGet$categoriaDetrazione() != null ? realmGet$categoriaDetrazione() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Returns null on an instance that was never bound; the copy and insert helpers call this
        // on proxies to find their Realm and row.
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Standard 17/31 combination; for row index 5 the last step adds (int)(5 ^ (5 >>> 32)),
        // which is 5.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // XOR with the upper 32 bits folds the long row index into an int so that high bits still
        // affect the hash.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass comparison means a plain ExpenseCategory is never equal to a proxy even if it
        // holds the same values.
        if (o == null || getClass() != o.getClass()) return false;

        ExpenseCategoryRealmProxy aExpenseCategory = (ExpenseCategoryRealmProxy)o;

        String realmName = proxyState.getRealm$realm().getPath();
        String otherRealmName = aExpenseCategory.proxyState.getRealm$realm().getPath();
        // Two null paths count as equal; a null on one side only makes the objects unequal.
        if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aExpenseCategory.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row index is compared last, after path and table have matched.
        if (proxyState.getRow$realm().getIndex() != aExpenseCategory.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
