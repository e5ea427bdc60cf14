package com.elmerio.utils;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Typed wrapper over RequestOptions. Each named method calls the inherited method and
 * casts the result, so chains keep the ImageRequestOptions type. Each cast assumes the inherited
 * call returns this subclass and throws ClassCastException otherwise.
 */
public final class ImageRequestOptions extends RequestOptions implements Cloneable {

  /**
   * Every named method here must call super, never this. A call to this.clone() would dispatch to
   * the override below, which comes straight back here and recurses without end.
   */
  public final ImageRequestOptions cloneOptions() {
    return (ImageRequestOptions) super.clone();
  }

  @Override
  public final ImageRequestOptions centerCrop() {
    return (ImageRequestOptions) super.centerCrop();
  }

  @Override
  public final ImageRequestOptions fitCenter() {
    return (ImageRequestOptions) super.fitCenter();
  }

  @Override
  public final ImageRequestOptions centerInside() {
    return (ImageRequestOptions) super.centerInside();
  }

  @Override
  public final ImageRequestOptions circleCrop() {
    return (ImageRequestOptions) super.circleCrop();
  }

  @Override
  public final ImageRequestOptions dontAnimate() {
    return (ImageRequestOptions) super.dontAnimate();
  }

  @Override
  public final ImageRequestOptions dontTransform() {
    return (ImageRequestOptions) super.dontTransform();
  }

  public final ImageRequestOptions optionalTransform() {
    return (ImageRequestOptions) super.optionalCenterCrop();
  }

  public final ImageRequestOptions skipMemoryCache() {
    return (ImageRequestOptions) super.skipMemoryCache(true);
  }

  public final ImageRequestOptions useAnimationOff() {
    return (ImageRequestOptions) super.useAnimationPool(false);
  }

  /**
   * Calls made through the base type land in these overrides, and each forwards to the named
   * method with the same parameter list. For example, skipMemoryCache(boolean) goes to skipCache
   * and useAnimationPool(boolean) goes to useAnimation. Swapping a pair would silently apply the
   * wrong option.
   */
  @Override
  public ImageRequestOptions skipMemoryCache(boolean skip) {
    return skipCache(skip);
  }

  @Override
  public ImageRequestOptions fallback(int fallbackRes) {
    return fallbackResource(fallbackRes);
  }

  @Override
  public ImageRequestOptions format(DecodeFormat format) {
    return encodeFormat(format);
  }

  @Override
  public ImageRequestOptions decode(Class<?> cls) {
    return decodeType(cls);
  }

  @Override
  public ImageRequestOptions useAnimationPool(boolean flag) {
    return useAnimation(flag);
  }

  @Override
  public final ImageRequestOptions sizeMultiplier(float sizeMultiplier) {
    return (ImageRequestOptions) super.sizeMultiplier(sizeMultiplier);
  }

  @Override
  public final ImageRequestOptions override(int width, int height) {
    return (ImageRequestOptions) super.override(width, height);
  }

  @Override
  public final ImageRequestOptions apply(BaseRequestOptions<?> other) {
    return (ImageRequestOptions) super.apply(other);
  }

  @Override
  public final ImageRequestOptions priority(Priority priority) {
    return (ImageRequestOptions) super.priority(priority);
  }

  @Override
  public final ImageRequestOptions downsample(DownsampleStrategy strategy) {
    return (ImageRequestOptions) super.downsample(strategy);
  }

  /**
   * T ties the value to the option's declared type, so a mismatched value fails at compile time on
   * this path.
   */
  @Override
  public final <T> ImageRequestOptions set(Option<T> option, T value) {
    return (ImageRequestOptions) super.set(option, value);
  }

  @Override
  public final ImageRequestOptions transform(Transformation<Bitmap> transformation) {
    return (ImageRequestOptions) super.transform(transformation);
  }

  @Override
  @SafeVarargs
  public final ImageRequestOptions transforms(Transformation<Bitmap>... transformations) {
    return (ImageRequestOptions) super.transforms(transformations);
  }

  @Override
  public final ImageRequestOptions error(int resourceId) {
    return (ImageRequestOptions) super.error(resourceId);
  }

  @Override
  public final ImageRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
    return (ImageRequestOptions) super.diskCacheStrategy(strategy);
  }

  public final ImageRequestOptions encodeFormat(DecodeFormat format) {
    return (ImageRequestOptions) super.format(format);
  }

  public final ImageRequestOptions decodeType(Class<?> clazz) {
    return (ImageRequestOptions) super.decode(clazz);
  }

  public final ImageRequestOptions skipCache(boolean skip) {
    return (ImageRequestOptions) super.skipMemoryCache(skip);
  }

  /**
   * clone is routed through cloneOptions, so cloning through Cloneable also yields an
   * ImageRequestOptions.
   */
  @Override
  public ImageRequestOptions clone() {
    return cloneOptions();
  }

  public final ImageRequestOptions fallbackResource(int fallbackRes) {
    return (ImageRequestOptions) super.fallback(fallbackRes);
  }

  public final ImageRequestOptions useAnimation(boolean flag) {
    return (ImageRequestOptions) super.useAnimationPool(flag);
  }
}
