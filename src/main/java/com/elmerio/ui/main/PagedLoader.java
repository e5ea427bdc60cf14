/*
 * Drives paged loading into a SwipyRefreshLayout for a caller-supplied DataSource, which builds
 * each page request and stores its results. Pulling from the top or calling refresh loads page 1
 * and replaces the items; pulling from the bottom loads the current page and appends. The page
 * counter advances only after a page that is not the last, and the layout's allowed pull
 * directions are switched to match. setDataSource must be called before refresh, because loading
 * reads dataSource directly.
 */
package com.elmerio.ui.main;

import com.elmerio.base.ApiCallback;
import com.elmerio.base.ApiRequest;
import com.elmerio.ui.widget.Direction;
import com.elmerio.ui.widget.SwipyRefreshLayout;
import com.network.model.BaseRsltParams;

public class PagedLoader<T extends BaseRsltParams> {
    private SwipyRefreshLayout refreshLayout;

    /**
     * Next page to request; after a first page that is not the last it becomes 2, so the next
     * bottom pull fetches page 2.
     */
    private int page = 1;

    protected DataSource<T> dataSource;

    public PagedLoader(SwipyRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    private void loadPage(final int pageIndex) {
        ApiRequest<T> apiRequest = dataSource.fetchPage(pageIndex);
        // A null request means nothing is fetched and the refresh indicator is left untouched.
        if (null == apiRequest) {
            return;
        }
        apiRequest.execute(new ApiCallback<T>() {
            @Override
            public void onSuccess(T result) {
                if (pageIndex == 1) {
                    dataSource.replaceItems(result);
                    // Re-enables bottom pulls after a refresh; the last-page check below runs
                    // afterwards, so a single-page result ends with only TOP allowed.
                    refreshLayout.setDirection(Direction.BOTH);
                } else {
                    dataSource.appendItems(result);
                }
                // no more pages: only pull-to-refresh stays enabled
                if (dataSource.isLastPage(result)) {
                    refreshLayout.setDirection(Direction.TOP);
                } else {
                    page++;
                }
            }

            @Override
            public void onComplete() {
                stopRefreshing();
            }
        });
    }

    private void stopRefreshing() {
        if (null != refreshLayout) {
            refreshLayout.setRefreshing(false);
        }
    }

    public void refresh() {
        page = 1;
        loadPage(page);
    }

    public void setDataSource(DataSource<T> dataSource) {
        this.dataSource = dataSource;
        refreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(Direction direction) {
                // A top pull resets the counter to 1 before loading, a bottom pull loads the
                // current counter, and any other direction does nothing.
                if (direction != Direction.BOTTOM) {
                    if (direction != Direction.TOP) {
                        return;
                    }
                    page = 1;
                }
                loadPage(page);
            }
        });
    }

    public interface DataSource<T extends BaseRsltParams> {
        ApiRequest<T> fetchPage(int page);

        void appendItems(T result);

        void replaceItems(T result);

        boolean isLastPage(T result);
    }
}
