/*
 * Robolectric tests of first launch and of reaching the main screen. With an empty store,
 * MainActivity starts SetupWizardActivity. The first test walks the wizard's pages in order,
 * finding each page's view through pagina, then checks what was saved in Realm and that a
 * restarted MainActivity no longer opens the wizard. Other tests cover a custom cassa entered in
 * the wizard, a stored but blank configuration that gets filled in and leads to the profile
 * screen, and the bottom bar switching between five sections. The @Before step reloads the
 * TaxManUtilities singleton, whose configuration field the tests read directly.
 */
package com.mineto.taxbuddy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputLayout;

import io.realm.Realm;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AvvioTest {

    @Before
    public void configurazioneDelloStore() {
        // Reloaded before each test so the singleton's configuration matches the store as the test
        // starts.
        TaxManUtilities.getInstance().reloadConfiguration();
    }

    /**
     * Idles the main looper first so that pending fragment transactions and ViewPager page
     * creation finish, then returns the view of the first attached fragment of the given class. If
     * there is none, it throws an AssertionError naming the class, which fails the test. The
     * returned view can still be null if the fragment has no view.
     */
    private static View pagina(SetupWizardActivity wizard, Class<? extends Fragment> classe) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : wizard.getSupportFragmentManager().getFragments()) {
            if (classe.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(classe.getSimpleName());
    }

    @Test
    public void primoAvvioConProceduraGuidataFinoAllaSchermataPrincipale() {
        // setup() runs create, start and resume. With no configuration stored, MainActivity is
        // expected to start the wizard, and that intent is read back as the next started activity.
        ActivityController<MainActivity> principale = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = principale.get();
        Intent avviata = shadowOf(main).getNextStartedActivity();
        assertEquals(SetupWizardActivity.class.getName(), avviata.getComponent().getClassName());

        // Built from the same intent, so whatever MainActivity put in it reaches the wizard.
        ActivityController<SetupWizardActivity> controller = Robolectric.buildActivity(SetupWizardActivity.class, avviata).setup();
        SetupWizardActivity wizard = controller.get();

        View data = pagina(wizard, SetupWizardActivity.DataAperturaFragment.class);
        ((DatePicker) data.findViewById(R.id.dpDataApertura)).updateDate(2012, 3, 15);
        // DatePicker months are zero-based, so month 3 above is April.
        data.findViewById(R.id.bNext).performClick();

        View ateco = pagina(wizard, SetupWizardActivity.CodiceATECOFragment.class);
        EditText codice = ateco.findViewById(R.id.actCodiceATECO);
        View avanti = ateco.findViewById(R.id.bNext);
        // An unknown code must show the error text and keep Next disabled. Replacing it with a
        // valid code must enable Next again.
        codice.setText("99.99.99");
        assertEquals("Codice ateco non valido", ((TextView) ateco.findViewById(R.id.tvDescrizioneATECO)).getText().toString());
        assertFalse(avanti.isEnabled());
        codice.setText("01.1");
        assertTrue(avanti.isEnabled());
        // Sets the mezziDedicati flag that is asserted true after finishing, while
        // immobiliDedicati stays false.
        ateco.findViewById(R.id.rbMezziDedicati).performClick();
        avanti.performClick();

        View cassa = pagina(wizard, SetupWizardActivity.CassaPrevidenzialeFragment.class);
        ((Spinner) cassa.findViewById(R.id.sCassaPrevidenziale)).setSelection(1 + Arrays.asList(TaxManUtilities.cassePrevidenzialiChoices).indexOf("ENPAP (Psicologi)"));
        // Spinner selection callbacks are delivered through the looper, so it is idled before
        // pressing Next, or the choice would not be recorded yet.
        shadowOf(Looper.getMainLooper()).idle();
        cassa.findViewById(R.id.bNext).performClick();

        View fine = pagina(wizard, SetupWizardActivity.FinishedSetupFragment.class);
        // A preset cassa leads straight to the finished view rather than to the custom-cassa form.
        assertEquals(View.VISIBLE, fine.findViewById(R.id.clFinishedView).getVisibility());
        ((TextInputLayout) fine.findViewById(R.id.tilEmail)).getEditText().setText("mario@example.it");
        ((TextInputLayout) fine.findViewById(R.id.tilPassword)).getEditText().setText("segreta");
        fine.findViewById(R.id.bFinish).performClick();
        assertTrue(wizard.isFinishing());

        Realm realm = Realm.getDefaultInstance();
        TaxManConfiguration configurazione = realm.where(TaxManConfiguration.class).findFirst();
        // Regime 1 is stored even though this wizard has no regime page to visit.
        assertEquals(Integer.valueOf(1), configurazione.realmGet$regime());
        assertEquals("01.1", configurazione.realmGet$codiceATECO());
        assertTrue(configurazione.realmGet$mezziDedicati());
        assertFalse(configurazione.realmGet$immobiliDedicati());
        assertEquals(15.0, configurazione.realmGet$percentualeIRPEF(), 0);
        assertEquals("enpap", configurazione.realmGet$cassePrevidenziali().get(0).realmGet$regola());
        assertEquals("mario@example.it", realm.where(BusinessInfo.class).findFirst().realmGet$indirizzoEmail());
        // Finishing must also create the expense categories and the payments, not just the
        // configuration.
        assertNotNull(realm.where(ExpenseCategory.class).equalTo("categoryID", "accontofiscoannoincorso").findFirst());
        assertTrue(realm.where(Payment.class).count() > 0);

        // Runs MainActivity through a full stop and restart. The wizard intent was already
        // consumed above, so null here means no new start: with a configuration stored, only the
        // transactions list is shown.
        principale.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.flContainer) instanceof TransactionsFragment);
    }

    @Test
    public void cassaPersonalizzataNellaProceduraGuidata() throws Exception {
        // Built directly, without going through MainActivity.
        SetupWizardActivity wizard = Robolectric.buildActivity(SetupWizardActivity.class).setup().get();
        // Regime 3 (ordinario), which also asks for a region; this build's wizard has no regime page.
        java.lang.reflect.Field regime = SetupWizardActivity.class.getDeclaredField("regime");
        regime.setAccessible(true);
        // Set before any page reacts, so the cassa page later asks for a region too.
        regime.set(wizard, 3);
        pagina(wizard, SetupWizardActivity.DataAperturaFragment.class).findViewById(R.id.bNext).performClick();
        View ateco = pagina(wizard, SetupWizardActivity.CodiceATECOFragment.class);
        // premi presses the view with the given label. Going back must return the ViewPager to
        // page 0.
        ExpenseDetailActivityTest.premi(ateco, wizard.getString(R.string.indietro));
        assertEquals(0, ((ViewPager) wizard.findViewById(R.id.container)).getCurrentItem());
        pagina(wizard, SetupWizardActivity.DataAperturaFragment.class).findViewById(R.id.bNext).performClick();
        ((EditText) ateco.findViewById(R.id.actCodiceATECO)).setText("01.1");
        ateco.findViewById(R.id.bNext).performClick();
        View cassa = pagina(wizard, SetupWizardActivity.CassaPrevidenzialeFragment.class);
        Spinner casse = cassa.findViewById(R.id.sCassaPrevidenziale);
        Spinner regioni = cassa.findViewById(R.id.sRegione);
        View avanti = cassa.findViewById(R.id.bNext);
        // Next needs both a cassa and a region, picked in either order.
        regioni.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        casse.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(avanti.isEnabled());
        regioni.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        // The last spinner entry is the custom cassa, as the finish page showing
        // clCassaPersonalizzata confirms. With the region reset to 0, Next must be disabled until
        // a region is picked again.
        casse.setSelection(casse.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(avanti.isEnabled());
        regioni.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(avanti.isEnabled());
        avanti.performClick();

        View fine = pagina(wizard, SetupWizardActivity.FinishedSetupFragment.class);
        assertEquals(View.VISIBLE, fine.findViewById(R.id.clCassaPersonalizzata).getVisibility());
        ((EditText) fine.findViewById(R.id.etNomeCassa)).setText("Cassa Mia");
        ((EditText) fine.findViewById(R.id.etPercentuale)).setText("abc");
        fine.findViewById(R.id.bCassaNext).performClick();
        assertEquals("Controllare i valori inseriti e riprovare", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, fine.findViewById(R.id.clCassaPersonalizzata).getVisibility());
        ((EditText) fine.findViewById(R.id.etPercentuale)).setText("25");
        ((EditText) fine.findViewById(R.id.etMinimale)).setText("300");
        ((EditText) fine.findViewById(R.id.etContributoIntegrativo)).setText("2");
        fine.findViewById(R.id.bCassaNext).performClick();
        assertEquals(View.VISIBLE, fine.findViewById(R.id.clFinishedView).getVisibility());
        fine.findViewById(R.id.bFinish).performClick();

        CassaPrevidenziale salvata = Realm.getDefaultInstance().where(TaxManConfiguration.class).findFirst()
                .realmGet$cassePrevidenziali().get(0);
        assertEquals("Cassa Mia", salvata.realmGet$nome());
        assertTrue(salvata.realmGet$cassaCustom());
        // The expected 14400.0 equals 300 × 12 ÷ 0.25, using the minimale and percentage entered
        // above.
        assertEquals(14400.0, salvata.realmGet$scaglioni().get(0).realmGet$ammontareScaglione(), 1e-6);
        assertTrue(TaxManUtilities.getInstance().hasCassaCustom);
    }

    @Test
    public void profiloIncompletoCompletatoEApreIlProfilo() {
        // Stores a configuration with no fields set, so MainActivity finds one that is present but
        // incomplete.
        Realm.getDefaultInstance().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm r) {
                r.copyToRealm(new TaxManConfiguration());
            }
        });
        TaxManUtilities.getInstance().reloadConfiguration();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TaxManConfiguration configurazione = TaxManUtilities.getInstance().configuration;
        // setup() must have filled the blanks: regime 1, code 01.1, an opening date, both flags
        // false, and the categories.
        assertEquals(Integer.valueOf(1), configurazione.realmGet$regime());
        assertEquals("01.1", configurazione.realmGet$codiceATECO());
        assertNotNull(configurazione.realmGet$dataDiApertura());
        assertFalse(configurazione.realmGet$mezziDedicati());
        assertFalse(configurazione.realmGet$immobiliDedicati());
        assertNotNull(Realm.getDefaultInstance().where(ExpenseCategory.class).equalTo("categoryID", "saldofiscaleannoprecedente").findFirst());

        AlertDialog dialogo = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Attenzione", shadowOf(dialogo).getTitle().toString());
        // The positive button of the warning dialog must open ProfileActivity.
        dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ProfileActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void navigazioneTraLeCinqueSezioni() {
        // configura from TransactionsFragmentTest stores a regime-1 configuration, so MainActivity
        // opens straight onto its sections.
        TransactionsFragmentTest.configura(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView navigazione = main.findViewById(R.id.navigation);
        // These are parallel arrays: selecting voci[i] must put an instance of sezioni[i] in the
        // container. Transactions comes last, so returning to the default section after leaving it
        // is also checked.
        int[] voci = {R.id.navigation_payments, R.id.navigation_invoices, R.id.navigation_report, R.id.navigation_taxreport, R.id.navigation_transactions};
        Class<?>[] sezioni = {PaymentsFragment.class, InvoicesFragment.class, ReportFragment.class, TaxReportFragment.class, TransactionsFragment.class};
        for (int i = 0; i < voci.length; i++) {
            navigazione.setSelectedItemId(voci[i]);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(sezioni[i].isInstance(main.getSupportFragmentManager().findFragmentById(R.id.flContainer)));
        }
    }
}
