/*
 * Holds one invoice as a Realm object: customer identity and address, the line items in prodotti,
 * and the amounts and switches for marcaDaBollo, ritenuta, ENASARCO, contributions and spese. The
 * constructor fills in defaults and derives a time-based primary key. Each realmGet$/realmSet$
 * pair reads or writes exactly one public field, so code that sets fields directly and code that
 * goes through the accessors see the same state. Every Double and Boolean is a nullable wrapper,
 * and anything the constructor does not set starts as null.
 */
package com.mineto.taxbuddy;

import io.realm.FatturaRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.util.Calendar;
import java.util.Date;

/**
 * Implementing the proxy interface obliges the class to provide one getter and one setter for each
 * persisted field; they are listed below.
 */
public class Fattura extends RealmObject implements FatturaRealmProxyInterface {

    /**
     * Primary key, so Realm needs it non-null and unique, and copyToRealmOrUpdate with an id that
     * already exists overwrites that row instead of adding a second one.
     */
    @PrimaryKey @Required
    public String id;

    public String numeroFattura;
    /**
     * Stays null on a new unmanaged instance until a list is assigned, so callers must set it
     * before adding items.
     */
    public RealmList<ProdottoAggiunto> prodotti;
    public Date data;

    public String cognomeCliente;
    public String nomeCliente;
    public String codiceDestinatario;
    public String noteIndirizzo;

    //Preventivi
    public Boolean preventivo;
    /**
     * No default: both stay null until assigned, so unboxing them without a check throws
     * NullPointerException.
     */
    public Double speseNonEsenti, speseEsenti;

    public Double marcaDaBollo;
    public Boolean notaDiCredito;

    //Dati cliente
    public String codiceFiscale;
    public String ragioneSociale;

    public String indirizzo, citta, cap, provincia, paese;
    public String partitaIVA, pec;

    //Spese
    public Boolean speseGenerali;
    /**
     * The three percentages have no default and remain null until set.
     */
    public Double percentualeCassa, percentualeINPS, percentualeRitenua;

    //Ritenuta
    public Boolean applicaRitenuta;
    /**
     * Null until set, while applicaRitenuta above it starts false.
     */
    public Double ritenutaApplicataSuPercentualeImponibile;

    public Boolean applicaENASARCO;
    public Double importoENASARCO;
    public Boolean applicaContributi;

    public String note;


    /**
     * Builds a new unsaved invoice. preventivo, notaDiCredito, applicaContributi and
     * applicaRitenuta start false, applicaENASARCO and speseGenerali start true, marcaDaBollo
     * starts at 2, and data and id come from the current time. All other fields, including every
     * customer field and prodotti, are left null.
     */
    public Fattura(){
        this.preventivo = false;
        this.notaDiCredito = false;
        this.marcaDaBollo = 2D;
        this.applicaENASARCO = true;
        this.applicaContributi = false;
        this.applicaRitenuta = false;

        speseGenerali = true;

        // Calendar.getInstance uses the device's default time zone, so the id reflects local
        // wall-clock time.
        final Calendar c = Calendar.getInstance();
        int giorno = c.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH counts from 0, so February reads 1 and becomes 2 here.
        int mese = c.get(Calendar.MONTH) + 1;
        int anno = c.get(Calendar.YEAR);

        int ore = c.get(Calendar.HOUR_OF_DAY);
        int minuti = c.get(Calendar.MINUTE);
        int secondi = c.get(Calendar.SECOND);

        // Zero-padded fields with no separators, and HOUR_OF_DAY runs 0-23. For example, 1/2/2024
        // 15:04:05 gives "fattura_01022024150405". Invoices created in the same second get the
        // same key.
        this.id = String.format("fattura_%02d%02d%d%02d%02d%02d", giorno, mese, anno, ore, minuti, secondi);

        // Read from the clock after the id fields, so data and id can fall in different seconds
        // when creation straddles a second boundary.
        this.data =  new Date();
    }

    /**
     * Each getter from here on returns its field unchanged, so the null defaults noted above pass
     * straight through to callers.
     */
    @Override
    public String realmGet$id() { return id; }

    @Override
    public Boolean realmGet$preventivo() { return preventivo; }

    @Override
    public String realmGet$numeroFattura() { return numeroFattura; }

    @Override
    public Date realmGet$data() { return data; }

    @Override
    public String realmGet$ragioneSociale() { return ragioneSociale; }

    @Override
    public String realmGet$nomeCliente() { return nomeCliente; }

    @Override
    public String realmGet$cognomeCliente() { return cognomeCliente; }

    @Override
    public String realmGet$paese() { return paese; }

    @Override
    public String realmGet$indirizzo() { return indirizzo; }

    @Override
    public String realmGet$citta() { return citta; }

    @Override
    public String realmGet$cap() { return cap; }

    @Override
    public String realmGet$provincia() { return provincia; }

    @Override
    public String realmGet$noteIndirizzo() { return noteIndirizzo; }

    @Override
    public String realmGet$partitaIVA() { return partitaIVA; }

    @Override
    public String realmGet$codiceFiscale() { return codiceFiscale; }

    @Override
    public String realmGet$codiceDestinatario() { return codiceDestinatario; }

    @Override
    public String realmGet$pec() { return pec; }

    @Override
    public RealmList<ProdottoAggiunto> realmGet$prodotti() { return prodotti; }

    @Override
    public Double realmGet$marcaDaBollo() { return marcaDaBollo; }

    @Override
    public Boolean realmGet$applicaContributi() { return applicaContributi; }

    @Override
    public Double realmGet$percentualeINPS() { return percentualeINPS; }

    @Override
    public Double realmGet$percentualeCassa() { return percentualeCassa; }

    @Override
    public Boolean realmGet$applicaRitenuta() { return applicaRitenuta; }

    @Override
    public Double realmGet$percentualeRitenua() { return percentualeRitenua; }

    @Override
    public Double realmGet$ritenutaApplicataSuPercentualeImponibile() { return ritenutaApplicataSuPercentualeImponibile; }

    @Override
    public String realmGet$note() { return note; }

    @Override
    public Boolean realmGet$speseGenerali() { return speseGenerali; }

    @Override
    public Boolean realmGet$notaDiCredito() { return notaDiCredito; }

    @Override
    public Double realmGet$speseEsenti() { return speseEsenti; }

    @Override
    public Double realmGet$speseNonEsenti() { return speseNonEsenti; }

    @Override
    public Boolean realmGet$applicaENASARCO() { return applicaENASARCO; }

    @Override
    public Double realmGet$importoENASARCO() { return importoENASARCO; }

    /**
     * Each setter from here on stores its argument as is, with no validation, so null is accepted
     * for every field, id included, even though Realm refuses a null required primary key when the
     * object is saved.
     */
    @Override
    public void realmSet$id(String id) { this.id = id; }

    @Override
    public void realmSet$preventivo(Boolean preventivo) { this.preventivo = preventivo; }

    @Override
    public void realmSet$numeroFattura(String numeroFattura) { this.numeroFattura = numeroFattura; }

    @Override
    public void realmSet$data(Date data) { this.data = data; }

    @Override
    public void realmSet$ragioneSociale(String ragioneSociale) { this.ragioneSociale = ragioneSociale; }

    @Override
    public void realmSet$nomeCliente(String nomeCliente) { this.nomeCliente = nomeCliente; }

    @Override
    public void realmSet$cognomeCliente(String cognomeCliente) { this.cognomeCliente = cognomeCliente; }

    @Override
    public void realmSet$paese(String paese) { this.paese = paese; }

    @Override
    public void realmSet$indirizzo(String indirizzo) { this.indirizzo = indirizzo; }

    @Override
    public void realmSet$citta(String citta) { this.citta = citta; }

    @Override
    public void realmSet$cap(String cap) { this.cap = cap; }

    @Override
    public void realmSet$provincia(String provincia) { this.provincia = provincia; }

    @Override
    public void realmSet$noteIndirizzo(String noteIndirizzo) { this.noteIndirizzo = noteIndirizzo; }

    @Override
    public void realmSet$partitaIVA(String partitaIVA) { this.partitaIVA = partitaIVA; }

    @Override
    public void realmSet$codiceFiscale(String codiceFiscale) { this.codiceFiscale = codiceFiscale; }

    @Override
    public void realmSet$codiceDestinatario(String codiceDestinatario) { this.codiceDestinatario = codiceDestinatario; }

    @Override
    public void realmSet$pec(String pec) { this.pec = pec; }

    /**
     * Assigns the given list reference itself, so later changes made through either reference
     * affect the same list.
     */
    @Override
    public void realmSet$prodotti(RealmList<ProdottoAggiunto> prodotti) { this.prodotti = prodotti; }

    @Override
    public void realmSet$marcaDaBollo(Double marcaDaBollo) { this.marcaDaBollo = marcaDaBollo; }

    @Override
    public void realmSet$applicaContributi(Boolean applicaContributi) { this.applicaContributi = applicaContributi; }

    @Override
    public void realmSet$percentualeINPS(Double percentualeINPS) { this.percentualeINPS = percentualeINPS; }

    @Override
    public void realmSet$percentualeCassa(Double percentualeCassa) { this.percentualeCassa = percentualeCassa; }

    @Override
    public void realmSet$applicaRitenuta(Boolean applicaRitenuta) { this.applicaRitenuta = applicaRitenuta; }

    @Override
    public void realmSet$percentualeRitenua(Double percentualeRitenua) { this.percentualeRitenua = percentualeRitenua; }

    @Override
    public void realmSet$ritenutaApplicataSuPercentualeImponibile(Double ritenutaApplicataSuPercentualeImponibile) { this.ritenutaApplicataSuPercentualeImponibile = ritenutaApplicataSuPercentualeImponibile; }

    @Override
    public void realmSet$note(String note) { this.note = note; }

    @Override
    public void realmSet$speseGenerali(Boolean speseGenerali) { this.speseGenerali = speseGenerali; }

    @Override
    public void realmSet$notaDiCredito(Boolean notaDiCredito) { this.notaDiCredito = notaDiCredito; }

    @Override
    public void realmSet$speseEsenti(Double speseEsenti) { this.speseEsenti = speseEsenti; }

    @Override
    public void realmSet$speseNonEsenti(Double speseNonEsenti) { this.speseNonEsenti = speseNonEsenti; }

    @Override
    public void realmSet$applicaENASARCO(Boolean applicaENASARCO) { this.applicaENASARCO = applicaENASARCO; }

    @Override
    public void realmSet$importoENASARCO(Double importoENASARCO) { this.importoENASARCO = importoENASARCO; }
}
