/*
 * Stores one tax payment as a Realm object whose type field holds 0 or 1, with a time-based
 * primary key built in the constructor. toExpense turns it into an Expense with the same id and
 * fields but without paid. Each realmGet$/realmSet$ pair reads or writes one field.
 */
package com.mineto.taxbuddy;

import io.realm.PaymentRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.util.Calendar;
import java.util.Date;

public class Payment extends RealmObject implements PaymentRealmProxyInterface {

    @PrimaryKey @Required
    public String id;

    public Integer type; //0 Acconto 1 Saldo
    public Boolean paid;
    public String nome;

    public ExpenseCategory categoria;

    public Date data;

    public Double ammontare;

    public Double percentualeIRPEF;

    /**
     * Package-private, unlike the other fields, and null until set.
     */
    byte[] fotoRicevuta;

    public Boolean locked;

    /**
     * The id uses the same zero-padded day-month-year-hour(0-23)-minute-second pattern as Fattura,
     * e.g. "s01022024150405". Data, categoria and locked stay null.
     */
    public Payment(){
        type = 0; //Settato su acconto di norma
        paid = false;
        nome = "";
        ammontare = 0D;
        percentualeIRPEF = 100D;


        final Calendar c = Calendar.getInstance();
        int giorno = c.get(Calendar.DAY_OF_MONTH);
        // MONTH is zero-based, hence the + 1.
        int mese = c.get(Calendar.MONTH) + 1;
        int anno = c.get(Calendar.YEAR);

        int ore = c.get(Calendar.HOUR_OF_DAY);
        int minuti = c.get(Calendar.MINUTE);
        int secondi = c.get(Calendar.SECOND);

        this.id = String.format("s%02d%02d%d%02d%02d%02d", giorno, mese, anno, ore, minuti, secondi);
    }

    /**
     * Reads through realmGet$id, as toExpense does, instead of reading the field directly.
     */
    public String getID(){
        return this.realmGet$id();
    }

    /**
     * Builds a new unmanaged Expense with the same id, type, locked, nome, categoria, data,
     * ammontare and percentualeIRPEF, plus the receipt bytes; paid has no counterpart and is
     * dropped.
     */
    public Expense toExpense(){
        Expense spesa = new Expense();

        spesa.id = this.realmGet$id();
        spesa.type = this.realmGet$type();
        spesa.locked = this.realmGet$locked();
        spesa.nome = this.realmGet$nome();
        spesa.categoria = this.realmGet$categoria();
        spesa.data = this.realmGet$data();
        spesa.ammontare = this.realmGet$ammontare();
        spesa.percentualeIRPEF = this.realmGet$percentualeIRPEF();

        // The array reference is shared, not copied, so changing its bytes through one object
        // shows in the other.
        spesa.fotoRicevuta = this.realmGet$fotoRicevuta();

        return spesa;
    }

    /**
     * The getters and setters below each touch only their own field, with no checks.
     */
    @Override
    public String realmGet$id() { return id; }

    @Override
    public Double realmGet$ammontare() { return ammontare; }

    @Override
    public String realmGet$nome() { return nome; }

    @Override
    public ExpenseCategory realmGet$categoria() { return categoria; }

    @Override
    public Date realmGet$data() { return data; }

    @Override
    public Integer realmGet$type() { return type; }

    @Override
    public Boolean realmGet$paid() { return paid; }

    @Override
    public Boolean realmGet$locked() { return locked; }

    @Override
    public byte[] realmGet$fotoRicevuta() { return fotoRicevuta; }

    @Override
    public Double realmGet$percentualeIRPEF() { return percentualeIRPEF; }

    @Override
    public void realmSet$id(String id) { this.id = id; }

    @Override
    public void realmSet$ammontare(Double ammontare) { this.ammontare = ammontare; }

    @Override
    public void realmSet$nome(String nome) { this.nome = nome; }

    @Override
    public void realmSet$categoria(ExpenseCategory categoria) { this.categoria = categoria; }

    @Override
    public void realmSet$data(Date data) { this.data = data; }

    @Override
    public void realmSet$type(Integer type) { this.type = type; }

    @Override
    public void realmSet$paid(Boolean paid) { this.paid = paid; }

    @Override
    public void realmSet$locked(Boolean locked) { this.locked = locked; }

    @Override
    public void realmSet$fotoRicevuta(byte[] fotoRicevuta) { this.fotoRicevuta = fotoRicevuta; }

    @Override
    public void realmSet$percentualeIRPEF(Double percentualeIRPEF) { this.percentualeIRPEF = percentualeIRPEF; }
}
