/*
 * A Realm-persisted record of the user's business details: personal and company names, tax
 * identifiers, address, contact and payment data, a password and a logo kept as raw bytes. Each
 * field has a realmGet$/realmSet$ pair declared by BusinessInfoRealmProxyInterface, and
 * BusinessInfoActivity reads and writes only through those pairs. The implementations here simply
 * return or assign the public field. Because they are interface methods, a RealmObjectProxy
 * subclass can override them. The shown screen always treats the type as a single-row table by
 * taking the first object of a query.
 */
package com.mineto.taxbuddy;

import io.realm.BusinessInfoRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class BusinessInfo extends RealmObject implements BusinessInfoRealmProxyInterface {
    /**
     * Realm maps these public fields to columns of the stored object. Code outside the class goes
     * through the accessors rather than touching the fields.
     */
    public String nome;
    public String cognome;
    public String partitaIVA;
    public String codiceFiscale;
    public String codiceUnivoco;
    public String indirizzo;
    public String cap;
    public String comune;
    public String provincia;
    public String indirizzoEmailAttivita;
    public String ragioneSociale;
    public String telefono;
    public String indirizzoEmail;
    public String password;
    public String iban;
    public String emailPaypal;
    /**
     * Encoded image bytes as read from a picked file. Null means no logo, and BusinessInfoActivity
     * decodes the bytes with BitmapFactory for display.
     */
    public byte[]  logo;

    /**
     * When the runtime object is a RealmObjectProxy subclass, it lets that object attach its Realm
     * context at construction. For a plain BusinessInfo the check is false and nothing happens.
     */
    public BusinessInfo() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * This getter, like the others down to realmGet$telefono, returns its field unchanged and does
     * no null handling.
     */
    @Override
    public String realmGet$cap() {
        return cap;
    }

    @Override
    public String realmGet$codiceFiscale() {
        return codiceFiscale;
    }

    @Override
    public String realmGet$codiceUnivoco() {
        return codiceUnivoco;
    }

    @Override
    public String realmGet$cognome() {
        return cognome;
    }

    @Override
    public String realmGet$comune() {
        return comune;
    }

    @Override
    public String realmGet$emailPaypal() {
        return emailPaypal;
    }

    @Override
    public String realmGet$iban() {
        return iban;
    }

    @Override
    public String realmGet$indirizzo() {
        return indirizzo;
    }

    @Override
    public String realmGet$indirizzoEmail() {
        return indirizzoEmail;
    }

    @Override
    public String realmGet$indirizzoEmailAttivita() {
        return indirizzoEmailAttivita;
    }

    @Override
    public byte[] realmGet$logo() {
        return logo;
    }

    @Override
    public String realmGet$nome() {
        return nome;
    }

    @Override
    public String realmGet$partitaIVA() {
        return partitaIVA;
    }

    @Override
    public String realmGet$password() {
        return password;
    }

    @Override
    public String realmGet$provincia() {
        return provincia;
    }

    @Override
    public String realmGet$ragioneSociale() {
        return ragioneSociale;
    }

    @Override
    public String realmGet$telefono() {
        return telefono;
    }

    /**
     * This setter, like the others below it, stores the argument as given, without validation or
     * trimming. Empty form fields therefore arrive as empty strings, not null.
     */
    @Override
    public void realmSet$cap(String cap) {
        this.cap = cap;
    }

    @Override
    public void realmSet$codiceFiscale(String codiceFiscale) {
        this.codiceFiscale = codiceFiscale;
    }

    @Override
    public void realmSet$codiceUnivoco(String codiceUnivoco) {
        this.codiceUnivoco = codiceUnivoco;
    }

    @Override
    public void realmSet$cognome(String cognome) {
        this.cognome = cognome;
    }

    @Override
    public void realmSet$comune(String comune) {
        this.comune = comune;
    }

    @Override
    public void realmSet$emailPaypal(String emailPaypal) {
        this.emailPaypal = emailPaypal;
    }

    @Override
    public void realmSet$iban(String iban) {
        this.iban = iban;
    }

    @Override
    public void realmSet$indirizzo(String indirizzo) {
        this.indirizzo = indirizzo;
    }

    @Override
    public void realmSet$indirizzoEmail(String indirizzoEmail) {
        this.indirizzoEmail = indirizzoEmail;
    }

    @Override
    public void realmSet$indirizzoEmailAttivita(String indirizzoEmailAttivita) {
        this.indirizzoEmailAttivita = indirizzoEmailAttivita;
    }

    /**
     * Keeps the array reference itself, so on a plain instance later changes to the passed array
     * show through. A null argument is how the screen removes the logo.
     */
    @Override
    public void realmSet$logo(byte[] logo) {
        this.logo = logo;
    }

    @Override
    public void realmSet$nome(String nome) {
        this.nome = nome;
    }

    @Override
    public void realmSet$partitaIVA(String partitaIVA) {
        this.partitaIVA = partitaIVA;
    }

    @Override
    public void realmSet$password(String password) {
        // Assigned exactly like the other strings; this class applies no transformation.
        this.password = password;
    }

    @Override
    public void realmSet$provincia(String provincia) {
        this.provincia = provincia;
    }

    @Override
    public void realmSet$ragioneSociale(String ragioneSociale) {
        this.ragioneSociale = ragioneSociale;
    }

    @Override
    public void realmSet$telefono(String telefono) {
        this.telefono = telefono;
    }
}
