/*
 * Pages through a list of images, one inflated photo view per page, loading each with Glide
 * through PrivateContentUtils.loadImageWithBlur. instantiateItem shows a loading indicator, picks
 * a locked or a full load for the item, and hides the indicator once Glide reports success or
 * failure. The page view itself is the pager's key object, so destroyItem and isViewFromObject
 * work on it directly. setPrimaryItem keeps the current page view so callers can reach its photo
 * view.
 */
package com.elmerio.ui.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elmerio.model.item.ImageInfo;
import com.elmerio.utils.PrivateContentUtils;
import com.zenrezo.vchat.R;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
    private List<ImageInfo> images;

    private Activity activity;

    /**
     * Set by setPrimaryItem; null until the pager has chosen a current page.
     */
    private View primaryView;

    public ImagePagerAdapter(Activity activity, List<ImageInfo> images) {
        this.images = images;
        this.activity = activity;
    }

    public View getPrimaryView() {
        return primaryView;
    }

    /**
     * Throws NullPointerException if called before setPrimaryItem has run.
     */
    public ImageView getPhotoView() {
        return (ImageView) primaryView.findViewById(R.id.pv);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_photoview, container, false);
        ImageView photoView = (ImageView) view.findViewById(R.id.pv);
        final View loadingView = view.findViewById(com.hinim.nimavchat.R.id.loading_indicator_view);
        loadingView.setVisibility(View.VISIBLE);
        ImageInfo imageInfo = images.get(position);
        RequestBuilder<Drawable> primaryLoad;
        // Locked means private and not unlocked: isPrivate 1 with unlock 0 takes this branch,
        // while isPrivate 0 takes the other branch whatever unlock is. Only the thumbnail is
        // requested here, falling back to bigImageUrl when the thumbnail URL is null or empty.
        if(imageInfo.getIsPrivate() != 0 && imageInfo.getUnlock() != 1){
            primaryLoad = PrivateContentUtils.loadImageWithBlur(activity, TextUtils.isEmpty(imageInfo
                    .thumbnailUrl)?imageInfo.bigImageUrl:imageInfo.thumbnailUrl, imageInfo.getIsPrivate(), imageInfo.getUnlock
                    ()).apply(new RequestOptions().placeholder(com.faceunity.R.color.black));
        } else {
            // full image with the thumbnail shown while it loads
            primaryLoad = PrivateContentUtils.loadImageWithBlur(activity, imageInfo.bigImageUrl, imageInfo.getIsPrivate(), imageInfo.getUnlock
            ()).thumbnail(PrivateContentUtils.loadImageWithBlur(activity, imageInfo.thumbnailUrl, imageInfo.getIsPrivate(), imageInfo.getUnlock
            ())).apply(new RequestOptions().placeholder(com.faceunity.R.color.black));
        }
        // The indicator is hidden on both outcomes so a failed load does not leave it showing; the
        // super calls still hand the drawable or error drawable to the image view.
        primaryLoad.into(new DrawableImageViewTarget(photoView) {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                super.onResourceReady(resource, transition);
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                loadingView.setVisibility(View.GONE);
            }
        });
        // The view is added after its load has started and is returned so the pager uses it as
        // this page's key.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        primaryView = (View) object;
    }
}
