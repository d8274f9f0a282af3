/*
 * Stores the user's tax setup as a Realm object: opening date, regime code, ATECO code, flags for
 * dedicated vehicles and property, the configured casse, an IRPEF percentage and three concession
 * flags. The no-argument constructor sets the three concession flags to false, and every other
 * field starts null. Each field has a realmGet$/realmSet$ pair that only reads or assigns that
 * field.
 */
package com.mineto.taxbuddy;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.TaxManConfigurationRealmProxyInterface;

import java.util.Date;

/**
 * The user's configuration: opening of the partita IVA, regime (1 forfettario, 2 minimi,
 * 3 ordinario), ATECO code, casse previdenziali and the conditions for the concessions.
 */
public class TaxManConfiguration extends RealmObject implements TaxManConfigurationRealmProxyInterface {
    public Date dataDiApertura;
    public Integer regime;
    public String codiceATECO;
    public Boolean mezziDedicati;
    public Boolean immobiliDedicati;
    /**
     * TaxManUtilities walks this list in stored order. The first cassa with a non-null regola sets
     * the contributo integrativo and the TipoCassa code, and reloadConfiguration derives its has*
     * flags from every entry.
     */
    public RealmList<CassaPrevidenziale> cassePrevidenziali;
    public Double percentualeIRPEF;
    public Boolean under21;
    public Boolean seniority;
    public Boolean scontoINPS;

    /**
     * The setup does not ask for under21, seniority and scontoINPS: they start as false.
     */
    public TaxManConfiguration() {
        // Without these assignments the boxed Booleans would be null, and unboxing one in a
        // condition would throw. mezziDedicati and immobiliDedicati get no such default and start
        // null.
        under21 = false;
        seniority = false;
        scontoINPS = false;
    }

    /**
     * Plain field accessors. Realm's proxy overrides them for managed objects, so read and write
     * through them rather than through the fields.
     */
    @Override
    public String realmGet$codiceATECO() { return codiceATECO; }

    @Override
    public void realmSet$codiceATECO(String codiceATECO) { this.codiceATECO = codiceATECO; }

    @Override
    public Date realmGet$dataDiApertura() { return dataDiApertura; }

    @Override
    public void realmSet$dataDiApertura(Date dataDiApertura) { this.dataDiApertura = dataDiApertura; }

    @Override
    public Boolean realmGet$under21() { return under21; }

    @Override
    public void realmSet$under21(Boolean under21) { this.under21 = under21; }

    @Override
    public Boolean realmGet$seniority() { return seniority; }

    @Override
    public void realmSet$seniority(Boolean seniority) { this.seniority = seniority; }

    @Override
    public Boolean realmGet$scontoINPS() { return scontoINPS; }

    @Override
    public void realmSet$scontoINPS(Boolean scontoINPS) { this.scontoINPS = scontoINPS; }

    @Override
    public Boolean realmGet$mezziDedicati() { return mezziDedicati; }

    @Override
    public void realmSet$mezziDedicati(Boolean mezziDedicati) { this.mezziDedicati = mezziDedicati; }

    @Override
    public Boolean realmGet$immobiliDedicati() { return immobiliDedicati; }

    @Override
    public void realmSet$immobiliDedicati(Boolean immobiliDedicati) { this.immobiliDedicati = immobiliDedicati; }

    @Override
    public RealmList<CassaPrevidenziale> realmGet$cassePrevidenziali() { return cassePrevidenziali; }

    @Override
    public void realmSet$cassePrevidenziali(RealmList<CassaPrevidenziale> cassePrevidenziali) { this.cassePrevidenziali = cassePrevidenziali; }

    @Override
    public Double realmGet$percentualeIRPEF() { return percentualeIRPEF; }

    @Override
    public void realmSet$percentualeIRPEF(Double percentualeIRPEF) { this.percentualeIRPEF = percentualeIRPEF; }

    /**
     * The value is boxed and can be null, for instance on an object built by the constructor
     * before the wizard sets it. Unboxing it into an int would then throw.
     */
    @Override
    public Integer realmGet$regime() { return regime; }

    @Override
    public void realmSet$regime(Integer regime) { this.regime = regime; }
}
