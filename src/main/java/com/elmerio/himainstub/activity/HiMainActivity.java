/*
 * Builds home's bottom tab bar in code and keeps one fragment per tab. Tabs switch by showing one
 * fragment and hiding the rest, so each keeps its views and state. Fragments are tagged "tab" plus
 * their index, which lets addTab reuse the ones the fragment manager restored after a recreation.
 * The location helper is created lazily on the first refresh and stopped in onDestroy.
 */
package com.elmerio.himainstub.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmerio.base.BaseActivity;
import com.elmerio.himainstub.mine.MineFragment;
import com.elmerio.logic.location.LocationHelper;
import com.elmerio.logic.location.LocationInfo;
import com.elmerio.model.wrapper.LocationHolder;
import com.elmerio.session.UserSessionHelper;
import com.zenrezo.vchat.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Home: the main tabs of the user's mode, switched by show and hide.
 */
public class HiMainActivity extends BaseActivity implements Refreshable {
    /**
     * fragments.get(i) belongs to tabViews.get(i); both lists grow only in addTab, in step.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<TextView> tabViews = new ArrayList<>();
    private LinearLayout tabBar;
    private LocationHelper locationHelper;

    public static void start(Context context) {
        context.startActivity(new Intent(context, HiMainActivity.class));
    }

    /**
     * Recreates home, e.g. after the mode changed.
     */
    public static void startClearTop(Context context) {
        Intent intent = new Intent(context, HiMainActivity.class);
        // CLEAR_TOP closes any screens above an existing home, and NEW_TASK lets a non-activity
        // context call this.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hi_main);
        tabBar = findViewById(R.id.main_tabs);
        boolean hostMode = UserSessionHelper.isHostMode();
        // The order of the addTab calls fixes the indices: 0 is the user list in host mode or the
        // home feed otherwise, 1 is discovery and 2 is mine.
        if (hostMode) addTab("首页", com.elmerio.himainstub.userlist.UserListTabFragment.newInstance()); else addTab("首页", com.elmerio.himainstub.home.HomeFragment.newInstance());
        addTab("发现", com.elmerio.himainstub.discovery.DiscoveryGroupFragment.newInstance());
        // The mine tab asks the saved login model whether the user is a host, a separate check
        // from isHostMode above.
        addTab("我的", MineFragment.newInstance(UserSessionHelper.loadLoginModel().isHost()));
        select(0);
    }

    private void addTab(String title, Fragment fragment) {
        // Read before the add, so the first tab gets 0. The click listener keeps this value, not
        // the list's later size.
        final int index = fragments.size();
        // After a recreation the old fragment is still in the manager under its tag. Reusing it
        // avoids a second copy in main_content, and the new instance passed in goes unused.
        Fragment restored = getSupportFragmentManager().findFragmentByTag("tab" + index);
        fragments.add(restored != null ? restored : fragment);
        TextView tab = new TextView(this);
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        // The color state list reacts to setSelected, which select sets on every tab.
        tab.setTextColor(getResources().getColorStateList(R.color.main_tab_text));
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(index);
            }
        });
        // Width 0 with weight 1 gives every tab the same share of the bar.
        tabBar.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        tabViews.add(tab);
    }

    private void select(int index) {
        // An index past the last tab is ignored.
        if (index >= fragments.size()) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment f = fragments.get(i);
            if (i == index) {
                // Fragments are added only on first selection. For example, a first select(2) adds
                // tab 2 under "tab2" and hides tab 0.
                if (!f.isAdded()) {
                    ft.add(R.id.main_content, f, "tab" + i);
                }
                ft.show(f);
            } else if (f.isAdded()) {
                ft.hide(f);
            }
            tabViews.get(i).setSelected(i == index);
        }
        // This commit does not throw if it runs after the state was saved, but then the switch may
        // be missing when the screen is restored.
        ft.commitAllowingStateLoss();
    }

    /**
     * Posts the fix, or null when there is none, to the lists.
     */
    @Override
    public void refreshLocation() {
        // The helper and its callback are made once; later calls only start it again.
        if (locationHelper == null) {
            locationHelper = new LocationHelper(this);
            locationHelper.setCallback(new LocationHelper.LocationCallback() {
                @Override
                public void onLocation(LocationInfo l) {
                    EventBus.getDefault().post(new LocationHolder(l));
                }

                @Override
                public void onError(int code, String des) {
                    EventBus.getDefault().post(new LocationHolder(null));
                }
            });
        }
        locationHelper.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationHelper != null) {
            // Stops the helper so it no longer posts locations once the screen is gone.
            locationHelper.stop();
        }
    }
}
