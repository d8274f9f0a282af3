/*
 * Binds a ProdottoAggiunto to a form of text fields, an IVA rate spinner and a checkbox. onCreate
 * loads the line from the default Realm or creates a new object, fills the form, and hides the
 * catalogue button when no Prodotto is stored. selectProduct can overwrite some fields from a
 * catalogue Prodotto. The save item parses the form and writes every field in one transaction,
 * copying a new line into Realm only at that point.
 */
package com.mineto.taxbuddy;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NavUtils;

import com.google.android.material.textfield.TextInputLayout;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.ParseException;
import java.util.Arrays;

/**
 * Edits one invoice line (ProdottoAggiunto). With a "productID" extra the stored line is edited in
 * place; without one a new line is stored on save and returned to the caller with result code
 * Constants.REQUEST_RESULT_OK and the "productID" extra.
 */
public class AddProductActivity extends AppCompatActivity {

    Realm realm;
    ProdottoAggiunto prodotto;
    /**
     * Becomes false only when an id extra is given. This flag decides whether save calls
     * copyToRealm, whether a result is returned, and whether delete is offered.
     */
    Boolean addingNewProduct = true;

    TextInputLayout tilNome, tilCodice, tilNote, tilCostoUnitario, tilQuantita, tilPercentualeSconto;
    Spinner sPercentualeIVA;
    CheckBox cbNonImponibile;

    /**
     * The same rates as a catalogue product: spinner positions index this array.
     */
    final Double[] valoriIVA = {0.0, 4.0, 10.0, 20.0, 22.0};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_product);

        tilNome = findViewById(R.id.tilNome);
        tilCodice = findViewById(R.id.tilCodice);
        tilNote = findViewById(R.id.tilNote);
        tilCostoUnitario = findViewById(R.id.tilCostoUnitario);
        tilQuantita = findViewById(R.id.tilQuantita);
        tilPercentualeSconto = findViewById(R.id.tilPercentualeSconto);
        sPercentualeIVA = findViewById(R.id.sPercentualeIVA);
        cbNonImponibile = findViewById(R.id.cbNonImponibile);

        sPercentualeIVA.setAdapter(new IVAAdapter(this, valoriIVA));

        // Realm must be initialised before getDefaultInstance. The instance is kept for the
        // activity's life and is used by the catalogue, save and delete handlers.
        Realm.init(this);
        realm = Realm.getDefaultInstance();

        if (getIntent().getStringExtra("productID") != null) {
            addingNewProduct = false;
            // The extra must name a stored line, because the form below reads from prodotto with
            // no null check.
            prodotto = realm.where(ProdottoAggiunto.class).equalTo("id", getIntent().getStringExtra("productID")).findFirst();
        } else {
            // Unmanaged until saved, so leaving without saving stores nothing.
            prodotto = new ProdottoAggiunto();
        }

        tilNome.getEditText().setText(prodotto.realmGet$nome());
        tilCodice.getEditText().setText(prodotto.realmGet$codice());
        tilNote.getEditText().setText(prodotto.realmGet$note());
        // A null unit cost leaves the field empty instead of formatting a value.
        if (prodotto.realmGet$costoUnitario() != null)
            tilCostoUnitario.getEditText().setText(TaxManUtilities.numberFormatter().format(prodotto.realmGet$costoUnitario()));
        tilQuantita.getEditText().setText(String.valueOf(prodotto.realmGet$quantita()));
        tilPercentualeSconto.getEditText().setText(TaxManUtilities.numberFormatter().format(prodotto.realmGet$percentualeSconto()));
        setIVA(prodotto.realmGet$percentualeIVA());
        // Boolean.TRUE.equals treats a null flag as unchecked.
        cbNonImponibile.setChecked(Boolean.TRUE.equals(prodotto.realmGet$nonImponibile()));

        // Picking from the catalogue is offered only when there is something to pick.
        if (realm.where(Prodotto.class).count() == 0)
            findViewById(R.id.bSelezionaProdotto).setVisibility(View.GONE);
    }

    private void setIVA(Double percentualeIVA) {
        // valoriIVA holds boxed Doubles, so indexOf compares with equals. A null rate, or one not
        // in the list such as 5.0, gives -1 and selects position 0 (0.0). A rate of 22.0 selects
        // position 4.
        int index = Arrays.asList(valoriIVA).indexOf(percentualeIVA);
        sPercentualeIVA.setSelection(index == -1 ? 0 : index);
    }

    /**
     * Fills the form from a catalogue product; the line stays independent of it.
     */
    public void selectProduct(View view) {
        // The same results back both the dialog names and the click handler, so the index "which"
        // maps to the Prodotto shown in that row.
        final RealmResults<Prodotto> prodotti = realm.where(Prodotto.class).findAll();
        String[] nomi = new String[prodotti.size()];
        for (int i = 0; i < nomi.length; i++)
            nomi[i] = prodotti.get(i).realmGet$nome();
        new AlertDialog.Builder(this)
                .setTitle("Seleziona prodotto")
                .setItems(nomi, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Prodotto p = prodotti.get(which);
                        tilNome.getEditText().setText(p.realmGet$nome());
                        tilCodice.getEditText().setText(p.realmGet$codice());
                        tilNote.getEditText().setText(p.realmGet$note());
                        // A catalogue product without an amount keeps the cost already typed.
                        // Quantity, discount and the non-taxable flag are never touched by a pick.
                        if (p.realmGet$ammontare() != null)
                            tilCostoUnitario.getEditText().setText(TaxManUtilities.numberFormatter().format(p.realmGet$ammontare()));
                        setIVA(p.realmGet$percentualeIVA());
                    }
                })
                .setNegativeButton("Annulla", null)
                .show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.transaction_menu, menu);
        // A new line has nothing stored to delete.
        if (addingNewProduct)
            menu.findItem(R.id.delete_transaction).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up leaves without saving. Even an existing line is written only inside the save
                // transaction.
                NavUtils.navigateUpFromSameTask(this);
                return true;

            case R.id.save_transaction:
                final double costoUnitario;
                try {
                    // Cost is parsed before the transaction, so an invalid amount ends the save
                    // with nothing written and the form still open.
                    costoUnitario = TaxManUtilities.numberFormatter().parse(tilCostoUnitario.getEditText().getText().toString()).doubleValue();
                } catch (ParseException e) {
                    Toast.makeText(this, "Importo non valido", Toast.LENGTH_SHORT).show();
                    return true;
                }

                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        prodotto.realmSet$nome(tilNome.getEditText().getText().toString());
                        prodotto.realmSet$codice(tilCodice.getEditText().getText().toString());
                        prodotto.realmSet$note(tilNote.getEditText().getText().toString());
                        prodotto.realmSet$costoUnitario(costoUnitario);
                        // The spinner position indexes valoriIVA, the same array the spinner
                        // adapter was built from in onCreate.
                        prodotto.realmSet$percentualeIVA(valoriIVA[sPercentualeIVA.getSelectedItemPosition()]);
                        prodotto.realmSet$nonImponibile(cbNonImponibile.isChecked());
                        // Quantity and discount keep their values when left empty or unparsable.
                        try {
                            // intValue drops any fraction, so a quantity parsed as 2.5 is stored
                            // as 2.
                            prodotto.realmSet$quantita(TaxManUtilities.numberFormatter().parse(tilQuantita.getEditText().getText().toString()).intValue());
                        } catch (ParseException e) {
                            // unchanged
                        }
                        try {
                            prodotto.realmSet$percentualeSconto(TaxManUtilities.numberFormatter().parse(tilPercentualeSconto.getEditText().getText().toString()).doubleValue());
                        } catch (ParseException e) {
                            // unchanged
                        }
                        // A new line has its fields set on the unmanaged object and is copied at
                        // the end. An existing line is managed, so the setters above already write
                        // it.
                        if (addingNewProduct)
                            realm.copyToRealm(prodotto);
                    }
                });

                if (addingNewProduct) {
                    Intent data = new Intent();
                    // The id is read from the unmanaged object, which holds the same id value that
                    // was copied into the stored line.
                    data.putExtra("productID", prodotto.realmGet$id());
                    // A result is set only for a new line. An edited line is already changed in
                    // place.
                    setResult(Constants.REQUEST_RESULT_OK, data);
                }
                finish();
                return true;

            case R.id.delete_transaction:
                // Deleting the line also drops it from its invoice's list.
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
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
