/*
 * Shows a two-column grid of user profiles that loads page by page. onCreate reads the filter
 * type, location and title from the intent, then builds the list, adapter and grid, and hands
 * paging to a PagedLoader tied to the swipe-refresh layout. The loader asks the data source for
 * each page's request, replaces the list on refresh, appends on later pages and stops at the page
 * marked last. The adapter and the data source share the users list, so each change is followed by
 * notifyDataSetChanged.
 */
package com.elmerio.homepage.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.hyphenate.util.DensityUtil;
import com.elmerio.View.TitleView;
import com.elmerio.base.ApiRequest;
import com.elmerio.base.BaseActivity;
import com.elmerio.logic.httpresult.main.RsltUserlistResponse;
import com.elmerio.logic.httpresult.main.UserProfileEntity;
import com.elmerio.logic.location.LocationInfo;
import com.elmerio.net.profile.UserListRequest;
import com.elmerio.ui.main.PagedLoader;
import com.elmerio.ui.main.userlist.UserProfileItemBinder;
import com.elmerio.ui.widget.SwipyRefreshLayout;
import com.zenrezo.vchat.R;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class MoreLivingVideoUserActivity extends BaseActivity {

    /**
     * The 1 here is always replaced in readIntentExtras, which falls back to 0 when the extra is
     * missing.
     */
    private int filterType = 1;
    private List users;
    private MultiTypeAdapter adapter;
    private LocationInfo location;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_video_living_user);
        // Must run before setupViews, because the page requests built there read filterType and
        // location.
        readIntentExtras();
        setupViews();
    }

    private void readIntentExtras() {
        // May be null, in which case requests are sent without coordinates.
        location = (LocationInfo) getIntent().getSerializableExtra("LocationKey");
        filterType = getIntent().getIntExtra("FilterTypeKey", 0);
    }

    private void setupViews() {
        TitleView titleView = TitleView.getOrCreate(this);
        titleView.setTitle(getIntent().getStringExtra("TitleKey"));

        SwipyRefreshLayout refreshLayout = (SwipyRefreshLayout) findViewById(R.id.swipyrefreshlayout);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        users = new ArrayList();
        adapter = new MultiTypeAdapter(users);
        adapter.register(UserProfileEntity.class, new UserProfileItemBinder());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Even positions form the left column and get 5dp on the outer side and 1dp toward
                // the middle. Odd positions mirror this, so position 3 gets 1dp on the left and
                // 5dp on the right. Every cell gets 5dp below it.
                int i = parent.getChildAdapterPosition(view);
                outRect.top = 0;
                outRect.bottom = DensityUtil.dip2px(MoreLivingVideoUserActivity.this, 5);
                if (i % 2 == 0) {
                    outRect.left = DensityUtil.dip2px(MoreLivingVideoUserActivity.this, 5);
                    outRect.right = DensityUtil.dip2px(MoreLivingVideoUserActivity.this, 1);
                } else {
                    outRect.left = DensityUtil.dip2px(MoreLivingVideoUserActivity.this,1);
                    outRect.right = DensityUtil.dip2px(MoreLivingVideoUserActivity.this,5);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        PagedLoader<RsltUserlistResponse> loader = new PagedLoader<>(refreshLayout);
        loader.setDataSource(new PagedLoader.DataSource<RsltUserlistResponse>() {
            @Override
            public ApiRequest<RsltUserlistResponse> fetchPage(int pager) {
                UserListRequest request = new UserListRequest(MoreLivingVideoUserActivity.this, pager);
                request.withType(filterType);
                if (location != null) {
                    request.withCoordinate(location);
                }
                return request;
            }

            @Override
            public boolean isLastPage(RsltUserlistResponse response) {
                // A response counts as the last page only when is_last equals 1.
                return 1 == response.getData().getIs_last();
            }

            @Override
            public void replaceItems(RsltUserlistResponse response) {
                // Clearing first makes a refresh show only the new first page instead of adding it
                // to the old items.
                users.clear();
                users.addAll(response.getData().getList());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void appendItems(RsltUserlistResponse response) {
                users.addAll(response.getData().getList());
                adapter.notifyDataSetChanged();
            }
        });
        loader.refresh();
    }
}
