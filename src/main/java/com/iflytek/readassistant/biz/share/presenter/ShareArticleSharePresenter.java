/*
 * Prepares share content for an article that has a server-side id by fetching its share detail
 * instead of sharing the local copy. prepareContent checks, in order, that shareData, the
 * converted article, its id and the network are present, failing with 300006 or 800001. It then
 * asks GetShareDetailRequestHelper for that single id. ArticleFetchCallback turns the first
 * returned share card into MetaData and passes it to the prepareContent callback.
 */
package com.iflytek.readassistant.biz.share.presenter;

import java.util.Arrays;
import java.util.List;

import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.convert.SubscribeUtils;
import com.iflytek.readassistant.biz.data.voice.UserProfileResult;
import com.iflytek.readassistant.biz.userprofile.model.ShareCardInfo;
import com.iflytek.readassistant.biz.userprofile.sharerequest.GetShareDetailRequestHelper;
import com.iflytek.readassistant.dependency.base.util.CallbackUtils;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 分享网络文章内容。
 */

public class ShareArticleSharePresenter extends ContentSharePresenter {

    private static final String TAG = "ShareArticleSharePresenter";

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected void prepareContent(ResultCallback<MetaData> callback) {
        if (shareData == null) {
            CallbackUtils.notifyError(callback, "300006", "分享数据为空");
            return;
        }

        // The article is rebuilt from the meta data of shareData, and a null result stops with
        // code 300006.
        ArticleInfo articleInfo = MetaDataUtils.toArticle(shareData.getMetaData());
        if (articleInfo == null) {
            CallbackUtils.notifyError(callback, "300006", "文章为空");
            return;
        }
        String articleId = articleInfo.getArticleId();
        if (StringUtils2.isEmpty(articleId)) {
            SdkLog.debug(getTag(), "prepareContent() articleId is null");
            CallbackUtils.notifyError(callback, "300006", "文章没有id");
            return;
        }
        // 需要网络
        if (!EnvironmentInfo.isNetworkAvailable()) {
            SdkLog.debug(getTag(), "prepareContent() not network");
            CallbackUtils.notifyError(callback, "800001", "网络未连接");
            return;
        }

        GetShareDetailRequestHelper getShareDetailRequestHelper = new GetShareDetailRequestHelper();
        // The list holds exactly one id, so the callback reads only the first card of the reply.
        getShareDetailRequestHelper.sendRequest(Arrays.asList(articleId), false, "3",
                new ArticleFetchCallback(callback));
    }

    private static class ArticleFetchCallback implements ResultCallback2<UserProfileResult> {

        private ResultCallback<MetaData> callback;

        ArticleFetchCallback(ResultCallback<MetaData> callback) {
            this.callback = callback;
        }

        @Override
        public void onResult(UserProfileResult result, long sid) {
            if (result == null) {
                // A null result or an empty group list goes through onError with code "-1".
                // "801706" is passed as errorDesc, which onError does not forward, so the caller
                // sees "-1" with the message 获取失败.
                onError("-1", "801706", 0L);
                return;
            }
            List<ShareCardInfo> shareCardInfoList = result.getProfileGroups();
            if (CollectionUtils.isEmpty(shareCardInfoList)) {
                onError("-1", "801706", 0L);
                return;
            }

            // Only the first card is used; its article and type select the subscribe record whose
            // meta data is returned.
            ShareCardInfo shareCardInfo = shareCardInfoList.get(0);
            MetaData metaData = SubscribeUtils
                    .createSubscribeRecordByType(shareCardInfo.getArticleInfo(),
                            shareCardInfo.getType()).getMetaData();
            CallbackUtils.notifyResult(callback, metaData);
        }

        @Override
        public void onError(String errorCode, String errorDesc, long sid) {
            SdkLog.debug(TAG, "onError() | errorCode = " + errorCode);
            CallbackUtils.notifyError(callback, errorCode, "获取失败");
        }

        @Override
        public void onCancel(long sid) {
        }
    }
}
