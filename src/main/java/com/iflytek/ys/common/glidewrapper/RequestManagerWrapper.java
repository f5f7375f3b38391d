/*
 * Wraps a Glide RequestManager: lifecycle, memory and pause/resume calls pass straight through.
 * Each load overload wraps Glide's DrawableTypeRequest in a DrawableTypeBuilder along with the
 * model it was given and a listener flag of false. The request-returning methods such as
 * stringRequest and uriRequest, plus from and the using overloads, return Glide's own types
 * unwrapped. Requests built from them do not pass through any of the wrapper classes.
 */
package com.iflytek.ys.common.glidewrapper;

import android.net.Uri;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.file_descriptor.FileDescriptorModelLoader;
import com.bumptech.glide.load.model.stream.StreamByteArrayLoader;
import com.bumptech.glide.load.model.stream.StreamModelLoader;

import java.io.File;
import java.net.URL;

/**
 * RequestManager 包装类(load结果包装为自定义类DrawableTypeBuilder)
 *
 */
public class RequestManagerWrapper {

    /**
     * Set once in the constructor; every method below works on it.
     */
    private RequestManager requestManager;

    private RequestManagerWrapper(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    /**
     * 再次包装RequestManager
     */
    public static RequestManagerWrapper wrap(RequestManager requestManager) {
        // Makes a new wrapper on each call; wrappers around one manager share its state.
        return new RequestManagerWrapper(requestManager);
    }

    /**
     * 获取Glide原生对象RequestManager
     */
    public RequestManager getRequestManager() {
        // Gives direct access for Glide calls this wrapper has no method for.
        return requestManager;
    }

    /**
     * @see RequestManager#onTrimMemory(int)
     */
    public void trimMemory(int level) {
        // Passes Android's trim level unchanged to the manager's onTrimMemory.
        requestManager.onTrimMemory(level);
    }

    /**
     * @see RequestManager#onLowMemory()
     */
    public void lowMemory() {
        requestManager.onLowMemory();
    }

    /**
     * @see RequestManager#setDefaultOptions(RequestManager.DefaultOptions)
     */
    public void setDefaultOptions(RequestManager.DefaultOptions defaultOptions) {
        requestManager.setDefaultOptions(defaultOptions);
    }

    /**
     * @see RequestManager#isPaused()
     */
    public boolean isPaused() {
        return requestManager.isPaused();
    }

    /**
     * @see RequestManager#pauseRequests()
     */
    public void pauseRequests() {
        requestManager.pauseRequests();
    }

    /**
     * @see RequestManager#pauseRequestsRecursive()
     */
    public void pauseRequestsRecursive() {
        // The recursive variant also pauses the managers of child fragments;
        // resumeRequestsRecursive below mirrors it.
        requestManager.pauseRequestsRecursive();
    }

    /**
     * @see RequestManager#resumeRequests()
     */
    public void resumeRequests() {
        requestManager.resumeRequests();
    }

    /**
     * @see RequestManager#resumeRequestsRecursive()
     */
    public void resumeRequestsRecursive() {
        requestManager.resumeRequestsRecursive();
    }

    /**
     * @see RequestManager#onStart()
     */
    public void start() {
        // start, stop and destroy call the manager's lifecycle callbacks by hand. A manager
        // obtained through with(Activity) or with(Fragment) already receives these from Glide.
        requestManager.onStart();
    }

    /**
     * @see RequestManager#onStop()
     */
    public void stop() {
        requestManager.onStop();
    }

    /**
     * @see RequestManager#onDestroy()
     */
    public void destroy() {
        requestManager.onDestroy();
    }

    /**
     * @see RequestManager#using(ModelLoader, Class)
     */
    public <A, T> RequestManager.GenericModelRequest<A, T> using(ModelLoader<A, T> modelLoader, Class<T> dataClass) {
        // Custom model loaders return Glide's builders directly, outside DrawableTypeBuilder.
        return requestManager.using(modelLoader, dataClass);
    }

    /**
     * @see RequestManager#using(StreamModelLoader)
     */
    public <T> RequestManager.ImageModelRequest<T> using(StreamModelLoader<T> modelLoader) {
        return requestManager.using(modelLoader);
    }

    /**
     * @see RequestManager#using(StreamByteArrayLoader)
     */
    public RequestManager.ImageModelRequest<byte[]> using(StreamByteArrayLoader streamByteArrayLoader) {
        return requestManager.using(streamByteArrayLoader);
    }

    /**
     * @see RequestManager#using(FileDescriptorModelLoader)
     */
    public <T> RequestManager.VideoModelRequest<T> using(FileDescriptorModelLoader<T> modelLoader) {
        return requestManager.using(modelLoader);
    }

    /**
     * @see RequestManager#load(String)
     */
    public DrawableTypeBuilder<String> load(String string) {
        // The string itself becomes the builder's model; false marks that no listener has been set
        // yet.
        return DrawableTypeBuilder.create(requestManager.load(string), string, false);
    }


    public DrawableTypeRequest<String> stringRequest() {
        // A raw Glide request with no model yet, not wrapped.
        return requestManager.fromString();
    }

    /**
     * @see RequestManager#load(Uri)
     */
    public DrawableTypeBuilder<Uri> load(Uri uri) {
        return DrawableTypeBuilder.create(requestManager.load(uri), uri, false);
    }

    /**
     * @see RequestManager#fromUri()
     */
    public DrawableTypeRequest<Uri> uriRequest() {
        return requestManager.fromUri();
    }

    /**
     * @see RequestManager#loadFromMediaStore(Uri, String, long, int)
     */
    public DrawableTypeBuilder<Uri> load(Uri uri, String mimeType, long dateModified, int orientation) {
        // Goes to loadFromMediaStore; only the Uri is kept as the model, while mimeType,
        // dateModified and orientation go to Glide alone.
        return DrawableTypeBuilder.create(requestManager.loadFromMediaStore(uri, mimeType, dateModified, orientation), uri, false);
    }

    /**
     * @see RequestManager#loadFromMediaStore(Uri)
     */
    public DrawableTypeBuilder<Uri> loadFromMediaStore(Uri uri) {
        // Like the four-argument load, but with only the Uri given to Glide.
        return DrawableTypeBuilder.create(requestManager.loadFromMediaStore(uri), uri, false);
    }

    /**
     * @see RequestManager#fromMediaStore()
     */
    public DrawableTypeRequest<Uri> mediaStoreRequest() {
        return requestManager.fromMediaStore();
    }

    /**
     * @see RequestManager#load(File)
     */
    public DrawableTypeBuilder<File> load(File file) {
        return DrawableTypeBuilder.create(requestManager.load(file), file, false);
    }

    /**
     * @see RequestManager#fromFile()
     */
    public DrawableTypeRequest<File> fileRequest() {
        return requestManager.fromFile();
    }

    /**
     * @see RequestManager#load(Integer)
     */
    public DrawableTypeBuilder<Integer> load(Integer resourceId) {
        return DrawableTypeBuilder.create(requestManager.load(resourceId), resourceId, false);
    }

    /**
     * @see RequestManager#fromResource()
     */
    public DrawableTypeRequest<Integer> resourceRequest() {
        return requestManager.fromResource();
    }

    /**
     * @see RequestManager#load(URL)
     */
    public DrawableTypeBuilder<URL> load(URL url) {
        return DrawableTypeBuilder.create(requestManager.load(url), url, false);
    }

    /**
     * @see RequestManager#fromUrl()
     */
    public DrawableTypeRequest<URL> urlRequest() {
        return requestManager.fromUrl();
    }

    /**
     * @see RequestManager#load(byte[], String)
     */
    public DrawableTypeBuilder<byte[]> load(byte[] bytes, String id) {
        // The byte array, not id, is passed as the builder's model; id is handed only to Glide.
        return DrawableTypeBuilder.create(requestManager.load(bytes, id), bytes, false);
    }

    /**
     * @see RequestManager#load(byte[])
     */
    public DrawableTypeBuilder<byte[]> load(byte[] bytes) {
        // Here too the array itself is the model.
        return DrawableTypeBuilder.create(requestManager.load(bytes), bytes, false);
    }

    /**
     * @see RequestManager#fromBytes()
     */
    public DrawableTypeRequest<byte[]> bytesRequest() {
        return requestManager.fromBytes();
    }

    /**
     * @see RequestManager#load(Object)
     */
    public <T> DrawableTypeBuilder<T> load(T model) {
        // Java picks the typed overloads above when the argument's static type is String, Uri,
        // File, Integer, URL or byte[]. Anything else, including those values held in an Object
        // variable, ends up here.
        return DrawableTypeBuilder.create(requestManager.load(model), model, false);
    }

    /**
     * @see RequestManager#from(Class)
     */
    public <T> DrawableTypeRequest<T> from(Class<T> resourceType) {
        // Returns an unwrapped Glide request for the given model class.
        return requestManager.from(resourceType);
    }
}
