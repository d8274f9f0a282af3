/*
 * Runs a setup wizard in which a ViewPager shows one fragment per step. Each step's Next button
 * writes its answer into fields of the hosting activity, then advances the pager and the step
 * indicator together. When the taxbuddy_mode resource is true, the regime page is left out, giving
 * four pages instead of five. The cassa step either picks a stored CassaPrevidenziale or, through
 * its last spinner row, hands over to a custom form on the final page that builds one from typed
 * values. The final page's Finish button turns the collected fields into a saved configuration,
 * resets and reseeds expense data in Realm, creates payments and closes the activity, so later
 * pages depend on earlier ones having set their fields.
 */
package com.mineto.taxbuddy;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textfield.TextInputLayout;
import com.layer_net.stepindicator.StepIndicator;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Period;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SetupWizardActivity extends AppCompatActivity {

    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;
    /**
     * Set by the first page's Next. RegimeFragment reads it to enable or disable Minimi, and
     * Finish stores it as the opening date.
     */
    private Date dataApertura;
    /**
     * Holds 1, 2 or 3 from RegimeFragment and stays null until a choice is made.
     * CassaPrevidenzialeFragment.onStart sets it to 1 if it is still null, and a value of 3 makes
     * that page show the region spinner.
     */
    private Integer regime;
    private String codiceATECO;
    private Boolean mezziDedicati;
    private Boolean immobiliDedicati;
    /**
     * Either the stored record picked in the cassa spinner or, when cassaCustom is true, the
     * unsaved one built by the custom form on the final page. Finish puts it in the configuration
     * and passes it to createPaymentsFor.
     */
    private CassaPrevidenziale cassaPrevidenziale;
    /**
     * Stays null unless a region row is picked, which can only happen while the region spinner is
     * shown for regime 3.
     */
    private String regione;
    /**
     * Set to true when the last cassa row is picked. It stops the cassa step from assigning
     * cassaPrevidenziale and makes the final page open on the custom form.
     */
    private Boolean cassaCustom = false;


    /**
     * Every navigation method below updates this indicator after moving the pager. Its step count
     * must equal SectionsPagerAdapter.getCount, or the dots stop matching the pages.
     */
    private StepIndicator siPassaggi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setup_wizard);

        siPassaggi = findViewById(R.id.siPassaggi);
        // Four steps without the regime page and five with it; both branches must agree with
        // getCount in the adapter.
        if (getResources().getBoolean(R.bool.taxbuddy_mode)){
            siPassaggi.setStepsCount(4);
        } else {
            siPassaggi.setStepsCount(5);
        }

        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);


    }

    /**
     * The current item is read back after moving, so the indicator shows where the pager actually
     * landed. On the last page ViewPager clamps the index, so both the pager and the indicator
     * stay put.
     */
    public void nextPage() {
        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
        siPassaggi.setCurrentStepPosition(mViewPager.getCurrentItem());
    }

    /**
     * The indicator is given page exactly as passed, without reading it back, so page should be a
     * valid index below getCount.
     */
    public void setPage(int page) {
        mViewPager.setCurrentItem(page, true);
        siPassaggi.setCurrentStepPosition(page);
    }

    /**
     * The View parameter matches the signature of layout onClick handlers. FinishedSetupFragment
     * also calls it directly from its Back button.
     */
    public void previousPage(View view) {
        mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1, true);
        siPassaggi.setCurrentStepPosition(mViewPager.getCurrentItem());
    }

    /**
     * The body is empty and super is not called, so the system back action does nothing on any
     * page. Going back is possible only through previousPage.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * FragmentPagerAdapter keeps each created fragment in the FragmentManager, and the pager
     * builds the page next to the current one ahead of time. A fragment can therefore exist before
     * earlier steps have set the activity fields, which is why the pages recheck those fields in
     * visibility and start hooks.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // With taxbuddy_mode every position after 0 shifts down by one because RegimeFragment
            // is left out. The cassa page is at position 2 here and at 3 in the other branch.
            if (getResources().getBoolean(R.bool.taxbuddy_mode)){
                switch (position) {
                    case 0: {
                        return new DataAperturaFragment();
                    }
                    case 1: {
                        return new CodiceATECOFragment();
                    }
                    case 2: {
                        return new CassaPrevidenzialeFragment();
                    }
                    case 3: {
                        return new FinishedSetupFragment();
                    }
                    default:
                        return null;
                }
            } else {
                switch (position) {
                    case 0: {
                        return new DataAperturaFragment();
                    }
                    case 1: {
                        return new RegimeFragment();
                    }
                    case 2: {
                        return new CodiceATECOFragment();
                    }
                    case 3: {
                        return new CassaPrevidenzialeFragment();
                    }
                    case 4: {
                        return new FinishedSetupFragment();
                    }
                    default:
                        return null;
                }
            }
        }

        @Override
        public int getCount() {
            if (getResources().getBoolean(R.bool.taxbuddy_mode)){
                return 4;
            }
            return 5;
        }
    }

    /**
     * The first step does no validation: whatever date the picker shows when Next is pressed is
     * accepted.
     */
    public static class DataAperturaFragment extends Fragment {


        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            View rootView = inflater.inflate(R.layout.fragment_setup_wizard_data_apertura, container, false);



            final DatePicker dpDataApertura = rootView.findViewById(R.id.dpDataApertura);

            Button bNext = rootView.findViewById(R.id.bNext);
            // The date is stored before advancing, so RegimeFragment's visibility check already
            // sees it when that page becomes current.
            bNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((SetupWizardActivity) getActivity()).dataApertura = TaxManUtilities.getDateFromDatePicker(dpDataApertura);
                    ((SetupWizardActivity) getActivity()).nextPage();
                }
            });

            return rootView;
        }
    }



    /**
     * The three RadioButtons are not relied on as a group. Each listener unchecks the other two
     * itself and records its code, 1, 2 or 3, which Finish later uses to choose the seeded
     * category set (Forfettario, Minimi or Ordinario).
     */
    public static class RegimeFragment extends Fragment {

        Button bNext;
        RadioButton rbRegimeForfettario;
        RadioButton rbRegimeMinimi;
        RadioButton rbRegimeOrdinario;
        /**
         * This is a local choice, copied to the activity only on Next; it is null until some
         * button is checked.
         */
        Integer regime;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_setup_wizard_regime, container, false);

            rbRegimeForfettario = rootView.findViewById(R.id.rbRegimeForfettario);
            rbRegimeMinimi = rootView.findViewById(R.id.rbRegimeMinimi);
            rbRegimeOrdinario = rootView.findViewById(R.id.rbRegimeOrdinario);
            bNext = rootView.findViewById(R.id.bNext);
            bNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With nothing checked, the press only disables Next. Checking any button
                    // enables it again.
                    if (regime == null) {
                        bNext.setEnabled(false);
                    } else {
                        ((SetupWizardActivity) getActivity()).regime = regime;
                        ((SetupWizardActivity) getActivity()).nextPage();
                    }
                }
            });

            rbRegimeForfettario.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        regime = 1;
                        // Unchecking the other buttons fires their listeners with isChecked false.
                        // Those listeners ignore it, so the calls do not bounce back and forth.
                        rbRegimeMinimi.setChecked(false);
                        rbRegimeOrdinario.setChecked(false);
                        bNext.setEnabled(true);
                    }
                }
            });

            rbRegimeMinimi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        regime = 2;
                        rbRegimeForfettario.setChecked(false);
                        rbRegimeOrdinario.setChecked(false);
                        bNext.setEnabled(true);
                    }
                }
            });

            rbRegimeOrdinario.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        regime = 3;
                        rbRegimeForfettario.setChecked(false);
                        rbRegimeMinimi.setChecked(false);
                        bNext.setEnabled(true);
                    }
                }
            });
            return rootView;
        }

        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser);
            // The hint also arrives when the page is left, and can arrive before the view exists.
            // isVisible() is true only while the view is attached and shown, so the RadioButton
            // fields are set whenever this body runs.
            if (isVisible()) {
                // The cutoff built here is midnight in the default time zone. An opening date
                // equal to it or earlier enables Minimi, and any later instant disables that
                // button.
                DateTime beforeDate = new DateTime(2015, 12, 31, 0, 0);
                DateTime apertura = new DateTime(((SetupWizardActivity) getActivity()).dataApertura);
                if (apertura.isBefore(beforeDate) || apertura.isEqual(beforeDate)) {
                    rbRegimeMinimi.setEnabled(true);
                } else {
                    rbRegimeMinimi.setEnabled(false);
                }
            }
        }
    }



    /**
     * Loads the list of ATECO codes, lets the user type or pick one, and shows the matching
     * description. Next is enabled only while the field holds a code from the list; on Next the
     * code and the two dedicated-use flags go to the activity.
     */
    public static class CodiceATECOFragment extends Fragment {

        private AutoCompleteTextView actCodiceATECO;
        private TextView tvDescrizioneATECO;
        private RadioButton rbMezziDedicati;
        private RadioButton rbMezziPromiscui;
        private RadioButton rbImmobiliDedicati;
        private RadioButton rbImmobiliPromiscui;
        private Button bNext;
        public CodiceATECOFragment() {

        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_setup_wizard_codice_ateco, container, false);


            // Carica i codici ATECO
            final ArrayList<JSONObject> codiciAteco = new ArrayList<>();
            // The raw resource is read line by line into one string. The line breaks are dropped,
            // which JSON parsing tolerates. On an IOException the trace is logged and parsing goes
            // on with whatever text was read.
            InputStream is = getResources().openRawResource(R.raw.codici_ateco);
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuffer sb = new StringBuffer();

            String line;
            try {
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                is.close();
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            ArrayList<String> ateco = new ArrayList<>();

            try {
                // Expects an array of objects with at least "code" and "description". A
                // JSONException ends the loop but keeps the entries already added, so codiciAteco
                // may be partial or empty, and when it is empty no code can validate.
                JSONArray json = new JSONArray(sb.toString());

                for (int i = 0; i < json.length(); i++) {
                    codiciAteco.add((JSONObject)json.get(i));
                    ateco.add(((JSONObject) json.get(i)).getString("code"));
                }
            } catch (JSONException ex) {
                ex.printStackTrace();

            }


            // Recupera le componenti dal layout
            actCodiceATECO = rootView.findViewById(R.id.actCodiceATECO);
            rbMezziDedicati = rootView.findViewById(R.id.rbMezziDedicati);
            rbMezziPromiscui = rootView.findViewById(R.id.rbMezziPromiscui);
            rbImmobiliDedicati = rootView.findViewById(R.id.rbImmobiliDedicati);
            rbImmobiliPromiscui = rootView.findViewById(R.id.rbImmobiliPromiscui);
            bNext = rootView.findViewById(R.id.bNext);
            // Each flag is stored as whether the Dedicati option is checked. If neither radio of a
            // pair is checked, the value is false, the same as choosing Promiscui.
            bNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((SetupWizardActivity) getActivity()).codiceATECO = actCodiceATECO.getText().toString();
                    ((SetupWizardActivity) getActivity()).mezziDedicati = rbMezziDedicati.isChecked();
                    ((SetupWizardActivity) getActivity()).immobiliDedicati = rbImmobiliDedicati.isChecked();
                    ((SetupWizardActivity) getActivity()).nextPage();
                }
            });
            tvDescrizioneATECO = rootView.findViewById(R.id.tvDescrizioneATECO);

            // Revalidates on every edit. The typed text must equal a code exactly, so a prefix or
            // added spaces do not match.
            actCodiceATECO.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    boolean valid = false;
                    // Does a linear scan of every entry on each keystroke and stops at the first
                    // exact match. A JSONException on one entry is logged and the scan moves on.
                    for (JSONObject o : codiciAteco) {
                        try {
                            if (o.getString("code").equals(s.toString())) {
                                tvDescrizioneATECO.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                                tvDescrizioneATECO.setText(o.getString("description"));
                                valid = true;

                                bNext.setEnabled(true);
                                break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Any text with no exact match, including empty text, shows the red message
                    // and disables Next. That is what keeps Next disabled until a known code is
                    // present.
                    if (!valid) {
                        tvDescrizioneATECO.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                        tvDescrizioneATECO.setText("Codice ateco non valido");
                        bNext.setEnabled(false);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Picking a suggestion replaces the text, which runs the watcher above and validates
            // it. This listener only hides the soft keyboard.
            actCodiceATECO.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    InputMethodManager inputManager = (InputMethodManager) getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);

                    inputManager.hideSoftInputFromWindow(view.getApplicationWindowToken(),
                            0);
                }
                // chiudi la tastiera dopo `TextItemClick`.
            });
            // The adapter gets the same parsed list that the watcher validates against, so every
            // suggestion is a code that passes.
            ATECOAdapter adapterATECO = new ATECOAdapter(getContext(), codiciAteco);
            actCodiceATECO.setAdapter(adapterATECO);

            return rootView;
        }
    }

    /**
     * Collects the cassa and, for regime 3, the region. Stored casse come from Realm, and the last
     * spinner row marks a custom cassa that the final page builds. Next needs a cassa row, and for
     * regime 3 also a region, picked in either order.
     */
    public static class CassaPrevidenzialeFragment extends Fragment {

        Realm realm;
        private TextView header1;
        private Spinner sCassaPrevidenziale;
        private Spinner sRegione;
        private Button bNext;
        CassaPrevidenziale cassaPrevidenziale;
        String regione;

        RealmResults<CassaPrevidenziale> cassePrevidenziali;

        public CassaPrevidenzialeFragment() {

        }


        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_setup_wizard_cassa_previdenziale, container, false);

            // Opens a Realm instance owned by this view; onDestroyView closes it.
            // cassePrevidenziali can only be read while it is open.
            Realm.init(getActivity());
            realm = Realm.getDefaultInstance();

            // The order of these results decides which record each spinner row selects; see
            // onItemSelected below.
            cassePrevidenziali = realm.where(CassaPrevidenziale.class).findAll();

            bNext = rootView.findViewById(R.id.bNext);
            bNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For a custom cassa the activity field is left as it is, so the custom form
                    // on the final page can fill it.
                    if (!((SetupWizardActivity) getActivity()).cassaCustom) {
                        ((SetupWizardActivity) getActivity()).cassaPrevidenziale = cassaPrevidenziale;
                    }
                    ((SetupWizardActivity) getActivity()).regione = regione;
                    ((SetupWizardActivity) getActivity()).nextPage();
                }
            });

            header1 = rootView.findViewById(R.id.header1);
            sCassaPrevidenziale = rootView.findViewById(R.id.sCassaPrevidenziale);

            // Row 0 is a placeholder, so every choice row is shifted by one. Row i shows
            // cassePrevidenzialiChoices[i - 1].
            List<String> nomiCasse = new ArrayList<>(Arrays.asList(TaxManUtilities.cassePrevidenzialiChoices));
            nomiCasse.add(0, "Seleziona una cassa");

            final List<String> finalNomiCasse = nomiCasse;

            ArrayAdapter<String> adapterSpinner = new ArrayAdapter<String>(getActivity(), R.layout.support_simple_spinner_dropdown_item, nomiCasse);
            sCassaPrevidenziale.setAdapter(adapterSpinner);
            sCassaPrevidenziale.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Row 0 disables Next, the last row is the custom entry, and every other row
                    // selects a stored record. For example, with four choices the spinner has five
                    // rows: row 4 is custom, and row 2 selects the second query result. The
                    // choices array and the query results must therefore be in the same order.
                    if (position == 0) {
                        // Nessuna selezionata
                        bNext.setEnabled(false);
                    } else if (position == finalNomiCasse.size() - 1) {
                        // Cassa custom; with regime 3 Next also needs a region, as below.
                        bNext.setEnabled(((SetupWizardActivity) getActivity()).regime != 3 || sRegione.getSelectedItemPosition() != 0);
                        ((SetupWizardActivity) getActivity()).cassaCustom = true;
                    } else {
                        ((SetupWizardActivity) getActivity()).cassaCustom = false;
                        // Uses the same minus-one shift as the labels, so the record matches the
                        // shown name.
                        cassaPrevidenziale = cassePrevidenziali.get(position - 1);
                        // With regime 3 a region is also required, so Next is on only once one
                        // is picked, in either order.
                        bNext.setEnabled(((SetupWizardActivity) getActivity()).regime != 3 || sRegione.getSelectedItemPosition() != 0);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            sRegione = rootView.findViewById(R.id.sRegione);

            List<String> regioni = new ArrayList<>(Arrays.asList(TaxManUtilities.regioni));
            regioni.add(0, "Seleziona una regione");

            final List<String> finalRegioni = regioni;

            ArrayAdapter<String> adapterRegione = new ArrayAdapter<>(getActivity(), R.layout.support_simple_spinner_dropdown_item, regioni);
            sRegione.setAdapter(adapterRegione);
            sRegione.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (position == 0) {
                        bNext.setEnabled(false);
                    } else {
                        // finalRegioni still contains the placeholder, so position indexes it
                        // directly, without a shift.
                        regione = finalRegioni.get(position);
                        // Enables Next only when a cassa row is also chosen, so the order of the
                        // two picks does not matter.
                        if (sCassaPrevidenziale.getSelectedItemPosition() != 0) {
                            bNext.setEnabled(true);
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            return rootView;
        }

        /**
         * Pairs with getDefaultInstance in onCreateView. If the pager rebuilds this view,
         * onCreateView opens a fresh instance and runs the query again.
         */
        @Override
        public void onDestroyView() {
            super.onDestroyView();
            realm.close();
        }

        /**
         * Runs after onCreateView, so header1 and sRegione exist. The getActivity check skips the
         * body if the fragment is detached.
         */
        @Override
        public void onStart() {
            super.onStart();
            if (getActivity() != null){
                // In taxbuddy_mode no page sets regime, so this is where it gets its value; Finish
                // also forces 1 in that mode.
                if (((SetupWizardActivity) getActivity()).regime == null) {
                    ((SetupWizardActivity) getActivity()).regime = 1;
                }
                // Only regime 3 shows the region spinner; in every other case it is removed from
                // layout with GONE.
                if (((SetupWizardActivity) getActivity()).regime == 3) {
                    header1.setText("Cassa previdenziale e regione");
                    sRegione.setVisibility(View.VISIBLE);
                } else {
                    header1.setText("Cassa previdenziale");
                    sRegione.setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * Only inflates its layout; it has no listeners and no state.
     */
    public static class DettagliCassaPrevidenzialeFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
           return inflater.inflate(R.layout.fragment_setup_wizard_dettagli_cassa, container, false);
        }
    }

    /**
     * The last page holds two panels: a summary with email, password and Finish, and a
     * custom-cassa form. cassaCustom decides which panel shows first, and the form's confirm
     * button switches to the summary.
     */
    public static class FinishedSetupFragment extends Fragment {
        Button bFinish;
        Button bBack;
        Button bCassaNext;

        EditText etNomeCassa;
        EditText etPercentuale;
        EditText etMinimale;
        CheckBox cbMinimaleAnnuo;
        EditText etContributoIntegrativo;

        TextInputLayout tilEmail;
        TextInputLayout tilPassword;

        /**
         * Picks the panel each time the page becomes current, so the choice follows the latest
         * cassaCustom. isVisible() ensures getView() is not null here.
         */
        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser);
            if (isVisible()) {
                if (((SetupWizardActivity) getActivity()).cassaCustom) {
                    getView().findViewById(R.id.clFinishedView).setVisibility(View.GONE);
                    getView().findViewById(R.id.clCassaPersonalizzata).setVisibility(View.VISIBLE);
                } else {
                    getView().findViewById(R.id.clFinishedView).setVisibility(View.VISIBLE);
                    getView().findViewById(R.id.clCassaPersonalizzata).setVisibility(View.GONE);
                }
            }
        }




        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            final View rootView = inflater.inflate(R.layout.fragment_setup_wizard_finished, container, false);

            etNomeCassa = rootView.findViewById(R.id.etNomeCassa);
            etPercentuale = rootView.findViewById(R.id.etPercentuale);
            etMinimale = rootView.findViewById(R.id.etMinimale);
            cbMinimaleAnnuo = rootView.findViewById(R.id.cbMinimaleAnnuo);
            etContributoIntegrativo = rootView.findViewById(R.id.etContributoIntegrativo);
            tilEmail = rootView.findViewById(R.id.tilEmail);
            tilPassword = rootView.findViewById(R.id.tilPassword);

            bBack = rootView.findViewById(R.id.bBack);
            bBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For a custom cassa, Back reopens the form instead of leaving the page, so
                    // the cassa values can be corrected first.
                    if (((SetupWizardActivity) getActivity()).cassaCustom){
                        rootView.findViewById(R.id.clFinishedView).setVisibility(View.GONE);
                        rootView.findViewById(R.id.clCassaPersonalizzata).setVisibility(View.VISIBLE);
                    } else {
                        ((SetupWizardActivity) getActivity()).previousPage(v);
                    }
                }
            });

            bCassaNext = rootView.findViewById(R.id.bCassaNext);
            bCassaNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // These defaults are overwritten by parsing. If any field fails to parse, a
                    // toast is shown and the method returns before the activity's cassa is
                    // touched.
                    Double percentuale = 0.0;
                    Double minimale = 0.0;
                    Double contributoIntegrativo = 0.0;
                    // The factor turns the typed minimum into a yearly figure: 1.0 when the box is
                    // checked and 12.0 otherwise.
                    Double minimaleAnnuo = (cbMinimaleAnnuo.isChecked()) ? 1.0 : 12.0;
                    try {
                        // parse reads a leading number from the text. Text that does not start
                        // with a number, including empty text, throws ParseException and reaches
                        // the toast below.
                        percentuale = TaxManUtilities.numberFormatter().parse(etPercentuale.getText().toString()).doubleValue();
                        minimale = TaxManUtilities.numberFormatter().parse(etMinimale.getText().toString()).doubleValue();
                        contributoIntegrativo = TaxManUtilities.numberFormatter().parse(etContributoIntegrativo.getText().toString()).doubleValue();
                    } catch (ParseException e) {
                        Toast.makeText(getContext(), "Controllare i valori inseriti e riprovare", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                        return;
                    }

                    // Built as an unmanaged object. It is stored only when Finish copies the
                    // configuration that references it.
                    CassaPrevidenziale cassaPrevidenziale = new CassaPrevidenziale();
                    cassaPrevidenziale.realmSet$nome(etNomeCassa.getText().toString());
                    cassaPrevidenziale.realmSet$anno(TaxManUtilities.getInstance().selectedYear);
                    cassaPrevidenziale.realmSet$minimale(minimale);
                    // The under-21 minimum is set to the same value as the general one.
                    cassaPrevidenziale.realmSet$minimaleUnder21(minimale);
                    // All four maximum variants get the same 1,000,000 value that closes the top
                    // bracket.
                    cassaPrevidenziale.realmSet$massimale(1000000.00);
                    cassaPrevidenziale.realmSet$massimaleConSeniority(1000000.00);
                    cassaPrevidenziale.realmSet$massimaleUnder21(1000000.00);
                    cassaPrevidenziale.realmSet$massimaleUnder21ConSeniority(1000000.00);
                    cassaPrevidenziale.realmSet$scaglioni(new RealmList<Scaglione>());
                    // The first bracket runs at 0% up to the income whose contribution at
                    // percentuale equals the yearly minimum. For example, a monthly minimum of 300
                    // at 25% gives 12 × 100 × 300 / 25 = 14400.
                    cassaPrevidenziale.realmGet$scaglioni().add(new Scaglione(minimaleAnnuo*100.0*minimale/percentuale, minimaleAnnuo*100.0*minimale/percentuale, 0.0, 0.0, 0.0, 0.0));
                    // Above that threshold and up to 1,000,000, every rate slot uses the entered
                    // percentage.
                    cassaPrevidenziale.realmGet$scaglioni().add(new Scaglione(1000000.00, 1000000.00, percentuale, percentuale, percentuale, percentuale));
                    cassaPrevidenziale.realmSet$cassaCustom(true);
                    cassaPrevidenziale.realmSet$minimaleAnnuale(cbMinimaleAnnuo.isChecked());
                    cassaPrevidenziale.realmSet$minimaleContributoIntegrativo(contributoIntegrativo);

                    ((SetupWizardActivity) getActivity()).cassaPrevidenziale = cassaPrevidenziale;

                    // Switches to the summary so Finish can be reached. Back on this page then
                    // reopens the form.
                    rootView.findViewById(R.id.clFinishedView).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.clCassaPersonalizzata).setVisibility(View.GONE);
                }
            });

            bFinish = rootView.findViewById(R.id.bFinish);
            // Builds the configuration from the activity fields, saves the region, and stores the
            // configuration with the business info in one transaction. It then reloads the
            // configuration, creates payments for the cassa in a second transaction, and finishes
            // the activity.
            bFinish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    final TaxManConfiguration configuration = new TaxManConfiguration();
                    configuration.realmSet$dataDiApertura(((SetupWizardActivity) getActivity()).dataApertura);
                    // In taxbuddy_mode the regime is always saved as 1, whatever the activity
                    // field holds.
                    if (getResources().getBoolean(R.bool.taxbuddy_mode)) {
                        configuration.realmSet$regime(1);
                    } else {
                        configuration.realmSet$regime(((SetupWizardActivity) getActivity()).regime);
                    }
                    configuration.realmSet$codiceATECO(((SetupWizardActivity) getActivity()).codiceATECO);
                    configuration.realmSet$mezziDedicati(((SetupWizardActivity) getActivity()).mezziDedicati);
                    configuration.realmSet$immobiliDedicati(((SetupWizardActivity) getActivity()).immobiliDedicati);
                    // The configuration holds a single cassa. For a custom cassa it is the one
                    // built by bCassaNext, because the cassa step skipped the assignment.
                    configuration.realmSet$cassePrevidenziali(new RealmList<>(((SetupWizardActivity) getActivity()).cassaPrevidenziale));

                    // The region goes to SharedPreferences under the key "regione" rather than
                    // into the Realm configuration.
                    getContext().getSharedPreferences("TaxManPreferences", Context.MODE_PRIVATE).edit().putString("regione", ((SetupWizardActivity) getActivity()).regione).apply();

                    final BusinessInfo businessInfo = new BusinessInfo();
                    // getEditText returns the field inside each TextInputLayout; the text is
                    // stored exactly as typed.
                    businessInfo.realmSet$indirizzoEmail(tilEmail.getEditText().getText().toString());
                    businessInfo.realmSet$password(tilPassword.getEditText().getText().toString());

                    // Period counts whole years between the opening date and now. An opening six
                    // years and two months ago gives 6, which is above 5, so the rate is 15.0;
                    // exactly five years gives 5, so the rate stays 5.0.
                    DateTime configurationDate = new DateTime(configuration.realmGet$dataDiApertura());
                    DateTime now = new DateTime();
                    Period dateDiff = new Period(configurationDate, now);
                    int anniTrascorsi = dateDiff.getYears();

                    if (anniTrascorsi > 5) {
                        // IRPEF al 15%
                        configuration.realmSet$percentualeIRPEF(15.0);
                    } else {
                        configuration.realmSet$percentualeIRPEF(5.0);
                    }

                    // This instance runs both transactions below and is closed only after the
                    // second one finishes.
                    Realm realm = Realm.getDefaultInstance();
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm r) {
                            // The save, the deletion of every ExpenseCategory, Payment, Earning
                            // and Expense, and the reseeding all happen in one transaction, so an
                            // exception rolls back the whole reset.
                            r.copyToRealm(configuration);
                            r.copyToRealm(businessInfo);

                            // Reset spese
                            r.delete(ExpenseCategory.class);
                            r.delete(Payment.class);
                            r.delete(Earning.class);
                            r.delete(Expense.class);
                            if (configuration.realmGet$regime() == 1) {
                                // Forfettario
                                r.copyToRealm(Arrays.asList(TaxManUtilities.categorieForfettari));
                            } else if (configuration.realmGet$regime() == 2) {
                                // Minimi
                                r.copyToRealm(Arrays.asList(TaxManUtilities.categorieMinimi));
                            } else if (configuration.realmGet$regime() == 3) {
                                // Ordinario
                                r.copyToRealm(Arrays.asList(TaxManUtilities.categorieOrdinario));
                            }
                            // These four categories are added for every regime, after the
                            // regime-specific set.
                            r.copyToRealm(new ExpenseCategory("Pagamento INPS anno precedente", "INPS", 100.0, true));
                            r.copyToRealm(new ExpenseCategory("Pagamento altra cassa previdenziale anno precedente", "Custom", 100.0, true));
                            r.copyToRealm(new ExpenseCategory("Acconto Fisco anno in corso", null, 100.0, 6, null, 2));
                            r.copyToRealm(new ExpenseCategory("Saldo fiscale anno precedente", null, 0.0, 6, null, 1));
                        }
                    });

                    // Called after the first transaction has committed, so the new configuration
                    // is already in the store.
                    TaxManUtilities.getInstance().reloadConfiguration();

                    // Payments for the chosen cassa are created in their own transaction, which
                    // starts only after reloadConfiguration returns.
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            TaxManUtilities.getInstance().createPaymentsFor(((SetupWizardActivity) getActivity()).cassaPrevidenziale);
                        }
                    });
                    realm.close();

                    // With system back disabled, this call is the only way the wizard's own code
                    // closes the activity.
                    getActivity().finish();
                }
            });

            return rootView;
        }
    }
}
