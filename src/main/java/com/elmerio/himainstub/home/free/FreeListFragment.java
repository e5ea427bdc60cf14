/*
 * Shows a vertical list of user profiles whose rows carry a call button, plugging a
 * FreeUserAdapter into the list handling inherited from UserListFragment. A button click comes
 * back here, where call_ability decides between a toast and a video call started through
 * CallHelper with the profile's ids. The inherited refreshData runs on every resume.
 */
package com.elmerio.himainstub.home.free;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.elmerio.himainstub.home.tabs.UserListFragment;
import com.elmerio.logic.httpresult.main.UserProfileEntity;
import com.elmerio.helper.CallHelper;
import com.elmerio.utils.DensityUtils;
import com.elmerio.utils.ToastUtil;

import me.drakeet.multitype.MultiTypeAdapter;

public class FreeListFragment extends UserListFragment {
    public static final String TAG2 = "a";
    @Override
    protected void bindAdapter(MultiTypeAdapter registry, RecyclerView recyclerView) {
        // The listener given here is the only path from a row's button to a call; the adapter
        // itself only paints the button from call_ability and forwards clicks.
        registry.register(UserProfileEntity.class, new FreeUserAdapter(new FreeUserAdapter.FreeUserClickListener() {

            @Override
            public void onCallClick(UserProfileEntity entity) {
                Log.d(TAG2,"onVideoCallClick: "+entity.toString());
                // Any value other than 1, such as 0, blocks the call. The adapter shows its
                // disabled button style for the same values.
                if (entity.getCall_ability() !=1){
                    ToastUtil.show("小姐姐正在视频中哦...");
                    return;
                }
                // The numeric user id is turned into a string, and the entity's netease_name and
                // netease_accid are passed along unchanged.
                CallHelper.startVideoCall(getActivity(), String.valueOf(entity.getUser_id()), entity.netease_name, entity.netease_accid);
            }
        }));
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            private int spacing = DensityUtils.dpToPx(6f);
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int itemPosition = parent.getChildAdapterPosition(view);
                // Only the first row gets a top offset while each row gets a bottom one. With 6dp
                // the list starts 6dp down and neighbouring rows end up 6dp apart rather than 12.
                if (itemPosition == 0) {
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs after the base class's own onResume, so each return to this fragment triggers
        // refreshData.
        refreshData();
    }
}
