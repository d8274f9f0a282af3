/*
 * Serves each stored Payment field through a getter and setter on its Realm proxy. Its fields are
 * those of Expense without fileRicevuta, percentualeIVA, ivaInPercentuale and importoIVA, plus
 * paid. realmGet$categoria returns the linked ExpenseCategory object.
 */
package io.realm;

import com.mineto.taxbuddy.ExpenseCategory;

import java.util.Date;

public interface PaymentRealmProxyInterface {
    // getters
    public String realmGet$id();
    public Double realmGet$ammontare();
    public String realmGet$nome();
    public ExpenseCategory realmGet$categoria();
    public Date realmGet$data();
    public Integer realmGet$type();
    /**
     * paid is a boxed Boolean, so a value that was never set reads null rather than false.
     */
    public Boolean realmGet$paid();
    public Boolean realmGet$locked();
    public byte[] realmGet$fotoRicevuta();
    public Double realmGet$percentualeIRPEF();
    // setters
    public void realmSet$id(String id);
    public void realmSet$ammontare(Double ammontare);
    public void realmSet$nome(String nome);
    public void realmSet$categoria(ExpenseCategory category);
    public void realmSet$data(Date data);
    public void realmSet$type(Integer tipo);
    public void realmSet$paid(Boolean paid);
    public void realmSet$locked(Boolean locked);
    public void realmSet$fotoRicevuta(byte[] fotoRicevuta);
    public void realmSet$percentualeIRPEF(Double percentuale);
}
