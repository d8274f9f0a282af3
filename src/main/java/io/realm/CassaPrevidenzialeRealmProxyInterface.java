/*
 * Reads and writes the stored CassaPrevidenziale fields through a Realm proxy that implements
 * these pairs. Only anno is a primitive int, so it has no null state, while every scalar after it
 * is a boxed type that can hold null.
 */
package io.realm;

import com.mineto.taxbuddy.Scaglione;

public interface CassaPrevidenzialeRealmProxyInterface {
    // getters
    public int realmGet$anno();
    public String realmGet$nome();
    public Double realmGet$massimale();
    public Double realmGet$minimale();
    public Boolean realmGet$minimaleAnnuale();
    public Double realmGet$minimaleUnder21();
    public Double realmGet$massimaleUnder21();
    public Double realmGet$massimaleConSeniority();
    public Double realmGet$minimaleContributoIntegrativo();
    public Double realmGet$massimaleUnder21ConSeniority();
    /**
     * scaglioni links this record to a list of Scaglione objects, whose own accessors are in
     * ScaglioneRealmProxyInterface.
     */
    public RealmList<Scaglione> realmGet$scaglioni();
    public Boolean realmGet$cassaCustom();
    /**
     * regola is the String column added in the 3 to 4 migration step.
     */
    public String realmGet$regola();
    // setters
    public void realmSet$anno(int anno);
    public void realmSet$nome(String nome);
    public void realmSet$massimale(Double massimale);
    public void realmSet$minimale(Double minimale);
    public void realmSet$minimaleAnnuale(Boolean annuale);
    public void realmSet$minimaleUnder21(Double under21);
    public void realmSet$massimaleUnder21(Double massimale);
    public void realmSet$minimaleContributoIntegrativo(Double minimale);
    public void realmSet$massimaleConSeniority(Double massimale);
    public void realmSet$massimaleUnder21ConSeniority(Double under21);
    public void realmSet$scaglioni(RealmList<Scaglione> scaglioni);
    public void realmSet$cassaCustom(Boolean cassa);
    public void realmSet$regola(String regola);
}
