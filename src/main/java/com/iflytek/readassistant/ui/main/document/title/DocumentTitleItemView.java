/*
 * Navigation row showing a title with its count and an optional arrow; the whole row is clickable
 * through a TitleItemClickListener built with this view, and the last data and listener set are
 * kept in package-visible fields.
 */
package com.iflytek.readassistant.ui.main.document.title;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;

/**
 * 导航条目view
 */
public class DocumentTitleItemView extends LinearLayout {
    private TextView titleText;
    private ImageView arrowView;

    DocumentTitleData data;

    DocumentTitleListener listener;

    public DocumentTitleItemView(Context context) {
        this(context, null);
    }

    public DocumentTitleItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DocumentTitleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(2130903165, this);
        titleText = (TextView) findViewById(R.id.tv_title);
        arrowView = (ImageView) findViewById(R.id.iv_arrow);

        setOnClickListener(new TitleItemClickListener(this));
    }

    /**
     * Null data is ignored, keeping the earlier data and text. Otherwise the count is appended in
     * full-width brackets, so title Work with count 3 gives Work（3）, and the arrow image is set
     * when hasArrow is true and cleared when it is false.
     */
    public final void setData(DocumentTitleData data) {
        if (data != null) {
            this.data = data;
            String title = data.getTitle();

            titleText.setText(title + "（" + data.getCount() + "）");

            if (data.hasArrow()) {
                arrowView.setImageDrawable(getContext().getResources()
                        .getDrawable(2130837721));
            } else {
                arrowView.setImageDrawable(null);
            }
        }
    }

    public final void setListener(DocumentTitleListener listener) {
        this.listener = listener;
    }
}
