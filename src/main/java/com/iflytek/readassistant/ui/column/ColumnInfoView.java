/*
 * A header view showing a column's name, description and cover image. bind stores the ColumnInfo,
 * sets both texts and starts a Glide load of the cover URL into a ColumnCoverLoadListener built
 * with this view, using ic_launcher as the placeholder and error image. With a null info, the
 * field is cleared but the shown texts and image stay as they were.
 */
package com.iflytek.readassistant.ui.column;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.glidewrapper.GlideRequestHelper;
import com.iflytek.readassistant.business.column.model.ColumnInfo;

/**
 * 栏目信息view
 * 负责展示栏目的标题、简介和封图，用于栏目历史界面顶部
 */
public class ColumnInfoView extends LinearLayout {

    private ColumnInfo columnInfo;

    private TextView titleView;
    private TextView subtitleView;

    View divider;

    public ColumnInfoView(Context context) {
        this(context, null);
    }

    public ColumnInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColumnInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_column_info, this);
        divider = findViewById(R.id.view_column_info_divider);
        titleView = (TextView) findViewById(R.id.view_column_title);
        subtitleView = (TextView) findViewById(R.id.view_column_info_subtitle);
    }

    public final void bind(ColumnInfo info) {
        // The field is assigned before the null check, so a null bind still replaces the stored
        // column.
        columnInfo = info;
        if (info != null) {
            titleView.setText(info.getName());
            subtitleView.setText(info.getDescription());

            // 展示栏目封图
            GlideRequestHelper.with(Glide.with(getContext()))
                    .load(info.getCoverUrl())
                    .asBitmap()
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .placeholder(R.drawable.ic_launcher)
                    .dontAnimate()
                    .error(R.drawable.ic_launcher)
                    .into(new ColumnCoverLoadListener(this));
        }
    }

}
