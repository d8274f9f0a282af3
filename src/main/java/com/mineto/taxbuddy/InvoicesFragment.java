/*
 * Lists the user's invoices, quotes, credit notes, clients and products from Realm, and lets the
 * user add, open or swipe-delete them. Five radio buttons act as tabs: each click shows one panel
 * and hides the other four. The fragment opens one Realm instance in onViewCreated, and it is
 * closed in onDestroyView. Clients and products are queried once, but reloadData queries the three
 * Fattura lists again for the selected year and rebuilds their adapters. It also attaches change
 * listeners that write each list's euro total into a header text view.
 */
package com.mineto.taxbuddy;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.realm.OrderedRealmCollection;
import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmRecyclerViewAdapter;
import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Implements TaxManServiceCallBack so that onResume can hand this fragment to the application's
 * checkForService as the object to call back.
 */
public class InvoicesFragment extends Fragment implements TaxManServiceCallBack {

    /**
     * Each add button creates one kind of record. The three Fattura buttons first write a new
     * object in a transaction, while the client and product buttons only open an empty detail
     * screen.
     */
    FloatingActionButton fabAddFattura;
    FloatingActionButton fabAddPreventivo;
    FloatingActionButton fabAddProdotto;
    FloatingActionButton fabAddCliente;
    FloatingActionButton fabAddNotaDiCredito;

    /**
     * These radio buttons work as tabs. Only their click listeners change which panel is visible,
     * so checking one in code without a click leaves the panels as they were.
     */
    RadioButton rbPreventivi;
    RadioButton rbFatture;
    RadioButton rbClienti;
    RadioButton rbProdotti;
    RadioButton rbNoteDiCredito;

    /**
     * The product and client lists get their adapters once in onViewCreated. The other three get a
     * new adapter on every reloadData call.
     */
    RecyclerView lvPreventivi;
    RecyclerView lvFatture;
    RecyclerView lvClienti;
    RecyclerView lvProdotti;
    RecyclerView lvNoteDiCredito;

    /**
     * The header totals are written only by the change listeners built in reloadData, both right
     * away and on every later change to their results.
     */
    TextView tvTotaleFatture;
    TextView tvTotalePreventivi;
    TextView tvTotaleNoteDiCredito;
    /**
     * Item clicks and swipe deletions index into these fields, so each one must be the same
     * collection its list's adapter shows. reloadData replaces the three Fattura fields and their
     * adapters together to keep that true.
     */
    RealmResults<Fattura> fatture;
    RealmResults<Fattura> preventivi;
    RealmResults<Cliente> clienti;
    RealmResults<Prodotto> prodotti;
    RealmResults<Fattura> noteDiCredito;
    /**
     * The Realm instance comes from getDefaultInstance in onViewCreated and is closed in
     * onDestroyView. Every query and transaction in the fragment runs on it.
     */
    Realm realm;

    public InvoicesFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment's onCreateOptionsMenu would not run, and the year menu
        // would not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_invoices, container, false);
    }

    /**
     * When neither premium flag is set, the list layout is hidden and the subscription view is
     * shown; otherwise it is the reverse. Either flag alone is enough to show the lists. It needs
     * getView() to be non-null, which holds from onResume onward.
     */
    private void checkForPremiumFeatures() {
        if (!TaxManUtilities.getInstance().hasPremiumFeatures && !TaxManUtilities.getInstance().convenzioneENPAP) {
            this.getView().findViewById(R.id.llInvoices).setVisibility(View.GONE);
            this.getView().findViewById(R.id.purchaseSubscriptionView).setVisibility(View.VISIBLE);
        } else {
            this.getView().findViewById(R.id.llInvoices).setVisibility(View.VISIBLE);
            this.getView().findViewById(R.id.purchaseSubscriptionView).setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The view returned by onCreateView is attached by now, so every findViewById below goes
        // through getView(). All views must be found before reloadData runs at the end, because it
        // sets adapters and writes totals into them.
        super.onViewCreated(view, savedInstanceState);

        // Get UI Elements.
        this.rbPreventivi = (RadioButton) (this.getView().findViewById(R.id.rbPreventivi));
        this.rbFatture = (RadioButton) (this.getView().findViewById(R.id.rbFatture));
        this.rbClienti = (RadioButton) (this.getView().findViewById(R.id.rbClienti));
        this.rbProdotti = (RadioButton) (this.getView().findViewById(R.id.rbProdotti));
        this.rbNoteDiCredito = (RadioButton) (this.getView().findViewById(R.id.rbNoteDiCredito));

        this.fabAddFattura = (FloatingActionButton) (this.getView().findViewById(R.id.fabAddFattura));
        this.fabAddPreventivo = (FloatingActionButton) (this.getView().findViewById(R.id.fabAddPreventivo));
        this.fabAddCliente = (FloatingActionButton) (this.getView().findViewById(R.id.fabAddCliente));
        this.fabAddProdotto = (FloatingActionButton) (this.getView().findViewById(R.id.fabAddProdotto));
        this.fabAddNotaDiCredito = (FloatingActionButton) (this.getView().findViewById(R.id.fabAddNotaDiCredito));

        // Each tab listener sets all five panels explicitly: VISIBLE for its own, GONE for the
        // rest. A new panel must be hidden in every handler, or it would stay on screen over other
        // tabs.
        this.rbPreventivi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InvoicesFragment.this.getView().findViewById(R.id.clNoteDiCredito).setVisibility(View.GONE);
                InvoicesFragment.this.getView().findViewById(R.id.clPreventivi).setVisibility(View.VISIBLE);
                InvoicesFragment.this.getView().findViewById(R.id.clFatture).setVisibility(View.GONE);
                InvoicesFragment.this.getView().findViewById(R.id.clClienti).setVisibility(View.GONE);
                InvoicesFragment.this.getView().findViewById(R.id.clProdotti).setVisibility(View.GONE);
            }
        });

        this.rbFatture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InvoicesFragment.this.getView().findViewById(R.id.clNoteDiCredito).setVisibility(View.GONE);
                InvoicesFragment.this.getView().findViewById(R.id.clPreventivi).setVisibility(View.GONE);
                InvoicesFragment.this.getView().findViewById(R.id.clFatture).setVisibility(View.VISIBLE);
                InvoicesFragment.this.getView().findViewById(R.id.clClienti).setVisibility(View.GONE);
                InvoicesFragment.this.getView().findViewById(R.id.clProdotti).setVisibility(View.GONE);
            }
        });

        this.rbClienti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InvoicesFragment.this.getView().findViewById(R.id.clNoteDiCredito).setVisibility(View.GONE);
                InvoicesFragment.this.getView().findViewById(R.id.clPreventivi).setVisibility(View.GONE);
                InvoicesFragment.this.getView().findViewById(R.id.clFatture).setVisibility(View.GONE);
                InvoicesFragment.this.getView().findViewById(R.id.clClienti).setVisibility(View.VISIBLE);
                InvoicesFragment.this.getView().findViewById(R.id.clProdotti).setVisibility(View.GONE);
            }
        });

        this.rbProdotti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InvoicesFragment.this.getView().findViewById(R.id.clNoteDiCredito).setVisibility(View.GONE);
                InvoicesFragment.this.getView().findViewById(R.id.clPreventivi).setVisibility(View.GONE);
                InvoicesFragment.this.getView().findViewById(R.id.clFatture).setVisibility(View.GONE);
                InvoicesFragment.this.getView().findViewById(R.id.clClienti).setVisibility(View.GONE);
                InvoicesFragment.this.getView().findViewById(R.id.clProdotti).setVisibility(View.VISIBLE);
            }
        });

        this.rbNoteDiCredito.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InvoicesFragment.this.getView().findViewById(R.id.clNoteDiCredito).setVisibility(View.VISIBLE);
                InvoicesFragment.this.getView().findViewById(R.id.clPreventivi).setVisibility(View.GONE);
                InvoicesFragment.this.getView().findViewById(R.id.clFatture).setVisibility(View.GONE);
                InvoicesFragment.this.getView().findViewById(R.id.clClienti).setVisibility(View.GONE);
                InvoicesFragment.this.getView().findViewById(R.id.clProdotti).setVisibility(View.GONE);
            }
        });

        // Creates an invoice with preventivo set to false inside a Realm transaction, stores it,
        // then opens the detail screen with newFattura true.
        this.fabAddFattura.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InvoicesFragment.this.realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        Fattura f = new Fattura();
                        f.realmSet$preventivo(false);
                        // The return value of copyToRealm is not kept, so f stays the object that
                        // was passed in. The id sent below is read from f.
                        realm.copyToRealm(f);
                        Intent i = new Intent(InvoicesFragment.this.getContext(), FatturaDetailActivity.class);
                        i.putExtra("newFattura", true);
                        i.putExtra("fatturaID", f.realmGet$id());
                        InvoicesFragment.this.startActivity(i);
                    }
                });
            }
        });

        // Same flow as the invoice button, but the new object has notaDiCredito set to true and
        // preventivo left as the Fattura constructor sets it.
        this.fabAddNotaDiCredito.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InvoicesFragment.this.realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        Fattura f = new Fattura();
                        f.realmSet$notaDiCredito(true);
                        realm.copyToRealm(f);
                        Intent i = new Intent(InvoicesFragment.this.getContext(), FatturaDetailActivity.class);
                        i.putExtra("newFattura", true);
                        i.putExtra("fatturaID", f.realmGet$id());
                        InvoicesFragment.this.startActivity(i);
                    }
                });
            }
        });

        // Same flow as the invoice button, with preventivo set to true, so the new record goes to
        // the quotes list.
        this.fabAddPreventivo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InvoicesFragment.this.realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        Fattura f = new Fattura();
                        f.realmSet$preventivo(true);
                        realm.copyToRealm(f);
                        Intent i = new Intent(InvoicesFragment.this.getContext(), FatturaDetailActivity.class);
                        i.putExtra("newFattura", true);
                        i.putExtra("fatturaID", f.realmGet$id());
                        InvoicesFragment.this.startActivity(i);
                    }
                });
            }
        });

        // No clientID extra is sent, unlike the list's item click. The absent extra is what sets a
        // new client apart from an existing one.
        this.fabAddCliente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(InvoicesFragment.this.getContext(), ClientDetailActivity.class);
                InvoicesFragment.this.startActivity(i);
            }
        });

        // No productID extra is sent, which sets a new product apart from a click on an existing
        // row.
        this.fabAddProdotto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(InvoicesFragment.this.getContext(), ProductDetailActivity.class);
                InvoicesFragment.this.startActivity(i);
            }
        });

        // Realm.init must run before getDefaultInstance. The add-button listeners above use
        // this.realm, but they only run on a tap, which comes after this assignment.
        Realm.init(this.getContext());
        this.realm = Realm.getDefaultInstance();

        this.lvProdotti = (RecyclerView)this.getView().findViewById(R.id.lvProdotti);
        // All products are loaded, without any year filter, and this query is not repeated by
        // reloadData.
        this.prodotti = this.realm.where(Prodotto.class).findAll();
        // With autoUpdate true, the adapter follows changes to prodotti, so a deleted product
        // leaves the list without a manual notify.
        final ProductsListAdapter productsListAdapter = new ProductsListAdapter(this.prodotti, true);
        this.lvProdotti.setAdapter(productsListAdapter);

        this.lvProdotti.setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.lvProdotti.addItemDecoration(new DividerItemDecoration(this.getContext(), DividerItemDecoration.VERTICAL));

        // Drag flags are 0 and swipe flags are LEFT|RIGHT, so rows can only be swiped. Either
        // swipe direction asks for confirmation before deleting.
        ItemTouchHelper.SimpleCallback simpleCallback = new ItemTouchHelper.SimpleCallback(0,
                ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView,
                                  @NonNull RecyclerView.ViewHolder viewHolder,
                                  @NonNull RecyclerView.ViewHolder target) {
                // Returning false turns down any move, which fits the zero drag flags.
                return false;
            }

            @Override
            public void onSwiped(@NonNull final RecyclerView.ViewHolder viewHolder, int direction) {
                AlertDialog.Builder confirmDelete = new AlertDialog.Builder(InvoicesFragment.this.getActivity());
                // The dialog cannot be dismissed with back or an outside tap. The user must choose
                // Sì or No, so the swiped row is always either deleted or restored.
                confirmDelete.setCancelable(false);
                confirmDelete.setTitle("Elimina prodotto");
                confirmDelete.setMessage("Sei sicuro di voler eliminare questo prodotto? L'operazione non può essere annullata");
                confirmDelete.setPositiveButton("Sì", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        InvoicesFragment.this.realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                // The row is looked up in prodotti at the holder's current adapter
                                // position, and deleteFromRealm must run inside this transaction.
                                // The auto-updating adapter then removes the row.
                                InvoicesFragment.this.prodotti.get(viewHolder.getAdapterPosition()).deleteFromRealm();
                            }
                        });
                    }
                });
                confirmDelete.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A swiped row stays drawn off-screen. Rebinding it at its position brings
                        // it back after the user cancels.
                        productsListAdapter.notifyItemChanged(viewHolder.getAdapterPosition());
                    }
                });
                AlertDialog dialog = confirmDelete.create();
                dialog.show();
            }
        };

        ItemTouchHelper productsListTouchHelper = new ItemTouchHelper(simpleCallback);
        productsListTouchHelper.attachToRecyclerView(this.lvProdotti);

        // A tap opens the product with its id. The position indexes prodotti, the same collection
        // the adapter shows.
        this.lvProdotti.addOnItemTouchListener(new RecyclerItemClickListener(this.getContext(),
                this.lvProdotti, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent i = new Intent(InvoicesFragment.this.getContext(), ProductDetailActivity.class);
                i.putExtra("productID", InvoicesFragment.this.prodotti.get(position).realmGet$id());
                InvoicesFragment.this.startActivity(i);
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));

        this.lvClienti = (RecyclerView)this.getView().findViewById(R.id.lvClienti);
        // All clients are loaded once, with no year filter, just as for products.
        this.clienti = this.realm.where(Cliente.class).findAll();
        final ClientsListAdapter clientsListAdapter = new ClientsListAdapter(this.clienti, true);
        this.lvClienti.setAdapter(clientsListAdapter);

        this.lvClienti.setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.lvClienti.addItemDecoration(new DividerItemDecoration(this.getContext(), DividerItemDecoration.VERTICAL));

        // Same confirm-then-delete swipe flow as products, acting on clienti and its adapter.
        ItemTouchHelper.SimpleCallback simpleCallback1 = new ItemTouchHelper.SimpleCallback(0,
                ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView,
                                  @NonNull RecyclerView.ViewHolder viewHolder,
                                  @NonNull RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(@NonNull final RecyclerView.ViewHolder viewHolder, int direction) {
                AlertDialog.Builder confirmDelete = new AlertDialog.Builder(InvoicesFragment.this.getActivity());
                confirmDelete.setCancelable(false);
                confirmDelete.setTitle("Elimina cliente");
                confirmDelete.setMessage("Sei sicuro di voler eliminare questo cliente? L'operazione non può essere annullata");
                confirmDelete.setPositiveButton("Sì", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        InvoicesFragment.this.realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                // Deletes the client at the swiped row's adapter position. The
                                // auto-updating adapter then drops the row.
                                InvoicesFragment.this.clienti.get(viewHolder.getAdapterPosition()).deleteFromRealm();
                            }
                        });
                    }
                });
                confirmDelete.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        clientsListAdapter.notifyItemChanged(viewHolder.getAdapterPosition());
                    }
                });
                AlertDialog dialog = confirmDelete.create();
                dialog.show();
            }
        };

        ItemTouchHelper clientsListTouchHelper = new ItemTouchHelper(simpleCallback1);
        clientsListTouchHelper.attachToRecyclerView(this.lvClienti);

        this.lvClienti.addOnItemTouchListener(new RecyclerItemClickListener(this.getContext(),
                this.lvClienti, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the tapped client by id. An existing client is told apart from a new one
                // by the clientID extra.
                Intent i = new Intent(InvoicesFragment.this.getContext(), ClientDetailActivity.class);
                i.putExtra("clientID", InvoicesFragment.this.clienti.get(position).realmGet$id());
                InvoicesFragment.this.startActivity(i);
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));

        // This view must be found before reloadData, because that method's listener writes the
        // first total into it at once.
        this.tvTotaleFatture = (TextView)this.getView().findViewById(R.id.tvTotaleFatture);
        // The adapter is not set here. reloadData sets it, because the results depend on the
        // selected year.
        this.lvFatture = (RecyclerView)this.getView().findViewById(R.id.lvFatture);
        this.lvFatture.setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.lvFatture.addItemDecoration(new DividerItemDecoration(this.getContext(), DividerItemDecoration.VERTICAL));

        // The No button goes through lvFatture.getAdapter() and not through a captured local.
        // reloadData swaps the adapter, so this reaches whichever one is current.
        ItemTouchHelper.SimpleCallback simpleCallback2 = new ItemTouchHelper.SimpleCallback(0,
                ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView,
                                  @NonNull RecyclerView.ViewHolder viewHolder,
                                  @NonNull RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(@NonNull final RecyclerView.ViewHolder viewHolder, int direction) {
                AlertDialog.Builder confirmDelete = new AlertDialog.Builder(InvoicesFragment.this.getActivity());
                confirmDelete.setCancelable(false);
                confirmDelete.setTitle("Elimina fattura");
                confirmDelete.setMessage("Sei sicuro di voler eliminare questa fattura? L'operazione non può essere annullata");
                confirmDelete.setPositiveButton("Sì", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        InvoicesFragment.this.realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                // fatture is read when Sì is pressed, so it uses the results of
                                // the year selected at that moment, which are the ones on screen.
                                InvoicesFragment.this.fatture.get(viewHolder.getAdapterPosition()).deleteFromRealm();
                            }
                        });
                    }
                });
                confirmDelete.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        InvoicesFragment.this.lvFatture.getAdapter().notifyItemChanged(viewHolder.getAdapterPosition());
                    }
                });
                AlertDialog dialog = confirmDelete.create();
                dialog.show();
            }
        };

        ItemTouchHelper fattureTouchHelper = new ItemTouchHelper(simpleCallback2);
        fattureTouchHelper.attachToRecyclerView(this.lvFatture);

        // A tap opens the tapped invoice in edit mode: newFattura is false and its id is read from
        // fatture at the tapped position.
        this.lvFatture.addOnItemTouchListener(new RecyclerItemClickListener(this.getContext(),
                this.lvClienti, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent i = new Intent(InvoicesFragment.this.getContext(), FatturaDetailActivity.class);
                i.putExtra("fatturaID", InvoicesFragment.this.fatture.get(position).realmGet$id());
                i.putExtra("newFattura", false);
                InvoicesFragment.this.startActivity(i);
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));

        // As with invoices, this view and list must exist before reloadData fills them.
        this.tvTotalePreventivi = (TextView)this.getView().findViewById(R.id.tvTotalePreventivi);
        this.lvPreventivi = (RecyclerView)this.getView().findViewById(R.id.lvPreventivi);
        this.lvPreventivi.setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.lvPreventivi.addItemDecoration(new DividerItemDecoration(this.getContext(), DividerItemDecoration.VERTICAL));

        // Same swipe flow as invoices, acting on preventivi and whatever adapter lvPreventivi has
        // when No is pressed.
        ItemTouchHelper.SimpleCallback simpleCallback3 = new ItemTouchHelper.SimpleCallback(0,
                ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView,
                                  @NonNull RecyclerView.ViewHolder viewHolder,
                                  @NonNull RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(@NonNull final RecyclerView.ViewHolder viewHolder, int direction) {
                AlertDialog.Builder confirmDelete = new AlertDialog.Builder(InvoicesFragment.this.getActivity());
                confirmDelete.setCancelable(false);
                confirmDelete.setTitle("Elimina preventivo");
                confirmDelete.setMessage("Sei sicuro di voler eliminare questo preventivo? L'operazione non può essere annullata");
                confirmDelete.setPositiveButton("Sì", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        InvoicesFragment.this.realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                // Deletes the quote at the swiped position in the current
                                // preventivi results.
                                InvoicesFragment.this.preventivi.get(viewHolder.getAdapterPosition()).deleteFromRealm();
                            }
                        });
                    }
                });
                confirmDelete.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        InvoicesFragment.this.lvPreventivi.getAdapter().notifyItemChanged(viewHolder.getAdapterPosition());
                    }
                });
                AlertDialog dialog = confirmDelete.create();
                dialog.show();
            }
        };

        ItemTouchHelper preventiviTouchHelper = new ItemTouchHelper(simpleCallback3);
        preventiviTouchHelper.attachToRecyclerView(this.lvPreventivi);

        this.lvPreventivi.addOnItemTouchListener(new RecyclerItemClickListener(this.getContext(),
                this.lvClienti, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the tapped quote in FatturaDetailActivity with newFattura false, like an
                // invoice.
                Intent i = new Intent(InvoicesFragment.this.getContext(), FatturaDetailActivity.class);
                i.putExtra("fatturaID", InvoicesFragment.this.preventivi.get(position).realmGet$id());
                i.putExtra("newFattura", false);
                InvoicesFragment.this.startActivity(i);
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));

        // The credit-note header and list are found here so that reloadData can fill them.
        this.tvTotaleNoteDiCredito = (TextView)this.getView().findViewById(R.id.tvTotaleNoteDiCredito);
        this.lvNoteDiCredito = (RecyclerView)this.getView().findViewById(R.id.lvNoteDiCredito);
        this.lvNoteDiCredito.setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.lvNoteDiCredito.addItemDecoration(new DividerItemDecoration(this.getContext(), DividerItemDecoration.VERTICAL));

        // Same swipe flow as invoices, acting on noteDiCredito.
        ItemTouchHelper.SimpleCallback simpleCallback4 = new ItemTouchHelper.SimpleCallback(0,
                ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView,
                                  @NonNull RecyclerView.ViewHolder viewHolder,
                                  @NonNull RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(@NonNull final RecyclerView.ViewHolder viewHolder, int direction) {
                AlertDialog.Builder confirmDelete = new AlertDialog.Builder(InvoicesFragment.this.getActivity());
                confirmDelete.setCancelable(false);
                confirmDelete.setTitle("Elimina nota di credito");
                confirmDelete.setMessage("Sei sicuro di voler eliminare questa nota di credito? L'operazione non può essere annullata");
                confirmDelete.setPositiveButton("Sì", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        InvoicesFragment.this.realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                // Deletes the credit note at the swiped position in the current
                                // noteDiCredito results.
                                InvoicesFragment.this.noteDiCredito.get(viewHolder.getAdapterPosition()).deleteFromRealm();
                            }
                        });
                    }
                });
                confirmDelete.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        InvoicesFragment.this.lvNoteDiCredito.getAdapter().notifyItemChanged(viewHolder.getAdapterPosition());
                    }
                });
                AlertDialog dialog = confirmDelete.create();
                dialog.show();
            }
        };

        ItemTouchHelper noteDiCreditoTouchHelper = new ItemTouchHelper(simpleCallback4);
        noteDiCreditoTouchHelper.attachToRecyclerView(this.lvNoteDiCredito);

        this.lvNoteDiCredito.addOnItemTouchListener(new RecyclerItemClickListener(this.getContext(),
                this.lvNoteDiCredito, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Credit notes open in the same FatturaDetailActivity, by id, with newFattura
                // false.
                Intent i = new Intent(InvoicesFragment.this.getContext(), FatturaDetailActivity.class);
                i.putExtra("fatturaID", InvoicesFragment.this.noteDiCredito.get(position).realmGet$id());
                i.putExtra("newFattura", false);
                InvoicesFragment.this.startActivity(i);
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));

        // Loads the year-dependent lists and totals. It must come after every view above has been
        // found.
        this.reloadData();
        this.rbFatture.setChecked(true);
        // setChecked alone does not fire an OnClickListener, so callOnClick runs the invoices
        // handler to show its panel and hide the others.
        this.rbFatture.callOnClick();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the getDefaultInstance of onViewCreated.
        this.realm.close();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the panel visibility follows the premium flags' current values.
        // The fragment then passes itself to checkForService as the callback.
        this.checkForPremiumFeatures();
        ((TaxManApplication)this.getActivity().getApplication()).checkForService(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Shows the selected year as the menu item's title, which the year dialog updates later.
        inflater.inflate(R.menu.yearchange_menu, menu);
        menu.findItem(R.id.change_year).setTitle(TaxManUtilities.getInstance().selectedYear.toString());
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Only change_year is handled here. Any other item goes to the default handling.
        switch (item.getItemId()) {
            case R.id.change_year:
                // Each entry in years must parse as an integer, because the chosen entry goes
                // through Integer.valueOf.
                final String [] years = TaxManUtilities.years;
                AlertDialog.Builder alertYears = new AlertDialog.Builder(this.getContext());
                alertYears.setTitle("Seleziona anno");

                alertYears.setItems(years, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The order is title first, then the shared selected year, then
                        // reloadData. reloadData's queries read selectedYear, so it must be set
                        // before the reload.
                        item.setTitle(years[which]);
                        TaxManUtilities.getInstance().selectedYear = Integer.valueOf(years[which]);
                        InvoicesFragment.this.reloadData();
                    }
                });
                // A null listener means Annulla just dismisses the dialog and leaves the year
                // unchanged.
                alertYears.setNegativeButton("Annulla", null);

                AlertDialog dialog = alertYears.create();
                dialog.show();
                // Returning true marks the item as handled.
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void reloadData() {
        // Reload all data with realm for the current year and setup the UI through adapters.
        // The listeners on the previous year's results go first, or they would go on writing
        // that year's sums into the header totals.
        if (this.fatture != null) {
            // All three fields are assigned in the same reloadData call, so checking fatture alone
            // covers them. On the first call they are all null and nothing is removed.
            this.preventivi.removeAllChangeListeners();
            this.fatture.removeAllChangeListeners();
            this.noteDiCredito.removeAllChangeListeners();
        }

        // Fatture
        this.preventivi = TaxManUtilities.preventiviForCurrentYear();
        // Adds up the net value of every product line in every quote. A null product list counts
        // as zero. For example, 2 lines of unit cost 100 at 20% discount and quantity 3 give 100 -
        // 100*20/100 = 80 per unit, times 3 = 240.
        final RealmChangeListener<RealmResults<Fattura>> realmChangeListener = new RealmChangeListener<RealmResults<Fattura>>() {
            @Override
            public void onChange(@NonNull RealmResults<Fattura> fatturas) {
                Double totale = 0.0;
                for (Fattura f : fatturas) {
                    if (f.realmGet$prodotti() != null) {
                        for (ProdottoAggiunto p : f.realmGet$prodotti()) {
                            // The discount is a percentage of the unit cost. A discount of 0 gives
                            // the full cost, and 100 gives 0.
                            Double costoNetto = p.realmGet$costoUnitario() - p.realmGet$costoUnitario() * p.realmGet$percentualeSconto() / 100;
                            totale = totale + costoNetto * p.realmGet$quantita();
                        }
                    }
                }
                // The total is formatted by TaxManUtilities.numberFormatter with " €" appended,
                // the same formatting the rows use.
                InvoicesFragment.this.tvTotalePreventivi.setText(String.format("%s €", TaxManUtilities.numberFormatter().format(totale)));
            }
        };
        // Calling the listener by hand fills the header right away, rather than waiting for the
        // first change notification.
        realmChangeListener.onChange(this.preventivi);
        this.preventivi.addChangeListener(realmChangeListener);
        // The adapter wraps the same results object the field holds. Because of that, positions
        // from clicks and swipes index the right quote.
        FattureListAdapter preventiviAdapter = new FattureListAdapter(this.preventivi, true);
        this.lvPreventivi.setAdapter(preventiviAdapter);

        // The invoices get their own query, listener and adapter, built the same way as for
        // quotes. Their total goes into tvTotaleFatture.
        this.fatture = TaxManUtilities.fattureForCurrentYear();
        final RealmChangeListener<RealmResults<Fattura>> realmChangeListener2 = new RealmChangeListener<RealmResults<Fattura>>() {
            @Override
            public void onChange(@NonNull RealmResults<Fattura> fatturas) {
                Double totale = 0.0;
                for (Fattura f : fatturas) {
                    if (f.realmGet$prodotti() != null) {
                        for (ProdottoAggiunto p : f.realmGet$prodotti()) {
                            Double costoNetto = p.realmGet$costoUnitario() - p.realmGet$costoUnitario() * p.realmGet$percentualeSconto() / 100;
                            totale = totale + costoNetto * p.realmGet$quantita();
                        }
                    }
                }
                InvoicesFragment.this.tvTotaleFatture.setText(String.format("%s €", TaxManUtilities.numberFormatter().format(totale)));
            }
        };
        // Fills the invoice total at once, before any change notification arrives.
        realmChangeListener2.onChange(this.fatture);
        this.fatture.addChangeListener(realmChangeListener2);
        FattureListAdapter fattureAdapter = new FattureListAdapter(this.fatture, true);
        this.lvFatture.setAdapter(fattureAdapter);

        // The credit notes get the same treatment, and their total goes into
        // tvTotaleNoteDiCredito.
        this.noteDiCredito = TaxManUtilities.noteDiCreditoForCurrentYear();
        final RealmChangeListener<RealmResults<Fattura>> realmChangeListener3 = new RealmChangeListener<RealmResults<Fattura>>() {
            @Override
            public void onChange(@NonNull RealmResults<Fattura> fatturas) {
                Double totale = 0.0;
                for (Fattura f : fatturas) {
                    if (f.realmGet$prodotti() != null) {
                        for (ProdottoAggiunto p : f.realmGet$prodotti()) {
                            Double costoNetto = p.realmGet$costoUnitario() - p.realmGet$costoUnitario() * p.realmGet$percentualeSconto() / 100;
                            totale = totale + costoNetto * p.realmGet$quantita();
                        }
                    }
                }
                InvoicesFragment.this.tvTotaleNoteDiCredito.setText(String.format("%s €", TaxManUtilities.numberFormatter().format(totale)));
            }
        };
        // Fills the credit-note total at once, before any change notification arrives.
        realmChangeListener3.onChange(this.noteDiCredito);
        this.noteDiCredito.addChangeListener(realmChangeListener3);
        FattureListAdapter noteAdapter = new FattureListAdapter(this.noteDiCredito, true);
        this.lvNoteDiCredito.setAdapter(noteAdapter);
    }

    @Override
    public void gotResponseFromService() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Caches the name, details and total text views of one fattura_item row, so binding does not
     * repeat findViewById.
     */
    class FatturaViewHolder extends RecyclerView.ViewHolder {
        TextView tvNomeFattura, tvDettagliFattura, tvTotaleFattura;

        public FatturaViewHolder(View itemView) {
            super(itemView);
            this.tvNomeFattura = (TextView)itemView.findViewById(R.id.tvNomeFattura);
            this.tvDettagliFattura = (TextView)itemView.findViewById(R.id.tvDettagliFattura);
            this.tvTotaleFattura = (TextView)itemView.findViewById(R.id.tvTotaleFattura);
        }
    }

    /**
     * Backs the quotes, invoices and credit-notes lists, one instance per list, rebuilt on each
     * reloadData. The autoUpdate flag passed through lets Realm changes refresh the rows.
     */
    class FattureListAdapter extends RealmRecyclerViewAdapter<Fattura, FatturaViewHolder> {

        /**
         * Dates are shown day/month/year with the device's default locale. One formatter per
         * adapter is shared by every bind.
         */
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

        public FattureListAdapter(@Nullable OrderedRealmCollection<Fattura> data, boolean autoUpdate) {
            super(data, autoUpdate);
        }

        @Override
        public FatturaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fattura_item, parent, false);
            return new FatturaViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(FatturaViewHolder holder, int position) {
            // getItem reads from the Realm collection given to the constructor.
            Fattura f = this.getItem(position);
            // Picks the title shown for the row. The business name comes first, then client first
            // and last name, and the fixed word Fattura when both are empty.
            if (!TaxManUtilities.emptyString(f.realmGet$ragioneSociale())) {
                holder.tvNomeFattura.setText(f.realmGet$ragioneSociale());
            } else if (!TaxManUtilities.emptyString(f.realmGet$nomeCliente())) {
                // The first name is known to be non-empty here, so the ternary always takes it. A
                // first name with no last name still gets the format's space, giving the name
                // followed by a trailing space.
                holder.tvNomeFattura.setText(String.format("%s %s", TaxManUtilities.emptyString(f.realmGet$nomeCliente()) ? ""
                        : f.realmGet$nomeCliente(), !TaxManUtilities.emptyString(f.realmGet$cognomeCliente()) ?
                        f.realmGet$cognomeCliente() : ""));
            } else {
                holder.tvNomeFattura.setText("Fattura");
            }
            // With a date, the details read like "05/03/2021 - #12". Without one, only "#12" is
            // shown. The number is printed through %s, so a null number shows as "null".
            if (f.realmGet$data() != null) {
                holder.tvDettagliFattura.setText(String.format("%s - #%s", this.dateFormat.format(f.realmGet$data()), f.realmGet$numeroFattura()));
            } else {
                holder.tvDettagliFattura.setText(String.format("#%s", f.realmGet$numeroFattura()));
            }
            // Uses the same discounted net formula as the header listeners. The header total
            // therefore equals the sum of the row totals in that list.
            Double totale = 0.0;
            if (f.realmGet$prodotti() != null) {
                for (ProdottoAggiunto prodottoAggiunto : f.realmGet$prodotti()) {
                    Double costoNetto = prodottoAggiunto.realmGet$costoUnitario() - prodottoAggiunto.realmGet$costoUnitario() *
                            prodottoAggiunto.realmGet$percentualeSconto() / 100;
                    totale = totale + costoNetto * prodottoAggiunto.realmGet$quantita();
                }
            }
            // The euro sign is appended after the formatted number, matching the header totals.
            holder.tvTotaleFattura.setText(TaxManUtilities.numberFormatter().format(totale) + " €");
        }

    }
}
