/*
 * Exercises the Realm model classes directly on a named store that is opened before each test. An
 * invoice with two lines is saved, edited, copied out and deleted. A client and an expense with a
 * category are written and updated through their realmGet$/realmSet$ accessors. Ids are made in
 * two time zones. Finally, stores are built by hand in the schemas of versions 2 and 5, then
 * reopened at Constants.SCHEMA_VERSION. The old schemas are created with DynamicRealm, which does
 * not check the file against the model classes. The later typed open with a migration then runs
 * TaxManRealmMigration on them.
 */
package com.mineto.taxbuddy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmSchema;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Invoices with their lines, clients and expenses kept through their proxies, and an old store
 * brought to the current schema by TaxManRealmMigration.
 */
@RunWith(RobolectricTestRunner.class)
public class ModelliRealmTest {
    private Realm realm;

    @Before
    public void apri() {
        // Realm.init must run before any configuration is built. The named file keeps these tests
        // off the default store that the activity tests use.
        Realm.init(RuntimeEnvironment.getApplication());
        realm = Realm.getInstance(new RealmConfiguration.Builder().name("modelli.realm").build());
    }

    /**
     * Builds an unmanaged invoice line. percentualeSconto is left unset so the test can check its
     * default.
     */
    private static ProdottoAggiunto riga(String id, String nome, double costo, int quantita) {
        ProdottoAggiunto riga = new ProdottoAggiunto();
        riga.realmSet$id(id);
        riga.realmSet$nome(nome);
        riga.realmSet$costoUnitario(costo);
        riga.realmSet$quantita(quantita);
        return riga;
    }

    @Test
    public void fatturaConDueRighe_salvataTrovataModificataCopiataEliminata() {
        Fattura fattura = new Fattura();
        fattura.realmSet$numeroFattura("7");
        // copyToRealm stores the unmanaged lines together with the invoice and keeps their list
        // order.
        fattura.realmSet$prodotti(new RealmList<>(riga("r1", "Consulenza", 100.0, 2), riga("r2", "Trasferta", 50.0, 1)));
        realm.executeTransaction(r -> r.copyToRealm(fattura));

        Fattura salvata = realm.where(Fattura.class).equalTo("numeroFattura", "7").findFirst();
        assertEquals(2, salvata.realmGet$prodotti().size());
        assertEquals("Trasferta", salvata.realmGet$prodotti().get(1).realmGet$nome());
        // A discount that was never set reads back as 0.0.
        assertEquals(0.0, salvata.realmGet$prodotti().get(0).realmGet$percentualeSconto(), 0);

        // The managed invoice and its lines can be changed only inside a transaction. Queries run
        // afterwards see both changes.
        realm.executeTransaction(r -> {
            salvata.realmSet$ragioneSociale("Rossi Srl");
            salvata.realmGet$prodotti().get(1).realmSet$quantita(3);
        });
        assertEquals(1, realm.where(Fattura.class).equalTo("ragioneSociale", "Rossi Srl").count());
        // quantita is read as a boxed Integer, hence the cast for assertEquals.
        assertEquals(3, (int) realm.where(ProdottoAggiunto.class).equalTo("id", "r2").findFirst().realmGet$quantita());

        // copyFromRealm detaches a full copy, lines included, before the delete. The copy keeps
        // every value after the managed invoice is gone.
        Fattura copia = realm.copyFromRealm(salvata);
        realm.executeTransaction(r -> salvata.deleteFromRealm());
        assertEquals(0, realm.where(Fattura.class).count());
        assertFalse(RealmObject.isManaged(copia.realmGet$prodotti().get(0)));
        assertEquals("Rossi Srl", copia.realmGet$ragioneSociale());
        assertEquals(3, (int) copia.realmGet$prodotti().get(1).realmGet$quantita());
    }

    @Test
    public void clienteESpesaConCategoria_lettiEScrittiAttraversoIProxy() {
        Cliente cliente = new Cliente();
        cliente.realmSet$ragioneSociale("Bianchi Spa");
        Expense spesa = new Expense();
        spesa.realmSet$nome("Bolletta");
        spesa.realmSet$ammontare(61.0);
        spesa.realmSet$categoria(new ExpenseCategory("Telefono", "RF", 80.0, 2));
        realm.executeTransaction(r -> {
            r.copyToRealm(cliente);
            r.copyToRealm(spesa);
        });

        Cliente salvato = realm.where(Cliente.class).findFirst();
        // For a client with only its business name set, getSort returns that name.
        assertEquals("Bianchi Spa", salvato.getSort());
        realm.executeTransaction(r -> salvato.realmSet$email("bianchi@example.it"));
        // The id was assigned when the unmanaged client was constructed, so it finds the stored
        // row.
        assertEquals("bianchi@example.it", realm.where(Cliente.class).equalTo("id", cliente.realmGet$id()).findFirst().realmGet$email());

        Expense salvata = realm.where(Expense.class).equalTo("nome", "Bolletta").findFirst();
        // An expense saved without a VAT percentage gets 22.0, while one migrated from version 2
        // gets 0.0.
        assertEquals(22.0, salvata.realmGet$percentualeIVA(), 0);
        assertEquals(80.0, salvata.realmGet$categoria().realmGet$ammontareDeducibile(), 0);
        // The category ID comes out as the lowercase of the name given to the constructor.
        assertEquals("telefono", realm.where(ExpenseCategory.class).findFirst().realmGet$categoryID());

        // An import or a restore brings the same expense again: its row is updated, not doubled.
        Expense importata = new Expense();
        // The same primary key as the stored expense, so copyToRealmOrUpdate rewrites that row.
        importata.realmSet$id(spesa.getID());
        importata.realmSet$ammontare(70.0);
        // Passing the managed category keeps the link to the existing row, whose name stays
        // Telefono.
        importata.realmSet$categoria(salvata.realmGet$categoria());
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(importata));
        assertEquals(1, realm.where(Expense.class).count());
        // salvata is a live managed object, so it shows the new amount without a new query.
        assertEquals(70.0, salvata.realmGet$ammontare(), 0);
        assertEquals("Telefono", salvata.realmGet$categoria().realmGet$nome());
    }

    @Test
    public void idCreatiADodiciOreDiDistanza_diversi() {
        // One instant seen in two zones twelve hours apart: the same local day, morning and evening.
        TimeZone fuso = TimeZone.getDefault();
        // Before noon GMT the two zones are GMT+0 and GMT+12; otherwise they are GMT-12 and GMT-0.
        // At 15:00 GMT, for example, the local times are 03:00 and 15:00 of the same day.
        boolean mattina = Calendar.getInstance(TimeZone.getTimeZone("GMT")).get(Calendar.HOUR_OF_DAY) < 12;
        String[][] id = new String[2][];
        try {
            for (int i = 0; i < 2; i++) {
                TimeZone.setDefault(TimeZone.getTimeZone(mattina ? "GMT+" + 12 * i : "GMT-" + 12 * (1 - i)));
                id[i] = new String[]{new Cliente().realmGet$id(), new Fattura().realmGet$id(), new Payment().realmGet$id(),
                        new Earning().realmGet$id(), new Expense().realmGet$id(), new Prodotto().realmGet$id(), new ProdottoAggiunto().realmGet$id()};
            }
        } finally {
            // The default zone is process-wide, so it is restored even if a constructor throws.
            TimeZone.setDefault(fuso);
        }
        // Each of the seven model classes must give different ids in the two zones.
        for (int k = 0; k < 7; k++) assertNotEquals(id[0][k], id[1][k]);
    }

    @Test
    public void archivioVersione2_migratoConLeSueRighe() {
        // This configuration has no migration. The DynamicRealm opened with it accepts a schema
        // built by hand and records version 2.
        RealmConfiguration versione2 = new RealmConfiguration.Builder().name("v2.realm").schemaVersion(2).build();
        DynamicRealm vecchio = DynamicRealm.getInstance(versione2);
        vecchio.beginTransaction();
        RealmSchema schema = vecchio.getSchema();
        // The version-2 schema has no VAT or withholding fields yet, and BusinessInfo has fields
        // such as nomeTitolare that the current schema lacks.
        schema.create("ExpenseCategory").addField("categoryID", String.class, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                .addField("nome", String.class).addField("ammontareDeducibile", Double.class);
        schema.create("Expense").addField("id", String.class, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                .addField("nome", String.class).addField("ammontare", Double.class)
                .addRealmObjectField("categoria", schema.get("ExpenseCategory"));
        schema.create("Earning").addField("id", String.class, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                .addField("nome", String.class).addField("ammontare", Double.class);
        schema.create("CassaPrevidenziale").addField("nome", String.class);
        schema.create("BusinessInfo").addField("nomeTitolare", String.class).addField("sedeLegale", String.class)
                .addField("residenza", String.class).addField("partitaIVA", String.class);
        // The second argument of createObject sets the primary key. BusinessInfo has none, so it
        // is created without one.
        DynamicRealmObject affitto = vecchio.createObject("Expense", "s1");
        affitto.setString("nome", "Affitto");
        affitto.setObject("categoria", vecchio.createObject("ExpenseCategory", "affitto"));
        vecchio.createObject("Earning", "e1").setDouble("ammontare", 1000.0);
        vecchio.createObject("BusinessInfo").setString("partitaIVA", "01234567890");
        vecchio.commitTransaction();
        // The dynamic instance is closed before the typed open, which migrates the file from
        // version 2 to Constants.SCHEMA_VERSION.
        vecchio.close();

        Realm migrato = Realm.getInstance(new RealmConfiguration.Builder().name("v2.realm")
                .schemaVersion(Constants.SCHEMA_VERSION).migration(new TaxManRealmMigration()).build());
        assertEquals(Constants.SCHEMA_VERSION, migrato.getVersion());
        Expense spesa = migrato.where(Expense.class).findFirst();
        assertEquals("Affitto", spesa.realmGet$nome());
        // Fields added by the migration read as 0.0 or false on old rows.
        assertEquals(0.0, spesa.realmGet$percentualeIVA(), 0);
        assertEquals("affitto", spesa.realmGet$categoria().realmGet$categoryID());
        Earning entrata = migrato.where(Earning.class).findFirst();
        assertEquals(1000.0, entrata.realmGet$ammontare(), 0);
        assertEquals(0.0, entrata.realmGet$percentualeRitenuta2(), 0);
        assertFalse(entrata.realmGet$ivaInPercentuale());
        BusinessInfo attivita = migrato.where(BusinessInfo.class).findFirst();
        assertEquals("01234567890", attivita.realmGet$partitaIVA());
        // nome did not exist in version 2, so it is null. nomeTitolare is dropped, while
        // partitaIVA keeps its value.
        assertNull(attivita.realmGet$nome());
        assertFalse(migrato.getSchema().get("BusinessInfo").hasField("nomeTitolare"));
    }

    @Test
    public void archivioVersione5ConIvaInPercentuale_passaAiPassiSuccessivi() {
        // The store starts at version 5 with ivaInPercentuale already on Earning, so only the
        // later migration steps apply.
        DynamicRealm vecchio = DynamicRealm.getInstance(new RealmConfiguration.Builder().name("v5.realm").schemaVersion(5).build());
        vecchio.beginTransaction();
        RealmSchema schema = vecchio.getSchema();
        schema.create("Earning").addField("id", String.class, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED).addField("ivaInPercentuale", Boolean.class);
        schema.create("BusinessInfo").addField("partitaIVA", String.class);
        schema.create("Fattura").addField("id", String.class, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED);
        vecchio.createObject("Fattura", "f1");
        vecchio.commitTransaction();
        vecchio.close();

        Realm migrato = Realm.getInstance(new RealmConfiguration.Builder().name("v5.realm")
                .schemaVersion(Constants.SCHEMA_VERSION).migration(new TaxManRealmMigration()).build());
        // An invoice that existed before the migration comes out with applicaENASARCO set to true.
        assertEquals(Boolean.TRUE, migrato.where(Fattura.class).findFirst().realmGet$applicaENASARCO());
    }
}
