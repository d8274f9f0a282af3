/*
 * Keeps app-wide state in one lazily created instance. The constructor loads the configuration
 * from Realm and derives one has* flag per recognised cassa. The static helpers read that
 * instance's configuration and selectedYear. The regola lookups return the contributo integrativo
 * rate and the TipoCassa code, and the year queries filter rows on their "data" field.
 * convertCategoriesTo and createPaymentsFor write to Realm and expect a write transaction to be
 * open already; createPayments opens one itself. After the saved configuration changes, call
 * reloadConfiguration so the flags match it. The rest are stream, zip and folder helpers for
 * backups and static tax tables.
 */
package com.mineto.taxbuddy;

import android.widget.DatePicker;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Shared state of the app (configuration, selected year, flags of the casse) and helper functions:
 * formatters, queries for the selected year, the payment schedule, backup files and tax rule data
 * (expense categories, casse, regions).
 */
public class TaxManUtilities {

    /**
     * Created on the first getInstance call. The static helpers below reach configuration and
     * selectedYear through this instance.
     */
    private static TaxManUtilities instance;

    public static TaxManUtilities getInstance() {
        if (instance == null) {
            instance = new TaxManUtilities();
        }
        return instance;
    }

    private TaxManUtilities() {
        // Runs a Realm query, so the first getInstance call needs Realm to be ready.
        reloadConfiguration();
    }

    // State

    /** The saved configuration (a managed Realm object), null before the wizard. */
    public TaxManConfiguration configuration;
    /**
     * Read once, when the instance is created. It does not advance if the process stays alive into
     * a new year.
     */
    public Integer currentYear = Calendar.getInstance().get(Calendar.YEAR);
    /**
     * inizioAnno, fineAnno and createPaymentsFor read this value. Changing it moves every
     * year-scoped query and the year inside the new payment ids.
     */
    public Integer selectedYear = currentYear;
    public int tipoDichiarazione = 0;
    // They stay false: no purchase in the app turns them on (see TaxManApplication.checkForService).
    public boolean hasPremiumFeatures = false;
    public boolean convenzioneENPAP = false;
    public boolean didWarnAboutDeprecation = false;
    public List<String> partiteIVADaIgnorare = new ArrayList<>();

    /**
     * Each flag is true when at least one configured cassa matches. ENASARCO and ENPAF have no
     * flag; isAgenteDiCommercio scans the casse directly.
     */
    public boolean hasGestioneSeparata, hasCommercio, hasArtigianato, hasCassaCustom;
    public boolean hasENPAP, hasINPGI, hasEPAP, hasENPAIA, hasENPAV;
    public boolean hasInarcassa, hasCassaForense, hasENPAPI, hasRagionieri, hasENPACL, hasENPAB, hasCNPADC;
    public boolean hasCIPAG, hasEPPI, hasENPAM;

    /**
     * Built once when the class loads.
     */
    public static String[] years = anni();

    private static String[] anni() {
        int ultimo = Calendar.getInstance().get(Calendar.YEAR);
        // The list covers 2017 through the current year inclusive. If the current year is 2024,
        // the length is 2024 - 2017 + 1 = 8, giving "2017" to "2024".
        String[] anni = new String[ultimo - 2017 + 1];
        for (int i = 0; i < anni.length; i++) {
            anni[i] = String.valueOf(2017 + i);
        }
        return anni;
    }

    /** Reads the configuration again from Realm and recomputes the flags of the configured casse. */
    public void reloadConfiguration() {
        // findFirst returns null when no configuration row exists yet. The method then returns
        // below with every flag false.
        configuration = Realm.getDefaultInstance().where(TaxManConfiguration.class).findFirst();
        // Every flag is cleared first, so a cassa removed since the last load does not leave its
        // flag set.
        hasGestioneSeparata = hasCommercio = hasArtigianato = hasCassaCustom = false;
        hasENPAP = hasINPGI = hasEPAP = hasENPAIA = hasENPAV = false;
        hasInarcassa = hasCassaForense = hasENPAPI = hasRagionieri = hasENPACL = hasENPAB = hasCNPADC = false;
        hasCIPAG = hasEPPI = hasENPAM = false;
        if (configuration == null || configuration.realmGet$cassePrevidenziali() == null) {
            return;
        }
        for (CassaPrevidenziale cassa : configuration.realmGet$cassePrevidenziali()) {
            String nome = cassa.realmGet$nome();
            // A null regola becomes "", so the equals calls below cannot throw. INPS casse have no
            // regola and are matched by nome instead.
            String regola = cassa.realmGet$regola() == null ? "" : cassa.realmGet$regola();
            // The |= operator accumulates over the loop: one match turns a flag on and later casse
            // cannot turn it off. Duplicate casse are harmless.
            hasGestioneSeparata |= "INPS Gestione Separata".equals(nome);
            hasCommercio |= "INPS Commercio".equals(nome);
            hasArtigianato |= "INPS Artigianato".equals(nome);
            // Boolean.TRUE.equals treats a null cassaCustom as false.
            hasCassaCustom |= Boolean.TRUE.equals(cassa.realmGet$cassaCustom());
            hasENPAP |= regola.equals("enpap");
            hasINPGI |= regola.equals("inpgi");
            hasEPAP |= regola.equals("epap");
            hasENPAIA |= regola.equals("enpaia");
            hasENPAV |= regola.equals("enpav");
            hasInarcassa |= regola.equals("inarcassa");
            hasCassaForense |= regola.equals("forense");
            hasENPAPI |= regola.equals("enpapi");
            hasRagionieri |= regola.equals("ragionieri");
            hasENPACL |= regola.equals("enpacl");
            hasENPAB |= regola.equals("enpab");
            hasCNPADC |= regola.equals("cnpadc");
            hasCIPAG |= regola.equals("cipag");
            hasEPPI |= regola.equals("eppi");
            hasENPAM |= regola.equals("enpam");
        }
    }

    /**
     * Scans the configured casse on every call instead of using the has* flags. The literal is the
     * receiver of equals, so a cassa with a null regola simply does not match.
     */
    private static boolean haRegola(String regola) {
        TaxManConfiguration c = getInstance().configuration;
        if (c == null || c.realmGet$cassePrevidenziali() == null) {
            return false;
        }
        for (CassaPrevidenziale cassa : c.realmGet$cassePrevidenziali()) {
            if (regola.equals(cassa.realmGet$regola())) {
                return true;
            }
        }
        return false;
    }

    /** An agente di commercio pays into ENASARCO. */
    public static boolean isAgenteDiCommercio() {
        return haRegola("enasarco");
    }

    public static boolean isAvvocato() {
        return haRegola("forense");
    }

    /** The first configured cassa with a regola decides; INPS and custom casse have none. */
    private static String regolaPrincipale() {
        // Example: with casse [INPS Gestione Separata (regola null), Cassa Forense ("forense")],
        // the result is "forense". The result is "" when no cassa has a regola or there is no
        // configuration.
        TaxManConfiguration c = getInstance().configuration;
        if (c != null && c.realmGet$cassePrevidenziali() != null) {
            for (CassaPrevidenziale cassa : c.realmGet$cassePrevidenziali()) {
                if (cassa.realmGet$regola() != null) {
                    return cassa.realmGet$regola();
                }
            }
        }
        return "";
    }

    /** Rate of the contributo integrativo on the invoice, as a percentage (0 for INPS and custom casse). */
    public static Double getContributoIntegrativo() {
        // Example: "forense" falls in the second list and gives 4.0. "enasarco" and "enpaf" appear
        // in no list, so they give 0.0, the same as INPS.
        String regola = regolaPrincipale();
        if (Arrays.asList("enpap", "inpgi", "epap", "enpaia", "enpav").contains(regola)) {
            return 2.0;
        }
        if (Arrays.asList("inarcassa", "forense", "enpapi", "ragionieri", "enpacl", "enpab", "cnpadc").contains(regola)) {
            return 4.0;
        }
        if (Arrays.asList("cipag", "eppi").contains(regola)) {
            return 5.0;
        }
        return 0.0;
    }

    /** The FatturaPA TipoCassa code; TC22 (INPS) when no professional cassa has a code. */
    public static String getTipoCassa() {
        // regole and codici are parallel arrays: the index found in one selects the code in the
        // other. Example: "enpaia" is at index 10, which gives "TC12". Both arrays must keep the
        // same length and order.
        String[] regole = {"forense", "cnpadc", "cipag", "inarcassa", "ragionieri", "enasarco", "enpacl", "enpam",
                "enpaf", "enpav", "enpaia", "inpgi", "eppi", "epap", "enpab", "enpapi", "enpap"};
        String[] codici = {"TC01", "TC02", "TC03", "TC04", "TC06", "TC07", "TC08", "TC09",
                "TC10", "TC11", "TC12", "TC14", "TC17", "TC18", "TC19", "TC20", "TC21"};
        int i = Arrays.asList(regole).indexOf(regolaPrincipale());
        return i < 0 ? "TC22" : codici[i];
    }

    // Formatters

    /** Numbers the Italian way (1.234,56), to show values and to read back the ones entered. */
    public static NumberFormat numberFormatter() {
        // A new formatter is built on each call because NumberFormat is not thread-safe. Example:
        // 1234.567 formats as "1.234,57", and 5 formats as "5".
        NumberFormat formatter = NumberFormat.getNumberInstance(Locale.ITALY);
        formatter.setMaximumFractionDigits(2);
        return formatter;
    }

    /** Invoice amounts and rates, always with two decimals. */
    public static NumberFormat fatturaNumberFormatter() {
        NumberFormat formatter = NumberFormat.getNumberInstance(Locale.ITALY);
        // The minimum and maximum are both 2, so 5 formats as "5,00" and 1234.5 as "1.234,50".
        formatter.setMinimumFractionDigits(2);
        formatter.setMaximumFractionDigits(2);
        return formatter;
    }

    public static DateFormat backupDateFormatter() {
        // A new formatter on each call, because SimpleDateFormat is not thread-safe either.
        // Example output: "05/03/2024 14:30".
        return new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ITALY);
    }

    public static boolean emptyString(String s) {
        // Only null and "" count as empty. A string of spaces does not.
        return s == null || s.isEmpty();
    }

    /** The picked date, at midnight. */
    public static Date getDateFromDatePicker(DatePicker datePicker) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the hour, minute, second and millisecond taken from the current time.
        // DatePicker months are 0-based, like Calendar's, so getMonth() can be passed straight
        // through.
        calendar.clear();
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        return calendar.getTime();
    }

    public static int getDrawableForMacrocategory(Integer macrocategoria) {
        if (macrocategoria == null) {
            // null and every value without a case fall back to the generic icon. That includes 9,
            // the macrocategory of "Spesa importata" and "Altre spese".
            return R.drawable.generic;
        }
        switch (macrocategoria) {
            case 1: return R.drawable.restaurant;
            case 2: return R.drawable.office;
            case 3: return R.drawable.car;
            case 4: return R.drawable.gifts;
            case 5: return R.drawable.computer;
            case 6: return R.drawable.taxes;
            case 7: return R.drawable.phone;
            case 8: return R.drawable.suit;
            default: return R.drawable.generic;
        }
    }

    // Queries for the selected year (1 January 00:00:00 - 31 December 23:59:59)

    private static Date inizioAnno() {
        Calendar calendar = Calendar.getInstance();
        // Without clear() the current time of day would remain, and rows earlier on 1 January
        // would drop out of the range.
        calendar.clear();
        calendar.set(getInstance().selectedYear, Calendar.JANUARY, 1);
        return calendar.getTime();
    }

    private static Date fineAnno() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(getInstance().selectedYear, Calendar.DECEMBER, 31, 23, 59, 59);
        // Setting the milliseconds to 999 keeps a row dated 31 December 23:59:59.500 inside the
        // range.
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTime();
    }

    /** The rows of the class with their date in the selected year. */
    private static <E extends RealmModel> RealmQuery<E> nellAnno(Class<E> classe) {
        // The field name is passed as a string, so every class queried here needs a Date field
        // named "data". A renamed field fails only at runtime.
        return Realm.getDefaultInstance().where(classe).between("data", inizioAnno(), fineAnno());
    }

    public static RealmResults<Expense> expensesForCurrentYear() {
        return nellAnno(Expense.class).findAll();
    }

    public static RealmResults<Earning> earningsForCurrentYear() {
        return earningsForCurrentYear(false);
    }

    /** With soloPagate, only the paid earnings. */
    public static RealmResults<Earning> earningsForCurrentYear(boolean soloPagate) {
        RealmQuery<Earning> query = nellAnno(Earning.class);
        // equalTo("pagata", true) also leaves out earnings whose pagata is null.
        return soloPagate ? query.equalTo("pagata", true).findAll() : query.findAll();
    }

    /** The invoices: neither quotes nor credit notes (notaDiCredito is null on older invoices). */
    public static RealmResults<Fattura> fattureForCurrentYear() {
        // Each notEqualTo narrows the result further, so a row flagged as both a quote and a
        // credit note is left out.
        return nellAnno(Fattura.class).notEqualTo("preventivo", true).notEqualTo("notaDiCredito", true).findAll();
    }

    public static RealmResults<Fattura> preventiviForCurrentYear() {
        // A row flagged both preventivo and notaDiCredito would appear here and in
        // noteDiCreditoForCurrentYear.
        return nellAnno(Fattura.class).equalTo("preventivo", true).findAll();
    }

    public static RealmResults<Fattura> noteDiCreditoForCurrentYear() {
        return nellAnno(Fattura.class).equalTo("notaDiCredito", true).findAll();
    }

    // Categories and payments (inside a transaction already open)

    /**
     * Brings the saved categories to the regime's list, plus the four that the wizard adds.
     * Categories with the same id are updated, so the expenses keep them; those outside the list
     * are removed only if no expense or payment uses them.
     */
    public static void convertCategoriesTo(int regime) {
        Realm realm = Realm.getDefaultInstance();
        // A regime of 1 selects the forfettario list and 2 the minimi list. Any other value, null
        // excluded, selects the ordinario list. The copy into an ArrayList lets the four extra
        // categories be appended without touching the shared static arrays.
        List<ExpenseCategory> nuove = new ArrayList<>(Arrays.asList(regime == 1 ? categorieForfettari : regime == 2 ? categorieMinimi : categorieOrdinario));
        nuove.add(new ExpenseCategory("Pagamento INPS anno precedente", "INPS", 100.0, true));
        nuove.add(new ExpenseCategory("Pagamento altra cassa previdenziale anno precedente", "Custom", 100.0, true));
        nuove.add(new ExpenseCategory("Acconto Fisco anno in corso", null, 100.0, 6, null, 2));
        nuove.add(new ExpenseCategory("Saldo fiscale anno precedente", null, 0.0, 6, null, 1));

        // The categories to keep are those in the new list plus every category that any expense or
        // payment of any year refers to, because these two queries are not limited to the selected
        // year.
        Set<String> daTenere = new HashSet<>();
        for (ExpenseCategory categoria : nuove) {
            daTenere.add(categoria.realmGet$categoryID());
        }
        for (Expense spesa : realm.where(Expense.class).findAll()) {
            if (spesa.realmGet$categoria() != null) {
                daTenere.add(spesa.realmGet$categoria().realmGet$categoryID());
            }
        }
        for (Payment pagamento : realm.where(Payment.class).findAll()) {
            if (pagamento.realmGet$categoria() != null) {
                daTenere.add(pagamento.realmGet$categoria().realmGet$categoryID());
            }
        }
        // Rows are collected first and deleted in a second loop, after the scan over the query
        // results has finished.
        List<ExpenseCategory> daTogliere = new ArrayList<>();
        for (ExpenseCategory categoria : realm.where(ExpenseCategory.class).findAll()) {
            if (!daTenere.contains(categoria.realmGet$categoryID())) {
                daTogliere.add(categoria);
            }
        }
        for (ExpenseCategory categoria : daTogliere) {
            categoria.deleteFromRealm();
        }
        // Runs after the deletions, inside the caller's open transaction. Realm copies the
        // elements into managed rows, so the static arrays can be reused on a later regime change.
        realm.copyToRealmOrUpdate(nuove);
    }

    /**
     * Creates, with amount 0 to be filled in, the deadlines of the selected year for the cassa and
     * for the fisco: balance and first advance on 30 June, second advance on 30 November; for INPS
     * Artigianato and Commercio also the four instalments of the fixed contributions (16 February,
     * 16 May, 20 August, 16 November). The ids are fixed per year and cassa: deadlines already
     * stored stay.
     */
    public void createPaymentsFor(CassaPrevidenziale cassa) {
        Realm realm = Realm.getDefaultInstance();
        int anno = selectedYear;
        String nome = cassa.realmGet$nome();
        // A cassa counts as INPS only when it has no regola and is not marked custom.
        boolean inps = cassa.realmGet$regola() == null && !Boolean.TRUE.equals(cassa.realmGet$cassaCustom());
        // The key is the regola when present, otherwise the lowercased nome with non-alphanumerics
        // removed. Examples: "INPS Gestione Separata" gives "inpsgestioneseparata", so the first
        // deadline of 2024 gets the id "p2024_inpsgestioneseparata1". Cassa Forense gives
        // "p2024_forense1".
        String chiave = cassa.realmGet$regola() != null ? cassa.realmGet$regola() : nome.replaceAll("[^A-Za-z0-9]", "").toLowerCase();
        // creaPagamento looks these categoryIDs up in ExpenseCategory. If no row has the id, the
        // payment is saved with a null categoria.
        String annoPrecedente = inps ? "pagamentoinpsannoprecedente" : "pagamentoaltracassaprevidenzialeannoprecedente";
        String annoInCorso = inps ? "pagamentoinpsannoincorso" : "pagamentoaltracassaprevidenzialeannoincorso";

        creaPagamento(realm, chiave + "1", "Saldo " + nome + " anno precedente", anno, Calendar.JUNE, 30, annoPrecedente);
        creaPagamento(realm, chiave + "2", "Primo acconto " + nome, anno, Calendar.JUNE, 30, annoInCorso);
        creaPagamento(realm, chiave + "3", "Secondo acconto " + nome, anno, Calendar.NOVEMBER, 30, annoInCorso);
        // The inps check keeps a custom cassa named "INPS Commercio" from receiving the
        // instalments.
        if (inps && ("INPS Artigianato".equals(nome) || "INPS Commercio".equals(nome))) {
            creaPagamento(realm, chiave + "4", "Contributi fissi " + nome + " - 4ª rata anno precedente", anno, Calendar.FEBRUARY, 16, annoPrecedente);
            creaPagamento(realm, chiave + "5", "Contributi fissi " + nome + " - 1ª rata", anno, Calendar.MAY, 16, annoInCorso);
            creaPagamento(realm, chiave + "6", "Contributi fissi " + nome + " - 2ª rata", anno, Calendar.AUGUST, 20, annoInCorso);
            creaPagamento(realm, chiave + "7", "Contributi fissi " + nome + " - 3ª rata", anno, Calendar.NOVEMBER, 16, annoInCorso);
        }
        // The fisco ids carry no cassa key. With several casse, the first cassa creates
        // "p2024_fisco1" to "p2024_fisco3" and later casse skip them, so the fiscal deadlines
        // exist once per year.
        creaPagamento(realm, "fisco1", "Saldo fiscale anno precedente", anno, Calendar.JUNE, 30, "saldofiscaleannoprecedente");
        creaPagamento(realm, "fisco2", "Primo acconto fiscale", anno, Calendar.JUNE, 30, "accontofiscoannoincorso");
        creaPagamento(realm, "fisco3", "Secondo acconto fiscale", anno, Calendar.NOVEMBER, 30, "accontofiscoannoincorso");
    }

    private static void creaPagamento(Realm realm, String chiave, String nome, int anno, int mese, int giorno, String categoryID) {
        // "p" + anno: distinct from the expense ids ("s..."); a settled payment's expense takes this id.
        String id = "p" + anno + "_" + chiave;
        // An existing payment with this id is left untouched, including anything the user changed
        // in it. This also makes repeated calls harmless.
        if (realm.where(Payment.class).equalTo("id", id).findFirst() != null) {
            return;
        }
        Calendar data = Calendar.getInstance();
        // Clears the time fields so the deadline falls at midnight of the given day.
        data.clear();
        data.set(anno, mese, giorno);
        Payment pagamento = new Payment();
        pagamento.realmSet$id(id);
        pagamento.realmSet$nome(nome);
        pagamento.realmSet$data(data.getTime());
        pagamento.realmSet$categoria(realm.where(ExpenseCategory.class).equalTo("categoryID", categoryID).findFirst());
        // copyToRealm needs the caller's write transaction to be open.
        realm.copyToRealm(pagamento);
    }

    /** The deadlines of all the configured casse, in a transaction of their own. */
    public void createPayments() {
        // With no configuration there are no casse, so nothing is created.
        if (configuration == null) {
            return;
        }
        // createPaymentsFor runs inside this one transaction. Its existence checks therefore see
        // payments created for earlier casse in the same loop, which is how the shared fisco
        // deadlines are skipped after the first cassa.
        Realm.getDefaultInstance().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (CassaPrevidenziale cassa : configuration.realmGet$cassePrevidenziali()) {
                    createPaymentsFor(cassa);
                }
            }
        });
    }

    // File

    public static byte[] readFully(InputStream in) throws IOException {
        // The input stream is closed even when copying fails, so the caller must not rely on it
        // staying open.
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copia(in, out);
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    private static void copia(InputStream in, OutputStream out) throws IOException {
        // Copies in 8192-byte chunks. read returns -1 at the end of the stream. Only letti bytes
        // are written each time because the last chunk is usually partial.
        byte[] buffer = new byte[8192];
        int letti;
        while ((letti = in.read(buffer)) != -1) {
            out.write(buffer, 0, letti);
        }
    }

    /**
     * An IOException is printed and swallowed, so the caller gets no signal. A failed copy can
     * leave a partial file behind.
     */
    public static void copyInputStreamToFile(InputStream in, File file) {
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                copia(in, out);
            } finally {
                out.close();
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Zips the folder into the zip file: the entries sit under the folder's name ("TaxMan Backup/..."). */
    public static boolean zipFileAtPath(String sourcePath, String toLocation) {
        // Only the folder's direct children are added, one entry each. Example: a folder "TaxMan
        // Backup" holding "a.txt" gives the entries "TaxMan Backup/" and "TaxMan Backup/a.txt".
        File cartella = new File(sourcePath);
        try {
            ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(toLocation));
            try {
                // The trailing slash marks a directory entry, and unzip recreates the folder from
                // it.
                zip.putNextEntry(new ZipEntry(cartella.getName() + "/"));
                zip.closeEntry();
                for (File file : cartella.listFiles()) {
                    zip.putNextEntry(new ZipEntry(cartella.getName() + "/" + file.getName()));
                    InputStream in = new FileInputStream(file);
                    try {
                        // copia writes into the zip stream without closing it. closeEntry then
                        // ends only this entry, and the stream stays open for the next file.
                        copia(in, zip);
                    } finally {
                        in.close();
                    }
                    zip.closeEntry();
                }
            } finally {
                zip.close();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // Returns false on any IOException. A partly written zip can remain at toLocation.
            return false;
        }
    }

    public static void unzip(String zipFile, String location) throws IOException {
        ZipInputStream zip = new ZipInputStream(new FileInputStream(zipFile));
        try {
            ZipEntry voce;
            while ((voce = zip.getNextEntry()) != null) {
                // Each entry is recreated under location using the relative path stored in the
                // zip.
                File file = new File(location, voce.getName());
                if (voce.isDirectory()) {
                    file.mkdirs();
                } else {
                    // The parent folder is created even when the archive has no directory entry
                    // for it.
                    file.getParentFile().mkdirs();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        // The ZipInputStream returns -1 at the end of the current entry, so copia
                        // stops there and the loop moves to the next entry.
                        copia(zip, out);
                    } finally {
                        out.close();
                    }
                }
                zip.closeEntry();
            }
        } finally {
            zip.close();
        }
    }

    public static void deleteRecursive(File file) {
        if (file.isDirectory()) {
            // Children are deleted first because File.delete cannot remove a non-empty directory.
            // The boolean returned by delete is ignored.
            for (File figlio : file.listFiles()) {
                deleteRecursive(figlio);
            }
        }
        file.delete();
    }

    // Tax rule data

    /*
     * Expense categories per regime. The percentages are the deductible share and the deductible
     * IVA share; the "Commercio" twins apply to agenti di commercio. In the forfettario costs are
     * not deducted (income comes from the ATECO coefficient), only contributions; in the minimi
     * business costs are deducted in full and IVA stays a cost (promiscuous expenses at 50% are
     * worked out by the "mista" type); in the ordinario the TUIR limits apply: meals and lodging
     * 75% (within 2% of fees), entertainment within 1%, car 20% and IVA 40% (agents 80% and IVA
     * 100%), phone 80%. The codiceRIGO is the line of the tax return that takes the amount: quadro
     * RE for the ordinario's costs, LM3 for the minimi's, the contributions line (LM35 forfettario,
     * LM7 minimi, RP21 ordinario) and quadro RP for the personal deductions; null where none does.
     */
    public static ExpenseCategory[] categorieForfettari = {
            new ExpenseCategory("Pranzi e cene di lavoro", null, 0.0, 1),
            new ExpenseCategory("Alberghi e trasferte", null, 0.0, 1),
            new ExpenseCategory("Affitto ufficio", null, 0.0, 2),
            new ExpenseCategory("Utenze ufficio", null, 0.0, 2),
            new ExpenseCategory("Carburante", null, 0.0, 3),
            new ExpenseCategory("Manutenzione veicolo", null, 0.0, 3),
            new ExpenseCategory("Pedaggi e parcheggi", null, 0.0, 3),
            new ExpenseCategory("Omaggi a clienti", null, 0.0, 4),
            new ExpenseCategory("Spese di rappresentanza", null, 0.0, 4),
            new ExpenseCategory("Computer e attrezzature", null, 0.0, 5),
            new ExpenseCategory("Software e servizi online", null, 0.0, 5),
            new ExpenseCategory("Pagamento INPS anno in corso", "LM35", 100.0, 6, "INPS", 0),
            new ExpenseCategory("Pagamento altra cassa previdenziale anno in corso", "LM35", 100.0, 6, "Custom", 0),
            new ExpenseCategory("Contributo integrativo versato", null, 0.0, 6, null, 3),
            new ExpenseCategory("Diritto annuale Camera di Commercio", null, 0.0, 6),
            new ExpenseCategory("Telefono e internet", null, 0.0, 7),
            new ExpenseCategory("Consulenze e servizi professionali", null, 0.0, 8),
            new ExpenseCategory("Formazione e convegni", null, 0.0, 8),
            new ExpenseCategory("Spesa importata", null, 0.0, 9),
            new ExpenseCategory("Altre spese", null, 0.0, 9)
    };

    /**
     * Same names and macrocategories as the forfettario list. Business costs carry "LM3" and a 100
     * percentage here, and true on meals, lodging, gifts and entertainment.
     */
    public static ExpenseCategory[] categorieMinimi = {
            new ExpenseCategory("Pranzi e cene di lavoro", "LM3", 100.0, 1, true),
            new ExpenseCategory("Alberghi e trasferte", "LM3", 100.0, 1, true),
            new ExpenseCategory("Affitto ufficio", "LM3", 100.0, 2),
            new ExpenseCategory("Utenze ufficio", "LM3", 100.0, 2),
            new ExpenseCategory("Carburante", "LM3", 100.0, 3),
            new ExpenseCategory("Manutenzione veicolo", "LM3", 100.0, 3),
            new ExpenseCategory("Pedaggi e parcheggi", "LM3", 100.0, 3),
            new ExpenseCategory("Omaggi a clienti", "LM3", 100.0, 4, true),
            new ExpenseCategory("Spese di rappresentanza", "LM3", 100.0, 4, true),
            new ExpenseCategory("Computer e attrezzature", "LM3", 100.0, 5),
            new ExpenseCategory("Software e servizi online", "LM3", 100.0, 5),
            new ExpenseCategory("Pagamento INPS anno in corso", "LM7", 100.0, 6, "INPS", 0),
            new ExpenseCategory("Pagamento altra cassa previdenziale anno in corso", "LM7", 100.0, 6, "Custom", 0),
            new ExpenseCategory("Contributo integrativo versato", null, 0.0, 6, null, 3),
            new ExpenseCategory("Diritto annuale Camera di Commercio", "LM3", 100.0, 6),
            new ExpenseCategory("Telefono e internet", "LM3", 100.0, 7),
            new ExpenseCategory("Consulenze e servizi professionali", "LM3", 100.0, 8),
            new ExpenseCategory("Formazione e convegni", "LM3", 100.0, 8),
            new ExpenseCategory("Spesa importata", "LM3", 100.0, 9),
            new ExpenseCategory("Altre spese", "LM3", 100.0, 9)
    };

    /**
     * This list adds "IVA versata" and the personal deductions, which use a three-argument form:
     * name, a code and the RP line, with null where no line applies. Vehicle costs carry two
     * percentage pairs, the general one and the agenti di commercio one.
     */
    public static ExpenseCategory[] categorieOrdinario = {
            new ExpenseCategory("Pranzi e cene di lavoro", "RE16", 75.0, 100.0, 1, true),
            new ExpenseCategory("Alberghi e trasferte", "RE16", 75.0, 100.0, 1, true),
            new ExpenseCategory("Affitto ufficio", "RE9", 100.0, 100.0, 2),
            new ExpenseCategory("Utenze ufficio", "RE15", 100.0, 100.0, 2),
            new ExpenseCategory("Carburante", "RE15", 20.0, 80.0, 40.0, 100.0, 3),
            new ExpenseCategory("Manutenzione veicolo", "RE19", 20.0, 80.0, 40.0, 100.0, 3),
            new ExpenseCategory("Pedaggi e parcheggi", "RE19", 20.0, 80.0, 40.0, 100.0, 3),
            new ExpenseCategory("Omaggi a clienti", "RE17", 100.0, 100.0, 4, true),
            new ExpenseCategory("Spese di rappresentanza", "RE17", 100.0, 0.0, 4, true),
            new ExpenseCategory("Computer e attrezzature", "RE6", 100.0, 100.0, 5),
            new ExpenseCategory("Software e servizi online", "RE19", 100.0, 100.0, 5),
            new ExpenseCategory("Pagamento INPS anno in corso", "RP21", 100.0, 6, "INPS", 0),
            new ExpenseCategory("Pagamento altra cassa previdenziale anno in corso", "RP21", 100.0, 6, "Custom", 0),
            new ExpenseCategory("Contributo integrativo versato", null, 0.0, 6, null, 3),
            new ExpenseCategory("IVA versata", null, 0.0, 6, null, 5),
            new ExpenseCategory("Diritto annuale Camera di Commercio", "RE19", 100.0, 6),
            new ExpenseCategory("Telefono e internet", "RE15", 80.0, 80.0, 7),
            new ExpenseCategory("Consulenze e servizi professionali", "RE13", 100.0, 100.0, 8),
            new ExpenseCategory("Formazione e convegni", "RE18", 100.0, 100.0, 8),
            new ExpenseCategory("Spesa importata", "RE19", 100.0, 100.0, 9),
            new ExpenseCategory("Altre spese", "RE19", 100.0, 100.0, 9),
            new ExpenseCategory("Spese sanitarie", "SPESESANITARIE", "RP1"),
            new ExpenseCategory("Interessi passivi mutuo prima casa", "INTERESSIMUTUO", "RP7"),
            new ExpenseCategory("Ristrutturazione edilizia", "RISTRUTTURAZIONE", "RP41"),
            new ExpenseCategory("Bonus mobili", "BONUSMOBILI", "RP57"),
            new ExpenseCategory("Bonus mobili giovani coppie", "BONUSMOBILIGIOVANI", "RP58"),
            new ExpenseCategory("Agenzia immobiliare acquisto prima casa", "SPESEAGENZIAIMMOBILIARE", "RP8"),
            new ExpenseCategory("Risparmio energetico", "RISPARMIOENERGETICO", "RP61"),
            new ExpenseCategory("Impianti di climatizzazione", "IMPIANTICLIMATIZZAZIONE", "RP61"),
            new ExpenseCategory("Spese per familiari a carico", "FAMILIARIACARICO", null),
            new ExpenseCategory("Istruzione non universitaria", "SPESEISTRUZIONNONEUNIVERSITARIA", "RP8"),
            new ExpenseCategory("Istruzione universitaria", "SPESEISTRUZIONEUNIVERSITARIA", "RP8"),
            new ExpenseCategory("Altre detrazioni", "ALTRE", "RP8")
    };

    /**
     * Entries of the cassa choice, in the same order as the preset casse created by
     * TaxManApplication; the last one is the custom cassa, which has no row.
     */
    public static String[] cassePrevidenzialiChoices = {
            "INPS Gestione Separata", "INPS Artigianato", "INPS Commercio",
            "Cassa Forense (Avvocati)", "Inarcassa (Ingegneri e Architetti)", "CNPADC (Dottori Commercialisti)",
            "Cassa Ragionieri", "CIPAG (Geometri)", "EPPI (Periti Industriali)", "ENPAP (Psicologi)",
            "ENPAPI (Infermieri)", "ENPAM (Medici e Odontoiatri)", "ENPAV (Veterinari)", "ENPAF (Farmacisti)",
            "ENPAB (Biologi)", "ENPACL (Consulenti del Lavoro)", "ENPAIA (Periti Agrari e Agrotecnici)",
            "EPAP (Agronomi, Attuari, Chimici, Geologi)", "INPGI (Giornalisti)", "ENASARCO (Agenti di Commercio)",
            "Cassa personalizzata"
    };

    /**
     * Row i of addizionaliRegionali belongs to regioni[i]. Both hold 20 entries, so adding or
     * reordering a region means editing both arrays together.
     */
    public static String[] regioni = {
            "Abruzzo", "Basilicata", "Calabria", "Campania", "Emilia-Romagna", "Friuli-Venezia Giulia",
            "Lazio", "Liguria", "Lombardia", "Marche", "Molise", "Piemonte", "Puglia", "Sardegna",
            "Sicilia", "Toscana", "Trentino-Alto Adige", "Umbria", "Valle d'Aosta", "Veneto"
    };

    /**
     * Regional IRPEF surcharge (%), per region in the order of regioni, on the five brackets
     * 0-15000, 15000-28000, 28000-55000, 55000-75000 and over 75000 euros (2020 rates).
     */
    private static final double[][] addizionaliRegionali = {
            {1.73, 1.73, 1.73, 1.73, 1.73}, {1.23, 1.23, 1.23, 1.73, 2.33}, {2.03, 2.03, 2.03, 2.03, 2.03},
            {2.03, 2.03, 2.03, 2.03, 2.03}, {1.33, 1.93, 2.03, 2.23, 2.33}, {0.70, 1.23, 1.23, 1.23, 1.23},
            {1.73, 2.73, 2.93, 3.23, 3.33}, {1.23, 1.81, 2.31, 2.32, 2.33}, {1.23, 1.58, 1.72, 1.73, 1.74},
            {1.23, 1.53, 1.70, 1.72, 1.73}, {2.03, 2.23, 2.43, 2.53, 2.63}, {1.62, 2.13, 2.75, 3.32, 3.33},
            {1.33, 1.43, 1.63, 1.68, 1.73}, {1.23, 1.23, 1.23, 1.23, 1.23}, {1.23, 1.23, 1.23, 1.23, 1.23},
            {1.42, 1.43, 1.68, 1.72, 1.73}, {1.23, 1.23, 1.23, 1.23, 1.23}, {1.23, 1.63, 1.68, 1.73, 1.83},
            {1.23, 1.23, 1.23, 1.23, 1.23}, {1.23, 1.23, 1.23, 1.23, 1.23}
    };

    /** An unknown region pays the base rate, 1.23%. */
    private static Double addizionaleRegionale(String regione, int scaglione) {
        // The lookup is an exact, case-sensitive match. Example: "Lazio" is at index 6, so bracket
        // 2 gives 2.93. "lazio" is not found and gives 1.23.
        int i = Arrays.asList(regioni).indexOf(regione);
        return i < 0 ? 1.23 : addizionaliRegionali[i][scaglione];
    }

    /**
     * Each stepN method reads bracket N - 1, so the five methods cover the 0 to 4 bracket range
     * the table holds.
     */
    public static Double regionalStep1ForRegion(String regione) {
        return addizionaleRegionale(regione, 0);
    }

    public static Double regionalStep2ForRegion(String regione) {
        return addizionaleRegionale(regione, 1);
    }

    public static Double regionalStep3ForRegion(String regione) {
        return addizionaleRegionale(regione, 2);
    }

    public static Double regionalStep4ForRegion(String regione) {
        return addizionaleRegionale(regione, 3);
    }

    public static Double regionalStep5ForRegion(String regione) {
        return addizionaleRegionale(regione, 4);
    }
}
