/*
 * Shows a video screen: start packs a play URL and a thumbnail URL into intent extras, onCreate
 * inflates the layout, and loadVideo reads those extras back and passes both to the player view.
 * onClose is a click handler that closes the screen.
 */
package com.elmerio.basemodule.widget.videolayer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.elmerio.View.MMVideoPlayer;
import com.zenrezo.vchat.R;

public class VideoPlayerActivity extends AppCompatActivity {
    private void loadVideo() {
        MMVideoPlayer videoPlayer = (MMVideoPlayer) this.findViewById(R.id.video_player);
        // The extra keys must match the ones written in start; getStringExtra returns null for a
        // key that was never set.
        videoPlayer.setUpWithThumb(this.getIntent().getStringExtra("PlayURLKey"), this.getIntent().getStringExtra("PlayThumbnailKey"));
    }

    public static void start(Context context, String playURL, String thumbnailURL) {
        Intent intent = new Intent(context, VideoPlayerActivity.class)
                .putExtra("PlayURLKey", playURL)
                .putExtra("PlayThumbnailKey", thumbnailURL);
        context.startActivity(intent);
    }

    public void onClose(View view) {
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_video_player);

        // Must run after setContentView, because loadVideo looks up the player view in the
        // inflated layout.
        this.loadVideo();
    }
}
