/*
 * Builds a button dialog that asks the user whether to turn on the desktop float ball. The create
 * methods supply the body, a splitter and a thin footer, with no header. doInit attaches the
 * cancel and confirm listeners, which read this dialog's source and context and then dismiss it.
 * Each call to show recolors the footer buttons and picks the long or short content text.
 * Touch-outside cancel is off, and back key-up is consumed.
 */
package com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.dependency.dialog.base.ButtonDialog;
import com.iflytek.readassistant.dependency.dialog.base.DialogFooter;
import com.iflytek.readassistant.dependency.dialog.base.FooterClickCallback;
import com.iflytek.readassistant.dependency.click.ThinFooter;
import com.iflytek.ys.core.bitmap.DisplayUtils;

/**
 * 桌面悬浮球提示弹框
 */
public class DesktopFloatHintDialog extends ButtonDialog {
    private final static String TAG = "DesktopFolatHintDialog";

    private TextView titleView;// 标题
    private TextView contentView3;
    private ThinFooter contentHelper;

    /**
     * HintDialogConfirmListener reads this field directly and passes it to requestPermission when
     * float permission is missing. It stays 0 if setSource is never called.
     */
    int source; // 数据来源
    /**
     * Fixed at construction. show uses it to choose between the two content strings.
     */
    private boolean useShortText;

    public DesktopFloatHintDialog(Context context, boolean useShortText) {
        super(context);
        this.useShortText = useShortText;
        setCanceledOnTouchOutside(false);
    }

    public void setSource(int source) {
        this.source = source;
    }

    @Override
    protected View createBodyView(Context context) {
        // Binds titleView and contentView3 and fills in the long content by default. show may
        // replace that content with the short variant.
        View body = LayoutInflater.from(context).inflate(R.layout.ra_dialog_privacy_body, null);
        titleView = body.findViewById(R.id.dialog_title);
        contentView3 = body.findViewById(R.id.dialog_content);
        titleView.setText(context.getString(R.string.desktop_float_dialog_title));
        contentView3.setText(context.getString(R.string.desktop_float_dialog_content));
        return body;

    }

    @Override
    protected View createHeaderView(Context context) {
        return null;
    }

    @Override
    protected View createExtraView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null);
    }

    @Override
    protected DialogFooter createFooter(Context context, FooterClickCallback listener) {
        // Kept in a field because show recolors this footer's buttons after super.show.
        contentHelper = new ThinFooter(context, listener);
        return contentHelper;
    }

    @Override
    protected void doInit() {
        super.doInit();
        // Both listeners hold this dialog so they can read source and context and dismiss it.
        setNegativeButton("暂不打开", new HintDialogCancelListener(this));
        setPositiveButton("打开悬浮球", new HintDialogConfirmListener(this));
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show. contentHelper is the footer stored by createFooter.
        contentHelper.setPositiveTextColor(R.color.ra_color_main);
        contentHelper.setNegativeTextColor(R.color.ra_color_content_supplement);

        // When useShortText is false, the long text set in createBodyView is kept; when it is
        // true, desktop_float_dialog_content2 is swapped in.
        if (!useShortText) {
            contentView3.setText(context.getString(R.string.desktop_float_dialog_content));
        } else {
            contentView3.setText(context.getString(R.string.desktop_float_dialog_content2));
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, @NonNull KeyEvent event) {
        // Consuming back key-up skips the base class's back handling. Other keys fall through to
        // it.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected int getRadius() {
        // Corner radius of 5 dp, converted to pixels by DisplayUtils.
        return DisplayUtils.dpToPxStatic(5.0);
    }

    @Override
    protected float getWidthRatio() {
        return 0.83f;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }
}
