/*
 * Builds a backup of the app's Realm data on a background thread. Each record type is written to
 * its own JSON file, and receipt photos, PDFs and a logo are written beside them as raw bytes. The
 * folder is then zipped into the cache directory. doInBackground clears one cache subfolder first
 * and puts every file there, and a single Realm instance opened there serves every query until it
 * is closed at the end. The outcome reaches the caller through BackupCallBack from the worker
 * thread. onPreExecute and onPostExecute show and dismiss a progress dialog on the UI thread only
 * when the context is an Activity. Write errors on individual files are printed and skipped, so
 * only a missing configuration or a failed zip reports failure.
 */
package com.mineto.taxbuddy;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The task takes no parameters, publishes no progress and returns no result; the outcome goes only
 * through the callback.
 */
public class BackupOperation extends AsyncTask<Void, Void, Void> {

    /**
     * The context supplies the cache directory and the zip name resource, and, when it is an
     * Activity, the window for the dialog; the task keeps it for its whole run.
     */
    private Context contextRef;
    /**
     * Checked for null only before the zip-step calls; the missing-configuration report calls it
     * without a check.
     */
    private BackupCallBack callback;

    /**
     * Created only in onPreExecute and only for an Activity context.
     */
    ProgressDialog progressDialog;

    /**
     * Stores both references without starting work; running the task with execute calls
     * onPreExecute, doInBackground and onPostExecute in that order.
     */
    public BackupOperation(Context context, BackupCallBack callback){

        contextRef = context;
        this.callback = callback;

    }

    /**
     * doInBackground runs on a worker thread, so every backupCompleted call made inside it runs
     * there too; a callback that touches views has to post that work to the UI thread itself.
     */
    @Override
    protected Void doInBackground(Void... voids) {

        Gson gson = new Gson();

        // Generate JSON Files for all data

        // 1. Expenses

        JsonArray expensesObject = new JsonArray();

        // generate directory inside the cache to store the json files
        File appExpenseDir = new File(this.contextRef.getCacheDir(), "TaxMan Backup");

        // delete the directory if it exists
        TaxManUtilities.deleteRecursive(appExpenseDir);

        // create the folder
        appExpenseDir.mkdir();

        // The folder was deleted and recreated just above, so files left by an earlier backup with
        // more records can't end up in this zip. The Realm queries run here because Realm results
        // can only be used on the thread that opened them. The one instance they all use is closed
        // when the task is done with it.
        Realm realm = Realm.getDefaultInstance();
        RealmResults<Expense> myExpense = realm.where(Expense.class).findAll();
        // The index is the expense's position, from 1, shared by its photo and its PDF, as
        // MainActivity.handleBackup reads them back. The name holds only this index, never the
        // expense id, so the files follow the iteration order of the query.
        int fileCount = 0;

        // Each expense becomes one JSON object, while its photo and PDF bytes go to separate files
        // keyed by fileCount, e.g. the third expense's photo becomes spesa_3.jpeg and its PDF
        // spesa_3.pdf.
        for (Expense expense : myExpense){
            fileCount += 1;
            JsonObject e = new JsonObject();

            e.addProperty("id", expense.realmGet$id());
            e.addProperty("nome", expense.realmGet$nome());
            e.addProperty("ammontare", expense.realmGet$ammontare());
            // Without a category the categoryID key is left out of the object rather than written
            // as null, so the key appears only for categorized expenses.
            if (expense.realmGet$categoria() != null){
                e.addProperty("categoryID", expense.realmGet$categoria().realmGet$categoryID());
            }
            e.addProperty("locked", expense.realmGet$locked());
            e.addProperty("type", expense.realmGet$type());
            // Dates are stored as epoch milliseconds from Date.getTime(), so a reader rebuilds
            // them with new Date(millis).
            e.addProperty("data", expense.realmGet$data().getTime());
            e.addProperty("percentualeIVA", expense.realmGet$percentualeIVA());
            e.addProperty("ivaInPercentuale", expense.realmGet$ivaInPercentuale());
            e.addProperty("importoIVA", expense.realmGet$importoIVA());

            expensesObject.add(e);

            // store the images as well
            if (expense.realmGet$fotoRicevuta() != null){
                // store the file
                File file = new File(appExpenseDir, "spesa_" + fileCount + ".jpeg");// the File to save to
                // On IOException the stack trace is printed and the loop moves on; the expense
                // stays in the JSON even if its photo file is missing or only partly written.
                FileOutputStream fileOutputStream = null; // the output stream to write to
                try {
                    fileOutputStream = new FileOutputStream(file);
                    fileOutputStream.write(expense.realmGet$fotoRicevuta());
                    fileOutputStream.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }

            }

            // The PDF check does not depend on the photo check, so one expense may leave zero, one
            // or two files under the same index.
            if (expense.realmGet$fileRicevuta() != null){
                // store the file
                File file = new File(appExpenseDir, "spesa_" + fileCount + ".pdf");// the File to save to
                FileOutputStream fileOutputStream = null; // the output stream to write to
                try {
                    fileOutputStream = new FileOutputStream(file);
                    fileOutputStream.write(expense.realmGet$fileRicevuta());
                    fileOutputStream.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }

            }

        }

        // write the text file
        try {

            FileOutputStream fileOutputStream; // the output stream to write to

            // The array is written only after the loop, so it holds every expense even when some
            // attachment writes failed.
            File expenseFile = new File(appExpenseDir, "Expenses.json");
            fileOutputStream = new FileOutputStream(expenseFile);
            // getBytes() uses the platform default charset, which on Android is UTF-8.
            fileOutputStream.write(expensesObject.toString().getBytes());
            fileOutputStream.close();

        } catch (FileNotFoundException e) {

            // A failed JSON write is only printed; the backup goes on, and whether it reports
            // success still depends only on the zip step.
            e.printStackTrace();

        } catch (IOException e) {

            e.printStackTrace();

        }

        // 2. Earnings

        JsonArray earningsObject = new JsonArray();

        RealmResults<Earning> myEarning = realm.where(Earning.class).findAll();


        // Reset so earnings are numbered from 1 again under their own entrata_ prefix, e.g. the
        // second earning's PDF is entrata_2.pdf even when spesa_2.pdf also exists.
        fileCount = 0;

        // Earnings follow the same attachment scheme as expenses, but categoria is written
        // directly as a value instead of being read through a linked object.
        for (Earning earning : myEarning){
            fileCount += 1;
            JsonObject e = new JsonObject();

            e.addProperty("id", earning.realmGet$id());
            e.addProperty("nome", earning.realmGet$nome());
            e.addProperty("pagata", earning.realmGet$pagata());
            e.addProperty("categoria", earning.realmGet$categoria());
            e.addProperty("codiceRIGO", earning.realmGet$codiceRIGO());
            e.addProperty("data", earning.realmGet$data().getTime());
            e.addProperty("ammontare", earning.realmGet$ammontare());
            e.addProperty("percentualeEnasarco", earning.realmGet$percentualeEnasarco());
            e.addProperty("contributoIntegrativo", earning.realmGet$contributoIntegrativo());
            e.addProperty("ivaInPercentuale", earning.realmGet$ivaInPercentuale());
            e.addProperty("percentualeIVA", earning.realmGet$percentualeIVA());
            e.addProperty("importoIVA", earning.realmGet$importoIVA());
            e.addProperty("percentualeRitenuta1", earning.realmGet$percentualeRitenuta1());
            e.addProperty("percentualeRitenuta2", earning.realmGet$percentualeRitenuta2());

            earningsObject.add(e);

            // store the image
            if (earning.realmGet$fotoRicevuta() != null){
                // store the file
                File file = new File(appExpenseDir, "entrata_" + fileCount + ".jpeg");// the File to save to
                FileOutputStream fileOutputStream = null; // the output stream to write to
                try {
                    fileOutputStream = new FileOutputStream(file);
                    fileOutputStream.write(earning.realmGet$fotoRicevuta());
                    fileOutputStream.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }

            }

            if (earning.realmGet$fileRicevuta() != null){
                // store the file
                File file = new File(appExpenseDir, "entrata_" + fileCount + ".pdf");// the File to save to
                FileOutputStream fileOutputStream = null; // the output stream to write to
                try {
                    fileOutputStream = new FileOutputStream(file);
                    fileOutputStream.write(earning.realmGet$fileRicevuta());
                    fileOutputStream.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }

            }


        }

        // write the text file
        try {

            FileOutputStream fileOutputStream; // the output stream to write to

            File earningsFile = new File(appExpenseDir, "Earnings.json");
            fileOutputStream = new FileOutputStream(earningsFile);
            fileOutputStream.write(earningsObject.toString().getBytes());
            fileOutputStream.close();

        } catch (FileNotFoundException e) {

            e.printStackTrace();

        } catch (IOException e) {

            e.printStackTrace();

        }

        // 3. Invoice

        JsonArray invoiceArray = new JsonArray();

        RealmResults<Fattura> myInvoice = realm.where(Fattura.class).findAll();


        // Invoices have no attachment files, so no counter is kept; each one nests its line items
        // as an array under "prodotti".
        for (Fattura invoice : myInvoice){

            JsonObject fattura = new JsonObject();

            fattura.addProperty("id", invoice.realmGet$id());
            fattura.addProperty("preventivo", invoice.realmGet$preventivo());
            fattura.addProperty("notaDiCredito", invoice.realmGet$notaDiCredito());
            fattura.addProperty("numeroFattura", invoice.realmGet$numeroFattura());
            fattura.addProperty("data", invoice.realmGet$data().getTime());
            fattura.addProperty("ragioneSociale", invoice.realmGet$ragioneSociale());
            fattura.addProperty("nomeCliente", invoice.realmGet$nomeCliente());
            fattura.addProperty("cognomeCliente", invoice.realmGet$cognomeCliente());
            fattura.addProperty("paese", invoice.realmGet$paese());
            fattura.addProperty("indirizzo", invoice.realmGet$indirizzo());
            fattura.addProperty("citta", invoice.realmGet$citta());
            fattura.addProperty("cap", invoice.realmGet$cap());
            fattura.addProperty("provincia", invoice.realmGet$provincia());
            fattura.addProperty("noteIndirizzo", invoice.realmGet$noteIndirizzo());
            fattura.addProperty("partitaIVA", invoice.realmGet$partitaIVA());
            fattura.addProperty("codiceFiscale", invoice.realmGet$codiceFiscale());
            fattura.addProperty("pec", invoice.realmGet$pec());
            fattura.addProperty("codiceDestinatario", invoice.realmGet$codiceDestinatario());

            JsonArray products = new JsonArray();

            // Each line item is embedded as a full copy of its fields, in list order, rather than
            // as a reference to a catalog product.
            for (ProdottoAggiunto prodotto : invoice.realmGet$prodotti()){

                JsonObject pr = new JsonObject();

                pr.addProperty("id", prodotto.realmGet$id());
                pr.addProperty("nome", prodotto.realmGet$nome());
                pr.addProperty("codice", prodotto.realmGet$codice());
                pr.addProperty("note", prodotto.realmGet$note());
                pr.addProperty("costoUnitario", prodotto.realmGet$costoUnitario());
                pr.addProperty("percentualeIVA", prodotto.realmGet$percentualeIVA());
                pr.addProperty("quantita", prodotto.realmGet$quantita());
                pr.addProperty("percentualeSconto", prodotto.realmGet$percentualeSconto());

                products.add(pr);

            }

            fattura.add("prodotti", products);
            fattura.addProperty("marcaDaBollo", invoice.realmGet$marcaDaBollo());
            fattura.addProperty("applicaENASARCO", invoice.realmGet$applicaENASARCO());
            fattura.addProperty("importoENASARCO", invoice.realmGet$importoENASARCO());
            fattura.addProperty("applicaContributi", invoice.realmGet$applicaContributi());
            fattura.addProperty("percentualeINPS", invoice.realmGet$percentualeINPS());
            fattura.addProperty("percentualeCassa", invoice.realmGet$percentualeCassa());
            fattura.addProperty("applicaRitenuta", invoice.realmGet$applicaRitenuta());
            // The key is spelled exactly as the getter, percentualeRitenua; changing it alters the
            // backup format.
            fattura.addProperty("percentualeRitenua", invoice.realmGet$percentualeRitenua());
            fattura.addProperty("ritenutaApplicataSuPercentualeImponibile", invoice.realmGet$ritenutaApplicataSuPercentualeImponibile());
            fattura.addProperty("speseEsenti", invoice.realmGet$speseEsenti());
            fattura.addProperty("speseNonEsenti", invoice.realmGet$speseNonEsenti());
            fattura.addProperty("speseGenerali", invoice.realmGet$speseGenerali());
            fattura.addProperty("note", invoice.realmGet$note());

            invoiceArray.add(fattura);

        }

        // write the text file
        try {

            FileOutputStream fileOutputStream; // the output stream to write to

            File invoiceFile = new File(appExpenseDir, "Invoices.json");
            fileOutputStream = new FileOutputStream(invoiceFile);
            fileOutputStream.write(invoiceArray.toString().getBytes());
            fileOutputStream.close();

        } catch (FileNotFoundException e) {

            e.printStackTrace();

        } catch (IOException e) {

            e.printStackTrace();

        }

        // 4. Products

        JsonArray productsArray = new JsonArray();

        // Catalog products, like the clients below, are flat records with no attachments or nested
        // lists.
        RealmResults<Prodotto> myProduct = realm.where(Prodotto.class).findAll();

        for (Prodotto prodotto : myProduct){

            JsonObject p = new JsonObject();

            p.addProperty("id", prodotto.realmGet$id());
            p.addProperty("nome", prodotto.realmGet$nome());
            p.addProperty("codice", prodotto.realmGet$codice());
            p.addProperty("ammontare", prodotto.realmGet$ammontare());
            p.addProperty("percentualeIVA", prodotto.realmGet$percentualeIVA());
            p.addProperty("note", prodotto.realmGet$note());

            productsArray.add(p);

        }

        // write the text file
        try {

            FileOutputStream fileOutputStream; // the output stream to write to

            File prodottiFile = new File(appExpenseDir, "Products.json");
            fileOutputStream = new FileOutputStream(prodottiFile);
            fileOutputStream.write(productsArray.toString().getBytes());
            fileOutputStream.close();

        } catch (FileNotFoundException e) {

            e.printStackTrace();

        } catch (IOException e) {

            e.printStackTrace();

        }

        // 5. Clients

        JsonArray clientsArray = new JsonArray();

        RealmResults<Cliente> myClients = realm.where(Cliente.class).findAll();

        for (Cliente cliente : myClients){

            JsonObject c = new JsonObject();

            c.addProperty("id", cliente.realmGet$id());
            c.addProperty("ragioneSociale", cliente.realmGet$ragioneSociale());
            c.addProperty("nome", cliente.realmGet$nome());
            c.addProperty("cognome", cliente.realmGet$cognome());
            c.addProperty("codice", cliente.realmGet$codice());
            c.addProperty("partitaIVA", cliente.realmGet$partitaIVA());
            c.addProperty("codiceFiscale", cliente.realmGet$codiceFiscale());
            c.addProperty("paese", cliente.realmGet$paese());
            c.addProperty("indirizzo", cliente.realmGet$indirizzo());
            c.addProperty("citta", cliente.realmGet$citta());
            c.addProperty("cap", cliente.realmGet$cap());
            c.addProperty("provincia", cliente.realmGet$provincia());
            c.addProperty("noteIndirizzo", cliente.realmGet$noteIndirizzo());
            c.addProperty("email", cliente.realmGet$email());
            c.addProperty("telefono", cliente.realmGet$telefono());
            c.addProperty("pec", cliente.realmGet$pec());
            c.addProperty("fax", cliente.realmGet$fax());
            c.addProperty("noteContatto", cliente.realmGet$noteContatto());
            c.addProperty("codiceDestinatario", cliente.realmGet$codiceDestinatario());

            clientsArray.add(c);

        }

        // write the text file
        try {

            FileOutputStream fileOutputStream; // the output stream to write to

            File clientiFile = new File(appExpenseDir, "Clients.json");
            fileOutputStream = new FileOutputStream(clientiFile);
            fileOutputStream.write(clientsArray.toString().getBytes());
            fileOutputStream.close();

        } catch (FileNotFoundException e) {

            e.printStackTrace();

        } catch (IOException e) {

            e.printStackTrace();

        }

        // 6. Settings

        TaxManConfiguration configuration = realm.where(TaxManConfiguration.class).findFirst();


        // Only the first configuration row is read. Without one, the task reports failure and
        // returns before any zip is made. The JSON and attachment files already written stay in
        // the cache folder until the next backup clears it. Realm is closed here because this
        // return skips the close at the end.
        if (configuration == null){

            callback.backupCompleted(false, "Impossibile effettuare il backup poiché l'app non è stata correttamente configurata. Verificare le informazioni nella sezione profilo e riprovare", null);
            realm.close();
            return null;

        }

        // The transaction runs synchronously on the local Realm and sets regime to 1 through the
        // configuration held by TaxManUtilities, not the local query result; it happens before
        // regime is read into the settings JSON.
        if (configuration.realmGet$regime() == null){

            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {

                    TaxManUtilities.getInstance().configuration.realmSet$regime(1);

                }
            });

        }

        // Settings are one JSON object rather than an array, since only a single configuration is
        // backed up; dataDiApertura is stored as epoch milliseconds.
        JsonObject settings = new JsonObject();

        settings.addProperty("dataDiApertura", configuration.realmGet$dataDiApertura().getTime());
        settings.addProperty("regime", configuration.realmGet$regime());
        settings.addProperty("codiceATECO", configuration.realmGet$codiceATECO());
        settings.addProperty("mezziDedicati", configuration.realmGet$mezziDedicati());
        settings.addProperty("immobiliDedicati", configuration.realmGet$immobiliDedicati());
        settings.addProperty("percentualeIRPEF", configuration.realmGet$percentualeIRPEF());
        settings.addProperty("under21", configuration.realmGet$under21());
        settings.addProperty("seniority", configuration.realmGet$seniority());
        settings.addProperty("scontoINPS", configuration.realmGet$scontoINPS());

        JsonArray cassePrevidenziali = new JsonArray();

        // Each pension fund becomes one string: its regola when set, otherwise an identifier
        // mapped from its display name, e.g. a fund with no regola named "INPS Artigianato" is
        // written as "inps_cartigianato". A fund with no regola and any other name adds nothing to
        // the array.
        for (CassaPrevidenziale cassa : configuration.realmGet$cassePrevidenziali()){

            if (cassa.realmGet$regola() == null){
                if (cassa.realmGet$nome().equals("INPS Commercio")){
                    cassePrevidenziali.add("inps_commercio");
                }
                if (cassa.realmGet$nome().equals("INPS Artigianato")){
                    cassePrevidenziali.add("inps_cartigianato");
                }
                if (cassa.realmGet$nome().equals("INPS Gestione Separata")){
                    cassePrevidenziali.add("inps_gestioneseparata");
                }
            }else{
                cassePrevidenziali.add(cassa.realmGet$regola());
            }

        }

        settings.add("cassePrevidenziali", cassePrevidenziali);

        // write the text file
        try {

            FileOutputStream fileOutputStream; // the output stream to write to

            File settingsFile = new File(appExpenseDir, "Settings.json");
            fileOutputStream = new FileOutputStream(settingsFile);
            fileOutputStream.write(settings.toString().getBytes());
            fileOutputStream.close();

        } catch (FileNotFoundException e) {

            e.printStackTrace();

        } catch (IOException e) {

            e.printStackTrace();

        }

        // 7. BusinessInfo file

        BusinessInfo business = realm.where(BusinessInfo.class).findFirst();

        // Business details are optional: without a row neither BusinessInfo.json nor logo.png is
        // written, and the task still goes on to the zip.
        if (business != null){

            JsonObject businessInfo = new JsonObject();

            businessInfo.addProperty("nome", business.realmGet$nome());
            businessInfo.addProperty("cognome", business.realmGet$cognome());
            businessInfo.addProperty("partitaIVA", business.realmGet$partitaIVA());
            businessInfo.addProperty("codiceFiscale", business.realmGet$codiceFiscale());
            businessInfo.addProperty("indirizzoEmail", business.realmGet$indirizzoEmail());
            businessInfo.addProperty("codiceUnivoco", business.realmGet$codiceUnivoco());
            businessInfo.addProperty("indirizzo", business.realmGet$indirizzo());
            businessInfo.addProperty("cap", business.realmGet$cap());
            businessInfo.addProperty("comune", business.realmGet$comune());
            businessInfo.addProperty("provincia", business.realmGet$provincia());
            businessInfo.addProperty("indirizzoEmailAttivita", business.realmGet$indirizzoEmailAttivita());
            businessInfo.addProperty("ragioneSociale", business.realmGet$ragioneSociale());
            businessInfo.addProperty("telefono", business.realmGet$telefono());
            businessInfo.addProperty("iban", business.realmGet$iban());
            businessInfo.addProperty("emailPaypal", business.realmGet$emailPaypal());

            if (business.realmGet$logo() != null){

                // The logo bytes are written unchanged under the fixed name logo.png.
                File file = new File(appExpenseDir, "logo.png");// the File to save to
                FileOutputStream fileOutputStream = null; // the output stream to write to
                try {
                    fileOutputStream = new FileOutputStream(file);
                    fileOutputStream.write(business.realmGet$logo());
                    fileOutputStream.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }

            }

            // write the text file
            try {

                FileOutputStream fileOutputStream; // the output stream to write to

                File businessFile = new File(appExpenseDir, "BusinessInfo.json");
                fileOutputStream = new FileOutputStream(businessFile);
                fileOutputStream.write(businessInfo.toString().getBytes());
                fileOutputStream.close();

            } catch (FileNotFoundException e) {

                e.printStackTrace();

            } catch (IOException e) {

                e.printStackTrace();

            }

        }

        // generate a zip file from the generated files
        File zipFile = new File(contextRef.getCacheDir(), contextRef.getResources().getString(R.string.backup_file_name));
        // The zip is created in the cache root, next to the folder rather than inside it, so it is
        // not zipped into itself. On success the callback gets the zip File; on failure it gets an
        // error message and the same File.
        if (TaxManUtilities.zipFileAtPath(appExpenseDir.getAbsolutePath(), zipFile.getAbsolutePath())){

            if (callback != null){

                callback.backupCompleted(true, null, zipFile);

            }

        }else{

            if (callback != null){

                callback.backupCompleted(false, "Si è vrificato un errore durante la generazione del file di backup", zipFile);

            }

        }

        // Closing here, after the callback, keeps the Realm open while the callback runs; the
        // instance was opened on this worker thread and is closed on it.
        realm.close();
        return null;

    }

    /**
     * Runs on the UI thread after doInBackground returns, after both the early return and the
     * normal path, so the dialog is dismissed in either case.
     */
    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        // The same Activity test as in onPreExecute, so progressDialog has been created whenever
        // dismiss is called.
        if (contextRef instanceof Activity){

            progressDialog.dismiss();

        }

    }

    /**
     * Runs on the UI thread before doInBackground starts.
     */
    @Override
    protected void onPreExecute() {

        if (contextRef instanceof Activity){

            // A dialog needs an Activity's window, so with a plain Context no dialog is shown and
            // the backup runs without visible progress.
            progressDialog = new ProgressDialog(contextRef);
            progressDialog.setMessage("Creazione del file di backup in corso...");
            progressDialog.setIndeterminate(false);

            progressDialog.show();

        }

    }
}
