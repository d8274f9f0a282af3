/*
 * Binds a list of PaymentItem rows to two layouts: section headers that show only a title, and
 * payment rows that show a name, an amount or an entry prompt, a date and a paid checkbox.
 * getItemViewType picks the layout from each item's header flag. getViewTypeCount declares two
 * types, so a recycled convertView always comes from the same type as the row being bound. Ticking
 * or clearing a checkbox updates the payment's paid flag and adds or removes the matching Expense
 * inside one Realm transaction.
 */
package com.mineto.taxbuddy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

//Questo adapter deve gestire due tipi di righe: righe intestazione e pagamenti.

class PaymentItemAdapter extends ArrayAdapter<PaymentItem> {
    /**
     * Formats with Italian month abbreviations and an unpadded day; it is used only in payment
     * rows.
     */
    SimpleDateFormat dateFormatter = new SimpleDateFormat("d MMM yyyy", Locale.ITALY);

    public PaymentItemAdapter(final Context context, ArrayList<PaymentItem> items) {
        // The layout passed here does not set the look of the rows, because getView inflates its
        // own layout for each type.
        super(context, R.layout.report_item, items);
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final PaymentItem item = getItem(position);
        ViewHolder viewHolder; // view lookup cache stored in tag
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            if (getItemViewType(position) == 0){
                convertView = inflater.inflate(R.layout.report_header, parent, false);
            }
            else{
                convertView = inflater.inflate(R.layout.payment_item, parent, false);
                // Only the payment layout has a checkbox, so cbPagata stays null in header
                // holders; the binding code below reads it only for type 1 rows.
                viewHolder.cbPagata = (CheckBox) convertView.findViewById(R.id.cbPagata);
            }
            viewHolder.tvTitolo = (TextView) convertView.findViewById(R.id.tvTitolo);
            viewHolder.tvAmmontare = (TextView) convertView.findViewById(R.id.tvAmmontare);
            // The holder is stored in the tag so a reused view skips the findViewById lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Populate the data into the template view using the data object
        if (getItemViewType(position) == 1) {
            viewHolder.tvTitolo.setText(item.pagamento.realmGet$nome());
            // An amount of exactly 0 counts as not yet entered: the row shows the prompt plus the
            // date instead of "0 €".
            if (item.pagamento.realmGet$ammontare() == 0){
                viewHolder.tvAmmontare.setText("Tocca per inserire l'ammontare" + " — " + dateFormatter.format(item.pagamento.realmGet$data()));
            }
            else {
                viewHolder.tvAmmontare.setText(TaxManUtilities.numberFormatter().format(item.pagamento.realmGet$ammontare()) + " €" + " — " + dateFormatter.format(item.pagamento.realmGet$data()));
            }
            viewHolder.cbPagata.setChecked(item.pagamento.realmGet$paid());
            // The listener is set again on every bind because a recycled row would otherwise keep
            // a listener holding an earlier row's item; the new listener replaces the old one.
            viewHolder.cbPagata.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Is the view now checked?
                    final CheckBox cb = (CheckBox) v;

                    // aggiorna il pagamento
                    Realm istanza = Realm.getDefaultInstance();
                    // The click opens its own default Realm instance, runs the write synchronously
                    // and closes that instance right after.
                    istanza.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            // A CheckBox toggles itself before it calls its click listener, so
                            // isChecked() is already the new state that gets stored.
                            item.pagamento.realmSet$paid(cb.isChecked());

                            //Aggiungere o rimuovere un pagamento dall'elenco delle spese
                            if (cb.isChecked()){
                                // copyToRealmOrUpdate inserts the expense or overwrites the one
                                // with the same primary key, so ticking the box again after
                                // clearing it recreates a single expense.
                                realm.copyToRealmOrUpdate(item.pagamento.toExpense());
                            }
                            else {
                                // Clearing the box looks up the Expense whose id equals the
                                // payment's id; if there is none, nothing is deleted.
                                Expense result = realm.where(Expense.class)
                                        .equalTo( "id", item.pagamento.realmGet$id())
                                        .findFirst();
                                if (result != null){
                                    result.deleteFromRealm();
                                }
                            }

                        }
                    });
                    istanza.close();
                }
            });

        }

        else {
            // Header rows only set the section title; they have no amount, date or checkbox.
            viewHolder.tvTitolo.setText(item.titoloSezione);
        }


        // Return the completed view to render on screen
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The header flag alone decides the type: true gives 0 (header layout) and false gives 1
        // (payment layout).
        if (getItem(position).header){
            return 0;
        }
        else{
            return 1;
        }
    }

    // View lookup cache
    private static class ViewHolder {

        TextView tvTitolo;
        TextView tvAmmontare;
        CheckBox cbPagata;
    }
}
