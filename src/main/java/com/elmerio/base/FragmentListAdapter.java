/*
 * Pager adapter that serves a fixed set of fragments by position.
 */
package com.elmerio.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentListAdapter extends FragmentStatePagerAdapter {
	private List<Fragment> fragments;
	
	public FragmentListAdapter(final FragmentManager fragmentManager, final List<Fragment> fragments) {
		super(fragmentManager);
		// The list is copied, so later changes to the caller's list do not change the count or the
		// items.
		this.fragments = new ArrayList<Fragment>();
		this.fragments.addAll(fragments);
	}
	
	@Override
	public int getCount() {
		return this.fragments.size();
	}
	
	@Override
	public Fragment getItem(final int position) {
		// Returns the stored instance itself; position must be in the range 0 to getCount()-1.
		return this.fragments.get(position);
	}
}
