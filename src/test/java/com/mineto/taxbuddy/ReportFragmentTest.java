/*
 * Seeds the default Realm with earnings and expenses in 2020 and 2019, opens the report tab of
 * MainActivity and reads every ReportItem from its list. Only paid earnings of the selected year
 * that have a rigo code count, and only expenses of that year whose category has a code count.
 * Each group is totalled per code under a header row.
 */
package com.mineto.taxbuddy;

import static org.junit.Assert.assertEquals;

import android.widget.ListAdapter;
import android.widget.ListView;


import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReportFragmentTest {

    @Test
    public void totalsPaidEarningsAndCategorisedExpensesPerLineOfTheSelectedYear() {
        PaymentsFragmentTest.configura();
        // Only 2020 is reported, so e5 and s3, dated 2019, are left out.
        TaxManUtilities.getInstance().selectedYear = 2020;
        Realm.getDefaultInstance().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm r) {
                // Earnings stored earlier are cleared so the totals come only from the rows below.
                r.delete(Earning.class);
                r.copyToRealm(entrata("e1", "LM22", 1000.0, 2020, true));
                r.copyToRealm(entrata("e2", "LM22", 500.0, 2020, true));
                r.copyToRealm(entrata("e3", "LM2", 200.0, 2020, true));
                // e4 is unpaid and is missing from the expected LM22 total: 1000 + 500 = 1500.
                r.copyToRealm(entrata("e4", "LM22", 300.0, 2020, false));
                r.copyToRealm(entrata("e5", "LM22", 700.0, 2019, true));
                // e6 has no rigo code, and no row holds its 900.
                r.copyToRealm(entrata("e6", null, 900.0, 2020, true));
                // copyToRealmOrUpdate is used because categoryID is a primary key, and a category
                // with the same ID may already be stored.
                ExpenseCategory auto = r.copyToRealmOrUpdate(new ExpenseCategory("Auto", "RF22", 20.0, 3));
                ExpenseCategory senzaRigo = r.copyToRealmOrUpdate(new ExpenseCategory("Varie", null, 100.0, 5));
                r.copyToRealm(spesa("s1", auto, 100.0, 2020));
                r.copyToRealm(spesa("s2", auto, 50.0, 2020));
                r.copyToRealm(spesa("s3", auto, 80.0, 2019));
                r.copyToRealm(spesa("s4", senzaRigo, 40.0, 2020));
                // s4, whose category has no code, and s5, with no category, appear in no row of
                // the expected list.
                r.copyToRealm(spesa("s5", null, 60.0, 2020));
                // the forfettario's own category for contributions paid
                ExpenseCategory inps = r.where(ExpenseCategory.class).equalTo("categoryID", "pagamentoinpsannoincorso").findFirst();
                // As the expected list shows, this category is reported under LM35: 300 + 200 =
                // 500.
                r.copyToRealm(spesa("s6", inps, 300.0, 2020));
                r.copyToRealm(spesa("s7", inps, 200.0, 2020));
            }
        });

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navigation_report).performClick();
        PaymentsFragmentTest.idle();

        ListAdapter adapter = ((ListView) main.findViewById(R.id.lvReportItems)).getAdapter();
        ArrayList<String> righe = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            ReportItem item = (ReportItem) adapter.getItem(i);
            // Header rows add only their title. Other rows append the amount as a double, e.g.
            // "LM2 200.0".
            righe.add(item.titolo + (item.header ? "" : " " + item.ammontare));
        }
        // RF22 is 100 + 50 = 150, with the 2019 expense of 80 left out.
        assertEquals(Arrays.asList("Entrate per rigo", "LM2 200.0", "LM22 1500.0", "Spese per rigo", "LM35 500.0", "RF22 150.0"), righe);
    }

    private static Earning entrata(String id, String codiceRIGO, double ammontare, int anno, boolean pagata) {
        Earning earning = new Earning();
        earning.realmSet$id(id);
        earning.realmSet$codiceRIGO(codiceRIGO);
        earning.realmSet$ammontare(ammontare);
        earning.realmSet$pagata(pagata);
        // Month 5 is June in GregorianCalendar, so each record falls mid-year inside its own year.
        earning.realmSet$data(new GregorianCalendar(anno, 5, 15).getTime());
        return earning;
    }

    private static Expense spesa(String id, ExpenseCategory categoria, double ammontare, int anno) {
        Expense expense = new Expense();
        expense.realmSet$id(id);
        expense.realmSet$categoria(categoria);
        expense.realmSet$ammontare(ammontare);
        expense.realmSet$data(new GregorianCalendar(anno, 5, 15).getTime());
        return expense;
    }
}
