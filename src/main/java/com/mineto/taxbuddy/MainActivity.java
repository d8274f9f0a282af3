/*
 * Runs the app's main screen, which swaps one of five fragments into a container from a bottom
 * navigation bar, and imports a zipped backup into the Realm database. A backup arrives as a view
 * intent in onStart or onNewIntent; ImportOperation copies it to the cache on a worker thread and
 * calls handleBackup. handleBackup unzips the file, turns each JSON file into unmanaged model
 * objects, and writes them in one Realm transaction before posting a configuration reload and
 * payment creation to the main thread. The importingData flag is set while an import runs, and it
 * keeps onStart from checking the profile for missing settings and from starting the daily
 * automatic upload to Dropbox. onStart also asks the application for its service and, once it
 * answers, may fetch and show a promotion at most once every 24 hours.
 */
package com.mineto.taxbuddy;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;
import com.dropbox.core.DbxException;
import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.files.WriteMode;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonReader;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import io.realm.Realm;
import io.realm.RealmList;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class MainActivity extends AppCompatActivity {

    /**
     * Main-thread Realm instance, opened in onCreate and closed in onDestroy; checkConfiguration
     * writes through it. handleBackup opens its own instance instead, because a Realm instance may
     * only be used on the thread that opened it.
     */
    Realm realm;
    /**
     * Builds a new fragment on each tap and replaces whatever is in flContainer without adding to
     * the back stack, so Back leaves the activity instead of returning to the previous tab. An
     * item id with no case leaves the container unchanged, yet returning true still marks the
     * tapped item as selected.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            Fragment selectedFragment = null;
            switch (item.getItemId()) {
                case R.id.navigation_transactions:
                    selectedFragment = new TransactionsFragment();
                    break;
                case R.id.navigation_payments:
                    selectedFragment = new PaymentsFragment();
                    break;
                case R.id.navigation_invoices:
                    selectedFragment = new InvoicesFragment();
                    break;
                case R.id.navigation_report:
                    selectedFragment = new ReportFragment();
                    break;
                case R.id.navigation_taxreport:
                    selectedFragment = new TaxReportFragment();
                    break;
            }
            if (selectedFragment != null) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.flContainer, selectedFragment).commit();
            }

            return true;
        }
    };

    /**
     * True from the moment an import starts until ImportOperation.onPostExecute; while it is set,
     * onStart skips the profile check and the automatic backup, so neither runs against data the
     * import is about to overwrite.
     */
    Boolean importingData = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Realm.init must come before getDefaultInstance, which fails on an uninitialised Realm.
        Realm.init(this);

        realm = Realm.getDefaultInstance();

        setContentView(R.layout.activity_main);

        BottomNavigationView navView = findViewById(R.id.navigation);
        navView.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        // Only on a fresh start: after recreation the FragmentManager restores the fragment that
        // was in flContainer, and adding another here would stack two of them in the container.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment fragment = new TransactionsFragment();
            fragmentManager.beginTransaction().add(R.id.flContainer, fragment).commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes only this activity's instance; instances opened on other threads, such as the one
        // in handleBackup, are closed by their own code.
        realm.close();
    }

    /**
     * Blocks the calling thread until done; ImportOperation calls it off the main thread. The zip
     * named by backup_file_name must already be in the cache dir. Parsing happens before writing,
     * so a missing Expenses.json ends the import through the caught FileNotFoundException with no
     * records written. Only the category conversion is committed early, so a missing Earnings.json
     * leaves categories converted but no records stored.
     */
    public static void handleBackup(final Context c) {


        // Opened for this thread and closed in the finally block, so it is released even when the
        // import stops early on an exception.
        final Realm realm = Realm.getDefaultInstance();
        try {
            File zippedFile = new File(c.getCacheDir(), c.getResources().getString(R.string.backup_file_name));
            // Clearing and recreating the folder before unzipping keeps files from an earlier
            // backup from being read as part of this one, for example a receipt numbered beyond
            // the new backup's count. The unzip target is the cache dir itself, so the archive's
            // entries must sit under a folder with this name for the reads below to find them.
            File unzippedFolderFile = new File(c.getCacheDir(), "TaxMan Backup");
            TaxManUtilities.deleteRecursive(unzippedFolderFile);
            unzippedFolderFile.mkdir();
            TaxManUtilities.unzip(zippedFile.getPath(), c.getCacheDir().getPath());

            Gson gson = new Gson();

            // Records whether Settings.json existed; it decides the early category conversion, the
            // codiceRIGO fallback for earnings, and whether the stored configuration and payments
            // are replaced in the final transaction.
            Boolean configurationImported = false;
            TaxManConfiguration config = new TaxManConfiguration();
            File file = new File(unzippedFolderFile, "Settings.json");

            // Settings.json is optional; each key is applied only when present and not JSON null,
            // so a backup missing a key leaves that field at the new object's default.
            if (file.exists()){
                configurationImported = true;
                JsonReader reader = new JsonReader(new FileReader(file));
                JsonObject jsonObject = gson.fromJson(reader,JsonObject.class);
                if(jsonObject.get("dataDiApertura") != null && !jsonObject.get("dataDiApertura").isJsonNull()) {
                    config.realmSet$dataDiApertura(new Date(jsonObject.get("dataDiApertura").getAsLong()));
                }
                if(jsonObject.get("regime") != null && !jsonObject.get("regime").isJsonNull()) {
                    config.realmSet$regime(jsonObject.get("regime").getAsInt());
                } else {
                    // A missing regime becomes 1, as checkConfiguration sets it
                    config.realmSet$regime(1);
                }
                if(jsonObject.get("codiceATECO") != null && !jsonObject.get("codiceATECO").isJsonNull()) {
                    config.realmSet$codiceATECO(jsonObject.get("codiceATECO").getAsString());
                }
                if(jsonObject.get("mezziDedicati") != null && !jsonObject.get("mezziDedicati").isJsonNull()) {
                    config.realmSet$mezziDedicati(jsonObject.get("mezziDedicati").getAsBoolean());
                }
                if(jsonObject.get("immobiliDedicati") != null && !jsonObject.get("immobiliDedicati").isJsonNull()) {
                    config.realmSet$immobiliDedicati(jsonObject.get("immobiliDedicati").getAsBoolean());
                }
                if(jsonObject.get("percentualeIRPEF") != null && !jsonObject.get("percentualeIRPEF").isJsonNull()) {
                    config.realmSet$percentualeIRPEF(jsonObject.get("percentualeIRPEF").getAsDouble());
                }
                if(jsonObject.get("under21") != null && !jsonObject.get("under21").isJsonNull()) {
                    config.realmSet$under21(jsonObject.get("under21").getAsBoolean());
                }
                if(jsonObject.get("seniority") != null && !jsonObject.get("seniority").isJsonNull()) {
                    config.realmSet$seniority(jsonObject.get("seniority").getAsBoolean());
                }
                if(jsonObject.get("scontoINPS") != null && !jsonObject.get("scontoINPS").isJsonNull()) {
                    config.realmSet$scontoINPS(jsonObject.get("scontoINPS").getAsBoolean());
                }

                // Starts from an empty list so that only entries listed in the backup are linked
                // to the imported configuration.
                config.realmSet$cassePrevidenziali(new RealmList<CassaPrevidenziale>());

                // Three fixed rule strings are mapped to records found by nome; any other string
                // is matched against the regola field and skipped when no record has it. Lookups
                // use this thread's realm, so the categories' source records must already be in
                // the database.
                if(backupKeyExists(jsonObject, "cassePrevidenziali")) {
                    JsonArray casse = jsonObject.get("cassePrevidenziali").getAsJsonArray();
                    for (JsonElement cassa : casse) {
                        String cassaRule = cassa.getAsString();
                        if (cassaRule.equals("inps_commercio")) {
                            CassaPrevidenziale cassaPrevidenziale = realm.where(CassaPrevidenziale.class).equalTo("nome", "INPS Commercio").findFirst();
                            config.realmGet$cassePrevidenziali().add(cassaPrevidenziale);
                        } else if (cassaRule.equals("inps_cartigianato")) {
                            CassaPrevidenziale cassaPrevidenziale = realm.where(CassaPrevidenziale.class).equalTo("nome", "INPS Artigianato").findFirst();
                            config.realmGet$cassePrevidenziali().add(cassaPrevidenziale);
                        } else if (cassaRule.equals("inps_gestioneseparata")) {
                            CassaPrevidenziale cassaPrevidenziale = realm.where(CassaPrevidenziale.class).equalTo("nome", "INPS Gestione Separata").findFirst();
                            config.realmGet$cassePrevidenziali().add(cassaPrevidenziale);
                        } else {
                            CassaPrevidenziale cassaPrevidenziale = realm.where(CassaPrevidenziale.class).equalTo("regola", cassaRule).findFirst();
                            if (cassaPrevidenziale != null) {
                                config.realmGet$cassePrevidenziali().add(cassaPrevidenziale);
                            }
                        }
                    }
                }
            }

            Boolean businessInfoImported = false;
            // Read before the final transaction deletes every BusinessInfo, so the stored password
            // can be carried into the new record; the backup's own password key is never read.
            BusinessInfo oldInfo = realm.where(BusinessInfo.class).findFirst();
            BusinessInfo biz = new BusinessInfo();

            File bizFile = new File(unzippedFolderFile, "BusinessInfo.json");

            if (bizFile.exists()){
                businessInfoImported = true;
                JsonReader reader = new JsonReader(new FileReader(bizFile));
                JsonObject jsonObject = gson.fromJson(reader,JsonObject.class);

                // getFromBackup turns an absent or null key into null, so when BusinessInfo.json
                // exists every field here is overwritten, even with null, rather than merged with
                // the stored values.
                biz.realmSet$nome(getFromBackup(jsonObject.get("nome")));
                biz.realmSet$cognome(getFromBackup(jsonObject.get("cognome")));
                biz.realmSet$partitaIVA(getFromBackup(jsonObject.get("partitaIVA")));
                biz.realmSet$codiceFiscale(getFromBackup(jsonObject.get("codiceFiscale")));
                biz.realmSet$indirizzoEmail(getFromBackup(jsonObject.get("indirizzoEmail")));
                if (oldInfo != null) {
                    biz.realmSet$password(oldInfo.realmGet$password());
                }
                biz.realmSet$codiceUnivoco(getFromBackup(jsonObject.get("codiceUnivoco")));
                biz.realmSet$indirizzo(getFromBackup(jsonObject.get("indirizzo")));
                biz.realmSet$cap(getFromBackup(jsonObject.get("cap")));
                biz.realmSet$comune(getFromBackup(jsonObject.get("comune")));
                biz.realmSet$provincia(getFromBackup(jsonObject.get("provincia")));
                biz.realmSet$indirizzoEmailAttivita(getFromBackup(jsonObject.get("indirizzoEmailAttivita")));
                biz.realmSet$ragioneSociale(getFromBackup(jsonObject.get("ragioneSociale")));
                biz.realmSet$telefono(getFromBackup(jsonObject.get("telefono")));
                biz.realmSet$iban(getFromBackup(jsonObject.get("iban")));
                biz.realmSet$emailPaypal(getFromBackup(jsonObject.get("emailPaypal")));

                // The logo is optional; when present its bytes are read whole into an array sized
                // to the file length and stored on the record.
                File imageFile = new File(unzippedFolderFile,"logo.png");

                if (imageFile.exists()){
                    byte[] b = new byte[(int) imageFile.length()];

                    try {
                        BufferedInputStream buf = new BufferedInputStream(new FileInputStream(imageFile));
                        buf.read(b, 0, b.length);
                        buf.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    biz.realmSet$logo(b);
                }
            }

            // Unlike Settings.json and BusinessInfo.json, Expenses.json has no existence check:
            // when it is missing, the FileReader throws FileNotFoundException, the catch below
            // ends the import and nothing has been written yet.
            file = new File(unzippedFolderFile,"Expenses.json");

            JsonReader reader = new JsonReader(new FileReader(file));

            JsonObject[] jsonExpenses = gson.fromJson(reader,JsonObject[].class);

            if (configurationImported) {
                // The imported regime's categories must exist before the expenses look theirs up
                final int regime = config.realmGet$regime();
                // Committed in its own transaction, before the final one, so the categories are
                // switched to the imported regime even if a later step stops the import.
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        TaxManUtilities.convertCategoriesTo(regime);
                    }
                });
            }

            ArrayList<Expense> expenses = new ArrayList<>();

            // Counts expenses read so far and also numbers their receipt files, so it has to be
            // incremented before the file names below are built.
            int totalExpenses = 0;

            for(JsonObject jsonObj : jsonExpenses){
                Expense e = new Expense();
                // id, nome, ammontare, type and data are read without checks, so an entry lacking
                // any of them throws an unchecked exception that none of the catch blocks handle;
                // the import then ends with no records written and the main-thread post is
                // skipped.
                e.realmSet$id(jsonObj.get("id").getAsString());
                e.realmSet$nome(jsonObj.get("nome").getAsString());
                e.realmSet$ammontare(jsonObj.get("ammontare").getAsDouble());
                // A missing categoryID, or one with no matching category after the conversion
                // above, falls back to the category whose categoryID is spesaimportata.
                if (jsonObj.get("categoryID") == null) {
                    e.realmSet$categoria(realm.where(ExpenseCategory.class).equalTo("categoryID","spesaimportata").findFirst());
                } else {
                    e.realmSet$categoria(realm.where(ExpenseCategory.class).equalTo("categoryID",jsonObj.get("categoryID").getAsString()).findFirst());

                    if (e.realmGet$categoria() == null) {
                        e.realmSet$categoria(realm.where(ExpenseCategory.class).equalTo("categoryID","spesaimportata").findFirst());
                    }
                }
                if(backupKeyExists(jsonObj, "locked")) {
                    e.realmSet$locked(jsonObj.get("locked").getAsBoolean());
                }
                e.realmSet$type(jsonObj.get("type").getAsInt());
                e.realmSet$data(new Date(jsonObj.get("data").getAsLong()));
                totalExpenses++;
                // Each of these three keys is optional; when absent or null the expense keeps the
                // new object's default.
                if (backupKeyExists(jsonObj, "percentualeIVA")) {
                    e.realmSet$percentualeIVA(jsonObj.get("percentualeIVA").getAsDouble());
                }
                if (backupKeyExists(jsonObj, "ivaInPercentuale")) {
                    e.realmSet$ivaInPercentuale(jsonObj.get("ivaInPercentuale").getAsBoolean());
                }
                if (backupKeyExists(jsonObj, "importoIVA")) {
                    e.realmSet$importoIVA(jsonObj.get("importoIVA").getAsDouble());
                }

                // Receipts in the backup are numbered by position, starting at 1
                File receiptFile = new File(unzippedFolderFile,"spesa_" + totalExpenses + ".jpeg");

                // Example: for the third expense totalExpenses is 3, so spesa_3.jpeg fills
                // fotoRicevuta; the image is optional and the expense is kept without it.
                if (receiptFile.exists()){
                    byte[] b = new byte[(int) receiptFile.length()];

                    try {
                        BufferedInputStream buf = new BufferedInputStream(new FileInputStream(receiptFile));
                        buf.read(b, 0, b.length);
                        buf.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }

                    e.realmSet$fotoRicevuta(b);
                }

                // The .pdf with the same number is checked on its own, so an entry can carry an
                // image, a file, both or neither.
                receiptFile = new File(unzippedFolderFile,"spesa_" + totalExpenses + ".pdf");

                if (receiptFile.exists()){
                    byte[] b = new byte[(int) receiptFile.length()];

                    try {
                        BufferedInputStream buf = new BufferedInputStream(new FileInputStream(receiptFile));
                        buf.read(b, 0, b.length);
                        buf.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }

                    e.realmSet$fileRicevuta(b);
                }
                Log.d("Backup","Imported expense #" + totalExpenses);
                expenses.add(e);
            }

            // Earnings.json is required in the same way as Expenses.json; when missing, the import
            // ends here, after the early category conversion has already been committed.
            file = new File(unzippedFolderFile,"Earnings.json");

            reader = new JsonReader(new FileReader(file));

            JsonObject[] jsonEarnings = gson.fromJson(reader,JsonObject[].class);

            ArrayList<Earning> earnings = new ArrayList<>();

            int totalEarnings = 0;
            for(JsonObject jsonObj : jsonEarnings){
                Earning e = new Earning();
                // id, nome, pagata, categoria and, below, data, ammontare and percentualeEnasarco
                // are required and read without checks.
                e.realmSet$id(jsonObj.get("id").getAsString());
                e.realmSet$nome(jsonObj.get("nome").getAsString());
                e.realmSet$pagata(jsonObj.get("pagata").getAsBoolean());
                e.realmSet$categoria(jsonObj.get("categoria").getAsInt());
                // config is either the imported Settings or, when no Settings.json came with the
                // backup, the stored configuration. Regime 2 gives LM2, regime 1 or no
                // configuration gives LM22, and any other regime leaves the field unset.
                // Reassigning config only happens when nothing was imported, so the stored object
                // never reaches the copy in the final transaction.
                if (!backupKeyExists(jsonObj, "codiceRIGO")) {
                    if (!configurationImported) {
                        config = realm.where(TaxManConfiguration.class).findFirst();
                    }
                    // With no configuration at all the regime is taken as 1, as checkConfiguration
                    // gives a configuration without one
                    if (config == null || config.realmGet$regime() == 1) {
                        e.realmSet$codiceRIGO("LM22");
                    } else if (config.realmGet$regime() == 2) {
                        e.realmSet$codiceRIGO("LM2");
                    }
                } else {
                    e.realmSet$codiceRIGO(jsonObj.get("codiceRIGO").getAsString());
                }
                e.realmSet$data(new Date(jsonObj.get("data").getAsLong()));
                e.realmSet$ammontare(jsonObj.get("ammontare").getAsDouble());
                e.realmSet$percentualeEnasarco(jsonObj.get("percentualeEnasarco").getAsDouble());
                if(backupKeyExists(jsonObj, "contributoIntegrativo")) {
                    e.realmSet$contributoIntegrativo(jsonObj.get("contributoIntegrativo").getAsDouble());
                }
                if (jsonObj.get("percentualeIVA") != null && !jsonObj.get("percentualeIVA").isJsonNull()) {
                    e.realmSet$percentualeIVA(jsonObj.get("percentualeIVA").getAsDouble());
                }
                if (jsonObj.get("percentualeRitenuta1") != null && !jsonObj.get("percentualeRitenuta1").isJsonNull()) {
                    e.realmSet$percentualeRitenuta1(jsonObj.get("percentualeRitenuta1").getAsDouble());
                }
                if (jsonObj.get("percentualeRitenuta2") != null && !jsonObj.get("percentualeRitenuta2").isJsonNull()) {
                    e.realmSet$percentualeRitenuta2(jsonObj.get("percentualeRitenuta2").getAsDouble());
                }
                if (jsonObj.get("ivaInPercentuale") != null) {
                    e.realmSet$ivaInPercentuale(jsonObj.get("ivaInPercentuale").getAsBoolean());
                }
                if (jsonObj.get("importoIVA") != null && !jsonObj.get("importoIVA").isJsonNull()) {
                    e.realmSet$importoIVA(jsonObj.get("importoIVA").getAsDouble());
                }
                // Incremented before the names are built, as for expenses: the first earning pairs
                // with entrata_1.jpeg and entrata_1.pdf.
                totalEarnings++;
                File receiptFile = new File(unzippedFolderFile,"entrata_" + totalEarnings + ".jpeg");

                if (receiptFile.exists()){
                    byte[] b = new byte[(int) receiptFile.length()];

                    try {
                        BufferedInputStream buf = new BufferedInputStream(new FileInputStream(receiptFile));
                        buf.read(b, 0, b.length);
                        buf.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }

                    e.realmSet$fotoRicevuta(b);
                }

                receiptFile = new File(unzippedFolderFile,"entrata_" + totalEarnings + ".pdf");

                if (receiptFile.exists()){
                    byte[] b = new byte[(int) receiptFile.length()];

                    try {
                        BufferedInputStream buf = new BufferedInputStream(new FileInputStream(receiptFile));
                        buf.read(b, 0, b.length);
                        buf.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }

                    e.realmSet$fileRicevuta(b);
                }
                Log.d("Backup","Imported earning #" + totalEarnings);
                earnings.add(e);
            }

            // Invoices.json is optional; when absent the list stays empty and copyToRealmOrUpdate
            // receives an empty list.
            ArrayList<Fattura> fatture = new ArrayList<>();
            File file2 = new File(unzippedFolderFile,"Invoices.json");

            if (file2.exists()) {

                reader = new JsonReader(new FileReader(file2));

                JsonObject[] jsonFatture = gson.fromJson(reader, JsonObject[].class);

                // One counter for the whole file, so generated product ids stay distinct across
                // all invoices: the first two products without an id, in any invoices, get the
                // suffixes _0 and _1 on whatever id the new object already held.
                int generatedIds = 0;

                for (JsonObject obj : jsonFatture) {
                    Fattura f = new Fattura();
                    f.realmSet$id(obj.get("id").getAsString());
                    // id, preventivo, data and prodotti are required on every invoice; the other
                    // keys are optional.
                    f.realmSet$preventivo(obj.get("preventivo").getAsBoolean());
                    if (obj.get("notaDiCredito") != null && !obj.get("notaDiCredito").isJsonNull()) {
                        f.realmSet$notaDiCredito(obj.get("notaDiCredito").getAsBoolean());
                    }
                    if (obj.get("numeroFattura") != null && !obj.get("numeroFattura").isJsonNull()) {
                        f.realmSet$numeroFattura(obj.get("numeroFattura").getAsString());
                    }
                    f.realmSet$data(new Date(obj.get("data").getAsLong()));
                    if (obj.get("ragioneSociale") != null && !obj.get("ragioneSociale").isJsonNull()) {
                        f.realmSet$ragioneSociale(obj.get("ragioneSociale").getAsString());
                    }
                    f.realmSet$nomeCliente(getFromBackup(obj.get("nomeCliente")));
                    f.realmSet$cognomeCliente(getFromBackup(obj.get("cognomeCliente")));
                    f.realmSet$paese(getFromBackup(obj.get("paese")));
                    f.realmSet$indirizzo(getFromBackup(obj.get("indirizzo")));
                    f.realmSet$citta(getFromBackup(obj.get("citta")));
                    f.realmSet$cap(getFromBackup(obj.get("cap")));
                    f.realmSet$provincia(getFromBackup(obj.get("provincia")));
                    f.realmSet$noteIndirizzo(getFromBackup(obj.get("noteIndirizzo")));
                    f.realmSet$partitaIVA(getFromBackup(obj.get("partitaIVA")));
                    f.realmSet$codiceFiscale(getFromBackup(obj.get("codiceFiscale")));
                    f.realmSet$pec(getFromBackup(obj.get("pec")));
                    f.realmSet$codiceDestinatario(getFromBackup(obj.get("codiceDestinatario")));

                    f.realmSet$prodotti(new RealmList<ProdottoAggiunto>());

                    // Each product line becomes a ProdottoAggiunto added to the invoice's own
                    // list, separate from the Prodotto records read from Products.json.
                    JsonArray prodotti = obj.get("prodotti").getAsJsonArray();
                    for (JsonElement prodotto : prodotti) {
                        JsonObject prod = prodotto.getAsJsonObject();
                        ProdottoAggiunto prodottoAggiunto = new ProdottoAggiunto();
                        if (prod.get("id") != null) {
                            prodottoAggiunto.realmSet$id(prod.get("id").getAsString());
                        } else {
                            prodottoAggiunto.realmSet$id(prodottoAggiunto.realmGet$id() + "_" + generatedIds);
                            generatedIds++;
                        }
                        Log.d("Test",prodottoAggiunto.realmGet$id());
                        if (prod.get("nome")!=null && !prod.get("nome").isJsonNull()){
                            prodottoAggiunto.realmSet$nome(prod.get("nome").getAsString());
                        }
                        if (prod.get("codice")!=null && !prod.get("codice").isJsonNull()){
                            prodottoAggiunto.realmSet$codice(prod.get("codice").getAsString());
                        }
                        if (prod.get("costoUnitario")!=null && !prod.get("costoUnitario").isJsonNull()){
                            prodottoAggiunto.realmSet$costoUnitario(prod.get("costoUnitario").getAsDouble());
                        }
                        if (prod.get("percentualeIVA")!=null && !prod.get("percentualeIVA").isJsonNull()){
                            prodottoAggiunto.realmSet$percentualeIVA(prod.get("percentualeIVA").getAsDouble());
                        }
                        if (prod.get("note")!=null && !prod.get("note").isJsonNull()){
                            prodottoAggiunto.realmSet$note(prod.get("note").getAsString());
                        }
                        if (prod.get("quantita")!=null && !prod.get("quantita").isJsonNull()){
                            prodottoAggiunto.realmSet$quantita(prod.get("quantita").getAsInt());
                        }
                        if (prod.get("percentualeSconto")!=null && !prod.get("percentualeSconto").isJsonNull()){
                            prodottoAggiunto.realmSet$percentualeSconto(prod.get("percentualeSconto").getAsDouble());
                        }
                        f.realmGet$prodotti().add(prodottoAggiunto);
                    }

                    // Every optional key is copied only when present and non-null; the key strings
                    // are matched exactly, so renaming one here stops that value being read from
                    // existing backups.
                    if (obj.get("marcaDaBollo") != null && !obj.get("marcaDaBollo").isJsonNull())
                        f.realmSet$marcaDaBollo(obj.get("marcaDaBollo").getAsDouble());
                    if (obj.get("applicaENASARCO") != null && !obj.get("applicaENASARCO").isJsonNull())
                        f.realmSet$applicaENASARCO(obj.get("applicaENASARCO").getAsBoolean());
                    if (obj.get("importoENASARCO") != null && !obj.get("importoENASARCO").isJsonNull())
                        f.realmSet$importoENASARCO(obj.get("importoENASARCO").getAsDouble());
                    if (obj.get("applicaContributi") != null && !obj.get("applicaContributi").isJsonNull())
                        f.realmSet$applicaContributi(obj.get("applicaContributi").getAsBoolean());
                    if (obj.get("percentualeINPS") != null && !obj.get("percentualeINPS").isJsonNull())
                        f.realmSet$percentualeINPS(obj.get("percentualeINPS").getAsDouble());
                    if (obj.get("percentualeCassa") != null && !obj.get("percentualeCassa").isJsonNull())
                        f.realmSet$percentualeCassa(obj.get("percentualeCassa").getAsDouble());
                    if (obj.get("applicaRitenuta") != null && !obj.get("applicaRitenuta").isJsonNull())
                        f.realmSet$applicaRitenuta(obj.get("applicaRitenuta").getAsBoolean());
                    if (obj.get("percentualeRitenua") != null && !obj.get("percentualeRitenua").isJsonNull())
                        f.realmSet$percentualeRitenua(obj.get("percentualeRitenua").getAsDouble());
                    if (obj.get("ritenutaApplicataSuPercentualeImponibile") != null && !obj.get("ritenutaApplicataSuPercentualeImponibile").isJsonNull())
                        f.realmSet$ritenutaApplicataSuPercentualeImponibile(obj.get("ritenutaApplicataSuPercentualeImponibile").getAsDouble());
                    if (obj.get("speseGenerali") != null && !obj.get("speseGenerali").isJsonNull())
                        f.realmSet$speseGenerali(obj.get("speseGenerali").getAsBoolean());
                    if (obj.get("speseEsenti") != null && !obj.get("speseEsenti").isJsonNull())
                        f.realmSet$speseEsenti(obj.get("speseEsenti").getAsDouble());
                    if (obj.get("speseNonEsenti") != null && !obj.get("speseNonEsenti").isJsonNull())
                        f.realmSet$speseNonEsenti(obj.get("speseNonEsenti").getAsDouble());
                    if (obj.get("note") != null && !obj.get("note").isJsonNull())
                        f.realmSet$note(obj.get("note").getAsString());
                    fatture.add(f);
                }
            }

            // Products.json is optional; only id is required on each entry.
            ArrayList<Prodotto> prodotti = new ArrayList<>();
            file2 = new File(unzippedFolderFile,"Products.json");

            if (file2.exists()) {
                reader = new JsonReader(new FileReader(file2));

                JsonObject[] jsonProdotti = gson.fromJson(reader, JsonObject[].class);
                for (JsonObject p : jsonProdotti) {
                    Prodotto prodotto = new Prodotto();
                    prodotto.realmSet$id(p.get("id").getAsString());
                    if (p.get("nome")!=null && !p.get("nome").isJsonNull()){
                        prodotto.realmSet$nome(p.get("nome").getAsString());
                    }
                    if (p.get("codice")!=null && !p.get("codice").isJsonNull()){
                        prodotto.realmSet$codice(p.get("codice").getAsString());
                    }
                    if (p.get("ammontare")!=null && !p.get("ammontare").isJsonNull()){
                        prodotto.realmSet$ammontare(p.get("ammontare").getAsDouble());
                    }
                    if (p.get("percentualeIVA")!=null && !p.get("percentualeIVA").isJsonNull()){
                        prodotto.realmSet$percentualeIVA(p.get("percentualeIVA").getAsDouble());
                    }
                    if (p.get("note")!=null && !p.get("note").isJsonNull()){
                        prodotto.realmSet$note(p.get("note").getAsString());
                    }
                    prodotti.add(prodotto);
                }
            }


            // Clients.json is optional; only id is required, and every text field goes through
            // getFromBackup, so absent keys become null.
            ArrayList<Cliente> clienti = new ArrayList<>();
            file2 = new File(unzippedFolderFile,"Clients.json");

            if (file2.exists()) {
                reader = new JsonReader(new FileReader(file2));

                JsonObject[] jsonClienti = gson.fromJson(reader, JsonObject[].class);
                for (JsonObject jsonCliente : jsonClienti) {
                    Cliente cliente = new Cliente();
                    cliente.realmSet$id(jsonCliente.get("id").getAsString());
                    cliente.realmSet$ragioneSociale(getFromBackup(jsonCliente.get("ragioneSociale")));
                    cliente.realmSet$nome(getFromBackup(jsonCliente.get("nome")));
                    cliente.realmSet$cognome(getFromBackup(jsonCliente.get("cognome")));
                    cliente.realmSet$codice(getFromBackup(jsonCliente.get("codice")));
                    cliente.realmSet$partitaIVA(getFromBackup(jsonCliente.get("partitaIVA")));
                    cliente.realmSet$codiceFiscale(getFromBackup(jsonCliente.get("codiceFiscale")));
                    cliente.realmSet$paese(getFromBackup(jsonCliente.get("paese")));
                    cliente.realmSet$indirizzo(getFromBackup(jsonCliente.get("indirizzo")));
                    cliente.realmSet$citta(getFromBackup(jsonCliente.get("citta")));
                    cliente.realmSet$cap(getFromBackup(jsonCliente.get("cap")));
                    cliente.realmSet$provincia(getFromBackup(jsonCliente.get("provincia")));
                    cliente.realmSet$noteIndirizzo(getFromBackup(jsonCliente.get("noteIndirizzo")));
                    cliente.realmSet$email(getFromBackup(jsonCliente.get("email")));
                    cliente.realmSet$telefono(getFromBackup(jsonCliente.get("telefono")));
                    cliente.realmSet$pec(getFromBackup(jsonCliente.get("pec")));
                    cliente.realmSet$fax(getFromBackup(jsonCliente.get("fax")));
                    cliente.realmSet$noteContatto(getFromBackup(jsonCliente.get("noteContatto")));
                    cliente.realmSet$codiceDestinatario(getFromBackup(jsonCliente.get("codiceDestinatario")));
                    clienti.add(cliente);
                }
            }

            // Only logging; the counts come from the two counters and the list sizes.
            Log.d("Backup","Done importing " + totalExpenses + " expenses, " + totalEarnings + " earnings, " + fatture.size() + " invoices, " + clienti.size() + " clients and " + prodotti.size() +
                    " products. Handing off to Realm...");

            // The anonymous Transaction can only capture final or effectively final locals, and
            // config and reader are reassigned above, hence these copies.
            final TaxManConfiguration finalConfiguration = config;
            final BusinessInfo finalBusinessInfo = biz;
            final Boolean finalConfigurationImported = configurationImported;
            final Boolean finalBusinessInfoImported = businessInfoImported;
            final ArrayList<Expense> finalExpenses = expenses;
            final ArrayList<Earning> finalEarnings = earnings;
            final ArrayList<Fattura> finalFatture = fatture;
            final ArrayList<Prodotto> finalProdotti = prodotti;
            final ArrayList<Cliente> finalClienti = clienti;
            // One transaction, so either every record below is stored or, if anything throws, none
            // is. copyToRealmOrUpdate overwrites objects with the same primary key and leaves
            // records absent from the backup in place, so expenses, earnings, invoices, products
            // and clients are merged rather than replaced.
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealmOrUpdate(finalExpenses);
                    realm.copyToRealmOrUpdate(finalEarnings);
                    realm.copyToRealmOrUpdate(finalFatture);
                    realm.copyToRealmOrUpdate(finalProdotti);
                    realm.copyToRealmOrUpdate(finalClienti);
                    if (finalConfigurationImported) {
                        // Only when Settings.json came with the backup: all payment and
                        // configuration records are deleted before the imported configuration is
                        // copied, leaving exactly one, and categories are converted again for its
                        // regime. createPayments is posted to the main thread after the import.
                        realm.where(Payment.class).findAll().deleteAllFromRealm();
                        realm.where(TaxManConfiguration.class).findAll().deleteAllFromRealm();
                        realm.copyToRealm(finalConfiguration);
                        TaxManUtilities.convertCategoriesTo(finalConfiguration.realmGet$regime());
                    }

                    // The business record is replaced wholesale, with the password kept from the
                    // old record travelling inside biz.
                    if (finalBusinessInfoImported) {
                        realm.delete(BusinessInfo.class);
                        realm.copyToRealm(finalBusinessInfo);
                    }
                }
            });

        } catch (FileNotFoundException e) {
            // Missing files and read errors are only logged; ImportOperation finishes normally
            // either way and the main-thread post below still runs.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            realm.close();
        }

        // Runs on the main thread after this thread's realm is closed, reloading the singleton's
        // configuration and then creating payments from it. It is also reached when a file was
        // missing, since those exceptions are caught above.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                TaxManUtilities.getInstance().reloadConfiguration();
                TaxManUtilities.getInstance().createPayments();
            }
        });
    }

    /**
     * Returns null for a missing key or a JSON null, otherwise the element's string form; a number
     * 123 in the backup yields "123".
     */
    private static String getFromBackup(JsonElement element) {
        if (element != null && !element.isJsonNull()){
            return element.getAsString();
        }
        return null;
    }

    /**
     * True only when the key is present with a non-null value; callers check this before a getAs
     * call, which fails on JsonNull.
     */
    private static boolean backupKeyExists(JsonObject jsonObj, String key) {
        if(jsonObj.get(key) != null && !jsonObj.get(key).isJsonNull()){
            return true;
        } else {
            return false;
        }
    }

    /**
     * Handles a backup opened while the activity already exists, by the same steps as onStart.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Uri data = intent.getData();
        if (data != null) {
            importingData = true;
            // Removes any zip left from an earlier import before the new one is copied to the same
            // name.
            File zippedFile = new File(this.getCacheDir(), getResources().getString(R.string.backup_file_name));
            zippedFile.delete();
            // getIntent() here is still the intent that started the activity, because setIntent is
            // not called; clearing its data keeps onStart from starting a second import from it.
            getIntent().setData(null);
            new ImportOperation().execute(data);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The class must be exactly TaxManApplication; the promo check is only reached through the
        // service callback.
        if (getApplication().getClass() == TaxManApplication.class) {
            ((TaxManApplication)getApplication()).checkForService(new TaxManServiceCallBack() {
                @Override
                public void gotResponseFromService() {
                    promoIfNeeded();
                }
            });
        }
        // Import for an activity launched with the file; clearing the data makes later onStart
        // calls, such as after returning from another screen, skip the import.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            Uri data = this.getIntent().getData();
            if (data != null){
                importingData = true;
                File zippedFile = new File(this.getCacheDir(), getResources().getString(R.string.backup_file_name));
                zippedFile.delete();
                getIntent().setData(null);
                new ImportOperation().execute(data);
            }
        }
        // Both checks are skipped for this start once an import has begun; they next run on the
        // onStart that follows onPostExecute clearing the flag.
        if (!importingData)
            checkConfiguration();
        if (!importingData)
            autoBackupIfNeeded();
    }

    /**
     * Automatic backup: when it is enabled, Dropbox is linked and the last backup is more than a day
     * old, the same backup and upload as BackupSettingsActivity.uploadToDropbox run without the
     * screen, and the date is recorded.
     */
    private void autoBackupIfNeeded() {
        final SharedPreferences prefs = getSharedPreferences("TaxManPreferences", MODE_PRIVATE);
        final String accessToken = prefs.getString("dropbox_access_token", null);
        // Returns unless auto backup is enabled, a token is stored and at least 24 hours have
        // passed. lastAutoBackupDate defaults to -1, so the first check always passes; a backup 20
        // hours ago gives 72,000,000 ms, below 86,400,000, and nothing runs.
        if (!prefs.getBoolean("autoBackupEnabled", false) || accessToken == null
                || new Date().getTime() - prefs.getLong("lastAutoBackupDate", -1) < 24 * 3600000L)
            return;
        // The application context is captured, so the callback, which may finish after the
        // activity is gone, holds no reference to the activity.
        final Context context = getApplicationContext();
        new BackupOperation(context, new BackupCallBack() {
            @Override
            public void backupCompleted(Boolean success, String error, File backupFile) {
                // A failed backup records no date, so the next onStart that passes the checks
                // tries again.
                if (!success) return;
                // The client identifier depends on the taxbuddy_mode flag.
                DbxRequestConfig config = DbxRequestConfig.newBuilder(context.getResources().getBoolean(R.bool.taxbuddy_mode) ? "dropbox/taxbuddy" : "dropbox/taxman").build();
                try (InputStream in = new FileInputStream(backupFile)) {
                    // Uploads to the account root under the backup file name, replacing the
                    // previous upload. The date is stored only after uploadAndFinish returns, so
                    // an upload error also leaves the next onStart to retry.
                    new DbxClientV2(config, accessToken).files().uploadBuilder("/" + context.getString(R.string.backup_file_name))
                            .withMode(WriteMode.OVERWRITE)
                            .uploadAndFinish(in);
                    prefs.edit().putLong("lastAutoBackupDate", new Date().getTime()).apply();
                } catch (IOException | DbxException e) {
                    e.printStackTrace();
                }
            }
        }).execute();
    }

    private void checkConfiguration() {
        // Without any configuration the setup wizard starts and no fields are filled here.
        if (TaxManUtilities.getInstance().configuration == null) {
            startActivity(new Intent(this, SetupWizardActivity.class));
        } else {
            Boolean forceUpdate = false;
            // Each missing field is filled in its own transaction on the activity's realm, and any
            // fill sets forceUpdate so the user is sent to review the profile.
            if (TaxManUtilities.getInstance().configuration.realmGet$regime() == null) {
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        TaxManUtilities.getInstance().configuration.realmSet$regime(1);
                    }
                });
                forceUpdate = true;
            }
            // A missing opening date is set to midnight today; this branch also sets regime to 1
            // and converts categories to it, even when a regime was already stored.
            if (TaxManUtilities.getInstance().configuration.realmGet$dataDiApertura() == null) {
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        Calendar cal = Calendar.getInstance();
                        cal.set(Calendar.HOUR_OF_DAY, 0);
                        cal.set(Calendar.MINUTE, 0);
                        cal.set(Calendar.SECOND, 0);
                        TaxManUtilities.getInstance().configuration.realmSet$dataDiApertura(cal.getTime());
                        TaxManUtilities.getInstance().configuration.realmSet$regime(1);
                        TaxManUtilities.convertCategoriesTo(1);
                    }
                });
                forceUpdate = true;
            }
            if (TaxManUtilities.getInstance().configuration.realmGet$codiceATECO() == null) {
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // The placeholder code only marks the field as filled; the dialog below
                        // asks the user to check it.
                        TaxManUtilities.getInstance().configuration.realmSet$codiceATECO("01.1");
                    }
                });
                forceUpdate = true;
            }
            if (TaxManUtilities.getInstance().configuration.realmGet$immobiliDedicati() == null) {
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        TaxManUtilities.getInstance().configuration.realmSet$immobiliDedicati(false);
                    }
                });
                forceUpdate = true;
            }
            if (TaxManUtilities.getInstance().configuration.realmGet$mezziDedicati() == null) {
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        TaxManUtilities.getInstance().configuration.realmSet$mezziDedicati(false);
                    }
                });
                forceUpdate = true;
            }
            // The dialog is not cancelable, so it closes only through its button, which opens
            // ProfileActivity.
            if (forceUpdate) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setCancelable(false);
                builder.setTitle("Attenzione");
                builder.setMessage("TaxMan ha rilevato che il tuo profilo è incompleto\n\nÈ necessario verificare i dati nel profilo per garantire il corretto funzionamento dell'app e del Calcolo Tasse.");
                builder.setPositiveButton("Apri Profilo", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(MainActivity.this, ProfileActivity.class);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }
        }
    }

    private void promoIfNeeded() {
        SharedPreferences sharedPreferences = getSharedPreferences("TaxManPreferences", MODE_PRIVATE);
        // 0 means no promo has been shown yet, which skips the time check.
        long lastShownPromo = sharedPreferences.getLong("lastShownPromo", 0);
        boolean shouldShow = true;
        if (lastShownPromo != 0) {
            // Whole hours by integer division, so the promo waits a full 24 hours: 23.9 hours
            // gives 23 and nothing is shown.
            long lastShown = (new Date().getTime() - lastShownPromo)/3600000;
            if (lastShown < 24) {
                shouldShow = false;
            }
        }
        // Shown only when tipoDichiarazione is 0 and a configuration exists.
        if (TaxManUtilities.getInstance().tipoDichiarazione != 0)
            shouldShow = false;
        if (TaxManUtilities.getInstance().configuration == null)
            shouldShow = false;
        if (shouldShow) {
            // The base address comes from the promoURL preference with a fixed path appended. The
            // time is stored only when the response asks to nag, so a failed or empty response
            // leaves it unchanged and the next call asks again.
            Ion.with(this).load(sharedPreferences.getString("promoURL", "https://www.app-promo.example") + "/service/promo_new").asJsonObject().setCallback(new FutureCallback<JsonObject>() {
                @Override
                public void onCompleted(Exception e, JsonObject result) {
                    if (result != null) {
                        if (result.get("should_nag").getAsBoolean()) {
                            getSharedPreferences("TaxManPreferences", MODE_PRIVATE).edit().putLong("lastShownPromo", new Date().getTime()).apply();
                            String promoTitle = result.get("title").getAsString();
                            String promoContent = result.get("content").getAsString();
                            String promoURL = result.get("url").getAsString();
                            new AlertDialog.Builder(MainActivity.this).setTitle(promoTitle).setMessage(promoContent)
                                    .setPositiveButton("Scopri come", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent(Intent.ACTION_VIEW);
                                            intent.setData(Uri.parse(promoURL));
                                            startActivity(intent);
                                        }
                                    })
                                    .setNegativeButton("Non ora", null)
                                    .create().show();
                        }
                    }
                }
            });
        }


    }

    /**
     * AsyncTask order: onPreExecute and onPostExecute run on the main thread, doInBackground on a
     * worker between them.
     */
    private class ImportOperation extends AsyncTask<Uri, Void, Void> {
        ProgressDialog progressDialog;
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressDialog.dismiss();
            importingData = false;
            TaxManUtilities.getInstance().reloadConfiguration();
        }

        @Override
        protected void onPreExecute() {
            // Deletes the files directly inside the folder, then the folder itself; handleBackup
            // clears it again recursively before unzipping.
            File unzippedFolderFile = new File(MainActivity.this.getCacheDir(), "TaxMan Backup");
            if (unzippedFolderFile.exists()) {
                String[] names = unzippedFolderFile.list();
                for (String fileName:names){
                    File file = new File(unzippedFolderFile.getPath(),fileName);
                    file.delete();
                }
                unzippedFolderFile.delete();
            }
            // Shown until onPostExecute, which runs whether the import succeeded or not.
            progressDialog = new ProgressDialog(MainActivity.this);
            progressDialog.setMessage("Importazione del backup in corso...");
            progressDialog.setIndeterminate(false);
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Uri... uris) {
            try {
                // Copies the content behind the URI to the cache zip that handleBackup reads, then
                // runs the import with the application context. If the URI cannot be opened,
                // handleBackup is not called and onPostExecute still clears the flag.
                TaxManUtilities.copyInputStreamToFile(getContentResolver().openInputStream(uris[0]),new File(MainActivity.this.getCacheDir(), getResources().getString(R.string.backup_file_name)));
                MainActivity.handleBackup(getApplicationContext());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(R.id.flContainer);
        // Passes results on to whichever fragment is in flContainer; onCreate and the navigation
        // listener keep one there, so the fragment shown sees results for requests it started.
        fragment.onActivityResult(requestCode, resultCode, data);
    }
}
