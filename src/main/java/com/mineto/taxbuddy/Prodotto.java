/*
 * Realm model for a product: name, code, amount, notes and IVA percentage, keyed by a required
 * string id. The constructor builds the id from the current time, and the realmGet$/realmSet$
 * pairs implement the proxy interface over the public fields. ProductDetailActivity reads and
 * writes the fields only through these accessors.
 */
package com.mineto.taxbuddy;

import io.realm.ProdottoRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.util.Calendar;

public class Prodotto extends RealmObject implements ProdottoRealmProxyInterface {

    @PrimaryKey
    @Required
    public String id;
    public String nome;
    public String codice;
    /**
     * Boxed, so the amount is null until a setter assigns it.
     */
    public Double ammontare;
    public String note;
    public Double percentualeIVA;

    /**
     * The id is built from the current time, in seconds. The parts are zero-padded, so day 5
     * and month 3 give "0503". HOUR_OF_DAY is the 24-hour field (0–23).
     */
    public Prodotto() {
        // Two objects created within the same second get the same id.
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH counts from 0, so the +1 turns the first month into 01.
        int month = calendar.get(Calendar.MONTH)+1;
        // The year is printed with plain %d, so a four-digit year gives "prod_" followed by 14
        // digits in all.
        int year = calendar.get(Calendar.YEAR);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);

        //Salviamo l'ID prodotto in questo formato: "prod_ggmmaaaahhmmss"
        this.realmSet$id(String.format("prod_%02d%02d%d%02d%02d%02d", day,month,year,hour,minute,second));

    }

    /**
     * Each accessor below only reads or writes its field.
     */
    @Override
    public Double realmGet$ammontare() {
        return ammontare;
    }

    @Override
    public String realmGet$codice() {
        return codice;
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
    public String realmGet$note() {
        return note;
    }

    @Override
    public Double realmGet$percentualeIVA() {
        return percentualeIVA;
    }

    @Override
    public void realmSet$ammontare(Double ammontare) {
        this.ammontare = ammontare;
    }

    @Override
    public void realmSet$codice(String codice) {
        this.codice = codice;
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
    public void realmSet$note(String note) {
        this.note = note;
    }

    @Override
    public void realmSet$percentualeIVA(Double percentualeIVA) {
        this.percentualeIVA = percentualeIVA;
    }
}
