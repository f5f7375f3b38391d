/*
 * Keeps the fragment's ScrollableLayout tied to whichever tab page the explore adapter reports as
 * primary, so the layout's scroll handling follows the current page.
 */
package com.iflytek.readassistant.biz.homeindex.ui.fragment;

import android.support.v4.app.Fragment;

import com.iflytek.readassistant.biz.explore.ui.view.adapter.ExploreTabAdapter;
import com.iflytek.readassistant.dependency.base.ui.view.scrollablelayout.ScrollableHelper;

/**
 * 首页注册的fragment回调
 */
class FragmentRegisterListener implements ExploreTabAdapter.PrimaryFragmentListener {

    final HomeIndexFragment fragment;

    FragmentRegisterListener(HomeIndexFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Every fragment reported here must implement ScrollableViewProvider, or the cast below throws
     * ClassCastException.
     */
    @Override
    public void onPrimaryFragmentChanged(Fragment primaryFragment) {
        // 将主fragment作为ScrollableLayout的子fragment
        fragment.scrollableLayout.getHelper().setScrollableViewProvider(
                (ScrollableHelper.ScrollableViewProvider) primaryFragment);
    }
}
