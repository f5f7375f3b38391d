/*
 * Opens UserShareArticleDetailActivity from a managed share item, putting the item's share card
 * into the intent under EXTRA_SHARE_CARD_INFO and starting it through
 * AndroidUtil.startActivitySafely with the item view's context.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import android.content.Intent;
import android.view.View;

import com.iflytek.readassistant.biz.AndroidUtil;

class ShareItemManageDetailClickListener implements View.OnClickListener {
    final UserShareArticleItemManageView itemView;

    ShareItemManageDetailClickListener(UserShareArticleItemManageView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(itemView.getContext(), UserShareArticleDetailActivity.class);

        intent.putExtra("EXTRA_SHARE_CARD_INFO", itemView.shareCard);
        AndroidUtil.startActivitySafely(itemView.getContext(), intent);
    }
}
