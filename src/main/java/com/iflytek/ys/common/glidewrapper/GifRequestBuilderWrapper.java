/*
 * Wraps Glide's GIF request builder in the same way as the generic wrapper. Each setting is
 * forwarded to the inner GifRequestBuilder and the wrapper is returned, while a decorating
 * listener records load exceptions through GlideWrapper and tags successfully loaded ImageViews
 * with the model's string form. The model passed to wrap or load is kept here so that
 * into(ImageView) can consult GlideWrapper.isNeedReload before starting a request. Set the model
 * with load before calling into(ImageView); otherwise the check sees the model from wrap time.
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
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.InputStream;

public class GifRequestBuilderWrapper<ModelType>{

    private GifRequestBuilder<ModelType>
            mWrapped;

    /**
     * Set to true by any listener call, including the one the constructor makes when false is
     * passed, so it is always true once construction finishes.
     */
    private boolean mIsListenerSet;
    /**
     * The decorating listener currently installed on the inner builder. It is rebuilt on each
     * listener call, so only the latest caller listener receives events.
     */
    private RequestListener<ModelType, GifDrawable> mListener;
    /**
     * May be null; into(ImageView) then hands a null string to the reload check.
     */
    private ModelType mModel;
    
    /**
     * Private, so instances come only from wrap, which clone also uses. When isListenerSet is
     * false, a caller-less decorating listener is installed before any other setting.
     */
    private GifRequestBuilderWrapper(
            GifRequestBuilder<ModelType> wrapped,
            ModelType model, boolean isListenerSet) {
        mWrapped = wrapped;
        mModel = model;
        mIsListenerSet = isListenerSet;
        if (!isListenerSet) {
            listener(null); // 外部没有设置listener时，自动设置一个listener以捕捉并记录载入异常
        }
    }

    /**
     * Passing true skips installing the decorating listener, so exceptions go unrecorded until
     * listener is called on the wrapper.
     */
    public static <ModelType> GifRequestBuilderWrapper<ModelType>
    wrap(GifRequestBuilder<ModelType> origin, ModelType model, boolean isListenerSet) {
        return new GifRequestBuilderWrapper<>(origin, model, isListenerSet);
    }

    /**
     * Anything set directly on this builder, such as a new model, is invisible to the wrapper's
     * own state.
     */
    public GifRequestBuilder<ModelType> inner(){ return mWrapped; }

    /**
     * Accepts either wrapper kind as long as it yields GifDrawable, and unwraps it through inner()
     * before handing it to Glide.
     */
    public GifRequestBuilderWrapper<ModelType> thumbnail(GenericRequestBuilderWrapper<?, ?, ?, GifDrawable> thumbnailRequest) {
        mWrapped.thumbnail(thumbnailRequest.inner());
        return this;
    }

    public GifRequestBuilderWrapper<ModelType> thumbnail(GifRequestBuilderWrapper<?> thumbnailRequest) {
        mWrapped.thumbnail(thumbnailRequest.inner());
        return this;
    }

    public GifRequestBuilderWrapper<ModelType> thumbnail(float sizeMultiplier) {
        mWrapped.thumbnail(sizeMultiplier);
        return this;
    }

    public GifRequestBuilderWrapper<ModelType> sizeMultiplier(float sizeMultiplier){
        mWrapped.sizeMultiplier(sizeMultiplier);
        return this;
    }

    public GifRequestBuilderWrapper<ModelType> decoder(ResourceDecoder<InputStream,GifDrawable> sourceDecoder){
        mWrapped.decoder(sourceDecoder);
        return this;
    }

    public GifRequestBuilderWrapper<ModelType> cacheDecoder(ResourceDecoder<File,GifDrawable> cacheDecoder){
        mWrapped.cacheDecoder(cacheDecoder);
        return this;
    }

    public GifRequestBuilderWrapper<ModelType> encoder(ResourceEncoder<GifDrawable> encoder){
        mWrapped.encoder(encoder);
        return this;
    }

    public GifRequestBuilderWrapper<ModelType> priority(Priority priority){
        mWrapped.priority(priority);
        return this;
    }

    public GifRequestBuilderWrapper<ModelType> centerCrop(){
        mWrapped.centerCrop();
        return this;
    }

    public GifRequestBuilderWrapper<ModelType> fitCenter(){
        mWrapped.fitCenter();
        return this;
    }

    /**
     * Glide's transformFrame applies the given bitmap transformations to each GIF frame, whereas
     * transform takes transformations of the whole GifDrawable.
     */
    public GifRequestBuilderWrapper<ModelType> transformFrame(BitmapTransformation... bitmapTransformations){
        mWrapped.transformFrame(bitmapTransformations);
        return this;
    }

    public GifRequestBuilderWrapper<ModelType> transformFrame(Transformation<Bitmap>... bitmapTransformations){
        mWrapped.transformFrame(bitmapTransformations);
        return this;
    }

    public GifRequestBuilderWrapper<ModelType> transform(Transformation<GifDrawable>... transformations ){
        mWrapped.transform(transformations);
        return this;
    }

    public GifRequestBuilderWrapper<ModelType> transcoder(ResourceTranscoder<GifDrawable,GifDrawable> transcoder){
        mWrapped.transcoder(transcoder);
        return this;
    }

    public GifRequestBuilderWrapper<ModelType> crossFade(){
        mWrapped.crossFade();
        return this;
    }

    public GifRequestBuilderWrapper<ModelType> crossFade(int duration){
        mWrapped.crossFade(duration);
        return this;
    }

    public GifRequestBuilderWrapper<ModelType> crossFade(Animation animation,int duration){
        mWrapped.crossFade(animation,duration);
        return this;
    }

    public GifRequestBuilderWrapper<ModelType> crossFade(int animationId, int duration) {
        mWrapped.crossFade(animationId, duration);
        return this;
    }

    public GifRequestBuilderWrapper<ModelType> dontAnimate() {
        mWrapped.dontAnimate();
        return this;
    }

    public GifRequestBuilderWrapper<ModelType> animate(int animationId) {
        mWrapped.animate(animationId);
        return this;
    }

    public GifRequestBuilderWrapper<ModelType> animate(Animation animation) {
        mWrapped.animate(animation);
        return this;
    }

    public GifRequestBuilderWrapper<ModelType> animate(ViewPropertyAnimation.Animator animator) {
        mWrapped.animate(animator);
        return this;
    }

    public GifRequestBuilderWrapper<ModelType> placeholder(int resourceId) {
        mWrapped.placeholder(resourceId);
        return this;
    }

    public GifRequestBuilderWrapper<ModelType> placeholder(Drawable drawable){
        mWrapped.placeholder(drawable);
        return this;
    }

    public GifRequestBuilderWrapper<ModelType> fallback(Drawable drawable){
        mWrapped.fallback(drawable);
        return this;
    }

    public GifRequestBuilderWrapper<ModelType>  fallback(int resourceId){
        mWrapped.fallback(resourceId);
        return this;
    }

    public GifRequestBuilderWrapper<ModelType> error(int resourceId) {
        mWrapped.error(resourceId);
        return this;
    }

    public GifRequestBuilderWrapper<ModelType> error(Drawable drawable) {
        mWrapped.error(drawable);
        return this;
    }

    /**
     * Replaces any earlier decorating listener with one that wraps the given listener, which may
     * be null. Returning false when there is none lets Glide continue with its default handling,
     * as the RequestListener contract specifies.
     */
    public GifRequestBuilderWrapper<ModelType> listener(final RequestListener<? super ModelType, GifDrawable> listener) {
        mListener = new RequestListener<ModelType, GifDrawable>() {
            @Override
            public boolean onResourceReady(GifDrawable resource, ModelType model,
                    Target<GifDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                // 加载完成后将model设置为tag，以便判断是否需要重新加载图片
                if (target instanceof ImageViewTarget)
                    ((ImageView) ((ImageViewTarget)target).getView()).setTag(
                            com.iflytek.commonlib.R.id.img_tag_id, model.toString());
                // The tag is written before delegation, so it is present even if the caller's
                // listener returns true to take over the result.
                if (listener != null)
                    return listener.onResourceReady(resource, model, target, isFromMemoryCache, isFirstResource);
                return false;
            }

            @Override
            public boolean onException(Exception e, ModelType model,
                    Target<GifDrawable> target, boolean isFirstResource) {
                // Runs ahead of the caller listener, so every failure reported to this listener is
                // recorded regardless of what the caller returns.
                GlideWrapper.recordGlideException(e);
                if (listener != null) {
                    return listener.onException(e, model, target, isFirstResource);
                }
                return false;
            }
        };
        mWrapped.listener(mListener);
        // Recording true here makes clone pass true, so the copy does not wrap a second listener.
        mIsListenerSet = true;
        return this;
    }

    public GifRequestBuilderWrapper<ModelType> skipMemoryCache(boolean skip){
        mWrapped.skipMemoryCache(skip);
        return this;
    }
    public GifRequestBuilderWrapper<ModelType> diskCacheStrategy(DiskCacheStrategy strategy) {
        mWrapped.diskCacheStrategy(strategy);
        return this;
    }

    public GifRequestBuilderWrapper<ModelType> override(int width, int height){
        mWrapped.override(width,height);
        return this;
    }

    public GifRequestBuilderWrapper<ModelType> sourceEncoder(Encoder<InputStream> sourceEncoder){
        mWrapped.sourceEncoder(sourceEncoder);
        return this;
    }

    public GifRequestBuilderWrapper<ModelType> dontTransform(){
        mWrapped.dontTransform();
        return this;
    }

    public GifRequestBuilderWrapper<ModelType> signature(Key signature){
        mWrapped.signature(signature);
        return this;
    }

    /**
     * Keeps mModel in step with the inner builder; loading through inner() instead would leave the
     * reload check using the old model.
     */
    public GifRequestBuilderWrapper<ModelType> load(ModelType model){
        mWrapped.load(model);
        this.mModel = model;
        return this;
    }

    /**
     * The copy gets a cloned inner builder and the current model; since mIsListenerSet is true, it
     * installs no listener of its own.
     */
    @Override
    public GifRequestBuilderWrapper<ModelType> clone() {
        return wrap(this.mWrapped.clone(), mModel, mIsListenerSet);
    }

    /**
     * Bypasses the reload check; the tag is set on success only for ImageViewTarget targets.
     */
    public <Y extends Target<GifDrawable>> Y into(Y target) {
        return mWrapped.into(target);
    }

    /**
     * Throws for a null view. Returns null, without starting a request, when
     * GlideWrapper.isNeedReload reports that this model's string and the view need no reload.
     */
    public Target<GifDrawable> into(ImageView view) {
        if (view == null) {
            throw new IllegalArgumentException("You must pass in a non null View");
        }
        String model = (mModel == null ? null : mModel.toString());
        if (!GlideWrapper.isNeedReload(model, view)) {
            return null;
        }
        return mWrapped.into(view);
    }
    /**
     * These three forward straight to Glide without the reload check used by into(ImageView).
     */
    public FutureTarget<GifDrawable> into(int width,int height){return mWrapped.into(width,height);}
    public Target<GifDrawable> preload(int width,int height) {return mWrapped.preload(width,height);}
    public Target<GifDrawable> preload(){ return mWrapped.preload(); }
}
