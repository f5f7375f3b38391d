/*
 * Builds one row view per CommonDialogItem, in list order, for use in a dialog. Each row is a
 * vertical LinearLayout holding a horizontal line with a 25dp icon and a 16sp label, followed by a
 * one-pixel divider on every row except the last. The row background, the icon and the text color
 * are applied through SkinManager. Each row is tagged with its item's operation type so the type
 * can be read back from the view. A null context or list gives null, and an empty list gives an
 * empty list.
 */
package com.iflytek.readassistant.dependency.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.ys.common.skin.manager.SkinManager;
import com.iflytek.ys.core.util.app.DimensionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 实现dialog的item项的view
 */
public class CommonDialogItemViewFactory {
    /**
     * 创建item
     *
     * @param context      上下文环境
     * @param commonItems
     * @return
     */
    public static List<View> createItemView(Context context, List<CommonDialogItem> commonItems) {

        if (context == null) {
            return null;
        }

        if (commonItems == null) {
            return null;
        }

        int size = commonItems.size();

        List<View> itemViews = new ArrayList<>();

        // The array only holds the rows while they are built. The returned list gets the same
        // views in the same order.
        LinearLayout[] ll_items = new LinearLayout[size];
        // 创建size个menu_ll
        for (int i = 0; i < size; i++) {
            ll_items[i] = new LinearLayout(context);
            // 设置为竖直方向
            ll_items[i].setOrientation(LinearLayout.VERTICAL);
            int bgResId = R.drawable.ra_item_bg_list;
            SkinManager.with(ll_items[i]).addViewAttrs("background", bgResId).applySkin(false);

            //横向布局 +图片+文本
            LinearLayout ll_child = new LinearLayout(context);
            ll_child.setOrientation(LinearLayout.HORIZONTAL);

            //创建一个ImageView
            ImageView iv_menu = new ImageView(context);
            SkinManager.with(iv_menu).addViewAttrs("src",commonItems.get(i).getDrawableId()).applySkin(false);

            // The icon is a 25dp square with 15dp left, top and bottom margins, converted to
            // pixels for the current screen density.
            LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(DimensionUtils.dip2px(context,25),DimensionUtils.dip2px(context,25));
            imgParams.leftMargin = DimensionUtils.dip2px(context, 15);
            imgParams.topMargin = DimensionUtils.dip2px(context, 15);
            imgParams.bottomMargin = DimensionUtils.dip2px(context, 15);
            ll_child.addView(iv_menu,imgParams);

            //创建一个textView
            TextView tv_menu = new TextView(context);
            tv_menu.setText(commonItems.get(i).getItemName());
            tv_menu.setTextSize(16);
            SkinManager.with(tv_menu).addViewAttrs("textColor", R.color.ra_color_content).applySkin(false);
            LinearLayout.LayoutParams builder = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            // In a horizontal LinearLayout, center gravity centers the label vertically against
            // the icon.
            builder.gravity = Gravity.CENTER;
            builder.leftMargin = DimensionUtils.dip2px(context, 15);

            ll_child.addView(tv_menu, builder);
            ll_items[i].addView(ll_child);
            //设置选项之间分割线，最后一个没有分割线
            if (i != (size - 1)) {
                View v = new View(context);
                int colorId = R.color.ra_color_divider_light;
                SkinManager.with(v).addViewAttrs("background", colorId).applySkin(false);
                // The divider is full width and exactly 1 raw pixel high, not converted from dip.
                LinearLayout.LayoutParams builder2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        1);
                ll_items[i].addView(v, builder2);
            }
            // The tag carries the item's operation type so the caller can read it back from the
            // clicked view.
            ll_items[i].setTag(commonItems.get(i).getOperationType());
            itemViews.add(ll_items[i]);
        }
        return itemViews;

    }
}
