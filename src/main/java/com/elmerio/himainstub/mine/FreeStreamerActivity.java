/*
 * Hosts the free-tab user list on a single screen. start launches it, and onCreate sets the layout
 * and title, then puts the fragment that HomeTabs builds for the free tab into the container.
 */
package com.elmerio.himainstub.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elmerio.View.TitleView;
import com.elmerio.base.BaseActivity;
import com.elmerio.himainstub.home.tabs.HomeTabs;
import com.elmerio.himainstub.home.tabs.UserListFragment;
import com.zenrezo.vchat.R;

/**
 * 免费体验
 */
public class FreeStreamerActivity extends BaseActivity {

    public static final String TAG = "FreeStreamerActivity";

    public static void start(Context context) {
        Intent extras = new Intent(context, FreeStreamerActivity.class);
        context.startActivity(extras);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_streamer);
        // 标题
        TitleView titleView = TitleView.getOrCreate(getActivity());
        titleView.setTitle("免费体验");

        UserListFragment tabFragment = HomeTabs.createTabFragment(HomeTabs.Tab.free);

        // replace removes any fragment already in the container, and commitAllowingStateLoss
        // avoids an exception if state has already been saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.id_fragment_container, tabFragment)
                .commitAllowingStateLoss();


    }


}
