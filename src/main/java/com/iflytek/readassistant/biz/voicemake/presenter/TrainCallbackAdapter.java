/*
 * Receives the training H5 page's callbacks for the presenter. A finished training shows a toast,
 * saves each task id to the model and posts a success event. An error shows a message, and a page
 * finish closes the page on the UI thread.
 */
package com.iflytek.readassistant.biz.voicemake.presenter;

import android.app.Activity;

import com.iflytek.voiceplatform.api.WebCallback;
import com.iflytek.voiceplatform.model.TrainTask;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.bitmap.ToastUtils;

import java.util.List;

class TrainCallbackAdapter implements WebCallback {
    final VoiceMakeBrowserPresenter presenter;

    TrainCallbackAdapter(VoiceMakeBrowserPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onTrainFinish(List<TrainTask> trainTaskList) {
        SdkLog.debug("VoiceMakeBrowserPresenter",
                "onTrainFinish()| trainTaskList = " + trainTaskList);

        // 提示用户注意查看训练状态
        ToastUtils.showToastSafe(presenter.context, "音库完成后您将收到短信通知", true);

        // 遍历训练任务并保存
        if (trainTaskList != null) {
            // Null tasks are skipped, and nothing is saved while the model is null. The success
            // event below is still posted for a null or empty list.
            for (TrainTask task : trainTaskList) {
                SdkLog.debug("VoiceMakeBrowserPresenter", "onTrainFinish()| task = " + task);
                if (task != null && presenter.model != null) {
                	presenter.model.saveTrainTask(task.getTaskId());
                }
            }
        }

        // 训练完成，发送eventbus
        presenter.notifyTrainSuccess();
    }

    @Override
    public void onTrainError(String errorId, String errorDesc) {
        SdkLog.debug("VoiceMakeBrowserPresenter",
                "onTrainError()| errorCode = " + errorId + " errorDesc= " + errorDesc);
        // Only a fixed message reaches the user; the error id and description go to the log alone.
        presenter.showError("训练失败");
    }

    @Override
    public void onPageFinish() {
        SdkLog.debug("VoiceMakeBrowserPresenter", "onPageFinish()");
        ((Activity) presenter.context).runOnUiThread(new PageFinishRunnable(this));
    }
}
