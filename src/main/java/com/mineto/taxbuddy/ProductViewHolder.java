/*
 * Caches the name, code and amount TextViews of one product row so ProductsListAdapter can bind a
 * Prodotto without repeated lookups.
 */
package com.mineto.taxbuddy;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ProductViewHolder extends RecyclerView.ViewHolder {

    TextView tvNome;
    TextView tvCodice;
    TextView tvAmmontare;

    public ProductViewHolder(View itemView) {
        super(itemView);

        tvNome = (TextView) itemView.findViewById(R.id.tvNomeProdotto);
        tvCodice = (TextView) itemView.findViewById(R.id.tvCodiceProdotto);
        tvAmmontare = (TextView) itemView.findViewById(R.id.tvAmmontareProdotto);
    }
}
