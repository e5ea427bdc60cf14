/*
 * Drives paged loading for a BNRefreshListView: bind installs a vertical RecyclerView with a
 * MultiTypeAdapter over a shared list and maps pull gestures to a reload of page 1 or the next
 * page. Each successful response may clear the list, is appended or handed to the callback, and
 * narrows the pull direction when nothing more can load. Calling refresh before bind does nothing,
 * because loadPage returns while callback is null.
 */
package com.elmerio.basemodule.widget.RefreshListView;

import android.support.v7.widget.LinearLayoutManager;

import com.cydalin.mmbaselib.c.ThreadUtils;
import com.elmerio.base.networking.ApiError;
import com.elmerio.base.networking.BaseRequest;
import com.elmerio.base.networking.ResponseCallback;
import com.elmerio.ui.widget.Direction;
import com.elmerio.ui.widget.SwipyRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class RefreshListPresenter<T extends IRefreshModel> {
    private BNRefreshListView refreshListView;
    /**
     * Next page to request; stays 1 until a page-1 response that is neither cached nor last moves
     * it to 2.
     */
    private int page = 1;
    /**
     * The constructor sets this to true; only page-1 requests ever use the cache.
     */
    public boolean cacheEnabled = false;
    private List list;
    private MultiTypeAdapter adapter;
    private DataCallback<T> callback;

    private void loadPage(final int page) {
        if (callback == null) return;
        BaseRequest<T> request = callback.createRequest(page);
        request.enableCache = cacheEnabled && page == 1;
        request.exe(new ResponseCallback<T>() {
            @Override
            public void onError(T model, ApiError error) {
                super.onError(model, error);
                if (error == null) {
                    boolean refresh = page == 1;
                    // The old items stay visible until the reload succeeds; they are cleared only
                    // once the new page has arrived.
                    if (refresh) list.clear();
                    // A cached or last page allows only the pull-down reload; otherwise both
                    // directions are allowed and the counter advances. Example: page 1 arrives not
                    // last, so page becomes 2; a pull up loads page 2; if that one is last, the
                    // direction becomes TOP and page stays 2.
                    if (model.isCache || model.isLast()) {
                        refreshListView.getSwipyRefreshLayout().setDirection(Direction.TOP);
                    } else {
                        refreshListView.getSwipyRefreshLayout().setDirection(Direction.BOTH);
                        // Increments the field, not the parameter of the same name, so the next
                        // loadMore asks for the following page.
                        RefreshListPresenter.this.page++;
                    }

                    // interceptData returning true means the callback filled the list itself, and
                    // the default append is skipped.
                    if (!callback.interceptData(model, list)) {
                        List l = model.getList();
                        if (l != null) list.addAll(l);
                    }

                    adapter.notifyDataSetChanged();
                    if (refresh) {
                        callback.onRefreshed(model);
                    } else {
                        callback.onLoadMore(model);
                    }
                }
                // Runs on errors too, so the refresh indicator is turned off after a failed load
                // as well.
                stopRefreshing();
            }
        });
    }

    private void stopRefreshing() {
        refreshListView.getSwipyRefreshLayout().setRefreshing(false);
    }

    private void loadMore() {
        // A bottom pull is only offered after a page-1 success has advanced the counter, so page
        // must already be above 1 here.
        ThreadUtils.assertCondition(page > 1, "error happens in loadMore");
        loadPage(page);
    }

    private void resetAndLoad() {
        page = 1;
        loadPage(page);
    }


    public RefreshListPresenter(BNRefreshListView refreshListView) {
        this.refreshListView = refreshListView;
        cacheEnabled = true;
    }

    /**
     * Created lazily so callers can fill the list before bind; bind hands this same list to the
     * adapter.
     */
    public List getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    public void bind(final DataCallback<T> callback) {
        this.callback = callback;

        refreshListView.getRecyclerView().setLayoutManager(new LinearLayoutManager(refreshListView.getContext(), LinearLayoutManager.VERTICAL, false));
        list = getList();
        adapter = new MultiTypeAdapter(list);
        refreshListView.getRecyclerView().setAdapter(adapter);

        refreshListView.getSwipyRefreshLayout().setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(Direction direction) {
                // Any other direction value is ignored.
                if (direction == Direction.BOTTOM) {
                    loadMore();
                } else if (direction == Direction.TOP) {
                    resetAndLoad();
                }
            }
        });
    }

    @SuppressWarnings("unused")
    public MultiTypeAdapter getAdapter() {
        return adapter;
    }

    public void refresh() {
        resetAndLoad();
    }

    /**
     * createRequest builds the request for a page number; onRefreshed fires for page 1 and
     * onLoadMore for later pages, both after the adapter has been notified.
     */
    public interface DataCallback<T extends IRefreshModel> {
        BaseRequest<T> createRequest(int page);

        void onRefreshed(T model);

        void onLoadMore(T model);

        boolean interceptData(T model, List list);
    }

    @SuppressWarnings("unused")
    public void disableRefresh() {
        refreshListView.getSwipyRefreshLayout().setEnabled(false);
    }
}
