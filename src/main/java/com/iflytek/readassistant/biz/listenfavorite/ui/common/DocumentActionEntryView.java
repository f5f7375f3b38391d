package com.iflytek.readassistant.biz.listenfavorite.ui.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.iflytek.readassistant.R;

/**
 * 文档操作入口view: the shelf's import entry, an icon above its title.
 */
public class DocumentActionEntryView extends LinearLayout {

    public DocumentActionEntryView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.ra_view_document_action_entry, this);
    }
}
