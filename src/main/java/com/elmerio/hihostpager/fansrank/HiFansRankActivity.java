/*
 * Shows the users who rewarded a given user, as taken from that user's home page data. start
 * passes the user id as an int extra. onCreate fetches the home page with the cache enabled and
 * fills a plain ListView with one text row per rewarding user, in the order the server sends.
 */
package com.elmerio.hihostpager.fansrank;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.elmerio.View.TitleView;
import com.elmerio.base.BaseActivity;
import com.elmerio.base.networking.ApiError;
import com.elmerio.base.networking.ResponseCallback;
import com.elmerio.net.profile.PersonalHomePageRequest;
import com.elmerio.ui.personalprofile.model.MainPersonalHomePageModel;
import com.zenrezo.vchat.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The fans rank of a user: the users who rewarded them, in the home page's order.
 */
public class HiFansRankActivity extends BaseActivity {

    public static void start(Activity activity, int userId) {
        activity.startActivity(new Intent(activity, HiFansRankActivity.class).putExtra("userId", userId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hi_fans_rank);
        TitleView.getOrCreate(this).setTitle("粉丝榜");
        final ListView listView = (ListView) findViewById(R.id.list_fans_rank);
        // A missing extra gives the id 0, which is sent as "0".
        PersonalHomePageRequest request = new PersonalHomePageRequest().setGet_user_id("" + getIntent().getIntExtra("userId", 0));
        request.enableCache = true;
        request.exe(new ResponseCallback<MainPersonalHomePageModel>() {
            @Override
            public void onError(MainPersonalHomePageModel model, ApiError error) {
                super.onError(model, error);
                // On an error or a missing list the list stays empty, and nothing tells the user.
                if (error != null || model.rewarduserlist == null) {
                    return;
                }
                List<String> rows = new ArrayList<>();
                for (MainPersonalHomePageModel.RewardUserBean user : model.rewarduserlist) {
                    // The number comes from the row count before the add. A first user with
                    // reward_coins 120 becomes "1. name    120币", the next gets "2. ".
                    rows.add((rows.size() + 1) + ". " + user.user_name + "    " + user.reward_coins + "币");
                }
                listView.setAdapter(new ArrayAdapter<>(HiFansRankActivity.this, android.R.layout.simple_list_item_1, rows));
            }
        });
    }
}
