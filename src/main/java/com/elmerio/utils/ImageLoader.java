/*
 * Builds Glide image loads. Each overload either ends in one of the four-argument load methods or
 * calls Glide directly, and pairs the model with a preset from ImageOptions. The model is either
 * the plain URL string or a SizedImageUrl, which carries an optional fixed pixel size. For a
 * SizedImageUrl, SizedUrlLoader turns it into a request URL with a size segment and a token from
 * DisplayUtils. Its Factory builds that loader on top of the loader Glide has for GlideUrl to
 * InputStream.
 */
package com.elmerio.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.util.DensityUtil;
import com.elmerio.MMApplication;

import java.io.InputStream;
import java.util.Arrays;

public class ImageLoader {

	public static void load(Context context, String url, ImageView iv) {
    // true selects the SizedImageUrl model, and the blurred preset crops and blurs the image.
    load(context, url, true, ImageOptions.getBlurredOptions()).into(iv);
	}

	public static void loadRounded(String url, ImageView iv) {
    // Uses the sized model with the default preset, so the only scaling applied is the default
    // fitCenter.
    load(iv.getContext(), url, true).into(iv);
	}

	public static void loadThumbnail(String url, ImageView iv) {
    Context context = iv.getContext();
    SizedImageUrl rawUri = new SizedImageUrl(url);
    // 80 dp is converted to pixels with the application context. Both sides are set, so
    // buildSizedKey uses this fixed size instead of the rounded view size.
    int imgLen = DensityUtil.dip2px(MMApplication.getInstance(), 80);
    rawUri.setWidth(imgLen);
    rawUri.setHeight(imgLen);
    Glide.with(context).load(rawUri).apply(ImageOptions.getAvatarOptions()).into(iv);
  }

  public static void load(String url, ImageView iv) {
    // false passes the raw string to Glide instead of a SizedImageUrl.
    load(iv.getContext(), url, false).into(iv);
  }

  public static void load(String url, int len, ImageView iv) {
    load(iv.getContext(), url, len, iv);
	}

  public static void load(Context context, String url, int len, ImageView iv) {
    load(context, url, len, true, iv);
  }

  /**
   * len is a corner radius in dp, which roundedCorner converts to pixels. The flag goes into the
   * model-choosing slot, so true means a SizedImageUrl.
   */
  public static void load(Context context, String url, int len, boolean animate, ImageView iv) {
    load(context, url, animate, ImageOptions.roundedCorner(context,
        len)).into(iv);
  }

  public static void load(Drawable drawable, ImageView iv, int len) {
    Glide.with(iv.getContext()).load(drawable)
        .apply(ImageOptions.roundedCorner(iv.getContext(), len))
        .into(iv);
  }

  public static RequestBuilder<Drawable> load(Context context, String url) {
		return load(context, url, false);
	}

  public static RequestBuilder<Drawable> load(Context context, String url, boolean dontAnimate) {
    return load(context, url, dontAnimate, ImageOptions.getDefaultOptions());
  }

  public static RequestBuilder<Drawable> load(Context context, String url, boolean cropCircle,
                                             RequestOptions options) {
    // Glide rejects a destroyed Activity, so the application context is used instead.
    // Activity.isDestroyed exists only from API 17, hence the version check before calling it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && context instanceof Activity && ((Activity) context).isDestroyed()) {
      context = MMApplication.getInstance();
    }
    // The flag picks the model. true wraps the URL in SizedImageUrl with no override size, and
    // false hands the string to Glide's own string handling.
    return (cropCircle ? Glide.with(context).load(new SizedImageUrl(url)) :
      Glide.with(context).load(url)).apply(options);
  }

  public static RequestBuilder<Drawable> load(Context context, int resId, boolean cropCircle,
                                             RequestOptions options) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && context instanceof Activity && ((Activity) context).isDestroyed()) {
      context = MMApplication.getInstance();
    }
    // Boxing makes the call pick the Integer overload, which Glide treats as a resource id.
    return Glide.with(context).load(Integer.valueOf(resId)).apply(options);
  }

  /**
   * Model pairing a URL with an optional pixel size, where -1 means unset. equals and hashCode
   * cover all three fields, so two instances with the same URL and sizes are the same model.
   */
  public static class SizedImageUrl {
    public final String url;
    public int overrideWidth = -1;
    public int overrideHeight = -1;

    public SizedImageUrl(String url) {
      this.url = url;
    }

    /**
     * A null array gives 0. Otherwise the result comes from Arrays.hashCode over the arguments,
     * with ints autoboxed.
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

  /**
   * Converts a SizedImageUrl into a URL string and leaves fetching to the wrapped GlideUrl loader.
   */
  public static class SizedUrlLoader extends BaseGlideUrlLoader<SizedImageUrl> {
    protected SizedUrlLoader(ModelLoader<GlideUrl, InputStream> urlLoader) {
      super(urlLoader);
    }

    protected String buildSizedKey(SizedImageUrl url, int width, int height,
                                   Options option) {
      // Positive sizes round up to the next multiple of 20, even exact ones. For example, 150
      // gives (7+1)*20 = 160, and 160 gives 180. Zero and negative sizes pass through unchanged.
      if (width > 0) {
        width = (width / 20 + 1) * 20;
      }
      if (height > 0) {
        height = (height / 20 + 1) * 20;
      }
      // with sized option, use the sized uri
      if (url.getHeight() > 0 && url.getWidth() > 0) {
        // Both overrides must be positive. If only one side is set, it is ignored and the rounded
        // view size is used for both.
        width = url.getWidth();
        height = url.getHeight();
      }
      // For example, URL a with a 150x90 view gives a/160x100/ followed by the token computed for
      // 160 and 100.
      return url.url + "/" + width + "x"
          + height + "/" + DisplayUtils.buildThumbToken(width, height);
    }

    public boolean shouldCache(SizedImageUrl model) {
      // Always true, so handles accepts every SizedImageUrl.
      return true;
    }

    @Override
    public boolean handles(SizedImageUrl model) {
      return shouldCache(model);
    }

    @Override
    protected String getUrl(SizedImageUrl model, int width, int height, Options option) {
      // The base loader calls this to get the string it wraps in a GlideUrl.
      return buildSizedKey(model, width, height, option);
    }

    /**
     * Wraps the loader registered for GlideUrl to InputStream.
     */
    public static class Factory implements ModelLoaderFactory<SizedImageUrl, InputStream> {
      @Override
      public ModelLoader<SizedImageUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
        return new SizedUrlLoader(multiFactory.build(GlideUrl.class, InputStream.class));
      }

      /**
       * The factory holds no resources, so there is nothing to release.
       */
      @Override
      public void teardown() {
      }
    }
  }
}
