/*
 * Runs after a user action data request succeeds. It requests a uid, builds a new picture
 * selection dialog, routes the dialog's storage permission result to AlbumPermissionCallback and
 * shows the dialog. It then records which entry point started the flow. On failure it only shows
 * an error message.
 */
package com.iflytek.readassistant.biz.homeindex.ui.fragment;

import com.iflytek.readassistant.biz.homeindex.ui.view.SelectPicDialogHelper;
import com.iflytek.readassistant.biz.vip.UserActionDataHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.uid.UidManager;

class VipCallback implements UserActionDataHelper.UserActionDataCallback {
    final HomeIndexFragment.AppBarCallback parent;

    VipCallback(HomeIndexFragment.AppBarCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess() {
        UidManager.getInstance().requestUid(parent.fragment.getContext());

        // A new helper replaces any earlier one held by the fragment, so later steps work with the
        // dialog created here.
        parent.fragment.resultHandler = new SelectPicDialogHelper(
                parent.fragment.getContext());
        // The permission callback is set before the dialog shows, so a permission result from it
        // reaches AlbumPermissionCallback.
        parent.fragment.resultHandler.setPermissionCallback(new AlbumPermissionCallback(this));
        parent.fragment.resultHandler.showSelectDialog();

        // isFromHomeTab chooses between two event codes for the same action.
        if (parent.isFromHomeTab) {
            DataStatisticsHelper.recordOpEvent("FT21005");
        } else {
            DataStatisticsHelper.recordOpEvent("FT21009");
        }
    }

    @Override
    public void onError() {
        parent.fragment.showErrorMessage("请求失败");
    }
}
