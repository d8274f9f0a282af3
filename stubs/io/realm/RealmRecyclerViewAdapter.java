// Stand-in for Realm's adapter io.realm.RealmRecyclerViewAdapter: a RecyclerView adapter over a RealmResults or
// RealmList that, with autoUpdate, redraws after each commit while it is attached to a RecyclerView.
package io.realm;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RealmRecyclerViewAdapter<T extends RealmModel, S extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<S> {
    private final OrderedRealmCollection<T> adapterData;
    private final boolean autoUpdate;
    private Runnable listener;

    public RealmRecyclerViewAdapter(OrderedRealmCollection<T> data, boolean autoUpdate) {
        adapterData = data;
        this.autoUpdate = autoUpdate;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (autoUpdate && listener == null) {
            listener = watch(adapterData, this::notifyDataSetChanged);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (listener != null) {
            realmOf(adapterData).removeListener(listener);
            listener = null;
        }
    }

    /** Runs {@code onChange} after each commit that changes the collection's store; null for unmanaged data. */
    static Runnable watch(OrderedRealmCollection<?> data, final Runnable onChange) {
        return data != null && data.isManaged() ? realmOf(data).addListener(data, collection -> onChange.run()) : null;
    }

    private static BaseRealm realmOf(OrderedRealmCollection<?> data) {
        return data instanceof RealmResults ? ((RealmResults<?>) data).realm : ((RealmList<?>) data).realm;
    }

    @Override
    public int getItemCount() {
        return isDataValid() ? adapterData.size() : 0;
    }

    public T getItem(int index) {
        return isDataValid() ? adapterData.get(index) : null;
    }

    private boolean isDataValid() {
        return adapterData != null && adapterData.isValid();
    }
}
