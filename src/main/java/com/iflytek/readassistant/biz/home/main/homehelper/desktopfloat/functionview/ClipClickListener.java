/*
 * Handles the clip text delivered after a tap on the add view. If that text is already a favorite,
 * it is removed, and on every path the view ends up showing the not-added state. Empty text skips
 * the favorite lookup entirely.
 */
package com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.functionview;

import com.iflytek.readassistant.biz.broadcast.model.document.history.ReadHistoryManager;
import com.iflytek.readassistant.biz.common.helper.ReadContentHelper;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.StringUtils2;

class ClipClickListener implements ReadContentHelper.ResultCallback{

    final FloatWindowAddView view;

    ClipClickListener(FloatWindowAddView view) {
        this.view = view;
    }

    @Override
    public void onResult(String clipId, String clipContent) {
        if (StringUtils2.isEmpty(clipContent)) {
            FloatWindowAddView.updateAddState(view, false);
        } else {
            boolean isAdd = ReadHistoryManager.getInstance().isFavorite(clipContent);
            SdkLog.info("FloatWindowAddView", " onClick clipContent is add " + isAdd);
            // Only an existing favorite is removed. Text that is not a favorite is not added here.
            if (isAdd) {
                ReadHistoryManager.getInstance().removeFavorite(view.getContext(), clipContent);
            }
            FloatWindowAddView.updateAddState(view, false);
        }
    }

}
