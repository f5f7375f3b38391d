/*
 * Shows a bottom-anchored, full-width speed picker built on a TickSeekBar with a bubble indicator.
 * Callers set the range, tick labels and values, the starting index and a listener through the
 * setters before the first show, and onCreate pushes them all into the seek bar once. While the
 * dialog is open, SpeedTickListener writes each tick change into speedIndex and reports it to the
 * listener. The positive button reports the final index again before the base handling runs.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview.SpeedBubbleView;
import com.iflytek.readassistant.dependency.base.ui.view.TickSeekBar;
import com.iflytek.readassistant.dependency.dialog.base.ButtonDialog;
import com.iflytek.readassistant.dependency.dialog.base.DialogFooter;
import com.iflytek.readassistant.dependency.dialog.base.FooterClickCallback;
import com.iflytek.readassistant.dependency.click.ThinFooter;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

public class SpeedChangeDialog extends ButtonDialog {
    public static final String TAG = "SpeedChangeDialog";

    public interface SpeedChangeListener {
        void onSpeedChanged(int speedIndex);
    }
    private TextView titleText;
    private View speedPart;
    private TickSeekBar tickSeekBar;
    private SpeedBubbleView bubbleView;

    /**
     * Package-private so SpeedTickListener can store the latest tick.
     */
    int speedIndex;
    /**
     * Seek-bar configuration, read only in onCreate, so values set after the first show never
     * reach the bar.
     */
    private int maxProgress;
    private String[] tickLabels;
    private int[] tickValues;
    private float minValue;
    private float maxValue;

    SpeedChangeListener listener;

    private TickSeekBar.OnTickChangeListener tickListener = new SpeedTickListener(this);

    public SpeedChangeDialog(Context context) {
        super(context);
        getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // The configuration goes in first and the start position is set before tickListener is
        // attached, so the initial setProgressAndUpdate cannot reach this dialog's listener.
        tickSeekBar.setMax(maxProgress);
        tickSeekBar.setTickLabels(tickLabels);
        tickSeekBar.setTickValues(tickValues);
        tickSeekBar.setMinValue(minValue);
        tickSeekBar.setMaxValue(maxValue);
        tickSeekBar.setIndicator(bubbleView);
        tickSeekBar.setProgressAndUpdate(speedIndex);
        tickSeekBar.setProgressListener(tickListener);
        SkinManagerFactory.createSkinAttrBuilder(speedPart).applySkin(true);
    }

    @Override
    protected View createBodyView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.ra_dialog_speed_change, null);
        titleText = contentView.findViewById(R.id.title_text);
        speedPart = contentView.findViewById(R.id.speed_change_part);
        tickSeekBar = contentView.findViewById(R.id.tick_seek_bar);
        bubbleView = contentView.findViewById(R.id.tick_seek_bubble);
        return contentView;
    }

    @Override
    protected View createExtraView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null);
    }

    @Override
    protected DialogFooter createFooter(Context context, FooterClickCallback footerClickCallback) {
        final ThinFooter footer = new ThinFooter(context, footerClickCallback);
        TextView textView = footer.getView().findViewById(R.id.positive_btn);
        // The positive label colour goes through the skin builder so it follows the active skin.
        SkinManagerFactory.createSkinAttrBuilder(textView).addAttr("textColor", R.color.ra_color_main).applySkin(false);

        footer.setNegativeText("关闭");
        return footer;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onPositiveClick(View v) {
        // Sends the current index: the last tick reported or, if the bar was never moved, the
        // value from setSpeedIndex.
        if (listener != null) {
            listener.onSpeedChanged(speedIndex);
        }
        super.onPositiveClick(v);
    }

    @Override
    public void show() {
        super.show();
        // The title text and its visibility are set on every show.
        titleText.setText("调语速");
        titleText.setVisibility(View.VISIBLE);
    }

    /**
     * Takes effect only before the first show, when onCreate reads it.
     */
    public void setSpeedIndex(int speedIndex) {
        this.speedIndex = speedIndex;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void setTickLabels(String[] tickLabels) {
        this.tickLabels = tickLabels;
    }

    public void setTickValues(int[] tickValues) {
        this.tickValues = tickValues;
    }

    public void setMinValue(float minValue) {
        this.minValue = minValue;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public void setListener(SpeedChangeListener listener) {
        this.listener = listener;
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
