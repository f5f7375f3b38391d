/*
 * Wraps a Glide BitmapRequestBuilder so that loading into an ImageView can be skipped, and so
 * every load passes through a listener of its own. Each configuration method forwards to the
 * wrapped builder and returns this, so calls chain as they would on Glide itself. The wrapper's
 * listener records Glide exceptions through GlideWrapper. On success it tags an ImageView target
 * with the model's string form. into(ImageView) passes that same string to
 * GlideWrapper.isNeedReload and starts the request only when it answers true. The model is kept in
 * mModel, set at construction or by load(), and must be set before into(ImageView) for the check
 * to see it.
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
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.InputStream;

/**
 * 代理{@link BitmapRequestBuilder}，覆写into方法，增加比较，防止重复加载。 <br/>
 */
public class BitmapRequestBuilderWrapper<ModelType, TranscodeType> {
	/**
	 * The wrapping listener most recently handed to mWrapped; it is rebuilt on every listener()
	 * call.
	 */
	private RequestListener<ModelType, TranscodeType> mListener;
	/**
	 * After construction this is true in every case, because the constructor calls listener(null)
	 * when it is passed false.
	 */
	private boolean mIsListenerSet;
	private BitmapRequestBuilder<ModelType, TranscodeType> mWrapped;
	/**
	 * Model whose toString() is compared in into(ImageView); it may be null, and is then compared
	 * as a null string.
	 */
	private ModelType mModel;

	private BitmapRequestBuilderWrapper(
			BitmapRequestBuilder<ModelType, TranscodeType> wrapped,
			ModelType model, boolean isListenerSet) {
		this.mWrapped = wrapped;
		mModel = model;
		mIsListenerSet = isListenerSet;
		// Installs the wrapping listener even when the caller supplies none, so exception
		// recording and view tagging happen on every request built here.
		if (!isListenerSet) {
			listener(null);
		}
	}


	/**
	 * Factory for the private constructor; pass isListenerSet true only if the wrapped builder
	 * already carries this wrapper's listener, otherwise a null-forwarding one is installed.
	 */
	public static <ModelType, TranscodeType> BitmapRequestBuilderWrapper<ModelType, TranscodeType> wrap(
			BitmapRequestBuilder<ModelType, TranscodeType> bitmapRequestBuilder,
			ModelType model, boolean isListenerSet) {

		return new BitmapRequestBuilderWrapper<>(bitmapRequestBuilder,
				model, isListenerSet);
	}

	/**
	 * Exposes the wrapped Glide builder, for example so thumbnail() can hand it to another
	 * builder; changes made on it directly bypass mModel and mListener.
	 */
	public BitmapRequestBuilder<ModelType, TranscodeType> inner() {
		return mWrapped;

	}

	public BitmapRequestBuilderWrapper<ModelType, TranscodeType> approximate() {
		mWrapped.approximate();
		return this;
	}

	public BitmapRequestBuilderWrapper<ModelType, TranscodeType> asIs() {
		mWrapped.asIs();
		return this;
	}

	public BitmapRequestBuilderWrapper<ModelType, TranscodeType> atMost() {
		mWrapped.atMost();
		return this;
	}

	public BitmapRequestBuilderWrapper<ModelType, TranscodeType> thumbnail(
			float sizeMultiplier) {
		mWrapped.thumbnail(sizeMultiplier);
		return this;
	}

	public BitmapRequestBuilderWrapper<ModelType, TranscodeType> thumbnail(
			BitmapRequestBuilderWrapper<?, TranscodeType> thumbnailRequest) {
		// Glide receives only the inner builder, so the thumbnail wrapper's own into() check plays
		// no part here.
		mWrapped.thumbnail(thumbnailRequest.inner());
		return this;
	}

	public BitmapRequestBuilderWrapper<ModelType, TranscodeType> sizeMultiplier(
			float sizeMultiplier) {
		mWrapped.sizeMultiplier(sizeMultiplier);
		return this;
	}

	public BitmapRequestBuilderWrapper<ModelType, TranscodeType> decoder(
			ResourceDecoder<ImageVideoWrapper, Bitmap> decoder) {
		mWrapped.decoder(decoder);
		return this;
	}

	public BitmapRequestBuilderWrapper<ModelType, TranscodeType> cacheDecoder(
			ResourceDecoder<File, Bitmap> cacheDecoder) {
		mWrapped.cacheDecoder(cacheDecoder);
		return this;
	}

	public BitmapRequestBuilderWrapper<ModelType, TranscodeType> encoder(
			ResourceEncoder<Bitmap> encoder) {
		mWrapped.encoder(encoder);
		return this;
	}

	public BitmapRequestBuilderWrapper<ModelType, TranscodeType> imageDecoder(
			ResourceDecoder<InputStream, Bitmap> imageDecoder) {
		mWrapped.imageDecoder(imageDecoder);
		return this;
	}

	public BitmapRequestBuilderWrapper<ModelType, TranscodeType> videoDecoder(
			ResourceDecoder<ParcelFileDescriptor, Bitmap> videoDecoder) {
		mWrapped.videoDecoder(videoDecoder);
		return this;
	}

	public BitmapRequestBuilderWrapper<ModelType, TranscodeType> format(
			DecodeFormat decodeFormat) {
		mWrapped.format(decodeFormat);
		return this;
	}

	public BitmapRequestBuilderWrapper<ModelType, TranscodeType> priority(
			Priority priority) {
		mWrapped.priority(priority);
		return this;
	}

	public BitmapRequestBuilderWrapper<ModelType, TranscodeType> transform(
			BitmapTransformation... bitmapTransformations) {
		mWrapped.transform(bitmapTransformations);
		return this;
	}

	public BitmapRequestBuilderWrapper<ModelType, TranscodeType> centerCrop() {
		mWrapped.centerCrop();
		return this;
	}

	public BitmapRequestBuilderWrapper<ModelType, TranscodeType> fitCenter() {
		mWrapped.fitCenter();
		return this;
	}

	public BitmapRequestBuilderWrapper<ModelType, TranscodeType> transform(
			Transformation<Bitmap>... transformations) {
		mWrapped.transform(transformations);
		return this;
	}

	public BitmapRequestBuilderWrapper<ModelType, TranscodeType> transcoder(
			ResourceTranscoder<Bitmap, TranscodeType> transcoder) {
		mWrapped.transcoder(transcoder);
		return this;
	}

	public BitmapRequestBuilderWrapper<ModelType, TranscodeType> dontAnimate() {
		mWrapped.dontAnimate();
		return this;
	}

	public BitmapRequestBuilderWrapper<ModelType, TranscodeType> animate(int animationId) {
		mWrapped.animate(animationId);
		return this;
	}

	public BitmapRequestBuilderWrapper<ModelType, TranscodeType> animate(
			Animation animation) {
		mWrapped.animate(animation);
		return this;
	}

	public BitmapRequestBuilderWrapper<ModelType, TranscodeType> animate(
			ViewPropertyAnimation.Animator animator) {
		mWrapped.animate(animator);
		return this;
	}

	public BitmapRequestBuilderWrapper<ModelType, TranscodeType> placeholder(
			int resourceId) {
		mWrapped.placeholder(resourceId);
		return this;
	}

	public BitmapRequestBuilderWrapper<ModelType, TranscodeType> placeholder(
			Drawable drawable) {
		mWrapped.placeholder(drawable);
		return this;
	}

	public BitmapRequestBuilderWrapper<ModelType, TranscodeType> fallback(
			Drawable drawable) {
		mWrapped.fallback(drawable);
		return this;
	}

	public BitmapRequestBuilderWrapper<ModelType, TranscodeType> fallback(
			int fallbackResource) {
		mWrapped.fallback(fallbackResource);
		return this;
	}

	public BitmapRequestBuilderWrapper<ModelType, TranscodeType> error(
			int resourceId) {
		mWrapped.error(resourceId);
		return this;
	}

	public BitmapRequestBuilderWrapper<ModelType, TranscodeType> error(
			Drawable drawable) {
		mWrapped.error(drawable);
		return this;
	}

	/**
	 * Each call replaces the previous wrapper, so only the latest requestListener is forwarded to;
	 * passing null keeps recording and tagging but drops forwarding.
	 */
	public BitmapRequestBuilderWrapper<ModelType, TranscodeType> listener(
			final RequestListener<? super ModelType, TranscodeType> requestListener) {
		mListener = new RequestListener<ModelType, TranscodeType>() {
			@Override
			public boolean onException(Exception e, ModelType model,
					Target<TranscodeType> target, boolean isFirstResource) {
				// Recorded before the caller's listener runs, so it happens whatever that listener
				// returns.
				GlideWrapper.recordGlideException(e);
				if (requestListener != null) {
					return requestListener.onException(e, model, target,
							isFirstResource);
				}
				// Returning false lets Glide carry on with its default failure handling, such as
				// showing the error drawable.
				return false;
			}

			@Override
			public boolean onResourceReady(TranscodeType resource,
					ModelType model, Target<TranscodeType> target,
					boolean isFromMemoryCache, boolean isFirstResource) {
				// Only ImageView targets are tagged; custom Target, FutureTarget and preload
				// requests get the caller callback without a tag.
				if (target instanceof ImageViewTarget) {
					ImageView view = ((ImageViewTarget<?>) target).getView();
					// The tag holds the same model string that into(ImageView) later passes to
					// isNeedReload for this view.
					view.setTag(com.iflytek.commonlib.R.id.img_tag_id, model.toString());
				}
				if (requestListener != null) {
					return requestListener.onResourceReady(resource, model,
							target, isFromMemoryCache, isFirstResource);
				}
				// False leaves Glide to set the resource on the target as usual.
				return false;
			}
		};
		mWrapped.listener(mListener);
		mIsListenerSet = true;
		return this;
	}

	public BitmapRequestBuilderWrapper<ModelType, TranscodeType> skipMemoryCache(
			boolean skip) {
		mWrapped.skipMemoryCache(skip);
		return this;
	}

	public BitmapRequestBuilderWrapper<ModelType, TranscodeType> diskCacheStrategy(
			DiskCacheStrategy strategy) {
		mWrapped.diskCacheStrategy(strategy);
		return this;
	}

	public BitmapRequestBuilderWrapper<ModelType, TranscodeType> override(
			int width, int height) {
		mWrapped.override(width, height);
		return this;
	}

	public BitmapRequestBuilderWrapper<ModelType, TranscodeType> thumbnail(
			GenericRequestBuilderWrapper<?, ?, ?, TranscodeType> thumbnailRequest) {

		mWrapped.thumbnail(thumbnailRequest.inner());
		return this;
	}

	public BitmapRequestBuilderWrapper<ModelType, TranscodeType> sourceEncoder(
			Encoder<ImageVideoWrapper> sourceEncoder) {
		mWrapped.sourceEncoder(sourceEncoder);
		return this;
	}

	public BitmapRequestBuilderWrapper<ModelType, TranscodeType> dontTransform() {
		mWrapped.dontTransform();
		return this;
	}

	public BitmapRequestBuilderWrapper<ModelType, TranscodeType> signature(Key signature) {
		mWrapped.signature(signature);
		return this;
	}

	/**
	 * mModel is updated here as well as on the wrapped builder, so the into(ImageView) check sees
	 * the current model; setting the model on inner() directly would leave mModel stale.
	 */
	public BitmapRequestBuilderWrapper<ModelType, TranscodeType> load(ModelType model) {
		mWrapped.load(model);
		mModel = model;
		return this;
	}

	@Override
	public BitmapRequestBuilderWrapper<ModelType, TranscodeType> clone() {
		return BitmapRequestBuilderWrapper.wrap(mWrapped.clone(), mModel,
				mIsListenerSet);
	}

	/**
	 * Returns null, without touching the view or starting a request, when isNeedReload answers
	 * false, so callers must handle a null target.
	 */
	public Target<TranscodeType> into(ImageView imageView) {
		if (imageView == null) {
			throw new IllegalArgumentException(
					"You must pass in a non null View");
		}
		// Converted to a string so that it can be compared with the tag written in
		// onResourceReady; for example, a model loaded earlier into the same view yields the same
		// string again.
		String model = null;
		if (mModel != null) {
			model = mModel.toString();
		}
		if (GlideWrapper.isNeedReload(model, imageView)) {
			return mWrapped.into(imageView);
		}
		return null;
	}

	/**
	 * Passes straight through with no reload check, because only ImageView targets are compared.
	 */
	public <Y extends Target<TranscodeType>> Y into(Y target) {
		return mWrapped.into(target);
	}

	/**
	 * Returns a FutureTarget sized width by height straight from Glide, bypassing the reload
	 * check.
	 */
	public FutureTarget<TranscodeType> into(int width, int height) {
		return mWrapped.into(width, height);
	}

	/**
	 * Preloading has no view to compare, so it always forwards to Glide.
	 */
	public Target<TranscodeType> preload(int width, int height) {
		return mWrapped.preload(width, height);
	}

	public Target<TranscodeType> preload() {
		return mWrapped.preload();
	}
}
