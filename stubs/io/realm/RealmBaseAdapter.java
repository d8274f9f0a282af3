// Stand-in for Realm's adapter io.realm.RealmBaseAdapter: a ListView adapter over a Realm collection that redraws
// after each commit.
package io.realm;

import android.widget.BaseAdapter;

public abstract class RealmBaseAdapter<T extends RealmModel> extends BaseAdapter {
    protected OrderedRealmCollection<T> adapterData;

    public RealmBaseAdapter(OrderedRealmCollection<T> data) {
        adapterData = data;
        RealmRecyclerViewAdapter.watch(data, this::notifyDataSetChanged);
    }

    @Override
    public int getCount() {
        return adapterData != null && adapterData.isValid() ? adapterData.size() : 0;
    }

    @Override
    public T getItem(int position) {
        return adapterData != null && adapterData.isValid() ? adapterData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
