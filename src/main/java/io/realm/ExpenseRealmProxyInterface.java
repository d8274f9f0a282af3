/*
 * Maps each stored Expense column to a getter and setter pair on its Realm proxy.
 * realmGet$categoria returns the linked ExpenseCategory object itself, not an id.
 */
package io.realm;

import com.mineto.taxbuddy.ExpenseCategory;

import java.util.Date;

public interface ExpenseRealmProxyInterface {
    // Getters
    public String realmGet$id();
    public Double realmGet$ammontare();
    public String realmGet$nome();
    public ExpenseCategory realmGet$categoria();
    public Date realmGet$data();
    public Integer realmGet$type();
    public Boolean realmGet$locked();
    public byte[] realmGet$fotoRicevuta();
    public byte[] realmGet$fileRicevuta();
    /**
     * Unlike on Earning, ivaInPercentuale and importoIVA arrive in the 7 to 8 step with no
     * transform, so expenses stored before that step read null for both.
     */
    public Boolean realmGet$ivaInPercentuale();
    public Double realmGet$importoIVA();
    public Double realmGet$percentualeIRPEF();
    /**
     * The 4 to 5 step fills percentualeIVA with 0.0 on every existing row.
     */
    public Double realmGet$percentualeIVA();
    // setters
    public void realmSet$id(String id);
    public void realmSet$ammontare(Double ammontare);
    public void realmSet$nome(String nome);
    public void realmSet$categoria(ExpenseCategory category);
    public void realmSet$data(Date data);
    public void realmSet$type(Integer tipo);
    public void realmSet$locked(Boolean locked);
    public void realmSet$fotoRicevuta(byte[] fotoRicevuta);
    public void realmSet$fileRicevuta(byte[] fileRicevuta);
    public void realmSet$ivaInPercentuale(Boolean inPercentuale);
    public void realmSet$importoIVA(Double importoIVA);
    public void realmSet$percentualeIVA(Double percentuale);
    public void realmSet$percentualeIRPEF(Double percentuale);
}
