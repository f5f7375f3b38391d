/*
 * Base view for one entry in a settings popup; it stores the entry type given at construction and
 * has the subclass build its layout right away.
 */
package com.iflytek.readassistant.biz.settings.popup;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 弹窗中设置项条目的View
 */

public abstract class AbsPopupItemView extends FrameLayout {

    private PopupItemType mItemType;

    public AbsPopupItemView(Context context, PopupItemType itemType) {
        super(context);
        this.mItemType = itemType;
        // initView runs inside the super constructor, so subclass field initializers would run
        // afterwards and overwrite anything initView assigned.
        initView(context);
    }

    protected abstract void initView(Context context);

    public PopupItemType getType() {
        return mItemType;
    }
}
