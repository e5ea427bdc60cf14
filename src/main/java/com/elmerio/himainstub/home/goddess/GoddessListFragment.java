/*
 * Lists profiles by registering a GoddessAdapter for UserProfileEntity items, laying them out
 * vertically and spacing them with an item decoration. Loading the data is left to
 * UserListFragment.
 */
package com.elmerio.himainstub.home.goddess;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elmerio.himainstub.home.tabs.UserListFragment;
import com.elmerio.logic.httpresult.main.UserProfileEntity;
import com.elmerio.utils.DensityUtils;

import me.drakeet.multitype.MultiTypeAdapter;

public class GoddessListFragment extends UserListFragment {
    @Override
    protected void bindAdapter(MultiTypeAdapter registry, RecyclerView recyclerView) {
        registry.register(UserProfileEntity.class, new GoddessAdapter());
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            private int sideSpacing = DensityUtils.dpToPx(8f);
            private int itemSpacing = DensityUtils.dpToPx(6f);
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // getChildAdapterPosition gives NO_POSITION (-1) for a view being removed, so such
                // a view gets only the bottom offset. With itemSpacing at 6dp the first row sits
                // 6dp below the top and each later row sits 6dp below the previous one, because
                // only bottoms repeat.
                int itemPosition = parent.getChildAdapterPosition(view);
                if (itemPosition == 0) {
                    outRect.top = itemSpacing;
                }
                outRect.bottom = itemSpacing;
            }
        });
    }
}
