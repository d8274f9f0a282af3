/*
 * Shows every stored Cliente in a RecyclerView and hands the tapped client's id back to the
 * caller. The same RealmResults feed both the adapter and the tap handler, so a tapped position
 * maps straight to its client.
 */
package com.mineto.taxbuddy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * Lists the stored clients; a tap returns the client's id in the "clientID" extra with result code
 * Constants.REQUEST_RESULT_OK.
 */
public class SelectClientActivity extends AppCompatActivity {

    Realm realm;
    RealmResults<Cliente> clienti;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_client);

        Realm.init(this);
        realm = Realm.getDefaultInstance();

        // findAll returns live results that update as clients change, keeping positions in step
        // with the adapter built on the same list.
        clienti = realm.where(Cliente.class).findAll();
        RecyclerView lvClienti = findViewById(R.id.lvClienti);
        lvClienti.setAdapter(new ClientsListAdapter(clienti, true));
        lvClienti.setLayoutManager(new LinearLayoutManager(this));
        lvClienti.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        lvClienti.addOnItemTouchListener(new RecyclerItemClickListener(this, lvClienti, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent data = new Intent();
                // The listener reports only rows with a valid adapter position, so get(position)
                // always has a client to read.
                data.putExtra("clientID", clienti.get(position).realmGet$id());
                setResult(Constants.REQUEST_RESULT_OK, data);
                finish();
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));
    }
}
