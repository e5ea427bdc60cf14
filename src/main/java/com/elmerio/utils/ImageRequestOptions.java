package com.elmerio.utils;

import android.graphics.Bitmap;

/**
 * Typed wrapper over com.bumptech.glide.f.g. Each named method calls the inherited method and
 * casts the result, so chains keep the ImageRequestOptions type. Each cast assumes the inherited
 * call returns this subclass and throws ClassCastException otherwise.
 */
public final class ImageRequestOptions extends com.bumptech.glide.f.g implements Cloneable {

  /**
   * Every named method here must call super, never this. A call to this.a() would dispatch to the
   * override below, which comes straight back here and recurses without end.
   */
  public final ImageRequestOptions cloneOptions() {
    return (ImageRequestOptions) super.a();
  }

  public final ImageRequestOptions centerCrop() {
    return (ImageRequestOptions) super.d();
  }

  public final ImageRequestOptions fitCenter() {
    return (ImageRequestOptions) super.e();
  }

  public final ImageRequestOptions centerInside() {
    return (ImageRequestOptions) super.f();
  }

  public final ImageRequestOptions circleCrop() {
    return (ImageRequestOptions) super.g();
  }

  public final ImageRequestOptions dontAnimate() {
    return (ImageRequestOptions) super.h();
  }

  public final ImageRequestOptions dontTransform() {
    return (ImageRequestOptions) super.i();
  }

  public final ImageRequestOptions optionalTransform() {
    return (ImageRequestOptions) super.j();
  }

  public final ImageRequestOptions skipMemoryCache() {
    return (ImageRequestOptions) super.k();
  }

  public final ImageRequestOptions useAnimationOff() {
    return (ImageRequestOptions) super.l();
  }

  /**
   * Calls made through the base type land in these overrides, and each forwards to the named
   * method with the same parameter list. For example, a(boolean) goes to skipCache and b(boolean)
   * goes to useAnimation. Swapping a pair would silently apply the wrong option.
   */
  @Override
  public com.bumptech.glide.f.g a() {
    return cloneOptions();
  }

  @Override
  public com.bumptech.glide.f.g a(float multiplier) {
    return sizeMultiplier(multiplier);
  }

  @Override
  public com.bumptech.glide.f.g a(int resourceId) {
    return error(resourceId);
  }

  @Override
  public com.bumptech.glide.f.g a(int width, int height) {
    return override(width, height);
  }

  @Override
  public com.bumptech.glide.f.g a(com.bumptech.glide.f.g other) {
    return apply(other);
  }

  @Override
  public com.bumptech.glide.f.g a(com.bumptech.glide.i priority) {
    return priority(priority);
  }

  @Override
  public com.bumptech.glide.f.g a(com.bumptech.glide.load.d.a.k strategy) {
    return downsample(strategy);
  }

  /**
   * This takes raw types and passes them on unchecked. The generic set method ties the value type
   * to the option only for direct callers.
   */
  @Override
  public com.bumptech.glide.f.g a(com.bumptech.glide.load.i option, Object value) {
    return set(option, value);
  }

  @Override
  public com.bumptech.glide.f.g a(com.bumptech.glide.load.m transformation) {
    return transform(transformation);
  }

  @Override
  public com.bumptech.glide.f.g a(boolean skip) {
    return skipCache(skip);
  }

  @Override
  public com.bumptech.glide.f.g a(com.bumptech.glide.load.m[] transformations) {
    return transforms(transformations);
  }

  @Override
  public com.bumptech.glide.f.g b(int fallbackRes) {
    return fallbackResource(fallbackRes);
  }

  @Override
  public com.bumptech.glide.f.g b(com.bumptech.glide.load.b.i diskCacheStrategy) {
    return diskCacheStrategy(diskCacheStrategy);
  }

  @Override
  public com.bumptech.glide.f.g b(com.bumptech.glide.load.g format) {
    return encodeFormat(format);
  }

  @Override
  public com.bumptech.glide.f.g b(Class cls) {
    return decodeType(cls);
  }

  @Override
  public com.bumptech.glide.f.g b(boolean flag) {
    return useAnimation(flag);
  }

  public final ImageRequestOptions sizeMultiplier(float sizeMultiplier) {
    return (ImageRequestOptions) super.a(sizeMultiplier);
  }

  public final ImageRequestOptions override(int width, int height) {
    return (ImageRequestOptions) super.a(width, height);
  }

  public final ImageRequestOptions apply(com.bumptech.glide.f.g other) {
    return (ImageRequestOptions) super.a(other);
  }

  public final ImageRequestOptions priority(com.bumptech.glide.i priority) {
    return (ImageRequestOptions) super.a(priority);
  }

  public final ImageRequestOptions downsample(com.bumptech.glide.load.d.a.k strategy) {
    return (ImageRequestOptions) super.a(strategy);
  }

  /**
   * T ties the value to the option's declared type, so a mismatched value fails at compile time on
   * this path.
   */
  public final <T> ImageRequestOptions set(com.bumptech.glide.load.i<T> option, T value) {
    return (ImageRequestOptions) super.a(option, value);
  }

  public final ImageRequestOptions transform(com.bumptech.glide.load.m<Bitmap> transformation) {
    return (ImageRequestOptions) super.a(transformation);
  }

  @SafeVarargs
  public final ImageRequestOptions transforms(com.bumptech.glide.load.m<Bitmap>... transformations) {
    return (ImageRequestOptions) super.a(transformations);
  }

  public final ImageRequestOptions error(int resourceId) {
    return (ImageRequestOptions) super.a(resourceId);
  }

  public final ImageRequestOptions diskCacheStrategy(com.bumptech.glide.load.b.i strategy) {
    return (ImageRequestOptions) super.b(strategy);
  }

  public final ImageRequestOptions encodeFormat(com.bumptech.glide.load.g format) {
    return (ImageRequestOptions) super.b(format);
  }

  public final ImageRequestOptions decodeType(Class<?> clazz) {
    return (ImageRequestOptions) super.b(clazz);
  }

  public final ImageRequestOptions skipCache(boolean skip) {
    return (ImageRequestOptions) super.a(skip);
  }

  /**
   * Object.clone is routed through cloneOptions, so cloning through Cloneable also yields an
   * ImageRequestOptions.
   */
  @Override
  public Object clone() {
    return cloneOptions();
  }

  @Override
  public com.bumptech.glide.f.g d() {
    return centerCrop();
  }

  public final ImageRequestOptions fallbackResource(int fallbackRes) {
    return (ImageRequestOptions) super.b(fallbackRes);
  }

  public final ImageRequestOptions useAnimation(boolean flag) {
    return (ImageRequestOptions) super.b(flag);
  }

  @Override
  public com.bumptech.glide.f.g e() {
    return fitCenter();
  }

  @Override
  public com.bumptech.glide.f.g f() {
    return centerInside();
  }

  @Override
  public com.bumptech.glide.f.g g() {
    return circleCrop();
  }

  @Override
  public com.bumptech.glide.f.g h() {
    return dontAnimate();
  }

  @Override
  public com.bumptech.glide.f.g i() {
    return dontTransform();
  }

  @Override
  public com.bumptech.glide.f.g j() {
    return optionalTransform();
  }

  @Override
  public com.bumptech.glide.f.g k() {
    return skipMemoryCache();
  }

  @Override
  public com.bumptech.glide.f.g l() {
    return useAnimationOff();
  }
}
