/*
 * Runs after the login prompt finishes. It builds a minimal article from the share task's fields
 * and starts the earn-award share flow for it, reloading the web view first if the user logged in.
 * It also decides whether a later share success is recorded as an earn-reward action and passes
 * that flag to ShareSuccessListener.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.session.user.LoginHelper;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.IdPrefixType;
import com.iflytek.readassistant.route.common.entities.ImageData;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.readassistant.route.share.ShareRoute;
import com.iflytek.readassistant.route.share.model.ShareType;

import java.util.ArrayList;
import java.util.List;

class EarnAwardShareListener implements LoginHelper.ResultCallback {

    final EarnAwardShareTask task;

    EarnAwardShareListener(EarnAwardShareTask task) {
        this.task = task;
    }

    @Override
    public void onResult(boolean logged) {
        if (logged) {
            //登陆后 刷新页面
            task.operDetailUtils.mWebView.reload();
        }

        boolean needPersistShareAction;
        // An empty action type or exactly "earn_reward" turns recording on; any other value turns
        // it off.
        if (TextUtils.isEmpty(task.actionType) || "earn_reward".equals(task.actionType)) {
            needPersistShareAction = true;
        } else {
            needPersistShareAction = false;
        }
        ArticleInfo articleInfo = new ArticleInfo();
        articleInfo.setArticleId(task.articleId);
        // The task's source string becomes the title, and its content becomes the single image
        // URL.
        articleInfo.setTitle(task.source);
        ImageData imageData = new ImageData();
        imageData.setImageUrl(task.content);
        List<ImageData> imageDataList = new ArrayList<>();
        imageDataList.add(imageData);
        articleInfo.setMiddleImageDataList(imageDataList);
        // Built with the SERVER_TTS id prefix, unlike the URL_PARSE prefix used for parsed pages.
        MetaData metaData = MetaDataUtils.buildMetaData(articleInfo, IdPrefixType.SERVER_TTS);
        // The share starts whether or not the login succeeded.
        ModuleFactory.getModule(ShareRoute.class).shareArticle(
                task.operDetailUtils.mContext, metaData,
                ArticleSource.subscribe, ShareType.EARN_AWARD,
                null, new ShareSuccessListener(this, needPersistShareAction));
    }

}
