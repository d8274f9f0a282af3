/*
 * Feeds a Realm collection of Cliente into a RecyclerView, inflating one client_item row per entry
 * and filling its name and code labels. The name label follows a fixed order of fallbacks, so each
 * row shows some text even when the client has no names at all.
 */
package com.mineto.taxbuddy;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

/**
 * The data and autoUpdate arguments go straight to RealmRecyclerViewAdapter, which tracks the
 * collection and, when autoUpdate is true, refreshes rows as it changes.
 */
public class ClientsListAdapter extends RealmRecyclerViewAdapter<Cliente, ClientViewHolder> {

    public ClientsListAdapter(@Nullable OrderedRealmCollection<Cliente> data, boolean autoUpdate) {
        super(data, autoUpdate);
    }

    @NonNull
    @Override
    public ClientViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params are resolved against it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.client_item, parent, false);
        return new ClientViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ClientViewHolder holder, int position) {
        Cliente c = getItem(position);

        // Order of choice: a non-empty ragioneSociale wins; otherwise both names empty gives the
        // placeholder, one name alone is shown by itself, and both give "nome cognome", so nome
        // "Luca" with cognome "" shows "Luca".
        if (!TaxManUtilities.emptyString(c.realmGet$ragioneSociale()))
            holder.tvNome.setText(c.realmGet$ragioneSociale());
        else if (TaxManUtilities.emptyString(c.realmGet$nome()) && TaxManUtilities.emptyString(c.realmGet$cognome()))
            holder.tvNome.setText("Cliente senza nome");
        else if (TaxManUtilities.emptyString(c.realmGet$nome()) && !TaxManUtilities.emptyString(c.realmGet$cognome()))
            holder.tvNome.setText(c.realmGet$cognome());
        else if (!TaxManUtilities.emptyString(c.realmGet$nome()) && TaxManUtilities.emptyString(c.realmGet$cognome()))
            holder.tvNome.setText(c.realmGet$nome());
        else
            holder.tvNome.setText(String.format("%s %s", c.realmGet$nome(), c.realmGet$cognome()));
        // codice is passed as stored, so a null code reaches setText unchanged.
        holder.tvCodice.setText(c.realmGet$codice());
    }
}
