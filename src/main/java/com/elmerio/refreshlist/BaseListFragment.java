/*
 * Base fragment for refreshable lists. onCreateView inflates a shared layout, wires a
 * RefreshListPresenter to the list view, lets the subclass supply the item callback and register
 * item types, and then starts the first load. Subclasses implement registerTypes and
 * createItemFactory and may override the two hooks.
 */
package com.elmerio.refreshlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elmerio.base.BaseFragment;
import com.elmerio.basemodule.widget.RefreshListView.BNRefreshListView;
import com.elmerio.basemodule.widget.RefreshListView.IRefreshModel;
import com.elmerio.basemodule.widget.RefreshListView.RefreshListPresenter;
import com.zenrezo.vchat.R;

import me.drakeet.multitype.MultiTypeAdapter;

public abstract  class BaseListFragment<L extends IRefreshModel> extends BaseFragment {
    protected RefreshListPresenter<L> refreshHelper;
    protected BNRefreshListView listView;

    protected void onListViewReady(BNRefreshListView listView) {}

    protected abstract void registerTypes(MultiTypeAdapter multiType);
    protected abstract RefreshListPresenter.DataCallback<L> createItemFactory();
    protected void onArgumentsReady(Bundle arguments) {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_hi_base_list, null);

        // 初始化ListView
        this.onArgumentsReady(this.getArguments());
        this.listView = (BNRefreshListView) rootView.findViewById(com.hinim.nimavchat.R.id.recycler_view);
        this.refreshHelper = new RefreshListPresenter<L>(listView);
        this.refreshHelper.bind(createItemFactory());
        // Types are registered on the presenter's own adapter after bind.
        this.registerTypes(this.refreshHelper.getAdapter());
        this.onListViewReady(listView);
        // The first load starts last, once the item types are registered and onListViewReady has
        // adjusted the list view.
        this.refreshHelper.refresh();

        return rootView;
    }
}
