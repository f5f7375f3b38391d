/*
 * Entry point of a wrapped Glide drawable request chain. Each option call forwards to the wrapped
 * DrawableTypeRequest and wraps Glide's returned builder in a fresh DrawableRequestBuilderWrapper
 * that carries this object's model and listener flag. asBitmap() and asGif() hand off to the
 * bitmap and gif wrappers the same way. listener(...) installs a RequestListener that records
 * failures through GlideWrapper and stamps ImageView targets with the model's string under
 * img_tag_id. The constructor installs such a listener with no delegate while the flag is false.
 * into(ImageView) starts the load only when GlideWrapper.isNeedReload accepts the model string and
 * the view, while downloadOnly, preload and the other into methods pass straight through.
 */
package com.iflytek.ys.common.glidewrapper;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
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
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;

import java.io.File;

/**
 * Entry-point wrapper around DrawableTypeRequest. Each option call wraps the builder Glide returns
 * in a new DrawableRequestBuilderWrapper carrying mModel and mIsListenerSet, so later calls on the
 * chain keep the reload check in into(ImageView) and do not replace a caller's listener.
 */
public class DrawableTypeRequestWrapper<ModelType> {
    /**
     * The request that every wrapper handed out by this object builds on. Each option call goes to
     * it first, and the result is then wrapped.
     */
    private DrawableTypeRequest<ModelType> mWrapped;
    /**
     * Supplies the tag string for into(ImageView) and the model given to every wrapper handed out.
     * It is replaced by load(...), and because it is public, outside code can also change it.
     */
    public ModelType mModel;
    /**
     * Passed to each wrapper handed out. A false value makes that wrapper install its own default
     * listener on the returned builder, while true leaves the builder's listener alone.
     */
    private boolean mIsListenerSet;
    /**
     * The listener most recently built by listener(...). The builder Glide returns from that call
     * holds it.
     */
    private RequestListener<ModelType, GlideDrawable> mListener;

    private DrawableTypeRequestWrapper(DrawableTypeRequest<ModelType> wrapped, ModelType model, boolean isListenerSet) {
        mWrapped = wrapped;
        mModel = model;
        mIsListenerSet = isListenerSet;
        // Installing the default listener right away means stamping and exception recording work
        // even when the chain ends with into(...) on this object.
        if (!mIsListenerSet) {
            listener(null);
            // listener() sets the flag, but the caller has still set no listener of its own.
            mIsListenerSet = false;
        }
    }

    public static <ModelType> DrawableTypeRequestWrapper<ModelType> wrap(DrawableTypeRequest<ModelType> wrapped, ModelType model, boolean isListenerSet) {
        return new DrawableTypeRequestWrapper<ModelType>(wrapped, model, isListenerSet);
    }

    public DrawableTypeRequest<ModelType> inner() {
        return mWrapped;
    }

    /**
     * Carries mModel and mIsListenerSet into the bitmap-typed wrapper. asGif() below does the same
     * for the gif-typed wrapper.
     */
    public BitmapTypeRequestWrapper<ModelType> asBitmap() {
        return BitmapTypeRequestWrapper.wrap(mWrapped.asBitmap(), mModel, mIsListenerSet);
    }

    public GifTypeRequestWrapper<ModelType> asGif() {
        return GifTypeRequestWrapper.wrap(mWrapped.asGif(), mModel, mIsListenerSet);
    }

    /**
     * From here on, each option method calls Glide and wraps the result. While mIsListenerSet is
     * false, which is the case after construction without a listener, the new wrapper installs a
     * default listener on that builder once more.
     */
    public DrawableRequestBuilderWrapper<ModelType> thumbnail(DrawableRequestBuilderWrapper<?> thumbnailRequest) {
        return DrawableRequestBuilderWrapper.wrap(mWrapped.thumbnail(thumbnailRequest.inner()), mModel, mIsListenerSet);
    }

    public DrawableRequestBuilderWrapper<ModelType> thumbnail(GenericRequestBuilderWrapper<?, ?, ?, GlideDrawable> thumbnailRequest) {
        return DrawableRequestBuilderWrapper.wrap(mWrapped.thumbnail(thumbnailRequest.inner()), mModel, mIsListenerSet);
    }

    public DrawableRequestBuilderWrapper<ModelType> thumbnail(float sizeMultiplier) {
        return DrawableRequestBuilderWrapper.wrap(mWrapped.thumbnail(sizeMultiplier), mModel, mIsListenerSet);
    }

    public DrawableRequestBuilderWrapper<ModelType> sizeMultiplier(float sizeMultiplier) {
        return DrawableRequestBuilderWrapper.wrap(mWrapped.sizeMultiplier(sizeMultiplier), mModel, mIsListenerSet);
    }

    public DrawableRequestBuilderWrapper<ModelType> decoder(ResourceDecoder<ImageVideoWrapper, GifBitmapWrapper> decoder) {
        return DrawableRequestBuilderWrapper.wrap(mWrapped.decoder(decoder), mModel, mIsListenerSet);
    }

    public DrawableRequestBuilderWrapper<ModelType> cacheDecoder(ResourceDecoder<File, GifBitmapWrapper> cacheDecoder) {
        return DrawableRequestBuilderWrapper.wrap(mWrapped.cacheDecoder(cacheDecoder), mModel, mIsListenerSet);
    }

    public DrawableRequestBuilderWrapper<ModelType> encoder(ResourceEncoder<GifBitmapWrapper> encoder) {
        return DrawableRequestBuilderWrapper.wrap(mWrapped.encoder(encoder), mModel, mIsListenerSet);
    }

    public DrawableRequestBuilderWrapper<ModelType> priority(Priority priority) {
        return DrawableRequestBuilderWrapper.wrap(mWrapped.priority(priority), mModel, mIsListenerSet);
    }

    /**
     * Glide's builder result may differ in static type from mWrapped, which is why the result is
     * wrapped rather than returning this.
     */
    public DrawableRequestBuilderWrapper<ModelType> transform(BitmapTransformation... bitmapTransformations) {
        return DrawableRequestBuilderWrapper.wrap(mWrapped.transform(bitmapTransformations), mModel, mIsListenerSet);
    }

    public DrawableRequestBuilderWrapper<ModelType> centerCrop() {
        return DrawableRequestBuilderWrapper.wrap(mWrapped.centerCrop(), mModel, mIsListenerSet);
    }

    public DrawableRequestBuilderWrapper<ModelType> fitCenter() {
        return DrawableRequestBuilderWrapper.wrap(mWrapped.fitCenter(), mModel, mIsListenerSet);
    }

    public DrawableRequestBuilderWrapper<ModelType> bitmapTransform(Transformation<Bitmap>... bitmapTransformations) {
        return DrawableRequestBuilderWrapper.wrap(mWrapped.bitmapTransform(bitmapTransformations), mModel, mIsListenerSet);
    }

    public DrawableRequestBuilderWrapper<ModelType> transform(Transformation<GifBitmapWrapper>... transformations) {
        return DrawableRequestBuilderWrapper.wrap(mWrapped.transform(transformations), mModel, mIsListenerSet);
    }

    public DrawableRequestBuilderWrapper<ModelType> transcoder(ResourceTranscoder<GifBitmapWrapper, GlideDrawable> transcoder) {
        return DrawableRequestBuilderWrapper.wrap(mWrapped.transcoder(transcoder), mModel, mIsListenerSet);
    }

    public DrawableRequestBuilderWrapper<ModelType> crossFade(int duration) {
        return DrawableRequestBuilderWrapper.wrap(mWrapped.crossFade(duration), mModel, mIsListenerSet);
    }

    public DrawableRequestBuilderWrapper<ModelType> crossFade(Animation animation, int duration) {
        return DrawableRequestBuilderWrapper.wrap(mWrapped.crossFade(animation, duration), mModel, mIsListenerSet);
    }

    public DrawableRequestBuilderWrapper<ModelType> crossFade(int animationId, int duration) {
        return DrawableRequestBuilderWrapper.wrap(mWrapped.crossFade(animationId, duration), mModel, mIsListenerSet);
    }

    public DrawableRequestBuilderWrapper<ModelType> dontAnimate() {
        return DrawableRequestBuilderWrapper.wrap(mWrapped.dontAnimate(), mModel, mIsListenerSet);
    }

    public DrawableRequestBuilderWrapper<ModelType> animate(ViewPropertyAnimation.Animator animator) {
        return DrawableRequestBuilderWrapper.wrap(mWrapped.animate(animator), mModel, mIsListenerSet);
    }

    public DrawableRequestBuilderWrapper<ModelType> animate(int animationId) {
        return DrawableRequestBuilderWrapper.wrap(mWrapped.animate(animationId), mModel, mIsListenerSet);
    }

    public DrawableRequestBuilderWrapper<ModelType> animate(Animation animation) {
        return DrawableRequestBuilderWrapper.wrap(mWrapped.animate(animation), mModel, mIsListenerSet);
    }

    public DrawableRequestBuilderWrapper<ModelType> placeholder(int resourceId) {
        return DrawableRequestBuilderWrapper.wrap(mWrapped.placeholder(resourceId), mModel, mIsListenerSet);
    }

    public DrawableRequestBuilderWrapper<ModelType> placeholder(Drawable drawable) {
        return DrawableRequestBuilderWrapper.wrap(mWrapped.placeholder(drawable), mModel, mIsListenerSet);
    }

    public DrawableRequestBuilderWrapper<ModelType> fallback(Drawable drawable) {
        return DrawableRequestBuilderWrapper.wrap(mWrapped.fallback(drawable), mModel, mIsListenerSet);
    }

    public DrawableRequestBuilderWrapper<ModelType> fallback(int resourceId) {
        return DrawableRequestBuilderWrapper.wrap(mWrapped.fallback(resourceId), mModel, mIsListenerSet);
    }

    public DrawableRequestBuilderWrapper<ModelType> error(int resourceId) {
        return DrawableRequestBuilderWrapper.wrap(mWrapped.error(resourceId), mModel, mIsListenerSet);
    }

    public DrawableRequestBuilderWrapper<ModelType> error(Drawable drawable) {
        return DrawableRequestBuilderWrapper.wrap(mWrapped.error(drawable), mModel, mIsListenerSet);
    }

    /**
     * Builds the same delegating listener as DrawableRequestBuilderWrapper.listener(...). A null
     * requestListener makes both callbacks return false and leaves Glide's default handling in
     * effect.
     */
    public DrawableRequestBuilderWrapper<ModelType> listener(final RequestListener<? super ModelType, GlideDrawable> requestListener) {
        mListener = new RequestListener<ModelType, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, ModelType model, Target<GlideDrawable> target, boolean isFirstResource) {
                // The failure is recorded before the delegate is consulted, so it is logged even
                // when the delegate consumes the failure.
                GlideWrapper.recordGlideException(e);
                return requestListener != null && requestListener.onException(e, model, target, isFirstResource);
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, ModelType model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                // Only ImageView targets are stamped. Custom, future and preload targets are not.
                if (target instanceof ImageViewTarget) {
                    ImageView theView = (ImageView) ((ImageViewTarget) target).getView();
                    // For example, a model "a.png" leaves the tag "a.png" on the view, which is
                    // the same form into(ImageView) computes from mModel.
                    theView.setTag(com.iflytek.commonlib.R.id.img_tag_id, model.toString());
                }
                return requestListener != null && requestListener.onResourceReady(resource, model, target, isFromMemoryCache, isFirstResource);
            }
        };
        // The flag is set before wrapping so the returned wrapper sees true and does not put a
        // default listener over this one. Later option calls on this object then pass true as
        // well.
        mIsListenerSet = true;
        return DrawableRequestBuilderWrapper.wrap(mWrapped.listener(mListener), mModel, mIsListenerSet);
    }

    public DrawableRequestBuilderWrapper<ModelType> diskCacheStrategy(DiskCacheStrategy strategy) {
        return DrawableRequestBuilderWrapper.wrap(mWrapped.diskCacheStrategy(strategy), mModel, mIsListenerSet);
    }

    public DrawableRequestBuilderWrapper<ModelType> skipMemoryCache(boolean skip) {
        return DrawableRequestBuilderWrapper.wrap(mWrapped.skipMemoryCache(skip), mModel, mIsListenerSet);
    }

    public DrawableRequestBuilderWrapper<ModelType> override(int width, int height) {
        return DrawableRequestBuilderWrapper.wrap(mWrapped.override(width, height), mModel, mIsListenerSet);
    }

    public DrawableRequestBuilderWrapper<ModelType> sourceEncoder(Encoder<ImageVideoWrapper> sourceEncoder) {
        return DrawableRequestBuilderWrapper.wrap(mWrapped.sourceEncoder(sourceEncoder), mModel, mIsListenerSet);
    }

    public DrawableRequestBuilderWrapper<ModelType> dontTransform() {
        return DrawableRequestBuilderWrapper.wrap(mWrapped.dontTransform(), mModel, mIsListenerSet);
    }

    public DrawableRequestBuilderWrapper<ModelType> signature(Key signature) {
        return DrawableRequestBuilderWrapper.wrap(mWrapped.signature(signature), mModel, mIsListenerSet);
    }

    /**
     * mModel is updated before wrapping, so both this object and the returned wrapper run the
     * reload check against the new model.
     */
    public DrawableRequestBuilderWrapper<ModelType> load(ModelType model) {
        mModel = model;
        return DrawableRequestBuilderWrapper.wrap(mWrapped.load(model), mModel, mIsListenerSet);
    }

    @Override
    public DrawableRequestBuilderWrapper<ModelType> clone() {
        // The copy is a DrawableRequestBuilderWrapper, not this type, so asBitmap(), asGif() and
        // downloadOnly(...) are not available on it.
        return DrawableRequestBuilderWrapper.wrap(mWrapped.clone(), mModel, mIsListenerSet);
    }

    /**
     * Download-only requests go straight to Glide with no reload check and no view stamping.
     */
    public <Y extends Target<File>> Y downloadOnly(Y target) {
        return mWrapped.downloadOnly(target);
    }

    public FutureTarget<File> downloadOnly(int width, int height) {
        return mWrapped.downloadOnly(width, height);
    }

    /**
     * The guard and check match DrawableRequestBuilderWrapper.into(ImageView): a null view throws,
     * a null mModel yields a null tag, and a false answer returns null without starting a request.
     */
    public Target<GlideDrawable> into(ImageView view) {
        if (null == view) {
            throw new IllegalArgumentException("You must pass in a non null View");
        } else {
            // The tag comes from mModel, which load(...) or outside code may have changed since
            // construction.
            String tag = mModel == null ? null : mModel.toString();
            if (GlideWrapper.isNeedReload(tag, view)) {
                return mWrapped.into(view);
            } else {
                return null;
            }
        }
    }

    /**
     * A caller-supplied target skips the reload check entirely.
     */
    public <Y extends Target<GlideDrawable>> Y into(Y target) {
        return mWrapped.into(target);
    }

    /**
     * This returns a FutureTarget of width by height with no view involved, so there is nothing to
     * check or stamp.
     */
    public FutureTarget<GlideDrawable> into(int width, int height) {
        return mWrapped.into(width, height);
    }

    /**
     * Preloading also skips the check, and no view is stamped because its target is not an
     * ImageViewTarget.
     */
    public Target<GlideDrawable> preload(int width, int height) {
        return mWrapped.preload(width, height);
    }

    public Target<GlideDrawable> preload() {
        return mWrapped.preload();
    }
}
