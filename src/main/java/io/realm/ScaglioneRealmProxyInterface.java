/*
 * Defines the objects that CassaPrevidenziale.scaglioni lists, each with four percentuale fields
 * and two ammontareScaglione fields. All six are boxed Doubles, read and written through the
 * proxy, so any of them can hold null.
 */
package io.realm;

public interface ScaglioneRealmProxyInterface {
    // getters
    public Double realmGet$percentuale();
    public Double realmGet$percentualeConSeniority();
    public Double realmGet$percentualeUnder21();
    public Double realmGet$percentualeUnder21ConSeniority();
    public Double realmGet$ammontareScaglione();
    public Double realmGet$ammontareScaglioneConSeniority();
    // setters
    public void realmSet$percentuale(Double percentuale);
    public void realmSet$percentualeConSeniority(Double percentuale);
    public void realmSet$percentualeUnder21(Double percentuale);
    public void realmSet$percentualeUnder21ConSeniority(Double percentuale);
    public void realmSet$ammontareScaglione(Double ammontare);
    public void realmSet$ammontareScaglioneConSeniority(Double ammontare);
}
