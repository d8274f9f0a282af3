/*
 * Totals the selected year's earnings and expenses per tax-return line into two sorted maps. It
 * then flattens them into one list, shown through ReportItemAdapter: an earnings header followed
 * by its lines, then an expenses header followed by its lines. calcolaRiepilogo runs on every
 * onStart and after a year is picked from the menu, which also changes the year held in
 * TaxManUtilities.
 */
package com.mineto.taxbuddy;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

/**
 * Summary of the selected year by tax-return line: the paid earnings and the categorised expenses
 * totalled per codiceRIGO. Entries without a codiceRIGO belong to no line and are left out.
 */
public class ReportFragment extends Fragment {

    ListView lvReportItems;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.yearchange_menu, menu);
        // The menu item shows the year currently selected.
        menu.findItem(R.id.change_year).setTitle(TaxManUtilities.getInstance().selectedYear.toString());
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.change_year) {
            final String[] choices = TaxManUtilities.years;
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("Seleziona anno");
            builder.setItems(choices, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    item.setTitle(choices[which]);
                    // selectedYear lives in TaxManUtilities, so the new year also applies to the
                    // other code that reads it.
                    TaxManUtilities.getInstance().selectedYear = Integer.valueOf(choices[which]);
                    calcolaRiepilogo();
                }
            });
            builder.setNegativeButton("Annulla", null);
            builder.create().show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root is the ListView itself, so it serves as both the fragment's view and
        // the list.
        lvReportItems = (ListView) inflater.inflate(R.layout.fragment_report, container, false);
        return lvReportItems;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Recomputed each time the fragment starts, so entries added on other screens appear on
        // return.
        calcolaRiepilogo();
    }

    private void calcolaRiepilogo() {
        // Unpaid earnings count nowhere, as in the other totals.
        TreeMap<String, Double> entrate = new TreeMap<>();
        for (Earning earning : TaxManUtilities.earningsForCurrentYear(true)) {
            somma(entrate, earning.realmGet$codiceRIGO(), earning.realmGet$ammontare());
        }
        // Expenses take the line of their category.
        TreeMap<String, Double> spese = new TreeMap<>();
        for (Expense expense : TaxManUtilities.expensesForCurrentYear()) {
            if (expense.realmGet$categoria() != null) {
                somma(spese, expense.realmGet$categoria().realmGet$codiceRIGO(), expense.realmGet$ammontare());
            }
        }

        ArrayList<ReportItem> reportItems = new ArrayList<>();
        // The true flag marks the two section headers; line rows pass false together with their
        // total.
        reportItems.add(new ReportItem(getString(R.string.report_entrate), true));
        for (Map.Entry<String, Double> rigo : entrate.entrySet()) {
            reportItems.add(new ReportItem(rigo.getKey(), rigo.getValue(), false));
        }
        reportItems.add(new ReportItem(getString(R.string.report_spese), true));
        for (Map.Entry<String, Double> rigo : spese.entrySet()) {
            reportItems.add(new ReportItem(rigo.getKey(), rigo.getValue(), false));
        }
        lvReportItems.setAdapter(new ReportItemAdapter(getContext(), reportItems));
    }

    private static void somma(TreeMap<String, Double> totali, String codiceRIGO, Double ammontare) {
        if (codiceRIGO != null) {
            // A missing key starts at 0.0, so two earnings of 1000 and 500 on the same line give
            // 1500.
            totali.put(codiceRIGO, (totali.containsKey(codiceRIGO) ? totali.get(codiceRIGO) : 0.0) + ammontare);
        }
    }
}
