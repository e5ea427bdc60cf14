/*
 * Search screen that shows results in a refreshable list. onCreate sets the layout, and initViews
 * looks up the views, builds the list and makes the cancel button finish the activity. initList
 * wires a RefreshListPresenter to the list view: its request factory returns a PreloadedRequest
 * around a new HISearchListEntity, and the adapter renders SearchItemEntity rows with
 * HISearchItemViewBinder. A first refresh starts only after the adapter and layout manager are
 * set.
 */
package com.elmerio.hisearch.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmerio.base.BaseActivity;
import com.elmerio.basemodule.widget.RefreshListView.BNRefreshListView;
import com.elmerio.basemodule.widget.RefreshListView.RefreshListPresenter;
import com.elmerio.base.networking.BaseRequest;
import com.elmerio.config.PreloadedRequest;
import com.elmerio.hisearch.HISearchItemViewBinder;
import com.elmerio.hisearch.HISearchListEntity;
import com.zenrezo.vchat.R;

import java.util.List;

public class HiSearchActivity extends BaseActivity {
    private EditText searchInput;
    private ImageView voiceButton;
    private TextView cancelButton;
    private BNRefreshListView refreshList;

    public static void start(Context context) {
        context.startActivity(new Intent(context, HiSearchActivity.class));
    }

    private void initViews() {
        searchInput = findViewById(R.id.et_search);
        voiceButton = findViewById(R.id.iv_search_voice);
        cancelButton = findViewById(R.id.tv_cancle);
        refreshList = findViewById(R.id.refresh_list);

        // Must run after refreshList is assigned, because the presenter is built around that view.
        initList();

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initList() {
        RefreshListPresenter<HISearchListEntity> presenter = new RefreshListPresenter<>(refreshList);
        presenter.bind(new RefreshListPresenter.DataCallback<HISearchListEntity>() {
            @Override
            public boolean interceptData(HISearchListEntity rsp, List dataList) {
                return false;
            }

            @Override
            public void onRefreshed(HISearchListEntity rsp) {

            }

            @Override
            public void onLoadMore(HISearchListEntity rsp) {

            }

            @Override
            public BaseRequest<HISearchListEntity> createRequest(int page) {
                // The page number is not used; every page gets a fresh entity whose list is
                // generated locally.
                return new PreloadedRequest<>(new HISearchListEntity());
            }
        });

        // The adapter matches items to a binder by class, so only SearchItemEntity rows are drawn
        // by HISearchItemViewBinder.
        presenter.getAdapter().register(HISearchListEntity.SearchItemEntity.class, new HISearchItemViewBinder());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        refreshList.getRecyclerView().setLayoutManager(layoutManager);

        // Runs last, so the first results arrive at an adapter that already has its binder and a
        // RecyclerView that has its layout manager.
        presenter.refresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hi_search);
        initViews();
    }
}
