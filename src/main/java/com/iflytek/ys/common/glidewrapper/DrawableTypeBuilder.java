/*
 * Wraps a Glide DrawableTypeRequest. Each setting runs the matching Glide call and wraps the
 * returned drawable builder in a new GlideDrawableBuilder, passing on the model and the
 * hasListener flag; asBitmap and asGif hand both to the bitmap and GIF wrappers instead. The
 * constructor and setListener put a DrawableTypeListener on the request, and the flag decides
 * whether later wrappers install their own listener over it. into(ImageView) first asks
 * ImageLoader.shouldReload about the model's string and the view, and starts no load when it
 * returns false.
 */
package com.iflytek.ys.common.glidewrapper;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.GifTypeRequest;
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

public class DrawableTypeBuilder<ModelType> {
	/**
	 * Public, and reassigned by load. into(ImageView) uses its toString() as the key for
	 * shouldReload.
	 */
	public ModelType model;
	
    /**
     * The Glide request that every call configures; copy() clones it, so the copy's later changes
     * stay off this one.
     */
    private DrawableTypeRequest<ModelType> builder;
    /**
     * Last DrawableTypeListener built by setListener; Glide receives the same object through
     * builder.listener.
     */
    private RequestListener<ModelType, GlideDrawable> listenerWrapper;
    /**
     * True once the caller has set a listener. Every wrapper created from here gets it, so none of
     * them replaces the caller's listener.
     */
    private boolean hasListener;
    
    /**
     * Returns copy(), so the clone is a GlideDrawableBuilder over a cloned request, not a
     * DrawableTypeBuilder; callers must cast to that type.
     */
    @SuppressWarnings({"CloneDoesntCallSuperClone"})
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }
    /**
     * With hasListener false, the request still gets a DrawableTypeListener wrapping null, so
     * failures are logged and ImageView loads are tagged before the caller sets a listener. Trace
     * for create(request, "a.png", false): setListener(null) installs that listener and builds a
     * GlideDrawableBuilder with the flag true, which installs nothing and is dropped.
     */
    private DrawableTypeBuilder(DrawableTypeRequest<ModelType> builder, ModelType model, boolean hasListener) {
        this.builder = builder;
        this.model = model;
        this.hasListener = hasListener;
        if (!this.hasListener) {
        	this.setListener(null);
        	// setListener sets the flag, but the caller has still set no listener of its own.
        	this.hasListener = false;
        }
    }

    /**
     * Pass true only when a listener is already on the request. With false, the constructor puts a
     * DrawableTypeListener wrapping null over whatever listener the request had.
     */
    public static <ModelType> DrawableTypeBuilder<ModelType> create(DrawableTypeRequest<ModelType>  builder, ModelType model, boolean hasListener) {
    	return new DrawableTypeBuilder<ModelType>(builder, model, hasListener);
    }
    
    /**
     * Gives the raw Glide request; a listener set directly on it does not raise hasListener here.
     */
    public DrawableTypeRequest<ModelType> getBuilder() {
        return builder;
    }
    
    /**
     * The model and hasListener are passed on to the bitmap wrapper.
     */
    public BitmapTypeRequestWrapper<ModelType> asBitmap() {
    	BitmapTypeRequest<ModelType> btReq = builder.asBitmap();
        return BitmapTypeRequestWrapper.wrap(btReq, model, hasListener);
    }

    /**
     * Same hand-off as asBitmap, but to the GIF wrapper over Glide's GIF request.
     */
    public GifTypeRequestWrapper<ModelType> asGif() {
        GifTypeRequest<ModelType> gifReq = builder.asGif();
        return GifTypeRequestWrapper.wrap(gifReq, model, hasListener);
    }
    
    /**
     * The new wrapper gets hasListener, so its constructor does not replace a caller's listener
     * already on the request.
     */
    public GlideDrawableBuilder<ModelType> thumbnail(GlideDrawableBuilder<?> thumbnailRequest) {
        // Only the thumbnail wrapper's Glide request is used; its model and flag are ignored.
        DrawableRequestBuilder<ModelType> builder = this.builder.thumbnail(thumbnailRequest.getBuilder());
        return GlideDrawableBuilder.create(builder, model, hasListener);
    }

    public GlideDrawableBuilder<ModelType> thumbnail(GenericGlideBuilder<?, ?, ?, GlideDrawable> thumbnailRequest) {
        DrawableRequestBuilder<ModelType> builder = this.builder.thumbnail(thumbnailRequest.getBuilder());
        return GlideDrawableBuilder.create(builder, model, hasListener);
    }

    /**
     * Loads the same model as a thumbnail at this fraction of the size, unlike sizeMultiplier
     * below, which scales the main load itself.
     */
    public GlideDrawableBuilder<ModelType> thumbnail(float sizeMultiplier) {
        DrawableRequestBuilder<ModelType> builder = this.builder.thumbnail(sizeMultiplier);
        return GlideDrawableBuilder.create(builder, model, hasListener);
    }

    /**
     * Example: 0.5 on a 200 by 100 target loads at 100 by 50. Glide rejects values outside 0 to 1.
     */
    public GlideDrawableBuilder<ModelType> sizeMultiplier(float sizeMultiplier) {
        DrawableRequestBuilder<ModelType> builder = this.builder.sizeMultiplier(sizeMultiplier);
        return GlideDrawableBuilder.create(builder, model, hasListener);
    }

    public GlideDrawableBuilder<ModelType> decoder(ResourceDecoder<ImageVideoWrapper, GifBitmapWrapper> decoder) {
        DrawableRequestBuilder<ModelType> builder = this.builder.decoder(decoder);
        return GlideDrawableBuilder.create(builder, model, hasListener);
    }

    public GlideDrawableBuilder<ModelType> cacheDecoder(ResourceDecoder<File, GifBitmapWrapper> cacheDecoder) {
        DrawableRequestBuilder<ModelType> builder = this.builder.cacheDecoder(cacheDecoder);
        return GlideDrawableBuilder.create(builder, model, hasListener);
    }

    public GlideDrawableBuilder<ModelType> encoder(ResourceEncoder<GifBitmapWrapper> encoder) {
        DrawableRequestBuilder<ModelType> builder = this.builder.encoder(encoder);
        return GlideDrawableBuilder.create(builder, model, hasListener);
    }

    public GlideDrawableBuilder<ModelType> priority(Priority priority) {
        DrawableRequestBuilder<ModelType> builder = this.builder.priority(priority);
        return GlideDrawableBuilder.create(builder, model, hasListener);
    }

    public GlideDrawableBuilder<ModelType> transform(BitmapTransformation... bitmapTransformations) {
        DrawableRequestBuilder<ModelType> builder = this.builder.transform(bitmapTransformations);
        return GlideDrawableBuilder.create(builder, model, hasListener);
    }

    /**
     * Trace with a caller listener L: setListener(L) raises the flag, then centerCrop() creates
     * its wrapper with true, which installs nothing, so L's DrawableTypeListener stays on the
     * request. Without a caller listener the flag is false, and the new wrapper installs a
     * DrawableListener wrapping null, which tags and logs the same way.
     */
    public GlideDrawableBuilder<ModelType> centerCrop() {
        DrawableRequestBuilder<ModelType> builder = this.builder.centerCrop();
        return GlideDrawableBuilder.create(builder, model, hasListener);
    }

    public GlideDrawableBuilder<ModelType> fitCenter() {
        DrawableRequestBuilder<ModelType> builder = this.builder.fitCenter();
        return GlideDrawableBuilder.create(builder, model, hasListener);
    }

    public GlideDrawableBuilder<ModelType> bitmapTransform(Transformation<Bitmap>... bitmapTransformations) {
        DrawableRequestBuilder<ModelType> builder = this.builder.bitmapTransform(bitmapTransformations);
        return GlideDrawableBuilder.create(builder, model, hasListener);
    }

    /**
     * Works on the decoded GifBitmapWrapper itself, before it is transcoded to a GlideDrawable,
     * unlike the bitmap-only transforms above.
     */
    public GlideDrawableBuilder<ModelType> transform(Transformation<GifBitmapWrapper>... gifTransformations) {
        DrawableRequestBuilder<ModelType> builder = this.builder.transform(gifTransformations);
        return GlideDrawableBuilder.create(builder, model, hasListener);
    }

    public GlideDrawableBuilder<ModelType> transcoder(ResourceTranscoder<GifBitmapWrapper, GlideDrawable> transcoder) {
        DrawableRequestBuilder<ModelType> builder = this.builder.transcoder(transcoder);
        return GlideDrawableBuilder.create(builder, model, hasListener);
    }

    /**
     * The duration is in milliseconds.
     */
    public GlideDrawableBuilder<ModelType> crossFade(int duration) {
        DrawableRequestBuilder<ModelType> builder = this.builder.crossFade(duration);
        return GlideDrawableBuilder.create(builder, model, hasListener);
    }

    public GlideDrawableBuilder<ModelType> crossFade(Animation animation, int duration) {
        DrawableRequestBuilder<ModelType> builder = this.builder.crossFade(animation, duration);
        return GlideDrawableBuilder.create(builder, model, hasListener);
    }

    public GlideDrawableBuilder<ModelType> crossFade(int animationId, int duration) {
        DrawableRequestBuilder<ModelType> builder = this.builder.crossFade(animationId, duration);
        return GlideDrawableBuilder.create(builder, model, hasListener);
    }

    public GlideDrawableBuilder<ModelType> dontAnimate() {
        DrawableRequestBuilder<ModelType> builder = this.builder.dontAnimate();
        return GlideDrawableBuilder.create(builder, model, hasListener);
    }

    public GlideDrawableBuilder<ModelType> animate(ViewPropertyAnimation.Animator animator) {
        DrawableRequestBuilder<ModelType> builder = this.builder.animate(animator);
        return GlideDrawableBuilder.create(builder, model, hasListener);
    }

    public GlideDrawableBuilder<ModelType> animate(int animationId) {
        DrawableRequestBuilder<ModelType> builder = this.builder.animate(animationId);
        return GlideDrawableBuilder.create(builder, model, hasListener);
    }

    public GlideDrawableBuilder<ModelType> animate(Animation animation) {
        DrawableRequestBuilder<ModelType> builder = this.builder.animate(animation);
        return GlideDrawableBuilder.create(builder, model, hasListener);
    }

    public GlideDrawableBuilder<ModelType> placeholder(int resourceId) {
        DrawableRequestBuilder<ModelType> builder = this.builder.placeholder(resourceId);
        return GlideDrawableBuilder.create(builder, model, hasListener);
    }

    public GlideDrawableBuilder<ModelType> placeholder(Drawable drawable) {
        DrawableRequestBuilder<ModelType> builder = this.builder.placeholder(drawable);
        return GlideDrawableBuilder.create(builder, model, hasListener);
    }

    /**
     * Glide shows the fallback drawable when the model is null, in place of starting a load.
     */
    public GlideDrawableBuilder<ModelType> fallback(Drawable drawable) {
        DrawableRequestBuilder<ModelType> builder = this.builder.fallback(drawable);
        return GlideDrawableBuilder.create(builder, model, hasListener);
    }

    public GlideDrawableBuilder<ModelType> fallback(int resourceId) {
        DrawableRequestBuilder<ModelType> builder = this.builder.fallback(resourceId);
        return GlideDrawableBuilder.create(builder, model, hasListener);
    }

    public GlideDrawableBuilder<ModelType> error(int resourceId) {
        DrawableRequestBuilder<ModelType> builder = this.builder.error(resourceId);
        return GlideDrawableBuilder.create(builder, model, hasListener);
    }

    public GlideDrawableBuilder<ModelType> error(Drawable drawable) {
        DrawableRequestBuilder<ModelType> builder = this.builder.error(drawable);
        return GlideDrawableBuilder.create(builder, model, hasListener);
    }

    /**
     * Returns a GlideDrawableBuilder, not this type. This wrapper also keeps the new listener and
     * the raised flag, so later calls on it keep the listener too.
     */
    public GlideDrawableBuilder<ModelType> setListener(RequestListener<? super ModelType, GlideDrawable> requestListener) {
        this.listenerWrapper = new DrawableTypeListener(this, requestListener);
        // Raised before create below: with false, the new wrapper's constructor would call its own
        // setListener(null) and put a DrawableListener wrapping null over the one just installed.
        hasListener = true;
        DrawableRequestBuilder<ModelType> builder = this.builder.listener(listenerWrapper);
        return GlideDrawableBuilder.create(builder, model, hasListener);
    }

    public GlideDrawableBuilder<ModelType> diskCacheStrategy(DiskCacheStrategy strategy) {
        DrawableRequestBuilder<ModelType> builder = this.builder.diskCacheStrategy(strategy);
        return GlideDrawableBuilder.create(builder, model, hasListener);
    }

    public GlideDrawableBuilder<ModelType> skipMemoryCache(boolean skip) {
        DrawableRequestBuilder<ModelType> builder = this.builder.skipMemoryCache(skip);
        return GlideDrawableBuilder.create(builder, model, hasListener);
    }

    /**
     * A pixel size that replaces the one Glide would read from the target.
     */
    public GlideDrawableBuilder<ModelType> override(int width, int height) {
        DrawableRequestBuilder<ModelType> builder = this.builder.override(width, height);
        return GlideDrawableBuilder.create(builder, model, hasListener);
    }

    public GlideDrawableBuilder<ModelType> sourceEncoder(Encoder<ImageVideoWrapper> sourceEncoder) {
        DrawableRequestBuilder<ModelType> builder = this.builder.sourceEncoder(sourceEncoder);
        return GlideDrawableBuilder.create(builder, model, hasListener);
    }

    public GlideDrawableBuilder<ModelType> dontTransform() {
        DrawableRequestBuilder<ModelType> builder = this.builder.dontTransform();
        return GlideDrawableBuilder.create(builder, model, hasListener);
    }

    public GlideDrawableBuilder<ModelType> signature(Key signature) {
        DrawableRequestBuilder<ModelType> builder = this.builder.signature(signature);
        return GlideDrawableBuilder.create(builder, model, hasListener);
    }

    /**
     * Unlike the other setters, this also changes this wrapper's own model, so a later
     * into(ImageView) here checks the new model too.
     */
    public GlideDrawableBuilder<ModelType> load(ModelType model) {
        this.model = model;
        DrawableRequestBuilder<ModelType> builder = this.builder.load(this.model);
        return GlideDrawableBuilder.create(builder, this.model, hasListener);
    }

    /**
     * The copy works on a cloned request, so settings made on it do not reach this wrapper's
     * request. The flag carries over, so the copy's constructor does not install a listener of its
     * own.
     */
    public GlideDrawableBuilder<ModelType> copy() {
        return GlideDrawableBuilder.create(builder.clone(), model, hasListener);
    }
    
    /**
     * Here and in every into, preload and downloadOnly call below except into(ImageView), the
     * request goes straight to Glide with no shouldReload check.
     */
    public <Y extends Target<File>> Y downloadOnly(Y target) {
    	return builder.downloadOnly(target);
    }
    
    public FutureTarget<File> downloadOnly(int width, int height) {
    	return builder.downloadOnly(width, height);
    }

    /**
     * Throws on a null view first. Returns null and starts no load when ImageLoader.shouldReload
     * returns false for the model string and the view, so callers must allow a null target.
     */
    public Target<GlideDrawable> into(ImageView view) {
    	if (view == null) {
            throw new IllegalArgumentException("You must pass in a non null View");
        }
        // A null model gives a null key rather than the text "null".
        String urlString = model == null ? null : model.toString();
        if (!ImageLoader.shouldReload(urlString, view)) {
        	return null;
        }
        
    	return builder.into(view);
    }
    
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
