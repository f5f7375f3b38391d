/*
 * Routes each click on the add-article page to its action: every recognized view id first records
 * a statistics event, then hides the user guide, plays the edited text, opens an activity or the
 * browser, or starts a permission request. The fragment is kept as a shared field so that the two
 * permission callbacks, which receive this listener, can still reach it after the user answers the
 * permission prompt. Clicks from any other view id fall into the default branch and do nothing.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.document;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.contentgenerate.ui.edit.ArticleEditActivity;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.detailpage.ui.copy.CopyReadSettingActivity;
import com.iflytek.readassistant.biz.globalconfig.GlobalConfigHelper;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.UserGuideActivity;
import com.iflytek.readassistant.biz.ocr.OcrLimitCountHelper;
import com.iflytek.readassistant.dependency.permission.PermissionHandlers;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.search.SearchRoute;

/**
 * 添加文章卡片按钮点击事件
 */
class AddArticleClickListener implements View.OnClickListener {

    /**
     * Package-visible so that CameraPermissionCallback and GalleryPermissionCallback can call back
     * into the fragment through this listener.
     */
    final AddArticleFragment fragment;

    AddArticleClickListener(AddArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_article_user_guide_close_btn:// 关闭用户引导
                DataStatisticsHelper.recordOpEvent("FT01074");
                fragment.hideUserGuide();
                break;
            case R.id.add_article_user_guide_part:// 用户引导
                DataStatisticsHelper.recordOpEvent("FT01073");
                // Opening the full guide also dismisses the inline guide, just as the close button
                // in the case above does.
                AndroidUtil.gotoActivity(fragment.getContext(), UserGuideActivity.class, null);
                fragment.hideUserGuide();
                break;
            case R.id.add_article_edit_play_btn:// 试听编辑内容
                DataStatisticsHelper.recordOpEvent("FT01070");
                fragment.playEditedText();
                break;
            case R.id.add_article_edit_content:// 编辑文本
                DataStatisticsHelper.recordOpEvent("FT01071");
                Bundle arguments = new Bundle();
                // The editor receives the text currently in the fragment's edit field under this
                // key, converted to a plain string.
                arguments.putString("EXTRA_ARTICLE_EDIT_HINT", fragment.editContent.getText()
                        .toString());
                AndroidUtil.gotoActivity(fragment.getContext(), ArticleEditActivity.class, arguments);
                break;
            case R.id.add_article_web_input_part:// 网页抓取
                DataStatisticsHelper.recordOpEvent("FT01072");
                ((SearchRoute) ModuleFactory.getModule(SearchRoute.class))
                        .startSearchWebActivity(fragment.getContext(), null);
                break;
            case R.id.add_article_photo_btn:// 照片导图
                DataStatisticsHelper.recordOpEvent("FT01066");
                // The OCR quota is checked before camera permission is requested, so a user over
                // the limit sees the limit dialog and is never prompted for the permission.
                if (!OcrLimitCountHelper.getInstance().canUsedOcr()) {
                    fragment.showOcrLimitDialog();
                    break;
                }

                // The camera opens only from CameraPermissionCallback.onGranted; on denial that
                // callback only shows a toast.
                PermissionHandlers.getCameraRequest().requestWithTip(fragment.getContext(),
                        new CameraPermissionCallback(this));

                break;
            case R.id.add_article_album_btn:// 相册导图
                DataStatisticsHelper.recordOpEvent("FT18004");
                // Unlike the photo button, the album path makes no OCR quota check here; the image
                // picker opens from GalleryPermissionCallback.onGranted.
                PermissionHandlers.getStorageRequest().requestWithTip(fragment.getContext(),
                        new GalleryPermissionCallback(this));
                break;
            case R.id.add_article_copy_read_set_btn:// 复制朗读设置
                DataStatisticsHelper.recordOpEvent("FT10012");
                AndroidUtil.gotoActivity(fragment.getContext(), CopyReadSettingActivity.class, null);
                break;
            case R.id.add_article_copy_read_more_btn:// 了解更多
                DataStatisticsHelper.recordOpEvent("FT10013");
                // The address of the explanation page is read from global config under these two
                // keys, with the third argument as the fallback value.
                String copyReadOperatorUrl = GlobalConfigHelper.getInstance().getConfigWithFallback(
                        "copy_read_explain",
                        "GLOBAL_CONFIG_COPY_READ_OPERATOR_URL",
                        "http://s1.readhelp.example/CPLDHelp/index.html");
                // The page opens with a copy-reading title set on its data, but the title bar is
                // hidden.
                AndroidUtil.openBrowser(fragment.getContext(),
                        BrowserData.create().setTitle("复制朗读").setShowTitle(false).setUrl(copyReadOperatorUrl));
                break;
            default:
                break;
        }

    }
}
