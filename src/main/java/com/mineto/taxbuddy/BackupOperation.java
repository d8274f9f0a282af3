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
 * Background task that exports the Realm data into JSON files plus attachment files in a cache
 * folder, zips that folder and reports the result through the callback. JSON keys and file names
 * form the backup format, so renaming any of them changes what the backup contains.
 */
public class BackupOperation extends AsyncTask<Void, Void, Void> {

    /**
     * Used for the cache directory, string resources and the progress dialog. It is kept for the
     * whole life of the task.
     */
    private Context contextRef;
    private BackupCallBack callback;

    ProgressDialog progressDialog;

    public BackupOperation(Context context, BackupCallBack callback){

        contextRef = context;
        this.callback = callback;

    }

    /**
     * Runs on the AsyncTask worker thread. Each section writes its own file, and a failed write is
     * only printed, so the backup carries on without that file.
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
        // can only be used on the thread that opened them.
        RealmResults<Expense> myExpense = Realm.getDefaultInstance().where(Expense.class).findAll();
        // The index is the expense's position, from 1, shared by its photo and its PDF, as
        // MainActivity.handleBackup reads them back. The name holds only this index, never the
        // expense id, so the files follow the iteration order of the query.
        int fileCount = 0;
        Boolean success = false;

        for (Expense expense : myExpense){
            fileCount += 1;
            JsonObject e = new JsonObject();

            e.addProperty("id", expense.getId());
            e.addProperty("nome", expense.getNome());
            e.addProperty("ammontare", expense.getAmmontare());
            // Expenses without a category get no "categoryID" key at all, rather than a null
            // value.
            if (expense.getCategoria() != null){
                e.addProperty("categoryID", expense.getCategoria().getCategoryID());
            }
            e.addProperty("locked", expense.getLocked());
            e.addProperty("type", expense.getType());
            // Dates are exported as epoch milliseconds. Every expense must have a date, because it
            // is dereferenced without a check.
            e.addProperty("data", expense.getData().getTime());
            e.addProperty("percentualeIVA", expense.getPercentualeIVA());

            expensesObject.add(e);

            // store the images as well
            if (expense.getFotoRicevuta() != null){
                // store the file
                File file = new File(appExpenseDir, "spesa_" + fileCount + ".jpeg");// the File to save to
                FileOutputStream fileOutputStream = null; // the output stream to write to
                try {
                    fileOutputStream = new FileOutputStream(file);
                    fileOutputStream.write(expense.getFotoRicevuta());
                    fileOutputStream.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }

            }

            if (expense.getFileRicevuta() != null){
                // store the file
                File file = new File(appExpenseDir, "spesa_" + fileCount + ".pdf");// the File to save to
                FileOutputStream fileOutputStream = null; // the output stream to write to
                try {
                    fileOutputStream = new FileOutputStream(file);
                    fileOutputStream.write(expense.getFileRicevuta());
                    fileOutputStream.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }

            }

        }

        // write the text file
        try {

            FileOutputStream fileOutputStream; // the output stream to write to

            File expenseFile = new File(appExpenseDir, "Expenses.json");
            fileOutputStream = new FileOutputStream(expenseFile);
            // getBytes() uses the platform default charset, which on Android is UTF-8. An empty
            // query still writes "[]".
            fileOutputStream.write(expensesObject.toString().getBytes());
            fileOutputStream.close();

        } catch (FileNotFoundException e) {

            e.printStackTrace();

        } catch (IOException e) {

            e.printStackTrace();

        }

        // 2. Earnings

        JsonArray earningsObject = new JsonArray();

        RealmResults<Earning> myEarning = Realm.getDefaultInstance().where(Earning.class).findAll();


        // Restarted at 0 because earning files use the "entrata_" prefix and can't collide with
        // the "spesa_" files.
        fileCount = 0;

        for (Earning earning : myEarning){
            fileCount += 1;
            JsonObject e = new JsonObject();

            e.addProperty("id", earning.getId());
            e.addProperty("nome", earning.getNome());
            e.addProperty("pagata", earning.getPagata());
            e.addProperty("categoria", earning.getCategoria());
            e.addProperty("codiceRIGO", earning.getCodiceRIGO());
            e.addProperty("data", earning.getData().getTime());
            e.addProperty("ammontare", earning.getAmmontare());
            e.addProperty("percentualeEnasarco", earning.getPercentualeEnasarco());
            e.addProperty("contributoIntegrativo", earning.getContributoIntegrativo());
            e.addProperty("ivaInPercentuale", earning.getIvaInPercentuale());
            e.addProperty("percentualeIVA", earning.getPercentualeIVA());
            e.addProperty("importoIVA", earning.getImportoIVA());
            e.addProperty("percentualeRitenuta1", earning.getPercentualeRitenuta1());
            e.addProperty("percentualeRitenuta2", earning.getPercentualeRitenuta2());

            earningsObject.add(e);

            // store the image
            if (earning.getFotoRicevuta() != null){
                // store the file
                File file = new File(appExpenseDir, "entrata_" + fileCount + ".jpeg");// the File to save to
                FileOutputStream fileOutputStream = null; // the output stream to write to
                try {
                    fileOutputStream = new FileOutputStream(file);
                    fileOutputStream.write(earning.getFotoRicevuta());
                    fileOutputStream.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }

            }

            if (earning.getFileRicevuta() != null){
                // store the file
                File file = new File(appExpenseDir, "entrata_" + fileCount + ".pdf");// the File to save to
                FileOutputStream fileOutputStream = null; // the output stream to write to
                try {
                    fileOutputStream = new FileOutputStream(file);
                    fileOutputStream.write(earning.getFileRicevuta());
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

        RealmResults<Fattura> myInvoice = Realm.getDefaultInstance().where(Fattura.class).findAll();


        for (Fattura invoice : myInvoice){

            JsonObject fattura = new JsonObject();

            fattura.addProperty("id", invoice.getId());
            fattura.addProperty("preventivo", invoice.getPreventivo());
            fattura.addProperty("notaDiCredito", invoice.getNotaDiCredito());
            fattura.addProperty("numeroFattura", invoice.getNumeroFattura());
            // Every invoice must have a date. The value is exported as epoch milliseconds.
            fattura.addProperty("data", invoice.getData().getTime());
            fattura.addProperty("ragioneSociale", invoice.getRagioneSociale());
            fattura.addProperty("nomeCliente", invoice.getNomeCliente());
            fattura.addProperty("cognomeCliente", invoice.getCognomeCliente());
            fattura.addProperty("paese", invoice.getPaese());
            fattura.addProperty("indirizzo", invoice.getIndirizzo());
            fattura.addProperty("citta", invoice.getCitta());
            fattura.addProperty("cap", invoice.getCap());
            fattura.addProperty("provincia", invoice.getProvincia());
            fattura.addProperty("noteIndirizzo", invoice.getNoteIndirizzo());
            fattura.addProperty("partitaIVA", invoice.getPartitaIVA());
            fattura.addProperty("codiceFiscale", invoice.getCodiceFiscale());
            fattura.addProperty("pec", invoice.getPec());
            fattura.addProperty("codiceDestinatario", invoice.getCodiceDestinatario());

            JsonArray products = new JsonArray();

            for (ProdottoAggiunto prodotto : invoice.getProdotti()){

                JsonObject pr = new JsonObject();

                pr.addProperty("id", prodotto.getId());
                pr.addProperty("nome", prodotto.getNome());
                pr.addProperty("codice", prodotto.getCodice());
                pr.addProperty("note", prodotto.getNote());
                pr.addProperty("costoUnitario", prodotto.getCostoUnitario());
                pr.addProperty("percentualeIVA", prodotto.getPercentualeIVA());
                pr.addProperty("quantita", prodotto.getQuantita());
                pr.addProperty("percentualeSconto", prodotto.getPercentualeSconto());

                products.add(pr);

            }

            // Invoice lines are nested inside each invoice under "prodotti" and have no file of
            // their own.
            fattura.add("prodotti", products);
            fattura.addProperty("marcaDaBollo", invoice.getMarcaDaBollo());
            fattura.addProperty("applicaENASARCO", invoice.getApplicaENASARCO());
            fattura.addProperty("importoENASARCO", invoice.getImportoENASARCO());
            fattura.addProperty("applicaContributi", invoice.getApplicaContributi());
            fattura.addProperty("percentualeINPS", invoice.getPercentualeINPS());
            fattura.addProperty("percentualeCassa", invoice.getPercentualeCassa());
            fattura.addProperty("applicaRitenuta", invoice.getApplicaRitenuta());
            fattura.addProperty("percentualeRitenua", invoice.getPercentualeRitenua());
            fattura.addProperty("ritenutaApplicataSuPercentualeImponibile", invoice.getRitenutaApplicataSuPercentualeImponibile());
            fattura.addProperty("speseEsenti", invoice.getSpeseEsenti());
            fattura.addProperty("speseNonEsenti", invoice.getSpeseNonEsenti());
            fattura.addProperty("speseGenerali", invoice.getSpeseGenerali());
            fattura.addProperty("note", invoice.getNote());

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

        RealmResults<Prodotto> myProduct = Realm.getDefaultInstance().where(Prodotto.class).findAll();

        for (Prodotto prodotto : myProduct){

            JsonObject p = new JsonObject();

            p.addProperty("id", prodotto.getId());
            p.addProperty("nome", prodotto.getNome());
            p.addProperty("codice", prodotto.getCodice());
            p.addProperty("ammontare", prodotto.getAmmontare());
            p.addProperty("percentualeIVA", prodotto.getPercentualeIVA());
            p.addProperty("note", prodotto.getNote());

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

        RealmResults<Cliente> myClients = Realm.getDefaultInstance().where(Cliente.class).findAll();

        for (Cliente cliente : myClients){

            JsonObject c = new JsonObject();

            c.addProperty("id", cliente.getId());
            c.addProperty("ragioneSociale", cliente.getRagioneSociale());
            c.addProperty("nome", cliente.getNome());
            c.addProperty("cognome", cliente.getCognome());
            c.addProperty("codice", cliente.getCodice());
            c.addProperty("partitaIVA", cliente.getPartitaIVA());
            c.addProperty("codiceFiscale", cliente.getCodiceFiscale());
            c.addProperty("paese", cliente.getPaese());
            c.addProperty("indirizzo", cliente.getIndirizzo());
            c.addProperty("citta", cliente.getCitta());
            c.addProperty("cap", cliente.getCap());
            c.addProperty("provincia", cliente.getProvincia());
            c.addProperty("noteIndirizzo", cliente.getNoteIndirizzo());
            c.addProperty("email", cliente.getEmail());
            c.addProperty("telefono", cliente.getTelefono());
            c.addProperty("pec", cliente.getPec());
            c.addProperty("fax", cliente.getFax());
            c.addProperty("noteContatto", cliente.getNoteContatto());
            c.addProperty("codiceDestinatario", cliente.getCodiceDestinatario());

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

        TaxManConfiguration configuration = Realm.getDefaultInstance().where(TaxManConfiguration.class).findFirst();


        // Checked only after the expense, earning, invoice, product and client files are written.
        // Returning here skips the zip step, so no backup file is produced. onPostExecute still
        // runs and closes the dialog.
        if (configuration == null){

            callback.backupCompleted(false, "Impossibile effettuare il backup poiché l'app non è stata correttamente configurata. Verificare le informazioni nella sezione profilo e riprovare", null);
            return null;

        }

        if (configuration.getRegime() == null){

            // executeTransaction runs synchronously on this thread. Realm only allows managed
            // objects to change inside a write transaction. The change is made on the
            // configuration held by TaxManUtilities and sets regime to 1.
            Realm.getDefaultInstance().executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {

                    TaxManUtilities.getInstance().configuration.setRegime(1);

                }
            });

        }

        JsonObject settings = new JsonObject();

        // A configured record must have an opening date, because it is dereferenced without a
        // check.
        settings.addProperty("dataDiApertura", configuration.getDataDiApertura().getTime());
        settings.addProperty("regime", configuration.getRegime());
        settings.addProperty("codiceATECO", configuration.getCodiceATECO());
        settings.addProperty("mezziDedicati", configuration.getMezziDedicati());
        settings.addProperty("immobiliDedicati", configuration.getImmobiliDedicati());
        settings.addProperty("percentualeIRPEF", configuration.getPercentualeIRPEF());
        settings.addProperty("under21", configuration.getUnder21());
        settings.addProperty("seniority", configuration.getSeniority());
        settings.addProperty("scontoINPS", configuration.getScontoINPS());

        JsonArray cassePrevidenziali = new JsonArray();

        for (CassaPrevidenziale cassa : configuration.getCassePrevidenziali()){

            // Entries without a regola are mapped from their display name. The comparison is exact
            // and case-sensitive. A name matching none of the three strings adds nothing to the
            // array. Entries with a regola are exported as that value unchanged.
            if (cassa.getRegola() == null){
                if (cassa.getNome().equals("INPS Commercio")){
                    cassePrevidenziali.add("inps_commercio");
                }
                if (cassa.getNome().equals("INPS Artigianato")){
                    cassePrevidenziali.add("inps_cartigianato");
                }
                if (cassa.getNome().equals("INPS Gestione Separata")){
                    cassePrevidenziali.add("inps_gestioneseparata");
                }
            }else{
                cassePrevidenziali.add(cassa.getRegola());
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

        BusinessInfo business = Realm.getDefaultInstance().where(BusinessInfo.class).findFirst();

        // BusinessInfo is optional. Without a record, neither BusinessInfo.json nor logo.png is
        // written, and the backup still goes on.
        if (business != null){

            JsonObject businessInfo = new JsonObject();

            businessInfo.addProperty("nome", business.getNome());
            businessInfo.addProperty("cognome", business.getCognome());
            businessInfo.addProperty("partitaIVA", business.getPartitaIVA());
            businessInfo.addProperty("codiceFiscale", business.getCodiceFiscale());
            businessInfo.addProperty("indirizzoEmail", business.getIndirizzoEmail());
            businessInfo.addProperty("codiceUnivoco", business.getCodiceUnivoco());
            businessInfo.addProperty("indirizzo", business.getIndirizzo());
            businessInfo.addProperty("cap", business.getCap());
            businessInfo.addProperty("comune", business.getComune());
            businessInfo.addProperty("provincia", business.getProvincia());
            businessInfo.addProperty("indirizzoEmailAttivita", business.getIndirizzoEmailAttivita());
            businessInfo.addProperty("ragioneSociale", business.getRagioneSociale());
            businessInfo.addProperty("telefono", business.getTelefono());
            businessInfo.addProperty("iban", business.getIban());
            businessInfo.addProperty("emailPaypal", business.getEmailPaypal());

            if (business.getLogo() != null){

                // Written as logo.png whatever bytes the logo holds. There is at most one logo, so
                // the name needs no index.
                File file = new File(appExpenseDir, "logo.png");// the File to save to
                FileOutputStream fileOutputStream = null; // the output stream to write to
                try {
                    fileOutputStream = new FileOutputStream(file);
                    fileOutputStream.write(business.getLogo());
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
        // The zip goes to the cache root, next to the folder being zipped and not inside it. This
        // keeps the archive from including itself.
        if (TaxManUtilities.zipFileAtPath(appExpenseDir.getAbsolutePath(), zipFile.getAbsolutePath())){

            if (callback != null){

                // Called from the worker thread. Any UI work in the callback must be moved to the
                // main thread by the receiver.
                callback.backupCompleted(true, null, zipFile);

            }

        }else{

            if (callback != null){

                callback.backupCompleted(success, "Si è vrificato un errore durante la generazione del file di backup", zipFile);

            }

        }

        return null;

    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        // Same check as in onPreExecute, so the dialog is dismissed only when it was created
        // there.
        if (contextRef instanceof Activity){

            progressDialog.dismiss();

        }

    }

    @Override
    protected void onPreExecute() {

        // A ProgressDialog needs an Activity window. With any other context the task runs without
        // a dialog.
        if (contextRef instanceof Activity){

            progressDialog = new ProgressDialog(contextRef);
            progressDialog.setMessage("Creazione del file di backup in corso...");
            progressDialog.setIndeterminate(false);

            progressDialog.show();

        }

    }
}
