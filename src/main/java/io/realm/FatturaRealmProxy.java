/*
 * Binds the Fattura model to a Realm table. It is a Fattura subclass whose accessors read and
 * write one table row through a ProxyState, plus static helpers that build the table's schema,
 * import objects from JSON, copy unmanaged objects into a Realm, bulk-insert them and detach
 * managed ones. FatturaColumnInfo holds the column index of every field, looked up by name in the
 * schema, and every accessor and helper takes column positions from it. A proxy works only after
 * realm$injectObjectContext has taken the Realm, row and column info from the thread-local object
 * context; the helpers set that context just before construction and clear it afterwards in a
 * finally block. The prodotti column is the only link column, a list of ProdottoAggiunto rows
 * whose elements are handled by ProdottoAggiuntoRealmProxy.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.mineto.taxbuddy.Fattura;
import com.mineto.taxbuddy.ProdottoAggiunto;

import io.realm.exceptions.RealmException;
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
 * Proxy subclass used for managed Fattura objects: every realmGet$ and realmSet$ method here reads
 * or writes the backing row instead of a plain Java field. The no-argument constructor is
 * package-private, so instances are made by Realm code in io.realm, as the static helpers below do
 * after putting a row and column info on the thread-local object context.
 */
@SuppressWarnings("all")
public class FatturaRealmProxy extends Fattura
    implements RealmObjectProxy, FatturaRealmProxyInterface {

    /**
     * Maps each persisted field to its column index in the Fattura table. The indices come from
     * the schema the Realm was opened with, not from the order of declarations here, so every
     * access goes through these fields and never through fixed positions.
     */
    static final class FatturaColumnInfo extends ColumnInfo {
        /**
         * Each index below is a column position filled by addColumnDetails; an index is only
         * meaningful for the schema the instance was built from.
         */
        long idIndex;
        long preventivoIndex;
        long notaDiCreditoIndex;
        long numeroFatturaIndex;
        long dataIndex;
        long ragioneSocialeIndex;
        long nomeClienteIndex;
        long cognomeClienteIndex;
        long paeseIndex;
        long indirizzoIndex;
        long cittaIndex;
        long capIndex;
        long provinciaIndex;
        long noteIndirizzoIndex;
        long partitaIVAIndex;
        long codiceFiscaleIndex;
        long pecIndex;
        long codiceDestinatarioIndex;
        /**
         * Unlike the other indices, this one names a list-of-links column, read with getModelList
         * and written through OsList instead of a scalar getter or setter.
         */
        long prodottiIndex;
        long marcaDaBolloIndex;
        long applicaENASARCOIndex;
        long importoENASARCOIndex;
        long applicaContributiIndex;
        long percentualeINPSIndex;
        long percentualeCassaIndex;
        long applicaRitenutaIndex;
        long percentualeRitenuaIndex;
        long ritenutaApplicataSuPercentualeImponibileIndex;
        long noteIndex;
        long speseGeneraliIndex;
        long speseEsentiIndex;
        long speseNonEsentiIndex;

        /**
         * Builds the index table from the live schema. The 32 passed to ColumnInfo matches the 32
         * addColumnDetails calls below and the 32 properties in createExpectedObjectSchemaInfo, so
         * adding or removing a field means changing all three places together.
         */
        FatturaColumnInfo(OsSchemaInfo schemaInfo) {
            super(32);
            // The lookup name must match the name given to the builder in
            // createExpectedObjectSchemaInfo and returned by getSimpleClassName, since that is the
            // name the table was declared under.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Fattura");
            // addColumnDetails finds the column by its field name and returns its index, so the
            // order of these calls need not follow the table layout; only the names must match the
            // schema.
            this.idIndex = addColumnDetails("id", objectSchemaInfo);
            this.preventivoIndex = addColumnDetails("preventivo", objectSchemaInfo);
            this.notaDiCreditoIndex = addColumnDetails("notaDiCredito", objectSchemaInfo);
            this.numeroFatturaIndex = addColumnDetails("numeroFattura", objectSchemaInfo);
            this.dataIndex = addColumnDetails("data", objectSchemaInfo);
            this.ragioneSocialeIndex = addColumnDetails("ragioneSociale", objectSchemaInfo);
            this.nomeClienteIndex = addColumnDetails("nomeCliente", objectSchemaInfo);
            this.cognomeClienteIndex = addColumnDetails("cognomeCliente", objectSchemaInfo);
            this.paeseIndex = addColumnDetails("paese", objectSchemaInfo);
            this.indirizzoIndex = addColumnDetails("indirizzo", objectSchemaInfo);
            this.cittaIndex = addColumnDetails("citta", objectSchemaInfo);
            this.capIndex = addColumnDetails("cap", objectSchemaInfo);
            this.provinciaIndex = addColumnDetails("provincia", objectSchemaInfo);
            this.noteIndirizzoIndex = addColumnDetails("noteIndirizzo", objectSchemaInfo);
            this.partitaIVAIndex = addColumnDetails("partitaIVA", objectSchemaInfo);
            this.codiceFiscaleIndex = addColumnDetails("codiceFiscale", objectSchemaInfo);
            this.pecIndex = addColumnDetails("pec", objectSchemaInfo);
            this.codiceDestinatarioIndex = addColumnDetails("codiceDestinatario", objectSchemaInfo);
            this.prodottiIndex = addColumnDetails("prodotti", objectSchemaInfo);
            this.marcaDaBolloIndex = addColumnDetails("marcaDaBollo", objectSchemaInfo);
            this.applicaENASARCOIndex = addColumnDetails("applicaENASARCO", objectSchemaInfo);
            this.importoENASARCOIndex = addColumnDetails("importoENASARCO", objectSchemaInfo);
            this.applicaContributiIndex = addColumnDetails("applicaContributi", objectSchemaInfo);
            this.percentualeINPSIndex = addColumnDetails("percentualeINPS", objectSchemaInfo);
            this.percentualeCassaIndex = addColumnDetails("percentualeCassa", objectSchemaInfo);
            this.applicaRitenutaIndex = addColumnDetails("applicaRitenuta", objectSchemaInfo);
            this.percentualeRitenuaIndex = addColumnDetails("percentualeRitenua", objectSchemaInfo);
            this.ritenutaApplicataSuPercentualeImponibileIndex = addColumnDetails("ritenutaApplicataSuPercentualeImponibile", objectSchemaInfo);
            this.noteIndex = addColumnDetails("note", objectSchemaInfo);
            this.speseGeneraliIndex = addColumnDetails("speseGenerali", objectSchemaInfo);
            this.speseEsentiIndex = addColumnDetails("speseEsenti", objectSchemaInfo);
            this.speseNonEsentiIndex = addColumnDetails("speseNonEsenti", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean): the base class takes over its own state with the
         * requested mutability, then copy(src, this) fills every index field of the new instance.
         */
        FatturaColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Creates a new instance through the copy constructor, so the result carries every index
         * of this one together with the given mutability flag.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new FatturaColumnInfo(this, mutable);
        }

        /**
         * Copies all 32 index fields from src to dst. Both arguments must be FatturaColumnInfo, or
         * the casts throw ClassCastException. A new index field has to be added here too, or
         * copies would leave it at its default value of 0.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final FatturaColumnInfo src = (FatturaColumnInfo) rawSrc;
            final FatturaColumnInfo dst = (FatturaColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.preventivoIndex = src.preventivoIndex;
            dst.notaDiCreditoIndex = src.notaDiCreditoIndex;
            dst.numeroFatturaIndex = src.numeroFatturaIndex;
            dst.dataIndex = src.dataIndex;
            dst.ragioneSocialeIndex = src.ragioneSocialeIndex;
            dst.nomeClienteIndex = src.nomeClienteIndex;
            dst.cognomeClienteIndex = src.cognomeClienteIndex;
            dst.paeseIndex = src.paeseIndex;
            dst.indirizzoIndex = src.indirizzoIndex;
            dst.cittaIndex = src.cittaIndex;
            dst.capIndex = src.capIndex;
            dst.provinciaIndex = src.provinciaIndex;
            dst.noteIndirizzoIndex = src.noteIndirizzoIndex;
            dst.partitaIVAIndex = src.partitaIVAIndex;
            dst.codiceFiscaleIndex = src.codiceFiscaleIndex;
            dst.pecIndex = src.pecIndex;
            dst.codiceDestinatarioIndex = src.codiceDestinatarioIndex;
            dst.prodottiIndex = src.prodottiIndex;
            dst.marcaDaBolloIndex = src.marcaDaBolloIndex;
            dst.applicaENASARCOIndex = src.applicaENASARCOIndex;
            dst.importoENASARCOIndex = src.importoENASARCOIndex;
            dst.applicaContributiIndex = src.applicaContributiIndex;
            dst.percentualeINPSIndex = src.percentualeINPSIndex;
            dst.percentualeCassaIndex = src.percentualeCassaIndex;
            dst.applicaRitenutaIndex = src.applicaRitenutaIndex;
            dst.percentualeRitenuaIndex = src.percentualeRitenuaIndex;
            dst.ritenutaApplicataSuPercentualeImponibileIndex = src.ritenutaApplicataSuPercentualeImponibileIndex;
            dst.noteIndex = src.noteIndex;
            dst.speseGeneraliIndex = src.speseGeneraliIndex;
            dst.speseEsentiIndex = src.speseEsentiIndex;
            dst.speseNonEsentiIndex = src.speseNonEsentiIndex;
        }
    }

    /**
     * Schema this class expects for the Fattura table, built once during class initialisation and
     * handed out as the same instance by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Field names in declaration order, wrapped as unmodifiable so callers of getFieldNames cannot
     * change the shared list; any attempt to add or remove throws UnsupportedOperationException.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // Order mirrors the schema builder and the column info constructor: 32 entries, one per
        // persisted property, including the prodotti link list.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("preventivo");
        fieldNames.add("notaDiCredito");
        fieldNames.add("numeroFattura");
        fieldNames.add("data");
        fieldNames.add("ragioneSociale");
        fieldNames.add("nomeCliente");
        fieldNames.add("cognomeCliente");
        fieldNames.add("paese");
        fieldNames.add("indirizzo");
        fieldNames.add("citta");
        fieldNames.add("cap");
        fieldNames.add("provincia");
        fieldNames.add("noteIndirizzo");
        fieldNames.add("partitaIVA");
        fieldNames.add("codiceFiscale");
        fieldNames.add("pec");
        fieldNames.add("codiceDestinatario");
        fieldNames.add("prodotti");
        fieldNames.add("marcaDaBollo");
        fieldNames.add("applicaENASARCO");
        fieldNames.add("importoENASARCO");
        fieldNames.add("applicaContributi");
        fieldNames.add("percentualeINPS");
        fieldNames.add("percentualeCassa");
        fieldNames.add("applicaRitenuta");
        fieldNames.add("percentualeRitenua");
        fieldNames.add("ritenutaApplicataSuPercentualeImponibile");
        fieldNames.add("note");
        fieldNames.add("speseGenerali");
        fieldNames.add("speseEsenti");
        fieldNames.add("speseNonEsenti");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Column indices for this proxy's table, taken by reference from the object context when the
     * context is injected; every accessor reads its column position from here.
     */
    private FatturaColumnInfo columnInfo;
    /**
     * Holds the Realm, the row, the default-value flag and the excluded field names for this
     * object. It is null until realm$injectObjectContext runs, and after that every accessor
     * depends on it.
     */
    private ProxyState<Fattura> proxyState;
    /**
     * Lazily built wrapper around the prodotti link list; once created, every later
     * realmGet$prodotti call returns this same RealmList instance.
     */
    private RealmList<ProdottoAggiunto> prodottiRealmList;

    /**
     * proxyState must already be set when this body runs, and the only assignment is in
     * realm$injectObjectContext, so that method has to have been called during superclass
     * construction. Marking construction finished makes every later setter call take the normal
     * write path instead of the default-value path.
     */
    FatturaRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Idempotent: once proxyState is set, later calls return at once and keep the first state. It
     * copies the Realm, row, column info, default-value flag and excluded fields from the
     * per-thread context, so the context must be set on the same thread before construction and
     * must stay set until this has run.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The context is per thread. The helpers in this class set it right before calling the
        // constructor and clear it in a finally block, so a context left over from a failed
        // creation does not reach the next proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (FatturaColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Fattura>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Primary-key getter: id is a STRING column read straight from the row. checkIfValid runs
     * first and throws when the Realm has been closed or is used from a thread other than its own.
     */
    @SuppressWarnings("cast")
    public String realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    /**
     * During construction the incoming value is discarded, so the key always comes from the row
     * that createObjectInternal or createRowWithPrimaryKey created. Outside construction this
     * method never stores anything.
     */
    public void realmSet$id(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary key fields are not allowed to be changed after they are set.
        if (true) {
            // Validity is checked before throwing, so a closed or wrong-thread Realm reports that
            // problem instead of the primary-key message.
            proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    /**
     * preventivo is a nullable BOOLEAN column. The isNull test comes first because getBoolean
     * returns a primitive, which cannot express a missing value.
     */
    @SuppressWarnings("cast")
    public Boolean realmGet$preventivo() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.preventivoIndex)) {
            return null;
        }
        // The cast boxes the primitive result into the Boolean the method returns.
        return (java.lang.Boolean) proxyState.getRow$realm().getBoolean(columnInfo.preventivoIndex);
    }

    /**
     * Setter pattern shared by all scalar fields. During construction a value is written only when
     * the context accepts defaults, and then through the Table with the trailing true that marks
     * it as a default value. After construction it writes directly to the row. Example: copy()
     * creates objects with acceptDefaultValue false, so any value assigned while constructing is
     * dropped and only the value copied afterwards is stored.
     */
    public void realmSet$preventivo(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Row-level setters take no default flag, so the construction branch goes to the
            // owning Table and passes the row's index explicitly.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.preventivoIndex, row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.preventivoIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // A null Boolean must be handled first, because unboxing it for setBoolean would throw
        // NullPointerException; null clears the column instead.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.preventivoIndex);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.preventivoIndex, value);
        }
    }

    /**
     * Reads the same way as preventivo: null when the column is empty, otherwise the stored flag
     * boxed to Boolean.
     */
    @SuppressWarnings("cast")
    public Boolean realmGet$notaDiCredito() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.notaDiCreditoIndex)) {
            return null;
        }
        return (java.lang.Boolean) proxyState.getRow$realm().getBoolean(columnInfo.notaDiCreditoIndex);
    }

    /**
     * Same default-aware write as realmSet$preventivo, aimed at the notaDiCredito column; a null
     * value leaves the column empty rather than storing false.
     */
    public void realmSet$notaDiCredito(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.notaDiCreditoIndex, row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.notaDiCreditoIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.notaDiCreditoIndex);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.notaDiCreditoIndex, value);
        }
    }

    /**
     * numeroFattura is a nullable STRING column. Unlike the boxed getters there is no isNull test:
     * the row's getString result is returned as it is.
     */
    @SuppressWarnings("cast")
    public String realmGet$numeroFattura() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.numeroFatturaIndex);
    }

    /**
     * Writes numeroFattura. Nothing here limits length or format: any string, including an empty
     * one, is handed to the row unchanged, and null clears the column.
     */
    public void realmSet$numeroFattura(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.numeroFatturaIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.numeroFatturaIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.numeroFatturaIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.numeroFatturaIndex, value);
        }
    }

    /**
     * data is a nullable DATE column; the null test guards getDate, so an empty column yields null
     * instead of a Date.
     */
    @SuppressWarnings("cast")
    public Date realmGet$data() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.dataIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.dataIndex);
    }

    /**
     * Writes the DATE column. The insert helpers below store the same column from Date.getTime(),
     * milliseconds since the epoch; for example a Date built from 1500 ms is written as 1500.
     */
    public void realmSet$data(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.dataIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.dataIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.dataIndex);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.dataIndex, value);
        }
    }

    /**
     * Reads ragioneSociale through its cached column index; the column is declared nullable, so
     * callers must allow a null result.
     */
    @SuppressWarnings("cast")
    public String realmGet$ragioneSociale() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ragioneSocialeIndex);
    }

    /**
     * The schema marks this column as not required, so null is accepted in both branches and
     * stored as an empty column.
     */
    public void realmSet$ragioneSociale(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ragioneSocialeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.ragioneSocialeIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ragioneSocialeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.ragioneSocialeIndex, value);
        }
    }

    /**
     * Getters keep no copy of the value: each call reads the row afresh after the validity check,
     * returning what the row holds at that moment.
     */
    @SuppressWarnings("cast")
    public String realmGet$nomeCliente() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nomeClienteIndex);
    }

    /**
     * Writes nomeCliente. Outside construction the Row setter changes the database, so it needs an
     * open write transaction like every non-default write in this class.
     */
    public void realmSet$nomeCliente(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nomeClienteIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.nomeClienteIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nomeClienteIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.nomeClienteIndex, value);
        }
    }

    /**
     * Returns cognomeCliente exactly as stored; no trimming or conversion happens between row and
     * caller.
     */
    @SuppressWarnings("cast")
    public String realmGet$cognomeCliente() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cognomeClienteIndex);
    }

    /**
     * Scalar setters like this one never look at the excluded-field list; only realmSet$prodotti
     * does. During construction this setter writes its value whenever defaults are accepted.
     */
    public void realmSet$cognomeCliente(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.cognomeClienteIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.cognomeClienteIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cognomeClienteIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.cognomeClienteIndex, value);
        }
    }

    /**
     * Reads paese by the index held in columnInfo, so the getter works whatever position the
     * column has in the table.
     */
    @SuppressWarnings("cast")
    public String realmGet$paese() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.paeseIndex);
    }

    /**
     * Both null paths must stay: setString is never handed null here, the empty column is produced
     * by setNull instead.
     */
    public void realmSet$paese(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.paeseIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.paeseIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.paeseIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.paeseIndex, value);
        }
    }

    /**
     * Reads indirizzo; the validity check runs before the row is touched, so a closed Realm fails
     * with its own error, not a row access error.
     */
    @SuppressWarnings("cast")
    public String realmGet$indirizzo() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.indirizzoIndex);
    }

    /**
     * Writes indirizzo with the shared two-branch pattern; the construction branch returns early,
     * so checkIfValid below only runs for normal writes.
     */
    public void realmSet$indirizzo(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.indirizzoIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.indirizzoIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.indirizzoIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.indirizzoIndex, value);
        }
    }

    /**
     * Reads citta from its nullable STRING column.
     */
    @SuppressWarnings("cast")
    public String realmGet$citta() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cittaIndex);
    }

    /**
     * Writes citta; in the construction branch a rejected default (acceptDefaultValue false)
     * leaves the column as the new row had it.
     */
    public void realmSet$citta(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.cittaIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.cittaIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cittaIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.cittaIndex, value);
        }
    }

    /**
     * cap is declared as a STRING column, not a number, so a value with leading zeros such as
     * 00100 reads back with them intact.
     */
    @SuppressWarnings("cast")
    public String realmGet$cap() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.capIndex);
    }

    /**
     * Writes cap as text; no numeric parsing or validation takes place here.
     */
    public void realmSet$cap(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.capIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.capIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.capIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.capIndex, value);
        }
    }

    /**
     * Reads provincia from its nullable STRING column.
     */
    @SuppressWarnings("cast")
    public String realmGet$provincia() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.provinciaIndex);
    }

    /**
     * Writes provincia; null clears the column in both branches.
     */
    public void realmSet$provincia(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.provinciaIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.provinciaIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.provinciaIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.provinciaIndex, value);
        }
    }

    /**
     * noteIndirizzo is a column of its own, separate from note; reading one never touches the
     * other.
     */
    @SuppressWarnings("cast")
    public String realmGet$noteIndirizzo() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.noteIndirizzoIndex);
    }

    /**
     * Writes noteIndirizzo through the shared setter pattern; the default branch targets the same
     * column through the Table.
     */
    public void realmSet$noteIndirizzo(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.noteIndirizzoIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.noteIndirizzoIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.noteIndirizzoIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.noteIndirizzoIndex, value);
        }
    }

    /**
     * Reads partitaIVA as stored; no format check is made on read or write in this class.
     */
    @SuppressWarnings("cast")
    public String realmGet$partitaIVA() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.partitaIVAIndex);
    }

    /**
     * Writes partitaIVA; any string, valid or not for its purpose, reaches the row unchanged.
     */
    public void realmSet$partitaIVA(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.partitaIVAIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.partitaIVAIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.partitaIVAIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.partitaIVAIndex, value);
        }
    }

    /**
     * Reads codiceFiscale from its nullable STRING column.
     */
    @SuppressWarnings("cast")
    public String realmGet$codiceFiscale() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.codiceFiscaleIndex);
    }

    /**
     * Writes codiceFiscale; like the other text fields it carries no length or content check.
     */
    public void realmSet$codiceFiscale(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.codiceFiscaleIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.codiceFiscaleIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.codiceFiscaleIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.codiceFiscaleIndex, value);
        }
    }

    /**
     * Reads pec from its nullable STRING column.
     */
    @SuppressWarnings("cast")
    public String realmGet$pec() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.pecIndex);
    }

    /**
     * Writes pec; an empty string is stored as an empty string, while null leaves the column
     * empty, so the two remain distinguishable on read.
     */
    public void realmSet$pec(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.pecIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.pecIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pecIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.pecIndex, value);
        }
    }

    /**
     * Reads codiceDestinatario from its nullable STRING column.
     */
    @SuppressWarnings("cast")
    public String realmGet$codiceDestinatario() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.codiceDestinatarioIndex);
    }

    /**
     * Writes codiceDestinatario with the same default-aware pattern as the other text setters.
     */
    public void realmSet$codiceDestinatario(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.codiceDestinatarioIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.codiceDestinatarioIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.codiceDestinatarioIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.codiceDestinatarioIndex, value);
        }
    }

    /**
     * The RealmList built on first access stays bound to this row's link list, so adding to or
     * removing from the returned list writes links in the database and needs a write transaction.
     */
    @SuppressWarnings("cast")
    public RealmList<ProdottoAggiunto> realmGet$prodotti() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (prodottiRealmList != null) {
            return prodottiRealmList;
        } else {
            // getModelList returns the native list of links stored in this row's prodotti column.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.prodottiIndex);
            prodottiRealmList = new RealmList<ProdottoAggiunto>(ProdottoAggiunto.class, osList, proxyState.getRealm$realm());
            return prodottiRealmList;
        }
    }

    /**
     * Replaces the prodotti links. Outside construction every element must already be a managed
     * ProdottoAggiunto, since each is cast to RealmObjectProxy and passed to checkValidObject
     * before its row index is used.
     */
    public void realmSet$prodotti(RealmList<ProdottoAggiunto> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject puts prodotti on this list when the JSON supplies it,
            // so a default list is not copied into the Realm only to be replaced straight away.
            if (proxyState.getExcludeFields$realm().contains("prodotti")) {
                return;
            }
            // An unmanaged default list is rebuilt: unmanaged elements are copied into the Realm
            // with copyToRealm, while null and already managed elements are kept. Unlike the
            // scalar setters this branch does not return, so execution falls through to write the
            // links below.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<ProdottoAggiunto> original = value;
                value = new RealmList<ProdottoAggiunto>();
                for (ProdottoAggiunto item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Reached both by normal calls and by the default-value branch above, so the link list is
        // written the same way in both cases.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.prodottiIndex);
        // For lists of equal lengths, each element is set directly instead of clearing the list.
        if (value != null && value.size() == osList.size()) {
            // Example: three stored links and a three-element value: positions 0, 1 and 2 are
            // overwritten with setRow, and no link is removed or appended.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ProdottoAggiunto linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                // A link is stored as the target's row index, taken from that element's own proxy
                // state.
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Lengths differ or value is null: all links are removed first, so a null value leaves
            // an empty list, not a missing one. Example: three stored links and a two-element
            // value end as exactly those two links.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ProdottoAggiunto linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * marcaDaBollo is a nullable DOUBLE column; an empty column reads as null, which stays
     * distinct from a stored 0.0.
     */
    @SuppressWarnings("cast")
    public Double realmGet$marcaDaBollo() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.marcaDaBolloIndex)) {
            return null;
        }
        return (java.lang.Double) proxyState.getRow$realm().getDouble(columnInfo.marcaDaBolloIndex);
    }

    /**
     * Unboxing happens only after the null test, because setDouble takes a primitive double.
     */
    public void realmSet$marcaDaBollo(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.marcaDaBolloIndex, row.getIndex(), true);
            } else {
                row.getTable().setDouble(columnInfo.marcaDaBolloIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.marcaDaBolloIndex);
        } else {
            proxyState.getRow$realm().setDouble(columnInfo.marcaDaBolloIndex, value);
        }
    }

    /**
     * Reads applicaENASARCO; three states are possible: true, false and null for an empty column.
     */
    @SuppressWarnings("cast")
    public Boolean realmGet$applicaENASARCO() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.applicaENASARCOIndex)) {
            return null;
        }
        return (java.lang.Boolean) proxyState.getRow$realm().getBoolean(columnInfo.applicaENASARCOIndex);
    }

    /**
     * Writes applicaENASARCO; passing null does not mean false, it empties the column.
     */
    public void realmSet$applicaENASARCO(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.applicaENASARCOIndex, row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.applicaENASARCOIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.applicaENASARCOIndex);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.applicaENASARCOIndex, value);
        }
    }

    /**
     * Reads importoENASARCO from its nullable DOUBLE column; no rounding is applied on the way
     * out.
     */
    @SuppressWarnings("cast")
    public Double realmGet$importoENASARCO() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.importoENASARCOIndex)) {
            return null;
        }
        return (java.lang.Double) proxyState.getRow$realm().getDouble(columnInfo.importoENASARCOIndex);
    }

    /**
     * Writes importoENASARCO as given; this class applies no rounding or range check to the
     * number.
     */
    public void realmSet$importoENASARCO(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.importoENASARCOIndex, row.getIndex(), true);
            } else {
                row.getTable().setDouble(columnInfo.importoENASARCOIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.importoENASARCOIndex);
        } else {
            proxyState.getRow$realm().setDouble(columnInfo.importoENASARCOIndex, value);
        }
    }

    /**
     * Reads applicaContributi with the usual null test before getBoolean.
     */
    @SuppressWarnings("cast")
    public Boolean realmGet$applicaContributi() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.applicaContributiIndex)) {
            return null;
        }
        return (java.lang.Boolean) proxyState.getRow$realm().getBoolean(columnInfo.applicaContributiIndex);
    }

    /**
     * Writes applicaContributi; null empties the column in both the default and the normal branch.
     */
    public void realmSet$applicaContributi(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.applicaContributiIndex, row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.applicaContributiIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.applicaContributiIndex);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.applicaContributiIndex, value);
        }
    }

    /**
     * Reads percentualeINPS from its nullable DOUBLE column.
     */
    @SuppressWarnings("cast")
    public Double realmGet$percentualeINPS() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.percentualeINPSIndex)) {
            return null;
        }
        return (java.lang.Double) proxyState.getRow$realm().getDouble(columnInfo.percentualeINPSIndex);
    }

    /**
     * Writes percentualeINPS unchanged: a value such as 22.5 or 0.225 is stored exactly as passed,
     * so its scale is decided by the callers, not by this proxy.
     */
    public void realmSet$percentualeINPS(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.percentualeINPSIndex, row.getIndex(), true);
            } else {
                row.getTable().setDouble(columnInfo.percentualeINPSIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.percentualeINPSIndex);
        } else {
            proxyState.getRow$realm().setDouble(columnInfo.percentualeINPSIndex, value);
        }
    }

    /**
     * Reads percentualeCassa from its nullable DOUBLE column.
     */
    @SuppressWarnings("cast")
    public Double realmGet$percentualeCassa() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.percentualeCassaIndex)) {
            return null;
        }
        return (java.lang.Double) proxyState.getRow$realm().getDouble(columnInfo.percentualeCassaIndex);
    }

    /**
     * Writes percentualeCassa unchanged; like percentualeINPS, no conversion of scale happens
     * here.
     */
    public void realmSet$percentualeCassa(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.percentualeCassaIndex, row.getIndex(), true);
            } else {
                row.getTable().setDouble(columnInfo.percentualeCassaIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.percentualeCassaIndex);
        } else {
            proxyState.getRow$realm().setDouble(columnInfo.percentualeCassaIndex, value);
        }
    }

    /**
     * Reads applicaRitenuta, null when the column is empty.
     */
    @SuppressWarnings("cast")
    public Boolean realmGet$applicaRitenuta() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.applicaRitenutaIndex)) {
            return null;
        }
        return (java.lang.Boolean) proxyState.getRow$realm().getBoolean(columnInfo.applicaRitenutaIndex);
    }

    /**
     * Writes applicaRitenuta with the shared default-aware pattern.
     */
    public void realmSet$applicaRitenuta(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.applicaRitenutaIndex, row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.applicaRitenutaIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.applicaRitenutaIndex);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.applicaRitenutaIndex, value);
        }
    }

    /**
     * Reads percentualeRitenua; the name is used exactly as it appears in the schema and the JSON
     * keys.
     */
    @SuppressWarnings("cast")
    public Double realmGet$percentualeRitenua() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.percentualeRitenuaIndex)) {
            return null;
        }
        return (java.lang.Double) proxyState.getRow$realm().getDouble(columnInfo.percentualeRitenuaIndex);
    }

    /**
     * Writes percentualeRitenua unchanged; the column name here must stay identical to the one in
     * the schema, FIELD_NAMES and the JSON parsers.
     */
    public void realmSet$percentualeRitenua(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.percentualeRitenuaIndex, row.getIndex(), true);
            } else {
                row.getTable().setDouble(columnInfo.percentualeRitenuaIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.percentualeRitenuaIndex);
        } else {
            proxyState.getRow$realm().setDouble(columnInfo.percentualeRitenuaIndex, value);
        }
    }

    /**
     * Reads ritenutaApplicataSuPercentualeImponibile from its nullable DOUBLE column.
     */
    @SuppressWarnings("cast")
    public Double realmGet$ritenutaApplicataSuPercentualeImponibile() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.ritenutaApplicataSuPercentualeImponibileIndex)) {
            return null;
        }
        return (java.lang.Double) proxyState.getRow$realm().getDouble(columnInfo.ritenutaApplicataSuPercentualeImponibileIndex);
    }

    /**
     * Writes ritenutaApplicataSuPercentualeImponibile; no relation to other columns is enforced,
     * each field is stored on its own.
     */
    public void realmSet$ritenutaApplicataSuPercentualeImponibile(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ritenutaApplicataSuPercentualeImponibileIndex, row.getIndex(), true);
            } else {
                row.getTable().setDouble(columnInfo.ritenutaApplicataSuPercentualeImponibileIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ritenutaApplicataSuPercentualeImponibileIndex);
        } else {
            proxyState.getRow$realm().setDouble(columnInfo.ritenutaApplicataSuPercentualeImponibileIndex, value);
        }
    }

    /**
     * Reads note, a nullable STRING column separate from noteIndirizzo.
     */
    @SuppressWarnings("cast")
    public String realmGet$note() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.noteIndex);
    }

    /**
     * Writes note; long text is passed to the row without truncation in this class.
     */
    public void realmSet$note(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.noteIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.noteIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.noteIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.noteIndex, value);
        }
    }

    /**
     * Reads speseGenerali with the usual null test before getBoolean.
     */
    @SuppressWarnings("cast")
    public Boolean realmGet$speseGenerali() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.speseGeneraliIndex)) {
            return null;
        }
        return (java.lang.Boolean) proxyState.getRow$realm().getBoolean(columnInfo.speseGeneraliIndex);
    }

    /**
     * Writes speseGenerali; null empties the column instead of storing false.
     */
    public void realmSet$speseGenerali(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.speseGeneraliIndex, row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.speseGeneraliIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.speseGeneraliIndex);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.speseGeneraliIndex, value);
        }
    }

    /**
     * Reads speseEsenti from its nullable DOUBLE column.
     */
    @SuppressWarnings("cast")
    public Double realmGet$speseEsenti() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.speseEsentiIndex)) {
            return null;
        }
        return (java.lang.Double) proxyState.getRow$realm().getDouble(columnInfo.speseEsentiIndex);
    }

    /**
     * Writes speseEsenti; null and 0.0 are stored differently and read back differently.
     */
    public void realmSet$speseEsenti(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.speseEsentiIndex, row.getIndex(), true);
            } else {
                row.getTable().setDouble(columnInfo.speseEsentiIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.speseEsentiIndex);
        } else {
            proxyState.getRow$realm().setDouble(columnInfo.speseEsentiIndex, value);
        }
    }

    /**
     * Reads speseNonEsenti from its nullable DOUBLE column.
     */
    @SuppressWarnings("cast")
    public Double realmGet$speseNonEsenti() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.speseNonEsentiIndex)) {
            return null;
        }
        return (java.lang.Double) proxyState.getRow$realm().getDouble(columnInfo.speseNonEsentiIndex);
    }

    /**
     * Writes speseNonEsenti with the shared default-aware pattern; it is the last scalar setter of
     * the schema.
     */
    public void realmSet$speseNonEsenti(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.speseNonEsentiIndex, row.getIndex(), true);
            } else {
                row.getTable().setDouble(columnInfo.speseNonEsentiIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.speseNonEsentiIndex);
        } else {
            proxyState.getRow$realm().setDouble(columnInfo.speseNonEsentiIndex, value);
        }
    }

    /**
     * Returns the shared schema built at class initialisation; every call yields the same
     * instance.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds column info from the schema of an open Realm, so its indices reflect the actual file
     * rather than the expected layout.
     */
    public static FatturaColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new FatturaColumnInfo(schemaInfo);
    }

    /**
     * Name of the backing class in the schema, the same name used for the schema lookup in the
     * column info constructor.
     */
    public static String getSimpleClassName() {
        return "Fattura";
    }

    /**
     * Declares the expected table: 32 persisted properties and 0 computed ones, matching
     * FIELD_NAMES and FatturaColumnInfo. The three flags are primary key, indexed and required;
     * only id sets them, so id is the indexed string primary key and every other column is
     * nullable and not indexed.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Fattura", 32, 0);
        builder.addPersistedProperty("id", RealmFieldType.STRING, true, true, true);
        builder.addPersistedProperty("preventivo", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("notaDiCredito", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("numeroFattura", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("data", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("ragioneSociale", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("nomeCliente", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("cognomeCliente", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("paese", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("indirizzo", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("citta", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("cap", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("provincia", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("noteIndirizzo", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("partitaIVA", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("codiceFiscale", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("pec", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("codiceDestinatario", RealmFieldType.STRING, false, false, false);
        // prodotti is declared as a LIST link to the ProdottoAggiunto class, so that class must
        // belong to the same schema.
        builder.addPersistedLinkProperty("prodotti", RealmFieldType.LIST, "ProdottoAggiunto");
        builder.addPersistedProperty("marcaDaBollo", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("applicaENASARCO", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("importoENASARCO", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("applicaContributi", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("percentualeINPS", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("percentualeCassa", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("applicaRitenuta", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("percentualeRitenua", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("ritenutaApplicataSuPercentualeImponibile", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("note", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("speseGenerali", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("speseEsenti", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("speseNonEsenti", RealmFieldType.DOUBLE, false, false, false);
        return builder.build();
    }

    /**
     * Returns the unmodifiable list from the static block; its order matches the order of
     * properties in the schema.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates or updates one Fattura from a JSONObject and returns the managed object. With update
     * true and a non-null id that matches a row, that row is reused; otherwise a new row is
     * created, which requires an id key in the JSON. After that only the keys present are written:
     * a missing key leaves the column as it was, an explicit null clears it. Must run inside a
     * write transaction.
     */
    @SuppressWarnings("cast")
    public static Fattura createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 1 because prodotti is the only field that may be excluded.
        final List<String> excludeFields = new ArrayList<String>(1);
        Fattura obj = null;
        if (update) {
            Table table = realm.getTable(Fattura.class);
            FatturaColumnInfo columnInfo = (FatturaColumnInfo) realm.getSchema().getColumnInfo(Fattura.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = Table.NO_MATCH;
            // isNull is true both for an absent id and for a JSON null, so either case skips the
            // lookup, leaves rowIndex at NO_MATCH and falls through to creation.
            if (!json.isNull("id")) {
                // The lookup uses the id column index, which the schema declares as indexed.
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The proxy constructor takes its row from this thread-local context, so the
                // context is set just before new and cleared in finally even if construction
                // throws. acceptDefaultValue false keeps the existing row from being overwritten
                // by defaults.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Fattura.class), false, Collections.<String> emptyList());
                    obj = new io.realm.FatturaRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // obj is still null when update was false or when no row had the id.
        if (obj == null) {
            // When the JSON carries prodotti, the default list is excluded at creation, since the
            // loop further down fills the list from the JSON anyway.
            if (json.has("prodotti")) {
                excludeFields.add("prodotti");
            }
            if (json.has("id")) {
                // An explicit null id is passed to createObjectInternal as a null key; the third
                // argument true lets defaults be written to the new row.
                if (json.isNull("id")) {
                    obj = (io.realm.FatturaRealmProxy) realm.createObjectInternal(Fattura.class, null, true, excludeFields);
                } else {
                    // A non-null id becomes the key of the new row.
                    obj = (io.realm.FatturaRealmProxy) realm.createObjectInternal(Fattura.class, json.getString("id"), true, excludeFields);
                }
            } else {
                // A JSON object without an id key is rejected before any row is created, also in
                // update mode when no matching row was found.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // Works for both a reused proxy and a newly created one; construction is over, so every
        // setter below writes straight to the row.
        final FatturaRealmProxyInterface objProxy = (FatturaRealmProxyInterface) obj;
        // Pattern for every optional key: absent leaves the column untouched, JSON null clears it,
        // any other value is converted and written.
        if (json.has("preventivo")) {
            if (json.isNull("preventivo")) {
                objProxy.realmSet$preventivo(null);
            } else {
                // getBoolean throws JSONException when the value cannot be read as a boolean;
                // fields already set above stay written in the current transaction.
                objProxy.realmSet$preventivo((boolean) json.getBoolean("preventivo"));
            }
        }
        if (json.has("notaDiCredito")) {
            if (json.isNull("notaDiCredito")) {
                objProxy.realmSet$notaDiCredito(null);
            } else {
                objProxy.realmSet$notaDiCredito((boolean) json.getBoolean("notaDiCredito"));
            }
        }
        if (json.has("numeroFattura")) {
            if (json.isNull("numeroFattura")) {
                objProxy.realmSet$numeroFattura(null);
            } else {
                // The cast has no effect, since getString already returns a String.
                objProxy.realmSet$numeroFattura((String) json.getString("numeroFattura"));
            }
        }
        if (json.has("data")) {
            if (json.isNull("data")) {
                objProxy.realmSet$data(null);
            } else {
                // data accepts two forms: a string, parsed by JsonUtils.stringToDate, or anything
                // else, read with getLong as milliseconds since the epoch. Example: a value of
                // 86400000 stores new Date(86400000), one day after the epoch.
                Object timestamp = json.get("data");
                if (timestamp instanceof String) {
                    objProxy.realmSet$data(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$data(new Date(json.getLong("data")));
                }
            }
        }
        if (json.has("ragioneSociale")) {
            if (json.isNull("ragioneSociale")) {
                objProxy.realmSet$ragioneSociale(null);
            } else {
                objProxy.realmSet$ragioneSociale((String) json.getString("ragioneSociale"));
            }
        }
        if (json.has("nomeCliente")) {
            if (json.isNull("nomeCliente")) {
                objProxy.realmSet$nomeCliente(null);
            } else {
                objProxy.realmSet$nomeCliente((String) json.getString("nomeCliente"));
            }
        }
        if (json.has("cognomeCliente")) {
            if (json.isNull("cognomeCliente")) {
                objProxy.realmSet$cognomeCliente(null);
            } else {
                objProxy.realmSet$cognomeCliente((String) json.getString("cognomeCliente"));
            }
        }
        if (json.has("paese")) {
            if (json.isNull("paese")) {
                objProxy.realmSet$paese(null);
            } else {
                objProxy.realmSet$paese((String) json.getString("paese"));
            }
        }
        if (json.has("indirizzo")) {
            if (json.isNull("indirizzo")) {
                objProxy.realmSet$indirizzo(null);
            } else {
                objProxy.realmSet$indirizzo((String) json.getString("indirizzo"));
            }
        }
        if (json.has("citta")) {
            if (json.isNull("citta")) {
                objProxy.realmSet$citta(null);
            } else {
                objProxy.realmSet$citta((String) json.getString("citta"));
            }
        }
        if (json.has("cap")) {
            if (json.isNull("cap")) {
                objProxy.realmSet$cap(null);
            } else {
                objProxy.realmSet$cap((String) json.getString("cap"));
            }
        }
        if (json.has("provincia")) {
            if (json.isNull("provincia")) {
                objProxy.realmSet$provincia(null);
            } else {
                objProxy.realmSet$provincia((String) json.getString("provincia"));
            }
        }
        if (json.has("noteIndirizzo")) {
            if (json.isNull("noteIndirizzo")) {
                objProxy.realmSet$noteIndirizzo(null);
            } else {
                objProxy.realmSet$noteIndirizzo((String) json.getString("noteIndirizzo"));
            }
        }
        if (json.has("partitaIVA")) {
            if (json.isNull("partitaIVA")) {
                objProxy.realmSet$partitaIVA(null);
            } else {
                objProxy.realmSet$partitaIVA((String) json.getString("partitaIVA"));
            }
        }
        if (json.has("codiceFiscale")) {
            if (json.isNull("codiceFiscale")) {
                objProxy.realmSet$codiceFiscale(null);
            } else {
                objProxy.realmSet$codiceFiscale((String) json.getString("codiceFiscale"));
            }
        }
        if (json.has("pec")) {
            if (json.isNull("pec")) {
                objProxy.realmSet$pec(null);
            } else {
                objProxy.realmSet$pec((String) json.getString("pec"));
            }
        }
        if (json.has("codiceDestinatario")) {
            if (json.isNull("codiceDestinatario")) {
                objProxy.realmSet$codiceDestinatario(null);
            } else {
                objProxy.realmSet$codiceDestinatario((String) json.getString("codiceDestinatario"));
            }
        }
        if (json.has("prodotti")) {
            if (json.isNull("prodotti")) {
                objProxy.realmSet$prodotti(null);
            } else {
                // The existing list is cleared first, so in update mode the JSON array replaces
                // the old links rather than adding to them. Example: a row linked to three
                // products and a one-element array ends with one link.
                objProxy.realmGet$prodotti().clear();
                JSONArray array = json.getJSONArray("prodotti");
                for (int i = 0; i < array.length(); i++) {
                    // Each element goes through ProdottoAggiuntoRealmProxy with the same update
                    // flag as the parent, and the object it returns is appended.
                    ProdottoAggiunto item = ProdottoAggiuntoRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    // realmGet$prodotti returns the cached list, so every add writes a link
                    // through the same RealmList.
                    objProxy.realmGet$prodotti().add(item);
                }
            }
        }
        if (json.has("marcaDaBollo")) {
            if (json.isNull("marcaDaBollo")) {
                objProxy.realmSet$marcaDaBollo(null);
            } else {
                // getDouble already yields a double; the value is then boxed to Double for the
                // setter.
                objProxy.realmSet$marcaDaBollo((double) json.getDouble("marcaDaBollo"));
            }
        }
        if (json.has("applicaENASARCO")) {
            if (json.isNull("applicaENASARCO")) {
                objProxy.realmSet$applicaENASARCO(null);
            } else {
                objProxy.realmSet$applicaENASARCO((boolean) json.getBoolean("applicaENASARCO"));
            }
        }
        if (json.has("importoENASARCO")) {
            if (json.isNull("importoENASARCO")) {
                objProxy.realmSet$importoENASARCO(null);
            } else {
                objProxy.realmSet$importoENASARCO((double) json.getDouble("importoENASARCO"));
            }
        }
        if (json.has("applicaContributi")) {
            if (json.isNull("applicaContributi")) {
                objProxy.realmSet$applicaContributi(null);
            } else {
                objProxy.realmSet$applicaContributi((boolean) json.getBoolean("applicaContributi"));
            }
        }
        if (json.has("percentualeINPS")) {
            if (json.isNull("percentualeINPS")) {
                objProxy.realmSet$percentualeINPS(null);
            } else {
                objProxy.realmSet$percentualeINPS((double) json.getDouble("percentualeINPS"));
            }
        }
        if (json.has("percentualeCassa")) {
            if (json.isNull("percentualeCassa")) {
                objProxy.realmSet$percentualeCassa(null);
            } else {
                objProxy.realmSet$percentualeCassa((double) json.getDouble("percentualeCassa"));
            }
        }
        if (json.has("applicaRitenuta")) {
            if (json.isNull("applicaRitenuta")) {
                objProxy.realmSet$applicaRitenuta(null);
            } else {
                objProxy.realmSet$applicaRitenuta((boolean) json.getBoolean("applicaRitenuta"));
            }
        }
        if (json.has("percentualeRitenua")) {
            if (json.isNull("percentualeRitenua")) {
                objProxy.realmSet$percentualeRitenua(null);
            } else {
                objProxy.realmSet$percentualeRitenua((double) json.getDouble("percentualeRitenua"));
            }
        }
        if (json.has("ritenutaApplicataSuPercentualeImponibile")) {
            if (json.isNull("ritenutaApplicataSuPercentualeImponibile")) {
                objProxy.realmSet$ritenutaApplicataSuPercentualeImponibile(null);
            } else {
                objProxy.realmSet$ritenutaApplicataSuPercentualeImponibile((double) json.getDouble("ritenutaApplicataSuPercentualeImponibile"));
            }
        }
        if (json.has("note")) {
            if (json.isNull("note")) {
                objProxy.realmSet$note(null);
            } else {
                objProxy.realmSet$note((String) json.getString("note"));
            }
        }
        if (json.has("speseGenerali")) {
            if (json.isNull("speseGenerali")) {
                objProxy.realmSet$speseGenerali(null);
            } else {
                objProxy.realmSet$speseGenerali((boolean) json.getBoolean("speseGenerali"));
            }
        }
        if (json.has("speseEsenti")) {
            if (json.isNull("speseEsenti")) {
                objProxy.realmSet$speseEsenti(null);
            } else {
                objProxy.realmSet$speseEsenti((double) json.getDouble("speseEsenti"));
            }
        }
        if (json.has("speseNonEsenti")) {
            if (json.isNull("speseNonEsenti")) {
                objProxy.realmSet$speseNonEsenti(null);
            } else {
                objProxy.realmSet$speseNonEsenti((double) json.getDouble("speseNonEsenti"));
            }
        }
        // In update mode the result may be an existing row whose columns not named in the JSON
        // keep their previous values.
        return obj;
    }

    /**
     * Reads one JSON object from a streaming reader into an unmanaged Fattura, then copies it into
     * the Realm with copyToRealm. The object is unmanaged while reading, so the realmSet$ calls go
     * to Fattura's own fields and the id can be set. Unknown keys are skipped; the id key is
     * required and is checked only after the whole object has been read.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static Fattura createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        Fattura obj = new Fattura();
        final FatturaRealmProxyInterface objProxy = (FatturaRealmProxyInterface) obj;
        reader.beginObject();
        // Set whenever the id key appears, even with a null value; only a missing key is an error.
        boolean jsonHasPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // peek avoids calling nextString on a null token; a null is consumed with
                // skipValue so the reader moves on to the next name.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$id(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("preventivo")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$preventivo((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$preventivo(null);
                }
            } else if (name.equals("notaDiCredito")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$notaDiCredito((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$notaDiCredito(null);
                }
            } else if (name.equals("numeroFattura")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$numeroFattura((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$numeroFattura(null);
                }
            } else if (name.equals("data")) {
                // Three forms: null clears the field, a NUMBER is taken as milliseconds, anything
                // else is parsed as a string by JsonUtils.stringToDate.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$data(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // Negative numbers are consumed but ignored, leaving data unset. Example: 0
                    // becomes new Date(0), while -1000 is read and dropped.
                    if (timestamp > -1) {
                        objProxy.realmSet$data(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$data(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("ragioneSociale")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$ragioneSociale((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$ragioneSociale(null);
                }
            } else if (name.equals("nomeCliente")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$nomeCliente((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$nomeCliente(null);
                }
            } else if (name.equals("cognomeCliente")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$cognomeCliente((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$cognomeCliente(null);
                }
            } else if (name.equals("paese")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$paese((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$paese(null);
                }
            } else if (name.equals("indirizzo")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$indirizzo((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$indirizzo(null);
                }
            } else if (name.equals("citta")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$citta((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$citta(null);
                }
            } else if (name.equals("cap")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$cap((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$cap(null);
                }
            } else if (name.equals("provincia")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$provincia((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$provincia(null);
                }
            } else if (name.equals("noteIndirizzo")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$noteIndirizzo((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$noteIndirizzo(null);
                }
            } else if (name.equals("partitaIVA")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$partitaIVA((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$partitaIVA(null);
                }
            } else if (name.equals("codiceFiscale")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$codiceFiscale((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$codiceFiscale(null);
                }
            } else if (name.equals("pec")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$pec((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$pec(null);
                }
            } else if (name.equals("codiceDestinatario")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$codiceDestinatario((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$codiceDestinatario(null);
                }
            } else if (name.equals("prodotti")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$prodotti(null);
                } else {
                    // A fresh unmanaged RealmList is installed first so each parsed element can be
                    // appended; copyToRealm at the end handles the list together with the parent.
                    objProxy.realmSet$prodotti(new RealmList<ProdottoAggiunto>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // The nested call consumes one whole element object, leaving the reader at
                        // the next element or at the end of the array.
                        ProdottoAggiunto item = ProdottoAggiuntoRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$prodotti().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("marcaDaBollo")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$marcaDaBollo((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$marcaDaBollo(null);
                }
            } else if (name.equals("applicaENASARCO")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$applicaENASARCO((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$applicaENASARCO(null);
                }
            } else if (name.equals("importoENASARCO")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$importoENASARCO((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$importoENASARCO(null);
                }
            } else if (name.equals("applicaContributi")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$applicaContributi((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$applicaContributi(null);
                }
            } else if (name.equals("percentualeINPS")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$percentualeINPS((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$percentualeINPS(null);
                }
            } else if (name.equals("percentualeCassa")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$percentualeCassa((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$percentualeCassa(null);
                }
            } else if (name.equals("applicaRitenuta")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$applicaRitenuta((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$applicaRitenuta(null);
                }
            } else if (name.equals("percentualeRitenua")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$percentualeRitenua((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$percentualeRitenua(null);
                }
            } else if (name.equals("ritenutaApplicataSuPercentualeImponibile")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$ritenutaApplicataSuPercentualeImponibile((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$ritenutaApplicataSuPercentualeImponibile(null);
                }
            } else if (name.equals("note")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$note((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$note(null);
                }
            } else if (name.equals("speseGenerali")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$speseGenerali((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$speseGenerali(null);
                }
            } else if (name.equals("speseEsenti")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$speseEsenti((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$speseEsenti(null);
                }
            } else if (name.equals("speseNonEsenti")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$speseNonEsenti((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$speseNonEsenti(null);
                }
            } else {
                // Unknown keys are skipped as whole values, including nested objects or arrays.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked after endObject, so a missing id fails only once the object has been fully
        // consumed, and before the parent is written to the Realm.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // copyToRealm creates the managed row with the parsed id and returns the managed copy; the
        // unmanaged obj is not kept.
        return realm.copyToRealm(obj);
    }

    /**
     * Copies a Fattura into this Realm. An object already managed by a Realm with the same path on
     * this thread is returned unchanged, and one from another thread is rejected. Otherwise the
     * cache may return an earlier copy; with update true an existing row with the same id is
     * updated in place, else a new row is created by copy.
     */
    public static Fattura copyOrUpdate(Realm realm, Fattura object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = objectProxy.realmGet$proxyState().getRealm$realm();
                // Managed objects are bound to the thread of their Realm instance, so one from
                // another thread cannot be read here.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file on the same thread means the object already lives in this Realm and no
                // copy is made. A managed object from a different file falls through and is copied
                // like an unmanaged one.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to the managed object made from it during one copy
        // operation, so an object reached twice yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Fattura) cachedRealmObject;
        } else {
            Fattura realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(Fattura.class);
                FatturaColumnInfo columnInfo = (FatturaColumnInfo) realm.getSchema().getColumnInfo(Fattura.class);
                long pkColumnIndex = columnInfo.idIndex;
                String value = ((FatturaRealmProxyInterface) object).realmGet$id();
                // Finds the existing row by id through the indexed primary-key column.
                long rowIndex = table.findFirstString(pkColumnIndex, value);
                if (rowIndex != Table.NO_MATCH) {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Fattura.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.FatturaRealmProxy();
                        // Cached before update runs, so any later encounter of this source during
                        // the same operation resolves to this object instead of being copied
                        // again.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                } else {
                    // No row with this id: fall back to creating one, still passing update so
                    // nested elements may be updated.
                    canUpdate = false;
                }
            }
            if (canUpdate) {
                // The proxy made above is bound to the found row, so update writes every field
                // except id onto it.
                return update(realm, realmObject, object, cache);
            } else {
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Creates a new row keyed by the source's id and copies every other field into it.
     * acceptDefaultValue false means nothing set during construction is written, so the stored
     * values are exactly the ones copied here. A cache hit returns the earlier copy without
     * touching the database.
     */
    public static Fattura copy(Realm realm, Fattura newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Fattura) cachedRealmObject;
        } else {
            FatturaRealmProxyInterface realmObjectSource = (FatturaRealmProxyInterface) newObject;
            Fattura realmObjectCopy = (Fattura) realm.createObjectInternal(Fattura.class, ((FatturaRealmProxyInterface) newObject).realmGet$id(), false, Collections.<String>emptyList());
            // Registered in the cache before fields and links are copied, so nested copies that
            // meet this source again get this object.
            cache.put(newObject, (RealmObjectProxy) realmObjectCopy);
            FatturaRealmProxyInterface realmObjectCopyProxy = (FatturaRealmProxyInterface) realmObjectCopy;
            realmObjectCopyProxy.realmSet$preventivo(realmObjectSource.realmGet$preventivo());
            realmObjectCopyProxy.realmSet$notaDiCredito(realmObjectSource.realmGet$notaDiCredito());
            realmObjectCopyProxy.realmSet$numeroFattura(realmObjectSource.realmGet$numeroFattura());
            realmObjectCopyProxy.realmSet$data(realmObjectSource.realmGet$data());
            realmObjectCopyProxy.realmSet$ragioneSociale(realmObjectSource.realmGet$ragioneSociale());
            realmObjectCopyProxy.realmSet$nomeCliente(realmObjectSource.realmGet$nomeCliente());
            realmObjectCopyProxy.realmSet$cognomeCliente(realmObjectSource.realmGet$cognomeCliente());
            realmObjectCopyProxy.realmSet$paese(realmObjectSource.realmGet$paese());
            realmObjectCopyProxy.realmSet$indirizzo(realmObjectSource.realmGet$indirizzo());
            realmObjectCopyProxy.realmSet$citta(realmObjectSource.realmGet$citta());
            realmObjectCopyProxy.realmSet$cap(realmObjectSource.realmGet$cap());
            realmObjectCopyProxy.realmSet$provincia(realmObjectSource.realmGet$provincia());
            realmObjectCopyProxy.realmSet$noteIndirizzo(realmObjectSource.realmGet$noteIndirizzo());
            realmObjectCopyProxy.realmSet$partitaIVA(realmObjectSource.realmGet$partitaIVA());
            realmObjectCopyProxy.realmSet$codiceFiscale(realmObjectSource.realmGet$codiceFiscale());
            realmObjectCopyProxy.realmSet$pec(realmObjectSource.realmGet$pec());
            realmObjectCopyProxy.realmSet$codiceDestinatario(realmObjectSource.realmGet$codiceDestinatario());

            // A null source list leaves the new row's list as it was created; otherwise the list
            // is rebuilt in source order, reusing cached copies and copying the rest through
            // ProdottoAggiuntoRealmProxy.copyOrUpdate with the same update flag.
            RealmList<ProdottoAggiunto> prodottiList = realmObjectSource.realmGet$prodotti();
            if (prodottiList != null) {
                RealmList<ProdottoAggiunto> prodottiRealmList = realmObjectCopyProxy.realmGet$prodotti();
                // Cleared even though the row is new, so the result holds exactly the source
                // elements.
                prodottiRealmList.clear();
                for (int i = 0; i < prodottiList.size(); i++) {
                    ProdottoAggiunto prodottiItem = prodottiList.get(i);
                    ProdottoAggiunto cacheprodotti = (ProdottoAggiunto) cache.get(prodottiItem);
                    if (cacheprodotti != null) {
                        prodottiRealmList.add(cacheprodotti);
                    } else {
                        prodottiRealmList.add(ProdottoAggiuntoRealmProxy.copyOrUpdate(realm, prodottiItem, update, cache));
                    }
                }
            }

            realmObjectCopyProxy.realmSet$marcaDaBollo(realmObjectSource.realmGet$marcaDaBollo());
            realmObjectCopyProxy.realmSet$applicaENASARCO(realmObjectSource.realmGet$applicaENASARCO());
            realmObjectCopyProxy.realmSet$importoENASARCO(realmObjectSource.realmGet$importoENASARCO());
            realmObjectCopyProxy.realmSet$applicaContributi(realmObjectSource.realmGet$applicaContributi());
            realmObjectCopyProxy.realmSet$percentualeINPS(realmObjectSource.realmGet$percentualeINPS());
            realmObjectCopyProxy.realmSet$percentualeCassa(realmObjectSource.realmGet$percentualeCassa());
            realmObjectCopyProxy.realmSet$applicaRitenuta(realmObjectSource.realmGet$applicaRitenuta());
            realmObjectCopyProxy.realmSet$percentualeRitenua(realmObjectSource.realmGet$percentualeRitenua());
            realmObjectCopyProxy.realmSet$ritenutaApplicataSuPercentualeImponibile(realmObjectSource.realmGet$ritenutaApplicataSuPercentualeImponibile());
            realmObjectCopyProxy.realmSet$note(realmObjectSource.realmGet$note());
            realmObjectCopyProxy.realmSet$speseGenerali(realmObjectSource.realmGet$speseGenerali());
            realmObjectCopyProxy.realmSet$speseEsenti(realmObjectSource.realmGet$speseEsenti());
            realmObjectCopyProxy.realmSet$speseNonEsenti(realmObjectSource.realmGet$speseNonEsenti());
            return realmObjectCopy;
        }
    }

    /**
     * Writes one Fattura straight into the table without creating proxies and returns its row
     * index. An object already managed by this Realm's file only returns its row index. A new row
     * is created for the id, and an existing row with that id raises the duplicate primary-key
     * error. The cache maps each written object to its row index.
     */
    public static long insert(Realm realm, Fattura object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Fattura.class);
        long tableNativePtr = table.getNativePtr();
        FatturaColumnInfo columnInfo = (FatturaColumnInfo) realm.getSchema().getColumnInfo(Fattura.class);
        long pkColumnIndex = columnInfo.idIndex;
        FatturaRealmProxyInterface realmObjectSource = (FatturaRealmProxyInterface) object;
        String primaryKeyValue = realmObjectSource.realmGet$id();
        long rowIndex = Table.NO_MATCH;
        // A null id skips the lookup, and the row is then created with a null key.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // Raises the duplicate-key error, so the column writes below only ever touch a freshly
            // created row.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before the list is walked, so any later reference to the same object in this
        // operation reuses this row index.
        cache.put(object, rowIndex);
        Boolean realmGet$preventivo = realmObjectSource.realmGet$preventivo();
        // Null values are skipped because the row is new; the final false marks a normal write
        // rather than a default one.
        if (realmGet$preventivo != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.preventivoIndex, rowIndex, realmGet$preventivo, false);
        }
        Boolean realmGet$notaDiCredito = realmObjectSource.realmGet$notaDiCredito();
        if (realmGet$notaDiCredito != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.notaDiCreditoIndex, rowIndex, realmGet$notaDiCredito, false);
        }
        String realmGet$numeroFattura = realmObjectSource.realmGet$numeroFattura();
        if (realmGet$numeroFattura != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.numeroFatturaIndex, rowIndex, realmGet$numeroFattura, false);
        }
        Date realmGet$data = realmObjectSource.realmGet$data();
        if (realmGet$data != null) {
            // Dates are stored by their millisecond value from getTime; for example a Date of 2500
            // ms writes timestamp 2500.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.dataIndex, rowIndex, realmGet$data.getTime(), false);
        }
        String realmGet$ragioneSociale = realmObjectSource.realmGet$ragioneSociale();
        if (realmGet$ragioneSociale != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ragioneSocialeIndex, rowIndex, realmGet$ragioneSociale, false);
        }
        String realmGet$nomeCliente = realmObjectSource.realmGet$nomeCliente();
        if (realmGet$nomeCliente != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nomeClienteIndex, rowIndex, realmGet$nomeCliente, false);
        }
        String realmGet$cognomeCliente = realmObjectSource.realmGet$cognomeCliente();
        if (realmGet$cognomeCliente != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cognomeClienteIndex, rowIndex, realmGet$cognomeCliente, false);
        }
        String realmGet$paese = realmObjectSource.realmGet$paese();
        if (realmGet$paese != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.paeseIndex, rowIndex, realmGet$paese, false);
        }
        String realmGet$indirizzo = realmObjectSource.realmGet$indirizzo();
        if (realmGet$indirizzo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.indirizzoIndex, rowIndex, realmGet$indirizzo, false);
        }
        String realmGet$citta = realmObjectSource.realmGet$citta();
        if (realmGet$citta != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cittaIndex, rowIndex, realmGet$citta, false);
        }
        String realmGet$cap = realmObjectSource.realmGet$cap();
        if (realmGet$cap != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.capIndex, rowIndex, realmGet$cap, false);
        }
        String realmGet$provincia = realmObjectSource.realmGet$provincia();
        if (realmGet$provincia != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.provinciaIndex, rowIndex, realmGet$provincia, false);
        }
        String realmGet$noteIndirizzo = realmObjectSource.realmGet$noteIndirizzo();
        if (realmGet$noteIndirizzo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.noteIndirizzoIndex, rowIndex, realmGet$noteIndirizzo, false);
        }
        String realmGet$partitaIVA = realmObjectSource.realmGet$partitaIVA();
        if (realmGet$partitaIVA != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.partitaIVAIndex, rowIndex, realmGet$partitaIVA, false);
        }
        String realmGet$codiceFiscale = realmObjectSource.realmGet$codiceFiscale();
        if (realmGet$codiceFiscale != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.codiceFiscaleIndex, rowIndex, realmGet$codiceFiscale, false);
        }
        String realmGet$pec = realmObjectSource.realmGet$pec();
        if (realmGet$pec != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pecIndex, rowIndex, realmGet$pec, false);
        }
        String realmGet$codiceDestinatario = realmObjectSource.realmGet$codiceDestinatario();
        if (realmGet$codiceDestinatario != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.codiceDestinatarioIndex, rowIndex, realmGet$codiceDestinatario, false);
        }

        RealmList<ProdottoAggiunto> prodottiList = realmObjectSource.realmGet$prodotti();
        if (prodottiList != null) {
            // The OsList is opened on the new row's prodotti column; each element is appended by
            // row index, after inserting it through ProdottoAggiuntoRealmProxy.insert unless the
            // cache already has it.
            OsList prodottiOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.prodottiIndex);
            for (ProdottoAggiunto prodottiItem : prodottiList) {
                Long cacheItemIndexprodotti = cache.get(prodottiItem);
                if (cacheItemIndexprodotti == null) {
                    cacheItemIndexprodotti = ProdottoAggiuntoRealmProxy.insert(realm, prodottiItem, cache);
                }
                // Elements are appended in source order; a source listing the same object twice
                // gets two links to one row, because the second lookup hits the cache.
                prodottiOsList.addRow(cacheItemIndexprodotti);
            }
        }

        Double realmGet$marcaDaBollo = realmObjectSource.realmGet$marcaDaBollo();
        if (realmGet$marcaDaBollo != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.marcaDaBolloIndex, rowIndex, realmGet$marcaDaBollo, false);
        }
        Boolean realmGet$applicaENASARCO = realmObjectSource.realmGet$applicaENASARCO();
        if (realmGet$applicaENASARCO != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.applicaENASARCOIndex, rowIndex, realmGet$applicaENASARCO, false);
        }
        Double realmGet$importoENASARCO = realmObjectSource.realmGet$importoENASARCO();
        if (realmGet$importoENASARCO != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.importoENASARCOIndex, rowIndex, realmGet$importoENASARCO, false);
        }
        Boolean realmGet$applicaContributi = realmObjectSource.realmGet$applicaContributi();
        if (realmGet$applicaContributi != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.applicaContributiIndex, rowIndex, realmGet$applicaContributi, false);
        }
        Double realmGet$percentualeINPS = realmObjectSource.realmGet$percentualeINPS();
        if (realmGet$percentualeINPS != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.percentualeINPSIndex, rowIndex, realmGet$percentualeINPS, false);
        }
        Double realmGet$percentualeCassa = realmObjectSource.realmGet$percentualeCassa();
        if (realmGet$percentualeCassa != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.percentualeCassaIndex, rowIndex, realmGet$percentualeCassa, false);
        }
        Boolean realmGet$applicaRitenuta = realmObjectSource.realmGet$applicaRitenuta();
        if (realmGet$applicaRitenuta != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.applicaRitenutaIndex, rowIndex, realmGet$applicaRitenuta, false);
        }
        Double realmGet$percentualeRitenua = realmObjectSource.realmGet$percentualeRitenua();
        if (realmGet$percentualeRitenua != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.percentualeRitenuaIndex, rowIndex, realmGet$percentualeRitenua, false);
        }
        Double realmGet$ritenutaApplicataSuPercentualeImponibile = realmObjectSource.realmGet$ritenutaApplicataSuPercentualeImponibile();
        if (realmGet$ritenutaApplicataSuPercentualeImponibile != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.ritenutaApplicataSuPercentualeImponibileIndex, rowIndex, realmGet$ritenutaApplicataSuPercentualeImponibile, false);
        }
        String realmGet$note = realmObjectSource.realmGet$note();
        if (realmGet$note != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.noteIndex, rowIndex, realmGet$note, false);
        }
        Boolean realmGet$speseGenerali = realmObjectSource.realmGet$speseGenerali();
        if (realmGet$speseGenerali != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.speseGeneraliIndex, rowIndex, realmGet$speseGenerali, false);
        }
        Double realmGet$speseEsenti = realmObjectSource.realmGet$speseEsenti();
        if (realmGet$speseEsenti != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.speseEsentiIndex, rowIndex, realmGet$speseEsenti, false);
        }
        Double realmGet$speseNonEsenti = realmObjectSource.realmGet$speseNonEsenti();
        if (realmGet$speseNonEsenti != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.speseNonEsentiIndex, rowIndex, realmGet$speseNonEsenti, false);
        }
        // The returned index is the same value the cache now holds for this object.
        return rowIndex;
    }

    /**
     * Bulk version of insert: the table, native pointer and column info are fetched once, then
     * each object not yet in the cache is written as in the single-object method. Objects already
     * managed by this file are only recorded in the cache with their row index. Two different
     * objects with the same id raise the duplicate-key error on the second.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Fattura.class);
        long tableNativePtr = table.getNativePtr();
        FatturaColumnInfo columnInfo = (FatturaColumnInfo) realm.getSchema().getColumnInfo(Fattura.class);
        long pkColumnIndex = columnInfo.idIndex;
        Fattura object = null;
        while (objects.hasNext()) {
            object = (Fattura) objects.next();
            // Objects already handled, earlier in this iterator or as nested elements of another
            // object, are skipped.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Recorded so later references to this managed object resolve to its existing
                    // row without any write.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                FatturaRealmProxyInterface realmObjectSource = (FatturaRealmProxyInterface) object;
                String primaryKeyValue = realmObjectSource.realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    // A fresh row is created for an unknown id, or with a null key when id is
                    // null.
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    // A second object with an id already in the table stops the whole bulk insert
                    // at this point.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Boolean realmGet$preventivo = realmObjectSource.realmGet$preventivo();
                if (realmGet$preventivo != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.preventivoIndex, rowIndex, realmGet$preventivo, false);
                }
                Boolean realmGet$notaDiCredito = realmObjectSource.realmGet$notaDiCredito();
                if (realmGet$notaDiCredito != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.notaDiCreditoIndex, rowIndex, realmGet$notaDiCredito, false);
                }
                String realmGet$numeroFattura = realmObjectSource.realmGet$numeroFattura();
                if (realmGet$numeroFattura != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.numeroFatturaIndex, rowIndex, realmGet$numeroFattura, false);
                }
                Date realmGet$data = realmObjectSource.realmGet$data();
                if (realmGet$data != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.dataIndex, rowIndex, realmGet$data.getTime(), false);
                }
                String realmGet$ragioneSociale = realmObjectSource.realmGet$ragioneSociale();
                if (realmGet$ragioneSociale != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ragioneSocialeIndex, rowIndex, realmGet$ragioneSociale, false);
                }
                String realmGet$nomeCliente = realmObjectSource.realmGet$nomeCliente();
                if (realmGet$nomeCliente != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nomeClienteIndex, rowIndex, realmGet$nomeCliente, false);
                }
                String realmGet$cognomeCliente = realmObjectSource.realmGet$cognomeCliente();
                if (realmGet$cognomeCliente != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cognomeClienteIndex, rowIndex, realmGet$cognomeCliente, false);
                }
                String realmGet$paese = realmObjectSource.realmGet$paese();
                if (realmGet$paese != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.paeseIndex, rowIndex, realmGet$paese, false);
                }
                String realmGet$indirizzo = realmObjectSource.realmGet$indirizzo();
                if (realmGet$indirizzo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.indirizzoIndex, rowIndex, realmGet$indirizzo, false);
                }
                String realmGet$citta = realmObjectSource.realmGet$citta();
                if (realmGet$citta != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cittaIndex, rowIndex, realmGet$citta, false);
                }
                String realmGet$cap = realmObjectSource.realmGet$cap();
                if (realmGet$cap != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.capIndex, rowIndex, realmGet$cap, false);
                }
                String realmGet$provincia = realmObjectSource.realmGet$provincia();
                if (realmGet$provincia != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.provinciaIndex, rowIndex, realmGet$provincia, false);
                }
                String realmGet$noteIndirizzo = realmObjectSource.realmGet$noteIndirizzo();
                if (realmGet$noteIndirizzo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.noteIndirizzoIndex, rowIndex, realmGet$noteIndirizzo, false);
                }
                String realmGet$partitaIVA = realmObjectSource.realmGet$partitaIVA();
                if (realmGet$partitaIVA != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.partitaIVAIndex, rowIndex, realmGet$partitaIVA, false);
                }
                String realmGet$codiceFiscale = realmObjectSource.realmGet$codiceFiscale();
                if (realmGet$codiceFiscale != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.codiceFiscaleIndex, rowIndex, realmGet$codiceFiscale, false);
                }
                String realmGet$pec = realmObjectSource.realmGet$pec();
                if (realmGet$pec != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pecIndex, rowIndex, realmGet$pec, false);
                }
                String realmGet$codiceDestinatario = realmObjectSource.realmGet$codiceDestinatario();
                if (realmGet$codiceDestinatario != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.codiceDestinatarioIndex, rowIndex, realmGet$codiceDestinatario, false);
                }

                RealmList<ProdottoAggiunto> prodottiList = realmObjectSource.realmGet$prodotti();
                if (prodottiList != null) {
                    // Each new row gets its own OsList; elements are appended in order, inserted
                    // first unless already cached.
                    OsList prodottiOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.prodottiIndex);
                    for (ProdottoAggiunto prodottiItem : prodottiList) {
                        Long cacheItemIndexprodotti = cache.get(prodottiItem);
                        if (cacheItemIndexprodotti == null) {
                            cacheItemIndexprodotti = ProdottoAggiuntoRealmProxy.insert(realm, prodottiItem, cache);
                        }
                        prodottiOsList.addRow(cacheItemIndexprodotti);
                    }
                }

                Double realmGet$marcaDaBollo = realmObjectSource.realmGet$marcaDaBollo();
                if (realmGet$marcaDaBollo != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.marcaDaBolloIndex, rowIndex, realmGet$marcaDaBollo, false);
                }
                Boolean realmGet$applicaENASARCO = realmObjectSource.realmGet$applicaENASARCO();
                if (realmGet$applicaENASARCO != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.applicaENASARCOIndex, rowIndex, realmGet$applicaENASARCO, false);
                }
                Double realmGet$importoENASARCO = realmObjectSource.realmGet$importoENASARCO();
                if (realmGet$importoENASARCO != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.importoENASARCOIndex, rowIndex, realmGet$importoENASARCO, false);
                }
                Boolean realmGet$applicaContributi = realmObjectSource.realmGet$applicaContributi();
                if (realmGet$applicaContributi != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.applicaContributiIndex, rowIndex, realmGet$applicaContributi, false);
                }
                Double realmGet$percentualeINPS = realmObjectSource.realmGet$percentualeINPS();
                if (realmGet$percentualeINPS != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.percentualeINPSIndex, rowIndex, realmGet$percentualeINPS, false);
                }
                Double realmGet$percentualeCassa = realmObjectSource.realmGet$percentualeCassa();
                if (realmGet$percentualeCassa != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.percentualeCassaIndex, rowIndex, realmGet$percentualeCassa, false);
                }
                Boolean realmGet$applicaRitenuta = realmObjectSource.realmGet$applicaRitenuta();
                if (realmGet$applicaRitenuta != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.applicaRitenutaIndex, rowIndex, realmGet$applicaRitenuta, false);
                }
                Double realmGet$percentualeRitenua = realmObjectSource.realmGet$percentualeRitenua();
                if (realmGet$percentualeRitenua != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.percentualeRitenuaIndex, rowIndex, realmGet$percentualeRitenua, false);
                }
                Double realmGet$ritenutaApplicataSuPercentualeImponibile = realmObjectSource.realmGet$ritenutaApplicataSuPercentualeImponibile();
                if (realmGet$ritenutaApplicataSuPercentualeImponibile != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.ritenutaApplicataSuPercentualeImponibileIndex, rowIndex, realmGet$ritenutaApplicataSuPercentualeImponibile, false);
                }
                String realmGet$note = realmObjectSource.realmGet$note();
                if (realmGet$note != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.noteIndex, rowIndex, realmGet$note, false);
                }
                Boolean realmGet$speseGenerali = realmObjectSource.realmGet$speseGenerali();
                if (realmGet$speseGenerali != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.speseGeneraliIndex, rowIndex, realmGet$speseGenerali, false);
                }
                Double realmGet$speseEsenti = realmObjectSource.realmGet$speseEsenti();
                if (realmGet$speseEsenti != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.speseEsentiIndex, rowIndex, realmGet$speseEsenti, false);
                }
                Double realmGet$speseNonEsenti = realmObjectSource.realmGet$speseNonEsenti();
                if (realmGet$speseNonEsenti != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.speseNonEsentiIndex, rowIndex, realmGet$speseNonEsenti, false);
                }
            }
        }
    }

    /**
     * Upsert of one object: finds the row by id or creates it, then overwrites every column,
     * writing null where the source has null so old values do not survive. Returns the row index
     * and records it in the cache.
     */
    public static long insertOrUpdate(Realm realm, Fattura object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Fattura.class);
        long tableNativePtr = table.getNativePtr();
        FatturaColumnInfo columnInfo = (FatturaColumnInfo) realm.getSchema().getColumnInfo(Fattura.class);
        long pkColumnIndex = columnInfo.idIndex;
        FatturaRealmProxyInterface realmObjectSource = (FatturaRealmProxyInterface) object;
        String primaryKeyValue = realmObjectSource.realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // An existing row is reused here without error; unlike insert there is no duplicate check.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Boolean realmGet$preventivo = realmObjectSource.realmGet$preventivo();
        if (realmGet$preventivo != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.preventivoIndex, rowIndex, realmGet$preventivo, false);
        } else {
            // Explicit null write: the row may be an old one, and skipping would keep its previous
            // value.
            Table.nativeSetNull(tableNativePtr, columnInfo.preventivoIndex, rowIndex, false);
        }
        Boolean realmGet$notaDiCredito = realmObjectSource.realmGet$notaDiCredito();
        if (realmGet$notaDiCredito != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.notaDiCreditoIndex, rowIndex, realmGet$notaDiCredito, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.notaDiCreditoIndex, rowIndex, false);
        }
        String realmGet$numeroFattura = realmObjectSource.realmGet$numeroFattura();
        if (realmGet$numeroFattura != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.numeroFatturaIndex, rowIndex, realmGet$numeroFattura, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.numeroFatturaIndex, rowIndex, false);
        }
        Date realmGet$data = realmObjectSource.realmGet$data();
        if (realmGet$data != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.dataIndex, rowIndex, realmGet$data.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dataIndex, rowIndex, false);
        }
        String realmGet$ragioneSociale = realmObjectSource.realmGet$ragioneSociale();
        if (realmGet$ragioneSociale != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ragioneSocialeIndex, rowIndex, realmGet$ragioneSociale, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ragioneSocialeIndex, rowIndex, false);
        }
        String realmGet$nomeCliente = realmObjectSource.realmGet$nomeCliente();
        if (realmGet$nomeCliente != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nomeClienteIndex, rowIndex, realmGet$nomeCliente, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nomeClienteIndex, rowIndex, false);
        }
        String realmGet$cognomeCliente = realmObjectSource.realmGet$cognomeCliente();
        if (realmGet$cognomeCliente != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cognomeClienteIndex, rowIndex, realmGet$cognomeCliente, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cognomeClienteIndex, rowIndex, false);
        }
        String realmGet$paese = realmObjectSource.realmGet$paese();
        if (realmGet$paese != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.paeseIndex, rowIndex, realmGet$paese, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.paeseIndex, rowIndex, false);
        }
        String realmGet$indirizzo = realmObjectSource.realmGet$indirizzo();
        if (realmGet$indirizzo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.indirizzoIndex, rowIndex, realmGet$indirizzo, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.indirizzoIndex, rowIndex, false);
        }
        String realmGet$citta = realmObjectSource.realmGet$citta();
        if (realmGet$citta != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cittaIndex, rowIndex, realmGet$citta, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cittaIndex, rowIndex, false);
        }
        String realmGet$cap = realmObjectSource.realmGet$cap();
        if (realmGet$cap != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.capIndex, rowIndex, realmGet$cap, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.capIndex, rowIndex, false);
        }
        String realmGet$provincia = realmObjectSource.realmGet$provincia();
        if (realmGet$provincia != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.provinciaIndex, rowIndex, realmGet$provincia, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.provinciaIndex, rowIndex, false);
        }
        String realmGet$noteIndirizzo = realmObjectSource.realmGet$noteIndirizzo();
        if (realmGet$noteIndirizzo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.noteIndirizzoIndex, rowIndex, realmGet$noteIndirizzo, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.noteIndirizzoIndex, rowIndex, false);
        }
        String realmGet$partitaIVA = realmObjectSource.realmGet$partitaIVA();
        if (realmGet$partitaIVA != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.partitaIVAIndex, rowIndex, realmGet$partitaIVA, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.partitaIVAIndex, rowIndex, false);
        }
        String realmGet$codiceFiscale = realmObjectSource.realmGet$codiceFiscale();
        if (realmGet$codiceFiscale != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.codiceFiscaleIndex, rowIndex, realmGet$codiceFiscale, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.codiceFiscaleIndex, rowIndex, false);
        }
        String realmGet$pec = realmObjectSource.realmGet$pec();
        if (realmGet$pec != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pecIndex, rowIndex, realmGet$pec, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pecIndex, rowIndex, false);
        }
        String realmGet$codiceDestinatario = realmObjectSource.realmGet$codiceDestinatario();
        if (realmGet$codiceDestinatario != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.codiceDestinatarioIndex, rowIndex, realmGet$codiceDestinatario, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.codiceDestinatarioIndex, rowIndex, false);
        }

        // The list is opened before the comparison so its current length can be compared with the
        // source list.
        OsList prodottiOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.prodottiIndex);
        RealmList<ProdottoAggiunto> prodottiList = realmObjectSource.realmGet$prodotti();
        // Example: two stored links and a two-element source lead to setRow at positions 0 and 1.
        // A null source or one of another length leads to removeAll, then the source elements are
        // appended; a null source leaves an empty list.
        if (prodottiList != null && prodottiList.size() == prodottiOsList.size()) {
            // Replace all items in the link list, preserving the order
            int objects = prodottiList.size();
            for (int i = 0; i < objects; i++) {
                ProdottoAggiunto prodottiItem = prodottiList.get(i);
                Long cacheItemIndexprodotti = cache.get(prodottiItem);
                if (cacheItemIndexprodotti == null) {
                    // Uncached elements go through ProdottoAggiuntoRealmProxy.insertOrUpdate, so
                    // nested rows are upserted as well.
                    cacheItemIndexprodotti = ProdottoAggiuntoRealmProxy.insertOrUpdate(realm, prodottiItem, cache);
                }
                prodottiOsList.setRow(i, cacheItemIndexprodotti);
            }
        } else {
            // Delete all of the existing elements and add them again
            prodottiOsList.removeAll();
            if (prodottiList != null) {
                for (ProdottoAggiunto prodottiItem : prodottiList) {
                    Long cacheItemIndexprodotti = cache.get(prodottiItem);
                    if (cacheItemIndexprodotti == null) {
                        cacheItemIndexprodotti = ProdottoAggiuntoRealmProxy.insertOrUpdate(realm, prodottiItem, cache);
                    }
                    prodottiOsList.addRow(cacheItemIndexprodotti);
                }
            }
        }

        Double realmGet$marcaDaBollo = realmObjectSource.realmGet$marcaDaBollo();
        if (realmGet$marcaDaBollo != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.marcaDaBolloIndex, rowIndex, realmGet$marcaDaBollo, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.marcaDaBolloIndex, rowIndex, false);
        }
        Boolean realmGet$applicaENASARCO = realmObjectSource.realmGet$applicaENASARCO();
        if (realmGet$applicaENASARCO != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.applicaENASARCOIndex, rowIndex, realmGet$applicaENASARCO, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.applicaENASARCOIndex, rowIndex, false);
        }
        Double realmGet$importoENASARCO = realmObjectSource.realmGet$importoENASARCO();
        if (realmGet$importoENASARCO != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.importoENASARCOIndex, rowIndex, realmGet$importoENASARCO, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.importoENASARCOIndex, rowIndex, false);
        }
        Boolean realmGet$applicaContributi = realmObjectSource.realmGet$applicaContributi();
        if (realmGet$applicaContributi != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.applicaContributiIndex, rowIndex, realmGet$applicaContributi, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.applicaContributiIndex, rowIndex, false);
        }
        Double realmGet$percentualeINPS = realmObjectSource.realmGet$percentualeINPS();
        if (realmGet$percentualeINPS != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.percentualeINPSIndex, rowIndex, realmGet$percentualeINPS, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.percentualeINPSIndex, rowIndex, false);
        }
        Double realmGet$percentualeCassa = realmObjectSource.realmGet$percentualeCassa();
        if (realmGet$percentualeCassa != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.percentualeCassaIndex, rowIndex, realmGet$percentualeCassa, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.percentualeCassaIndex, rowIndex, false);
        }
        Boolean realmGet$applicaRitenuta = realmObjectSource.realmGet$applicaRitenuta();
        if (realmGet$applicaRitenuta != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.applicaRitenutaIndex, rowIndex, realmGet$applicaRitenuta, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.applicaRitenutaIndex, rowIndex, false);
        }
        Double realmGet$percentualeRitenua = realmObjectSource.realmGet$percentualeRitenua();
        if (realmGet$percentualeRitenua != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.percentualeRitenuaIndex, rowIndex, realmGet$percentualeRitenua, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.percentualeRitenuaIndex, rowIndex, false);
        }
        Double realmGet$ritenutaApplicataSuPercentualeImponibile = realmObjectSource.realmGet$ritenutaApplicataSuPercentualeImponibile();
        if (realmGet$ritenutaApplicataSuPercentualeImponibile != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.ritenutaApplicataSuPercentualeImponibileIndex, rowIndex, realmGet$ritenutaApplicataSuPercentualeImponibile, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ritenutaApplicataSuPercentualeImponibileIndex, rowIndex, false);
        }
        String realmGet$note = realmObjectSource.realmGet$note();
        if (realmGet$note != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.noteIndex, rowIndex, realmGet$note, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.noteIndex, rowIndex, false);
        }
        Boolean realmGet$speseGenerali = realmObjectSource.realmGet$speseGenerali();
        if (realmGet$speseGenerali != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.speseGeneraliIndex, rowIndex, realmGet$speseGenerali, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.speseGeneraliIndex, rowIndex, false);
        }
        Double realmGet$speseEsenti = realmObjectSource.realmGet$speseEsenti();
        if (realmGet$speseEsenti != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.speseEsentiIndex, rowIndex, realmGet$speseEsenti, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.speseEsentiIndex, rowIndex, false);
        }
        Double realmGet$speseNonEsenti = realmObjectSource.realmGet$speseNonEsenti();
        if (realmGet$speseNonEsenti != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.speseNonEsentiIndex, rowIndex, realmGet$speseNonEsenti, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.speseNonEsentiIndex, rowIndex, false);
        }
        // Row index of the upserted object, also stored in the cache.
        return rowIndex;
    }

    /**
     * Bulk upsert with the per-table lookups taken once outside the loop; each uncached object is
     * handled as in the single-object insertOrUpdate, including explicit nulls and list
     * replacement. Two source objects with the same id both land on one row, and the later one's
     * values win.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Fattura.class);
        long tableNativePtr = table.getNativePtr();
        FatturaColumnInfo columnInfo = (FatturaColumnInfo) realm.getSchema().getColumnInfo(Fattura.class);
        long pkColumnIndex = columnInfo.idIndex;
        Fattura object = null;
        while (objects.hasNext()) {
            object = (Fattura) objects.next();
            // The cache check keeps an object listed twice, or already written as a nested
            // element, from being processed again.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                FatturaRealmProxyInterface realmObjectSource = (FatturaRealmProxyInterface) object;
                String primaryKeyValue = realmObjectSource.realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    // An id not yet in the table gets a new row; an existing one is overwritten in
                    // place below.
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Boolean realmGet$preventivo = realmObjectSource.realmGet$preventivo();
                if (realmGet$preventivo != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.preventivoIndex, rowIndex, realmGet$preventivo, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.preventivoIndex, rowIndex, false);
                }
                Boolean realmGet$notaDiCredito = realmObjectSource.realmGet$notaDiCredito();
                if (realmGet$notaDiCredito != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.notaDiCreditoIndex, rowIndex, realmGet$notaDiCredito, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.notaDiCreditoIndex, rowIndex, false);
                }
                String realmGet$numeroFattura = realmObjectSource.realmGet$numeroFattura();
                if (realmGet$numeroFattura != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.numeroFatturaIndex, rowIndex, realmGet$numeroFattura, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.numeroFatturaIndex, rowIndex, false);
                }
                Date realmGet$data = realmObjectSource.realmGet$data();
                if (realmGet$data != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.dataIndex, rowIndex, realmGet$data.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.dataIndex, rowIndex, false);
                }
                String realmGet$ragioneSociale = realmObjectSource.realmGet$ragioneSociale();
                if (realmGet$ragioneSociale != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ragioneSocialeIndex, rowIndex, realmGet$ragioneSociale, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ragioneSocialeIndex, rowIndex, false);
                }
                String realmGet$nomeCliente = realmObjectSource.realmGet$nomeCliente();
                if (realmGet$nomeCliente != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nomeClienteIndex, rowIndex, realmGet$nomeCliente, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nomeClienteIndex, rowIndex, false);
                }
                String realmGet$cognomeCliente = realmObjectSource.realmGet$cognomeCliente();
                if (realmGet$cognomeCliente != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cognomeClienteIndex, rowIndex, realmGet$cognomeCliente, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.cognomeClienteIndex, rowIndex, false);
                }
                String realmGet$paese = realmObjectSource.realmGet$paese();
                if (realmGet$paese != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.paeseIndex, rowIndex, realmGet$paese, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.paeseIndex, rowIndex, false);
                }
                String realmGet$indirizzo = realmObjectSource.realmGet$indirizzo();
                if (realmGet$indirizzo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.indirizzoIndex, rowIndex, realmGet$indirizzo, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.indirizzoIndex, rowIndex, false);
                }
                String realmGet$citta = realmObjectSource.realmGet$citta();
                if (realmGet$citta != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cittaIndex, rowIndex, realmGet$citta, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.cittaIndex, rowIndex, false);
                }
                String realmGet$cap = realmObjectSource.realmGet$cap();
                if (realmGet$cap != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.capIndex, rowIndex, realmGet$cap, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.capIndex, rowIndex, false);
                }
                String realmGet$provincia = realmObjectSource.realmGet$provincia();
                if (realmGet$provincia != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.provinciaIndex, rowIndex, realmGet$provincia, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.provinciaIndex, rowIndex, false);
                }
                String realmGet$noteIndirizzo = realmObjectSource.realmGet$noteIndirizzo();
                if (realmGet$noteIndirizzo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.noteIndirizzoIndex, rowIndex, realmGet$noteIndirizzo, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.noteIndirizzoIndex, rowIndex, false);
                }
                String realmGet$partitaIVA = realmObjectSource.realmGet$partitaIVA();
                if (realmGet$partitaIVA != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.partitaIVAIndex, rowIndex, realmGet$partitaIVA, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.partitaIVAIndex, rowIndex, false);
                }
                String realmGet$codiceFiscale = realmObjectSource.realmGet$codiceFiscale();
                if (realmGet$codiceFiscale != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.codiceFiscaleIndex, rowIndex, realmGet$codiceFiscale, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.codiceFiscaleIndex, rowIndex, false);
                }
                String realmGet$pec = realmObjectSource.realmGet$pec();
                if (realmGet$pec != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pecIndex, rowIndex, realmGet$pec, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.pecIndex, rowIndex, false);
                }
                String realmGet$codiceDestinatario = realmObjectSource.realmGet$codiceDestinatario();
                if (realmGet$codiceDestinatario != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.codiceDestinatarioIndex, rowIndex, realmGet$codiceDestinatario, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.codiceDestinatarioIndex, rowIndex, false);
                }

                OsList prodottiOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.prodottiIndex);
                RealmList<ProdottoAggiunto> prodottiList = realmObjectSource.realmGet$prodotti();
                // Same list rule as the single-object method: equal lengths keep positions and
                // overwrite them, any other case rebuilds the list.
                if (prodottiList != null && prodottiList.size() == prodottiOsList.size()) {
                    // Replace all items in the link list, preserving the order
                    int size = prodottiList.size();
                    for (int i = 0; i < size; i++) {
                        ProdottoAggiunto prodottiItem = prodottiList.get(i);
                        Long cacheItemIndexprodotti = cache.get(prodottiItem);
                        if (cacheItemIndexprodotti == null) {
                            cacheItemIndexprodotti = ProdottoAggiuntoRealmProxy.insertOrUpdate(realm, prodottiItem, cache);
                        }
                        prodottiOsList.setRow(i, cacheItemIndexprodotti);
                    }
                } else {
                    // Delete all of the existing elements and add them again
                    prodottiOsList.removeAll();
                    if (prodottiList != null) {
                        for (ProdottoAggiunto prodottiItem : prodottiList) {
                            Long cacheItemIndexprodotti = cache.get(prodottiItem);
                            if (cacheItemIndexprodotti == null) {
                                cacheItemIndexprodotti = ProdottoAggiuntoRealmProxy.insertOrUpdate(realm, prodottiItem, cache);
                            }
                            prodottiOsList.addRow(cacheItemIndexprodotti);
                        }
                    }
                }

                Double realmGet$marcaDaBollo = realmObjectSource.realmGet$marcaDaBollo();
                if (realmGet$marcaDaBollo != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.marcaDaBolloIndex, rowIndex, realmGet$marcaDaBollo, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.marcaDaBolloIndex, rowIndex, false);
                }
                Boolean realmGet$applicaENASARCO = realmObjectSource.realmGet$applicaENASARCO();
                if (realmGet$applicaENASARCO != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.applicaENASARCOIndex, rowIndex, realmGet$applicaENASARCO, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.applicaENASARCOIndex, rowIndex, false);
                }
                Double realmGet$importoENASARCO = realmObjectSource.realmGet$importoENASARCO();
                if (realmGet$importoENASARCO != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.importoENASARCOIndex, rowIndex, realmGet$importoENASARCO, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.importoENASARCOIndex, rowIndex, false);
                }
                Boolean realmGet$applicaContributi = realmObjectSource.realmGet$applicaContributi();
                if (realmGet$applicaContributi != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.applicaContributiIndex, rowIndex, realmGet$applicaContributi, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.applicaContributiIndex, rowIndex, false);
                }
                Double realmGet$percentualeINPS = realmObjectSource.realmGet$percentualeINPS();
                if (realmGet$percentualeINPS != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.percentualeINPSIndex, rowIndex, realmGet$percentualeINPS, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.percentualeINPSIndex, rowIndex, false);
                }
                Double realmGet$percentualeCassa = realmObjectSource.realmGet$percentualeCassa();
                if (realmGet$percentualeCassa != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.percentualeCassaIndex, rowIndex, realmGet$percentualeCassa, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.percentualeCassaIndex, rowIndex, false);
                }
                Boolean realmGet$applicaRitenuta = realmObjectSource.realmGet$applicaRitenuta();
                if (realmGet$applicaRitenuta != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.applicaRitenutaIndex, rowIndex, realmGet$applicaRitenuta, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.applicaRitenutaIndex, rowIndex, false);
                }
                Double realmGet$percentualeRitenua = realmObjectSource.realmGet$percentualeRitenua();
                if (realmGet$percentualeRitenua != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.percentualeRitenuaIndex, rowIndex, realmGet$percentualeRitenua, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.percentualeRitenuaIndex, rowIndex, false);
                }
                Double realmGet$ritenutaApplicataSuPercentualeImponibile = realmObjectSource.realmGet$ritenutaApplicataSuPercentualeImponibile();
                if (realmGet$ritenutaApplicataSuPercentualeImponibile != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.ritenutaApplicataSuPercentualeImponibileIndex, rowIndex, realmGet$ritenutaApplicataSuPercentualeImponibile, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ritenutaApplicataSuPercentualeImponibileIndex, rowIndex, false);
                }
                String realmGet$note = realmObjectSource.realmGet$note();
                if (realmGet$note != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.noteIndex, rowIndex, realmGet$note, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.noteIndex, rowIndex, false);
                }
                Boolean realmGet$speseGenerali = realmObjectSource.realmGet$speseGenerali();
                if (realmGet$speseGenerali != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.speseGeneraliIndex, rowIndex, realmGet$speseGenerali, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.speseGeneraliIndex, rowIndex, false);
                }
                Double realmGet$speseEsenti = realmObjectSource.realmGet$speseEsenti();
                if (realmGet$speseEsenti != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.speseEsentiIndex, rowIndex, realmGet$speseEsenti, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.speseEsentiIndex, rowIndex, false);
                }
                Double realmGet$speseNonEsenti = realmObjectSource.realmGet$speseNonEsenti();
                if (realmGet$speseNonEsenti != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.speseNonEsentiIndex, rowIndex, realmGet$speseNonEsenti, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.speseNonEsentiIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged Fattura from a managed one, following prodotti down to maxDepth levels.
     * Returns null for a null input or a depth beyond maxDepth. The cache keeps one unmanaged copy
     * per managed object together with the shallowest depth it was filled at, so shared or cyclic
     * references map to one copy.
     */
    public static Fattura createDetachedCopy(Fattura realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Fattura unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Fattura();
            // Registered before children are copied, so a cycle back to this object returns this
            // copy instead of recursing without end.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Already filled at this depth or a shallower one, so it already holds at least as
                // much of the graph. Example: filled at depth 1 and met again at depth 2, it is
                // returned as it is.
                return (Fattura) cachedObject.object;
            }
            // Met now at a shallower depth than before: the same instance is refilled, so its list
            // reaches deeper. Example: first filled at depth 2 with maxDepth 2, prodotti null;
            // reached again at depth 1, minDepth becomes 1 and prodotti is copied.
            unmanagedObject = (Fattura) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        FatturaRealmProxyInterface unmanagedCopy = (FatturaRealmProxyInterface) unmanagedObject;
        FatturaRealmProxyInterface realmSource = (FatturaRealmProxyInterface) realmObject;
        // The copy is a plain Fattura, so setting id here uses its own field, not the proxy setter
        // that rejects key changes.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$preventivo(realmSource.realmGet$preventivo());
        unmanagedCopy.realmSet$notaDiCredito(realmSource.realmGet$notaDiCredito());
        unmanagedCopy.realmSet$numeroFattura(realmSource.realmGet$numeroFattura());
        unmanagedCopy.realmSet$data(realmSource.realmGet$data());
        unmanagedCopy.realmSet$ragioneSociale(realmSource.realmGet$ragioneSociale());
        unmanagedCopy.realmSet$nomeCliente(realmSource.realmGet$nomeCliente());
        unmanagedCopy.realmSet$cognomeCliente(realmSource.realmGet$cognomeCliente());
        unmanagedCopy.realmSet$paese(realmSource.realmGet$paese());
        unmanagedCopy.realmSet$indirizzo(realmSource.realmGet$indirizzo());
        unmanagedCopy.realmSet$citta(realmSource.realmGet$citta());
        unmanagedCopy.realmSet$cap(realmSource.realmGet$cap());
        unmanagedCopy.realmSet$provincia(realmSource.realmGet$provincia());
        unmanagedCopy.realmSet$noteIndirizzo(realmSource.realmGet$noteIndirizzo());
        unmanagedCopy.realmSet$partitaIVA(realmSource.realmGet$partitaIVA());
        unmanagedCopy.realmSet$codiceFiscale(realmSource.realmGet$codiceFiscale());
        unmanagedCopy.realmSet$pec(realmSource.realmGet$pec());
        unmanagedCopy.realmSet$codiceDestinatario(realmSource.realmGet$codiceDestinatario());

        // Deep copy of prodotti
        if (currentDepth == maxDepth) {
            // At the depth limit the list becomes null rather than empty, so an empty list in a
            // copy always means the managed list itself was empty.
            unmanagedCopy.realmSet$prodotti(null);
        } else {
            RealmList<ProdottoAggiunto> managedlistprodotti = realmSource.realmGet$prodotti();
            RealmList<ProdottoAggiunto> unmanagedlistprodotti = new RealmList<ProdottoAggiunto>();
            // The empty list is attached before it is filled; each element is copied one level
            // deeper and appended in order.
            unmanagedCopy.realmSet$prodotti(unmanagedlistprodotti);
            int nextDepth = currentDepth + 1;
            int size = managedlistprodotti.size();
            for (int i = 0; i < size; i++) {
                // With currentDepth below maxDepth, nextDepth never exceeds maxDepth, so non-null
                // elements are always copied and the copy has the same length as the managed list.
                ProdottoAggiunto item = ProdottoAggiuntoRealmProxy.createDetachedCopy(managedlistprodotti.get(i), nextDepth, maxDepth, cache);
                unmanagedlistprodotti.add(item);
            }
        }

        unmanagedCopy.realmSet$marcaDaBollo(realmSource.realmGet$marcaDaBollo());
        unmanagedCopy.realmSet$applicaENASARCO(realmSource.realmGet$applicaENASARCO());
        unmanagedCopy.realmSet$importoENASARCO(realmSource.realmGet$importoENASARCO());
        unmanagedCopy.realmSet$applicaContributi(realmSource.realmGet$applicaContributi());
        unmanagedCopy.realmSet$percentualeINPS(realmSource.realmGet$percentualeINPS());
        unmanagedCopy.realmSet$percentualeCassa(realmSource.realmGet$percentualeCassa());
        unmanagedCopy.realmSet$applicaRitenuta(realmSource.realmGet$applicaRitenuta());
        unmanagedCopy.realmSet$percentualeRitenua(realmSource.realmGet$percentualeRitenua());
        unmanagedCopy.realmSet$ritenutaApplicataSuPercentualeImponibile(realmSource.realmGet$ritenutaApplicataSuPercentualeImponibile());
        unmanagedCopy.realmSet$note(realmSource.realmGet$note());
        unmanagedCopy.realmSet$speseGenerali(realmSource.realmGet$speseGenerali());
        unmanagedCopy.realmSet$speseEsenti(realmSource.realmGet$speseEsenti());
        unmanagedCopy.realmSet$speseNonEsenti(realmSource.realmGet$speseNonEsenti());

        // The result is a plain Fattura, independent of the Realm; changes to it are not written
        // back.
        return unmanagedObject;
    }

    /**
     * Overwrites every field of the managed realmObject except id with the values of newObject and
     * returns realmObject. prodotti is replaced position by position when lengths match, otherwise
     * cleared and rebuilt; uncached elements go through ProdottoAggiuntoRealmProxy.copyOrUpdate
     * with update true.
     */
    static Fattura update(Realm realm, Fattura realmObject, Fattura newObject, Map<RealmModel, RealmObjectProxy> cache) {
        FatturaRealmProxyInterface realmObjectTarget = (FatturaRealmProxyInterface) realmObject;
        FatturaRealmProxyInterface realmObjectSource = (FatturaRealmProxyInterface) newObject;
        realmObjectTarget.realmSet$preventivo(realmObjectSource.realmGet$preventivo());
        realmObjectTarget.realmSet$notaDiCredito(realmObjectSource.realmGet$notaDiCredito());
        realmObjectTarget.realmSet$numeroFattura(realmObjectSource.realmGet$numeroFattura());
        realmObjectTarget.realmSet$data(realmObjectSource.realmGet$data());
        realmObjectTarget.realmSet$ragioneSociale(realmObjectSource.realmGet$ragioneSociale());
        realmObjectTarget.realmSet$nomeCliente(realmObjectSource.realmGet$nomeCliente());
        realmObjectTarget.realmSet$cognomeCliente(realmObjectSource.realmGet$cognomeCliente());
        realmObjectTarget.realmSet$paese(realmObjectSource.realmGet$paese());
        realmObjectTarget.realmSet$indirizzo(realmObjectSource.realmGet$indirizzo());
        realmObjectTarget.realmSet$citta(realmObjectSource.realmGet$citta());
        realmObjectTarget.realmSet$cap(realmObjectSource.realmGet$cap());
        realmObjectTarget.realmSet$provincia(realmObjectSource.realmGet$provincia());
        realmObjectTarget.realmSet$noteIndirizzo(realmObjectSource.realmGet$noteIndirizzo());
        realmObjectTarget.realmSet$partitaIVA(realmObjectSource.realmGet$partitaIVA());
        realmObjectTarget.realmSet$codiceFiscale(realmObjectSource.realmGet$codiceFiscale());
        realmObjectTarget.realmSet$pec(realmObjectSource.realmGet$pec());
        realmObjectTarget.realmSet$codiceDestinatario(realmObjectSource.realmGet$codiceDestinatario());
        RealmList<ProdottoAggiunto> prodottiList = realmObjectSource.realmGet$prodotti();
        RealmList<ProdottoAggiunto> prodottiRealmList = realmObjectTarget.realmGet$prodotti();

        // A null source list counts as length 0. Example: null source and an empty target change
        // nothing; null source and two stored links differ in length, so the list is cleared.
        int objects = prodottiList != null ? prodottiList.size() : 0;
        if (objects == prodottiRealmList.size()) {
            // Update each ProdottoAggiunto object in place.
            ProdottoAggiunto prodottiItem = null;
            ProdottoAggiunto prodottiCopy = null;
            for (int i = 0; i < objects; i++) {
                prodottiItem = prodottiList.get(i);
                prodottiCopy = (ProdottoAggiunto) cache.get(prodottiItem);
                if (prodottiCopy != null) {
                    // set keeps the list's length and order; only the link at position i changes.
                    prodottiRealmList.set(i, prodottiCopy);
                } else {
                    prodottiRealmList.set(i, ProdottoAggiuntoRealmProxy.copyOrUpdate(realm, prodottiItem, true, cache));
                }
            }
        } else {
            // Clear and update each ProdottoAggiunto object or add ProdottoAggiunto if not exist.
            prodottiRealmList.clear();
            // After clearing, a null source leaves the list empty; otherwise elements are appended
            // in source order.
            if (prodottiList != null) {
                ProdottoAggiunto prodottiItem = null;
                ProdottoAggiunto prodottiCopy = null;
                for (int i = 0; i < prodottiList.size(); i++) {
                    prodottiItem = prodottiList.get(i);
                    prodottiCopy = (ProdottoAggiunto) cache.get(prodottiItem);
                    if (prodottiCopy != null) {
                        prodottiRealmList.add(prodottiCopy);
                    } else {
                        prodottiRealmList.add(ProdottoAggiuntoRealmProxy.copyOrUpdate(realm, prodottiItem, true, cache));
                    }
                }
            }
        }
        realmObjectTarget.realmSet$marcaDaBollo(realmObjectSource.realmGet$marcaDaBollo());
        realmObjectTarget.realmSet$applicaENASARCO(realmObjectSource.realmGet$applicaENASARCO());
        realmObjectTarget.realmSet$importoENASARCO(realmObjectSource.realmGet$importoENASARCO());
        realmObjectTarget.realmSet$applicaContributi(realmObjectSource.realmGet$applicaContributi());
        realmObjectTarget.realmSet$percentualeINPS(realmObjectSource.realmGet$percentualeINPS());
        realmObjectTarget.realmSet$percentualeCassa(realmObjectSource.realmGet$percentualeCassa());
        realmObjectTarget.realmSet$applicaRitenuta(realmObjectSource.realmGet$applicaRitenuta());
        realmObjectTarget.realmSet$percentualeRitenua(realmObjectSource.realmGet$percentualeRitenua());
        realmObjectTarget.realmSet$ritenutaApplicataSuPercentualeImponibile(realmObjectSource.realmGet$ritenutaApplicataSuPercentualeImponibile());
        realmObjectTarget.realmSet$note(realmObjectSource.realmGet$note());
        realmObjectTarget.realmSet$speseGenerali(realmObjectSource.realmGet$speseGenerali());
        realmObjectTarget.realmSet$speseEsenti(realmObjectSource.realmGet$speseEsenti());
        realmObjectTarget.realmSet$speseNonEsenti(realmObjectSource.realmGet$speseNonEsenti());
        return realmObject;
    }

    /**
     * Builds a one-line description such as Fattura = proxy[{id:A1},{preventivo:true},...]; an
     * object that is no longer valid yields Invalid object. Each nullable getter is called twice,
     * once for the test and once for the value, and each call repeats the validity check.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Fattura = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{preventivo:");
        stringBuilder.append(realmGet$preventivo() != null ? realmGet$preventivo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{notaDiCredito:");
        stringBuilder.append(realmGet$notaDiCredito() != null ? realmGet$notaDiCredito() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{numeroFattura:");
        stringBuilder.append(realmGet$numeroFattura() != null ? realmGet$numeroFattura() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{data:");
        stringBuilder.append(realmGet$data() != null ? realmGet$data() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ragioneSociale:");
        stringBuilder.append(realmGet$ragioneSociale() != null ? realmGet$ragioneSociale() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nomeCliente:");
        stringBuilder.append(realmGet$nomeCliente() != null ? realmGet$nomeCliente() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cognomeCliente:");
        stringBuilder.append(realmGet$cognomeCliente() != null ? realmGet$cognomeCliente() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{paese:");
        stringBuilder.append(realmGet$paese() != null ? realmGet$paese() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{indirizzo:");
        stringBuilder.append(realmGet$indirizzo() != null ? realmGet$indirizzo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{citta:");
        stringBuilder.append(realmGet$citta() != null ? realmGet$citta() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cap:");
        stringBuilder.append(realmGet$cap() != null ? realmGet$cap() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{provincia:");
        stringBuilder.append(realmGet$provincia() != null ? realmGet$provincia() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{noteIndirizzo:");
        stringBuilder.append(realmGet$noteIndirizzo() != null ? realmGet$noteIndirizzo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{partitaIVA:");
        stringBuilder.append(realmGet$partitaIVA() != null ? realmGet$partitaIVA() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{codiceFiscale:");
        stringBuilder.append(realmGet$codiceFiscale() != null ? realmGet$codiceFiscale() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pec:");
        stringBuilder.append(realmGet$pec() != null ? realmGet$pec() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{codiceDestinatario:");
        stringBuilder.append(realmGet$codiceDestinatario() != null ? realmGet$codiceDestinatario() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{prodotti:");
        // Only the number of elements is printed, e.g. {prodotti:RealmList<ProdottoAggiunto>[3]},
        // so the description never follows links.
        stringBuilder.append("RealmList<ProdottoAggiunto>[").append(realmGet$prodotti().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{marcaDaBollo:");
        stringBuilder.append(realmGet$marcaDaBollo() != null ? realmGet$marcaDaBollo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{applicaENASARCO:");
        stringBuilder.append(realmGet$applicaENASARCO() != null ? realmGet$applicaENASARCO() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{importoENASARCO:");
        stringBuilder.append(realmGet$importoENASARCO() != null ? realmGet$importoENASARCO() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{applicaContributi:");
        stringBuilder.append(realmGet$applicaContributi() != null ? realmGet$applicaContributi() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{percentualeINPS:");
        stringBuilder.append(realmGet$percentualeINPS() != null ? realmGet$percentualeINPS() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{percentualeCassa:");
        stringBuilder.append(realmGet$percentualeCassa() != null ? realmGet$percentualeCassa() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{applicaRitenuta:");
        stringBuilder.append(realmGet$applicaRitenuta() != null ? realmGet$applicaRitenuta() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{percentualeRitenua:");
        stringBuilder.append(realmGet$percentualeRitenua() != null ? realmGet$percentualeRitenua() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ritenutaApplicataSuPercentualeImponibile:");
        stringBuilder.append(realmGet$ritenutaApplicataSuPercentualeImponibile() != null ? realmGet$ritenutaApplicataSuPercentualeImponibile() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{note:");
        stringBuilder.append(realmGet$note() != null ? realmGet$note() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{speseGenerali:");
        stringBuilder.append(realmGet$speseGenerali() != null ? realmGet$speseGenerali() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{speseEsenti:");
        stringBuilder.append(realmGet$speseEsenti() != null ? realmGet$speseEsenti() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{speseNonEsenti:");
        stringBuilder.append(realmGet$speseNonEsenti() != null ? realmGet$speseNonEsenti() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the proxy state to the helpers above, which use it to find the owning Realm and the
     * row index.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Identity here is Realm file path, table name and row index, the same three things equals
     * compares. The 64-bit row index is folded with its upper half. Example: row index 5
     * contributes 5; index 4294967296 contributes 1.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Usual 17 and 31 accumulation; a null path or table name contributes 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row of the same table in the same Realm
     * file, whatever instance they are. Only FatturaRealmProxy objects can be equal; an unmanaged
     * Fattura never equals a proxy because getClass differs.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FatturaRealmProxy aFattura = (FatturaRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aFattura.proxyState.getRealm$realm().getPath();
        // A null path equals only another null path; otherwise the strings must match.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aFattura.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Last check: matching path and table but different row indices mean different objects.
        if (proxyState.getRow$realm().getIndex() != aFattura.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
