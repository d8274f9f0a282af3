/*
 * Drives two features end to end against local servers started on a free port: importing purchases
 * and invoices into Realm through ImportDataActivity, and the promo dialog that MainActivity shows
 * at most once a day. Each test writes the server URL and other settings into the shared
 * preferences, builds an activity, then polls with attendi, because replies only arrive when the
 * main looper is idled. Later steps depend on what earlier ones left in the default Realm, the
 * preferences and Robolectric's record of shown dialogs and started activities.
 */
package com.mineto.taxbuddy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.concurrent.Callable;

import io.realm.Realm;
import localserver.InvoicingApiServer;
import localserver.PromoServer;

@RunWith(RobolectricTestRunner.class)
public class ImportAndPromoTest {

    /** Idles the main looper (where Ion delivers its callbacks) until the condition holds, at most about 10 s. */
    private static boolean attendi(Callable<Boolean> condizione, int giri) throws Exception {
        for (int i = 0; i < giri; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condizione.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    private static SharedPreferences prefs() {
        // Mode 0 is a private file. Its name must match the file the activities read, or the URL,
        // credentials and promo timestamp written here have no effect.
        return RuntimeEnvironment.getApplication().getSharedPreferences("TaxManPreferences", 0);
    }

    @Test
    public void importBringsInPurchasesAndInvoicesSkipsImportedOnesAndWrongCredentialsImportNothing() throws Exception {
        int anno = TaxManUtilities.getInstance().currentYear;
        // Calendar months start at 0, so month 2 is March of the current year.
        Date data = new GregorianCalendar(anno, 2, 5).getTime();
        InvoicingApiServer server = InvoicingApiServer.start(0);
        server.aggiungiAcquisto("u1", "k1", data, "1", "Toner", 122, 22, 100);
        server.aggiungiAcquisto("u1", "k1", data, "2", "Carta", 61, 11, 50);
        server.aggiungiAcquisto("u1", "k1", data, "3", "Penne", 12.2, 2.2, 10);
        // Dated January 1 of the previous year. Together with purchase 3, which is stored
        // beforehand, it is left out of the 2 expenses that the success message counts.
        server.aggiungiAcquisto("u1", "k1", new GregorianCalendar(anno - 1, 0, 1).getTime(), "4", "Anno prima", 1, 0, 1);
        server.aggiungiFattura("u1", "k1", data, "5", "Rossi", 500);
        server.aggiungiFattura("u1", "k1", data, "6", "Bianchi", 300);
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                TaxManUtilities.convertCategoriesTo(1);
                // Pre-stores an expense under the id that purchase 3 maps to, with a different
                // name. The later assertion can then tell that the import skipped it rather than
                // overwrote it.
                Expense giaImportata = new Expense();
                giaImportata.realmSet$id("fic_3");
                giaImportata.realmSet$nome("Penne già importate");
                realm.copyToRealmOrUpdate(giaImportata);
            }
        });
        // The wrong key comes first, so that run must end with nothing imported and no dialog
        // except the waiting one.
        prefs().edit().putString("fattureInCloudURL", server.getBaseUrl())
                .putString("fattureInCloudAPIUID", "u1").putString("fattureInCloudAPIKey", "sbagliata").apply();

        ActivityController<ImportDataActivity> controller = Robolectric.buildActivity(ImportDataActivity.class).setup();
        ImportDataActivity activity = controller.get();
        activity.importFromFattureInCloud(null);
        final Dialog attesa = ShadowDialog.getLatestDialog();
        assertTrue(attendi(() -> !attesa.isShowing(), 500));
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertNull(realm.where(Expense.class).equalTo("id", "fic_1").findFirst());

        // The second run succeeds even though the preference still holds the wrong key, so the
        // import uses the key typed in the field.
        activity.tilAPIKey.getEditText().setText("k1");
        activity.importFromFattureInCloud(null);
        // This run adds two dialogs to the one already recorded: another waiting dialog and the
        // result alert, which is the latest.
        assertTrue(attendi(() -> ShadowDialog.getShownDialogs().size() == 3, 500));
        assertEquals("Importazione dati completata con successo, sono state importate 2 spese e 2 entrate.",
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        Expense toner = realm.where(Expense.class).equalTo("id", "fic_1").findFirst();
        // Joining several fields into one string gives a single comparison. The date is compared
        // in milliseconds.
        assertEquals("Toner 122.0 22.0 spesaimportata " + data.getTime(), toner.realmGet$nome() + " " + toner.realmGet$ammontare() + " "
                + toner.realmGet$percentualeIVA() + " " + toner.realmGet$categoria().realmGet$categoryID() + " " + toner.realmGet$data().getTime());
        assertEquals("Carta", realm.where(Expense.class).equalTo("id", "fic_2").findFirst().realmGet$nome());
        assertEquals("Penne già importate", realm.where(Expense.class).equalTo("id", "fic_3").findFirst().realmGet$nome());
        Earning rossi = realm.where(Earning.class).equalTo("id", "fic_5").findFirst();
        // The server sent only the name and amount for invoice 5, so these VAT and withholding
        // percentages come from the import itself.
        assertEquals("Rossi 500.0 22.0 20.0 100.0", rossi.realmGet$nome() + " " + rossi.realmGet$ammontare() + " "
                + rossi.realmGet$percentualeIVA() + " " + rossi.realmGet$percentualeRitenuta1() + " " + rossi.realmGet$percentualeRitenuta2());
        assertEquals("Bianchi", realm.where(Earning.class).equalTo("id", "fic_6").findFirst().realmGet$nome());

        // A fresh activity built after the first one stops still shows k1, so the key entered in
        // the field is kept.
        controller.pause().stop();
        ImportDataActivity diNuovo = Robolectric.buildActivity(ImportDataActivity.class).setup().get();
        assertEquals("k1", diNuovo.tilAPIKey.getEditText().getText().toString());
        server.stop();
    }

    private static int promoMostrate() {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // String.valueOf turns a missing title into the text null, so untitled dialogs never
            // count.
            if (d instanceof AlertDialog && "Offerta".equals(String.valueOf(shadowOf((AlertDialog) d).getTitle()))) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void promoShownOnceNotAgainWithin24HoursAndItsButtonOpensTheLink() throws Exception {
        PromoServer server = PromoServer.start(0);
        server.setPromo(true, "Offerta", "Prova la versione completa", "https://promo.example/scopri");
        // Removing lastShownPromo makes the promo due at the first MainActivity launch.
        prefs().edit().putString("promoURL", server.getBaseUrl()).remove("lastShownPromo").apply();
        TransactionsFragmentTest.configura(1);
        TaxManUtilities.getInstance().tipoDichiarazione = 0;

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(attendi(() -> promoMostrate() == 1, 500));
        AlertDialog promo = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Prova la versione completa", shadowOf(promo).getMessage().toString());
        while (shadowOf(main).getNextStartedActivity() != null) ;
        promo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " https://promo.example/scopri", link.getAction() + " " + link.getDataString());

        Robolectric.buildActivity(MainActivity.class).setup();
        // A launch right after the first must not show the promo again. Fifty rounds give about
        // one second for an extra dialog to appear.
        assertFalse(attendi(() -> promoMostrate() > 1, 50));

        // Moves the last showing back 25 hours (90,000,000 ms), past the 24-hour window, so the
        // next launch shows the promo a second time.
        prefs().edit().putLong("lastShownPromo", new Date().getTime() - 25 * 3600000L).apply();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(attendi(() -> promoMostrate() == 2, 500));
        server.stop();
    }
}
