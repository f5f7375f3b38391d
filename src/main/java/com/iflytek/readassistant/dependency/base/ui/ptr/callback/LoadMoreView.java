/*
 * Contract for a list footer that a pull-to-refresh frame drives through idle, loading, error and
 * no-more states, each with optional Bundle extras.
 */
package com.iflytek.readassistant.dependency.base.ui.ptr.callback;

import android.os.Bundle;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 加载更多接口
 */
public interface LoadMoreView {

    void setPtrFrame(PtrFrameLayout ptrFrame);

    void showIdle(Bundle extras);

    void showLoading(Bundle extras);

    void showError(Bundle extras);

    void showNoMore(Bundle extras);

    void setStatus(int status, Bundle extras);

    int getVisibility();

    void setVisibility(int visibility);

}
