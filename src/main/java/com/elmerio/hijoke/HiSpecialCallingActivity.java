/*
 * startFromPush copies the push's five fields into extras, and onCreate reads them back under the
 * same keys, so the keys on both sides must match. The avatar is loaded twice, into the small
 * avatar and the background view. When a video URL is present the background is handed to the
 * player too; with no URL the video view is hidden and only the avatar shows. The answer and
 * refuse handlers take a View argument, the signature that android:onClick needs.
 */
package com.elmerio.hijoke;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmerio.MMApplication;
import com.elmerio.base.BaseActivity;
import com.elmerio.helper.CallHelper;
import com.elmerio.hiview.CallingIncomingVideoView;
import com.elmerio.utils.ImageLoader;
import com.hyphenate.easeui.utils.EaseMsgTypeUtils;
import com.zenrezo.vchat.R;

/**
 * A host's video invitation pushed as a pop_video_call message, shown like an incoming video call:
 * the host's video (or avatar) and name. Answering calls the host; refusing closes the screen.
 */
public class HiSpecialCallingActivity extends BaseActivity {

    /** Started from the application context, so in a new task. */
    public static void startFromPush(EaseMsgTypeUtils.PopVideoExt.PopVideoCallInfo info) {
        Context context = MMApplication.getContext();
        Intent intent = new Intent(context, HiSpecialCallingActivity.class);
        // An application context has no task of its own, so the screen must start in a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("user_id", info.user_id);
        intent.putExtra("username", info.username);
        intent.putExtra("netease_accid", info.netease_accid);
        intent.putExtra("video_url", info.video_url);
        intent.putExtra("avatar", info.avatar);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hi_special_calling);
        ((TextView) findViewById(R.id.tv_user_name)).setText(getIntent().getStringExtra("username"));
        ImageView avatarBg = (ImageView) findViewById(R.id.blur_avatar_bg);
        ImageLoader.load(this, getIntent().getStringExtra("avatar"), (ImageView) findViewById(R.id.iv_avatar));
        // This view is also passed to setupPlayer below, so the avatar sits with the video while
        // it plays.
        ImageLoader.load(this, getIntent().getStringExtra("avatar"), avatarBg);
        CallingIncomingVideoView videoView = (CallingIncomingVideoView) findViewById(R.id.calling_incoming_video_view);
        String videoUrl = getIntent().getStringExtra("video_url");
        if (TextUtils.isEmpty(videoUrl)) {
            videoView.setVisibility(View.GONE);
        } else {
            videoView.setupPlayer(avatarBg, videoUrl, null);
            // Called right after setup, so playback is triggered without the user tapping.
            videoView.clickStartButton();
        }
    }

    public void onAnswer(View view) {
        // Answering places a new outgoing video call to the host's NIM account. The username is
        // passed along, but startCall uses only the user id and the account. This screen is not
        // finished here.
        CallHelper.startVideoCall(this, getIntent().getStringExtra("user_id"), getIntent().getStringExtra("username"),
                getIntent().getStringExtra("netease_accid"));
    }

    public void onRefuse(View view) {
        // Refusing only closes the screen; no request tells the server.
        finish();
    }
}
