/*
 * Hosts a user's track list as the album screen for the user id passed in the intent, under a
 * title taken from resources. When that id is the logged-in user's, the title bar gains a
 * right-side text action that opens PublishActivity.
 */
package com.elmerio.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.elmerio.View.TitleView;
import com.elmerio.base.BaseActivity;
import com.elmerio.session.UserSessionHelper;
import com.elmerio.ui.activity.PublishActivity;
import com.elmerio.ui.main.track.UserTrackFragment;
import com.zenrezo.vchat.R;

public class AlbumActivity extends BaseActivity
{
    private UserTrackFragment fragment;

    private int userId;

    private void initTitle()
    {
        TitleView titleView = TitleView.getOrCreate(this);
        titleView.setTitle(getString(R.string.album));
        Intent intent = getIntent();
        // A missing extra gives 0. The id is compared as text with the login model's user_id, so
        // 42 matches "42".
        userId = intent.getIntExtra("user_id", 0);
        // One's own album is where a new post is published from.
        if (String.valueOf(userId).equals(UserSessionHelper.loadLoginModel().user_id))
        {
            titleView.setRightText("发布");
            titleView.setOnRightTextClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    startActivity(new Intent(AlbumActivity.this, PublishActivity.class));
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        // initTitle must run first because it sets userId, which newInstance below reads.
        initTitle();
        FragmentManager fm = getSupportFragmentManager();
        fragment = (UserTrackFragment) fm.findFragmentById(R.id.id_fragment_container);
        // After recreation the fragment manager restores the fragment into the container, so a new
        // one is added only when none is found, which avoids a second copy.
        if (fragment == null)
        {
            fragment = UserTrackFragment.newInstance(userId);
            fm.beginTransaction().add(R.id.id_fragment_container, fragment).commit();
        }
    }
}
