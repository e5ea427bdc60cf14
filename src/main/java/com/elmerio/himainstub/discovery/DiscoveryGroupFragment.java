/*
 * Hosts a two-page pager of discovery lists, one for the recommend tab and one for the newest tab,
 * each paired with a tab indicator above it. onCreateView inflates the layout and looks up the
 * pager and both indicators, then setupViewPager builds the child fragments and the adapter. It
 * then keeps the pair in step both ways: selecting a page highlights its indicator, and clicking
 * an indicator selects its page. The fragment list and the indicator list share positions, so
 * index 0 is recommend and index 1 is newest in both.
 */
package com.elmerio.himainstub.discovery;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cydalin.mmbaselib.c.StatusBarUtil;
import com.elmerio.base.BaseFragment;
import com.elmerio.base.FragmentListAdapter;
import com.elmerio.himainstub.view.TextViewIndicator;
import com.zenrezo.vchat.R;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryGroupFragment extends BaseFragment {

    private ViewPager viewPager;
    private TextViewIndicator recommendTab, newestTab;

    /**
     * The arguments Bundle is empty; each child list fragment carries its own tab argument.
     */
    public static DiscoveryGroupFragment newInstance() {

        Bundle args = new Bundle();
        DiscoveryGroupFragment fragment = new DiscoveryGroupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupViewPager(View view) {
        DiscoveryListFragment recommendFrag = DiscoveryListFragment
                .newInstance(DiscoveryListFragment.DiscoveryTab.recommend);

        DiscoveryListFragment newestFrag = DiscoveryListFragment
                .newInstance(DiscoveryListFragment.DiscoveryTab.newest);

        final List<Fragment> fragments = new ArrayList<>(2);
        fragments.add(recommendFrag);
        fragments.add(newestFrag);

        // Must be in the same order as the fragments list, because a page position is used
        // directly as an indicator index.
        final List<TextViewIndicator> indicators = new ArrayList<>(2);
        indicators.add(recommendTab);
        indicators.add(newestTab);

        final FragmentListAdapter adapter = new FragmentListAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // With only two pages, a limit of one on each side keeps both list fragments alive, so
        // switching tabs does not rebuild either list.
        viewPager.setOffscreenPageLimit(1);

        // sync indicator
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Clears every indicator first, so exactly one indicator ends at fraction 1 after
                // any selection.
                for (int i = 0; i < adapter.getCount(); i++) {
                    setTabFraction(i, 0);
                }

                setTabFraction(position, 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            private void setTabFraction(int index, float fraction) {
                // Ignores indices outside the indicator list instead of throwing.
                if (index < 0 || index >= indicators.size()) return;
                TextViewIndicator indicator = indicators.get(index);
                indicator.setFraction(fraction);
            }

        });

        // Fails fast if the indicators and pages ever differ in count, since click and selection
        // handling assume a one-to-one mapping.
        if (indicators.size() != adapter.getCount()) {
            throw new IllegalStateException("indicator view size is no match");
        }

        // click indicator to change page
        for (int i = 0; i < indicators.size(); i++) {
            // Copies the loop variable into a final local so each anonymous listener captures its
            // own page index.
            final int index = i;
            indicators.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(index);
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hi_discovery_group, container, false);

        StatusBarUtil.setHeightToStatusBar(view.findViewById(R.id.shadow_bar));

        // These fields must be assigned before setupViewPager runs, because it copies recommendTab
        // and newestTab into the indicator list.
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        recommendTab = (TextViewIndicator) view.findViewById(R.id.tv_recommend);
        newestTab = (TextViewIndicator) view.findViewById(R.id.tv_newest);

        setupViewPager(view);

        return view;
    }

}
