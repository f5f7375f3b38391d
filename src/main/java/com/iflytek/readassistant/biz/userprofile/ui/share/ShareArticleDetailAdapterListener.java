/*
 * Routes clicks from the header row of ShareArticleDetailAdapter to the adapter. onComponentClick
 * ignores views other than UserShareArticleItemManageView. It acts only on the root view id,
 * passed in the position argument, by handing a non-null card to handleItemClick. Long clicks
 * reach an empty handler.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.userprofile.model.ShareCardInfo;
import com.iflytek.ys.common.listview.ItemActionListener;
import com.iflytek.ys.core.log.SdkLog;

class ShareArticleDetailAdapterListener implements ItemActionListener<ShareCardInfo> {

    final ShareArticleDetailAdapter adapter;

    ShareArticleDetailAdapterListener(ShareArticleDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View view, int position, ShareCardInfo shareCardInfo, Object obj) {
        onComponentClick(view, position, shareCardInfo, obj);
    }

    @Override
    public void onItemLongClick(View view, int position, ShareCardInfo shareCardInfo, Object obj) {
        onComponentEvent(view, position, shareCardInfo, obj);
    }

    public void onComponentClick(View component, int position, ShareCardInfo shareCardInfo, Object data) {
        if (!(component instanceof UserShareArticleItemManageView)) {
            SdkLog.debug("UserShareArticleDetailAdapter", "onComponentClicked()| not userShareArticleItemView, do nothing");
            return;
        }

        // The position argument carries the clicked view's id; ids other than the root do nothing,
        // and no statistics event is recorded here.
        switch (position) {
            case R.id.layout_root:
                //点击内容项，需要判断为哪种类型
                if (shareCardInfo == null) {
                    return;
                }
                adapter.handleItemClick(shareCardInfo);
                break;
        }
    }

    /**
     * Long clicks are accepted and ignored.
     */
    public void onComponentEvent(View component, int position, ShareCardInfo shareCardInfo, Object data) {
    }
}
