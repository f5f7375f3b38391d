/*
 * Binds the header row from the adapter's editing flag: the button reads "完成" while editing and
 * "编辑" otherwise, and the hint text is shown only while editing. Each bind attaches a new
 * EditButtonClickListener that holds this view, so the button always relabels its own header. Skin
 * support is enabled on every bind.
 */
package com.iflytek.readassistant.biz.channel.anim;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.channel.ui.view.OwnChannelHintView;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemData;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemDelegate;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

/**
 * 编辑头部binder
 *
 */

class EditHeaderBinder extends ItemDelegate<OwnChannelHintView, Object> {
    final ChannelAdapter adapter;

    EditHeaderBinder(ChannelAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public OwnChannelHintView createView(Context context, ViewGroup parent) {
        return new OwnChannelHintView(context);
    }

    @Override
    public void bindView(OwnChannelHintView view, Object object, ItemData itemData, int position) {
        view.editButton.setText(adapter.editing ? "完成" : "编辑");
        view.hintText.setVisibility(adapter.editing ? View.VISIBLE : View.GONE);
        view.editButton.setOnClickListener(new EditButtonClickListener(this, view));
        SkinManagerFactory.createSkinAttrBuilder(view).setSkinEnabled(true);
    }
}
