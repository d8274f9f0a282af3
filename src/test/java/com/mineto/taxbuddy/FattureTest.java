/*
 * These Robolectric tests cover invoicing: the premium gate on the invoices tab, and creating
 * fatture, preventivi and note di credito in FatturaDetailActivity, with rows added through
 * AddProductActivity. They also cover choosing or saving clients, converting a document into an
 * Earning, and exporting PDF and XML files to the cache dir. Two shadows make WebView finish page
 * loads and print a small real PDF, and let ImageDecoder decode from a file descriptor. The fields
 * realm, main and fatture are set in @Before or by apriFatture and shared by the helpers. tocca
 * and scorri synthesize touches, rispondi presses buttons on the latest dialog, and riga adds one
 * product row through its own screen. The singleton premium flag is reset after each test.
 */
package com.mineto.taxbuddy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.realm.Realm;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Base64;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.w3c.dom.Document;

/**
 * Registers both shadows for every test in this class, so every WebView and ImageDecoder used by
 * the screens goes through them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {FattureTest.WebViewStampa.class, FattureTest.DecoderFile.class})
public class FattureTest {
    // Delegates to the payments tests' helpers, so both test classes drain the looper and launch
    // started activities the same way.
    private static void idle() { PaymentsFragmentTest.idle(); }
    private static <T extends Activity> T avvia(Activity da, Class<T> classe) { return PaymentsFragmentTest.avvia(da, classe); }


    /**
     * Stands in for the WebView engine (part of the host, missing under Robolectric): the loaded
     * page finishes loading (onPageFinished comes from the main looper) and its print writes a
     * one-page PDF with the text of the loaded HTML (PdfDocument has no engine here).
     */
    @Implements(WebView.class)
    public static class WebViewStampa extends ShadowWebView {
        @Implementation
        protected void loadUrl(String url) {
            // Fires the WebViewClient's success callbacks and then lets the base shadow record the
            // URL, which getLastLoadedUrl returns when printing.
            performSuccessfulPageLoadClientCallbacks();
            super.loadUrl(url);
        }

        @Implementation
        protected PrintDocumentAdapter createPrintDocumentAdapter(String nome) {
            final String url = getLastLoadedUrl();
            return new PrintDocumentAdapter() {
                @Override
                public void onLayout(PrintAttributes vecchi, PrintAttributes nuovi, CancellationSignal s, LayoutResultCallback cb, Bundle extra) {
                    // Always reports one page and says the layout changed, so the print framework
                    // goes on to call onWrite.
                    cb.onLayoutFinished(new PrintDocumentInfo.Builder(nome).setPageCount(1).build(), true);
                }

                @Override
                public void onWrite(PageRange[] pagine, ParcelFileDescriptor out, CancellationSignal s, WriteResultCallback cb) {
                    try (FileOutputStream file = new FileOutputStream(out.getFileDescriptor())) {
                        // The style block and every tag become spaces. Then parentheses,
                        // backslashes and any character outside printable ASCII become ?, so the
                        // text can sit in a PDF literal string without escapes; 234,96 € becomes
                        // 234,96 ?.
                        String testo = new String(Files.readAllBytes(Paths.get(url.substring(7))), "UTF-8")
                                .replaceAll("<style>.*</style>|<[^>]*>", " ").replaceAll("[()\\\\]|[^ -~]", "?");
                        // Five objects make the smallest valid file: catalog, page tree, page,
                        // content stream and font. They are numbered 1 to 5 in this order, which
                        // the N 0 R references rely on.
                        String[] oggetti = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                                "<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Contents 4 0 R/Resources<</Font<</F1 5 0 R>>>>>>",
                                "<</Length " + (testo.length() + 30) + ">>stream\nBT /F1 6 Tf 10 800 Td (" + testo + ") Tj ET\nendstream",
                                "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>"};
                        // The xref starts with the free entry for object 0, and each entry is
                        // exactly 20 bytes, as the format requires.
                        StringBuilder pdf = new StringBuilder("%PDF-1.4\n"), xref = new StringBuilder("0000000000 65535 f \n");
                        for (int i = 0; i < oggetti.length; i++) {
                            // The offset is taken before the object is appended, so it points at
                            // the start of its N 0 obj line; every character is ASCII, so string
                            // length equals byte offset.
                            xref.append(String.format("%010d 00000 n \n", pdf.length()));
                            pdf.append(i + 1).append(" 0 obj\n").append(oggetti[i]).append("\nendobj\n");
                        }
                        // startxref must hold the byte offset of the xref keyword, so the offset
                        // is taken before that section is appended.
                        int inizioXref = pdf.length();
                        // 0 6 and Size 6 count object 0 plus the five objects written above.
                        pdf.append("xref\n0 6\n").append(xref).append("trailer <</Size 6/Root 1 0 R>>\nstartxref\n")
                                .append(inizioXref).append("\n%%EOF\n");
                        file.write(pdf.toString().getBytes("US-ASCII"));
                        cb.onWriteFinished(pagine);
                    } catch (IOException e) {
                        // Any I/O failure is reported through the callback instead of thrown, so
                        // the print flow sees a failed write.
                        cb.onWriteFailed(e.toString());
                    }
                }
            };
        }
    }

    /**
     * Stands in for the host's image decoder on SDK 35, which Robolectric covers from bytes and
     * streams but not from files: the preview of the picked logo is decoded from the file's bytes.
     */
    @Implements(ImageDecoder.class)
    public static class DecoderFile extends ShadowImageDecoder {
        /**
         * Reads every byte from the descriptor and passes them to the byte-array overload; the
         * length argument is not used.
         */
        @Implementation
        protected static ImageDecoder nCreate(FileDescriptor fd, long lunghezza, boolean animazione, ImageDecoder.Source s) throws IOException {
            byte[] immagine = new FileInputStream(fd).readAllBytes();
            return nCreate(immagine, 0, immagine.length, animazione, s);
        }
    }

    // The default Realm instance opened in @Before; tests query it after a save to check what was
    // stored.
    Realm realm;
    MainActivity main;
    // The invoices fragment currently shown; apriFatture replaces it, so tests call that again
    // after changing the premium flag.
    InvoicesFragment fatture;

    /** An ordinario profile with INPS Gestione Separata (rivalsa 4%, ritenuta 20% on 100%), year 2020, premium set by the test. */
    @Before
    public void profilo() {
        // configura writes the profile before the main activity is built, so the screens read the
        // new configuration when they start.
        TransactionsFragmentTest.configura(3);
        realm = Realm.getDefaultInstance();
        // Clears singleton state that an earlier test may have left behind, so premium starts off
        // and no VAT numbers are ignored.
        TaxManUtilities.getInstance().partiteIVADaIgnorare.clear();
        TaxManUtilities.getInstance().hasPremiumFeatures = false;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    @After
    public void senzaPremium() {
        // The premium flag lives in a singleton that outlives the test, so it is turned off again
        // even when a test fails.
        TaxManUtilities.getInstance().hasPremiumFeatures = false;
    }

    private InvoicesFragment apriFatture() {
        // Pressing the tab and draining the looper commits the fragment transaction; the fragment
        // is then read from the container.
        main.findViewById(R.id.navigation_invoices).performClick();
        idle();
        return (InvoicesFragment) main.getSupportFragmentManager().findFragmentById(R.id.flContainer);
    }

    static void tocca(RecyclerView lista, int posizione) {
        // Draining first lets the list lay out; without it, findViewHolderForAdapterPosition
        // returns null and the next line throws.
        idle();
        View riga = lista.findViewHolderForAdapterPosition(posizione).itemView;
        // The tap lands 5 px inside the left edge at the row's vertical middle, with down and up
        // 50 ms apart, so it counts as a click and not a long press.
        float x = riga.getLeft() + 5, y = (riga.getTop() + riga.getBottom()) / 2f;
        long t = SystemClock.uptimeMillis();
        lista.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        lista.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Drags the row to the right up to the edge, as a finger swiping it away. */
    static void scorri(RecyclerView lista, int posizione) {
        idle();
        View riga = lista.findViewHolderForAdapterPosition(posizione).itemView;
        float y = (riga.getTop() + riga.getBottom()) / 2f;
        long t = SystemClock.uptimeMillis();
        lista.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        // Ten moves, each a tenth of the list's width and 20 ms apart, take the finger from x = 5
        // to the right edge; on a 1000 px list the steps are 105, 205 and so on up to 1005.
        for (int i = 1; i <= 10; i++)
            lista.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 5 + i * lista.getWidth() / 10f, y, 0));
        lista.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, lista.getWidth(), y, 0));
        // Two seconds of looper time let the swipe animation finish and the swipe callback run
        // before the caller checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    static void rispondi(int bottone) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(bottone).performClick();
        idle();
    }

    private static String messaggio() {
        return shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString();
    }

    // The button id chooses the document type, and the detail screen it starts is launched from
    // the main activity.
    private FatturaDetailActivity nuovo(int fab) {
        fatture.getView().findViewById(fab).performClick();
        return avvia(main, FatturaDetailActivity.class);
    }

    // iva is a spinner position, not a percentage; the product screen is started for a result,
    // filled in, saved, and its result is routed back to the document.
    private void riga(FatturaDetailActivity d, String nome, String costo, String quantita, String sconto, int iva) {
        d.fabAddProdotto.performClick();
        ShadowActivity.IntentForResult richiesta = shadowOf(d).getNextStartedActivityForResult();
        AddProductActivity a = Robolectric.buildActivity(AddProductActivity.class, richiesta.intent).setup().get();
        a.tilNome.getEditText().setText(nome);
        a.tilCostoUnitario.getEditText().setText(costo);
        a.tilQuantita.getEditText().setText(quantita);
        a.tilPercentualeSconto.getEditText().setText(sconto);
        a.sPercentualeIVA.setSelection(iva);
        shadowOf(a).clickMenuItem(R.id.save_transaction);
        // The result goes back with the original request intent so the document screen matches it
        // to its request code.
        shadowOf(d).receiveResult(richiesta.intent, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        idle();
    }

    // The codice fiscale set here also names the exported XML: IT, then the code, an underscore
    // and the document number, as in ITBNCMRA80A01F205X_1.xml.
    private void datiAttivita() {
        realm.executeTransaction(r -> {
            BusinessInfo b = r.createObject(BusinessInfo.class);
            b.realmSet$nome("Mario"); b.realmSet$cognome("Bianchi"); b.realmSet$indirizzo("Via Roma 1");
            b.realmSet$cap("20100"); b.realmSet$comune("Milano"); b.realmSet$provincia("MI");
            b.realmSet$codiceFiscale("BNCMRA80A01F205X"); b.realmSet$partitaIVA("09876543210");
            b.realmSet$iban("IT60X0542811101000000123456");
        });
    }

    @Test
    public void fatturaConDueRigheEClienteSalvataPoiPdfEntrataEdXml() throws Exception {
        fatture = apriFatture();
        // Without premium, the subscription view is shown and the invoices list is hidden; after
        // the flag is set, the fragment is opened again to re-render.
        assertEquals(View.VISIBLE, fatture.getView().findViewById(R.id.purchaseSubscriptionView).getVisibility());
        assertEquals(View.GONE, fatture.getView().findViewById(R.id.llInvoices).getVisibility());
        TaxManUtilities.getInstance().hasPremiumFeatures = true;
        fatture = apriFatture();
        assertEquals(View.VISIBLE, fatture.getView().findViewById(R.id.llInvoices).getVisibility());

        FatturaDetailActivity d = nuovo(R.id.fabAddFattura);
        // A new invoice starts with number 1, and its rivalsa and ritenuta are filled from the
        // profile.
        assertEquals("1", d.tilNumeroFattura.getEditText().getText().toString());
        assertEquals("4", d.tilRivalsaINPS.getEditText().getText().toString());
        assertEquals("20", d.tilRitenutaDacconto.getEditText().getText().toString());
        // The first row costs 2 × 100 less 10%, which is 180; the second adds 50,5.
        riga(d, "Consulenza", "100", "2", "10", 4);
        riga(d, "Trasferta", "50,5", "1", "0", 0);
        assertEquals(2, d.lvProdotti.getAdapter().getItemCount());

        realm.executeTransaction(r -> {
            Cliente c = r.copyToRealm(new Cliente());
            c.realmSet$ragioneSociale("Rossi srl");
            c.realmSet$partitaIVA("01234567890");
            c.realmSet$citta("Milano");
        });
        ExpenseDetailActivityTest.premi(d, R.string.scegli_cliente);
        Intent scelta = shadowOf(d).getNextStartedActivityForResult().intent;
        SelectClientActivity sc = Robolectric.buildActivity(SelectClientActivity.class, scelta).setup().get();
        // Tapping the client row picks it; the result carries it back and fills the name fields.
        tocca(sc.findViewById(R.id.lvClienti), 0);
        shadowOf(d).receiveResult(scelta, shadowOf(sc).getResultCode(), shadowOf(sc).getResultIntent());
        assertEquals("Rossi srl", d.tilRagioneSociale.getEditText().getText().toString());

        // A non-numeric bollo is refused with a toast and the screen stays open.
        d.tilMarcaDaBollo.getEditText().setText("due");
        shadowOf(d).clickMenuItem(R.id.save_transaction);
        assertEquals("Valore marca da bollo non valido", ShadowToast.getTextOfLatestToast());
        assertFalse(d.isFinishing());
        d.tilMarcaDaBollo.getEditText().setText("2");
        shadowOf(d).clickMenuItem(R.id.save_transaction);
        assertTrue(d.isFinishing());
        idle();
        // 2 x (100 - 10%) + 50.5
        assertEquals("230,5 €", fatture.tvTotaleFatture.getText().toString());

        datiAttivita();
        tocca(fatture.lvFatture, 0);
        d = avvia(main, FatturaDetailActivity.class);
        assertFalse(d.getIntent().getBooleanExtra("newFattura", true));
        ExpenseDetailActivityTest.premi(d, R.string.invia_pdf);
        // The share goes through a chooser, so the real send intent is the chooser's EXTRA_INTENT.
        Intent pdf = (Intent) shadowOf(d).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, pdf.getAction());
        assertEquals("application/pdf", pdf.getType());
        String testo = new String(Files.readAllBytes(new File(d.getCacheDir(), "Fattura.pdf").toPath()), "US-ASCII");
        // The PDF written by the print shadow holds the HTML's text, so the heading and the final
        // total can be found in it.
        assertTrue(testo.startsWith("%PDF") && testo.contains("FATTURA nr. 1/2020") && testo.contains("234,96"));
        ExpenseDetailActivityTest.premi(d, R.string.apri_pdf);
        pdf = (Intent) shadowOf(d).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());

        d.bConvert.performClick();
        rispondi(DialogInterface.BUTTON_POSITIVE);
        Earning entrata = realm.where(Earning.class).findFirst();
        assertEquals("Fattura nr. 1 - Rossi srl", entrata.realmGet$nome());
        assertEquals(230.5, entrata.realmGet$ammontare(), 1e-9);
        // 41.184 is 22% of 187.2, and 187.2 is the first row's 180 plus 4% rivalsa.
        assertEquals(41.184, entrata.realmGet$importoIVA(), 1e-9);
        assertEquals(20.0, entrata.realmGet$percentualeRitenuta1(), 0);
        // The converted earning gets the invoice PDF attached as its receipt file.
        assertTrue(entrata.realmGet$fileRicevuta().length > 0);
        assertEquals("L'entrata è stata creata con successo, puoi trovarla nella sezione Transazioni", messaggio());

        // Clears the queue, so the checks below see only what the XML button starts.
        shadowOf(d).clearNextStartedActivities();
        ExpenseDetailActivityTest.premi(d, R.string.crea_xml);
        // only the XML share: the earning is not created again
        Intent xml = (Intent) shadowOf(d).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/xml", xml.getType());
        assertEquals(null, shadowOf(d).getNextStartedActivity());
        assertEquals(1, realm.where(Earning.class).count());
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File(d.getCacheDir(), "ITBNCMRA80A01F205X_1.xml"));
        // imponibile 230.5 + rivalsa 9.22, IVA 22% on 187.2, bollo 2, ritenuta 20% of 239.72
        assertEquals("234.96", doc.getElementsByTagName("ImportoTotaleDocumento").item(0).getTextContent());
        assertEquals("Rossi srl", doc.getElementsByTagName("Denominazione").item(0).getTextContent());
        assertEquals("Trasferta", doc.getElementsByTagName("Descrizione").item(1).getTextContent());
        assertEquals("41.184", doc.getElementsByTagName("Imposta").item(0).getTextContent());
        assertEquals("TD01", doc.getElementsByTagName("TipoDocumento").item(0).getTextContent());
        // the schema's order: DatiBollo, then DatiCassaPrevidenziale with its children in sequence
        assertEquals("TipoDocumento Divisa Data Numero DatiRitenuta TipoRitenuta ImportoRitenuta AliquotaRitenuta CausalePagamento DatiBollo ImportoBollo "
                + "DatiCassaPrevidenziale TipoCassa AlCassa ImportoContributoCassa ImponibileCassa AliquotaIVA ImportoTotaleDocumento Causale",
                elementi(doc.getElementsByTagName("DatiGeneraliDocumento").item(0)).trim());
    }

    // Walks only element children, recursing into each, and prefixes every name with a space; text
    // nodes are skipped, and the leading space is why the caller trims.
    private static String elementi(org.w3c.dom.Node nodo) {
        String nomi = "";
        for (org.w3c.dom.Node n = nodo.getFirstChild(); n != null; n = n.getNextSibling())
            if (n.getNodeType() == org.w3c.dom.Node.ELEMENT_NODE)
                nomi += " " + n.getNodeName() + elementi(n);
        return nomi;
    }

    @Test
    public void preventivoConvertitoEClienteNuovoSalvato() {
        TaxManUtilities.getInstance().hasPremiumFeatures = true;
        fatture = apriFatture();
        // The preventivi tab shows its own add button, and the document it creates offers
        // conversion to a fattura.
        fatture.rbPreventivi.performClick();
        FatturaDetailActivity d = nuovo(R.id.fabAddPreventivo);
        assertEquals("Converti in Fattura", d.bConvert.getText().toString());
        // 1.000 is read with Italian grouping as one thousand.
        riga(d, "Progetto", "1.000", "1", "0", 4);
        d.tilRagioneSociale.getEditText().setText("Verdi spa");
        d.tilPartitaIVA.getEditText().setText("11122233344");
        shadowOf(d).clickMenuItem(R.id.save_transaction);
        assertEquals("Hai inserito i dati di un cliente che non è presente nel tuo database. Desideri salvarlo per ricompilare i campi facilmente in futuro?", messaggio());
        // Accepting saves the typed client, and the first saved client gets the code CLIENTE_01.
        rispondi(DialogInterface.BUTTON_POSITIVE);
        assertTrue(d.isFinishing());
        Cliente nuovo = realm.where(Cliente.class).findFirst();
        assertEquals("Verdi spa", nuovo.realmGet$ragioneSociale());
        assertEquals("CLIENTE_01", nuovo.realmGet$codice());
        assertEquals("1.000 €", fatture.tvTotalePreventivi.getText().toString());

        tocca(fatture.lvPreventivi, 0);
        d = avvia(main, FatturaDetailActivity.class);
        // Converting moves the document from the preventivi list to the fatture total, so the
        // preventivi list empties and the fatture total becomes 1.000 €.
        d.bConvert.performClick();
        rispondi(DialogInterface.BUTTON_POSITIVE);
        assertTrue(d.isFinishing());
        assertEquals(0, fatture.lvPreventivi.getAdapter().getItemCount());
        assertEquals("1.000 €", fatture.tvTotaleFatture.getText().toString());
        shadowOf(main).clickMenuItem(R.id.change_year);
        // Choosing another year from the list reloads the header and the list for that year,
        // leaving both empty.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("0 €", fatture.tvTotaleFatture.getText().toString());
        assertEquals(0, fatture.lvFatture.getAdapter().getItemCount());
        // a document added in the new year never puts the previous year's sum in the header
        final List<String> totali = new ArrayList<>();
        // The watcher records every text the header shows while the new document is created, so
        // even a brief wrong total is caught.
        fatture.tvTotaleFatture.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int inizio, int prima, int dopo) { }
            public void onTextChanged(CharSequence s, int inizio, int prima, int dopo) { totali.add(s.toString()); }
            public void afterTextChanged(Editable s) { }
        });
        nuovo(R.id.fabAddFattura);
        assertTrue(totali.toString(), !totali.isEmpty() && !totali.contains("1.000 €"));
    }

    @Test
    public void notaDiCreditoConfermataDopoIDatiDellAttivita() throws Exception {
        TaxManUtilities.getInstance().hasPremiumFeatures = true;
        fatture = apriFatture();
        fatture.rbNoteDiCredito.performClick();
        FatturaDetailActivity d = nuovo(R.id.fabAddNotaDiCredito);
        riga(d, "Storno", "100", "1", "0", 4);
        d.tilNumeroFattura.getEditText().setText("7");
        d.tilData.getEditText().performClick();
        DatePickerDialog calendario = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MARCH is month index 2 and appears as 3 in the field.
        calendario.updateDate(2020, Calendar.MARCH, 15);
        calendario.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("15/3/2020", d.tilData.getEditText().getText().toString());
        d.tilNomeCliente.getEditText().setText("Luca");
        d.tilCognomeCliente.getEditText().setText("Neri");
        shadowOf(d).clickMenuItem(R.id.save_transaction);
        // Declining the offer to save the typed client leaves the Cliente table empty.
        rispondi(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, realm.where(Cliente.class).count());

        tocca(fatture.lvNoteDiCredito, 0);
        d = avvia(main, FatturaDetailActivity.class);
        d.bConvert.performClick();
        // Conversion needs the business details, so without them the screen asks for them first;
        // accepting starts the BusinessInfoActivity screen.
        assertEquals("Per generare le fatture devi inserire alcune informazioni sulla tua attività", messaggio());
        rispondi(DialogInterface.BUTTON_POSITIVE);
        // Open references to this thread's instance: the screen closes each one it opens.
        java.lang.reflect.Field aperte = io.realm.BaseRealm.class.getDeclaredField("references");
        aperte.setAccessible(true);
        // The count is read before the screen opens and compared after it is destroyed, to show
        // its Realm opens and closes balance.
        int prima = aperte.getInt(realm);
        ActivityController<BusinessInfoActivity> schermata = Robolectric.buildActivity(BusinessInfoActivity.class, shadowOf(d).getNextStartedActivity()).setup();
        BusinessInfoActivity b = schermata.get();
        int[] campi = {R.id.etNome, R.id.etCognome, R.id.etIndirizzo, R.id.etCAP, R.id.etComune, R.id.etProvincia, R.id.etCodiceFiscale};
        String[] valori = {"Mario", "Bianchi", "Via Roma 1", "20100", "Milano", "MI", "BNCMRA80A01F205X"};
        for (int i = 0; i < campi.length; i++)
            ((EditText) b.findViewById(campi[i])).setText(valori[i]);
        // The logo is a PNG file written to the cache, then returned as the picker's result, so it
        // reaches the decoder shadow as a file.
        File logo = new File(b.getCacheDir(), "scelto.png");
        Files.write(logo.toPath(), Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGMwTpsJAAICATNWh+JUAAAAAElFTkSuQmCC"));
        ExpenseDetailActivityTest.premi(b, R.string.scegli_logo);
        ShadowActivity.IntentForResult scelta = shadowOf(b).getNextStartedActivityForResult();
        shadowOf(b).receiveResult(scelta.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(logo)));
        // Home saves the details and finishes; the lifecycle is then taken to destroy, so any
        // Realm the screen opened is closed before the count is compared.
        shadowOf(b).clickMenuItem(android.R.id.home);
        assertTrue(b.isFinishing());
        schermata.pause().stop().destroy();
        assertEquals(prima, aperte.getInt(realm));
        BusinessInfo salvata = realm.where(BusinessInfo.class).findFirst();
        assertEquals("BNCMRA80A01F205X", salvata.realmGet$codiceFiscale());
        assertEquals(69, salvata.realmGet$logo().length);

        d.bConvert.performClick();
        rispondi(DialogInterface.BUTTON_POSITIVE);
        Earning entrata = realm.where(Earning.class).findFirst();
        assertEquals("Nota di Credito nr. 7 - Luca Neri", entrata.realmGet$nome());
        assertEquals("15/03/2020", new SimpleDateFormat("dd/MM/yyyy").format(entrata.realmGet$data()));
        // 100 + rivalsa INPS 4%
        assertEquals(-104.0, entrata.realmGet$ammontare(), 1e-9);
        // The generated HTML refers to the stored logo by the relative name logo.png.
        assertTrue(new String(Files.readAllBytes(new File(d.getCacheDir(), "Fattura.html").toPath())).contains("src=\"logo.png\""));
        assertEquals("La nota di credito è stata applicata al tuo fatturato, puoi trovarla come entrata nella sezione Transazioni", messaggio());
        ExpenseDetailActivityTest.premi(d, R.string.crea_xml);
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File(d.getCacheDir(), "ITBNCMRA80A01F205X_7.xml"));
        // Credit notes are exported as TD04, where the invoice above used TD01.
        assertEquals("TD04", doc.getElementsByTagName("TipoDocumento").item(0).getTextContent());
    }

    @Test
    public void clienteEProdottoSalvatiEdEliminatiDocumentoNuovoScartato() {
        TaxManUtilities.getInstance().hasPremiumFeatures = true;
        fatture = apriFatture();
        FatturaDetailActivity d = nuovo(R.id.fabAddFattura);
        riga(d, "Prova", "1", "1", "0", 0);
        // Tapping a row opens it for editing in AddProductActivity; its save updates the row in
        // place, showing 2,5 €.
        tocca(d.lvProdotti, 0);
        AddProductActivity modifica = avvia(d, AddProductActivity.class);
        modifica.tilCostoUnitario.getEditText().setText("2,5");
        shadowOf(modifica).clickMenuItem(R.id.save_transaction);
        idle();
        assertEquals("2,5 €", ((TextView) d.lvProdotti.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvAmmontareProdotto)).getText().toString());
        // Swiping the row away also deletes its ProdottoAggiunto from Realm.
        scorri(d.lvProdotti, 0);
        assertEquals(0, realm.where(ProdottoAggiunto.class).count());
        shadowOf(d).clickMenuItem(R.id.save_transaction);
        // The save raises a dialog that is declined; swiping the saved invoice then asks for
        // confirmation before deleting it.
        rispondi(DialogInterface.BUTTON_NEGATIVE);
        scorri(fatture.lvFatture, 0);
        assertEquals("Sei sicuro di voler eliminare questa fattura? L'operazione non può essere annullata", messaggio());
        rispondi(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, realm.where(Fattura.class).count());
        d = nuovo(R.id.fabAddFattura);
        // Going back from a new, unsaved document discards it, so no Fattura is left.
        d.onBackPressed();
        assertEquals(0, realm.where(Fattura.class).count());

        fatture.rbClienti.performClick();
        fatture.getView().findViewById(R.id.fabAddCliente).performClick();
        ClientDetailActivity c = avvia(main, ClientDetailActivity.class);
        c.tilRagioneSociale.getEditText().setText("Gialli snc");
        c.tilPartitaIVA.getEditText().setText("55566677788");
        shadowOf(c).clickMenuItem(R.id.save_transaction);
        assertTrue(c.isFinishing());
        idle();
        assertEquals(1, fatture.lvClienti.getAdapter().getItemCount());
        tocca(fatture.lvClienti, 0);
        c = avvia(main, ClientDetailActivity.class);
        assertEquals("55566677788", c.tilPartitaIVA.getEditText().getText().toString());
        shadowOf(c).clickMenuItem(R.id.delete_transaction);
        assertEquals(0, realm.where(Cliente.class).count());

        fatture.rbProdotti.performClick();
        fatture.getView().findViewById(R.id.fabAddProdotto).performClick();
        ProductDetailActivity p = avvia(main, ProductDetailActivity.class);
        p.tilNome.getEditText().setText("Licenza");
        // A non-numeric amount is refused with a toast before the valid amount and spinner
        // position are set.
        p.tilImporto.getEditText().setText("dodici");
        shadowOf(p).clickMenuItem(R.id.save_transaction);
        assertEquals("Importo non valido", ShadowToast.getTextOfLatestToast());
        p.tilImporto.getEditText().setText("12,5");
        p.sPercentualeIVA.setSelection(4);
        idle();
        shadowOf(p).clickMenuItem(R.id.save_transaction);
        assertTrue(p.isFinishing());
        idle();
        tocca(fatture.lvProdotti, 0);
        p = avvia(main, ProductDetailActivity.class);
        assertEquals("12,5", p.tilImporto.getEditText().getText().toString());
        assertEquals("22%", ((TextView) p.sPercentualeIVA.getSelectedView()).getText().toString());
        shadowOf(p).clickMenuItem(R.id.delete_transaction);
        assertEquals(0, realm.where(Prodotto.class).count());
    }

    @Test
    public void xmlSenzaContributiNeSpeseGeneraliPerChiNonEAvvocato() throws Exception {
        TaxManUtilities.getInstance().hasPremiumFeatures = true;
        fatture = apriFatture();
        FatturaDetailActivity d = nuovo(R.id.fabAddFattura);
        riga(d, "Onorario", "1.000", "1", "0", 4);
        d.tilRagioneSociale.getEditText().setText("Rossi srl");
        // With contributions off, a missing bollo is still refused by the same check that runs
        // when they are on.
        d.sApplicaContributi.setChecked(false);
        // with contributions off a bad marca da bollo is still refused, not saved without the fields after it
        d.tilMarcaDaBollo.getEditText().setText("");
        shadowOf(d).clickMenuItem(R.id.save_transaction);
        assertEquals("Valore marca da bollo non valido", ShadowToast.getTextOfLatestToast());
        d.tilMarcaDaBollo.getEditText().setText("0");
        shadowOf(d).clickMenuItem(R.id.save_transaction);
        rispondi(DialogInterface.BUTTON_NEGATIVE);
        datiAttivita();
        tocca(fatture.lvFatture, 0);
        d = avvia(main, FatturaDetailActivity.class);
        ExpenseDetailActivityTest.premi(d, R.string.crea_xml);
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File(d.getCacheDir(), "ITBNCMRA80A01F205X_1.xml"));
        // the onorario alone: no "Spese generali" line, and IVA 22% of 1000 with no rivalsa in its base
        assertEquals(1, doc.getElementsByTagName("DettaglioLinee").getLength());
        // With no rivalsa and no spese generali, the tax is simply 22% of 1000.
        assertEquals("220.0", doc.getElementsByTagName("Imposta").item(0).getTextContent());
    }
}
