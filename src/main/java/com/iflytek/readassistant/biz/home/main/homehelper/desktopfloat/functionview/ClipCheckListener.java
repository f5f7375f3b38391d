/*
 * Receives the clip id and text from a ReadContentHelper lookup and sets the add view's favorite
 * state. Empty text shows not added; otherwise the state is whether ReadHistoryManager already
 * holds that text as a favorite.
 */
package com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.functionview;

import com.iflytek.readassistant.biz.broadcast.model.document.history.ReadHistoryManager;
import com.iflytek.readassistant.biz.common.helper.ReadContentHelper;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.StringUtils2;

class ClipCheckListener implements ReadContentHelper.ResultCallback{

    final FloatWindowAddView view;

    ClipCheckListener(FloatWindowAddView view) {
        this.view = view;
    }

    @Override
    public void onResult(String clipId, String clipContent) {
        // clipId is not used. Empty text skips the favorite lookup and shows the not-added state.
        if (StringUtils2.isEmpty(clipContent)) {
            FloatWindowAddView.updateAddState(view, false);
        } else {
            boolean isAdd = ReadHistoryManager.getInstance().isFavorite(clipContent);
            SdkLog.info("FloatWindowAddView", " clipContent is add " + isAdd);
            FloatWindowAddView.updateAddState(view, isAdd);
        }
    }

}
