/*
 * Edits a single expense or payment record stored in Realm. onCreate reads the intent extras to
 * choose payment or expense mode, then either loads the record by id or prepares a new one dated
 * in the requested month, and fills the form from it. Edits are held in activity fields (data,
 * type, locked, ivaInPercentuale, categoria and the receipt fields) until the save menu item
 * copies them into the record in one transaction and finishes. onActivityResult feeds back the
 * category picker, a PDF pick, an XML invoice import and the EasyImage photo pick, and each of
 * these only changes those fields. The Realm instance opened in onCreate serves every query and
 * write and is closed in onDestroy.
 */
package com.mineto.taxbuddy;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.Xml;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NavUtils;
import androidx.core.content.FileProvider;

import com.google.android.material.textfield.TextInputLayout;

import io.realm.Realm;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

/**
 * Each instance works on exactly one record; the fields below carry form state between the
 * listeners, onActivityResult and the save step.
 */
public class ExpenseDetailActivity extends AppCompatActivity {
    private Realm realm;
    /**
     * Only one of expense and pagamento is used, chosen by paymentMode. When an id extra is given
     * it is a managed object read from Realm and its setters write through inside transactions.
     * Otherwise it is a new unmanaged object that save copies into Realm.
     */
    Expense expense;
    Payment pagamento;
    /**
     * Date for the record, taken from the stored record, from the mese extra or from the date
     * picker, and written to the record on save.
     */
    Date data;

    /**
     * Stays true unless an id extra loads a stored record. While true, the delete item is hidden
     * and save calls copyToRealm.
     */
    Boolean addingNewExpense = true;
    Boolean paymentMode = false;
    /**
     * True means IVA is entered as a percentage in etIVA, false means as an amount in
     * etImportoIVA. It can be set to null from a stored expense, and onCreate then replaces the
     * null with true.
     */
    Boolean ivaInPercentuale = true;
    /**
     * While true, the three type radio buttons are disabled. A stored null is replaced with false
     * and written back during onCreate.
     */
    Boolean locked = false;

    EditText etNome;
    EditText etAmmontare;
    EditText etIVA;
    EditText etImportoIVA;
    EditText etData;
    RadioButton rbSpesaBusiness;
    RadioButton rbSpesaPersonale;
    RadioButton rbSpesaMista;
    RadioButton rbIVAInPercentuale;
    RadioButton rbIVAInEuro;
    RadioGroup sgIVAType;
    ImageView ivIconaCategoria;
    ImageView ivReceiptPhoto;
    TextView tvNomeCategoria;
    LinearLayout llCategorySelection;
    LinearLayout llIVA;
    LinearLayout llImportoIVA;


    /**
     * Codes 0, 1 and 2 match rbSpesaBusiness, rbSpesaPersonale and rbSpesaMista. They are set by
     * button clicks, by the stored record and by the category picker result.
     */
    Integer type = 0;
    /**
     * Read from the intent extra, -1 when it is absent. It decides whether the IVA controls show,
     * picks the default IVA rate and is passed to the category picker.
     */
    Integer macrocategoria;
    /**
     * imagePath, fileRicevuta and removeRicevuta together hold the pending receipt change: a
     * picked photo file, PDF bytes, or a request to clear both. Picking a photo or a PDF clears
     * the other kind and resets removeRicevuta, and removePhoto sets it. Nothing reaches Realm
     * until save.
     */
    String imagePath = null;
    private byte [] fileRicevuta;

    /**
     * Must be non-null before save is allowed. It comes from the stored record or from the
     * category picker result.
     */
    ExpenseCategory categoria = null;

    boolean removeRicevuta = false;






    /**
     * Binds the views, wires the listeners, opens Realm, resolves the record and then fills the
     * form. The record has to be resolved before the form is filled, because each later step reads
     * expense or pagamento directly and uses type, locked and ivaInPercentuale as loaded.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expense_detail);

        // A missing extra gives -1, which counts as "not 6" in the IVA visibility checks and as
        // "not 1" for the default rate.
        macrocategoria = getIntent().getIntExtra("macrocategoria", -1);


        rbSpesaBusiness = (RadioButton) findViewById(R.id.rbSpesaBusiness);
        rbSpesaPersonale = (RadioButton) findViewById(R.id.rbSpesaPersonale);
        rbSpesaMista = (RadioButton) findViewById(R.id.rbSpesaMista);
        etNome = (EditText) findViewById(R.id.etNome);
        etAmmontare = (EditText) findViewById(R.id.etAmmontare);
        sgIVAType = (RadioGroup) findViewById(R.id.sgIVAType);
        rbIVAInPercentuale = (RadioButton) findViewById(R.id.rbIVAInPercentuale);
        rbIVAInEuro = (RadioButton) findViewById(R.id.rbIVAInEuro);
        llIVA = (LinearLayout) findViewById(R.id.llIVA);
        llImportoIVA = (LinearLayout) findViewById(R.id.llImportoIVA);
        etIVA = (EditText) findViewById(R.id.etIVA);
        etImportoIVA = findViewById(R.id.etImportoIVA);
        etData = (EditText) findViewById(R.id.etData);
        ivIconaCategoria = (ImageView) findViewById(R.id.ivIconaCategoria);
        tvNomeCategoria = (TextView) findViewById(R.id.tvNomeCategoria);
        llCategorySelection = (LinearLayout) findViewById(R.id.llCategorySelection);
        ivReceiptPhoto = (ImageView) findViewById(R.id.ivReceiptPhoto);

        // The IVA controls are visible only when the configured regime is 3 and macrocategoria is
        // not 6, the same test as mostraIVA. For macrocategoria 6 under regime 3 the amount
        // field's hint is also changed to Importo.
        if (TaxManUtilities.getInstance().configuration.realmGet$regime() == 3)
            if (macrocategoria == 6) {
                sgIVAType.setVisibility(View.GONE);
                llIVA.setVisibility(View.GONE);
                llImportoIVA.setVisibility(View.GONE);

                ((TextInputLayout) findViewById(R.id.tilAmmontare)).setHint("Importo");
            } else {
                sgIVAType.setVisibility(View.VISIBLE);
                llIVA.setVisibility(View.VISIBLE);
                llImportoIVA.setVisibility(View.VISIBLE);
            }
        else {
            sgIVAType.setVisibility(View.GONE);
            llIVA.setVisibility(View.GONE);
            llImportoIVA.setVisibility(View.GONE);
        }

        // The picker opens on the month and day of the current data, but on the year held in
        // TaxManUtilities selectedYear. The chosen date replaces data and is shown in d/M/yyyy
        // form, without leading zeros.
        etData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Calendar instance = Calendar.getInstance();
                if (data != null)
                    instance.setTime(data);
                // showing DatePickerDialog
                final Calendar myCalendar = Calendar.getInstance();
                DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        myCalendar.set(Calendar.YEAR, year);
                        myCalendar.set(Calendar.MONTH, monthOfYear);
                        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        data = myCalendar.getTime();

                        String myFormat = "d/M/yyyy";
                        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ITALY);

                        etData.setText(sdf.format(data));
                    }

                };

                DatePickerDialog dpd = new DatePickerDialog(ExpenseDetailActivity.this, listener, TaxManUtilities.getInstance().selectedYear, instance.get(Calendar.MONTH),
                        instance.get(Calendar.DAY_OF_MONTH));
                dpd.show();
            }
        });
        // On Done, normalises the percentage. Unparsable or non-positive text becomes the default,
        // 10 for macrocategoria 1 and 22 otherwise, and anything above 50 is capped at 50. For
        // example, 0 with macrocategoria 5 becomes 22, and 75 becomes 50. Returning true consumes
        // the action after hiding the keyboard.
        etIVA.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    double iva;
                    iva = macrocategoria == 1 ? 10 : 22;

                    try {
                        iva = TaxManUtilities.numberFormatter().parse(v.getText().toString()).doubleValue();
                    } catch (ParseException e) {
                        // failed
                    }

                    if (iva <= 0)
                        iva = macrocategoria == 1 ? 10 : 22;

                    if (iva > 50)
                        iva = 50;

                    v.setText(TaxManUtilities.numberFormatter().format(iva));
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    return true;
                }
                return false;
            }

        });

        // Each type button only records its code in type; the record is updated from it on save.
        rbSpesaBusiness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 0;
            }
        });

        rbSpesaPersonale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 1;
            }
        });

        rbSpesaMista.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 2;
            }
        });

        // Realm must be initialised before the default instance is opened. Every query and
        // transaction in this activity uses this instance, which is closed in onDestroy.
        Realm.init(this);
        realm = Realm.getDefaultInstance();

        // Request code 1. The result sets categoria and may lock the type buttons in
        // onActivityResult.
        llCategorySelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ExpenseDetailActivity.this, CategorySelectionActivity.class);
                intent.putExtra("macrocategoria", macrocategoria);
                startActivityForResult(intent, 1);
            }
        });

        // In payment mode a paymentID extra selects the Payment to edit, and without it a new one
        // is made. Otherwise expenseID selects an Expense in the same way. The payment branch
        // never reads an IVA mode, so ivaInPercentuale keeps its default of true there.
        if (getIntent().getBooleanExtra("paymentMode", false)) {
            paymentMode = true;

            if (getIntent().getStringExtra("paymentID") != null) {
                addingNewExpense = false;
                pagamento = realm.where(Payment.class).equalTo("id", getIntent().getStringExtra("paymentID")).findFirst();
                categoria = pagamento.realmGet$categoria();
                type = pagamento.realmGet$type();
                locked = pagamento.realmGet$locked();
                data = pagamento.realmGet$data();
            } else {
                pagamento = new Payment();

                // A new record is dated now. When a mese extra is given, it is instead dated the
                // first day of that month in the selected year. mese is a Calendar month index, so
                // 2 gives day 1 of March.
                Calendar calendar = Calendar.getInstance();
                if (getIntent().getIntExtra("mese", -1) != -1) {
                    calendar.set(Calendar.DAY_OF_MONTH, 1);
                    calendar.set(Calendar.MONTH, getIntent().getIntExtra("mese", calendar.get(Calendar.MONTH)));
                    calendar.set(Calendar.YEAR, TaxManUtilities.getInstance().selectedYear);
                }
                data = calendar.getTime();
            }
        } else {
            paymentMode = false;

            if (getIntent().getStringExtra("expenseID") != null) {
                addingNewExpense = false;
                expense = realm.where(Expense.class).equalTo("id", getIntent().getStringExtra("expenseID")).findFirst();
                categoria = expense.realmGet$categoria();
                type = expense.realmGet$type();
                locked = expense.realmGet$locked();
                data = expense.realmGet$data();
                // A stored null is allowed here; it is replaced with true once the form has been
                // filled.
                ivaInPercentuale = expense.realmGet$ivaInPercentuale();
            } else {
                expense = new Expense();

                Calendar calendar = Calendar.getInstance();
                if (getIntent().getIntExtra("mese", -1) != -1) {
                    calendar.set(Calendar.DAY_OF_MONTH, 1);
                    calendar.set(Calendar.MONTH, getIntent().getIntExtra("mese", calendar.get(Calendar.MONTH)));
                    calendar.set(Calendar.YEAR, TaxManUtilities.getInstance().selectedYear);
                }
                data = calendar.getTime();
            }
        }
        // Formats the date in the form dd/MM/yyyy using the device locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

        etNome.setText(paymentMode ? pagamento.realmGet$nome() : expense.realmGet$nome());

        // A zero amount is left blank, so a new record shows an empty field rather than 0.
        if (paymentMode) {
            if (pagamento.realmGet$ammontare() != 0d)
                etAmmontare.setText(TaxManUtilities.numberFormatter().format(pagamento.realmGet$ammontare()));
            if (pagamento.realmGet$categoria() != null) {
                tvNomeCategoria.setText(pagamento.realmGet$categoria().realmGet$nome());
                ivIconaCategoria.setImageResource(TaxManUtilities.getDrawableForMacrocategory(pagamento.realmGet$categoria().realmGet$macrocategoria()));
            }
        } else {
            if (expense.realmGet$ammontare() != 0d)
                etAmmontare.setText(TaxManUtilities.numberFormatter().format(expense.realmGet$ammontare()));
            if (expense.realmGet$categoria() != null) {
                tvNomeCategoria.setText(expense.realmGet$categoria().realmGet$nome());
                ivIconaCategoria.setImageResource(TaxManUtilities.getDrawableForMacrocategory(expense.realmGet$categoria().realmGet$macrocategoria()));
            }
            // The stored mode decides which IVA value is shown. False shows importoIVA. True shows
            // percentualeIVA, with 0 or none shown as 22. A null mode shows importoIVA if there is
            // one.
            if (expense.realmGet$ivaInPercentuale() != null) {
                if (expense.realmGet$ivaInPercentuale() != null && !expense.realmGet$ivaInPercentuale()) {
                    if (expense.realmGet$importoIVA() != null)
                        etImportoIVA.setText(TaxManUtilities.numberFormatter().format(expense.realmGet$importoIVA()));
                } else {
                    Double percentualeIVA = expense.realmGet$percentualeIVA();
                    if (percentualeIVA == null || percentualeIVA.doubleValue() == 0) {
                        percentualeIVA = 22d;
                    }
                    etIVA.setText(TaxManUtilities.numberFormatter().format(percentualeIVA));
                }
            } else
                if (expense.realmGet$importoIVA() != null)
                    etImportoIVA.setText(TaxManUtilities.numberFormatter().format(expense.realmGet$importoIVA()));
        }

        etData.setText(simpleDateFormat.format(data));

        // Switching mode only flips the flag and the visibility. The other field keeps its text,
        // and save reads just the field that matches the flag.
        rbIVAInEuro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivaInPercentuale = false;
                llIVA.setVisibility(View.GONE);
                llImportoIVA.setVisibility(View.VISIBLE);
            }
        });

        rbIVAInPercentuale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivaInPercentuale = true;
                llIVA.setVisibility(View.VISIBLE);
                llImportoIVA.setVisibility(View.GONE);
            }
        });

        // Reached with null only when a stored expense has no mode; it is shown and saved as
        // percentage mode.
        if (ivaInPercentuale == null) ivaInPercentuale = true;
        
        // The radio buttons always follow the flag, but the field visibility changes only when
        // mostraIVA holds, so outside regime 3 both fields stay hidden.
        if (ivaInPercentuale) {
            rbIVAInPercentuale.setChecked(true);
            rbIVAInEuro.setChecked(false);
            if (mostraIVA()) {
                llIVA.setVisibility(View.VISIBLE);
                llImportoIVA.setVisibility(View.GONE);
            }
        } else {
            rbIVAInPercentuale.setChecked(false);
            rbIVAInEuro.setChecked(true);
            if (mostraIVA()) {
                llIVA.setVisibility(View.GONE);
                llImportoIVA.setVisibility(View.VISIBLE);
            }
        }

        // A stored photo is decoded from its bytes for the preview. For an expense, a stored PDF
        // then replaces that preview with the attachment icon, and a tap opens the PDF through
        // showReceipt.
        if (paymentMode) {
            if (pagamento.realmGet$fotoRicevuta() != null) {
                byte[] image = pagamento.realmGet$fotoRicevuta();
                Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);

                ivReceiptPhoto.setImageBitmap(bitmap);
            }
        } else {
            if (expense.realmGet$fotoRicevuta() != null) {
                byte[] image = expense.realmGet$fotoRicevuta();
                Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);

                ivReceiptPhoto.setImageBitmap(bitmap);
            }
            if (expense.realmGet$fileRicevuta() != null) {
                fileRicevuta = expense.realmGet$fileRicevuta();
                ivReceiptPhoto.setImageResource(R.drawable.attachment_indicator);
                ivReceiptPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showReceipt(ExpenseDetailActivity.this, fileRicevuta);
                    }
                });
            }
        }

        // A type outside 0 to 2 leaves every button as the layout sets it.
        switch (type) {
            case 0:
                rbSpesaBusiness.setChecked(true);
                break;
            case 1:
                rbSpesaPersonale.setChecked(true);
                break;
            case 2:
                rbSpesaMista.setChecked(true);
                break;
        }

        // Only a stored record can give null here, since a new one keeps the false default. The
        // null is replaced and written back at once in its own transaction.
        if (locked == null) {
            locked = false;
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    if (paymentMode) {
                        pagamento.realmSet$locked(false);
                    } else {
                        expense.realmSet$locked(false);
                    }
                }
            });
        }

        // Locked categories fix the type, so the buttons are disabled while locked is true.
        rbSpesaBusiness.setEnabled(!locked);
        rbSpesaMista.setEnabled(!locked);
        rbSpesaPersonale.setEnabled(!locked);
    }

    @Override
    protected void onResume() {
        super.onResume();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();


    }

    /**
     * Closes the instance opened in onCreate; managed objects read through it can no longer be
     * accessed after this.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    /**
     * The delete item is hidden for a new record, because it was never stored.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.

        getMenuInflater().inflate(R.menu.transaction_menu, menu);

        if (addingNewExpense) {
            MenuItem deleteButton = menu.findItem(R.id.delete_transaction);
            deleteButton.setVisible(false);
        }

        return true;
    }

    /**
     * Save checks the amount, then the IVA field when it is shown, then the category. On the first
     * failure it shows a toast and returns without closing. If all pass, it writes every field in
     * one transaction and finishes.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.save_transaction:

                // These parses only check the text; the transaction below parses the fields again
                // to store them.
                double importo;
                try {
                    importo = TaxManUtilities.numberFormatter().parse(etAmmontare.getText().toString()).doubleValue();
                } catch (ParseException e) {
                    Toast.makeText(this, "Importo non valido", Toast.LENGTH_SHORT).show();
                    return true;
                }

                // The IVA text is checked only when the fields are shown, and only for the field
                // that matches ivaInPercentuale.
                if (mostraIVA()) {
                    double iva;
                    try {
                        if (ivaInPercentuale)
                            iva = TaxManUtilities.numberFormatter().parse(etIVA.getText().toString()).doubleValue();
                        else
                            iva = TaxManUtilities.numberFormatter().parse(etImportoIVA.getText().toString()).doubleValue();
                    } catch (ParseException e) {
                        Toast.makeText(this, "Importo IVA non valido", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                }

                if (categoria == null) {
                    Toast.makeText(this, "Non \u00e8 stata selezionata alcuna categoria", Toast.LENGTH_SHORT).show();
                    return true;
                }


                // For a payment only the name, amount, category, date, type, lock and photo are
                // written. The IVA values and fileRicevuta are not touched in this branch.
                if (paymentMode) {
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {


                            pagamento.realmSet$nome(etNome.getText().toString());
                            try {
                                pagamento.realmSet$ammontare(TaxManUtilities.numberFormatter().parse(etAmmontare.getText().toString()).doubleValue());
                            } catch (ParseException e) {
                                // failed
                            }

                            pagamento.realmSet$categoria(categoria);
                            pagamento.realmSet$data(data);
                            pagamento.realmSet$type(type);
                            pagamento.realmSet$locked(locked);
                            // A new pick cancels a pending removal. The photo file is read only
                            // when no removal is pending.
                            if (removeRicevuta)
                                pagamento.realmSet$fotoRicevuta(null);
                            else
                                if (imagePath != null) {
                                    // The buffer is sized from the file length. The file is the
                                    // resized JPEG that the photo callback wrote over the picked
                                    // image.
                                    File imgFile = new File(imagePath);

                                    byte[] imageData = new byte[(int) imgFile.length()];
                                    try {
                                        BufferedInputStream bis = new BufferedInputStream(new FileInputStream(imgFile));
                                        bis.read(imageData,0,imageData.length);
                                        bis.close();
                                        pagamento.realmSet$fotoRicevuta(imageData);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }

                            if (categoria != null)
                                pagamento.realmSet$categoria(categoria);

                            // copyToRealm runs last, so the new unmanaged object is inserted with
                            // every field already set. A stored record is managed and its setters
                            // have already written through.
                            if (addingNewExpense)
                                realm.copyToRealm(pagamento);

                        }
                    });
                } else {
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            expense.realmSet$nome(etNome.getText().toString());
                            expense.realmSet$categoria(categoria);
                            expense.realmSet$data(data);
                            expense.realmSet$ivaInPercentuale(ivaInPercentuale);
                            expense.realmSet$type(type);
                            expense.realmSet$locked(locked);

                            try {
                                expense.realmSet$ammontare(TaxManUtilities.numberFormatter().parse(etAmmontare.getText().toString()).doubleValue());
                                // Only the chosen IVA form is stored and the other is set to null,
                                // so a record holds either a percentage or an amount. If the
                                // chosen field does not parse, the exception skips the rest of the
                                // block and both IVA values keep their previous state, while the
                                // amount set just above stays.
                                if (expense.realmGet$ivaInPercentuale() != null && !expense.realmGet$ivaInPercentuale()) {
                                    expense.realmSet$percentualeIVA(null);
                                    expense.realmSet$importoIVA(TaxManUtilities.numberFormatter().parse(etImportoIVA.getText().toString()).doubleValue());
                                } else {
                                    expense.realmSet$percentualeIVA(TaxManUtilities.numberFormatter().parse(etIVA.getText().toString()).doubleValue());
                                    expense.realmSet$importoIVA(null);
                                }
                            } catch (ParseException e) {
                                // failed
                            }

                            // Removal clears both the PDF and the photo. Otherwise any new photo
                            // is stored and fileRicevuta is written back, whether it holds the
                            // loaded PDF, a newly picked one, or null. Picking a photo sets
                            // fileRicevuta to null, so saving a new photo also drops a stored PDF.
                            if (removeRicevuta) {
                                expense.realmSet$fileRicevuta(null);
                                expense.realmSet$fotoRicevuta(null);
                            } else {
                                if (imagePath != null) {
                                    File imgFile = new File(imagePath);

                                    byte[] imageData = new byte[(int) imgFile.length()];
                                    try {
                                        BufferedInputStream bis = new BufferedInputStream(new FileInputStream(imgFile));
                                        bis.read(imageData, 0, imageData.length);
                                        bis.close();
                                        expense.realmSet$fotoRicevuta(imageData);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }

                                expense.realmSet$fileRicevuta(fileRicevuta);
                            }

                            if (categoria != null)
                                expense.realmSet$categoria(categoria);

                            if (addingNewExpense)
                                realm.copyToRealm(expense);
                        }
                    });
                }

                finish();

                return true;
            // Reached only for stored records, since the item is hidden when adding a new one.
            case R.id.delete_transaction:
                if (paymentMode) {
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            pagamento.deleteFromRealm();
                        }
                    });
                } else {
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            expense.deleteFromRealm();
                        }
                    });
                }

                finish();

                return true;
            // Up navigation leaves without saving; pending edits stay only in this activity's
            // fields.
            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(this);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    // IVA fields are shown only under regime 3, and even there not for macrocategoria 6.
    boolean mostraIVA() {
        return TaxManUtilities.getInstance().configuration.realmGet$regime() == 3 && macrocategoria != 6;
    }

    /**
     * Called from the layout. It clears the preview and its tap handler and marks both receipt
     * kinds for removal. imagePath is left as it is, but save checks removeRicevuta first, so the
     * removal wins. Leaving without saving keeps the stored receipt.
     */
    public void removePhoto(View view) {
        ivReceiptPhoto.setImageBitmap(null);
        ivReceiptPhoto.setOnClickListener(null);
        fileRicevuta = null;
        removeRicevuta = true;
    }

    /**
     * The picked image returns through onActivityResult, which passes any request code other than
     * 1, 2 or 3 to EasyImage.
     */
    public void addPhoto(View view) {
        EasyImage.openChooserWithGallery(this, "Seleziona una foto per aggiungere la ricevuta", 0);
    }

    /**
     * Request code 2. The chosen document's bytes are read into fileRicevuta in onActivityResult.
     */
    public void addAttachment(View view) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("application/pdf");
        startActivityForResult(intent, 2);
    }

    /**
     * Scales the image to the given bounds while keeping its aspect ratio. Non-positive bounds
     * return the input unchanged. With the 1800 by 1800 bounds used here, ratioDest is 1, so the
     * width is fixed at 1800 and height is 1800 / ratioSrc. A 4000x3000 image gives 1800x1350, and
     * a 3000x4000 image gives 1800x2400.
     */
    static Bitmap resize(Bitmap image, int maxWidth, int maxHeight) {
        if (maxHeight > 0 && maxWidth > 0) {
            float ratioSrc = (float) image.getWidth() / (float) image.getHeight();
            float ratioDest = (float) maxWidth / (float) maxHeight;
            int width = maxWidth;
            int height = maxHeight;
            // Only the shape of the bounds picks the branch: a box wider than tall fixes the
            // height, otherwise the width is fixed.
            if (ratioDest > 1.0f) {
                width = (int) ((float) maxHeight * ratioSrc);
            } else {
                height = (int) ((float) maxWidth / ratioSrc);
            }
            return Bitmap.createScaledBitmap(image, width, height, true);
        }
        return image;
    }

    /**
     * Request code 1 is the category picker, 2 a PDF, 3 an XML invoice; any other code goes to
     * EasyImage.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // The picker returns the categoryID string in its categoria extra, and the
                // matching ExpenseCategory is looked up in this activity's Realm.
                ExpenseCategory expenseCategory = realm.where(ExpenseCategory.class).equalTo("categoryID", data.getStringExtra("categoria")).findFirst();

                ivIconaCategoria.setImageResource(TaxManUtilities.getDrawableForMacrocategory(expenseCategory.realmGet$macrocategoria()));

                tvNomeCategoria.setText(expenseCategory.realmGet$nome());



                categoria = expenseCategory;

                // Macrocategoria 3 and 2 lock the type to 0 when the configuration flags
                // mezziDedicati or immobiliDedicati, respectively, are set, and to 2 otherwise.
                // Macrocategoria 4 locks the type to 0. Any other category unlocks the buttons and
                // resets type to 0. The lock is saved with the record, so reopening it keeps the
                // buttons disabled.
                if (expenseCategory.realmGet$macrocategoria() == 3) {
                    locked = true;
                    if (TaxManUtilities.getInstance().configuration.realmGet$mezziDedicati()) {
                        type = 0;
                        rbSpesaBusiness.setChecked(true);
                        rbSpesaMista.setChecked(false);
                        rbSpesaPersonale.setChecked(false);
                        rbSpesaBusiness.setEnabled(false);
                        rbSpesaMista.setEnabled(false);
                        rbSpesaPersonale.setEnabled(false);
                    } else {
                        type = 2;
                        rbSpesaBusiness.setChecked(false);
                        rbSpesaMista.setChecked(true);
                        rbSpesaPersonale.setChecked(false);
                        rbSpesaBusiness.setEnabled(false);
                        rbSpesaMista.setEnabled(false);
                        rbSpesaPersonale.setEnabled(false);
                    }

                } else if (expenseCategory.realmGet$macrocategoria() == 2) {
                    locked = true;
                    if (TaxManUtilities.getInstance().configuration.realmGet$immobiliDedicati()) {
                        type = 0;
                        rbSpesaBusiness.setChecked(true);
                        rbSpesaMista.setChecked(false);
                        rbSpesaPersonale.setChecked(false);
                        rbSpesaBusiness.setEnabled(false);
                        rbSpesaMista.setEnabled(false);
                        rbSpesaPersonale.setEnabled(false);
                    } else {
                        type = 2;
                        rbSpesaBusiness.setChecked(false);
                        rbSpesaMista.setChecked(true);
                        rbSpesaPersonale.setChecked(false);
                        rbSpesaBusiness.setEnabled(false);
                        rbSpesaMista.setEnabled(false);
                        rbSpesaPersonale.setEnabled(false);
                    }
                } else if (expenseCategory.realmGet$macrocategoria() == 4) {
                    locked = true;
                    type = 0;
                    rbSpesaBusiness.setChecked(true);
                    rbSpesaMista.setChecked(false);
                    rbSpesaPersonale.setChecked(false);
                    rbSpesaBusiness.setEnabled(false);
                    rbSpesaMista.setEnabled(false);
                    rbSpesaPersonale.setEnabled(false);
                } else if (categoria.realmGet$macrocategoria() == 4) {
                    locked = true;
                    type = 0;
                    rbSpesaBusiness.setChecked(true);
                    rbSpesaMista.setChecked(false);
                    rbSpesaPersonale.setChecked(false);
                    rbSpesaBusiness.setEnabled(false);
                    rbSpesaMista.setEnabled(false);
                    rbSpesaPersonale.setEnabled(false);
                } else {
                    locked = false;
                    type = 0;
                    rbSpesaBusiness.setChecked(true);
                    rbSpesaMista.setChecked(false);
                    rbSpesaPersonale.setChecked(false);

                    rbSpesaBusiness.setEnabled(true);
                    rbSpesaMista.setEnabled(true);
                    rbSpesaPersonale.setEnabled(true);
                }
            }
        } else if (requestCode == 2) {
            // Any result other than cancelled is read fully into memory. A successful read drops a
            // pending photo and a pending removal. The bytes are stored only by an expense save.
            if (resultCode != RESULT_CANCELED) {
                try {
                    fileRicevuta = TaxManUtilities.readFully(getContentResolver().openInputStream(data.getData()));
                    imagePath = null;
                    removeRicevuta = false;

                    ivReceiptPhoto.setImageResource(R.drawable.attachment_indicator);
                    ivReceiptPhoto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showReceipt(ExpenseDetailActivity.this, fileRicevuta);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 3) {
            // try-with-resources closes the stream after parsing. Namespace processing is off, so
            // prefixed names such as p:FatturaElettronica have to match literally.
            if (resultCode != RESULT_CANCELED) {
                try (InputStream fin = getContentResolver().openInputStream(data.getData())) {
                    XmlPullParser parser = Xml.newPullParser();
                    parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
                    parser.setInput(fin, null);
                    parser.nextTag();

                    readFatturaElettronica(parser);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                }
            }
        } else
        EasyImage.handleActivityResult(requestCode, resultCode, data, this, new DefaultCallback() {
            @Override
            public void onImagesPicked(@NonNull List<File> imageFiles, EasyImage.ImageSource source, int type) {

                // Only the first picked file is used. It is overwritten in place with the resized
                // JPEG at quality 60, and save later reads that rewritten file. Picking a photo
                // drops any pending PDF and cancels a pending removal.
                imagePath = imageFiles.get(0).getPath();
                fileRicevuta = null;
                removeRicevuta = false;
                ivReceiptPhoto.setOnClickListener(null);

                // Decoded as ARGB_8888 both before resizing and for the preview.
                Bitmap bitmap;
                BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;

                Bitmap ris = BitmapFactory.decodeFile(imagePath, bitmapOptions);
                ris = resize(ris, 1800, 1800);

                FileOutputStream out = null;

                try {
                    out = new FileOutputStream(imagePath);
                    ris.compress(Bitmap.CompressFormat.JPEG, 60, out);
                    out.close();
                    // The preview is decoded from the rewritten file, so it shows the compressed
                    // image that save will store.
                    bitmap = BitmapFactory.decodeFile(imagePath, bitmapOptions);

                    ivReceiptPhoto.setImageBitmap(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
            }
        });
    }

    /**
     * Consumes the current element and all of its children, leaving the parser on its matching
     * END_TAG. It must be called on a START_TAG. depth counts the open tags: starting at a in
     * <a><b/></a>, b raises depth to 2, the end of b lowers it to 1, and the end of a lowers it to
     * 0.
     */
    private void skip(XmlPullParser parser) throws XmlPullParserException, IOException {
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            throw new IllegalStateException();
        }
        int depth = 1;
        while (depth != 0) {
            switch (parser.next()) {
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
            }
        }
    }

    /**
     * Walks the invoice with nested loops; each level stops at its parent's END_TAG and skips
     * unknown children. ImportoTotaleDocumento and Causale under
     * DatiGenerali/DatiGeneraliDocumento fill the amount and the name. Every Imposta under each
     * DatiRiepilogo of DatiBeniServizi is summed. The sum then fills the IVA amount field and the
     * form switches to amount mode, even when no Imposta was found and the sum is 0.
     */
    private void readFatturaElettronica(XmlPullParser parser) {
        try {
            String tagName;
            String tagText;
            Double importoTotale = 0d;
            Double ivaTotale = 0d;

            // The root has to be the element named exactly p:FatturaElettronica, or require throws
            // and nothing is filled.
            parser.require(XmlPullParser.START_TAG, null, "p:FatturaElettronica");
            while (parser.next() != XmlPullParser.END_TAG) {
                if (parser.getEventType() != XmlPullParser.START_TAG) {
                    continue;
                }
                String name = parser.getName();
                Log.d("XMLParser", "Reading tag: " + name);
                if (name.equals("FatturaElettronicaBody")) {
                    while (parser.next() != XmlPullParser.END_TAG) {
                        if (parser.getEventType() != XmlPullParser.START_TAG) {
                            continue;
                        }
                        switch (parser.getName()) {
                            case "DatiGenerali":
                                while (parser.next() != XmlPullParser.END_TAG) {
                                    if (parser.getEventType() != XmlPullParser.START_TAG) {
                                        continue;
                                    }
                                    name = parser.getName();
                                    if (name.equals("DatiGeneraliDocumento")) {
                                        while (parser.next() != XmlPullParser.END_TAG) {
                                            if (parser.getEventType() != XmlPullParser.START_TAG) {
                                                continue;
                                            }
                                            switch (parser.getName()) {
                                                case "ImportoTotaleDocumento":
                                                    parser.require(XmlPullParser.START_TAG, null, "ImportoTotaleDocumento");
                                                    // After the text, nextTag moves to the closing tag
                                                    // that require then checks. An empty element goes
                                                    // straight to END_TAG, so require still passes and
                                                    // the field is left unchanged.
                                                    if (parser.next() == XmlPullParser.TEXT) {
                                                        // Double.valueOf expects a dot decimal separator,
                                                        // unlike the formatter used for display, so "122.50"
                                                        // parses to 122.5.
                                                        importoTotale = Double.valueOf(parser.getText());
                                                        parser.nextTag();
                                                        etAmmontare.setText(TaxManUtilities.numberFormatter().format(importoTotale));
                                                        Log.d("XMLParser", "Totale: " + importoTotale);
                                                    }
                                                    parser.require(XmlPullParser.END_TAG, null, "ImportoTotaleDocumento");
                                                    break;
                                                case "Causale":
                                                    parser.require(XmlPullParser.START_TAG, null, "Causale");
                                                    if (parser.next() == XmlPullParser.TEXT) {
                                                        tagText = parser.getText();
                                                        parser.nextTag();
                                                        etNome.setText(tagText);
                                                        Log.d("XMLParser", "Causale: " + tagText);
                                                    }
                                                    parser.require(XmlPullParser.END_TAG, null, "Causale");
                                                    break;
                                                default:
                                                    skip(parser);
                                            }
                                        }
                                    } else
                                        skip(parser);
                                }
                                break;
                            case "DatiBeniServizi":
                                while (parser.next() != XmlPullParser.END_TAG) {
                                    if (parser.getEventType() != XmlPullParser.START_TAG) {
                                        continue;
                                    }
                                    if (parser.getName().equals("DatiRiepilogo")) {
                                        while (parser.next() != XmlPullParser.END_TAG) {
                                            if (parser.getEventType() != XmlPullParser.START_TAG) {
                                                continue;
                                            }
                                            tagName = parser.getName();
                                            if (tagName.equals("Imposta")) {
                                                parser.require(XmlPullParser.START_TAG, null, "Imposta");
                                                if (parser.next() == XmlPullParser.TEXT) {
                                                    tagText = parser.getText();
                                                    Double valoreImposta = Double.valueOf(tagText);
                                                    // Summed across every DatiRiepilogo; for example,
                                                    // 22.00 and 5.50 give 27.5.
                                                    ivaTotale += valoreImposta;
                                                    parser.nextTag();
                                                    Log.d("XMLParser", "Trovata IVA: " + valoreImposta);
                                                }
                                                parser.require(XmlPullParser.END_TAG, null, "Imposta");
                                            } else
                                                skip(parser);
                                        }
                                    } else
                                        skip(parser);
                                }
                                break;
                            default:
                                skip(parser);
                        }
                    }
                } else
                    skip(parser);
            }

            // Imported IVA is always an amount, so the form switches to amount mode. The fields
            // become visible only when mostraIVA holds.
            ivaInPercentuale = false;
            rbIVAInPercentuale.setChecked(false);
            rbIVAInEuro.setChecked(true);
            if (mostraIVA()) {
                llIVA.setVisibility(View.GONE);
                llImportoIVA.setVisibility(View.VISIBLE);
            }
            etImportoIVA.setText(TaxManUtilities.numberFormatter().format(ivaTotale));

        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }

    }

    /**
     * Request code 3. The chosen file is parsed by readFatturaElettronica from onActivityResult.
     */
    public void importXML(View view) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("application/xml");
        startActivityForResult(intent, 3);
    }

    /**
     * Writes the bytes to one Ricevuta.pdf in the cache directory, replacing any earlier file. It
     * shares that file through the FileProvider authority with read permission and opens a
     * chooser. When no activity can view a PDF, a dialog offers to open a store page for a viewer
     * app instead.
     */
    static void showReceipt(final Activity activity, byte[] fileRicevuta) {
        File file = new File(activity.getApplicationContext().getCacheDir(), "Ricevuta.pdf");

        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(file));
            bos.write(fileRicevuta);
            bos.flush();
            bos.close();

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(FileProvider.getUriForFile(activity.getApplicationContext(), "com.mineto.taxbuddy.easyphotopicker.fileprovider", file), "application/pdf");
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The handler check runs before the chooser, so the dialog appears only when the query
            // returns no activity.
            List<ResolveInfo> list = activity.getPackageManager().queryIntentActivities(intent, 0);
            if (list != null && list.size() > 0) {
                activity.startActivity(Intent.createChooser(intent, "Visualizza ricevuta in PDF"));
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setCancelable(false);
                builder.setTitle("Nessun lettore PDF rilevato");
                builder.setMessage("Non \u00e8 stata trovata alcuna app in grado di leggere PDF nel sistema. TaxMan consiglia l'app gratuita \"Visualizzatore PDF di Google\" dal Play Store.\nInstallare adesso?");
                builder.setPositiveButton("S\u00ec", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.pdfviewer"));
                        activity.startActivity(intent);
                    }
                });
                builder.setNegativeButton("No", null);
                builder.create().show();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
