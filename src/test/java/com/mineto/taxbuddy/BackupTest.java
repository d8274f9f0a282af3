/*
 * Robolectric tests of backing up and restoring the whole Realm store. setUp empties the store,
 * starts a local fake Dropbox server that DropboxRouting points the client at, and makes
 * AsyncTasks run inline. dati fills every model type with known values, including byte arrays.
 * Each test then produces a backup in one of three ways: through the share intent, by uploading to
 * the fake server, or with a hand-built zip from ripristina. It restores the backup and compares
 * fields, waits with aspetta where results arrive later, and checks that a damaged file changes
 * nothing. Other tests cover Dropbox linking and unlinking, Realm closing on a worker thread, and
 * the once-a-day automatic backup.
 */
package com.mineto.taxbuddy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.dropbox.core.android.AuthActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import io.realm.Realm;
import io.realm.RealmList;
import localserver.DropboxRouting;
import localserver.DropboxServer;
import localserver.DropboxSignIn;

/** Backup jobs: manual backup and restore of the opened file, Dropbox, automatic backup, damaged files. */
@RunWith(RobolectricTestRunner.class)
public class BackupTest {

    /**
     * These three byte arrays are distinct values for the receipt photo, the logo and the receipt
     * file. They are compared byte for byte after a restore to show that binary fields survive the
     * round trip.
     */
    private static final byte[] FOTO = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3};
    private static final byte[] LOGO = {(byte) 0x89, 'P', 'N', 'G'};
    private static final byte[] PDF = {'%', 'P', 'D', 'F'};

    private Context app;
    private SharedPreferences prefs;
    private Realm realm;
    private DropboxServer dropbox;

    @Before
    public void setUp() throws Exception {
        TransactionsFragmentTest.svuotaCacheFileProvider();
        // AsyncTasks (BackupOperation, ImportOperation) run at once, so a backup that should not
        // run can be seen not to have run.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // This static field can outlive a test. It is cleared so that a sign-in result from
        // another test is not taken as a new one.
        AuthActivity.result = null;
        app = RuntimeEnvironment.getApplication();
        // This is the preferences file where the app keeps the Dropbox token and the auto-backup
        // keys that the tests read and write.
        prefs = app.getSharedPreferences("TaxManPreferences", Context.MODE_PRIVATE);
        realm = Realm.getDefaultInstance();
        svuota();
        // A new server is started for every test and stopped in tearDown, so a file uploaded in
        // one test is never seen by the next.
        dropbox = DropboxServer.start(0);
        DropboxRouting.install(dropbox);
    }

    @After
    public void tearDown() {
        dropbox.stop();
    }

    /** The store as a fresh install leaves it: only the preset casse. */
    private void svuota() {
        realm.executeTransaction(r -> {
            // CassaPrevidenziale is not in this list, so the preset casse survive, and dati relies
            // on that when it looks one up by name.
            for (Class<? extends io.realm.RealmModel> c : new Class[]{Expense.class, Earning.class, Fattura.class,
                    ProdottoAggiunto.class, Prodotto.class, Cliente.class, TaxManConfiguration.class,
                    BusinessInfo.class, Payment.class, ExpenseCategory.class}) {
                r.delete(c);
            }
        });
        // Without this reload, the singleton would keep pointing at the deleted configuration.
        TaxManUtilities.getInstance().reloadConfiguration();
    }

    private void dati() {
        realm.executeTransaction(r -> {
            // Called inside the open transaction. The ExpenseCategory findFirst below depends on
            // it leaving at least one category.
            TaxManUtilities.convertCategoriesTo(1);
            TaxManConfiguration c = new TaxManConfiguration();
            c.realmSet$regime(1);
            c.realmSet$dataDiApertura(new Date(1577836800000L));
            c.realmSet$codiceATECO("62.01");
            c.realmSet$mezziDedicati(false);
            c.realmSet$immobiliDedicati(true);
            c.realmSet$percentualeIRPEF(5.0);
            c.realmSet$under21(false);
            c.realmSet$seniority(false);
            c.realmSet$scontoINPS(false);
            // The preset is looked up by name because svuota keeps the casse.
            c.realmSet$cassePrevidenziali(new RealmList<>(r.where(CassaPrevidenziale.class).equalTo("nome", "INPS Gestione Separata").findFirst()));
            r.copyToRealm(c);
            BusinessInfo b = new BusinessInfo();
            b.realmSet$nome("Mario");
            b.realmSet$partitaIVA("01234567890");
            b.realmSet$logo(LOGO);
            r.copyToRealm(b);
            Expense e = new Expense();
            e.realmSet$id("s1");
            e.realmSet$nome("Toner");
            e.realmSet$ammontare(122.0);
            e.realmSet$locked(false);
            e.realmSet$categoria(r.where(ExpenseCategory.class).findFirst());
            e.realmSet$fotoRicevuta(FOTO);
            e.realmSet$ivaInPercentuale(false);
            e.realmSet$percentualeIVA(null);
            e.realmSet$importoIVA(22.0);
            r.copyToRealm(e);
            // copyToRealm copies, so reusing the same unmanaged object gives two rows. s1 keeps
            // the photo and no file, while s2 has the file and no photo, which is the split
            // checked after restore.
            e.realmSet$id("s2");
            e.realmSet$fotoRicevuta(null);
            e.realmSet$fileRicevuta(PDF);
            r.copyToRealm(e);
            Earning g = new Earning();
            g.realmSet$id("e1");
            g.realmSet$nome("Consulenza");
            g.realmSet$ammontare(1000.0);
            r.copyToRealm(g);
            Fattura f = new Fattura();
            f.realmSet$id("f1");
            f.realmSet$numeroFattura("7");
            f.realmSet$ragioneSociale("Rossi srl");
            f.realmSet$prodotti(new RealmList<>());
            // Two lines with unit costs 50 and 100 and quantities 1 and 2. The restore check
            // expects size 2 and a second line costing 100.0.
            for (int i = 1; i <= 2; i++) {
                ProdottoAggiunto p = new ProdottoAggiunto();
                p.realmSet$id("f1_" + i);
                p.realmSet$nome("Riga " + i);
                p.realmSet$costoUnitario(50.0 * i);
                p.realmSet$quantita(i);
                f.realmGet$prodotti().add(p);
            }
            r.copyToRealm(f);
            Prodotto p = new Prodotto();
            p.realmSet$id("p1");
            p.realmSet$nome("Sito web");
            p.realmSet$ammontare(800.0);
            r.copyToRealm(p);
            Cliente k = new Cliente();
            k.realmSet$id("c1");
            k.realmSet$ragioneSociale("Rossi srl");
            k.realmSet$partitaIVA("09876543210");
            r.copyToRealm(k);
        });
        TaxManUtilities.getInstance().reloadConfiguration();
        // Generates the Payment rows from the configuration just reloaded. Tests later compare the
        // Payment count.
        TaxManUtilities.getInstance().createPayments();
    }

    /**
     * Polls up to 400 times with a 25 ms sleep, about ten seconds at most, idling the main looper
     * each round so that posted results get delivered. It does not fail on timeout; the caller's
     * assertions do.
     */
    private static void aspetta(Callable<Boolean> fatto) throws Exception {
        for (int i = 0; i < 400 && !fatto.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String nomeSpesa() {
        Expense e = realm.where(Expense.class).equalTo("id", "s1").findFirst();
        return e == null ? null : e.realmGet$nome();
    }

    @Test
    public void manualBackupSharedThenOpenedRestoresEverythingIntoAnEmptyApp() throws Exception {
        dati();
        BackupSettingsActivity a = Robolectric.buildActivity(BackupSettingsActivity.class).setup().get();
        // The backup is expected to open a chooser, started for result, that wraps an ACTION_SEND
        // intent; the zip is then read back through the shared Uri.
        a.manualBackup(null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent send = shadowOf(a).getNextStartedActivityForResult().intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND + " application/taxman-backup", send.getAction() + " " + send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.mineto.taxbuddy.easyphotopicker.fileprovider", uri.getAuthority());
        byte[] zip = TaxManUtilities.readFully(app.getContentResolver().openInputStream(uri));

        // Empties both the store and the staging folder, so the restore can only draw on the
        // received zip.
        svuota();
        TaxManUtilities.deleteRecursive(new File(app.getCacheDir(), "TaxMan Backup"));
        File ricevuto = new File(app.getFilesDir(), "ricevuto.zip");
        try (FileOutputStream out = new FileOutputStream(ricevuto)) {
            out.write(zip);
        }
        // Opens the zip the way a user would open a file, with an ACTION_VIEW intent to
        // MainActivity.
        Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.fromFile(ricevuto))).setup();
        shadowOf(Looper.getMainLooper()).idle();

        Expense e = realm.where(Expense.class).equalTo("id", "s1").findFirst();
        assertEquals("Toner 122.0 false 22.0", e.realmGet$nome() + " " + e.realmGet$ammontare() + " "
                + e.realmGet$ivaInPercentuale() + " " + e.realmGet$importoIVA());
        assertArrayEquals(FOTO, e.realmGet$fotoRicevuta());
        // s1 had only the photo, so its file field must still be null after the restore.
        assertNull(e.realmGet$fileRicevuta());
        assertArrayEquals(PDF, realm.where(Expense.class).equalTo("id", "s2").findFirst().realmGet$fileRicevuta());
        assertNotNull(e.realmGet$categoria());
        assertEquals("Consulenza 1000.0", realm.where(Earning.class).findFirst().realmGet$nome() + " " + realm.where(Earning.class).findFirst().realmGet$ammontare());
        Fattura f = realm.where(Fattura.class).findFirst();
        assertEquals("7 Rossi srl 2 100.0", f.realmGet$numeroFattura() + " " + f.realmGet$ragioneSociale() + " "
                + f.realmGet$prodotti().size() + " " + f.realmGet$prodotti().get(1).realmGet$costoUnitario());
        assertEquals("Sito web", realm.where(Prodotto.class).findFirst().realmGet$nome());
        assertEquals("09876543210", realm.where(Cliente.class).findFirst().realmGet$partitaIVA());
        BusinessInfo b = realm.where(BusinessInfo.class).findFirst();
        assertEquals("Mario", b.realmGet$nome());
        assertArrayEquals(LOGO, b.realmGet$logo());
        TaxManConfiguration c = TaxManUtilities.getInstance().configuration;
        // The cassa link is checked by name because the preset row itself was never deleted.
        assertEquals("62.01 INPS Gestione Separata", c.realmGet$codiceATECO() + " " + c.realmGet$cassePrevidenziali().get(0).realmGet$nome());
        assertTrue(realm.where(Payment.class).count() > 0);
    }

    /** Restores a backup made of the given Expenses.json, Earnings.json and (when not null) Settings.json. */
    private void ripristina(String spese, String entrate, String impostazioni) throws Exception {
        File cartella = new File(app.getCacheDir(), "TaxMan Backup");
        // The folder is deleted and recreated so that no file from an earlier call ends up in the
        // zip.
        TaxManUtilities.deleteRecursive(cartella);
        cartella.mkdir();
        Files.write(new File(cartella, "Expenses.json").toPath(), spese.getBytes("UTF-8"));
        Files.write(new File(cartella, "Earnings.json").toPath(), entrate.getBytes("UTF-8"));
        if (impostazioni != null)
            Files.write(new File(cartella, "Settings.json").toPath(), impostazioni.getBytes("UTF-8"));
        // Zips the folder into the cache file named by backup_file_name, then has handleBackup
        // restore it using the app context.
        TaxManUtilities.zipFileAtPath(cartella.getPath(), new File(app.getCacheDir(), app.getString(R.string.backup_file_name)).getPath());
        MainActivity.handleBackup(app);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void restoringABackupLackingOptionalKeysBeforeSetup() throws Exception {
        // Minimal JSON that leaves out most keys, such as locked, codiceRIGO and the IVA fields.
        String spese = "[{\"id\":\"s1\",\"nome\":\"Toner\",\"ammontare\":122.0,\"type\":0,\"data\":0}]";
        String entrate = "[{\"id\":\"e1\",\"nome\":\"Consulenza\",\"pagata\":true,\"categoria\":0,\"data\":0,"
                + "\"ammontare\":1000.0,\"percentualeEnasarco\":0.0}]";
        ripristina(spese, entrate, null);
        // A missing locked key restores as null, while the earning gets LM22 and 0.0 for its
        // missing keys.
        assertEquals("Toner null", nomeSpesa() + " " + realm.where(Expense.class).findFirst().realmGet$locked());
        assertEquals("LM22 0.0", realm.where(Earning.class).findFirst().realmGet$codiceRIGO() + " "
                + realm.where(Earning.class).findFirst().realmGet$contributoIntegrativo());

        // With a Settings.json holding only the ATECO code, regime comes out as 1 and the cassa
        // list is empty.
        ripristina(spese, entrate, "{\"codiceATECO\":\"62.01\"}");
        TaxManConfiguration c = TaxManUtilities.getInstance().configuration;
        assertEquals("62.01 1 0", c.realmGet$codiceATECO() + " " + c.realmGet$regime() + " " + c.realmGet$cassePrevidenziali().size());
    }

    @Test
    public void dropboxLinkUploadRestoreAndUnlink() throws Exception {
        dati();
        ActivityController<BackupSettingsActivity> schermo = Robolectric.buildActivity(BackupSettingsActivity.class).setup();
        BackupSettingsActivity a = schermo.get();
        Button collega = a.findViewById(R.id.bConnectToDropbox);
        collega.performClick();
        // Starts the AuthActivity that the link button launched, and gives it a second to start
        // the sign-in activity.
        ActivityController<AuthActivity> auth = Robolectric.buildActivity(AuthActivity.class, shadowOf(a).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        // DropboxSignIn builds the redirect for that sign-in, and it is delivered to AuthActivity
        // as a new intent. Pausing and resuming the settings screen lets it pick up the token.
        auth.newIntent(DropboxSignIn.redirect(shadowOf(auth.get()).getNextStartedActivity()));
        schermo.pause().resume();
        assertNotNull(prefs.getString("dropbox_access_token", null));
        assertEquals("Scollega Dropbox", collega.getText().toString());

        // A successful upload stores the zip on the server and also stamps lastAutoBackupDate.
        a.findViewById(R.id.bUploadToDropbox).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(dropbox.getFile("/backup_dati.zip"));
        assertTrue(prefs.getLong("lastAutoBackupDate", -1) > 0);

        realm.executeTransaction(r -> {
            r.where(Expense.class).findFirst().realmSet$nome("Cambiata");
            r.delete(Cliente.class);
        });
        a.findViewById(R.id.bDownloadFromDropbox).performClick();
        // The changes are undone only by the restored data, which may land after the click
        // returns, so it is polled.
        aspetta(() -> "Toner".equals(nomeSpesa()) && realm.where(Cliente.class).count() == 1);
        assertEquals("Toner", nomeSpesa());
        assertEquals(1, realm.where(Cliente.class).count());

        // With the server stopped, the upload must end in the error dialog instead of throwing.
        dropbox.stop();
        a.findViewById(R.id.bUploadToDropbox).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Si è verificato un errore durante il caricamento del backup su Dropbox. Verificare la connessione e riprovare",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        // A second press unlinks: the token is removed, the label reverts and upload is disabled.
        collega.performClick();
        assertNull(prefs.getString("dropbox_access_token", null));
        assertEquals("Collega a Dropbox", collega.getText().toString());
        assertFalse(a.findViewById(R.id.bUploadToDropbox).isEnabled());
    }

    @Test
    public void restoringADamagedFileLeavesTheStoreAsItWas() throws Exception {
        dati();
        // A placeholder token skips the sign-in flow. The fake server accepts it, as the upload
        // succeeding shows.
        prefs.edit().putString("dropbox_access_token", "t").apply();
        BackupSettingsActivity a = Robolectric.buildActivity(BackupSettingsActivity.class).setup().get();
        a.findViewById(R.id.bUploadToDropbox).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        realm.executeTransaction(r -> r.where(Expense.class).findFirst().realmSet$nome("Cambiata"));
        long pagamenti = realm.where(Payment.class).count();

        // Replaces the uploaded zip with bytes that are not a zip, so the download below gets a
        // damaged file.
        dropbox.putFile("/backup_dati.zip", "non è un backup".getBytes("UTF-8"));
        Button scarica = a.findViewById(R.id.bDownloadFromDropbox);
        scarica.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The download button is disabled while the operation runs, so its being enabled again
        // marks the end.
        aspetta(scarica::isEnabled);
        assertEquals("Cambiata", nomeSpesa());
        assertEquals(pagamenti, realm.where(Payment.class).count());
    }

    @Test
    public void aBackupOnItsWorkerThreadClosesTheRealmItOpened() throws Exception {
        dati();
        final boolean[] chiuso = {false};
        // Opens its own Realm on this thread and runs doInBackground directly. Realm instances are
        // counted per thread, so after one close, isClosed is true only if the backup closed every
        // instance it opened.
        Thread t = new Thread(() -> {
            Realm r = Realm.getDefaultInstance();
            new BackupOperation(app, null).doInBackground();
            r.close();
            chiuso[0] = r.isClosed();
        });
        t.start();
        t.join();
        assertTrue(chiuso[0]);
    }

    @Test
    public void automaticBackupRunsOnStartOnlyWhenADayHasPassed() throws Exception {
        dati();
        long adesso = new Date().getTime();
        // The last backup was one hour ago (3600000 ms), so starting the app must not upload.
        prefs.edit().putBoolean("autoBackupEnabled", true).putString("dropbox_access_token", "t")
                .putLong("lastAutoBackupDate", adesso - 3600000L).apply();
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(dropbox.getFile("/backup_dati.zip"));

        // Twenty-five hours ago is more than a day, so starting now uploads and moves the stamp to
        // at least adesso.
        prefs.edit().putLong("lastAutoBackupDate", adesso - 25 * 3600000L).apply();
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(dropbox.getFile("/backup_dati.zip"));
        assertTrue(prefs.getLong("lastAutoBackupDate", -1) >= adesso);
    }
}
