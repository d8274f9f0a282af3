package com.mineto.taxbuddy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    @Test
    public void saveChangesRegimeWithItsCategoriesAndWritesTheReportOption() {
        Realm.init(RuntimeEnvironment.getApplication());
        Realm.getDefaultInstance().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm r) {
                r.delete(TaxManConfiguration.class);
                r.delete(ExpenseCategory.class);
                TaxManConfiguration configuration = new TaxManConfiguration();
                configuration.realmSet$regime(1);
                configuration.realmSet$codiceATECO("01.1");
                configuration.realmSet$percentualeIRPEF(5.0);
                configuration.realmSet$cassePrevidenziali(new RealmList<CassaPrevidenziale>());
                r.copyToRealm(configuration);
                r.copyToRealm(Arrays.asList(TaxManUtilities.categorieForfettari));
            }
        });
        TaxManUtilities.getInstance().reloadConfiguration();

        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        activity.sRegime.setSelection(2);
        activity.tilAliquotaComunale.getEditText().setText(TaxManUtilities.numberFormatter().format(0.8));
        shadowOf(activity).clickMenuItem(R.id.save_transaction);

        assertEquals(Integer.valueOf(3), TaxManUtilities.getInstance().configuration.realmGet$regime());
        for (ExpenseCategory categoria : TaxManUtilities.categorieOrdinario) {
            assertNotNull(categoria.categoryID, Realm.getDefaultInstance().where(ExpenseCategory.class)
                    .equalTo("categoryID", categoria.categoryID).findFirst());
        }
        assertEquals(0.8f, activity.getSharedPreferences("TaxManPreferences", Context.MODE_PRIVATE)
                .getFloat("aliquotaComunale", 0f), 1e-6f);
    }
}
