/*
 * Presents a bottom-anchored, full-width dialog holding a single FontChangePageView. The value
 * from setFontSize, set before the first show, seeds the control in onCreate. After that,
 * FontChangeListener writes every change into fontSize and forwards it to the callback from
 * setCallback, if any. show sets and reveals the title on every display, and the positive button
 * only does the base handling, so changes reach callers solely through the listener.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview.FontChangePageView;
import com.iflytek.readassistant.dependency.dialog.base.ButtonDialog;
import com.iflytek.readassistant.dependency.dialog.base.DialogFooter;
import com.iflytek.readassistant.dependency.dialog.base.FooterClickCallback;
import com.iflytek.readassistant.dependency.click.ThinFooter;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.bitmap.DisplayUtils;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * 字号调整弹窗
 *
 */
public class FontChangeDialog extends ButtonDialog {

    public static final String TAG = "FontChangeDialog";

    public interface FontSizeCallback {
        void onFontSizeChanged(int fontSize);
    }

    private TextView titleText;
    private LinearLayout changePart;
    /**
     * Package-private so FontChangeListener can store the latest value.
     */
    int fontSize;
    /**
     * Optional; when null, changes are kept only in fontSize.
     */
    FontSizeCallback fontCallback;

    FontChangePageView.OnFontSizeChangeListener fontListener = new FontChangeListener(this);

    public FontChangeDialog(Context context) {
        super(context);
        getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // changePart is assigned in createBodyView and must be set by the time this call returns,
        // since it is used below without a null check.
        super.onCreate(bundle);

        final FontChangePageView fontChangePageView = new FontChangePageView(getContext());
        // Read once here; calling setFontSize after the first show does not move the control.
        fontChangePageView.setFontProgress(fontSize);
        fontChangePageView.setOnFontSizeChangeListener(fontListener);
        // Clearing first leaves exactly one control in the container.
        changePart.removeAllViews();
        changePart.addView(fontChangePageView);
        SkinManagerFactory.createSkinAttrBuilder(changePart).applySkin(true);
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
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.ra_dialog_font_change, null);
        titleText = contentView.findViewById(R.id.title_text);
        changePart = contentView.findViewById(R.id.change_part);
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
        // 18 dp is converted to pixels and applied as COMPLEX_UNIT_PX, so the size is not scaled a
        // second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.dpToPxStatic(18.0));
        SkinManagerFactory.createSkinAttrBuilder(textView).addAttr("textColor", R.color.ra_color_title).applySkin(false);

        footer.setNegativeText("关闭");
        return footer;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
        // The title is set on every show, after the base class has displayed the dialog.
        titleText.setText("调语速");
        titleText.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPositiveClick(View v) {
        // No callback fires here, because FontChangeListener already delivered each value as it
        // changed.
        super.onPositiveClick(v);
    }

    /**
     * Takes effect only before the first show, when onCreate reads it.
     */
    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public void setCallback(FontSizeCallback callback) {
        this.fontCallback = callback;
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
