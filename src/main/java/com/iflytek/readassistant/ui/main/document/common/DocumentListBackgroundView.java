/*
 * Background shown behind a document list: a centred vertical layout with a title and a message,
 * where only the message is set from code and an empty message hides it.
 */
package com.iflytek.readassistant.ui.main.document.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.utils.StringUtils;

/**
 * 文档列表背景（如空列表或加载出错）
 */
public class DocumentListBackgroundView extends LinearLayout {
    private TextView titleView;
    private TextView messageView;

    public DocumentListBackgroundView(Context context) {
        this(context, null);
    }

    public DocumentListBackgroundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DocumentListBackgroundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Centring and vertical orientation are set on this view itself, so they apply to the
        // children the inflation adds.
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(2130903156, this);
        titleView = (TextView) findViewById(R.id.tv_title);
        messageView = (TextView) findViewById(R.id.tv_message);
    }

    /**
     * When StringUtils.isEmpty reports the message empty, the text is cleared and the view made
     * INVISIBLE rather than GONE, so it keeps its space and the title does not shift; otherwise
     * the text is set and shown.
     */
    public final void setMessage(String message) {
        if (StringUtils.isEmpty(message)) {
            messageView.setText("");
            messageView.setVisibility(View.INVISIBLE);
        } else {
            messageView.setText(message);
            messageView.setVisibility(View.VISIBLE);
        }
    }
}
