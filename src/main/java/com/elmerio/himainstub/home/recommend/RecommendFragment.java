/*
 * Shows recommended users in a two-column grid and asks the parent list to include ads.
 * RecommendItemBinder draws the UserProfileEntity rows. An item decoration spaces the cells,
 * skipping an AdListModel at the head of the adapter's items so that column and row math start
 * from the first user.
 */
package com.elmerio.himainstub.home.recommend;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elmerio.himainstub.home.tabs.UserListFragment;
import com.elmerio.logic.httpresult.main.UserProfileEntity;
import com.elmerio.ui.main.userlist.AdListModel;
import com.elmerio.utils.DensityUtils;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 推荐列表
 */
public class RecommendFragment extends UserListFragment {

    @Override
    protected boolean shouldShowAd() {
        // Tells the UserListFragment base to include ads in this list.
        return true;
    }

    @Override
    public void bindAdapter(MultiTypeAdapter adapter, RecyclerView recyclerView) {
        adapter.register(UserProfileEntity.class, new RecommendItemBinder());
        // The span count of 2 must match the 2 passed to applySpanSize and the modulo-2 math in
        // the decoration below.
        final GridLayoutManager layoutManager = new GridLayoutManager(recyclerView.getContext(), 2);
        applySpanSize(adapter, 2, layoutManager);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            private int headerSpacing = DensityUtils.dpToPx(20.0F);

            private int smallSpacing = DensityUtils.dpToPx(5.0F);
            private int largeSpacing = DensityUtils.dpToPx(12.0F);
            private int verticalSpacing = DensityUtils.dpToPx(10.0F);
            private int horizontalSpacing = DensityUtils.dpToPx(6.0F);
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                List<?> items = adapter.getItems();
                // When the first item is an ad, it gets no offsets and every later position is
                // shifted down by one. Example: with an ad, adapter position 3 becomes 2. That
                // makes it a left cell in the second row, so it gets no top gap, a 10dp bottom, a
                // 6dp left and a 3dp right.
                if (items.get(0) instanceof AdListModel) {
                    if (position == 0) {
                        return;
                    } else {
                        position--;
                    }
                }
                boolean isLeft = position % 2 == 0;
                boolean isFirst = (position / 2) == 0;
                if (isFirst) {
                    outRect.top = verticalSpacing;
                }
                outRect.bottom = verticalSpacing;
                // Inner edges take half the spacing, so two neighbouring cells add up to the same
                // 6dp gap as the outer edges.
                if (isLeft) {
                    outRect.left = horizontalSpacing;
                    outRect.right = horizontalSpacing / 2;
                } else {
                    outRect.left = horizontalSpacing / 2;
                    outRect.right = horizontalSpacing;
                }
            }
        });
    }

}
