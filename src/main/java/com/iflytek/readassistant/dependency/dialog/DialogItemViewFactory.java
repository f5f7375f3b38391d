/*
 * Builds one row view per CommonDialogItem for list dialogs such as CommonMoreDialog. Each row is
 * a vertical LinearLayout that holds an icon and a name, followed by a divider for every row
 * except the last. Backgrounds, colours and the icon are set through skin attributes so they
 * follow the active skin. Each row carries its item's MenuAction as its tag, so a click handler
 * can tell rows apart by action.
 */
package com.iflytek.readassistant.dependency.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.bitmap.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class DialogItemViewFactory {
    /**
     * 创建每一项的显示view：图标加名称，项之间有分割线
     */
    public static List<View> createItemViews(Context ctx, List<CommonDialogItem> items) {
        // A null context or a null list returns null rather than an empty list, while an empty
        // list returns an empty list.
        if (null == ctx) {
            return null;
        }

        if (null == items) {
            return null;
        }
        int size = items.size();
        List<View> contentViews = new ArrayList<>();
        LinearLayout[] layouts = new LinearLayout[size];
        for (int i = 0; i < size; i++) {
            layouts[i] = new LinearLayout(ctx);
            layouts[i].setOrientation(LinearLayout.VERTICAL);
            SkinManagerFactory.createSkinAttrBuilder(layouts[i])
                    .setAttr("background", R.drawable.ra_item_bg_list).apply(false);


            View itemView = new LinearLayout(ctx);
            ((LinearLayout) itemView).setOrientation(LinearLayout.HORIZONTAL);

            ImageView iconView = new ImageView(ctx);
            SkinManagerFactory.createSkinAttrBuilder(iconView)
                    .setAttr("src", items.get(i).getDrawableId()).apply(false);
            // The icon is 25dp square, with 15dp left, top and bottom margins converted to pixels
            // for the current density. Since the row wraps its content, each row is therefore at
            // least 55dp tall.
            LinearLayout.LayoutParams iconLLP = new LinearLayout.LayoutParams(
                    (int) DisplayUtils.dpToPx(ctx, 25),
                    (int) DisplayUtils.dpToPx(ctx, 25));
            iconLLP.leftMargin = (int) DisplayUtils.dpToPx(ctx, 15);
            iconLLP.topMargin = (int) DisplayUtils.dpToPx(ctx, 15);
            iconLLP.bottomMargin = (int) DisplayUtils.dpToPx(ctx, 15);
            ((LinearLayout) itemView).addView(iconView, iconLLP);

            TextView nameText = new TextView(ctx);
            nameText.setText(items.get(i).getItemName());
            // The single-argument setTextSize uses sp, so the name is 16sp.
            nameText.setTextSize(16);
            SkinManagerFactory.createSkinAttrBuilder(nameText)
                    .setAttr("textColor", R.color.ra_color_content).apply(false);
            LinearLayout.LayoutParams nameLLP = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            nameLLP.gravity = Gravity.CENTER;
            nameLLP.leftMargin = (int) DisplayUtils.dpToPx(ctx, 15);
            ((LinearLayout) itemView).addView(nameText, nameLLP);

            layouts[i].addView(itemView);

            // Dividers go only between rows, so 3 items give 2 dividers. Each divider is 1 raw
            // pixel high, not 1dp.
            if (i != size-1) {
                View lineView = new View(ctx);

                SkinManagerFactory.createSkinAttrBuilder(lineView)
                        .setAttr("background", R.color.ra_color_divider_light).apply(false);

                LinearLayout.LayoutParams lineLLP = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        1);
                layouts[i].addView(lineView, lineLLP);
            }

            // 用于确认点击事件的
            layouts[i].setTag(items.get(i).getOperationType());
            contentViews.add(layouts[i]);
        }
        return contentViews;
    }
}
