/*
 * Defines the Realm-stored record for an income entry: name, paid flag, date, category index,
 * codiceRIGO, the gross amount, the contribution, VAT and withholding percentages, and optional
 * receipt bytes. The constructor joins the Realm context when built as a proxy, then sets default
 * values, a timestamp primary key and the current date. getID and the realmGet$/realmSet$ pairs
 * read and write the fields directly. EarningsListAdapter reads the name, date, amount and both
 * receipt arrays to draw each row.
 */
package com.mineto.taxbuddy;

import io.realm.EarningRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;
import io.realm.internal.RealmObjectProxy;

import java.util.Calendar;
import java.util.Date;

public class Earning extends RealmObject implements EarningRealmProxyInterface {

    public @PrimaryKey @Required String id; // PK
    public String nome;
    /**
     * Boxed, so it may be null if set so; the constructor makes it true.
     */
    public Boolean pagata;
    public Date data;
    /**
     * Starts at 0; codiceRIGO, set just below, is not touched by the constructor and stays null.
     */
    public Integer categoria;
    public String codiceRIGO;

    // contabilita'
    public Double ammontare;

    public Double percentualeEnasarco;
    public Double contributoIntegrativo;

    /**
     * The constructor sets this to true and percentualeIVA to 22.0, and leaves importoIVA null.
     */
    public Boolean ivaInPercentuale;
    public Double percentualeIVA;
    public Double importoIVA;

    public Double percentualeRitenuta1;
    public Double percentualeRitenuta2;

    /**
     * Package-private and null until set; a non-null value here or in fotoRicevuta turns on the
     * row checkmark in EarningsListAdapter.
     */
    byte[] fileRicevuta;

    byte[] fotoRicevuta;

    public Earning() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Defaults go through the realmSet$ methods, as the id and date do below.
        realmSet$nome("");
        realmSet$pagata(true);
        realmSet$categoria(0);
        realmSet$ammontare(0.0);
        realmSet$percentualeEnasarco(15.55);
        realmSet$contributoIntegrativo(0.0);
        realmSet$ivaInPercentuale(true);
        realmSet$percentualeIVA(22.0);
        realmSet$percentualeRitenuta1(0.0);
        realmSet$percentualeRitenuta2(0.0);
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, so +1 turns March from 2 into 3.
        int month = calendar.get(Calendar.MONTH) + 1;
        int year = calendar.get(Calendar.YEAR);
        int h = calendar.get(Calendar.HOUR_OF_DAY);
        int m = calendar.get(Calendar.MINUTE);
        int s = calendar.get(Calendar.SECOND);
        // Same pattern and "s" prefix as Expense ids. For example, 5 March 2024 at 15:07:09 gives
        // "s05032024150709".
        realmSet$id(String.format("s%02d%02d%d%02d%02d%02d", day, month, year, h, m, s));
        // The Date is taken apart from the Calendar used for the id, so the two can fall in
        // different seconds.
        realmSet$data(new Date());
    }

    /**
     * Returns the same value as realmGet$id.
     */
    public String getID() { return realmGet$id(); }

    /**
     * Each getter returns its field as stored; the boxed types mean any of them may be null.
     */
    @Override
    public Double realmGet$ammontare() { return ammontare; }

    @Override
    public Integer realmGet$categoria() { return categoria; }

    @Override
    public String realmGet$codiceRIGO() { return codiceRIGO; }

    @Override
    public Double realmGet$contributoIntegrativo() { return contributoIntegrativo; }

    @Override
    public Date realmGet$data() { return data; }

    @Override
    public byte[] realmGet$fileRicevuta() { return fileRicevuta; }

    @Override
    public byte[] realmGet$fotoRicevuta() { return fotoRicevuta; }

    @Override
    public String realmGet$id() { return id; }

    @Override
    public Double realmGet$importoIVA() { return importoIVA; }

    @Override
    public Boolean realmGet$ivaInPercentuale() { return ivaInPercentuale; }

    @Override
    public String realmGet$nome() { return nome; }

    @Override
    public Boolean realmGet$pagata() { return pagata; }

    @Override
    public Double realmGet$percentualeEnasarco() { return percentualeEnasarco; }

    @Override
    public Double realmGet$percentualeIVA() { return percentualeIVA; }

    @Override
    public Double realmGet$percentualeRitenuta1() { return percentualeRitenuta1; }

    @Override
    public Double realmGet$percentualeRitenuta2() { return percentualeRitenuta2; }

    /**
     * Each setter stores the argument unchanged, with no range or null checks.
     */
    @Override
    public void realmSet$ammontare(Double ammontare) { this.ammontare = ammontare; }

    @Override
    public void realmSet$categoria(Integer categoria) { this.categoria = categoria; }

    @Override
    public void realmSet$codiceRIGO(String codiceRIGO) { this.codiceRIGO = codiceRIGO; }

    @Override
    public void realmSet$contributoIntegrativo(Double contributoIntegrativo) { this.contributoIntegrativo = contributoIntegrativo; }

    @Override
    public void realmSet$data(Date data) { this.data = data; }

    @Override
    public void realmSet$fileRicevuta(byte[] fileRicevuta) { this.fileRicevuta = fileRicevuta; }

    @Override
    public void realmSet$fotoRicevuta(byte[] fotoRicevuta) { this.fotoRicevuta = fotoRicevuta; }

    @Override
    public void realmSet$id(String id) { this.id = id; }

    @Override
    public void realmSet$importoIVA(Double importoIVA) { this.importoIVA = importoIVA; }

    @Override
    public void realmSet$ivaInPercentuale(Boolean ivaInPercentuale) { this.ivaInPercentuale = ivaInPercentuale; }

    @Override
    public void realmSet$nome(String nome) { this.nome = nome; }

    @Override
    public void realmSet$pagata(Boolean pagata) { this.pagata = pagata; }

    @Override
    public void realmSet$percentualeEnasarco(Double percentualeEnasarco) { this.percentualeEnasarco = percentualeEnasarco; }

    @Override
    public void realmSet$percentualeIVA(Double percentualeIVA) { this.percentualeIVA = percentualeIVA; }

    @Override
    public void realmSet$percentualeRitenuta1(Double percentualeRitenuta1) { this.percentualeRitenuta1 = percentualeRitenuta1; }

    @Override
    public void realmSet$percentualeRitenuta2(Double percentualeRitenuta2) { this.percentualeRitenuta2 = percentualeRitenuta2; }
}
