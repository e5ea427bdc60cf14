package com.elmerio.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.BaseRequestOptions;

import java.io.File;

/**
 * Typed builder using the same pattern as ImageRequestOptions: the overrides forward to named
 * methods, which call super and cast. The casts assume the inherited methods return this
 * builder's own type.
 */
public class TypedRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

  /**
   * Package-private, so in this package instances come from ImageRequestManager.asResource.
   */
  TypedRequestBuilder(Glide glide, RequestManager requestManager,
                      Class<TranscodeType> transcodeClass, Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  @Override
  public TypedRequestBuilder<TranscodeType> load(Drawable drawable) {
    return loadDrawable(drawable);
  }

  @Override
  public TypedRequestBuilder<TranscodeType> load(Uri uri) {
    return loadUri(uri);
  }

  @Override
  public TypedRequestBuilder<TranscodeType> thumbnail(RequestBuilder<TranscodeType> thumbnailRequest) {
    return thumbnailBuilder(thumbnailRequest);
  }

  @Override
  public TypedRequestBuilder<TranscodeType> load(File file) {
    return loadFile(file);
  }

  @Override
  public TypedRequestBuilder<TranscodeType> load(Integer resourceId) {
    return loadInteger(resourceId);
  }

  @Override
  public TypedRequestBuilder<TranscodeType> load(Object model) {
    return loadObject(model);
  }

  @Override
  public TypedRequestBuilder<TranscodeType> load(String url) {
    return loadString(url);
  }

  public TypedRequestBuilder<TranscodeType> loadDrawable(Drawable drawable) {
    return (TypedRequestBuilder<TranscodeType>) super.load(drawable);
  }

  public TypedRequestBuilder<TranscodeType> loadUri(Uri uri) {
    return (TypedRequestBuilder<TranscodeType>) super.load(uri);
  }

  @Override
  public TypedRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> options) {
    return (TypedRequestBuilder<TranscodeType>) super.apply(options);
  }

  /**
   * The thumbnail must share TranscodeType.
   */
  public TypedRequestBuilder<TranscodeType> thumbnailBuilder(RequestBuilder<TranscodeType> thumbnailRequest) {
    return (TypedRequestBuilder<TranscodeType>) super.thumbnail(thumbnailRequest);
  }

  public TypedRequestBuilder<TranscodeType> loadFile(File file) {
    return (TypedRequestBuilder<TranscodeType>) super.load(file);
  }

  public TypedRequestBuilder<TranscodeType> loadInteger(Integer resourceId) {
    return (TypedRequestBuilder<TranscodeType>) super.load(resourceId);
  }

  public TypedRequestBuilder<TranscodeType> loadObject(Object model) {
    return (TypedRequestBuilder<TranscodeType>) super.load(model);
  }

  public TypedRequestBuilder<TranscodeType> loadString(String url) {
    return (TypedRequestBuilder<TranscodeType>) super.load(url);
  }

  public TypedRequestBuilder<TranscodeType> copy() {
    return (TypedRequestBuilder<TranscodeType>) super.clone();
  }

  /**
   * clone delegates to copy so Cloneable callers get a TypedRequestBuilder back.
   */
  @Override
  public TypedRequestBuilder<TranscodeType> clone() {
    return copy();
  }
}
