/*
 * Defines the Realm-stored record for an expense: the invoice total, IRPEF percentage, VAT as a
 * percentage or a fixed amount, date, lock flag, type, a linked ExpenseCategory and optional
 * receipt bytes. The constructor sets defaults, an "s"-prefixed timestamp id and the current date,
 * the same id pattern Earning uses. imponibile, ammontareDeduzione and ammontareDeduzionePromiscua
 * read the regime from the shared TaxManUtilities configuration on every call. Regime 3 splits VAT
 * out of the total; any other regime works on the gross amount. The deduction methods also read
 * percentages from categoria.
 */
package com.mineto.taxbuddy;

import io.realm.ExpenseRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;
import io.realm.internal.RealmObjectProxy;

import java.util.Calendar;
import java.util.Date;

public class Expense extends RealmObject implements ExpenseRealmProxyInterface {
    /**
     * Starts at 0 via the constructor.
     */
    public Integer type;

    public @PrimaryKey @Required String id; // PK
    public String nome;
    public Double ammontare; // totale fattura
    public Double percentualeIRPEF;
    /**
     * In imponibile, true or null selects percentualeIVA, and false selects the fixed importoIVA.
     */
    public Boolean ivaInPercentuale;
    public Double percentualeIVA;
    public Double importoIVA;
    public Date data;
    /**
     * Not set by the constructor, so it stays null until assigned.
     */
    public Boolean locked;

    /**
     * Linked Realm object. Both deduction methods read its percentages without a null check, so it
     * must be set before they are called.
     */
    public ExpenseCategory categoria;

    byte[] fotoRicevuta;
    byte[] fileRicevuta;

    /**
     * The context injection runs only for Realm-built proxies; the defaults that follow are
     * written through realmSet$.
     */
    public Expense() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$type(0);
        realmSet$nome("");
        realmSet$ammontare(0.0);
        realmSet$percentualeIRPEF(100.0);
        realmSet$ivaInPercentuale(true);
        realmSet$percentualeIVA(22.0);
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, so +1 gives the calendar month number.
        int month = calendar.get(Calendar.MONTH) + 1;
        int year = calendar.get(Calendar.YEAR);
        int h = calendar.get(Calendar.HOUR_OF_DAY);
        int m = calendar.get(Calendar.MINUTE);
        int s = calendar.get(Calendar.SECOND);
        // Same "s" + ddMMyyyyHHmmss layout as Earning; for example, 5 March 2024 at 15:07:09 gives
        // "s05032024150709".
        realmSet$id(String.format("s%02d%02d%d%02d%02d%02d", day, month, year, h, m, s));
        realmSet$data(new Date());
        realmSet$percentualeIRPEF(100.0);
    }
    /**
     * Returns the same value as realmGet$id.
     */
    public String getID() { return realmGet$id(); }

    /**
     * Net taxable amount. In regime 3 it divides by 1 plus the VAT rate, so 122.0 at 22% gives
     * 100.0, or it subtracts importoIVA, so 122.0 minus 22.0 also gives 100.0. Other regimes
     * return ammontare unchanged. The path taken unboxes percentualeIVA or importoIVA, and a null
     * there throws.
     */
    public Double imponibile() {
        // The regime is read live from the shared configuration, so the same Expense can yield
        // different values if the configuration changes between calls.
        if (TaxManUtilities.getInstance().configuration.realmGet$regime().intValue() == 3) {
            if (this.realmGet$ivaInPercentuale() == null)
                return this.realmGet$ammontare() / (1.0 + this.realmGet$percentualeIVA() / 100.0);
            else if (this.realmGet$ivaInPercentuale() == true)
                return this.realmGet$ammontare() / (1.0 + this.realmGet$percentualeIVA() / 100.0);
            else
                return this.realmGet$ammontare() - this.realmGet$importoIVA();
        }
        else
            return this.realmGet$ammontare();
    }

    /**
     * Regime 3 keeps the net amount plus the non-deductible part of the VAT, then applies the
     * deductible share. For 122 total, 100 net, ivaDeducibile 40 and ammontareDeducibile 80: 100 +
     * 22 × 60/100 = 113.2, × 0.8 = 90.56. Agents read the …Commercio fields instead. Any other
     * regime gives 122 × 80/100 = 97.6.
     */
    public Double ammontareDeduzione() {
        if (TaxManUtilities.getInstance().configuration.realmGet$regime().intValue() == 3) {
            if (TaxManUtilities.isAgenteDiCommercio())
                return (this.imponibile() + (this.realmGet$ammontare() - this.imponibile()) * (100.0 - this.realmGet$categoria().realmGet$ivaDeducibileCommercio()) / 100.0) * this.realmGet$categoria().realmGet$ammontareDeducibileCommercio() / 100.0;
            else
                return (this.imponibile() + (this.realmGet$ammontare() - this.imponibile()) * (100.0 - this.realmGet$categoria().realmGet$ivaDeducibile()) / 100.0) * this.realmGet$categoria().realmGet$ammontareDeducibile() / 100.0;
        }
        else
            return this.realmGet$ammontare() * this.realmGet$categoria().realmGet$ammontareDeducibile() / 100.0;
    }

    /**
     * Same shape as ammontareDeduzione, but in regime 3 both the VAT deductible share and the
     * deductible share are halved: 100 + 22 × 80/100 = 117.6, × 80/2/100 = 47.04. Any other regime
     * ignores the category and returns half of ammontare, so 122 gives 61.
     */
    public Double ammontareDeduzionePromiscua() {
        if (TaxManUtilities.getInstance().configuration.realmGet$regime().intValue() == 3) {
            if (TaxManUtilities.isAgenteDiCommercio())
                return (this.imponibile() + (this.realmGet$ammontare() - this.imponibile()) * (100.0 - this.realmGet$categoria().realmGet$ivaDeducibileCommercio() / 2.0) / 100.0) * this.realmGet$categoria().realmGet$ammontareDeducibileCommercio() / 2.0 / 100.0;
            else
                return (this.imponibile() + (this.realmGet$ammontare() - this.imponibile()) * (100.0 - this.realmGet$categoria().realmGet$ivaDeducibile() / 2.0) / 100.0) * this.realmGet$categoria().realmGet$ammontareDeducibile() / 2.0 / 100.0;
        }
        else
            return this.realmGet$ammontare() * 50.0 / 100.0;
    }

    /**
     * Each getter returns its field as stored; the boxed numbers may be null, and the arithmetic
     * above would throw when unboxing a null.
     */
    @Override
    public Double realmGet$ammontare() { return ammontare; }

    @Override
    public ExpenseCategory realmGet$categoria() { return categoria; }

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
    public Boolean realmGet$locked() { return locked; }

    @Override
    public String realmGet$nome() { return nome; }

    @Override
    public Double realmGet$percentualeIRPEF() { return percentualeIRPEF; }

    @Override
    public Double realmGet$percentualeIVA() { return percentualeIVA; }

    @Override
    public Integer realmGet$type() { return type; }

    /**
     * Each setter stores the argument unchanged; nothing here rechecks the invariants the
     * calculations rely on.
     */
    @Override
    public void realmSet$ammontare(Double ammontare) { this.ammontare = ammontare; }

    @Override
    public void realmSet$categoria(ExpenseCategory categoria) { this.categoria = categoria; }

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
    public void realmSet$locked(Boolean locked) { this.locked = locked; }

    @Override
    public void realmSet$nome(String nome) { this.nome = nome; }

    @Override
    public void realmSet$percentualeIRPEF(Double percentualeIRPEF) { this.percentualeIRPEF = percentualeIRPEF; }

    @Override
    public void realmSet$percentualeIVA(Double percentualeIVA) { this.percentualeIVA = percentualeIVA; }

    @Override
    public void realmSet$type(Integer type) { this.type = type; }
}
