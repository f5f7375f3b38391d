/*
 * Shows one row of the category list: a name label on a root frame, plus three divider views. The
 * constructor inflates the layout and looks up the child views once. After that,
 * setSubCategoryInfo writes the name and setSelectedItem switches the colours and the left
 * divider, both through the skin manager. The top and bottom dividers are looked up but never
 * changed here.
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
 * 描述：订阅分类项
 */

public class SubscribeCategoryItemView extends FrameLayout {

    private SubCategoryInfo mSubCategoryInfo;
    private TextView mNameTextView;
    private View mDividerLightLeft;
    private View mDividerLightTop;
    private View mDividerLightBottom;
    private FrameLayout mRootPart;

    public SubscribeCategoryItemView(@NonNull Context context) {
        super(context);
        // Passing this as the parent attaches the inflated layout under this FrameLayout, so the
        // findViewById calls below can reach its children.
        LayoutInflater.from(context).inflate(R.layout.ra_view_subscribe_category_item,
                this);
        initViews(this);

    }

    private void initViews(View rootView) {
        mRootPart = (FrameLayout) rootView.findViewById(R.id.subscribe_category_root);
        mNameTextView = (TextView) rootView.findViewById(R.id.subscribe_category_name_textview);
        mDividerLightLeft = rootView.findViewById(R.id.divider_light_left);
        mDividerLightTop = rootView.findViewById(R.id.divider_light_top);
        mDividerLightBottom = rootView.findViewById(R.id.divider_light_bottom);

    }

    public SubCategoryInfo getSubCategoryInfo() {
        return mSubCategoryInfo;
    }

    public void setSubCategoryInfo(SubCategoryInfo subCategoryInfo) {
        this.mSubCategoryInfo = subCategoryInfo;
        // A null info is stored, but the label keeps whatever text it had, which may be the name
        // from an earlier row.
        if (null == mSubCategoryInfo) {
            return;
        }

        mNameTextView.setText(mSubCategoryInfo.getName());
    }

    public void setSelectedItem(boolean isSelected) {
        int textColorResId;
        int backgroundColorResId;

        // For example, the selected row gets main-colour text on a white background with the left
        // divider visible. An unselected row gets non-focusable text on a gray background, and its
        // divider is hidden but still takes up space.
        if (isSelected) {
            textColorResId = R.color.ra_color_main;
            backgroundColorResId = R.color.color_white_bg;
            mDividerLightLeft.setVisibility(View.VISIBLE);
        } else {
            textColorResId = R.color.ra_color_non_focusable;
            backgroundColorResId = R.color.gray_f7;
            mDividerLightLeft.setVisibility(View.INVISIBLE);
        }

        // The colours are registered as skin attributes with resource ids instead of being set on
        // the views directly.
        SkinManagerFactory.with(mNameTextView).addAttr("textColor", textColorResId).applySkin(false);
        SkinManagerFactory.with(mRootPart).addAttr("background", backgroundColorResId).applySkin(false);
    }
}
