/*
 * Drives the follow buttons and chat shortcuts for one user profile shown in an
 * ActionButtonsHolder. bind sets the buttons from the model's follow state and wires the clicks; a
 * follow or unfollow click flips the buttons at once, then requestFollow sends the change under a
 * loading dialog and sets the buttons from the result. Chat clicks pass the model's ids to
 * CallHelper.
 */
package com.elmerio.hihostpager;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.cydalin.mmbaselib.dialog.LoadingDialog;
import com.elmerio.base.networking.ApiError;
import com.elmerio.base.networking.BNBaseModel;
import com.elmerio.base.networking.ResponseCallback;
import com.elmerio.helper.CallHelper;
import com.elmerio.ui.personalprofile.model.MainPersonalHomePageModel;
import com.elmerio.user.request.FollowRequest;
import com.elmerio.utils.NumberParser;
import com.elmerio.utils.ToastUtil;

public class FollowController {
    public static final String TAG = "a";
    private Activity activity;
    private ActionButtonsHolder holder;

    /**
     * Hides the whole button row when inFromAnim; the followed view stays hidden until bind sets
     * the real state.
     */
    public FollowController(Activity activity, ActionButtonsHolder holder, boolean inFromAnim) {
        this.activity = activity;
        this.holder = holder;
        holder.rootView.setVisibility(inFromAnim ? View.GONE : View.VISIBLE);
        holder.hadFocusView.setVisibility(View.GONE);
    }

    /**
     * Sends 1 to follow, 0 to unfollow; the dialog is dismissed before any outcome is handled.
     */
    private void requestFollow(final MainPersonalHomePageModel user, final boolean follow) {
        final LoadingDialog loading = LoadingDialog.showLoading(activity);
        FollowRequest request = new FollowRequest(user.user_id, follow ? 1 : 0);
        request.exe(new ResponseCallback<BNBaseModel>() {
            @Override
            public void onError(BNBaseModel o, ApiError error) {
                loading.dismissSafely();
                super.onError(o, error);
                // A non-null error reverts the buttons to the state before the click; a null error
                // confirms it, stores is_follow on the model so later binds agree, and toasts the
                // result.
                if (error != null) {
                    updateFollowButtons(!follow);
                } else {
                    updateFollowButtons(follow);
                    user.is_follow = follow ? 1 : 0;
                    ToastUtil.show(follow ? "已关注" : "已取消关注");
                }
            }
        });
    }

    /**
     * Exactly one of the two views is visible; the do-focus label is set even while that view is
     * hidden.
     */
    private void updateFollowButtons(boolean isFollowed) {
        holder.hadFocusView.setVisibility(isFollowed ? View.VISIBLE : View.GONE);
        holder.doFocusView.setVisibility(isFollowed ? View.GONE : View.VISIBLE);

        holder.doFocusView.setText(!isFollowed ? "关注TA" : "取消关注");
    }

    public void bind(final MainPersonalHomePageModel model) {
        NumberParser.parseInt(model.user_id, 0);
        // Any positive is_follow counts as followed; zero or negative does not.
        boolean isFollowed = model.is_follow > 0;
        updateFollowButtons(isFollowed);
        holder.doFocusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The buttons change before the request returns, and requestFollow reverts them if
                // it fails.
                updateFollowButtons(true);
                requestFollow(model, true);
            }
        });

        holder.hadFocusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateFollowButtons(false);
                requestFollow(model, false);
            }
        });


        holder.textChatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text chat takes the easemob fields, while video chat below takes the netease
                // fields.
                CallHelper.startTextChat(activity, model.user_id, model.easemob_username, model.easemob_uuid);
            }
        });
        holder.videoChatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "onClick: holder.mVideo_cha");
                CallHelper.startVideoChat(activity, model.user_id, model.netease_name, model.netease_accid);
            }
        });

    }

}
