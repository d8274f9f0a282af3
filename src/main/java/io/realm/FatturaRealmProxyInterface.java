/*
 * Lists the getter and setter pairs that the Fattura Realm proxy implements for each stored
 * column. The class is created in the 5 to 6 migration step with a required String primary key,
 * id, and later steps add fields to it. An invoice from an older database therefore carries nulls
 * or filled-in defaults for those later fields. Each accessor name matches the column string used
 * in the migration letter for letter, as percentualeRitenua shows.
 */
package io.realm;

import com.mineto.taxbuddy.ProdottoAggiunto;

import java.util.Date;

public interface FatturaRealmProxyInterface {
    // getters
    public String realmGet$id();

    public Boolean realmGet$preventivo();

    public String realmGet$numeroFattura();

    public Date realmGet$data();

    public String realmGet$ragioneSociale();

    /**
     * nomeCliente holds the first name once the 7 to 8 step adds cognomeCliente for the surname.
     * Both are plain Strings on the invoice rather than a link to a Cliente object.
     */
    public String realmGet$nomeCliente();

    public String realmGet$cognomeCliente();

    public String realmGet$paese();

    public String realmGet$indirizzo();

    public String realmGet$citta();

    public String realmGet$cap();

    public String realmGet$provincia();

    public String realmGet$noteIndirizzo();

    public String realmGet$partitaIVA();

    public String realmGet$codiceFiscale();

    public String realmGet$codiceDestinatario();

    public String realmGet$pec();

    /**
     * prodotti is a list link, declared with addRealmListField in the migration, so each line item
     * is a separate ProdottoAggiunto record.
     */
    public RealmList<ProdottoAggiunto> realmGet$prodotti();

    public Double realmGet$marcaDaBollo();

    public Boolean realmGet$applicaContributi();

    public Double realmGet$percentualeINPS();

    public Double realmGet$percentualeCassa();

    public Boolean realmGet$applicaRitenuta();

    public Double realmGet$percentualeRitenua();

    public Double realmGet$ritenutaApplicataSuPercentualeImponibile();

    public String realmGet$note();

    public Boolean realmGet$speseGenerali();

    /**
     * notaDiCredito comes from the 9 to 10 step without a transform, so older invoices read null
     * here.
     */
    public Boolean realmGet$notaDiCredito();

    public Double realmGet$speseEsenti();

    public Double realmGet$speseNonEsenti();

    /**
     * The 10 to 11 step adds applicaENASARCO and sets it to true on every existing Fattura, while
     * importoENASARCO, added in the same step, stays null there.
     */
    public Boolean realmGet$applicaENASARCO();

    public Double realmGet$importoENASARCO();

    // setters
    public void realmSet$id(String id);

    public void realmSet$preventivo(Boolean preventivo);

    public void realmSet$numeroFattura(String numeroFattura);

    public void realmSet$data(Date data);

    public void realmSet$ragioneSociale(String ragioneSociale);

    public void realmSet$nomeCliente(String nomeCliente);

    public void realmSet$cognomeCliente(String cognomeCliente);

    public void realmSet$paese(String paese);

    public void realmSet$indirizzo(String indirizzo);

    public void realmSet$citta(String citta);

    public void realmSet$cap(String cap);

    public void realmSet$provincia(String provincia);

    public void realmSet$noteIndirizzo(String noteIndirizzo);

    public void realmSet$partitaIVA(String partitaIVA);

    public void realmSet$codiceFiscale(String codiceFiscale);

    public void realmSet$codiceDestinatario(String codiceDestinatario);

    public void realmSet$pec(String pec);

    public void realmSet$prodotti(RealmList<ProdottoAggiunto> prodotti);

    public void realmSet$marcaDaBollo(Double marcaDaBollo);

    public void realmSet$applicaContributi(Boolean applicaContributi);

    public void realmSet$percentualeINPS(Double percentuale);

    public void realmSet$percentualeCassa(Double percentuale);

    public void realmSet$applicaRitenuta(Boolean applicaRitenuta);

    public void realmSet$percentualeRitenua(Double percentuale);

    public void realmSet$ritenutaApplicataSuPercentualeImponibile(Double ritenutaSuPercentualeImponibile);

    public void realmSet$note(String note);

    public void realmSet$speseGenerali(Boolean speseGenerali);

    public void realmSet$notaDiCredito(Boolean notaDiCredito);

    public void realmSet$speseEsenti(Double ammontareSpese);

    public void realmSet$speseNonEsenti(Double ammontareSpese);

    public void realmSet$applicaENASARCO(Boolean applicaENASARCO);

    public void realmSet$importoENASARCO(Double ammontare);
}
