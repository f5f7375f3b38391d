/*
 * Handles title bar clicks in AddLocalFileActivity. The right text and the right icon both open a
 * sort menu, and the back button closes the activity.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.settings.popup.SettingOption;
import com.iflytek.readassistant.biz.settings.popup.SettingPopupMenu;

class SortMenuClickListener implements View.OnClickListener {
    final AddLocalFileActivity activity;

    SortMenuClickListener(AddLocalFileActivity addLocalFileActivity) {
        activity = addLocalFileActivity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_local_doc_right:
            case R.id.iv_local_doc_right:
                // A new popup is built on each click, with date, size, type and name options in
                // that order, and is shown below whichever view was clicked; SortChangeListener
                // receives the selection and is given this listener.
                SettingPopupMenu popupMenu = new SettingPopupMenu(activity);
                popupMenu.addOptions(SettingOption.SORT_DATE, SettingOption.SORT_SIZE,
                        SettingOption.SORT_TYPE, SettingOption.SORT_NAME)
                        .buildItems()
                        .setOnItemSelectListener(new SortChangeListener(SortMenuClickListener.this))
                        .showAsDropDown(view);
                break;

            case R.id.title_left_back_btn:
                activity.finish();
                break;

            default:
                break;
        }
    }
}
