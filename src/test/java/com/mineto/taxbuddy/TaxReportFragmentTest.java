/*
 * Robolectric tests that check the rows of the tax report fragment for several regimes, casse
 * previdenziali and years. report() replaces the Realm profile, earning and expenses, reloads the
 * TaxManUtilities singleton's configuration and sets its selectedYear. It then starts MainActivity
 * and clicks the tax report tab. righe() and stima() read the fragment's list adapter back as
 * text. The singleton's hasPremiumFeatures flag decides whether the list or the purchase view is
 * shown, so each test sets it and the @After method clears it. Some tests then change the
 * configuration or pick a year from the menu and read the rows again.
 */
package com.mineto.taxbuddy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TaxReportFragmentTest {

    /** INPS Gestione Separata, 2020, an earning of 10000 and the three expenses. */
    private TaxReportFragment report(int regime) {
        return report(regime, "INPS Gestione Separata", 2020, 10000.0, true);
    }

    /**
     * Profile with the cassa and the regime's categories; in the year an earning with rivalsa 4%,
     * IVA 22% and ritenuta 20%, and with spese a computer of 1220 IVA included, 500 of IVA paid
     * and 1000 of INPS paid. Opened in July 2015. Opens the tax calculation tab.
     */
    private TaxReportFragment report(int regime, String cassa, int anno, double entrate, boolean spese) {
        // Profile, earnings and expenses are deleted first, so each call leaves exactly one
        // profile, one earning and up to three expenses. CassaPrevidenziale rows are kept, because
        // the profile below looks its cassa up by nome; findFirst gives null when no row has that
        // nome.
        Realm.getDefaultInstance().executeTransaction(r -> {
            r.delete(TaxManConfiguration.class);
            r.delete(Earning.class);
            r.delete(Expense.class);
            TaxManConfiguration c = new TaxManConfiguration();
            c.realmSet$regime(regime);
            c.realmSet$codiceATECO("62.01.00");
            // GregorianCalendar months count from 0, so this is 1 July 2015; the scaglioni test
            // relies on opening in that month.
            c.realmSet$dataDiApertura(new GregorianCalendar(2015, 6, 1).getTime());
            c.realmSet$mezziDedicati(false);
            c.realmSet$immobiliDedicati(false);
            c.realmSet$under21(false);
            c.realmSet$seniority(false);
            c.realmSet$scontoINPS(false);
            c.realmSet$percentualeIRPEF(15.0);
            c.realmSet$cassePrevidenziali(new RealmList<>(r.where(CassaPrevidenziale.class).equalTo("nome", cassa).findFirst()));
            r.copyToRealm(c);
            // Runs inside the same transaction after the profile is stored, so the ExpenseCategory
            // rows looked up by categoryID below already match this regime.
            TaxManUtilities.convertCategoriesTo(regime);
            Earning e = new Earning();
            e.realmSet$id("e1");
            e.realmSet$ammontare(entrate);
            e.realmSet$contributoIntegrativo(4.0);
            e.realmSet$percentualeIVA(22.0);
            e.realmSet$percentualeRitenuta1(20.0);
            e.realmSet$percentualeRitenuta2(100.0);
            // Month 4 is May, so the earning falls on 10 May of whichever year is asked for.
            e.realmSet$data(new GregorianCalendar(anno, 4, 10).getTime());
            r.copyToRealm(e);
            // This return only ends the transaction body, so the profile and the earning are still
            // committed when spese is false.
            if (!spese) return;
            // Each entry holds an expense id, the categoryID to link and the amount, parsed by
            // Double.valueOf.
            String[][] voci = {{"s1", "computereattrezzature", "1220"}, {"s2", "ivaversata", "500"}, {"s3", "pagamentoinpsannoincorso", "1000"}};
            for (String[] s : voci) {
                Expense x = new Expense();
                x.realmSet$id(s[0]);
                x.realmSet$categoria(r.where(ExpenseCategory.class).equalTo("categoryID", s[1]).findFirst());
                x.realmSet$ammontare(Double.valueOf(s[2]));
                // Expenses are always dated 1 June 2020, whatever anno is, so they only count in a
                // 2020 report.
                x.realmSet$data(new GregorianCalendar(2020, 5, 1).getTime());
                r.copyToRealm(x);
            }
        });
        // The reload must follow the committed transaction so the singleton sees the new profile,
        // and selectedYear is set before the activity exists so the first report is built for that
        // year.
        TaxManUtilities.getInstance().reloadConfiguration();
        TaxManUtilities.getInstance().selectedYear = anno;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navigation_taxreport).performClick();
        // Draining the main looper lets the fragment change started by the click finish before
        // flContainer is queried.
        shadowOf(Looper.getMainLooper()).idle();
        return (TaxReportFragment) main.getSupportFragmentManager().findFragmentById(R.id.flContainer);
    }

    private static List<String> righe(TaxReportFragment f) {
        ListAdapter adapter = f.lvReportItems.getAdapter();
        List<String> righe = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            ReportItem item = (ReportItem) adapter.getItem(i);
            // Header rows give only their title and other rows give title, a space and the
            // formatted amount, which yields strings such as "Imponibile Fisco 5.968" or "Stima
            // 1.792,17".
            righe.add(item.titolo + (item.header ? "" : " " + TaxManUtilities.numberFormatter().format(item.ammontare)));
        }
        return righe;
    }

    @After
    public void senzaPremium() {
        // The singleton outlives each test, so a premium flag left on would carry into a later
        // test that expects it off.
        TaxManUtilities.getInstance().hasPremiumFeatures = false;
    }

    @Test
    public void forfettarioConSpiegazioneECambioAnno() {
        TaxManUtilities.getInstance().hasPremiumFeatures = false;
        TaxReportFragment f = report(1);
        assertEquals(View.VISIBLE, f.getView().findViewById(R.id.purchaseSubscriptionView).getVisibility());
        assertEquals(View.GONE, f.lvReportItems.getVisibility());

        TaxManUtilities.getInstance().hasPremiumFeatures = true;
        // The fragment is rebuilt because the flag only takes effect in a newly built report.
        f = report(1);
        assertEquals(View.VISIBLE, f.lvReportItems.getVisibility());
        List<String> righe = righe(f);
        // 10400 x 67% ATECO = 6968; Gestione Separata 25.72%; tax 15% of 6968 - 1000 INPS paid
        assertTrue(righe.containsAll(Arrays.asList("Entrate con C.I. 10.400", "Imponibile Previdenza (67% entrate) 6.968",
                "Stima 1.792,17", "Da pagare 792,17", "Imponibile Fisco 5.968", "- stima Fisco 895,2", "- Fisco dovuto 895,2")));

        // "Da pagare 792,17" is this estimate of 1792.17 less the 1000 of INPS already paid as an
        // expense.
        int stima = righe.indexOf("Stima 1.792,17");
        // Scrolling to the row makes it a laid-out child, and getChildAt takes an index relative
        // to the first visible position, not the adapter position.
        f.lvReportItems.setSelection(stima);
        shadowOf(Looper.getMainLooper()).idle();
        View riga = f.lvReportItems.getChildAt(stima - f.lvReportItems.getFirstVisiblePosition());
        riga.findViewById(R.id.ivInfoButton).performClick();
        // The info button opens a popup, read back here through the application's latest popup
        // window.
        TextView tooltip = (TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(tooltip.getText().toString().contains("Step 1 (da 0 a 103.055 -  25,72% di 6.968): 1.792,17"));

        shadowOf(f.getActivity()).clickMenuItem(R.id.change_year);
        // Item 2 of the year dialog is expected to be 2019, as the next assertion checks.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals(2019, (int) TaxManUtilities.getInstance().selectedYear);
        // The only earning is dated 2020, so the 2019 report shows no income.
        assertTrue(righe(f).contains("Entrate 0"));
    }

    @Test
    public void ordinarioConIVA() {
        TaxManUtilities.getInstance().hasPremiumFeatures = true;
        // Regime 3 with the three expenses: Imponibile Previdenza 9400 is 10400 less the 1000 net
        // computer, and the 25.72% estimate of it is 2417.68. Imponibile Fisco 8400 also takes off
        // the 1000 of INPS. The 2080 of ritenute exceeds the 1932 of IRPEF, so Fisco dovuto is 0.
        List<String> righe = righe(report(3));
        // IVA owed (10000 + 4%) x 22% = 2288, less 220 for the computer and 500 paid; IRPEF 23% of
        // 10400 - 1000 INPS - 1000 computer; ritenute 20% of 10400
        assertEquals(Arrays.asList("IVA", "IVA pagata 500", "IVA a debito 1.568"), righe.subList(righe.indexOf("IVA"), righe.indexOf("IVA") + 3));
        assertTrue(righe.containsAll(Arrays.asList("Imponibile Previdenza 9.400", "Stima 2.417,68", "Spese deducibili 2.000",
                "Imponibile Fisco 8.400", "- stima Fisco 1.932", "- aliquota regionale 103,32", "- Fisco già pagato 2.080", "- Fisco dovuto 0")));
    }

    /** The "Stima" row under the cassa's header, for an ordinario profile with only that cassa and one earning. */
    private ReportItem stima(String cassa, int anno, double entrate) {
        // Regime 3 with no expenses, so the estimate depends only on the cassa, the year and the
        // single earning.
        ListAdapter adapter = report(3, cassa, anno, entrate, false).lvReportItems.getAdapter();
        // The loop stops one short of the end so that i + 1 is always a valid row; a cassa header
        // with no row after it, or no header at all, ends in the AssertionError naming the cassa.
        for (int i = 0; i < adapter.getCount() - 1; i++)
            if (cassa.equals(((ReportItem) adapter.getItem(i)).titolo))
                return (ReportItem) adapter.getItem(i + 1);
        throw new AssertionError(cassa);
    }

    @Test
    public void casseConMinimiMassimaliEValoriDellAnno() {
        TaxManUtilities.getInstance().hasPremiumFeatures = true;
        // 2020: 18% up to the 154350 massimale, 3.5% above it: 27783 + 1597.75; integrativo 5% of 200000; maternità 8
        assertEquals(27783 + 1597.75 + 10000 + 8, stima("CIPAG (Geometri)", 2020, 200000).ammontare, 1e-6);
        // 2020: soggettivo minimum 2890 (14.5% of 10000 is 1450); integrativo minimum 710; maternità 79
        assertEquals(2890 + 710 + 79, stima("Cassa Forense (Avvocati)", 2020, 10000).ammontare, 1e-6);
        // 2020: soggettivo minimum 2685 (12% of 22000 is 2640); integrativo 4% = 880 (minimum 806); maternità 95
        ReportItem cnpadc = stima("CNPADC (Dottori Commercialisti)", 2020, 22000);
        // The 1e-6 tolerance absorbs floating-point error in sums such as 2685 + 880 + 95.
        assertEquals(2685 + 880 + 95, cnpadc.ammontare, 1e-6);
        assertTrue(cnpadc.spiegazione.contains("Contributo Integrativo (minimale 806\u20AC): 880\u20AC"));
        // exactly 7800: 10% = 780; integrativo 2% = 156; maternità 105
        assertEquals(780 + 156 + 105, stima("ENPAP (Psicologi)", 2020, 7800).ammontare, 1e-6);
        // 2020: 12% up to 24000 of income = 1200; integrativo 2% = 200; maternità 26.91
        assertEquals(1200 + 200 + 26.91, stima("INPGI (Giornalisti)", 2020, 10000).ammontare, 1e-6);
        // 2020: soggettivo minimum 623 (10% is 500); solidarietà minimum 12; integrativo 2% = 100; maternità 39
        assertEquals(623 + 12 + 100 + 39, stima("EPAP (Agronomi, Attuari, Chimici, Geologi)", 2020, 5000).ammontare, 1e-6);
        // 2017, single-firm agent: 15.55% of 40000 = 6220, capped at 15.55% of 37500 = 5831.25
        assertEquals(5831.25, stima("ENASARCO (Agenti di Commercio)", 2017, 40000).ammontare, 1e-6);
    }

    @Test
    public void scaglioniNellAnnoDiAperturaEConAnzianita() {
        TaxManUtilities.getInstance().hasPremiumFeatures = true;
        // Opened in July 2015: minimale 6 x 319.68 = 1918.08, first threshold 1918.08 x 100 / 24 = 7992,
        // then 24% of 20000 - 7992
        assertEquals(1918.08 + 2881.92, stima("INPS Artigianato", 2015, 20000).ammontare, 1e-6);
        // A full year after it keeps the stored first threshold: 12 x 319.68 + 24% of 20000 - 15953
        assertEquals(3836.16 + 971.28, stima("INPS Artigianato", 2020, 20000).ammontare, 1e-6);

        // First threshold 20000 with seniority: the second bracket starts there, 12 x 319.68 + 24% of 30000 - 20000
        Realm.getDefaultInstance().executeTransaction(r -> {
            // copyFromRealm gives a detached copy, so renaming it and changing its first scaglione
            // leaves the stored INPS Artigianato row as it was; copyToRealm then stores the copy
            // as a new cassa.
            CassaPrevidenziale c = r.copyFromRealm(r.where(CassaPrevidenziale.class).equalTo("nome", "INPS Artigianato").findFirst());
            c.realmSet$nome("Anzianita");
            c.realmGet$scaglioni().get(0).realmSet$ammontareScaglioneConSeniority(20000.0);
            r.copyToRealm(c);
        });
        // The report is built while seniority is still false. The flag is then set on the live
        // configuration, and a year is picked from the menu so that the rows are read again after
        // the change.
        TaxReportFragment f = report(3, "Anzianita", 2020, 30000, false);
        Realm.getDefaultInstance().executeTransaction(r -> TaxManUtilities.getInstance().configuration.realmSet$seniority(true));
        shadowOf(f.getActivity()).clickMenuItem(R.id.change_year);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        List<String> righe = righe(f);
        // The added cassa is deleted before the assertion, so it is gone even when the check
        // fails.
        Realm.getDefaultInstance().executeTransaction(r -> r.where(CassaPrevidenziale.class).equalTo("nome", "Anzianita").findAll().deleteAllFromRealm());
        // 12 x 319.68 = 3836.16, plus 24% of the 10000 above the 20000 threshold = 2400, gives
        // 6236.16. The row list is the failure message.
        assertTrue(righe.toString(), righe.contains("Stima 6.236,16"));
    }
}
