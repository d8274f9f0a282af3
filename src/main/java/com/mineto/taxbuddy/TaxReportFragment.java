/*
 * Estimates a user's yearly income, social-security contributions, income tax and VAT, and shows
 * the results as rows in a list. The report is rebuilt by calcolaTasse when the fragment starts
 * and whenever a year is picked from the options menu. calcolaTasse reloads the shared
 * TaxManUtilities configuration, looks up a percentage for the configured codiceATECO in a bundled
 * JSON resource, and sums the year's earnings and expenses from Realm. It then applies a
 * contribution rule for each configured cassaPrevidenziale and a tax rule for the configured
 * regime, and binds the ReportItem rows to the ListView through a ReportItemAdapter. Settings come
 * from the TaxManUtilities singleton (selected year, configuration, feature flags) and from the
 * "TaxManPreferences" SharedPreferences, and calcolaTasse needs the fragment's view because it
 * fetches the ListView through getView().
 */
package com.mineto.taxbuddy;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.realm.Realm;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements TaxManServiceCallBack so that onResume can pass this fragment to the application's
 * checkForService as the callback.
 */
public class TaxReportFragment extends Fragment implements TaxManServiceCallBack {

    /**
     * Looked up again on every calcolaTasse run rather than once in onViewCreated, and given a
     * fresh ReportItemAdapter at the end of each run, so after a completed run its rows match that
     * computation.
     */
    ListView lvReportItems;
    /**
     * Bound in onViewCreated, which is where it gets its click listener.
     */
    Button bPurchaseSubscription;
    /**
     * Holds the default Realm instance fetched in calcolaTasse right after Realm.init; each run
     * replaces the reference from the previous run.
     */
    Realm realm;

    /**
     * Chooses which of two views is visible. The report list shows when TaxManUtilities reports
     * premium features or the convenzioneENPAP flag, and the purchase panel shows otherwise; the
     * hidden one is set to GONE so it takes no layout space. onResume calls this after onStart has
     * already filled the list, so the rows are ready when the list appears. It dereferences
     * getView() directly, so it may only run while the view exists, which holds in onResume
     * because onViewCreated comes first.
     */
    private void checkForPremiumFeatures() {
        if (TaxManUtilities.getInstance().hasPremiumFeatures || TaxManUtilities.getInstance().convenzioneENPAP) {
            getView().findViewById(R.id.lvReportItems).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.purchaseSubscriptionView).setVisibility(View.GONE);
        } else {
            getView().findViewById(R.id.lvReportItems).setVisibility(View.GONE);
            getView().findViewById(R.id.purchaseSubscriptionView).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * setHasOptionsMenu(true) makes the framework call onCreateOptionsMenu and
     * onOptionsItemSelected for this fragment; without it the year switcher would never appear in
     * the menu.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * Inflates the year menu and labels the change_year item with the selected year, so the menu
     * shows which year the report covers. toString is called on selectedYear, so that value has to
     * be set before the menu is built.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.yearchange_menu, menu);
        menu.findItem(R.id.change_year).setTitle(TaxManUtilities.getInstance().selectedYear.toString());
    }

    /**
     * Handles the year switcher by showing a dialog that lists TaxManUtilities.years. Picking an
     * entry updates the menu title, stores the year in the shared singleton and reruns
     * calcolaTasse. The cancel button has a null listener, so it only dismisses the dialog and
     * leaves both the year and the report unchanged. Returning true marks the item as handled; any
     * other item falls through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.change_year) {
            final String[] choices = TaxManUtilities.years;
            AlertDialog.Builder builder =  new AlertDialog.Builder(getContext());
            builder.setTitle("Seleziona anno");
            builder.setItems(choices, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // The captured item is the same MenuItem whose title onCreateOptionsMenu set,
                    // so the label follows the new choice without rebuilding the menu.
                    item.setTitle(choices[which]);
                    // Must run before calcolaTasse, which reads selectedYear to pick the per-year
                    // constants of the contribution rules and to decide whether the opening year
                    // is a partial one. Integer.valueOf throws NumberFormatException if an entry
                    // of years is not a plain integer.
                    TaxManUtilities.getInstance().selectedYear = Integer.valueOf(choices[which]);
                    calcolaTasse();
                }
            });
            builder.setNegativeButton("Annulla", null);
            builder.create().show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Inflates with attachToRoot false because the fragment manager adds the returned view to the
     * container itself; attaching it here as well would make that later add fail.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tax_report, container, false);
    }

    /**
     * Binds the purchase button once the view hierarchy exists, which is the earliest point at
     * which getView() returns it.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bPurchaseSubscription = (Button) getView().findViewById(R.id.bPurchaseSubscription);
        bPurchaseSubscription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    /**
     * Recomputes the whole report every time the fragment starts, so returning from another screen
     * picks up the earnings, expenses and settings stored in the meantime. This runs before
     * onResume, so the list is already filled when checkForPremiumFeatures decides whether to show
     * it.
     */
    @Override
    public void onStart() {
        super.onStart();
        calcolaTasse();
    }

    /**
     * Runs the visibility check on every resume, so a change to the premium flags made while the
     * fragment was paused takes effect. It then asks the application to check its service, with
     * this fragment as the callback.
     */
    @Override
    public void onResume() {
        super.onResume();
        checkForPremiumFeatures();

        ((TaxManApplication) getActivity().getApplication()).checkForService(this);
    }

    @Override
    public void gotResponseFromService()
    {
    }

    /**
     * Builds the whole report in one pass. It first gathers inputs (configuration, ATECO
     * percentage, the year's earnings and expenses) into local accumulators, then derives limits
     * and the contribution base, appends one section per configured cassa, computes the tax for
     * the configured regime, and ends with the VAT and spending rows. Later phases read
     * accumulators filled by earlier ones, and some cassa branches overwrite shared locals such as
     * contributiPagatiAltreCasse and contributoIntegrativo, so reordering blocks can change the
     * results.
     */
    private void calcolaTasse() {

        // Runs first so that every configuration value read in this method, from the regime to the
        // casse and the opening date, is taken after the refresh.
        TaxManUtilities.getInstance().reloadConfiguration();

        // If codiceATECO is null or has no entry in the table, no "code" string equals it, and the
        // search below leaves the default in place.
        String codiceAteco = TaxManUtilities.getInstance().configuration.realmGet$codiceATECO();
        // Default used when no table entry matches or the resource cannot be read or parsed. With
        // 100, the regime 1 contribution and tax bases take the whole income; for example, 30000
        // of earnings gives a base of 30000.
        Double percentualeAteco = 100.0;

        // Reads the bundled resource line by line into one buffer. Line breaks are dropped, which
        // JSON tolerates because whitespace between tokens is optional. An IOException is only
        // logged, and parsing then goes ahead with whatever was read.
        InputStream is = getResources().openRawResource(R.raw.codici_ateco);
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuffer sb = new StringBuffer();
        String data = null;

        try {
            while ((data = reader.readLine()) != null) {
                sb.append(data);
            }
            is.close();
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            // Expects an array of objects, each with a string "code" and a numeric "percentage".
            // The break makes the first matching entry win. A JSONException, for example from a
            // malformed file or an entry lacking "code", stops the search before any assignment
            // and leaves percentualeAteco at its default.
            JSONArray jarray = new JSONArray(sb.toString());

            for (int i = 0; i < jarray.length(); i++) {
                if(((JSONObject) jarray.get(i)).getString("code").equals(codiceAteco)) {

                    percentualeAteco = ((JSONObject) jarray.get(i)).getDouble("percentage");
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Realm.init must come before getDefaultInstance. It is repeated on every run, using the
        // fragment's context.
        Realm.init(getContext());

        realm = Realm.getDefaultInstance();


        // Earnings totals. totaleEntrate sums each earning's ammontare, and contributoIntegrativo
        // sums ammontare times the earning's own percentage; for example, an earning of 1000 at 4
        // adds 40.
        Double totaleEntrate = 0.0;
        Double contributoIntegrativo = 0.0;


        // Accumulators filled by the two loops below. spese is business spending, speseTipo1 is
        // type 1 spending, and the two limited buckets hold amounts later capped against income.
        // detrazioni holds uncapped deductions, and the four contributi fields hold pension
        // payments split by INPS or custom and by current or prior year. crediti holds tax already
        // withheld or paid, ivaDebito and ivaCredito hold VAT owed and reclaimable, and
        // costiRegola5 and costiRegola3 hold the amounts of categories with those regolaDeduzione
        // values.
        Double spese = 0.0;
        Double speseTipo1 = 0.0;
        Double speseSoggetteALimite = 0.0;
        Double detrazioneSpeseRappresentanzaOmaggi = 0.0;
        Double contributiPagatiInps = 0.0;
        Double contributiPagatiAltreCasse = 0.0;
        Double contributiDaPagareInpsAnnoScorso = 0.0;
        Double contributiDaPagareAltreCasseAnnoScorso = 0.0;
        Double crediti = 0.0;
        Double detrazioni = 0.0;
        Double ivaDebito = 0.0;
        Double ivaCredito = 0.0;
        Double costiRegola5 = 0.0;
        Double costiRegola3 = 0.0;


        // Each earning adds to the income totals. VAT and withholding are only accumulated when
        // regime is 3 or 4; in other regimes crediti comes only from regola 2 expenses.
        for (Earning earning : TaxManUtilities.earningsForCurrentYear(true))
        {
            totaleEntrate += earning.realmGet$ammontare();

            // contributoIntegrativo can be null on an earning, and the null check leaves such
            // earnings out of the integrativo total instead of failing on unboxing.
            if (earning.realmGet$contributoIntegrativo() != null) {
                contributoIntegrativo += (earning.realmGet$ammontare() * earning.realmGet$contributoIntegrativo() / 100.0);
            }

            if (TaxManUtilities.getInstance().configuration.realmGet$regime() == 3 || TaxManUtilities.getInstance().configuration.realmGet$regime() == 4) {
                // A non-null false ivaInPercentuale means the VAT was entered as an absolute
                // importoIVA, which is added as entered, or skipped if null. A null or true value
                // means the VAT is derived from percentualeIVA in the else branch.
                if (earning.realmGet$ivaInPercentuale() != null && !earning.realmGet$ivaInPercentuale()) {
                    if (earning.realmGet$importoIVA() != null) {
                        ivaDebito += (earning.realmGet$importoIVA());
                    }
                } else {
                    // With gestione separata or a custom cassa, the VAT base includes the
                    // earning's own contributoIntegrativo; otherwise it uses the rate from
                    // TaxManUtilities.getContributoIntegrativo(). Example: ammontare 1000,
                    // integrativo 4 and percentualeIVA 22 give (1000 + 40) × 22 / 100 = 228.8.
                    if (TaxManUtilities.getInstance().hasGestioneSeparata || TaxManUtilities.getInstance().hasCassaCustom) {
                        ivaDebito += ((earning.realmGet$ammontare() + earning.realmGet$ammontare() * earning.realmGet$contributoIntegrativo() / 100.0) * earning.realmGet$percentualeIVA() / 100.0);
                    } else {
                        ivaDebito += ((earning.realmGet$ammontare() + earning.realmGet$ammontare() * TaxManUtilities.getContributoIntegrativo() / 100.0) * earning.realmGet$percentualeIVA() / 100.0);
                    }
                }

                // Withholding is credited as tax already paid: percentualeRitenuta1 percent of the
                // share of the base given by percentualeRitenuta2. With gestione separata the base
                // includes the earning's integrativo. Example: ammontare 1000, integrativo 4,
                // ritenuta2 100 and ritenuta1 20 give 20 × 1040 / 100 = 208, or 200 without
                // gestione separata.
                if (TaxManUtilities.getInstance().hasGestioneSeparata) {
                    crediti += (earning.realmGet$percentualeRitenuta1() * ((earning.realmGet$ammontare() + earning.realmGet$ammontare() * earning.realmGet$contributoIntegrativo() / 100.0) * earning.realmGet$percentualeRitenuta2() / 100.0) / 100.0);
                } else {
                    crediti += (earning.realmGet$percentualeRitenuta1() * (earning.realmGet$ammontare() * earning.realmGet$percentualeRitenuta2() / 100.0) / 100.0);
                }
            }
        }

        // Buckets for regola 4 categories, keyed by categoriaDetrazione. They only become tax
        // reductions when regime is 3 or 4, in the detrazioni block near the end of the method.
        Double speseSanitarie = 0.0;
        Double interessiMutuo = 0.0;
        Double ristrutturazione = 0.0;
        Double bonusMobili = 0.0;
        Double bonusMobiliGiovani = 0.0;
        Double speseAgenziaImmobiliare = 0.0;
        Double risparmioEnergetico = 0.0;
        Double climatizzazione = 0.0;
        Double speseFamiliariCarico = 0.0;
        Double speseIstruzioneNonUniversitaria = 0.0;
        Double speseIstruzioneUniversitaria = 0.0;
        Double altreDetrazioni = 0.0;

        // Each expense meets the regolaDeduzione checks in the order 5, 4, 3, 2, 1, and each match
        // ends with continue, so an expense is counted under at most one of those rules. Only
        // categories with some other regolaDeduzione value reach the cassa and type logic below.
        for (Expense expense : TaxManUtilities.expensesForCurrentYear())
        {
            // An expense without a category is ignored entirely and appears in no total, not even
            // spese.
            if (expense.realmGet$categoria() == null)
                continue;

            // Regola 5 amounts are later treated as VAT already paid and subtracted from the VAT
            // balance.
            if (expense.realmGet$categoria().realmGet$regolaDeduzione() == 5) {
                costiRegola5 += expense.realmGet$ammontare();
                continue;
            }

            // A categoriaDetrazione string that matches no branch still reaches the continue, so
            // that expense is dropped from every total. The values must match these literals
            // exactly, since equals is case-sensitive.
            if (expense.realmGet$categoria().realmGet$regolaDeduzione() == 4) {
                if (expense.realmGet$categoria().realmGet$categoriaDetrazione().equals("ALTRE")) {
                    altreDetrazioni += expense.realmGet$ammontare();
                } else if (expense.realmGet$categoria().realmGet$categoriaDetrazione().equals("SPESESANITARIE")) {
                    speseSanitarie += expense.realmGet$ammontare();
                } else if (expense.realmGet$categoria().realmGet$categoriaDetrazione().equals("INTERESSIMUTUO")) {
                    interessiMutuo += expense.realmGet$ammontare();
                } else if (expense.realmGet$categoria().realmGet$categoriaDetrazione().equals("RISTRUTTURAZIONE")) {
                    ristrutturazione += expense.realmGet$ammontare();
                } else if (expense.realmGet$categoria().realmGet$categoriaDetrazione().equals("BONUSMOBILI")) {
                    bonusMobili += expense.realmGet$ammontare();
                } else if (expense.realmGet$categoria().realmGet$categoriaDetrazione().equals("BONUSMOBILIGIOVANI")) {
                    bonusMobiliGiovani += expense.realmGet$ammontare();
                } else if (expense.realmGet$categoria().realmGet$categoriaDetrazione().equals("SPESEAGENZIAIMMOBILIARE")) {
                    speseAgenziaImmobiliare += expense.realmGet$ammontare();
                } else if (expense.realmGet$categoria().realmGet$categoriaDetrazione().equals("RISPARMIOENERGETICO")) {
                    risparmioEnergetico += expense.realmGet$ammontare();
                } else if (expense.realmGet$categoria().realmGet$categoriaDetrazione().equals("IMPIANTICLIMATIZZAZIONE")) {
                    climatizzazione += expense.realmGet$ammontare();
                } else if (expense.realmGet$categoria().realmGet$categoriaDetrazione().equals("FAMILIARIACARICO")) {
                    speseFamiliariCarico += expense.realmGet$ammontare();
                } else if (expense.realmGet$categoria().realmGet$categoriaDetrazione().equals("SPESEISTRUZIONNONEUNIVERSITARIA")) {
                    speseIstruzioneNonUniversitaria += expense.realmGet$ammontare();
                } else if (expense.realmGet$categoria().realmGet$categoriaDetrazione().equals("SPESEISTRUZIONEUNIVERSITARIA")) {
                    speseIstruzioneUniversitaria += expense.realmGet$ammontare();
                }
                continue;
            }

            // Regola 3 amounts are reused later in three places: as the paid integrativo for
            // custom casse, as part of "Pagata" for every fixed-rule cassa, and as extra
            // deductions when hasENPAM is set.
            if (expense.realmGet$categoria().realmGet$regolaDeduzione() == 3) {
                costiRegola3 += expense.realmGet$ammontare();
                continue;
            }

            if (expense.realmGet$categoria().realmGet$regolaDeduzione() == 2) {
                // regola 2: conteggiata come fisco gia' pagato
                crediti += expense.realmGet$ammontare();
                continue;
            }

            if (expense.realmGet$categoria().realmGet$regolaDeduzione() == 1) {
                // regola 1: nessuna deduzione
                continue;
            }

            // Categories without nomeCassaPrevidenziale are ordinary expenses, split by type. Type
            // 0 uses ammontareDeduzione, type 1 is only tracked as personal spending, and any
            // other type value uses ammontareDeduzionePromiscua and half-rate VAT for
            // macrocategoria 2.
            if (expense.realmGet$categoria().realmGet$nomeCassaPrevidenziale() == null) {

                if (expense.realmGet$type() == 0) {

                    // The VAT part of an expense is ammontare minus imponibile, scaled by the
                    // category's deductible percentage; ivaDeducibileCommercio is used instead
                    // when isAgenteDiCommercio holds. Example: ammontare 122, imponibile 100 and
                    // ivaDeducibile 100 give 22, and a deductible percentage of 40 would give 8.8.
                    if (TaxManUtilities.getInstance().configuration.realmGet$regime() == 3 || TaxManUtilities.getInstance().configuration.realmGet$regime() == 4) {
                        if (TaxManUtilities.isAgenteDiCommercio())
                            ivaCredito += ((expense.realmGet$ammontare() - expense.imponibile()) * expense.realmGet$categoria().realmGet$ivaDeducibileCommercio() / 100.0);
                        else
                            ivaCredito += ((expense.realmGet$ammontare() - expense.imponibile()) * expense.realmGet$categoria().realmGet$ivaDeducibile() / 100.0);
                    }

                    // alreadyAccounted keeps an expense from being deducted twice: a category
                    // routed into one of the capped buckets below is skipped when detrazioni is
                    // increased at the end of this branch.
                    Boolean alreadyAccounted = false;
                    // Every macrocategoria 4 category that counts toward a limit goes to the
                    // rappresentanza/omaggi bucket, whatever its name.
                    if (expense.realmGet$categoria().realmGet$macrocategoria() == 4 && expense.realmGet$categoria().realmGet$contaPerLimite()) {
                        alreadyAccounted = true;
                        detrazioneSpeseRappresentanzaOmaggi += expense.ammontareDeduzione();
                    }

                    // Macrocategoria 1 categories that count toward a limit are split by name. A
                    // name containing "Omaggi" or "rappresentanza" (case-sensitive) goes to the
                    // same bucket as macrocategoria 4, and any other name goes to
                    // speseSoggetteALimite.
                    if (expense.realmGet$categoria().realmGet$macrocategoria() == 1 && expense.realmGet$categoria().realmGet$contaPerLimite()) {
                        alreadyAccounted = true;
                        if (expense.realmGet$categoria().realmGet$nome().contains("Omaggi") || expense.realmGet$categoria().realmGet$nome().contains("rappresentanza")) {
                            detrazioneSpeseRappresentanzaOmaggi += expense.ammontareDeduzione();
                        } else {
                            speseSoggetteALimite += expense.ammontareDeduzione();
                        }
                    }

                    // Outside regime 3 and 4 the spending total counts the gross amount, VAT
                    // included. In those two regimes it counts only imponibile, because the VAT
                    // part is tracked in ivaCredito. Example: an expense of 122 with an imponibile
                    // of 100 adds 122 in the first case and 100 in the second.
                    if (!(TaxManUtilities.getInstance().configuration.realmGet$regime() == 3 || TaxManUtilities.getInstance().configuration.realmGet$regime() == 4)) {
                            spese += expense.realmGet$ammontare();
                    } else {
                        spese += expense.imponibile();
                    }

                    // An expense not routed into a capped bucket is deducted in full through
                    // ammontareDeduzione, which nothing caps later.
                    if (!alreadyAccounted) {
                        detrazioni += expense.ammontareDeduzione();
                    }
                } else if (expense.realmGet$type() == 1) {
                    // Type 1 spending is neither deducted nor counted in spese; it only lowers the
                    // final "Netto dopo spese personali" row.
                    speseTipo1 += expense.realmGet$ammontare();
                } else {

                        // VAT credit for the remaining types. When ivaInPercentuale is null or
                        // true, the VAT is ammontare minus imponibile; otherwise it is the stored
                        // importoIVA. Macrocategoria 2 uses half the deductible percentage.
                        // Example: a VAT part of 22 with ivaDeducibile 100 gives 22 × 50 / 100 =
                        // 11 for macrocategoria 2 and 22 for any other.
                        if (TaxManUtilities.getInstance().configuration.realmGet$regime() == 3 || TaxManUtilities.getInstance().configuration.realmGet$regime() == 4) {
                            if (TaxManUtilities.isAgenteDiCommercio()) {
                                if (expense.realmGet$categoria().realmGet$macrocategoria() == 2) {
                                    // macrocategoria 2: IVA deducibile al 50%
                                    if (expense.realmGet$ivaInPercentuale() == null || expense.realmGet$ivaInPercentuale() == true) {
                                        ivaCredito += (expense.realmGet$ammontare() - expense.imponibile()) * (expense.realmGet$categoria().realmGet$ivaDeducibileCommercio() / 2.0) / 100.0;
                                    } else {
                                        ivaCredito += (expense.realmGet$importoIVA()) * (expense.realmGet$categoria().realmGet$ivaDeducibileCommercio() / 2.0) / 100.0;
                                    }
                                } else {
                                    if (expense.realmGet$ivaInPercentuale() == null || expense.realmGet$ivaInPercentuale() == true) {
                                        ivaCredito += ((expense.realmGet$ammontare() - expense.imponibile()) * expense.realmGet$categoria().realmGet$ivaDeducibileCommercio() / 100.0);
                                    } else {
                                        ivaCredito += (expense.realmGet$importoIVA()) * expense.realmGet$categoria().realmGet$ivaDeducibileCommercio() / 100.0;
                                    }
                                }
                            } else {
                                if (expense.realmGet$categoria().realmGet$macrocategoria() == 2) {
                                    // macrocategoria 2: IVA deducibile al 50%
                                    if (expense.realmGet$ivaInPercentuale() == null || expense.realmGet$ivaInPercentuale() == true) {
                                        ivaCredito += ((expense.realmGet$ammontare() - expense.imponibile()) * (expense.realmGet$categoria().realmGet$ivaDeducibile() / 2.0) / 100.0);
                                    } else {
                                        ivaCredito += (expense.realmGet$importoIVA()) * (expense.realmGet$categoria().realmGet$ivaDeducibile() / 2.0) / 100.0;
                                    }
                                } else {
                                    if (expense.realmGet$ivaInPercentuale() == null || expense.realmGet$ivaInPercentuale() == true) {
                                        ivaCredito += ((expense.realmGet$ammontare() - expense.imponibile()) * expense.realmGet$categoria().realmGet$ivaDeducibile() / 100.0);
                                    } else {
                                        ivaCredito += (expense.realmGet$importoIVA()) * expense.realmGet$categoria().realmGet$ivaDeducibile() / 100.0;
                                    }
                                }
                            }
                        }

                        // Outside regime 3 and 4 this path deducts ammontareDeduzionePromiscua.
                        // Unlike type 0, macrocategoria 4 and 1 are marked as accounted even when
                        // contaPerLimite is false. Such an expense then adds nothing to any
                        // deduction but still counts in spese at its gross amount.
                        if (!(TaxManUtilities.getInstance().configuration.realmGet$regime() == 3 || TaxManUtilities.getInstance().configuration.realmGet$regime() == 4)) {
                            Boolean alreadyAccounted = false;
                            if (expense.realmGet$categoria().realmGet$macrocategoria() == 4) {
                                alreadyAccounted = true;
                                if (expense.realmGet$categoria().realmGet$contaPerLimite()) {
                                    detrazioneSpeseRappresentanzaOmaggi += expense.ammontareDeduzionePromiscua();
                                }
                            }

                            if (expense.realmGet$categoria().realmGet$macrocategoria() == 1) {
                                alreadyAccounted = true;
                                if (expense.realmGet$categoria().realmGet$contaPerLimite()) {
                                    if (expense.realmGet$categoria().realmGet$nome().contains("Omaggi") || expense.realmGet$categoria().realmGet$nome().contains("rappresentanza")) {
                                        detrazioneSpeseRappresentanzaOmaggi += expense.ammontareDeduzionePromiscua();
                                    } else {
                                        speseSoggetteALimite += expense.ammontareDeduzionePromiscua();
                                    }
                                }
                            }

                            spese += expense.realmGet$ammontare();
                            if (!alreadyAccounted) {
                                detrazioni += expense.ammontareDeduzionePromiscua();
                            }

                        } else {
                            // In regime 3 or 4 the capped buckets take ammontareDeduzione, and
                            // spese takes the net imponibile. An uncapped expense is deducted with
                            // ammontareDeduzionePromiscua when its macrocategoria is 2, and with
                            // ammontareDeduzione otherwise.
                            Boolean alreadyAccounted = false;
                            if (expense.realmGet$categoria().realmGet$macrocategoria() == 4) {
                                alreadyAccounted = true;
                                if (expense.realmGet$categoria().realmGet$contaPerLimite()) {
                                    detrazioneSpeseRappresentanzaOmaggi += expense.ammontareDeduzione();
                                }
                            }

                            if (expense.realmGet$categoria().realmGet$macrocategoria() == 1) {
                                alreadyAccounted = true;
                                if (expense.realmGet$categoria().realmGet$contaPerLimite()) {
                                    if (expense.realmGet$categoria().realmGet$nome().contains("Omaggi") || expense.realmGet$categoria().realmGet$nome().contains("rappresentanza")) {
                                        detrazioneSpeseRappresentanzaOmaggi += expense.ammontareDeduzione();
                                    } else {
                                        speseSoggetteALimite += expense.ammontareDeduzione();
                                    }
                                }
                            }

                            spese += expense.imponibile();
                            if (!alreadyAccounted) {
                                if (expense.realmGet$categoria().realmGet$macrocategoria() == 2) {
                                    detrazioni += expense.ammontareDeduzionePromiscua();
                                } else {
                                    detrazioni += expense.ammontareDeduzione();
                                }
                            }
                        }
                    }
            } else {

                // Contribution payments go to one of four totals, chosen by cassa name ("Custom"
                // or "INPS") and by pagamentoCassaAnnoScorso. A cassa name matching neither branch
                // drops the expense from every total.
                if (expense.realmGet$categoria().realmGet$nomeCassaPrevidenziale().equals("Custom")) {
                    if (expense.realmGet$categoria().realmGet$pagamentoCassaAnnoScorso()) {
                        contributiDaPagareAltreCasseAnnoScorso += expense.realmGet$ammontare();
                    } else {
                        contributiPagatiAltreCasse += expense.realmGet$ammontare();
                    }
                } else if (expense.realmGet$categoria().realmGet$nomeCassaPrevidenziale().equals("INPS")) {
                    if (expense.realmGet$categoria().realmGet$pagamentoCassaAnnoScorso()) {
                        contributiDaPagareInpsAnnoScorso += expense.realmGet$ammontare();
                    } else {
                        contributiPagatiInps += expense.realmGet$ammontare();
                    }
                }
            }
        }

        lvReportItems = (ListView) getView().findViewById(R.id.lvReportItems);

        ArrayList<ReportItem> reportItems = new ArrayList<>();

        reportItems.add(new ReportItem("Report Tasse", true));

        // This row shows income before any integrativo is added.
        reportItems.add(new ReportItem("Entrate", totaleEntrate, false));
        // Only under gestione separata is the integrativo folded into totaleEntrate itself, so
        // every later use includes it: limits, contribution base, cassa rules, and the net and tax
        // figures. Example: 20000 of earnings with 800 of integrativo gives a row of 20800, and
        // 20800 is the income from here on.
        if (TaxManUtilities.getInstance().hasGestioneSeparata) {
            reportItems.add(new ReportItem("Entrate con C.I.", totaleEntrate + contributoIntegrativo, false));
            totaleEntrate += contributoIntegrativo;
        }

        // For these flag groups the "Entrate con C.I." row is display only: a flat percentage on
        // top of income that leaves totaleEntrate unchanged, and the same percentage is added back
        // when the net after contributions is computed. Example at 2%: 20000 shows 20400. Flags
        // from several groups add one row per group.
        if (TaxManUtilities.getInstance().hasENPAP || TaxManUtilities.getInstance().hasINPGI || TaxManUtilities.getInstance().hasEPAP || TaxManUtilities.getInstance().hasENPAIA || TaxManUtilities.getInstance().hasENPAV) {
            reportItems.add(new ReportItem("Entrate con C.I.", totaleEntrate + totaleEntrate * 2.0 / 100.0, false));
        }

        if (TaxManUtilities.getInstance().hasInarcassa || TaxManUtilities.getInstance().hasCassaForense || TaxManUtilities.getInstance().hasENPAPI || TaxManUtilities.getInstance().hasRagionieri || TaxManUtilities.getInstance().hasENPACL || TaxManUtilities.getInstance().hasENPAB || TaxManUtilities.getInstance().hasCNPADC) {
            reportItems.add(new ReportItem("Entrate con C.I.", totaleEntrate + totaleEntrate * 4.0 / 100.0, false));
        }

        if (TaxManUtilities.getInstance().hasCIPAG || TaxManUtilities.getInstance().hasEPPI) {
            reportItems.add(new ReportItem("Entrate con C.I.", totaleEntrate + totaleEntrate * 5.0 / 100.0, false));
        }

        // limiti di deducibilita' in percentuale sulle entrate
        Double limiteRappresentanzaOmaggi = 0.0;
        // The 2% cap for speseSoggetteALimite, applied below only when regime is 3 or 4.
        Double limiteSpeseSoggette = totaleEntrate * 2.0 / 100.0;

        // Cap for the rappresentanza/omaggi bucket, taken from the first matching condition. It is
        // 1.3% of income for commercio or artigianato, 1% for gestione separata, a custom cassa,
        // or regime 3 or 4, and 0 otherwise. Example: 50000 of income gives 650 or 500.
        if (TaxManUtilities.getInstance().hasCommercio || TaxManUtilities.getInstance().hasArtigianato) {
            limiteRappresentanzaOmaggi = totaleEntrate * 1.3 / 100.0;
        } else if (TaxManUtilities.getInstance().hasGestioneSeparata || TaxManUtilities.getInstance().hasCassaCustom) {
            limiteRappresentanzaOmaggi = totaleEntrate / 100.0;
        } else if (TaxManUtilities.getInstance().configuration.realmGet$regime() == 3 || TaxManUtilities.getInstance().configuration.realmGet$regime() == 4) {
            limiteRappresentanzaOmaggi = totaleEntrate / 100.0;
        }

        Double speseSoggetteDeducibili;
        if (TaxManUtilities.getInstance().configuration.realmGet$regime() == 3 || TaxManUtilities.getInstance().configuration.realmGet$regime() == 4) {
            speseSoggetteDeducibili = Math.min(speseSoggetteALimite, limiteSpeseSoggette);
        } else {
            speseSoggetteDeducibili = speseSoggetteALimite;
        }

        // In every regime except 1 the bucket is cut to the limit, and when no condition above
        // matched, the limit of 0 removes the bucket entirely. Regime 1 leaves it uncapped, but
        // neither of the regime 1 bases uses deductions.
        if (TaxManUtilities.getInstance().configuration.realmGet$regime() != 1) {
            detrazioneSpeseRappresentanzaOmaggi = Math.min(detrazioneSpeseRappresentanzaOmaggi, limiteRappresentanzaOmaggi);
        }


        // Total deductions for the contribution and tax bases: the uncapped deductions plus both
        // capped buckets.
        Double deduzioniTotali = detrazioni + speseSoggetteDeducibili + detrazioneSpeseRappresentanzaOmaggi;
        Double imponibilePrevidenza = 0.0;
        // Contribution base by regime. Regime 1 takes the ATECO share of income; for example,
        // 30000 at 78 gives 23400. Regimes 2, 3 and 4 take income minus deductions, floored at 0
        // so that large expenses never produce a negative base. Any other regime value leaves the
        // base at 0.
        if (TaxManUtilities.getInstance().configuration.realmGet$regime() == 1) {
            imponibilePrevidenza = totaleEntrate * percentualeAteco / 100.0;
        } else if (TaxManUtilities.getInstance().configuration.realmGet$regime() == 2) {
            imponibilePrevidenza = Math.max(0.0, totaleEntrate - deduzioniTotali);
        } else if (TaxManUtilities.getInstance().configuration.realmGet$regime() == 3 || TaxManUtilities.getInstance().configuration.realmGet$regime() == 4) {
            imponibilePrevidenza = Math.max(0.0, totaleEntrate - deduzioniTotali);
        }


        // Number of months that the minimums are prorated over: 12, or in the opening year the
        // months from the opening month through December inclusive. Example: opening in October
        // gives 12 − 10 + 1 = 3, while opening in January gives 12, which the checks below also
        // treat as a full year.
        Double numeroBasePeriodoMensile = 12.0;
        DateTime dataDiApertura = new DateTime(TaxManUtilities.getInstance().configuration.realmGet$dataDiApertura());

        if (TaxManUtilities.getInstance().selectedYear == dataDiApertura.getYear()) {
            numeroBasePeriodoMensile = (12 - dataDiApertura.getMonthOfYear()) + 1.0;
        }

        Double contributoInps = 0.0;
        Double contributoAltreCasse = 0.0;
        // Regime 4 gets no Previdenza heading or base row, but the cassa loop below still runs and
        // adds its sections.
        if (TaxManUtilities.getInstance().configuration.realmGet$regime() != 4) {
            reportItems.add(new ReportItem("Previdenza", true));

            if (TaxManUtilities.getInstance().configuration.realmGet$regime() == 1) {
                // In regime 1 the label shows the ATECO percentage, so the user can see why the
                // base is only a fraction of income.
                reportItems.add(new ReportItem("Imponibile Previdenza (" + TaxManUtilities.numberFormatter().format(percentualeAteco) + "% entrate)", imponibilePrevidenza, false));
            } else {
                reportItems.add(new ReportItem("Imponibile Previdenza", imponibilePrevidenza, false));
            }
        }

        String messaggioMinimale;

        // One section per configured cassa, in the order of the configuration list. contributoInps
        // and contributoAltreCasse are assigned rather than added to, so when several casse set
        // the same one, the last assignment is the one that reaches the net after contributions.
        for (CassaPrevidenziale cassaPrevidenziale : TaxManUtilities.getInstance().configuration.realmGet$cassePrevidenziali())
        {
            // A null regola means the cassa is described fully by its stored minimale, scaglioni
            // and massimale. Any other value selects one of the fixed formulas in the else branch,
            // and a value that matches none of them adds no section.
            String regola = cassaPrevidenziale.realmGet$regola();

            if (regola == null)
            {
                messaggioMinimale = "";

                Double ammontareTotale = 0.0;

                Double minimalePeriodo = 0.0;

                // When minimaleAnnuale is true, the stored value is already the yearly figure and
                // is not prorated. Otherwise it is a monthly figure multiplied by the months
                // counted. Example: 300 a month over 10 months gives 3000. From here on
                // minimalePeriodo holds that yearly amount.
                if (cassaPrevidenziale.realmGet$minimaleAnnuale()) {
                    if (TaxManUtilities.getInstance().configuration.realmGet$under21())
                        minimalePeriodo = cassaPrevidenziale.realmGet$minimaleUnder21();
                    else
                        minimalePeriodo = cassaPrevidenziale.realmGet$minimale();
                } else {
                    if (TaxManUtilities.getInstance().configuration.realmGet$under21()) {
                        minimalePeriodo = (cassaPrevidenziale.realmGet$minimaleUnder21()) * numeroBasePeriodoMensile;
                    } else {
                        minimalePeriodo = (cassaPrevidenziale.realmGet$minimale()) * numeroBasePeriodoMensile;
                    }
                }

                // anno parziale: il primo scaglione viene ricalcolato sul minimale ridotto
                Double primoScaglioneRidotto = null;
                // Proration of the first threshold is skipped in full years and for casse whose
                // name contains "Gestione Separata". It reads scaglioni at index 1, so a prorated
                // cassa needs at least two scaglioni.
                if (!cassaPrevidenziale.realmGet$nome().contains("Gestione Separata") && numeroBasePeriodoMensile != 12.0) {

                    // The rate used to size the reduced threshold is the second scaglione's
                    // percentuale. It is swapped for the second scaglione's percentualeUnder21
                    // when the user is under 21 and the first scaglione defines an under-21 rate.
                    Double percentualeMinimale = cassaPrevidenziale.realmGet$scaglioni().get(1).realmGet$percentuale();

                    if (cassaPrevidenziale.realmGet$scaglioni().get(0).realmGet$percentualeUnder21() != null && TaxManUtilities.getInstance().configuration.realmGet$under21()) {
                        percentualeMinimale = cassaPrevidenziale.realmGet$scaglioni().get(1).realmGet$percentualeUnder21();
                    }

                    // The new first threshold is used for this run only, in place of the first
                    // scaglione's threshold; the stored scaglione keeps its full-year value.
                    // Example: a prorated minimale of 3000 with a 24% rate on bracket 1
                    // gives a first threshold of 3000 × 100 / 24 = 12500.
                    primoScaglioneRidotto = minimalePeriodo * 100.0 / percentualeMinimale;
                }

                // The detail text starts with the minimum and the number of months counted; the
                // loop appends one line for each bracket that contributes.
                messaggioMinimale += "Minimale: " + TaxManUtilities.numberFormatter().format(minimalePeriodo) + " (" + numeroBasePeriodoMensile.intValue() + " mesi)\n";

                // The estimate starts from the minimum, and each bracket adds its share on top.
                // The arithmetic assumes brackets in ascending order of amount, since each lower
                // bound is the previous bracket's upper bound.
                ammontareTotale = minimalePeriodo;
                // Each bracket runs from the previous bracket's upper bound (0 for the first) to
                // its own ammontareScaglione. The seniority amount is used instead when the
                // seniority setting is on and the bracket defines one.
                for (int i = 0; i < cassaPrevidenziale.realmGet$scaglioni().size(); i++) {
                    Scaglione scaglione = cassaPrevidenziale.realmGet$scaglioni().get(i);

                    Double ammontareScaglionePrecedente = 0.0;
                    Double ammontareScaglione = 0.0;
                    Double percentuale = 0.0;
                    if (i > 0) {
                        Scaglione scaglionePrecedente = cassaPrevidenziale.realmGet$scaglioni().get(i - 1);

                        // When proration applies, the second bracket starts at the reduced first
                        // threshold, so the two brackets stay contiguous.
                        if (i == 1 && primoScaglioneRidotto != null) {
                            ammontareScaglionePrecedente = primoScaglioneRidotto;
                        } else if (TaxManUtilities.getInstance().configuration.realmGet$seniority() && scaglionePrecedente.realmGet$ammontareScaglioneConSeniority() != null) {
                            ammontareScaglionePrecedente = scaglionePrecedente.realmGet$ammontareScaglioneConSeniority();
                        } else {
                            ammontareScaglionePrecedente = scaglionePrecedente.realmGet$ammontareScaglione();
                        }
                    }

                    // A bracket with a seniority amount chooses between its two amounts by the
                    // seniority flag. The rate is chosen the same way in both branches, preferring
                    // the seniority variant of the under-21 or normal rate when that variant is
                    // set.
                    if (scaglione.realmGet$ammontareScaglioneConSeniority() != null) {
                        ammontareScaglione = (TaxManUtilities.getInstance().configuration.realmGet$seniority()) ? scaglione.realmGet$ammontareScaglioneConSeniority() : scaglione.realmGet$ammontareScaglione();

                        if (TaxManUtilities.getInstance().configuration.realmGet$under21()) {
                            if (TaxManUtilities.getInstance().configuration.realmGet$seniority() && scaglione.realmGet$percentualeUnder21ConSeniority() != null) {
                                percentuale = scaglione.realmGet$percentualeUnder21ConSeniority();
                            } else {
                                percentuale = scaglione.realmGet$percentualeUnder21();
                            }
                        } else {
                            if (TaxManUtilities.getInstance().configuration.realmGet$seniority() && scaglione.realmGet$percentualeConSeniority() != null) {
                                percentuale = scaglione.realmGet$percentualeConSeniority();
                            } else {
                                percentuale = scaglione.realmGet$percentuale();
                            }
                        }
                    } else {
                        ammontareScaglione = scaglione.realmGet$ammontareScaglione();

                        if (TaxManUtilities.getInstance().configuration.realmGet$under21()) {
                            if (TaxManUtilities.getInstance().configuration.realmGet$seniority() && scaglione.realmGet$percentualeUnder21ConSeniority() != null) {
                                percentuale = scaglione.realmGet$percentualeUnder21ConSeniority();
                            } else {
                                percentuale = scaglione.realmGet$percentualeUnder21();
                            }
                        } else {
                            if (TaxManUtilities.getInstance().configuration.realmGet$seniority() && scaglione.realmGet$percentualeConSeniority() != null) {
                                percentuale = scaglione.realmGet$percentualeConSeniority();
                            } else {
                                percentuale = scaglione.realmGet$percentuale();
                            }
                        }
                    }

                    // Falls back to the plain rate when the chosen variant is null, for example a
                    // bracket without percentualeUnder21 for an under-21 user.
                    if (percentuale == null) {
                        percentuale = scaglione.realmGet$percentuale();
                    }

                    // With proration, the first bracket ends at the reduced threshold instead of
                    // its stored amount.
                    if (i == 0 && primoScaglioneRidotto != null) {
                        ammontareScaglione = primoScaglioneRidotto;
                    }

                    // Each bracket falls into one of three cases. A base above the bracket is
                    // charged the bracket's full width, a base below its start is charged nothing,
                    // and a base inside it is charged only for the part above the start. Example:
                    // brackets up to 15000 at 24% and from 15000 to 50000 at 25%, with a base of
                    // 30000, add 3600 and then 15000 × 25 / 100 = 3750 to the minimum.
                    if (imponibilePrevidenza > ammontareScaglione) {
                        ammontareTotale += (ammontareScaglione - ammontareScaglionePrecedente) * percentuale / 100.0;

                        messaggioMinimale += "Step " + (i + 1) + " (da " + TaxManUtilities.numberFormatter().format(ammontareScaglionePrecedente) + " a " + TaxManUtilities.numberFormatter().format(ammontareScaglione) + " -  " + TaxManUtilities.numberFormatter().format(percentuale) + "% di " + TaxManUtilities.numberFormatter().format(ammontareScaglione - ammontareScaglionePrecedente) + "): " + TaxManUtilities.numberFormatter().format(((ammontareScaglione - ammontareScaglionePrecedente) * percentuale / 100.0)) + "\n";
                    } else if (imponibilePrevidenza < ammontareScaglionePrecedente) {
                        // Below the bracket nothing is added, and no line is written to the detail
                        // text.
                        ammontareTotale += 0;
                    } else {
                        ammontareTotale += (imponibilePrevidenza - ammontareScaglionePrecedente) * percentuale / 100.0;

                        messaggioMinimale += "Step " + (i + 1) + " (da " + TaxManUtilities.numberFormatter().format(ammontareScaglionePrecedente) + " a " + TaxManUtilities.numberFormatter().format(ammontareScaglione) + " -  " + TaxManUtilities.numberFormatter().format(percentuale) + "% di " + TaxManUtilities.numberFormatter().format(imponibilePrevidenza - ammontareScaglionePrecedente) + "): " + TaxManUtilities.numberFormatter().format(((imponibilePrevidenza - ammontareScaglionePrecedente) * percentuale / 100.0)) + "\n";
                    }
                }

                // A massimale of 0 means no cap. Otherwise the variant matching the under-21 and
                // seniority settings caps the whole estimate, minimum included.
                if (cassaPrevidenziale.realmGet$massimale() != 0) {
                    Double massimale = 0.0;
                    if (TaxManUtilities.getInstance().configuration.realmGet$under21()) {
                        if (TaxManUtilities.getInstance().configuration.realmGet$seniority()) {
                            massimale = cassaPrevidenziale.realmGet$massimaleUnder21ConSeniority();
                        } else {
                            massimale = cassaPrevidenziale.realmGet$massimaleUnder21();
                        }
                    } else {
                        if (TaxManUtilities.getInstance().configuration.realmGet$seniority()) {
                            massimale = cassaPrevidenziale.realmGet$massimaleConSeniority();
                        } else {
                            massimale = cassaPrevidenziale.realmGet$massimale();
                        }
                    }

                    messaggioMinimale += "Massimale: " + TaxManUtilities.numberFormatter().format(massimale);

                    ammontareTotale = Math.min(ammontareTotale, massimale);
                }

                // In regime 1 with scontoINPS set, casse named exactly "INPS Commercio" or "INPS
                // Artigianato" are reduced to 65% after the cap; for example, 4000 becomes 2600.
                if (TaxManUtilities.getInstance().configuration.realmGet$scontoINPS() && TaxManUtilities.getInstance().configuration.realmGet$regime() == 1) {
                    if (cassaPrevidenziale.realmGet$nome().equals("INPS Commercio") || cassaPrevidenziale.realmGet$nome().equals("INPS Artigianato")) {
                        ammontareTotale = ammontareTotale * 65 / 100.0;
                    }
                }

                // With gestione separata and the "inpsDipendenti" preference on, the bracket
                // result is replaced by a flat 24% of the base, and the detail text is rebuilt
                // from scratch. Example: a base of 20000 gives 4800. This applies to every
                // null-regola cassa while the flag is set.
                if (TaxManUtilities.getInstance().hasGestioneSeparata) {
                    SharedPreferences prefs = getActivity().getSharedPreferences("TaxManPreferences", Context.MODE_PRIVATE);

                    boolean isSottopostoGestioneSeparata = prefs.getBoolean("inpsDipendenti", false);

                    if (isSottopostoGestioneSeparata) {
                        ammontareTotale = imponibilePrevidenza * 24.0 / 100.0;

                        messaggioMinimale = "Minimale: " + TaxManUtilities.numberFormatter().format(minimalePeriodo) + " (" + numeroBasePeriodoMensile.intValue() + " mesi)\n";
                        messaggioMinimale += "Gestione separata per dipendenti (24% di " + TaxManUtilities.numberFormatter().format(imponibilePrevidenza) + "\u20AC): " + TaxManUtilities.numberFormatter().format(ammontareTotale) + "\u20AC";
                    }
                }

                reportItems.add(new ReportItem(cassaPrevidenziale.realmGet$nome(), true));
                // The Stima row carries the detail text built above.
                reportItems.add(new ReportItem("Stima", ammontareTotale, messaggioMinimale, false));

                // Custom casse are compared against payments recorded for custom casse, all other
                // casse against INPS payments, and the rows below follow the same split.
                if (cassaPrevidenziale.realmGet$cassaCustom())
                    reportItems.add(new ReportItem("Pagata", contributiPagatiAltreCasse, false));
                else
                    reportItems.add(new ReportItem("Pagata", contributiPagatiInps, false));

                // Da pagare is the estimate minus payments, and it is negative when more was paid
                // than estimated.
                if (cassaPrevidenziale.realmGet$cassaCustom())
                    reportItems.add(new ReportItem("Da pagare", ammontareTotale - contributiPagatiAltreCasse, false));
                else
                    reportItems.add(new ReportItem("Da pagare", ammontareTotale - contributiPagatiInps, false));

                if (cassaPrevidenziale.realmGet$cassaCustom())
                    reportItems.add(new ReportItem("Anni precedenti", contributiDaPagareAltreCasseAnnoScorso, false));
                else
                    reportItems.add(new ReportItem("Anni precedenti", contributiDaPagareInpsAnnoScorso, false));

                // A custom cassa also gets an integrativo section. Its estimate is the integrativo
                // from earnings, raised to the minimum prorated over the months counted, and the
                // regola 3 total is shown as the amount paid. Example: a
                // minimaleContributoIntegrativo of 120 over 6 months gives 60, so 40 from earnings
                // shows as 60.
                if (cassaPrevidenziale.realmGet$cassaCustom()) {

                    Double minimalePeriodoContributoIntegrativo = cassaPrevidenziale.realmGet$minimaleContributoIntegrativo() / 12.0 * numeroBasePeriodoMensile;

                    contributoIntegrativo = Math.max(contributoIntegrativo, minimalePeriodoContributoIntegrativo);
                    reportItems.add(new ReportItem("Stima contributo integrativo", contributoIntegrativo, false));
                    reportItems.add(new ReportItem("- c.i. pagato", costiRegola3, true));
                    reportItems.add(new ReportItem("- c.i. da pagare", contributoIntegrativo - costiRegola3, true));

                    // The estimate goes to contributoAltreCasse for a custom cassa and to
                    // contributoInps for any other null-regola cassa.
                    contributoAltreCasse = ammontareTotale;
                } else {
                    contributoInps = ammontareTotale;
                }

                messaggioMinimale = "";
            } else {
                // Fixed rule for regola "enpap". The soggettivo part depends on the band the base
                // falls in and on the "riduzioneENPAP" preference, and its rate comes from
                // "percentualeENPAP", default 10.
                if (cassaPrevidenziale.realmGet$regola().equals("enpap")) {

                    Double contributoSoggettivoENPAP = 0.0;

                    String riduzioneENPAP = getContext().getSharedPreferences("TaxManPreferences", Context.MODE_PRIVATE).getString("riduzioneENPAP", null);

                    int percentualeENPAP = getContext().getSharedPreferences("TaxManPreferences", Context.MODE_PRIVATE).getInt("percentualeENPAP", 10);

                    // Below 1650 the soggettivo is a flat 156, from 7800 up it is the rate on the
                    // whole base, and in between it is a flat amount or the rate, depending on the
                    // reduction. Example: a base of 3000 gives 780 with no reduction, 390 with
                    // iscrittoConRiduzione, and 300 at the default rate for iscrittoJunior. A
                    // non-null reduction matching neither value leaves 0 in the middle bands.
                    if (imponibilePrevidenza < 1650.0) {
                        contributoSoggettivoENPAP = 156.0;
                    } else if (imponibilePrevidenza < 2600.0) {
                        if (riduzioneENPAP == null) {
                            contributoSoggettivoENPAP = 780.0;
                        } else if (riduzioneENPAP.equals("iscrittoConRiduzione")) {
                            contributoSoggettivoENPAP = 390.0;
                        } else if (riduzioneENPAP.equals("iscrittoJunior")) {
                            contributoSoggettivoENPAP = 260.0;
                        }
                    } else if (imponibilePrevidenza < 3900.0) {
                        if (riduzioneENPAP == null) {
                            contributoSoggettivoENPAP = 780.0;
                        } else if (riduzioneENPAP.equals("iscrittoConRiduzione")) {
                            contributoSoggettivoENPAP = 390.0;
                        } else if (riduzioneENPAP.equals("iscrittoJunior")) {
                            contributoSoggettivoENPAP = imponibilePrevidenza * percentualeENPAP / 100.0;
                        }
                    } else if (imponibilePrevidenza < 7800.0) {
                        if (riduzioneENPAP == null) {
                            contributoSoggettivoENPAP = 780.0;
                        } else if (riduzioneENPAP.equals("iscrittoConRiduzione")) {
                            contributoSoggettivoENPAP = imponibilePrevidenza * percentualeENPAP / 100.0;
                        } else if (riduzioneENPAP.equals("iscrittoJunior")) {
                            contributoSoggettivoENPAP = imponibilePrevidenza * percentualeENPAP / 100.0;
                        }
                    } else if (imponibilePrevidenza >= 7800.0) {
                        contributoSoggettivoENPAP = imponibilePrevidenza * percentualeENPAP / 100.0;
                    }

                    // Integrativo is 2% of income with a floor of 60, so 20000 gives 400.
                    // Maternità is a fixed amount added to the total.
                    Double contributoIntegrativoENPAP = Math.max(totaleEntrate * 2.0 / 100.0, 60.0);
                    Double contributoMaternitaENPAP = 105.0;
                    Double contributoENPAP = contributoSoggettivoENPAP + contributoIntegrativoENPAP + contributoMaternitaENPAP;

                    String messaggioENPAP = "Contributo soggettivo: " + TaxManUtilities.numberFormatter().format(contributoSoggettivoENPAP) + "\u20AC" +
                            "\nContributo Integrativo: " + TaxManUtilities.numberFormatter().format(contributoIntegrativoENPAP) + "\u20AC" +
                            "\nContributo maternità: " + TaxManUtilities.numberFormatter().format(contributoMaternitaENPAP) + "\u20AC";

                    reportItems.add(new ReportItem(cassaPrevidenziale.realmGet$nome(), true));
                    reportItems.add(new ReportItem("Stima", contributoENPAP, messaggioENPAP, false));
                    // As in every fixed-rule branch, Pagata adds the regola 3 total to the
                    // payments recorded for custom casse, and Da pagare subtracts both from the
                    // estimate.
                    reportItems.add(new ReportItem("Pagata", contributiPagatiAltreCasse + costiRegola3, false));
                    reportItems.add(new ReportItem("Da pagare", contributoENPAP - contributiPagatiAltreCasse - costiRegola3, false));
                    reportItems.add(new ReportItem("Anni precedenti", contributiDaPagareAltreCasseAnnoScorso, false));

                    // The total goes to contributoAltreCasse, which the net after contributions
                    // subtracts.
                    contributoAltreCasse = contributoENPAP;

                } else if (cassaPrevidenziale.realmGet$regola().equals("inarcassa")) {

                    // Two preferences shape this rule. The deroga flag can zero the soggettivo
                    // minimum for low bases, and the new-member flag halves the soggettivo rate
                    // and selects the lower minimums.
                    boolean derogaSoggettivo = getContext().getSharedPreferences("TaxManPreferences", Context.MODE_PRIVATE).getBoolean("derogaSoggettivoInarcassa", false);
                    boolean neoIscritto = getContext().getSharedPreferences("TaxManPreferences", Context.MODE_PRIVATE).getBoolean("scontoGiovaniInarcassa", false);

                    Double inarcassaSoggettivoMassimale = 121600.0;
                    Double inarcassaSoggettivoPercentuale = (neoIscritto) ? 7.25 : 14.5;
                    Double inarcassaSoggettivoFacoltativoPercentuale = (double) getContext().getSharedPreferences("TaxManPreferences", Context.MODE_PRIVATE).getFloat("percentualeContributoSoggettivoFacoltativoInarcassa", 0.0F);
                    Double inarcassaIntegrativoMassimale = 161050.0;

                    Double inarcassaSoggettivoMaternita;
                    Double inarcassaSoggettivoMinimale;
                    Double inarcassaIntegrativoMinimale;

                    // Constants depend on the selected year; any year other than 2017, 2018 or
                    // 2019 takes the last set.
                    if (TaxManUtilities.getInstance().selectedYear == 2017) {
                        inarcassaSoggettivoMaternita = 49.0;
                        inarcassaSoggettivoMinimale = (neoIscritto) ? 760.0 : 2280.0;
                        inarcassaIntegrativoMinimale = (neoIscritto) ? 225.0 : 675.0;
                    } else if (TaxManUtilities.getInstance().selectedYear == 2018) {
                        inarcassaSoggettivoMaternita = 60.0;
                        inarcassaSoggettivoMinimale = (neoIscritto) ? 770.0 : 2310.0;
                        inarcassaIntegrativoMinimale = (neoIscritto) ? 228.33 : 685.0;
                    } else if (TaxManUtilities.getInstance().selectedYear == 2019) {
                        inarcassaSoggettivoMaternita = 60.0;
                        inarcassaSoggettivoMinimale = (neoIscritto) ? 780.0 : 2340.0;
                        inarcassaIntegrativoMinimale = (neoIscritto) ? 231.67 : 695.0;
                    } else {
                        inarcassaSoggettivoMaternita = 60.0;
                        inarcassaSoggettivoMinimale = (neoIscritto) ? 785.0 : 2355.0;
                        inarcassaIntegrativoMinimale = (neoIscritto) ? 233.33 : 700.0;
                    }

                    // Minimums are yearly figures prorated by the months counted; for example,
                    // 2355 over 6 months gives 1177.5. With the deroga flag set, a base under
                    // 15724 drops the soggettivo minimum to 0.
                    if (derogaSoggettivo) {
                        if (imponibilePrevidenza < 15724.0) {
                            inarcassaSoggettivoMinimale = 0.0;
                        } else {
                            inarcassaSoggettivoMinimale = (inarcassaSoggettivoMinimale / 12.0) * numeroBasePeriodoMensile;
                        }
                    } else {
                        inarcassaSoggettivoMinimale = (inarcassaSoggettivoMinimale / 12.0) * numeroBasePeriodoMensile;
                    }

                    inarcassaIntegrativoMinimale = (inarcassaIntegrativoMinimale / 12.0) * numeroBasePeriodoMensile;

                    // Soggettivo is the rate applied to the base capped at the massimale, floored
                    // at the minimum. At 14.5%, a base of 30000 gives 4350 and a base of 200000
                    // gives 121600 × 14.5 / 100 = 17632. The optional part applies the
                    // "percentualeContributoSoggettivoFacoltativoInarcassa" preference (default 0)
                    // to the uncapped base, and integrativo is 4% of income capped at its own
                    // massimale.
                    Double contributoInarcassaSoggettivo = Math.max(Math.min(imponibilePrevidenza, inarcassaSoggettivoMassimale) * inarcassaSoggettivoPercentuale / 100.0, inarcassaSoggettivoMinimale);
                    Double contributoInarcassaSoggettivoFacoltativo = imponibilePrevidenza * inarcassaSoggettivoFacoltativoPercentuale / 100.0;
                    Double contributoInarcassaIntegrativo = Math.max(Math.min(totaleEntrate, inarcassaIntegrativoMassimale) * 4.0 / 100.0, inarcassaIntegrativoMinimale);

                    Double contributoInarcassa = contributoInarcassaSoggettivo + contributoInarcassaIntegrativo + contributoInarcassaSoggettivoFacoltativo + inarcassaSoggettivoMaternita;

                    String messaggioInarcassa = "Contributo soggettivo (" + TaxManUtilities.numberFormatter().format(inarcassaSoggettivoPercentuale) + "%, minimale " + TaxManUtilities.numberFormatter().format(inarcassaSoggettivoMinimale) + "\u20AC" + "): " + TaxManUtilities.numberFormatter().format(contributoInarcassaSoggettivo) + "\u20AC" +
                            "\nContributo Soggettivo Facoltativo (" + TaxManUtilities.numberFormatter().format(inarcassaSoggettivoFacoltativoPercentuale) + "%): " + TaxManUtilities.numberFormatter().format(contributoInarcassaSoggettivoFacoltativo) + "\u20AC" +
                            "\nContributo Integrativo (minimale: " + TaxManUtilities.numberFormatter().format(inarcassaIntegrativoMinimale) + "\u20AC" + "): " + TaxManUtilities.numberFormatter().format(contributoInarcassaIntegrativo) + "\u20AC" +
                            "\nContributo maternità: " + TaxManUtilities.numberFormatter().format(inarcassaSoggettivoMaternita) + "\u20AC";

                    reportItems.add(new ReportItem(cassaPrevidenziale.realmGet$nome(), true));
                    reportItems.add(new ReportItem("Stima", contributoInarcassa, messaggioInarcassa, false));
                    reportItems.add(new ReportItem("Pagata", contributiPagatiAltreCasse + costiRegola3, false));
                    reportItems.add(new ReportItem("Da pagare", contributoInarcassa - contributiPagatiAltreCasse - costiRegola3, false));
                    reportItems.add(new ReportItem("Anni precedenti", contributiDaPagareAltreCasseAnnoScorso, false));

                    contributoAltreCasse = contributoInarcassa;

                } else if (cassaPrevidenziale.realmGet$regola().equals("inpgi")) {

                    // The new-member flag halves both minimums. In 2020 the constants change and
                    // the rate depends on income: 14% above 24000 and 12% otherwise.
                    boolean neoIscritto = getContext().getSharedPreferences("TaxManPreferences", Context.MODE_PRIVATE).getBoolean("scontoGiovaniINPGI", false);

                    Double minimaleINPGI = (neoIscritto) ? 104.34 : 208.68;
                    Double percentualeSoggettivoINPGI = 10.0;
                    Double massimaleINPGI = 99034.0;
                    Double minimaleIntegrativoINPGI = (neoIscritto) ? 20.87 : 41.74;
                    Double contributoMaternita = 28.0;

                    if (TaxManUtilities.getInstance().selectedYear == 2020) {
                        minimaleINPGI = (neoIscritto ? 128.62 : 257.24);
                        minimaleIntegrativoINPGI = (neoIscritto ? 42.87 : 85.75);
                        percentualeSoggettivoINPGI = (totaleEntrate > 24000.0) ? 14.0 : 12.0;
                        contributoMaternita = 26.91;
                    }

                    // Soggettivo is the rate on the base capped at the massimale, floored at the
                    // minimum; for example, a base of 20000 at 10% gives 2000. Integrativo is 2%
                    // of income with its own minimum.
                    Double contributoSoggettivoINPGI = Math.max(Math.min(imponibilePrevidenza, massimaleINPGI) * percentualeSoggettivoINPGI / 100.0, minimaleINPGI);

                    Double contributoIntegrativoINPGI = Math.max(minimaleIntegrativoINPGI, totaleEntrate * 2.0 / 100.0);

                    Double percentualeFacoltativoINPGI = (double) getContext().getSharedPreferences("TaxManPreferences", Context.MODE_PRIVATE).getFloat("percentualeContributoFacoltativoINPGI", 0.0F);
                    Double contributoFacoltativoINPGI = imponibilePrevidenza * percentualeFacoltativoINPGI / 100.0;

                    Double totaleINPGI = contributoSoggettivoINPGI + contributoIntegrativoINPGI + contributoFacoltativoINPGI + contributoMaternita;

                    String messaggioINPGI = "Contributo soggettivo (" + TaxManUtilities.numberFormatter().format(percentualeSoggettivoINPGI) + "%, minimale " + TaxManUtilities.numberFormatter().format(minimaleINPGI) + "\u20AC" + "): " + TaxManUtilities.numberFormatter().format(contributoSoggettivoINPGI) + "\u20AC" +
                            "\nContributo Facoltativo (" + TaxManUtilities.numberFormatter().format(percentualeFacoltativoINPGI) + "%): " + TaxManUtilities.numberFormatter().format(contributoFacoltativoINPGI) + "\u20AC" +
                            "\nContributo Integrativo (minimale " + TaxManUtilities.numberFormatter().format(minimaleIntegrativoINPGI) + "\u20AC): " + TaxManUtilities.numberFormatter().format(contributoIntegrativoINPGI) + "\u20AC" +
                            "\nContributo maternità: " + TaxManUtilities.numberFormatter().format(contributoMaternita) + "\u20AC";

                    reportItems.add(new ReportItem(cassaPrevidenziale.realmGet$nome(), true));
                    reportItems.add(new ReportItem("Stima", totaleINPGI, messaggioINPGI, false));
                    reportItems.add(new ReportItem("Pagata", contributiPagatiAltreCasse + costiRegola3, false));
                    reportItems.add(new ReportItem("Da pagare", totaleINPGI - contributiPagatiAltreCasse - costiRegola3, false));
                    reportItems.add(new ReportItem("Anni precedenti", contributiDaPagareAltreCasseAnnoScorso, false));

                    contributoAltreCasse = totaleINPGI;
                } else if (cassaPrevidenziale.realmGet$regola().equals("forense")) {

                    // The new-member flag halves the soggettivo minimum and removes the
                    // integrativo minimum.
                    boolean neoIscritto = getContext().getSharedPreferences("TaxManPreferences", Context.MODE_PRIVATE).getBoolean("scontoGiovaniCassaForense", false);

                    Double minimaleCassa = (neoIscritto) ? 1407.50 : 2815.00;
                    Double contributoMaternita = 84.0;
                    Double percentualeCassa;

                    // Years after 2019 use the last branch.
                    if (TaxManUtilities.getInstance().selectedYear == 2017) {
                        percentualeCassa = 14.0;
                    } else if (TaxManUtilities.getInstance().selectedYear == 2018) {
                        percentualeCassa = 14.5;
                    } else if (TaxManUtilities.getInstance().selectedYear == 2019) {
                        minimaleCassa = (neoIscritto) ? 1437.50 : 2875.00;
                        contributoMaternita = 79.0;
                        percentualeCassa = 14.5;
                    } else {
                        minimaleCassa = (neoIscritto) ? 1445.00 : 2890.00;
                        contributoMaternita = 79.0;
                        percentualeCassa = 14.5;
                    }

                    Double massimaleCassa = 98050.0;
                    Double percentualeSopraMassimale = 3.0;
                    Double contributoSoggettivoForense;

                    // Above the massimale the excess pays only 3%. Example in the last year
                    // branch: a base of 120000 gives 98050 × 14.5 / 100 = 14217.25 plus 21950 × 3
                    // / 100 = 658.5, a total of 14875.75, which is then compared with the minimum.
                    if (imponibilePrevidenza > massimaleCassa) {
                        contributoSoggettivoForense = Math.max((massimaleCassa * percentualeCassa / 100.0) + (imponibilePrevidenza - massimaleCassa) * percentualeSopraMassimale / 100.0, minimaleCassa);
                    } else {
                        contributoSoggettivoForense = Math.max(imponibilePrevidenza * percentualeCassa / 100.0, minimaleCassa);
                    }

                    // The optional contribution uses the
                    // "percentualeContributoSoggettivoFacoltativoCassaForense" preference, default
                    // 0, applied to the whole base.
                    Double contributoFacoltativoPercentuale = (double) getContext().getSharedPreferences("TaxManPreferences", Context.MODE_PRIVATE).getFloat("percentualeContributoSoggettivoFacoltativoCassaForense", 0.0F);

                    Double contributoFacoltativo = imponibilePrevidenza * contributoFacoltativoPercentuale / 100.0;

                    Double minimaleContributoIntegrativo = (neoIscritto) ? 0.0 : 710.0;
                    Double contributoIntegrativoForense = Math.max(minimaleContributoIntegrativo, (totaleEntrate * 4.0) / 100.0);

                    Double contributoForenseTotale = contributoSoggettivoForense + contributoFacoltativo + contributoIntegrativoForense + contributoMaternita;

                    String messaggioForense = "Contributo soggettivo (" + TaxManUtilities.numberFormatter().format(percentualeCassa) + "%, minimale " + TaxManUtilities.numberFormatter().format(minimaleCassa) + "\u20AC" + "): " + TaxManUtilities.numberFormatter().format(contributoSoggettivoForense) + "\u20AC" +
                            "\nContributo Facoltativo (" + TaxManUtilities.numberFormatter().format(contributoFacoltativoPercentuale) + "%): " + TaxManUtilities.numberFormatter().format(contributoFacoltativo) + "\u20AC" +
                            "\nContributo Integrativo (minimale " + TaxManUtilities.numberFormatter().format(minimaleContributoIntegrativo) + "\u20AC): " + TaxManUtilities.numberFormatter().format(contributoIntegrativoForense) + "\u20AC" +
                            "\nContributo maternità: " + TaxManUtilities.numberFormatter().format(contributoMaternita) + "\u20AC";

                    reportItems.add(new ReportItem(cassaPrevidenziale.realmGet$nome(), true));
                    reportItems.add(new ReportItem("Stima", contributoForenseTotale, messaggioForense, false));
                    reportItems.add(new ReportItem("Pagata", contributiPagatiAltreCasse + costiRegola3, false));
                    reportItems.add(new ReportItem("Da pagare", contributoForenseTotale - contributiPagatiAltreCasse - costiRegola3, false));
                    reportItems.add(new ReportItem("Anni precedenti", contributiDaPagareAltreCasseAnnoScorso, false));

                    contributoAltreCasse = contributoForenseTotale;
                } else if (cassaPrevidenziale.realmGet$regola().equals("cipag")) {

                    // The default "nessuna" matches neither reduction below, so it leaves the
                    // year's constants unchanged.
                    String riduzioneCIPAG = getContext().getSharedPreferences("TaxManPreferences", Context.MODE_PRIVATE).getString("riduzioneCIPAG", "nessuna");

                    Double percentualeCIPAG = 15.0;
                    Double percentualeMassimoCIPAG = 3.5;
                    Double minimaleCIPAG;
                    Double integrativoMinimoCIPAG;
                    Double massimaleCIPAG;
                    Double maternitaCIPAG;

                    // 2018 keeps the 15% rate; 2019 and every later year switch to 18%.
                    if (TaxManUtilities.getInstance().selectedYear == 2018) {
                        minimaleCIPAG = 3250.0;
                        integrativoMinimoCIPAG = 1625.0;
                        massimaleCIPAG = 152650.0;
                        maternitaCIPAG = 12.0;
                    } else if (TaxManUtilities.getInstance().selectedYear == 2019) {
                        percentualeCIPAG = 18.0;
                        minimaleCIPAG = 3285.0;
                        integrativoMinimoCIPAG = 1645.0;
                        massimaleCIPAG = 154350.0;
                        maternitaCIPAG = 10.0;
                    } else {
                        percentualeCIPAG = 18.0;
                        minimaleCIPAG = 3320.0;
                        integrativoMinimoCIPAG = 1660.0;
                        massimaleCIPAG = 154350.0;
                        maternitaCIPAG = 8.0;
                    }

                    // Reductions scale both the minimum and the rate and remove the integrativo
                    // minimum: neoIscritto divides by 4 and iscrittoJunior by 2. Example: 3320 and
                    // 18% become 830 and 4.5% for neoIscritto.
                    if (riduzioneCIPAG.equals("neoIscritto")) {
                        minimaleCIPAG = minimaleCIPAG / 4.0;
                        percentualeCIPAG = percentualeCIPAG / 4.0;
                        integrativoMinimoCIPAG = 0.0;
                    } else if (riduzioneCIPAG.equals("iscrittoJunior")) {
                        integrativoMinimoCIPAG = 0.0;
                        minimaleCIPAG = minimaleCIPAG / 2.0;
                        percentualeCIPAG = percentualeCIPAG / 2.0;
                    }

                    Double contributoCIPAG;

                    // Above the massimale the excess pays percentualeMassimoCIPAG, 3.5%, and the
                    // result is still floored at the minimum.
                    if (imponibilePrevidenza > massimaleCIPAG) {
                        contributoCIPAG = Math.max((massimaleCIPAG * percentualeCIPAG / 100.0) + (imponibilePrevidenza - massimaleCIPAG) * percentualeMassimoCIPAG / 100.0, minimaleCIPAG);
                    } else {
                        contributoCIPAG = Math.max(imponibilePrevidenza * percentualeCIPAG / 100.0, minimaleCIPAG);
                    }

                    // Integrativo is 5% of income, floored at its minimum, which the reductions
                    // above may have set to 0.
                    Double contributoIntegrativoCIPAG = Math.max(integrativoMinimoCIPAG, totaleEntrate * 5.0 / 100.0);
                    Double contributoTotaleCIPAG = contributoCIPAG + contributoIntegrativoCIPAG + maternitaCIPAG;

                    String messaggioCIPAG = "Contributo soggettivo (" + TaxManUtilities.numberFormatter().format(percentualeCIPAG) + "%, minimale " + TaxManUtilities.numberFormatter().format(minimaleCIPAG) + "\u20AC" + "): " + TaxManUtilities.numberFormatter().format(contributoCIPAG) + "\u20AC" +
                            "\nContributo Integrativo (minimale " + TaxManUtilities.numberFormatter().format(integrativoMinimoCIPAG) + "\u20AC" + "): " + TaxManUtilities.numberFormatter().format(contributoIntegrativoCIPAG) +"\u20AC"+
                            "\nContributo maternità: " + TaxManUtilities.numberFormatter().format(maternitaCIPAG) + "\u20AC";

                    reportItems.add(new ReportItem(cassaPrevidenziale.realmGet$nome(), true));
                    reportItems.add(new ReportItem("Stima", contributoTotaleCIPAG, messaggioCIPAG, false));
                    reportItems.add(new ReportItem("Pagata", contributiPagatiAltreCasse + costiRegola3, false));
                    reportItems.add(new ReportItem("Da pagare", contributoTotaleCIPAG - contributiPagatiAltreCasse - costiRegola3, false));
                    reportItems.add(new ReportItem("Anni precedenti", contributiDaPagareAltreCasseAnnoScorso, false));

                    contributoAltreCasse = contributoTotaleCIPAG;
                } else if (cassaPrevidenziale.realmGet$regola().equals("enpapi")) {

                    // Minimums are prorated over the months counted before the new-member halving.
                    // Example: 6 months gives 1600 / 12 × 6 = 800, halved to 400.
                    boolean neoIscritto = getContext().getSharedPreferences("TaxManPreferences", Context.MODE_PRIVATE).getBoolean("scontoGiovaniENPAPI", false);

                    Double minimaleENPAPI = 1600.0;
                    Double percentualeENPAPI = 16.0;
                    Double minimaleIntegrativoENPAPI = 150.0;
                    Double percentualeIntegrativoENPAPI = (TaxManUtilities.getInstance().selectedYear == 2019) ? 4.0 : 4.0;

                    minimaleENPAPI = ((minimaleENPAPI / 12.0) * numeroBasePeriodoMensile);
                    minimaleIntegrativoENPAPI = ((minimaleIntegrativoENPAPI / 12.0) * numeroBasePeriodoMensile);

                    if (neoIscritto) {
                        minimaleENPAPI = minimaleENPAPI / 2.0;
                    }

                    // A 16% rate on the base with no cap; integrativo is 4% of income, floored at
                    // the prorated minimum, and maternità is fixed.
                    Double contributoENPAPI = Math.max(imponibilePrevidenza * percentualeENPAPI / 100.0, minimaleENPAPI);
                    Double contributoIntegrativoENPAPI = Math.max(minimaleIntegrativoENPAPI, (totaleEntrate * percentualeIntegrativoENPAPI) / 100.0);
                    Double contributoMaternitaENPAPI = 85.0;

                    Double contributoTotaleENPAPI = contributoENPAPI + contributoIntegrativoENPAPI + contributoMaternitaENPAPI;

                    String messaggioENPAPI = "Contributo soggettivo (" + TaxManUtilities.numberFormatter().format(percentualeENPAPI) + "%, minimale " + TaxManUtilities.numberFormatter().format(minimaleENPAPI) + "\u20AC" + "): " + TaxManUtilities.numberFormatter().format(contributoENPAPI) + "\u20AC" +
                            "\nContributo Integrativo (minimale " + TaxManUtilities.numberFormatter().format(minimaleIntegrativoENPAPI) + "\u20AC): " + TaxManUtilities.numberFormatter().format(contributoIntegrativoENPAPI) + "\u20AC" +
                            "\nContributo maternità: " + TaxManUtilities.numberFormatter().format(contributoMaternitaENPAPI) + "\u20AC";

                    reportItems.add(new ReportItem(cassaPrevidenziale.realmGet$nome(), true));
                    reportItems.add(new ReportItem("Stima", contributoTotaleENPAPI, messaggioENPAPI, false));
                    reportItems.add(new ReportItem("Pagata", contributiPagatiAltreCasse + costiRegola3, false));
                    reportItems.add(new ReportItem("Da pagare", contributoTotaleENPAPI - contributiPagatiAltreCasse - costiRegola3, false));
                    reportItems.add(new ReportItem("Anni precedenti", contributiDaPagareAltreCasseAnnoScorso, false));

                    contributoAltreCasse = contributoTotaleENPAPI;

                } else if (cassaPrevidenziale.realmGet$regola().equals("enpam")) {

                    Double minimaleENPAM = 216.0;
                    Double percentualeENPAM;

                    // 2017 uses 15.5%; every other year uses 17.5%.
                    if (TaxManUtilities.getInstance().selectedYear == 2017) {
                        percentualeENPAM = 15.5;
                    } else if (TaxManUtilities.getInstance().selectedYear == 2018) {
                        percentualeENPAM = 17.5;
                    } else if (TaxManUtilities.getInstance().selectedYear == 2019) {
                        percentualeENPAM = 17.5;
                    } else {
                        percentualeENPAM = 17.5;
                    }

                    // The minimum follows the "fasciaEtaENPAM" preference, default "menoDi30"; a
                    // value that matches no branch keeps the initial 216.0.
                    String fasciaEta = getContext().getSharedPreferences("TaxManPreferences", Context.MODE_PRIVATE).getString("fasciaEtaENPAM", "menoDi30");

                    if (fasciaEta.equals("menoDi30")) {
                        minimaleENPAM = 216.07;
                    } else if (fasciaEta.equals("da30a35")) {
                        minimaleENPAM = 419.41;
                    } else if (fasciaEta.equals("da35a40")) {
                        minimaleENPAM = 787.05;
                    } else if (fasciaEta.equals("oltre40")) {
                        minimaleENPAM = 1453.54;
                    } else if (fasciaEta.equals("oltre40ConRiduzione")) {
                        minimaleENPAM = 787.05;
                    }

                    // Soggettivo is the rate on the uncapped base, floored at the band's minimum;
                    // for example, 10000 at 17.5% gives 1750. This rule has no integrativo part.
                    Double contributoSoggettivoENPAM = Math.max(imponibilePrevidenza * percentualeENPAM / 100.0, minimaleENPAM);
                    Double contributoMaternitaENPAM = 57.0;
                    Double contributoTotaleENPAM = contributoSoggettivoENPAM + contributoMaternitaENPAM;

                    String messaggioENPAM = "Contributo soggettivo (" + TaxManUtilities.numberFormatter().format(percentualeENPAM) + "%, minimale " + TaxManUtilities.numberFormatter().format(minimaleENPAM) + "\u20AC" + "): " + TaxManUtilities.numberFormatter().format(contributoSoggettivoENPAM) + "\u20AC" +
                            "\nContributo maternità: " + TaxManUtilities.numberFormatter().format(contributoMaternitaENPAM) + "\u20AC";

                    reportItems.add(new ReportItem(cassaPrevidenziale.realmGet$nome(), true));
                    reportItems.add(new ReportItem("Stima", contributoTotaleENPAM, messaggioENPAM, false));
                    reportItems.add(new ReportItem("Pagata", contributiPagatiAltreCasse + costiRegola3, false));
                    reportItems.add(new ReportItem("Da pagare", contributoTotaleENPAM - contributiPagatiAltreCasse - costiRegola3, false));
                    reportItems.add(new ReportItem("Anni precedenti", contributiDaPagareAltreCasseAnnoScorso, false));

                    contributoAltreCasse = contributoTotaleENPAM;

                } else if (cassaPrevidenziale.realmGet$regola().equals("ragionieri")) {

                    // The soggettivo rate comes from the
                    // "percentualeContributoSoggettivoRagionieri" preference, default 15. New
                    // members get half that rate, a lower minimum and no integrativo minimum.
                    boolean neoIscritto = getContext().getSharedPreferences("TaxManPreferences", Context.MODE_PRIVATE).getBoolean("scontoGiovaniRagionieri", false);

                    Double minimaleRagionieri = 0.0;
                    Double minimaleRagionieriComplementare = 0.0;
                    Double massimaleRagionieri = 103247.34;
                    Double percentualeRagionieri = (double)getContext().getSharedPreferences("TaxManPreferences", Context.MODE_PRIVATE).getFloat("percentualeContributoSoggettivoRagionieri", 15.0F);

                    if (neoIscritto) {
                        percentualeRagionieri = percentualeRagionieri / 2.0;
                    }

                    Double percentualeRagionieriComplementare = 0.75;
                    Double contributoRagionieri = 0.0;
                    Double contributoComplementareRagionieri = 0.0;

                    Double percentualeRagionieriIntegrativo = 4.0;
                    Double contributoIntegrativoRagionieri = 0.0;
                    Double contributoIntegrativoRagionieriMinimale = 0.0;
                    Double contributoMaternitaRagionieri = 0.0;

                    if (TaxManUtilities.getInstance().selectedYear == 2017) {
                        minimaleRagionieri = (neoIscritto) ? 1564.82 : 3129.00;
                        minimaleRagionieriComplementare = 468.0;
                        contributoIntegrativoRagionieriMinimale = (neoIscritto) ? 0.0 : 779.33;
                    } else if (TaxManUtilities.getInstance().selectedYear == 2018) {
                        minimaleRagionieri = (neoIscritto) ? 1571.00 : 3142.00;
                        minimaleRagionieriComplementare = 480.00;
                        contributoIntegrativoRagionieriMinimale = (neoIscritto) ? 0.0 : 782.61;
                    } else if (TaxManUtilities.getInstance().selectedYear == 2019) {
                        minimaleRagionieri = (neoIscritto) ? 1584.98 : 3169.95;
                        minimaleRagionieriComplementare = 492.00;
                        contributoIntegrativoRagionieriMinimale = (neoIscritto) ? 0.0 : 789.37;
                    } else {
                        minimaleRagionieri = (neoIscritto) ? 1601.38 : 3202.76;
                        minimaleRagionieriComplementare = 504.00;
                        contributoIntegrativoRagionieriMinimale = (neoIscritto) ? 0.0 : 797.54;
                    }

                    // Three parts: soggettivo on the base capped at the massimale, a complementare
                    // part at 0.75% with a yearly minimum, and integrativo at 4% of income;
                    // maternità stays 0. Example: a base of 40000 at 15% gives 6000, and the
                    // complementare of 300 is raised to the yearly minimum.
                    contributoRagionieri = Math.max(Math.min(massimaleRagionieri, imponibilePrevidenza) * percentualeRagionieri / 100.0, minimaleRagionieri);
                    contributoComplementareRagionieri = Math.max(minimaleRagionieriComplementare, imponibilePrevidenza * percentualeRagionieriComplementare / 100.0);
                    contributoIntegrativoRagionieri = Math.max(contributoIntegrativoRagionieriMinimale, totaleEntrate * percentualeRagionieriIntegrativo / 100.0);

                    Double contributoRagionieriTotale = contributoRagionieri + contributoComplementareRagionieri + contributoIntegrativoRagionieri + contributoMaternitaRagionieri;

                    String messaggioRagionieri = "Contributo soggettivo (" + TaxManUtilities.numberFormatter().format(percentualeRagionieri) + "%, minimale " + TaxManUtilities.numberFormatter().format(minimaleRagionieri) + "\u20AC" + "): " + TaxManUtilities.numberFormatter().format(contributoRagionieri) + "\u20AC" +
                            "\nContributo Soggettivo Complementare (" + TaxManUtilities.numberFormatter().format(percentualeRagionieriComplementare) + "%, minimale " + TaxManUtilities.numberFormatter().format(minimaleRagionieriComplementare) + "\u20AC" + "): " + TaxManUtilities.numberFormatter().format(contributoComplementareRagionieri) + "\u20AC" +
                            "\nContributo Integrativo (minimale " + TaxManUtilities.numberFormatter().format(contributoIntegrativoRagionieriMinimale) + "\u20AC" + "): " + TaxManUtilities.numberFormatter().format(contributoIntegrativoRagionieri) + "\u20AC" +
                            "\nContributo maternità: " + TaxManUtilities.numberFormatter().format(contributoMaternitaRagionieri) + "\u20AC";

                    reportItems.add(new ReportItem(cassaPrevidenziale.realmGet$nome(), true));
                    reportItems.add(new ReportItem("Stima", contributoRagionieriTotale, messaggioRagionieri, false));
                    reportItems.add(new ReportItem("Pagata", contributiPagatiAltreCasse + costiRegola3, false));
                    reportItems.add(new ReportItem("Da pagare", contributoRagionieriTotale - contributiPagatiAltreCasse - costiRegola3, false));
                    reportItems.add(new ReportItem("Anni precedenti", contributiDaPagareAltreCasseAnnoScorso, false));

                    contributoAltreCasse = contributoRagionieriTotale;
                } else if (cassaPrevidenziale.realmGet$regola().equals("epap")) {

                    Double contributoSoggettivoEpapMinimale = 606.0;
                    Double contributoIntegrativoMinimaleEpap = 85.0;

                    // 2020 raises both minimums; every other year keeps the initial values.
                    if (TaxManUtilities.getInstance().selectedYear == 2020) {
                        contributoSoggettivoEpapMinimale = 623.0;
                        contributoIntegrativoMinimaleEpap = 87.0;
                    }

                    Double percentualeSoggettivoEpap = 10.0;
                    // Example: a base of 10000 gives a soggettivo of 1000, above 606, and a
                    // solidarietà of 20, above 12. Integrativo is 2% of income floored at its
                    // minimum, and maternità is fixed.
                    Double contributoSoggettivoEpap = Math.max((imponibilePrevidenza * percentualeSoggettivoEpap) / 100.0, contributoSoggettivoEpapMinimale);

                    Double contributoSolidarietaMinimale = 12.0;
                    Double percentualeSolidarietaEpap = 0.2;
                    Double contributoSolidarietaEpap = Math.max(contributoSolidarietaMinimale, (imponibilePrevidenza * percentualeSolidarietaEpap) / 100.0);

                    Double contributoIntegrativoEpap = Math.max(contributoIntegrativoMinimaleEpap, (totaleEntrate * 2.0) / 100.0);
                    Double contributoMaternitaEpap = 39.0;

                    Double contributoTotaleEpap = contributoSoggettivoEpap + contributoSolidarietaEpap + contributoIntegrativoEpap + contributoMaternitaEpap;

                    String messaggioEpap = "Contributo soggettivo (" + TaxManUtilities.numberFormatter().format(percentualeSoggettivoEpap) + "%, minimale " + TaxManUtilities.numberFormatter().format(contributoSoggettivoEpapMinimale) + "\u20AC" + "): " + TaxManUtilities.numberFormatter().format(contributoSoggettivoEpap) + "\u20AC" +
                            "\nContributo di Solidarietà (" + TaxManUtilities.numberFormatter().format(percentualeSolidarietaEpap) + "%, minimale " + TaxManUtilities.numberFormatter().format(contributoSolidarietaMinimale) + "\u20AC" + "): " + TaxManUtilities.numberFormatter().format(contributoSolidarietaEpap) + "\u20AC" +
                            "\nContributo Integrativo (minimale " + TaxManUtilities.numberFormatter().format(contributoIntegrativoMinimaleEpap) + "\u20AC" + "): " + TaxManUtilities.numberFormatter().format(contributoIntegrativoEpap) + "\u20AC" +
                            "\nContributo maternità: " + TaxManUtilities.numberFormatter().format(contributoMaternitaEpap) + "\u20AC";

                    reportItems.add(new ReportItem(cassaPrevidenziale.realmGet$nome(), true));
                    reportItems.add(new ReportItem("Stima", contributoTotaleEpap, messaggioEpap, false));
                    reportItems.add(new ReportItem("Pagata", contributiPagatiAltreCasse + costiRegola3, false));
                    reportItems.add(new ReportItem("Da pagare", contributoTotaleEpap - contributiPagatiAltreCasse - costiRegola3, false));
                    reportItems.add(new ReportItem("Anni precedenti", contributiDaPagareAltreCasseAnnoScorso, false));

                    contributoAltreCasse = contributoTotaleEpap;
                } else if (cassaPrevidenziale.realmGet$regola().equals("enpacl")) {
                    Double contributoSoggettivoENPACLMinimale;
                    Double percentualeSoggettivoENPACL = 12.0;

                    Double contributoIntegrativoMinimaleENPACL;
                    Double percentualeIntegrativoENPACL = 4.0;
                    Double contributoMaternitaENPACL = 75.0;

                    // 2019 has its own minimums; any other year takes the second set.
                    if (TaxManUtilities.getInstance().selectedYear == 2019) {
                        contributoSoggettivoENPACLMinimale = 2112.0;
                        contributoIntegrativoMinimaleENPACL = 307.0;
                    } else {
                        contributoSoggettivoENPACLMinimale = 2148.0;
                        contributoIntegrativoMinimaleENPACL = 312.0;
                    }

                    // Both parts are rates floored at their minimums, with no cap: 12% of the base
                    // and 4% of income.
                    Double contributoSoggettivoENPACL = Math.max((imponibilePrevidenza * percentualeSoggettivoENPACL) / 100.0, contributoSoggettivoENPACLMinimale);
                    Double contributoIntegrativoENPACL = Math.max(contributoIntegrativoMinimaleENPACL, (totaleEntrate * percentualeIntegrativoENPACL) / 100.0);

                    Double contributoTotaleENPACL = contributoSoggettivoENPACL + contributoIntegrativoENPACL + contributoMaternitaENPACL;

                    String messaggioENPACL = "Contributo soggettivo (" + TaxManUtilities.numberFormatter().format(percentualeSoggettivoENPACL) + "%, minimale " + TaxManUtilities.numberFormatter().format(contributoSoggettivoENPACLMinimale) + "\u20AC" + "): " + TaxManUtilities.numberFormatter().format(contributoSoggettivoENPACL) + "\u20AC" +
                            "\nContributo Integrativo (minimale " + TaxManUtilities.numberFormatter().format(contributoIntegrativoMinimaleENPACL) + "\u20AC" + "): " + TaxManUtilities.numberFormatter().format(contributoIntegrativoENPACL) + "\u20AC" +
                            "\nContributo maternità: " + TaxManUtilities.numberFormatter().format(contributoMaternitaENPACL) + "\u20AC";

                    reportItems.add(new ReportItem(cassaPrevidenziale.realmGet$nome(), true));
                    reportItems.add(new ReportItem("Stima", contributoTotaleENPACL, messaggioENPACL, false));
                    reportItems.add(new ReportItem("Pagata", contributiPagatiAltreCasse + costiRegola3, false));
                    reportItems.add(new ReportItem("Da pagare", contributoTotaleENPACL - contributiPagatiAltreCasse - costiRegola3, false));
                    reportItems.add(new ReportItem("Anni precedenti", contributiDaPagareAltreCasseAnnoScorso, false));

                    contributoAltreCasse = contributoTotaleENPACL;
                } else if (cassaPrevidenziale.realmGet$regola().equals("enpab")) {

                    Double contributoSoggettivoENPABMinimale;
                    Double contributoIntegrativoENPABMinimale;

                    // The soggettivo rate comes from "percentualeContributoSoggettivoENPAB",
                    // default 15.
                    Double percentualeSoggettivoENPAB = (double) getContext().getSharedPreferences("TaxManPreferences", Context.MODE_PRIVATE).getFloat("percentualeContributoSoggettivoENPAB", 15.0F);

                    if (TaxManUtilities.getInstance().selectedYear == 2019) {
                        contributoSoggettivoENPABMinimale = 1115.00;
                        contributoIntegrativoENPABMinimale = 89.0;
                    } else {
                        contributoSoggettivoENPABMinimale = 1125.96;
                        contributoIntegrativoENPABMinimale = 90.0;
                    }

                    // A "scontoENPAB" value of "50" halves the soggettivo minimum and "13" divides
                    // it by 3; any other value, including the default "nessuno", keeps it.
                    String sconto = getContext().getSharedPreferences("TaxManPreferences", Context.MODE_PRIVATE).getString("scontoENPAB", "nessuno");

                    if (sconto.equals("50")) {
                        contributoSoggettivoENPABMinimale = contributoSoggettivoENPABMinimale / 2.0;
                    } else if (sconto.equals("13")) {
                        contributoSoggettivoENPABMinimale = contributoSoggettivoENPABMinimale / 3.0;
                    }

                    Double contributoSoggettivoENPAB = Math.max((imponibilePrevidenza * percentualeSoggettivoENPAB) / 100.0, contributoSoggettivoENPABMinimale);
                    // Integrativo is 4% of income floored at the year's minimum, which no discount
                    // changes.
                    Double contributoIntegrativoENPAB = Math.max(contributoIntegrativoENPABMinimale, (totaleEntrate * 4.0) / 100.0);
                    Double contributoMaternitaENPAB = 103.29;

                    Double contributoTotaleENPAB = contributoSoggettivoENPAB + contributoIntegrativoENPAB + contributoMaternitaENPAB;
                    String messaggioENPAB =  "Contributo soggettivo (" + TaxManUtilities.numberFormatter().format(percentualeSoggettivoENPAB) + "%, minimale " + TaxManUtilities.numberFormatter().format(contributoSoggettivoENPABMinimale) + "\u20AC" + "): " + TaxManUtilities.numberFormatter().format(contributoSoggettivoENPAB) + "\u20AC" +
                            "\nContributo Integrativo (minimale " + TaxManUtilities.numberFormatter().format(contributoIntegrativoENPABMinimale) + "\u20AC" + "): " + TaxManUtilities.numberFormatter().format(contributoIntegrativoENPAB) + "\u20AC" +
                            "\nContributo maternità: " + TaxManUtilities.numberFormatter().format(contributoMaternitaENPAB) + "\u20AC";


                    reportItems.add(new ReportItem(cassaPrevidenziale.realmGet$nome(), true));
                    reportItems.add(new ReportItem("Stima", contributoTotaleENPAB, messaggioENPAB, false));
                    reportItems.add(new ReportItem("Pagata", contributiPagatiAltreCasse + costiRegola3, false));
                    reportItems.add(new ReportItem("Da pagare", contributoTotaleENPAB - contributiPagatiAltreCasse - costiRegola3, false));
                    reportItems.add(new ReportItem("Anni precedenti", contributiDaPagareAltreCasseAnnoScorso, false));

                    contributoAltreCasse = contributoTotaleENPAB;

                } else if (cassaPrevidenziale.realmGet$regola().equals("enpaf")) {

                    // A flat amount independent of income, raised in 2020.
                    Double contributoENPAF = 4463.0;

                    if (TaxManUtilities.getInstance().selectedYear == 2020) {
                        contributoENPAF = 4578.0;
                    }

                    String messaggioENPAF = "Contributo unico "+ TaxManUtilities.numberFormatter().format(contributoENPAF) + "\u20AC";

                    reportItems.add(new ReportItem(cassaPrevidenziale.realmGet$nome(), true));
                    reportItems.add(new ReportItem("Stima", contributoENPAF, messaggioENPAF, false));
                    reportItems.add(new ReportItem("Pagata", contributiPagatiAltreCasse + costiRegola3, false));
                    reportItems.add(new ReportItem("Da pagare", contributoENPAF - contributiPagatiAltreCasse - costiRegola3, false));
                    reportItems.add(new ReportItem("Anni precedenti", contributiDaPagareAltreCasseAnnoScorso, false));

                    contributoAltreCasse = contributoENPAF;

                } else if (cassaPrevidenziale.realmGet$regola().equals("eppi")) {

                    Double minimaleSoggettivoEPPI = 1586.08;
                    Double minimaleMinimoIntegrativoEPPI = 495.65;
                    Double massimaleEPPI = 79790.35;
                    Double percentualeSoggettivoEPPI;

                    // Rates by year; any year after 2019 also raises the soggettivo minimum.
                    if (TaxManUtilities.getInstance().selectedYear == 2017) {
                        percentualeSoggettivoEPPI = 16.0;
                    } else if (TaxManUtilities.getInstance().selectedYear == 2018) {
                        percentualeSoggettivoEPPI = 17.0;
                    } else if (TaxManUtilities.getInstance().selectedYear == 2019) {
                        percentualeSoggettivoEPPI = 18.0;
                    } else {
                        percentualeSoggettivoEPPI = 18.0;
                        minimaleSoggettivoEPPI = 1823.76;
                    }

                    // Soggettivo is the rate on the base capped at the massimale, floored at the
                    // minimum; integrativo is 5% of income, floored.
                    Double contributoSoggettivoEPPI = Math.max((Math.min(imponibilePrevidenza, massimaleEPPI) * percentualeSoggettivoEPPI / 100.0), minimaleSoggettivoEPPI);
                    Double contributoIntegrativoEPPI = Math.max(minimaleMinimoIntegrativoEPPI, (totaleEntrate * 5.0 / 100.0));
                    Double contributoMaternitaEPPI = 8.5;

                    Double contributoTotaleEPPI = contributoSoggettivoEPPI + contributoIntegrativoEPPI + contributoMaternitaEPPI;
                    String messaggioEPPI = "Contributo soggettivo (" + TaxManUtilities.numberFormatter().format(percentualeSoggettivoEPPI) + "%, minimale " + TaxManUtilities.numberFormatter().format(minimaleSoggettivoEPPI) + "\u20AC" + "): " + TaxManUtilities.numberFormatter().format(contributoSoggettivoEPPI) + "\u20AC" +
                            "\nContributo Integrativo (minimale " + TaxManUtilities.numberFormatter().format(minimaleMinimoIntegrativoEPPI) + "\u20AC" + "): " + TaxManUtilities.numberFormatter().format(contributoIntegrativoEPPI) + "\u20AC" +
                            "\nContributo maternità: " + TaxManUtilities.numberFormatter().format(contributoMaternitaEPPI) + "\u20AC";

                    reportItems.add(new ReportItem(cassaPrevidenziale.realmGet$nome(), true));
                    reportItems.add(new ReportItem("Stima", contributoTotaleEPPI, messaggioEPPI, false));
                    reportItems.add(new ReportItem("Pagata", contributiPagatiAltreCasse + costiRegola3, false));
                    reportItems.add(new ReportItem("Da pagare", contributoTotaleEPPI - contributiPagatiAltreCasse - costiRegola3, false));
                    reportItems.add(new ReportItem("Anni precedenti", contributiDaPagareAltreCasseAnnoScorso, false));

                    contributoAltreCasse = contributoTotaleEPPI;
                } else if (cassaPrevidenziale.realmGet$regola().equals("enasarco")) {

                    // The "tipoENASARCO" preference, default "monomandatario", picks between two
                    // sets of minimums and massimali; any other value takes the second set.
                    String tipologia = getContext().getSharedPreferences("TaxManPreferences", Context.MODE_PRIVATE).getString("tipoENASARCO", "monomandatario");

                    Double minimaleEnasarco = 0.0;
                    Double massimaleEnasarco = 0.0;
                    Double percentualeEnasarco = 0.0;
                    Double contributoEnasarco = 0.0;

                    // Only 2017 through 2020 have constants. Any other year leaves rate, minimum
                    // and massimale at 0, so the contribution comes out as 0.
                    if (TaxManUtilities.getInstance().selectedYear == 2017) {
                        minimaleEnasarco = (tipologia.equals("monomandatario")) ? 836.00 : 418.00;
                        massimaleEnasarco = (tipologia.equals("monomandatario")) ? 5831.25 : 3887.50;
                        percentualeEnasarco = 15.55;
                    } else if (TaxManUtilities.getInstance().selectedYear == 2018) {
                        minimaleEnasarco = (tipologia.equals("monomandatario")) ? 846.00 : 423.00;
                        massimaleEnasarco = (tipologia.equals("monomandatario")) ? 6066.08 : 4044.00;
                        percentualeEnasarco = 16.00;
                    } else if (TaxManUtilities.getInstance().selectedYear == 2019) {
                        minimaleEnasarco = (tipologia.equals("monomandatario")) ? 856.00 : 428.00;
                        massimaleEnasarco = (tipologia.equals("monomandatario")) ? 6324.615 : 4216.41;
                        percentualeEnasarco = 16.50;
                    } else if (TaxManUtilities.getInstance().selectedYear == 2020) {
                        minimaleEnasarco = (tipologia.equals("monomandatario")) ? 861.00 : 431.00;
                        massimaleEnasarco = (tipologia.equals("monomandatario")) ? 6548.91 : 4365.94;
                        percentualeEnasarco = 17.00;
                    }

                    // Unlike the other rules, this one applies its rate to income rather than to
                    // the contribution base, and clamps the result between minimum and massimale.
                    // Example for 2020 monomandatario: 30000 × 17 / 100 = 5100, within 861 and
                    // 6548.91; half of it, 2550, is then counted as already paid.
                    contributoEnasarco = Math.min(Math.max((totaleEntrate * percentualeEnasarco / 100.0), minimaleEnasarco), massimaleEnasarco);

                    // meta' del contributo e' considerata gia' versata
                    Double pagatoEnasarco = contributiPagatiAltreCasse + (contributoEnasarco/2.0);
                    String messaggioEnasarco = "Contributo (" + TaxManUtilities.numberFormatter().format(percentualeEnasarco) + "%, minimale " + TaxManUtilities.numberFormatter().format(minimaleEnasarco) + "\u20AC" + "): " + TaxManUtilities.numberFormatter().format(contributoEnasarco) + "\u20AC";


                    reportItems.add(new ReportItem(cassaPrevidenziale.realmGet$nome(), true));
                    reportItems.add(new ReportItem("Stima", contributoEnasarco, messaggioEnasarco, false));
                    reportItems.add(new ReportItem("Pagata", pagatoEnasarco + costiRegola3, false));
                    reportItems.add(new ReportItem("Da pagare", contributoEnasarco - pagatoEnasarco - costiRegola3, false));
                    reportItems.add(new ReportItem("Anni precedenti", contributiDaPagareAltreCasseAnnoScorso, false));

                    contributoAltreCasse = contributoEnasarco;
                    // Writes the increased paid amount back, so casse processed later in the loop,
                    // the tax base and the "Spese deducibili" row all include the half counted as
                    // paid.
                    contributiPagatiAltreCasse = pagatoEnasarco;
                } else if (cassaPrevidenziale.realmGet$regola().equals("cnpadc")) {

                    Double minimaleSoggettivoCNPADC = 0.0;
                    // The soggettivo rate comes from "percentualeContributoSoggettivoCNPADC",
                    // default 12.
                    Double percentualeSoggettivoCNPADC = (double)getContext().getSharedPreferences("TaxManPreferences", Context.MODE_PRIVATE).getFloat("percentualeContributoSoggettivoCNPADC", 12.0F);
                    Double integrativoMinimoCNPADC = 0.0;

                    Double contributoMaternitaCNPADC = 95.0;

                    if (TaxManUtilities.getInstance().selectedYear == 2017) {
                        minimaleSoggettivoCNPADC = 2610.0;
                        integrativoMinimoCNPADC = 783.0;
                    } else if (TaxManUtilities.getInstance().selectedYear == 2018) {
                        minimaleSoggettivoCNPADC = 2630.0;
                        integrativoMinimoCNPADC = 789.0;
                    } else if (TaxManUtilities.getInstance().selectedYear == 2019) {
                        minimaleSoggettivoCNPADC = 2655.0;
                        integrativoMinimoCNPADC = 797.0;
                    } else {
                        minimaleSoggettivoCNPADC = 2685.0;
                        integrativoMinimoCNPADC = 806.0;
                    }

                    // Soggettivo is the rate on the uncapped base floored at the year's minimum;
                    // integrativo is 4% of income, floored.
                    Double contributoSoggettivoCNPADC = Math.max((imponibilePrevidenza * percentualeSoggettivoCNPADC / 100.0), minimaleSoggettivoCNPADC);
                    Double contributoIntegrativoCNPADC = Math.max(integrativoMinimoCNPADC, totaleEntrate * 4.0 / 100.0);

                    Double contributoTotaleCNPADC = contributoSoggettivoCNPADC + contributoIntegrativoCNPADC + contributoMaternitaCNPADC;

                    String messaggioCNPADC = "Contributo soggettivo (" + TaxManUtilities.numberFormatter().format(percentualeSoggettivoCNPADC) + "%, minimale " + TaxManUtilities.numberFormatter().format(minimaleSoggettivoCNPADC) + "\u20AC" + "): " + TaxManUtilities.numberFormatter().format(contributoSoggettivoCNPADC) + "\u20AC" +
                            "\nContributo Integrativo (minimale " + TaxManUtilities.numberFormatter().format(integrativoMinimoCNPADC) + "\u20AC" + "): " + TaxManUtilities.numberFormatter().format(contributoIntegrativoCNPADC) + "\u20AC" +
                            "\nContributo maternità: " + TaxManUtilities.numberFormatter().format(contributoMaternitaCNPADC) + "\u20AC";

                    reportItems.add(new ReportItem(cassaPrevidenziale.realmGet$nome(), true));
                    reportItems.add(new ReportItem("Stima", contributoTotaleCNPADC, messaggioCNPADC, false));
                    reportItems.add(new ReportItem("Pagata", contributiPagatiAltreCasse + costiRegola3, false));
                    reportItems.add(new ReportItem("Da pagare", contributoTotaleCNPADC - contributiPagatiAltreCasse - costiRegola3, false));
                    reportItems.add(new ReportItem("Anni precedenti", contributiDaPagareAltreCasseAnnoScorso, false));

                    contributoAltreCasse = contributoTotaleCNPADC;
                } else if (cassaPrevidenziale.realmGet$regola().equals("enpaia")) {

                    boolean neoIscritto = getContext().getSharedPreferences("TaxManPreferences", Context.MODE_PRIVATE).getBoolean("scontoGiovaniENPAIA", false);

                    Double percentualeSoggettivoENPAIA = 10.0;
                    Double minimaleSoggettivoENPAIA = 300.0;

                    Double percentualeIntegrativoENPAIA = 2.0;
                    Double minimaleIntegrativoENPAIA = 60.0;

                    Double contributoMaternita = 0.0;

                    // New members get half the soggettivo minimum; the integrativo minimum and the
                    // maternità of 0 are unchanged.
                    minimaleSoggettivoENPAIA = (neoIscritto) ? minimaleSoggettivoENPAIA / 2.0 : minimaleSoggettivoENPAIA;

                    Double contributoSoggettivoENPAIA = Math.max(imponibilePrevidenza * percentualeSoggettivoENPAIA / 100.0, minimaleSoggettivoENPAIA);
                    Double contributoIntegrativoENPAIA = Math.max(minimaleIntegrativoENPAIA, totaleEntrate * percentualeIntegrativoENPAIA / 100.0);

                    Double contributoTotaleENPAIA = contributoSoggettivoENPAIA + contributoIntegrativoENPAIA + contributoMaternita;

                    String messaggioENPAIA = "Contributo soggettivo (" + TaxManUtilities.numberFormatter().format(percentualeSoggettivoENPAIA) + "%, minimale " + TaxManUtilities.numberFormatter().format(minimaleSoggettivoENPAIA) + "\u20AC" + "): " + TaxManUtilities.numberFormatter().format(contributoSoggettivoENPAIA) + "\u20AC" +
                            "\nContributo Integrativo (minimale " + TaxManUtilities.numberFormatter().format(minimaleIntegrativoENPAIA) + "\u20AC" + "): " + TaxManUtilities.numberFormatter().format(contributoIntegrativoENPAIA) + "\u20AC" +
                            "\nContributo maternità: " + TaxManUtilities.numberFormatter().format(contributoMaternita) + "\u20AC";

                    reportItems.add(new ReportItem(cassaPrevidenziale.realmGet$nome(), true));
                    reportItems.add(new ReportItem("Stima", contributoTotaleENPAIA, messaggioENPAIA , false));
                    reportItems.add(new ReportItem("Pagata", contributiPagatiAltreCasse + costiRegola3, false));
                    reportItems.add(new ReportItem("Da pagare", contributoTotaleENPAIA - contributiPagatiAltreCasse - costiRegola3, false));
                    reportItems.add(new ReportItem("Anni precedenti", contributiDaPagareAltreCasseAnnoScorso, false));

                    contributoAltreCasse = contributoTotaleENPAIA;
                } else if (cassaPrevidenziale.realmGet$regola().equals("enpav")) {

                    Double massimaleSoggettivoENPAV = 92600.0;
                    Double percentualeSoggettivoENPAVOltreMassimale = 3.0;
                    Double contributoSoggettivoENPAV = 0.0;

                    Double minimaleSoggettivoENPAV;
                    Double minimaleIntegrativoENPAV;
                    Double percentualeSoggettivoENPAV;
                    Double contributoMaternitaENPAV = 67.0;

                    if (TaxManUtilities.getInstance().selectedYear == 2019) {
                        minimaleSoggettivoENPAV = 2392.5;
                        minimaleIntegrativoENPAV = 478.5;
                        percentualeSoggettivoENPAV = 15.0;
                    } else {
                        minimaleSoggettivoENPAV = 2503.25;
                        minimaleIntegrativoENPAV = 484.5;
                        percentualeSoggettivoENPAV = 15.0;
                        contributoMaternitaENPAV = 62.0;
                    }

                    // A "scontoENPAV" value of "50" halves both minimums, "13" divides both by 3,
                    // and "100" removes them. Any other value, including the default "nessuno",
                    // keeps them.
                    String sconto = getContext().getSharedPreferences("TaxManPreferences", Context.MODE_PRIVATE).getString("scontoENPAV", "nessuno");

                    if (sconto.equals("50")) {
                        minimaleSoggettivoENPAV = minimaleSoggettivoENPAV / 2.0;
                        minimaleIntegrativoENPAV = minimaleIntegrativoENPAV / 2.0;
                    } else if (sconto.equals("13")) {
                        minimaleSoggettivoENPAV = minimaleSoggettivoENPAV / 3.0;
                        minimaleIntegrativoENPAV = minimaleIntegrativoENPAV / 3.0;
                    } else if (sconto.equals("100")) {
                        minimaleSoggettivoENPAV = 0.0;
                        minimaleIntegrativoENPAV = 0.0;
                    }

                    // Above 92600 the excess pays 3%. Example: a base of 100000 gives 92600 × 15 /
                    // 100 = 13890 plus 7400 × 3 / 100 = 222, a total of 14112.
                    if (imponibilePrevidenza > massimaleSoggettivoENPAV) {
                        contributoSoggettivoENPAV = Math.max((imponibilePrevidenza - massimaleSoggettivoENPAV) * percentualeSoggettivoENPAVOltreMassimale / 100.0 + massimaleSoggettivoENPAV * percentualeSoggettivoENPAV / 100.0, minimaleSoggettivoENPAV);
                    }
                    else
                    {
                        contributoSoggettivoENPAV = Math.max(imponibilePrevidenza * percentualeSoggettivoENPAV / 100.0, minimaleSoggettivoENPAV);
                    }

                    // Integrativo is 2% of income, floored at the minimum as the discount left it.
                    Double contributoIntegrativoENPAV = Math.max(minimaleIntegrativoENPAV, totaleEntrate * 2.0 / 100.0);

                    Double contributoTotaleENPAV = contributoSoggettivoENPAV + contributoIntegrativoENPAV + contributoMaternitaENPAV;
                    String messaggioENPAV =  "Contributo soggettivo (" + TaxManUtilities.numberFormatter().format(percentualeSoggettivoENPAV) + "%, minimale " + TaxManUtilities.numberFormatter().format(minimaleSoggettivoENPAV) + "\u20AC" + "): " + TaxManUtilities.numberFormatter().format(contributoSoggettivoENPAV) + "\u20AC" +
                            "\nContributo Integrativo (minimale " + TaxManUtilities.numberFormatter().format(minimaleIntegrativoENPAV) + "\u20AC" + "): " + TaxManUtilities.numberFormatter().format(contributoIntegrativoENPAV) + "\u20AC" +
                            "\nContributo maternità: " + TaxManUtilities.numberFormatter().format(contributoMaternitaENPAV) + "\u20AC";

                    reportItems.add(new ReportItem(cassaPrevidenziale.realmGet$nome(), true));
                    reportItems.add(new ReportItem("Stima", contributoTotaleENPAV, messaggioENPAV, false));
                    reportItems.add(new ReportItem("Pagata", contributiPagatiAltreCasse + costiRegola3, false));
                    reportItems.add(new ReportItem("Da pagare", contributoTotaleENPAV - contributiPagatiAltreCasse - costiRegola3, false));
                    reportItems.add(new ReportItem("Anni precedenti", contributiDaPagareAltreCasseAnnoScorso, false));

                    contributoAltreCasse = contributoTotaleENPAV;
                }
            }
        }

        // Net after contributions is income minus this year's estimates and the amounts recorded
        // for prior years. Each flag group below replaces it with a version that first adds the
        // same flat percentage shown in that group's "Entrate con C.I." row, and when several
        // groups are set the last matching block wins. Example: 30000 with hasInarcassa and an
        // estimate of 5000 gives 30000 + 1200 − 5000 = 26200.
        Double nettoDopoPrevidenza = totaleEntrate - contributoInps - contributoAltreCasse - contributiDaPagareInpsAnnoScorso - contributiDaPagareAltreCasseAnnoScorso;
        if (TaxManUtilities.getInstance().hasENPAP || TaxManUtilities.getInstance().hasINPGI || TaxManUtilities.getInstance().hasEPAP || TaxManUtilities.getInstance().hasENPAIA || TaxManUtilities.getInstance().hasENPAV) {
            nettoDopoPrevidenza = totaleEntrate + totaleEntrate * 2.0 / 100.0 - contributoInps - contributoAltreCasse - contributiDaPagareInpsAnnoScorso - contributiDaPagareAltreCasseAnnoScorso;
        }

        if (TaxManUtilities.getInstance().hasInarcassa || TaxManUtilities.getInstance().hasCassaForense || TaxManUtilities.getInstance().hasENPAPI || TaxManUtilities.getInstance().hasRagionieri || TaxManUtilities.getInstance().hasENPACL || TaxManUtilities.getInstance().hasENPAB || TaxManUtilities.getInstance().hasCNPADC) {
            nettoDopoPrevidenza = totaleEntrate + totaleEntrate * 4.0 / 100.0 - contributoInps - contributoAltreCasse - contributiDaPagareInpsAnnoScorso - contributiDaPagareAltreCasseAnnoScorso;
        }

        if (TaxManUtilities.getInstance().hasCIPAG || TaxManUtilities.getInstance().hasEPPI) {
            nettoDopoPrevidenza = totaleEntrate + totaleEntrate * 5.0 / 100.0 - contributoInps - contributoAltreCasse - contributiDaPagareInpsAnnoScorso - contributiDaPagareAltreCasseAnnoScorso;
        }

        reportItems.add(new ReportItem("Netto dopo previdenza", nettoDopoPrevidenza, false));

        Double imponibileFisco = 0.0;
        Double stimaFisco = 0.0;
        Double fiscoRegionale = 0.0;
        Double fiscoComunale = 0.0;
        Double fiscoIRAP = 0.0;
        // The municipal rate comes from the "aliquotaComunale" preference as a percentage, default
        // 0.5; only regime 3 uses it.
        Double aliquotaComunale = (double)getContext().getSharedPreferences("TaxManPreferences", Context.MODE_PRIVATE).getFloat("aliquotaComunale", 0.5F);

        String messaggioFisco = "";
        String messaggioRegionale = "";
        String messaggioIRAP = "";

        // Regola 3 amounts become deductions only with hasENPAM. This runs after the contribution
        // base was computed, so it changes the tax base and the "Spese deducibili" row but not the
        // contributions.
        if (TaxManUtilities.getInstance().hasENPAM) {
            deduzioniTotali += costiRegola3;
        }

        int regime = TaxManUtilities.getInstance().configuration.realmGet$regime();

        // Regime 1 takes the ATECO share of income minus contributions actually paid (not the
        // estimates), floored at 0, and taxes it at the configured percentualeIRPEF. Example:
        // 30000 at 78 is 23400; minus 3400 paid it becomes 20000, which at 10 gives 2000.
        if (regime == 1) {
            imponibileFisco = Math.max(0.0, totaleEntrate * percentualeAteco / 100.0 - contributiPagatiInps - contributiPagatiAltreCasse - contributiDaPagareInpsAnnoScorso - contributiDaPagareAltreCasseAnnoScorso);
            stimaFisco = imponibileFisco * TaxManUtilities.getInstance().configuration.realmGet$percentualeIRPEF() / 100.0;
        } else if (TaxManUtilities.getInstance().configuration.realmGet$regime() == 2) {
            // Regime 2 takes income minus paid contributions and deductions, floored at 0, and
            // taxes it at a flat 5%.
            imponibileFisco = Math.max(0.0, totaleEntrate - contributiPagatiInps - contributiPagatiAltreCasse - contributiDaPagareInpsAnnoScorso - contributiDaPagareAltreCasseAnnoScorso - deduzioniTotali);
            stimaFisco = imponibileFisco * 5.0 / 100.0;
        } else if (TaxManUtilities.getInstance().configuration.realmGet$regime() == 3) {
            imponibileFisco = Math.max(0.0, totaleEntrate - contributiPagatiInps - contributiPagatiAltreCasse - contributiDaPagareInpsAnnoScorso - contributiDaPagareAltreCasseAnnoScorso - deduzioniTotali);

            // IRPEF a scaglioni
            Double irpef1 = imponibileFisco > 15000.0 ? 3450.0 : imponibileFisco * 23.0 / 100.0;
            // Progressive tax in five tiers. Every tier below the one the base falls in is charged
            // its full width: 15000 × 23 / 100 = 3450, 13000 × 27 / 100 = 3510, 27000 × 38 / 100 =
            // 10260 and 20000 × 41 / 100 = 8200. Example: a base of 40000 gives 3450 + 3510 +
            // 12000 × 38 / 100, a total of 11520.
            Double irpef2 = imponibileFisco > 28000.0 ? 3510.0 : (imponibileFisco < 15000.0 ? 0.0 : (imponibileFisco - 15000.0) * 27.0 / 100.0);
            Double irpef3 = imponibileFisco > 55000.0 ? 10260.0 : (imponibileFisco < 28000.0 ? 0.0 : (imponibileFisco - 28000.0) * 38.0 / 100.0);
            Double irpef4 = imponibileFisco > 75000.0 ? 8200.0 : (imponibileFisco < 55000.0 ? 0.0 : (imponibileFisco - 55000.0) * 41.0 / 100.0);
            Double irpef5 = imponibileFisco > 75000.0 ? (imponibileFisco - 75000.0) * 43.0 / 100.0 : 0.0;

            stimaFisco = irpef1 + irpef2 + irpef3 + irpef4 + irpef5;

            messaggioFisco = "Scaglione 1: " + TaxManUtilities.numberFormatter().format(irpef1) + "\u20AC" +
                    "\nScaglione 2: " + TaxManUtilities.numberFormatter().format(irpef2) + "\u20AC" +
                    "\nScaglione 3: " + TaxManUtilities.numberFormatter().format(irpef3) + "\u20AC" +
                    "\nScaglione 4: " + TaxManUtilities.numberFormatter().format(irpef4) + "\u20AC" +
                    "\nScaglione 5: " + TaxManUtilities.numberFormatter().format(irpef5) + "\u20AC";

            // The region comes from the "regione" preference, default "Lombardia", and
            // TaxManUtilities maps it to one rate per tier.
            String regione = getContext().getSharedPreferences("TaxManPreferences", Context.MODE_PRIVATE).getString("regione", "Lombardia");

            Double aliquotaRegionale1 = TaxManUtilities.regionalStep1ForRegion(regione);
            Double aliquotaRegionale2 = TaxManUtilities.regionalStep2ForRegion(regione);
            Double aliquotaRegionale3 = TaxManUtilities.regionalStep3ForRegion(regione);
            Double aliquotaRegionale4 = TaxManUtilities.regionalStep4ForRegion(regione);
            Double aliquotaRegionale5 = TaxManUtilities.regionalStep5ForRegion(regione);

            // fino a 15k
            Double fiscoRegionale1 = imponibileFisco > 15000.0 ? aliquotaRegionale1 * 15000.0 / 100.0 : (imponibileFisco * aliquotaRegionale1 / 100.0);

            // da 15k a 28k
            Double fiscoRegionale2 = imponibileFisco > 28000.0 ? aliquotaRegionale2 * 13000.0 / 100.0 : (imponibileFisco < 15000.0 ? 0.0 : (imponibileFisco - 15000.0) * aliquotaRegionale2 / 100.0);

            // da 28k a 55k
            Double fiscoRegionale3 = imponibileFisco > 55000.0 ? aliquotaRegionale3 * 27000.0 / 100.0 : (imponibileFisco < 28000.0 ? 0.0 : (imponibileFisco - 28000.0) * aliquotaRegionale3 / 100.0);

            // da 55k a 75k
            Double fiscoRegionale4 = imponibileFisco > 75000.0 ? aliquotaRegionale4 * 20000.0 / 100.0 : (imponibileFisco < 55000.0 ? 0.0 : (imponibileFisco - 55000.0) * aliquotaRegionale4 / 100.0);

            // oltre 75k
            Double fiscoRegionale5 = imponibileFisco > 75000.0 ? (imponibileFisco - 75000.0) * aliquotaRegionale5 / 100.0 : 0.0;

            // Regional tax uses the same five tiers as the national tax, each with its own rate.
            // Example: with every rate at 1.5, a base of 40000 gives 225 + 195 + 180 = 600.
            fiscoRegionale = fiscoRegionale1 + fiscoRegionale2 + fiscoRegionale3 + fiscoRegionale4 + fiscoRegionale5;

            messaggioRegionale = "Regione: " + regione +
                    "\nScaglione 1 (" + TaxManUtilities.numberFormatter().format(aliquotaRegionale1) + "%): " + TaxManUtilities.numberFormatter().format(fiscoRegionale1) + "\u20AC" +
                    "\nScaglione 2 (" + TaxManUtilities.numberFormatter().format(aliquotaRegionale2) + "%): " + TaxManUtilities.numberFormatter().format(fiscoRegionale2) + "\u20AC" +
                    "\nScaglione 3 (" + TaxManUtilities.numberFormatter().format(aliquotaRegionale3) + "%): " + TaxManUtilities.numberFormatter().format(fiscoRegionale3) + "\u20AC" +
                    "\nScaglione 4 (" + TaxManUtilities.numberFormatter().format(aliquotaRegionale4) + "%): " + TaxManUtilities.numberFormatter().format(fiscoRegionale4) + "\u20AC" +
                    "\nScaglione 5 (" + TaxManUtilities.numberFormatter().format(aliquotaRegionale5) + "%): " + TaxManUtilities.numberFormatter().format(fiscoRegionale5) + "\u20AC";

            // Municipal tax is a flat rate on the whole base; for example, 40000 at 0.5 gives 200.
            // It gets its own row below.
            fiscoComunale = imponibileFisco * aliquotaComunale / 100.0;
        } else if (TaxManUtilities.getInstance().configuration.realmGet$regime() == 4) {
            // Regime 4 uses the same base as regimes 2 and 3, taxed at a flat 24%, with IRAP at
            // 3.9% of the same base. Example: 50000 gives 12000 and 1950.
            imponibileFisco = Math.max(0.0, totaleEntrate - contributiPagatiInps - contributiPagatiAltreCasse - contributiDaPagareInpsAnnoScorso - contributiDaPagareAltreCasseAnnoScorso - deduzioniTotali);
            stimaFisco = imponibileFisco * 24.0 / 100.0;

            messaggioFisco = "IRES (24% di " + TaxManUtilities.numberFormatter().format(imponibileFisco) + "\u20AC): " + TaxManUtilities.numberFormatter().format(stimaFisco) + "\u20AC";

            fiscoIRAP = imponibileFisco * 3.9 / 100.0;
            messaggioIRAP = "IRAP (3,9% di " + TaxManUtilities.numberFormatter().format(imponibileFisco) + "\u20AC): " + TaxManUtilities.numberFormatter().format(fiscoIRAP) + "\u20AC";
        }

        reportItems.add(new ReportItem("Fisco", true));

        // For regimes 2 to 4 this row adds up everything subtracted from income to reach the tax
        // base: the deductions plus all four contribution totals.
        if (TaxManUtilities.getInstance().configuration.realmGet$regime() == 2 || TaxManUtilities.getInstance().configuration.realmGet$regime() == 3 || TaxManUtilities.getInstance().configuration.realmGet$regime() == 4) {
            reportItems.add(new ReportItem("Spese deducibili", deduzioniTotali + contributiPagatiInps + contributiPagatiAltreCasse + contributiDaPagareInpsAnnoScorso + contributiDaPagareAltreCasseAnnoScorso, false));
        }

        // The base row carries a hint text as its detail.
        reportItems.add(new ReportItem("Imponibile Fisco", imponibileFisco, "Puoi abbassare imponibile inserendo spese deducibili e contributi previdenziali nella sezione Transazioni.", false));

        // Default for any regime other than 3 or 4: the tax estimate minus credits, with no floor,
        // so credits larger than the tax show as a negative amount.
        Double fiscoDovuto = stimaFisco - crediti;
        Double totaleDetrazioni = 0.0;
        String messaggioDetrazioni = "";

        if (TaxManUtilities.getInstance().configuration.realmGet$regime() == 3 || TaxManUtilities.getInstance().configuration.realmGet$regime() == 4) {

            // Health expenses count at 19% only above this threshold. Example: 1129.11 of expenses
            // gives 1000 × 19 / 100 = 190.
            Double soglia = 129.11;

            // 19% delle spese sanitarie oltre la franchigia
            Double importoSpeseSanitarieDetraibili = Math.max(0.0, speseSanitarie - soglia) * 19.0 / 100.0;

            // Mortgage interest counts at 19%, capped at 760; for example, 5000 gives 950, which
            // is cut to 760.
            Double importoInteressiDetraibili = Math.min(interessiMutuo * 19.0 / 100.0, 760.0);

            // le detrazioni divise per 10 sono ripartite in dieci anni
            Double percentualeRistrutturazioneEdilizia = 50.0;
            // Dividing by 10 takes one tenth of the deductible share for the year. Example: 20000
            // of renovation gives 20000 × 50 / 100 / 10 = 1000, under the 4800 cap.
            Double importoRistrutturazioneEdiliziaDetraibile = Math.min(ristrutturazione * percentualeRistrutturazioneEdilizia / 100.0 / 10.0, 4800.0);

            Double percentualeBonusMobili = 50.0;
            Double importoBonusMobiliDetraibile = Math.min(bonusMobili * percentualeBonusMobili / 100.0 / 10.0, 500.0);

            Double percentualeBonusMobiliGiovani = 50.0;
            Double importoBonusMobiliGiovaniDetraibili = Math.min(bonusMobiliGiovani * percentualeBonusMobiliGiovani / 100.0 / 10.0, 800.0);

            Double percentualeAgenziaImmobiliare = 19.0;
            Double importoAgenziaImmobiliareDetraibile = Math.min(speseAgenziaImmobiliare * percentualeAgenziaImmobiliare / 100.0, 190.0);

            Double percentualeRisparmioEnergetico = 65.0;
            // Energy-saving and climatization amounts are also spread over ten years, but with no
            // cap. Familiari a carico counts in full up to 4800, both schooling amounts count at
            // 19% with no cap, and altreDetrazioni are added as entered.
            Double importoRisparmioEnergeticoDetraibile = risparmioEnergetico * percentualeRisparmioEnergetico / 100.0 / 10.0;

            Double percentualeImpiantoClimatizzazione = 50.0;
            Double importoImpiantoClimatizzazioneDetraibile = climatizzazione * percentualeImpiantoClimatizzazione / 100.0 / 10.0;

            Double percentualeFamiliariCarico = 100.0;
            Double importoFamiliariCaricoDetraibili = Math.min(speseFamiliariCarico * percentualeFamiliariCarico / 100.0, 4800.0);

            Double importoIstruzioneUniversitariaDetraibile = speseIstruzioneUniversitaria * 19.0 / 100.0;

            Double importoIstruzioneDetraibile = speseIstruzioneNonUniversitaria * 19.0 / 100.0;

            totaleDetrazioni =
                    importoSpeseSanitarieDetraibili +
                    importoInteressiDetraibili +
                    importoRistrutturazioneEdiliziaDetraibile +
                    importoBonusMobiliDetraibile +
                    importoBonusMobiliGiovaniDetraibili +
                    importoAgenziaImmobiliareDetraibile +
                    importoRisparmioEnergeticoDetraibile +
                    importoImpiantoClimatizzazioneDetraibile +
                    importoFamiliariCaricoDetraibili +
                    importoIstruzioneDetraibile +
                    importoIstruzioneUniversitariaDetraibile +
                    altreDetrazioni;

            messaggioDetrazioni = "Spese sanitarie: " + TaxManUtilities.numberFormatter().format(importoSpeseSanitarieDetraibili) + "\u20AC" +
                    "\nInteressi Mutuo: " + TaxManUtilities.numberFormatter().format(importoInteressiDetraibili) + "\u20AC" +
                    "\nRistrutturazione: " + TaxManUtilities.numberFormatter().format(importoRistrutturazioneEdiliziaDetraibile) + "\u20AC" +
                    "\nBonus Mobili: " + TaxManUtilities.numberFormatter().format(importoBonusMobiliDetraibile) + "\u20AC" +
                    "\nBonus Mobili giovani: " + TaxManUtilities.numberFormatter().format(importoBonusMobiliGiovaniDetraibili) + "\u20AC" +
                    "\nSpese agenzia immobiliare: " + TaxManUtilities.numberFormatter().format(importoAgenziaImmobiliareDetraibile) + "\u20AC" +
                    "\nSpese interventi risparmio energetico: " + TaxManUtilities.numberFormatter().format(importoRisparmioEnergeticoDetraibile) + "\u20AC" +
                    "\nSpese impianti di climatizzazione: " + TaxManUtilities.numberFormatter().format(importoImpiantoClimatizzazioneDetraibile) + "\u20AC" +
                    "\nFamiliari a carico: " + TaxManUtilities.numberFormatter().format(importoFamiliariCaricoDetraibili) + "\u20AC" +
                    "\nSpese di istruzione non universitario: " + TaxManUtilities.numberFormatter().format(importoIstruzioneDetraibile) + "\u20AC" +
                    "\nSpese di istruzione universitarie: " + TaxManUtilities.numberFormatter().format(importoIstruzioneUniversitariaDetraibile) + "\u20AC" +
                    "\nAltre detrazioni: " + TaxManUtilities.numberFormatter().format(altreDetrazioni) + "\u20AC";

            // In regime 3 the amount owed is national plus regional tax minus credits and
            // reductions, floored at 0; regime 4 replaces the regional part with IRAP.
            fiscoDovuto = Math.max(0.0, stimaFisco + fiscoRegionale - crediti - totaleDetrazioni);

            if (TaxManUtilities.getInstance().configuration.realmGet$regime() == 4) {
                fiscoDovuto = Math.max(0.0, stimaFisco + fiscoIRAP - crediti - totaleDetrazioni);
            }
        }

        // The net after tax subtracts only the main estimate; regional, municipal and IRAP
        // amounts, credits and reductions do not enter it.
        Double nettoDopoFisco = nettoDopoPrevidenza - stimaFisco;

        // Breakdown rows per regime. Regime 3 shows national, regional and municipal tax and the
        // reductions, each with its detail text where one exists; regime 4 shows national tax and
        // IRAP; every other regime shows a single estimate.
        if (TaxManUtilities.getInstance().configuration.realmGet$regime() == 3) {
            reportItems.add(new ReportItem("- stima Fisco", stimaFisco, messaggioFisco, true));
            reportItems.add(new ReportItem("- aliquota regionale", fiscoRegionale, messaggioRegionale, true));
            reportItems.add(new ReportItem("- aliquota comunale (" + TaxManUtilities.numberFormatter().format(aliquotaComunale) + "%)", fiscoComunale, true));
            reportItems.add(new ReportItem("- detrazione IRPEF", totaleDetrazioni, messaggioDetrazioni, true));
        } else if (TaxManUtilities.getInstance().configuration.realmGet$regime() == 4) {
            reportItems.add(new ReportItem("- stima Fisco", stimaFisco, messaggioFisco, true));
            reportItems.add(new ReportItem("- stima IRAP", fiscoIRAP, messaggioIRAP, true));
        } else {
            reportItems.add(new ReportItem("- stima Fisco", stimaFisco, true));
        }

        // Credits combine withholding from earnings (regime 3 or 4 only) and regola 2 expenses,
        // and they are shown for every regime.
        reportItems.add(new ReportItem("- Fisco già pagato", crediti, true));
        reportItems.add(new ReportItem("- Fisco dovuto", fiscoDovuto, true));
        reportItems.add(new ReportItem("Netto dopo Fisco", nettoDopoFisco, false));

        // Starts from the net after tax minus business and type 1 spending; the VAT balance below
        // then moves it up or down.
        Double nettoFinale = nettoDopoFisco - spese - speseTipo1;

        if (TaxManUtilities.getInstance().configuration.realmGet$regime() == 3 || TaxManUtilities.getInstance().configuration.realmGet$regime() == 4) {
            reportItems.add(new ReportItem("IVA", true));
            // The VAT balance is VAT owed minus VAT reclaimable minus regola 5 payments. Example:
            // 2200 owed, 500 reclaimable and 1000 paid leave 700 to pay. A negative balance is
            // shown as a positive credit.
            Double ivaResidua = (ivaDebito - ivaCredito) - costiRegola5;

            reportItems.add(new ReportItem("IVA pagata", costiRegola5, false));
            if (ivaResidua < 0) {
                Double ivaCreditoValoreAssoluto = Math.abs(ivaResidua);

                reportItems.add(new ReportItem("IVA a credito", ivaCreditoValoreAssoluto, false));
                nettoFinale += ivaCreditoValoreAssoluto;
            } else {
                reportItems.add(new ReportItem("IVA a debito", ivaResidua, false));
                nettoFinale -= ivaResidua;
            }
        }

        // The spending rows are computed from the net after tax and do not include the VAT
        // adjustment.
        reportItems.add(new ReportItem("Spese", true));
        reportItems.add(new ReportItem("Spese totali", spese, false));
        reportItems.add(new ReportItem("Netto dopo spese", nettoDopoFisco - spese, false));

        reportItems.add(new ReportItem("Netto dopo spese personali", nettoDopoFisco - spese - speseTipo1, false));

        // A new adapter per run replaces the list's previous rows in one step.
        ReportItemAdapter adapter = new ReportItemAdapter(getContext(), reportItems);

        lvReportItems.setAdapter(adapter);
    }
}
