/*
 * Adapts a list of items to a ViewGroup by rebuilding all of its children on each refresh. refresh
 * passes the adapter to ViewFiller, which removes the parent's children and then asks createView
 * for each position in order. Subclasses supply createView and can use inflateView and getItem
 * inside it.
 */
package com.cydalin.mmbaselib.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class ViewGroupAdapter<T> implements ViewProvider {

    private List<T> items;
    private LayoutInflater inflater;
    private final ViewGroup parent;
    private OnRefreshListener listener;

    public ViewGroupAdapter(ViewGroup parent, List<T> items) {
        this.parent = parent;
        this.items = items;
        this.inflater = LayoutInflater.from(parent.getContext());
    }

    protected View inflateView(int resId, ViewGroup root) {
        // Inflates without attaching, because ViewFiller adds the returned view to the parent
        // itself.
        return inflater.inflate(resId, root, false);
    }

    @Override
    public View getView(ViewGroup parent, int position) {
        // Ignores the argument: it always uses the constructor's parent and a null convertView, so
        // every refresh builds each item view anew.
        return createView(position, null, this.parent);
    }

    protected abstract View createView(int position, View convertView, ViewGroup parent);

    public T getItem(int position) {
        return items.get(position);
    }

    public void refresh() {
        ViewFiller.fillViews(parent, this, false);
        if (listener != null) {
            listener.onRefreshed(this);
        }
    }

    @Override
    public void clearViews(ViewGroup parent) {
        parent.removeAllViews();
    }

    @Override
    public int getCount() {
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    public interface OnRefreshListener {
        void onRefreshed(ViewGroupAdapter adapter);
    }
}
