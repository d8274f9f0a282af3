/*
 * Gives the Cliente Realm proxy one getter and setter per stored field. The class is created in
 * the 5 to 6 migration step with id as a REQUIRED String primary key and every other field as an
 * optional String. A stored client therefore never returns null from realmGet$id, while every
 * other getter may.
 */
package io.realm;

public interface ClienteRealmProxyInterface {
    // getters
    public String realmGet$id();
    public String realmGet$ragioneSociale();
    public String realmGet$nome();
    /**
     * cognome is not part of the class as first created. The 7 to 8 step adds it, so clients saved
     * before that step read null here.
     */
    public String realmGet$cognome();
    public String realmGet$codice();
    public String realmGet$partitaIVA();
    public String realmGet$codiceFiscale();
    public String realmGet$paese();
    public String realmGet$indirizzo();
    public String realmGet$citta();
    public String realmGet$cap();
    public String realmGet$provincia();
    public String realmGet$noteIndirizzo();
    public String realmGet$email();
    public String realmGet$telefono();
    public String realmGet$pec();
    public String realmGet$fax();
    public String realmGet$noteContatto();
    public String realmGet$codiceDestinatario();

    // setters
    public void realmSet$id(String id);
    public void realmSet$ragioneSociale(String ragioneSociale);
    public void realmSet$nome(String nome);
    public void realmSet$cognome(String cognome);
    public void realmSet$codice(String codice);
    public void realmSet$partitaIVA(String partitaIVA);
    public void realmSet$codiceFiscale(String codiceFiscale);
    public void realmSet$paese(String paese);
    public void realmSet$indirizzo(String indirizzo);
    public void realmSet$citta(String citta);
    public void realmSet$cap(String cap);
    public void realmSet$provincia(String provincia);
    public void realmSet$noteIndirizzo(String noteIndirizzo);
    public void realmSet$email(String email);
    public void realmSet$telefono(String telefono);
    public void realmSet$pec(String pec);
    public void realmSet$fax(String fax);
    public void realmSet$noteContatto(String noteContatto);
    public void realmSet$codiceDestinatario(String codiceDestinatario);
}
