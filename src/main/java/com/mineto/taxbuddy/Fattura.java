package com.mineto.taxbuddy;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.util.Calendar;
import java.util.Date;

/**
 * Realm-stored invoice. The constructor fills defaults, a time-based primary key and the current
 * date.
 */
public class Fattura extends RealmObject {

    @PrimaryKey @Required
    public String id;

    public String numeroFattura;
    public RealmList<ProdottoAggiunto> prodotti;
    public Date data;

    public String cognomeCliente;
    public String nomeCliente;
    public String codiceDestinatario;
    public String noteIndirizzo;

    //Preventivi
    public Boolean preventivo;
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
    public Double percentualeCassa, percentualeINPS, percentualeRitenua;

    //Ritenuta
    public Boolean applicaRitenuta;
    public Double ritenutaApplicataSuPercentualeImponibile;

    public Boolean applicaENASARCO;
    public Double importoENASARCO;
    public Boolean applicaContributi;

    public String note;


    /**
     * Defaults: not a quote, not a credit note, a 2.0 stamp amount, ENASARCO on, contributions and
     * withholding off, general expenses on.
     */
    public Fattura(){
        this.preventivo = false;
        this.notaDiCredito = false;
        this.marcaDaBollo = 2D;
        this.applicaENASARCO = true;
        this.applicaContributi = false;
        this.applicaRitenuta = false;

        speseGenerali = true;

        final Calendar c = Calendar.getInstance();
        int dia = c.get(Calendar.DAY_OF_MONTH);
        int mese = c.get(Calendar.MONTH) + 1;
        int anno = c.get(Calendar.YEAR);

        int ore = c.get(Calendar.HOUR);
        int minuti = c.get(Calendar.MINUTE);
        int secondi = c.get(Calendar.SECOND);

        // Unpadded fields with no separators, and HOUR runs 0-11. For example, 1/2/2024 3:04:05
        // gives "fattura_122024345". Invoices created in the same second get the same key.
        this.id = String.format("fattura_%d%d%d%d%d%d", dia, mese, anno, ore, minuti, secondi);

        this.data =  new Date();
    }

}
