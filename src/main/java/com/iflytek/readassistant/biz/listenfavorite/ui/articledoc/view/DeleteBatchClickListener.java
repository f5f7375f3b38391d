/*
 * Click handler for the batch-delete button. It opens the file-document delete activity with no
 * extras, then logs the click with two statistics helpers.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.articledoc.view;

import android.view.View;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.novel.ui.FileDocDeleteActivity;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.umeng.UmengEventHelper;

class DeleteBatchClickListener implements View.OnClickListener {

    final FileGuideLineView guideView;

    DeleteBatchClickListener(FileGuideLineView guideView){
        this.guideView=guideView;
    }
    @Override
    public void onClick(View v) {
        // The activity is started from the clicked view's context, so no separate context has to
        // be passed in.
        AndroidUtil.gotoActivity(v.getContext(), FileDocDeleteActivity.class, null);

        // The launch comes first, so the activity still opens even if a statistics call fails.
        UmengEventHelper.recordEvent("homeFile_batch_delete");
        DataStatisticsHelper.recordOpEvent("FT14017");
    }
}
