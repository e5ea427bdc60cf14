/*
 * Shows the list of users the current user follows. It sets a fixed title and hosts the list
 * fragment that HomeTabs builds for the focus tab.
 */
package com.elmerio.himyfollow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elmerio.View.TitleView;
import com.elmerio.base.BaseActivity;
import com.elmerio.himainstub.home.tabs.HomeTabs;
import com.elmerio.himainstub.home.tabs.UserListFragment;
import com.zenrezo.vchat.R;

public class HiMyFollowActivity extends BaseActivity {

    /**
     * Launches the screen with no extras.
     */
    public static void start(Context ctx) {
        Intent i = new Intent(ctx, HiMyFollowActivity.class);
        ctx.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hi_my_follow);
        TitleView.getOrCreate(getActivity()).setTitle("我的关注");

        UserListFragment container = HomeTabs.createTabFragment(HomeTabs.Tab.focus);
        // commitAllowingStateLoss lets the transaction go through even after state has been saved,
        // though the change can then be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.id_fragment_container, container).commitAllowingStateLoss();
    }
}
