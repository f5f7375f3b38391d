/*
 * Runs when a web analysis finishes. It turns the parsed article into a one-item play list,
 * refreshes the browser page with that list, stores the list as article documents and uploads the
 * article info. These steps run in that order against the activity passed in.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentType;
import com.iflytek.readassistant.biz.contentgenerate.model.WebAnalysisInfo;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.biz.statistics.UploadUserArticleRequestHelper;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.IdPrefixType;
import com.iflytek.readassistant.route.common.entities.MetaData;

import java.util.List;

/**
 * 文章解析监听：解析成功，添加文章到收藏
 */
class ArticleParseAndSaveListener implements BrowserActivity.ContentCallback {

    final BrowserActivity activity;
    final String articleId;

    ArticleParseAndSaveListener(BrowserActivity activity, String articleId) {
        this.activity = activity;
        this.articleId = articleId;
    }

    @Override
    public void onContentLoaded(WebAnalysisInfo webAnalysisInfo) {
        ArticleInfo articleInfo = webAnalysisInfo.getArticleInfo();
        // The metadata carries the URL_PARSE id prefix, which marks the article as coming from a
        // parsed page.
        MetaData metaData = MetaDataUtils.buildMetaData(articleInfo,
                IdPrefixType.URL_PARSE);
        PlayListItem playListItem = activity.buildPlayItem(metaData);
        List playItems = activity.buildPlayList(playListItem);
        // The page is refreshed before the documents are stored, so the page shows the new list
        // even if storing fails.
        activity.refreshPageData(webAnalysisInfo, playItems, articleId);
        // The whole play list is stored as ARTICLE_DOC documents, with 0 passed as the position
        // argument.
        DocumentManager.getInstance().addDocuments(playItems, 0, DocumentType.ARTICLE_DOC);

        // 上传用户文章数据
        UploadUserArticleRequestHelper requestHelper = new UploadUserArticleRequestHelper();
        // No callback is passed, so nothing here reacts to the upload's outcome.
        requestHelper.sendRequest(articleInfo, null);
    }

}
