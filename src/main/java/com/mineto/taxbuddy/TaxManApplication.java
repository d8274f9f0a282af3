package com.mineto.taxbuddy;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;

/**
 * Avvia Realm con lo schema e la migrazione dell'app, crea una volta le casse previdenziali
 * predefinite e carica la configurazione.
 */
public class TaxManApplication extends Application {

    /**
     * Regola di calcolo di ogni cassa predefinita, nell'ordine di
     * TaxManUtilities.cassePrevidenzialiChoices (le tre INPS non ne hanno e si cercano per nome).
     */
    private static final String[] regole = {null, null, null, "forense", "inarcassa", "cnpadc", "ragionieri",
            "cipag", "eppi", "enpap", "enpapi", "enpam", "enpav", "enpaf", "enpab", "enpacl", "enpaia", "epap",
            "inpgi", "enasarco"};

    @Override
    public void onCreate() {
        super.onCreate();
        Realm.init(this);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .schemaVersion(Constants.SCHEMA_VERSION)
                .migration(new TaxManRealmMigration())
                .build());

        Realm realm = Realm.getDefaultInstance();
        if (realm.where(CassaPrevidenziale.class).equalTo("nome", "INPS Gestione Separata").findFirst() == null) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    for (int i = 0; i < regole.length; i++) {
                        realm.copyToRealm(cassaPredefinita(TaxManUtilities.cassePrevidenzialiChoices[i], regole[i]));
                    }
                }
            });
        }
        TaxManUtilities.getInstance();
    }

    /**
     * Valori 2020. INPS Gestione Separata (professionisti senza altra cassa): 25,72% fino al
     * massimale di 103.055 euro, nessun minimo da versare. INPS Artigianato e Commercio: contributo
     * minimo mensile sul reddito minimale di 15.953 euro (annuo 3.836,16 e 3.850,52, under 21
     * 3.357,57 e 3.371,93, maternità inclusa), poi 24% e 24,09% (under 21: 21% e 21,09%) fino a
     * 47.379 euro e un punto in più oltre, fino al massimale di 103.055 euro (78.965 con anzianità
     * contributiva anteriore al 1996). Le casse con una regola sono calcolate dal report.
     */
    private static CassaPrevidenziale cassaPredefinita(String nome, String regola) {
        CassaPrevidenziale cassa = new CassaPrevidenziale();
        cassa.realmSet$nome(nome);
        cassa.realmSet$regola(regola);
        cassa.realmSet$anno(2020);
        cassa.realmSet$cassaCustom(false);
        cassa.realmSet$minimaleAnnuale(false);
        cassa.realmSet$minimale(0.0);
        cassa.realmSet$minimaleUnder21(0.0);
        cassa.realmSet$minimaleContributoIntegrativo(0.0);
        cassa.realmSet$massimale(0.0);
        cassa.realmSet$massimaleConSeniority(0.0);
        cassa.realmSet$massimaleUnder21(0.0);
        cassa.realmSet$massimaleUnder21ConSeniority(0.0);
        RealmList<Scaglione> scaglioni = new RealmList<>();
        if (nome.equals("INPS Gestione Separata")) {
            scaglioni.add(new Scaglione(103055.0, null, 25.72, 25.72, null, null));
            scaglioni.add(new Scaglione(1000000.0, null, 0.0, 0.0, null, null));
        } else if (regola == null) {
            boolean commercio = nome.equals("INPS Commercio");
            cassa.realmSet$minimale(commercio ? 320.88 : 319.68);
            cassa.realmSet$minimaleUnder21(commercio ? 280.99 : 279.80);
            scaglioni.add(new Scaglione(15953.0, 15953.0, 0.0, 0.0, null, null));
            scaglioni.add(new Scaglione(47379.0, 47379.0, commercio ? 24.09 : 24.0, commercio ? 21.09 : 21.0, null, null));
            scaglioni.add(new Scaglione(103055.0, 78965.0, commercio ? 25.09 : 25.0, commercio ? 22.09 : 22.0, null, null));
        }
        cassa.realmSet$scaglioni(scaglioni);
        return cassa;
    }

    /**
     * Verifica dell'abbonamento. Sostituto semplice del servizio di pagamento: risponde sempre "non
     * pagato", senza chiamate esterne, quindi hasPremiumFeatures e convenzioneENPAP restano false.
     */
    public void checkForService(final TaxManServiceCallBack callBack) {
        if (callBack != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callBack.gotResponseFromService();
                }
            });
        }
    }
}
