/*
 * Shows a full-width, bottom-aligned dialog that lists RadioSettingItems as radio buttons and
 * reports the chosen one. The constructor stores the items and turns the default index into a
 * checked id. onCreate then builds one button per item with a divider between neighbours, and
 * RadioCheckedListener updates checkedId as the user taps. Confirm passes the item for checkedId
 * to RadioSettingListener.onConfirm, while cancel calls onCancel and dismisses. Items are matched
 * by id, because each item's id becomes its button's view id.
 */
package com.iflytek.readassistant.dependency.base.ui.radio;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.readassistant.dependency.dialog.base.ButtonDialog;
import com.iflytek.readassistant.dependency.dialog.base.DialogFooter;
import com.iflytek.readassistant.dependency.dialog.base.FooterClickCallback;
import com.iflytek.readassistant.dependency.click.ThinFooter;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.bitmap.DisplayUtils;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;

import java.util.List;

/**
 * 选项设置对话框
 */
public class RadioSettingDialog extends ButtonDialog {

    public static final String TAG = "RadioSettingDialog";

    private TextView titleView;
    private String title;
    private List<RadioSettingItem> items;
    RadioGroup radioGroup;
    /**
     * Built during field initialisation with this dialog; it writes checkedId and calls
     * updateCheckedState.
     */
    private RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioCheckedListener(this);
    /**
     * Id of the selected item, which is also its button's view id; it stays 0 when the constructor
     * gets an empty list.
     */
    int checkedId;
    private RadioSettingListener settingListener;

    /**
     * 设置项监听接口
     */
    public interface RadioSettingListener {
        void onConfirm(RadioSettingItem item);

        void onCancel();
    }

    /**
     * 构造函数
     *
     * @param context
     */
    public RadioSettingDialog(Context context,
                              String title,
                              List<RadioSettingItem> items,
                              int defCheckedIndex,
                              RadioSettingListener settingListener) {
        super(context);
        getWindow().setWindowAnimations(R.style.BottomDialogAnimation);

        if (CollectionUtils.isEmpty(items)) {
            dismiss();
            this.title = title;
            this.items = items;
            this.settingListener = settingListener;
            return;
        }

        // An out-of-range index falls back to the first item: with 3 items, both -1 and 3 select
        // index 0.
        if (defCheckedIndex < 0 || defCheckedIndex >= items.size()) {
            defCheckedIndex = 0;
        }

        this.title = title;
        this.items = items;
        this.checkedId = this.items.get(defCheckedIndex).getId();
        this.settingListener = settingListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
    }

    private void setupViews() {
        // titleView comes from createHeaderView; the title row is hidden when the title is empty.
        if (titleView != null) {
            titleView.setVisibility(StringUtils2.isEmpty(title) ? View.GONE : View.VISIBLE);
            titleView.setText(title);
        }
        radioGroup = findViewById(R.id.radio_group);

        radioGroup = findViewById(R.id.radio_group);
        // The listener is attached before buttons are added, so the setChecked calls below also
        // reach RadioCheckedListener.
        radioGroup.setOnCheckedChangeListener(checkedChangeListener);

        LinearLayout.LayoutParams params;
        RadioButton checked = null;
        for (int i = 0; i < items.size(); i++) {
            RadioSettingItem item = items.get(i);
            // Inflated with no parent, so the button's size comes from the LinearLayout params set
            // below.
            RadioButton radioButton = (RadioButton) LayoutInflater.from(getContext()).inflate(
                    R.layout.ra_view_setting_radio_button, null);
            SkinManagerFactory.createSkinAttrBuilder(radioButton).setAttr("background", R.drawable.ra_item_bg_list).apply(false);
            SkinManagerFactory.createSkinAttrBuilder(radioButton).setAttr("textColor", R.color.ra_color_content).apply(false);
            radioButton.setTextSize(14);
            // The item id becomes the view id, which is how RadioCheckedListener and findItemById
            // find the item again.
            radioButton.setId(item.getId());
            radioButton.setText(item.getName());
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    DisplayUtils.dpToPx(getContext(), 55));
            radioGroup.addView(radioButton, params);

            // Dividers go only between buttons: 3 items give button, divider, button, divider,
            // button, so the group holds 5 children.
            if (i != items.size() - 1) {
                LinearLayout dividerContainer = new LinearLayout(getContext());
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                View divider = new View(getContext());
                SkinManagerFactory.createSkinAttrBuilder(divider).setAttr("background", R.color.ra_color_divider_light).apply(false);
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                // The 1 px divider line is inset 15 dp from the left inside its full-width
                // container.
                params1.leftMargin = DisplayUtils.dpToPx(getContext(), 15);
                dividerContainer.addView(divider, params1);
                radioGroup.addView(dividerContainer, params);
            }
            boolean isChecked = checkedId == item.getId();

            radioButton.setChecked(isChecked);

            if (isChecked) {
                checked = radioButton;
            }
        }

        // checked stays null when no item id equals checkedId, and then every button ends up
        // unchecked.
        updateCheckedState(checked);
    }

    /**
     * Clears the check and right drawable on every RadioButton child, skipping divider containers,
     * then marks only the given button; null leaves all of them unchecked.
     */
    void updateCheckedState(RadioButton checked) {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            View child = radioGroup.getChildAt(i);
            if (child instanceof RadioButton) {
                RadioButton radioButton = (RadioButton) child;
                radioButton.setChecked(false);
                radioButton.setCompoundDrawables(null, null, null, null);
            }
        }
        if (checked == null) {
            return;
        }
        checked.setChecked(true);
        // Only the selected button shows the check icon on its right.
        SkinManagerFactory.createSkinAttrBuilder(checked).setAttr("drawableRight", R.drawable.ra_ic_state_set_font_choice).apply(false);
    }

    @Override
    protected View createHeaderView(Context context) {
        View headerView = LayoutInflater.from(context).inflate(R.layout.ra_dialog_header_layout, null);
        // Kept so setupViews can fill in the title later, from onCreate.
        titleView = headerView.findViewById(R.id.dialog_title);
        return headerView;
    }

    @Override
    protected View createBodyView(Context context) {
        return (LinearLayout) LayoutInflater.from(context).inflate(R.layout.ra_dialog_radio_set, null);
    }

    @Override
    protected View createMessageView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null);
    }

    @Override
    protected DialogFooter createFooter(Context context, FooterClickCallback callback) {
        // Footer with cancel and confirm labels; the confirm text uses the main color.
        ThinFooter footer = new ThinFooter(context, callback);
        TextView positiveBtn = (TextView) footer.getView().findViewById(R.id.positive_btn);
        SkinManagerFactory.createSkinAttrBuilder(positiveBtn).setAttr("textColor", R.color.ra_color_main).apply(false);
        footer.setNegativeText("取消");
        footer.setPositiveText("确定");
        return footer;
    }

    @Override
    protected View createExtraView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null);
    }

    @Override
    protected void onPositiveClick(View v) {
        // Parent handling runs first, then the listener gets the item for the current checkedId,
        // which is null if no item has that id.
        super.onPositiveClick(v);
        if (settingListener != null) {
            settingListener.onConfirm(findItemById(checkedId));
        }
    }

    @Override
    protected void onNegativeClick(View v) {
        // The listener is told before the dialog is dismissed.
        if (settingListener != null) {
            settingListener.onCancel();
        }
        dismiss();
    }

    RadioSettingItem findItemById(int id) {
        RadioSettingItem checkedItem = null;
        // Scans every item without stopping, so with duplicate ids the last match wins; no match
        // returns null.
        for (RadioSettingItem item : items) {
            if (item.getId() == id) {
                checkedItem = item;
            }
        }
        return checkedItem;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    protected boolean isFullWidth() {
        return true;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

}
