/*
 * Feeds Prodotto records from a Realm ordered collection into a RecyclerView. Each row is a
 * product_item layout held by a ProductViewHolder and shows the name, code and formatted amount in
 * euro.
 */
package com.mineto.taxbuddy;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

public class ProductsListAdapter extends RealmRecyclerViewAdapter<Prodotto, ProductViewHolder> {
    /**
     * With autoUpdate true, the base adapter follows changes in the Realm collection and refreshes
     * the list without an explicit notify.
     */
    public ProductsListAdapter(@Nullable OrderedRealmCollection<Prodotto> data, boolean autoUpdate) {
        super(data, autoUpdate);
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.product_item, parent, false);
        return new ProductViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        Prodotto prodotto = getItem(position);    //Ottieni il prodotto corrente
        holder.tvNome.setText(prodotto.realmGet$nome());
        holder.tvCodice.setText(prodotto.realmGet$codice());
        // The amount goes through the shared number formatter and gets " €" appended.
        holder.tvAmmontare.setText(TaxManUtilities.numberFormatter().format(prodotto.realmGet$ammontare()) + " €");
    }

}
