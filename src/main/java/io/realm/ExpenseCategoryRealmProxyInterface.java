/*
 * Declares the getter and setter pairs that the ExpenseCategory Realm proxy implements. Expense
 * and Payment objects point to an ExpenseCategory through their categoria accessors.
 */
package io.realm;

public interface ExpenseCategoryRealmProxyInterface {
    // dichiaro per i getters
    public String realmGet$categoryID();
    public String realmGet$nome();
    public String realmGet$nomeCassaPrevidenziale();
    public Integer realmGet$macrocategoria();
    public Double realmGet$ammontareDeducibile();
    /**
     * ammontareDeducibileCommercio, ivaDeducibile, ivaDeducibileCommercio and categoriaDetrazione
     * all enter the schema in the 4 to 5 step with no transform. Categories stored earlier read
     * null for them, while ammontareDeducibile keeps its value.
     */
    public Double realmGet$ammontareDeducibileCommercio();
    public Double realmGet$ivaDeducibile();
    public Double realmGet$ivaDeducibileCommercio();
    public String realmGet$codiceRIGO();
    /**
     * The Integer and Boolean fields here are boxed, so a stored value can be null and any caller
     * that unboxes it must check first.
     */
    public Integer realmGet$regolaDeduzione();
    public Boolean realmGet$pagamentoCassaAnnoScorso();
    public Boolean realmGet$contaPerLimite();
    public Boolean realmGet$custom();
    public Boolean realmGet$legataARegime();
    public String realmGet$categoriaDetrazione();
    // ora i setters
    public void realmSet$categoryID(String categoryID);
    public void realmSet$nome(String nome);
    public void realmSet$nomeCassaPrevidenziale(String nome);
    public void realmSet$macrocategoria(Integer macrocategoria);
    public void realmSet$ammontareDeducibile(Double ammontareDeducibile);
    public void realmSet$ammontareDeducibileCommercio(Double ammontareDeducibile);
    public void realmSet$ivaDeducibile(Double ivaDeducibile);
    public void realmSet$ivaDeducibileCommercio(Double ivaDeducibile);
    public void realmSet$codiceRIGO(String codiceRIGO);
    public void realmSet$regolaDeduzione(Integer regola);
    public void realmSet$pagamentoCassaAnnoScorso(Boolean annoScorso);
    public void realmSet$contaPerLimite(Boolean contaPerLimite);
    public void realmSet$custom(Boolean custom);
    public void realmSet$legataARegime(Boolean regime);
    public void realmSet$categoriaDetrazione(String categoriaDetrazione);
}
