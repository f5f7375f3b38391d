/*
 * A vertical, vertically centered LinearLayout for an empty home document list, whose tip text can
 * be changed after creation. The constructor inflates the layout into itself and keeps its tip
 * TextView, which both setTip overloads write to.
 */
package com.iflytek.readassistant.biz.home.main.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;

/**
 * 文档列表为空时的视图
 */
public class HomeDocumentListEmptyView extends LinearLayout {

    private final TextView tipView;

    public HomeDocumentListEmptyView(Context context) {
        this(context, null);
    }

    public HomeDocumentListEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeDocumentListEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(VERTICAL);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.ra_view_home_document_list_empty, this);
        // This lookup must come after the inflate call; before it the tip view is not in this
        // hierarchy and the field would be null.
        tipView = findViewById(R.id.txtview_tip);
    }

    public void setTip(String tip){
        tipView.setText(tip);
    }

    public void setTip(int resId){
        tipView.setText(resId);
    }
}
