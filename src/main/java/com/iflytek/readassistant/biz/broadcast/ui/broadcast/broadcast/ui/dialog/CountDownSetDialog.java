/*
 * Lets the user pick a sleep-timer type from rows in an inflated list, one row per CountdownType
 * in declaration order. The constructor preselects the type stored in CountdownManager, and
 * onCreate binds each row's label, selection flag and click listener. Tapping a row through
 * CountdownClickListener updates selectedType, rebinds so the flag moves and saves immediately;
 * the positive button saves again. The AFTER_CURRENT_ARTICLE row also shows a remember toggle
 * handled by RememberClickListener, which relies on the rememberIcon field set during binding.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.broadcast.model.document.countdown.CountdownManager;
import com.iflytek.readassistant.biz.broadcast.model.document.countdown.CountdownType;
import com.iflytek.readassistant.dependency.dialog.base.ButtonDialog;
import com.iflytek.readassistant.dependency.dialog.base.DialogFooter;
import com.iflytek.readassistant.dependency.dialog.base.FooterClickCallback;
import com.iflytek.readassistant.dependency.click.ThinFooter;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.bitmap.ToastUtils;

import java.util.HashMap;

/**
 * 倒计时弹窗
 */
public class CountDownSetDialog extends ButtonDialog {

    /**
     * 日志tag*
     */
    public static final String TAG = "CountDownSetDialog";
    /**
     * Holds the option rows; child i is bound to CountdownType.values()[i].
     */
    private ViewGroup countdownView;
    /**
     * Package-private so CountdownClickListener can set it; bindOptions and saveSelection both
     * read it.
     */
    CountdownType selectedType = CountdownType.NONE;
    /**
     * Set only when a row for AFTER_CURRENT_ARTICLE is bound, and stays null otherwise.
     */
    ImageView rememberIcon;
    private View.OnClickListener rememberClickListener = new RememberClickListener(this);

    public CountDownSetDialog(Context context) {
        super(context);
        getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
        // Replaces the NONE default with the stored type, so the flag opens on the current
        // setting.
        selectedType = CountdownManager.getInstance().getType();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        bindOptions();
    }

    /**
     * Can run repeatedly. Each pass resets every row's flag from selectedType and installs a fresh
     * click listener, so it also serves as the refresh after a tap.
     */
    final void bindOptions() {
        final CountdownType[] countdownTypes = CountdownType.values();
        // Types are indexed by child position, so the layout must not have more children than
        // there are types. Types beyond the child count get no row.
        for (int i = 0; i < countdownView.getChildCount(); i++) {
            TextView nameText = countdownView.getChildAt(i).findViewById(
                    R.id.count_down_type_name);
            ImageView chosenFlag = countdownView.getChildAt(i).findViewById(
                    R.id.count_down_chosen_flag);
            nameText.setText(countdownTypes[i].getLabel());

            //选择规则：根据选择的倒计时类型进行不同的判定。
            if(countdownTypes[i] == selectedType) {
                chosenFlag.setSelected(true);
            } else {
                chosenFlag.setSelected(false);
            }
            if (countdownTypes[i] == CountdownType.AFTER_CURRENT_ARTICLE) {
                // 设置记住选择的图片
                rememberIcon = countdownView.getChildAt(i).findViewById(R.id.iv_count_down_remember);
                TextView rememberDesc = countdownView.getChildAt(i).findViewById(R.id.tv_count_down_remember_desc);
                rememberIcon.setVisibility(View.VISIBLE);
                rememberDesc.setVisibility(View.VISIBLE);

                rememberIcon.setOnClickListener(rememberClickListener);
                rememberDesc.setOnClickListener(rememberClickListener);

                // The toggle state is read from CountdownManager on every bind, so a rebind after
                // a tap keeps it in step with the stored value.
                boolean rememberSelection = CountdownManager.getInstance().isRememberSelection();
                rememberIcon.setSelected(rememberSelection);
            }

            countdownView.getChildAt(i).setOnClickListener(new CountdownClickListener(this, countdownTypes, i));
        }
    }

    /**
     * Stores selectedType and logs its ordinal as a string under a fixed event id, so ordinal 3 is
     * sent as "3". It then shows a toast of the type's label plus a fixed suffix, unless the type
     * is NONE.
     */
    final void saveSelection() {
        CountdownManager.getInstance().setCountdown(selectedType);
        HashMap<String, String> params = new HashMap<>();
        params.put("d_closetime", selectedType.ordinal() + "");
        DataStatisticsHelper.recordOpEventWithParams("FT06016", params);

        if(selectedType != CountdownType.NONE){
            ToastUtils.showToast(context, selectedType.getLabel() + "暂停朗读");
        }
    }

    @Override
    protected View createHeaderView(Context context) {
        View titleView = LayoutInflater.from(context).inflate(R.layout.ra_dialog_header_layout, null);
        TextView title = titleView.findViewById(R.id.dialog_title);
        title.setText("定时关闭");
        return titleView;
    }


    @Override
    protected View createBodyView(Context context) {
        // The inflated root is cast to LinearLayout, so the layout root must be a LinearLayout or
        // this cast throws.
        countdownView = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.ra_dialog_count_down_set, null);
        return countdownView;
    }

    @Override
    protected View createMessageView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null);
    }

    @Override
    protected DialogFooter createFooter(Context context, FooterClickCallback footerClickCallback) {
        final ThinFooter footer = new ThinFooter(context, footerClickCallback);
        TextView textView = footer.getView().findViewById(R.id.positive_btn);
        // The positive label colour goes through the skin builder so it follows the active skin.
        SkinManagerFactory.createSkinAttrBuilder(textView).addAttr("textColor", R.color.blue_00A1FF).applySkin(false);

        footer.setNegativeText("关闭");
        return footer;
    }

    @Override
    protected View createExtraView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null);
    }

    @Override
    protected void onPositiveClick(View v) {
        // Here the save runs after the base positive handling, the reverse of the order in the
        // speed dialogs.
        super.onPositiveClick(v);
        saveSelection();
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
