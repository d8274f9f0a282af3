package com.mineto.taxbuddy;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Contiene le informazioni relative a una cassa di previdenza o contributi
 */
public class CassaPrevidenziale extends RealmObject {
    public String regola;
    public Double minimale, minimaleUnder21, minimaleContributoIntegrativo, massimale, massimaleConSeniority, massimaleUnder21, massimaleUnder21ConSeniority;
    public Boolean cassaCustom;
    public Boolean minimaleAnnuale;
    public int anno;
    /**
     * Ordered income bands; custom casse always get exactly two, read back by index.
     */
    public RealmList<Scaglione> scaglioni;

    public String nome;

    /**
     * New instances start as non-custom; the custom editor sets the flag on save.
     */
    public CassaPrevidenziale() {
        this.cassaCustom = false;
    }
}
