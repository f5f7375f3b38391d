/*
 * One tappable column entry showing an icon, a title and an optional corner badge. The constructor
 * inflates the layout and applies the XML styled attributes for background, icon and title.
 * setColumnInfo later replaces the title and loads the icon from the column's URL through Glide
 * into an IconLoadCallback, which is given a per-column fallback drawable. It also sets the badge
 * from the first tag. Taps go to an ItemClickListener built with this view, and the
 * package-visible listener and columnInfo fields are available to it.
 */
package com.iflytek.readassistant.ui.column;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.glidewrapper.GlideRequestHelper;
import com.iflytek.readassistant.base.utils.StringUtils;
import com.iflytek.readassistant.business.column.model.ColumnInfo;

/**
 * 栏目入口项
 * 1. 单个栏目的入口项，显示栏目的图标、栏目的标题以及角标
 * 2. ColumnEntryView由多个ColumnEntryItemView构成，每个ColumnEntryItemView对应一份ColumnInfo
 */
public class ColumnEntryItemView extends LinearLayout {
    ColumnEntryListener listener;
    ColumnInfo columnInfo;

    private ImageView iconView;
    private TextView titleView;
    private View markView;

    public ColumnEntryItemView(Context context) {
        this(context, null, 0);
    }

    public ColumnEntryItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColumnEntryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_column_entry_item, this);

        setGravity(Gravity.CENTER);
        iconView = (ImageView) findViewById(R.id.view_column_entry_item_icon);
        titleView = (TextView) findViewById(R.id.view_column_entry_item_title);
        markView = findViewById(R.id.view_column_entry_item_mark);

        setBackgroundResource(R.drawable.bg_btn_column_entry);
        setOnClickListener(new ItemClickListener(this));

        // 样式属性：0 背景，1 图标，2 标题
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ColumnEntryItemView);
        setBackgroundDrawable(typedArray.getDrawable(0));

        Drawable iconDrawable = typedArray.getDrawable(1);
        // If the XML gives no icon, the icon view is hidden instead of showing an empty image.
        if (iconDrawable == null) {
            iconView.setVisibility(GONE);
        } else {
            iconView.setImageDrawable(iconDrawable);
            iconView.setVisibility(VISIBLE);
        }

        titleView.setText(typedArray.getString(2));
        // recycle() returns the TypedArray for reuse, so no attribute may be read from it after
        // this line.
        typedArray.recycle();
    }

    public final void setListener(ColumnEntryListener listener) {
        this.listener = listener;
    }


    public final void setColumnInfo(ColumnInfo columnInfo) {
        // A null column is ignored, and the entry keeps whatever it showed before.
        if (columnInfo != null) {
            this.columnInfo = columnInfo;
            final String CID_JUJIAO = "200001";
            final String CID_PANJIAN = "200002";
            final String CID_PINZAN = "200003";
            final String CID_JIEBAO = "200004";
            // This is the fallback handed to IconLoadCallback when the id is empty or matches none
            // of the four ids. For example, "200002" selects ic_259. The Glide placeholder and
            // error images stay ic_launcher regardless.
            int defDraId = R.drawable.ic_launcher;

            titleView.setText(columnInfo.getName());
            String columnId = columnInfo.getId();
            // The switch runs only for a non-empty id. An unmatched id leaves the default
            // unchanged because there is no default branch.
            if(!StringUtils.isEmpty(columnId)) {
                switch (columnId) {
                    case CID_JUJIAO:
                        defDraId = R.drawable.bg_btn_column_entry;
                        break;
                    case CID_PANJIAN:
                        defDraId = R.drawable.ic_259;
                        break;
                    case CID_PINZAN:
                        defDraId = R.drawable.ic_243;
                        break;
                    case CID_JIEBAO:
                        defDraId = R.drawable.ic_246;
                        break;
                }
            }
            // 展示栏目Icon
            GlideRequestHelper.with(Glide.with(getContext()))
                    .load(columnInfo.getIconUrl())
                    .asBitmap()
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .placeholder(R.drawable.ic_launcher)
                    .error(R.drawable.ic_launcher)
                    .dontAnimate()
                    .into(new IconLoadCallback(this, defDraId));

            // 设置角标展示
            if(StringUtils.isEmpty(columnInfo.getTags())
                    || StringUtils.isEmpty((CharSequence) columnInfo.getTags().get(0))) {
                // With no tags, or an empty first tag, the badge is hidden, and the return skips
                // the value checks below.
                markView.setVisibility(GONE);
                return;
            }
            // Only the first tag matters: "1" shows the new label, "2" shows the hot label, and
            // any other value hides the badge.
            String mark = (String) columnInfo.getTags().get(0);
            if("1".equals(mark)) {
                markView.setVisibility(VISIBLE);
                markView.setBackgroundResource(R.drawable.label_new);
            } else if ("2".equals(mark)) {
                markView.setVisibility(VISIBLE);
                markView.setBackgroundResource(R.drawable.label_hot);
            } else { // 不展示
                markView.setVisibility(GONE);
            }
        }
    }
}
