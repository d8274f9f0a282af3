/*
 * Stores one income bracket of a cassa as six nullable Doubles that Realm persists: two upper
 * thresholds and four percentages, chosen by the seniority and under-21 cases. TaxManApplication
 * fills a cassa's RealmList of brackets in ascending threshold order. Percentages are in percent,
 * not fractions: 25.72 means 25.72%.
 */
package com.mineto.taxbuddy;

import io.realm.RealmObject;
import io.realm.ScaglioneRealmProxyInterface;

/**
 * Scaglione of a cassa previdenziale: upper income threshold (normal and with seniority) and
 * contribution percentages (normal, under 21, with seniority, under 21 with seniority).
 */
public class Scaglione extends RealmObject implements ScaglioneRealmProxyInterface {
    /**
     * Upper threshold in euros; the INPS Artigianato and Commercio presets end their brackets at
     * 15953, 47379 and 103055.
     */
    public Double ammontareScaglione;
    /**
     * Threshold that applies with seniority. It is null in Gestione Separata, and 78965 for the
     * top INPS Artigianato and Commercio bracket.
     */
    public Double ammontareScaglioneConSeniority;
    public Double percentuale;
    public Double percentualeUnder21;
    /**
     * Null in every preset that TaxManApplication builds.
     */
    public Double percentualeConSeniority;
    public Double percentualeUnder21ConSeniority;

    /**
     * Realm needs a public no-argument constructor to create instances.
     */
    public Scaglione() {
    }

    /**
     * The argument order follows the fields: new Scaglione(47379.0, 47379.0, 24.0, 21.0, null,
     * null) is the 24% bracket up to 47379 euros, with 21% for under-21s.
     */
    public Scaglione(Double ammontareScaglione, Double ammontareScaglioneConSeniority, Double percentuale, Double percentualeUnder21, Double percentualeConSeniority, Double percentualeUnder21ConSeniority) {
        this.ammontareScaglione = ammontareScaglione;
        this.ammontareScaglioneConSeniority = ammontareScaglioneConSeniority;
        this.percentuale = percentuale;
        this.percentualeUnder21 = percentualeUnder21;
        this.percentualeConSeniority = percentualeConSeniority;
        this.percentualeUnder21ConSeniority = percentualeUnder21ConSeniority;
    }

    /**
     * Plain field accessors. Realm's proxy overrides them for managed objects, so read and write
     * through them rather than through the fields.
     */
    @Override
    public Double realmGet$percentuale() { return percentuale; }

    @Override
    public Double realmGet$percentualeConSeniority() { return percentualeConSeniority; }

    @Override
    public Double realmGet$percentualeUnder21() { return percentualeUnder21; }

    @Override
    public Double realmGet$percentualeUnder21ConSeniority() { return percentualeUnder21ConSeniority; }

    @Override
    public Double realmGet$ammontareScaglione() { return ammontareScaglione; }

    @Override
    public Double realmGet$ammontareScaglioneConSeniority() { return ammontareScaglioneConSeniority; }

    @Override
    public void realmSet$percentuale(Double percentuale) { this.percentuale = percentuale; }

    @Override
    public void realmSet$percentualeConSeniority(Double percentualeConSeniority) { this.percentualeConSeniority = percentualeConSeniority; }

    @Override
    public void realmSet$percentualeUnder21(Double percentualeUnder21) { this.percentualeUnder21 = percentualeUnder21; }

    @Override
    public void realmSet$percentualeUnder21ConSeniority(Double percentualeUnder21ConSeniority) { this.percentualeUnder21ConSeniority = percentualeUnder21ConSeniority; }

    @Override
    public void realmSet$ammontareScaglione(Double ammontareScaglione) { this.ammontareScaglione = ammontareScaglione; }

    @Override
    public void realmSet$ammontareScaglioneConSeniority(Double ammontareScaglioneConSeniority) { this.ammontareScaglioneConSeniority = ammontareScaglioneConSeniority; }
}
