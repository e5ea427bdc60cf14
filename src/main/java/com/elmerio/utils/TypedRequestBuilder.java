package com.elmerio.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.e_2;

import java.io.File;

/**
 * Typed builder using the same pattern as ImageRequestOptions: the single-letter overrides forward
 * to named methods, which call super and cast. The casts assume the inherited methods return this
 * builder's own type.
 */
public class TypedRequestBuilder<TranscodeType> extends com.bumptech.glide.k<TranscodeType> implements Cloneable {

  /**
   * Package-private, so in this package instances come from ImageRequestManager.asResource.
   */
  TypedRequestBuilder(e_2 glide, com.bumptech.glide.l requestManager,
                      Class<TranscodeType> transcodeClass, Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  @Override
  public com.bumptech.glide.k a(Drawable drawable) {
    return loadDrawable(drawable);
  }

  @Override
  public com.bumptech.glide.k a(Uri uri) {
    return loadUri(uri);
  }

  @Override
  public com.bumptech.glide.k a(com.bumptech.glide.f.g options) {
    return apply(options);
  }

  @Override
  public com.bumptech.glide.k a(com.bumptech.glide.k thumbnailRequest) {
    return thumbnailBuilder(thumbnailRequest);
  }

  @Override
  public com.bumptech.glide.k a(File file) {
    return loadFile(file);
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
   * Routing the inherited copy through copy() keeps the result typed as TypedRequestBuilder.
   */
  @Override
  public com.bumptech.glide.k b() {
    return copy();
  }

  public TypedRequestBuilder<TranscodeType> loadDrawable(Drawable drawable) {
    return (TypedRequestBuilder<TranscodeType>) super.a(drawable);
  }

  public TypedRequestBuilder<TranscodeType> loadUri(Uri uri) {
    return (TypedRequestBuilder<TranscodeType>) super.a(uri);
  }

  public TypedRequestBuilder<TranscodeType> apply(com.bumptech.glide.f.g options) {
    return (TypedRequestBuilder<TranscodeType>) super.a(options);
  }

  /**
   * The thumbnail must share TranscodeType; the raw override at 272 forwards without that check.
   */
  public TypedRequestBuilder<TranscodeType> thumbnailBuilder(com.bumptech.glide.k<TranscodeType> thumbnailRequest) {
    return (TypedRequestBuilder<TranscodeType>) super.a(thumbnailRequest);
  }

  public TypedRequestBuilder<TranscodeType> loadFile(File file) {
    return (TypedRequestBuilder<TranscodeType>) super.a(file);
  }

  public TypedRequestBuilder<TranscodeType> loadInteger(Integer resourceId) {
    return (TypedRequestBuilder<TranscodeType>) super.a(resourceId);
  }

  public TypedRequestBuilder<TranscodeType> loadObject(Object model) {
    return (TypedRequestBuilder<TranscodeType>) super.a(model);
  }

  public TypedRequestBuilder<TranscodeType> loadString(String url) {
    return (TypedRequestBuilder<TranscodeType>) super.a(url);
  }

  public TypedRequestBuilder<TranscodeType> copy() {
    return (TypedRequestBuilder<TranscodeType>) super.b();
  }

  /**
   * clone delegates to copy so Cloneable callers get a TypedRequestBuilder back.
   */
  @Override
  public Object clone() {
    return copy();
  }
}
