/*
 * Walks through the payments tab of MainActivity the way a user would, using the schedule that
 * configura produces. The test lists the payments, ticks one as paid, edits it, adds one with a
 * chosen category and deletes that one. avvia follows each activity a screen starts by taking its
 * intent from Robolectric. The Payment objects the test holds are live Realm rows, so they show
 * what the screens save without being queried again.
 */
package com.mineto.taxbuddy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PaymentsFragmentTest {

    /** A forfettario profile with INPS Gestione Separata, its categories and its payments, as the setup leaves them. */
    static void configura() {
        // Aligns the selected year with the current year before any payment is created.
        TaxManUtilities.getInstance().selectedYear = TaxManUtilities.getInstance().currentYear;
        Realm.getDefaultInstance().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm r) {
                // Wipes the old configuration, payments and expenses, so the list counts depend
                // only on this setup.
                r.delete(TaxManConfiguration.class);
                r.delete(Payment.class);
                r.delete(Expense.class);
                TaxManConfiguration configuration = new TaxManConfiguration();
                configuration.realmSet$regime(1);
                configuration.realmSet$dataDiApertura(new Date());
                configuration.realmSet$codiceATECO("62.01");
                configuration.realmSet$mezziDedicati(false);
                configuration.realmSet$immobiliDedicati(false);
                configuration.realmSet$percentualeIRPEF(5.0);
                configuration.realmSet$cassePrevidenziali(new RealmList<CassaPrevidenziale>(
                        r.where(CassaPrevidenziale.class).equalTo("nome", "INPS Gestione Separata").findFirst()));
                r.copyToRealm(configuration);
                TaxManUtilities.convertCategoriesTo(1);
            }
        });
        // Runs after the commit, and reloads before createPayments, so the payments are built from
        // the profile just stored.
        TaxManUtilities.getInstance().reloadConfiguration();
        TaxManUtilities.getInstance().createPayments();
        // Setting lastShownPromo to now keeps the promo dialog from covering MainActivity. commit
        // writes it before any activity starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("TaxManPreferences", 0).edit()
                .putLong("lastShownPromo", new Date().getTime()).commit();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T avvia(Activity da, Class<T> classe) {
        // Takes, and so removes, the next intent the starting activity fired. If none was started
        // this is null and the call fails.
        Intent intent = shadowOf(da).getNextStartedActivity();
        assertEquals(classe.getName(), intent.getComponent().getClassName());
        T a = Robolectric.buildActivity(classe, intent).setup().get();
        idle();
        return a;
    }

    @Test
    public void scheduleListedTickedEditedAddedAndDeleted() {
        configura();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navigation_payments).performClick();
        idle();
        ListView lista = main.findViewById(R.id.lvPagamenti);
        // Two section headers plus three payments under each give 8 rows. Header rows carry
        // titoloSezione and no payment.
        assertEquals(8, lista.getCount());
        assertEquals("Pagamenti Cassa Previdenziale", ((PaymentItem) lista.getItemAtPosition(0)).titoloSezione);
        assertEquals("Pagamenti Fisco", ((PaymentItem) lista.getItemAtPosition(4)).titoloSezione);
        // Each section in date order: the November instalment closes it.
        assertEquals("Secondo acconto INPS Gestione Separata", ((PaymentItem) lista.getItemAtPosition(3)).pagamento.realmGet$nome());
        assertEquals("Secondo acconto fiscale", ((PaymentItem) lista.getItemAtPosition(7)).pagamento.realmGet$nome());

        // Ticked paid: an Expense with the payment's id; unticked: gone again.
        View riga = lista.getAdapter().getView(1, null, lista);
        Payment pagamento = ((PaymentItem) lista.getItemAtPosition(1)).pagamento;
        final String id = pagamento.realmGet$id();
        riga.findViewById(R.id.cbPagata).performClick();
        assertTrue(pagamento.realmGet$paid());
        assertNotNull(Realm.getDefaultInstance().where(Expense.class).equalTo("id", id).findFirst());
        riga.findViewById(R.id.cbPagata).performClick();
        assertFalse(pagamento.realmGet$paid());
        assertNull(Realm.getDefaultInstance().where(Expense.class).equalTo("id", id).findFirst());

        // Opened: an empty amount is refused, a number is stored.
        lista.performItemClick(riga, 1, 1);
        ExpenseDetailActivity dettaglio = avvia(main, ExpenseDetailActivity.class);
        dettaglio.etAmmontare.setText("");
        shadowOf(dettaglio).clickMenuItem(R.id.save_transaction);
        assertEquals("Importo non valido", ShadowToast.getTextOfLatestToast());
        assertFalse(dettaglio.isFinishing());
        // The comma decimal separator is accepted: 250,50 is stored as 250.5.
        dettaglio.etAmmontare.setText("250,50");
        shadowOf(dettaglio).clickMenuItem(R.id.save_transaction);
        assertTrue(dettaglio.isFinishing());
        assertEquals(250.5, pagamento.realmGet$ammontare(), 1e-9);

        // Added by hand, with a category picked from the list.
        main.findViewById(R.id.fabAggiungiPagamento).performClick();
        dettaglio = avvia(main, ExpenseDetailActivity.class);
        dettaglio.etNome.setText("Bollo");
        dettaglio.etAmmontare.setText("16");
        dettaglio.llCategorySelection.performClick();
        // The request is peeked before avvia removes it, because receiveResult needs the original
        // intent and its request code to route the result.
        Intent richiesta = shadowOf(dettaglio).peekNextStartedActivityForResult().intent;
        CategorySelectionActivity scelta = avvia(dettaglio, CategorySelectionActivity.class);
        scelta.lvCategories.performItemClick(null, 0, 0);
        // Robolectric does not pass the picker's result back on its own, so it is delivered to the
        // detail screen by hand.
        shadowOf(dettaglio).receiveResult(richiesta, shadowOf(scelta).getResultCode(), shadowOf(scelta).getResultIntent());
        shadowOf(dettaglio).clickMenuItem(R.id.save_transaction);
        Payment aggiunto = Realm.getDefaultInstance().where(Payment.class).equalTo("nome", "Bollo").findFirst();
        assertEquals(16.0, aggiunto.realmGet$ammontare(), 1e-9);
        // Position 0 of the category list is expected to hold a category of macrocategory 6.
        assertEquals(Integer.valueOf(6), aggiunto.realmGet$categoria().realmGet$macrocategoria());

        // The list follows when the tab shows again; then the added payment is deleted.
        main.findViewById(R.id.navigation_transactions).performClick();
        main.findViewById(R.id.navigation_payments).performClick();
        idle();
        lista = main.findViewById(R.id.lvPagamenti);
        assertEquals(9, lista.getCount());
        int posizione = -1;
        for (int i = 0; i < lista.getCount(); i++) {
            Payment voce = ((PaymentItem) lista.getItemAtPosition(i)).pagamento;
            // Header rows have no payment, hence the null check.
            if (voce != null && "Bollo".equals(voce.realmGet$nome())) posizione = i;
        }
        // The amount shows without decimals, followed by a dash and more text, so only the first 7
        // characters are compared.
        assertEquals("16 € — ", ((TextView) lista.getAdapter().getView(posizione, null, lista)
                .findViewById(R.id.tvAmmontare)).getText().toString().substring(0, 7));
        lista.performItemClick(null, posizione, posizione);
        dettaglio = avvia(main, ExpenseDetailActivity.class);
        // Deleting from the menu removes the payment row itself.
        shadowOf(dettaglio).clickMenuItem(R.id.delete_transaction);
        assertNull(Realm.getDefaultInstance().where(Payment.class).equalTo("nome", "Bollo").findFirst());
    }
}
