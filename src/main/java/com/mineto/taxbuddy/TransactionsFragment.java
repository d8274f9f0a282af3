/*
 * Shows the expenses and earnings stored in Realm for one month, or for the whole of the year held
 * by the TaxManUtilities singleton, together with their totals, plus a charts tab that summarises
 * that year with progress bars and a combined monthly chart. onCreate opens the fragment's Realm
 * instance. onViewCreated binds every view and listener and ends by calling updateTransactions,
 * which rebuilds the expense and earning queries, their total listeners and both list adapters for
 * meseSelezionato. updateGraph reads the whole selected year through TaxManUtilities and its
 * configuration, and runs when the charts tab is checked or a new year is picked. The realm,
 * expenses, earnings and meseSelezionato fields are shared by all these callbacks, which read them
 * when they fire, so they use the results last built by updateTransactions.
 */
package com.mineto.taxbuddy;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.rubensousa.bottomsheetbuilder.BottomSheetBuilder;
import com.github.rubensousa.bottomsheetbuilder.adapter.BottomSheetItemClickListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view fields below are assigned in onViewCreated, so any method that touches them,
 * updateTransactions and updateGraph included, must run after it.
 */
public class TransactionsFragment extends Fragment {

    RecyclerView lvExpenses;
    RecyclerView lvEarnings;
    RadioButton rbSpese;
    RadioButton rbEntrate;
    RadioButton rbGrafici;
    Button bPurchaseSubscription;
    Button bNotNow;
    Button bChangeMonth1;
    Button bChangeMonth2;
    TextView tvTotalExpenses;
    TextView tvTotalEarnings;
    FloatingActionButton fabAddExpense;
    FloatingActionButton fabAddEarning;
    /**
     * Index into mesi from 0 to 12: 0 selects the whole year and 1–12 a calendar month, so the
     * Calendar month used in queries is meseSelezionato - 1 (3 gives MONTH 2).
     */
    Integer meseSelezionato;
    CombinedChart chartView;
    ProgressBar pbFatturato;
    TextView tvFatturato;
    ProgressBar pbRappresentanza;
    TextView tvRappresentanza;
    ProgressBar pbPranzi;
    TextView tvPranzi;
    TextView tvYearlyTotals;
    TextView tvHeaderLimiti;
    TextView tvFatturatoHeader;
    /**
     * Owned by this fragment: opened in onCreate, swapped for a fresh instance in
     * updateTransactions and closed in onDestroy; every query and transaction here runs on
     * whichever instance the field holds at that moment.
     */
    private Realm realm;
    /**
     * Reassigned by updateTransactions on every month or year change; the tap, swipe and listener
     * callbacks read this field when they fire, so their positions index into the current results.
     */
    RealmResults<Expense> expenses;
    RealmResults<Earning> earnings;


    /**
     * Labels for the month dialog, whose picked position becomes meseSelezionato, so index 0 must
     * stay the whole-year entry and 1–12 must follow calendar order.
     */
    final String[] mesi = {"Tutto l'anno", "Gennaio", "Febbraio", "Marzo", "Aprile", "Maggio", "Giugno", "Luglio", "Agosto", "Settembre", "Ottobre", "Novembre", "Dicembre"};

    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.transactions_menu, menu);
        // The change_year item shows the year held by the singleton as its title, and the year
        // dialog below rewrites that title when a new year is picked.
        MenuItem changeYears = menu.findItem(R.id.change_year);
        changeYears.setTitle(TaxManUtilities.getInstance().selectedYear.toString());
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.open_profile : {
                startActivity(new Intent(getActivity(), ProfileActivity.class));
                return true;
            }
            case R.id.change_year: {
                // The dialog lists TaxManUtilities.years, so which is an index into that array and
                // each entry must parse with Integer.valueOf.
                final String[] choices = TaxManUtilities.years;
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("Seleziona anno");
                builder.setItems(choices, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The item captured from this call is retitled with the chosen year
                        // string, keeping the menu in step with the singleton.
                        item.setTitle(choices[which]);
                        TaxManUtilities.getInstance().selectedYear = Integer.valueOf(choices[which]);
                        // Both refreshes are needed because the lists depend on year and month
                        // while the charts depend only on the year; updateGraph runs even while
                        // the charts tab is hidden.
                        updateTransactions();
                        updateGraph();
                    }
                });
                builder.setNegativeButton("Annulla", null);
                AlertDialog dialog = builder.create();
                dialog.show();
                return true;

            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the two options-menu callbacks above are never invoked for this fragment.
        setHasOptionsMenu(true);
        // Realm must be initialised before the default instance is opened. updateTransactions
        // closes it and opens it again, and the last one is closed in onDestroy.
        Realm.init(getContext());
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bPurchaseSubscription = (Button) getView().findViewById(R.id.bPurchaseSubscription);
        bPurchaseSubscription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        bNotNow = (Button) getView().findViewById(R.id.bNotNow);
        bNotNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the subscription panel and shows the transactions layout in its place.
                getView().findViewById(R.id.purchaseSubscriptionView).setVisibility(View.GONE);
                getView().findViewById(R.id.llTransactions).setVisibility(View.VISIBLE);
            }
        });
        // Starts on the whole-year entry; it is reset to 0 every time the view is recreated, while
        // the selected year lives in the singleton and survives.
        this.meseSelezionato = 0;
        rbSpese = (RadioButton) getView().findViewById(R.id.rbSpese);
        rbEntrate = (RadioButton) getView().findViewById(R.id.rbEntrate);
        rbGrafici = (RadioButton) getView().findViewById(R.id.rbGrafici);
        // The check is set before any listener is attached, so no listener fires here and the
        // starting visibility of the three containers is whatever the layout defines.
        rbSpese.setChecked(true);
        // Each radio listener acts only when its own button becomes checked (b true), showing one
        // of clExpenses, clEarnings and clGraphs and hiding the other two.
        rbSpese.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    getView().findViewById(R.id.clExpenses).setVisibility(View.VISIBLE);
                    getView().findViewById(R.id.clEarnings).setVisibility(View.GONE);
                    getView().findViewById(R.id.clGraphs).setVisibility(View.GONE);
                }
            }
        });
        rbEntrate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    getView().findViewById(R.id.clExpenses).setVisibility(View.GONE);
                    getView().findViewById(R.id.clEarnings).setVisibility(View.VISIBLE);
                    getView().findViewById(R.id.clGraphs).setVisibility(View.GONE);

                }
            }
        });
        rbGrafici.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    getView().findViewById(R.id.clExpenses).setVisibility(View.GONE);
                    getView().findViewById(R.id.clEarnings).setVisibility(View.GONE);
                    getView().findViewById(R.id.clGraphs).setVisibility(View.VISIBLE);
                    // The charts are rebuilt on every switch to this tab, so they reflect
                    // transactions added or deleted since the last visit.
                    updateGraph();
                }
            }
        });

        // One listener serves both month buttons, which sit in the expenses and earnings tabs and
        // must always show the same label.
        View.OnClickListener meseClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Seleziona mese");
                builder.setItems(mesi, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // which indexes mesi directly; the charts are not refreshed here because
                        // updateGraph summarises the whole year regardless of month.
                        meseSelezionato = which;
                        bChangeMonth1.setText(mesi[which] + "\nCambia mese");
                        bChangeMonth2.setText(mesi[which] + "\nCambia mese");
                        updateTransactions();
                    }
                });
                builder.setNegativeButton("Annulla", null);
                AlertDialog alert = builder.create();
                alert.show();
            }
        };

        bChangeMonth1 = (Button) getView().findViewById(R.id.bChangeMonth1);
        // density is the pixels-per-dp factor, so 4 * scale is 4 dp in pixels, e.g. 8 px at
        // density 2.0.
        final float scale = getContext().getResources().getDisplayMetrics().density;
        ViewCompat.setElevation(bChangeMonth1, 4 * scale);
        bChangeMonth1.setOnClickListener(meseClickListener);

        fabAddExpense  = (FloatingActionButton)getView().findViewById(R.id.fabAddExpense);
        fabAddExpense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The transaction body writes nothing to the database; it only builds and shows
                // the bottom sheet of macrocategories.
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // Shows the macrocategories menu as a grid; the picked item decides the
                        // macrocategoria passed to the expense detail screen.
                        BottomSheetBuilder builder = new BottomSheetBuilder(getContext()).setMode(BottomSheetBuilder.MODE_GRID)
                                .setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimary))
                                .setItemTextColor(ContextCompat.getColor(getContext(), android.R.color.white))
                                .setMenu(R.menu.macrocategories_menu)
                                .setItemClickListener(new BottomSheetItemClickListener() {
                                    @Override
                                    public void onBottomSheetItemClick(MenuItem item) {
                                        // Item ids macro_1 to macro_9 map to macrocategories 1–9;
                                        // any other id leaves macrocategoria null.
                                        Integer macrocategoria = null;
                                        switch (item.getItemId()) {
                                            case R.id.macro_1: macrocategoria = 1; break;
                                            case R.id.macro_2: macrocategoria = 2; break;
                                            case R.id.macro_3: macrocategoria = 3; break;
                                            case R.id.macro_4: macrocategoria = 4; break;
                                            case R.id.macro_5: macrocategoria = 5; break;
                                            case R.id.macro_6: macrocategoria = 6; break;
                                            case R.id.macro_7: macrocategoria = 7; break;
                                            case R.id.macro_8: macrocategoria = 8; break;
                                            case R.id.macro_9: macrocategoria = 9; break;
                                        }

                                        Intent showExpenseDetail = new Intent(getContext(), ExpenseDetailActivity.class);
                                        // The "mese" extra is a zero-based month and is sent only
                                        // when a single month other than the current one is
                                        // selected: if today is in March, meseSelezionato 5 sends
                                        // 4, while 0 or 3 send nothing.
                                        if (meseSelezionato != 0 && meseSelezionato != Calendar.getInstance().get(Calendar.MONTH) + 1) {
                                            showExpenseDetail.putExtra("mese", meseSelezionato - 1);
                                        }
                                        showExpenseDetail.putExtra("macrocategoria", macrocategoria);
                                        startActivity(showExpenseDetail);
                                    }
                                });
                        builder.createDialog().show();
                    }
                });
            }
        });
        bChangeMonth2 = (Button) getView().findViewById(R.id.bChangeMonth2);
        bChangeMonth2.setOnClickListener(meseClickListener);
        ViewCompat.setElevation(bChangeMonth2, 4 * scale);
        // Earnings have no category picker, so this button opens the earning detail screen
        // straight away.
        fabAddEarning = (FloatingActionButton)getView().findViewById(R.id.fabAddEarning);
        fabAddEarning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        Intent showEarningDetailActivity = new Intent(getContext(), EarningDetailActivity.class);
                        // Same month rule as for expenses: a zero-based month only when a month
                        // other than the current one is selected.
                        if (meseSelezionato != 0 && meseSelezionato != Calendar.getInstance().get(Calendar.MONTH) + 1) {
                            showEarningDetailActivity.putExtra("mese", meseSelezionato - 1);
                        }
                        startActivity(showEarningDetailActivity);
                    }
                });
            }
        });

        // Labels are set once here and afterwards only by the month dialog.
        bChangeMonth1.setText(mesi[meseSelezionato] + "\nCambia mese");
        bChangeMonth2.setText(mesi[meseSelezionato] + "\nCambia mese");


        //Spese
        Calendar start = Calendar.getInstance();
        // These first queries only give the adapters, swipe handlers and listeners something to
        // bind to; updateTransactions at the end of this method replaces both. With
        // meseSelezionato 0 the month is set to -1, which the lenient Calendar normalises into
        // December of the year before.
        start.set(Calendar.DAY_OF_MONTH, 1);
        start.set(Calendar.MONTH, meseSelezionato - 1);
        start.set(Calendar.YEAR, TaxManUtilities.getInstance().selectedYear);
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);

        Date startOfMonth = start.getTime();
        start.set(Calendar.MONTH, meseSelezionato);

        Date startOfNextMonth = start.getTime();
        expenses = realm.where(Expense.class).between("data", startOfMonth, startOfNextMonth).sort("data", Sort.DESCENDING).findAll();
        final ExpensesListAdapter expensesAdapter = new ExpensesListAdapter(expenses, true);
        lvExpenses = (RecyclerView) getView().findViewById(R.id.lvExpenses);
        lvExpenses.setAdapter(expensesAdapter);
        lvExpenses.setLayoutManager(new LinearLayoutManager(getContext()));
        lvExpenses.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // Drag flags are 0 and swipe flags are LEFT and RIGHT, so only horizontal swipes reach
        // this callback.
        ItemTouchHelper.SimpleCallback swipeCallback = new ItemTouchHelper.SimpleCallback(
                0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(RecyclerView recyclerView,
                                  RecyclerView.ViewHolder viewHolder,
                                  RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(final RecyclerView.ViewHolder  viewHolder, int direction) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                // Not cancelable, so the user must answer: the swiped row has already slid out of
                // view, and No calls updateTransactions, whose new adapter draws it again.
                builder.setCancelable(false);
                builder.setTitle("Elimina spesa");
                builder.setMessage("Sei sicuro di voler eliminare questa spesa? L'operazione non può essere annullata");
                builder.setPositiveButton("Sì", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                // Looks the record up by the holder's adapter position in the
                                // current expenses results; deleting it fires the expenses change
                                // listener, which refreshes tvTotalExpenses.
                                expenses.get(viewHolder.getAdapterPosition()).deleteFromRealm();
                            }
                        });
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        updateTransactions();
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }
        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeCallback);
        itemTouchHelper.attachToRecyclerView(lvExpenses);
        // A tap opens the detail screen for the tapped expense by its ID, adding its category's
        // macrocategoria only when the expense has a category.
        lvExpenses.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), lvExpenses, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent showExpenseDetail = new Intent(getContext(), ExpenseDetailActivity.class);
                showExpenseDetail.putExtra("expenseID", expenses.get(position).getID());
                if (expenses.get(position).realmGet$categoria() != null)
                    showExpenseDetail.putExtra("macrocategoria", expenses.get(position).realmGet$categoria().realmGet$macrocategoria());
                startActivity(showExpenseDetail);
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));


        //Entrate
        earnings = realm.where(Earning.class).between("data", startOfMonth, startOfNextMonth).sort("data", Sort.DESCENDING).findAll();
        // Earnings reuse the same date range, newest-first ordering, swipe-to-delete confirmation
        // and tap handling as expenses.
        final EarningsListAdapter earningsAdapter = new EarningsListAdapter(earnings, true);
        lvEarnings = (RecyclerView) getView().findViewById(R.id.lvEarnings);
        lvEarnings.setAdapter(earningsAdapter);
        lvEarnings.setLayoutManager(new LinearLayoutManager(getContext()));
        lvEarnings.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        ItemTouchHelper.SimpleCallback earningSwipeCallback = new ItemTouchHelper.SimpleCallback(
                0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(RecyclerView recyclerView,
                                  RecyclerView.ViewHolder viewHolder,
                                  RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(final RecyclerView.ViewHolder  viewHolder, int direction) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setCancelable(false);
                builder.setTitle("Elimina entrata");
                builder.setMessage("Sei sicuro di voler eliminare questa entrata? L'operazione non può essere annullata");
                builder.setPositiveButton("Sì", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                // Deletion by adapter position in the current earnings results;
                                // the earnings change listener then refreshes tvTotalEarnings.
                                earnings.get(viewHolder.getAdapterPosition()).deleteFromRealm();
                            }
                        });

                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        updateTransactions();
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }
        };
        ItemTouchHelper earningItemTouchHelper = new ItemTouchHelper(earningSwipeCallback);
        earningItemTouchHelper.attachToRecyclerView(lvEarnings);
        lvEarnings.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), lvExpenses, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent showEarningDetail = new Intent(getContext(), EarningDetailActivity.class);
                // Only the ID is sent; unlike expenses there is no macrocategoria extra.
                showEarningDetail.putExtra("earningID", earnings.get(position).getID());
                startActivity(showEarningDetail);
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));

        tvTotalEarnings = (TextView) getView().findViewById(R.id.tvTotalEarnings);
        tvTotalExpenses = (TextView) getView().findViewById(R.id.tvTotalExpenses);

        // Totals count only earnings with pagata true and only expenses whose type is 0 or 2. The
        // listeners repeat the sums on each change to the results, and the two setText calls after
        // them fill the labels at once, since a listener waits for the first change.
        earnings.addChangeListener(new RealmChangeListener<RealmResults<Earning>>() {
            @Override
            public void onChange(RealmResults<Earning> all) {
                tvTotalEarnings.setText(TaxManUtilities.numberFormatter().format(earnings.where().equalTo("pagata", true).sum("ammontare")) + " €");
            }
        });
        expenses.addChangeListener(new RealmChangeListener<RealmResults<Expense>>() {
            @Override
            public void onChange(RealmResults<Expense> all) {
                tvTotalExpenses.setText(TaxManUtilities.numberFormatter().format(expenses.where().equalTo("type", 0).or().equalTo("type", 2).sum("ammontare")) + " €");
            }
        });
        tvTotalEarnings.setText(TaxManUtilities.numberFormatter().format(earnings.where().equalTo("pagata", true).sum("ammontare")) + " €");
        tvTotalExpenses.setText(TaxManUtilities.numberFormatter().format(expenses.where().equalTo("type", 0).or().equalTo("type", 2).sum("ammontare")) + " €");


        //Grafici
        chartView = (CombinedChart)getView().findViewById(R.id.chartView);
        // The chart is static: dragging, zooming, tap highlight, description and legend are all
        // switched off.
        chartView.setDragEnabled(false);
        chartView.setPinchZoom(false);
        chartView.setScaleEnabled(false);
        chartView.setDoubleTapToZoomEnabled(false);
        chartView.setHighlightPerTapEnabled(false);
        chartView.getDescription().setEnabled(false);
        chartView.setDrawGridBackground(false);
        chartView.setDrawBarShadow(true);
        chartView.getLegend().setEnabled(false);
        // Left axis values use the shared number formatter with a euro suffix, matching the labels
        // elsewhere in the fragment.
        chartView.getAxisLeft().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return TaxManUtilities.numberFormatter().format(value) + " €";
            }
        });
        chartView.getAxisLeft().setDrawGridLines(false);
        chartView.getAxisLeft().setDrawAxisLine(false);
        chartView.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chartView.getXAxis().setDrawGridLines(false);
        chartView.getXAxis().setDrawAxisLine(false);
        // One label per month at x 1–12 with a step of 1; the 12.5 maximum and half a unit of
        // space at each end keep the bars at 1 and 12 inside the plot.
        chartView.getXAxis().setLabelCount(12);
        chartView.getXAxis().setGranularityEnabled(true);
        chartView.getXAxis().setGranularity(1);
        chartView.getXAxis().setAxisMaximum(12.5f);
        chartView.getXAxis().setSpaceMax(0.5f);
        chartView.getXAxis().setSpaceMin(0.5f);
        chartView.getAxisRight().setEnabled(false);

        tvHeaderLimiti = (TextView) getView().findViewById(R.id.tvHeaderLimiti);
        tvFatturatoHeader = (TextView) getView().findViewById(R.id.tvFatturatoHeader);
        pbFatturato = (ProgressBar) getView().findViewById(R.id.pbFatturato);
        tvFatturato = (TextView) getView().findViewById(R.id.tvFatturato);
        pbRappresentanza = (ProgressBar) getView().findViewById(R.id.pbRappresentanza);
        tvRappresentanza = (TextView) getView().findViewById(R.id.tvRappresentanza);
        pbPranzi = (ProgressBar) getView().findViewById(R.id.pbPranzi);
        tvPranzi = (TextView) getView().findViewById(R.id.tvPranzi);
        tvYearlyTotals = (TextView) getView().findViewById(R.id.tvYearlyTotals);

        // Replaces the placeholder queries above with ones for meseSelezionato and attaches fresh
        // listeners and adapters.
        updateTransactions();

    }


    /**
     * Rebuilds the list state for meseSelezionato and the selected year: it reopens the realm,
     * runs new expense and earning queries, reattaches the total listeners, refreshes both totals
     * and installs new adapters. It must run after onViewCreated, since it uses the lists and
     * total labels bound there.
     */
    private void updateTransactions () {
        // The listeners on the results about to be replaced are removed, so they don't pile up.
        expenses.removeAllChangeListeners();
        earnings.removeAllChangeListeners();
        // Whole-year range from 1 January 00:00:00.000 to 31 December 23:59:59.999 of
        // selectedYear.
        if (meseSelezionato == 0) {
            realm.close();
            // The fresh instance also becomes the one used by the swipe and button transactions
            // and by updateGraph, since they all read the realm field.
            realm = Realm.getDefaultInstance();
            Calendar start = Calendar.getInstance();
            start.set(Calendar.DAY_OF_MONTH, 1);
            start.set(Calendar.MONTH, 0);
            start.set(Calendar.YEAR, TaxManUtilities.getInstance().selectedYear);
            start.set(Calendar.HOUR_OF_DAY, 0);
            start.set(Calendar.MINUTE, 0);
            start.set(Calendar.SECOND, 0);
            start.set(Calendar.MILLISECOND, 0);

            // between includes both ends, so a record at 31 December 23:59:59.999 still falls in
            // the year.
            Date firstDay = start.getTime();
            start.set(Calendar.DAY_OF_MONTH, 31);
            start.set(Calendar.MONTH, 11);
            start.set(Calendar.HOUR_OF_DAY, 23);
            start.set(Calendar.MINUTE, 59);
            start.set(Calendar.SECOND, 59);
            start.set(Calendar.MILLISECOND, 999);


            Date lastDay = start.getTime();
            expenses = realm.where(Expense.class).between("data", firstDay, lastDay).sort("data", Sort.DESCENDING).findAll();
            earnings = realm.where(Earning.class).between("data", firstDay, lastDay).sort("data", Sort.DESCENDING).findAll();
        } else {
            realm.close();
            realm = Realm.getDefaultInstance();
            Calendar start = Calendar.getInstance();
            start.set(Calendar.DAY_OF_MONTH, 1);
            // E.g. meseSelezionato 3 gives MONTH 2, so startOfMonth is 1 March 00:00:00.000 of the
            // selected year.
            start.set(Calendar.MONTH, meseSelezionato - 1);
            start.set(Calendar.YEAR, TaxManUtilities.getInstance().selectedYear);
            start.set(Calendar.HOUR_OF_DAY, 0);
            start.set(Calendar.MINUTE, 0);
            start.set(Calendar.SECOND, 0);
            start.set(Calendar.MILLISECOND, 0);
            Date startOfMonth = start.getTime();
            // Month up to the last millisecond before the first day of the following month, since
            // between includes both ends. For December (12) the start is MONTH 11, and MONTH 12
            // rolls over to 1 January of the next year.
            start.set(Calendar.MONTH, meseSelezionato);
            // For March: MONTH 3 gives 1 April 00:00:00.000, and stepping one millisecond back
            // gives 31 March 23:59:59.999.
            start.add(Calendar.MILLISECOND, -1);

            Date endOfMonth = start.getTime();

            expenses = realm.where(Expense.class).between("data", startOfMonth, endOfMonth).sort("data", Sort.DESCENDING).findAll();
            earnings = realm.where(Earning.class).between("data", startOfMonth, endOfMonth).sort("data", Sort.DESCENDING).findAll();
        }
        // Listeners go on the new results only; the previous results had theirs cleared at the top
        // of this method.
        earnings.addChangeListener(new RealmChangeListener<RealmResults<Earning>>() {

            @Override
            public void onChange(RealmResults<Earning> all) {
                tvTotalEarnings.setText(TaxManUtilities.numberFormatter().format(earnings.where().equalTo("pagata", true).sum("ammontare")) + " €");
            }
        });
        expenses.addChangeListener(new RealmChangeListener<RealmResults<Expense>>() {
            @Override
            public void onChange(RealmResults<Expense> all) {
                tvTotalExpenses.setText(TaxManUtilities.numberFormatter().format(expenses.where().equalTo("type", 0).or().equalTo("type", 2).sum("ammontare")) + " €");
            }
        });
        // Sums run on the new results at once so the labels match the new range before any change
        // arrives.
        tvTotalEarnings.setText(TaxManUtilities.numberFormatter().format(earnings.where().equalTo("pagata", true).sum("ammontare")) + " €");
        tvTotalExpenses.setText(TaxManUtilities.numberFormatter().format(expenses.where().equalTo("type", 0).or().equalTo("type", 2).sum("ammontare")) + " €");

        // The previous adapters were built on the replaced results, so new ones are installed for
        // both lists.
        ExpensesListAdapter expensesAdapter = new ExpensesListAdapter(expenses, true);
        lvExpenses.setAdapter(expensesAdapter);
        EarningsListAdapter earningsAdapter = new EarningsListAdapter(earnings, true);
        lvEarnings.setAdapter(earningsAdapter);
    }

    /**
     * Recomputes the year summary in the charts tab from TaxManUtilities.expensesForCurrentYear
     * and earningsForCurrentYear: the first bar (a Fatturato limit, or a Contatore IVA for regime
     * 3), the Rappresentanza and Pranzi bars, the monthly chart and the yearly totals label.
     */
    private void updateGraph () {
        // The color lookups and resource reads below need a context, which is null while the
        // fragment is detached.
        if (getContext() == null) return;
        if (TaxManUtilities.getInstance().configuration == null) {
            TaxManUtilities.getInstance().reloadConfiguration();
        }
        // A configuration without a regime is given regime 1 inside a transaction on this
        // fragment's realm, so the Integer comparisons below never unbox a null.
        if (TaxManUtilities.getInstance().configuration.realmGet$regime() == null) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    TaxManUtilities.getInstance().configuration.realmSet$regime(1);
                }
            });
        }

        // Accumulators for the selected year; the two SparseArrays are keyed by zero-based month
        // (0–11) and start empty, so a month with no entries reads as null.
        Double contributoIntegrativoSeparata = 0d;
        Double fatturatoTotale = 0d;
        Double spese = 0d;
        Double spesaRappresentanza = 0d;
        Double spesaPranzi = 0d;
        SparseArray<Double> spesePerMese = new SparseArray<>();
        SparseArray<Double> entratePerMese = new SparseArray<>();

        // Only expenses with a category are counted, for the limits, the monthly bars and the
        // spese total alike.
        for (Expense expense : TaxManUtilities.expensesForCurrentYear()) {
            if (expense.realmGet$categoria() != null) {
                // Limit sums add ammontareDeduzione, while monthly and yearly totals add the full
                // ammontare; macrocategoria 4 goes to spesaRappresentanza when contaPerLimite is
                // set.
                if (expense.realmGet$categoria().realmGet$macrocategoria() == 4 && expense.realmGet$categoria().realmGet$contaPerLimite()) {
                    spesaRappresentanza = spesaRappresentanza + expense.ammontareDeduzione();
                }
                if (expense.realmGet$categoria().realmGet$macrocategoria() == 1 && expense.realmGet$categoria().realmGet$contaPerLimite()) {
                    // Within macrocategoria 1, category names containing "Omaggi" or
                    // "rappresentanza" go to spesaRappresentanza and every other name to
                    // spesaPranzi; String.contains is case-sensitive.
                    if (expense.realmGet$categoria().realmGet$nome().contains("Omaggi") || expense.realmGet$categoria().realmGet$nome().contains("rappresentanza")) {
                        spesaRappresentanza = spesaRappresentanza + expense.ammontareDeduzione();
                    } else {
                        spesaPranzi = spesaPranzi + expense.ammontareDeduzione();
                    }
                }
                // Date.getMonth returns 0 for January through 11 for December, matching the chart
                // loop index i.
                if (spesePerMese.get(expense.realmGet$data().getMonth()) == null) {
                    spesePerMese.put(expense.realmGet$data().getMonth(), expense.realmGet$ammontare());
                } else {
                    spesePerMese.put(expense.realmGet$data().getMonth(), spesePerMese.get(expense.realmGet$data().getMonth()) + expense.realmGet$ammontare());
                }
                spese = spese + expense.realmGet$ammontare();
            }
        }

        for (Earning earning : TaxManUtilities.earningsForCurrentYear()) {
            // Unpaid earnings are skipped entirely, for fatturatoTotale and for the monthly bars.
            if (earning.realmGet$pagata()) {
                fatturatoTotale = fatturatoTotale + earning.realmGet$ammontare();
                if (TaxManUtilities.getInstance().hasGestioneSeparata) {
                    // E.g. 1000 with contributoIntegrativo 4 adds 40. This amount joins
                    // fatturatoTotale after the loop but never entratePerMese, so the chart bars
                    // show the bare amounts.
                    contributoIntegrativoSeparata = contributoIntegrativoSeparata + (earning.realmGet$ammontare() * earning.realmGet$contributoIntegrativo()) / 100;
                }
                if (entratePerMese.get(earning.realmGet$data().getMonth()) == null) {
                    entratePerMese.put(earning.realmGet$data().getMonth(), earning.realmGet$ammontare());
                } else {
                    entratePerMese.put(earning.realmGet$data().getMonth(), entratePerMese.get(earning.realmGet$data().getMonth()) + earning.realmGet$ammontare());
                }
            }
        }

        if (TaxManUtilities.getInstance().hasGestioneSeparata) {
            fatturatoTotale = fatturatoTotale + contributoIntegrativoSeparata;
        }

        // Regime 3 turns the first bar into a Contatore IVA comparing IVA on paid earnings with
        // deductible IVA on expenses; every other regime shows fatturatoTotale against a limit.
        if (TaxManUtilities.getInstance().configuration.realmGet$regime() == 3) {
            tvFatturatoHeader.setText("Contatore IVA");
            if (Build.VERSION.SDK_INT >= 21) {
                pbFatturato.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorSecondary)));
            } else {
                DrawableCompat.setTint(pbFatturato.getProgressDrawable(), ContextCompat.getColor(getContext(), R.color.colorSecondary));
            }
            Double ivaEntrate = 0d;
            Double ivaSpese = 0d;
            for (Earning earning : TaxManUtilities.earningsForCurrentYear()) {
                if (earning.realmGet$pagata()) {
                    // A null ivaInPercentuale counts as percentage mode. IVA is charged on the
                    // amount plus its contributo: 1000 with contributo 4 and 22% gives (1000 + 40)
                    // × 22 / 100 = 228.8.
                    if (earning.realmGet$ivaInPercentuale() == null || earning.realmGet$ivaInPercentuale()) {
                        // The earning's own contributoIntegrativo is used with gestione separata
                        // or a custom cassa; otherwise the global rate from
                        // getContributoIntegrativo applies.
                        if (TaxManUtilities.getInstance().hasGestioneSeparata || TaxManUtilities.getInstance().hasCassaCustom) {
                            ivaEntrate = ivaEntrate + ((earning.realmGet$ammontare() + (earning.realmGet$ammontare() * earning.realmGet$contributoIntegrativo()) / 100 ) * earning.realmGet$percentualeIVA()) / 100;
                        } else {
                            ivaEntrate = ivaEntrate + ((earning.realmGet$ammontare() + (earning.realmGet$ammontare() * TaxManUtilities.getContributoIntegrativo()) / 100 ) * earning.realmGet$percentualeIVA()) / 100;
                        }
                    } else {
                        // In fixed mode importoIVA is added as entered and skipped when null.
                        if (earning.realmGet$importoIVA() != null)
                            ivaEntrate = ivaEntrate + earning.realmGet$importoIVA();
                    }
                }
            }
            for (Expense expense : TaxManUtilities.expensesForCurrentYear()) {
                // Only categorized expenses of type 0 or 2 add deductible IVA; any other type adds
                // nothing.
                if (expense.realmGet$categoria() != null) {

                    if (expense.realmGet$type() == 0) {
                        // When isAgenteDiCommercio holds, the category's ivaDeducibileCommercio
                        // percentage is used; otherwise ivaDeducibile.
                        if (TaxManUtilities.isAgenteDiCommercio()) {
                            if (expense.realmGet$ivaInPercentuale() == null || expense.realmGet$ivaInPercentuale()) {
                                // ammontare minus imponibile is the IVA part of the expense,
                                // scaled by the deductible percentage: 122 with imponibile 100 at
                                // 100% adds 22.
                                ivaSpese = ivaSpese + ((expense.realmGet$ammontare() - expense.imponibile()) * expense.realmGet$categoria().realmGet$ivaDeducibileCommercio()) / 100;
                            } else {
                                ivaSpese = ivaSpese + (expense.realmGet$importoIVA() * expense.realmGet$categoria().realmGet$ivaDeducibileCommercio()) / 100;
                            }
                        } else {
                            if (expense.realmGet$ivaInPercentuale() == null || expense.realmGet$ivaInPercentuale()) {
                                ivaSpese = ivaSpese + ((expense.realmGet$ammontare() - expense.imponibile()) * expense.realmGet$categoria().realmGet$ivaDeducibile()) / 100;
                            } else {
                                ivaSpese = ivaSpese + (expense.realmGet$importoIVA() * expense.realmGet$categoria().realmGet$ivaDeducibile()) / 100;
                            }
                        }
                    } else if (expense.realmGet$type() == 2) {
                        if (TaxManUtilities.isAgenteDiCommercio()) {
                            // For type 2, macrocategoria 2 halves the deductible percentage: an
                            // IVA part of 22 at 40% adds 22 × 40 / 2 / 100 = 4.4; other
                            // macrocategories use the full percentage, as for type 0.
                            if (expense.realmGet$categoria().realmGet$macrocategoria() == 2) {
                                if (expense.realmGet$ivaInPercentuale() == null || expense.realmGet$ivaInPercentuale()) {
                                    ivaSpese = ivaSpese + (((expense.realmGet$ammontare() - expense.imponibile()) * expense.realmGet$categoria().realmGet$ivaDeducibileCommercio()) / 2) / 100;
                                } else {
                                    ivaSpese = ivaSpese + (expense.realmGet$importoIVA() * (expense.realmGet$categoria().realmGet$ivaDeducibileCommercio() / 2)) / 100;
                                }
                            } else {
                                if (expense.realmGet$ivaInPercentuale() == null || expense.realmGet$ivaInPercentuale()) {
                                    ivaSpese = ivaSpese + ((expense.realmGet$ammontare() - expense.imponibile()) * expense.realmGet$categoria().realmGet$ivaDeducibileCommercio()) / 100;
                                } else {
                                    ivaSpese = ivaSpese + (expense.realmGet$importoIVA() * (expense.realmGet$categoria().realmGet$ivaDeducibileCommercio() )) / 100;
                                }
                            }
                        } else {
                            if (expense.realmGet$categoria().realmGet$macrocategoria() == 2) {
                                if (expense.realmGet$ivaInPercentuale() == null || expense.realmGet$ivaInPercentuale()) {
                                    ivaSpese = ivaSpese + (((expense.realmGet$ammontare() - expense.imponibile()) * expense.realmGet$categoria().realmGet$ivaDeducibile()) / 2) / 100;
                                } else {
                                    ivaSpese = ivaSpese + (expense.realmGet$importoIVA() * (expense.realmGet$categoria().realmGet$ivaDeducibile() / 2)) / 100;
                                }
                            } else {
                                if (expense.realmGet$ivaInPercentuale() == null || expense.realmGet$ivaInPercentuale()) {
                                    ivaSpese = ivaSpese + ((expense.realmGet$ammontare() - expense.imponibile()) * expense.realmGet$categoria().realmGet$ivaDeducibile()) / 100;
                                } else {
                                    ivaSpese = ivaSpese + (expense.realmGet$importoIVA() * (expense.realmGet$categoria().realmGet$ivaDeducibile() )) / 100;
                                }
                            }
                        }
                    }
                }
            }
            // More deductible IVA than IVA collected fills the bar and shows the credit; otherwise
            // the bar shows the truncated share, e.g. 150 of 228.8 gives 65. With both at 0 the
            // division gives NaN, which the int cast turns into 0.
            if (ivaSpese > ivaEntrate) {
                pbFatturato.setProgress(100);
                tvFatturato.setText(String.format("IVA a credito %s€", TaxManUtilities.numberFormatter().format(ivaSpese - ivaEntrate)));
            } else {
                pbFatturato.setProgress((int) (ivaSpese / ivaEntrate * 100));
                tvFatturato.setText(String.format("Scaricati %s€ di %s€", TaxManUtilities.numberFormatter().format(ivaSpese), TaxManUtilities.numberFormatter().format(ivaEntrate)));
            }
        } else {
            tvFatturatoHeader.setText("Fatturato");
            Double limiteFatturato = 0d;
            // Regime 1 reads the limit from the codici_ateco raw resource, regime 2 uses a fixed
            // 30000, and any other regime leaves it at 0.
            if (TaxManUtilities.getInstance().configuration.realmGet$regime() == 1) {
                // Limite di fatturato preso dal codice ATECO configurato
                ArrayList<JSONObject> codiciATECO = new ArrayList<>();
                // The whole resource is read into one string; an IOException is only printed,
                // leaving whatever text was read by then.
                InputStream inputStream = getResources().openRawResource(R.raw.codici_ateco);
                BufferedReader buffreader = new BufferedReader(new InputStreamReader(inputStream));
                String line;
                StringBuffer text = new StringBuffer();
                try {
                    while (( line = buffreader.readLine()) != null) {
                        text.append(line);
                    }
                    inputStream.close();
                    buffreader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    // The text must be a JSON array of objects; a parse failure is printed and
                    // leaves codiciATECO empty.
                    JSONArray jsonArray = new JSONArray(text.toString());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        codiciATECO.add((JSONObject) jsonArray.get(i));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The first entry whose "code" equals the configured codiceATECO supplies
                // "maxRevenue"; with no match the limit stays 0.
                for (JSONObject ateco : codiciATECO) {
                    try {
                        if (ateco.getString("code").equals(TaxManUtilities.getInstance().configuration.realmGet$codiceATECO())) {
                            limiteFatturato = ateco.getDouble("maxRevenue");
                            break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if (TaxManUtilities.getInstance().configuration.realmGet$regime() == 2) {
                limiteFatturato = 30000d;
            }

            // Limite ridotto in proporzione ai giorni di attività nell'anno di apertura
            long giorniAttivita = 365;
            // Only the opening year is shortened; any other selected year keeps 365 days.
            DateTime dataDiApertura = new DateTime(TaxManUtilities.getInstance().configuration.realmGet$dataDiApertura());
            if (TaxManUtilities.getInstance().selectedYear == dataDiApertura.getYear()) {
                SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
                try {
                    Date fineAnno = formatter.parse("31/12/" + dataDiApertura.getYear());
                    // Whole days from the opening date to 31 December 00:00 of that year, floored,
                    // plus one: opening on 1 December at midnight gives 30 + 1 = 31.
                    giorniAttivita = 1 + Math.abs(TaxManUtilities.getInstance().configuration.realmGet$dataDiApertura().getTime() - fineAnno.getTime()) / 86400000L;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // The yearly limit scaled by days of activity: 30000 / 365 × 31 ≈ 2547.95. With a
            // limit of 0, any positive fatturatoTotale counts as exceeded.
            Double limiteProporzionale = limiteFatturato / 365 * giorniAttivita;

            if (fatturatoTotale > limiteProporzionale) {
                if (Build.VERSION.SDK_INT >= 21) {
                    pbFatturato.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.red)));
                } else {
                    DrawableCompat.setTint(pbFatturato.getProgressDrawable(), ContextCompat.getColor(getContext(), R.color.red));
                }
                pbFatturato.setProgress(100);
                if (TaxManUtilities.getInstance().configuration.realmGet$regime() == 2) {
                    // A second threshold of 123 per day of activity: 365 × 123 = 44895 for a full
                    // year, so with limit 30000, totals above 30000 up to 44895 show the next-year
                    // message and higher ones the immediate one.
                    if (fatturatoTotale > giorniAttivita * 123) {
                        tvFatturato.setText("Superato il limite di fatturato per il regime dei minimi, uscita immediata");

                    } else {
                        tvFatturato.setText("Uscita dal regimi dei minimi l'anno prossimo");
                    }
                } else {
                    tvFatturato.setText(String.format("Superato il limite di fatturato di %s€ ", TaxManUtilities.numberFormatter().format(fatturatoTotale - limiteProporzionale)));
                }
            } else {
                if (Build.VERSION.SDK_INT >= 21) {
                    pbFatturato.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorSecondary)));
                } else {
                    DrawableCompat.setTint(pbFatturato.getProgressDrawable(), ContextCompat.getColor(getContext(), R.color.colorSecondary));
                }
                // Share of the proportional limit, truncated: 20000 of 30000 gives 66. With both
                // at 0 the result is NaN and the bar shows 0.
                pbFatturato.setProgress((int)(fatturatoTotale / limiteProporzionale * 100));
                tvFatturato.setText(String.format("Fatturati %s€ di %s€", TaxManUtilities.numberFormatter().format(fatturatoTotale), TaxManUtilities.numberFormatter().format(limiteProporzionale)));

                // The remaining-amount line is appended only when strictly positive, so it is left
                // out when fatturatoTotale equals the limit exactly.
                if (limiteProporzionale - fatturatoTotale > 0) {
                    tvFatturato.setText(String.format("%s\nÈ ancora possibilie fatturare %s€", tvFatturato.getText().toString(), TaxManUtilities.numberFormatter().format(limiteProporzionale - fatturatoTotale)));
                }
            }
        }

        //Progressbar 2
        if (TaxManUtilities.getInstance().configuration.realmGet$regime() != 1) {
            // The Rappresentanza bar and its header are shown for every regime except 1.
            tvHeaderLimiti.setVisibility(View.VISIBLE);
            pbRappresentanza.setVisibility(View.VISIBLE);
            tvRappresentanza.setVisibility(View.VISIBLE);
            Double deducibilitaMassimaRappresentanza = 0d;
            // The first matching case sets the cap: commercio or artigianato gives 1.3% of
            // fatturatoTotale (50000 gives 650), gestione separata, a custom cassa or regime 3
            // give 1% (50000 gives 500), and anything else leaves 0, so any positive
            // spesaRappresentanza exceeds it.
            if (TaxManUtilities.getInstance().hasCommercio || TaxManUtilities.getInstance().hasArtigianato) {
                deducibilitaMassimaRappresentanza = (fatturatoTotale * (100 + 30) / 100) / 100;
            } else if (TaxManUtilities.getInstance().hasGestioneSeparata || TaxManUtilities.getInstance().hasCassaCustom){
                deducibilitaMassimaRappresentanza = fatturatoTotale / 100;
            } else if (TaxManUtilities.getInstance().configuration.realmGet$regime() == 3){
                deducibilitaMassimaRappresentanza = fatturatoTotale / 100;
            }
            // Over the cap the bar turns red, fills and shows the excess; otherwise it shows the
            // truncated share in the primary color.
            if (spesaRappresentanza > deducibilitaMassimaRappresentanza) {
                if (Build.VERSION.SDK_INT >= 21) {
                    pbRappresentanza.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.red)));
                } else {
                    DrawableCompat.setTint(pbRappresentanza.getProgressDrawable(), ContextCompat.getColor(getContext(), R.color.red));
                }
                pbRappresentanza.setProgress(100);
                tvRappresentanza.setText("Limite di spese di rappresentanza superato di " + TaxManUtilities.numberFormatter().format(spesaRappresentanza - deducibilitaMassimaRappresentanza) + "€" );
            } else {
                if (Build.VERSION.SDK_INT >= 21) {
                    pbRappresentanza.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorPrimary)));
                } else {
                    DrawableCompat.setTint(pbRappresentanza.getProgressDrawable(), ContextCompat.getColor(getContext(), R.color.colorPrimary));
                }
                pbRappresentanza.setProgress((int)(spesaRappresentanza / deducibilitaMassimaRappresentanza * 100));
                tvRappresentanza.setText("Rappresentanza: Spesi " + TaxManUtilities.numberFormatter().format(spesaRappresentanza) + "€ di " + TaxManUtilities.numberFormatter().format(deducibilitaMassimaRappresentanza) + "€");
            }
        } else {
            tvHeaderLimiti.setVisibility(View.GONE);
            pbRappresentanza.setVisibility(View.GONE);
            tvRappresentanza.setVisibility(View.GONE);
        }

        //ProgressBar3
        if (TaxManUtilities.getInstance().configuration.realmGet$regime() == 3) {
            // The Pranzi bar exists only for regime 3, capped at 2% of fatturatoTotale: 50000
            // gives 1000.
            pbPranzi.setVisibility(View.VISIBLE);
            tvPranzi.setVisibility(View.VISIBLE);
            Double deducibilitaMassimaPranzi = (fatturatoTotale * 2) / 100;

            // Same pattern as Rappresentanza: red and full with the excess when over the cap,
            // otherwise the truncated share.
            if (spesaPranzi > deducibilitaMassimaPranzi) {
                if (Build.VERSION.SDK_INT >= 21) {
                    pbPranzi.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.red)));
                } else {
                    DrawableCompat.setTint(pbPranzi.getProgressDrawable(), ContextCompat.getColor(getContext(), R.color.red));
                }
                pbPranzi.setProgress(100);
                tvPranzi.setText("Limite di spese pranzi superato di " + TaxManUtilities.numberFormatter().format(spesaPranzi - deducibilitaMassimaPranzi) + "€" );
            } else {
                if (Build.VERSION.SDK_INT >= 21) {
                    pbPranzi.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorPrimary)));
                } else {
                    DrawableCompat.setTint(pbPranzi.getProgressDrawable(), ContextCompat.getColor(getContext(), R.color.colorPrimary));
                }
                pbPranzi.setProgress((int)(spesaPranzi / deducibilitaMassimaPranzi * 100));
                tvPranzi.setText("Pranzi: Spesi " + TaxManUtilities.numberFormatter().format(spesaPranzi) + "€ di " + TaxManUtilities.numberFormatter().format(deducibilitaMassimaPranzi) + "€");
            }
        } else {
            pbPranzi.setVisibility(View.GONE);
            tvPranzi.setVisibility(View.GONE);
        }

        //Grafico
        CombinedData data = new CombinedData();
        // The line carries the monthly net, earnings minus expenses, drawn over the bars.
        LineDataSet reddito = new LineDataSet(null, "Netto");
        reddito.setDrawValues(false);
        reddito.setColors(new int[] {Color.BLACK});
        reddito.setCircleColor(Color.BLACK);
        reddito.setCircleRadius(4);
        reddito.setCircleHoleRadius(3);
        reddito.setDrawCircleHole(true);

        BarDataSet transazioni = new BarDataSet(new ArrayList<BarEntry>(), "Entrate e spese");
        transazioni.setDrawValues(false);
        transazioni.setBarShadowColor(Color.rgb(242, 240, 245));
        // Colors alternate by entry index, and each month adds an earning entry then an expense
        // entry, so earnings always take the first color and expenses the second.
        transazioni.setColors(new int[] {Color.rgb(144, 212, 206), Color.rgb(123, 131, 201)});
        for (int i = 0; i < 12; i++) {
            // These locals shadow the fields of the same names; get with a default of 0 fills
            // months that have no data.
            Double earnings = entratePerMese.get(i, 0d);
            Double expenses = spesePerMese.get(i, 0d);
            transazioni.addEntry(new BarEntry(i + 1, earnings.floatValue()));
            // Each month has two bars at the same x, earnings upward and expenses negated below
            // the axis; x runs 1–12 for months 0–11.
            transazioni.addEntry(new BarEntry(i + 1, expenses.floatValue() * -1));
            reddito.addEntry(new Entry(i + 1, earnings.floatValue() - expenses.floatValue()));
        }

        // CombinedData holds one bar and one line data set, drawn together on the same axes.
        data.setData(new BarData(transazioni));
        data.setData(new LineData(reddito));
        // The chart is cleared, given the new data and told it changed, so it recomputes its
        // ranges for the new values.
        chartView.clear();
        chartView.setData(data);
        chartView.notifyDataSetChanged();
        // Three lines: fatturatoTotale (including the contributo with gestione separata), spese
        // over categorized expenses, and their difference.
        tvYearlyTotals.setText(String.format("%s €\n%s €\n%s €",
                TaxManUtilities.numberFormatter().format(fatturatoTotale),
                TaxManUtilities.numberFormatter().format(spese),
                TaxManUtilities.numberFormatter().format(fatturatoTotale - spese)

        ));
    }

    @Override
    public void onStart () {
        super.onStart();

        // The singleton flag is set before the dialog shows, so the notice appears at most once
        // while the singleton lives, however many times onStart runs.
        if (!TaxManUtilities.getInstance().didWarnAboutDeprecation) {
            TaxManUtilities.getInstance().didWarnAboutDeprecation = true;
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setCancelable(true);
            builder.setTitle("Attenzione!");
            builder.setMessage("L'app FlatApp è discontinuata e verrà rimossa il 15 novembre\nPer trasferire tutti i tuoi dati su TaxMan segui le istruzioni sul nostro sito.");
            builder.setPositiveButton("Apri le istruzioni", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Opens the instructions page in a browser through an ACTION_VIEW intent.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://beta.app.example/flatapp"));
                    startActivity(browserIntent);

                }
            });
            builder.setNegativeButton("Non adesso", null);
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Scales by densityDpi over the 160 dpi baseline and rounds: 30 dp at 480 dpi gives 90 px. It
     * reads the system resources, so it needs no context.
     */
    public static int convertDpToPx(float dp) {
        return Math.round(dp * ((float)Resources.getSystem().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * Asks for an e-mail address in a dialog; a valid one is posted with Ion, and an invalid one
     * reopens this same dialog until the user enters a valid address or taps Annulla.
     */
    private void askForEmailAgain () {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setCancelable(true);
        builder.setTitle("E-mail non valida");
        builder.setMessage("Per favore, inserisci un indirizzo e-mail valido");
        final EditText emailInput = new EditText(getContext());
        emailInput.setHint("Indirizzo e-mail");
        emailInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // The FrameLayout wrapper lets the input keep 30 dp margins inside the dialog.
        FrameLayout container = new FrameLayout(getActivity());
        FrameLayout.LayoutParams params = new  FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = convertDpToPx(30);
        params.leftMargin = convertDpToPx(30);
        params.rightMargin = convertDpToPx(30);
        emailInput.setLayoutParams(params);
        container.addView(emailInput);
        builder.setView(container);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final String email = emailInput.getText().toString();
                // Only after the request completes without an exception is alreadyNagged stored in
                // the private preferences; a failed request stores nothing.
                if (isValidEmail(email)) {
                    Ion.with(getContext())
                            .load("POST", "https://www.app.example/service/email")
                            .setBodyParameter("email", email)
                            .asString()
                            .withResponse()
                            .setCallback(new FutureCallback<Response<String>>() {
                                @Override
                                public void onCompleted(Exception e, Response<String> result) {
                                    if (e == null) {
                                        getActivity().getSharedPreferences("TaxManPreferences", Context.MODE_PRIVATE).edit().putBoolean("alreadyNagged", true).apply();
                                    }
                                }
                            });
                } else {
                    // Each call builds and shows a new dialog, so the prompt repeats as long as
                    // the input fails isValidEmail.
                    askForEmailAgain();
                }
            }
        });
        builder.setNegativeButton("Annulla", null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public boolean isValidEmail(CharSequence target) {
        // Null or empty input is rejected before the pattern runs, since TextUtils.isEmpty is true
        // for both.
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the instance last opened by updateTransactions, or the one from onCreate if the
        // view was never created.
        realm.close();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_transactions, container, false);
    }

    public void onButtonPressed(Uri uri) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

}
