/*
 * Hosts the home screen: a ViewPager with five user-list tabs, each paired with a
 * TitleIndicatorView, plus a search button, a "more users" link, an ad RecyclerView and a
 * ScrollableLayout. onCreateView looks up every view into fields and then calls setupTabs, which
 * needs those indicator fields to be set already. setupTabs builds the tab fragments through
 * HomeTabs and links pager position i to indicator i in both directions. The ScrollableLayout asks
 * the current page's UserListFragment whether its list can still scroll before it moves the
 * header.
 */
package com.elmerio.himainstub.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cydalin.mmbaselib.c.StatusBarUtil;
import com.elmerio.base.BaseFragment;
import com.elmerio.base.FragmentListAdapter;
import com.elmerio.himainstub.home.tabs.HomeTabs;
import com.elmerio.himainstub.home.tabs.UserListFragment;
import com.elmerio.himainstub.view.TitleIndicatorView;
import com.elmerio.hisearch.activity.HiSearchActivity;
import com.elmerio.homepage.activity.MoreLivingVideoUserActivity;
import com.elmerio.session.UserSessionHelper;
import com.elmerio.ui.main.ad.AdLoader;
import com.zenrezo.vchat.R;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;
import ru.noties.scrollable.CanScrollVerticallyDelegate;
import ru.noties.scrollable.ScrollableLayout;

public class HomeFragment extends BaseFragment {
  private   TitleIndicatorView focusIndicator;
  private   TitleIndicatorView nearbyIndicator;
  private   TitleIndicatorView recommendIndicator;
  private   TitleIndicatorView newUserIndicator;
  private   TitleIndicatorView goddessIndicator;
  private   ViewPager viewPager;

  private RecyclerView adRecycler;
  private MultiTypeAdapter adapter;

  private AdLoader adRepository = new AdLoader();

  public HomeFragment() {
    // Required empty public constructor
  }

  /**
   * The empty Bundle means getArguments() returns non-null for fragments made here.
   */
  public static HomeFragment newInstance() {
    Bundle bundle = new Bundle();
    HomeFragment fragment = new HomeFragment();
    fragment.setArguments(bundle);
    return fragment;
  }


  private void setupTabs(View mainView) {

    // Both lists must keep the same order, because pager position i drives indicator i and
    // clicking indicator i selects page i. The order is focus, near, recommend, newUser, goddess,
    // which differs from the order in which the fragments are created.
    final List<Fragment>         fragmentList     = new ArrayList<>(5);
    final List<TitleIndicatorView> indicators =  new ArrayList<>(5);

    UserListFragment focus     = HomeTabs.createTabFragment(HomeTabs.Tab.focus);
    UserListFragment recommend = HomeTabs.createTabFragment(HomeTabs.Tab.recommend);
    UserListFragment newUser   = HomeTabs.createTabFragment(HomeTabs.Tab.newUser);
    UserListFragment goddess   = HomeTabs.createTabFragment(HomeTabs.Tab.goddess);
    UserListFragment near      = HomeTabs.createTabFragment(HomeTabs.Tab.near);

    fragmentList.add(focus);
    fragmentList.add(near);
    fragmentList.add(recommend);
    fragmentList.add(newUser);
    fragmentList.add(goddess);


    indicators.add(focusIndicator);
    indicators.add(nearbyIndicator);
    indicators.add(recommendIndicator);
    indicators.add(newUserIndicator);
    indicators.add(goddessIndicator);

    FragmentListAdapter fragmentListAdapter = new FragmentListAdapter(getChildFragmentManager(), fragmentList);

    viewPager.setAdapter(fragmentListAdapter);
    // A limit of 5 with five pages keeps every tab fragment alive, so switching tabs does not
    // rebuild their lists.
    viewPager.setOffscreenPageLimit(5);
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      // Ignores positions outside the indicator list instead of throwing.
      void updateIndicator(int position, float state) {
        if (position >=0 && position < indicators.size()) {

          indicators.get(position).setDisplayState(state);
        }

      }

      @Override
      public void onPageSelected(int position) {

        // All indicators are reset to state 0 and only the selected one is set to 1. Selecting
        // page 2 leaves the states 0, 0, 1, 0, 0.
        for (int i = 0; i < indicators.size(); i++) {
          updateIndicator(i, 0);
        }

        updateIndicator(position, 1);
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });

    // Fails fast if a tab was added to one list but not to the other. The indicator index would
    // otherwise point at the wrong page or fall out of range.
    if (indicators.size() != fragmentListAdapter.getCount()) {
      throw new IllegalStateException("indicator view size is no match");
    }



    for (int i = 0; i < indicators.size(); i++) {
       // The anonymous listener needs a final copy of the loop index, so each indicator keeps its
       // own page number.
       final int tabIndex = i;
      indicators.get(i).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

          viewPager.setCurrentItem(tabIndex);
        }
      });

    }

    // Opens on page 1, the near tab in this list order. The page-change listener is already
    // attached, so it highlights that indicator.
    viewPager.setCurrentItem(1);

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View mainView = inflater.inflate(R.layout.fragment_hi_home, null);
    // The pager and all five indicators must be found before setupTabs runs, since it reads these
    // fields.
    viewPager = mainView.findViewById(R.id.view_pager);

    focusIndicator = (TitleIndicatorView) mainView.findViewById(R.id.indicator_focus);
    focusIndicator.setVisibility(View.VISIBLE);

    recommendIndicator = (TitleIndicatorView) mainView.findViewById(R.id.indicator_recommend);
    recommendIndicator.setVisibility(View.VISIBLE);

    newUserIndicator = (TitleIndicatorView) mainView.findViewById(R.id.indicator_new_user);
    newUserIndicator.setVisibility(View.VISIBLE);

    goddessIndicator = (TitleIndicatorView) mainView.findViewById(R.id.indicator_goddess);
    goddessIndicator.setVisibility(View.VISIBLE);

    nearbyIndicator = (TitleIndicatorView) mainView.findViewById(R.id.indicator_nearby);
    nearbyIndicator.setVisibility(View.VISIBLE);

    mainView.findViewById(R.id.id_home_search).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        HiSearchActivity.start(getContext());
      }
    });

    View moreUsers = mainView.findViewById(R.id.tv_more_user);
    moreUsers.setVisibility(View.VISIBLE);
    moreUsers.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Opens the more-users screen with a title extra and a filter type of 1.
        startActivity(new Intent(getContext(), MoreLivingVideoUserActivity.class).putExtra("TitleKey", "更多主播").putExtra("FilterTypeKey", 1));
      }
    });

    adRecycler = mainView.findViewById(R.id.recycler_view_ad);
    adRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
    // The ad list gets an empty MultiTypeAdapter with no item binders registered here.
    adapter = new MultiTypeAdapter();
    adRecycler.setAdapter(adapter);
    adRecycler.setVisibility(View.VISIBLE);

    ScrollableLayout scrollableLayout = (ScrollableLayout) mainView.findViewById(R.id.scrollablelayout);
    // The delegate decides whether the inner content can still scroll in the given direction. It
    // fetches the fragment for the current position through instantiateItem and asks it. When
    // there is no adapter yet, or the page is not a UserListFragment, it returns false.
    scrollableLayout.setCanScrollVerticallyDelegate(new CanScrollVerticallyDelegate() {
      @Override
      public boolean canScrollVertically(int direction) {
        PagerAdapter adapter = viewPager.getAdapter();
        if(adapter != null) {
          Object object = adapter.instantiateItem(viewPager,viewPager.getCurrentItem());
          if (object instanceof UserListFragment) {
            return ((UserListFragment) object).canScrollVertically(direction);
          }
        }

        return false;
      }
    });


    // Runs after the indicator fields are assigned, because setupTabs puts them into its indicator
    // list.
    setupTabs(mainView);

    // Colours the status bar area of this view with the colour returned by UserSessionHelper.
    StatusBarUtil.setColorForView(mainView, UserSessionHelper.getSuccessStatusBarColor(getContext()));

    return mainView;
  }

}
