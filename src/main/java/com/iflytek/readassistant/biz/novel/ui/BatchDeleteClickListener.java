/*
 * Handles the manage button on the novel home page by opening the batch delete screen and
 * recording two statistics events for the click.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.view.View;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.umeng.UmengEventHelper;

class BatchDeleteClickListener implements View.OnClickListener {
    final NovelFragment fragment;

    BatchDeleteClickListener(NovelFragment novelFragment) {
        fragment = novelFragment;
    }

    @Override
    public void onClick(View view) {
        // Starts FileDocDeleteActivity with no extras, using the clicked view's context; both
        // events below are recorded after the launch request.
        AndroidUtil.gotoActivity(view.getContext(), FileDocDeleteActivity.class, null);

        // 听书首页批量删除按钮点击
        UmengEventHelper.recordEvent("homeFile_batch_delete");
        // 听书-新版听书首页-批量删除按钮点击
        DataStatisticsHelper.recordOpEvent("FT14017");
    }
}
