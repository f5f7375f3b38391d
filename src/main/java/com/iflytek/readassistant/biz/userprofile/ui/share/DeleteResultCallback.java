/*
 * Handles the reply to a share-card delete for UserShareManageActivity and holds the list of cards
 * that were sent. On success it drops those cards from the activity's selection map and share
 * list, rebuilds the adapter under view type 0 from what remains, and refreshes the delete button,
 * empty view and deleted flag. On error it hides the error view and shows a delete-failed message.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import android.util.Pair;
import android.view.View;

import com.iflytek.readassistant.biz.userprofile.model.ShareCardInfo;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemDataUtils;
import com.iflytek.ys.core.callback.ResultCallback2;

import java.util.List;

class DeleteResultCallback implements ResultCallback2<String> {
    final UserShareManageActivity activity;
    final List selectedArticles;

    DeleteResultCallback(UserShareManageActivity userShareManageActivity, List selectedCards) {
        this.activity = userShareManageActivity;
        this.selectedArticles = selectedCards;
    }

    @Override
    public void onResult(String s, long l) {
        activity.errorView.setVisibility(View.GONE);
        for (ShareCardInfo selectedAart : (List<ShareCardInfo>) selectedArticles) {
            activity.selectionMap.remove(selectedAart);
        }
        activity.shareList.removeAll(selectedArticles);
        activity.adapter.setItems(ItemDataUtils.createItems(
                new Pair<>(
                        0, activity.shareList)));
        activity.adapter.notifyDataSetChanged();
        activity.updateDeleteButton();
        activity.updateEmptyView();
        // Set on success only, so a failed or cancelled delete leaves the flag as it was.
        activity.deleted = true;
    }

    @Override
    public void onError(String s, String s1, long l) {
        activity.errorView.setVisibility(View.GONE);
        activity.showError2("删除失败");
    }

    @Override
    public void onCancel(long l) {
    }
}
