/*
 * Shows nearby users in a vertical list. The NearbyAdapter is created through the overridable
 * notifyActivity and kept in a field, so location updates arriving in onLocation from
 * UserListFragment reach the adapter. Subclasses change the adapter's settings by overriding
 * notifyActivity.
 */
package com.elmerio.himainstub.home.nearby;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elmerio.logic.httpresult.main.UserProfileEntity;
import com.elmerio.logic.location.LocationInfo;
import com.elmerio.himainstub.home.tabs.UserListFragment;
import com.elmerio.utils.DensityUtils;

import me.drakeet.multitype.MultiTypeAdapter;

public class NearbyListFragment extends UserListFragment {
	/**
	 * Assigned in bindAdapter; onLocation dereferences it, so it relies on bindAdapter having run
	 * before any location arrives.
	 */
	private NearbyAdapter adapter;
	@Override
	protected void onLocation(LocationInfo location) {
		adapter.setLocation(location);
	}

	@Override
	public void bindAdapter(MultiTypeAdapter registry, RecyclerView recyclerView) {
		adapter = notifyActivity();
		registry.register(UserProfileEntity.class, adapter);
		recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
		recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
			private int spacing = DensityUtils.dpToPx(20f);
			@Override
			public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
				// With 20dp the first row starts 20dp from the top, and rows are 20dp apart
				// because only bottom offsets repeat.
				int itemPosition = parent.getChildAdapterPosition(view);
				if (itemPosition == 0) {
					outRect.top = spacing;
				}
				outRect.bottom = spacing;
			}
		});
	}

	/**
	 * Factory hook returning a new adapter with the distance line shown; OnlineListFragment
	 * overrides it to hide distances.
	 */
	protected NearbyAdapter notifyActivity(){
		return new NearbyAdapter(true);
	}
}
