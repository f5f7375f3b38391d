/*
 * Holds weak references to the home Activity, its context, its root ViewGroup and the application
 * context, so callers can reach them without keeping them alive. Each getter returns null if its
 * reference was never set or the object has been collected, and each setter ignores a null
 * argument. clearReference empties every reference but keeps the wrappers, so the getters return
 * null until the matching setter is called again.
 */
package com.iflytek.readassistant.biz.home.main;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/**
 * 主页上下文
 * 
 */
public class HomeContext {
	private WeakReference<Activity> homeActivity;
	private WeakReference<Context> homeContext;
	private WeakReference<ViewGroup> homeRootView;
	private WeakReference<Context> appContext;

	/**
	 * context
	 *
	 * @return
	 */
	public Context getAppContext() {
		if (null != appContext) {
			return appContext.get();
		} else {
			return null;
		}
	}

	public void setAppContext(Context context) {
		// A null argument is ignored, so any earlier reference stays in place.
		if (null == context) {
			return;
		}
		appContext = new WeakReference<Context>(context);
	}

	/**
	 * 主界面对应的Activity
	 * 
	 * @return
	 */
	public Activity getHomeActivity() {
		if (null != homeActivity) {
			return homeActivity.get();
		} else {
			return null;
		}
	}

	/**
	 * 主界面中的HomeActivity的Activity上下文
	 * 
	 * @return
	 */
	public Context getHomeContext() {
		if (null != homeContext) {
			return homeContext.get();
		} else {
			return null;
		}
	}

	public void setHomeContext(Context context) {
		if (null == context) {
			return;
		}
		this.homeContext = new WeakReference<Context>(context);
		// Only an Activity context also updates homeActivity; otherwise the earlier activity
		// reference is kept and may differ from homeContext.
		if (context instanceof Activity) {
			this.homeActivity = new WeakReference<Activity>((Activity) context);
		}
	}

	/**
	 * 主界面对应的主容器的ViewGroup
	 * 
	 * @return
	 */
	public ViewGroup getHomeRootView() {
		if (null != homeRootView) {
			return homeRootView.get();
		} else {
			return null;
		}
	}

	public void setHomeRootView(ViewGroup rootView) {
		if (null == rootView) {
			return;
		}
		this.homeRootView = new WeakReference<ViewGroup>(rootView);
	}

	public void clearReference() {
		if (null != homeActivity) {
			this.homeActivity.clear();
		}
		if (null != homeContext) {
			this.homeContext.clear();
		}
		if (null != homeRootView) {
			this.homeRootView.clear();
		}
		if (null != appContext) {
			this.appContext.clear();
		}
	}
}
