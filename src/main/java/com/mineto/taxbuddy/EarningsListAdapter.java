/*
 * Feeds a Realm collection of Earning into a RecyclerView through transaction_item rows. Each row
 * shows the name, the date in Italian short form, the amount with a euro sign, and a checkmark
 * when a receipt is attached.
 */
package com.mineto.taxbuddy;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

import java.text.SimpleDateFormat;
import java.util.Locale;

class EarningsListAdapter extends RealmRecyclerViewAdapter<Earning, TransactionViewHolder> {

    /**
     * Built once per adapter and reused for every row; with Locale.ITALY and "d MMM yyyy", 5 March
     * 2024 prints as "5 mar 2024".
     */
    SimpleDateFormat dateFormatter;

    public EarningsListAdapter(@Nullable OrderedRealmCollection<Earning> data, boolean autoUpdate) {
        super(data, autoUpdate);
        dateFormatter = new SimpleDateFormat("d MMM yyyy", Locale.ITALY);
    }

    @NonNull
    @Override
    public TransactionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.transaction_item, parent, false);
        return new TransactionViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull TransactionViewHolder holder, int position) {
        Earning e = getItem(position);
        holder.tvNome.setText(e.realmGet$nome());
        // Earning's constructor always sets data to the current date, so a new entry has a value
        // here.
        holder.tvData.setText(dateFormatter.format(e.realmGet$data()));
        // The number is formatted by TaxManUtilities.numberFormatter() and then " €" is appended.
        holder.tvAmmontare.setText(TaxManUtilities.numberFormatter().format(e.realmGet$ammontare()) + " €");
        // Either receipt form counts. Both branches set the visibility because rows are recycled,
        // and a stale VISIBLE would otherwise carry over to the next entry bound to that row.
        if (e.realmGet$fileRicevuta() != null || e.realmGet$fotoRicevuta() != null)
            holder.ivCheckmark.setVisibility(View.VISIBLE);
        else
            holder.ivCheckmark.setVisibility(View.GONE);
    }
}
