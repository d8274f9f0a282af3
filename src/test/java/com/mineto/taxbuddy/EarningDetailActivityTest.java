package com.mineto.taxbuddy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import io.realm.Realm;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EarningDetailActivityTest {

    @Test
    public void nuovaEntrataSalvataEImportoVuotoRifiutato() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            r.delete(Earning.class);
            r.delete(TaxManConfiguration.class);
            TaxManConfiguration configurazione = new TaxManConfiguration();
            configurazione.realmSet$regime(3);
            r.copyToRealm(configurazione);
        });
        TaxManUtilities.getInstance().reloadConfiguration();
        TaxManUtilities.getInstance().selectedYear = 2020;

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EarningDetailActivity.class).putExtra("mese", 2);
        EarningDetailActivity activity = Robolectric.buildActivity(EarningDetailActivity.class, intent).setup().get();

        shadowOf(activity).clickMenuItem(R.id.save_transaction);
        assertEquals("Importo non valido", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(0, realm.where(Earning.class).count());

        activity.etNome.setText("Consulenza");
        activity.etAmmontare.setText("1.234,5");
        activity.tilRitenuta1.getEditText().setText("20");
        shadowOf(activity).clickMenuItem(R.id.save_transaction);
        assertTrue(activity.isFinishing());

        Earning entrata = realm.where(Earning.class).equalTo("nome", "Consulenza").findFirst();
        assertEquals(1234.5, entrata.realmGet$ammontare(), 0);
        assertTrue(entrata.realmGet$pagata());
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
}
