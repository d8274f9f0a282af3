package com.mineto.taxbuddy;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

//This fragment displays the list of payments (tributes) split into categories.
//Users can check off payments they have made and
// enter the billed amount.

public class PaymentsFragment extends Fragment {

    ListView lvPagamenti;
    FloatingActionButton fabAggiungiPagamento;
    Realm realm;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_payments, container, false);
    }

    /**
     * The list is rebuilt on every onStart. This way changes saved in ExpenseDetailActivity show
     * up when the user comes back. The instance opened here is closed in onStop.
     */
    @Override
    public void onStart() {
        super.onStart();

        //Preparare la lista di pagamenti, raggruppandoli per categoria
        ArrayList<Payment> pagamentiPrevidenza = new ArrayList<Payment>();
        ArrayList<Payment> pagamentiFisco = new ArrayList<Payment>();

        // Sorting by date before the split keeps each section in date order, because the loop
        // preserves iteration order.
        realm = Realm.getDefaultInstance();
        RealmResults<Payment> pagamenti = realm.where(Payment.class)
                                                    .sort("data")
                                                    .findAll();
        for (Payment pagamento : pagamenti){
            ExpenseCategory categoria = pagamento.realmGet$categoria();
            // Only these two category IDs count as tax payments. Every other category goes to the
            // pension section. categoria must not be null.
            if (categoria.realmGet$categoryID().equals("accontofiscoannoincorso")
                    || categoria.realmGet$categoryID().equals("saldofiscaleannoprecedente")){
                pagamentiFisco.add(pagamento);
            }
            else {
                pagamentiPrevidenza.add(pagamento);
            }
        }

        //Ora converti i pagamenti in elementi per la ListView
        ArrayList<PaymentItem> paymentItems = new ArrayList<>();
        //Sezione previdenza
        paymentItems.add(new PaymentItem("Pagamenti Cassa Previdenziale"));
        // Each header is added before its payments. The adapter wraps this same list, so a click
        // position indexes paymentItems directly.
        for (Payment pagamento : pagamentiPrevidenza){
            paymentItems.add(new PaymentItem(pagamento));
        }
        //Sezione fisco
        paymentItems.add(new PaymentItem("Pagamenti Fisco"));
        for (Payment pagamento : pagamentiFisco){
            paymentItems.add(new PaymentItem(pagamento));
        }

        //Configura la ListView
        lvPagamenti = (ListView) getView().findViewById(R.id.lvPagamenti);
        PaymentItemAdapter adapter = new PaymentItemAdapter(getContext(), paymentItems);
        lvPagamenti.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        lvPagamenti.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks on header rows are ignored.
                if (!paymentItems.get(position).header) {
                    Intent dettaglioSpesa = new Intent(getContext(), ExpenseDetailActivity.class);
                    dettaglioSpesa.putExtra("paymentID", paymentItems.get(position).pagamento.getID());
                    dettaglioSpesa.putExtra("paymentMode", true);
                    //Conoscere la macrocategoria della spesa (si potrebbe evitare
                    // cercando nella lista di
                    //macrocategorie la categoria e importando il valore della macrocategoria
                    dettaglioSpesa.putExtra("macrocategoria", paymentItems.get(position).pagamento.realmGet$categoria().realmGet$macrocategoria());
                    startActivity(dettaglioSpesa);
                }
            }
        });

        fabAggiungiPagamento = (FloatingActionButton) getView().findViewById(R.id.fabAggiungiPagamento);
        fabAggiungiPagamento.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Apri il form di aggiunta spesa
                Intent dettaglioSpesa = new Intent(getContext(), ExpenseDetailActivity.class);
                // Unlike a row click, no paymentID is passed here.
                dettaglioSpesa.putExtra("paymentMode", true);
                dettaglioSpesa.putExtra("macrocategoria", 6);
                startActivity(dettaglioSpesa);
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        realm.close();
    }

}
