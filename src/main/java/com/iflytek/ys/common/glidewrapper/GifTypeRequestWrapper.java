/*
 * Wraps Glide's GifTypeRequest, the first step of a GIF load, and turns each option call into a
 * GifRequestWrapper around the builder Glide returns. Each new wrapper carries the current model
 * and listener flag along. Unlike GifRequestWrapper, option methods do not return this: the chain
 * continues on a new GifRequestWrapper, and later changes to this wrapper's model are not seen by
 * wrappers already handed out. transcode and toBytes leave the GIF path and return a
 * GenericGlideBuilder instead. into(ImageView) applies the same shouldReload check against the tag
 * GifTypeListenerWrapper writes when a GIF is ready.
 */
package com.iflytek.ys.common.glidewrapper;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.bumptech.glide.GifTypeRequest;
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
 * GifTypeRequest包装类，拦截listener调用，获取相应对象
 *
 * @param <ModelType>
 */
public class GifTypeRequestWrapper<ModelType> {
    /**
     * Shared with every wrapper created from it; option calls are made on it directly.
     */
    private GifTypeRequest<ModelType> request;
    /**
     * The GifTypeListenerWrapper most recently registered on request.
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
     * Returns copy(), which is a GifRequestWrapper around a clone of request rather than a
     * GifTypeRequestWrapper.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * When hasListener is false, registers a GifTypeListenerWrapper with a null delegate. The
     * GifRequestWrapper that setListener returns is dropped here, since only the registration on
     * request matters. After the constructor, hasListener is true, so every later wrap passes
     * true.
     */
    private GifTypeRequestWrapper(GifTypeRequest<ModelType> request, ModelType model, boolean hasListener) {
        this.request = request;
        this.model = model;
        this.hasListener = hasListener;
        if (!hasListener) {
            setListener(null);
        }
    }

    /**
     * 再次包装获取的GifTypeRequest
     */
    public static <ModelType> GifTypeRequestWrapper<ModelType> wrap(
            GifTypeRequest<ModelType> request, ModelType model,
            boolean hasListener) {
        return new GifTypeRequestWrapper<ModelType>(request, model, hasListener);
    }

    public GifTypeRequest<ModelType> getRequest() {
        return request;
    }

    /**
     * 替换Glide transcode接口
     */
    public <R> GenericGlideBuilder<ModelType, InputStream, GifDrawable, R> transcode(ResourceTranscoder<GifDrawable, R> transcoder,
                                                                                     Class<R> transcodeClass) {
        // Changes the output type to R through Glide's transcode and passes the result, the model
        // and the listener flag on to GenericGlideBuilder.
        return GenericGlideBuilder.create(this.request.transcode(transcoder, transcodeClass), model, hasListener);
    }

    public GenericGlideBuilder<ModelType, InputStream, GifDrawable, byte[]> toBytes() {
        // Like transcode, but with Glide's byte-array output, so the chain yields byte[] instead
        // of a GifDrawable.
        return GenericGlideBuilder.create(request.toBytes(), model, hasListener);
    }

    public GifRequestWrapper<ModelType> thumbnail(
            GenericGlideBuilder<?, ?, ?, GifDrawable> builder) {
        // Sets the thumbnail request from the builder inside the given GenericGlideBuilder, then
        // continues the chain as a GifRequestWrapper.
        return GifRequestWrapper.wrap(request.thumbnail(builder.getBuilder()), model, hasListener);
    }

    public GifRequestWrapper<ModelType> thumbnail(
            GifRequestWrapper<?> builder) {
        return GifRequestWrapper.wrap(request.thumbnail(builder.getBuilder()), model, hasListener);
    }

    public GifRequestWrapper<ModelType> thumbnail(float sizeMultiplier) {
        return GifRequestWrapper.wrap(request.thumbnail(sizeMultiplier), model, hasListener);
    }

    /**
     * This and the option methods below each call the matching Glide method on request and wrap
     * its result. The returned wrapper keeps model and hasListener as they stand at the time of
     * the call.
     */
    public GifRequestWrapper<ModelType> sizeMultiplier(float sizeMultiplier) {
        return GifRequestWrapper.wrap(request.sizeMultiplier(sizeMultiplier), model, hasListener);
    }

    public GifRequestWrapper<ModelType> decoder(
            ResourceDecoder<InputStream, GifDrawable> decoder) {
        return GifRequestWrapper.wrap(request.decoder(decoder), model, hasListener);
    }

    public GifRequestWrapper<ModelType> cacheDecoder(
            ResourceDecoder<File, GifDrawable> cacheDecoder) {
        return GifRequestWrapper.wrap(request.cacheDecoder(cacheDecoder), model, hasListener);
    }

    public GifRequestWrapper<ModelType> encoder(
            ResourceEncoder<GifDrawable> encoder) {
        return GifRequestWrapper.wrap(request.encoder(encoder), model, hasListener);
    }

    public GifRequestWrapper<ModelType> priority(Priority priority) {
        return GifRequestWrapper.wrap(request.priority(priority), model, hasListener);
    }

    public GifRequestWrapper<ModelType> centerCrop() {
        return GifRequestWrapper.wrap(request.centerCrop(), model, hasListener);
    }

    public GifRequestWrapper<ModelType> fitCenter() {
        return GifRequestWrapper.wrap(request.fitCenter(), model, hasListener);
    }

    public GifRequestWrapper<ModelType> transformFrame(
            BitmapTransformation... transformations) {
        return GifRequestWrapper.wrap(request.transformFrame(transformations), model, hasListener);
    }

    public GifRequestWrapper<ModelType> transformFrame(
            Transformation<Bitmap>... transformations) {
        return GifRequestWrapper.wrap(request.transformFrame(transformations), model, hasListener);
    }

    public GifRequestWrapper<ModelType> transform(
            Transformation<GifDrawable>... transformations) {
        return GifRequestWrapper.wrap(request.transform(transformations), model, hasListener);
    }

    public GifRequestWrapper<ModelType> transcoder(
            ResourceTranscoder<GifDrawable, GifDrawable> transcoder) {
        // Unlike transcode, this keeps GifDrawable as the output, so the chain stays a
        // GifRequestWrapper.
        return GifRequestWrapper.wrap(request.transcoder(transcoder), model, hasListener);
    }

    public GifRequestWrapper<ModelType> crossFade() {
        return GifRequestWrapper.wrap(request.crossFade(), model, hasListener);
    }

    public GifRequestWrapper<ModelType> crossFade(int duration) {
        return GifRequestWrapper.wrap(request.crossFade(duration), model, hasListener);
    }

    public GifRequestWrapper<ModelType> crossFade(Animation animation,
                                                  int duration) {
        return GifRequestWrapper.wrap(request.crossFade(animation, duration), model, hasListener);
    }

    public GifRequestWrapper<ModelType> crossFade(int animationId, int duration) {
        return GifRequestWrapper.wrap(request.crossFade(animationId, duration), model, hasListener);
    }

    public GifRequestWrapper<ModelType> dontAnimate() {
        return GifRequestWrapper.wrap(request.dontAnimate(), model, hasListener);
    }

    public GifRequestWrapper<ModelType> animate(int animationId) {
        return GifRequestWrapper.wrap(request.animate(animationId), model, hasListener);
    }

    public GifRequestWrapper<ModelType> animate(Animation animation) {
        return GifRequestWrapper.wrap(request.animate(animation), model, hasListener);
    }

    public GifRequestWrapper<ModelType> animate(ViewPropertyAnimation.Animator animator) {
        return GifRequestWrapper.wrap(request.animate(animator), model, hasListener);
    }

    public GifRequestWrapper<ModelType> placeholder(int resourceId) {
        return GifRequestWrapper.wrap(request.placeholder(resourceId), model, hasListener);
    }

    public GifRequestWrapper<ModelType> placeholder(Drawable drawable) {
        return GifRequestWrapper.wrap(request.placeholder(drawable), model, hasListener);
    }

    public GifRequestWrapper<ModelType> fallback(Drawable drawable) {
        return GifRequestWrapper.wrap(request.fallback(drawable), model, hasListener);
    }

    public GifRequestWrapper<ModelType> fallback(int resourceId) {
        return GifRequestWrapper.wrap(request.fallback(resourceId), model, hasListener);
    }

    public GifRequestWrapper<ModelType> error(int resourceId) {
        return GifRequestWrapper.wrap(request.error(resourceId), model, hasListener);
    }

    public GifRequestWrapper<ModelType> error(Drawable drawable) {
        return GifRequestWrapper.wrap(request.error(drawable), model, hasListener);
    }

    /**
     * 注册自定义的Listener
     */
    public GifRequestWrapper<ModelType> setListener(RequestListener<? super ModelType, GifDrawable> listener) {
        // Registers the new listener on request before wrapping and passes hasListener true, so
        // the GifRequestWrapper constructor does not replace it with a GifListenerWrapper. The
        // delegate may be null.
        this.listener = new GifTypeListenerWrapper(this, listener);
        hasListener = true;
        return GifRequestWrapper.wrap(request.listener(this.listener), model, hasListener);
    }

    public GifRequestWrapper<ModelType> skipMemoryCache(boolean skip) {
        return GifRequestWrapper.wrap(request.skipMemoryCache(skip), model, hasListener);
    }

    public GifRequestWrapper<ModelType> diskCacheStrategy(DiskCacheStrategy strategy) {
        return GifRequestWrapper.wrap(request.diskCacheStrategy(strategy), model, hasListener);
    }

    public GifRequestWrapper<ModelType> override(int width, int height) {
        return GifRequestWrapper.wrap(request.override(width, height), model, hasListener);
    }

    public GifRequestWrapper<ModelType> sourceEncoder(Encoder<InputStream> sourceEncoder) {
        return GifRequestWrapper.wrap(request.sourceEncoder(sourceEncoder), model, hasListener);
    }

    public GifRequestWrapper<ModelType> dontTransform() {
        return GifRequestWrapper.wrap(request.dontTransform(), model, hasListener);
    }

    public GifRequestWrapper<ModelType> signature(Key signature) {
        return GifRequestWrapper.wrap(request.signature(signature), model, hasListener);
    }

    public GifRequestWrapper<ModelType> load(ModelType model) {
        // Stores the model first so that both request.load and the returned wrapper use it;
        // wrappers returned earlier keep their old model.
        this.model = model;
        return GifRequestWrapper.wrap(request.load(this.model), this.model, hasListener);
    }

    public GifRequestWrapper<ModelType> copy() {
        // Wraps a clone of request, so options set on the copy do not reach this wrapper's
        // request.
        return GifRequestWrapper.wrap(request.clone(), model, hasListener);
    }

    /**---------------   Glide GenericRequest into 接口 ------------**/

    /**
     * request操作入口
     *
     * @see GifTypeRequest#into(Target)
     */
    public <Y extends Target<GifDrawable>> Y into(Y target) {
        // A custom target is loaded without the view-tag check.
        return request.into(target);
    }

    /**
     * request操作入口
     *
     * @see GifTypeRequest#into(ImageView)
     */
    public Target<GifDrawable> into(ImageView view) {
        if (view == null) {
            throw new IllegalArgumentException("You must pass in a non null View");
        }
        // A null model is passed as a null url, which shouldReload treats as blank: the tag is
        // cleared and loading goes ahead.
        if (!ImageLoader.shouldReload(model == null ? null : model.toString(), view)) {
            // Returns null instead of a Target when the view already shows this model.
            return null;
        }
        return request.into(view);
    }

    /**
     * request操作入口
     *
     * @see GifTypeRequest#into(int, int)
     */
    public FutureTarget<GifDrawable> into(int width, int height) {
        // Skips the tag check and loads at the given size into a FutureTarget.
        return request.into(width, height);
    }

    /**
     * request操作入口
     *
     * @see GifTypeRequest#preload(int, int)
     */
    public Target<GifDrawable> preload(int width, int height) {
        // No view is involved, so no tag is read or written.
        return request.preload(width, height);
    }

    /**
     * request操作入口
     *
     * @see GifTypeRequest#preload()
     */
    public Target<GifDrawable> preload() {
        // Preloads at Glide's default size, again without any tag check.
        return request.preload();
    }

}
