/*
 * Dispatches clicks from the guide line's buttons by view id. Depending on the button, it toggles
 * the sort order or the read filter in their stores, opens the manager screen after login, opens
 * the category popup, or forwards a delete-all request. Branches that change state also update the
 * owner view and notify the owner's GuideLineListener when one is set.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.articledoc.view;

import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.DocumentFilterManager;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.DocumentSortSetting;
import com.iflytek.readassistant.biz.listenfavorite.ui.title.TitleCategoryPopupWindowManager;
import com.iflytek.readassistant.biz.session.user.LoginHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;

class GuideLineClickListener implements android.view.View.OnClickListener {
    final DocumentGuideLineView owner;

    GuideLineClickListener(DocumentGuideLineView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sort:
                // The setting is saved before refreshSortState because that method reads it back.
                // The new value then drives the toast, the statistic and the listener call.
                boolean reversed = !DocumentSortSetting.isSortReversed();
                DocumentSortSetting.setSortReversed(reversed);
                this.owner.refreshSortState();
                this.owner.showAddToast(reversed);
                this.owner.trackSortClick(reversed);
                if (this.owner.listener != null) {
                    this.owner.listener.onSortOrderChanged();
                    return;
                }
                return;
            case R.id.btn_manager:
                // The manager screen opens only through OpenManagerCallback, once LoginHelper
                // reports a logged-in user.
                LoginHelper.requireLogin(new OpenManagerCallback(this));
                return;
            case R.id.category_part:
                // The buttons are hidden and the arrow is flipped before the popup shows. The
                // listener set next restores them when the popup closes.
                this.owner.hideManagerAndSort();
                TitleCategoryPopupWindowManager.getInstance(this.owner.getContext()).show(this.owner);
                TitleCategoryPopupWindowManager.getInstance(this.owner.getContext()).setListener(this.owner.titleListener);
                return;
            case R.id.iv_article_remember:
            case R.id.tv_article_remember_desc:
                // The icon's selected state supplies the current value. The flipped value goes to
                // both the icon and DocumentFilterManager so the two stay equal.
                boolean isCurrentRememberState = this.owner.rememberIcon.isSelected();
                boolean nextRememberState = !isCurrentRememberState;
                this.owner.rememberIcon.setSelected(nextRememberState);
                DocumentFilterManager.getInstance().setFilterReaded(nextRememberState);
                if (this.owner.listener != null) {
                    this.owner.listener.onRememberToggled(nextRememberState);
                }
                // d_state is "0" when the filter is turned on and "1" when it is turned off.
                DataStatisticsHelper.recordHtEventWithParams("FT01090", EventExtraBuilder.create().setExtra("d_state", nextRememberState ? "0" : "1").getExtraMap());
                return;
            case R.id.btn_delete_all_docs:
                if (this.owner.listener != null) {
                    this.owner.listener.onDeleteAllRequested();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
