/*
 * Lets the user link or unlink a Dropbox account, toggle automatic backup, upload a freshly built
 * backup to Dropbox, download and restore one, or share a backup file through the system chooser.
 * Link state lives only in the TaxManPreferences store. Whether dropbox_access_token is present
 * decides the button labels and whether transfers are enabled, and connectToDropbox builds the
 * shared client from that token. Backups are produced by BackupOperation, which reports through a
 * BackupCallBack, and the time of the last successful upload is saved under lastAutoBackupDate and
 * shown by updateLastBackupDate. Linking is a round trip: loginOrLogoutToDropbox starts the OAuth
 * screen, and onResume collects the token when the user comes back.
 */
package com.mineto.taxbuddy;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.dropbox.core.DbxException;
import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.android.Auth;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.WriteMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

public class BackupSettingsActivity extends AppCompatActivity {

    /**
     * Preference store holding dropbox_access_token, autoBackupEnabled, backupService and
     * lastAutoBackupDate; assigned first in onCreate, before any method that reads it runs.
     */
    private SharedPreferences      prefs;
    private Button                 bConnectToDropbox, bUploadToDropbox, bDownloadFromDropbox;
    /**
     * Dropbox client used directly by upload and download; it is assigned only in connectToDropbox
     * and is rebuilt there on each call.
     */
    private DbxClientV2            client;
    private Switch         sAutoBackup;
    /**
     * Dropbox app key handed to the OAuth flow; onCreate replaces it with one of two string
     * resources according to the taxbuddy_mode flag.
     */
    private String         API_KEY = "";
    private TextView       tvLastBackup;

    /**
     * Posts its work to the UI thread so any caller, including the upload callback, can use it.
     * The default of -1 is the sentinel for a date that was never written.
     */
    private void updateLastBackupDate() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Long lastBackupDate = prefs.getLong("lastAutoBackupDate",-1);

                if (lastBackupDate == -1) {
                    tvLastBackup.setText("Ultimo backup: mai");
                }
                else {
                    // The stored value is epoch milliseconds, wrapped in a Date and rendered with
                    // the app's shared backup date format.
                    tvLastBackup.setText("Ultimo backup: " + TaxManUtilities.backupDateFormatter().format(new Date(lastBackupDate)));
                }
            }
        });

    }

    /**
     * Brings buttons and preferences in line with the token. With a token it labels the button for
     * unlinking, enables transfers and rebuilds the client. Without one it also switches automatic
     * backup off and clears backupService, so automatic backup never stays configured without a
     * linked account.
     */
    private void checkDropboxStatus() {
        if (hasToken()) {
            Log.d("Dropbox","We have an access token");

            bConnectToDropbox.setText("Scollega Dropbox");
            bUploadToDropbox.setEnabled(true);
            bDownloadFromDropbox.setEnabled(true);

            connectToDropbox();
        }
        else {
            Log.d("Dropbox","We don't have an access token");
            // Each apply updates the in-memory preferences at once and writes to disk in the
            // background.
            prefs.edit().putBoolean("autoBackupEnabled",false).apply();
            prefs.edit().putString("backupService",null).apply();

            bConnectToDropbox.setText("Collega a Dropbox");
            bUploadToDropbox.setEnabled(false);
            bDownloadFromDropbox.setEnabled(false);
        }

    }

    /**
     * Called only from the token branch of checkDropboxStatus and from onResume when a token was
     * read, so ACCESS_TOKEN is non-null here. The client identifier in the request config depends
     * on which app flavour taxbuddy_mode selects.
     */
    private void connectToDropbox() {
        String ACCESS_TOKEN = prefs.getString("dropbox_access_token",null);
        DbxRequestConfig config;

        if (getResources().getBoolean(R.bool.taxbuddy_mode)) {
            config = DbxRequestConfig.newBuilder("dropbox/taxbuddy").build();
        }
        else {
            config = DbxRequestConfig.newBuilder("dropbox/taxman").build();
        }

        client = new DbxClientV2(config, ACCESS_TOKEN);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup_settings);

        // Must precede updateLastBackupDate and checkDropboxStatus at the end of onCreate, because
        // both read prefs.
        prefs = getSharedPreferences("TaxManPreferences", MODE_PRIVATE);

        sAutoBackup = findViewById(R.id.sAutoBackup);
        bConnectToDropbox = findViewById(R.id.bConnectToDropbox);
        bUploadToDropbox = findViewById(R.id.bUploadToDropbox);
        bDownloadFromDropbox = findViewById(R.id.bDownloadFromDropbox);
        tvLastBackup = findViewById(R.id.tvLastBackup);



        if (getResources().getBoolean(R.bool.taxbuddy_mode)) {
            API_KEY = getString(R.string.taxbuddy_dropbox_api_key);
        }
        else {
            API_KEY = getString(R.string.taxman_dropbox_api_key);
        }

        ///////////////////////// RETRIEVE AND RESTORE SETTINGS


        Boolean autoBackupEnabled = prefs.getBoolean("autoBackupEnabled",false);
        prefs.getString("backupService", null);

        // The switch is set before its listener is attached, so restoring the saved state does not
        // fire a redundant write back.
        sAutoBackup.setChecked(autoBackupEnabled);

        sAutoBackup.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every toggle is persisted at once. Logout unchecks the switch programmatically,
                // which passes through here and stores false.
                prefs.edit().putBoolean("autoBackupEnabled",isChecked).apply();
            }
        });

        updateLastBackupDate();
        checkDropboxStatus();

    }

    /**
     * Button handler that flips the link state. Unlinking removes the token, unchecks the
     * auto-backup switch and refreshes the UI. Linking only launches the Dropbox OAuth screen; the
     * token is stored later by onResume.
     */
    public void loginOrLogoutToDropbox(View view) {
        if (hasToken()) {
            //scollega
            prefs.edit().remove("dropbox_access_token").apply();
            sAutoBackup.setChecked(false);
            // Runs after the token removal above, so hasToken now returns false and the unlinked
            // branch applies.
            checkDropboxStatus();
        }
        else {

            Auth.startOAuth2Authentication(BackupSettingsActivity.this, API_KEY);
        }
    }

    /**
     * Runs on first display and again when the user returns from the OAuth screen. With no stored
     * token it asks the Dropbox Auth helper for the result of a login that just finished and
     * stores any token it gets; checkDropboxStatus at the end then settles the labels, the buttons
     * and the client from whatever is now stored.
     */
    @Override
    protected void onResume() {
        super.onResume();

        String accessToken = prefs.getString("dropbox_access_token",null);
        if (accessToken == null) {

            // Yields null when no login result is available; nothing is stored and the account
            // stays unlinked.
            accessToken = Auth.getOAuth2Token(); //generate Access Token
            if (accessToken != null) {
                //Store accessToken in SharedPreferences
                prefs.edit().putString("dropbox_access_token", accessToken).apply();
            }
            bConnectToDropbox.setText("Collega a Dropbox");
            bUploadToDropbox.setEnabled(false);
            bDownloadFromDropbox.setEnabled(false);
        }
        else {
            connectToDropbox();
            bConnectToDropbox.setText("Scollega Dropbox");
            bUploadToDropbox.setEnabled(true);
            bDownloadFromDropbox.setEnabled(true);
        }

        // Overrides the button state set just above, so a token stored a moment ago shows as
        // linked straight away.
        checkDropboxStatus();

    }

    /**
     * The stored preference being present is the only test; the token is not checked against
     * Dropbox here.
     */
    protected boolean hasToken() {
        String accessToken = prefs.getString("dropbox_access_token", null);
        return (accessToken != null);
    }

    /**
     * Posts through a main-looper Handler so the method can be called from the download worker
     * thread and from the backup callback alike.
     */
    private void disableDropboxButtons() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                bConnectToDropbox.setEnabled(false);
                bUploadToDropbox.setEnabled(false);
                bDownloadFromDropbox.setEnabled(false);
            }
        });
    }

    /**
     * Re-enables all three buttons, the connect button included, regardless of link state.
     */
    private void enableDropboxButtons() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                bConnectToDropbox.setEnabled(true);
                bUploadToDropbox.setEnabled(true);
                bDownloadFromDropbox.setEnabled(true);
            }
        });
    }


    /**
     * The buttons stay disabled until the backup and upload finish. Every outcome, including an
     * upload exception, re-enables them. The upload goes to the Dropbox root under the
     * backup_file_name resource with OVERWRITE, so each upload replaces the previous remote copy.
     * The last-backup date is stored only after a successful upload; a failed one is shown in a
     * dialog.
     */
    public void uploadToDropbox(View view) {
        disableDropboxButtons();

        new BackupOperation(this, new BackupCallBack() {
            @Override
            public void backupCompleted(Boolean success, String error, File backupFile) {
                if (success) {
                    try (InputStream in = new FileInputStream(backupFile)) {
                        // The remote path is the backup_file_name resource prefixed with a slash.
                        FileMetadata metadata = client.files().uploadBuilder("/"+getResources().getString(R.string.backup_file_name))
                                .withMode(WriteMode.OVERWRITE)
                                .uploadAndFinish(in);

                        // Saved as epoch milliseconds, the format updateLastBackupDate reads back.
                        prefs.edit().putLong("lastAutoBackupDate",new Date().getTime()).apply();
                        updateLastBackupDate();
                        enableDropboxButtons();

                    } catch (IOException | DbxException e) {
                        e.printStackTrace();
                        enableDropboxButtons();
                        // The dialog is built on the UI thread, whichever thread invokes the
                        // callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new AlertDialog.Builder(BackupSettingsActivity.this)
                                        .setTitle("Impossibile caricare il backup")
                                        .setMessage("Si è verificato un errore durante il caricamento del backup su Dropbox. Verificare la connessione e riprovare")
                                        .setPositiveButton("OK", null)
                                        .create()
                                        .show();
                            }
                        });
                    }
                }
                else {
                    // BackupOperation could not produce a file; its error text becomes the dialog
                    // message.
                    enableDropboxButtons();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new AlertDialog.Builder(BackupSettingsActivity.this)
                                    .setTitle("Impossibile creare il backup")
                                    .setMessage(error)
                                    .setPositiveButton("OK", null)
                                    .create()
                                    .show();
                        }
                    });
                }
            }
        }
        ).execute();
    }

    /**
     * Downloads the remote backup into the cache file of the same name, then hands it to
     * MainActivity.handleBackup for restoring. The output stream is opened on the calling thread,
     * so failing to create the file is caught below and re-enables the buttons. The transfer and
     * the restore run on a new thread, since Android forbids network calls on the main thread.
     */
    public void downloadFromDropbox(View view) {
        disableDropboxButtons();
        try {
            final File backupFile = new File(getCacheDir(), getResources().getString(R.string.backup_file_name));
            // Any earlier cached copy is removed before the download writes its content.
            if (backupFile.exists()) backupFile.delete();
            final FileOutputStream out = new FileOutputStream(backupFile);

            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // try-with-resources closes the stream if the download throws; it is closed
                    // before the restore reads the file.
                    try (FileOutputStream stream = out) {
                        FileMetadata  metadata = client.files().downloadBuilder("/" + getResources().getString(R.string.backup_file_name))
                                .download(stream);
                        stream.close();
                        Log.d("Backup", "backupCompleted: ?");
                        MainActivity.handleBackup(getApplicationContext());
                        enableDropboxButtons();
                    } catch (Exception e) {
                        e.printStackTrace();
                        enableDropboxButtons();
                    }
                }
            });

            thread.start();



        } catch (IOException e) {
            e.printStackTrace();
            enableDropboxButtons();
        }
    }

    /**
     * Builds a backup and, on success, offers the file to other apps through a share chooser
     * instead of Dropbox. Failure shows the BackupOperation error in a dialog. Unlike the Dropbox
     * paths, it never disables the buttons.
     */
    public void manualBackup(View view) {
        File backupFile = new File(getCacheDir(), getResources().getString(R.string.backup_file_name)); //Here we will store the backup
        // Clears any previous cache copy before BackupOperation runs.
        if (backupFile.exists()) backupFile.delete();

        new BackupOperation(this, new BackupCallBack() {

            @Override
            public void backupCompleted(Boolean success, String error, File backupFile) {

                if (success) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    // Lets the receiving app read the content URI even though the file sits in
                    // this app's private cache.
                    sendIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    sendIntent.putExtra(
                            Intent.EXTRA_STREAM,
                            FileProvider.getUriForFile(getApplicationContext(), "com.mineto.taxbuddy.easyphotopicker.fileprovider", backupFile)
                    );

                    // A custom MIME type narrows the chooser to apps that accept it or any type.
                    sendIntent.setType("application/taxman-backup");

                    Intent shareIntent = Intent.createChooser(sendIntent, "Salva backup");
                    startActivityForResult(shareIntent, 666);
                }
                else {
                    //Error
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new AlertDialog.Builder(BackupSettingsActivity.this)
                                    .setTitle("Impossibile creare il backup")
                                    .setMessage(error)
                                    .setPositiveButton("OK", null)
                                    .create()
                                    .show();
                        }
                    });
                }
            }
        }
        ).execute();
    }

}
