/*
 * Holds back building a fragment's real content until it is first shown. Created while not
 * visible, the view is a FrameLayout holding a placeholder. The first visible hint after the view
 * exists fills that container from getContentLayoutId, or through onBindContentView when the id is
 * 0, then marks the data loaded and drops the placeholder. A fragment that is already visible, or
 * has lazy loading disabled, gets its content built straight away. The last hint is remembered so
 * onCreateView can choose its path.
 */
package com.iflytek.readassistant.biz.home.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 懒加载Fragment容器的抽象父类，
 * 实现懒加载控制以及依托业务子类的资源加载
 */
public abstract class LazyLoadFragment extends Fragment {

    /** 占位View */
    private View mPlaceHolderView;

    /** 是否需要 懒加载*/
    private boolean mLazyLoadEnable = true; //默认是可以的

    /**懒加载fragment实例的外层容器 */
    private FrameLayout mLazyLoadRootView;

    /**SupportFragment子类资源全部装载*/
    private boolean mDataLoaded;

    /**
     * Recorded on every hint, lazy or not, and read by onCreateView to pick the placeholder or
     * direct path.
     */
    private boolean mIsVisibleToUser;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mLazyLoadEnable) {//懒加载状态运作中...
            // Hints that arrive before onCreateView do nothing here; onCreateView then sees
            // mIsVisibleToUser true and builds content directly.
            if (isVisibleToUser && getView() != null && !mDataLoaded) {
                if (getContentLayoutId() != 0) {
                    //懒加载时,触发装载真正实际的内容布局
                    onContentViewInflated(LayoutInflater.from(getContext()).inflate(
                            getContentLayoutId()
                            , mLazyLoadRootView));
                } else {
                    onBindContentView(mLazyLoadRootView);
                }
                // Once set, later visible hints do not inflate the content again until a new
                // hidden view is created.
                mDataLoaded = true;//至少装载过一次
                removePlaceHolder(); //去除PlaceHolder
            }
        }
        mIsVisibleToUser = isVisibleToUser;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        /*当前fragment未提供懒加载的特性(关闭懒加载功能),直接走全局的默认加载逻辑*/
        if (!mLazyLoadEnable) {
            return loadContentViewDirect(container);
        }

        //懒加载逻辑
        if (!mIsVisibleToUser) {//不可见
            //1) 新建[主容器]
            mLazyLoadRootView = new FrameLayout(getContext());
            mDataLoaded = false; // this new container holds no content yet
            //2) 创建[占位视图]
            mPlaceHolderView = onCreatePlaceHolderView(inflater, container, savedInstanceState);
            // A null placeholder is allowed; the container then stays empty until content loads.
            if (mPlaceHolderView != null) {
                mLazyLoadRootView.addView(mPlaceHolderView);//加入PlaceHolder
            }
            return mLazyLoadRootView;
        } else {//可见 直接创建(装载)真正的资源布局(内容)
            return loadContentViewDirect(container);
        }
    }


    /** 直接全局装载真正的布局 */
    private View loadContentViewDirect(@Nullable ViewGroup container){
        // Set first so later visible hints never inflate a second copy.
        mDataLoaded = true; //直接装载即为已加载成功
        if (getContentLayoutId() != 0) {
            // Not attached because the fragment framework attaches the returned view itself.
            View view = LayoutInflater.from(getContext()).inflate(getContentLayoutId(), container, false);
            onContentViewInflated(view);
            return view;
        } else {
            mLazyLoadRootView = new FrameLayout(getContext()); // 新建容器交给子类绑定内容
            onBindContentView(mLazyLoadRootView);
            return mLazyLoadRootView;
        }
    }

    /**移除placeholder布局*/
    private void removePlaceHolder() {
        // Does nothing when no placeholder was made; the subclass callback runs while the
        // placeholder is still attached.
        if (mLazyLoadRootView != null && mPlaceHolderView != null) {
            onDestroyPlaceHolderView();
            mLazyLoadRootView.removeView(mPlaceHolderView);
        }
    }



    public abstract View onCreatePlaceHolderView(LayoutInflater inflater, @Nullable ViewGroup container,
                                                 @Nullable Bundle savedInstanceState);

    /**
     * Returning 0 selects the onBindContentView path instead of inflation.
     */
    public abstract int getContentLayoutId();

    public abstract void onContentViewInflated(View view);

    /**
     * 可重写的模板方法 用于直接绑定数据
     */
    public void onBindContentView(ViewGroup container) {

    }


    public void onDestroyPlaceHolderView() {

    }

   /**-------------- 开放的Api 方法--------------*/


    public Fragment setLazyLoadEnable(boolean lazyLoadEnable) {
        // Only affects views created afterwards, since onCreateView reads it; returns this for
        // chaining.
        this.mLazyLoadEnable = lazyLoadEnable;
        return this;
    }


    public boolean isDataLoaded() {
        // True once content exists in the current view, by either path.
        return mDataLoaded;
    }


}
