package com.elmerio.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.e_2;
import com.hyphenate.util.DensityUtil;
import com.elmerio.MMApplication;

import java.io.InputStream;
import java.util.Arrays;

public class ImageLoader {

	/**
	 * Passes true for cropCircle, so the model is a SizedImageUrl rather than the plain string.
	 */
	public static void load(Context context, String url, ImageView iv) {
    load(context, url, true, ImageOptions.getRoundedOptions()).a(iv);
	}

	public static void loadRounded(String url, ImageView iv) {
    load(iv.getContext(), url, true).a(iv);
	}

	public static void loadThumbnail(String url, ImageView iv) {
    Context context = iv.getContext();
    SizedImageUrl rawUri = new SizedImageUrl(url);
    int imgLen = DensityUtil.dip2px(MMApplication.getInstance(), 80);
    rawUri.setWidth(imgLen);
    rawUri.setHeight(imgLen);
    load(context, url, false, ImageOptions.getAvatarOptions()).a(iv);
  }

  public static void load(String url, ImageView iv) {
    load(iv.getContext(), url, false).a(iv);
  }

  public static void load(String url, int len, ImageView iv) {
    load(iv.getContext(), url, len, iv);
	}

  public static void load(Context context, String url, int len, ImageView iv) {
    load(context, url, len, true, iv);
  }

  public static void load(Context context, String url, int len, boolean animate, ImageView iv) {
    load(context, url, animate, ImageOptions.roundedCorner(context,
        len)).a(iv);
  }

  /**
   * len is in dp. roundedCorner converts it to pixels.
   */
  public static void load(Drawable drawable, ImageView iv, int len) {
    e_2.b(iv.getContext()).a(drawable)
        .a(ImageOptions.roundedCorner(iv.getContext(), len))
        .a(iv);
  }

  public static com.bumptech.glide.k<Drawable> load(Context context, String url) {
		return load(context, url, false);
	}

  public static com.bumptech.glide.k<Drawable> load(Context context, String url, boolean dontAnimate) {
    return load(context, url, dontAnimate, ImageOptions.getDefaultOptions());
  }

  /**
   * cropCircle true wraps the url in a SizedImageUrl with no size override, and false loads the
   * plain string. Both use the same options.
   */
  public static com.bumptech.glide.k<Drawable> load(Context context, String url, boolean cropCircle,
                                                    com.bumptech.glide.f.g options) {
    // isDestroyed exists only from API 17. On a destroyed Activity the request falls back to the
    // application context instead of the dead Activity.
    if (Build.VERSION.SDK_INT >= 17 && context instanceof Activity && ((Activity) context).isDestroyed()) {
      context = MMApplication.getInstance();
    }
    return (cropCircle ? e_2.b(context).a(new SizedImageUrl(url)) :
      e_2.b(context).a(url)).a(options);
  }

  public static com.bumptech.glide.k<Drawable> load(Context context, int resId, boolean cropCircle,
                                                    com.bumptech.glide.f.g options) {
    if (Build.VERSION.SDK_INT >= 17 && context instanceof Activity && ((Activity) context).isDestroyed()) {
      context = MMApplication.getInstance();
    }
    return e_2.b(context).a(Integer.valueOf(resId)).a(options);
  }

  /**
   * An overrideWidth or overrideHeight of -1 means no override. buildSizedKey uses the pair only
   * when both are positive.
   */
  public static class SizedImageUrl {
    public final String url;
    public int overrideWidth = -1;
    public int overrideHeight = -1;

    public SizedImageUrl(String url) {
      this.url = url;
    }

    /**
     * A null array hashes to 0. Otherwise this is element-wise, so equal url and sizes give equal
     * hashes.
     */
    public static int hashOf(Object... args) {
      return args == null ? 0 : Arrays.hashCode(args);
    }

    public int getWidth() {
      return overrideWidth;
    }

    public void setWidth(int width) {
      this.overrideWidth = width;
    }

    public int getHeight() {
      return overrideHeight;
    }

    public void setHeight(int height) {
      this.overrideHeight = height;
    }

    /**
     * The sizes are mutable and part of equals and hashCode. Changing them while the instance is a
     * map key makes it unreachable.
     */
    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      SizedImageUrl that = (SizedImageUrl) o;

      return overrideWidth == that.overrideWidth &&
          overrideHeight == that.overrideHeight &&
          TextUtils.equals(url, that.url);
    }

    @Override
    public int hashCode() {
      return hashOf(url, overrideWidth, overrideHeight);
    }
  }

  public static class SizedUrlLoader extends com.bumptech.glide.load.c.a.a_2 {
    protected SizedUrlLoader(com.bumptech.glide.load.c.n urlLoader) {
      super(urlLoader);
    }

    /**
     * Positive sizes are bumped to the next multiple of 20 above them, so 95 becomes (4+1)*20 =
     * 100 and 100 becomes 120. Zero or negative sizes stay as they are. Example key:
     * "url/100x120/" followed by the token.
     */
    protected String buildSizedKey(SizedImageUrl url, int width, int height,
                                   com.bumptech.glide.load.j option) {
      if (width > 0) {
        width = (width / 20 + 1) * 20;
      }
      if (height > 0) {
        height = (height / 20 + 1) * 20;
      }
      // with sized option, use the sized uri
      if (url.getHeight() > 0 && url.getWidth() > 0) {
        width = url.getWidth();
        height = url.getHeight();
      }
      return url.url + "/" + width + "x"
          + height + "/" + DisplayUtils.buildThumbToken(width, height);
    }

    public boolean shouldCache(SizedImageUrl model) {
      return true;
    }

    @Override
    public boolean a(Object model) {
      return shouldCache((SizedImageUrl) model);
    }

    @Override
    protected String b(Object model, int width, int height, com.bumptech.glide.load.j option) {
      return buildSizedKey((SizedImageUrl) model, width, height, option);
    }

    /**
     * Wraps the loader registered for com.bumptech.glide.load.c.g to InputStream.
     */
    public static class Factory implements com.bumptech.glide.load.c.o<SizedImageUrl, InputStream> {
      @Override
      public com.bumptech.glide.load.c.n<SizedImageUrl, InputStream> a(com.bumptech.glide.load.c.r multiFactory) {
        return new SizedUrlLoader(multiFactory.a(com.bumptech.glide.load.c.g.class, InputStream.class));
      }
    }
  }
}
