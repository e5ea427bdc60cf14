/*
 * Builds the contact settings screen in code from a Params object passed as a serializable intent
 * extra. Params is filled from a cached MMEaseUser. The profile row opens that user's profile, and
 * the check box sends a block or unblock request. params.blocked tracks what the server last
 * accepted, and the box is kept equal to it until a request succeeds.
 */
package com.elmerio.im.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmerio.View.TitleView;
import com.elmerio.base.ApiCallback;
import com.elmerio.base.BaseActivity;
import com.elmerio.im.easelib.EaseHelper;
import com.elmerio.im.manager.MMEaseUser;
import com.elmerio.logic.httpresult.user.RsltUserAddblock;
import com.elmerio.navigation.ProfileNavigator;
import com.elmerio.net.user.AddBlockRequest;
import com.elmerio.utils.ImageLoader;

import java.io.Serializable;

/**
 * Settings of a chat contact: the contact's profile, and blocking the contact.
 */
public class ContactSettingActivity extends BaseActivity {

    /**
     * Snapshot of the contact carried in the intent; blocked is true only when the user's ext info
     * has is_block equal to 1.
     */
    public static class Params implements Serializable {
        String username;
        String nick;
        String avatar;
        int userId;
        boolean blocked;

        public static Params from(MMEaseUser user) {
            Params params = new Params();
            params.username = user.getUsername();
            params.nick = user.getNick();
            params.avatar = user.getAvatar();
            params.userId = user.getExtInfo().getUser_id();
            params.blocked = user.getExtInfo().getIs_block() == 1;
            return params;
        }
    }

    /**
     * onCreate expects the "params" extra to be present, so callers pass Params built by
     * Params.from or carrying the same fields.
     */
    public static void start(Context context, Params params) {
        context.startActivity(new Intent(context, ContactSettingActivity.class).putExtra("params", params));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Params params = (Params) getIntent().getSerializableExtra("params");
        // 16dp in pixels is the unit for all spacing here; the avatar is three units square, 48dp.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        LinearLayout profile = new LinearLayout(this);
        profile.setPadding(pad, pad, pad, pad);
        ImageView avatar = new ImageView(this);
        profile.addView(avatar, pad * 3, pad * 3);
        ImageLoader.loadThumbnail(params.avatar, avatar);
        TextView nick = new TextView(this);
        nick.setText(params.nick);
        nick.setPadding(pad, 0, 0, 0);
        profile.addView(nick);
        profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProfileNavigator.openProfile(ContactSettingActivity.this, params.userId);
            }
        });
        content.addView(profile);
        final CheckBox block = new CheckBox(this);
        block.setText("加入黑名单");
        block.setPadding(pad, pad, pad, pad);
        block.setChecked(params.blocked);
        // A failed request only shows the server's message; the box changes only when a request
        // is done, which also sets the cached user's flag.
        block.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, final boolean checked) {
                // Guards the re-entry caused by the setChecked calls below: when the box already
                // equals params.blocked, nothing is sent.
                if (checked == params.blocked) return;
                // Reverts the tap at once, so an unblocked contact's box snaps back to unchecked;
                // this setChecked re-enters the listener, which returns at the guard.
                button.setChecked(!checked);
                new AddBlockRequest(ContactSettingActivity.this, "" + params.userId, checked).execute(new ApiCallback<RsltUserAddblock>() {
                    @Override
                    public void onSuccess(RsltUserAddblock result) {
                        // Updates the cached user under params.username so later Params.from calls
                        // see the new state; this assumes the user is still in EaseHelper's cache.
                        EaseHelper.getInstance().getUser(params.username).getExtInfo().setIs_block(checked ? 1 : 0);
                        // Must come before setChecked, so the listener call that setChecked
                        // triggers stops at the guard instead of sending a second request.
                        params.blocked = checked;
                        block.setChecked(checked);
                    }
                });
            }
        });
        content.addView(block);
        setContentView(content);
        TitleView.getOrCreate(this).setTitle("聊天设置");
    }
}
