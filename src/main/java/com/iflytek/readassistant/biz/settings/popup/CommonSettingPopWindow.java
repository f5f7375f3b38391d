/*
 * Vertical popup menu that turns a list of entry types into clickable item views and reports which
 * type was tapped. Callers register types and may override the background or divider resources.
 * They then call createItemViews, which builds the children and applies those resources, before
 * showing the window. Tapping any entry dismisses the window first and then passes the entry's
 * type to the listener, if one is set.
 */
package com.iflytek.readassistant.biz.settings.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.iflytek.readassistant.R;
import com.iflytek.ys.common.skin.manager.SkinManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用设置弹窗
 */

public class CommonSettingPopWindow extends PopupWindow implements View.OnClickListener {

    private LinearLayout mPopupRoot;

    private Context mContext;

    /**
     * Keeps registration order, which is also the display order, and holds each type at most once.
     */
    private List<PopupItemType> mItemTypes = new ArrayList<>();
    private OnPopupItemClickListener mOnPopupItemClickListener;

    private int mBackgroundResId;
    private int mDividerResId;

    public CommonSettingPopWindow(Context context) {
        super(context);
        mContext = context;
        mDividerResId = R.drawable.ra_divider_count_down_set;
        mBackgroundResId = R.drawable.ra_ic_bg_title_more_pop;
        // Focusable together with a non-null background drawable is the usual PopupWindow setup
        // for closing on an outside touch or the back key.
        this.setFocusable(true);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setBackgroundDrawable(new BitmapDrawable());
        initView();
    }

    private void initView() {
        mPopupRoot = new LinearLayout(mContext);
        mPopupRoot.setOrientation(LinearLayout.VERTICAL);
        // Dividers are drawn only between children, so a single entry has none.
        mPopupRoot.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        setContentView(mPopupRoot);
    }

    /**
     * A null array is ignored. Null elements can still be stored, and createItemViews skips them.
     */
    public CommonSettingPopWindow registerSettingType(PopupItemType... itemTypes) {
        if (itemTypes == null) {
            return this;
        }
        for (PopupItemType itemType : itemTypes) {
            if (!this.mItemTypes.contains(itemType)) {
                this.mItemTypes.add(itemType);
            }
        }
        return this;
    }

    /**
     * Background and divider resources are read here, so setPopupBackgroundRes and setDividerRes
     * only take effect if called before this.
     */
    public CommonSettingPopWindow createItemViews() {
        // Clearing first lets repeated calls rebuild the list instead of appending duplicates, for
        // example to refresh the night-mode label.
        mPopupRoot.removeAllViews();
        for (PopupItemType itemType : mItemTypes) {
            if (itemType == null) {
                continue;
            }
            AbsPopupItemView itemView =
                    PopupSettingItemViewFactory.create(mContext, itemType);
            // The factory returns null for types it has no view for; those are left out silently.
            if (itemView != null) {
                itemView.setOnClickListener(this);
                mPopupRoot.addView(itemView);
            }
        }

        SkinManager.with(mPopupRoot).addViewAttrs("background", mBackgroundResId)
                .addViewAttrs("divider", mDividerResId);
        SkinManager.with(mPopupRoot).applySkin(true);

        return this;
    }

    public CommonSettingPopWindow setOnPopupItemClickListener(
            OnPopupItemClickListener listener) {
        mOnPopupItemClickListener = listener;
        return this;
    }

    public CommonSettingPopWindow setPopupBackgroundRes(int backgroundRes) {
        mBackgroundResId = backgroundRes;
        return this;
    }

    public CommonSettingPopWindow setDividerRes(int dividerRes) {
        mDividerResId = dividerRes;
        return this;
    }

    @Override
    public void onClick(View view) {
        // The window closes even when no listener is set or the view is not a popup item.
        dismiss();
        if (mOnPopupItemClickListener != null
                && view instanceof AbsPopupItemView) {
            AbsPopupItemView itemView = (AbsPopupItemView) view;
            mOnPopupItemClickListener.onItemClick(itemView.getType());
        }
    }

    public interface OnPopupItemClickListener {
        void onItemClick(PopupItemType itemType);
    }
}
