/*
 * Pairs a realmGet$ and a realmSet$ method, of the same name and type, for each stored
 * BusinessInfo field, and a Realm proxy implementing it reads and writes those columns. The
 * members match the migration's final schema: nomeTitolare, sedeLegale and residenza, which the 7
 * to 8 step removes, have no accessors here.
 */
package io.realm;

// Interfaccia definita per i BusinessInfoRealmProxy
public interface BusinessInfoRealmProxyInterface {
    // getter
    public String realmGet$nome();

    /**
     * cognome is added in the 7 to 8 step with no transform, as are nome and the fields from
     * codiceUnivoco to telefono other than partitaIVA and codiceFiscale. Records stored before
     * that step read null for them.
     */
    public String realmGet$cognome();

    public String realmGet$codiceUnivoco();

    public String realmGet$indirizzo();

    public String realmGet$cap();

    public String realmGet$comune();

    public String realmGet$provincia();

    public String realmGet$partitaIVA();

    public String realmGet$indirizzoEmailAttivita();

    public String realmGet$ragioneSociale();

    public String realmGet$codiceFiscale();

    public byte[] realmGet$logo();

    public String realmGet$telefono();

    public String realmGet$indirizzoEmail();

    public String realmGet$password();

    /**
     * iban and emailPaypal enter together in the 6 to 7 step, guarded by a single check on iban.
     */
    public String realmGet$iban();

    public String realmGet$emailPaypal();
    // realmSet methods specular to the realmGet

    public void realmSet$nome(String nome);
    public void realmSet$cognome(String cognome);

    public void realmSet$codiceUnivoco(String codiceUnivoco);

    public void realmSet$indirizzo(String indirizzo);

    public void realmSet$cap(String cap);

    public void realmSet$comune(String comune);

    public void realmSet$provincia(String provincia);

    public void realmSet$partitaIVA(String partitaIVA);

    public void realmSet$indirizzoEmailAttivita(String indirizzo);

    public void realmSet$ragioneSociale(String ragioneSociale);

    public void realmSet$codiceFiscale(String codiceFiscale);

    public void realmSet$logo(byte[] logo);

    public void realmSet$telefono(String telefono);

    public void realmSet$indirizzoEmail(String emailAddress);

    public void realmSet$password(String password);

    public  void realmSet$iban(String iban);

    public void realmSet$emailPaypal(String emailPaypal);
}
