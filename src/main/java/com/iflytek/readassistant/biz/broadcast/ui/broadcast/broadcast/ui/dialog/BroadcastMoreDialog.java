/*
 * Shows a bottom-anchored, full-width panel for playback settings. Its speed picker and font-size
 * control are built in onCreate and placed into containers found in the inflated body layout.
 * Callers set the starting values, callbacks and listeners through the setters before the dialog
 * is first shown, because onCreate reads speedIndex and fontSize only once. The companion listener
 * classes write into package-private fields: SpeedSelectListener updates speedIndex,
 * BroadcastMoreFontListener updates fontSize and ModeClickListener records clickedId, and each
 * then forwards the value to the caller's callback if one is set. TimingOptionProvider forwards
 * option lookups to countdownProvider.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.broadcast.model.document.countdown.CountdownType;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview.BroadcastTimingView;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview.FontChangePageView;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview.BroadcastModeView;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview.SpeedChangeItemView;
import com.iflytek.readassistant.dependency.base.ui.radio.RadioSettingItem;
import com.iflytek.readassistant.dependency.dialog.base.ButtonDialog;
import com.iflytek.readassistant.dependency.dialog.base.DialogFooter;
import com.iflytek.readassistant.dependency.dialog.base.FooterClickCallback;
import com.iflytek.readassistant.dependency.click.ThinFooter;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.bitmap.DisplayUtils;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class BroadcastMoreDialog extends ButtonDialog {
    public static final String TAG = "BroadcastMoreDialog";

    /**
     * Current speed position. setSpeedIndex seeds it and SpeedSelectListener overwrites it
     * whenever the picker reports a new index, so onPositiveClick sends the latest choice.
     */
    int speedIndex;
    public interface SpeedCallback {
        void onSpeedChanged(int speedIndex);
    }
    /**
     * Optional; when null, speed changes are kept only in speedIndex and are not reported.
     */
    SpeedCallback speedCallback;

    public interface FontSizeCallback {
        void onFontSizeChanged(int fontSize);
    }
    FontSizeCallback fontSizeCallback;

    /**
     * Progress value handed to FontChangePageView in onCreate and replaced by
     * BroadcastMoreFontListener on each change.
     */
    int fontSize;

    private CountdownType[] countdownTypes;
    private CountdownType selectedCountdown = CountdownType.NONE;
    private boolean remember = true;
    /**
     * View id of the last mode option tapped, stored by ModeClickListener before it notifies
     * optionClickListener.
     */
    int clickedId;


    /**
     * Each listener below holds this dialog and writes back into its fields, so those fields must
     * stay at least package-private for the listener classes to reach them.
     */
    private SpeedChangeItemView.SelectListener speedListener = new SpeedSelectListener(this);

    FontChangePageView.OnFontSizeChangeListener fontListener = new BroadcastMoreFontListener(this);

    private BroadcastModeView.OnModeSelectedListener modeClickListener = new ModeClickListener(this);

    /**
     * Answers timing option lookups by delegating to countdownProvider and returns null when none
     * is set.
     */
    private BroadcastTimingView.OptionProvider optionProvider = new TimingOptionProvider(this);

    public interface OptionClickListener {
        void onOptionClick(View v);
    }
    OptionClickListener optionClickListener;

    public interface CountdownTypeProvider {
        CountdownType getCountdownType(int index);
    }
    CountdownTypeProvider countdownProvider;

    private List<RadioSettingItem> modeItems;
    private ScrollView rootScroll;
    private LinearLayout speedPart;
    private LinearLayout fontPart;
    private LinearLayout modePart;
    private LinearLayout timingPart;
    private TextView modeTitle;
    private View modeDivider;

    public BroadcastMoreDialog(Context context) {
        super(context);
        // The window animation is set in the constructor, before any show, so it applies from the
        // first display.
        getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // super.onCreate must run first: speedPart and fontPart are assigned in createBodyView and
        // are used below without null checks, so they must be set by the time this call returns.
        super.onCreate(bundle);

        // The picker starts at the speedIndex given before showing; a later setSpeedIndex does not
        // move it.
        final SpeedChangeItemView selectView = new SpeedChangeItemView(getContext());
        selectView.setSpeedIndex(speedIndex);
        selectView.setSelectListener(speedListener);
        // Clearing first keeps exactly one picker in the container, even if the layout already
        // holds other children.
        speedPart.removeAllViews();
        speedPart.addView(selectView);
        // The skin is applied to the container after the picker is added, so the new child exists
        // when the skin runs.
        SkinManagerFactory.createSkinAttrBuilder(speedPart).applySkin(true);

        // The font control follows the same pattern: it is seeded with fontSize, given the
        // listener, then replaces the container's contents before the skin is applied.
        FontChangePageView fontView = new FontChangePageView(getContext());
        fontView.setFontProgress(fontSize);
        fontView.setOnFontSizeChangeListener(fontListener);
        fontPart.removeAllViews();
        fontPart.addView(fontView);
        SkinManagerFactory.createSkinAttrBuilder(fontPart).applySkin(true);
    }

    @Override
    protected int getTopLeftRadius() {
        // The top-left and top-right corners are both 5 dp, converted to pixels for the current
        // display.
        return UIUtil.dip2px(context, 5);
    }

    @Override
    protected int getTopRightRadius() {
        return UIUtil.dip2px(context, 5);
    }

    @Override
    protected View createBodyView(Context context) {
        // The layout is inflated without a parent. The view references are cached here for
        // onCreate, and speedPart and fontPart must resolve because onCreate uses them directly.
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.ra_dialog_broadcast_more, null);
        rootScroll = contentView.findViewById(R.id.sv_broadcast_more_dialog_root);
        speedPart = contentView.findViewById(R.id.ll_broadcast_speed_part);
        fontPart = contentView.findViewById(R.id.ll_broadcast_font_part);
        modePart = contentView.findViewById(R.id.ll_broadcast_mode_part);
        timingPart = contentView.findViewById(R.id.ll_broadcast_timing_part);
        modeTitle = contentView.findViewById(R.id.tv_broadcast_mode_title);
        modeDivider = contentView.findViewById(R.id.view_broadcast_mode_divider);
        return contentView;
    }

    @Override
    protected View createExtraView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null);
    }

    @Override
    protected DialogFooter createFooter(Context context, FooterClickCallback footerClickCallback) {
        // The positive label is 18 dp converted to pixels and set with COMPLEX_UNIT_PX, so the
        // size is not scaled a second time. Its colour goes through the skin builder so it follows
        // the active skin.
        final ThinFooter footer = new ThinFooter(context, footerClickCallback);
        TextView textView = footer.getView().findViewById(R.id.positive_btn);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.dpToPxStatic(18.0));
        SkinManagerFactory.createSkinAttrBuilder(textView).addAttr("textColor", R.color.ra_color_title).applySkin(false);

        // Only the negative label is replaced; the positive button keeps the footer's own text.
        footer.setNegativeText("关闭");
        return footer;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onPositiveClick(View v) {
        // The callback fires before the base handling and carries whatever the picker last
        // reported; with no picker change it is the value from setSpeedIndex.
        if (speedCallback != null) {
            speedCallback.onSpeedChanged(speedIndex);
        }
        super.onPositiveClick(v);
    }

    /**
     * Takes effect only if called before the first show, since onCreate reads it then.
     */
    public void setSpeedIndex(int speedIndex) {
        this.speedIndex = speedIndex;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public void setRemember(boolean remember) {
        this.remember = remember;
    }

    public void setModeItems(List<RadioSettingItem> modeItems) {
        this.modeItems = modeItems;
    }

    public void setClickedId(int clickedId) {
        this.clickedId = clickedId;
    }

    public void setCountdownTypes(CountdownType[] countdownTypes) {
        this.countdownTypes = countdownTypes;
    }

    public void setSelectedCountdown(CountdownType countdown) {
        this.selectedCountdown = countdown;
    }

    public void setSpeedCallback(SpeedCallback speedCallback) {
        this.speedCallback = speedCallback;
    }

    public void setFontSizeCallback(FontSizeCallback fontSizeCallback) {
        this.fontSizeCallback = fontSizeCallback;
    }

    public void setOptionClickListener(OptionClickListener optionClickListener) {
        this.optionClickListener = optionClickListener;
    }

    public void setCountdownProvider(CountdownTypeProvider countdownProvider) {
        this.countdownProvider = countdownProvider;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    /**
     * Full width, bottom gravity and the constructor's window animation together give the
     * bottom-anchored panel.
     */
    @Override
    protected boolean isFullWidth() {
        return true;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }
}
