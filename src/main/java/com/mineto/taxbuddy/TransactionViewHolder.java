/*
 * Caches the views of one transaction row, so that a RecyclerView adapter can fill the category
 * icon, name, date, amount and checkmark without looking each view up again on every bind.
 */
package com.mineto.taxbuddy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

class TransactionViewHolder extends RecyclerView.ViewHolder {
    ImageView ivIconaCategoria;
    TextView tvNome;
    TextView tvData;
    TextView tvAmmontare;
    ImageView ivCheckmark;

    /**
     * The lookups run once per inflated row. findViewById returns null for any id that is missing
     * from the row's layout.
     */
    public TransactionViewHolder(View view){
        super(view);
        ivIconaCategoria = view.findViewById(R.id.ivIconaCategoria);
        tvNome = view.findViewById(R.id.tvNomeTransazione);
        tvData = view.findViewById(R.id.tvDataTransazione);
        tvAmmontare = view.findViewById(R.id.tvAmmontareTransazione);
        ivCheckmark = view.findViewById(R.id.ivCheckmark);
    }


}
