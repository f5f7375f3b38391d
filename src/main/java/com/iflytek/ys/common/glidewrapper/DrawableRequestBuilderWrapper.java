/*
 * Wraps Glide's drawable request builder in a fluent layer whose option calls change the wrapped
 * builder in place and return this same wrapper, while the wrapper also tracks the model being
 * loaded. The constructor and listener(...) put a RequestListener on the builder. That listener
 * records failures through GlideWrapper and, when a resource arrives for an ImageViewTarget,
 * stamps the view with the model's string under img_tag_id. into(ImageView) passes the current
 * model's string and the view to GlideWrapper.isNeedReload and starts the load only when that
 * returns true. The other into methods and both preload methods go straight to the wrapped
 * builder.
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
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;

import java.io.File;

/**
 * 防止glide重复刷新同一个View,所以在其build乘RequestBuilder上做了一层包装，使用new之后的RequestBuilder
 */
public class DrawableRequestBuilderWrapper<ModelType> {
    /**
     * Source of the string that into(ImageView) hands to GlideWrapper.isNeedReload. It is set at
     * wrap time and replaced by load(...), and a null model yields a null string.
     */
    private ModelType mModel;
    /**
     * Every option call is forwarded here and the wrapper returns itself rather than Glide's
     * return value, so the whole chain works on this one builder.
     */
    private DrawableRequestBuilder<ModelType> mWrapped;
    /**
     * When false at construction, the constructor installs the default listener. That call sets
     * the flag to true, so after construction it is true either way, and clone() passes it on.
     */
    private boolean mIsListenerSet;
    /**
     * The listener most recently built by listener(...). The wrapped builder holds the same
     * object.
     */
    private RequestListener<ModelType, GlideDrawable> mListener;

    private DrawableRequestBuilderWrapper(DrawableRequestBuilder<ModelType> wrapped, ModelType model, boolean isListenerSet) {
        mWrapped = wrapped;
        mModel = model;
        mIsListenerSet = isListenerSet;
        // Installing a listener with a null delegate when none is known means the img_tag_id stamp
        // and the exception recording still happen even if the caller never adds a listener.
        if (!mIsListenerSet) {
            listener(null);
        }
    }

    /**
     * Used by clone() and by DrawableTypeRequestWrapper when it hands on a chain. Passing
     * isListenerSet true leaves the builder's current listener in place.
     */
    public static <ModelType> DrawableRequestBuilderWrapper<ModelType> wrap(DrawableRequestBuilder<ModelType> wrapped, ModelType model, boolean isListenerSet) {
        return new DrawableRequestBuilderWrapper<>(wrapped, model, isListenerSet);
    }

    /**
     * Exposes the raw builder so another wrapper can hand it to Glide, as both thumbnail overloads
     * here do with their argument.
     */
    public DrawableRequestBuilder<ModelType> inner() {
        return mWrapped;
    }

    /**
     * Unwraps the thumbnail wrapper, because Glide accepts only its own builder type.
     */
    public DrawableRequestBuilderWrapper<ModelType> thumbnail(DrawableRequestBuilderWrapper<?> thumbnailRequest) {
        mWrapped.thumbnail(thumbnailRequest.inner());
        return this;
    }

    public DrawableRequestBuilderWrapper<ModelType> thumbnail(GenericRequestBuilderWrapper<?, ?, ?, GlideDrawable> thumbnailRequest) {
        mWrapped.thumbnail(thumbnailRequest.inner());
        return this;
    }

    public DrawableRequestBuilderWrapper<ModelType> thumbnail(float sizeMultiplier) {
        mWrapped.thumbnail(sizeMultiplier);
        return this;
    }

    public DrawableRequestBuilderWrapper<ModelType> sizeMultiplier(float sizeMultiplier) {
        mWrapped.sizeMultiplier(sizeMultiplier);
        return this;
    }

    public DrawableRequestBuilderWrapper<ModelType> decoder(ResourceDecoder<ImageVideoWrapper, GifBitmapWrapper> decoder) {
        mWrapped.decoder(decoder);
        return this;
    }

    public DrawableRequestBuilderWrapper<ModelType> cacheDecoder(ResourceDecoder<File, GifBitmapWrapper> cacheDecoder) {
        mWrapped.cacheDecoder(cacheDecoder);
        return this;
    }

    public DrawableRequestBuilderWrapper<ModelType> encoder(ResourceEncoder<GifBitmapWrapper> encoder) {
        mWrapped.encoder(encoder);
        return this;
    }

    public DrawableRequestBuilderWrapper<ModelType> priority(Priority priority) {
        mWrapped.priority(priority);
        return this;
    }

    public DrawableRequestBuilderWrapper<ModelType> transform(BitmapTransformation... bitmapTransformations) {
        mWrapped.transform(bitmapTransformations);
        return this;
    }

    public DrawableRequestBuilderWrapper<ModelType> centerCrop() {
        mWrapped.centerCrop();
        return this;
    }

    public DrawableRequestBuilderWrapper<ModelType> fitCenter() {
        mWrapped.fitCenter();
        return this;
    }

    public DrawableRequestBuilderWrapper<ModelType> bitmapTransform(Transformation<Bitmap>... bitmapTransformations) {
        mWrapped.bitmapTransform(bitmapTransformations);
        return this;
    }

    public DrawableRequestBuilderWrapper<ModelType> transform(Transformation<GifBitmapWrapper>... transformations) {
        mWrapped.transform(transformations);
        return this;
    }

    public DrawableRequestBuilderWrapper<ModelType> transcoder(ResourceTranscoder<GifBitmapWrapper, GlideDrawable> transcoder) {
        mWrapped.transcoder(transcoder);
        return this;
    }

    public DrawableRequestBuilderWrapper<ModelType> crossFade(int duration) {
        mWrapped.crossFade(duration);
        return this;
    }

    public DrawableRequestBuilderWrapper<ModelType> crossFade(Animation animation, int duration) {
        mWrapped.crossFade(animation, duration);
        return this;
    }

    public DrawableRequestBuilderWrapper<ModelType> crossFade(int animationId, int duration) {
        mWrapped.crossFade(animationId, duration);
        return this;
    }

    public DrawableRequestBuilderWrapper<ModelType> dontAnimate() {
        mWrapped.dontAnimate();
        return this;
    }

    public DrawableRequestBuilderWrapper<ModelType> animate(ViewPropertyAnimation.Animator animator) {
        mWrapped.animate(animator);
        return this;
    }

    public DrawableRequestBuilderWrapper<ModelType> animate(int animationId) {
        mWrapped.animate(animationId);
        return this;
    }

    public DrawableRequestBuilderWrapper<ModelType> animate(Animation animation) {
        mWrapped.animate(animation);
        return this;
    }

    public DrawableRequestBuilderWrapper<ModelType> placeholder(int resourceId) {
        mWrapped.placeholder(resourceId);
        return this;
    }

    public DrawableRequestBuilderWrapper<ModelType> placeholder(Drawable drawable) {
        mWrapped.placeholder(drawable);
        return this;
    }

    public DrawableRequestBuilderWrapper<ModelType> fallback(Drawable drawable) {
        mWrapped.fallback(drawable);
        return this;
    }

    public DrawableRequestBuilderWrapper<ModelType> fallback(int resourceId) {
        mWrapped.fallback(resourceId);
        return this;
    }

    public DrawableRequestBuilderWrapper<ModelType> error(int resourceId) {
        mWrapped.error(resourceId);
        return this;
    }

    public DrawableRequestBuilderWrapper<ModelType> error(Drawable drawable) {
        mWrapped.error(drawable);
        return this;
    }

    /**
     * Wraps requestListener instead of passing it through, so stamping and recording run for every
     * request, and requestListener may be null. Calling this again replaces the listener set
     * earlier on the builder, including the default one from the constructor.
     */
    public DrawableRequestBuilderWrapper<ModelType> listener(final RequestListener<? super ModelType, GlideDrawable> requestListener) {
        mListener = new RequestListener<ModelType, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, ModelType model, Target<GlideDrawable> target, boolean isFirstResource) {
                // The failure is recorded before the delegate runs, whatever the delegate then
                // returns.
                GlideWrapper.recordGlideException(e);
                // With no delegate this returns false, which leaves Glide's own failure handling
                // in place.
                return requestListener != null && requestListener.onException(e, model, target, isFirstResource);
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, ModelType model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                // Only view targets are stamped. Other targets, such as the FutureTarget from
                // into(width, height), are skipped.
                if (target instanceof ImageViewTarget) {
                    ImageView theView = (ImageView) ((ImageViewTarget) target).getView();
                    // Records which model the view now shows, in the same toString() form that
                    // into(ImageView) derives from mModel. For example, a model "a.png" leaves the
                    // tag "a.png" on the view.
                    theView.setTag(com.iflytek.commonlib.R.id.img_tag_id, model.toString());
                }
                return requestListener != null && requestListener.onResourceReady(resource, model, target, isFromMemoryCache, isFirstResource);
            }
        };
        mWrapped.listener(mListener);
        // After this call the flag stays true, so clone() and later wraps never install a default
        // listener over this one.
        mIsListenerSet = true;
        return this;
    }

    public DrawableRequestBuilderWrapper<ModelType> diskCacheStrategy(DiskCacheStrategy strategy) {
        mWrapped.diskCacheStrategy(strategy);
        return this;
    }

    public DrawableRequestBuilderWrapper<ModelType> skipMemoryCache(boolean skip) {
        mWrapped.skipMemoryCache(skip);
        return this;
    }

    public DrawableRequestBuilderWrapper<ModelType> override(int width, int height) {
        mWrapped.override(width, height);
        return this;
    }

    public DrawableRequestBuilderWrapper<ModelType> sourceEncoder(Encoder<ImageVideoWrapper> sourceEncoder) {
        mWrapped.sourceEncoder(sourceEncoder);
        return this;
    }

    public DrawableRequestBuilderWrapper<ModelType> dontTransform() {
        mWrapped.dontTransform();
        return this;
    }

    public DrawableRequestBuilderWrapper<ModelType> signature(Key signature) {
        mWrapped.signature(signature);
        return this;
    }

    /**
     * Updates both the builder and mModel, so into(ImageView) checks the newly loaded model and
     * not the one given at wrap time.
     */
    public DrawableRequestBuilderWrapper<ModelType> load(ModelType model) {
        mWrapped.load(model);
        mModel = model;
        return this;
    }

    @Override
    public DrawableRequestBuilderWrapper<ModelType> clone() {
        // The copy gets the same model and flag. Because the flag is true after construction, no
        // new default listener is installed on the copied builder.
        return wrap(mWrapped.clone(), mModel, mIsListenerSet);
    }

    public Target<GlideDrawable> into(ImageView view) {
        if (null == view) {
            throw new IllegalArgumentException("You must pass in a non null View");
        } else {
            // A null model gives a null tag, which is still passed to the reload check rather than
            // skipping it.
            String tag = mModel == null ? null : mModel.toString();
            // When the check answers false, no request is started and null is returned, so callers
            // must be ready for a null Target.
            if (GlideWrapper.isNeedReload(tag, view)) {
                return mWrapped.into(view);
            } else {
                return null;
            }
        }
    }

    /**
     * A caller-supplied target skips the reload check and loads unconditionally.
     */
    public <Y extends Target<GlideDrawable>> Y into(Y target) {
        return mWrapped.into(target);
    }

    /**
     * Neither the sized FutureTarget nor the preload methods below involve a view, so they bypass
     * the check as well.
     */
    public FutureTarget<GlideDrawable> into(int width, int height) {
        return mWrapped.into(width, height);
    }

    public Target<GlideDrawable> preload(int width, int height) {
        return mWrapped.preload(width, height);
    }

    public Target<GlideDrawable> preload() {
        return mWrapped.preload();
    }
}
