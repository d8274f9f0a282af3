package com.mineto.taxbuddy;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.util.Calendar;
import java.util.Date;

/**
 * Stored payment. The type is 0 for acconto and 1 for saldo, as the field comment says.
 */
public class Payment extends RealmObject {

    @PrimaryKey @Required
    public String id;

    public Integer type; //0 Acconto 1 Saldo
    public Boolean paid;
    public String nome;

    public ExpenseCategory categoria;

    public Date data;

    public Double ammontare;

    public Double percentualeIRPEF;

    byte[] fotoRicevuta;

    public Boolean locked;

    /**
     * The id uses the same unpadded day-month-year-hour(0-11)-minute-second pattern as Fattura,
     * e.g. "s122024345". Data, categoria and locked stay null.
     */
    public Payment(){
        type = 0; //Settato su acconto di norma
        paid = false;
        nome = "";
        ammontare = 0D;
        percentualeIRPEF = 100D;


        final Calendar c = Calendar.getInstance();
        int dia = c.get(Calendar.DAY_OF_MONTH);
        int mese = c.get(Calendar.MONTH) + 1;
        int anno = c.get(Calendar.YEAR);

        int ore = c.get(Calendar.HOUR);
        int minuti = c.get(Calendar.MINUTE);
        int secondi = c.get(Calendar.SECOND);

        this.id = String.format("s%d%d%d%d%d%d", dia, mese, anno, ore, minuti, secondi);
    }

    public String getID(){
        return this.realmGet$id();
    }

    /**
     * The expense keeps this payment's id. "paid" is not carried over, and fotoRicevuta is the
     * same array, not a copy.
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

        spesa.fotoRicevuta = this.realmGet$fotoRicevuta();

        return spesa;
    }

}
