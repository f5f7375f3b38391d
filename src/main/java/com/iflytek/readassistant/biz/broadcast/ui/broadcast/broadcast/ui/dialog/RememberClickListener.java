/*
 * Toggles the remember-selection setting for CountDownSetDialog when its remember icon or
 * description is tapped. It stores the new state in CountdownManager and mirrors it on the icon.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog;

import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.broadcast.model.document.countdown.CountdownManager;

class RememberClickListener implements View.OnClickListener {
    final CountDownSetDialog dialog;

    RememberClickListener(CountDownSetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The icon and the description share this listener; clicks from any other id are ignored.
        if(id == R.id.iv_count_down_remember || id == R.id.tv_count_down_remember_desc) {
            // rememberIcon stays null until bindOptions binds an AFTER_CURRENT_ARTICLE row.
            if (dialog.rememberIcon == null) return;
                boolean selected = dialog.rememberIcon.isSelected();
                // The flip is based on the icon's state: a selected icon (true) stores false and
                // is then deselected.
                CountdownManager.getInstance().setRememberSelection(!selected);
                dialog.rememberIcon.setSelected(!selected);
            }
    }
}
