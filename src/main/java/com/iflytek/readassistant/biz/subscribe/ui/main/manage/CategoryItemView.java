/*
 * Renders one row of the left category list from an inflated layout with a name label, a root
 * frame and three dividers. setSubscribeInfo stores the category and shows its name. showSelected
 * switches the text color, the background and the left divider between the selected and unselected
 * styles. Colors are applied through skin attributes, so they follow the active skin.
 */
package com.iflytek.readassistant.biz.subscribe.ui.main.manage;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubCategoryInfo;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

/**
 * 左侧分类列表项UI
 */
public class CategoryItemView extends FrameLayout{

    private SubCategoryInfo subscribeInfo;
    private TextView nameView;
    private FrameLayout rootLayout;
    private View leftDivider;
    private View topDivider;
    private View bottomDivider;

    public CategoryItemView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context)
                .inflate(R.layout.ra_view_subscribe_category_item, this);
        // The child views are looked up once, right after inflating into this frame, and then
        // reused for every bind.
        rootLayout = (FrameLayout) findViewById(R.id.subscribe_category_root);
        nameView = (TextView) findViewById(R.id.subscribe_category_name_textview);

        leftDivider = findViewById(R.id.divider_light_left);
        topDivider = findViewById(R.id.divider_light_top);
        bottomDivider = findViewById(R.id.divider_light_bottom);
    }

    public SubCategoryInfo getSubscribeInfo() {
        return subscribeInfo;
    }

    public void setSubscribeInfo(SubCategoryInfo info) {
        this.subscribeInfo = info;

        // A null category is still stored, so getSubscribeInfo returns null and ItemClickListener
        // ignores the tap, while the name label keeps the text it showed before.
        if (subscribeInfo == null) {
            return;
        }

        nameView.setText(subscribeInfo.getName());
    }

    public void showSelected(boolean select) {
        int textColor = select ? R.color.ra_color_main : R.color.ra_color_non_focusable;
        int bgColor = select ? R.color.color_white_bg : R.color.gray_f7;
        // INVISIBLE rather than GONE keeps the divider's space, so the row layout does not shift
        // when the selection changes.
        leftDivider.setVisibility(select ? View.VISIBLE : View.INVISIBLE);

        // Colors are passed as resource ids to the skin builder rather than set on the views
        // directly, so the skin manager resolves them for the current skin.
        SkinManagerFactory.createSkinAttrBuilder(nameView)
                .addAttr("textColor", textColor)
                .apply(false);

        SkinManagerFactory.createSkinAttrBuilder(rootLayout)
                .addAttr("background", bgColor)
                .apply(false);
    }


}
