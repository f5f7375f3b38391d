/*
 * Receives the result of the content request that DocumentItemPlayPresenter.handleItemClick starts
 * for a single DocumentItem. If the first returned article has non-empty content, it writes that
 * content into the item's metadata and, when set, clears the item's extraServerId and saves the
 * item. It also records the content by origin id, refreshes the presenter and opens the reader. An
 * empty response, empty content, any exception or a request error refreshes the presenter and
 * shows the same failure message.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.common;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.data.convert.MetaDataUpdateHelper;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.common.entities.ListenArticle;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

class DocumentContentCallback implements ResultCallback2<List<ListenArticle>> {

    /**
     * The presenter supplies the context used for opening the reader and receives the refresh and
     * showMessage calls.
     */
    final DocumentItemPlayPresenter presenter;
    final DocumentItem item;

    DocumentContentCallback(DocumentItemPlayPresenter presenter,DocumentItem item)
    {
        this.presenter=presenter;
        this.item=item;
    }
    @Override
    public void onResult(List<ListenArticle> response, long flag) {
        // 成功获取文章内容
        if (CollectionUtils.isEmpty(response)) {
            // 数据没有返回，提示一下
            presenter.refresh();
            presenter.showMessage("获取数据失败，请稍后重试");
            return;
        }

        try {
            // Only the first article is used. A null article info or any other runtime failure
            // goes to the catch below and gets the same failure message.
            ListenArticle remoteArticle = response.get(0);
            String content = remoteArticle.getArticleInfo().getContent();
            SdkLog.debug(TAG, "onListenFolderItemContentGet() content = " + content);

            // 判断文章内容
            if (!TextUtils.isEmpty(content)) {
                // 更新数据
                item.getMetaData().setContent(content);
                // The store is written only when this id was set. Once it is cleared, an item that
                // also has no serverId takes the first branch of handleItemClick and opens
                // directly.
                if (!TextUtils.isEmpty(item.getExtraServerId())) {
                    // 从本地列表请求内容，先清除本地条目的extraServerId字段
                    item.setExtraServerId(null);
                    DocumentListController.getInstance().getStore().updateItem(item);
                }
                // The content is also recorded by origin id in the shared metadata helper,
                // separately from the item's own metadata set above.
                MetaDataUpdateHelper.getInstance().setContent(item.getOriginId(), content);
                // The view is refreshed before the reader opens with the fetched content now
                // stored in the item.
                presenter.refresh();
                AndroidUtil.openBrowser(
                        presenter.context,
                        BrowserData.fromDocumentItem(item,
                                BrowserData.ShowFlag.FLAG_SHOW_WITH_ACTION));
            } else {
                // 数据没有返回，提示一下
                presenter.refresh();
                presenter.showMessage("获取数据失败，请稍后重试");
            }
        } catch (Exception e) {
            SdkLog.debug(TAG, "onListenFolderItemContentGet()", e);
            presenter.refresh();
            presenter.showMessage("获取数据失败，请稍后重试");
        }
    }

    @Override
    public void onCancel(long flag) {

    }

    @Override
    public void onError(String errorCode, String errorDesc, long flag) {
        // 请求失败
        presenter.refresh();
        presenter.showMessage("获取数据失败，请稍后重试");
    }
    /**
     * This uses the presenter's tag, so these log lines appear under the same name as the
     * presenter's.
     */
    private static final String TAG = "DocumentItemPlayPresenter";
}
