/*
 * Holds weak references to the home activity, its context, its application context and its window
 * root view, so objects handed this holder can reach them without keeping them alive. Each setter
 * ignores null and keeps the earlier reference. After clear() every getter returns null, because
 * the WeakReference objects remain but their referents are dropped.
 */
package com.iflytek.readassistant.biz.home.main;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/**
 * 上下文持有者
 */
public class ContextHolder {
	
	private WeakReference<Context> appContext;
	
	/**
	 * 当前应用的Activity
	 */
	private WeakReference<Activity> activityRef;
	
	/**
	 * 当前应用的上下文
	 */
	private WeakReference<Context> context;
	
	/**
	 * 整个window的根视图
	 */
	private WeakReference<ViewGroup> rootView;

	public Context getAppContext() {
		if (appContext != null) {
			return appContext.get();
		}
		return null;
	}

	public void setAppContext(Context appContext) {
		if (appContext == null) {
			return;
		}
		this.appContext = new WeakReference<>(appContext);
	}

	public Activity getActivity() {
		if (activityRef != null) {
			return activityRef.get();
		}
		return null;
	}
	
	public Context getContext() {
		if (context != null) {
			return context.get();
		}
		return null;
	}

	public void setContext(Context context) {
		if (context == null) {
			return;
		}
		this.context = new WeakReference<>(context);
		
		// A context that is not an activity leaves any activity stored earlier in place.
		if (context instanceof Activity) {
			this.activityRef = new WeakReference<>((Activity)context);
		}
	}
	
	public ViewGroup getRootView() {
		if (rootView != null) {
			return rootView.get();
		}
		return null;
	}

	public void setRootView(ViewGroup rootView) {
		if (rootView == null) {
			return;
		}
		this.rootView = new WeakReference<>(rootView);
	}
	
	/**
	 * 清理引用
	 */
	public void clear() {
		if (activityRef != null) {
			activityRef.clear();
		}
		
		if (context != null) {
			context.clear();
		}
		
		if (rootView != null) {
			rootView.clear();
		}
		
		if (appContext != null) {
			appContext.clear();
		}
	}
}
