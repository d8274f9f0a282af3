/*
 * Holds the line items that Fattura.prodotti lists, as getter and setter pairs on the
 * ProdottoAggiunto proxy. Alongside the name, code, note and VAT rate it shares with Prodotto, it
 * keeps costoUnitario, quantita, percentualeSconto and nonImponibile. No field links back to a
 * Prodotto.
 */
package io.realm;

public interface ProdottoAggiuntoRealmProxyInterface {
    // getters
    public String realmGet$id();
    public String realmGet$nome();
    public String realmGet$codice();
    public String realmGet$note();
    public Double realmGet$costoUnitario();
    public Double realmGet$percentualeIVA();
    public Integer realmGet$quantita();
    public Double realmGet$percentualeSconto();
    public Boolean realmGet$nonImponibile();

    // setters
    public void realmSet$id(String id);
    public void realmSet$nome(String nome);
    public void realmSet$codice(String codice);
    public void realmSet$note(String note);
    public void realmSet$costoUnitario(Double costoUnitario);
    public void realmSet$percentualeIVA(Double percentualeIVA);
    public void realmSet$quantita(Integer quantita);
    public void realmSet$percentualeSconto(Double percentualeSconto);
    public void realmSet$nonImponibile(Boolean nonImponibile);
}
