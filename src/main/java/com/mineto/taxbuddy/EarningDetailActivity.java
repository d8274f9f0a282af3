/*
 * Binds an Earning to a form whose visible fields depend on the configured tax regime. IVA and
 * withholding fields appear only for regimes 3 and 4, the integrativo field only with Gestione
 * Separata or a custom cassa, and the category list comes from categoriePerRegime. onCreate loads
 * or creates the earning and fills the form. The date picker, IVA mode buttons and receipt pickers
 * only change fields on the activity. The save item parses the form and writes everything in one
 * Realm transaction. The form keeps at most one pending receipt: picking a photo clears a pending
 * PDF, and picking a PDF clears a pending photo.
 */
package com.mineto.taxbuddy;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NavUtils;

import com.google.android.material.textfield.TextInputLayout;

import io.realm.Realm;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

/**
 * Edits one Earning: the one named by the "earningID" extra, or a new unmanaged one (dated on the
 * 1st of the optional 0-based "mese" extra in the selected year) copied into Realm on save.
 */
public class EarningDetailActivity extends AppCompatActivity {

    /**
     * Tax-return lines for self-employed income, per regime. categoria is the index in the
     * regime's list; index 0 is the regime's main line (LM22 and LM2 are also the lines a backup
     * import gives earnings without codiceRIGO).
     */
    static final EarningCategory[] categorieForfettario = {
            new EarningCategory("Compensi e ricavi", "LM22")};
    static final EarningCategory[] categorieMinimi = {
            new EarningCategory("Compensi e ricavi", "LM2")};
    static final EarningCategory[] categorieOrdinario = {
            new EarningCategory("Compensi da attivit\u00e0 professionale", "RE2"),
            new EarningCategory("Altri proventi professionali", "RE3"),
            new EarningCategory("Ricavi d'impresa", "RG2")};

    /**
     * Regime 1 gives the forfettario list and 2 the minimi list. Null or any other value,
     * including 3 and 4, gives the ordinary list.
     */
    static EarningCategory[] categoriePerRegime(Integer regime) {
        if (regime != null && regime == 1) return categorieForfettario;
        if (regime != null && regime == 2) return categorieMinimi;
        return categorieOrdinario;
    }

    private Realm realm;
    Earning earning;
    /**
     * The date that is shown and saved. It is kept apart from earning, so picking a date writes
     * nothing until save.
     */
    Date data;
    Boolean addingNewEarning = true;
    /**
     * Defaults to percent entry. For an existing earning, its stored flag replaces this when that
     * flag is not null.
     */
    Boolean ivaInPercentuale = true;
    EarningCategory[] categorie;

    EditText etNome, etAmmontare, etData, etIVA, etImportoIVA;
    TextInputLayout tilContributoIntegrativo, tilRitenuta1, tilRitenuta2;
    CheckBox cbPagata;
    Spinner sCategoria;
    RadioButton rbIVAInPercentuale, rbIVAInEuro;
    RadioGroup sgIVAType;
    LinearLayout llIVA, llImportoIVA, llRitenute;
    ImageView ivReceiptPhoto;

    /**
     * Pending receipt state read by the save transaction: imagePath for a picked photo,
     * fileRicevuta for PDF bytes (also loaded from the stored earning), and removeRicevuta for a
     * removal.
     */
    String imagePath = null;
    byte[] fileRicevuta;
    boolean removeRicevuta = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earning_detail);

        etNome = findViewById(R.id.etNome);
        etAmmontare = findViewById(R.id.etAmmontare);
        etData = findViewById(R.id.etData);
        cbPagata = findViewById(R.id.cbPagata);
        sCategoria = findViewById(R.id.sCategoria);
        sgIVAType = findViewById(R.id.sgIVAType);
        rbIVAInPercentuale = findViewById(R.id.rbIVAInPercentuale);
        rbIVAInEuro = findViewById(R.id.rbIVAInEuro);
        llIVA = findViewById(R.id.llIVA);
        llImportoIVA = findViewById(R.id.llImportoIVA);
        etIVA = findViewById(R.id.etIVA);
        etImportoIVA = findViewById(R.id.etImportoIVA);
        llRitenute = findViewById(R.id.llRitenute);
        tilRitenuta1 = findViewById(R.id.tilRitenuta1);
        tilRitenuta2 = findViewById(R.id.tilRitenuta2);
        tilContributoIntegrativo = findViewById(R.id.tilContributoIntegrativo);
        ivReceiptPhoto = findViewById(R.id.ivReceiptPhoto);

        Realm.init(this);
        realm = Realm.getDefaultInstance();

        if (getIntent().getStringExtra("earningID") != null) {
            addingNewEarning = false;
            // The extra must name a stored earning, because its date and fields are read below
            // with no null check.
            earning = realm.where(Earning.class).equalTo("id", getIntent().getStringExtra("earningID")).findFirst();
            data = earning.realmGet$data();
            if (earning.realmGet$ivaInPercentuale() != null)
                ivaInPercentuale = earning.realmGet$ivaInPercentuale();
        } else {
            earning = new Earning();
            // Day 1 first, so a lenient Calendar does not roll over into the next month.
            Calendar calendar = Calendar.getInstance();
            // Without a mese extra the date stays today, even when a different year is selected.
            if (getIntent().getIntExtra("mese", -1) != -1) {
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                // mese is 0-based like Calendar.MONTH. Starting from 31 March, mese 1 gives 1
                // February of the selected year.
                calendar.set(Calendar.MONTH, getIntent().getIntExtra("mese", calendar.get(Calendar.MONTH)));
                calendar.set(Calendar.YEAR, TaxManUtilities.getInstance().selectedYear);
            }
            data = calendar.getTime();
        }

        // IVA and ritenute are read only under regimes 3 and 4; the integrativo with Gestione
        // Separata or a custom cassa.
        Integer regime = TaxManUtilities.getInstance().configuration.realmGet$regime();
        // regime is unboxed here, so the configuration must hold a non-null regime.
        int ordinario = regime == 3 || regime == 4 ? View.VISIBLE : View.GONE;
        sgIVAType.setVisibility(ordinario);
        llRitenute.setVisibility(ordinario);
        tilContributoIntegrativo.setVisibility(TaxManUtilities.getInstance().hasGestioneSeparata || TaxManUtilities.getInstance().hasCassaCustom ? View.VISIBLE : View.GONE);

        categorie = categoriePerRegime(regime);
        String[] nomiCategorie = new String[categorie.length];
        for (int i = 0; i < categorie.length; i++)
            nomiCategorie[i] = categorie[i].nome + " (" + categorie[i].codiceRIGO + ")";
        sCategoria.setAdapter(new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, nomiCategorie));
        Integer categoria = earning.realmGet$categoria();
        // A stored category outside the current regime's list falls back to index 0. For example,
        // category 2 after switching to forfettario, whose list has one entry.
        sCategoria.setSelection(categoria != null && categoria >= 0 && categoria < categorie.length ? categoria : 0);

        etNome.setText(earning.realmGet$nome());
        // A null or zero amount leaves the field empty rather than showing 0.
        if (earning.realmGet$ammontare() != null && earning.realmGet$ammontare() != 0d)
            etAmmontare.setText(TaxManUtilities.numberFormatter().format(earning.realmGet$ammontare()));
        // A null paid flag shows as paid.
        cbPagata.setChecked(earning.realmGet$pagata() == null || earning.realmGet$pagata());
        // This uses dd/MM/yyyy, while the picker writes d/M/yyyy. The same 5 March shows as 05/03
        // here and as 5/3 after a pick.
        etData.setText(new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(data));
        // With no stored rate, the percent field shows 22.
        etIVA.setText(TaxManUtilities.numberFormatter().format(earning.realmGet$percentualeIVA() != null ? earning.realmGet$percentualeIVA() : 22d));
        if (earning.realmGet$importoIVA() != null)
            etImportoIVA.setText(TaxManUtilities.numberFormatter().format(earning.realmGet$importoIVA()));
        setPercentText(tilContributoIntegrativo, earning.realmGet$contributoIntegrativo());
        setPercentText(tilRitenuta1, earning.realmGet$percentualeRitenuta1());
        setPercentText(tilRitenuta2, earning.realmGet$percentualeRitenuta2());

        etData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar instance = Calendar.getInstance();
                // The picker opens on the date's month and day, but in the selected year rather
                // than the date's own year.
                instance.setTime(data);
                DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // set(year, month, day) keeps the time of day that data already had.
                        instance.set(year, monthOfYear, dayOfMonth);
                        data = instance.getTime();
                        etData.setText(new SimpleDateFormat("d/M/yyyy", Locale.ITALY).format(data));
                    }
                };
                new DatePickerDialog(EarningDetailActivity.this, listener, TaxManUtilities.getInstance().selectedYear,
                        instance.get(Calendar.MONTH), instance.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        rbIVAInPercentuale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setIVAInPercentuale(true);
            }
        });
        rbIVAInEuro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setIVAInPercentuale(false);
            }
        });
        // This is applied after the listeners are set, then partly overridden. Outside regimes 3
        // and 4, both IVA rows are hidden whatever mode is stored.
        setIVAInPercentuale(ivaInPercentuale);
        if (ordinario == View.GONE) {
            llIVA.setVisibility(View.GONE);
            llImportoIVA.setVisibility(View.GONE);
        }

        if (earning.realmGet$fotoRicevuta() != null) {
            byte[] image = earning.realmGet$fotoRicevuta();
            // A stored photo is decoded for display. A stored PDF below replaces it with the
            // attachment icon, so the PDF is shown when both exist.
            ivReceiptPhoto.setImageBitmap(BitmapFactory.decodeByteArray(image, 0, image.length));
        }
        if (earning.realmGet$fileRicevuta() != null) {
            fileRicevuta = earning.realmGet$fileRicevuta();
            showAttachmentIndicator();
        }
    }

    private void setIVAInPercentuale(boolean inPercentuale) {
        ivaInPercentuale = inPercentuale;
        rbIVAInPercentuale.setChecked(inPercentuale);
        rbIVAInEuro.setChecked(!inPercentuale);
        llIVA.setVisibility(inPercentuale ? View.VISIBLE : View.GONE);
        llImportoIVA.setVisibility(inPercentuale ? View.GONE : View.VISIBLE);
    }

    /**
     * Null leaves the field empty, and save then stores it as 0 through percentuale.
     */
    private static void setPercentText(TextInputLayout til, Double value) {
        if (value != null)
            til.getEditText().setText(TaxManUtilities.numberFormatter().format(value));
    }

    /**
     * Empty or unparsable text gives 0, as the invoice form does for its percentages.
     */
    private static double percentuale(TextInputLayout til) {
        try {
            return TaxManUtilities.numberFormatter().parse(til.getEditText().getText().toString()).doubleValue();
        } catch (ParseException e) {
            return 0d;
        }
    }

    private void showAttachmentIndicator() {
        ivReceiptPhoto.setImageResource(R.drawable.attachment_indicator);
        ivReceiptPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens whatever bytes fileRicevuta holds at click time, so a PDF picked later is
                // the one shown.
                ExpenseDetailActivity.showReceipt(EarningDetailActivity.this, fileRicevuta);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.transaction_menu, menu);
        // An earning not yet stored has nothing to delete.
        if (addingNewEarning)
            menu.findItem(R.id.delete_transaction).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.save_transaction:
                final double importo;
                try {
                    // The amount is required. A parse failure shows a toast and keeps the activity
                    // open with nothing written.
                    importo = TaxManUtilities.numberFormatter().parse(etAmmontare.getText().toString()).doubleValue();
                } catch (ParseException e) {
                    Toast.makeText(this, "Importo non valido", Toast.LENGTH_SHORT).show();
                    return true;
                }

                // Only the visible IVA field is checked, and only where IVA is shown.
                Double iva = null;
                if (sgIVAType.getVisibility() == View.VISIBLE) {
                    try {
                        iva = TaxManUtilities.numberFormatter().parse((ivaInPercentuale ? etIVA : etImportoIVA).getText().toString()).doubleValue();
                    } catch (ParseException e) {
                        Toast.makeText(this, "Importo IVA non valido", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                }
                // Copied to a final local so the transaction's anonymous class can read it. It
                // stays null when IVA is hidden.
                final Double valoreIVA = iva;

                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // The position indexes the same categorie array the spinner was built
                        // from, so the category index and codiceRIGO stay paired.
                        EarningCategory categoria = categorie[sCategoria.getSelectedItemPosition()];
                        earning.realmSet$nome(etNome.getText().toString());
                        earning.realmSet$ammontare(importo);
                        earning.realmSet$data(data);
                        earning.realmSet$pagata(cbPagata.isChecked());
                        earning.realmSet$categoria(sCategoria.getSelectedItemPosition());
                        earning.realmSet$codiceRIGO(categoria.codiceRIGO);
                        // Percentages are written even when the regime hides them. Their fields
                        // hold the stored value, or are empty and give 0.
                        earning.realmSet$contributoIntegrativo(percentuale(tilContributoIntegrativo));
                        earning.realmSet$percentualeRitenuta1(percentuale(tilRitenuta1));
                        earning.realmSet$percentualeRitenuta2(percentuale(tilRitenuta2));
                        // Exactly one of the IVA rate and amount is kept, as for an expense.
                        if (valoreIVA != null) {
                            // Reached only when IVA was shown. When IVA is hidden, all three
                            // stored IVA fields keep their values.
                            earning.realmSet$ivaInPercentuale(ivaInPercentuale);
                            earning.realmSet$percentualeIVA(ivaInPercentuale ? valoreIVA : null);
                            earning.realmSet$importoIVA(ivaInPercentuale ? null : valoreIVA);
                        }

                        // A removal overrides anything pending. Otherwise a new photo and a PDF
                        // are each written only when set, so an untouched receipt is kept.
                        if (removeRicevuta) {
                            earning.realmSet$fileRicevuta(null);
                            earning.realmSet$fotoRicevuta(null);
                        } else {
                            if (imagePath != null) {
                                try {
                                    // A photo that cannot be read is logged and skipped, and the
                                    // rest of the save still commits.
                                    earning.realmSet$fotoRicevuta(TaxManUtilities.readFully(new FileInputStream(imagePath)));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (fileRicevuta != null)
                                earning.realmSet$fileRicevuta(fileRicevuta);
                        }

                        // A new earning is copied only at the end, after all its fields are set on
                        // the unmanaged object.
                        if (addingNewEarning)
                            realm.copyToRealm(earning);
                    }
                });

                finish();
                return true;
            case R.id.delete_transaction:
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        earning.deleteFromRealm();
                    }
                });
                finish();
                return true;
            case android.R.id.home:
                // Up discards unsaved edits, because the managed earning is written only inside
                // the save transaction.
                NavUtils.navigateUpFromSameTask(this);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Removal is only flagged here and applied on save.
     */
    public void removePhoto(View view) {
        ivReceiptPhoto.setImageBitmap(null);
        ivReceiptPhoto.setOnClickListener(null);
        fileRicevuta = null;
        imagePath = null;
        removeRicevuta = true;
    }

    public void addPhoto(View view) {
        // Any request code other than 2 goes to EasyImage in onActivityResult. The 0 here is
        // EasyImage's type argument.
        EasyImage.openChooserWithGallery(this, "Seleziona una foto per aggiungere la ricevuta", 0);
    }

    public void addAttachment(View view) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("application/pdf");
        // Request code 2 marks the PDF pick in onActivityResult.
        startActivityForResult(intent, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2) {
            // Any result that is not cancelled is read fully into memory as the PDF, replacing a
            // pending photo or removal.
            if (resultCode != RESULT_CANCELED) {
                try {
                    fileRicevuta = TaxManUtilities.readFully(getContentResolver().openInputStream(data.getData()));
                    imagePath = null;
                    removeRicevuta = false;
                    showAttachmentIndicator();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else
            EasyImage.handleActivityResult(requestCode, resultCode, data, this, new DefaultCallback() {
                @Override
                public void onImagesPicked(@NonNull List<File> imageFiles, EasyImage.ImageSource source, int type) {
                    // The picked file is rewritten in place as a resized JPEG, as for an expense;
                    // a photo drops any pending PDF.
                    imagePath = imageFiles.get(0).getPath();
                    fileRicevuta = null;
                    removeRicevuta = false;
                    Bitmap ris = ExpenseDetailActivity.resize(BitmapFactory.decodeFile(imagePath), 1800, 1800);
                    try {
                        FileOutputStream out = new FileOutputStream(imagePath);
                        ris.compress(Bitmap.CompressFormat.JPEG, 60, out);
                        out.close();
                        // The preview is decoded from the rewritten file, so it shows what save
                        // will read from imagePath.
                        ivReceiptPhoto.setImageBitmap(BitmapFactory.decodeFile(imagePath));
                        // The click handler is cleared because fileRicevuta is now null, so
                        // tapping the photo does not open a receipt viewer.
                        ivReceiptPhoto.setOnClickListener(null);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                }
            });
    }
}
