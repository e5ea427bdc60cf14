package com.elmerio.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.e_2;

import java.io.File;

/**
 * Manager whose builders are all TypedRequestBuilder instances, so the casts in the load and as
 * methods below depend on that.
 */
public class ImageRequestManager extends com.bumptech.glide.l {
  public ImageRequestManager(e_2 glide, com.bumptech.glide.c.h requestTracker,
                             com.bumptech.glide.c.m treeNode, Context context) {
    super(glide, requestTracker, treeNode, context);
  }

  @Override
  public com.bumptech.glide.k a(Drawable drawable) {
    return loadDrawable(drawable);
  }

  @Override
  public com.bumptech.glide.k a(Uri resourceUri) {
    return loadUri(resourceUri);
  }

  @Override
  public com.bumptech.glide.k a(File file) {
    return loadFile(file);
  }

  @Override
  public com.bumptech.glide.k a(Class resourceClass) {
    return asResource(resourceClass);
  }

  @Override
  public com.bumptech.glide.k a(Integer resourceId) {
    return loadInteger(resourceId);
  }

  @Override
  public com.bumptech.glide.k a(Object model) {
    return loadObject(model);
  }

  @Override
  public com.bumptech.glide.k a(String url) {
    return loadString(url);
  }

  /**
   * Options stored by this manager are always ImageRequestOptions. A plain base instance, such as
   * those built in ImageOptions, is first applied onto a fresh ImageRequestOptions.
   */
  @Override
  protected void a(com.bumptech.glide.f.g requestOptions) {
    super.a(requestOptions instanceof ImageRequestOptions
        ? requestOptions : new ImageRequestOptions().apply(requestOptions));
  }

  @Override
  public com.bumptech.glide.k f() {
    return asBitmap();
  }

  /**
   * The cast holds only while the inherited call yields a TypedRequestBuilder. asResource, reached
   * through the a(Class) override, is what creates one here.
   */
  public TypedRequestBuilder<Bitmap> asBitmap() {
    return (TypedRequestBuilder<Bitmap>) super.f();
  }

  @Override
  public com.bumptech.glide.k g() {
    return asGif();
  }

  public TypedRequestBuilder<com.bumptech.glide.load.d.e.c> asGif() {
    return (TypedRequestBuilder<com.bumptech.glide.load.d.e.c>) super.g();
  }

  @Override
  public com.bumptech.glide.k h() {
    return asDrawable();
  }

  public TypedRequestBuilder<Drawable> asDrawable() {
    return (TypedRequestBuilder<Drawable>) super.h();
  }

  /**
   * Passes the inherited fields a and b unchanged, together with this manager.
   */
  public <ResourceType> TypedRequestBuilder<ResourceType> asResource(
      Class<ResourceType> resourceClass) {
    return new TypedRequestBuilder<>(a, this, resourceClass, b);
  }

  public TypedRequestBuilder<Drawable> loadDrawable(Drawable drawable) {
    return (TypedRequestBuilder<Drawable>) super.a(drawable);
  }

  public TypedRequestBuilder<Drawable> loadUri(Uri resourceUri) {
    return (TypedRequestBuilder<Drawable>) super.a(resourceUri);
  }

  public TypedRequestBuilder<Drawable> loadFile(File file) {
    return (TypedRequestBuilder<Drawable>) super.a(file);
  }

  public TypedRequestBuilder<Drawable> loadInteger(Integer resourceId) {
    return (TypedRequestBuilder<Drawable>) super.a(resourceId);
  }

  public TypedRequestBuilder<Drawable> loadObject(Object model) {
    return (TypedRequestBuilder<Drawable>) super.a(model);
  }

  public TypedRequestBuilder<Drawable> loadString(String url) {
    return (TypedRequestBuilder<Drawable>) super.a(url);
  }
}
