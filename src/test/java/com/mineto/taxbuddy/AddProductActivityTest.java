package com.mineto.taxbuddy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AddProductActivityTest {

    @Test
    public void rigaAggiuntaRestituitaConCodice1EIdSalvato() {
        AddProductActivity activity = Robolectric.setupActivity(AddProductActivity.class);
        activity.tilNome.getEditText().setText("Consulenza");
        activity.tilCostoUnitario.getEditText().setText("10,5");
        activity.tilQuantita.getEditText().setText("3");
        activity.sPercentualeIVA.setSelection(4);
        shadowOf(activity).clickMenuItem(R.id.save_transaction);

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Constants.REQUEST_RESULT_OK, shadow.getResultCode());
        ProdottoAggiunto riga = Realm.getDefaultInstance().where(ProdottoAggiunto.class)
                .equalTo("id", shadow.getResultIntent().getStringExtra("productID")).findFirst();
        assertEquals("Consulenza", riga.realmGet$nome());
        assertEquals(10.5, riga.realmGet$costoUnitario(), 0);
        assertEquals(3, (int) riga.realmGet$quantita());
        assertEquals(22.0, riga.realmGet$percentualeIVA(), 0);
    }
}
