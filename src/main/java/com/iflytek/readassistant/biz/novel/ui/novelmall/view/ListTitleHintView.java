/*
 * A list header that shows a title and an optional action button from one inflated layout. Callers
 * set the text and the button's listener after construction.
 */
package com.iflytek.readassistant.biz.novel.ui.novelmall.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;

public class ListTitleHintView extends FrameLayout {
    private TextView hintTitleView;
    private TextView actionButton;

    public ListTitleHintView(@NonNull Context context) {
        this(context, null);
    }

    public ListTitleHintView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the parent attaches the layout's views to this frame, so the
        // lookups below find them among its children.
        LayoutInflater.from(context).inflate(R.layout.ra_view_common_list_title_hint_layout, this);
        hintTitleView = (TextView) findViewById(R.id.hint_title);
        actionButton = (TextView) findViewById(R.id.action_btn);
    }

    public void setHintTitle(String hintTitleTxt) {
        hintTitleView.setText(hintTitleTxt);
    }

    public void setActionText(String actionText) {
        actionButton.setText(actionText);
        // Setting the action text also makes the button visible, so calling this is what reveals
        // the action.
        actionButton.setVisibility(VISIBLE);
    }

    public void setActionClickListener(OnClickListener listener) {
        actionButton.setOnClickListener(listener);
    }
}
