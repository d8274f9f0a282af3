/*
 * An edit screen for the single BusinessInfo row. onStart loads the row into the text fields and
 * logo view, creating an empty row the first time, and saveData writes every field back in one
 * Realm transaction. Saving happens when the tax-code field loses focus and on every pause, after
 * which the application's checkForService is called. A logo is picked through EasyImage. The
 * picked file path and the removeLogo flag wait in fields until the next save turns them into
 * stored bytes or a null logo.
 */
package com.mineto.taxbuddy;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import io.realm.Realm;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

public class BusinessInfoActivity extends AppCompatActivity {

    EditText etNome, etCognome, etPartitaIVA, etCodiceFiscale, etCodiceUnivoco, etIndirizzo, etCAP, etComune, etProvincia, etEmailFatture, etRagionesociale, etTelefono, etEmailPaypal, etIBAN;
    ImageView ivCompanyLogo;
    /**
     * Set by removeLogo and cleared when a new image is picked. While it is true, every save
     * stores a null logo.
     */
    Boolean          removeLogo = false;
    /**
     * Path of the last picked image. It is never reset after a save, so each later save reads the
     * file again and stores its bytes anew.
     */
    String           imagePath = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_info);

        etNome = findViewById(R.id.etNome);
        etCognome = findViewById(R.id.etCognome);
        etPartitaIVA = findViewById(R.id.etPartitaIVA);
        etCodiceFiscale = findViewById(R.id.etCodiceFiscale);
        etCodiceUnivoco = findViewById(R.id.etCodiceUnivoco);
        etIndirizzo = findViewById(R.id.etIndirizzo);
        etCAP = findViewById(R.id.etCAP);
        etComune = findViewById(R.id.etComune);
        etProvincia = findViewById(R.id.etProvincia);
        etEmailFatture = findViewById(R.id.etEmailFatture);
        etRagionesociale = findViewById(R.id.etRagionesociale);
        etTelefono = findViewById(R.id.etTelefono);
        etEmailPaypal = findViewById(R.id.etEmailPaypal);
        etIBAN = findViewById(R.id.etIBAN);
        ivCompanyLogo = findViewById(R.id.ivCompanyLogo);


        // Leaving the tax-code field saves the whole form at once, not just that field.
        etCodiceFiscale.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    saveData();
                }
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();

        Realm realm = Realm.getDefaultInstance();
        BusinessInfo businessInfo = realm
                .where(BusinessInfo.class)
                .findFirst();

        // Creating an empty row on first launch matters because saveData assumes findFirst returns
        // an object, and onStart always runs before the onPause that saves.
        if (businessInfo == null) {
            //businessInfo non è stato creato
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(@NonNull Realm realm) {
                    realm.createObject(BusinessInfo.class);
                }
            });
        }
        else {
            //businessinfo esiste già e non è nullo
            etNome.setText(businessInfo.realmGet$nome());
            etCognome.setText(businessInfo.realmGet$cognome());
            etPartitaIVA.setText(businessInfo.realmGet$partitaIVA());
            etCodiceFiscale.setText(businessInfo.realmGet$codiceFiscale());
            etCodiceUnivoco.setText(businessInfo.realmGet$codiceUnivoco());
            etIndirizzo.setText(businessInfo.realmGet$indirizzo());
            etCAP.setText(businessInfo.realmGet$cap());
            etComune.setText(businessInfo.realmGet$comune());
            etProvincia.setText(businessInfo.realmGet$provincia());
            etEmailFatture.setText(businessInfo.realmGet$indirizzoEmailAttivita());
            etRagionesociale.setText(businessInfo.realmGet$ragioneSociale());
            etTelefono.setText(businessInfo.realmGet$telefono());
            etIBAN.setText(businessInfo.realmGet$iban());
            etEmailPaypal.setText(businessInfo.realmGet$emailPaypal());

            // decodeByteArray returns null for bytes it cannot decode, which leaves the image view
            // empty.
            if (businessInfo.realmGet$logo() != null) {
                byte[] imageBytes = businessInfo.realmGet$logo();
                Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                ivCompanyLogo.setImageBitmap(bitmap);
            }
        }
        // Managed objects become unusable once their Realm closes, so every value is copied into
        // the views before this call.
        realm.close();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // A pause covers back, home and switching activities, so edits are kept without a save
        // button. The save completes before checkForService runs.
        saveData();
        ((TaxManApplication) getApplication()).checkForService(null);
    }

    /**
     * Precondition: a BusinessInfo row exists, which onStart guarantees. The managed object is
     * fetched first and changed only inside executeTransaction, because Realm rejects writes to
     * managed objects outside a transaction.
     */
    private void saveData() {

        Realm realm = Realm.getDefaultInstance();
        final BusinessInfo businessInfo = realm
                .where(BusinessInfo.class)
                .findFirst();

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                businessInfo.realmSet$nome(etNome.getText().toString());
                businessInfo.realmSet$cognome(etCognome.getText().toString());
                businessInfo.realmSet$partitaIVA(etPartitaIVA.getText().toString());
                businessInfo.realmSet$codiceFiscale(etCodiceFiscale.getText().toString());
                businessInfo.realmSet$codiceUnivoco(etCodiceUnivoco.getText().toString());
                businessInfo.realmSet$indirizzo(etIndirizzo.getText().toString());
                businessInfo.realmSet$cap(etCAP.getText().toString());
                businessInfo.realmSet$comune(etComune.getText().toString());
                businessInfo.realmSet$provincia(etProvincia.getText().toString());
                businessInfo.realmSet$indirizzoEmailAttivita(etEmailFatture.getText().toString());
                businessInfo.realmSet$ragioneSociale(etRagionesociale.getText().toString());
                businessInfo.realmSet$telefono(etTelefono.getText().toString());
                businessInfo.realmSet$iban(etIBAN.getText().toString());
                businessInfo.realmSet$emailPaypal(etEmailPaypal.getText().toString());

                // The whole file is read into a buffer sized from its length and stored as the
                // logo. An IOException is only logged and leaves the previously stored logo
                // untouched.
                if (imagePath != null) {
                    File imgFile = new  File(imagePath);
                    byte[] byteBuff = new byte[(int) imgFile.length()];

                    try {

                        BufferedInputStream inputStream = new BufferedInputStream(new FileInputStream(imgFile));

                        inputStream.read(byteBuff,0,byteBuff.length);
                        inputStream.close();
                        businessInfo.realmSet$logo(byteBuff);


                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }

                // Checked after the image step, so removal wins if both a path and the flag are
                // set.
                if (removeLogo) {
                    businessInfo.realmSet$logo(null);
                }

            }
        });
        realm.close();
    }

    /**
     * Only clears the preview and raises the flag; the stored logo becomes null at the next save.
     */
    public void removeLogo(View view) {

        ivCompanyLogo.setImageBitmap(null);

        removeLogo = true;

    }

    public void selectLogo(View view) {
        // The chooser offers camera and gallery, and its result comes back through
        // onActivityResult.
        EasyImage.openChooserWithGallery(this, "Seleziona un logo per la tua attività", 0);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // EasyImage recognises its own request codes and turns the result into the callbacks
        // below. Picker errors are ignored, so the previous logo stays.
        EasyImage.handleActivityResult(requestCode, resultCode, data, this, new DefaultCallback() {
            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
            }

            @Override
            public void onImagesPicked(@NonNull List<File> list, EasyImage.ImageSource imageSource, int i) {

                // Only the first picked file is used. The preview loads straight from that file,
                // while the bytes are read at the next save.
                imagePath = list.get(0).getPath();
                removeLogo = false;
                ivCompanyLogo.setImageURI(Uri.fromFile(list.get(0)));

            }


        });


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow acts like back, so leaving this way also goes through onPause and
        // saves.
        switch (item.getItemId())
        {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
