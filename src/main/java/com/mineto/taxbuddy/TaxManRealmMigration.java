package com.mineto.taxbuddy;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.Date;

/**
 * Schema migration for the app's Realm database. Each step upgrades one version and raises
 * oldVersion, so a single call applies every later step in order.
 */
class TaxManRealmMigration implements RealmMigration {
    // metodo che viene chiamato ogni volta che alcune istanze di un oggetto fanno parte di uno schema più vecchio rispetto all'attuale
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        // Each block tests the value the previous block left in oldVersion. A database at version
        // 4 runs 4→5, then 5→6, and so on up to 10→11. A database below 2 matches no block and
        // stays as it is. newVersion is never read, so the chain always runs through the last
        // block.
        RealmSchema schema = realm.getSchema(); // otteniamo lo schema del database

        // NOTA : utilizzando il metodo schema.get("Class") (con schema un oggetto RealmSchema) si utilizza il NOME delle CLASSI e non dei relativi PROXY

        // le migrazioni vengono applicate in sequenza, a partire dalla versione attuale del database
        if (oldVersion==2){ // migrazione dalla versione 2 alla 3
            // Byte array fields are nullable, so existing expenses and earnings start with no
            // receipt file.
            schema.get("Expense").addField("fileRicevuta", byte[].class);   // aggiungiamo alla classe "Expense" il campo "fileRicevuta" di tipo "byte[]"
            schema.get("Earning").addField("fileRicevuta", byte[].class);
            // This increment lets the 3→4 block run in the same call. Without it the chain would
            // stop here.
            oldVersion++;
        }
        if (oldVersion==3){ // migrazione dalla versione 3 alla 4
            // There is no transform, so every existing record reads regola as null.
            schema.get("CassaPrevidenziale").addField("regola", String.class); // creiamo il campo regola di tipo String
            oldVersion++;
        }
        if (oldVersion==4) { // migrazione dalla versione 4 alla 5
            RealmObjectSchema expense = schema.get("Expense"); // oggetto RealmObjectSchema che si riferisce a Expense
            // Without the transform, rows present at migration time would hold null in this
            // nullable Double. The transform touches only those rows, not rows written later.
            expense.addField("percentualeIVA", Double.class) // creiamo un nuovo campo della classe Expense chiamato "percentualeIVA" e di tipo Double
                .transform(new RealmObjectSchema.Function() {   // impostiamo in ogni riga il campo "percentualeIVA" uguale a 0
                    public void apply(DynamicRealmObject obj) {
                        obj.setDouble("percentualeIVA", 0.0);
                    }
                });
            RealmObjectSchema earning = schema.get("Earning"); // oggetto RealmObjectSchema che si riferisce a Earning
            earning.addField("percentualeIVA", Double.class) // creiamo un nuovo campo della classe Earning chiamato "percentualeIVA" e di tipo Double
                    .transform(new RealmObjectSchema.Function() {   // impostiamo in ogni riga il campo "percentualeIVA" uguale a 0
                        public void apply(DynamicRealmObject obj) {
                            obj.setDouble("percentualeIVA", 0.0);
                        }
                    });
            // Both withholding percentages start at 0.0 on existing earnings, the same as
            // percentualeIVA.
            earning.addField("percentualeRitenuta1", Double.class) // creiamo un nuovo campo della classe Earning chiamato "percentualeRitenuta1" e di tipo Double
                    .transform(new RealmObjectSchema.Function() {   // impostiamo in ogni riga il campo "percentualeRitenuta1" uguale a 0
                        public void apply(DynamicRealmObject obj) {
                            obj.setDouble("percentualeRitenuta1", 0.0);
                        }
                    });
            earning.addField("percentualeRitenuta2", Double.class) // creiamo un nuovo campo della classe Earning chiamato "percentualeRitenuta2" e di tipo Double
                    .transform(new RealmObjectSchema.Function() {   // impostiamo in ogni riga il campo "percentualeRitenuta2" uguale a 0
                        public void apply(DynamicRealmObject obj) {
                            obj.setDouble("percentualeRitenuta2", 0.0);
                        }
                    });
            // These four fields get no transform, so existing categories keep null in them.
            RealmObjectSchema expenseCategory = schema.get("ExpenseCategory");
            expenseCategory.addField("categoriaDetrazione", String.class);
            expenseCategory.addField("ammontareDeducibileCommercio", Double.class);
            expenseCategory.addField("ivaDeducibile", Double.class);
            expenseCategory.addField("ivaDeducibileCommercio", Double.class);
            oldVersion++;
        }

        if (oldVersion==5) { // migrazione dalla versione 5 alla 6 (se il campo "ivaInPercentuale" esiste già, la migrazione viene tralasciata)
            // Adding a field that already exists in the schema throws. The presence of
            // ivaInPercentuale is therefore taken to mean the whole step, including the new
            // classes, was already applied. The increment sits outside the check, so such a
            // database still moves on to the later steps.
            if (!schema.get("Earning").hasField("ivaInPercentuale")) {

                RealmObjectSchema earning = schema.get("Earning");
                earning.addField("ivaInPercentuale", Boolean.class) // creiamo un nuovo campo chiamato "ivaInPercentuale" di tipo Boolean
                    .transform(new RealmObjectSchema.Function() {   // impostiamo in ogni riga il campo "ivaInPercentuale" uguale a false
                        public void apply(DynamicRealmObject obj) {
                            obj.setBoolean("ivaInPercentuale", false);
                        }
                    });
                earning.addField("importoIVA", Double.class); // il nuovo campo importoIVA può essere null

                // ProdottoAggiunto must be created before Fattura, because Fattura's prodotti list
                // looks it up with schema.get.
                RealmObjectSchema businessInfo = schema.get("BusinessInfo");
                businessInfo.addField("logo", byte[].class); // creiamo un nuovo campo nella classe BusinessInfo chiamato "logo" e di tipo byte[] (array di bytes)

                // creiamo una nuova classe "Cliente"
                schema.create("Cliente")
                        .addField("id", String.class, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED) // FieldAttribute.REQUIRED significa che non può essere null
                        .addField("ragioneSociale", String.class)
                        .addField("nome", String.class)
                        .addField("codice", String.class)
                        .addField("partitaIVA", String.class)
                        .addField("codiceFiscale", String.class)
                        .addField("paese", String.class)
                        .addField("indirizzo", String.class)
                        .addField("citta", String.class)
                        .addField("cap", String.class)
                        .addField("provincia", String.class)
                        .addField("noteIndirizzo", String.class)
                        .addField("email", String.class)
                        .addField("telefono", String.class)
                        .addField("pec", String.class)
                        .addField("fax", String.class)
                        .addField("noteContatto", String.class)
                        .addField("codiceDestinatario", String.class);

                // classe prodotto
                schema.create("Prodotto")
                        .addField("id", String.class, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                        .addField("nome", String.class)
                        .addField("codice", String.class)
                        .addField("ammontare", Double.class)
                        .addField("percentualeIVA", Double.class)
                        .addField("note", String.class);

                // classe prodotto Aggiunto
                schema.create("ProdottoAggiunto")
                        .addField("id", String.class, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                        .addField("nome", String.class)
                        .addField("codice", String.class)
                        .addField("note", String.class)
                        .addField("costoUnitario", Double.class)
                        .addField("percentualeIVA", Double.class)
                        .addField("quantita", Integer.class)
                        .addField("percentualeSconto", Double.class)
                        .addField("nonImponibile", Boolean.class);

                // classe fattura
                schema.create("Fattura")
                        .addField("id", String.class, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                        .addField("preventivo", Boolean.class)
                        .addField("numeroFattura", String.class)
                        .addField("data", Date.class)
                        .addField("ragioneSociale", String.class)
                        .addField("nomeCliente", String.class)
                        .addField("paese", String.class)
                        .addField("indirizzo", String.class)
                        .addField("citta", String.class)
                        .addField("cap", String.class)
                        .addField("provincia", String.class)
                        .addField("noteIndirizzo", String.class)
                        .addField("partitaIVA", String.class)
                        .addField("codiceFiscale", String.class)
                        .addField("codiceDestinatario", String.class)
                        .addRealmListField("prodotti",schema.get("ProdottoAggiunto"))
                        .addField("marcaDaBollo", Double.class)
                        .addField("applicaContributi", Boolean.class)
                        .addField("percentualeINPS", Double.class)
                        .addField("percentualeCassa", Double.class)
                        .addField("applicaRitenuta", Boolean.class)
                        .addField("percentualeRitenua", Double.class)
                        .addField("ritenutaApplicataSuPercentualeImponibile", Double.class)
                        .addField("note", String.class)
                        .addField("speseGenerali",Boolean.class)
                        .addField("speseEsenti",Double.class)
                        .addField("speseNonEsenti",Double.class);
            } // else già fatta questa migrazione
            oldVersion++;
        }

        if (oldVersion==6) { // migrazione dalla versione 6 alla 7
            // Only iban is checked; emailPaypal is assumed to have been added with it. The
            // increment sits outside the check, so a database that already has iban still moves
            // on.
            if (!schema.get("BusinessInfo").hasField("iban")) {
                schema.get("BusinessInfo").addField("iban", String.class);
                schema.get("BusinessInfo").addField("emailPaypal", String.class);
            }
            oldVersion++;
        }

        if (oldVersion==7) { // migrazione dalla versione 7 alla 8
            // The three removed fields are dropped together with their data. Nothing is copied
            // into nome, cognome or indirizzo.
            if (schema.get("BusinessInfo").hasField("nomeTitolare")) { // se non ho questo campo, significa che il database è già aggiornato
                schema.get("BusinessInfo").removeField("nomeTitolare");
                schema.get("BusinessInfo").removeField("sedeLegale");
                schema.get("BusinessInfo").removeField("residenza");

                schema.get("BusinessInfo").addField("nome", String.class);
                schema.get("BusinessInfo").addField("cognome", String.class);
                schema.get("BusinessInfo").addField("codiceUnivoco", String.class);
                schema.get("BusinessInfo").addField("indirizzo", String.class);
                schema.get("BusinessInfo").addField("cap", String.class);
                schema.get("BusinessInfo").addField("comune", String.class);
                schema.get("BusinessInfo").addField("provincia", String.class);
                schema.get("BusinessInfo").addField("indirizzoEmailAttivita", String.class);
                schema.get("BusinessInfo").addField("ragioneSociale", String.class);
                schema.get("BusinessInfo").addField("telefono", String.class);


                // Fattura and Cliente exist only after the 5→6 step, so this block must stay after
                // it.
                schema.get("Fattura").addField("cognomeCliente", String.class); //nomeCliente conterrà il nome
                schema.get("Fattura").addField("pec", String.class);

                // Unlike Earning in the 5→6 step, these fields get no transform, so existing
                // expenses read null for both.
                schema.get("Expense").addField("ivaInPercentuale", Boolean.class);
                schema.get("Expense").addField("importoIVA", Double.class);

                schema.get("Cliente").addField("cognome", String.class);
            }
            oldVersion++;

        }

        // This step changes nothing, but it is still needed so a version-8 database reaches 9 and
        // then the later blocks.
        if (oldVersion==8) { // migrazione dalla versione 8 alla 9: nessuna modifica allo schema
            oldVersion++;
        }
        if (oldVersion==9) { // migrazione dalla versione 9 alla 10
            // Existing invoices read notaDiCredito as null, not false.
            schema.get("Fattura").addField("notaDiCredito", Boolean.class);

            oldVersion++;
        }
        if (oldVersion == 10) { // migrazione dalla versione 10 alla 11
            schema.get("Fattura").addField("applicaENASARCO", Boolean.class);
            schema.get("Fattura").addField("importoENASARCO", Double.class);
            // Every invoice present at migration time gets applicaENASARCO set to true, while
            // importoENASARCO stays null. Invoices created later are not touched by this.
            schema.get("Fattura").transform(new RealmObjectSchema.Function() {   // impostiamo in ogni riga il campo "applicaENASARCO" uguale a true
                public void apply(DynamicRealmObject obj) {
                    obj.setBoolean("applicaENASARCO", true);
                }
            });
            oldVersion++;
        }

    }

    @Override
    public boolean equals(Object object) {
        // The migration holds no state, so any two instances are equal. Realm compares
        // configurations that include the migration, and separate instances must not count as
        // different.
        return object instanceof TaxManRealmMigration;
    }

    @Override
    public int hashCode() {
        // A constant hash stays consistent with equals, which treats every instance as equal.
        return 0x25;
    }
}
