/*
 * Finds the follow, unfollow, text chat and video chat controls inside a given root view once, for
 * FollowController to toggle and give click handlers.
 */
package com.elmerio.hihostpager;

import android.view.View;
import android.widget.TextView;

import com.zenrezo.vchat.R;

public class ActionButtonsHolder {
    public View rootView;
    public TextView hadFocusView;
    public TextView doFocusView;
    public TextView textChatView;
    public View videoChatView;

    public ActionButtonsHolder(View rootView) {
        this.rootView = rootView;
        this.hadFocusView = (TextView) rootView.findViewById(R.id.had_focus);
        this.doFocusView = (TextView) rootView.findViewById(R.id.do_focus);
        this.textChatView = (TextView) rootView.findViewById(R.id.text_chat);
        // Kept as a plain View because only a click listener is set on it.
        this.videoChatView = rootView.findViewById(R.id.video_chat);
    }
}
