/*
 * Wraps Glide's drawable request builder, the type that DrawableTypeBuilder hands out after each
 * setting. Its setters change the wrapped request in place and return this wrapper, so a chain
 * keeps one wrapper. The constructor puts a DrawableListener on the request unless told one is
 * already there; setListener and its alias listener replace it with one wrapping the caller's
 * listener. into(ImageView) checks ImageLoader.shouldReload with the remembered model before
 * loading, and copy works on a clone.
 */
package com.iflytek.ys.common.glidewrapper;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.ImageVideoWrapper;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.ViewPropertyAnimation;
import com.bumptech.glide.request.target.Target;

import java.io.File;

public class GlideDrawableBuilder<ModelType> {
    /**
     * Configured in place: the Glide setters' return values are dropped, relying on those setters
     * changing this object.
     */
    private DrawableRequestBuilder<ModelType> builder;
    /**
     * Read only by into(ImageView) and copy; set from create and load.
     */
    private ModelType model;
    /**
     * The DrawableListener last set on the request, holding the caller's listener or null.
     */
    private RequestListener<ModelType, GlideDrawable> listener;
    /**
     * True after every construction, since setListener(null) raises it when it starts false.
     */
    private boolean hasListener;

    /**
     * Returns copy(): a new wrapper over a cloned request, not a field copy of this one.
     */
    @SuppressWarnings({"CloneDoesntCallSuperClone"})
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * Trace: create(b, m, false) sets a DrawableListener wrapping null on b, so failures are
     * logged and ImageView loads tagged. create(b, m, true), which DrawableTypeBuilder passes once
     * a caller listener is set, leaves b's listener as it is.
     */
    private GlideDrawableBuilder(DrawableRequestBuilder<ModelType> builder, ModelType model, boolean hasListener) {
        this.builder = builder;
        this.model = model;
        this.hasListener = hasListener;
        if (!this.hasListener)
            this.setListener(null);
    }

    public static <ModelType> GlideDrawableBuilder<ModelType> create(DrawableRequestBuilder<ModelType> builder, ModelType model, boolean hasListener) {
        return new GlideDrawableBuilder<ModelType>(builder, model, hasListener);
    }

    public DrawableRequestBuilder<ModelType> getBuilder() {
        return builder;
    }

    /**
     * Only the thumbnail wrapper's Glide request is used, not its model or flag.
     */
    public GlideDrawableBuilder<ModelType> thumbnail(GlideDrawableBuilder<?> thumbnailRequest) {
        builder.thumbnail(thumbnailRequest.getBuilder());
        return this;
    }

    /**
     * Any generic wrapper fits here as long as its result type is GlideDrawable.
     */
    public GlideDrawableBuilder<ModelType> thumbnail(GenericGlideBuilder<?, ?, ?, GlideDrawable> thumbnailRequest) {
        builder.thumbnail(thumbnailRequest.getBuilder());
        return this;
    }

    public GlideDrawableBuilder<ModelType> thumbnail(float sizeMultiplier) {
        builder.thumbnail(sizeMultiplier);
        return this;
    }

    /**
     * Glide rejects values outside 0 to 1; 0.5 on a 300 by 300 view loads at 150 by 150.
     */
    public GlideDrawableBuilder<ModelType> sizeMultiplier(float sizeMultiplier) {
        builder.sizeMultiplier(sizeMultiplier);
        return this;
    }

    public GlideDrawableBuilder<ModelType> decoder(ResourceDecoder<ImageVideoWrapper, GifBitmapWrapper> decoder) {
        builder.decoder(decoder);
        return this;
    }

    public GlideDrawableBuilder<ModelType> cacheDecoder(ResourceDecoder<File, GifBitmapWrapper> cacheDecoder) {
        builder.cacheDecoder(cacheDecoder);
        return this;
    }

    public GlideDrawableBuilder<ModelType> encoder(ResourceEncoder<GifBitmapWrapper> encoder) {
        builder.encoder(encoder);
        return this;
    }

    public GlideDrawableBuilder<ModelType> priority(Priority priority) {
        builder.priority(priority);
        return this;
    }

    public GlideDrawableBuilder<ModelType> transform(BitmapTransformation... bitmapTransformations) {
        builder.transform(bitmapTransformations);
        return this;
    }

    public GlideDrawableBuilder<ModelType> centerCrop() {
        builder.centerCrop();
        return this;
    }

    public GlideDrawableBuilder<ModelType> fitCenter() {
        builder.fitCenter();
        return this;
    }

    public GlideDrawableBuilder<ModelType> bitmapTransform(Transformation<Bitmap>... bitmapTransformations) {
        builder.bitmapTransform(bitmapTransformations);
        return this;
    }

    /**
     * Works on the decoded GifBitmapWrapper, before it is transcoded to a GlideDrawable.
     */
    public GlideDrawableBuilder<ModelType> transform(Transformation<GifBitmapWrapper>... gifTransformations) {
        builder.transform(gifTransformations);
        return this;
    }

    public GlideDrawableBuilder<ModelType> transcoder(ResourceTranscoder<GifBitmapWrapper, GlideDrawable> transcoder) {
        builder.transcoder(transcoder);
        return this;
    }

    /**
     * The duration is in milliseconds.
     */
    public GlideDrawableBuilder<ModelType> crossFade(int duration) {
        builder.crossFade(duration);
        return this;
    }

    public GlideDrawableBuilder<ModelType> crossFade(Animation animation, int duration) {
        builder.crossFade(animation, duration);
        return this;
    }

    public GlideDrawableBuilder<ModelType> crossFade(int animationId, int duration) {
        builder.crossFade(animationId, duration);
        return this;
    }

    public GlideDrawableBuilder<ModelType> dontAnimate() {
        builder.dontAnimate();
        return this;
    }

    public GlideDrawableBuilder<ModelType> animate(ViewPropertyAnimation.Animator animator) {
        builder.animate(animator);
        return this;
    }

    public GlideDrawableBuilder<ModelType> animate(int animationId) {
        builder.animate(animationId);
        return this;
    }

    public GlideDrawableBuilder<ModelType> animate(Animation animation) {
        builder.animate(animation);
        return this;
    }

    public GlideDrawableBuilder<ModelType> placeholder(int resourceId) {
        builder.placeholder(resourceId);
        return this;
    }

    public GlideDrawableBuilder<ModelType> placeholder(Drawable drawable) {
        builder.placeholder(drawable);
        return this;
    }

    /**
     * Glide shows the fallback when the model is null, instead of trying a load.
     */
    public GlideDrawableBuilder<ModelType> fallback(Drawable drawable) {
        builder.fallback(drawable);
        return this;
    }

    public GlideDrawableBuilder<ModelType> fallback(int resourceId) {
        builder.fallback(resourceId);
        return this;
    }

    public GlideDrawableBuilder<ModelType> error(int resourceId) {
        builder.error(resourceId);
        return this;
    }

    public GlideDrawableBuilder<ModelType> error(Drawable drawable) {
        builder.error(drawable);
        return this;
    }

    /**
     * Wraps even a null listener, so tagging and logging keep working. Each call replaces the
     * previous wrapper on the request rather than adding to it.
     */
    public GlideDrawableBuilder<ModelType> setListener(RequestListener<? super ModelType, GlideDrawable> requestListener) {
        listener = new DrawableListener(this, requestListener);
        builder.listener(listener);
        hasListener = true;
        return this;
    }

    /** Glide's name for {@link #setListener(RequestListener)}. */
    public GlideDrawableBuilder<ModelType> listener(RequestListener<? super ModelType, GlideDrawable> requestListener) {
        return setListener(requestListener);
    }

    public GlideDrawableBuilder<ModelType> diskCacheStrategy(DiskCacheStrategy strategy) {
        builder.diskCacheStrategy(strategy);
        return this;
    }

    public GlideDrawableBuilder<ModelType> skipMemoryCache(boolean skip) {
        builder.skipMemoryCache(skip);
        return this;
    }

    /**
     * A pixel size that replaces the one Glide would read from the target.
     */
    public GlideDrawableBuilder<ModelType> override(int width, int height) {
        builder.override(width, height);
        return this;
    }

    public GlideDrawableBuilder<ModelType> sourceEncoder(Encoder<ImageVideoWrapper> sourceEncoder) {
        builder.sourceEncoder(sourceEncoder);
        return this;
    }

    public GlideDrawableBuilder<ModelType> dontTransform() {
        builder.dontTransform();
        return this;
    }

    public GlideDrawableBuilder<ModelType> signature(Key signature) {
        builder.signature(signature);
        return this;
    }

    /**
     * The model must be recorded here too, or into(ImageView) would check the model this wrapper
     * was created with.
     */
    public GlideDrawableBuilder<ModelType> load(ModelType model) {
        builder.load(model);
        this.model = model;
        return this;
    }

    /**
     * The copy gets a cloned request, so later settings on either side stay apart. The flag, true
     * by now, stops the copy's constructor from installing a listener.
     */
    public GlideDrawableBuilder<ModelType> copy() {
        return GlideDrawableBuilder.create(builder.clone(), model, hasListener);
    }

    /**
     * Throws on a null view. Returns null and starts no load when ImageLoader.shouldReload returns
     * false for the model string and the view, so callers must cope with a null result.
     */
    public Target<GlideDrawable> into(ImageView view) {
        if (view == null) {
            throw new IllegalArgumentException("You must pass in a non null View");
        }
        // A null model reaches shouldReload as null, not the text "null".
        String urlString = model == null ? null : model.toString();
        if (!ImageLoader.shouldReload(urlString, view)) {
            return null;
        }
        return builder.into(view);
    }

    /**
     * Custom targets skip the shouldReload check; DrawableListener tags the view only for
     * ImageViewTarget ones.
     */
    public <Y extends Target<GlideDrawable>> Y into(Y target) {
        return builder.into(target);
    }

    /**
     * Glide requires get() on the returned FutureTarget to run off the main thread, where it
     * blocks until the drawable is ready.
     */
    public FutureTarget<GlideDrawable> into(int width, int height) {
        return builder.into(width, height);
    }

    public Target<GlideDrawable> preload(int width, int height) {
        return builder.preload(width, height);
    }

    /**
     * Without a size, Glide preloads at the original image size.
     */
    public Target<GlideDrawable> preload() {
        return builder.preload();
    }

}
