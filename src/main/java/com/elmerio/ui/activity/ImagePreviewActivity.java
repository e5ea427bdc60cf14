/*
 * Opens a full-screen pager over a list of images, passed in the Intent, starting at a given
 * index; start packs the list and index, and onCreate unpacks them into an ImagePagerAdapter.
 */
package com.elmerio.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.elmerio.base.BaseActivity;
import com.elmerio.model.item.ImageInfo;
import com.zenrezo.vchat.R;

import java.util.ArrayList;

/**
 * Full-screen pager of a post's images, opened at the tapped one.
 */
public class ImagePreviewActivity extends BaseActivity {

    public static void start(Context context, ArrayList<ImageInfo> images, int position) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        // The list goes in as a Serializable extra, which is why onCreate reads it back with
        // getSerializableExtra and a cast.
        intent.putExtra("images", images);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullScreen();
        setContentView(R.layout.activity_image_preview);
        ViewPager pager = findViewById(R.id.view_pager);
        // The cast is unchecked because the extra only comes back as Serializable.
        pager.setAdapter(new ImagePagerAdapter(this, (ArrayList<ImageInfo>) getIntent().getSerializableExtra("images")));
        // With no position extra, the pager opens on the first image.
        pager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
