/*
 * Realm model of a social security fund. It holds a name, a year, minimum and maximum contribution
 * bases with under-21 and seniority variants, a minimum for the supplementary contribution, two
 * flags and a list of brackets. Each field has a realmGet$/realmSet$ pair, and the other classes
 * read and write the fund through these pairs. The constructor marks a fund as not custom. The
 * custom-fund screen sets the flag to true and fills the fields itself.
 */
package com.mineto.taxbuddy;

import io.realm.CassaPrevidenzialeRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Contiene le informazioni relative a una cassa di previdenza o contributi
 */
public class CassaPrevidenziale extends RealmObject implements CassaPrevidenzialeRealmProxyInterface {
    public String regola;
    /**
     * Boxed Doubles stay null until set. The custom screen sets minimaleUnder21 equal to minimale
     * and all four maximums to 1,000,000.
     */
    public Double minimale, minimaleUnder21, minimaleContributoIntegrativo, massimale, massimaleConSeniority, massimaleUnder21, massimaleUnder21ConSeniority;
    public Boolean cassaCustom;
    /**
     * True means minimale is a yearly amount. False means monthly, and the custom screen then
     * multiplies it by 12.
     */
    public Boolean minimaleAnnuale;
    /**
     * A primitive int, so it is 0 until set.
     */
    public int anno;
    /**
     * Ordered brackets of thresholds and rates. Custom funds always have two, with the rate in the
     * second.
     */
    public RealmList<Scaglione> scaglioni;

    public String nome;

    /**
     * Only cassaCustom gets a value here. The other fields keep Java defaults: null objects and 0
     * for anno.
     */
    public CassaPrevidenziale() {
        this.cassaCustom = false;
    }

    @Override
    public int realmGet$anno() { return anno; }

    @Override
    public String realmGet$nome() { return nome; }

    @Override
    public Double realmGet$massimale() { return massimale; }

    @Override
    public Double realmGet$minimale() { return minimale; }

    @Override
    public Boolean realmGet$minimaleAnnuale() { return minimaleAnnuale; }

    @Override
    public Double realmGet$minimaleUnder21() { return minimaleUnder21; }

    @Override
    public Double realmGet$massimaleUnder21() { return massimaleUnder21; }

    @Override
    public Double realmGet$massimaleConSeniority() { return massimaleConSeniority; }

    @Override
    public Double realmGet$minimaleContributoIntegrativo() { return minimaleContributoIntegrativo; }

    @Override
    public Double realmGet$massimaleUnder21ConSeniority() { return massimaleUnder21ConSeniority; }

    @Override
    public RealmList<Scaglione> realmGet$scaglioni() { return scaglioni; }

    @Override
    public Boolean realmGet$cassaCustom() { return cassaCustom; }

    @Override
    public String realmGet$regola() { return regola; }

    @Override
    public void realmSet$anno(int anno) { this.anno = anno; }

    @Override
    public void realmSet$nome(String nome) { this.nome = nome; }

    @Override
    public void realmSet$massimale(Double massimale) { this.massimale = massimale; }

    @Override
    public void realmSet$minimale(Double minimale) { this.minimale = minimale; }

    @Override
    public void realmSet$minimaleAnnuale(Boolean minimaleAnnuale) { this.minimaleAnnuale = minimaleAnnuale; }

    @Override
    public void realmSet$minimaleUnder21(Double minimaleUnder21) { this.minimaleUnder21 = minimaleUnder21; }

    @Override
    public void realmSet$massimaleUnder21(Double massimaleUnder21) { this.massimaleUnder21 = massimaleUnder21; }

    @Override
    public void realmSet$minimaleContributoIntegrativo(Double minimaleContributoIntegrativo) { this.minimaleContributoIntegrativo = minimaleContributoIntegrativo; }

    @Override
    public void realmSet$massimaleConSeniority(Double massimaleConSeniority) { this.massimaleConSeniority = massimaleConSeniority; }

    @Override
    public void realmSet$massimaleUnder21ConSeniority(Double massimaleUnder21ConSeniority) { this.massimaleUnder21ConSeniority = massimaleUnder21ConSeniority; }

    @Override
    public void realmSet$scaglioni(RealmList<Scaglione> scaglioni) { this.scaglioni = scaglioni; }

    @Override
    public void realmSet$cassaCustom(Boolean cassaCustom) { this.cassaCustom = cassaCustom; }

    @Override
    public void realmSet$regola(String regola) { this.regola = regola; }
}
