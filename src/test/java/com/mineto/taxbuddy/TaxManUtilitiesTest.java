/*
 * Tests the static helpers and the singleton state of TaxManUtilities against the default Realm.
 * Before each test, the stored payments, expenses, earnings, invoices, categories and
 * configuration are deleted, the year is set to 2020, and the configuration is reloaded. The
 * stored casse are kept, so tests can configure the predefined ones through configura, which
 * rewrites the configuration and converts categories in one transaction. The tests then cover the
 * flags derived from the casse, the queries for the selected year, the category lists and their
 * conversion, payment creation, backup zipping and Italian number formats.
 */
package com.mineto.taxbuddy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TaxManUtilitiesTest {

    private Realm realm;
    private TaxManUtilities utilities;

    @Before
    public void svuota() {
        // The default instance is the Realm whose contents the static queries below return.
        realm = Realm.getDefaultInstance();
        // CassaPrevidenziale is not deleted, so the predefined casse stay available to cassa(...).
        realm.executeTransaction(r -> {
            r.delete(Payment.class);
            r.delete(Expense.class);
            r.delete(Earning.class);
            r.delete(Fattura.class);
            r.delete(ExpenseCategory.class);
            r.delete(TaxManConfiguration.class);
        });
        utilities = TaxManUtilities.getInstance();
        utilities.selectedYear = 2020;
        // Reloading after the wipe leaves configuration null, as the first test checks.
        utilities.reloadConfiguration();
    }

    /**
     * Returns the first stored cassa whose field equals the value, or null if none does.
     */
    private CassaPrevidenziale cassa(String campo, String valore) {
        return realm.where(CassaPrevidenziale.class).equalTo(campo, valore).findFirst();
    }

    private void configura(CassaPrevidenziale... casse) {
        realm.executeTransaction(r -> {
            r.delete(TaxManConfiguration.class);
            TaxManConfiguration configurazione = new TaxManConfiguration();
            configurazione.realmSet$regime(1);
            configurazione.realmSet$cassePrevidenziali(new RealmList<>(casse));
            r.copyToRealm(configurazione);
            // The conversion runs inside the same transaction, as it does in the conversion test,
            // because it writes categories.
            TaxManUtilities.convertCategoriesTo(1);
        });
        // The reload recomputes the hasXxx flags from the new casse.
        utilities.reloadConfiguration();
    }

    @Test
    public void casseConfigurateDannoFlagContributoIntegrativoETipoCassa() {
        RealmResults<CassaPrevidenziale> predefinite = realm.where(CassaPrevidenziale.class).findAll();
        // One stored cassa exists for every choice but the last, in the same order as the choices.
        assertEquals(TaxManUtilities.cassePrevidenzialiChoices.length - 1, predefinite.size());
        for (int i = 0; i < predefinite.size(); i++) {
            assertEquals(TaxManUtilities.cassePrevidenzialiChoices[i], predefinite.get(i).realmGet$nome());
        }
        assertNull(utilities.configuration);

        configura(cassa("nome", "INPS Gestione Separata"));
        assertTrue(utilities.hasGestioneSeparata);
        assertFalse(utilities.hasInarcassa || utilities.hasCassaCustom || utilities.hasCommercio);
        assertEquals(0.0, TaxManUtilities.getContributoIntegrativo(), 0);
        // With Gestione Separata alone, no integrative contribution applies and the type is TC22.
        assertEquals("TC22", TaxManUtilities.getTipoCassa());

        configura(cassa("regola", "inarcassa"));
        assertTrue(utilities.hasInarcassa);
        assertFalse(utilities.hasGestioneSeparata);
        // With Inarcassa the integrative contribution is 4 and the type is TC04.
        assertEquals(4.0, TaxManUtilities.getContributoIntegrativo(), 0);
        assertEquals("TC04", TaxManUtilities.getTipoCassa());
        assertFalse(TaxManUtilities.isAvvocato() || TaxManUtilities.isAgenteDiCommercio());
    }

    private static java.util.Date data(int anno) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the time fields, so the date is exactly 10 March at midnight of that
        // year.
        calendar.clear();
        calendar.set(anno, Calendar.MARCH, 10);
        return calendar.getTime();
    }

    /**
     * The flags are boxed Booleans, so a document can leave one null, as f1 does.
     */
    private static Fattura documento(String id, int anno, Boolean preventivo, Boolean notaDiCredito) {
        Fattura fattura = new Fattura();
        fattura.realmSet$id(id);
        fattura.realmSet$data(data(anno));
        fattura.realmSet$preventivo(preventivo);
        fattura.realmSet$notaDiCredito(notaDiCredito);
        return fattura;
    }

    private static Earning entrata(String id, int anno, boolean pagata) {
        Earning entrata = new Earning();
        entrata.realmSet$id(id);
        entrata.realmSet$data(data(anno));
        entrata.realmSet$pagata(pagata);
        return entrata;
    }

    @Test
    public void leInterrogazioniDellAnnoSelezionatoSeparanoFatturePreventiviENote() {
        realm.executeTransaction(r -> {
            r.copyToRealm(documento("f1", 2020, false, null));
            r.copyToRealm(documento("f2", 2020, false, false));
            r.copyToRealm(documento("f3", 2019, false, false));
            r.copyToRealm(documento("p1", 2020, true, false));
            r.copyToRealm(documento("n1", 2020, false, true));
            r.copyToRealm(entrata("e1", 2020, true));
            r.copyToRealm(entrata("e2", 2020, false));
            r.copyToRealm(entrata("e3", 2021, true));
        });
        // f1 (nota null) and f2 count as invoices. The estimate p1, the credit note n1 and f3 from
        // 2019 do not.
        assertEquals(2, TaxManUtilities.fattureForCurrentYear().size());
        assertEquals(1, TaxManUtilities.preventiviForCurrentYear().size());
        assertEquals("p1", TaxManUtilities.preventiviForCurrentYear().get(0).realmGet$id());
        assertEquals(1, TaxManUtilities.noteDiCreditoForCurrentYear().size());
        assertEquals("n1", TaxManUtilities.noteDiCreditoForCurrentYear().get(0).realmGet$id());
        // Without an argument both 2020 earnings count. With true, only the paid e1 counts.
        assertEquals(2, TaxManUtilities.earningsForCurrentYear().size());
        assertEquals("e1", TaxManUtilities.earningsForCurrentYear(true).get(0).realmGet$id());
        assertEquals(1, TaxManUtilities.earningsForCurrentYear(true).size());

        // selectedYear is read at each call, so switching to 2019 returns f3 without a reload.
        utilities.selectedYear = 2019;
        assertEquals("f3", TaxManUtilities.fattureForCurrentYear().get(0).realmGet$id());
    }

    @Test
    public void leListeDiCategorieHannoIdUniciEIdRichiestiDalCodice() {
        for (ExpenseCategory[] lista : new ExpenseCategory[][]{TaxManUtilities.categorieForfettari, TaxManUtilities.categorieMinimi, TaxManUtilities.categorieOrdinario}) {
            Set<String> id = new HashSet<>();
            Set<Integer> macro = new HashSet<>();
            for (ExpenseCategory categoria : lista) {
                // add returns false on a repeated ID, and the assertion message is that ID.
                assertTrue(categoria.realmGet$categoryID(), id.add(categoria.realmGet$categoryID()));
                macro.add(categoria.realmGet$macrocategoria());
            }
            assertTrue(id.containsAll(Arrays.asList("spesaimportata", "pagamentoinpsannoincorso", "pagamentoaltracassaprevidenzialeannoincorso")));
            assertFalse(id.contains("pagamentoinpsannoprecedente") || id.contains("accontofiscoannoincorso"));
            // Each of the three lists spans nine distinct macrocategories.
            assertEquals(9, macro.size());
        }
    }

    @Test
    public void convertireLeCategorieTieneLaCategoriaDelleSpese() {
        realm.executeTransaction(r -> {
            // Converting to 3 first creates the ordinary categories, so carburante and
            // spesesanitarie exist to be linked.
            TaxManUtilities.convertCategoriesTo(3);
            for (String[] s : new String[][]{{"s1", "carburante"}, {"s2", "spesesanitarie"}}) {
                Expense spesa = new Expense();
                spesa.realmSet$id(s[0]);
                spesa.realmSet$categoria(r.where(ExpenseCategory.class).equalTo("categoryID", s[1]).findFirst());
                r.copyToRealm(spesa);
            }
        });
        realm.executeTransaction(r -> TaxManUtilities.convertCategoriesTo(1));

        Expense carburante = realm.where(Expense.class).equalTo("id", "s1").findFirst();
        assertEquals("carburante", carburante.realmGet$categoria().realmGet$categoryID());
        // Carburante keeps its ID after conversion to regime 1, but its deductible amount becomes
        // 0.
        assertEquals(0.0, carburante.realmGet$categoria().realmGet$ammontareDeducibile(), 0);
        assertEquals("spesesanitarie", realm.where(Expense.class).equalTo("id", "s2").findFirst().realmGet$categoria().realmGet$categoryID());
        // ivaversata, linked to no expense, does not survive the conversion.
        assertNull(realm.where(ExpenseCategory.class).equalTo("categoryID", "ivaversata").findFirst());
        // The forfettario list, the four added ones and the detrazione still in use.
        assertEquals(TaxManUtilities.categorieForfettari.length + 5, realm.where(ExpenseCategory.class).findAll().size());
    }

    @Test
    public void iPagamentiDiUnaCassaEDellaConfigurazioneHannoIdUnici() {
        CassaPrevidenziale artigianato = cassa("nome", "INPS Artigianato");
        configura(artigianato, cassa("regola", "inarcassa"));
        // Creating payments writes to the Realm, so the call is wrapped in a transaction.
        realm.executeTransaction(r -> utilities.createPaymentsFor(artigianato));
        // These live results also count the payments added later by createPayments.
        RealmResults<Payment> pagamenti = realm.where(Payment.class).findAll();
        assertEquals(7 + 3, pagamenti.size());

        utilities.createPayments();
        utilities.createPayments();
        // The second createPayments call adds nothing: two calls add 3 payments, not 6.
        assertEquals(7 + 3 + 3, pagamenti.size());
        Set<String> id = new HashSet<>();
        int fisco = 0;
        for (Payment pagamento : realm.where(Payment.class).findAll()) {
            assertTrue(id.add(pagamento.realmGet$id()));
            // getYear() counts from 1900, so adding 1900 gives the calendar year, which must be
            // the selected 2020 for every payment.
            assertEquals(2020, pagamento.realmGet$data().getYear() + 1900);
            String categoria = pagamento.realmGet$categoria().realmGet$categoryID();
            if (categoria.equals("accontofiscoannoincorso") || categoria.equals("saldofiscaleannoprecedente")) {
                fisco++;
            }
        }
        // Three of the 13 payments are fiscal payments.
        assertEquals(3, fisco);
    }

    @Test
    public void laCartellaDiBackupVieneCompressaEDecompressa() throws Exception {
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        File cartella = new File(cache, "TaxMan Backup");
        cartella.mkdirs();
        Files.write(new File(cartella, "Settings.json").toPath(), "{\"regime\":1}".getBytes(StandardCharsets.UTF_8));
        File zip = new File(cache, "backup.zip");

        assertTrue(TaxManUtilities.zipFileAtPath(cartella.getAbsolutePath(), zip.getAbsolutePath()));
        try (ZipFile archivio = new ZipFile(zip)) {
            // The entry name keeps the folder name, so unzipping into the cache directory
            // recreates the same folder.
            assertTrue(archivio.getEntry("TaxMan Backup/Settings.json") != null);
        }
        // The folder is removed so that the file read below can only come from the archive.
        TaxManUtilities.deleteRecursive(cartella);
        assertFalse(cartella.exists());

        TaxManUtilities.unzip(zip.getPath(), cache.getPath());
        assertArrayEquals("{\"regime\":1}".getBytes(StandardCharsets.UTF_8),
                TaxManUtilities.readFully(Files.newInputStream(new File(cartella, "Settings.json").toPath())));
    }

    @Test
    public void unNumeroVieneFormattatoERilettoAllItaliana() throws Exception {
        String testo = TaxManUtilities.numberFormatter().format(1234.5);
        // The Italian format uses a dot for thousands and a comma for decimals, and parse reads
        // the text back to 1234.5.
        assertEquals("1.234,5", testo);
        assertEquals(1234.5, TaxManUtilities.numberFormatter().parse(testo).doubleValue(), 0);
        // The invoice formatter always shows two decimals.
        assertEquals("1.234,50", TaxManUtilities.fatturaNumberFormatter().format(1234.5));
    }
}
