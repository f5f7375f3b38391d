/*
 * Wrapper over Glide's BitmapTypeRequest, the start of a bitmap request chain. Each option call
 * forwards to the request and wraps the builder Glide returns in a new BitmapRequestWrapper that
 * carries this wrapper's model and listener flag. Further chained calls therefore run on that
 * returned wrapper, not on this object. The constructor installs a BitmapListenerWrapper on the
 * request, which tags ImageView targets and logs failures. into(ImageView) checks
 * ImageLoader.shouldReload with the model's string before loading; the other terminal calls go
 * straight to Glide.
 */
package com.iflytek.ys.common.glidewrapper;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.ParcelFileDescriptor;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.bumptech.glide.BitmapTypeRequest;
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

public class BitmapTypeRequestWrapper<ModelType> {
    /**
     * Every method below calls into this request.
     */
    private BitmapTypeRequest<ModelType> request;
    /**
     * The latest BitmapListenerWrapper; each listener call rebuilds it.
     */
    private RequestListener<ModelType, Bitmap> listener;
    /**
     * Handed to every BitmapRequestWrapper made here. It is true after construction, so those
     * wrappers add no default listener of their own unless listener is called on them.
     */
    private boolean listenerSet;
    /**
     * load replaces this value, into(ImageView) checks its string, and each produced wrapper
     * receives it.
     */
    private ModelType model;

    private BitmapTypeRequestWrapper(BitmapTypeRequest<ModelType> request, ModelType model, boolean listenerSet) {
        this.request = request;
        this.model = model;
        this.listenerSet = listenerSet;
        // always install the wrapping listener so tags and failures are handled
        if (!listenerSet) {
            listener((RequestListener) null);
        }
    }

    public static <ModelType> BitmapTypeRequestWrapper<ModelType> wrap(BitmapTypeRequest<ModelType> request, ModelType model, boolean listenerSet) {
        return new BitmapTypeRequestWrapper<>(request, model, listenerSet);
    }

    public BitmapTypeRequest<ModelType> getRequest() {
        return request;
    }

    /**
     * Changes the result type to R; the builder Glide returns is wrapped with the same model and
     * flag, so no new default listener is added to it.
     */
    public <R> BitmapRequestWrapper<ModelType, R> transcode(ResourceTranscoder<Bitmap, R> transcoder, Class<R> transcodeClass) {
        return BitmapRequestWrapper.wrap(request.transcode(transcoder, transcodeClass), model, listenerSet);
    }

    /**
     * Gives byte[] results; the two-argument form passes the compress format and quality through
     * to Glide.
     */
    public BitmapRequestWrapper<ModelType, byte[]> toBytes(){
        return BitmapRequestWrapper.wrap(request.toBytes(), model, listenerSet);
    }

    public BitmapRequestWrapper<ModelType, byte[]> toBytes(Bitmap.CompressFormat format, int quality){
        return BitmapRequestWrapper.wrap(request.toBytes(format, quality), model, listenerSet);
    }

    /**
     * Each option method from here on returns a new BitmapRequestWrapper, and further options must
     * be chained on that result.
     */
    public BitmapRequestWrapper<ModelType, Bitmap> approximate() {
        return BitmapRequestWrapper.wrap(request.approximate(), model, listenerSet);
    }

    public BitmapRequestWrapper<ModelType, Bitmap> asIs() {
        return BitmapRequestWrapper.wrap(request.asIs(), model, listenerSet);
    }

    public BitmapRequestWrapper<ModelType, Bitmap> atMost() {
        return BitmapRequestWrapper.wrap(request.atMost(), model, listenerSet);
    }

    public BitmapRequestWrapper<ModelType, Bitmap> thumbnail(float sizeMultiplier) {
        return BitmapRequestWrapper.wrap(request.thumbnail(sizeMultiplier), model, listenerSet);
    }

    public BitmapRequestWrapper<ModelType, Bitmap> thumbnail(BitmapRequestWrapper<?, Bitmap> thumbnailRequest) {
        return BitmapRequestWrapper.wrap(request.thumbnail(thumbnailRequest.getRequestBuilder()), model, listenerSet);
    }

    public BitmapRequestWrapper<ModelType, Bitmap> sizeMultiplier(float sizeMultiplier) {
        return BitmapRequestWrapper.wrap(request.sizeMultiplier(sizeMultiplier), model, listenerSet);
    }

    public BitmapRequestWrapper<ModelType, Bitmap> decoder(ResourceDecoder<ImageVideoWrapper, Bitmap> decoder) {
        return BitmapRequestWrapper.wrap(request.decoder(decoder), model, listenerSet);
    }

    public BitmapRequestWrapper<ModelType, Bitmap> cacheDecoder(ResourceDecoder<File, Bitmap> cacheDecoder) {
        return BitmapRequestWrapper.wrap(request.cacheDecoder(cacheDecoder), model, listenerSet);
    }

    public BitmapRequestWrapper<ModelType, Bitmap> encoder(ResourceEncoder<Bitmap> encoder) {
        return BitmapRequestWrapper.wrap(request.encoder(encoder), model, listenerSet);
    }

    public BitmapRequestWrapper<ModelType, Bitmap> imageDecoder(ResourceDecoder<InputStream, Bitmap> imageDecoder) {
        return BitmapRequestWrapper.wrap(request.imageDecoder(imageDecoder), model, listenerSet);
    }

    public BitmapRequestWrapper<ModelType, Bitmap> videoDecoder(ResourceDecoder<ParcelFileDescriptor, Bitmap> videoDecoder) {
        return BitmapRequestWrapper.wrap(request.videoDecoder(videoDecoder), model, listenerSet);
    }

    public BitmapRequestWrapper<ModelType, Bitmap> format(DecodeFormat format) {
        return BitmapRequestWrapper.wrap(request.format(format), model, listenerSet);
    }

    public BitmapRequestWrapper<ModelType, Bitmap> priority(Priority priority) {
        return BitmapRequestWrapper.wrap(request.priority(priority), model, listenerSet);
    }

    public BitmapRequestWrapper<ModelType, Bitmap> transform(BitmapTransformation... bitmapTransformations) {
        return BitmapRequestWrapper.wrap(request.transform(bitmapTransformations), model, listenerSet);
    }

    public BitmapRequestWrapper<ModelType, Bitmap> centerCrop() {
        return BitmapRequestWrapper.wrap(request.centerCrop(), model, listenerSet);
    }

    public BitmapRequestWrapper<ModelType, Bitmap> fitCenter() {
        return BitmapRequestWrapper.wrap(request.fitCenter(), model, listenerSet);
    }

    public BitmapRequestWrapper<ModelType, Bitmap> transform(Transformation<Bitmap>... transformations) {
        return BitmapRequestWrapper.wrap(request.transform(transformations), model, listenerSet);
    }

    public BitmapRequestWrapper<ModelType, Bitmap> transcoder(ResourceTranscoder<Bitmap, Bitmap> transcoder) {
        return BitmapRequestWrapper.wrap(request.transcoder(transcoder), model, listenerSet);
    }

    public BitmapRequestWrapper<ModelType, Bitmap> dontAnimate() {
        return BitmapRequestWrapper.wrap(request.dontAnimate(), model, listenerSet);
    }

    public BitmapRequestWrapper<ModelType, Bitmap> animate(int animationId) {
        return BitmapRequestWrapper.wrap(request.animate(animationId), model, listenerSet);
    }

    public BitmapRequestWrapper<ModelType, Bitmap> animate(Animation animation) {
        return BitmapRequestWrapper.wrap(request.animate(animation), model, listenerSet);
    }

    public BitmapRequestWrapper<ModelType, Bitmap> animate(ViewPropertyAnimation.Animator animator) {
        return BitmapRequestWrapper.wrap(request.animate(animator), model, listenerSet);
    }

    public BitmapRequestWrapper<ModelType, Bitmap> placeholder(int resourceId) {
        return BitmapRequestWrapper.wrap(request.placeholder(resourceId), model, listenerSet);
    }

    public BitmapRequestWrapper<ModelType, Bitmap> placeholder(Drawable drawable) {
        return BitmapRequestWrapper.wrap(request.placeholder(drawable), model, listenerSet);
    }

    public BitmapRequestWrapper<ModelType, Bitmap> fallback(Drawable drawable) {
        return BitmapRequestWrapper.wrap(request.fallback(drawable), model, listenerSet);
    }

    public BitmapRequestWrapper<ModelType, Bitmap> fallback(int resourceId) {
        return BitmapRequestWrapper.wrap(request.fallback(resourceId), model, listenerSet);
    }

    public BitmapRequestWrapper<ModelType, Bitmap> error(int resourceId) {
        return BitmapRequestWrapper.wrap(request.error(resourceId), model, listenerSet);
    }

    public BitmapRequestWrapper<ModelType, Bitmap> error(Drawable drawable) {
        return BitmapRequestWrapper.wrap(request.error(drawable), model, listenerSet);
    }

    /**
     * The flag is set before wrapping, so the returned BitmapRequestWrapper does not lay its own
     * default listener over this one. A null requestListener gives a wrapper that only tags and
     * logs.
     */
    public BitmapRequestWrapper<ModelType, Bitmap> listener(RequestListener<? super ModelType, Bitmap> requestListener) {
        this.listener = new BitmapListenerWrapper(this, requestListener);
        this.listenerSet = true;
        return BitmapRequestWrapper.wrap(request.listener(listener), model, listenerSet);
    }

    public BitmapRequestWrapper<ModelType, Bitmap> skipMemoryCache(boolean skip) {
        return BitmapRequestWrapper.wrap(request.skipMemoryCache(skip), model, listenerSet);
    }

    public BitmapRequestWrapper<ModelType, Bitmap> diskCacheStrategy(DiskCacheStrategy strategy) {
        return BitmapRequestWrapper.wrap(request.diskCacheStrategy(strategy), model, listenerSet);
    }

    public BitmapRequestWrapper<ModelType, Bitmap> override(int width, int height) {
        return BitmapRequestWrapper.wrap(request.override(width, height), model, listenerSet);
    }

    public BitmapRequestWrapper<ModelType, Bitmap>         thumbnail(GenericGlideBuilder<?, ?, ?, Bitmap> thumbnailRequest) {
        return BitmapRequestWrapper.wrap(request.thumbnail(thumbnailRequest.getBuilder()), model, listenerSet);
    }

    public BitmapRequestWrapper<ModelType, Bitmap> sourceEncoder(Encoder<ImageVideoWrapper> sourceEncoder){
        return BitmapRequestWrapper.wrap(request.sourceEncoder(sourceEncoder), model, listenerSet);
    }

    public BitmapRequestWrapper<ModelType, Bitmap> dontTransform() {
        return BitmapRequestWrapper.wrap(request.dontTransform(), model, listenerSet);
    }

    public BitmapRequestWrapper<ModelType, Bitmap> signature(Key signature) {
        return BitmapRequestWrapper.wrap(request.signature(signature), model, listenerSet);
    }

    /**
     * The field is updated first, so both this wrapper's into(ImageView) and the returned wrapper
     * use the new model.
     */
    public BitmapRequestWrapper<ModelType, Bitmap> load(ModelType model) {
        this.model = model;
        return BitmapRequestWrapper.wrap(request.load(model), this.model, listenerSet);
    }

    /**
     * Returns a BitmapRequestWrapper, not a BitmapTypeRequestWrapper, because it delegates to
     * copy.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public BitmapRequestWrapper<ModelType, Bitmap> copy() {
        // The clone gets the same model and flag, so its listener is whatever the cloned request
        // carries.
        return BitmapRequestWrapper.wrap(request.clone(), model, listenerSet);
    }

    /**
     * A null view throws. A false from shouldReload returns null without starting a load, so
     * callers must handle a null Target.
     */
    public Target<Bitmap> into(ImageView view) {
        if (view == null) {
            throw new IllegalArgumentException("You must pass in a non null View");
        } else {
            // A null model gives a null url, which goes to shouldReload unchanged.
            String url = model == null ? null : model.toString();
            // skip the load when the view is not to be loaded for this url
            if (!ImageLoader.shouldReload(url, view)){
                return null;
            }

            return request.into(view);
        }
    }

    /**
     * Custom targets skip the shouldReload check.
     */
    public <Y extends Target<Bitmap>> Y into(Y target) {
        return request.into(target);
    }

    /**
     * The sized FutureTarget form and both preloads below also skip the check.
     */
    public FutureTarget<Bitmap> into(int width, int height) {
        return request.into(width, height);
    }

    public Target<Bitmap> preload(int width, int height) {
        return request.preload(width, height);
    }

    public Target<Bitmap> preload() {
        return request.preload();
    }

}
