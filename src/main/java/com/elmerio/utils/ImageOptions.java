/*
 * Builds shared Glide option presets once during static initialisation and returns the same
 * instances on each call. roundedCorner builds a new one per call. The avatar and blurred presets
 * start from a clone of the default, so their changes stay off the shared default.
 */
package com.elmerio.utils;

import android.content.Context;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.util.DensityUtil;
import com.zenrezo.vchat.R;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ImageOptions {
	/**
	 * avatarOptions and blurredOptions are built from defaultOptions, so defaultOptions must stay
	 * declared first. Otherwise it is still null when they run.
	 */
	private static final RequestOptions defaultOptions = createDefaultOptions();
	private static final RequestOptions avatarOptions = createAvatarOptions();
	private static final RequestOptions blurredOptions = createBlurredOptions();
	private static final RequestOptions noCacheOptions = createNoCacheOptions();

	public static RequestOptions getAvatarOptions() {
		return avatarOptions;
	}

	/**
	 * corner is in dp and converted with the given context. CenterCrop runs first, so the corners
	 * are cut from the cropped image, with zero margin on all four corners.
	 */
	public static RequestOptions roundedCorner(Context context, int corner) {
		return ImageOptions.createDefaultOptions()
        .transforms(new Transformation[]{new CenterCrop(),
            new RoundedCornersTransformation(DensityUtil.dip2px(context, corner),
                0,
                RoundedCornersTransformation.CornerType.ALL)});
  }

	public static RequestOptions getBlurredOptions() {
		return blurredOptions;
	}

	public static RequestOptions getDefaultOptions() {
		return defaultOptions;
	}

	/**
	 * Sets an error image and a gray placeholder, caches both source and transformed data on disk,
	 * and scales with fitCenter.
	 */
	private static RequestOptions createDefaultOptions() {
		return new RequestOptions()
				.error(com.lzy.imagepicker.R.mipmap.default_image)
				.placeholder(R.color.gray)
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.fitCenter();
	}

	private static RequestOptions createAvatarOptions() {
		// dontTransform drops the fitCenter inherited from the default, so avatars are shown
		// without scaling transforms.
		return defaultOptions.clone()
				.placeholder(R.drawable.default_avatar)
				.error(R.drawable.default_avatar)
				.dontTransform();
	}

	private static RequestOptions createBlurredOptions() {
		// RESOURCE caches only the transformed, blurred result on disk. BlurTransformation takes
		// radius 10 and sampling 5.
		return defaultOptions.clone()
				.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        .transforms(new Transformation[]{
            new CenterCrop(),
            new BlurTransformation(10, 5)
        });
	}

	private static RequestOptions createNoCacheOptions() {
		// Built fresh instead of cloned, so it does not depend on field order.
		return createDefaultOptions()
				.transforms(new Transformation[]{new CircleCrop()});
	}
}
