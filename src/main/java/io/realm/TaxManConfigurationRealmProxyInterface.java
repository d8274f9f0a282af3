/*
 * Declares one realmGet$/realmSet$ accessor pair per stored configuration field: an ATECO code
 * string, an opening Date, five Boolean flags, a CassaPrevidenziale list, a Double percentage and
 * an Integer regime.
 */
package io.realm;

import com.mineto.taxbuddy.CassaPrevidenziale;

import java.util.Date;

public interface TaxManConfigurationRealmProxyInterface {
    public String realmGet$codiceATECO();
    public void realmSet$codiceATECO(String value);
    public Date realmGet$dataDiApertura();
    public void realmSet$dataDiApertura(Date value);
    /**
     * The flags, percentage and regime use boxed types, so these getters may return null and the
     * setters accept null.
     */
    public Boolean realmGet$under21();
    public void realmSet$under21(Boolean value);
    public Boolean realmGet$seniority();
    public void realmSet$seniority(Boolean value);
    public Boolean realmGet$scontoINPS();
    public void realmSet$scontoINPS(Boolean value);
    public Boolean realmGet$mezziDedicati();
    public void realmSet$mezziDedicati(Boolean value);
    public Boolean realmGet$immobiliDedicati();
    public void realmSet$immobiliDedicati(Boolean value);
    /**
     * The whole RealmList is returned and replaced through this pair.
     */
    public RealmList<CassaPrevidenziale> realmGet$cassePrevidenziali();
    public void realmSet$cassePrevidenziali(RealmList<CassaPrevidenziale> value);
    public Double realmGet$percentualeIRPEF();
    public void realmSet$percentualeIRPEF(Double value);
    public Integer realmGet$regime();
    public void realmSet$regime(Integer value);
}
