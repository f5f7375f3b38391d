/*
 * Routes clicks from rows of ShareArticleAdapter to the adapter. Clicks go to onComponentClick,
 * which ignores views other than UserShareArticleItemView and picks an action by the view id
 * passed in the position argument. Long clicks reach an empty handler.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.biz.userprofile.model.ShareCardInfo;
import com.iflytek.ys.common.listview.ItemActionListener;
import com.iflytek.ys.core.log.SdkLog;

class ShareArticleAdapterListener implements ItemActionListener<ShareCardInfo> {

    final ShareArticleAdapter adapter;

    ShareArticleAdapterListener(ShareArticleAdapter adapter) {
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
        // Only clicks reported by the share article row view are handled.
        if (!(component instanceof UserShareArticleItemView)) {
            SdkLog.debug("UserShareArticleAdapter", "onComponentClicked()| not userShareArticleItemView, do nothing");
            return;
        }

        // The position argument carries a view id here, so it is matched against R.id values; any
        // other id does nothing.
        switch (position) {
            // A card tap records its event even when the card is null, then hands a non-null card
            // to handleItemClick.
            case R.id.layout_root:
                // 卡片点击时统计
                DataStatisticsHelper.recordOpEvent("FT01081");
                //点击内容项，需要判断为哪种类型
                if (shareCardInfo == null) {
                    return;
                }
                adapter.handleItemClick(shareCardInfo);
                break;

            // The play button records its event and asks the adapter to play the share list,
            // starting from this card.
            case R.id.btn_play_wrapper:
                // 卡片播放按钮点击时统计
                DataStatisticsHelper.recordOpEvent("FT01080");
                //打开文档
                adapter.openShareDocument(shareCardInfo);
                break;
        }
    }

    /**
     * Long clicks are accepted and ignored.
     */
    public void onComponentEvent(View component, int position, ShareCardInfo shareCardInfo, Object data) {
    }
}
