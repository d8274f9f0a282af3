/*
 * These Robolectric tests drive the expense detail screen end to end, in the order a user would.
 * The transactions list or a bare intent opens the screen. Fields are filled in, a category comes
 * back from the category selection screen, and receipts arrive as picked files. Saving goes
 * through the menu, and the Expense or Payment stored in the default Realm is then checked. The
 * helpers share this flow: avvia builds and sets up the activity, salva presses save and returns
 * the latest toast, premi presses a view by its text and drains the main looper, and scegliFile
 * answers the request premi just started. Each test begins from the profile that configura builds
 * before it.
 */
package com.mineto.taxbuddy;

import static com.mineto.taxbuddy.TransactionsFragmentTest.apri;
import static com.mineto.taxbuddy.TransactionsFragmentTest.configura;
import static com.mineto.taxbuddy.TransactionsFragmentTest.data;
import static com.mineto.taxbuddy.TransactionsFragmentTest.spesa;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.realm.Realm;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExpenseDetailActivityTest {

    /**
     * Runs before every test, so each one starts from the profile configura writes and not from
     * what an earlier test saved.
     */
    @Before
    public void ordinario() {
        configura(3);
    }

    private static ExpenseDetailActivity avvia(Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so its views and
        // menu are ready when this returns.
        return Robolectric.buildActivity(ExpenseDetailActivity.class, intent).setup().get();
    }

    private static String salva(ExpenseDetailActivity a) {
        // Resetting first means a toast from an earlier save is not returned; a null result means
        // no toast appeared, which the tests read as a successful save.
        ShadowToast.reset();
        shadowOf(a).clickMenuItem(R.id.save_transaction);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The button with that text, pressed. */
    static void premi(View radice, String testo) {
        ArrayList<View> trovati = new ArrayList<>();
        // findViewsWithText matches text case-insensitively and also matches longer text that
        // contains the string; only the first match is pressed, and an empty list makes get(0)
        // throw and fail the test.
        radice.findViewsWithText(trovati, testo, View.FIND_VIEWS_WITH_TEXT);
        assertTrue(trovati.get(0).performClick());
        // Draining the main looper lets work the click posted, such as a started activity or a
        // shown dialog, happen before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void premi(Activity a, int testo) {
        // Resolves the string resource to its displayed text and searches the whole window, so
        // buttons outside the content view are found too.
        premi(a.getWindow().getDecorView(), a.getString(testo));
    }

    /** A file picked in the system, handed back to the activity as the result of the request just made. */
    static void scegliFile(Activity a, String nome, byte[] contenuto) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), nome);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(contenuto);
        }
        // getNextStartedActivity consumes the queued intent, so a picker request must have been
        // started, for example by premi, just before this call.
        Intent richiesta = shadowOf(a).getNextStartedActivity();
        // receiveResult matches the request intent to its request code and calls onActivityResult
        // with RESULT_OK and the file Uri as data.
        shadowOf(a).receiveResult(richiesta, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void nuovaSpesaConCategoriaEControlli() throws IOException {
        TransactionsFragment f = apri();
        // The add button opens a sheet dialog whose buttons carry the macrocategory names;
        // pressing one starts the detail screen with the macrocategoria extra.
        f.getView().findViewById(R.id.fabAddExpense).performClick();
        Dialog foglio = ShadowDialog.getLatestDialog();
        premi(foglio.getWindow().getDecorView(), "Auto e trasporti");
        Intent nuova = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(3, nuova.getIntExtra("macrocategoria", -1));

        ExpenseDetailActivity a = avvia(nuova);
        // Validation runs in a fixed order: amount first, then IVA, then category; each failure
        // shows a toast and leaves the screen open.
        assertEquals("Importo non valido", salva(a));
        a.etAmmontare.setText("61");
        a.etIVA.setText("");
        assertEquals("Importo IVA non valido", salva(a));
        a.etIVA.setText("75");
        // Pressing done on the IVA field caps the rate: 75 becomes 50.
        a.etIVA.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("50", a.etIVA.getText().toString());
        a.etIVA.setText("22");
        assertEquals("Non è stata selezionata alcuna categoria", salva(a));
        assertFalse(a.isFinishing());

        a.llCategorySelection.performClick();
        Intent scelta = shadowOf(a).getNextStartedActivity();
        // The category screen is built from the very intent the detail screen started, so it
        // receives the same extras.
        CategorySelectionActivity c = Robolectric.buildActivity(CategorySelectionActivity.class, scelta).setup().get();
        ListView lista = c.findViewById(R.id.lvCategories);
        assertEquals(3, lista.getAdapter().getCount());
        assertEquals("Deduzione: 20%, IVA: 40%", ((TextView) lista.getAdapter().getView(0, null, lista).findViewById(R.id.tvDeduzioni)).getText().toString());
        // The toggle switches from the shorter list to every ExpenseCategory row; the second
        // toggle restores the shorter list before row 0 is picked.
        shadowOf(c).clickMenuItem(R.id.toggle_categories);
        assertEquals(Realm.getDefaultInstance().where(ExpenseCategory.class).count(), lista.getAdapter().getCount());
        shadowOf(c).clickMenuItem(R.id.toggle_categories);
        shadowOf(lista).performItemClick(0);
        assertTrue(c.isFinishing());
        // The category screen's result code and intent are routed back by hand, since the two
        // activities are not linked under the test runner.
        shadowOf(a).receiveResult(scelta, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        assertEquals("Carburante", a.tvNomeCategoria.getText().toString());
        // With this category, mixed spending is checked and business is disabled, and the save
        // below stores type 2 with locked set.
        assertTrue(a.rbSpesaMista.isChecked());
        assertFalse(a.rbSpesaBusiness.isEnabled());

        a.etNome.setText("Pieno");
        ByteArrayOutputStream foto = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, foto);
        premi(a, R.string.aggiungi_foto);
        scegliFile(a, "scontrino.png", foto.toByteArray());
        // A null toast together with isFinishing confirms the save went through.
        assertNull(salva(a));
        assertTrue(a.isFinishing());
        Expense salvata = Realm.getDefaultInstance().where(Expense.class).equalTo("nome", "Pieno").findFirst();
        assertEquals(61.0, salvata.realmGet$ammontare(), 0);
        assertEquals(22.0, salvata.realmGet$percentualeIVA(), 0);
        assertEquals("carburante", salvata.realmGet$categoria().realmGet$categoryID());
        assertEquals(Integer.valueOf(2), salvata.realmGet$type());
        assertTrue(salvata.realmGet$locked());
        assertTrue(salvata.realmGet$fotoRicevuta().length > 0);
    }

    @Test
    public void modificaRicevutaPDFEdEliminazione() throws IOException {
        // Seeds one expense whose id is cena, so the row tap below starts the detail screen with
        // that expenseID.
        spesa("cena", data(2020, 3, 5), 100, 0, "pranziecenedilavoro");
        TransactionsFragment f = apri();
        RecyclerView lista = f.getView().findViewById(R.id.lvExpenses);
        FattureTest.tocca(lista, 0);
        Intent modifica = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals("cena", modifica.getStringExtra("expenseID"));

        ExpenseDetailActivity a = avvia(modifica);
        assertEquals("100", a.etAmmontare.getText().toString());
        // A comma decimal is accepted: 120,5 is stored as 120.5.
        a.etAmmontare.setText("120,5");
        a.rbSpesaPersonale.performClick();
        a.etData.performClick();
        DatePickerDialog calendario = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.JUNE is month index 5, and the field shows the month counted from one, so 20
        // June gives 20/6/2020.
        calendario.updateDate(2020, Calendar.JUNE, 20);
        calendario.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("20/6/2020", a.etData.getText().toString());
        byte[] pdf = "%PDF-1.4 ricevuta".getBytes();
        premi(a, R.string.allega_pdf);
        scegliFile(a, "ricevuta.pdf", pdf);
        assertNull(salva(a));
        Expense cena = Realm.getDefaultInstance().where(Expense.class).equalTo("id", "cena").findFirst();
        assertEquals(120.5, cena.realmGet$ammontare(), 0);
        assertEquals(Integer.valueOf(1), cena.realmGet$type());
        Calendar giorno = Calendar.getInstance();
        giorno.setTime(cena.realmGet$data());
        assertEquals(Calendar.JUNE, giorno.get(Calendar.MONTH));
        assertEquals(20, giorno.get(Calendar.DAY_OF_MONTH));
        assertArrayEquals(pdf, cena.realmGet$fileRicevuta());

        a = avvia(modifica);
        a.ivReceiptPhoto.performClick();
        // With a stored PDF, tapping the preview looks for a PDF viewer; none is installed here,
        // so the dialog with that title appears.
        assertEquals("Nessun lettore PDF rilevato", shadowOf(ShadowDialog.getLatestDialog()).getTitle().toString());
        // a photo picked over the stored PDF replaces it
        ByteArrayOutputStream foto = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, foto);
        premi(a, R.string.aggiungi_foto);
        scegliFile(a, "scontrino.png", foto.toByteArray());
        assertNull(salva(a));
        // cena is a managed Realm object read on the main thread, so it reflects the save without
        // a new query.
        assertNull(cena.realmGet$fileRicevuta());
        assertTrue(cena.realmGet$fotoRicevuta().length > 0);
        a = avvia(modifica);
        assertTrue(a.ivReceiptPhoto.getDrawable() instanceof BitmapDrawable);
        // A photo preview gets no click listener; only the PDF preview opens something on tap.
        assertFalse(a.ivReceiptPhoto.hasOnClickListeners());

        premi(a, R.string.rimuovi_ricevuta);
        salva(a);
        assertNull(cena.realmGet$fotoRicevuta());

        a = avvia(modifica);
        // Delete finishes the screen and removes the only expense, leaving the table empty.
        shadowOf(a).clickMenuItem(R.id.delete_transaction);
        assertTrue(a.isFinishing());
        assertEquals(0, Realm.getDefaultInstance().where(Expense.class).count());
    }

    @Test
    public void fatturaElettronicaXMLPrecompila() throws IOException {
        ExpenseDetailActivity a = avvia(new Intent(RuntimeEnvironment.getApplication(), ExpenseDetailActivity.class));
        premi(a, R.string.importa_xml);
        // The invoice has two DatiRiepilogo blocks, and their Imposta values add up: 220.00 + 4.40
        // = 224.4, which goes into the IVA amount field in euro mode; Causale becomes the name.
        scegliFile(a, "fattura.xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<p:FatturaElettronica versione=\"FPR12\">"
                + "<FatturaElettronicaHeader><DatiTrasmissione/></FatturaElettronicaHeader><FatturaElettronicaBody>"
                + "<DatiGenerali><DatiGeneraliDocumento><TipoDocumento>TD01</TipoDocumento><ImportoTotaleDocumento>1264.40</ImportoTotaleDocumento>"
                + "<Causale>Consulenza marzo</Causale></DatiGeneraliDocumento></DatiGenerali><DatiBeniServizi>"
                + "<DatiRiepilogo><AliquotaIVA>22.00</AliquotaIVA><Imposta>220.00</Imposta></DatiRiepilogo>"
                + "<DatiRiepilogo><AliquotaIVA>4.00</AliquotaIVA><Imposta>4.40</Imposta></DatiRiepilogo>"
                + "</DatiBeniServizi></FatturaElettronicaBody></p:FatturaElettronica>").getBytes("UTF-8"));
        // The total is shown in Italian format, with a dot for thousands and a comma for decimals:
        // 1264.40 becomes 1.264,4.
        assertEquals("1.264,4", a.etAmmontare.getText().toString());
        assertEquals("Consulenza marzo", a.etNome.getText().toString());
        assertEquals("224,4", a.etImportoIVA.getText().toString());
        assertTrue(a.rbIVAInEuro.isChecked());
        assertEquals(View.VISIBLE, a.llImportoIVA.getVisibility());

        a.llCategorySelection.performClick();
        // The category result is given directly as a categoria extra, without building the
        // category screen.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("categoria", "consulenzeeserviziprofessionali"));
        assertNull(salva(a));
        Expense salvata = Realm.getDefaultInstance().where(Expense.class).equalTo("nome", "Consulenza marzo").findFirst();
        assertEquals(1264.4, salvata.realmGet$ammontare(), 1e-9);
        assertEquals(224.4, salvata.realmGet$importoIVA(), 1e-9);
        // A saved IVA amount in euros leaves the percentage null.
        assertNull(salvata.realmGet$percentualeIVA());

        // stored in percentage mode with no rate, it opens with the default rate
        Realm.getDefaultInstance().executeTransaction(r -> salvata.realmSet$ivaInPercentuale(true));
        a = avvia(new Intent(RuntimeEnvironment.getApplication(), ExpenseDetailActivity.class).putExtra("expenseID", salvata.getID()));
        assertEquals("22", a.etIVA.getText().toString());
    }

    @Test
    public void campiIVASoloDoveIlRegimeLiMostra() {
        // apri yields the transactions fragment, and its activity is the main screen whose bottom
        // navigation reaches payments.
        Activity main = apri().getActivity();
        main.findViewById(R.id.navigation_payments).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.fabAggiungiPagamento).performClick();
        // Opens the detail screen that the payments add button requested; in this mode the IVA row
        // is hidden.
        ExpenseDetailActivity a = PaymentsFragmentTest.avvia(main, ExpenseDetailActivity.class);
        assertEquals(View.GONE, a.llIVA.getVisibility());
        a.etNome.setText("F24");
        a.etAmmontare.setText("300");
        a.llCategorySelection.performClick();
        Intent scelta = shadowOf(a).getNextStartedActivity();
        CategorySelectionActivity c = Robolectric.buildActivity(CategorySelectionActivity.class, scelta).setup().get();
        shadowOf(c.lvCategories).performItemClick(0);
        shadowOf(a).receiveResult(scelta, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        assertNull(salva(a));
        // The save is stored as a Payment, not an Expense.
        assertEquals(300.0, Realm.getDefaultInstance().where(Payment.class).equalTo("nome", "F24").findFirst().realmGet$ammontare(), 0);

        // Changing the configured regime hides both the IVA rate row and the IVA amount row, even
        // for a new expense.
        Realm.getDefaultInstance().executeTransaction(r -> TaxManUtilities.getInstance().configuration.realmSet$regime(1));
        a = avvia(new Intent(RuntimeEnvironment.getApplication(), ExpenseDetailActivity.class));
        assertEquals(View.GONE, a.llIVA.getVisibility());
        assertEquals(View.GONE, a.llImportoIVA.getVisibility());
    }

    @Test
    public void tipoDopoLaCategoriaERicevutaRimossaPoiRiscelta() throws IOException {
        ExpenseDetailActivity a = avvia(new Intent(RuntimeEnvironment.getApplication(), ExpenseDetailActivity.class));
        // Personal is chosen before the category, so the test shows the category's result
        // overrides an earlier choice of type.
        a.rbSpesaPersonale.performClick();
        a.llCategorySelection.performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("categoria", "pranziecenedilavoro"));
        // an unlocked category is stored as business, and the business radio shows it
        assertTrue(a.rbSpesaBusiness.isChecked());
        assertFalse(a.rbSpesaPersonale.isChecked());

        a.etNome.setText("Cena");
        a.etAmmontare.setText("40");
        a.etIVA.setText("10");
        premi(a, R.string.allega_pdf);
        scegliFile(a, "vecchia.pdf", "%PDF-1.4 vecchia".getBytes());
        // The first PDF is removed and the preview is tapped with nothing attached, before a
        // second PDF is picked; only the second one must be stored.
        premi(a, R.string.rimuovi_ricevuta);
        a.ivReceiptPhoto.performClick();
        byte[] nuova = "%PDF-1.4 nuova".getBytes();
        premi(a, R.string.allega_pdf);
        scegliFile(a, "nuova.pdf", nuova);
        assertNull(salva(a));
        Expense salvata = Realm.getDefaultInstance().where(Expense.class).equalTo("nome", "Cena").findFirst();
        // Type 0 is what the business radio stores, matching the state asserted after the category
        // came back.
        assertEquals(Integer.valueOf(0), salvata.realmGet$type());
        assertArrayEquals(nuova, salvata.realmGet$fileRicevuta());
    }
}
