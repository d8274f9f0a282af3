/*
 * Shows and edits one stored document, which can be a quote, a credit note or a plain invoice, and
 * turns it into a printable HTML page, a PDF and an XML electronic invoice in the FatturaPA 1.2
 * layout. onCreate loads the record from the default Realm by the id passed in the intent and
 * fills the form. Save checks the numeric fields and then writes the form back in one transaction.
 * prepareWebView computes every amount from the record and from the global settings in
 * TaxManUtilities, stores the results in the activity's money fields and loads the HTML into the
 * WebView. createXML and createPDF read those fields, so prepareWebView must run before either of
 * them; the PDF is printed only after the page finishes loading, and its action code decides
 * whether it is shared, opened or recorded as an income entry.
 */
package com.mineto.taxbuddy;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.print.PdfPrint;
import android.print.PrintAttributes;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NavUtils;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import io.realm.OrderedRealmCollection;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmRecyclerViewAdapter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.annotation.Nullable;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Keeps one Realm instance for its whole life: it is opened in onCreate and closed in onDestroy.
 * The fattura field is a live object of that instance, so nothing may read it after onDestroy.
 * Helper methods that need BusinessInfo open and close their own short-lived default instances
 * instead of using this one.
 */
public class FatturaDetailActivity extends AppCompatActivity {

    /**
     * True unless the launching intent passes newFattura as false. While true, the record is
     * treated as a draft: Up and Back delete it from the database, and the delete menu item is
     * hidden. Saving does not clear the flag, but save leaves through finish(), which does not run
     * onBackPressed, so the saved record is kept.
     */
    Boolean addingNewFattura = true;
    Realm realm;
    Fattura fattura;

    TextInputLayout tilNumeroFattura;
    TextInputLayout tilData;
    /**
     * Date shown in tilData. It is set from the record on load and from the date picker, and it
     * reaches the record only when the user saves.
     */
    Date data;
    TextInputLayout tilRagioneSociale;
    TextInputLayout tilNomeCliente;
    TextInputLayout tilCognomeCliente;
    TextInputLayout tilPaese;
    TextInputLayout tilIndirizzo;
    TextInputLayout tilCitta;
    TextInputLayout tilCAP;
    TextInputLayout tilProvincia;
    TextInputLayout tilNoteIndirizzo;
    TextInputLayout tilPartitaIVA;
    TextInputLayout tilCodiceFiscale;
    TextInputLayout tilPEC;
    TextInputLayout tilCodiceDestinatario;

    TextInputLayout tilMarcaDaBollo;

    /**
     * The ENASARCO switch, amount field and warning are used only by commercial agents; onCreate
     * hides all three for everyone else.
     */
    Switch sApplicaENASARCO;
    TextInputLayout tilImportoENASARCO;
    TextView tvENASARCOWarning;

    Switch sApplicaContributi;
    TextInputLayout tilRivalsaINPS;
    TextInputLayout tilCassa;

    Switch sApplicaRitenutaDacconto;
    LinearLayout llRitenuta;
    TextInputLayout tilRitenutaDacconto;
    TextInputLayout tilRitenutaApplicataSuImponibile;

    TextInputLayout tilSpeseEsenti;
    TextInputLayout tilSpeseNonEsenti;

    Switch sSpeseGenerali;

    TextInputLayout tilNote;

    RecyclerView lvProdotti;
    FloatingActionButton fabAddProdotto;

    Button bConvert;

    /**
     * Results of the latest prepareWebView run. createXML writes several of them into the XML and
     * createPDF copies some into the new income entry, so until prepareWebView has run they hold
     * their starting value of 0.0.
     */
    Double totaleIVA = 0.0;
    Double ammontare = 0.0;
    Double importoRitenutaDacconto = 0.0;
    Double imponibile = 0.0;
    Double totaleFattura = 0.0;
    Double importoSpeseGenerali = 0.0;
    Double importoImponibileCassa = 0.0;
    Double importoRivalsaINPS = 0.0;
    Double importoContributoIntegrativo = 0.0;

    /**
     * Running totals for each VAT rate, keyed by the rate as a boxed Double. Lookups use
     * Double.equals, so a product's 22.0 and the fixed 22.0 used for expenses land in the same
     * entry. prepareWebView replaces it with a fresh map at the start of each run.
     */
    HashMap<Double, TotaleIVA> totaliIVA = new HashMap<>();

    WebView webView;

    /**
     * Action codes passed to createPDF. Its success callback compares against them to choose
     * between sharing the PDF, opening it, creating an income entry and confirming a credit note.
     */
    int OPEN_PDF = 1;
    int SHARE_PDF = 2;
    int CREATE_EARNING = 3;
    int CONFIRM_NOTA_DI_CREDITO = 4;

    /**
     * Passes the context to LinearLayoutManager and overrides nothing, so it lays out the product
     * list vertically exactly as the base class does.
     */
    private class FixedLinearLayoutManager extends LinearLayoutManager {

        public FixedLinearLayoutManager(Context context) {
            super(context);
        }

    }

    /**
     * Finds the views, loads the record and fills the form. Realm is opened after the views are
     * found and before the draft defaults are written, because those writes go through it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fattura_detail);

        webView = findViewById(R.id.webView);
        // A wide viewport with overview mode lets the page, which is sized as a 21 cm A4 sheet,
        // open zoomed out to fit the screen.
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        bConvert = findViewById(R.id.bConvert);

        tilNumeroFattura = findViewById(R.id.tilNumeroFattura);

        tilData = findViewById(R.id.tilData);
        tilData.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the stored date's month and day when there is one, and on
                // today's otherwise. The year always comes from the globally selected year.
                Calendar myCalendar = Calendar.getInstance();
                if (data != null) {
                    myCalendar.setTime(data);
                }
                // The picked day is set on a separate Calendar that starts at the current moment,
                // so the chosen date carries the current time of day, not the stored one.
                Calendar calendar = Calendar.getInstance();

                final DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                        data = calendar.getTime();

                        // The picker writes d/M/yyyy without leading zeros, while loading uses
                        // dd/MM/yyyy. So day 5 of month 3 shows as 5/3 right after picking and as
                        // 05/03 after reopening; the Date kept in data is the same in both cases.
                        SimpleDateFormat sdf = new SimpleDateFormat("d/M/yyyy", Locale.ITALY);
                        tilData.getEditText().setText(sdf.format(data));
                    }

                };


                new DatePickerDialog(FatturaDetailActivity.this, listener, TaxManUtilities.getInstance().selectedYear, myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        tilRagioneSociale = findViewById(R.id.tilRagioneSociale);
        tilNomeCliente = findViewById(R.id.tilNomeCliente);
        tilCognomeCliente = findViewById(R.id.tilCognomeCliente);
        tilPaese = findViewById(R.id.tilPaese);
        tilIndirizzo = findViewById(R.id.tilIndirizzo);
        tilCitta = findViewById(R.id.tilCitta);
        tilCAP = findViewById(R.id.tilCAP);
        tilProvincia = findViewById(R.id.tilProvincia);
        tilNoteIndirizzo = findViewById(R.id.tilNoteIndirizzo);
        tilPartitaIVA = findViewById(R.id.tilPartitaIVA);
        tilCodiceFiscale = findViewById(R.id.tilCodiceFiscale);
        tilPEC = findViewById(R.id.tilPEC);
        tilCodiceDestinatario = findViewById(R.id.tilCodiceDestinatario);

        lvProdotti = findViewById(R.id.lvProdotti);

        tilMarcaDaBollo = findViewById(R.id.tilMarcaDaBollo);

        fabAddProdotto = findViewById(R.id.fabAddProdotto);
        // Opens AddProductActivity for a result. The saved product is linked into this record's
        // list in onActivityResult under REQUEST_ADD_PRODUCT.
        fabAddProdotto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(@NonNull Realm realm) {
                        Intent intent = new Intent(FatturaDetailActivity.this, AddProductActivity.class);
                        startActivityForResult(intent, Constants.REQUEST_ADD_PRODUCT);
                    }
                });
            }
        });

        sApplicaENASARCO = findViewById(R.id.sApplicaENASARCO);
        tilImportoENASARCO = findViewById(R.id.tilImportoENASARCO);
        tvENASARCOWarning = findViewById(R.id.tvENASARCOWarning);

        sApplicaContributi = findViewById(R.id.sApplicaContributi);
        tilRivalsaINPS = findViewById(R.id.tilRivalsaINPS);
        tilCassa = findViewById(R.id.tilCassa);

        sApplicaRitenutaDacconto = findViewById(R.id.sApplicaRitenutaDacconto);
        llRitenuta = findViewById(R.id.llRitenuta);
        tilRitenutaDacconto = findViewById(R.id.tilRitenutaDacconto);
        tilRitenutaApplicataSuImponibile = findViewById(R.id.tilRitenutaApplicataSuImponibile);

        tilSpeseEsenti = findViewById(R.id.tilSpeseEsenti);
        tilSpeseNonEsenti = findViewById(R.id.tilSpeseNonEsenti);

        sSpeseGenerali = findViewById(R.id.sSpeseGenerali);

        tilNote = findViewById(R.id.tilNote);


        // Realm must be initialised before getDefaultInstance. This instance stays open until
        // onDestroy and carries every write made from this screen.
        Realm.init(this);
        realm = Realm.getDefaultInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

        // Precondition: the intent carries fatturaID of an existing Fattura, because the result is
        // used with no null check. Every later step edits this same managed object.
        fattura = realm.where(Fattura.class).equalTo("id", getIntent().getStringExtra("fatturaID")).findFirst();

        // The button label and number hint follow the document kind. preventivo is tested before
        // notaDiCredito, so a record flagged as both is treated as a quote here and in
        // prepareWebView.
        if (fattura.realmGet$preventivo()) {
            bConvert.setText("Converti in Fattura");
            tilNumeroFattura.setHint("Numero Preventivo");
        } else if (fattura.realmGet$notaDiCredito()) {
            bConvert.setText("Conferma Nota di Credito");
            tilNumeroFattura.setHint("Numero Nota di Credito");
        } else {
            bConvert.setText("Converti in Entrata");
            tilNumeroFattura.setHint("Numero Fattura");
        }

        // The extra defaults to true, so an intent without newFattura is treated as a new draft.
        // The transaction below then overwrites the date, number, product list, contribution and
        // withholding fields.
        if (getIntent().getBooleanExtra("newFattura", true)) {
            // Default date: today's month and day, moved into the selected year.
            final Calendar dataDefault = Calendar.getInstance();
            dataDefault.set(Calendar.YEAR, TaxManUtilities.getInstance().selectedYear);

            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(@NonNull Realm realm) {
                    fattura.realmSet$data(dataDefault.getTime());
                    if (fattura.realmGet$preventivo()) {
                        // The proposed number is the count of documents of the same kind for the
                        // current year, written as text; a count of 4 gives "4". The field stays
                        // editable, and whatever text is saved is what appears in titles, XML and
                        // file names.
                        fattura.realmSet$numeroFattura(String.valueOf(TaxManUtilities.preventiviForCurrentYear().size()));
                    } else if (fattura.realmGet$notaDiCredito()) {
                        fattura.realmSet$numeroFattura(String.valueOf(TaxManUtilities.noteDiCreditoForCurrentYear().size()));
                    } else {
                        fattura.realmSet$numeroFattura(String.valueOf(TaxManUtilities.fattureForCurrentYear().size()));
                    }
                    // The draft starts with an empty product list, with contributions switched on
                    // and with withholding switched on.
                    fattura.realmSet$prodotti(new RealmList<ProdottoAggiunto>());
                    fattura.realmSet$applicaContributi(true);
                    // Default percentages: the integrative contribution comes from the global
                    // configuration, and INPS is 4 only for users with gestione separata,
                    // otherwise 0. Withholding is 23 percent on 50 percent of the base for
                    // commercial agents, and 20 percent on the full base for everyone else.
                    fattura.realmSet$percentualeCassa(TaxManUtilities.getContributoIntegrativo());
                    if (TaxManUtilities.getInstance().hasGestioneSeparata) {
                        fattura.realmSet$percentualeINPS(4.0);
                    } else {
                        fattura.realmSet$percentualeINPS(0.0);
                    }
                    fattura.realmSet$applicaRitenuta(true);
                    if (TaxManUtilities.isAgenteDiCommercio()) {
                        fattura.realmSet$percentualeRitenua(23.0);
                        fattura.realmSet$ritenutaApplicataSuPercentualeImponibile(50.0);
                    } else {
                        fattura.realmSet$percentualeRitenua(20.0);
                        fattura.realmSet$ritenutaApplicataSuPercentualeImponibile(100.0);
                    }
                }
            });
        } else {
             addingNewFattura = false;
        }

        // From here the form is filled from the record, whether it is a fresh draft or an existing
        // document.
        tilNumeroFattura.getEditText().setText(fattura.realmGet$numeroFattura());
        data = fattura.realmGet$data();
        if (data != null) {
            tilData.getEditText().setText(sdf.format(data));
        }
        tilRagioneSociale.getEditText().setText(fattura.realmGet$ragioneSociale());
        tilNomeCliente.getEditText().setText(fattura.realmGet$nomeCliente());
        tilCognomeCliente.getEditText().setText(fattura.realmGet$cognomeCliente());
        tilPaese.getEditText().setText(fattura.realmGet$paese());
        tilIndirizzo.getEditText().setText(fattura.realmGet$indirizzo());
        tilCitta.getEditText().setText(fattura.realmGet$citta());
        tilCAP.getEditText().setText(fattura.realmGet$cap());
        tilProvincia.getEditText().setText(fattura.realmGet$provincia());
        tilNoteIndirizzo.getEditText().setText(fattura.realmGet$noteIndirizzo());
        tilPartitaIVA.getEditText().setText(fattura.realmGet$partitaIVA());
        tilCodiceFiscale.getEditText().setText(fattura.realmGet$codiceFiscale());
        tilPEC.getEditText().setText(fattura.realmGet$pec());
        tilCodiceDestinatario.getEditText().setText(fattura.realmGet$codiceDestinatario());

        // The stamp duty field is always filled, even when the value is zero. The optional amounts
        // below are left blank when they are zero or null, so the field hint shows instead.
        tilMarcaDaBollo.getEditText().setText(TaxManUtilities.numberFormatter().format(fattura.realmGet$marcaDaBollo()));

        sApplicaENASARCO.setChecked(fattura.realmGet$applicaENASARCO());
        // A blank ENASARCO field on save stores null, which means no manual amount: prepareWebView
        // then computes it from the imponibile.
        if (fattura.realmGet$importoENASARCO() != null && fattura.realmGet$importoENASARCO() != 0.0) {
            tilImportoENASARCO.getEditText().setText(TaxManUtilities.numberFormatter().format(fattura.realmGet$importoENASARCO()));
        }
        // For users who are not commercial agents the ENASARCO controls are hidden but are still
        // read on save, so the stored switch state and amount are written back unchanged.
        if (!TaxManUtilities.isAgenteDiCommercio()) {
            sApplicaENASARCO.setVisibility(View.GONE);
            tilImportoENASARCO.setVisibility(View.GONE);
            tvENASARCOWarning.setVisibility(View.GONE);
        }

        sApplicaContributi.setChecked(fattura.realmGet$applicaContributi());
        // Percentages of zero are shown as blank. On save, a blank percentage is stored as 0.0
        // while contributions are on.
        if (fattura.realmGet$percentualeINPS() != null && fattura.realmGet$percentualeINPS() != 0.0) {
            tilRivalsaINPS.getEditText().setText(TaxManUtilities.numberFormatter().format(fattura.realmGet$percentualeINPS()));
        }
        if (fattura.realmGet$percentualeCassa() != null && fattura.realmGet$percentualeCassa() != 0.0) {
            tilCassa.getEditText().setText(TaxManUtilities.numberFormatter().format(fattura.realmGet$percentualeCassa()));
        }

        // Regime 1 hides the withholding controls. In that regime the switch is neither shown nor
        // set from the record, so the value saved for applicaRitenuta is the switch's initial
        // state from the layout.
        if (TaxManUtilities.getInstance().configuration.realmGet$regime() == 1) {
            sApplicaRitenutaDacconto.setVisibility(View.GONE);
            llRitenuta.setVisibility(View.GONE);
        } else {
            sApplicaRitenutaDacconto.setVisibility(View.VISIBLE);
            llRitenuta.setVisibility(View.VISIBLE);
            sApplicaRitenutaDacconto.setChecked(fattura.realmGet$applicaRitenuta());
            // The percentages are shown only when withholding is on. When it is off, the fields
            // stay blank until the user types values.
            if (fattura.realmGet$applicaRitenuta()) {
                tilRitenutaDacconto.getEditText().setText(TaxManUtilities.numberFormatter().format(fattura.realmGet$percentualeRitenua()));
                tilRitenutaApplicataSuImponibile.getEditText().setText(TaxManUtilities.numberFormatter().format(fattura.realmGet$ritenutaApplicataSuPercentualeImponibile()));
            }
        }

        if (fattura.realmGet$speseEsenti() != null && fattura.realmGet$speseEsenti() != 0.0) {
            tilSpeseEsenti.getEditText().setText(TaxManUtilities.numberFormatter().format(fattura.realmGet$speseEsenti()));
        }
        if (fattura.realmGet$speseNonEsenti() != null && fattura.realmGet$speseNonEsenti() != 0.0) {
            tilSpeseNonEsenti.getEditText().setText(TaxManUtilities.numberFormatter().format(fattura.realmGet$speseNonEsenti()));
        }


        // The spese generali switch is shown only to lawyers. Its stored state is loaded for
        // everyone, but prepareWebView and createXML apply it only together with isAvvocato.
        if (TaxManUtilities.isAvvocato()) {
            sSpeseGenerali.setVisibility(View.VISIBLE);
        } else {
            sSpeseGenerali.setVisibility(View.GONE);
        }
        sSpeseGenerali.setChecked(fattura.realmGet$speseGenerali());

        tilNote.getEditText().setText(fattura.realmGet$note());

        // The adapter watches the record's own RealmList with auto-update on. Adding, linking or
        // deleting products inside a transaction therefore redraws the list with no further calls.
        AddedProductsListAdapter listAdapter = new AddedProductsListAdapter(fattura.realmGet$prodotti(), true);
        lvProdotti.setAdapter(listAdapter);
        FixedLinearLayoutManager layoutManager = new FixedLinearLayoutManager(this);
        lvProdotti.setLayoutManager(layoutManager);
        lvProdotti.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // Swiping left or right removes a product. Returning false from onMove disables dragging.
        final ItemTouchHelper.SimpleCallback swipeCallback = new ItemTouchHelper.SimpleCallback(0,
                ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(@NonNull final RecyclerView.ViewHolder viewHolder, int direction) {
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(@NonNull Realm realm) {
                        // deleteFromRealm removes the product object from the database, not only
                        // from this list. Realm drops deleted objects from every list that links
                        // them, and the auto-updating adapter then redraws.
                        fattura.realmGet$prodotti().get(viewHolder.getAdapterPosition()).deleteFromRealm();
                    }
                });
            }
        };

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeCallback);

        itemTouchHelper.attachToRecyclerView(lvProdotti);
        // A tap opens the product editor and passes only the tapped product's id. It is started
        // without a result, so nothing is relinked when it returns.
        lvProdotti.addOnItemTouchListener(
                new RecyclerItemClickListener(this, lvProdotti, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent = new Intent(FatturaDetailActivity.this, AddProductActivity.class);
                        intent.putExtra("productID", fattura.realmGet$prodotti().get(position).realmGet$id());
                        startActivity(intent);
                    }

                    @Override
                    public void onLongItemClick(View view, int position) {

                    }
                })
        );
    }

    @Override
    protected void onDestroy() {
        // Closing the activity's Realm invalidates fattura and the adapter's list, so nothing may
        // touch them after this point.
        super.onDestroy();
        realm.close();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.transaction_menu, menu);

        // Drafts cannot be deleted from the menu; leaving with Up or Back discards them instead.
        if (addingNewFattura) {
            MenuItem deleteItem = menu.findItem(R.id.delete_transaction);
            deleteItem.setVisible(false);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch(id) {
            case android.R.id.home:
                // Up navigation is started first and the draft is deleted in the same call, while
                // the activity's Realm is still open.
                NavUtils.navigateUpFromSameTask(this);
                if (addingNewFattura) {
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(@NonNull Realm realm) {
                            fattura.deleteFromRealm();
                        }
                    });
                }
                return true;
            case R.id.delete_transaction:
                // Deletes the record itself. The products it links are separate objects and are
                // not deleted by this call.
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(@NonNull Realm realm) {
                        fattura.deleteFromRealm();
                    }
                });
                finish();
                return true;
            case R.id.save_transaction:

                // Validation pass. Each numeric field is parsed once only to test it, in the order
                // the form shows them. The first failure shows a toast and returns true, which
                // leaves the screen open and the record untouched. Blank ENASARCO, INPS, cassa and
                // expense fields are allowed, and the contribution fields are tested only while
                // their switch is on.
                if (!tilImportoENASARCO.getEditText().getText().toString().equals("")) {
                    try {
                        TaxManUtilities.numberFormatter().parse(tilImportoENASARCO.getEditText().getText().toString()).doubleValue();
                    } catch (ParseException e) {
                        Toast.makeText(this, "Importo ENASARCO non valido", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                }
                if (sApplicaContributi.isChecked()) {
                    if (!tilRivalsaINPS.getEditText().getText().toString().equals("")) {
                        try {
                            TaxManUtilities.numberFormatter().parse(tilRivalsaINPS.getEditText().getText().toString()).doubleValue();
                        } catch (ParseException e) {
                            Toast.makeText(this, "Percentuale rivalsa INPS non valida", Toast.LENGTH_SHORT).show();
                            return true;
                        }
                    }
                    if (!tilCassa.getEditText().getText().toString().equals("")) {
                        try {
                            TaxManUtilities.numberFormatter().parse(tilCassa.getEditText().getText().toString()).doubleValue();
                        } catch (ParseException e) {
                            Toast.makeText(this, "Percentuale cassa non valida", Toast.LENGTH_SHORT).show();
                            return true;
                        }
                    }
                }

                // The stamp duty field has no blank check, so its text always goes through the
                // parser.
                try {
                    TaxManUtilities.numberFormatter().parse(tilMarcaDaBollo.getEditText().getText().toString()).doubleValue();
                } catch (ParseException e) {
                    Toast.makeText(this, "Valore marca da bollo non valido", Toast.LENGTH_SHORT).show();
                    return true;
                }

                // The withholding percentages are tested only while the switch is on, which
                // matches the write step that reads them only then.
                if (sApplicaRitenutaDacconto.isChecked()) {
                    try {
                        TaxManUtilities.numberFormatter().parse(tilRitenutaDacconto.getEditText().getText().toString()).doubleValue();
                    } catch (ParseException e) {
                        Toast.makeText(this, "Percentuale ritenuta d'acconto non valida", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    try {
                        TaxManUtilities.numberFormatter().parse(tilRitenutaApplicataSuImponibile.getEditText().getText().toString()).doubleValue();
                    } catch (ParseException e) {
                        Toast.makeText(this, "Percentuale imponibile non valida", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                }


                if (!tilSpeseEsenti.getEditText().getText().toString().equals("")) {
                    try {
                        TaxManUtilities.numberFormatter().parse(tilSpeseEsenti.getEditText().getText().toString()).doubleValue();
                    } catch (ParseException e) {
                        Toast.makeText(this, "Importo spese esenti non valido", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                }
                if (!tilSpeseNonEsenti.getEditText().getText().toString().equals("")) {
                    try {
                        TaxManUtilities.numberFormatter().parse(tilSpeseNonEsenti.getEditText().getText().toString()).doubleValue();
                    } catch (ParseException e) {
                        Toast.makeText(this, "Importo spese non esenti non valido", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                }

                // Write pass. All text fields are copied as typed, including empty strings, and
                // the switches are stored as currently shown.
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(@NonNull Realm realm) {
                        fattura.realmSet$numeroFattura(tilNumeroFattura.getEditText().getText().toString());
                        fattura.realmSet$data(data);
                        fattura.realmSet$ragioneSociale(tilRagioneSociale.getEditText().getText().toString());
                        fattura.realmSet$nomeCliente(tilNomeCliente.getEditText().getText().toString());
                        fattura.realmSet$cognomeCliente(tilCognomeCliente.getEditText().getText().toString());
                        fattura.realmSet$paese(tilPaese.getEditText().getText().toString());
                        fattura.realmSet$indirizzo(tilIndirizzo.getEditText().getText().toString());
                        fattura.realmSet$citta(tilCitta.getEditText().getText().toString());
                        fattura.realmSet$cap(tilCAP.getEditText().getText().toString());
                        fattura.realmSet$provincia(tilProvincia.getEditText().getText().toString());
                        fattura.realmSet$noteIndirizzo(tilNoteIndirizzo.getEditText().getText().toString());
                        fattura.realmSet$partitaIVA(tilPartitaIVA.getEditText().getText().toString());
                        fattura.realmSet$codiceFiscale(tilCodiceFiscale.getEditText().getText().toString());
                        fattura.realmSet$pec(tilPEC.getEditText().getText().toString());
                        fattura.realmSet$codiceDestinatario(tilCodiceDestinatario.getEditText().getText().toString());

                        fattura.realmSet$applicaENASARCO(sApplicaENASARCO.isChecked());
                        fattura.realmSet$applicaContributi(sApplicaContributi.isChecked());
                        fattura.realmSet$applicaRitenuta(sApplicaRitenutaDacconto.isChecked());
                        // Each parse in this block repeats a check made above, so it sees the same
                        // text that already passed validation.
                        try {
                            fattura.realmSet$marcaDaBollo(TaxManUtilities.numberFormatter().parse(tilMarcaDaBollo.getEditText().getText().toString()).doubleValue());

                            // A blank field stores null, which prepareWebView reads as "compute
                            // the amount". A typed 0 is stored as 0.0 and is then used as the
                            // ENASARCO amount itself.
                            if (!tilImportoENASARCO.getEditText().getText().toString().equals("")) {
                                fattura.realmSet$importoENASARCO(TaxManUtilities.numberFormatter().parse(tilImportoENASARCO.getEditText().getText().toString()).doubleValue());
                            } else {
                                fattura.realmSet$importoENASARCO(null);
                            }

                            // With contributions off, the stored percentages are left as they
                            // were, so switching contributions back on later shows them again in
                            // the form.
                            if (sApplicaContributi.isChecked()) {
                                if (!tilRivalsaINPS.getEditText().getText().toString().equals("")) {
                                    fattura.realmSet$percentualeINPS(TaxManUtilities.numberFormatter().parse(tilRivalsaINPS.getEditText().getText().toString()).doubleValue());
                                } else {
                                    fattura.realmSet$percentualeINPS(0.0);
                                }
                                if (!tilCassa.getEditText().getText().toString().equals("")) {
                                    fattura.realmSet$percentualeCassa(TaxManUtilities.numberFormatter().parse(tilCassa.getEditText().getText().toString()).doubleValue());
                                } else {
                                    fattura.realmSet$percentualeCassa(0.0);
                                }
                            }

                            // With withholding off, the stored withholding percentages are
                            // likewise kept.
                            if (sApplicaRitenutaDacconto.isChecked()) {
                                fattura.realmSet$percentualeRitenua(TaxManUtilities.numberFormatter().parse(tilRitenutaDacconto.getEditText().getText().toString()).doubleValue());
                                fattura.realmSet$ritenutaApplicataSuPercentualeImponibile(TaxManUtilities.numberFormatter().parse(tilRitenutaApplicataSuImponibile.getEditText().getText().toString()).doubleValue());
                            }

                            // Blank expense fields store 0.0, not null. prepareWebView and
                            // createXML treat null and 0.0 the same way.
                            if (tilSpeseEsenti.getEditText().getText() != null && !tilSpeseEsenti.getEditText().getText().toString().equals("")) {
                                fattura.realmSet$speseEsenti(TaxManUtilities.numberFormatter().parse(tilSpeseEsenti.getEditText().getText().toString()).doubleValue());
                            } else {
                                fattura.realmSet$speseEsenti(0.0);
                            }
                            if (tilSpeseNonEsenti.getEditText().getText() != null && !tilSpeseNonEsenti.getEditText().getText().toString().equals("")) {
                                fattura.realmSet$speseNonEsenti(TaxManUtilities.numberFormatter().parse(tilSpeseNonEsenti.getEditText().getText().toString()).doubleValue());
                            } else {
                                fattura.realmSet$speseNonEsenti(0.0);
                            }
                        } catch (ParseException e) {
                        }
                        fattura.realmSet$speseGenerali(sSpeseGenerali.isChecked());

                        fattura.realmSet$note(tilNote.getEditText().getText().toString());
                    }
                });
                // The client check after saving matches on partita IVA only. If the value is in
                // the partiteIVADaIgnorare collection, or any stored Cliente has the same value,
                // the screen closes. Otherwise the user is asked whether to keep the client data
                // as a new Cliente.
                if (TaxManUtilities.getInstance().partiteIVADaIgnorare.contains(fattura.realmGet$partitaIVA()) || realm.where(Cliente.class).equalTo("partitaIVA", fattura.realmGet$partitaIVA()).count() != 0) {
                    finish();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setCancelable(false);
                    builder.setTitle("Nuovo cliente rilevato");
                    builder.setMessage("Hai inserito i dati di un cliente che non è presente nel tuo database. Desideri salvarlo per ricompilare i campi facilmente in futuro?");
                    builder.setPositiveButton("Sì", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            final Cliente newClient = new Cliente();
                            // The codice is "CLIENTE_", then the current client count, then a
                            // literal "1"; with 3 clients stored it is "CLIENTE_31". The Cliente
                            // is built outside Realm and copied in inside the transaction.
                            newClient.realmSet$codice("CLIENTE_" + realm.where(Cliente.class).count() + "1");
                            newClient.realmSet$ragioneSociale(fattura.realmGet$ragioneSociale());
                            newClient.realmSet$nome(fattura.realmGet$nomeCliente());
                            newClient.realmSet$cognome(fattura.realmGet$cognomeCliente());
                            newClient.realmSet$paese(fattura.realmGet$paese());
                            newClient.realmSet$indirizzo(fattura.realmGet$indirizzo());
                            newClient.realmSet$citta(fattura.realmGet$citta());
                            newClient.realmSet$cap(fattura.realmGet$cap());
                            newClient.realmSet$provincia(fattura.realmGet$provincia());
                            newClient.realmSet$noteIndirizzo(fattura.realmGet$noteIndirizzo());
                            newClient.realmSet$partitaIVA(fattura.realmGet$partitaIVA());
                            newClient.realmSet$codiceFiscale(fattura.realmGet$codiceFiscale());
                            newClient.realmSet$pec(fattura.realmGet$pec());
                            newClient.realmSet$codiceDestinatario(fattura.realmGet$codiceDestinatario());
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(@NonNull Realm realm) {
                                    realm.copyToRealm(newClient);
                                }
                            });
                            finish();
                        };
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Declining adds the partita IVA to the collection on the
                            // TaxManUtilities singleton, so later saves skip the question for that
                            // value while the collection keeps it.
                            TaxManUtilities.getInstance().partiteIVADaIgnorare.add(fattura.realmGet$partitaIVA());
                            finish();
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onBackPressed() {
        // Back finishes first and then discards a draft, in the same way as the Up path.
        super.onBackPressed();

        if (addingNewFattura) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(@NonNull Realm realm) {
                    fattura.deleteFromRealm();
                }
            });
        }
    }

    /**
     * Computes every amount from the record's products and the global settings and renders the
     * document as HTML. The results go into the activity fields. All of them except
     * importoRitenutaDacconto are reassigned on every run; that field is set only when withholding
     * applies. The page is loaded asynchronously from the cache file Fattura.html, and callers
     * hook the end of that load through the WebViewClient.
     */
    void prepareWebView() {
        // The contribution percentages count only when contributions are on. Otherwise both are 0,
        // and no product, expense or base below is raised by them.
        Double percentualeINPS = 0.0;
        if (fattura.realmGet$applicaContributi() && fattura.realmGet$percentualeINPS() != null) {
            percentualeINPS = fattura.realmGet$percentualeINPS();
        }
        Double percentualeCassa = 0.0;
        if (fattura.realmGet$applicaContributi() && fattura.realmGet$percentualeCassa() != null) {
            percentualeCassa =  fattura.realmGet$percentualeCassa();
        }
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

        // A separate default Realm is opened for BusinessInfo. It is closed only after the last
        // BusinessInfo field has been read, near the end of the HTML assembly.
        Realm realm = Realm.getDefaultInstance();
        BusinessInfo businessInfo = realm.where(BusinessInfo.class).findFirst();

        Double importoOnorarioTotale = 0.0;
        Double importoNonImponibile = 0.0;
        totaleIVA = 0.0;
        Double importoSpeseNonEsenti = 0.0;
        totaliIVA = new HashMap<>();


        String imageHTML = "";
        String addressHTML = "";
        String documentTitle = "";
        String clientAddressHTML = "";
        String productsHTML = "";
        String customerNoteHTML = "";
        String ivaRecapHTML = "";
        String inpsRivalsaHTML = "";
        String cassaIntegrativoHTML = "";
        String expensesHTML = "";
        String ritenutaHTML = "";
        String bolloHTML = "";
        String speseEsentiHTML = "";
        String paymentInfoHTML = "";
        String enasarcoHTML = "";
        String speseGeneraliHTML = "";
        String rowsProdottiHTML = "";
        String name = "";
        String rivalsa = "Rivalsa INPS";
        String contributo = "Contributo integrativo";




        // Line total for each product = (unit cost − unit cost × discount%) × quantity. With cost
        // 100, discount 10 and quantity 2 the total is (100 − 10) × 2 = 180.
        for (ProdottoAggiunto prodotto : fattura.realmGet$prodotti()) {
            Double totaleProdotto = (prodotto.realmGet$costoUnitario() - (prodotto.realmGet$costoUnitario() * prodotto.realmGet$percentualeSconto() / 100.0)) * prodotto.realmGet$quantita();

            // Non-taxable lines are listed and summed into importoNonImponibile, which is added
            // only to the final amount due. They add nothing to the onorario, the VAT or any
            // contribution base.
            if (prodotto.realmGet$nonImponibile()) {
                importoNonImponibile += totaleProdotto;
                rowsProdottiHTML += "<tr><td>" + prodotto.realmGet$nome() + "</td><td>" + prodotto.realmGet$quantita() + "</td><td>" + TaxManUtilities.fatturaNumberFormatter().format(prodotto.realmGet$costoUnitario()) + "€</td><td>" + TaxManUtilities.fatturaNumberFormatter().format(totaleProdotto) + "€</td></tr>";
            } else {
                // For a taxable line with a non-zero rate, the VAT base is raised by the INPS and
                // cassa percentages, each taken on the line total. So 180 with INPS 4 and cassa 0
                // gives a base of 187.2 and, at 22%, VAT of 41.184. Lines with a zero rate still
                // count in the onorario but create no VAT entry.
                if (prodotto.realmGet$percentualeIVA() != 0.0) {
                    Double imponibileProdotto = totaleProdotto + totaleProdotto * percentualeINPS / 100.0 + totaleProdotto * percentualeCassa / 100.0;
                    Double ivaProdotto = imponibileProdotto * prodotto.realmGet$percentualeIVA() / 100.0;

                    if (totaliIVA.get(prodotto.realmGet$percentualeIVA()) != null) {
                        // Inside this block the local TotaleIVA named totaleIVA hides the Double
                        // field of the same name, which is why the running total is updated
                        // through this.totaleIVA. The entry is changed in place, and the put
                        // afterwards stores the same object again.
                        TotaleIVA totaleIVA = totaliIVA.get(prodotto.realmGet$percentualeIVA());
                        totaleIVA.totaleIVA += ivaProdotto;
                        totaleIVA.totaleImponibile += imponibileProdotto;
                        totaliIVA.put(prodotto.realmGet$percentualeIVA(), totaleIVA);
                    } else {
                        totaliIVA.put(prodotto.realmGet$percentualeIVA(), new TotaleIVA(imponibileProdotto, ivaProdotto));
                    }

                    this.totaleIVA += ivaProdotto;
                }

                rowsProdottiHTML += "<tr><td>" + prodotto.realmGet$nome() + "</td><td>" + prodotto.realmGet$quantita() + "</td><td>" + TaxManUtilities.fatturaNumberFormatter().format(prodotto.realmGet$costoUnitario()) + "€</td><td>" + TaxManUtilities.fatturaNumberFormatter().format(totaleProdotto) + "€</td></tr>";
                importoOnorarioTotale += totaleProdotto;
            }

        }

        // importoSpeseEsenti first collects the non-exempt expense amount, which feeds
        // importoSpeseNonEsentiEGenerali. It receives the real exempt amount only after the
        // contribution bases have been computed.
        Double importoSpeseEsenti = 0.0;

        // Non-exempt expenses are raised by the cassa and INPS percentages and taxed at a fixed
        // 22%, but only outside regime 1. For example, 50 with INPS 4 and cassa 0 gives 52 and VAT
        // of 11.44. In regime 1 the amount still enters the onorario bases below but is neither
        // listed nor taxed.
        if (fattura.realmGet$speseNonEsenti() != null && fattura.realmGet$speseNonEsenti() != 0.0) {
            importoSpeseNonEsenti = fattura.realmGet$speseNonEsenti();
            Double importoSpeseNonEsentiModificato = importoSpeseNonEsenti + importoSpeseNonEsenti * percentualeCassa / 100.0 + importoSpeseNonEsenti * percentualeINPS /100.0;
            if (TaxManUtilities.getInstance().configuration.realmGet$regime() != 1) {
                if (totaliIVA.get(22.0) != null) {
                    TotaleIVA totaleIVA = totaliIVA.get(22.0);
                    totaleIVA.totaleIVA += importoSpeseNonEsentiModificato * 22.0 / 100.0;
                    totaleIVA.totaleImponibile += importoSpeseNonEsentiModificato;
                    totaliIVA.put(22.0, totaleIVA);
                } else {
                    totaliIVA.put(22.0, new TotaleIVA(importoSpeseNonEsentiModificato, importoSpeseNonEsentiModificato * 22.0 / 100.0));
                }
                expensesHTML += "Spese non esenti: " + TaxManUtilities.fatturaNumberFormatter().format(importoSpeseNonEsenti) + "€<br>";
                this.totaleIVA += importoSpeseNonEsentiModificato * 22.0 / 100.0;
            }
        } else {
            importoSpeseNonEsenti = 0.0;
        }

        importoSpeseEsenti += importoSpeseNonEsenti;

        importoSpeseGenerali = 0.0;

        // Lawyers with the flag on add 15% of the taxable onorario as spese generali, raised by
        // the contribution percentages and taxed at 22% in every regime. An onorario of 1000 with
        // cassa 4 gives 150, a VAT base of 156 and VAT of 34.32.
        if (TaxManUtilities.isAvvocato() && fattura.realmGet$speseGenerali()) {
            importoSpeseGenerali = importoOnorarioTotale * 15.0 / 100.0;
            Double importoSpeseGeneraliModificato = importoSpeseGenerali + importoSpeseGenerali * percentualeCassa / 100.0 + importoSpeseGenerali * percentualeINPS / 100.0;

            if (totaliIVA.get(22.0) != null) {
                TotaleIVA totaleIVA = totaliIVA.get(22.0);
                totaleIVA.totaleIVA += importoSpeseGeneraliModificato * 22.0 / 100.0;
                totaleIVA.totaleImponibile += importoSpeseGeneraliModificato;
                totaliIVA.put(22.0, totaleIVA);
            } else {
                totaliIVA.put(22.0, new TotaleIVA(importoSpeseGeneraliModificato, importoSpeseGeneraliModificato * 22.0 / 100.0));
            }

            speseGeneraliHTML += "Spese generali (15%):" + TaxManUtilities.fatturaNumberFormatter().format(importoSpeseGenerali) + "€<br>";

            this.totaleIVA += importoSpeseGeneraliModificato * 22.0 / 100.0;
        }

        // Non-exempt expenses plus spese generali, added to the onorario in every base below.
        // Example: non-exempt expenses 50 and spese generali 150 give 200.
        Double importoSpeseNonEsentiEGenerali = importoSpeseEsenti + importoSpeseGenerali;


        // The VAT recap table is built only outside regime 1. HashMap iteration gives no fixed
        // order, so the rate rows can appear in any order.
        if (totaliIVA.size() > 0 && TaxManUtilities.getInstance().configuration.realmGet$regime() != 1) {
            String ivaRecapHTMLTemp = "<table><tr class=\"theader\"><td>Riepilogo IVA</td><td>Imponibile IVA</td><td>Imposte</td></tr>";
            for (HashMap.Entry<Double, TotaleIVA> entry : totaliIVA.entrySet()) {
                TotaleIVA value = entry.getValue();
                Double key = entry.getKey();

                ivaRecapHTMLTemp += "<tr><td>" + TaxManUtilities.fatturaNumberFormatter().format(key) + "%</td><td>" + TaxManUtilities.fatturaNumberFormatter().format(value.totaleImponibile) + "</td><td>" + TaxManUtilities.fatturaNumberFormatter().format(value.totaleIVA) + "</td></tr>";
            }
            ivaRecapHTML = ivaRecapHTMLTemp + "</table>";
        }

        importoRivalsaINPS = 0.0;
        importoContributoIntegrativo = 0.0;

        // The contribution base is the onorario plus the non-exempt and general expenses; it stays
        // at that value when contributions are off or only INPS applies. When a cassa percentage
        // applies, it is recomputed to include the INPS rivalsa. That final value is the one the
        // XML and the income entry use.
        importoImponibileCassa = importoOnorarioTotale + importoSpeseNonEsentiEGenerali;

        if (fattura.realmGet$applicaContributi()) {

            if (percentualeINPS != 0.0) {

                importoImponibileCassa = importoOnorarioTotale + importoSpeseNonEsentiEGenerali;

                name = rivalsa;

                // Rivalsa INPS is taken on onorario plus expenses: 1000 + 200 at 4% gives 48. It
                // reads the stored percentage, which equals the local one here because
                // contributions are on and the value is non-null.
                importoRivalsaINPS = importoImponibileCassa * fattura.realmGet$percentualeINPS()/100.0;

                inpsRivalsaHTML = name + " (" + TaxManUtilities.fatturaNumberFormatter().format(fattura.realmGet$percentualeINPS()) + "%): " + TaxManUtilities.fatturaNumberFormatter().format(importoRivalsaINPS) + "€<br>";
            }

            if (percentualeCassa != 0.0) {

                // the first non-INPS fund names the integrative contribution
                for (CassaPrevidenziale cassa : TaxManUtilities.getInstance().configuration.realmGet$cassePrevidenziali()) {
                    if (!cassa.realmGet$nome().contains("INPS")) {
                        contributo = cassa.realmGet$nome();
                        break;
                    }
                }

                // The integrative contribution is taken on a base that includes the rivalsa: (1000
                // + 200 + 48) at 4% gives 1248 × 0.04 = 49.92.
                importoImponibileCassa = importoOnorarioTotale + importoSpeseNonEsentiEGenerali + importoRivalsaINPS;

                importoContributoIntegrativo = importoImponibileCassa * percentualeCassa / 100.0;

                cassaIntegrativoHTML = contributo + " (" + TaxManUtilities.fatturaNumberFormatter().format(percentualeCassa) + "%): " +
                        TaxManUtilities.fatturaNumberFormatter().format(importoContributoIntegrativo) + "€<br>";
            }

        }

        // importoSpeseEsenti now takes the exempt expenses. From here they are only listed and
        // added to the final amount; they never enter a base or the VAT.
        if (fattura.realmGet$speseEsenti() != null && fattura.realmGet$speseEsenti() != 0.0) {
            importoSpeseEsenti = fattura.realmGet$speseEsenti();
            speseEsentiHTML = "Spese esenti: " + TaxManUtilities.fatturaNumberFormatter().format(importoSpeseEsenti) + "€<br>";
        } else {
            importoSpeseEsenti = 0.0;
        }

        // Withholding = (onorario + expenses + rivalsa) × share of base% × rate%. With a base of
        // 1248, 20% on 100% gives 249.6, and 23% on 50% gives 143.52. The cassa contribution is
        // not part of this base. When the condition fails, the field is left as it was, which is
        // 0.0 unless an earlier run set it.
        if (TaxManUtilities.getInstance().configuration.realmGet$regime() != 1 && fattura.realmGet$applicaRitenuta()) {
            importoRitenutaDacconto = (importoOnorarioTotale + importoSpeseNonEsentiEGenerali + importoRivalsaINPS) * fattura.realmGet$ritenutaApplicataSuPercentualeImponibile() / 100.0 * fattura.realmGet$percentualeRitenua() / 100.0;

            ritenutaHTML = "Ritenuta d'acconto (" + TaxManUtilities.numberFormatter().format(fattura.realmGet$percentualeRitenua()) + "% sul " + TaxManUtilities.numberFormatter().format(fattura.realmGet$ritenutaApplicataSuPercentualeImponibile()) + "%): " + TaxManUtilities.fatturaNumberFormatter().format(importoRitenutaDacconto) + "€<br>";
        }

        // The stamp duty line is printed only for a non-zero amount, but the amount is added to
        // the final total either way.
        if (fattura.realmGet$marcaDaBollo() != 0.0) {
            bolloHTML += "Marca da bollo: " + TaxManUtilities.fatturaNumberFormatter().format(fattura.realmGet$marcaDaBollo()) + "€";
        }

        // ammontare leaves out the cassa contribution and VAT, imponibile adds the contribution,
        // and totale adds VAT. With an onorario of 1000, INPS 4 and no cassa: ammontare is 1040,
        // imponibile is 1040, and with 22% VAT of 228.8 the totale is 1268.8.
        ammontare = importoOnorarioTotale + importoSpeseNonEsentiEGenerali + importoRivalsaINPS;
        imponibile = importoOnorarioTotale + importoSpeseNonEsentiEGenerali + importoRivalsaINPS + importoContributoIntegrativo;
        Double totale = imponibile + totaleIVA;

        Double importoENASARCO = 0.0;

        // ENASARCO applies to commercial agents. A stored amount is used as it is, even 0.0; only
        // null makes the amount computed from imponibile at a rate set by the selected year: 7.775
        // for 2017, 8.25 for 2019, 8.5 for 2020 and 8 for any other year. An imponibile of 1000 in
        // 2019 gives 82.5.
        if (TaxManUtilities.isAgenteDiCommercio() && fattura.realmGet$applicaENASARCO()) {
            Double percentuale = 8.0;
            if (TaxManUtilities.getInstance().selectedYear == 2017) {
                percentuale = 7.775;
            }else if (TaxManUtilities.getInstance().selectedYear == 2018) {
                percentuale = 8.0;
            } else if (TaxManUtilities.getInstance().selectedYear == 2019) {
                percentuale = 8.25;
            } else if (TaxManUtilities.getInstance().selectedYear == 2020) {
                percentuale = 8.5;
            }
            if (fattura.realmGet$importoENASARCO() != null) {
                importoENASARCO = fattura.realmGet$importoENASARCO();
            } else {
                importoENASARCO = imponibile * percentuale / 100.0;
            }

            enasarcoHTML = "Enasarco: " + TaxManUtilities.fatturaNumberFormatter().format(importoENASARCO) + "€<br>";
        }

        // Amount due = totale plus exempt expenses, non-taxable lines and stamp duty, less
        // withholding and ENASARCO. Continuing the example with 2 of stamp duty and 20%
        // withholding on 1040, which is 208: 1268.8 + 2 − 208 = 1062.8.
        totaleFattura = totale + importoSpeseEsenti + importoNonImponibile + fattura.realmGet$marcaDaBollo() - importoRitenutaDacconto - importoENASARCO;

        // The logo bytes are written to logo.png in the cache directory, so the relative src
        // resolves against Fattura.html, which is loaded from the same directory. A write failure
        // is only logged, and the img tag is still emitted.
        if (businessInfo.realmGet$logo() != null) {
            final File logoFile = new File(getCacheDir(), "logo.png");
                try {
                    FileOutputStream os = new FileOutputStream(logoFile);
                    os.write(businessInfo.realmGet$logo());
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            imageHTML = "<img class=\"logo\" src=\"logo.png\">";
        }
        addressHTML = "<div class=\"businessinfo\"><p>";

        // The year printed after the number comes from the document's own date, which must be set.
        // It does not come from the selected year.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(fattura.realmGet$data());
        int year = calendar.get(Calendar.YEAR);

       // Business header: the optional company name, then name, address line and tax ids. The
       // string ends by opening a second paragraph, which documentTitle fills and then closes
       // together with the div, so the two pieces must stay in this order.
       addressHTML += (!TaxManUtilities.emptyString(businessInfo.realmGet$ragioneSociale()) ? String.format("%s<br>", businessInfo.realmGet$ragioneSociale()) : "") + businessInfo.realmGet$nome() + " " + businessInfo.realmGet$cognome() + "<br>" + businessInfo.realmGet$indirizzo() + " " + businessInfo.realmGet$cap() + " " + businessInfo.realmGet$comune() + " " + businessInfo.realmGet$provincia() + "<br>P.IVA " + businessInfo.realmGet$partitaIVA() + " - C.F. " + businessInfo.realmGet$codiceFiscale() + "</p><p>";

       String tipoDocumento = "";

       // Same precedence as in onCreate: quote first, then credit note, then invoice.
       if (fattura.realmGet$preventivo()) {
           tipoDocumento = "Preventivo";
       } else if (fattura.realmGet$notaDiCredito()) {
           tipoDocumento = "Nota di credito";
       } else {
           tipoDocumento = "Fattura";
       }

        // Title text: the kind in capitals, " nr. ", the typed number, "/", the year, " del " and
        // the dd/MM/yyyy date. A fifth invoice reads "FATTURA nr. 5/" followed by its year.
        documentTitle = tipoDocumento.toUpperCase() + " nr. " + fattura.realmGet$numeroFattura() + "/" + year + " del " + sdf.format(fattura.realmGet$data()) + "</p></div>";

        // Client block: tax ids on the left, and recipient name and address on the right. A
        // company name adds its own line only when present.
        clientAddressHTML += "<div class=\"clientinfo-left\"><p><b>P. IVA:</b> " + fattura.realmGet$partitaIVA() + "<br>C.F.: " + fattura.realmGet$codiceFiscale() + "</p></div><div class=\"clientinfo-right\"><p>DESTINATARIO<br>" + (TaxManUtilities.emptyString(fattura.realmGet$ragioneSociale()) ? "" : String.format("%s<br>", fattura.realmGet$ragioneSociale())) + fattura.realmGet$nomeCliente() + " " + fattura.realmGet$cognomeCliente() + "<br>" + fattura.realmGet$indirizzo() + "<br>" + fattura.realmGet$cap() + " " + fattura.realmGet$citta() + " (" + fattura.realmGet$provincia() + ")<br>" + fattura.realmGet$paese() + "</p></div>";

        String tableHeaderHTML = "<table><tr class=\"theader\"><td>Descrizione</td><td>Quantità</td><td>Prezzo unitario</td><td>Importo</td></tr>";

        productsHTML = "<div class=\"products\">" + tableHeaderHTML + rowsProdottiHTML + "</table></div>";

        if (TaxManUtilities.emptyString(fattura.realmGet$note())) {
            customerNoteHTML = "";
        } else {
            customerNoteHTML = fattura.realmGet$note() + "<br>";
        }

        // After any user note, regime 1 appends the flat-rate notice and regime 2 the
        // no-withholding notice; other regimes add nothing.
        if (TaxManUtilities.getInstance().configuration.realmGet$regime() == 1) {
            customerNoteHTML += "Operazione effettuata ai sensi dell'art. 1, commi da 54 a 89 della Legge n. 190/2014 - Regime forfettario - come modificato dall'art. 1 comma 9 della Legge 145/2018 e, pertanto, non è soggetto ad IVA e a ritenute d'acconto.<br>Imposta di bollo da 2 euro assolta sull'originale per importi maggiori di 77,47 euro";
        } else if (TaxManUtilities.getInstance().configuration.realmGet$regime() == 2) {
            customerNoteHTML += "Compenso non soggetto a ritenuta d’acconto ai sensi dell’art. 1, comma 67 L. 190/2014.";
        }

        String bottomBoxHTML = "<div class=\"bottombox\">";


        // The payment box appears only on documents that are not credit notes, and only when an
        // IBAN or a PayPal address is set. The IBAN branch reassigns the string, heading included,
        // instead of appending, so the heading appears once either way.
        if (!fattura.realmGet$notaDiCredito() && ((businessInfo.realmGet$iban() != null && !businessInfo.realmGet$iban().equals("")) || businessInfo.realmGet$emailPaypal() != null && !businessInfo.realmGet$emailPaypal().equals(""))) {
            paymentInfoHTML = "<div class=\"paymentbox\"><h3>MODALITÀ DI PAGAMENTO</h3>";

            if (businessInfo.realmGet$iban() != null && !businessInfo.realmGet$iban().equals("")) {
                paymentInfoHTML = "<div class=\"paymentbox\"><h3>MODALITÀ DI PAGAMENTO</h3><p>IBAN: " + businessInfo.realmGet$iban() + "</p>";
            }

            if (businessInfo.realmGet$emailPaypal() != null && !businessInfo.realmGet$emailPaypal().equals("")) {
                paymentInfoHTML += "<p>PayPal: " + businessInfo.realmGet$emailPaypal() + "</p>";
            }

            paymentInfoHTML += "</div>";
        }

        String faketableHTML = "<div class=\"faketable\">";
        faketableHTML += "<div class=\"iva\">" + ivaRecapHTML + "</div>";
        // The totals column lists, in order: onorario, optional expense, general, rivalsa and
        // cassa lines, imponibile, VAT and the document total. Then come exempt expenses,
        // ENASARCO, withholding and stamp duty, and finally totaleFattura in large type.
        faketableHTML += "<div class=\"totals\"><p>Totale onorario: " + TaxManUtilities.fatturaNumberFormatter().format(importoOnorarioTotale) + "€<br>" + expensesHTML + speseGeneraliHTML + inpsRivalsaHTML + cassaIntegrativoHTML + "Imponibile: " + TaxManUtilities.fatturaNumberFormatter().format(imponibile) + "€<br>" + "Totale IVA: " + TaxManUtilities.fatturaNumberFormatter().format(totaleIVA) + "€<br>" + "Totale " + tipoDocumento.toLowerCase() + ": " + TaxManUtilities.fatturaNumberFormatter().format(totale) + "€<br>" + speseEsentiHTML + enasarcoHTML + ritenutaHTML + bolloHTML + "</p><p class=\"big\">" + TaxManUtilities.numberFormatter().format(totaleFattura) + "€</p></div></div>";

        String bottomInfoHTML = "<div class=\"bottominfo\">" + (TaxManUtilities.emptyString(businessInfo.realmGet$ragioneSociale()) ? "" : String.format("%s<br>", businessInfo.realmGet$ragioneSociale())) + "<b>" + businessInfo.realmGet$nome() + " " + businessInfo.realmGet$cognome() + "</b><br>" + businessInfo.realmGet$indirizzoEmailAttivita() + "</div>";
        // The local instance is closed only after the last BusinessInfo read in the line above.
        realm.close();

        bottomBoxHTML += "<p class=\"small\">" + customerNoteHTML + "</p>" + paymentInfoHTML + faketableHTML + bottomInfoHTML + "</div>";

        // The page is styled as one A4 sheet of 21 × 29.7 cm. The bottom box is positioned
        // absolutely 2 cm from the bottom, so notes, payment data and totals sit at the foot of
        // the sheet. The products block reserves 16 cm for the table.
        String htmlCode = "<html>" +
                "<head>" +
                "<meta name=\"viewport\" content=\"width=device-width, user-scalable=yes\" />" +
                "<style>" +
                "@media print {" +
                ".pagebreak {" +
                    "page-break-after: always;" +
                    "}" +
                "}" +
                "table{width:100%;border: 1px solid black;border-collapse: collapse;}" +
                "td{border: 1px solid black;}" +
                ".theader{background-color:Gainsboro;}" +
                "img{max-width:100%; height: auto;}" +
                ".page{width: 21cm; height: 29.7cm; page-break-after: always;}" +
                ".logo {float: left; max-height: 3cm; width: auto;}" +
                ".businessinfo{text-align: right; height: auto;}" +
                ".clientinfo-left{clear: both; width:50%; float: left; height: 4cm; border-top: 1px solid black; padding-top: 0.5cm;}" +
                ".clientinfo-right{width:50%; float: right; height: 4cm; border-top: 1px solid black; padding-top: 0.5cm;}" +
                ".products{width: 100%; height: 16cm;}" +
                ".bottombox{position: absolute; bottom: 2cm; left:0; right: 0; page-break-inside:avoid;}" +
                ".paymentbox{border-top: 1px solid black; width: 100%; padding-top: 0.5cm; padding-bottom: 0.5cm;}" +
                ".paymentbox p{margin-top: 0; margin-bottom: 0;}" +
                ".paymentbox h3{margin-top: 0;}" +
                ".faketable{display:table;width: 100%;}" +
                ".iva{display: table-cell; box-sizing: border-box; width:50%; border-top: 1px solid black; border-bottom: 1px solid black; padding-top: 0.5cm; padding-right: 0.5cm;}" +
                ".totals{display: table-cell; box-sizing: border-box; width:50%; text-align: right; border-top: 1px solid black; border-left: 1px solid black; border-bottom: 1px solid black;}" +
                ".big{font-size:32px; margin-top: 0.2cm;}" +
                ".bottominfo {text-align: right; padding-top: 12px;}" +
                "</style>" +
            "</head>" +
            "<body>" +

                "<div class=\"page\">" + imageHTML + addressHTML + documentTitle + clientAddressHTML + productsHTML + bottomBoxHTML + "</div>" +
            "</body>" +
            "</html>";

        // Loading the HTML from a file by URL lets the relative logo.png path resolve in the cache
        // directory. loadUrl returns at once; the page finishes later and triggers whatever
        // WebViewClient is installed at that time. Write errors are only logged, and then nothing
        // is loaded.
        try {
            File htmlFile = new File(getCacheDir(), "Fattura.html");
            FileOutputStream out = new FileOutputStream(htmlFile);
            out.write(htmlCode.getBytes());
            out.close();

            webView.loadUrl("file://" + getCacheDir() + "/Fattura.html");

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the convert button according to the document kind. A quote becomes an invoice after
     * confirmation. A credit note or an invoice is rendered, printed to PDF and stored as an
     * income entry by createPDF. Only the quote path skips the business-info check, because it
     * renders nothing.
     */
    public void convert(View view) {
        if (fattura.realmGet$preventivo()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setTitle("Converti in Fattura");
            builder.setMessage("Sei sicuro di voler trasformare questo Preventivo in Fattura? L'operazione non può essere annullata");
            builder.setPositiveButton("Sì", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(@NonNull Realm realm) {
                            // Clearing preventivo is the whole conversion: the record keeps its
                            // number, date and products and is handled as an invoice from then on.
                            // finish() is called from inside the transaction.
                            fattura.realmSet$preventivo(false);
                            finish();
                        }
                    });
                };
            });
            builder.setNegativeButton("No", null);
            AlertDialog dialog = builder.create();
            dialog.show();
        } else if (fattura.realmGet$notaDiCredito()) {
            // The page is rendered only after the user confirms. createPDF then stores the credit
            // note as an income entry with a negative amount.
            if (checkForBusinessInfo()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setCancelable(false);
                builder.setTitle("Crea entrata");
                builder.setMessage("Sei sicuro di voler confermare questa nota di credito come pagata? Verrà aggiunta un'entrata in Transazioni");
                builder.setPositiveButton("Sì", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        prepareWebView();
                            // The PDF is printed from onPageFinished so that createPDF sees the
                            // page loaded by prepareWebView. Each call replaces the previous
                            // WebViewClient; createXML clears it, so its load runs no action.
                            webView.setWebViewClient(new WebViewClient() {
                                @Override
                                public void onPageFinished(WebView view, String url) {
                                    createPDF(CONFIRM_NOTA_DI_CREDITO);
                                }
                            });
                    };
                });
                builder.setNegativeButton("No", null);
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        }
        else {
            if (checkForBusinessInfo()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setCancelable(false);
                builder.setTitle("Crea entrata");
                builder.setMessage("Sei sicuro di voler confermare questa fattura come pagata? Verrà aggiunta un'entrata in Transazioni");
                builder.setPositiveButton("Sì", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Same flow as the credit note, with CREATE_EARNING as the PDF action.
                        prepareWebView();

                        webView.setWebViewClient(new WebViewClient() {

                            public void onPageFinished(WebView view, String url) {
                                createPDF(CREATE_EARNING);
                            }
                        });
                    };
                });
                builder.setNegativeButton("No", null);
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        }
    }

    /**
     * Renders the document and, once the page has loaded, prints it to Fattura.pdf and offers it
     * through a share chooser. If the business-info check fails, only that check's dialog appears.
     */
    public void sendPDF(View view) {
        if (checkForBusinessInfo()) {
            prepareWebView();
            webView.setWebViewClient(new WebViewClient() {
                public void onPageFinished(WebView view, String url) {
                    createPDF(SHARE_PDF);
                }
            });
        }

    }

    /**
     * Same as sendPDF, except that the printed PDF is opened through a viewer chooser.
     */
    public void openPDF(View view) {
        if (checkForBusinessInfo()) {
            prepareWebView();
            webView.setWebViewClient(new WebViewClient() {
                public void onPageFinished(WebView view, String url) {
                    createPDF(OPEN_PDF);
                }
            });
        }

    }

    /**
     * Builds an electronic invoice XML from the record and the stored BusinessInfo, saves it in
     * the cache directory and offers it through a share chooser. It needs the amounts that
     * prepareWebView stores, so it calls that method first. It stops early with a dialog when
     * business data or the client's name are missing.
     */
    public void createXML(View view) {
        if (!checkForBusinessInfo()) return;

        List<String> missingData = new ArrayList<>();

        // The client must have either a company name or both a first and a last name. This is the
        // only client field checked here.
        if (TaxManUtilities.emptyString(fattura.realmGet$ragioneSociale())) {
            if (TaxManUtilities.emptyString(fattura.realmGet$nomeCliente()) || TaxManUtilities.emptyString(fattura.realmGet$cognomeCliente())) {
                missingData.add("Nome cliente o ragione sociale");
            }
        }

        // The dialog lists what is missing and the method returns before touching the WebView or
        // writing any file.
        if (missingData.size() > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setTitle("Attenzione");
            builder.setMessage("Sono assenti alcuni dati obbligatori per l'emissione della fattura elettronica. Per favore inserire i seguenti dati:\n" + TextUtils.join(", ", missingData));
            builder.setPositiveButton("OK", null);
            AlertDialog dialog = builder.create();
            dialog.show();
            return;
        }

        webView.setWebViewClient(new WebViewClient());
        // prepareWebView is called here only for the amounts it stores in the fields read below;
        // the page it loads is not used.
        prepareWebView();

        DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
        DocumentBuilder documentBuilder = null;

        try {
            documentBuilder = documentBuilderFactory.newDocumentBuilder();
            // A separate default instance is opened for BusinessInfo and closed only after the
            // file name has been built from it.
            Realm realm = Realm.getDefaultInstance();
            BusinessInfo businessInfo = realm.where(BusinessInfo.class).findFirst();

            Document doc = documentBuilder.newDocument();
            // Namespace prefixes are declared as plain attributes on the root element, and every
            // other element is created without a prefix.
            Element rootElement =  doc.createElement("p:FatturaElettronica");

            rootElement.setAttribute("xmlns:ds", "http://www.w3.org/2000/09/xmldsig#");
            rootElement.setAttribute("xmlns:p", "http://ivaservizi.agenziaentrate.gov.it/docs/xsd/fatture/v1.2");
            rootElement.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
            rootElement.setAttribute("xsi:schemaLocation", "http://ivaservizi.agenziaentrate.gov.it/docs/xsd/fatture/v1.2 http://www.fatturapa.gov.it/export/fatturazione/sdi/fatturapa/v1.2/Schema_del_file_xml_FatturaPA_versione_1.2.xsd");
            doc.appendChild(rootElement);

            Element fatturaElettronicaHeader = doc.createElement("FatturaElettronicaHeader");
            rootElement.appendChild(fatturaElettronicaHeader);
            Element datiTrasmissione = doc.createElement("DatiTrasmissione");
            fatturaElettronicaHeader.appendChild(datiTrasmissione);
            // The transmitter is the user: country IT and the business codice fiscale.
            Element idTrasmittente = doc.createElement("IdTrasmittente");
            datiTrasmissione.appendChild(idTrasmittente);
            Element idPaese = doc.createElement("IdPaese");
            idPaese.appendChild(doc.createTextNode("IT"));
            idTrasmittente.appendChild(idPaese);
            Element idCodice = doc.createElement("IdCodice");
            idCodice.appendChild(doc.createTextNode(businessInfo.realmGet$codiceFiscale()));
            idTrasmittente.appendChild(idCodice);

            // ProgressivoInvio is the last two digits of the document year followed by the typed
            // number. Math.max keeps substring valid for years shorter than two digits. A year
            // ending in 20 with number 5 gives "205".
            Element progressivoInvio = doc.createElement("ProgressivoInvio");

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(fattura.realmGet$data());
            String year = Integer.toString(calendar.get(Calendar.YEAR));

            progressivoInvio.appendChild(doc.createTextNode(year.substring(Math.max(year.length() - 2, 0)) + fattura.realmGet$numeroFattura()));
            datiTrasmissione.appendChild(progressivoInvio);
            Element formatoFattura = doc.createElement("FormatoTrasmissione");
            formatoFattura.appendChild(doc.createTextNode("FPR12"));
            datiTrasmissione.appendChild(formatoFattura);
            Element codiceDestinatario = doc.createElement("CodiceDestinatario");

            // With a PEC address, PECDestinatario is appended first and CodiceDestinatario follows
            // it, holding the seven-zero code. Without a PEC, the typed recipient code is used, or
            // the same seven-zero code when that field is blank.
            if (fattura.realmGet$pec() != null && !fattura.realmGet$pec().equals("")) {
                Element pecDestinatario = doc.createElement("PECDestinatario");
                pecDestinatario.appendChild(doc.createTextNode(fattura.realmGet$pec()));
                codiceDestinatario.appendChild(doc.createTextNode("0000000"));
                datiTrasmissione.appendChild(pecDestinatario);
            } else {
                if (fattura.realmGet$codiceDestinatario() != null && !fattura.realmGet$codiceDestinatario().equals("")) {
                    codiceDestinatario.appendChild(doc.createTextNode(fattura.realmGet$codiceDestinatario()));
                } else {
                    codiceDestinatario.appendChild(doc.createTextNode("0000000"));
                }
            }
            datiTrasmissione.appendChild(codiceDestinatario);

            // The cedente block comes from BusinessInfo. Denominazione is added only when a
            // company name is set, while Nome and Cognome are always written.
            Element cedentePrestatore = doc.createElement("CedentePrestatore");
            fatturaElettronicaHeader.appendChild(cedentePrestatore);
            Element datiAnagraficiCedente = doc.createElement("DatiAnagrafici");
            cedentePrestatore.appendChild(datiAnagraficiCedente);
            Element idFiscaleIVACedente = doc.createElement("IdFiscaleIVA");
            datiAnagraficiCedente.appendChild(idFiscaleIVACedente);
            Element idPaeseCedente = doc.createElement("IdPaese");
            idPaeseCedente.appendChild(doc.createTextNode("IT"));
            idFiscaleIVACedente.appendChild(idPaeseCedente);
            Element idCodiceCedente = doc.createElement("IdCodice");
            idCodiceCedente.appendChild(doc.createTextNode(businessInfo.realmGet$partitaIVA()));
            idFiscaleIVACedente.appendChild(idCodiceCedente);
            Element codiceFiscaleCedente = doc.createElement("CodiceFiscale");
            codiceFiscaleCedente.appendChild(doc.createTextNode(businessInfo.realmGet$codiceFiscale()));
            datiAnagraficiCedente.appendChild(codiceFiscaleCedente);
            Element anagraficaCedente = doc.createElement("Anagrafica");
            datiAnagraficiCedente.appendChild(anagraficaCedente);
            if (businessInfo.realmGet$ragioneSociale() != null && !businessInfo.realmGet$ragioneSociale().equals("")) {
                Element denominazioneCedente = doc.createElement("Denominazione");
                denominazioneCedente.appendChild(doc.createTextNode(businessInfo.realmGet$ragioneSociale()));
                anagraficaCedente.appendChild(denominazioneCedente);
            }
            Element nomeCedente = doc.createElement("Nome");
            nomeCedente.appendChild(doc.createTextNode(businessInfo.realmGet$nome()));
            anagraficaCedente.appendChild(nomeCedente);
            Element cognomeCedente = doc.createElement("Cognome");
            cognomeCedente.appendChild(doc.createTextNode(businessInfo.realmGet$cognome()));
            anagraficaCedente.appendChild(cognomeCedente);
            // Configuration regimes 1, 2 and 3 map to RF19, RF02 and RF01. Any other value leaves
            // the element empty.
            Element regimeFiscale = doc.createElement("RegimeFiscale");
            if (TaxManUtilities.getInstance().configuration.realmGet$regime() == 1) {
                regimeFiscale.appendChild(doc.createTextNode("RF19"));
            } else if (TaxManUtilities.getInstance().configuration.realmGet$regime() == 2) {
                regimeFiscale.appendChild(doc.createTextNode("RF02"));
            } else if (TaxManUtilities.getInstance().configuration.realmGet$regime() == 3) {
                regimeFiscale.appendChild(doc.createTextNode("RF01"));
            }
            datiAnagraficiCedente.appendChild(regimeFiscale);

            // The business seat is always written with country IT.
            Element sedeCedente = doc.createElement("Sede");
            cedentePrestatore.appendChild(sedeCedente);
            Element indirizzoCedente = doc.createElement("Indirizzo");
            indirizzoCedente.appendChild(doc.createTextNode(businessInfo.realmGet$indirizzo()));
            sedeCedente.appendChild(indirizzoCedente);
            Element capCedente = doc.createElement("CAP");
            capCedente.appendChild(doc.createTextNode(businessInfo.realmGet$cap()));
            sedeCedente.appendChild(capCedente);
            Element comuneCedente = doc.createElement("Comune");
            comuneCedente.appendChild(doc.createTextNode(businessInfo.realmGet$comune()));
            sedeCedente.appendChild(comuneCedente);
            Element provinciaCedente = doc.createElement("Provincia");
            provinciaCedente.appendChild(doc.createTextNode(businessInfo.realmGet$provincia()));
            sedeCedente.appendChild(provinciaCedente);
            Element nazioneCedente = doc.createElement("Nazione");
            nazioneCedente.appendChild(doc.createTextNode("IT"));
            sedeCedente.appendChild(nazioneCedente);


            // The client's country in IdFiscaleIVA and in Sede is written as IT whatever the paese
            // field holds. Denominazione, Nome and Cognome are each added only when non-empty.
            Element cessionarioCommittente = doc.createElement("CessionarioCommittente");
            fatturaElettronicaHeader.appendChild(cessionarioCommittente);
            Element datiAnagraficiCessionario = doc.createElement("DatiAnagrafici");
            cessionarioCommittente.appendChild(datiAnagraficiCessionario);
            Element idFiscaleIVACessionario = doc.createElement("IdFiscaleIVA");
            datiAnagraficiCessionario.appendChild(idFiscaleIVACessionario);
            Element idPaeseCessionario = doc.createElement("IdPaese");
            idPaeseCessionario.appendChild(doc.createTextNode("IT"));
            idFiscaleIVACessionario.appendChild(idPaeseCessionario);
            Element idCodiceCessionario = doc.createElement("IdCodice");
            idCodiceCessionario.appendChild(doc.createTextNode(fattura.realmGet$partitaIVA()));
            idFiscaleIVACessionario.appendChild(idCodiceCessionario);
            Element codiceFiscaleCessionario = doc.createElement("CodiceFiscale");
            codiceFiscaleCessionario.appendChild(doc.createTextNode(fattura.realmGet$codiceFiscale()));
            datiAnagraficiCessionario.appendChild(codiceFiscaleCessionario);
            Element anagraficaCessionario = doc.createElement("Anagrafica");
            datiAnagraficiCessionario.appendChild(anagraficaCessionario);
            if (!TaxManUtilities.emptyString(fattura.realmGet$ragioneSociale())) {
                Element denominazioneCessionario = doc.createElement("Denominazione");
                denominazioneCessionario.appendChild(doc.createTextNode(fattura.realmGet$ragioneSociale()));
                anagraficaCessionario.appendChild(denominazioneCessionario);
            }
            if (!TaxManUtilities.emptyString(fattura.realmGet$nomeCliente())) {
                Element nomeCessionario = doc.createElement("Nome");
                nomeCessionario.appendChild(doc.createTextNode(fattura.realmGet$nomeCliente()));
                anagraficaCessionario.appendChild(nomeCessionario);
            }
            if (!TaxManUtilities.emptyString(fattura.realmGet$cognomeCliente())) {
                Element cognomeCessionario = doc.createElement("Cognome");
                cognomeCessionario.appendChild(doc.createTextNode(fattura.realmGet$cognomeCliente()));
                anagraficaCessionario.appendChild(cognomeCessionario);
            }
            Element sedeCessionario = doc.createElement("Sede");
            cessionarioCommittente.appendChild(sedeCessionario);
            Element indirizzoCessionario = doc.createElement("Indirizzo");
            indirizzoCessionario.appendChild(doc.createTextNode(fattura.realmGet$indirizzo()));
            sedeCessionario.appendChild(indirizzoCessionario);
            Element capCessionario = doc.createElement("CAP");
            capCessionario.appendChild(doc.createTextNode(fattura.realmGet$cap()));
            sedeCessionario.appendChild(capCessionario);
            Element comuneCessionario = doc.createElement("Comune");
            comuneCessionario.appendChild(doc.createTextNode(fattura.realmGet$citta()));
            sedeCessionario.appendChild(comuneCessionario);
            Element provinciaCessionario = doc.createElement("Provincia");
            provinciaCessionario.appendChild(doc.createTextNode(fattura.realmGet$provincia()));
            sedeCessionario.appendChild(provinciaCessionario);
            Element nazioneCessionario = doc.createElement("Nazione");
            nazioneCessionario.appendChild(doc.createTextNode("IT"));
            sedeCessionario.appendChild(nazioneCessionario);


            Element fatturaElettronicaBody = doc.createElement("FatturaElettronicaBody");
            rootElement.appendChild(fatturaElettronicaBody);
            Element datiGenerali = doc.createElement("DatiGenerali");
            fatturaElettronicaBody.appendChild(datiGenerali);
            Element datiGeneraliDoc = doc.createElement("DatiGeneraliDocumento");
            datiGenerali.appendChild(datiGeneraliDoc);
            // TD04 for credit notes and TD01 for everything else, including a quote that has not
            // been converted.
            Element tipoDocumento = doc.createElement("TipoDocumento");
            tipoDocumento.appendChild(doc.createTextNode(fattura.realmGet$notaDiCredito() ? "TD04" : "TD01"));
            datiGeneraliDoc.appendChild(tipoDocumento);
            Element divisa = doc.createElement("Divisa");
            divisa.appendChild(doc.createTextNode("EUR"));
            datiGeneraliDoc.appendChild(divisa);
            Element data = doc.createElement("Data");
            // The date is written in ISO yyyy-MM-dd form, unlike the dd/MM/yyyy used on the page.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ITALY);
            data.appendChild(doc.createTextNode(sdf.format(fattura.realmGet$data())));
            datiGeneraliDoc.appendChild(data);
            Element numeroFattura = doc.createElement("Numero");
            numeroFattura.appendChild(doc.createTextNode(fattura.realmGet$numeroFattura()));
            datiGeneraliDoc.appendChild(numeroFattura);

            // Withholding data depends on the record's flag alone. ImportoRitenuta is the field
            // computed by prepareWebView, which sets it only outside regime 1. AliquotaRitenuta
            // folds the two percentages into one: 23 on 50 gives 11.5, and 20 on 100 gives 20.0.
            if (fattura.realmGet$applicaRitenuta()) {
                Element datiRitenuta = doc.createElement("DatiRitenuta");
                datiGeneraliDoc.appendChild(datiRitenuta);
                Element tipoRitenuta = doc.createElement("TipoRitenuta");
                tipoRitenuta.appendChild(doc.createTextNode("RT01"));
                datiRitenuta.appendChild(tipoRitenuta);
                Element importoRitenuta = doc.createElement("ImportoRitenuta");
                // This amount and the ones below go through Double.toString, so they carry no
                // rounding or fixed number of decimals; 208 is written as 208.0.
                importoRitenuta.appendChild(doc.createTextNode(Double.toString(importoRitenutaDacconto)));
                datiRitenuta.appendChild(importoRitenuta);
                Element aliquotaRitenuta = doc.createElement("AliquotaRitenuta");
                aliquotaRitenuta.appendChild(doc.createTextNode(Double.toString(fattura.realmGet$percentualeRitenua() * fattura.realmGet$ritenutaApplicataSuPercentualeImponibile() / 100.0)));
                datiRitenuta.appendChild(aliquotaRitenuta);
                Element causalePagamento = doc.createElement("CausalePagamento");
                causalePagamento.appendChild(doc.createTextNode("A"));
                datiRitenuta.appendChild(causalePagamento);
            }

            if (fattura.realmGet$marcaDaBollo() != null && fattura.realmGet$marcaDaBollo() != 0.0) {
                Element datiBollo = doc.createElement("DatiBollo");
                datiGeneraliDoc.appendChild(datiBollo);
                Element bollo = doc.createElement("ImportoBollo");
                bollo.appendChild(doc.createTextNode(Double.toString(fattura.realmGet$marcaDaBollo())));
                datiBollo.appendChild(bollo);
            }

            // One DatiCassaPrevidenziale block is written when contributions are on. The cassa
            // percentage takes precedence: when it is non-zero, only the integrative contribution
            // is reported. When cassa is zero and INPS is non-zero, the rivalsa is reported
            // instead. With both zero, TipoCassa, AlCassa and ImportoContributoCassa are appended
            // with no text. The VAT rate is fixed at 22.0.
            if (fattura.realmGet$applicaContributi()) {
                Element datiCassaPrevidenziale = doc.createElement("DatiCassaPrevidenziale");
                datiGeneraliDoc.appendChild(datiCassaPrevidenziale);
                Element tipoCassa = doc.createElement("TipoCassa");
                Element alCassa = doc.createElement("AlCassa");
                Element importoContributoCassa = doc.createElement("ImportoContributoCassa");

                if (fattura.realmGet$percentualeCassa() != null && fattura.realmGet$percentualeCassa() != 0.0) {
                    alCassa.appendChild(doc.createTextNode(Double.toString(fattura.realmGet$percentualeCassa())));
                    importoContributoCassa.appendChild(doc.createTextNode(Double.toString(importoContributoIntegrativo)));
                    tipoCassa.appendChild(doc.createTextNode(TaxManUtilities.getTipoCassa()));
                } else if (fattura.realmGet$percentualeINPS() != null && fattura.realmGet$percentualeINPS() != 0.0) {
                    alCassa.appendChild(doc.createTextNode(Double.toString(fattura.realmGet$percentualeINPS())));
                    importoContributoCassa.appendChild(doc.createTextNode(Double.toString(importoRivalsaINPS)));
                    tipoCassa.appendChild(doc.createTextNode(TaxManUtilities.getTipoCassa()));
                }

                datiCassaPrevidenziale.appendChild(tipoCassa);
                Element imponibileCassa = doc.createElement("ImponibileCassa");
                // ImponibileCassa is the final importoImponibileCassa, which includes the rivalsa
                // when cassa applies: 1248 in the earlier example.
                imponibileCassa.appendChild(doc.createTextNode(Double.toString(importoImponibileCassa)));
                Element alIVA = doc.createElement("AliquotaIVA");
                alIVA.appendChild(doc.createTextNode("22.0"));
                datiCassaPrevidenziale.appendChild(alCassa);
                datiCassaPrevidenziale.appendChild(importoContributoCassa);
                datiCassaPrevidenziale.appendChild(imponibileCassa);
                datiCassaPrevidenziale.appendChild(alIVA);
            }

            // The document total is the amount due, totaleFattura, with withholding and ENASARCO
            // already subtracted.
            Element totaleDocumento = doc.createElement("ImportoTotaleDocumento");
            totaleDocumento.appendChild(doc.createTextNode(Double.toString(totaleFattura)));
            datiGeneraliDoc.appendChild(totaleDocumento);

            // The causale is the fixed text "Fattura" for every document kind.
            Element causaleFattura = doc.createElement("Causale");
            causaleFattura.appendChild(doc.createTextNode("Fattura"));
            datiGeneraliDoc.appendChild(causaleFattura);


            Element datiBeniServizi = doc.createElement("DatiBeniServizi");
            fatturaElettronicaBody.appendChild(datiBeniServizi);

            // Line numbers start at 1 and rise by one for each product and each optional expense
            // line, so the lines stay consecutive.
            int numeroLinea = 1;

            for (ProdottoAggiunto prodottoAggiunto : fattura.realmGet$prodotti()) {
                Element dettaglioLinee = doc.createElement("DettaglioLinee");
                datiBeniServizi.appendChild(dettaglioLinee);

                Element numLinea = doc.createElement("NumeroLinea");
                numLinea.appendChild(doc.createTextNode(Integer.toString(numeroLinea)));
                dettaglioLinee.appendChild(numLinea);

                Element descrizione = doc.createElement("Descrizione");
                descrizione.appendChild(doc.createTextNode(prodottoAggiunto.realmGet$nome()));
                dettaglioLinee.appendChild(descrizione);

                Element prezzoUnitario = doc.createElement("PrezzoUnitario");
                prezzoUnitario.appendChild(doc.createTextNode(Double.toString(prodottoAggiunto.realmGet$costoUnitario())));
                dettaglioLinee.appendChild(prezzoUnitario);

                Element quantita = doc.createElement("Quantita");
                quantita.appendChild(doc.createTextNode(Integer.toString(prodottoAggiunto.realmGet$quantita())));
                dettaglioLinee.appendChild(quantita);

                // ScontoMaggiorazione carries the discount per unit: cost 100 at 10% gives an
                // Importo of 10.0. PrezzoTotale below is the discounted total for all units, 180.0
                // for quantity 2.
                if (prodottoAggiunto.realmGet$percentualeSconto() != null && prodottoAggiunto.realmGet$percentualeSconto() != 0.0) {
                    Element scontoMaggiorazione = doc.createElement("ScontoMaggiorazione");
                    dettaglioLinee.appendChild(scontoMaggiorazione);
                    Element tipo = doc.createElement("Tipo");
                    tipo.appendChild(doc.createTextNode("SC"));
                    scontoMaggiorazione.appendChild(tipo);
                    Element percentuale = doc.createElement("Percentuale");
                    percentuale.appendChild(doc.createTextNode(Double.toString(prodottoAggiunto.realmGet$percentualeSconto())));
                    scontoMaggiorazione.appendChild(percentuale);
                    Element importo = doc.createElement("Importo");
                    importo.appendChild(doc.createTextNode(Double.toString(prodottoAggiunto.realmGet$costoUnitario() * prodottoAggiunto.realmGet$percentualeSconto() / 100.0)));
                    scontoMaggiorazione.appendChild(importo);
                }

                Element prezzoTotale = doc.createElement("PrezzoTotale");
                prezzoTotale.appendChild(doc.createTextNode(Double.toString((prodottoAggiunto.realmGet$costoUnitario() - prodottoAggiunto.realmGet$costoUnitario() * prodottoAggiunto.realmGet$percentualeSconto() / 100.0) * prodottoAggiunto.realmGet$quantita())));
                dettaglioLinee.appendChild(prezzoTotale);

                // Non-taxable products are written with rate 0.0 and Natura N3. Taxable ones carry
                // their own rate and, when withholding is on, Ritenuta SI.
                if (prodottoAggiunto.realmGet$nonImponibile()) {
                    Element natura = doc.createElement("Natura");
                    natura.appendChild(doc.createTextNode("N3"));
                    dettaglioLinee.appendChild(natura);
                    Element aliquotaIVA = doc.createElement("AliquotaIVA");
                    aliquotaIVA.appendChild(doc.createTextNode("0.0"));
                    dettaglioLinee.appendChild(aliquotaIVA);
                } else {
                    Element aliquotaIVA = doc.createElement("AliquotaIVA");
                    aliquotaIVA.appendChild(doc.createTextNode(Double.toString(prodottoAggiunto.realmGet$percentualeIVA())));
                    dettaglioLinee.appendChild(aliquotaIVA);
                    if (fattura.realmGet$applicaRitenuta()) {
                        Element ritenuta = doc.createElement("Ritenuta");
                        ritenuta.appendChild(doc.createTextNode("SI"));
                        dettaglioLinee.appendChild(ritenuta);
                    }
                }

                numeroLinea++;
            }

            // Non-exempt expenses become one line whose unit and total price both equal the stored
            // amount, with no quantity. The 22.0 rate and the Ritenuta mark are added only outside
            // regime 1. The amount here is not raised by contributions, unlike its VAT base in the
            // recap.
            if (fattura.realmGet$speseNonEsenti() != null && fattura.realmGet$speseNonEsenti() != 0.0) {
                Element dettaglioLinee = doc.createElement("DettaglioLinee");
                datiBeniServizi.appendChild(dettaglioLinee);

                Element numLinea = doc.createElement("NumeroLinea");
                numLinea.appendChild(doc.createTextNode(Integer.toString(numeroLinea)));
                dettaglioLinee.appendChild(numLinea);

                Element descrizione = doc.createElement("Descrizione");
                descrizione.appendChild(doc.createTextNode("Spese non esenti"));
                dettaglioLinee.appendChild(descrizione);

                Element prezzoUnitario = doc.createElement("PrezzoUnitario");
                prezzoUnitario.appendChild(doc.createTextNode(Double.toString(fattura.realmGet$speseNonEsenti())));
                dettaglioLinee.appendChild(prezzoUnitario);

                Element prezzoTotale = doc.createElement("PrezzoTotale");
                prezzoTotale.appendChild(doc.createTextNode(Double.toString(fattura.realmGet$speseNonEsenti())));
                dettaglioLinee.appendChild(prezzoTotale);

                if (TaxManUtilities.getInstance().configuration.realmGet$regime() != 1) {
                    Element aliquotaIVA = doc.createElement("AliquotaIVA");
                    aliquotaIVA.appendChild(doc.createTextNode("22.0"));
                    dettaglioLinee.appendChild(aliquotaIVA);
                    if (fattura.realmGet$applicaRitenuta()) {
                        Element ritenuta = doc.createElement("Ritenuta");
                        ritenuta.appendChild(doc.createTextNode("SI"));
                        dettaglioLinee.appendChild(ritenuta);
                    }
                }

                numeroLinea++;
            }

            // The spese generali line uses importoSpeseGenerali from prepareWebView, which is 15%
            // of the onorario, with a 22.0 rate in every regime.
            if (TaxManUtilities.isAvvocato() && fattura.realmGet$speseGenerali() != null && fattura.realmGet$speseGenerali()) {
                Element dettaglioLinee = doc.createElement("DettaglioLinee");
                datiBeniServizi.appendChild(dettaglioLinee);

                Element numLinea = doc.createElement("NumeroLinea");
                numLinea.appendChild(doc.createTextNode(Integer.toString(numeroLinea)));
                dettaglioLinee.appendChild(numLinea);

                Element descrizione = doc.createElement("Descrizione");
                descrizione.appendChild(doc.createTextNode("Spese generali"));
                dettaglioLinee.appendChild(descrizione);

                Element prezzoUnitario = doc.createElement("PrezzoUnitario");
                prezzoUnitario.appendChild(doc.createTextNode(Double.toString(importoSpeseGenerali)));
                dettaglioLinee.appendChild(prezzoUnitario);

                Element prezzoTotale = doc.createElement("PrezzoTotale");
                prezzoTotale.appendChild(doc.createTextNode(Double.toString(importoSpeseGenerali)));
                dettaglioLinee.appendChild(prezzoTotale);

                Element aliquotaIVA = doc.createElement("AliquotaIVA");
                aliquotaIVA.appendChild(doc.createTextNode("22.0"));
                dettaglioLinee.appendChild(aliquotaIVA);

                if (fattura.realmGet$applicaRitenuta()) {
                    Element ritenuta = doc.createElement("Ritenuta");
                    ritenuta.appendChild(doc.createTextNode("SI"));
                    dettaglioLinee.appendChild(ritenuta);
                }

                numeroLinea++;
            }

            // Exempt expenses form the last line, with rate 0.0 and Natura N4. No counter update
            // follows, because nothing is numbered after this line.
            if (fattura.realmGet$speseEsenti() != null && fattura.realmGet$speseEsenti() != 0.0) {
                Element dettaglioLinee = doc.createElement("DettaglioLinee");
                datiBeniServizi.appendChild(dettaglioLinee);

                Element numLinea = doc.createElement("NumeroLinea");
                numLinea.appendChild(doc.createTextNode(Integer.toString(numeroLinea)));
                dettaglioLinee.appendChild(numLinea);

                Element descrizione = doc.createElement("Descrizione");
                descrizione.appendChild(doc.createTextNode("Spese esenti"));
                dettaglioLinee.appendChild(descrizione);

                Element prezzoUnitario = doc.createElement("PrezzoUnitario");
                prezzoUnitario.appendChild(doc.createTextNode(Double.toString(fattura.realmGet$speseEsenti())));
                dettaglioLinee.appendChild(prezzoUnitario);

                Element prezzoTotale = doc.createElement("PrezzoTotale");
                prezzoTotale.appendChild(doc.createTextNode(Double.toString(fattura.realmGet$speseEsenti())));
                dettaglioLinee.appendChild(prezzoTotale);


                Element aliquotaIVA = doc.createElement("AliquotaIVA");
                aliquotaIVA.appendChild(doc.createTextNode("0.0"));
                dettaglioLinee.appendChild(aliquotaIVA);

                Element natura = doc.createElement("Natura");
                natura.appendChild(doc.createTextNode("N4"));
                dettaglioLinee.appendChild(natura);
            }

            // One DatiRiepilogo is written for each VAT rate collected by prepareWebView, in
            // HashMap order. The imponibile and tax for each rate include the contribution
            // mark-ups applied there.
            for (HashMap.Entry<Double, TotaleIVA> entry : totaliIVA.entrySet()) {
                TotaleIVA value = entry.getValue();
                Double key = entry.getKey();

                Element datiRiepilogo = doc.createElement("DatiRiepilogo");
                datiBeniServizi.appendChild(datiRiepilogo);
                Element aliquotaIVA = doc.createElement("AliquotaIVA");
                aliquotaIVA.appendChild(doc.createTextNode(Double.toString(key)));
                datiRiepilogo.appendChild(aliquotaIVA);
                Element imponibileImporto = doc.createElement("ImponibileImporto");
                imponibileImporto.appendChild(doc.createTextNode(Double.toString(value.totaleImponibile)));
                datiRiepilogo.appendChild(imponibileImporto);
                Element imposta = doc.createElement("Imposta");
                imposta.appendChild(doc.createTextNode(Double.toString(value.totaleIVA)));
                datiRiepilogo.appendChild(imposta);
            }

            // Payment data is written only when an IBAN is set: condition TP02, method MP05, the
            // user's name as beneficiary and totaleFattura as the amount.
            if (businessInfo.realmGet$iban() != null && !businessInfo.realmGet$iban().equals("")) {
                Element datiPagamento = doc.createElement("DatiPagamento");
                fatturaElettronicaBody.appendChild(datiPagamento);
                Element condizioniPagamento = doc.createElement("CondizioniPagamento");
                condizioniPagamento.appendChild(doc.createTextNode("TP02"));
                datiPagamento.appendChild(condizioniPagamento);
                Element dettaglioPagamento = doc.createElement("DettaglioPagamento");
                datiPagamento.appendChild(dettaglioPagamento);
                Element beneficiario = doc.createElement("Beneficiario");
                beneficiario.appendChild(doc.createTextNode(businessInfo.realmGet$nome() + " " + businessInfo.realmGet$cognome()));
                dettaglioPagamento.appendChild(beneficiario);
                Element modalitaPagamento = doc.createElement("ModalitaPagamento");
                modalitaPagamento.appendChild(doc.createTextNode("MP05"));
                dettaglioPagamento.appendChild(modalitaPagamento);
                Element importoPagamento = doc.createElement("ImportoPagamento");
                importoPagamento.appendChild(doc.createTextNode(Double.toString(totaleFattura)));
                dettaglioPagamento.appendChild(importoPagamento);
                Element iban = doc.createElement("IBAN");
                iban.appendChild(doc.createTextNode(businessInfo.realmGet$iban()));
                dettaglioPagamento.appendChild(iban);
            }

            // Output is indented by two spaces; the indent amount is set through the Apache xslt
            // output property key.
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            DOMSource source = new DOMSource(doc);
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");

            // File name: IT, the business codice fiscale, an underscore, the typed number and
            // .xml. The local Realm is closed right after, because BusinessInfo is not read again.
            File xmlFile = new File(getCacheDir(), "IT" + businessInfo.realmGet$codiceFiscale() + "_" + fattura.realmGet$numeroFattura() + ".xml");
            realm.close();
            StreamResult streamResult = new StreamResult(xmlFile);

            transformer.transform(source, streamResult);

            // The file is shared through the app's FileProvider authority, and read permission is
            // granted to the receiving app.
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.mineto.taxbuddy.easyphotopicker.fileprovider", xmlFile));
            shareIntent.setType("application/xml");
            startActivity(Intent.createChooser(shareIntent, "Invia fattura elettronia"));
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (TransformerConfigurationException e) {
            e.printStackTrace();
        } catch (TransformerException e) {
            e.printStackTrace();
        }


    }

    /**
     * Returns true when a BusinessInfo record exists with nome, cognome, indirizzo, cap, comune,
     * provincia and codice fiscale filled in; partita IVA and payment data are not required.
     * Otherwise it shows a dialog that can open BusinessInfoActivity and returns false at once,
     * without waiting for the user's answer.
     */
    boolean checkForBusinessInfo() {
        Realm realm = Realm.getDefaultInstance();
        BusinessInfo info = realm.where(BusinessInfo.class).findFirst();
        if (info == null || TaxManUtilities.emptyString(info.realmGet$nome()) || TaxManUtilities.emptyString(info.realmGet$cognome()) || TaxManUtilities.emptyString(info.realmGet$indirizzo()) || TaxManUtilities.emptyString(info.realmGet$cap()) || info.realmGet$comune().equals("") || TaxManUtilities.emptyString(info.realmGet$provincia()) || TaxManUtilities.emptyString(info.realmGet$codiceFiscale())) {
            // Both paths close the Realm before returning, and the dialog uses no Realm data.
            realm.close();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Attenzione");
            builder.setMessage("Per generare le fatture devi inserire alcune informazioni sulla tua attività");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    Intent intent = new Intent(FatturaDetailActivity.this, BusinessInfoActivity.class);
                    startActivity(intent);
                };
            });
            builder.setNegativeButton("Non adesso", null);
            AlertDialog dialog = builder.create();
            dialog.show();
            return false;
        }
        realm.close();
        return true;
    }

    /**
     * Holds the name and amount views of one addedproduct_item row, so binding does not look them
     * up again.
     */
    class AddedProductViewHolder extends RecyclerView.ViewHolder {
        TextView tvNome;
        TextView tvAmmontare;

        public AddedProductViewHolder(View view) {
            super(view);
            tvNome = (TextView)view.findViewById(R.id.tvNomeProdotto);
            tvAmmontare = (TextView)view.findViewById(R.id.tvAmmontareProdotto);
        }
    }

    /**
     * Adapter over a Realm-managed product list. With autoUpdate true, it listens for changes to
     * that list and notifies the RecyclerView itself.
     */
    class AddedProductsListAdapter extends RealmRecyclerViewAdapter<ProdottoAggiunto, AddedProductViewHolder> {

        public AddedProductsListAdapter(@Nullable OrderedRealmCollection<ProdottoAggiunto> data, boolean autoUpdate) {
            super(data, autoUpdate);
        }

        @Override
        public AddedProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.addedproduct_item, parent, false);
            return new AddedProductViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull AddedProductViewHolder holder, int position) {
            ProdottoAggiunto prodottoAggiunto = getItem(position);
            // Row text is the quantity, "x " and the name. The right side shows the discounted
            // line total formatted by numberFormatter and followed by " €"; cost 100, discount 10%
            // and quantity 2 give 180.
            holder.tvNome.setText(prodottoAggiunto.realmGet$quantita() + "x " + prodottoAggiunto.realmGet$nome());
            holder.tvAmmontare.setText(TaxManUtilities.numberFormatter().format((prodottoAggiunto.realmGet$costoUnitario() - prodottoAggiunto.realmGet$costoUnitario() * prodottoAggiunto.realmGet$percentualeSconto() / 100.0) * prodottoAggiunto.realmGet$quantita()) + " €");
        }
    }

    /**
     * Prints the page currently in the WebView to Fattura.pdf in the cache directory and then
     * carries out the action. It relies on prepareWebView having loaded the page and filled the
     * money fields; the callers ensure this by calling it from onPageFinished.
     */
    public void createPDF(final int action) {
        Double percentualeINPS = 0.0;
        Double percentualeCassa = 0.0;
        if (fattura.realmGet$percentualeINPS() != null) {
            percentualeINPS = fattura.realmGet$percentualeINPS();
        }
        if (fattura.realmGet$percentualeCassa() != null) {
            percentualeCassa =  fattura.realmGet$percentualeCassa();
        }

        // Any previous Fattura.pdf is removed first, so a later read of the file sees only this
        // print.
        File pdfFile = new File(getCacheDir(), "Fattura.pdf");
        if (pdfFile.exists()) {
            pdfFile.delete();
        }

        // The output is A4 at 600 dpi with no margins, matching the page's own CSS, which measures
        // an A4 sheet in centimetres.
        PrintAttributes printAttrs = new PrintAttributes.Builder().
                setMediaSize(PrintAttributes.MediaSize.ISO_A4).
                setResolution(new PrintAttributes.Resolution("pdf", "pdf", 600, 600)).
                setMinMargins(PrintAttributes.Margins.NO_MARGINS).
                build();
        PdfPrint printPdf = new PdfPrint(printAttrs);

        // On API 21 and above the success callback carries out the action. On API 19 and 20 the
        // PDF is written and only logged, and no action runs.
        if (Build.VERSION.SDK_INT >= 21) {
            printPdf.print(webView.createPrintDocumentAdapter("Fattura"), getCacheDir(), "Fattura.pdf", new PdfPrint.CallbackPrint() {
                @Override
                public void success(String path) {
                    Log.d("PDF", "Success!");
                    // The file is read again by its fixed name in the cache directory, not from
                    // the path argument.
                    final File pdfFile = new File(getCacheDir(), "Fattura.pdf");
                    if (action == SHARE_PDF) {
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(FatturaDetailActivity.this, "com.mineto.taxbuddy.easyphotopicker.fileprovider", pdfFile));
                        shareIntent.setType("application/pdf");
                        Intent chooser = Intent.createChooser(shareIntent, "Invia fattura");
                        startActivity(chooser);
                    } else if (action == OPEN_PDF) {
                        // An ActivityNotFoundException from this launch is caught and logged; the
                        // share branch above has no such catch.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(FileProvider.getUriForFile(FatturaDetailActivity.this, "com.mineto.taxbuddy.easyphotopicker.fileprovider", pdfFile), "application/pdf");
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Intent chooser = Intent.createChooser(intent, "Anteprima PDF");
                        try {
                            startActivity(chooser);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else if (action == CREATE_EARNING) {
                        // Creates an income entry named "Fattura nr. " with the number, a dash and
                        // the client, where the client is the company name or else first and last
                        // name. Its VAT is the absolute totaleIVA, with ivaInPercentuale false,
                        // and the PDF bytes are attached as the receipt.
                        final Earning newEarning = new Earning();

                        String nomeCliente = !TaxManUtilities.emptyString(fattura.realmGet$ragioneSociale()) ? fattura.realmGet$ragioneSociale() : fattura.realmGet$nomeCliente() + " " + fattura.realmGet$cognomeCliente();

                        newEarning.realmSet$nome("Fattura nr. " + fattura.realmGet$numeroFattura() + " - " + nomeCliente);
                        newEarning.realmSet$data(fattura.realmGet$data());

                        // The amount is importoImponibileCassa. With INPS 4, no cassa and an
                        // onorario of 1000 this is 1000, because the base includes the rivalsa
                        // only when a cassa percentage applies.
                        newEarning.realmSet$ammontare(importoImponibileCassa);

                        newEarning.realmSet$ivaInPercentuale(false);

                        newEarning.realmSet$importoIVA(totaleIVA);

                        // contributoIntegrativo receives the INPS percentage when contributions
                        // are on, and 0.0 otherwise.
                        if (fattura.realmGet$applicaContributi()) {
                            newEarning.realmSet$contributoIntegrativo(fattura.realmGet$percentualeINPS());
                        } else {
                            newEarning.realmSet$contributoIntegrativo(0.0);
                        }

                        // The withholding percentages are copied only when withholding is on;
                        // otherwise the Earning keeps its own defaults.
                        if (fattura.realmGet$applicaRitenuta()) {
                            newEarning.realmSet$percentualeRitenuta1(fattura.realmGet$percentualeRitenua());
                            newEarning.realmSet$percentualeRitenuta2(fattura.realmGet$ritenutaApplicataSuPercentualeImponibile());
                        }

                        try {
                            // A read failure leaves the receipt unset, but the entry is still
                            // saved.
                            newEarning.realmSet$fileRicevuta(TaxManUtilities.readFully(new FileInputStream(pdfFile)));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        // The Earning is built outside Realm and copied in with the activity's own
                        // instance.
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(@NonNull Realm realm) {
                                realm.copyToRealm(newEarning);
                            }
                        });

                        AlertDialog.Builder builder = new AlertDialog.Builder(FatturaDetailActivity.this);
                        builder.setCancelable(false);
                        builder.setTitle("Crea entrata");
                        builder.setMessage("L'entrata è stata creata con successo, puoi trovarla nella sezione Transazioni");
                        builder.setPositiveButton("OK", null);
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    } else if (action == CONFIRM_NOTA_DI_CREDITO) {
                        // A confirmed credit note becomes an income entry with a negative amount
                        // and no VAT, contribution or withholding; an ammontare of 1040 is stored
                        // as −1040.
                        final Earning newEarning = new Earning();

                        String nomeCliente = !TaxManUtilities.emptyString(fattura.realmGet$ragioneSociale()) ? fattura.realmGet$ragioneSociale() : fattura.realmGet$nomeCliente() + " " + fattura.realmGet$cognomeCliente();

                        newEarning.realmSet$nome("Nota di Credito nr. " + fattura.realmGet$numeroFattura() + " - " + nomeCliente);
                        newEarning.realmSet$data(fattura.realmGet$data());

                        newEarning.realmSet$ammontare(-1 * ammontare);

                        newEarning.realmSet$ivaInPercentuale(false);

                        newEarning.realmSet$importoIVA(0.0);

                        newEarning.realmSet$contributoIntegrativo(0.0);

                        newEarning.realmSet$percentualeRitenuta1(0.0);
                        newEarning.realmSet$percentualeRitenuta2(0.0);

                        try {
                            newEarning.realmSet$fileRicevuta(TaxManUtilities.readFully(new FileInputStream(pdfFile)));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(@NonNull Realm realm) {
                                realm.copyToRealm(newEarning);
                            }
                        });

                        AlertDialog.Builder builder = new AlertDialog.Builder(FatturaDetailActivity.this);
                        builder.setCancelable(false);
                        builder.setTitle("Conferma nota di credito");
                        builder.setMessage("La nota di credito è stata applicata al tuo fatturato, puoi trovarla come entrata nella sezione Transazioni");
                        builder.setPositiveButton("OK", null);
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    }

                }

                @Override
                public void onFailure() {
                    Log.d("PDF", "Failure!");
                }
            });
        } else if (Build.VERSION.SDK_INT >= 19) {
            printPdf.print(webView.createPrintDocumentAdapter(), getCacheDir(), "Fattura.pdf", new PdfPrint.CallbackPrint() {
                @Override
                public void success(String path) {
                    Log.d("PDF", "Success!");
                }

                @Override
                public void onFailure() {
                    Log.d("PDF", "Success!");
                }
            });
        }
    }

    /**
     * Mutable pair of running totals for one VAT rate, the VAT base and the tax. prepareWebView
     * updates it in place as products and expenses are added.
     */
    class TotaleIVA {
        public Double totaleImponibile;
        public Double totaleIVA;

        public TotaleIVA(Double imponibile, Double iva) {
            totaleImponibile = imponibile;
            totaleIVA = iva;
        }
    }

    /**
     * Opens the client picker; the chosen client is copied into the form in onActivityResult.
     */
    public void selectClient(View view) {
        Intent intent = new Intent(this, SelectClientActivity.class);
        startActivityForResult(intent, Constants.REQUEST_SELECT_CLIENT);
    }

    /**
     * Handles the two requests this screen starts, and ignores any other request code or any
     * result that is not OK. Both branches expect the returned intent to carry the matching id
     * extra.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == Constants.REQUEST_ADD_PRODUCT && resultCode == Constants.REQUEST_RESULT_OK) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(@NonNull Realm realm) {
                    // The product returned by AddProductActivity is looked up by id and linked
                    // into this Fattura's list. REQUEST_RESULT_OK means a product was saved.
                    fattura.realmGet$prodotti().add(realm.where(ProdottoAggiunto.class).equalTo("id", data.getStringExtra("productID")).findFirst());
                }
            });
        } else if (requestCode == Constants.REQUEST_SELECT_CLIENT && resultCode == Constants.REQUEST_RESULT_OK) {
            // Precondition: the id names an existing Cliente. The picked client only fills the
            // form fields; nothing reaches the record until save, so Back on a draft still
            // discards it.
            Cliente selectedClient = realm.where(Cliente.class).equalTo("id", data.getStringExtra("clientID")).findFirst();

            tilRagioneSociale.getEditText().setText(selectedClient.realmGet$ragioneSociale());
            tilNomeCliente.getEditText().setText(selectedClient.realmGet$nome());
            tilCognomeCliente.getEditText().setText(selectedClient.realmGet$cognome());
            tilPaese.getEditText().setText(selectedClient.realmGet$paese());
            tilIndirizzo.getEditText().setText(selectedClient.realmGet$indirizzo());
            tilCitta.getEditText().setText(selectedClient.realmGet$citta());
            tilCAP.getEditText().setText(selectedClient.realmGet$cap());
            tilProvincia.getEditText().setText(selectedClient.realmGet$provincia());
            tilNoteIndirizzo.getEditText().setText(selectedClient.realmGet$noteIndirizzo());
            tilPartitaIVA.getEditText().setText(selectedClient.realmGet$partitaIVA());
            tilCodiceFiscale.getEditText().setText(selectedClient.realmGet$codiceFiscale());
            tilPEC.getEditText().setText(selectedClient.realmGet$pec());
            tilCodiceDestinatario.getEditText().setText(selectedClient.realmGet$codiceDestinatario());
        }
    }
}
