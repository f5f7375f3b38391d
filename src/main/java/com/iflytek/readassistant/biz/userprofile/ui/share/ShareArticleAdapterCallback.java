/*
 * Handles the reply to the single-article detail request sent by
 * ShareArticleAdapter.handleItemClick. Each reply first hides the adapter's loading state. It then
 * either reports an error through the adapter's statusListener or opens the browser for the first
 * returned card through the adapter's startBrowserActivity.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import com.iflytek.readassistant.biz.data.voice.UserProfileResult;
import com.iflytek.readassistant.biz.userprofile.model.ShareCardInfo;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

class ShareArticleAdapterCallback implements ResultCallback<UserProfileResult> {

    /**
     * The adapter whose statusListener and startBrowserActivity this callback drives.
     */
    final ShareArticleAdapter adapter;

    ShareArticleAdapterCallback(ShareArticleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResult(UserProfileResult userProfileResult, long sessionId) {
        SdkLog.debug("UserShareArticleAdapter", "onResult() | responseShareInfosResult = " + userProfileResult);
        // 隐藏加载进度
        if (null != adapter.statusListener) {
            // Loading is hidden before any check, so each onResult path clears it, including the
            // error paths below.
            adapter.statusListener.hideLoading();
        }
        if (userProfileResult == null) {
            if (adapter.statusListener != null) {
                adapter.statusListener.showError("获取内容失败");
            }
            return;
        }
        // A null or empty group list counts as a failure and shows the same message as a null
        // result.
        List<ShareCardInfo> cardInfos = userProfileResult.getProfileGroups();
        if (CollectionUtils.isEmpty(cardInfos)) {
            // 若集合为空，显示错误
            if (adapter.statusListener != null) {
                adapter.statusListener.showError("获取内容失败");
            }
            return;
        }
        // Only the first returned card is used, matching the single article id sent with the
        // request.
        ShareCardInfo shareCardInfo = cardInfos.get(0);
        SdkLog.debug("UserShareArticleAdapter", "onResult() | shareCardInfo = " + shareCardInfo);
        if (shareCardInfo == null) {
            if (adapter.statusListener != null) {
                adapter.statusListener.showError("获取内容失败");
            }
            return;
        }
        // 跳转到浏览器
        adapter.startBrowserActivity(shareCardInfo.getArticleInfo(), shareCardInfo.getType());
    }

    @Override
    public void onError(String errorCode, String errorDesc, long sessionId) {
        SdkLog.debug("UserShareArticleAdapter", "onError()| errorCode= " + errorCode);
        // 隐藏加载进度
        if (null != adapter.statusListener) {
            // An error only hides loading; unlike an empty result, no error message is shown.
            adapter.statusListener.hideLoading();
        }
    }

    @Override
    public void onCancel(long sessionId) {
        // A cancel only logs; the loading state is left as it is.
        SdkLog.debug("UserShareArticleAdapter", "onCancel()");
    }
}
