/*
 * Drives the profile screen opened from MainActivity's menu and checks what its saves leave in
 * TaxManUtilities' shared configuration and in the default Realm. The first test changes regime
 * and municipal rate, then reads the premium tax report to find the rate in a row title. The
 * second test adds, edits, rejects and deletes a custom cassa through CassaPersonalizzataActivity.
 * It relies on pausing and resuming the profile to rebuild its list of casse, and on the order of
 * the buttons that follow that list.
 */
package com.mineto.taxbuddy;

import static com.mineto.taxbuddy.PaymentsFragmentTest.avvia;
import static com.mineto.taxbuddy.PaymentsFragmentTest.configura;
import static com.mineto.taxbuddy.PaymentsFragmentTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.ListView;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    /**
     * The menu click starts the profile, and avvia receives the launching activity and the class
     * expected to start.
     */
    private static ProfileActivity apriProfilo(MainActivity main) {
        shadowOf(main).clickMenuItem(R.id.open_profile);
        return avvia(main, ProfileActivity.class);
    }

    @Test
    public void regimeChangeConvertsCategoriesAndTheTaxReportReadsTheOption() {
        configura();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ProfileActivity profilo = apriProfilo(main);
        // As the check below shows, spinner position 2 is saved as regime 3.
        profilo.sRegime.setSelection(2);
        // The rate is typed with a decimal comma. The report title shows it as "0,8%".
        profilo.tilAliquotaComunale.getEditText().setText("0,8");
        shadowOf(profilo).clickMenuItem(R.id.save_transaction);
        assertTrue(profilo.isFinishing());

        assertEquals(Integer.valueOf(3), TaxManUtilities.getInstance().configuration.realmGet$regime());
        // After the regime change, every category of the ordinary list must exist in the default
        // Realm under its categoryID.
        for (ExpenseCategory categoria : TaxManUtilities.categorieOrdinario) {
            assertNotNull(categoria.categoryID, Realm.getDefaultInstance().where(ExpenseCategory.class)
                    .equalTo("categoryID", categoria.categoryID).findFirst());
        }

        // The premium flag is on only while the report is read. It is reset before the assertion
        // so that a failing check cannot leave it set for later tests.
        TaxManUtilities.getInstance().hasPremiumFeatures = true;
        main.findViewById(R.id.navigation_taxreport).performClick();
        idle();
        ListView report = main.findViewById(R.id.lvReportItems);
        ArrayList<String> titoli = new ArrayList<>();
        for (int i = 0; i < report.getCount(); i++) {
            titoli.add(((ReportItem) report.getItemAtPosition(i)).titolo);
        }
        TaxManUtilities.getInstance().hasPremiumFeatures = false;
        assertTrue(titoli.toString(), titoli.contains("- aliquota comunale (0,8%)"));
    }

    @Test
    public void customCassaAddedEditedAndRemoved() {
        configura();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.open_profile);
        // A controller is kept here, rather than using avvia, so the profile can be paused and
        // resumed later to refresh llCasse.
        ActivityController<ProfileActivity> controller = Robolectric.buildActivity(ProfileActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        ProfileActivity profilo = controller.get();
        ViewGroup contenuto = (ViewGroup) profilo.llCasse.getParent();
        // The add-cassa button is the view right after llCasse in the same parent.
        contenuto.getChildAt(contenuto.indexOfChild(profilo.llCasse) + 1).performClick();
        CassaPersonalizzataActivity cassa = avvia(profilo, CassaPersonalizzataActivity.class);
        cassa.etNomeCassa.setText("Cassa Notai");
        cassa.etPercentuale.setText("20");
        cassa.etMinimale.setText("300");
        cassa.etContributoIntegrativo.setText("2");
        shadowOf(cassa).clickMenuItem(R.id.save_transaction);
        // The profile shows the new cassa only after a pause and resume, giving two rows: the
        // configured cassa and the custom one.
        controller.pause().resume();
        assertEquals(2, profilo.llCasse.getChildCount());
        // This is the configuration's list, read again after each later save without being fetched
        // anew.
        RealmList<CassaPrevidenziale> casse = TaxManUtilities.getInstance().configuration.realmGet$cassePrevidenziali();
        // Monthly minimum: 12 x 300 = 3600 a year, reached at 20% on 18000.
        assertEquals(18000.0, casse.get(1).realmGet$scaglioni().get(0).realmGet$ammontareScaglione(), 1e-9);
        assertTrue(TaxManUtilities.getInstance().hasCassaCustom);

        // Edited: every field comes back; a contributo that is no number is refused, the form stays open.
        profilo.llCasse.getChildAt(1).performClick();
        cassa = avvia(profilo, CassaPersonalizzataActivity.class);
        assertEquals("Cassa Notai", cassa.etNomeCassa.getText().toString());
        assertEquals("20", cassa.etPercentuale.getText().toString());
        assertEquals("300", cassa.etMinimale.getText().toString());
        assertEquals("2", cassa.etContributoIntegrativo.getText().toString());
        // The box starts unchecked because the minimum was saved as monthly. The click below turns
        // it on, so 300 is read as an annual figure.
        assertFalse(cassa.cbMinimaleAnnuo.isChecked());
        cassa.etPercentuale.setText("15");
        cassa.cbMinimaleAnnuo.performClick();
        cassa.etContributoIntegrativo.setText("x");
        shadowOf(cassa).clickMenuItem(R.id.save_transaction);
        assertEquals("Controllare i valori inseriti e riprovare", ShadowToast.getTextOfLatestToast());
        // The refused save leaves the form open and writes nothing: the second scaglione still has
        // 20%.
        assertFalse(cassa.isFinishing());
        assertEquals(20.0, casse.get(1).realmGet$scaglioni().get(1).realmGet$percentuale(), 1e-9);
        // A decimal comma is accepted, and "2,5" is stored as 2.5.
        cassa.etContributoIntegrativo.setText("2,5");
        shadowOf(cassa).clickMenuItem(R.id.save_transaction);
        // Annual minimum 300, kept from the stored cassa, reached at 15% on 2000.
        assertEquals(2000.0, casse.get(1).realmGet$scaglioni().get(0).realmGet$ammontareScaglione(), 1e-9);
        assertEquals(15.0, casse.get(1).realmGet$scaglioni().get(1).realmGet$percentuale(), 1e-9);
        assertEquals(2.5, casse.get(1).realmGet$minimaleContributoIntegrativo(), 1e-9);

        // The list is rebuilt before row 1 is clicked again, so the click reaches a row built from
        // the saved data.
        controller.pause().resume();
        profilo.llCasse.getChildAt(1).performClick();
        cassa = avvia(profilo, CassaPersonalizzataActivity.class);
        // The delete item removes the cassa. After the next resume only the Gestione Separata row
        // is left.
        shadowOf(cassa).clickMenuItem(R.id.delete_transaction);
        controller.pause().resume();
        assertEquals(1, profilo.llCasse.getChildCount());
        assertEquals("INPS Gestione Separata", casse.get(0).realmGet$nome());

        // The other screens only the profile opens.
        Class<?>[] schermate = {BusinessInfoActivity.class, BackupSettingsActivity.class, ImportDataActivity.class};
        for (int i = 0; i < schermate.length; i++) {
            // The three buttons follow the add button in the order of the array. Only the class of
            // each started intent is checked.
            contenuto.getChildAt(contenuto.indexOfChild(profilo.llCasse) + 2 + i).performClick();
            assertEquals(schermate[i].getName(), shadowOf(profilo).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
