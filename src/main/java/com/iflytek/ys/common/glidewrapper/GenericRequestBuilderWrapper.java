/*
 * Wraps a Glide request builder so that each setting is forwarded to the inner builder and the
 * wrapper is returned for chaining. A decorating listener stays installed on that builder: it
 * records every load exception through GlideWrapper and, after a successful load into an ImageView
 * target, tags the view with the model's string form before passing the event to any caller
 * listener. The wrapper also keeps its own copy of the current model, so into(ImageView) can ask
 * GlideWrapper.isNeedReload whether the load is needed at all. Call load before into(ImageView) so
 * that the check sees the intended model.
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
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;

import java.io.File;

public class GenericRequestBuilderWrapper<ModelType, DataType, ResourceType, TranscodeType> {
    private GenericRequestBuilder<ModelType, DataType, ResourceType, TranscodeType>
            mWrapped;

    /**
     * True once a decorating listener is on the inner builder. The constructor's listener(null)
     * call sets it even when false is passed in, so after construction it is always true.
     */
    private boolean mIsListenerSet;
    /**
     * The decorating listener most recently handed to the inner builder. Each listener call
     * replaces it, so only the latest caller listener is delegated to.
     */
    private RequestListener<ModelType, TranscodeType> mListener;
    /**
     * Model used by the reload check in into(ImageView). It is set at wrap time and by each load
     * call, and may be null.
     */
    private ModelType mModel;

    private GenericRequestBuilderWrapper(
            GenericRequestBuilder<ModelType, DataType, ResourceType, TranscodeType> wrapped,
            ModelType model, boolean isListenerSet) {
        mWrapped = wrapped;
        mModel = model;
        mIsListenerSet = isListenerSet;
        if (!isListenerSet) {
            listener(null); // 外部没有设置listener时，自动设置一个listener以捕捉并记录载入异常
        }
    }

    /**
     * With isListenerSet true, no decorating listener is installed here, so exceptions are
     * recorded only once listener is called. With false, one is installed at once.
     */
    public static <ModelType, DataType, ResourceType, TranscodeType> GenericRequestBuilderWrapper<ModelType, DataType, ResourceType, TranscodeType>
            wrap(GenericRequestBuilder<ModelType, DataType, ResourceType, TranscodeType> origin, ModelType model, boolean isListenerSet){

        return new GenericRequestBuilderWrapper<>(origin, model, isListenerSet);
    }

    /**
     * Settings made directly on the returned builder bypass this wrapper; for example, calling
     * load on it leaves mModel unchanged.
     */
    public GenericRequestBuilder<ModelType, DataType, ResourceType, TranscodeType> inner() {
        return mWrapped;
    }

    /**
     * Only the inner builder of the given wrapper is passed on; its model is not tracked by this
     * wrapper.
     */
    public GenericRequestBuilderWrapper<ModelType, DataType, ResourceType, TranscodeType> thumbnail(GenericRequestBuilderWrapper<?, ?, ?, TranscodeType> thumbnailRequest) {
        mWrapped.thumbnail(thumbnailRequest.inner());
        return this;
    }

    public GenericRequestBuilderWrapper<ModelType, DataType, ResourceType, TranscodeType> thumbnail(float sizeMultiplier) {
        mWrapped.thumbnail(sizeMultiplier);
        return this;
    }

    public GenericRequestBuilderWrapper<ModelType, DataType, ResourceType, TranscodeType> sizeMultiplier(float sizeMultiplier) {
        mWrapped.sizeMultiplier(sizeMultiplier);
        return this;
    }

    public GenericRequestBuilderWrapper<ModelType, DataType, ResourceType, TranscodeType> decoder(ResourceDecoder<DataType, ResourceType> sourceDecoder) {
        mWrapped.decoder(sourceDecoder);
        return this;
    }

    public GenericRequestBuilderWrapper<ModelType, DataType, ResourceType, TranscodeType> cacheDecoder(ResourceDecoder<File, ResourceType> cacheDecoder) {
        mWrapped.cacheDecoder(cacheDecoder);
        return this;
    }

    public GenericRequestBuilderWrapper<ModelType, DataType, ResourceType, TranscodeType>  sourceEncoder(Encoder<DataType> sourceEncoder){
        mWrapped.sourceEncoder(sourceEncoder);
        return this;
    }

    public GenericRequestBuilderWrapper<ModelType, DataType, ResourceType, TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        mWrapped.diskCacheStrategy(strategy);
        return this;
    }

    public GenericRequestBuilderWrapper<ModelType, DataType, ResourceType, TranscodeType> encoder(ResourceEncoder<ResourceType> encoder) {
        mWrapped.encoder(encoder);
        return this;
    }

    public GenericRequestBuilderWrapper<ModelType, DataType, ResourceType, TranscodeType> priority(Priority priority) {
        mWrapped.priority(priority);
        return this;
    }

    public GenericRequestBuilderWrapper<ModelType, DataType, ResourceType, TranscodeType> transform(Transformation<ResourceType>... transformations) {
        mWrapped.transform(transformations);
        return this;
    }

    public GenericRequestBuilderWrapper<ModelType, DataType, ResourceType, TranscodeType> dontTransform() {
        mWrapped.dontTransform();
        return this;
    }

    public GenericRequestBuilderWrapper<ModelType, DataType, ResourceType, TranscodeType> transcoder(ResourceTranscoder<ResourceType, TranscodeType> transcoder) {
        mWrapped.transcoder(transcoder);
        return this;
    }

    public GenericRequestBuilderWrapper<ModelType, DataType, ResourceType, TranscodeType> dontAnimate() {
        mWrapped.dontAnimate();
        return this;
    }

    public GenericRequestBuilderWrapper<ModelType, DataType, ResourceType, TranscodeType> animate(int animationId) {
        mWrapped.animate(animationId);
        return this;
    }

    public GenericRequestBuilderWrapper<ModelType, DataType, ResourceType, TranscodeType> animate(Animation animation) {
        mWrapped.animate(animation);
        return this;
    }

    public GenericRequestBuilderWrapper<ModelType, DataType, ResourceType, TranscodeType> animate(ViewPropertyAnimation.Animator animator) {
        mWrapped.animate(animator);
        return this;
    }

    public GenericRequestBuilderWrapper<ModelType, DataType, ResourceType, TranscodeType> placeholder(int resourceId) {
        mWrapped.placeholder(resourceId);
        return this;
    }

    public GenericRequestBuilderWrapper<ModelType, DataType, ResourceType, TranscodeType> placeholder(Drawable drawable) {
        mWrapped.placeholder(drawable);
        return this;
    }

    public GenericRequestBuilderWrapper<ModelType, DataType, ResourceType, TranscodeType> fallback(Drawable drawable) {
        mWrapped.fallback(drawable);
        return this;
    }

    public GenericRequestBuilderWrapper<ModelType, DataType, ResourceType, TranscodeType> fallback(int resourceId) {
        mWrapped.fallback(resourceId);
        return this;
    }

    public GenericRequestBuilderWrapper<ModelType, DataType, ResourceType, TranscodeType> error(int resourceId) {
        mWrapped.error(resourceId);
        return this;
    }

    public GenericRequestBuilderWrapper<ModelType, DataType, ResourceType, TranscodeType> error(Drawable drawable) {
        mWrapped.error(drawable);
        return this;
    }

    /**
     * Builds a fresh decorating listener around the caller's listener, which may be null, and
     * installs it on the inner builder, so a second call drops the first caller listener. Under
     * the RequestListener contract, returning false when there is no caller listener leaves
     * Glide's normal handling of the result or failure in place.
     */
    public GenericRequestBuilderWrapper<ModelType, DataType, ResourceType, TranscodeType> listener(final RequestListener<? super ModelType, TranscodeType> listener) {
        mListener = new RequestListener<ModelType, TranscodeType>() {
            @Override
            public boolean onException(Exception e, ModelType model, Target<TranscodeType> target, boolean isFirstResource) {
                // Recording comes before delegation, so it happens whether or not a caller
                // listener exists and whatever that listener returns.
                GlideWrapper.recordGlideException(e);
                if (listener != null) {
                    return listener.onException(e, model, target, isFirstResource);
                }
                return false;
            }

            // Only ImageViewTarget targets get tagged. The tag holds the model's string form, the
            // same form that into(ImageView) passes to GlideWrapper.isNeedReload.
            @Override
            public boolean onResourceReady(TranscodeType resource, ModelType model, Target<TranscodeType> target, boolean isFromMemoryCache, boolean isFirstResource) {
                // 加载完成后将model设置为tag，以便判断是否需要重新加载图片
                if (target instanceof ImageViewTarget)
                    ((ImageView) ((ImageViewTarget) target).getView()).setTag(com.iflytek.commonlib.R.id.img_tag_id, model.toString());
                if (listener != null) {
                    return listener.onResourceReady(resource, model, target, isFromMemoryCache, isFirstResource);
                }
                return false;
            }
        };
        mWrapped.listener(mListener);
        // Marks the wrapper as having its own listener, so clone passes true and the copy does not
        // install another one.
        mIsListenerSet = true;
        return this;
    }

    public GenericRequestBuilderWrapper<ModelType, DataType, ResourceType, TranscodeType> skipMemoryCache(boolean skip) {
        mWrapped.skipMemoryCache(skip);
        return this;
    }

    public GenericRequestBuilderWrapper<ModelType, DataType, ResourceType, TranscodeType> override(int width, int height) {
        mWrapped.override(width, height);
        return this;
    }

    public GenericRequestBuilderWrapper<ModelType, DataType, ResourceType, TranscodeType> signature(Key signature) {
        mWrapped.signature(signature);
        return this;
    }

    /**
     * Updates mModel together with the inner builder, so a later into(ImageView) checks the model
     * that is actually being loaded.
     */
    public GenericRequestBuilderWrapper<ModelType, DataType, ResourceType, TranscodeType> load(ModelType model) {
        mWrapped.load(model);
        mModel = model;
        return this;
    }

    /**
     * Because mIsListenerSet is true by this point, the copy wraps a cloned inner builder, carries
     * the current model, and installs no listener of its own.
     */
    @Override
    public GenericRequestBuilderWrapper<ModelType,DataType,ResourceType,TranscodeType> clone() {
        return wrap(this.mWrapped.clone(), mModel, mIsListenerSet);
    }

    /**
     * Custom targets skip the reload check, and the view tag is written on success only when the
     * target is an ImageViewTarget.
     */
    public <Y extends Target<TranscodeType>> Y into(Y target) {
        return mWrapped.into(target);
    }

    /**
     * Starts the load unless GlideWrapper.isNeedReload, given the tracked model's string and the
     * view, returns false. In that case no request is made and null is returned instead of a
     * target, so callers must handle null.
     */
    public Target<TranscodeType> into(ImageView view) {
        if (view == null) {
            throw new IllegalArgumentException("You must pass in a non null View");
        }
        // A null model is passed on as a null string rather than calling toString on it.
        String model = (mModel == null ? null : mModel.toString());
        if (!GlideWrapper.isNeedReload(model, view)) {
            return null;
        }
        return mWrapped.into(view);
    }

    /**
     * This overload and both preload overloads forward directly, with no reload check.
     */
    public FutureTarget<TranscodeType> into(int width, int height) {
        return mWrapped.into(width, height);
    }

    public Target<TranscodeType> preload(int width, int height) {
        return mWrapped.preload(width, height);
    }

    public Target<TranscodeType> preload() {
        return mWrapped.preload();
    }
}
