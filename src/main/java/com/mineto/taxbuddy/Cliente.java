/*
 * Defines the Realm-stored record for a client: company name, personal name, codes, address,
 * contacts and tax identifiers, all held as nullable strings. On construction it joins the Realm
 * object context when built as a proxy, then stamps a primary key from the local date and time.
 * getSort picks the text to order clients by. The realmGet$/realmSet$ pairs read and write the
 * public fields directly, and the constructor writes through them rather than assigning fields.
 */
package com.mineto.taxbuddy;

import io.realm.ClienteRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;
import io.realm.internal.RealmObjectProxy;

import java.util.Calendar;

public class Cliente extends RealmObject implements ClienteRealmProxyInterface {
    @PrimaryKey @Required public String id;

    public String ragioneSociale;
    public String nome;
    public String cognome;

    public String codice;
    public String codiceDestinatario;

    public String indirizzo;
    public String cap;
    public String citta;
    public String provincia;
    public String paese;
    public String noteIndirizzo;

    public String telefono;
    public String fax;
    public String email;
    public String pec;
    public String noteContatto;

    public String codiceFiscale;
    public String partitaIVA;

    /**
     * The context injection runs only when Realm itself builds a managed proxy subclass; a plain
     * new Cliente() skips it and goes straight to assigning the id.
     */
    public Cliente() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // HOUR_OF_DAY is the 24-hour field, and every part but the year is zero-padded to two digits.
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH counts from zero, so March comes back as 2 and the +1 makes it 3 before
        // formatting.
        int month = calendar.get(Calendar.MONTH) + 1;
        int year = calendar.get(Calendar.YEAR);
        int h = calendar.get(Calendar.HOUR_OF_DAY);
        int m = calendar.get(Calendar.MINUTE);
        int s = calendar.get(Calendar.SECOND);
        // Parts are joined with no separator. For example, 5 March 2024 at 15:07:09 gives
        // "client_05032024150709".
        realmSet$id(String.format("client_%02d%02d%d%02d%02d%02d", day, month, year, h, m, s));
    }

    /**
     * Tests only for null, so a ragioneSociale of "" is still returned ahead of cognome; with both
     * fields null the result is null, and callers that sort must handle it.
     */
    public String getSort() {
        if (realmGet$ragioneSociale() != null)
            return realmGet$ragioneSociale();
        if (realmGet$cognome() != null)
            return realmGet$cognome();
        return null;
    }

    /**
     * Each getter returns its field as stored, with no defaulting; every field except id may be
     * null.
     */
    @Override
    public String realmGet$cap() { return cap; }

    @Override
    public String realmGet$citta() { return citta; }

    @Override
    public String realmGet$codice() { return codice; }

    @Override
    public String realmGet$codiceDestinatario() { return codiceDestinatario; }

    @Override
    public String realmGet$codiceFiscale() { return codiceFiscale; }

    @Override
    public String realmGet$cognome() { return cognome; }

    @Override
    public String realmGet$email() { return email; }

    @Override
    public String realmGet$fax() { return fax; }

    @Override
    public String realmGet$id() { return id; }

    @Override
    public String realmGet$indirizzo() { return indirizzo; }

    @Override
    public String realmGet$nome() { return nome; }

    @Override
    public String realmGet$noteContatto() { return noteContatto; }

    @Override
    public String realmGet$noteIndirizzo() { return noteIndirizzo; }

    @Override
    public String realmGet$paese() { return paese; }

    @Override
    public String realmGet$partitaIVA() { return partitaIVA; }

    @Override
    public String realmGet$pec() { return pec; }

    @Override
    public String realmGet$provincia() { return provincia; }

    @Override
    public String realmGet$ragioneSociale() { return ragioneSociale; }

    @Override
    public String realmGet$telefono() { return telefono; }

    /**
     * Each setter stores the argument unchanged, with no trimming or validation; null is accepted.
     */
    @Override
    public void realmSet$cap(String cap) { this.cap = cap; }

    @Override
    public void realmSet$citta(String citta) { this.citta = citta; }

    @Override
    public void realmSet$codice(String codice) { this.codice = codice; }

    @Override
    public void realmSet$codiceDestinatario(String codiceDestinatario) { this.codiceDestinatario = codiceDestinatario; }

    @Override
    public void realmSet$codiceFiscale(String codiceFiscale) { this.codiceFiscale = codiceFiscale; }

    @Override
    public void realmSet$cognome(String cognome) { this.cognome = cognome; }

    @Override
    public void realmSet$email(String email) { this.email = email; }

    @Override
    public void realmSet$fax(String fax) { this.fax = fax; }

    @Override
    public void realmSet$id(String id) { this.id = id; }

    @Override
    public void realmSet$indirizzo(String indirizzo) { this.indirizzo = indirizzo; }

    @Override
    public void realmSet$nome(String nome) { this.nome = nome; }

    @Override
    public void realmSet$noteContatto(String noteContatto) { this.noteContatto = noteContatto; }

    @Override
    public void realmSet$noteIndirizzo(String noteIndirizzo) { this.noteIndirizzo = noteIndirizzo; }

    @Override
    public void realmSet$paese(String paese) { this.paese = paese; }

    @Override
    public void realmSet$partitaIVA(String partitaIVA) { this.partitaIVA = partitaIVA; }

    @Override
    public void realmSet$pec(String pec) { this.pec = pec; }

    @Override
    public void realmSet$provincia(String provincia) { this.provincia = provincia; }

    @Override
    public void realmSet$ragioneSociale(String ragioneSociale) { this.ragioneSociale = ragioneSociale; }

    @Override
    public void realmSet$telefono(String telefono) { this.telefono = telefono; }
}
