/*
 * Reports the outcome of saving a document as a favorite back to the add view. Success marks it
 * added; failure marks it not added and shows a failure toast.
 */
package com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.functionview;

import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentHandler;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.core.bitmap.ToastUtils;

class FavoriteResultCallback implements DocumentHandler.SaveCallback{

    final FloatWindowAddView view;

    FavoriteResultCallback(FloatWindowAddView v) {
        this.view = v;
    }

    @Override
    public void onSuccess(DocumentItem documentItem) {
        FloatWindowAddView.updateAddState(view, true);
        // wordLimitEnabled is read straight from the view. When it is set, the toast says only the
        // first fifty thousand characters were saved.
        if (view.wordLimitEnabled){
            ToastUtils.showToast(view.getContext(), "前五万字已加入收藏，单次收藏不能超过五万字");
        }
    }

    @Override
    public void onFailure(DocumentItem documentItem) {
        FloatWindowAddView.updateAddState(view, false);
        ToastUtils.showToast(view.getContext(), "加入收藏失败");
    }

}
