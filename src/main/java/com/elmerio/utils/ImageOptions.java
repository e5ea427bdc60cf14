package com.elmerio.utils;

import android.content.Context;

import com.hyphenate.util.DensityUtil;
import com.zenrezo.vchat.R;

public class ImageOptions {
	/**
	 * avatarOptions and roundedOptions are built from defaultOptions, so defaultOptions must stay
	 * declared first. Otherwise it is still null when they run.
	 */
	private static final com.bumptech.glide.f.g defaultOptions = createDefaultOptions();
	private static final com.bumptech.glide.f.g avatarOptions = createAvatarOptions();
	private static final com.bumptech.glide.f.g roundedOptions = createRoundedOptions();
	private static final com.bumptech.glide.f.g noCacheOptions = createNoCacheOptions();

	public static com.bumptech.glide.f.g getAvatarOptions() {
		return avatarOptions;
	}

	/**
	 * corner is in dp and converted with DensityUtil. Each call builds from a new
	 * createDefaultOptions() rather than from the shared defaultOptions.
	 */
	public static com.bumptech.glide.f.g roundedCorner(Context context, int corner) {
		return ImageOptions.createDefaultOptions()
        .a(new com.bumptech.glide.load.m[]{new com.bumptech.glide.load.d.a.g(),
            new jp.wasabeef.glide.transformations.c(DensityUtil.dip2px(context, corner),
                0,
                jp.wasabeef.glide.transformations.c.a_2.ALL)});
  }

	public static com.bumptech.glide.f.g getRoundedOptions() {
		return roundedOptions;
	}

	public static com.bumptech.glide.f.g getDefaultOptions() {
		return defaultOptions;
	}

	private static com.bumptech.glide.f.g createDefaultOptions() {
		return new com.bumptech.glide.f.g()
				.b(com.lzy.imagepicker.R.mipmap.default_image)
				.a(R.color.gray)
				.b(com.bumptech.glide.load.b.i.a)
				.e();
	}

	private static com.bumptech.glide.f.g createAvatarOptions() {
		return defaultOptions.a()
				.a(R.drawable.default_avatar)
				.b(R.drawable.default_avatar)
				.i();
	}

	private static com.bumptech.glide.f.g createRoundedOptions() {
		return defaultOptions.a()
				.b(com.bumptech.glide.load.b.i.d)
        .a(new com.bumptech.glide.load.m[]{
            new com.bumptech.glide.load.d.a.g(),
            new jp.wasabeef.glide.transformations.b(10, 5)
        });
	}

	/**
	 * Built from a new default instance, independent of the shared defaultOptions.
	 */
	private static com.bumptech.glide.f.g createNoCacheOptions() {
		return createDefaultOptions()
				.a(new com.bumptech.glide.load.m[]{new com.bumptech.glide.load.d.a.i()});
	}
}
