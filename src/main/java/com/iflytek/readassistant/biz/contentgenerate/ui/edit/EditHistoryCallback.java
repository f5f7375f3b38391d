/*
 * Handles the three actions of the edit-history list. A clicked history item is played through the
 * activity. The clipboard header fills the edit text. The clean action opens the clear-history
 * dialog. Each action records its statistics event first, even when the input is then ignored.
 */
package com.iflytek.readassistant.biz.contentgenerate.ui.edit;

import com.iflytek.readassistant.biz.contentgenerate.model.ArticleEditHistoryAdapter;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.common.StringUtils;

/**
 * edit history callback
 */
class EditHistoryCallback implements ArticleEditHistoryAdapter.ArticleEditHistoryListener{

    final ArticleEditActivity activity;

    EditHistoryCallback(ArticleEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClicked(DocumentItem documentItem) {
        SdkLog.debug( "ArticleEditActivity", "onClickHistoryItem() | documentItem = " + documentItem);
        DataStatisticsHelper.recordOpEvent("FT23003");
        if(documentItem == null) {
            return;
        }
        // Clears the shared playing flag before playback starts; the add path sets it instead.
        ArticleEditActivity.playing = false;
        activity.startPlay(documentItem.getMetaData(), documentItem.getSource());
    }

    @Override
    public void onHeaderClicked(String clipContent) {
        SdkLog.debug("ArticleEditActivity", "onClickCopyItem() | content = " + clipContent);
        DataStatisticsHelper.recordOpEvent("FT23002");
        // Null or empty clip text leaves the edit text unchanged.
        if(StringUtils.isEmpty(clipContent)) {
            return;
        }
        // Clip text is cut to the allowed length. For example, with editWordNum 3000 a 3500-char
        // clip keeps its first 3000 chars.
        if(clipContent.length() > activity.vipInfo.editWordNum) {
            clipContent = clipContent.substring(0, activity.vipInfo.editWordNum);
        }
        SdkLog.debug("ArticleEditActivity", "onClickCopyItem() | clipContent length = " + clipContent.length());
        // Replaces the whole input rather than appending to it, and the caret then goes to the
        // end.
        activity.contentEditText.setText(clipContent);
        activity.contentEditText.setSelection(clipContent.length());
    }

    @Override
    public void onCleanClicked() {
        SdkLog.debug("ArticleEditActivity", "onClickCleanItem()");
        DataStatisticsHelper.recordOpEvent("FT23007");
        activity.showClearHistoryDialog();
    }

}
