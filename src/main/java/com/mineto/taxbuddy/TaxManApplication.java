package com.mineto.taxbuddy;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;

/**
 * Starts Realm with the app's schema and migration, creates the preset casse previdenziali once and
 * loads the configuration.
 */
public class TaxManApplication extends Application {

    /**
     * The calculation rule of each preset cassa, in the order of
     * TaxManUtilities.cassePrevidenzialiChoices (the three INPS ones have none and are looked up by
     * name).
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
     * 2020 values. INPS Gestione Separata (professionals with no other cassa): 25.72% up to the
     * massimale of 103055 euros, no minimum to pay. INPS Artigianato and Commercio: monthly minimum
     * contribution on the minimale income of 15953 euros (yearly 3836.16 and 3850.52, under 21
     * 3357.57 and 3371.93, maternity included), then 24% and 24.09% (under 21: 21% and 21.09%) up
     * to 47379 euros and one point more above that, up to the massimale of 103055 euros (78965 with
     * contribution seniority from before 1996). The casse with a regola are calculated by the
     * report.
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
     * Subscription check. A plain stand-in for the payment service: it always answers "not paid",
     * with no outside calls, so hasPremiumFeatures and convenzioneENPAP stay false.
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
