/*
 * Binds Realm Expense rows to transaction_item views in a RecyclerView and passes autoUpdate on to
 * the Realm base adapter. Each bind sets the icon, name, date and amount with a euro suffix. It
 * also shows a checkmark when the expense has a receipt file or photo.
 */
package com.mineto.taxbuddy;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

import java.text.SimpleDateFormat;
import java.util.Locale;

class ExpensesListAdapter extends RealmRecyclerViewAdapter<Expense, TransactionViewHolder> {
    /**
     * Prints day without a leading zero and an Italian month abbreviation; a single formatter is
     * shared by every bind of this adapter.
     */
    SimpleDateFormat dateFormatter = new SimpleDateFormat("d MMM yyyy", Locale.ITALY);

    public ExpensesListAdapter(@Nullable OrderedRealmCollection<Expense> data, boolean autoUpdate) {
        super(data, autoUpdate);
    }

    @Override
    public TransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.transaction_item, parent, false);
        return new TransactionViewHolder(v);
    }

    @Override
    public void onBindViewHolder(TransactionViewHolder holder, int position) {
        Expense expense = getItem(position);
        // A null categoria shows no icon. The icon is cleared because holders are recycled.
        if (expense.realmGet$categoria() != null) {
            holder.ivIconaCategoria.setImageResource(TaxManUtilities.getDrawableForMacrocategory(expense.realmGet$categoria().realmGet$macrocategoria()));
        } else {
            holder.ivIconaCategoria.setImageDrawable(null);
        }
        holder.tvNome.setText(expense.realmGet$nome());
        holder.tvData.setText(dateFormatter.format(expense.realmGet$data()));
        holder.tvAmmontare.setText(TaxManUtilities.numberFormatter().format(expense.realmGet$ammontare()) + " €");

        // Either receipt field being non-null is enough. The else branch resets visibility because
        // holders are recycled.
        if (expense.realmGet$fileRicevuta() != null || expense.realmGet$fotoRicevuta() != null) {
            holder.ivCheckmark.setVisibility(View.VISIBLE);
        } else {
            holder.ivCheckmark.setVisibility(View.GONE);
        }
    }
}
