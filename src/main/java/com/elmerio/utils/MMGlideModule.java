package com.elmerio.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

/**
 * Lets Glide load ImageLoader.SizedImageUrl models as sized thumbnail URLs.
 * No annotation processor runs in this build, so Glide finds this module through the
 * AndroidManifest meta-data (value "GlideModule"); its manifest parser accepts only
 * com.bumptech.glide.module.GlideModule, hence that interface as well.
 */
@GlideModule
public class MMGlideModule extends AppGlideModule implements com.bumptech.glide.module.GlideModule {

  @Override
  public void registerComponents(Context context, Glide glide, Registry registry) {
    registry.append(ImageLoader.SizedImageUrl.class, InputStream.class, new ImageLoader.SizedUrlLoader.Factory());
  }
}
