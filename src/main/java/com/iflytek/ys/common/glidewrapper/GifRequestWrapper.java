/*
 * Wraps a Glide GifRequestBuilder so that each GIF request carries a GifListenerWrapper and
 * remembers its model. Option methods forward to the builder and return this, so one wrapper is
 * changed in place along a chain; load also updates the stored model. into(ImageView) first asks
 * ImageLoader.shouldReload whether the view already shows this model's string, and starts nothing
 * if so. The listener wrapper writes that string onto the view once a GIF is ready, closing the
 * loop. The constructor makes sure a listener is installed, so hasListener is true on every
 * constructed instance.
 */
package com.iflytek.ys.common.glidewrapper;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.bumptech.glide.GifRequestBuilder;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.ViewPropertyAnimation;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.InputStream;

/**
 * GifRequestBuilder包装类，拦截listener调用，获取相应对象
 *
 * @param <ModelType>
 */
public class GifRequestWrapper<ModelType> {
    /**
     * Shared with whoever passed it to wrap; option calls go straight to this object, and only
     * copy() works on a clone of it.
     */
    private GifRequestBuilder<ModelType> builder;
    /**
     * The GifListenerWrapper currently registered on builder; each setListener call replaces it.
     */
    private RequestListener<ModelType, GifDrawable> listener;

    /**
     * 外部传入的的源图片表示对象
     */
    private ModelType model;
    /**
     * 是否设置过listner
     */
    private boolean hasListener;

    /**
     * Returns copy() instead of calling super.clone, so it never throws CloneNotSupportedException
     * even though the class does not implement Cloneable.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * With hasListener false, the constructor registers a GifListenerWrapper around a null
     * delegate, so view tagging still happens when the caller never sets a listener. With true it
     * leaves the builder's listener as it is. That is the case for every wrapper made by
     * GifTypeRequestWrapper and by copy(), since both always pass true.
     */
    private GifRequestWrapper(GifRequestBuilder<ModelType> builder, ModelType model, boolean hasListener) {
        this.builder = builder;
        this.model = model;
        this.hasListener = hasListener;
        if (!hasListener) {
            setListener(null);
        }
    }

    /**
     * 再次包装获取的GifRequestBuilder
     */
    public static <ModelType> GifRequestWrapper<ModelType> wrap(
            GifRequestBuilder<ModelType> builder, ModelType model,
            boolean hasListener) {
        return new GifRequestWrapper<ModelType>(builder, model, hasListener);
    }

    public GifRequestBuilder<ModelType> getBuilder() {
        return builder;
    }


    /**
     * Uses the Glide builder held inside the given GenericGlideBuilder as this request's thumbnail
     * request.
     */
    public GifRequestWrapper<ModelType> thumbnail(
            GenericGlideBuilder<?, ?, ?, GifDrawable> builder) {
        this.builder.thumbnail(builder.getBuilder());
        return this;
    }

    /**
     * The thumbnail's underlying builder already carries its own GifListenerWrapper, which stays
     * on it.
     */
    public GifRequestWrapper<ModelType> thumbnail(
            GifRequestWrapper<?> builder) {
        this.builder.thumbnail(builder.getBuilder());
        return this;
    }

    public GifRequestWrapper<ModelType> thumbnail(float sizeMultiplier) {
        builder.thumbnail(sizeMultiplier);
        return this;
    }

    public GifRequestWrapper<ModelType> sizeMultiplier(float sizeMultiplier) {
        builder.sizeMultiplier(sizeMultiplier);
        return this;
    }

    public GifRequestWrapper<ModelType> decoder(
            ResourceDecoder<InputStream, GifDrawable> decoder) {
        builder.decoder(decoder);
        return this;
    }

    public GifRequestWrapper<ModelType> cacheDecoder(
            ResourceDecoder<File, GifDrawable> cacheDecoder) {
        builder.cacheDecoder(cacheDecoder);
        return this;
    }

    public GifRequestWrapper<ModelType> encoder(
            ResourceEncoder<GifDrawable> encoder) {
        builder.encoder(encoder);
        return this;
    }

    public GifRequestWrapper<ModelType> priority(Priority priority) {
        builder.priority(priority);
        return this;
    }

    public GifRequestWrapper<ModelType> centerCrop() {
        builder.centerCrop();
        return this;
    }

    public GifRequestWrapper<ModelType> fitCenter() {
        builder.fitCenter();
        return this;
    }

    /**
     * transformFrame applies bitmap transformations to each decoded frame, while transform below
     * works on the whole GifDrawable.
     */
    public GifRequestWrapper<ModelType> transformFrame(
            BitmapTransformation... transformations) {
        builder.transformFrame(transformations);
        return this;
    }

    public GifRequestWrapper<ModelType> transformFrame(
            Transformation<Bitmap>... transformations) {
        builder.transformFrame(transformations);
        return this;
    }

    public GifRequestWrapper<ModelType> transform(
            Transformation<GifDrawable>... transformations) {
        builder.transform(transformations);
        return this;
    }

    public GifRequestWrapper<ModelType> transcoder(
            ResourceTranscoder<GifDrawable, GifDrawable> transcoder) {
        builder.transcoder(transcoder);
        return this;
    }

    public GifRequestWrapper<ModelType> crossFade() {
        builder.crossFade();
        return this;
    }

    public GifRequestWrapper<ModelType> crossFade(int duration) {
        builder.crossFade(duration);
        return this;
    }

    public GifRequestWrapper<ModelType> crossFade(Animation animation,
                                                  int duration) {
        builder.crossFade(animation, duration);
        return this;
    }

    public GifRequestWrapper<ModelType> crossFade(int animationId, int duration) {
        builder.crossFade(animationId, duration);
        return this;
    }

    public GifRequestWrapper<ModelType> dontAnimate() {
        builder.dontAnimate();
        return this;
    }

    public GifRequestWrapper<ModelType> animate(int animationId) {
        builder.animate(animationId);
        return this;
    }

    public GifRequestWrapper<ModelType> animate(Animation animation) {
        builder.animate(animation);
        return this;
    }

    public GifRequestWrapper<ModelType> animate(ViewPropertyAnimation.Animator animator) {
        builder.animate(animator);
        return this;
    }

    public GifRequestWrapper<ModelType> placeholder(int resourceId) {
        builder.placeholder(resourceId);
        return this;
    }

    public GifRequestWrapper<ModelType> placeholder(Drawable drawable) {
        builder.placeholder(drawable);
        return this;
    }

    public GifRequestWrapper<ModelType> fallback(Drawable drawable) {
        builder.fallback(drawable);
        return this;
    }

    public GifRequestWrapper<ModelType> fallback(int resourceId) {
        builder.fallback(resourceId);
        return this;
    }

    public GifRequestWrapper<ModelType> error(int resourceId) {
        builder.error(resourceId);
        return this;
    }

    public GifRequestWrapper<ModelType> error(Drawable drawable) {
        builder.error(drawable);
        return this;
    }

    /**
     * 注册自定义的Listener
     */
    public GifRequestWrapper<ModelType> setListener(RequestListener<? super ModelType, GifDrawable> listener) {
        // Each call builds a new GifListenerWrapper and replaces the builder's listener, so only
        // the most recent delegate is called. Passing null keeps view tagging without any caller
        // callback.
        this.listener = new GifListenerWrapper(this, listener);
        builder.listener(this.listener);
        hasListener = true;
        return this;
    }

    public GifRequestWrapper<ModelType> skipMemoryCache(boolean skip) {
        builder.skipMemoryCache(skip);
        return this;
    }

    public GifRequestWrapper<ModelType> diskCacheStrategy(DiskCacheStrategy strategy) {
        builder.diskCacheStrategy(strategy);
        return this;
    }

    public GifRequestWrapper<ModelType> override(int width, int height) {
        builder.override(width, height);
        return this;
    }

    public GifRequestWrapper<ModelType> sourceEncoder(Encoder<InputStream> sourceEncoder) {
        builder.sourceEncoder(sourceEncoder);
        return this;
    }

    public GifRequestWrapper<ModelType> dontTransform() {
        builder.dontTransform();
        return this;
    }

    public GifRequestWrapper<ModelType> signature(Key signature) {
        builder.signature(signature);
        return this;
    }

    /**
     * Updates model after the builder so into(ImageView) compares the view tag with the newly
     * loaded model rather than the one given to wrap.
     */
    public GifRequestWrapper<ModelType> load(ModelType model) {
        builder.load(model);
        this.model = model;
        return this;
    }

    /**
     * Clones the builder so that options set on the copy leave this wrapper's request untouched.
     * Passes hasListener, which is true, so the new wrapper's constructor adds no second listener.
     */
    public  GifRequestWrapper<ModelType> copy(){
        return GifRequestWrapper.wrap(builder.clone(), model, hasListener);
    }

    /**---------------   Glide GenericRequest into 接口 ------------**/

    /**
     * request操作入口
     *
     * @see GifRequestBuilder#into(Target)
     */
    public <Y extends Target<GifDrawable>> Y into(Y target) {
        // Skips the shouldReload check, so a custom target is always loaded.
        return builder.into(target);
    }

    /**
     * request操作入口
     *
     * @see GifRequestBuilder#into(ImageView)
     */
    public Target<GifDrawable> into(ImageView view) {
        if (view == null) {
            throw new IllegalArgumentException("You must pass in a non null View");
        }
        // A null model becomes a null url, which shouldReload treats as blank: it clears the tag
        // and lets the load go ahead.
        if (!ImageLoader.shouldReload(model == null ? null : model.toString(), view)) {
            // Returns null rather than a Target when the view's tag already matches this model;
            // callers must allow for a null result.
            return null;
        }
        return builder.into(view);
    }

    /**
     * request操作入口
     *
     * @see GifRequestBuilder#into(int, int)
     */
    public FutureTarget<GifDrawable> into(int width, int height) {
        // Also skips the tag check; Glide loads at the given size into a FutureTarget that can be
        // waited on off the view.
        return builder.into(width, height);
    }

    /**
     * request操作入口
     *
     * @see GifRequestBuilder#preload(int, int)
     */
    public Target<GifDrawable> preload(int width, int height) {
        // Preloading involves no ImageView, so no view tag is compared or written here.
        return builder.preload(width, height);
    }

    /**
     * request操作入口
     *
     * @see GifRequestBuilder#preload()
     */
    public Target<GifDrawable> preload() {
        return builder.preload();
    }

}
