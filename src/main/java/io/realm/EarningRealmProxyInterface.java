/*
 * Exposes each stored Earning column as a getter and setter pair, served by the Earning Realm
 * proxy.
 */
package io.realm;

import java.util.Date;

public interface EarningRealmProxyInterface {
    // getter
    public String realmGet$id();
    public Double realmGet$ammontare();
    public String realmGet$nome();
    public Date realmGet$data();
    public Integer realmGet$categoria();
    public Boolean realmGet$pagata();
    public byte[] realmGet$fotoRicevuta();
    public byte[] realmGet$fileRicevuta();
    public Double realmGet$percentualeEnasarco();
    /**
     * The 4 to 5 step adds percentualeIVA, percentualeRitenuta1 and percentualeRitenuta2 and fills
     * all three with 0.0 on every existing row, so older earnings read 0.0 here rather than null.
     */
    public Double realmGet$percentualeIVA();
    public String realmGet$codiceRIGO();
    /**
     * The 5 to 6 step sets ivaInPercentuale to false on existing rows. importoIVA, added in the
     * same step, has no transform and stays null.
     */
    public Boolean realmGet$ivaInPercentuale();
    public Double realmGet$importoIVA();
    public Double realmGet$percentualeRitenuta1();
    public Double realmGet$percentualeRitenuta2();
    public Double realmGet$contributoIntegrativo();
    // setter
    public void realmSet$id(String id);
    public void realmSet$ammontare(Double ammontare);
    public void realmSet$nome(String nome);
    public void realmSet$data(Date data);
    public void realmSet$categoria(Integer categoria);
    public void realmSet$pagata(Boolean pagata);
    public void realmSet$fotoRicevuta(byte[] fotoRicevuta);
    public void realmSet$fileRicevuta(byte[] fileRicevuta);
    public void realmSet$percentualeEnasarco(Double percentuale);
    public void realmSet$percentualeIVA(Double percentuale);
    public void realmSet$ivaInPercentuale(Boolean inPercentuale);
    public void realmSet$importoIVA(Double importoIVA);
    public void realmSet$codiceRIGO(String codice);
    public void realmSet$percentualeRitenuta1(Double percentuale);
    public void realmSet$percentualeRitenuta2(Double percentuale);
    public void realmSet$contributoIntegrativo(Double contributo);

}
