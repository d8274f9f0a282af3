/*
 * Loads the stored TaxManConfiguration and the TaxManPreferences values into the form in onCreate.
 * Each onResume reloads the configuration, then rebuilds the casse rows and the per-cassa
 * sections. The dataDiApertura field carries the picked date from the date dialog to the save.
 * Saving first parses every numeric field, then applies the preference edits, then writes the
 * configuration fields in one Realm transaction and reloads it before finishing. Each option
 * spinner maps to its stored string by position through a parallel valori array, both when
 * selecting on load and when writing on save.
 */
package com.mineto.taxbuddy;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NavUtils;

import com.google.android.material.textfield.TextInputLayout;

import io.realm.Realm;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Profile: edits the stored configuration and the "TaxManPreferences" options that
 * TaxReportFragment reads, lists the casse, and opens the screens started only from here. The
 * options of a cassa are shown only when the user has that cassa. Nothing is stored until save.
 */
public class ProfileActivity extends AppCompatActivity {

    // Values compared at the read sites in TaxReportFragment, in the order of the spinner entries.
    // A null riduzioneENPAP means no reduction.
    final String[] valoriRiduzioneENPAP = {null, "iscrittoConRiduzione", "iscrittoJunior"};
    /**
     * A stored value missing from its array selects position 0, because Math.max(0, indexOf) turns
     * the -1 of a failed lookup into 0.
     */
    final String[] valoriRiduzioneCIPAG = {"nessuna", "neoIscritto", "iscrittoJunior"};
    /**
     * Save indexes this array with the spinner position, so the spinner must not have more entries
     * than the array; a sixth entry would throw ArrayIndexOutOfBoundsException.
     */
    final String[] valoriFasciaEtaENPAM = {"menoDi30", "da30a35", "da35a40", "oltre40", "oltre40ConRiduzione"};
    final String[] valoriScontoENPAB = {"nessuno", "50", "13"};
    /**
     * Holds the same values as valoriScontoENPAB plus a fourth, "100", so the ENPAV spinner needs
     * four entries and the ENPAB spinner three.
     */
    final String[] valoriScontoENPAV = {"nessuno", "50", "13", "100"};
    final String[] valoriTipoENASARCO = {"monomandatario", "plurimandatario"};

    /**
     * Opened in onCreate and reused by the save action to build its editor.
     */
    SharedPreferences prefs;
    /**
     * Written only by mostraData, so it matches the text in tilDataApertura. It stays null when
     * the configuration has no date and none is picked, and it is saved as it is.
     */
    Date dataDiApertura;
    TextInputLayout tilDataApertura, tilPercentualeIRPEF, tilAliquotaComunale, tilPercentualeENPAP,
            tilSoggettivoFacoltativoInarcassa, tilFacoltativoINPGI, tilSoggettivoFacoltativoCassaForense,
            tilSoggettivoRagionieri, tilSoggettivoENPAB, tilSoggettivoCNPADC;
    AutoCompleteTextView actCodiceATECO;
    Spinner sRegime, sRegione, sRiduzioneENPAP, sRiduzioneCIPAG, sFasciaEtaENPAM, sScontoENPAB, sScontoENPAV, sTipoENASARCO;
    Switch swMezziDedicati, swImmobiliDedicati, swUnder21, swSeniority, swScontoINPS, swInpsDipendenti,
            swDerogaSoggettivoInarcassa, swScontoGiovaniInarcassa, swScontoGiovaniINPGI, swScontoGiovaniCassaForense,
            swScontoGiovaniENPAPI, swScontoGiovaniRagionieri, swScontoGiovaniENPAIA;
    LinearLayout llCasse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        tilDataApertura = findViewById(R.id.tilDataApertura);
        tilPercentualeIRPEF = findViewById(R.id.tilPercentualeIRPEF);
        tilAliquotaComunale = findViewById(R.id.tilAliquotaComunale);
        tilPercentualeENPAP = findViewById(R.id.tilPercentualeENPAP);
        tilSoggettivoFacoltativoInarcassa = findViewById(R.id.tilSoggettivoFacoltativoInarcassa);
        tilFacoltativoINPGI = findViewById(R.id.tilFacoltativoINPGI);
        tilSoggettivoFacoltativoCassaForense = findViewById(R.id.tilSoggettivoFacoltativoCassaForense);
        tilSoggettivoRagionieri = findViewById(R.id.tilSoggettivoRagionieri);
        tilSoggettivoENPAB = findViewById(R.id.tilSoggettivoENPAB);
        tilSoggettivoCNPADC = findViewById(R.id.tilSoggettivoCNPADC);
        actCodiceATECO = findViewById(R.id.actCodiceATECO);
        sRegime = findViewById(R.id.sRegime);
        sRegione = findViewById(R.id.sRegione);
        sRiduzioneENPAP = findViewById(R.id.sRiduzioneENPAP);
        sRiduzioneCIPAG = findViewById(R.id.sRiduzioneCIPAG);
        sFasciaEtaENPAM = findViewById(R.id.sFasciaEtaENPAM);
        sScontoENPAB = findViewById(R.id.sScontoENPAB);
        sScontoENPAV = findViewById(R.id.sScontoENPAV);
        sTipoENASARCO = findViewById(R.id.sTipoENASARCO);
        swMezziDedicati = findViewById(R.id.swMezziDedicati);
        swImmobiliDedicati = findViewById(R.id.swImmobiliDedicati);
        swUnder21 = findViewById(R.id.swUnder21);
        swSeniority = findViewById(R.id.swSeniority);
        swScontoINPS = findViewById(R.id.swScontoINPS);
        swInpsDipendenti = findViewById(R.id.swInpsDipendenti);
        swDerogaSoggettivoInarcassa = findViewById(R.id.swDerogaSoggettivoInarcassa);
        swScontoGiovaniInarcassa = findViewById(R.id.swScontoGiovaniInarcassa);
        swScontoGiovaniINPGI = findViewById(R.id.swScontoGiovaniINPGI);
        swScontoGiovaniCassaForense = findViewById(R.id.swScontoGiovaniCassaForense);
        swScontoGiovaniENPAPI = findViewById(R.id.swScontoGiovaniENPAPI);
        swScontoGiovaniRagionieri = findViewById(R.id.swScontoGiovaniRagionieri);
        swScontoGiovaniENPAIA = findViewById(R.id.swScontoGiovaniENPAIA);
        llCasse = findViewById(R.id.llCasse);

        // ATECO codes suggested as in the setup
        ArrayList<JSONObject> codiciAteco = new ArrayList<>();
        try {
            // Reads the whole raw resource and decodes it as UTF-8. An IOException or
            // JSONException is only printed: the suggestions are then empty, or hold the objects
            // read before a non-object element, and the screen still opens.
            JSONArray json = new JSONArray(new String(TaxManUtilities.readFully(getResources().openRawResource(R.raw.codici_ateco)), "UTF-8"));
            for (int i = 0; i < json.length(); i++) {
                codiciAteco.add(json.getJSONObject(i));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        actCodiceATECO.setAdapter(new ATECOAdapter(this, codiciAteco));
        // The saved "regione" is the selected item of this same array, so the load below finds it
        // again with indexOf.
        sRegione.setAdapter(new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, TaxManUtilities.regioni));

        // This is the configuration as TaxManUtilities last loaded it; onResume reloads it, but
        // only after this form has been filled.
        TaxManConfiguration configuration = TaxManUtilities.getInstance().configuration;
        mostraData(configuration.realmGet$dataDiApertura());
        // Regime 1..3 as numbered by SetupWizardActivity: spinner position + 1.
        sRegime.setSelection(configuration.realmGet$regime() - 1);
        actCodiceATECO.setText(configuration.realmGet$codiceATECO());
        // Boolean.TRUE.equals leaves the switch off when the stored Boolean is null, as well as
        // when it is false.
        swMezziDedicati.setChecked(Boolean.TRUE.equals(configuration.realmGet$mezziDedicati()));
        swImmobiliDedicati.setChecked(Boolean.TRUE.equals(configuration.realmGet$immobiliDedicati()));
        swUnder21.setChecked(Boolean.TRUE.equals(configuration.realmGet$under21()));
        swSeniority.setChecked(Boolean.TRUE.equals(configuration.realmGet$seniority()));
        swScontoINPS.setChecked(Boolean.TRUE.equals(configuration.realmGet$scontoINPS()));
        // A null percentage shows as an empty field, which numero cannot parse, so save stays
        // blocked until a number is typed.
        mostraNumero(tilPercentualeIRPEF, configuration.realmGet$percentualeIRPEF());

        // Each preference with the type and default of its read site.
        prefs = getSharedPreferences("TaxManPreferences", Context.MODE_PRIVATE);
        // A stored region that is no longer in TaxManUtilities.regioni gives indexOf -1, which
        // Math.max turns into the first entry instead of an invalid position.
        sRegione.setSelection(Math.max(0, Arrays.asList(TaxManUtilities.regioni).indexOf(prefs.getString("regione", "Lombardia"))));
        mostraNumero(tilAliquotaComunale, (double) prefs.getFloat("aliquotaComunale", 0.5F));
        swInpsDipendenti.setChecked(prefs.getBoolean("inpsDipendenti", false));
        // The default null is found at index 0, because the array starts with null and
        // List.indexOf matches null elements. A missing key therefore selects the first entry,
        // meaning no reduction.
        sRiduzioneENPAP.setSelection(Math.max(0, Arrays.asList(valoriRiduzioneENPAP).indexOf(prefs.getString("riduzioneENPAP", null))));
        // Stored as an int: the value is widened for display, and save truncates it with intValue.
        mostraNumero(tilPercentualeENPAP, (double) prefs.getInt("percentualeENPAP", 10));
        swDerogaSoggettivoInarcassa.setChecked(prefs.getBoolean("derogaSoggettivoInarcassa", false));
        swScontoGiovaniInarcassa.setChecked(prefs.getBoolean("scontoGiovaniInarcassa", false));
        mostraNumero(tilSoggettivoFacoltativoInarcassa, (double) prefs.getFloat("percentualeContributoSoggettivoFacoltativoInarcassa", 0.0F));
        swScontoGiovaniINPGI.setChecked(prefs.getBoolean("scontoGiovaniINPGI", false));
        mostraNumero(tilFacoltativoINPGI, (double) prefs.getFloat("percentualeContributoFacoltativoINPGI", 0.0F));
        swScontoGiovaniCassaForense.setChecked(prefs.getBoolean("scontoGiovaniCassaForense", false));
        mostraNumero(tilSoggettivoFacoltativoCassaForense, (double) prefs.getFloat("percentualeContributoSoggettivoFacoltativoCassaForense", 0.0F));
        sRiduzioneCIPAG.setSelection(Math.max(0, Arrays.asList(valoriRiduzioneCIPAG).indexOf(prefs.getString("riduzioneCIPAG", "nessuna"))));
        swScontoGiovaniENPAPI.setChecked(prefs.getBoolean("scontoGiovaniENPAPI", false));
        sFasciaEtaENPAM.setSelection(Math.max(0, Arrays.asList(valoriFasciaEtaENPAM).indexOf(prefs.getString("fasciaEtaENPAM", "menoDi30"))));
        swScontoGiovaniRagionieri.setChecked(prefs.getBoolean("scontoGiovaniRagionieri", false));
        mostraNumero(tilSoggettivoRagionieri, (double) prefs.getFloat("percentualeContributoSoggettivoRagionieri", 15.0F));
        mostraNumero(tilSoggettivoENPAB, (double) prefs.getFloat("percentualeContributoSoggettivoENPAB", 15.0F));
        sScontoENPAB.setSelection(Math.max(0, Arrays.asList(valoriScontoENPAB).indexOf(prefs.getString("scontoENPAB", "nessuno"))));
        sScontoENPAV.setSelection(Math.max(0, Arrays.asList(valoriScontoENPAV).indexOf(prefs.getString("scontoENPAV", "nessuno"))));
        sTipoENASARCO.setSelection(Math.max(0, Arrays.asList(valoriTipoENASARCO).indexOf(prefs.getString("tipoENASARCO", "monomandatario"))));
        swScontoGiovaniENPAIA.setChecked(prefs.getBoolean("scontoGiovaniENPAIA", false));
        mostraNumero(tilSoggettivoCNPADC, (double) prefs.getFloat("percentualeContributoSoggettivoCNPADC", 12.0F));

        // Tapping the date field opens a DatePickerDialog set to the stored date, or to today when
        // none is set. The picked date replaces both the field and the text through mostraData.
        tilDataApertura.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                if (dataDiApertura != null)
                    calendar.setTime(dataDiApertura);
                new DatePickerDialog(ProfileActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // At midnight, like the setup's opening date
                        Calendar scelta = Calendar.getInstance();
                        scelta.clear();
                        // DatePicker months are zero-based, like Calendar's, so month is passed
                        // unchanged: March arrives as 2.
                        scelta.set(year, month, dayOfMonth);
                        mostraData(scelta.getTime());
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
    }

    /**
     * The casse and the options shown depend on the configured casse, which
     * CassaPersonalizzataActivity may have changed, so they are rebuilt whenever the screen returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The reload runs before the flags and the casse list are read, so a cassa added or edited
        // in CassaPersonalizzataActivity shows here on return.
        TaxManUtilities.getInstance().reloadConfiguration();
        TaxManUtilities utilities = TaxManUtilities.getInstance();

        // The adapter only builds rows: each row is created with no recycled view and added to
        // llCasse directly.
        final CassaPrevidenzialeAdapter adapter = new CassaPrevidenzialeAdapter(this, utilities.configuration.realmGet$cassePrevidenziali());
        // Clearing first keeps rows from doubling, since this runs on every return to the screen.
        llCasse.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View riga = adapter.getView(i, null, llCasse);
            // The row's position in the configuration's cassePrevidenziali list, copied into a
            // final local for the listener. CassaPersonalizzataActivity receives it as the
            // "cassaIndex" extra.
            final int cassaIndex = i;
            // Only a user-defined cassa is edited in CassaPersonalizzataActivity.
            if (Boolean.TRUE.equals(adapter.getItem(i).realmGet$cassaCustom())) {
                riga.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(ProfileActivity.this, CassaPersonalizzataActivity.class).putExtra("cassaIndex", cassaIndex));
                    }
                });
            }
            llCasse.addView(riga);
        }

        // Only visibility changes here: hidden sections keep their values, and save still writes
        // every option, visible or not.
        mostra(R.id.llGestioneSeparata, utilities.hasGestioneSeparata);
        mostra(R.id.llENPAP, utilities.hasENPAP);
        mostra(R.id.llInarcassa, utilities.hasInarcassa);
        mostra(R.id.llINPGI, utilities.hasINPGI);
        mostra(R.id.llCassaForense, utilities.hasCassaForense);
        mostra(R.id.llCIPAG, utilities.hasCIPAG);
        mostra(R.id.llENPAPI, utilities.hasENPAPI);
        mostra(R.id.llENPAM, utilities.hasENPAM);
        mostra(R.id.llRagionieri, utilities.hasRagionieri);
        mostra(R.id.llENPAB, utilities.hasENPAB);
        mostra(R.id.llENPAV, utilities.hasENPAV);
        // The ENASARCO section follows the static isAgenteDiCommercio check instead of a has flag.
        mostra(R.id.llENASARCO, TaxManUtilities.isAgenteDiCommercio());
        mostra(R.id.llENPAIA, utilities.hasENPAIA);
        mostra(R.id.llCNPADC, utilities.hasCNPADC);
    }

    /**
     * GONE also frees the layout space of the hidden section.
     */
    private void mostra(int id, boolean visibile) {
        findViewById(id).setVisibility(visibile ? View.VISIBLE : View.GONE);
    }

    private void mostraData(Date data) {
        dataDiApertura = data;
        // Display only, with day and month shown without leading zeros: 5 March 2020 appears as
        // "5/3/2020". Save reads the field, not this text.
        tilDataApertura.getEditText().setText(data == null ? "" : new SimpleDateFormat("d/M/yyyy", Locale.ITALY).format(data));
    }

    private void mostraNumero(TextInputLayout til, Double valore) {
        til.getEditText().setText(valore == null ? "" : TaxManUtilities.numberFormatter().format(valore));
    }

    /**
     * NumberFormat.parse reads from the start of the text and stops at the first character it
     * cannot use, so "12abc" gives 12. An empty field, or one that does not start with a number,
     * throws ParseException, which the save action turns into a toast.
     */
    private Double numero(TextInputLayout til) throws ParseException {
        return TaxManUtilities.numberFormatter().parse(til.getEditText().getText().toString()).doubleValue();
    }

    /**
     * These take a View so they can serve as click handlers; each starts its screen with no
     * extras.
     */
    public void apriDatiAttivita(View view) {
        startActivity(new Intent(this, BusinessInfoActivity.class));
    }

    public void apriBackup(View view) {
        startActivity(new Intent(this, BackupSettingsActivity.class));
    }

    public void apriImportazione(View view) {
        startActivity(new Intent(this, ImportDataActivity.class));
    }

    /**
     * Starts CassaPersonalizzataActivity without the "cassaIndex" extra that a tap on a custom
     * cassa row passes.
     */
    public void aggiungiCassa(View view) {
        startActivity(new Intent(this, CassaPersonalizzataActivity.class));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reuses the transaction menu for its save item; its delete item is hidden below.
        getMenuInflater().inflate(R.menu.transaction_menu, menu);
        // The profile is never deleted.
        menu.findItem(R.id.delete_transaction).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation leaves without saving: no preference or Realm write happens
                // outside the save case.
                NavUtils.navigateUpFromSameTask(this);
                return true;

            case R.id.save_transaction:
                // Every number must parse before anything is stored.
                final Double percentualeIRPEF;
                SharedPreferences.Editor editor = prefs.edit();
                // If any field fails to parse, the return skips apply, so the puts already made in
                // this try are dropped and the stored preferences stay unchanged.
                try {
                    percentualeIRPEF = numero(tilPercentualeIRPEF);
                    editor.putFloat("aliquotaComunale", numero(tilAliquotaComunale).floatValue());
                    // intValue truncates, so a typed 10.9 is stored as 10.
                    editor.putInt("percentualeENPAP", numero(tilPercentualeENPAP).intValue());
                    editor.putFloat("percentualeContributoSoggettivoFacoltativoInarcassa", numero(tilSoggettivoFacoltativoInarcassa).floatValue());
                    editor.putFloat("percentualeContributoFacoltativoINPGI", numero(tilFacoltativoINPGI).floatValue());
                    editor.putFloat("percentualeContributoSoggettivoFacoltativoCassaForense", numero(tilSoggettivoFacoltativoCassaForense).floatValue());
                    editor.putFloat("percentualeContributoSoggettivoRagionieri", numero(tilSoggettivoRagionieri).floatValue());
                    editor.putFloat("percentualeContributoSoggettivoENPAB", numero(tilSoggettivoENPAB).floatValue());
                    editor.putFloat("percentualeContributoSoggettivoCNPADC", numero(tilSoggettivoCNPADC).floatValue());
                } catch (ParseException e) {
                    Toast.makeText(this, "Controllare i valori inseriti e riprovare", Toast.LENGTH_SHORT).show();
                    return true;
                }
                // The region is stored as its displayed name, which is how onCreate looks it up.
                editor.putString("regione", (String) sRegione.getSelectedItem());
                editor.putBoolean("inpsDipendenti", swInpsDipendenti.isChecked());
                // putString with null removes the key, which reads back as no reduction.
                editor.putString("riduzioneENPAP", valoriRiduzioneENPAP[sRiduzioneENPAP.getSelectedItemPosition()]);
                editor.putBoolean("derogaSoggettivoInarcassa", swDerogaSoggettivoInarcassa.isChecked());
                editor.putBoolean("scontoGiovaniInarcassa", swScontoGiovaniInarcassa.isChecked());
                editor.putBoolean("scontoGiovaniINPGI", swScontoGiovaniINPGI.isChecked());
                editor.putBoolean("scontoGiovaniCassaForense", swScontoGiovaniCassaForense.isChecked());
                editor.putString("riduzioneCIPAG", valoriRiduzioneCIPAG[sRiduzioneCIPAG.getSelectedItemPosition()]);
                editor.putBoolean("scontoGiovaniENPAPI", swScontoGiovaniENPAPI.isChecked());
                editor.putString("fasciaEtaENPAM", valoriFasciaEtaENPAM[sFasciaEtaENPAM.getSelectedItemPosition()]);
                editor.putBoolean("scontoGiovaniRagionieri", swScontoGiovaniRagionieri.isChecked());
                editor.putString("scontoENPAB", valoriScontoENPAB[sScontoENPAB.getSelectedItemPosition()]);
                editor.putString("scontoENPAV", valoriScontoENPAV[sScontoENPAV.getSelectedItemPosition()]);
                editor.putString("tipoENASARCO", valoriTipoENASARCO[sTipoENASARCO.getSelectedItemPosition()]);
                editor.putBoolean("scontoGiovaniENPAIA", swScontoGiovaniENPAIA.isChecked());
                // apply updates the in-memory preferences at once and writes them to disk in the
                // background.
                editor.apply();

                // Converts back to the 1-based regime number that onCreate turned into a spinner
                // position.
                final int regime = sRegime.getSelectedItemPosition() + 1;
                // executeTransaction runs the block synchronously and commits when it returns.
                Realm.getDefaultInstance().executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        TaxManConfiguration configuration = TaxManUtilities.getInstance().configuration;
                        configuration.realmSet$dataDiApertura(dataDiApertura);
                        configuration.realmSet$codiceATECO(actCodiceATECO.getText().toString());
                        configuration.realmSet$mezziDedicati(swMezziDedicati.isChecked());
                        configuration.realmSet$immobiliDedicati(swImmobiliDedicati.isChecked());
                        configuration.realmSet$under21(swUnder21.isChecked());
                        configuration.realmSet$seniority(swSeniority.isChecked());
                        configuration.realmSet$scontoINPS(swScontoINPS.isChecked());
                        configuration.realmSet$percentualeIRPEF(percentualeIRPEF);
                        // The expense categories follow the regime, as on a backup import.
                        if (configuration.realmGet$regime() != regime) {
                            configuration.realmSet$regime(regime);
                            TaxManUtilities.convertCategoriesTo(regime);
                        }
                    }
                });
                // Reloading after the commit lets TaxManUtilities and the other screens see the
                // saved values.
                TaxManUtilities.getInstance().reloadConfiguration();

                // Closes the profile after a successful save.
                finish();
                return true;
        }
        // Items other than home and save go to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
