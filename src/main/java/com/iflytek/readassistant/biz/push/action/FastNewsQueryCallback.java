/*
 * Receives the article lookup that HotExpressArticleAction starts while the app is in the
 * foreground. It shows the first returned article in a FastNewsDialog over the top activity. When
 * the splash screen is on top, it instead stores the article and a flag in static FastNewsPrefs
 * fields for later. Errors and cancels are only logged.
 */
package com.iflytek.readassistant.biz.push.action;

import android.app.Activity;

import com.iflytek.readassistant.biz.fastnews.settings.FastNewsPrefs;
import com.iflytek.readassistant.biz.fastnews.ui.FastNewsDialog;
import com.iflytek.readassistant.biz.splash.ui.SplashActivity;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.ys.core.app.ActivityStack;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

class FastNewsQueryCallback implements ResultCallback2<List<ArticleInfo>> {
    final HotExpressArticleAction owner;

    FastNewsQueryCallback(HotExpressArticleAction owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(List<ArticleInfo> articleInfoList, long requestId) {
        SdkLog.debug(HotExpressArticleAction.TAG, "onResult() | articleInfoList = " + articleInfoList);
        if (CollectionUtils.isEmpty(articleInfoList)){
            return ;
        }

        // Only the first article is used; a null first entry, or one whose content is empty, shows
        // nothing.
        ArticleInfo articleInfo = articleInfoList.get(0);
        if (articleInfo == null) {
            return;
        }
        if (!StringUtils2.isEmpty(articleInfo.getContent())) {
            // isInstance gives false for a null top activity, so that case falls to the else
            // branch, where the null check shows nothing.
            if (SplashActivity.class.isInstance(ActivityStack.getInstance().getTopActivity())) {
                // 启动页处于前台时，先缓存文章信息
                FastNewsPrefs.pushEnabledCache = true;
                FastNewsPrefs.cachedArticleInfo = articleInfo;
            } else {
                Activity currentActivity = ActivityStack.getInstance().getTopActivity();
                if (currentActivity != null) {
                    new FastNewsDialog(currentActivity, articleInfo).show();
                }
            }
        }
    }

    @Override
    public void onError(String errorCode, String errorDesc, long requestId) {
        SdkLog.debug(HotExpressArticleAction.TAG, "onError() | errorCode = " + errorCode + ", errorDesc = " + errorDesc);
    }

    @Override
    public void onCancel(long requestId) {
        SdkLog.debug(HotExpressArticleAction.TAG, "onCancel() | requestId = " + requestId);
    }
}
