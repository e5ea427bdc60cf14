/*
 * Builds the home screen: a VIP tab and a new-user tab over a ViewPager, plus a title bar and a
 * search button. onCreateView looks up and styles the two title indicators, then calls setupPager.
 * setupPager creates the two list fragments, pairs each with its indicator by index, and links
 * paging both ways: scroll progress drives each indicator's display state, and tapping an
 * indicator selects its page. The indicator fields must be set before setupPager runs, since it
 * puts them into its list.
 */
package com.elmerio.himainstub.userlist;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cydalin.mmbaselib.c.StatusBarUtil;
import com.elmerio.base.BaseFragment;
import com.elmerio.base.FragmentListAdapter;
import com.elmerio.himainstub.view.TitleIndicatorView;
import com.elmerio.hisearch.activity.HiSearchActivity;
import com.elmerio.session.UserSessionHelper;
import com.zenrezo.vchat.R;

import java.util.ArrayList;
import java.util.List;

public class UserListTabFragment extends BaseFragment {

    private ViewPager viewPager;
    private TitleIndicatorView vipIndicator;
    private TitleIndicatorView newIndicator;
    private LinearLayout titleLayout;

    public static UserListTabFragment newInstance() {
        Bundle args = new Bundle();
        UserListTabFragment fragment = new UserListTabFragment();
        fragment.setArguments(args);
        return fragment;
    }


    private void setupPager(View view) {
        // The fragment list and the indicator list below must stay in the same order, because
        // pager position i drives indicator i.
        UserListFragment vipList = UserListFragment.newInstance(UserListFragment.UserListType.vip);
        UserListFragment newList = UserListFragment.newInstance(UserListFragment.UserListType.newUser);
        List<Fragment> fragments = new ArrayList<>(2);
        fragments.add(vipList);
        fragments.add(newList);

        final List<TitleIndicatorView> indicators = new ArrayList<>(2);
        indicators.add(vipIndicator);
        indicators.add(newIndicator);

        FragmentListAdapter adapter = new FragmentListAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // With two pages, a limit of 1 keeps both list fragments alive while either is shown.
        viewPager.setOffscreenPageLimit(1);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // position + 1 is out of range on the last page, hence the bounds check.
            private void updateIndicator(int start, float offset) {
                if (start >= 0 && start < indicators.size()) {
                    indicators.get(start).setDisplayState(offset);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The left page gets 1 - offset and the next page gets offset; dragging from page
                // 0 to page 1 at offset 0.3 gives indicator 0 a state of 0.7 and indicator 1 a
                // state of 0.3.
                updateIndicator(position, 1.0f - positionOffset);
                updateIndicator(position + 1, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        // Throws if a page or an indicator is added without its partner, rather than leaving a tab
        // unlinked.
        if (indicators.size() != adapter.getCount()) {
            throw new IllegalStateException("indicator view size is no match");
        }
        for (int i = 0; i < indicators.size(); i++) {
            // Copied into a final local so each click listener keeps its own index.
            final int index = i;
            indicators.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(index);
                }
            });
        }
        viewPager.setCurrentItem(0);

        // Sets the starting states to match page 0 directly instead of waiting for a scroll
        // callback.
        indicators.get(0).setDisplayState(1.0f);
        indicators.get(1).setDisplayState(0.0f);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout params of the XML root are not applied.
        View view = inflater.inflate(R.layout.fragment_hi_home, null);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);

        vipIndicator = (TitleIndicatorView) view.findViewById(R.id.indicator_user_vip);
        newIndicator = (TitleIndicatorView) view.findViewById(R.id.indicator_user_new);
        vipIndicator.setVisibility(View.VISIBLE);
        newIndicator.setVisibility(View.VISIBLE);
        titleLayout = (LinearLayout)view.findViewById(R.id.ll_title);
        titleLayout.setBackgroundResource(com.hinim.nimavchat.R.color.white);
        vipIndicator.setTitle("VIP");
        newIndicator.setTitle("新用户");
        vipIndicator.setColors(Color.parseColor("#FF848484"), Color.parseColor("#FF2A2A2A"));
        newIndicator.setColors(Color.parseColor("#FF848484"), Color.parseColor("#FF2A2A2A"));

        View searchButton = view.findViewById(R.id.id_home_search);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HiSearchActivity.start(getContext());
            }
        });

        setupPager(view);
        StatusBarUtil.setColorForView(view, UserSessionHelper.getSuccessStatusBarColor(getContext()));
        return view;
    }
}
