/*
 * Reuses the nearby list with the distance line hidden through the notifyActivity hook, and calls
 * refreshData on every resume.
 */
package com.elmerio.himainstub.home.online;

import com.elmerio.himainstub.home.nearby.NearbyAdapter;
import com.elmerio.himainstub.home.nearby.NearbyListFragment;

public class OnlineListFragment extends NearbyListFragment {


	@Override
	protected NearbyAdapter notifyActivity() {
		return new NearbyAdapter(false);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs after the base onResume, so each return to this fragment triggers refreshData.
		refreshData();
	}
}
