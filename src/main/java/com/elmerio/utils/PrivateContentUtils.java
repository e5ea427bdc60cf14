/*
 * Decides whether a track's or cover's images and videos are shown openly or blurred behind a
 * lock, and routes taps on locked content to an unlock step. Locked videos get an inert player
 * whose click listener goes through CallHelper.runWithPrivateAccess before setting up playback.
 * Image taps either open the preview screen or show a gift dialog, and a successful gift marks
 * every image of the track unlocked. Content counts as open when it is not private, when the
 * caller's open-private flag is set, or, for images, when its unlock flag is 1.
 */
package com.elmerio.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.elmerio.View.MMVideoPlayer;
import com.elmerio.base.Callback;
import com.elmerio.helper.CallHelper;
import com.elmerio.model.item.ImageInfo;
import com.elmerio.model.item.ImageItem;
import com.elmerio.model.item.TrackItem;
import com.elmerio.model.item.TrackVideoItem;
import com.elmerio.ui.activity.ImagePreviewActivity;
import com.elmerio.ui.main.reward.GiftDialog;
import com.elmerio.ui.personalprofile.model.MainPersonalHomePageModel;

import java.util.ArrayList;

/**
 * Helpers for showing and unlocking private images and videos.
 */
public class PrivateContentUtils {

    /**
     * Unlocked or public images load unchanged; locked private ones get a Glide BlurTransformation
     * with radius 25 and sampling 5, and the blurred result is what gets cached on disk.
     */
    public static com.bumptech.glide.RequestBuilder<Drawable> loadImageWithBlur(Activity activity, String imageUrl, int isPrivate, int unlock) {
        if (unlock == 1 || isPrivate == 0) {
            return ImageLoader.load(activity, imageUrl);
        } else {
            return ImageLoader.load(activity, imageUrl).apply(new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).transforms(new jp.wasabeef.glide.transformations.BlurTransformation(25, 5)));
        }
    }

    public static void bindTrackVideo(final Activity activity, final MMVideoPlayer player, final TrackItem item, final boolean isOpenPrivate) {
        final TrackVideoItem videoItem = item.getVideoAsTrackVideoItem();
        // Only a private video with the open flag false is locked; the player then stays inert
        // until the click listener's unlock path sets it up.
        if (videoItem.getIs_private() == 1 && !isOpenPrivate) {
            player.setTouchEnabled(false);
            player.hideControls();
            player.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isOpenPrivate is false here and the video is private, so this goes through
                    // CallHelper.runWithPrivateAccess; playback starts only if that helper runs
                    // the runnable.
                    PrivateContentUtils.runIfTrackUnlocked(activity, item, isOpenPrivate, new Runnable() {
                        @Override
                        public void run() {
                            player.setTouchEnabled(true);
                            player.setUpWithThumb(videoItem.getUrl(), videoItem.getCover_url());
                        }
                    });
                }
            });
            player.coverImageView.setVisibility(View.VISIBLE);
            player.privateMaskView.setVisibility(View.VISIBLE);
            // Passes the locked state into displayImage, so the cover is loaded through its
            // private-image branch.
            displayImage(activity, player.coverImageView, videoItem.getCover_url(), videoItem.getIs_private(), isOpenPrivate);
        } else {
            player.setUpWithThumb(videoItem.getUrl(), videoItem.getCover_url());
        }
    }

    /**
     * Same locking as bindTrackVideo but keyed on the cover's isPrivate(); an open cover uses
     * setUpWithThumbAndCache with false instead of setUpWithThumb.
     */
    public static void bindCoverVideo(final Activity activity, final MMVideoPlayer player, final MainPersonalHomePageModel.CoveListBean cover, final boolean isOpenPrivate) {
        if (cover.isPrivate() && !isOpenPrivate) {
            player.setTouchEnabled(false);
            player.hideControls();
            player.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PrivateContentUtils.runIfCoverUnlocked(activity, cover, isOpenPrivate, new Runnable() {
                        @Override
                        public void run() {
                            player.setTouchEnabled(true);
                            player.setUpWithThumb(cover.url, cover.getCoverUrl());
                        }
                    });
                }
            });
            player.coverImageView.setVisibility(View.VISIBLE);
            player.privateMaskView.setVisibility(View.VISIBLE);
            // isPrivate() is turned into the 1/0 flag that displayImage expects.
            displayImage(activity, player.coverImageView, cover.getCoverUrl(), cover.isPrivate() ? 1 : 0, isOpenPrivate);
        } else {
            player.setUpWithThumbAndCache(cover.url, cover.getCoverUrl(), false);
        }
    }

    /**
     * Runs the runnable at once when the video is open; otherwise hands it to
     * CallHelper.runWithPrivateAccess, which decides whether and when it runs.
     */
    public static void runIfTrackUnlocked(final Activity activity, final TrackItem item, boolean isOpenPrivate, final Runnable runnable) {
        final TrackVideoItem video = item.getVideoAsTrackVideoItem();
        if (!isVideoLocked(video, isOpenPrivate)) {
            runnable.run();
            return;
        }
        CallHelper.runWithPrivateAccess(activity, new Runnable() {
            @Override
            public void run() {
                runnable.run();
            }
        });
    }


    public static void runIfCoverUnlocked(final Activity activity, final MainPersonalHomePageModel.CoveListBean cover, boolean isOpenPrivate, final Runnable runnable) {
        if (isOpenPrivate || !cover.isPrivate()) {
            runnable.run();
            return;
        }
        CallHelper.runWithPrivateAccess(activity, new Runnable() {
            @Override
            public void run() {
                runnable.run();
            }
        });
    }

    /**
     * Chooses the ImageLoader overload by lock state: open or public images use the URL-only call,
     * locked private ones the call that also takes a context.
     */
    public static void displayImage(Context context, ImageView imageView, String url, int isPrivate, boolean isOpenPrivate) {
        if (isOpenPrivate || isPrivate == 0) {
            ImageLoader.load(url, imageView);
        } else {
            ImageLoader.load(context, url, imageView);
        }
    }

    /**
     * Copies each image's thumbnail and full URLs together with its private and unlock flags, so
     * the preview screen gets the lock state too; a null image list opens the preview with an
     * empty list.
     */
    private static void previewImages(Context context, TrackItem item, int position) {
        ArrayList<ImageInfo> infos = new ArrayList<>();
        if (item.images != null) {
            for (int i = 0, size = item.images.size(); i < size; i++) {
                ImageItem imageItem = item.images.get(i);
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setThumbnailUrl(imageItem.thumbUrl);
                imageInfo.setBigImageUrl(imageItem.url);

                imageInfo.setIsPrivate(imageItem.is_private);
                imageInfo.setUnlock(imageItem.unlock);
                infos.add(imageInfo);
            }
        }
        ImagePreviewActivity.start(context, infos, position);
    }

    /**
     * item.images must be non-null and position in range, because the image is fetched before the
     * lock check. A locked image opens the gift dialog instead; after an unlock the caller gets
     * the result, but no preview is opened here.
     */
    public static void previewOrUnlockImage(final Context context, final TrackItem item, final int position, final Callback<GiftDialog.RewardResult> callback) {
        final ImageItem image = item.images.get(position);
        if (!isImageLocked(image)) {
            previewImages(context, item, position);
        } else {
            requestImageUnlock(context, item, callback);
        }
    }

    /**
     * The dialog targets the track's owner and track id. On success every image is marked unlocked
     * before the callback runs, so a caller that rebinds in onSuccess sees the new state; both
     * error forms are forwarded unchanged.
     */
    public static void requestImageUnlock(final Context context, final TrackItem item, final Callback<GiftDialog.RewardResult> callback) {
        GiftDialog.showForTrack(context, item.user_id, item.track_id, new Callback<GiftDialog.RewardResult>() {
            @Override
            public void onSuccess(GiftDialog.RewardResult data) {
                markAllImagesUnlocked(item);
                callback.onSuccess(data);
            }

            @Override
            public void onError(int code, String message) {
                callback.onError(code, message);
            }

            @Override
            public void onError(Throwable e) {
                callback.onError(e);
            }
        });
    }

    /**
     * An image is locked only while private and not yet unlocked: is_private 1 with unlock 0 is
     * locked, while is_private 0 is open whatever unlock holds.
     */
    private static boolean isImageLocked(ImageItem image) {
        return image.unlock == 0 && image.is_private == 1;
    }

    /**
     * The open flag overrides the private flag; videos have no per-item unlock flag here.
     */
    public static boolean isVideoLocked(TrackVideoItem video, boolean isOpen) {
        return !isOpen && video.getIs_private() == 1;
    }

    /**
     * Unlocks every image of the track, not just the tapped one; the image list must be non-null.
     */
    private static void markAllImagesUnlocked(TrackItem item) {
        for (int i = 0; i < item.images.size(); i++) {
            ImageItem image = item.images.get(i);
            image.unlock = 1;
        }
    }
}
