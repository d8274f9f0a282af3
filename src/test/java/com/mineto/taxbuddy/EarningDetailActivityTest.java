/*
 * Robolectric tests of EarningDetailActivity. The first test creates an earning and rejects an
 * empty amount. The second opens the screen from the transactions list to edit an earning: it
 * changes the amount, changes the date through the picker, attaches and then removes a PDF, and
 * finally deletes the earning. Configuration, sample rows and list helpers come from
 * TransactionsFragmentTest, FattureTest and ExpenseDetailActivityTest.
 */
package com.mineto.taxbuddy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.realm.Realm;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EarningDetailActivityTest {

    @Test
    public void nuovaEntrataSalvataEImportoVuotoRifiutato() {
        TransactionsFragmentTest.configura(3);
        Realm realm = Realm.getDefaultInstance();

        // mese 2 is the zero-based Calendar.MARCH, which matches the month asserted on the saved
        // date. The year and day 1 are set by the activity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EarningDetailActivity.class).putExtra("mese", 2);
        EarningDetailActivity activity = Robolectric.buildActivity(EarningDetailActivity.class, intent).setup().get();

        // Saving with an empty amount shows a toast, keeps the screen open and writes nothing.
        shadowOf(activity).clickMenuItem(R.id.save_transaction);
        assertEquals("Importo non valido", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(0, realm.where(Earning.class).count());

        activity.etNome.setText("Consulenza");
        // The amount uses a dot for thousands and a comma for decimals, so 1.234,5 must be stored
        // as 1234.5.
        activity.etAmmontare.setText("1.234,5");
        activity.tilRitenuta1.getEditText().setText("20");
        shadowOf(activity).clickMenuItem(R.id.save_transaction);
        assertTrue(activity.isFinishing());

        Earning entrata = realm.where(Earning.class).equalTo("nome", "Consulenza").findFirst();
        assertEquals(1234.5, entrata.realmGet$ammontare(), 0);
        assertTrue(entrata.realmGet$pagata());
        // With regime 3 configured, the earning gets code RE2 and the default 22 IVA percentage,
        // and the second withholding stays at 0.
        assertEquals("RE2", entrata.realmGet$codiceRIGO());
        assertEquals(20.0, entrata.realmGet$percentualeRitenuta1(), 0);
        assertEquals(0.0, entrata.realmGet$percentualeRitenuta2(), 0);
        assertEquals(22.0, entrata.realmGet$percentualeIVA(), 0);
        Calendar data = Calendar.getInstance();
        data.setTime(entrata.realmGet$data());
        assertEquals(2020, data.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, data.get(Calendar.MONTH));
        assertEquals(1, data.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void entrataDallaListaAggiuntaModificataConRicevutaEdEliminata() throws Exception {
        TransactionsFragmentTest.configura(1);
        // An earning with id fattura, amount 1000 and the flag true, which the list then shows as
        // its only row.
        TransactionsFragmentTest.entrata("fattura", TransactionsFragmentTest.data(2020, 3, 10), 1000, true);
        TransactionsFragment f = TransactionsFragmentTest.apri();
        f.getView().findViewById(R.id.rbEntrate).performClick();
        // The add button must open EarningDetailActivity. That intent is consumed here, so the
        // next one read comes from the row tap.
        f.getView().findViewById(R.id.fabAddEarning).performClick();
        assertEquals(EarningDetailActivity.class.getName(), shadowOf(f.getActivity()).getNextStartedActivity().getComponent().getClassName());

        RecyclerView lista = f.getView().findViewById(R.id.lvEarnings);
        FattureTest.tocca(lista, 0);
        // This edit intent is reused three times below, reopening the same earning each time.
        Intent modifica = shadowOf(f.getActivity()).getNextStartedActivity();
        EarningDetailActivity activity = Robolectric.buildActivity(EarningDetailActivity.class, modifica).setup().get();
        // The stored 1000 is shown formatted as 1.000, and 1.500 is parsed back as 1500.
        assertEquals("1.000", activity.etAmmontare.getText().toString());
        activity.etAmmontare.setText("1.500");
        activity.etData.performClick();
        DatePickerDialog calendario = (DatePickerDialog) ShadowDialog.getLatestDialog();
        calendario.updateDate(2020, Calendar.APRIL, 2);
        // The date is confirmed through the picker's positive button, and the looper is idled so
        // the field updates before saving.
        calendario.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        byte[] pdf = "%PDF-1.4 fattura".getBytes();
        ExpenseDetailActivityTest.premi(activity, R.string.earning_aggiungi_pdf);
        ExpenseDetailActivityTest.scegliFile(activity, "fattura.pdf", pdf);
        shadowOf(activity).clickMenuItem(R.id.save_transaction);
        assertTrue(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        // The list total must reflect the new amount once the looper has run.
        assertEquals("1.500 €", ((TextView) f.getView().findViewById(R.id.tvTotalEarnings)).getText().toString());
        Calendar data = Calendar.getInstance();
        Earning fattura = Realm.getDefaultInstance().where(Earning.class).equalTo("id", "fattura").findFirst();
        assertArrayEquals(pdf, fattura.realmGet$fileRicevuta());
        data.setTime(fattura.realmGet$data());
        assertEquals(Calendar.APRIL, data.get(Calendar.MONTH));
        assertEquals(2, data.get(Calendar.DAY_OF_MONTH));

        activity = Robolectric.buildActivity(EarningDetailActivity.class, modifica).setup().get();
        ExpenseDetailActivityTest.premi(activity, R.string.earning_rimuovi_ricevuta);
        shadowOf(activity).clickMenuItem(R.id.save_transaction);
        // fattura is a managed object, so it shows the removed receipt without being queried
        // again.
        assertNull(fattura.realmGet$fileRicevuta());

        activity = Robolectric.buildActivity(EarningDetailActivity.class, modifica).setup().get();
        // Deleting from the menu removes the only earning.
        shadowOf(activity).clickMenuItem(R.id.delete_transaction);
        assertEquals(0, Realm.getDefaultInstance().where(Earning.class).count());
    }
}
