/*
 * Form for creating, editing and deleting a Cliente stored in Realm. A "clientID" extra loads that
 * client by id into eighteen text fields. Without it, a new unmanaged Cliente is created. Save
 * copies every field back inside one transaction and adds a new client with copyToRealm. One Realm
 * instance lives from onCreate to onDestroy and is used by both transactions.
 */
package com.mineto.taxbuddy;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NavUtils;

import com.google.android.material.textfield.TextInputLayout;

import io.realm.Realm;

public class ClientDetailActivity extends AppCompatActivity {

    TextInputLayout tilRagioneSociale, tilNome, tilCognome, tilCodice, tilPartitaIVA, tilCodiceFiscale, tilPaese,
            tilIndirizzo, tilCitta, tilCAP, tilProvincia, tilNoteIndirizzo, tilEmail, tilTelefono, tilPEC, tilFax,
            tilNoteContatto, tilCodiceDestinatario;
    Realm realm;
    Cliente cliente;
    /**
     * Decides whether save adds the client with copyToRealm or edits it in place, and whether
     * delete does anything.
     */
    Boolean addingNewClient = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_detail);

        tilRagioneSociale = (TextInputLayout) findViewById(R.id.tilRagioneSociale);
        tilNome = (TextInputLayout) findViewById(R.id.tilNome);
        tilCognome = (TextInputLayout) findViewById(R.id.tilCognome);
        tilCodice = (TextInputLayout) findViewById(R.id.tilCodice);
        tilPartitaIVA = (TextInputLayout) findViewById(R.id.tilPartitaIVA);
        tilCodiceFiscale = (TextInputLayout) findViewById(R.id.tilCodiceFiscale);
        tilPaese = (TextInputLayout) findViewById(R.id.tilPaese);
        tilIndirizzo = (TextInputLayout) findViewById(R.id.tilIndirizzo);
        tilCitta = (TextInputLayout) findViewById(R.id.tilCitta);
        tilCAP = (TextInputLayout) findViewById(R.id.tilCAP);
        tilProvincia = (TextInputLayout) findViewById(R.id.tilProvincia);
        tilNoteIndirizzo = (TextInputLayout) findViewById(R.id.tilNoteIndirizzo);
        tilEmail = (TextInputLayout) findViewById(R.id.tilEmail);
        tilTelefono = (TextInputLayout) findViewById(R.id.tilTelefono);
        tilPEC = (TextInputLayout) findViewById(R.id.tilPEC);
        tilFax = (TextInputLayout) findViewById(R.id.tilFax);
        tilNoteContatto = (TextInputLayout) findViewById(R.id.tilNoteContatto);
        tilCodiceDestinatario = (TextInputLayout) findViewById(R.id.tilCodiceDestinatario);

        Realm.init(this);
        realm = Realm.getDefaultInstance();

        if (getIntent().getStringExtra("clientID") != null) {
            addingNewClient = false;
            // The loaded client is managed by Realm, so the setters in the save transaction write
            // straight to the database.
            cliente = realm.where(Cliente.class).equalTo("id", getIntent().getStringExtra("clientID")).findFirst();
            tilRagioneSociale.getEditText().setText(cliente.realmGet$ragioneSociale());
            tilNome.getEditText().setText(cliente.realmGet$nome());
            tilCognome.getEditText().setText(cliente.realmGet$cognome());
            tilCodice.getEditText().setText(cliente.realmGet$codice());
            tilPartitaIVA.getEditText().setText(cliente.realmGet$partitaIVA());
            tilCodiceFiscale.getEditText().setText(cliente.realmGet$codiceFiscale());
            tilPaese.getEditText().setText(cliente.realmGet$paese());
            tilIndirizzo.getEditText().setText(cliente.realmGet$indirizzo());
            tilCitta.getEditText().setText(cliente.realmGet$citta());
            tilCAP.getEditText().setText(cliente.realmGet$cap());
            tilProvincia.getEditText().setText(cliente.realmGet$provincia());
            tilNoteIndirizzo.getEditText().setText(cliente.realmGet$noteIndirizzo());
            tilEmail.getEditText().setText(cliente.realmGet$email());
            tilTelefono.getEditText().setText(cliente.realmGet$telefono());
            tilPEC.getEditText().setText(cliente.realmGet$pec());
            tilFax.getEditText().setText(cliente.realmGet$fax());
            tilNoteContatto.getEditText().setText(cliente.realmGet$noteContatto());
            tilCodiceDestinatario.getEditText().setText(cliente.realmGet$codiceDestinatario());
        } else
            cliente = new Cliente();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Unlike the fund screen, delete stays visible for a new client. For a new client it only
        // closes the screen.
        getMenuInflater().inflate(R.menu.transaction_menu, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.save_transaction:
                // Every field is overwritten, so empty inputs are stored as empty strings, not
                // left unchanged.
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        cliente.realmSet$ragioneSociale(tilRagioneSociale.getEditText().getText().toString());
                        cliente.realmSet$nome(tilNome.getEditText().getText().toString());
                        cliente.realmSet$cognome(tilCognome.getEditText().getText().toString());
                        cliente.realmSet$codice(tilCodice.getEditText().getText().toString());
                        cliente.realmSet$partitaIVA(tilPartitaIVA.getEditText().getText().toString());
                        cliente.realmSet$codiceFiscale(tilCodiceFiscale.getEditText().getText().toString());
                        cliente.realmSet$paese(tilPaese.getEditText().getText().toString());
                        cliente.realmSet$indirizzo(tilIndirizzo.getEditText().getText().toString());
                        cliente.realmSet$citta(tilCitta.getEditText().getText().toString());
                        cliente.realmSet$cap(tilCAP.getEditText().getText().toString());
                        cliente.realmSet$provincia(tilProvincia.getEditText().getText().toString());
                        cliente.realmSet$noteIndirizzo(tilNoteIndirizzo.getEditText().getText().toString());
                        cliente.realmSet$email(tilEmail.getEditText().getText().toString());
                        cliente.realmSet$telefono(tilTelefono.getEditText().getText().toString());
                        cliente.realmSet$pec(tilPEC.getEditText().getText().toString());
                        cliente.realmSet$fax(tilFax.getEditText().getText().toString());
                        cliente.realmSet$noteContatto(tilNoteContatto.getEditText().getText().toString());
                        cliente.realmSet$codiceDestinatario(tilCodiceDestinatario.getEditText().getText().toString());

                        // The managed copy returned here is not kept, because the activity
                        // finishes right after.
                        if (addingNewClient)
                            realm.copyToRealm(cliente);
                    }
                });

                finish();
                return true;
            case R.id.delete_transaction:
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // A client that was never saved is not managed by Realm
                        if (!addingNewClient)
                            cliente.deleteFromRealm();
                    }
                });
                finish();
                return true;
            case android.R.id.home:
                // Respond to the action bar's Up/Home button
                NavUtils.navigateUpFromSameTask(this);
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
