/*
 * A video player with touch disabled that trades places with a cover view: the cover is hidden
 * when playback starts and shown again when it ends, while the player itself becomes GONE.
 * setupPlayer sets the URL and wraps the caller's callback so these view changes, plus muting,
 * happen before each event is forwarded. The setWifiDialogOnce(true) call made at construction is
 * paired with restoreWifiDialogOnce when the view is detached.
 */
package com.elmerio.hiview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.jzvd.JZMediaManager;

import com.elmerio.View.MMVideoPlayer;

public class CallingIncomingVideoView extends MMVideoPlayer {


    public CallingIncomingVideoView(Context context) {
        super(context);

        initPlayer();
    }

    public CallingIncomingVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPlayer();
    }

    private void initPlayer() {
        this.setTouchEnabled(false);
        setWifiDialogOnce(true);
    }

    /**
     * url may be null, in which case no source is set and only the callback is replaced; callback
     * may also be null, but cover is used in onStart and onCompletion without a check, so it must
     * be non-null.
     */
    public void setupPlayer(final View cover, String url, final PlayerCallback callback) {

        if (url != null) {
            setUp(url);
        }

        setCallBack(new PlayerCallback() {
            @Override
            public void onProgress(int position) {
                // This runs on every progress report, so the controls stay hidden for the whole
                // playback.
                hideControls();
                if (callback != null) {
                    callback.onProgress(position);
                }
            }

            @Override
            public void onCompletion() {
                cover.setVisibility(View.VISIBLE);
                setVisibility(View.GONE);

                if (callback != null) {
                    callback.onCompletion();
                }
            }

            @Override
            public void onStart() {
                cover.setVisibility(View.GONE);
                // Muting happens on each start, after the cover is hidden and before the caller is
                // told.
                muteVolume();

                if (callback != null) {
                    callback.onStart();
                }
            }
        });
    }

    public void muteVolume() {
        try {
            // sets both channels of the shared media player to zero volume
            JZMediaManager jzvd = JZMediaManager.instance();
            jzvd.jzMediaInterface.setVolume(0.0F, 0.0F);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        restoreWifiDialogOnce();
    }
}
