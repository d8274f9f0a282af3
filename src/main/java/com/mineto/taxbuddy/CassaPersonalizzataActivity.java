/*
 * Creates or edits a custom social security fund kept in the Realm-backed configuration list.
 * onCreate reads the "cassaIndex" extra: a missing extra (-1) starts a new unmanaged object, and
 * any other value loads that list entry into the form. The menu hides delete while adding. Save
 * parses the three amounts, then rewrites every field inside one transaction and builds two fresh
 * brackets from them. Only a new fund is appended to the configuration list.
 */
package com.mineto.taxbuddy;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NavUtils;

import io.realm.Realm;
import io.realm.RealmList;

import java.text.ParseException;

public class CassaPersonalizzataActivity extends AppCompatActivity {

    CassaPrevidenziale cassaPrevidenziale;
    EditText etNomeCassa, etPercentuale, etMinimale, etContributoIntegrativo;
    CheckBox cbMinimaleAnnuo;
    String nomeCassa;
    Double minimale, percentuale, contributoIntegrativo;
    Boolean minimaleAnnuo;
    /**
     * Set in onCreate before the menu is built. It decides whether delete is shown and whether
     * save appends to the list.
     */
    Boolean addingNewCassa = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cassa_personalizzata);

        etNomeCassa = (EditText)findViewById(R.id.etNomeCassa);
        etPercentuale = (EditText)findViewById(R.id.etPercentuale);
        etMinimale = (EditText)findViewById(R.id.etMinimale);
        cbMinimaleAnnuo = (CheckBox)findViewById(R.id.cbMinimaleAnnuo);
        etContributoIntegrativo = (EditText)findViewById(R.id.etContributoIntegrativo);

        // getIntExtra returns the -1 default when no index was passed, which marks a new fund.
        if (getIntent().getIntExtra("cassaIndex", -1) == -1) {
            cassaPrevidenziale = new CassaPrevidenziale();
            addingNewCassa = true;
        } else {
            cassaPrevidenziale = TaxManUtilities.getInstance().configuration.realmGet$cassePrevidenziali().get(
                    getIntent().getIntExtra("cassaIndex", -1));

            etNomeCassa.setText(cassaPrevidenziale.realmGet$nome());
            // The rate is read from bracket 1 because save writes exactly two brackets and only
            // the second carries the percentage. A fund shown here needs at least two brackets.
            etPercentuale.setText(
                    TaxManUtilities.numberFormatter().format(
                            cassaPrevidenziale.realmGet$scaglioni().get(1).realmGet$percentuale()));
            etMinimale.setText(TaxManUtilities.numberFormatter().format(cassaPrevidenziale.realmGet$minimale()));
            cbMinimaleAnnuo.setChecked(cassaPrevidenziale.realmGet$minimaleAnnuale());
            etContributoIntegrativo.setText(TaxManUtilities.numberFormatter().format(cassaPrevidenziale.realmGet$minimaleContributoIntegrativo()));
            addingNewCassa = false;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.transaction_menu, menu);

        if (addingNewCassa)
            menu.findItem(R.id.delete_transaction).setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.save_transaction:
                // All three amounts must parse. Any failure shows a toast and stores nothing, so
                // the form stays open.
                try {
                    percentuale = TaxManUtilities.numberFormatter().parse(etPercentuale.getText().toString()).doubleValue();
                    minimale = TaxManUtilities.numberFormatter().parse(etMinimale.getText().toString()).doubleValue();
                    contributoIntegrativo = TaxManUtilities.numberFormatter().parse(etContributoIntegrativo.getText().toString()).doubleValue();
                } catch (ParseException e) {
                    Toast.makeText(this, "Controllare i valori inseriti e riprovare", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                    return true;
                }
                Realm realm = Realm.getDefaultInstance();
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {

                        // An unchecked box means the minimum is monthly, so it is scaled to a year
                        // (×12). A checked box means it is already annual (×1).
                        Double minFactor = cbMinimaleAnnuo.isChecked() ? 1.0 : 12.0;

                        cassaPrevidenziale.realmSet$nome(etNomeCassa.getText().toString());
                        cassaPrevidenziale.realmSet$minimale(minimale);
                        // Custom funds use the same minimum for the under-21 case.
                        cassaPrevidenziale.realmSet$minimaleUnder21(minimale);
                        // All four maximum bases are fixed at 1,000,000 for custom funds, whatever
                        // the user enters.
                        cassaPrevidenziale.realmSet$massimale(1000000.0);
                        cassaPrevidenziale.realmSet$massimaleConSeniority(1000000.0);
                        cassaPrevidenziale.realmSet$massimaleUnder21(1000000.0);
                        cassaPrevidenziale.realmSet$massimaleUnder21ConSeniority(1000000.0);
                        // The bracket list is replaced on every save, so brackets from earlier
                        // saves are discarded.
                        cassaPrevidenziale.realmSet$scaglioni(new RealmList<Scaglione>());

                        // The first bracket's threshold is the income at which the rate yields the
                        // annual minimum, and its rates are zero. Example: a monthly minimum of
                        // 300 at 25 gives 100 × 12 × 300 / 25 = 14400, and 25% of 14400 = 3600 =
                        // 12 × 300.
                        cassaPrevidenziale.realmGet$scaglioni().add(new Scaglione(
                                100.0 * minFactor * minimale / percentuale,
                                100.0 * minFactor * minimale / percentuale,
                                0.0, 0.0, 0.0, 0.0));
                        // The second bracket applies the entered rate to all four rate slots up to
                        // 1,000,000.
                        cassaPrevidenziale.realmGet$scaglioni().add(new Scaglione(
                                1000000.0,
                                1000000.0,
                                percentuale, percentuale, percentuale, percentuale
                        ));
                        cassaPrevidenziale.realmSet$cassaCustom(true);
                        cassaPrevidenziale.realmSet$minimaleAnnuale(cbMinimaleAnnuo.isChecked());
                        cassaPrevidenziale.realmSet$minimaleContributoIntegrativo(contributoIntegrativo);

                        // An existing fund is already in the list and is changed in place by the
                        // setters above, so only a new one is added.
                        if (addingNewCassa) {
                            TaxManUtilities.getInstance().configuration.realmGet$cassePrevidenziali().add(cassaPrevidenziale);
                        }
                    }
                });
                realm.close();

                finish();
                return true;
            case R.id.delete_transaction:
                // Only reached for an existing fund, because the delete item is hidden while
                // adding. The entry is removed from the configuration list.
                Realm.getDefaultInstance().executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        TaxManUtilities.getInstance().configuration.realmGet$cassePrevidenziali().remove(cassaPrevidenziale);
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
