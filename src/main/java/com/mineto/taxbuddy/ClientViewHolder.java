/*
 * RecyclerView holder for a client row. It looks up the code and name TextViews once, when the
 * holder is built.
 */
package com.mineto.taxbuddy;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ClientViewHolder extends RecyclerView.ViewHolder {

    TextView tvCodice, tvNome;

    public ClientViewHolder(View itemView) {
        super(itemView);

        tvNome = (TextView) itemView.findViewById(R.id.tvNomeProdotto);
        tvCodice = (TextView) itemView.findViewById(R.id.tvCodiceProdotto);
    }
}
