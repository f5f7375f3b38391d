/*
 * Delays building a fragment's real view until the fragment is first visible. Until then
 * onCreateView returns a FrameLayout holding a placeholder from createContentView. The first
 * visible hint after the view exists inflates getLayoutId into that frame, or calls
 * onLayoutContainer when the id is 0, and then drops the placeholder. When lazy mode is off, or
 * the fragment is already visible at creation, createViewLazy builds the real view at once.
 */
package com.iflytek.readassistant.biz.home.main.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 支持View懒加载的Fragment
 */
public abstract class LazyViewFragment extends Fragment {

    public abstract int getLayoutId();

    public abstract View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    public abstract void bindContentView(View contentView);

    /**
     * 当layoutId为0时调用此方法，用于向containerView中填充内容
     */
    public void onLayoutContainer(ViewGroup containerView){
    }
    public void onContentRemoved(){
    }
    private FrameLayout container;
    private View contentView;
    private boolean viewInflated;
    private boolean visibleHint;
    /**
     * Both onCreateView and setUserVisibleHint read this flag, so set it before the fragment's
     * view is created.
     */
    private boolean lazyEnabled = true;
    /**
     * 初始化View后返回true，初始化View前返回false
     */
    public boolean isViewInflated() {
        return viewInflated;
    }

    /**
     * set lazyEnabled
     */
    public Fragment setLazyEnabled(boolean lazyEnabled) {
        this.lazyEnabled = lazyEnabled;
        return this;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // An existing view is required here. Hints delivered before onCreateView only record
        // visibleHint, which onCreateView then uses to choose eager building.
        if (lazyEnabled && isVisibleToUser
                && getView() != null
                && !viewInflated) {
            int layoutId = getLayoutId();
            if (layoutId != 0){
                // Inflating with a root and no attach flag attaches the layout to container and
                // returns container itself. bindContentView therefore gets the frame, not the
                // layout's top view.
                View rawView = LayoutInflater.from(getContext()).inflate(getLayoutId(), container);
                bindContentView(rawView);
            }else{
                onLayoutContainer(container);
            }
            viewInflated = true;
            // This runs after the real content is attached. onContentRemoved fires before the
            // placeholder is taken out of the frame.
            removeContentView();
        }
        visibleHint = isVisibleToUser;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup containerView, @Nullable Bundle savedInstanceState) {
        if (!lazyEnabled) {
            return createViewLazy(containerView);
        }
        if (!visibleHint) {
            container = new FrameLayout(getContext());
            viewInflated = false; // this new container holds no content yet
            contentView = createContentView(inflater, containerView, savedInstanceState);
            if (contentView != null) {
                container.addView(contentView);
            }
            return container;
        } else {
            return createViewLazy(containerView);
        }
    }

    /**
     * Builds the real view immediately and marks it built. With a layout id it returns the
     * inflated view directly and leaves container unset; otherwise it fills a new frame through
     * onLayoutContainer.
     */
    private View createViewLazy(@Nullable ViewGroup containerView) {
        viewInflated = true;
        if (getLayoutId() != 0) {
            View rawView = LayoutInflater.from(getContext()).inflate(getLayoutId(), containerView, false);
            bindContentView(rawView);
            return rawView;
        }else {
            container = new FrameLayout(getContext());
            onLayoutContainer(container);
            return container;
        }
    }

    private void removeContentView() {
        if (container != null && contentView != null) {
            onContentRemoved();
            container.removeView(contentView);
        }
    }
}
