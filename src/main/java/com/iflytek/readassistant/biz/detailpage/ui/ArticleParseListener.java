package com.iflytek.readassistant.biz.detailpage.ui;

import com.iflytek.readassistant.biz.contentgenerate.model.WebAnalysisInfo;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.IdPrefixType;
import com.iflytek.readassistant.route.common.entities.MetaData;

import java.util.List;

/**
 * 文章解析回调接口
 */
class ArticleParseListener implements BrowserActivity.ContentCallback {

    final BrowserActivity activity;
    final String articleId;

    ArticleParseListener(BrowserActivity activity, String articleId) {
        this.activity = activity;
        this.articleId = articleId;
    }

    /**
     * Parses the article, rebuilds the page's play list and adds the article to the list.
     */
    @Override
    public void onContentLoaded(WebAnalysisInfo webAnalysisInfo) {
        ArticleInfo articleInfo = webAnalysisInfo.getArticleInfo();
        // Uses the URL_PARSE id prefix, because the content came from parsing a page.
        MetaData metaData = MetaDataUtils.buildMetaData(articleInfo,
                IdPrefixType.URL_PARSE);
        PlayListItem playListItem = activity.buildPlayItem(metaData);
        List playItems = activity.buildPlayList(playListItem);
        // Page data is refreshed with the new list before the item is saved.
        activity.refreshPageData(webAnalysisInfo, playItems, articleId);
        activity.saveDocument(playListItem);
    }

}
