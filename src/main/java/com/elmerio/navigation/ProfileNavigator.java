/*
 * Chooses the profile screen by UserSessionHelper.isHostMode and passes the user id on; open,
 * openUserProfile and navigateToProfile lead to the same choice. loadProfile fetches a user's info
 * with UserInfoRequest and turns it into seven key/value rows through profileItems. It puts the
 * rows in the adapter, then passes the info to the optional callback.
 */
package com.elmerio.navigation;

import android.content.Context;
import android.text.TextUtils;

import com.elmerio.base.Callback;
import com.elmerio.base.networking.ApiError;
import com.elmerio.base.networking.ResponseCallback;
import com.elmerio.hiuserpager.HiUserPagerActivity;
import com.elmerio.session.UserSessionHelper;
import com.elmerio.ui.personalprofile.PersonalHomePageActivity;
import com.elmerio.user.model.UserInfoModel;
import com.elmerio.user.request.UserInfoRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Opens a user's profile and loads the profile rows. A host (in host mode) looks at the users who
 * call: HiUserPagerActivity; everyone else looks at hosts: PersonalHomePageActivity.
 */
public class ProfileNavigator {

    public static void openProfile(Context context, int userId) {
        if (UserSessionHelper.isHostMode()) {
            HiUserPagerActivity.start(context, userId);
        } else {
            PersonalHomePageActivity.launch(context, userId);
        }
    }

    /**
     * Same as openProfile, as are the next two methods.
     */
    public static void open(Context context, int userId) {
        openProfile(context, userId);
    }

    public static void openUserProfile(Context context, int userId) {
        openProfile(context, userId);
    }

    public static void navigateToProfile(Context context, int userId) {
        openProfile(context, userId);
    }

    /**
     * Loads /user/info of the user into key/value rows of the adapter, then hands the info to cb
     * (may be null).
     */
    public static void loadProfile(String userId, final MultiTypeAdapter adapter, final Callback<UserInfoModel> cb) {
        UserInfoRequest request = new UserInfoRequest();
        request.get_user_id = userId;
        request.exe(new ResponseCallback<UserInfoModel>() {
            @Override
            public void onError(UserInfoModel info, ApiError error) {
                // ResponseCallback routes success and failure here alike; a non-null error means
                // failure, which gets only the base handling.
                super.onError(info, error);
                if (error != null) {
                    return;
                }
                // Replaces every row and redraws the whole list.
                adapter.setItems(profileItems(info));
                adapter.notifyDataSetChanged();
                if (cb != null) {
                    cb.onSuccess(info);
                }
            }
        });
    }

    /**
     * Rows keep a fixed order with Chinese labels; a missing field gives a row with a null value
     * rather than dropping the row.
     */
    static List<ProfileItem> profileItems(UserInfoModel info) {
        List<String> interests = new ArrayList<>();
        // A null list gives no interests, so that row shows an empty string; two items named "a"
        // and "b" show as "a、b".
        if (info.interestlist != null) {
            for (UserInfoModel.InterestItem item : info.interestlist) {
                interests.add(item.name);
            }
        }
        List<ProfileItem> rows = new ArrayList<>();
        rows.add(new ProfileItem("ID", info.user_code));
        rows.add(new ProfileItem("昵称", info.username));
        // An age of 25 shows as "25岁"; zero or a negative age leaves the value null.
        rows.add(new ProfileItem("年龄", info.age > 0 ? info.age + "岁" : null));
        rows.add(new ProfileItem("生日", info.birth_day));
        rows.add(new ProfileItem("职业", info.profession_name));
        rows.add(new ProfileItem("兴趣", TextUtils.join("、", interests)));
        rows.add(new ProfileItem("所在地", info.location));
        return rows;
    }

    public static class ProfileItem implements Serializable {
        public String key;
        public String value;

        /**
         * A public no-argument constructor beside the package-private one, so code outside this
         * package can create empty rows too.
         */
        public ProfileItem() {
        }

        ProfileItem(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
