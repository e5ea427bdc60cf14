/*
 * Hosts two pages for one MainPersonalHomePageModel, a ProfileFragment and a VideoFragment, in a
 * ViewPager with a tab button and an indicator view per tab. The model arrives through the
 * fragment arguments under the key "data" and is handed to both child fragments. Tab clicks move
 * the pager and swipes fire onPageSelected, so both paths end in selectTab with the same index.
 * Index 0 is profile and 1 is video in the fragment list, the indicator array and the button array
 * alike, and these orders must stay aligned.
 */
package com.elmerio.hihostpager.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.elmerio.base.BaseFragment;
import com.elmerio.base.FragmentListAdapter;
import com.elmerio.ui.personalprofile.model.MainPersonalHomePageModel;
import com.zenrezo.vchat.R;

import java.util.ArrayList;

public class HostContentFragment extends BaseFragment {
    private FragmentListAdapter adapter;
    private ViewPager viewPager;
    private LinearLayout videoTabButton;
    private LinearLayout profileTabButton;
    private View profileIndicator;
    private View videoIndicator;
    private MainPersonalHomePageModel model;

    public static HostContentFragment newInstance(MainPersonalHomePageModel model) {
        Bundle data = new Bundle();
        HostContentFragment fragment = new HostContentFragment();
        data.putSerializable("data", model);
        fragment.setArguments(data);
        return fragment;
    }

    /**
     * Hides both indicators, then shows the one at index. index must be 0 or 1, or the array
     * access throws.
     */
    private void selectTab(int index) {
        View[] indicates = {profileIndicator, videoIndicator};
        for (int i = 0; i < indicates.length; i++) {
            indicates[i].setVisibility(View.GONE);
        }
        indicates[index].setVisibility(View.VISIBLE);
    }

    private void bindViews(View contentView) {
        this.videoTabButton = (LinearLayout) contentView.findViewById(R.id.ll_video_btn);
        this.profileTabButton = (LinearLayout) contentView.findViewById(R.id.ll_profile_btn);
        this.viewPager = (ViewPager) contentView.findViewById(R.id.vp_content);
        this.profileIndicator = contentView.findViewById(R.id.tv_driver_profile);
        this.videoIndicator = contentView.findViewById(R.id.tv_driver_video);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.layout_host_pager_content, container, false);
        bindViews(contentView);
        // Reads the key written in newInstance. The fragment must be created through newInstance,
        // or getArguments returns null here.
        model = (MainPersonalHomePageModel) getArguments().getSerializable("data");
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(ProfileFragment.newInstance(model));
        fragments.add(VideoFragment.newInstance(model));
        adapter = new FragmentListAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Shows the indicator for the pager's first page directly, because the page change
        // listener is only added further down.
        selectTab(0);
        View[] tabButtons = {profileTabButton, videoTabButton};
        for (int i = 0; i < tabButtons.length; i++) {
            // A final copy of i is needed so the anonymous listener can capture it.
            final int index = i;
            tabButtons[index].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(index);
                    selectTab(index);
                }
            });
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the indicator in step when the user swipes instead of tapping a tab.
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        return contentView;
    }
}
