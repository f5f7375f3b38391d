/*
 * Shows an entry row with an icon, title, subtitle and badge taken from an inflated layout, whose
 * child views are looked up once in the constructor. Only the icon and the title have setters; the
 * subtitle and badge views are held but not changed by this class.
 */
package com.iflytek.readassistant.ui.documentlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;

public class DocumentActionEntryView extends LinearLayout {

    private ImageView icon;

    private TextView titleView;

    private TextView subtitleView;

    private ImageView badgeIcon;

    public final void setTitle(String title) {
        titleView.setText(title);
    }

    public final void setIcon(int resId) {
        icon.setImageResource(resId);
    }

    public DocumentActionEntryView(Context context) {
        this(context, null);
    }

    public DocumentActionEntryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DocumentActionEntryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // setTitle and setIcon use the fields assigned below, so they only work once construction
        // has inflated the layout and filled those fields.
        LayoutInflater.from(context).inflate(R.layout.document_entry_view, this);

        icon = (ImageView) findViewById(R.id.document_entry_icon);
        titleView = (TextView) findViewById(R.id.document_entry_title);
        subtitleView = (TextView) findViewById(R.id.document_entry_subtitle);
        badgeIcon = (ImageView) findViewById(R.id.document_entry_badge);
    }

}
