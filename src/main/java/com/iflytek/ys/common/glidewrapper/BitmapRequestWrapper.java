/*
 * Fluent wrapper around a Glide BitmapRequestBuilder: each option call is forwarded to the
 * builder, and the wrapper returns itself for chaining. It also keeps the current model and makes
 * sure the builder's listener is a ResourceListenerWrapper, so successful ImageView loads tag the
 * view and failures are logged. into(ImageView) is the one call that adds logic: it asks
 * ImageLoader.shouldReload with the model's string before starting the load. Instances come only
 * from wrap, mostly via BitmapTypeRequestWrapper, and copy makes a second wrapper over a cloned
 * builder.
 */
package com.iflytek.ys.common.glidewrapper;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.ParcelFileDescriptor;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.ImageVideoWrapper;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.ViewPropertyAnimation;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.InputStream;

public class BitmapRequestWrapper<ModelType, TranscodeType> {

    /**
     * Option calls change this builder in place, so this wrapper and the builder returned by
     * getRequestBuilder share one state.
     */
    private BitmapRequestBuilder<ModelType, TranscodeType> requestBuilder;
    /**
     * Set at construction or by load; into(ImageView) turns it into the url string it checks.
     */
    private ModelType model;
    /**
     * Tells whether a wrapping listener is already on the builder; copy passes it on so the clone
     * is not given a second default.
     */
    private boolean listenerSet;
    /**
     * The ResourceListenerWrapper installed most recently; each call to listener replaces it.
     */
    private RequestListener<ModelType, TranscodeType> listener;


    private BitmapRequestWrapper(BitmapRequestBuilder<ModelType, TranscodeType> requestBuilder, ModelType model, boolean listenerSet) {
        this.requestBuilder = requestBuilder;
        this.model = model;
        this.listenerSet = listenerSet;
        // always install the wrapping listener so tags and failures are handled
        if (!listenerSet) {
            listener((RequestListener) null);
        }
    }

    /**
     * The constructor is private, so instances are made only here; passing true skips the default
     * listener, which suits only a builder that already carries one.
     */
    public static <ModelType, TranscodeType> BitmapRequestWrapper<ModelType, TranscodeType> wrap(BitmapRequestBuilder<ModelType, TranscodeType> requestBuilder, ModelType model, boolean listenerSet) {
        return new BitmapRequestWrapper<>(requestBuilder, model, listenerSet);
    }

    public BitmapRequestBuilder<ModelType, TranscodeType> getRequestBuilder() {
        return requestBuilder;
    }

    public BitmapRequestWrapper<ModelType, TranscodeType> approximate() {
        requestBuilder.approximate();
        return this;
    }

    public BitmapRequestWrapper<ModelType, TranscodeType> asIs() {
        requestBuilder.asIs();
        return this;
    }

    public BitmapRequestWrapper<ModelType, TranscodeType> atMost() {
        requestBuilder.atMost();
        return this;
    }

    public BitmapRequestWrapper<ModelType, TranscodeType> thumbnail(float sizeMultiplier) {
        requestBuilder.thumbnail(sizeMultiplier);
        return this;
    }

    /**
     * Only the inner builder is handed to Glide; the thumbnail wrapper's model is not consulted.
     */
    public BitmapRequestWrapper<ModelType, TranscodeType> thumbnail(BitmapRequestWrapper<?, TranscodeType> thumbnailRequest) {
        requestBuilder.thumbnail(thumbnailRequest.getRequestBuilder());
        return this;
    }

    public BitmapRequestWrapper<ModelType, TranscodeType> sizeMultiplier(float sizeMultiplier) {
        requestBuilder.sizeMultiplier(sizeMultiplier);
        return this;
    }

    public BitmapRequestWrapper<ModelType, TranscodeType> decoder(ResourceDecoder<ImageVideoWrapper, Bitmap> decoder) {
        requestBuilder.decoder(decoder);
        return this;
    }

    public BitmapRequestWrapper<ModelType, TranscodeType> cacheDecoder(ResourceDecoder<File, Bitmap> cacheDecoder) {
        requestBuilder.cacheDecoder(cacheDecoder);
        return this;
    }

    public BitmapRequestWrapper<ModelType, TranscodeType> encoder(ResourceEncoder<Bitmap> encoder) {
        requestBuilder.encoder(encoder);
        return this;
    }

    public BitmapRequestWrapper<ModelType, TranscodeType> imageDecoder(ResourceDecoder<InputStream, Bitmap> imageDecoder) {
        requestBuilder.imageDecoder(imageDecoder);
        return this;
    }

    public BitmapRequestWrapper<ModelType, TranscodeType> videoDecoder(ResourceDecoder<ParcelFileDescriptor, Bitmap> videoDecoder) {
        requestBuilder.videoDecoder(videoDecoder);
        return this;
    }

    public BitmapRequestWrapper<ModelType, TranscodeType> format(DecodeFormat format) {
        requestBuilder.format(format);
        return this;
    }

    public BitmapRequestWrapper<ModelType, TranscodeType> priority(Priority priority) {
        requestBuilder.priority(priority);
        return this;
    }

    public BitmapRequestWrapper<ModelType, TranscodeType> transform(BitmapTransformation... bitmapTransformations) {
        requestBuilder.transform(bitmapTransformations);
        return this;
    }

    public BitmapRequestWrapper<ModelType, TranscodeType> centerCrop() {
        requestBuilder.centerCrop();
        return this;
    }

    public BitmapRequestWrapper<ModelType, TranscodeType> fitCenter() {
        requestBuilder.fitCenter();
        return this;
    }

    public BitmapRequestWrapper<ModelType, TranscodeType> transform(Transformation<Bitmap>... transformations) {
        requestBuilder.transform(transformations);
        return this;
    }

    public BitmapRequestWrapper<ModelType, TranscodeType> transcoder(ResourceTranscoder<Bitmap, TranscodeType> transcoder) {
        requestBuilder.transcoder(transcoder);
        return this;
    }

    public BitmapRequestWrapper<ModelType, TranscodeType> dontAnimate() {
        requestBuilder.dontAnimate();
        return this;
    }

    public BitmapRequestWrapper<ModelType, TranscodeType> animate(int animationId) {
        requestBuilder.animate(animationId);
        return this;
    }

    public BitmapRequestWrapper<ModelType, TranscodeType> animate(Animation animation) {
        requestBuilder.animate(animation);
        return this;
    }

    public BitmapRequestWrapper<ModelType, TranscodeType> animate(ViewPropertyAnimation.Animator animator) {
        requestBuilder.animate(animator);
        return this;
    }

    public BitmapRequestWrapper<ModelType, TranscodeType> placeholder(int resourceId) {
        requestBuilder.placeholder(resourceId);
        return this;
    }

    public BitmapRequestWrapper<ModelType, TranscodeType> placeholder(Drawable drawable) {
        requestBuilder.placeholder(drawable);
        return this;
    }

    public BitmapRequestWrapper<ModelType, TranscodeType> fallback(Drawable drawable) {
        requestBuilder.fallback(drawable);
        return this;
    }

    public BitmapRequestWrapper<ModelType, TranscodeType> fallback(int resourceId) {
        requestBuilder.fallback(resourceId);
        return this;
    }

    public BitmapRequestWrapper<ModelType, TranscodeType> error(int resourceId) {
        requestBuilder.error(resourceId);
        return this;
    }

    public BitmapRequestWrapper<ModelType, TranscodeType> error(Drawable drawable) {
        requestBuilder.error(drawable);
        return this;
    }

    /**
     * The caller's listener never goes on the builder directly: it becomes the delegate of a new
     * ResourceListenerWrapper, which replaces the wrapper set before. A null argument yields a
     * wrapper that only tags and logs.
     */
    public BitmapRequestWrapper<ModelType, TranscodeType> listener(RequestListener<? super ModelType, TranscodeType> requestListener) {
        listener = new ResourceListenerWrapper(this, requestListener);
        requestBuilder.listener(listener);
        listenerSet = true;
        return this;
    }

    public BitmapRequestWrapper<ModelType, TranscodeType> skipMemoryCache(boolean skip) {
        requestBuilder.skipMemoryCache(skip);
        return this;
    }

    public BitmapRequestWrapper<ModelType, TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        requestBuilder.diskCacheStrategy(strategy);
        return this;
    }

    public BitmapRequestWrapper<ModelType, TranscodeType> override(int width, int height) {
        requestBuilder.override(width, height);
        return this;
    }

    /**
     * Only the GenericGlideBuilder's inner builder is used as the thumbnail.
     */
    public BitmapRequestWrapper<ModelType, TranscodeType> thumbnail(GenericGlideBuilder<?, ?,?, TranscodeType> thumbnailRequest) {
        requestBuilder.thumbnail(thumbnailRequest.getBuilder());
        return this;
    }

    public BitmapRequestWrapper<ModelType, TranscodeType> sourceEncoder(Encoder<ImageVideoWrapper> sourceEncoder) {
        requestBuilder.sourceEncoder(sourceEncoder);
        return this;
    }

    public BitmapRequestWrapper<ModelType, TranscodeType> dontTransform() {
        requestBuilder.dontTransform();
        return this;
    }

    public BitmapRequestWrapper<ModelType, TranscodeType> signature(Key signature) {
        requestBuilder.signature(signature);
        return this;
    }

    /**
     * The model is kept as well as passed to Glide, so into(ImageView) checks the url of the
     * latest load call.
     */
    public BitmapRequestWrapper<ModelType, TranscodeType> load(ModelType model) {
        requestBuilder.load(model);
        this.model = model;
        return this;
    }

    /**
     * Delegates to copy, so the result is a new wrapper over a cloned builder rather than a
     * field-by-field clone.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public BitmapRequestWrapper<ModelType, TranscodeType> copy() {
        // listenerSet is true at this point, so the new wrapper adds no fresh listener and keeps
        // whatever the cloned builder carries.
        return BitmapRequestWrapper.wrap(requestBuilder.clone(), this.model, listenerSet);
    }

    /**
     * A null view throws before anything else. When shouldReload says no, the method returns null
     * instead of a Target, so callers must allow for a null result.
     */
    public Target<TranscodeType> into(ImageView view) {
        if (view == null) {
            throw new IllegalArgumentException("You must pass in a non null View");
        } else {
            // A null model gives a null url, which goes to shouldReload unchanged.
            String url = model == null ? null : model.toString();
            // skip the load when the view is not to be loaded for this url
            if (!ImageLoader.shouldReload(url, view)) {
                return null;
            }

            return requestBuilder.into(view);
        }
    }

    /**
     * Custom targets bypass the shouldReload check and start the load directly.
     */
    public <Y extends Target<TranscodeType>> Y into(Y target) {
        return requestBuilder.into(target);
    }

    /**
     * This FutureTarget form also skips the check, since there is no view to compare.
     */
    public FutureTarget<TranscodeType> into(int width, int height) {
        return requestBuilder.into(width, height);
    }

    /**
     * Preloads likewise go straight to the builder with no view check.
     */
    public Target<TranscodeType> preload(int width, int height) {
        return requestBuilder.preload(width, height);
    }

    public Target<TranscodeType> preload() {
        return requestBuilder.preload();
    }
}
