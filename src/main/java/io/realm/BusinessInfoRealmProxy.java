/*
 * Binds a BusinessInfo object to one row of a Realm table. Each realmGet$/realmSet$ pair reads or
 * writes one of seventeen nullable columns: sixteen strings and one binary. The nested column-info
 * class finds each column's index by name in the live schema. The accessors reach the row through
 * proxyState, which realm$injectObjectContext fills from the thread's object context before the
 * constructor marks construction finished. copyOrUpdate turns a plain object into a new managed
 * row, and createDetachedCopy does the reverse with a depth-bounded cache.
 * createExpectedObjectSchemaInfo declares the same seventeen columns, in the same order, that the
 * column-info constructor resolves.
 */
package io.realm;

import com.mineto.taxbuddy.BusinessInfo;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

import java.util.Collections;
import java.util.Map;

/**
 * Managed BusinessInfo: every accessor reads or writes the bound row. Holds the members the Realm
 * stand-in calls (schema, column info, copy in and out, accessors).
 */
public class BusinessInfoRealmProxy extends BusinessInfo
        implements RealmObjectProxy, BusinessInfoRealmProxyInterface {

    /**
     * Keeps one column index per persisted field. The indices come from name lookups in the
     * schema, not from fixed positions, so the accessors still hit the right column if the table
     * stores its columns in a different order from the fields.
     */
    static final class BusinessInfoColumnInfo extends ColumnInfo {
        long nomeIndex;
        long cognomeIndex;
        long partitaIVAIndex;
        long codiceFiscaleIndex;
        long codiceUnivocoIndex;
        long indirizzoIndex;
        long capIndex;
        long comuneIndex;
        long provinciaIndex;
        long indirizzoEmailAttivitaIndex;
        long ragioneSocialeIndex;
        long telefonoIndex;
        long indirizzoEmailIndex;
        long passwordIndex;
        long ibanIndex;
        long emailPaypalIndex;
        long logoIndex;

        /**
         * Resolves all seventeen indices once, when the column info is created. Afterwards the
         * accessors use only the stored longs and never look up names again.
         */
        BusinessInfoColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity must equal the number of addColumnDetails calls below.
            super(17);
            // The object is found by the literal class name. This string, getSimpleClassName and
            // the name given to the schema builder all have to change together if the model is
            // renamed.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("BusinessInfo");
            // Each call records the column's details in the base class and returns its index. The
            // matching field keeps that index for the accessors.
            this.nomeIndex = addColumnDetails("nome", objectSchemaInfo);
            this.cognomeIndex = addColumnDetails("cognome", objectSchemaInfo);
            this.partitaIVAIndex = addColumnDetails("partitaIVA", objectSchemaInfo);
            this.codiceFiscaleIndex = addColumnDetails("codiceFiscale", objectSchemaInfo);
            this.codiceUnivocoIndex = addColumnDetails("codiceUnivoco", objectSchemaInfo);
            this.indirizzoIndex = addColumnDetails("indirizzo", objectSchemaInfo);
            this.capIndex = addColumnDetails("cap", objectSchemaInfo);
            this.comuneIndex = addColumnDetails("comune", objectSchemaInfo);
            this.provinciaIndex = addColumnDetails("provincia", objectSchemaInfo);
            this.indirizzoEmailAttivitaIndex = addColumnDetails("indirizzoEmailAttivita", objectSchemaInfo);
            this.ragioneSocialeIndex = addColumnDetails("ragioneSociale", objectSchemaInfo);
            this.telefonoIndex = addColumnDetails("telefono", objectSchemaInfo);
            this.indirizzoEmailIndex = addColumnDetails("indirizzoEmail", objectSchemaInfo);
            this.passwordIndex = addColumnDetails("password", objectSchemaInfo);
            this.ibanIndex = addColumnDetails("iban", objectSchemaInfo);
            this.emailPaypalIndex = addColumnDetails("emailPaypal", objectSchemaInfo);
            this.logoIndex = addColumnDetails("logo", objectSchemaInfo);
        }

        /**
         * Copy constructor behind copy(boolean). The base constructor carries over the base
         * details and the mutability flag, but it cannot know the seventeen subclass fields.
         */
        BusinessInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            // Runs after super, so it overwrites this instance's still-zero index fields with the
            // source's values.
            copy(src, this);
        }

        /**
         * Returns a separate instance. Because the indices are plain longs, later changes to
         * either copy leave the other unchanged.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new BusinessInfoColumnInfo(this, mutable);
        }

        /**
         * Every index field has to be listed here. A field added to the class but left out of this
         * method keeps Java's default of 0 in every copy.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts fail with ClassCastException if either argument is some other ColumnInfo
            // subclass.
            final BusinessInfoColumnInfo src = (BusinessInfoColumnInfo) rawSrc;
            final BusinessInfoColumnInfo dst = (BusinessInfoColumnInfo) rawDst;
            dst.nomeIndex = src.nomeIndex;
            dst.cognomeIndex = src.cognomeIndex;
            dst.partitaIVAIndex = src.partitaIVAIndex;
            dst.codiceFiscaleIndex = src.codiceFiscaleIndex;
            dst.codiceUnivocoIndex = src.codiceUnivocoIndex;
            dst.indirizzoIndex = src.indirizzoIndex;
            dst.capIndex = src.capIndex;
            dst.comuneIndex = src.comuneIndex;
            dst.provinciaIndex = src.provinciaIndex;
            dst.indirizzoEmailAttivitaIndex = src.indirizzoEmailAttivitaIndex;
            dst.ragioneSocialeIndex = src.ragioneSocialeIndex;
            dst.telefonoIndex = src.telefonoIndex;
            dst.indirizzoEmailIndex = src.indirizzoEmailIndex;
            dst.passwordIndex = src.passwordIndex;
            dst.ibanIndex = src.ibanIndex;
            dst.emailPaypalIndex = src.emailPaypalIndex;
            dst.logoIndex = src.logoIndex;
        }
    }

    /**
     * Built once when the class is loaded. Every call to getExpectedObjectSchemaInfo returns this
     * same instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only by realm$injectObjectContext. Each accessor dereferences it, so an instance that
     * was never injected throws NullPointerException on its first field access.
     */
    private BusinessInfoColumnInfo columnInfo;
    /**
     * Shared by every accessor. It holds the owning Realm, the bound row and the construction and
     * default-value flags. realmGet$proxyState exposes it, which is how copyOrUpdate learns which
     * Realm and thread another object belongs to.
     */
    private ProxyState<BusinessInfo> proxyState;

    /**
     * Precondition: injection has already happened, so proxyState is not null when this body runs.
     * After this call isUnderConstruction no longer holds, and every setter takes the checked,
     * row-based path.
     */
    BusinessInfoRealmProxy() {
        // proxyState was filled by realm$injectObjectContext while the model part was built.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Runs once per instance, while the thread's object context holds this object's row.
        if (this.proxyState != null) {
            return;
        }
        // The context is fetched per thread with get(). Injection therefore has to run on the
        // thread that prepared the context, during the same object creation.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (BusinessInfoColumnInfo) context.getColumnInfo();
        // The state object keeps a reference back to this proxy. The four setters that follow copy
        // the context's values into it, so later accessors need not consult the thread context
        // again.
        this.proxyState = new ProxyState<BusinessInfo>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The setters check this flag while construction is under way. copyOrUpdate passes false
        // into createObjectInternal, so a copied object skips the model's own initial values.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Every getter has this shape: the Realm's validity check runs first, then the value is read
     * straight from the bound row at the cached column index. A null column comes back as null.
     */
    @Override
    public String realmGet$nome() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nomeIndex);
    }

    @Override
    public void realmSet$nome(String value) {
        // Taken only until the constructor calls setConstructionFinished. Any value assigned while
        // the object is still being built lands here instead of in the checked path below.
        if (proxyState.isUnderConstruction()) {
            // The model's defaults are written only when the creating call accepts them.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Writes go through the table, addressed by column index and the row's index. The
            // trailing true marks each value as a default rather than an ordinary write.
            final Row row = proxyState.getRow$realm();
            // The column is declared not required, so null is stored with setNull; the setString
            // branch takes only non-null values.
            if (value == null) {
                row.getTable().setNull(columnInfo.nomeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.nomeIndex, row.getIndex(), value, true);
            return;
        }

        // After construction every write first passes the Realm's validity check, so a write
        // cannot reach the row without it.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // Example: realmSet$nome(null) on a finished object clears the nome column, and a
            // later realmGet$nome returns null rather than an empty string.
            proxyState.getRow$realm().setNull(columnInfo.nomeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.nomeIndex, value);
    }

    /**
     * Reads column cognomeIndex. That index comes from the schema lookup in the column info, not
     * from where the field sits in the model class.
     */
    @Override
    public String realmGet$cognome() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.cognomeIndex);
    }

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

        // Same checked path as realmSet$nome, applied to cognomeIndex. A null argument clears the
        // column instead of storing text.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cognomeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.cognomeIndex, value);
    }

    /**
     * Like every other getter here, this one hits the Realm's validity check on each call; the
     * value is never cached in the proxy.
     */
    @Override
    public String realmGet$partitaIVA() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.partitaIVAIndex);
    }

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

        // Example: realmSet$partitaIVA with a non-null string checks the Realm, then stores the
        // text in partitaIVAIndex of the bound row.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.partitaIVAIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.partitaIVAIndex, value);
    }

    /**
     * Reads the column whose index the column info resolved for the name "codiceFiscale".
     */
    @Override
    public String realmGet$codiceFiscale() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.codiceFiscaleIndex);
    }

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

        // A finished object writes here only after the validity check. A null clears
        // codiceFiscaleIndex, and any other string is stored as given.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.codiceFiscaleIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.codiceFiscaleIndex, value);
    }

    /**
     * The value returned is whatever the row holds now, so a write made through another proxy of
     * the same row shows up here.
     */
    @Override
    public String realmGet$codiceUnivoco() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.codiceUnivocoIndex);
    }

    @Override
    public void realmSet$codiceUnivoco(String value) {
        if (proxyState.isUnderConstruction()) {
            // The model's defaults are written only when the creating call accepts them.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.codiceUnivocoIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.codiceUnivocoIndex, row.getIndex(), value, true);
            return;
        }

        // Checked write to codiceUnivocoIndex. Its under-construction branch above writes only
        // when defaults are accepted.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.codiceUnivocoIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.codiceUnivocoIndex, value);
    }

    /**
     * Reads column indirizzoIndex from the row bound at injection; the proxy stays on that row for
     * its whole life.
     */
    @Override
    public String realmGet$indirizzo() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.indirizzoIndex);
    }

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

        // Same null rule as the other string setters: null goes to setNull, any other value to
        // setString on indirizzoIndex.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.indirizzoIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.indirizzoIndex, value);
    }

    /**
     * Reads the cap column as a string, with no conversion; the schema declares it STRING.
     */
    @Override
    public String realmGet$cap() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.capIndex);
    }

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

        // Example: realmSet$cap(null) after construction calls setNull on capIndex. During
        // construction with defaults refused, the same call writes nothing.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.capIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.capIndex, value);
    }

    /**
     * Reads comuneIndex after the validity check; null comes back unchanged.
     */
    @Override
    public String realmGet$comune() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.comuneIndex);
    }

    @Override
    public void realmSet$comune(String value) {
        if (proxyState.isUnderConstruction()) {
            // The model's defaults are written only when the creating call accepts them.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.comuneIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.comuneIndex, row.getIndex(), value, true);
            return;
        }

        // Checked write to comuneIndex, nullable like every column in this schema.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.comuneIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.comuneIndex, value);
    }

    /**
     * Reads provinciaIndex from the bound row.
     */
    @Override
    public String realmGet$provincia() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.provinciaIndex);
    }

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

        // Checked write to provinciaIndex; a null value is stored as a null column.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.provinciaIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.provinciaIndex, value);
    }

    /**
     * Reads the indirizzoEmailAttivita column. This is a separate column from indirizzoEmail, with
     * its own index.
     */
    @Override
    public String realmGet$indirizzoEmailAttivita() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.indirizzoEmailAttivitaIndex);
    }

    @Override
    public void realmSet$indirizzoEmailAttivita(String value) {
        if (proxyState.isUnderConstruction()) {
            // The model's defaults are written only when the creating call accepts them.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.indirizzoEmailAttivitaIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.indirizzoEmailAttivitaIndex, row.getIndex(), value, true);
            return;
        }

        // Checked write to indirizzoEmailAttivitaIndex; it does not touch the indirizzoEmail
        // column.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.indirizzoEmailAttivitaIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.indirizzoEmailAttivitaIndex, value);
    }

    /**
     * Reads ragioneSocialeIndex from the bound row after the validity check.
     */
    @Override
    public String realmGet$ragioneSociale() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.ragioneSocialeIndex);
    }

    @Override
    public void realmSet$ragioneSociale(String value) {
        if (proxyState.isUnderConstruction()) {
            // The model's defaults are written only when the creating call accepts them.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ragioneSocialeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.ragioneSocialeIndex, row.getIndex(), value, true);
            return;
        }

        // Checked write to ragioneSocialeIndex; null clears it.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ragioneSocialeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.ragioneSocialeIndex, value);
    }

    /**
     * Reads the telefono column as a string, as the schema declares it.
     */
    @Override
    public String realmGet$telefono() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.telefonoIndex);
    }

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

    /**
     * Reads indirizzoEmailIndex, the column resolved for the name "indirizzoEmail".
     */
    @Override
    public String realmGet$indirizzoEmail() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.indirizzoEmailIndex);
    }

    @Override
    public void realmSet$indirizzoEmail(String value) {
        if (proxyState.isUnderConstruction()) {
            // The model's defaults are written only when the creating call accepts them.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.indirizzoEmailIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.indirizzoEmailIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.indirizzoEmailIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.indirizzoEmailIndex, value);
    }

    /**
     * Reads passwordIndex the same way as every other string column.
     */
    @Override
    public String realmGet$password() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.passwordIndex);
    }

    @Override
    public void realmSet$password(String value) {
        if (proxyState.isUnderConstruction()) {
            // The model's defaults are written only when the creating call accepts them.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.passwordIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.passwordIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.passwordIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.passwordIndex, value);
    }

    /**
     * Reads ibanIndex from the bound row after the validity check.
     */
    @Override
    public String realmGet$iban() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.ibanIndex);
    }

    @Override
    public void realmSet$iban(String value) {
        if (proxyState.isUnderConstruction()) {
            // The model's defaults are written only when the creating call accepts them.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ibanIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.ibanIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ibanIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.ibanIndex, value);
    }

    /**
     * Reads emailPaypalIndex, the last string column in schema order.
     */
    @Override
    public String realmGet$emailPaypal() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.emailPaypalIndex);
    }

    @Override
    public void realmSet$emailPaypal(String value) {
        if (proxyState.isUnderConstruction()) {
            // The model's defaults are written only when the creating call accepts them.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.emailPaypalIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.emailPaypalIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.emailPaypalIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.emailPaypalIndex, value);
    }

    /**
     * The only binary column. It is read as a byte array rather than a string, and a null column
     * yields null, which createDetachedCopy passes on unchanged.
     */
    @Override
    public byte[] realmGet$logo() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBinaryByteArray(columnInfo.logoIndex);
    }

    @Override
    public void realmSet$logo(byte[] value) {
        if (proxyState.isUnderConstruction()) {
            // The model's defaults are written only when the creating call accepts them.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.logoIndex, row.getIndex(), true);
                return;
            }
            // Binary defaults use setBinaryByteArray with the same trailing default flag that the
            // string columns use.
            row.getTable().setBinaryByteArray(columnInfo.logoIndex, row.getIndex(), value, true);
            return;
        }

        // Checked write to logoIndex. A null array clears the column; any other array, including
        // an empty one, is stored with setBinaryByteArray.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.logoIndex);
            return;
        }
        proxyState.getRow$realm().setBinaryByteArray(columnInfo.logoIndex, value);
    }

    /**
     * Declares the layout the model expects. The property order here matches the order of the
     * addColumnDetails calls in the column-info constructor.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The two counts are 17 persisted properties and 0 computed ones. The 17 matches both the
        // calls below and the super(17) in the column info.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("BusinessInfo", 17, 0);
        // The three false flags mean no primary key, no index and not required. Every column
        // therefore accepts null, which is why each setter has a setNull branch.
        builder.addPersistedProperty("nome", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("cognome", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("partitaIVA", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("codiceFiscale", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("codiceUnivoco", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("indirizzo", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("cap", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("comune", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("provincia", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("indirizzoEmailAttivita", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("ragioneSociale", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("telefono", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("indirizzoEmail", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("password", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("iban", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("emailPaypal", RealmFieldType.STRING, false, false, false);
        // BINARY, matching the getBinaryByteArray and setBinaryByteArray calls in the logo
        // accessors.
        builder.addPersistedProperty("logo", RealmFieldType.BINARY, false, false, false);
        return builder.build();
    }

    /**
     * Returns the shared instance built at class load; no new schema info is created per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Each call builds a new column info and resolves all seventeen indices against the given
     * schema.
     */
    public static BusinessInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new BusinessInfoColumnInfo(schemaInfo);
    }

    /**
     * The same literal used for the schema lookup and in the builder.
     */
    public static String getSimpleClassName() {
        return "BusinessInfo";
    }

    /**
     * An object already managed by a Realm at this path is returned as it is. Otherwise every
     * field of the source, nulls included, is written to a new row.
     */
    public static BusinessInfo copyOrUpdate(Realm realm, BusinessInfo object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // Only a proxy bound to a Realm counts as managed. A plain BusinessInfo, or a proxy whose
        // Realm is null, skips this block and is always copied into a new row.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // The thread test comes before the path test. An object from another thread throws
            // even when its Realm has this same path, and no row is created.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Same thread and same path means the object already lives in this Realm, so it is
            // returned without touching the cache. Example: a managed object from a Realm at a
            // different path on this thread falls through and is copied here.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        // A source met before in the same operation maps to the row it was given then.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        // Example: passing the same unmanaged source twice with one cache returns the first row
        // again, so only one row is created.
        if (cachedRealmObject != null) {
            return (BusinessInfo) cachedRealmObject;
        }
        BusinessInfo realmObject = null;
        // The false flag refuses the model's initial values, and the empty list excludes no
        // fields. The new row starts with only what the setters below write.
        realmObject = realm.createObjectInternal(BusinessInfo.class, false, Collections.<String>emptyList());
        // Stored before any field is copied, so the mapping already exists for the rest of this
        // operation.
        cache.put(object, (RealmObjectProxy) realmObject);
        // Both casts need the object to implement the proxy interface. The source is read through
        // its own accessors, so a managed source from another path is read from its own row.
        BusinessInfoRealmProxyInterface realmObjectSource = (BusinessInfoRealmProxyInterface) object;
        BusinessInfoRealmProxyInterface realmObjectCopy = (BusinessInfoRealmProxyInterface) realmObject;
        // Fields are copied one by one, unfiltered, and nulls stay null. Construction has already
        // finished here, so these setters take the checked path, not the default-value path.
        realmObjectCopy.realmSet$nome(realmObjectSource.realmGet$nome());
        realmObjectCopy.realmSet$cognome(realmObjectSource.realmGet$cognome());
        realmObjectCopy.realmSet$partitaIVA(realmObjectSource.realmGet$partitaIVA());
        realmObjectCopy.realmSet$codiceFiscale(realmObjectSource.realmGet$codiceFiscale());
        realmObjectCopy.realmSet$codiceUnivoco(realmObjectSource.realmGet$codiceUnivoco());
        realmObjectCopy.realmSet$indirizzo(realmObjectSource.realmGet$indirizzo());
        realmObjectCopy.realmSet$cap(realmObjectSource.realmGet$cap());
        realmObjectCopy.realmSet$comune(realmObjectSource.realmGet$comune());
        realmObjectCopy.realmSet$provincia(realmObjectSource.realmGet$provincia());
        realmObjectCopy.realmSet$indirizzoEmailAttivita(realmObjectSource.realmGet$indirizzoEmailAttivita());
        realmObjectCopy.realmSet$ragioneSociale(realmObjectSource.realmGet$ragioneSociale());
        realmObjectCopy.realmSet$telefono(realmObjectSource.realmGet$telefono());
        realmObjectCopy.realmSet$indirizzoEmail(realmObjectSource.realmGet$indirizzoEmail());
        realmObjectCopy.realmSet$password(realmObjectSource.realmGet$password());
        realmObjectCopy.realmSet$iban(realmObjectSource.realmGet$iban());
        realmObjectCopy.realmSet$emailPaypal(realmObjectSource.realmGet$emailPaypal());
        realmObjectCopy.realmSet$logo(realmObjectSource.realmGet$logo());
        return realmObject;
    }

    /**
     * Returns an unmanaged copy, or null past maxDepth or for a null source. A copy cached at the
     * same or a smaller depth is returned as it is.
     */
    public static BusinessInfo createDetachedCopy(BusinessInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Example: with maxDepth 2, a call at depth 3 returns null, while depth 0 with maxDepth 0
        // still produces a copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Entries are keyed by the source object, so one managed object maps to at most one
        // unmanaged copy per cache.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        BusinessInfo unmanagedObject;
        // On a first visit the copy is recorded at the current depth before its fields are filled,
        // so any later lookup finds it.
        if (cachedObject == null) {
            unmanagedObject = new BusinessInfo();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Example: an entry cached with minDepth 1 is returned unchanged when reached again at
            // depth 2, but a visit at depth 0 goes on to refill it.
            if (currentDepth >= cachedObject.minDepth) {
                return (BusinessInfo) cachedObject.object;
            }
            // The same instance is reused rather than replaced, so references handed out earlier
            // still point at the refilled copy.
            unmanagedObject = (BusinessInfo) cachedObject.object;
            // Lowering minDepth records the shallowest depth reached so far; a later visit at that
            // depth or deeper returns early.
            cachedObject.minDepth = currentDepth;
        }
        BusinessInfoRealmProxyInterface unmanagedCopy = (BusinessInfoRealmProxyInterface) unmanagedObject;
        BusinessInfoRealmProxyInterface realmSource = (BusinessInfoRealmProxyInterface) realmObject;
        // Each value is read through the source's accessor, so when the source is a proxy every
        // read first passes its Realm's validity check.
        unmanagedCopy.realmSet$nome(realmSource.realmGet$nome());
        unmanagedCopy.realmSet$cognome(realmSource.realmGet$cognome());
        unmanagedCopy.realmSet$partitaIVA(realmSource.realmGet$partitaIVA());
        unmanagedCopy.realmSet$codiceFiscale(realmSource.realmGet$codiceFiscale());
        unmanagedCopy.realmSet$codiceUnivoco(realmSource.realmGet$codiceUnivoco());
        unmanagedCopy.realmSet$indirizzo(realmSource.realmGet$indirizzo());
        unmanagedCopy.realmSet$cap(realmSource.realmGet$cap());
        unmanagedCopy.realmSet$comune(realmSource.realmGet$comune());
        unmanagedCopy.realmSet$provincia(realmSource.realmGet$provincia());
        unmanagedCopy.realmSet$indirizzoEmailAttivita(realmSource.realmGet$indirizzoEmailAttivita());
        unmanagedCopy.realmSet$ragioneSociale(realmSource.realmGet$ragioneSociale());
        unmanagedCopy.realmSet$telefono(realmSource.realmGet$telefono());
        unmanagedCopy.realmSet$indirizzoEmail(realmSource.realmGet$indirizzoEmail());
        unmanagedCopy.realmSet$password(realmSource.realmGet$password());
        unmanagedCopy.realmSet$iban(realmSource.realmGet$iban());
        unmanagedCopy.realmSet$emailPaypal(realmSource.realmGet$emailPaypal());
        unmanagedCopy.realmSet$logo(realmSource.realmGet$logo());
        // Returns the instance stored in the cache, the same object a later hit on this source
        // gives back.
        return unmanagedObject;
    }

    /**
     * Null until realm$injectObjectContext has run. copyOrUpdate reads it to find the Realm and
     * thread of the object it was given.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }
}
