/*
 * Exposes the Prodotto class, which is created in the 5 to 6 migration step with a required String
 * primary key, id, and with ammontare and percentualeIVA as nullable Doubles.
 */
package io.realm;

public interface ProdottoRealmProxyInterface {
    // getters
    public String realmGet$id();
    public String realmGet$nome();
    public String realmGet$codice();
    public Double realmGet$ammontare();

    public String realmGet$note();
    public Double realmGet$percentualeIVA();
    // setters
    public void realmSet$id(String id);
    public void realmSet$nome(String nome);
    public void realmSet$codice(String codice);
    public void realmSet$ammontare(Double ammontare);
    public void realmSet$note(String note);
    public void realmSet$percentualeIVA(Double percentualeIVA);
}
