/*
 * Dispatches clicks from the add-article screen by view id. Each branch first records an operation
 * statistic, then opens the article editor, starts the OCR path, or opens the copy-read help page
 * in the in-app browser. The OCR path either shows the usage-limit dialog or requests camera
 * permission, and PermissionCallback opens the camera later.
 */
package com.iflytek.readassistant.biz.contentgenerate.ui.add;

import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.contentgenerate.ui.edit.ArticleEditActivity;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.globalconfig.GlobalConfigHelper;
import com.iflytek.readassistant.biz.ocr.OcrLimitCountHelper;
import com.iflytek.readassistant.dependency.permission.PermissionHandlers;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

class AddArticleClickListener implements View.OnClickListener {
    /**
     * Package-visible so PermissionCallback can reach the activity through this listener.
     */
    final AddArticleActivity activity;

    AddArticleClickListener(AddArticleActivity activity0) {
        activity = activity0;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_article_edit_part:
                DataStatisticsHelper.recordOpEvent(
                        "FT01071");
                AndroidUtil.gotoActivity(activity, ArticleEditActivity.class, null);
                break;
            case R.id.add_article_photo_btn:
                DataStatisticsHelper.recordOpEvent(
                        "FT01066");
                // The usage limit is checked before any permission request, so a user over the
                // limit sees the dialog and is never asked for camera access.
                if (!OcrLimitCountHelper.getInstance().canUsedOcr()) {
                    activity.showOcrLimitDialog();
                } else {
                    // On grant, PermissionCallback opens the camera through
                    // activity.openOcrCamera().
                    PermissionHandlers.getCameraRequest()
                            .requestWithTip(activity, new PermissionCallback(this));
                }
                break;
            case R.id.add_article_copy_read_part:
                DataStatisticsHelper.recordOpEvent(
                        "FT01056");
                // Reads the help-page address from global configuration under these two keys, with
                // a built-in default passed as the last argument.
                String copyReadHintUrl = GlobalConfigHelper.getInstance().getConfigWithFallback(
                        "copy_read_explain",
                        "GLOBAL_CONFIG_COPY_READ_OPERATOR_URL",
                        "http://help.example/CPLDHelp/index.html");
                AndroidUtil.openBrowser(activity, BrowserData.create()
                        .setTitle("复制朗读")
                        .setShowTitle(false).setUrl(copyReadHintUrl));
                break;
            default:
                break;
        }
    }
}
