/*
 * Turns a confirmed dialog choice into a font mode. It applies the mode through FontModeHelper
 * with no callback, then posts FontChangedEvent on the SETTING bus. Cancelling changes nothing.
 */
package com.iflytek.readassistant.dependency.font;

import com.iflytek.readassistant.dependency.base.ui.radio.RadioSettingDialog;
import com.iflytek.readassistant.dependency.base.ui.radio.RadioSettingItem;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;

class FontSizeSelectListener implements RadioSettingDialog.RadioSettingListener {

    final FontSizeDialog owner;

    FontSizeSelectListener(FontSizeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm(RadioSettingItem item) {
        // No item selected: keep the current mode and post nothing.
        if (item == null) {
            return;
        }

        // ids match the items added in FontSizeDialog: 1 standard, 2 big, 3 huge
        int id = item.getId();
        // An unrecognised ID leaves the default, so it selects standard.
        String mode = FontMode.MODE_STANDARD;
        if (1 == id) {
            mode = FontMode.MODE_STANDARD;
        } else if (2 == id) {
            mode = FontMode.MODE_BIG;
        } else if (3 == id) {
            mode = FontMode.MODE_HUGE;
        }
        FontModeHelper.getInstance().setMode(mode, null, false, null);

        // Posted whatever the outcome of applying the scale, since no callback is passed to
        // setMode.
        EventBusManager.getEventBus(EventBusType.SETTING).post(new FontChangedEvent());

    }

    @Override
    public void onCancel() {
    }
}
