/*
 * Defines a Realm-stored expense category whose primary key, categoryID, is built from nome in
 * every non-default constructor. Each other constructor calls the no-argument one first and then
 * sets only the fields its parameters cover. So IVA values not passed in stay 0.0, and flags not
 * passed in stay false. Two constructors fix macrocategoria and other values for set kinds of
 * category. The realmGet$/realmSet$ pairs read and write the public fields directly, and the list
 * adapters read categories through these getters.
 */
package com.mineto.taxbuddy;

import io.realm.ExpenseCategoryRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

/**
 * Realm stores each instance as one row keyed by categoryID, and as a RealmObject it needs the
 * public no-argument constructor below.
 */
public class ExpenseCategory extends RealmObject implements ExpenseCategoryRealmProxyInterface {
    /**
     * The constructors derive this key from nome, so names that differ only in case or
     * punctuation, such as "Auto" and "auto.", both give "auto" and share one key.
     */
    @PrimaryKey
    @Required
    public String categoryID;
    public String nome, categoriaDetrazione, codiceRIGO, nomeCassaPrevidenziale;
    /**
     * Each amount has a general variant and a Commercio variant. Constructors given a single value
     * copy it into both. ExpenseCategoryAdapter reads the Commercio pair only when
     * isAgenteDiCommercio is true under regime 3.
     */
    public Double ammontareDeducibile, ivaDeducibile, ammontareDeducibileCommercio, ivaDeducibileCommercio;
    public Integer macrocategoria, regolaDeduzione;
    public Boolean custom, pagamentoCassaAnnoScorso, legataARegime, contaPerLimite;

    /**
     * Sets the defaults that the other constructors build on. categoryID, nome, the deductible
     * amounts and macrocategoria stay null here, so an instance made only this way has no key
     * until one is set.
     */
    public ExpenseCategory() {
        // Default constructor
        ivaDeducibile = 0.0;
        ivaDeducibileCommercio = 0.0;
        pagamentoCassaAnnoScorso = false;
        legataARegime = false;
        custom = false;
        contaPerLimite = false;
        regolaDeduzione = 0;
    }

    // Default expense constructors
    public ExpenseCategory(String nome, String codiceRIGO, Double ammontareDeducibile,Double ivaDeducibile,Integer macrocategoria) {
        this();
        // Example: "Spese d'ufficio" loses its space and apostrophe and is lower-cased to
        // "spesedufficio". Accented letters are removed as well, and a null nome throws
        // NullPointerException.
        this.categoryID = nome.replaceAll("[^A-Za-z0-9]","").toLowerCase();
        this.nome = nome;
        this.macrocategoria = macrocategoria;
        this.codiceRIGO = codiceRIGO;
        this.ammontareDeducibile = ammontareDeducibile;
        // One amount serves both variants: ammontareDeducibile 50.0 also gives
        // ammontareDeducibileCommercio 50.0, and ivaDeducibile is copied the same way.
        this.ammontareDeducibileCommercio = ammontareDeducibile;
        this.ivaDeducibile = ivaDeducibile;
        this.ivaDeducibileCommercio = ivaDeducibile;
    }
    public ExpenseCategory(String nome, String codiceRIGO, Double ammontareDeducibile,Double ivaDeducibile,Integer macrocategoria,Boolean contaPerLimite) {
        this();
        this.categoryID = nome.replaceAll("[^A-Za-z0-9]","").toLowerCase();
        this.nome = nome;
        this.macrocategoria = macrocategoria;
        this.codiceRIGO = codiceRIGO;
        this.ammontareDeducibile = ammontareDeducibile;
        this.ammontareDeducibileCommercio = ammontareDeducibile;
        this.ivaDeducibile = ivaDeducibile;
        this.ivaDeducibileCommercio = ivaDeducibile;
        this.contaPerLimite = contaPerLimite;
    }
    /**
     * Takes separate general and Commercio values, in the order amount, Commercio amount, IVA,
     * Commercio IVA, so nothing is copied between the variants.
     */
    public ExpenseCategory(String nome, String codiceRIGO, Double ammontareDeducibile,Double ammontareDeducibileCommercio,Double ivaDeducibile, Double ivaDeducibileCommercio, Integer macrocategoria) {
        this();
        this.categoryID = nome.replaceAll("[^A-Za-z0-9]","").toLowerCase();
        this.nome = nome;
        this.macrocategoria = macrocategoria;
        this.codiceRIGO = codiceRIGO;
        this.ammontareDeducibile = ammontareDeducibile;
        this.ammontareDeducibileCommercio = ammontareDeducibileCommercio;
        this.ivaDeducibile = ivaDeducibile;
        this.ivaDeducibileCommercio = ivaDeducibileCommercio;
    }
    public ExpenseCategory(String nome, String codiceRIGO, Double ammontareDeducibile,Double ammontareDeducibileCommercio,Double ivaDeducibile, Double ivaDeducibileCommercio, Integer macrocategoria,Boolean contaPerLimite) {
        this();
        this.categoryID = nome.replaceAll("[^A-Za-z0-9]","").toLowerCase();
        this.nome = nome;
        this.macrocategoria = macrocategoria;
        this.codiceRIGO = codiceRIGO;
        this.ammontareDeducibile = ammontareDeducibile;
        this.ammontareDeducibileCommercio = ammontareDeducibileCommercio;
        this.ivaDeducibile = ivaDeducibile;
        this.ivaDeducibileCommercio = ivaDeducibileCommercio;
        this.contaPerLimite = contaPerLimite;
    }
    /**
     * With no IVA parameters, both IVA fields keep 0.0. An Integer as the fourth argument picks
     * this overload, while a Boolean there picks the constructor that reads the second string as
     * nomeCassaPrevidenziale.
     */
    public ExpenseCategory(String nome, String codiceRIGO, Double ammontareDeducibile, Integer macrocategoria) {
        this();
        this.categoryID = nome.replaceAll("[^A-Za-z0-9]","").toLowerCase();
        this.nome = nome;
        this.macrocategoria = macrocategoria;
        this.codiceRIGO = codiceRIGO;
        this.ammontareDeducibile = ammontareDeducibile;
        this.ammontareDeducibileCommercio = ammontareDeducibile;
    }
    public ExpenseCategory(String nome, String codiceRIGO, Double ammontareDeducibile,Integer macrocategoria, Boolean contaPerLimite) {
        this();
        this.categoryID = nome.replaceAll("[^A-Za-z0-9]","").toLowerCase();
        this.nome = nome;
        this.macrocategoria = macrocategoria;
        this.codiceRIGO = codiceRIGO;
        this.ammontareDeducibile = ammontareDeducibile;
        this.ammontareDeducibileCommercio = ammontareDeducibile;
        this.contaPerLimite = contaPerLimite;
    }
    /**
     * The String fifth argument selects this overload, which sets nomeCassaPrevidenziale while
     * still taking codiceRIGO from the second argument.
     */
    public ExpenseCategory(String nome, String codiceRIGO, Double ammontareDeducibile,Integer macrocategoria,String nomeCassaPrevidenziale) {
        this();
        this.categoryID = nome.replaceAll("[^A-Za-z0-9]","").toLowerCase();
        this.nome = nome;
        this.macrocategoria = macrocategoria;
        this.codiceRIGO = codiceRIGO;
        this.ammontareDeducibile = ammontareDeducibile;
        this.ammontareDeducibileCommercio = ammontareDeducibile;
        this.nomeCassaPrevidenziale = nomeCassaPrevidenziale;
    }
    /**
     * Replaces the default regolaDeduzione 0. A value of 4 makes ExpenseCategoryAdapter show the
     * Detrazione IRPEF label under regime 3.
     */
    public ExpenseCategory(String nome, String codiceRIGO, Double ammontareDeducibile,Integer macrocategoria,String nomeCassaPrevidenziale,Integer regolaDeduzione) {
        this();
        this.categoryID = nome.replaceAll("[^A-Za-z0-9]","").toLowerCase();
        this.nome = nome;
        this.macrocategoria = macrocategoria;
        this.codiceRIGO = codiceRIGO;
        this.ammontareDeducibile = ammontareDeducibile;
        this.ammontareDeducibileCommercio = ammontareDeducibile;
        this.nomeCassaPrevidenziale = nomeCassaPrevidenziale;
        this.regolaDeduzione = regolaDeduzione;
    }
    // Cassa previdenziale expense constructor
    public ExpenseCategory(String nome, String nomeCassaPrevidenziale, Double importoDeducibile, Boolean pagamentoCassaAnnoScorso) {
        // Here the second argument fills nomeCassaPrevidenziale, and codiceRIGO stays null. The
        // macrocategoria of 6 set below maps to R.drawable.taxes in ExpenseCategoryAdapter.
        this();
        this.categoryID = nome.replaceAll("[^A-Za-z0-9]","").toLowerCase();
        this.nome = nome;
        this.nomeCassaPrevidenziale = nomeCassaPrevidenziale;
        this.pagamentoCassaAnnoScorso = pagamentoCassaAnnoScorso;
        this.ammontareDeducibile = importoDeducibile;
        this.ammontareDeducibileCommercio = importoDeducibile;
        this.macrocategoria = 6;
    }
    // Detrazioni
    public ExpenseCategory(String nome, String categoriaDetrazione, String codiceRIGO) {
        // macrocategoria 9 has no case in ExpenseCategoryAdapter's switch, so it gets
        // R.drawable.generic. regolaDeduzione 4 produces the Detrazione IRPEF label, and both
        // deductible amounts become 100.0.
        this();
        this.categoryID = nome.replaceAll("[^A-Za-z0-9]","").toLowerCase();
        this.nome = nome;
        this.categoriaDetrazione = categoriaDetrazione;
        this.codiceRIGO = codiceRIGO;
        this.macrocategoria = 9;
        this.regolaDeduzione = 4;
        this.ammontareDeducibile = 100.0;
        this.ammontareDeducibileCommercio = 100.0;
    }

    /**
     * Getters return fields as stored, including null for any field never filled.
     * ExpenseCategoryAdapter unboxes macrocategoria and regolaDeduzione, so neither may be null
     * for a displayed category.
     */
    @Override
    public String realmGet$categoryID() { return categoryID; }

    @Override
    public String realmGet$nome() { return nome; }

    @Override
    public String realmGet$nomeCassaPrevidenziale() { return nomeCassaPrevidenziale; }

    @Override
    public Integer realmGet$macrocategoria() { return macrocategoria; }

    @Override
    public Double realmGet$ammontareDeducibile() { return ammontareDeducibile; }

    @Override
    public Double realmGet$ammontareDeducibileCommercio() { return ammontareDeducibileCommercio; }

    @Override
    public Double realmGet$ivaDeducibile() { return ivaDeducibile; }

    @Override
    public Double realmGet$ivaDeducibileCommercio() { return ivaDeducibileCommercio; }

    @Override
    public String realmGet$codiceRIGO() { return codiceRIGO; }

    @Override
    public Integer realmGet$regolaDeduzione() { return regolaDeduzione; }

    @Override
    public Boolean realmGet$pagamentoCassaAnnoScorso() { return pagamentoCassaAnnoScorso; }

    @Override
    public Boolean realmGet$contaPerLimite() { return contaPerLimite; }

    @Override
    public Boolean realmGet$custom() { return custom; }

    @Override
    public Boolean realmGet$legataARegime() { return legataARegime; }

    @Override
    public String realmGet$categoriaDetrazione() { return categoriaDetrazione; }

    /**
     * Setters overwrite the fields without checks. Changing nome does not recompute categoryID,
     * and realmSet$categoryID changes the primary-key value itself.
     */
    @Override
    public void realmSet$categoryID(String categoryID) { this.categoryID = categoryID; }

    @Override
    public void realmSet$nome(String nome) { this.nome = nome; }

    @Override
    public void realmSet$nomeCassaPrevidenziale(String nomeCassaPrevidenziale) { this.nomeCassaPrevidenziale = nomeCassaPrevidenziale; }

    @Override
    public void realmSet$macrocategoria(Integer macrocategoria) { this.macrocategoria = macrocategoria; }

    @Override
    public void realmSet$ammontareDeducibile(Double ammontareDeducibile) { this.ammontareDeducibile = ammontareDeducibile; }

    @Override
    public void realmSet$ammontareDeducibileCommercio(Double ammontareDeducibileCommercio) { this.ammontareDeducibileCommercio = ammontareDeducibileCommercio; }

    @Override
    public void realmSet$ivaDeducibile(Double ivaDeducibile) { this.ivaDeducibile = ivaDeducibile; }

    @Override
    public void realmSet$ivaDeducibileCommercio(Double ivaDeducibileCommercio) { this.ivaDeducibileCommercio = ivaDeducibileCommercio; }

    @Override
    public void realmSet$codiceRIGO(String codiceRIGO) { this.codiceRIGO = codiceRIGO; }

    @Override
    public void realmSet$regolaDeduzione(Integer regolaDeduzione) { this.regolaDeduzione = regolaDeduzione; }

    @Override
    public void realmSet$pagamentoCassaAnnoScorso(Boolean pagamentoCassaAnnoScorso) { this.pagamentoCassaAnnoScorso = pagamentoCassaAnnoScorso; }

    @Override
    public void realmSet$contaPerLimite(Boolean contaPerLimite) { this.contaPerLimite = contaPerLimite; }

    @Override
    public void realmSet$custom(Boolean custom) { this.custom = custom; }

    @Override
    public void realmSet$legataARegime(Boolean legataARegime) { this.legataARegime = legataARegime; }

    @Override
    public void realmSet$categoriaDetrazione(String categoriaDetrazione) { this.categoriaDetrazione = categoriaDetrazione; }
}
