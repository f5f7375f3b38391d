/*
 * Consent dialog with no header. The body joins two string resources and turns two fixed character
 * ranges into links that open the user agreement and privacy policy pages. A thin footer carries
 * the disagree and agree buttons. Touches outside the dialog and back key releases do not close
 * it. Among the handlers shown, only the agree button dismisses it.
 */
package com.iflytek.readassistant.biz.home.main.homehelper.onboarding;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.dependency.click.ThinFooter;
import com.iflytek.readassistant.dependency.dialog.base.ButtonDialog;
import com.iflytek.readassistant.dependency.dialog.base.DialogFooter;
import com.iflytek.readassistant.dependency.dialog.base.FooterClickCallback;
import com.iflytek.ys.core.bitmap.DisplayUtils;
import com.iflytek.ys.core.log.SdkLog;

public class PrivacyDialog extends ButtonDialog {
    private static final String TAG = "PrivacyDialog";

    @Override
    protected View createHeaderView(Context context) {
        return null;
    }

    @Override
    protected View createBodyView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.ra_dialog_privacy_body, null);

        // These fields are filled from the inflated body layout, so they stay null until the base
        // class asks for the body view.
        titleView = (TextView) view.findViewById(R.id.dialog_title);
        contentView2 = (TextView) view.findViewById(R.id.dialog_content);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(getContext().getString(R.string.privacy_dialog_content1));
        spannableStringBuilder.append(getContext().getString(R.string.privacy_dialog_content2));
        //点击后改变文字背景
        contentView2.setHighlightColor(getContext().getResources().getColor(android.R.color.transparent));
        //设置可点击
        contentView2.setMovementMethod(LinkMovementMethod.getInstance());
        // Offsets 47–57 and 58–68 are fixed positions in the joined text, with exclusive ends, so
        // each link covers 10 characters. If the strings are too short, setSpan throws, the error
        // is only logged, and the text is shown without links.
        try {
            spannableStringBuilder.setSpan(new UserAgreementSpan(PrivacyDialog.this),
                    47, 57, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new PrivacyPolicySpan(PrivacyDialog.this), 58, 68, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            SdkLog.errorWithThrowable(TAG, "set span e=", e);
        }
        contentView2.setText(spannableStringBuilder);
        return view;
    }

    @Override
    protected View createExtraView(Context context) {
        // Adds a splitter view as the extra section of the dialog.
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null);
    }

    @Override
    public boolean onKeyUp(int keyCode, @NonNull KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // 点击“返回键”不触发关闭弹窗
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    private ThinFooter bottomBar;
    private TextView titleView;
    private TextView contentView2;

    public PrivacyDialog(Context context) {
        super(context);
        // Together with the back key handling, this leaves the footer buttons as the only way to
        // respond.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected DialogFooter createFooter(Context context, FooterClickCallback footerClickCallback) {
        // The footer is kept in a field so show can recolor its buttons later.
        bottomBar = new ThinFooter(context, footerClickCallback);
        return bottomBar;
    }

    @Override
    protected void doInit() {
        super.doInit();
        // 设置footer
        setNegativeButton("不同意", new DisagreeClickListener(PrivacyDialog.this));
        setPositiveButton("同意", new AgreeClickListener(PrivacyDialog.this));
    }

    @Override
    public void show() {
        // The text colors are set after super.show. This relies on createFooter having assigned
        // bottomBar by then, or the next line would throw.
        super.show();
        bottomBar.setPositiveTextColor(R.color.ra_color_main);
        bottomBar.setNegativeTextColor(R.color.ra_color_content_supplement);
    }

    @Override
    protected int getRadius() {
        // The corner radius is given as 5 dp and passed through DisplayUtils, so it is not a fixed
        // pixel count.
        return DisplayUtils.dpToPxStatic(5.0);
    }
}
