/*
 * Imports records into the local Realm database. Three handlers open the system file picker for
 * spreadsheet files, and one downloads expenses and invoices from a remote API. The API uid and
 * key live in the TaxManPreferences shared preferences: onStart copies them into the two text
 * fields, and onStop writes back whatever the fields hold. The remote import chains two POST
 * requests, keeps only records whose id is not stored yet, saves both lists in one transaction and
 * reports the counts.
 */
package com.mineto.taxbuddy;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import io.realm.Realm;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class ImportDataActivity extends AppCompatActivity {

    /**
     * Bound in onStart rather than onCreate, then read again in onStop and
     * importFromFattureInCloud; they are null before the first onStart.
     */
    TextInputLayout tilAPIuid, tilAPIKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import_data);
    }

    @Override
    protected void onStart() {
        super.onStart();
        tilAPIuid = findViewById(R.id.tilAPIuid);
        tilAPIKey = findViewById(R.id.tilAPIKey);

        // Missing preferences fall back to an empty string, so the fields start blank on first
        // use.
        String uid = this.getSharedPreferences("TaxManPreferences", MODE_PRIVATE).getString("fattureInCloudAPIUID", "");
        String API = this.getSharedPreferences("TaxManPreferences", MODE_PRIVATE).getString("fattureInCloudAPIKey", "");

        tilAPIuid.getEditText().setText(uid);
        tilAPIKey.getEditText().setText(API);
    }

    @Override
    protected void onStop() {
        // Saves the current text even if it is unchanged or empty, overwriting the stored values;
        // apply writes in the background without blocking the stop.
        super.onStop();
        getSharedPreferences("TaxManPreferences", MODE_PRIVATE).edit().putString("fattureInCloudAPIUID", tilAPIuid.getEditText().getText().toString()).apply();
        getSharedPreferences("TaxManPreferences", MODE_PRIVATE).edit().putString("fattureInCloudAPIKey", tilAPIKey.getEditText().getText().toString()).apply();
    }

    /**
     * Request code 2 marks this pick when the chosen file comes back through onActivityResult; 3
     * and 4 below do the same for the other pickers.
     */
    public void openFattura24EntrateFile(View view){
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("application/vnd.ms-excel"); //Attenzione all'estensione dei file da importare
        startActivityForResult(intent, 2);
    }

    public void openFattura24SpeseFile(View view){
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("application/vnd.ms-excel"); //Attenzione all'estensione dei file da importare
        startActivityForResult(intent, 3);
    }

    public void openTaxManXLSFile(View view){
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");//Attenzione all'estensione dei file da importare
        startActivityForResult(intent, 4);
    }

    /**
     * The purchases list is fetched first, and only if that succeeds the invoices list; nothing is
     * written until both replies are parsed, so a failure in either call leaves the database
     * unchanged.
     */
    public void importFromFattureInCloud(View view){
        // Both requests reuse this same body, so they send the same credentials and
        // anno_competenza.
        JsonObject inputParams = new JsonObject();
        inputParams.addProperty("api_uid", tilAPIuid.getEditText().getText().toString());
        inputParams.addProperty("api_key", tilAPIKey.getEditText().getText().toString());
        inputParams.addProperty("anno_competenza", TaxManUtilities.getInstance().currentYear);

        ProgressDialog pd = new ProgressDialog(ImportDataActivity.this);
        pd.setMessage("Importazione dei dati in corso...");
        pd.setIndeterminate(true);
        pd.show();

        // The base address comes from the fattureInCloudURL preference, with a built-in default
        // when it is unset, and the endpoint path is appended to it.
        Ion.with(this)
                .load("POST", getSharedPreferences("TaxManPreferences", MODE_PRIVATE).getString("fattureInCloudURL", "https://api.fattureincloud.it") + "/v1/acquisti/lista")
                .addHeader("Content-Type", "text/json")
                .setJsonObjectBody(inputParams)
                .asJsonObject().setCallback(new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, final JsonObject result) {

                // A network error, an empty reply or one without lista_documenti ends the import
                // silently: the dialog closes and no message is shown.
                if (e != null || result == null || !result.has("lista_documenti")) { //Errore di rete o risposta non valida
                    pd.dismiss();
                    return;
                }

                // With d and M, a single-digit day or month parses with or without a leading zero.
                SimpleDateFormat dateFormat = new SimpleDateFormat("d/M/yyyy", Locale.ITALY);
                JsonArray speseArray = result.get("lista_documenti").getAsJsonArray();

                final ArrayList<Expense> speseDaAggiungere = new ArrayList<>();

                for (JsonElement jsonSpesa: speseArray) {
                    Expense spesaDaAggiungere = new Expense();
                    JsonObject datiSpesa = jsonSpesa.getAsJsonObject();

                    // If the date does not match, the stack trace is printed and data stays null,
                    // but the expense is still queued for import.
                    try {
                        spesaDaAggiungere.data = dateFormat.parse(datiSpesa.get("data").getAsString());
                    } catch (ParseException parseException) {
                        parseException.printStackTrace();
                    }

                    // Prefixing the remote id maps the same remote document to the same local key
                    // on every import; for example, remote id 57 becomes fic_57, and the lookup
                    // below uses that key to skip the document next time.
                    spesaDaAggiungere.id = "fic_" + datiSpesa.get("id").getAsString();
                    // Every imported expense gets the category whose categoryID is spesaimportata;
                    // if no such category exists, findFirst returns null and categoria stays null.
                    spesaDaAggiungere.categoria = Realm.getDefaultInstance().where(ExpenseCategory.class).equalTo("categoryID", "spesaimportata").findFirst(); //TODO: Ricercare intelligentemente la categoria
                    spesaDaAggiungere.nome = datiSpesa.get("descrizione").getAsString();
                    spesaDaAggiungere.ammontare = Double.parseDouble(datiSpesa.get("importo_totale").getAsString());

                    Double importoIva = Double.parseDouble(datiSpesa.get("importo_iva").getAsString());
                    Double importoNetto = Double.parseDouble(datiSpesa.get("importo_netto").getAsString());

                    // Rate as a percentage of the net amount: importo_iva 22 on importo_netto 100
                    // gives 22 * 100 / 100 = 22.0. A net amount of 0 makes the Double division
                    // yield Infinity or NaN rather than throw.
                    spesaDaAggiungere.percentualeIVA = importoIva * 100/importoNetto;

                    // Only ids not yet in the database are queued, so records already imported are
                    // not overwritten and are not counted again.
                    Expense spesaRicercata = Realm.getDefaultInstance().where(Expense.class).equalTo("id", spesaDaAggiungere.id).findFirst();
                    if (spesaRicercata == null) { //La spesa non esiste già
                        speseDaAggiungere.add(spesaDaAggiungere);
                    }
                }

                Ion.with(ImportDataActivity.this)
                        .load("POST", getSharedPreferences("TaxManPreferences", MODE_PRIVATE).getString("fattureInCloudURL", "https://api.fattureincloud.it") + "/v1/fatture/lista")
                        .addHeader("Content-Type", "text/json")
                        .setJsonObjectBody(inputParams)
                        .asJsonObject().setCallback(new FutureCallback<JsonObject>() {
                    @Override
                    public void onCompleted(Exception e, final JsonObject result) {
                        // Failing here also drops the expenses collected from the first call,
                        // because they are only saved further down.
                        if (e != null || result == null || !result.has("lista_documenti")) { //Errore di rete o risposta non valida
                            pd.dismiss();
                            return;
                        }

                        SimpleDateFormat dateFormat = new SimpleDateFormat("d/M/yyyy", Locale.ITALY);
                        JsonArray entrateArray = result.get("lista_documenti").getAsJsonArray();
                        final ArrayList<Earning> entrateDaAggiungere = new ArrayList<>();
                        for (JsonElement jsonEntrata: entrateArray) {
                            Earning entrataDaAggiungere = new Earning();
                            JsonObject datiEntrata = jsonEntrata.getAsJsonObject();

                            try {
                                entrataDaAggiungere.data = dateFormat.parse(datiEntrata.get("data").getAsString());
                            } catch (ParseException parseException) {
                                parseException.printStackTrace();
                            }

                            entrataDaAggiungere.id = "fic_" + datiEntrata.get("id").getAsString();
                            entrataDaAggiungere.nome = datiEntrata.get("nome").getAsString();
                            // Expenses take importo_totale, but an invoice is stored with its net
                            // amount.
                            entrataDaAggiungere.ammontare = Double.parseDouble(datiEntrata.get("importo_netto").getAsString());
                            // The rate is not read from the reply; every imported invoice gets 22.
                            entrataDaAggiungere.percentualeIVA = 22.00D;

                            // The percentualeRitenuta1/2 pair follows the user's profile: 23 and
                            // 50 when isAgenteDiCommercio is true, otherwise 20 and 100.
                            if (TaxManUtilities.isAgenteDiCommercio()) {//L'utente è agente di commercio
                                entrataDaAggiungere.percentualeRitenuta1 = 23.00D;
                                entrataDaAggiungere.percentualeRitenuta2 = 50.00D;
                            } else {
                                entrataDaAggiungere.percentualeRitenuta1 = 20.00D;
                                entrataDaAggiungere.percentualeRitenuta2 = 100D;
                            }

                            Earning entrataRicercata = Realm.getDefaultInstance().where(Earning.class).equalTo("id", entrataDaAggiungere.id).findFirst();
                            if (entrataRicercata == null) { //La entrata non esiste già
                                entrateDaAggiungere.add(entrataDaAggiungere);
                            }
                        }

                        pd.dismiss();
                        // One transaction writes both lists, so either all queued expenses and
                        // invoices are stored or none are; copyToRealmOrUpdate inserts each object
                        // by primary key and would overwrite a row with the same id.
                        Realm.getDefaultInstance().executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                Realm.getDefaultInstance().copyToRealmOrUpdate(speseDaAggiungere);
                                Realm.getDefaultInstance().copyToRealmOrUpdate(entrateDaAggiungere);
                            }
                        });

                        AlertDialog.Builder alertDialogImportDataBuilder = new AlertDialog.Builder(ImportDataActivity.this);
                        alertDialogImportDataBuilder.setTitle("Importazione dati");
                        // The counts cover new records only, so repeating the import at once
                        // against an unchanged reply reports 0 spese and 0 entrate.
                        alertDialogImportDataBuilder.setMessage("Importazione dati completata con successo, sono state importate " + speseDaAggiungere.size() + " spese e " + entrateDaAggiungere.size() + " entrate.");
                        alertDialogImportDataBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });

                        AlertDialog alertDialogImportData = alertDialogImportDataBuilder.create();
                        alertDialogImportData.show();
                    }
                });
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
