/*
 * Pairs a category name with its codiceRIGO; a plain class, not Realm-stored.
 */
package com.mineto.taxbuddy;

class EarningCategory {
    public String nome;
    public String codiceRIGO;

    public EarningCategory(String nome, String codiceRIGO) {
        this.nome = nome;
        this.codiceRIGO = codiceRIGO;
    }
}
