/*
 * Vertical guide strip with a message line and a clickable action view. The DocumentSet passed to
 * setCategory is kept in a package-private field, and clicks are handled by ActionClickListener,
 * which is given this view.
 */
package com.iflytek.readassistant.ui.main.articledoc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.data.voice.DocumentSet;

public class GuideLineView extends LinearLayout {

    private TextView messageView;
    private View actionView;

    DocumentSet category;

    public GuideLineView(Context context) {
        this(context, null);
    }

    public GuideLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.doc_list_guideline, this);
        messageView = (TextView) findViewById(R.id.doc_list_guideline_message);
        actionView = findViewById(R.id.doc_list_guideline_action);
        // The listener gets the view rather than the category, so it can read the category field
        // as it stands when the click happens, including values set later by setCategory.
        actionView.setOnClickListener(new ActionClickListener(this));
    }

    public final void setMessage(String message) {
        messageView.setText(message);
    }

    /**
     * Replaces the stored set; a null value is stored as it is.
     */
    public final void setCategory(DocumentSet category) {
        this.category = category;
    }
}
