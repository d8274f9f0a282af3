/*
 * Maps the Cliente model onto a Realm table of nineteen string columns, with id as the primary
 * key. ClienteColumnInfo turns each field name into a column index once per schema. The proxy's
 * getters and setters then read or write the bound row through those indexes, after
 * realm$injectObjectContext has taken the Realm, row and column info from the thread's object
 * context. Setters act one way while the object is still being constructed, when model defaults
 * may be written, and another way afterwards, when the Realm is checked first. copyOrUpdate moves
 * a plain or foreign object into a row of this Realm, and createDetachedCopy builds a plain
 * Cliente from a row; each keeps a cache keyed by source object.
 */
package io.realm;

import com.mineto.taxbuddy.Cliente;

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
 * Managed Cliente: every accessor reads or writes the bound row. Holds the members the Realm
 * stand-in calls (schema, column info, copy in and out, accessors).
 */
public class ClienteRealmProxy extends Cliente
        implements RealmObjectProxy, ClienteRealmProxyInterface {

    /**
     * Column indexes of the Cliente table, one long per persisted field, so that accessors never
     * look a column up by name. An instance gets its values either from the schema, in the first
     * constructor, or from another instance, through copy.
     */
    static final class ClienteColumnInfo extends ColumnInfo {
        long idIndex;
        long ragioneSocialeIndex;
        long nomeIndex;
        long cognomeIndex;
        long codiceIndex;
        long codiceDestinatarioIndex;
        long indirizzoIndex;
        long capIndex;
        long cittaIndex;
        long provinciaIndex;
        long paeseIndex;
        long noteIndirizzoIndex;
        long telefonoIndex;
        long faxIndex;
        long emailIndex;
        long pecIndex;
        long noteContattoIndex;
        long codiceFiscaleIndex;
        long partitaIVAIndex;

        /**
         * Resolves every index against the "Cliente" object schema. Each addColumnDetails call
         * returns the index stored for that field name, so each field listed here needs a matching
         * property in the schema, as declared in createExpectedObjectSchemaInfo.
         */
        ClienteColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity must equal the number of addColumnDetails calls below.
            super(19);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Cliente");
            this.idIndex = addColumnDetails("id", objectSchemaInfo);
            this.ragioneSocialeIndex = addColumnDetails("ragioneSociale", objectSchemaInfo);
            this.nomeIndex = addColumnDetails("nome", objectSchemaInfo);
            this.cognomeIndex = addColumnDetails("cognome", objectSchemaInfo);
            this.codiceIndex = addColumnDetails("codice", objectSchemaInfo);
            this.codiceDestinatarioIndex = addColumnDetails("codiceDestinatario", objectSchemaInfo);
            this.indirizzoIndex = addColumnDetails("indirizzo", objectSchemaInfo);
            this.capIndex = addColumnDetails("cap", objectSchemaInfo);
            this.cittaIndex = addColumnDetails("citta", objectSchemaInfo);
            this.provinciaIndex = addColumnDetails("provincia", objectSchemaInfo);
            this.paeseIndex = addColumnDetails("paese", objectSchemaInfo);
            this.noteIndirizzoIndex = addColumnDetails("noteIndirizzo", objectSchemaInfo);
            this.telefonoIndex = addColumnDetails("telefono", objectSchemaInfo);
            this.faxIndex = addColumnDetails("fax", objectSchemaInfo);
            this.emailIndex = addColumnDetails("email", objectSchemaInfo);
            this.pecIndex = addColumnDetails("pec", objectSchemaInfo);
            this.noteContattoIndex = addColumnDetails("noteContatto", objectSchemaInfo);
            this.codiceFiscaleIndex = addColumnDetails("codiceFiscale", objectSchemaInfo);
            this.partitaIVAIndex = addColumnDetails("partitaIVA", objectSchemaInfo);
        }

        /**
         * Used by copy(boolean). The base constructor gets src and the mutability flag, and then
         * copy moves the nineteen typed indexes, which the base class does not hold itself.
         */
        ClienteColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            // Returns a fresh instance with the same indexes and the requested mutability; this
            // instance is left unchanged.
            return new ClienteColumnInfo(this, mutable);
        }

        /**
         * Both arguments must be ClienteColumnInfo, or the casts throw ClassCastException. A
         * column added to the class needs its field, its addColumnDetails call and its line here;
         * otherwise a copied instance keeps the long default 0 for it.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ClienteColumnInfo src = (ClienteColumnInfo) rawSrc;
            final ClienteColumnInfo dst = (ClienteColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.ragioneSocialeIndex = src.ragioneSocialeIndex;
            dst.nomeIndex = src.nomeIndex;
            dst.cognomeIndex = src.cognomeIndex;
            dst.codiceIndex = src.codiceIndex;
            dst.codiceDestinatarioIndex = src.codiceDestinatarioIndex;
            dst.indirizzoIndex = src.indirizzoIndex;
            dst.capIndex = src.capIndex;
            dst.cittaIndex = src.cittaIndex;
            dst.provinciaIndex = src.provinciaIndex;
            dst.paeseIndex = src.paeseIndex;
            dst.noteIndirizzoIndex = src.noteIndirizzoIndex;
            dst.telefonoIndex = src.telefonoIndex;
            dst.faxIndex = src.faxIndex;
            dst.emailIndex = src.emailIndex;
            dst.pecIndex = src.pecIndex;
            dst.noteContattoIndex = src.noteContattoIndex;
            dst.codiceFiscaleIndex = src.codiceFiscaleIndex;
            dst.partitaIVAIndex = src.partitaIVAIndex;
        }
    }

    /**
     * Built once when the class is loaded. getExpectedObjectSchemaInfo hands out this same
     * instance on every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until realm$injectObjectContext runs. Every accessor dereferences
     * them, so an accessor called before injection throws NullPointerException.
     */
    private ClienteColumnInfo columnInfo;
    private ProxyState<Cliente> proxyState;

    /**
     * Package-private. Instances are made by code that first puts the row into
     * BaseRealm.objectContext, as copyOrUpdate does, and clears it afterwards. Without that
     * context, injection finds nothing to bind.
     */
    ClienteRealmProxy() {
        // proxyState was filled by realm$injectObjectContext while the model part was built.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Runs once per instance, while the thread's object context holds this object's row.
        if (this.proxyState != null) {
            return;
        }
        // The context is read with get() on the same thread that builds the proxy, so the caller
        // must fill it on this thread just before construction.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast requires the context to carry the Cliente column info. Any other ColumnInfo
        // subtype throws ClassCastException here.
        this.columnInfo = (ClienteColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Cliente>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // This flag later decides whether setter calls made during construction write to the row;
        // the excluded field names are kept with it in the proxy state.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Every getter has this shape. It validates the owning Realm, then reads the string cell at
     * the column index resolved by ClienteColumnInfo.
     */
    @Override
    public String realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    /**
     * A call during construction writes nothing, because the key was given when the row was made.
     * After construction the call always ends in an exception, so no path through this setter
     * changes the stored id.
     */
    @Override
    public void realmSet$id(String value) {
        if (proxyState.isUnderConstruction()) {
            // The key is given when the row is created, so the model's default is ignored.
            return;
        }
        // The Realm check comes first, so an invalid Realm is reported ahead of the key error.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public String realmGet$ragioneSociale() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.ragioneSocialeIndex);
    }

    /**
     * This is the pattern for all eighteen nullable setters. During construction the write goes
     * through the row's table, addressed by column and row index. After construction it goes
     * through the Row itself, once the Realm is checked. In both branches null becomes a null
     * cell, which the schema allows because these columns are not required.
     */
    @Override
    public void realmSet$ragioneSociale(String value) {
        if (proxyState.isUnderConstruction()) {
            // The model's defaults are written only when the creating call accepts them.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The construction branch skips checkIfValid and passes a final true argument that the
            // Row setters in the other branch do not take.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ragioneSocialeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.ragioneSocialeIndex, row.getIndex(), value, true);
            return;
        }

        // This branch serves every call made after the constructor finished, including each field
        // write made by copyOrUpdate.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ragioneSocialeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.ragioneSocialeIndex, value);
    }

    @Override
    public String realmGet$nome() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nomeIndex);
    }

    /**
     * Same two-branch pattern as realmSet$ragioneSociale, on the nome column; a null value clears
     * the cell instead of being skipped.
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
    public String realmGet$cognome() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.cognomeIndex);
    }

    /**
     * Same two-branch pattern, on the cognome column. Values are stored exactly as given, with no
     * trimming or case change.
     */
    @Override
    public void realmSet$cognome(String value) {
        if (proxyState.isUnderConstruction()) {
            // The model's defaults are written only when the creating call accepts them.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.cognomeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.cognomeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cognomeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.cognomeIndex, value);
    }

    @Override
    public String realmGet$codice() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.codiceIndex);
    }

    /**
     * Same pattern, on the codice column. No uniqueness is enforced, because the schema leaves
     * this column unindexed and only id is the primary key.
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
    public String realmGet$codiceDestinatario() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.codiceDestinatarioIndex);
    }

    /**
     * Same pattern, on the codiceDestinatario column; any string or null is accepted, with no
     * length or format check.
     */
    @Override
    public void realmSet$codiceDestinatario(String value) {
        if (proxyState.isUnderConstruction()) {
            // The model's defaults are written only when the creating call accepts them.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.codiceDestinatarioIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.codiceDestinatarioIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.codiceDestinatarioIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.codiceDestinatarioIndex, value);
    }

    @Override
    public String realmGet$indirizzo() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.indirizzoIndex);
    }

    /**
     * Same pattern, on the indirizzo column.
     */
    @Override
    public void realmSet$indirizzo(String value) {
        if (proxyState.isUnderConstruction()) {
            // The model's defaults are written only when the creating call accepts them.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.indirizzoIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.indirizzoIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.indirizzoIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.indirizzoIndex, value);
    }

    @Override
    public String realmGet$cap() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.capIndex);
    }

    /**
     * The cap column is a string column, so a value such as "00184" keeps its leading zeros; no
     * format is checked.
     */
    @Override
    public void realmSet$cap(String value) {
        if (proxyState.isUnderConstruction()) {
            // The model's defaults are written only when the creating call accepts them.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.capIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.capIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.capIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.capIndex, value);
    }

    @Override
    public String realmGet$citta() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.cittaIndex);
    }

    /**
     * Same pattern, on the citta column.
     */
    @Override
    public void realmSet$citta(String value) {
        if (proxyState.isUnderConstruction()) {
            // The model's defaults are written only when the creating call accepts them.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.cittaIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.cittaIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cittaIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.cittaIndex, value);
    }

    @Override
    public String realmGet$provincia() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.provinciaIndex);
    }

    /**
     * Same pattern, on the provincia column; values are not checked against any list.
     */
    @Override
    public void realmSet$provincia(String value) {
        if (proxyState.isUnderConstruction()) {
            // The model's defaults are written only when the creating call accepts them.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.provinciaIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.provinciaIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.provinciaIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.provinciaIndex, value);
    }

    @Override
    public String realmGet$paese() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.paeseIndex);
    }

    /**
     * Same pattern, on the paese column.
     */
    @Override
    public void realmSet$paese(String value) {
        if (proxyState.isUnderConstruction()) {
            // The model's defaults are written only when the creating call accepts them.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.paeseIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.paeseIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.paeseIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.paeseIndex, value);
    }

    @Override
    public String realmGet$noteIndirizzo() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.noteIndirizzoIndex);
    }

    /**
     * Same pattern, on the noteIndirizzo column; free text of any length is written as given.
     */
    @Override
    public void realmSet$noteIndirizzo(String value) {
        if (proxyState.isUnderConstruction()) {
            // The model's defaults are written only when the creating call accepts them.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.noteIndirizzoIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.noteIndirizzoIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.noteIndirizzoIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.noteIndirizzoIndex, value);
    }

    @Override
    public String realmGet$telefono() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.telefonoIndex);
    }

    /**
     * Same pattern, on the telefono column. The number is kept as text, so spaces and a leading
     * "+" survive unchanged.
     */
    @Override
    public void realmSet$telefono(String value) {
        if (proxyState.isUnderConstruction()) {
            // The model's defaults are written only when the creating call accepts them.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.telefonoIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.telefonoIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.telefonoIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.telefonoIndex, value);
    }

    @Override
    public String realmGet$fax() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.faxIndex);
    }

    /**
     * Same pattern, on the fax column.
     */
    @Override
    public void realmSet$fax(String value) {
        if (proxyState.isUnderConstruction()) {
            // The model's defaults are written only when the creating call accepts them.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.faxIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.faxIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.faxIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.faxIndex, value);
    }

    @Override
    public String realmGet$email() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.emailIndex);
    }

    /**
     * Same pattern, on the email column; the address is not validated here.
     */
    @Override
    public void realmSet$email(String value) {
        if (proxyState.isUnderConstruction()) {
            // The model's defaults are written only when the creating call accepts them.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.emailIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.emailIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.emailIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.emailIndex, value);
    }

    @Override
    public String realmGet$pec() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.pecIndex);
    }

    /**
     * Same pattern, on the pec column.
     */
    @Override
    public void realmSet$pec(String value) {
        if (proxyState.isUnderConstruction()) {
            // The model's defaults are written only when the creating call accepts them.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.pecIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.pecIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pecIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.pecIndex, value);
    }

    @Override
    public String realmGet$noteContatto() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.noteContattoIndex);
    }

    /**
     * Same pattern, on the noteContatto column.
     */
    @Override
    public void realmSet$noteContatto(String value) {
        if (proxyState.isUnderConstruction()) {
            // The model's defaults are written only when the creating call accepts them.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.noteContattoIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.noteContattoIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.noteContattoIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.noteContattoIndex, value);
    }

    @Override
    public String realmGet$codiceFiscale() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.codiceFiscaleIndex);
    }

    /**
     * Same pattern, on the codiceFiscale column; no length or checksum test is made before
     * writing.
     */
    @Override
    public void realmSet$codiceFiscale(String value) {
        if (proxyState.isUnderConstruction()) {
            // The model's defaults are written only when the creating call accepts them.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.codiceFiscaleIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.codiceFiscaleIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.codiceFiscaleIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.codiceFiscaleIndex, value);
    }

    @Override
    public String realmGet$partitaIVA() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.partitaIVAIndex);
    }

    /**
     * Same pattern, on the partitaIVA column, which is the last of the eighteen non-key fields.
     */
    @Override
    public void realmSet$partitaIVA(String value) {
        if (proxyState.isUnderConstruction()) {
            // The model's defaults are written only when the creating call accepts them.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.partitaIVAIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.partitaIVAIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.partitaIVAIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.partitaIVAIndex, value);
    }

    /**
     * Describes the table this proxy expects. The capacity 19 equals the number of
     * addPersistedProperty calls, and the 0 matches the fact that no other kind of property is
     * added.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Cliente", 19, 0);
        // The flags after the type are primary key, indexed and required. id has all three, so it
        // must be unique and non-null. Every other column is a plain nullable string without an
        // index.
        builder.addPersistedProperty("id", RealmFieldType.STRING, true, true, true);
        builder.addPersistedProperty("ragioneSociale", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("nome", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("cognome", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("codice", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("codiceDestinatario", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("indirizzo", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("cap", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("citta", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("provincia", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("paese", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("noteIndirizzo", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("telefono", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("fax", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("email", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("pec", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("noteContatto", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("codiceFiscale", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("partitaIVA", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the shared instance built at class load, not a new schema per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds fresh column info resolved against the given schema; each call resolves the indexes
     * again.
     */
    public static ClienteColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ClienteColumnInfo(schemaInfo);
    }

    /**
     * The table's class name, matching the name used by ClienteColumnInfo and the schema builder.
     */
    public static String getSimpleClassName() {
        return "Cliente";
    }

    /**
     * An object already managed by a Realm at this path is returned as it is. Otherwise every
     * field of the source, nulls included, is written to a new row (with update, to the row
     * already holding the same id).
     */
    public static Cliente copyOrUpdate(Realm realm, Cliente object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // Only objects already bound to a Realm enter this block. A plain Cliente, or a proxy
        // whose state has no Realm, goes straight to the cache check.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // Objects from another thread are refused, even when both Realms use the same file.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // The same file means the object is already stored here, so it is returned without
            // copying. A managed object from a different file on this thread carries on and is
            // copied field by field.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        // A source met before in the same operation maps to the row it was given then.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        // A cache hit returns the row created earlier in this operation, so the same source is
        // never written twice.
        if (cachedRealmObject != null) {
            return (Cliente) cachedRealmObject;
        }
        Cliente realmObject = null;
        // With update, the id decides between overwriting an existing row and creating one.
        // Without update, a new row is always created with the source's id.
        if (update) {
            Table table = realm.getTable(Cliente.class);
            long pkColumnIndex = ((ClienteColumnInfo) realm.getSchema().getColumnInfo(Cliente.class)).idIndex;
            // findFirstString returns Table.NO_MATCH when no row holds this id. For example, id
            // "C-12" stored at row 3 gives 3, and the proxy is then built over row 3.
            long rowIndex = table.findFirstString(pkColumnIndex, ((ClienteRealmProxyInterface) object).realmGet$id());
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Loads the found row, the Cliente column info, no default values and no
                    // excluded fields into the thread context, which the proxy's constructor reads
                    // through realm$injectObjectContext.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Cliente.class), false, Collections.<String>emptyList());
                    realmObject = new ClienteRealmProxy();
                } finally {
                    // Cleared in finally, so a failed construction does not leave this row in the
                    // context for the next object built on this thread.
                    objectContext.clear();
                }
            }
        }
        if (realmObject == null) {
            // The key is given at creation and is not set again below, because realmSet$id throws
            // once construction is over.
            realmObject = realm.createObjectInternal(Cliente.class, ((ClienteRealmProxyInterface) object).realmGet$id(), false, Collections.<String>emptyList());
        }
        // The mapping is stored before any field is written, so a later lookup of the same source
        // in this operation finds this row.
        cache.put(object, (RealmObjectProxy) realmObject);
        ClienteRealmProxyInterface realmObjectSource = (ClienteRealmProxyInterface) object;
        ClienteRealmProxyInterface realmObjectCopy = (ClienteRealmProxyInterface) realmObject;
        // All eighteen non-key fields are copied without conditions. A null in the source
        // therefore clears the matching cell of an updated row instead of keeping its old value.
        realmObjectCopy.realmSet$ragioneSociale(realmObjectSource.realmGet$ragioneSociale());
        realmObjectCopy.realmSet$nome(realmObjectSource.realmGet$nome());
        realmObjectCopy.realmSet$cognome(realmObjectSource.realmGet$cognome());
        realmObjectCopy.realmSet$codice(realmObjectSource.realmGet$codice());
        realmObjectCopy.realmSet$codiceDestinatario(realmObjectSource.realmGet$codiceDestinatario());
        realmObjectCopy.realmSet$indirizzo(realmObjectSource.realmGet$indirizzo());
        realmObjectCopy.realmSet$cap(realmObjectSource.realmGet$cap());
        realmObjectCopy.realmSet$citta(realmObjectSource.realmGet$citta());
        realmObjectCopy.realmSet$provincia(realmObjectSource.realmGet$provincia());
        realmObjectCopy.realmSet$paese(realmObjectSource.realmGet$paese());
        realmObjectCopy.realmSet$noteIndirizzo(realmObjectSource.realmGet$noteIndirizzo());
        realmObjectCopy.realmSet$telefono(realmObjectSource.realmGet$telefono());
        realmObjectCopy.realmSet$fax(realmObjectSource.realmGet$fax());
        realmObjectCopy.realmSet$email(realmObjectSource.realmGet$email());
        realmObjectCopy.realmSet$pec(realmObjectSource.realmGet$pec());
        realmObjectCopy.realmSet$noteContatto(realmObjectSource.realmGet$noteContatto());
        realmObjectCopy.realmSet$codiceFiscale(realmObjectSource.realmGet$codiceFiscale());
        realmObjectCopy.realmSet$partitaIVA(realmObjectSource.realmGet$partitaIVA());
        return realmObject;
    }

    /**
     * Returns an unmanaged copy, or null past maxDepth or for a null source. A copy cached at the
     * same or a smaller depth is returned as it is.
     */
    public static Cliente createDetachedCopy(Cliente realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // currentDepth counts from the starting object. With maxDepth 0, depth 0 is copied and
        // depth 1 gives null. A null source also gives null at any depth.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Cliente unmanagedObject;
        // When the object is met for the first time, a new plain Cliente is cached with the
        // current depth before its fields are filled.
        if (cachedObject == null) {
            unmanagedObject = new Cliente();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // An earlier copy made at the same or a smaller depth is complete enough. For example,
            // one cached at depth 1 and met again at depth 3 is returned as it is, while one
            // cached at depth 2 and met at depth 1 is filled again below.
            if (currentDepth >= cachedObject.minDepth) {
                return (Cliente) cachedObject.object;
            }
            unmanagedObject = (Cliente) cachedObject.object;
            // Lowering minDepth records that this copy was last filled from the shallower visit,
            // so deeper visits return it unchanged.
            cachedObject.minDepth = currentDepth;
        }
        ClienteRealmProxyInterface unmanagedCopy = (ClienteRealmProxyInterface) unmanagedObject;
        ClienteRealmProxyInterface realmSource = (ClienteRealmProxyInterface) realmObject;
        // The target is a new plain Cliente, not this proxy, so the id is copied along with the
        // other eighteen fields.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$ragioneSociale(realmSource.realmGet$ragioneSociale());
        unmanagedCopy.realmSet$nome(realmSource.realmGet$nome());
        unmanagedCopy.realmSet$cognome(realmSource.realmGet$cognome());
        unmanagedCopy.realmSet$codice(realmSource.realmGet$codice());
        unmanagedCopy.realmSet$codiceDestinatario(realmSource.realmGet$codiceDestinatario());
        unmanagedCopy.realmSet$indirizzo(realmSource.realmGet$indirizzo());
        unmanagedCopy.realmSet$cap(realmSource.realmGet$cap());
        unmanagedCopy.realmSet$citta(realmSource.realmGet$citta());
        unmanagedCopy.realmSet$provincia(realmSource.realmGet$provincia());
        unmanagedCopy.realmSet$paese(realmSource.realmGet$paese());
        unmanagedCopy.realmSet$noteIndirizzo(realmSource.realmGet$noteIndirizzo());
        unmanagedCopy.realmSet$telefono(realmSource.realmGet$telefono());
        unmanagedCopy.realmSet$fax(realmSource.realmGet$fax());
        unmanagedCopy.realmSet$email(realmSource.realmGet$email());
        unmanagedCopy.realmSet$pec(realmSource.realmGet$pec());
        unmanagedCopy.realmSet$noteContatto(realmSource.realmGet$noteContatto());
        unmanagedCopy.realmSet$codiceFiscale(realmSource.realmGet$codiceFiscale());
        unmanagedCopy.realmSet$partitaIVA(realmSource.realmGet$partitaIVA());
        return unmanagedObject;
    }

    /**
     * Gives the binding that copyOrUpdate reads from source objects to find their Realm and
     * thread; it is null before injection.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }
}
