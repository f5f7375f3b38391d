/*
 * Item delegate that builds and binds the rows of the share manage list. Each row is a
 * UserShareArticleItemManageView, created collapsed with setItemSelected(true). Binding fills the
 * row from a ShareCardInfo, sets its selected state from the activity's selectionMap, and attaches
 * a ShareItemSelectListener so that taps toggle that map.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.userprofile.model.ShareCardInfo;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemData;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemDelegate;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

/**
 * 适配器
 */

class ShareArticleAdapter2 extends ItemDelegate {
    final UserShareManageActivity manageActivity;

    ShareArticleAdapter2(UserShareManageActivity manageActivity) {
        this.manageActivity = manageActivity;
    }

    @Override
    protected void bindView(View itemView, Object data, ItemData item, int position) {
        bindItemView((UserShareArticleItemManageView) itemView, (ShareCardInfo) data, item, position);
    }

    @Override
    protected View createView(Context context, ViewGroup parent) {
        return createItemView(context, parent);
    }

    protected UserShareArticleItemManageView createItemView(Context context, ViewGroup parent) {
        UserShareArticleItemManageView itemManageView = new UserShareArticleItemManageView(
                context);
        itemManageView.setItemSelected(true);
        itemManageView.setExpanded(false);
        return itemManageView;
    }

    protected void bindItemView(UserShareArticleItemManageView itemView,
                                ShareCardInfo shareCardInfo, ItemData data, int position) {
        itemView.bindShareCard(shareCardInfo);
        // A card with no map entry, such as one never tapped, shows as unselected.
        Boolean isSelect = manageActivity.selectionMap.get(shareCardInfo);
        itemView.setSelected(isSelect == null ? false : isSelect);
        // A new listener is created on every bind. It holds only this delegate and reads the card
        // from each click's data argument.
        itemView.setCallback(new ShareItemSelectListener(this));
        SkinManagerFactory.createSkinAttrBuilder(itemView).apply(true);
    }
}
