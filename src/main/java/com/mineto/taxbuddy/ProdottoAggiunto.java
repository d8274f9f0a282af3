/*
 * Realm model for a product entry with its own unit cost, quantity, discount and IVA percentages
 * and a non-imponibile flag, keyed by a required time-based string id. The constructor first sets
 * defaults for quantity, discount and the flag, then stamps the id down to the millisecond. The
 * realmGet$/realmSet$ pairs implement the proxy interface and only read or write the public
 * fields.
 */
package com.mineto.taxbuddy;

import io.realm.ProdottoAggiuntoRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.util.Calendar;

public class ProdottoAggiunto extends RealmObject implements ProdottoAggiuntoRealmProxyInterface {

    @PrimaryKey
    @Required
    public String id;
    /**
     * This has no default and stays null until it is set.
     */
    public Double costoUnitario;
    public Integer quantita;
    public String nome;
    public String codice;
    public String note;
    public Double percentualeSconto;
    public Double percentualeIVA;
    public Boolean nonImponibile;      //Merce non imponibile

    public ProdottoAggiunto() {
        // The defaults are quantity 1, discount 0.0 and not non-imponibile; costoUnitario,
        // percentualeIVA, nome, codice and note stay null.
        this.realmSet$quantita(1);
        this.realmSet$percentualeSconto(0.0);
        this.realmSet$nonImponibile(false);

        // Two entries created within the same millisecond would still get the same id.
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH counts from 0, hence the +1.
        int month = calendar.get(Calendar.MONTH)+1;
        // The year uses plain %d, so a four-digit year gives "aprod_" followed by 17 digits:
        // 2+2+4+2+2+2+3.
        int year = calendar.get(Calendar.YEAR);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        // Milliseconds are appended to narrow the id to within a second. As with the other parts
        // they are zero-padded, so 7 ms adds "007" and 70 ms adds "070".
        int millis = calendar.get(Calendar.MILLISECOND);

        //Salviamo l'ID prodotto aggiunto in questo formato: "aprod_ggmmaaaahhmmssmillis"
        this.realmSet$id(String.format("aprod_%02d%02d%d%02d%02d%02d%03d", day,month,year,hour,minute,second,millis));

    }

    /**
     * The accessors below have no logic beyond the field access.
     */
    @Override
    public String realmGet$codice() {
        return codice;
    }

    @Override
    public Double realmGet$costoUnitario() {
        return costoUnitario;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$nome() {
        return nome;
    }

    @Override
    public Boolean realmGet$nonImponibile() {
        return nonImponibile;
    }

    @Override
    public String realmGet$note() {
        return note;
    }

    @Override
    public Double realmGet$percentualeIVA() {
        return percentualeIVA;
    }

    @Override
    public Double realmGet$percentualeSconto() {
        return percentualeSconto;
    }

    @Override
    public Integer realmGet$quantita() {
        return quantita;
    }

    @Override
    public void realmSet$codice(String codice) {
        this.codice = codice;
    }

    @Override
    public void realmSet$costoUnitario(Double costoUnitario) {
        this.costoUnitario = costoUnitario;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$nome(String nome) {
        this.nome = nome;
    }

    @Override
    public void realmSet$nonImponibile(Boolean nonImponibile) {
        this.nonImponibile = nonImponibile;
    }

    @Override
    public void realmSet$note(String note) {
        this.note = note;
    }

    @Override
    public void realmSet$percentualeIVA(Double percentualeIVA) {
        this.percentualeIVA = percentualeIVA;
    }

    @Override
    public void realmSet$percentualeSconto(Double percentualeSconto) {
        this.percentualeSconto = percentualeSconto;
    }

    @Override
    public void realmSet$quantita(Integer quantita) {
        this.quantita = quantita;
    }
}
