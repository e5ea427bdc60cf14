package com.elmerio.View;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenrezo.vchat.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.UUID;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

/**
 * The app's video player: JiaoZi's standard player plus a cover image and a mask for locked (private)
 * videos, a switch for touch, a callback for start, progress and end, and an optional local copy of a
 * played video that later plays instead of the network.
 */
public class MMVideoPlayer extends JZVideoPlayerStandard {

    public interface PlayerCallback {
        void onStart();

        void onProgress(int percent);

        void onCompletion();
    }

    /** Covers the whole player while shown, e.g. a blurred thumbnail of a locked video. */
    public ImageView coverImageView;
    /** Shown over the cover while the video is locked. */
    public TextView privateMaskView;

    private boolean touchEnabled = true;
    private PlayerCallback callBack;
    private boolean wifiTipShowedBefore;
    private String copyUrl;
    private File copyFile;

    public MMVideoPlayer(Context context) {
        super(context);
        addOverlays(context);
    }

    public MMVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOverlays(context);
    }

    private void addOverlays(Context context) {
        coverImageView = new ImageView(context);
        coverImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        coverImageView.setVisibility(GONE);
        addView(coverImageView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        privateMaskView = new TextView(context);
        privateMaskView.setBackgroundColor(getResources().getColor(R.color.private_mask));
        privateMaskView.setGravity(Gravity.CENTER);
        privateMaskView.setTextColor(Color.WHITE);
        privateMaskView.setText("私密视频");
        privateMaskView.setVisibility(GONE);
        addView(privateMaskView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setUp(String url) {
        setUp(url, JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
    }

    public void setUpWithThumb(String url, String thumbUrl) {
        setUpWithThumbAndCache(url, thumbUrl, true);
    }

    /**
     * Sets the video up to play and shows its thumbnail, taking away cover and mask. With cache, a copy
     * kept from an earlier play is used; without one, playing it keeps a copy for the next time.
     */
    public void setUpWithThumbAndCache(String url, String thumbUrl, boolean cache) {
        coverImageView.setVisibility(GONE);
        privateMaskView.setVisibility(GONE);
        copyUrl = null;
        String source = url;
        if (cache && url != null && url.startsWith("http")) {
            File copy = new File(new File(getContext().getCacheDir(), "video_cache"),
                    UUID.nameUUIDFromBytes(url.getBytes()).toString());
            if (copy.exists()) {
                source = copy.getAbsolutePath();
            } else {
                copyUrl = url;
                copyFile = copy;
            }
        }
        setUp(source);
        Glide.with(getContext()).load(thumbUrl).into(thumbImageView);
    }

    public boolean hasUrl() {
        return dataSourceObjects != null && getCurrentUrl() != null && !TextUtils.isEmpty(getCurrentUrl().toString());
    }

    public void clickStartButton() {
        startButton.performClick();
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    /** While touch is off, no control gets a touch; a click goes to this view's own listener. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !touchEnabled || super.onInterceptTouchEvent(ev);
    }

    public void hideControls() {
        topContainer.setVisibility(INVISIBLE);
        bottomContainer.setVisibility(INVISIBLE);
        startButton.setVisibility(INVISIBLE);
        loadingProgressBar.setVisibility(INVISIBLE);
        bottomProgressBar.setVisibility(INVISIBLE);
    }

    public void setCallBack(PlayerCallback callBack) {
        this.callBack = callBack;
    }

    /** skip true: no "not on Wi-Fi" question before playing, until restoreWifiDialogOnce. */
    public void setWifiDialogOnce(boolean skip) {
        wifiTipShowedBefore = WIFI_TIP_DIALOG_SHOWED;
        WIFI_TIP_DIALOG_SHOWED = skip;
    }

    public void restoreWifiDialogOnce() {
        WIFI_TIP_DIALOG_SHOWED = wifiTipShowedBefore;
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        if (copyUrl != null) {
            saveCopy(copyUrl, copyFile);
            copyUrl = null;
        }
        if (callBack != null) {
            callBack.onStart();
        }
    }

    @Override
    public void setProgressAndText(int progress, long position, long duration) {
        super.setProgressAndText(progress, position, duration);
        if (callBack != null) {
            callBack.onProgress(progress);
        }
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        if (callBack != null) {
            callBack.onCompletion();
        }
    }

    /** A player that leaves the screen stops the sound it plays. */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (isCurrentJZVD()) {
            JZVideoPlayer.releaseAllVideos();
        }
    }

    private static void saveCopy(final String url, final File copy) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File part = new File(copy.getPath() + ".part");
                try {
                    copy.getParentFile().mkdirs();
                    InputStream in = new URL(url).openStream();
                    try {
                        OutputStream out = new FileOutputStream(part);
                        try {
                            byte[] buffer = new byte[8192];
                            int n;
                            while ((n = in.read(buffer)) > 0) {
                                out.write(buffer, 0, n);
                            }
                        } finally {
                            out.close();
                        }
                    } finally {
                        in.close();
                    }
                    part.renameTo(copy);
                } catch (IOException e) {
                    part.delete();
                }
            }
        }).start();
    }
}
