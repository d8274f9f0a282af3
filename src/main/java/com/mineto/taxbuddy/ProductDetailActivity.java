/*
 * Screen for creating or editing a Prodotto. onCreate wires the form and the IVA spinner, opens a
 * default Realm instance, and either loads the product named by the "productID" extra into the
 * fields or makes a new unmanaged Prodotto. The menu hides delete for new products. Saving checks
 * the amount and the IVA choice, then writes every field in one transaction; only a new product is
 * copied into Realm, because an existing one is already managed. The instance is closed in
 * onDestroy.
 */
package com.mineto.taxbuddy;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NavUtils;

import com.google.android.material.textfield.TextInputLayout;

import io.realm.Realm;

import java.text.ParseException;
import java.util.Arrays;

public class ProductDetailActivity extends AppCompatActivity {

    Realm realm;

    TextInputLayout tilNome;
    TextInputLayout tilCodice;
    TextInputLayout tilNote;
    TextInputLayout tilImporto;
    Prodotto prodotto;
    Spinner sPercentualeIVA;

    /**
     * Starts true and becomes false in onCreate when a productID extra is present. The menu reads
     * it afterwards to decide whether delete is shown.
     */
    Boolean addingNewProduct = true;

    /**
     * The spinner positions 0–4 map straight onto these values, so an index from the spinner
     * indexes this array.
     */
    final Double[] valoriIVA = {0.0, 4.0, 10.0, 20.0, 22.0};
    /**
     * Stays null until the spinner reports a selection; the save path refuses to continue while it
     * is null.
     */
    Double percentualeIVA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);

        tilNome = (TextInputLayout) findViewById(R.id.tilNome);
        tilCodice = (TextInputLayout) findViewById(R.id.tilCodice);
        tilNote = (TextInputLayout) findViewById(R.id.tilNote);
        tilImporto = (TextInputLayout) findViewById(R.id.tilImporto);
        sPercentualeIVA = (Spinner) findViewById(R.id.sPercentualeIVA);

        // popolare lo spinner percentuale IVA
        IVAAdapter adapter = new IVAAdapter(this, valoriIVA);
        sPercentualeIVA.setAdapter(adapter);

        sPercentualeIVA.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // This assumes IVAAdapter lists valoriIVA in the same order as the array.
                percentualeIVA = valoriIVA[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Realm must be initialised before getDefaultInstance can open the instance used by every
        // query and transaction here.
        Realm.init(this);
        realm = Realm.getDefaultInstance();

        // Controlla se si sta aggiungendo un nuovo prodotto o modificando uno esistente
        if (getIntent().getStringExtra("productID") != null){
            addingNewProduct = false;
            prodotto = realm.where(Prodotto.class)
                    .equalTo("id", getIntent().getStringExtra("productID"))
                    .findFirst();
            tilNome.getEditText().setText(prodotto.realmGet$nome());
            tilCodice.getEditText().setText(prodotto.realmGet$codice());
            tilNote.getEditText().setText(prodotto.realmGet$note());
            tilImporto.getEditText().setText(TaxManUtilities.numberFormatter().format(prodotto.realmGet$ammontare()));

            // indexOf compares with Double.equals, so a stored value not in the array, such as
            // 21.0, or a null gives -1 and the spinner falls back to position 0 (0.0).
            int index = Arrays.asList(valoriIVA).indexOf(prodotto.realmGet$percentualeIVA());
            if (index == -1){
                sPercentualeIVA.setSelection(0);
            }
            else {
                sPercentualeIVA.setSelection(index);
            }

        }
        else {
            // A new product is unmanaged until copyToRealm; its constructor has already assigned a
            // time-based id.
            prodotto = new Prodotto();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.transaction_menu, menu);

        // Hide the "Delete product" button if the user is adding a product.
        if (addingNewProduct){
            // A new product has nothing stored to delete, so the delete action is hidden.
            menu.findItem(R.id.delete_transaction).setVisible(false);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Respond to the action bar's Up/Home button
                NavUtils.navigateUpFromSameTask(this);
                // Going up leaves without saving anything typed.
                return true;

            case R.id.save_transaction:
                // Verifica che l'importo sia valido
                try {
                    // The parsed value is thrown away; this only checks that the text can be
                    // parsed. A failure shows a toast and keeps the screen open with the product
                    // untouched.
                    TaxManUtilities.numberFormatter().parse(tilImporto.getEditText().getText().toString()).doubleValue();
                } catch (ParseException e) {
                    // Mostra un Toast di errore.
                    Toast.makeText(this, "Importo non valido", Toast.LENGTH_SHORT).show();
                    return true;
                }

                if (percentualeIVA == null) {
                    // Notifica con un Toast l'errore.
                    Toast.makeText(this, "Selezionare una percentuale IVA", Toast.LENGTH_SHORT).show();
                    return true;
                }

                // All fields are written in one synchronous transaction, so the stored product is
                // updated together.
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        prodotto.realmSet$nome(tilNome.getEditText().getText().toString());
                        prodotto.realmSet$codice(tilCodice.getEditText().getText().toString());
                        prodotto.realmSet$note(tilNote.getEditText().getText().toString());

                        try {
                            // If this parse ever failed, ammontare would keep its previous value,
                            // which is null for a new product.
                            prodotto.realmSet$ammontare(TaxManUtilities.numberFormatter().parse(tilImporto.getEditText().getText().toString()).doubleValue());
                        } catch (ParseException ex) {
                            // Importo già validato prima della transazione
                        }

                        // The value is read from the spinner position here instead of from
                        // percentualeIVA; both come from the same array.
                        prodotto.realmSet$percentualeIVA(valoriIVA[sPercentualeIVA.getSelectedItemPosition()]);

                        if (addingNewProduct) {
                            // An edited product is already managed, so the setters above have
                            // already written it; only a new one needs copying in.
                            realm.copyToRealm(prodotto);
                         }

                    }
                });

                finish();
                return true;

            case R.id.delete_transaction:
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // This action is reached only when the button is visible, that is, for a
                        // product loaded from Realm.
                        prodotto.deleteFromRealm();
                    }
                });

                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }
}
