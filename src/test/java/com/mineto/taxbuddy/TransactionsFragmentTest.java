/*
 * Robolectric tests of the transactions screen: the month and year filters with their totals,
 * swipe-to-delete behind a confirmation dialog, and the charts tab with its limits. configura,
 * spesa and entrata are static helpers that write a profile, expenses and earnings to the default
 * Realm. configura also reloads the TaxManUtilities singleton and selects 2020. apri starts
 * MainActivity and returns its TransactionsFragment. The @Before method seeds three 2020 expenses,
 * one 2019 expense, two 2020 earnings and one 2019 earning, so every test starts from the same
 * figures.
 */
package com.mineto.taxbuddy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.Calendar;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TransactionsFragmentTest {

    /**
     * mese is 1-based and becomes Calendar's 0-based month. clear() zeroes seconds and
     * milliseconds, so two calls with the same day give equal dates at 10:00.
     */
    static Date data(int anno, int mese, int giorno) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(anno, mese - 1, giorno, 10, 0);
        return c.getTime();
    }

    /**
     * FileProvider keeps its paths in a static cache, which would keep the cache dir of an earlier test of the run.
     */
    static void svuotaCacheFileProvider() {
        try {
            // sCache is private, so it is reached by reflection; a missing field or denied access
            // fails the test through the AssertionError below.
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A forfettario profile with INPS Gestione Separata, opened in 2015, and its categories. */
    static void configura(final int regime) {
        // The FileProvider cache is emptied before every new profile, so each test starts without
        // paths from an earlier one.
        svuotaCacheFileProvider();
        Realm.getDefaultInstance().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm r) {
                TaxManConfiguration c = new TaxManConfiguration();
                c.realmSet$regime(regime);
                c.realmSet$dataDiApertura(data(2015, 1, 1));
                c.realmSet$codiceATECO("01.1");
                c.realmSet$mezziDedicati(false);
                c.realmSet$immobiliDedicati(false);
                c.realmSet$percentualeIRPEF(5.0);
                c.realmSet$cassePrevidenziali(new RealmList<>(r.where(CassaPrevidenziale.class).equalTo("nome", "INPS Gestione Separata").findFirst()));
                r.copyToRealm(c);
                // Categories are converted inside the transaction, so the categoryID lookups in
                // spesa find rows for this regime.
                TaxManUtilities.convertCategoriesTo(regime);
            }
        });
        // The reload follows the commit so the singleton sees the new profile; 2020 is the year
        // the @Before data is mostly dated in.
        TaxManUtilities.getInstance().reloadConfiguration();
        TaxManUtilities.getInstance().selectedYear = 2020;
    }

    /**
     * id also serves as the expense's nome. tipo is stored as given. A categoria with no matching
     * categoryID leaves the category null.
     */
    static void spesa(final String id, final Date data, final double ammontare, final int tipo, final String categoria) {
        Realm.getDefaultInstance().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm r) {
                Expense e = new Expense();
                e.realmSet$id(id);
                e.realmSet$nome(id);
                e.realmSet$data(data);
                e.realmSet$ammontare(ammontare);
                e.realmSet$type(tipo);
                e.realmSet$categoria(r.where(ExpenseCategory.class).equalTo("categoryID", categoria).findFirst());
                r.copyToRealm(e);
            }
        });
    }

    /**
     * pagata decides whether the earning counts: the unpaid 500 never appears in the totals the
     * tests read.
     */
    static void entrata(final String id, final Date data, final double ammontare, final boolean pagata) {
        Realm.getDefaultInstance().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm r) {
                Earning e = new Earning();
                e.realmSet$id(id);
                e.realmSet$nome(id);
                e.realmSet$data(data);
                e.realmSet$ammontare(ammontare);
                e.realmSet$pagata(pagata);
                r.copyToRealm(e);
            }
        });
    }

    static TransactionsFragment apri() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Draining the looper lets the fragment transaction started by setup finish before
        // flContainer is queried.
        shadowOf(Looper.getMainLooper()).idle();
        TransactionsFragment f = (TransactionsFragment) main.getSupportFragmentManager().findFragmentById(R.id.flContainer);
        f.getView().findViewById(R.id.bNotNow).performClick();
        return f;
    }

    private static String testo(TransactionsFragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    private static void scegli(int voce) {
        // The item click goes through the dialog's own ListView with position and id both equal to
        // voce, and the looper is drained so the fragment's update is visible.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, voce, voce);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void dati() {
        configura(1);
        // 2020 expenses: 100 and 30 make the 130 total. personale, of type 1, is listed but left
        // out of that total, yet the charts' yearly total of 180 counts it.
        spesa("marzo", data(2020, 3, 5), 100, 0, "pranziecenedilavoro");
        spesa("personale", data(2020, 3, 6), 50, 1, "pranziecenedilavoro");
        spesa("giugno", data(2020, 6, 1), 30, 2, "carburante");
        spesa("vecchia", data(2019, 3, 1), 999, 0, "carburante");
        entrata("fattura", data(2020, 3, 10), 1000, true);
        entrata("da incassare", data(2020, 3, 11), 500, false);
        entrata("fattura 2019", data(2019, 3, 2), 700, true);
    }

    @Test
    public void filtriPerMeseEAnnoConITotaliEAvvisoUnaSolaVolta() {
        // Cleared so that this first opening shows the deprecation warning; the second opening at
        // the end must not.
        TaxManUtilities.getInstance().didWarnAboutDeprecation = false;
        TransactionsFragment f = apri();
        assertEquals("Attenzione!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals(View.VISIBLE, f.getView().findViewById(R.id.llTransactions).getVisibility());
        assertEquals("130 €", testo(f, R.id.tvTotalExpenses));
        assertEquals("1.000 €", testo(f, R.id.tvTotalEarnings));
        assertEquals(3, ((RecyclerView) f.getView().findViewById(R.id.lvExpenses)).getAdapter().getItemCount());

        f.getView().findViewById(R.id.bChangeMonth1).performClick();
        assertEquals("Seleziona mese", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // Item 3 is expected to be March: the button then reads Marzo. Only the 100 expense
        // counts, and both March earnings are listed.
        scegli(3);
        assertEquals("Marzo\nCambia mese", testo(f, R.id.bChangeMonth2));
        assertEquals("100 €", testo(f, R.id.tvTotalExpenses));
        assertEquals(2, ((RecyclerView) f.getView().findViewById(R.id.lvEarnings)).getAdapter().getItemCount());

        // The menu item is sent straight to onOptionsItemSelected rather than clicked on the
        // activity.
        f.onOptionsItemSelected(shadowOf(f.getActivity()).getOptionsMenu().findItem(R.id.change_year));
        // The index is looked up in TaxManUtilities.years, so the test does not depend on the
        // order of the list.
        scegli(java.util.Arrays.asList(TaxManUtilities.years).indexOf("2019"));
        assertEquals(Integer.valueOf(2019), TaxManUtilities.getInstance().selectedYear);
        // Only the 2019 items remain: the 999 expense and the paid 700 earning.
        assertEquals("999 €", testo(f, R.id.tvTotalExpenses));
        assertEquals("700 €", testo(f, R.id.tvTotalEarnings));

        shadowOf(f.getActivity()).clickMenuItem(R.id.open_profile);
        assertEquals(ProfileActivity.class.getName(), shadowOf(f.getActivity()).getNextStartedActivity().getComponent().getClassName());

        // After reset, a null latest dialog proves that the warning is shown only once.
        ShadowAlertDialog.reset();
        apri();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void scorrereEliminaDopoLaConferma() {
        TransactionsFragment f = apri();
        RecyclerView spese = f.getView().findViewById(R.id.lvExpenses);
        FattureTest.scorri(spese, 0);
        assertEquals("Elimina spesa", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        FattureTest.rispondi(DialogInterface.BUTTON_NEGATIVE);
        // The negative button keeps all three 2020 expenses. The range ends at 31 December 10:00,
        // after every seeded 2020 date.
        assertEquals(3, Realm.getDefaultInstance().where(Expense.class).between("data", data(2020, 1, 1), data(2020, 12, 31)).count());
        FattureTest.scorri(spese, 0);
        FattureTest.rispondi(DialogInterface.BUTTON_POSITIVE);
        // Row 0 is giugno, the latest expense. Deleting it leaves 130 - 30 = 100.
        assertNull(Realm.getDefaultInstance().where(Expense.class).equalTo("id", "giugno").findFirst());
        assertEquals("100 €", testo(f, R.id.tvTotalExpenses));

        f.getView().findViewById(R.id.rbEntrate).performClick();
        RecyclerView entrate = f.getView().findViewById(R.id.lvEarnings);
        FattureTest.scorri(entrate, 0);
        assertEquals("Elimina entrata", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        FattureTest.rispondi(DialogInterface.BUTTON_POSITIVE);
        // Row 0 of earnings is the unpaid "da incassare" of 11 March. The total stays 1000 because
        // it never counted.
        assertNull(Realm.getDefaultInstance().where(Earning.class).equalTo("id", "da incassare").findFirst());
        assertEquals("1.000 €", testo(f, R.id.tvTotalEarnings));
    }

    @Test
    public void graficiConLimiteDiFatturatoIVAELimitiDiDeduzione() {
        TransactionsFragment f = apri();
        f.getView().findViewById(R.id.rbGrafici).performClick();
        assertEquals(View.VISIBLE, f.getView().findViewById(R.id.clGraphs).getVisibility());
        // The forfettario turnover limit is 85000 and 1000 is already invoiced, leaving 84000.
        assertEquals("Fatturati 1.000€ di 85.000€\nÈ ancora possibilie fatturare 84.000€", testo(f, R.id.tvFatturato));
        assertEquals(View.GONE, f.getView().findViewById(R.id.pbRappresentanza).getVisibility());
        // The yearly totals are 1000 of earnings, 180 of expenses (100 + 50 + 30) and 820, their
        // difference.
        assertEquals("1.000 €\n180 €\n820 €", testo(f, R.id.tvYearlyTotals));

        Realm.getDefaultInstance().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm r) {
                // Regime and categories change on the live configuration. Switching tabs away and
                // back to the charts makes them redraw under regime 3.
                TaxManUtilities.getInstance().configuration.realmSet$regime(3);
                TaxManUtilities.convertCategoriesTo(3);
            }
        });
        f.getView().findViewById(R.id.rbSpese).performClick();
        f.getView().findViewById(R.id.rbGrafici).performClick();
        assertEquals("Contatore IVA", testo(f, R.id.tvFatturatoHeader));
        assertEquals("Scaricati 20,2€ di 220€", testo(f, R.id.tvFatturato));
        assertEquals("Rappresentanza: Spesi 0€ di 10€", testo(f, R.id.tvRappresentanza));
        assertEquals("Limite di spese pranzi superato di 72,21€", testo(f, R.id.tvPranzi));
    }
}
