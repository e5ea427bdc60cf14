/*
 * Glide RequestManager whose load and as overloads return TypedRequestBuilder. Each load override
 * forwards to a named method that calls the inherited load and casts the result. The cast holds
 * because the inherited load creates its builder through as(Class), which here goes to asResource.
 * setRequestOptions stores every options object as an ImageRequestOptions.
 */
package com.elmerio.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class ImageRequestManager extends RequestManager {
  /**
   * Takes the same arguments as the base manager and stores nothing extra.
   */
  public ImageRequestManager(Glide glide, Lifecycle lifecycle,
                             RequestManagerTreeNode treeNode, Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  @Override
  public TypedRequestBuilder<Drawable> load(Drawable drawable) {
    return loadDrawable(drawable);
  }

  @Override
  public TypedRequestBuilder<Drawable> load(Uri resourceUri) {
    return loadUri(resourceUri);
  }

  @Override
  public TypedRequestBuilder<Drawable> load(File file) {
    return loadFile(file);
  }

  @Override
  public <ResourceType> TypedRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
    // Every builder this manager creates passes through this override. That is what keeps the
    // casts in the load methods valid.
    return asResource(resourceClass);
  }

  @Override
  public TypedRequestBuilder<Drawable> load(Integer resourceId) {
    return loadInteger(resourceId);
  }

  @Override
  public TypedRequestBuilder<Drawable> load(Object model) {
    return loadObject(model);
  }

  @Override
  public TypedRequestBuilder<Drawable> load(String url) {
    return loadString(url);
  }

  @Override
  protected synchronized void setRequestOptions(RequestOptions requestOptions) {
    // Options already of the subclass are stored as they are. Others are copied into a new
    // ImageRequestOptions with apply, whose override keeps the subclass type.
    super.setRequestOptions(requestOptions instanceof ImageRequestOptions
        ? requestOptions : new ImageRequestOptions().apply(requestOptions));
  }

  /**
   * The cast holds only while the inherited call yields a TypedRequestBuilder. asResource, reached
   * through the as(Class) override, is what creates one here.
   */
  @Override
  public TypedRequestBuilder<Bitmap> asBitmap() {
    return (TypedRequestBuilder<Bitmap>) super.asBitmap();
  }

  @Override
  public TypedRequestBuilder<GifDrawable> asGif() {
    return (TypedRequestBuilder<GifDrawable>) super.asGif();
  }

  @Override
  public TypedRequestBuilder<Drawable> asDrawable() {
    return (TypedRequestBuilder<Drawable>) super.asDrawable();
  }

  /**
   * Passes the inherited fields glide and context unchanged, together with this manager.
   */
  public <ResourceType> TypedRequestBuilder<ResourceType> asResource(
      Class<ResourceType> resourceClass) {
    return new TypedRequestBuilder<>(glide, this, resourceClass, context);
  }

  /**
   * Must call super.load, not this.load. load(Drawable) is overridden to call this method, so
   * calling it would recurse without end. The same rule holds for each named method below.
   */
  public TypedRequestBuilder<Drawable> loadDrawable(Drawable drawable) {
    return (TypedRequestBuilder<Drawable>) super.load(drawable);
  }

  public TypedRequestBuilder<Drawable> loadUri(Uri resourceUri) {
    return (TypedRequestBuilder<Drawable>) super.load(resourceUri);
  }

  public TypedRequestBuilder<Drawable> loadFile(File file) {
    return (TypedRequestBuilder<Drawable>) super.load(file);
  }

  public TypedRequestBuilder<Drawable> loadInteger(Integer resourceId) {
    return (TypedRequestBuilder<Drawable>) super.load(resourceId);
  }

  public TypedRequestBuilder<Drawable> loadObject(Object model) {
    // Covers any model without its own overload, with the same cast as the other named loaders.
    return (TypedRequestBuilder<Drawable>) super.load(model);
  }

  public TypedRequestBuilder<Drawable> loadString(String url) {
    return (TypedRequestBuilder<Drawable>) super.load(url);
  }
}
