/*
 * Wraps any Glide GenericRequestBuilder behind a fluent API. The setters change the wrapped
 * request in place and return this wrapper for chaining. The constructor makes sure the request
 * carries a GenericListener, wrapping null when the caller has set none, so failures are logged
 * and ImageView loads are tagged. setListener replaces that listener with one wrapping the
 * caller's. into(ImageView) checks ImageLoader.shouldReload against the remembered model before
 * loading, and copy works on a clone of the request.
 */
package com.iflytek.ys.common.glidewrapper;

import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.ViewPropertyAnimation;
import com.bumptech.glide.request.target.Target;

import java.io.File;

public class GenericGlideBuilder<ModelType, DataType, ResourceType, TranscodeType> {
    /**
     * Configured in place: the methods here drop the value Glide's setters return and rely on
     * those setters changing this object.
     */
    private GenericRequestBuilder<ModelType, DataType, ResourceType, TranscodeType> builder;
    /**
     * Set by create and load; into(ImageView) uses its string form.
     */
    private ModelType model;
    /**
     * The GenericListener last given to the request; the caller's own listener, or null, lives
     * inside it.
     */
    private RequestListener<ModelType, TranscodeType> listener;
    /**
     * True after construction in every case, because setListener(null) raises it when it starts
     * false. copy passes it on, so the copy's constructor does not install a listener of its own.
     */
    private boolean hasListener;
    
    /**
     * Returns copy(), a wrapper over a cloned request, so Object's field-by-field clone is never
     * used.
     */
    @SuppressWarnings({"CloneDoesntCallSuperClone"})
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * Unlike DrawableTypeBuilder, the flag is not reset after setListener(null), so it ends true
     * either way.
     */
    private GenericGlideBuilder(GenericRequestBuilder<ModelType, DataType, ResourceType, TranscodeType> builder, ModelType model, boolean hasListener) {
        this.builder = builder;
        this.model = model;
        this.hasListener = hasListener;
        if (!this.hasListener)
        	this.setListener(null);
    }

    /**
     * Pass false for a fresh request so that it gets a GenericListener; true leaves whatever
     * listener is already on it.
     */
    public static <ModelType, DataType, ResourceType, TranscodeType> GenericGlideBuilder<ModelType, DataType, ResourceType, TranscodeType>
                create(GenericRequestBuilder<ModelType, DataType, ResourceType, TranscodeType> builder, ModelType model, boolean hasListener) {
        return new GenericGlideBuilder<ModelType, DataType, ResourceType, TranscodeType>(builder, model, hasListener);
    }

    public GenericRequestBuilder<ModelType, DataType, ResourceType, TranscodeType> getBuilder() {
        return builder;
    }

    /**
     * Only the thumbnail wrapper's Glide request is used; its model and listener flag play no
     * part.
     */
    public GenericGlideBuilder<ModelType, DataType, ResourceType, TranscodeType> thumbnail(
                        GenericGlideBuilder<?, ?, ?, TranscodeType> thumbnailRequest) {
        builder.thumbnail(thumbnailRequest.getBuilder());
        return this;
    }

    /**
     * Loads the same model as a thumbnail at this fraction of the target size. For example, 0.25
     * on a 400 by 400 view gives a 100 by 100 thumbnail.
     */
    public GenericGlideBuilder<ModelType, DataType, ResourceType, TranscodeType> thumbnail(float sizeMultiplier) {
        builder.thumbnail(sizeMultiplier);
        return this;
    }

    public GenericGlideBuilder<ModelType, DataType, ResourceType, TranscodeType> sizeMultiplier(float sizeMultiplier) {
        builder.sizeMultiplier(sizeMultiplier);
        return this;
    }

    public GenericGlideBuilder<ModelType, DataType, ResourceType, TranscodeType> decoder(ResourceDecoder<DataType, ResourceType> decoder) {
        builder.decoder(decoder);
        return this;
    }

    public GenericGlideBuilder<ModelType, DataType, ResourceType, TranscodeType> cacheDecoder(ResourceDecoder<File, ResourceType> cacheDecoder) {
        builder.cacheDecoder(cacheDecoder);
        return this;
    }

    public GenericGlideBuilder<ModelType, DataType, ResourceType, TranscodeType> sourceEncoder(Encoder<DataType> sourceEncoder) {
        builder.sourceEncoder(sourceEncoder);
        return this;
    }

    public GenericGlideBuilder<ModelType, DataType, ResourceType, TranscodeType> diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        builder.diskCacheStrategy(diskCacheStrategy);
        return this;
    }

    public GenericGlideBuilder<ModelType, DataType, ResourceType, TranscodeType> encoder(ResourceEncoder<ResourceType> encoder) {
        builder.encoder(encoder);
        return this;
    }

    public GenericGlideBuilder<ModelType, DataType, ResourceType, TranscodeType> priority(Priority priority) {
        builder.priority(priority);
        return this;
    }

    public GenericGlideBuilder<ModelType, DataType, ResourceType, TranscodeType> transform(Transformation<ResourceType>... transformations) {
        builder.transform(transformations);
        return this;
    }

    public GenericGlideBuilder<ModelType, DataType, ResourceType, TranscodeType> dontTransform() {
        builder.dontTransform();
        return this;
    }

    public GenericGlideBuilder<ModelType, DataType, ResourceType, TranscodeType> transcoder(ResourceTranscoder<ResourceType, TranscodeType> transcoder) {
        builder.transcoder(transcoder);
        return this;
    }

    public GenericGlideBuilder<ModelType, DataType, ResourceType, TranscodeType> dontAnimate() {
        builder.dontAnimate();
        return this;
    }

    public GenericGlideBuilder<ModelType, DataType, ResourceType, TranscodeType> animate(int animationId) {
        builder.animate(animationId);
        return this;
    }

    public GenericGlideBuilder<ModelType, DataType, ResourceType, TranscodeType> animate(Animation animation) {
        builder.animate(animation);
        return this;
    }

    public GenericGlideBuilder<ModelType, DataType, ResourceType, TranscodeType> animate(ViewPropertyAnimation.Animator animator) {
        builder.animate(animator);
        return this;
    }

    public GenericGlideBuilder<ModelType, DataType, ResourceType, TranscodeType> placeholder(int resourceId) {
        builder.placeholder(resourceId);
        return this;
    }

    public GenericGlideBuilder<ModelType, DataType, ResourceType, TranscodeType> placeholder(Drawable drawable) {
        builder.placeholder(drawable);
        return this;
    }

    public GenericGlideBuilder<ModelType, DataType, ResourceType, TranscodeType> fallback(Drawable drawable) {
        builder.fallback(drawable);
        return this;
    }

    public GenericGlideBuilder<ModelType, DataType, ResourceType, TranscodeType> fallback(int resourceId) {
        builder.fallback(resourceId);
        return this;
    }

    public GenericGlideBuilder<ModelType, DataType, ResourceType, TranscodeType> error(int resourceId) {
        builder.error(resourceId);
        return this;
    }

    public GenericGlideBuilder<ModelType, DataType, ResourceType, TranscodeType> error(Drawable drawable) {
        builder.error(drawable);
        return this;
    }

    /**
     * Wraps the caller's listener, which may be null, and sets that wrapper on the request,
     * replacing the previous one. Only the newest wrapper is kept in the field.
     */
    public GenericGlideBuilder<ModelType, DataType, ResourceType, TranscodeType> setListener(RequestListener<? super ModelType, TranscodeType> requestListener) {
        listener = new GenericListener(this, requestListener);
        builder.listener(listener);
        hasListener = true;
        return this;
    }

    public GenericGlideBuilder<ModelType, DataType, ResourceType, TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        builder.skipMemoryCache(skipMemoryCache);
        return this;
    }

    public GenericGlideBuilder<ModelType, DataType, ResourceType, TranscodeType> override(int width, int height) {
        builder.override(width, height);
        return this;
    }

    public GenericGlideBuilder<ModelType, DataType, ResourceType, TranscodeType> signature(Key signature) {
        builder.signature(signature);
        return this;
    }

    /**
     * Records the model so that into(ImageView) checks the one actually loaded rather than the one
     * given to create.
     */
    public GenericGlideBuilder<ModelType, DataType, ResourceType, TranscodeType> load(ModelType model) {
        builder.load(model);
        this.model = model;
        return this;
    }

    /**
     * Later settings on the copy change only the cloned request. Passing the flag, true by now,
     * stops the copy's constructor from installing a listener.
     */
    public GenericGlideBuilder<ModelType, DataType, ResourceType, TranscodeType> copy() {
        return GenericGlideBuilder.create(builder.clone(), model, hasListener);
    }

    /**
     * Goes straight to Glide: custom targets skip the shouldReload check, and the listener tags a
     * view only when the target is an ImageViewTarget.
     */
    public <Y extends Target<TranscodeType>> Y into(Y target) {
        return builder.into(target);
    }

    /**
     * Throws on a null view. Returns null and starts no load when ImageLoader.shouldReload returns
     * false for the model's string and this view, so callers must handle a null result. A null
     * model is passed as a null string, not the text "null".
     */
    public Target<TranscodeType> into(ImageView view) {
        if (view == null) {
            throw new IllegalArgumentException("You must pass in a non null View");
        }
        String urlString = model == null ? null : model.toString();
        if (!ImageLoader.shouldReload(urlString, view)) {
            return null;
        }
        return builder.into(view);
    }

    /**
     * Glide requires get() on the returned FutureTarget to run off the main thread; it blocks
     * there until the load ends.
     */
    public FutureTarget<TranscodeType> into(int width, int height) {
        return builder.into(width, height);
    }

    public Target<TranscodeType> preload(int width, int height) {
        return builder.preload(width, height);
    }

    /**
     * Without a size, Glide preloads at the original image size.
     */
    public Target<TranscodeType> preload() {
        return builder.preload();
    }
}
