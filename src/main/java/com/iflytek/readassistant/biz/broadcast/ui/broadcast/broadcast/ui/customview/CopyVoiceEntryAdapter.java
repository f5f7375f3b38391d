/*
 * Delegate for the header cell, the TYPE_HEADER item whose data is null; it creates a
 * CopyVoiceEntryView and relies on the base class for binding.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemDelegate;

class CopyVoiceEntryAdapter extends ItemDelegate {
    final CopyVoiceContainerView owner;

    CopyVoiceEntryAdapter(CopyVoiceContainerView copyVoiceContainerView) {
        super();
        owner = copyVoiceContainerView;
    }

    @Override
    protected View createView(Context context, ViewGroup parent) {
        // Views are built through createEntryView, so a subclass can supply a different header
        // view.
        return createEntryView(context, parent);
    }

    protected CopyVoiceEntryView createEntryView(Context context, ViewGroup parent) {
        //头部自己创作声音的扩展view
        return new CopyVoiceEntryView(context);
    }

}
