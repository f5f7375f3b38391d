/*
 * Runs when the user confirms the edit guide. It dismisses the guide dialog, fills the edit text
 * with the guide text and puts the caret at its end, and removes any current guide. One second
 * later it shows the next tip through EditTipRunnable. It then records the event and clears the
 * dialog's listener, so a later confirm no longer reaches this callback.
 */
package com.iflytek.readassistant.biz.contentgenerate.ui.edit;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.dependency.base.ui.guide.manager.GuideManager;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.ys.core.thread.TaskRunner;

/**
 * Fills in the guide text and schedules the next guide tip.
 */
class EditGuideCallback implements GuideManager.GuideListener{

    final ArticleEditActivity activity;

    EditGuideCallback(ArticleEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.confirmDialog.dismiss();
        String reminderText = activity.getResources().getString(R.string.edit_guide_text);
        activity.contentEditText.setText(reminderText);
        activity.contentEditText.setSelection(reminderText.length());

        if(activity.confirmDialog.getCurrentGuide() != null){
            activity.confirmDialog.removeCurrentGuide();
        }
        TaskRunner.getMainHandler().postDelayed(new EditTipRunnable(this), 1000);

        DataStatisticsHelper.recordOpEvent("FT27002");
        activity.confirmDialog.setListener(null);
    }
}
