// Stand-in for Realm's adapter io.realm.RealmRecyclerViewAdapter: a RecyclerView adapter over a RealmResults or
// RealmList that, with autoUpdate, redraws after each commit.
package io.realm;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RealmRecyclerViewAdapter<T extends RealmModel, S extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<S> {
    private final OrderedRealmCollection<T> adapterData;

    public RealmRecyclerViewAdapter(OrderedRealmCollection<T> data, boolean autoUpdate) {
        adapterData = data;
        if (autoUpdate) {
            watch(data, this::notifyDataSetChanged);
        }
    }

    /** Runs {@code onChange} after each commit that changes the collection's store. */
    static void watch(OrderedRealmCollection<?> data, final Runnable onChange) {
        if (data != null && data.isManaged()) {
            BaseRealm realm = data instanceof RealmResults ? ((RealmResults<?>) data).realm : ((RealmList<?>) data).realm;
            realm.addListener(data, collection -> onChange.run());
        }
    }

    @Override
    public int getItemCount() {
        return isDataValid() ? adapterData.size() : 0;
    }

    public T getItem(int index) {
        return isDataValid() ? adapterData.get(index) : null;
    }

    public OrderedRealmCollection<T> getData() {
        return adapterData;
    }

    private boolean isDataValid() {
        return adapterData != null && adapterData.isValid();
    }
}
