/*
 * Adds event-bus registration and a visibility signal on top of lazy loading. The modules from
 * getEventModules are registered in onCreate and unregistered in onDestroy. setUserVisibleHint
 * turns hint changes into onVisible/onHidden, but only once lazy content is loaded. A visible hint
 * that arrives before loading is held back and replayed as onVisible on the next onResume.
 * onVisible also passes visibility down to the first child fragment whose own hint is already
 * true.
 */
package com.iflytek.readassistant.biz.home.main.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.ys.core.util.app.ToastUtils;
import com.iflytek.ys.core.util.common.ArrayUtils;

import java.util.Iterator;
import java.util.List;

public abstract class BaseFragment extends LazyLoadFragment {

    /** 事件总线模块 */
    private EventBusType[] mEventModules;

    /** 标记传递 {@link #onVisible()} 事件延迟 */
    private boolean mDispatchOnVisibleWhenResume;

    private boolean mIsVisible; //标记是否对用户可见,至少调用过一次{@link #onVisible()}且未被{@link #onHidden()}调用

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored so that onDestroy unregisters exactly the array that was registered; a subclass
        // returning null opts out of the bus entirely.
        mEventModules = getEventModules();
        if (null != mEventModules) {
            EventBusManager.register(this, mEventModules);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set only when the fragment became visible before its content loaded; clearing it before
        // calling onVisible makes each deferral fire once.
        if (mDispatchOnVisibleWhenResume) {
            mDispatchOnVisibleWhenResume = false;
            onVisible();
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // super runs first so LazyLoadFragment can build the content and set isDataLoaded before
        // it is checked; with a created view the first visible hint therefore reaches onVisible
        // directly.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isDataLoaded()) {//当前Fragment实例懒加载完成时
                onVisible();
            } else {//延迟刷新直到resume
                mDispatchOnVisibleWhenResume = true;
            }
        } else {//隐藏
            // A fragment that never loaded gets no onHidden, so mIsVisible simply stays false.
            if (isDataLoaded()) {//当前Fragment实例初始化完成时
                onHidden();
            }
        }
    }

    @Override
    public View onCreatePlaceHolderView(LayoutInflater inflater,
                                        @Nullable ViewGroup container,
                                        @Nullable Bundle savedInstanceState) {
        // Not attached here because LazyLoadFragment adds the placeholder to its own container.
        return inflater.inflate(R.layout.ra_view_base_fragment_placeholder,
                container,
                false);
    }


    /**
     * 返回当前fragment需要接收、派发事件的{@link EventBusType}数组
     *
     * @return 事件所属模块的集合
     */
    protected EventBusType[] getEventModules() {
        // Default subscription; override to change modules or return null to skip registration.
        return new EventBusType[]{EventBusType.DEFAULT};
    }

    public <T> T findView(int viewId) {
        View contentView = getView();
        // The cast is unchecked, so a mismatched T shows up as ClassCastException where the result
        // is assigned; getView must already exist.
        return (T) contentView.findViewById(viewId);
    }

    public <T> T findView(View contentView, int viewId) {
        return (T) contentView.findViewById(viewId);
    }

    public void showToast(String msg) {
        ToastUtils.toast(getContext(), msg);
    }

    public void showToast(int resId) {
        String msg = getResources().getString(resId);
        ToastUtils.toast(getContext(), msg);
    }

    /**
     * 生命周期回调：当前fragment的生命周期结束时
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mEventModules) {
            EventBusManager.unregister(this, mEventModules);
        }
    }

    /**
     * EventBus主线程回调方法-需要在不同业务的实例中重写
     *
     * @param event 当前线程接收的事件实体
     */
    public void onEventMainThread(Object event) {

    }


    /**
     * 主界面可见时回调：
     * 主界面从其他界面重新回到前台
     */
    @SuppressLint("RestrictedApi")
    protected void onVisible() {
        mIsVisible = true;
        /*递归调用子Fragment的onVisible()方法,{@link Fragment#getUserVisibleHint}为true才被认为可见 */
        List<Fragment> childFragments = getChildFragmentManager().getFragments();
        if (!ArrayUtils.isEmpty(childFragments)) {
            for (Fragment child : childFragments) {
                if (null == child
                        || (!child.getUserVisibleHint())) {//没有被初始化或没有对用户显示的证据
                    continue;
                }
                // Re-sending true lets the child run its own lazy load and, if it is a
                // BaseFragment, its own onVisible, so visibility travels down one branch.
                child.setUserVisibleHint(true);
                return; //最多调用一次
            }
        }
    }

    /**
     * 主界面不可见时回调：
     * 主界面进入其他界面
     */
    protected void onHidden() {
        // Unlike onVisible, this does not reach child fragments.
        mIsVisible = false;
    }

    public boolean isReallyVisible() {
        // False until onVisible has run, so a deferred fragment reports false until its onResume.
        return mIsVisible;
    }
}
