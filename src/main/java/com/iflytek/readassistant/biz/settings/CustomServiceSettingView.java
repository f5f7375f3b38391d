/*
 * Settings row for contacting customer service, built entirely in code. initView applies the list
 * background through the skin manager and sets a QqChatClickListener on the whole row. It then
 * adds a horizontal LinearLayout with a title that fills the spare width and a fixed QQ number
 * label on the right. Both labels take their text colors from skin attributes.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

/**
 * 联系客服设置项
 *
 */

public class CustomServiceSettingView extends AbsSettingItemView {

    public CustomServiceSettingView(Context context) {
        this(context, null);
    }

    public CustomServiceSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void initView(Context context) {
        SkinManagerFactory.createSkinAttrBuilder(this)
                .addAttr("background", R.drawable.ra_item_bg_list).apply(false);

        setOnClickListener(new QqChatClickListener(this, context));
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER);


        TextView title = new TextView(context);
        title.setTextSize(16);

        // Zero width with weight 1 gives the title all the width the number label leaves free,
        // which pushes the label to the right edge.
        LinearLayout.LayoutParams left = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        left.weight = 1;

        linearLayout.addView(title, left);
        title.setText("联系客服");

        SkinManagerFactory.createSkinAttrBuilder(title)
                .addAttr("textColor", R.color.ra_color_title).apply(false);

        TextView group = new TextView(context);
        group.setText("QQ：123456789");
        group.setGravity(Gravity.CENTER);
        group.setTextSize(14);

        SkinManagerFactory.createSkinAttrBuilder(group)
                .addAttr("textColor", R.color.ra_color_content_supplement).apply(false);

        LinearLayout.LayoutParams right = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        linearLayout.addView(group, right);

        // resources is already set by the base constructor before initView runs, so it can be read
        // here.
        int margin = resources.getDimensionPixelSize(R.dimen.common_margin_left_right);
        // -1 is MATCH_PARENT on both axes, so the inner layout fills this frame apart from the
        // left and right margins.
        LayoutParams layoutParams = new LayoutParams(-1, -1);
        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;
        addView(linearLayout, layoutParams);
    }

    @Override
    protected SettingType getSettingType() {
        return SettingType.CUSTOM_SERVICE;
    }


}
