/*
 * Checks how the app's models behave once stored, against a Realm file of their own that is opened
 * before each test and closed after it. The tests cover whole object graphs copied in one
 * transaction, queries and sorting, and edits to managed objects. They also cover detached copies
 * from copyFromRealm and what deletion does to lists, links and earlier references. The rest cover
 * the primary-key rule with the failing transaction rolled back, live results notifying a
 * listener, and writes refused outside a transaction.
 */
package com.mineto.taxbuddy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.util.Arrays;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The models kept in Realm through their proxies: stored, found, changed, copied out, deleted,
 * and the rules of the store (primary keys, transactions, change listeners).
 */
@RunWith(RobolectricTestRunner.class)
public class PersistenzaTest {
    private Realm realm;

    @Before
    public void apri() {
        // Realm must be initialised with a context before any getInstance call, so this comes
        // first.
        Realm.init(RuntimeEnvironment.getApplication());
        // The named configuration keeps these writes in their own file, apart from the default
        // Realm that the other test classes use.
        realm = Realm.getInstance(new RealmConfiguration.Builder().name("persistenza.realm").build());
    }

    @After
    public void chiudi() {
        // Each getInstance is matched by a close, so the instance opened in apri is released after
        // every test.
        realm.close();
    }

    /**
     * The fourth argument is what the live-results test queries as macrocategoria 3. The
     * categoryID is built from the name, e.g. "Spese auto" becomes "speseauto", and it is the
     * primary key.
     */
    private static ExpenseCategory categoria(String nome, double deducibile) {
        return new ExpenseCategory(nome, "RF", deducibile, 3);
    }

    @Test
    public void configurazioneConCassaEScaglioni() {
        CassaPrevidenziale cassa = new CassaPrevidenziale();
        cassa.realmSet$nome("INPS Commercio");
        cassa.realmSet$regola("commercio");
        // Two brackets: 24% up to 47379 and 25% up to 1000000.
        cassa.realmSet$scaglioni(new RealmList<>(new Scaglione(47379.0, 47379.0, 24.0, 24.0, 24.0, 24.0),
                new Scaglione(1000000.0, 1000000.0, 25.0, 25.0, 25.0, 25.0)));
        TaxManConfiguration configurazione = new TaxManConfiguration();
        configurazione.realmSet$regime(1);
        configurazione.realmSet$cassePrevidenziali(new RealmList<>(cassa));
        // copyToRealm stores the configuration, the cassa in its list and both scaglioni in one
        // transaction.
        realm.executeTransaction(r -> r.copyToRealm(configurazione));

        CassaPrevidenziale trovata = realm.where(CassaPrevidenziale.class).equalTo("regola", "commercio").findFirst();
        TaxManConfiguration salvata = realm.where(TaxManConfiguration.class).findFirst();
        // The cassa found by query and the one reached through the configuration's list compare
        // equal, so they are the same stored row.
        assertEquals(trovata, salvata.realmGet$cassePrevidenziali().get(0));
        // under21 is never set, so the stored value is false.
        assertFalse(salvata.realmGet$under21());
        assertEquals(2, trovata.realmGet$scaglioni().size());
        assertEquals(25.0, trovata.realmGet$scaglioni().get(1).realmGet$percentuale(), 0);

        // The change is made on the managed object inside a transaction. The query by percentuale
        // 24.0 then sees it without copying anything back.
        realm.executeTransaction(r -> trovata.realmGet$scaglioni().get(0).realmSet$ammontareScaglione(50000.0));
        assertEquals(50000.0, realm.where(Scaglione.class).equalTo("percentuale", 24.0).findFirst().realmGet$ammontareScaglione(), 0);

        // The copy is taken before the delete so that it outlives the row. Being unmanaged, it
        // keeps the 50000 written above.
        CassaPrevidenziale copia = realm.copyFromRealm(trovata);
        realm.executeTransaction(r -> trovata.deleteFromRealm());
        assertFalse(trovata.isValid());
        // Deleting the cassa also drops it from the configuration's list, which goes from 1 to 0.
        assertEquals(0, salvata.realmGet$cassePrevidenziali().size());
        assertFalse(RealmObject.isManaged(copia));
        assertEquals("INPS Commercio", copia.realmGet$nome());
        assertEquals(50000.0, copia.realmGet$scaglioni().get(0).realmGet$ammontareScaglione(), 0);
    }

    @Test
    public void pagamentoConLaSuaCategoria() {
        Payment primo = new Payment();
        primo.realmSet$id("acconto");
        primo.realmSet$data(new Date(2000));
        primo.realmSet$categoria(categoria("Acconto Fisco anno in corso", 100.0));
        Payment secondo = new Payment();
        secondo.realmSet$id("saldo");
        secondo.realmSet$data(new Date(1000));
        // Only the first payment has a category. The list form of copyToRealm stores both in one
        // transaction.
        realm.executeTransaction(r -> r.copyToRealm(Arrays.asList(primo, secondo)));

        // Sorting by data puts "saldo" (1000 ms) before "acconto" (2000 ms), even though acconto
        // was stored first.
        RealmResults<Payment> pagamenti = realm.where(Payment.class).sort("data").findAll();
        assertEquals("saldo", pagamenti.get(0).realmGet$id());
        Payment acconto = pagamenti.get(1);
        // The category ID comes from its name: "Acconto Fisco anno in corso" becomes
        // "accontofiscoannoincorso".
        assertEquals("accontofiscoannoincorso", acconto.realmGet$categoria().realmGet$categoryID());

        realm.executeTransaction(r -> acconto.realmSet$paid(true));
        // The copy is made after paid was set, so it carries true and also the linked category.
        Payment copia = realm.copyFromRealm(acconto);
        assertTrue(copia.realmGet$paid());
        assertEquals(100.0, copia.realmGet$categoria().realmGet$ammontareDeducibile(), 0);

        // Deleting the linked category leaves the payment's link null rather than deleting the
        // payment.
        realm.executeTransaction(r -> acconto.realmGet$categoria().deleteFromRealm());
        assertNull(acconto.realmGet$categoria());
        // Deleting through the live results removes both payments, saldo and acconto.
        realm.executeTransaction(r -> pagamenti.deleteAllFromRealm());
        assertEquals(0, realm.where(Payment.class).count());
        // The detached copy still holds its own category after every stored row is gone.
        assertEquals("accontofiscoannoincorso", copia.realmGet$categoria().realmGet$categoryID());
    }

    @Test
    public void chiavePrimariaDuplicataRifiutataETransazioneAnnullata() {
        realm.executeTransaction(r -> r.copyToRealm(categoria("Spese auto", 20.0)));
        try {
            // Telefono is written first, then the duplicate "speseauto" key throws.
            // executeTransaction cancels the whole transaction, so Telefono is not kept either.
            realm.executeTransaction(r -> {
                r.copyToRealm(categoria("Telefono", 80.0));
                r.copyToRealm(categoria("Spese auto", 50.0));
            });
            // Reached only if no exception was thrown.
            fail();
        } catch (RealmPrimaryKeyConstraintException e) {
            assertEquals(1, realm.where(ExpenseCategory.class).count());
        }
        // copyToRealmOrUpdate overwrites the row with the same key instead of throwing, changing
        // 20 to 50.
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(categoria("Spese auto", 50.0)));
        assertEquals(50.0, realm.where(ExpenseCategory.class).equalTo("categoryID", "speseauto").findFirst().realmGet$ammontareDeducibile(), 0);
    }

    @Test
    public void risultatiVivi_ascoltatoreChiamatoDopoIlCommit() {
        // The results are empty when the listener is added and update as categories with
        // macrocategoria 3 are committed.
        RealmResults<ExpenseCategory> auto = realm.where(ExpenseCategory.class).equalTo("macrocategoria", 3).findAll();
        // A one-element array lets the lambda count calls.
        int[] chiamate = {0};
        auto.addChangeListener(risultati -> chiamate[0]++);
        realm.executeTransaction(r -> r.copyToRealm(categoria("Carburante", 20.0)));
        // Change notifications arrive on the main looper, so it must be idled before the count is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, chiamate[0]);
        assertEquals("Carburante", auto.get(0).realmGet$nome());
    }

    @Test
    public void scritturaFuoriTransazioneRifiutata() {
        realm.executeTransaction(r -> r.copyToRealm(categoria("Spese auto", 20.0)));
        ExpenseCategory salvata = realm.where(ExpenseCategory.class).findFirst();
        // Setting a field on a managed object outside a transaction throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> salvata.realmSet$nome("Auto"));
        assertThrows(IllegalStateException.class, () -> realm.copyToRealm(categoria("Telefono", 80.0)));
        // Neither refused write took effect: the name is unchanged and Telefono was never stored.
        assertEquals("Spese auto", salvata.realmGet$nome());
        assertNull(realm.where(ExpenseCategory.class).equalTo("nome", "Telefono").findFirst());
    }
}
