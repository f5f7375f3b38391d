/*
 * Modal consent dialog for the user agreement and privacy policy. The body text joins two string
 * resources, and two fixed character ranges in it become coloured links that open
 * CommonAgreementActivity with a title and a document address. Refusing only shows a toast and
 * records an event, keeping the dialog open. Agreeing dismisses it. Outside touches and the back
 * key do not close it.
 */
package com.iflytek.readassistant.biz.home.main.homehelper.userguide;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.ActivityUtil;
import com.iflytek.readassistant.biz.settings.CommonAgreementActivity;
import com.iflytek.readassistant.dependency.dialog.abs.AbsComposeDialog;
import com.iflytek.readassistant.dependency.dialog.abs.AbsFooterView;
import com.iflytek.readassistant.dependency.dialog.abs.IFooterViewContainer;
import com.iflytek.readassistant.dependency.dialog.footer.ThinFooterView;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.ys.core.util.app.DimensionUtils;
import com.iflytek.ys.core.util.app.ToastUtils;
import com.iflytek.ys.core.util.log.Logging;

public class PrivacyDialog extends AbsComposeDialog {
    private static final String TAG = "PrivacyDialog";
    private TextView mBodyContent;
    private TextView mBodyTitle;
    private ThinFooterView mThinFooterView;

    public PrivacyDialog(Context context) {
        super(context);
        // Touches outside the window do not cancel the dialog.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected View bindBodyView(Context context) {
        View bodyView = LayoutInflater.from(context).inflate(
                R.layout.ra_dialog_privacy_body, null);
        mBodyTitle = bodyView.findViewById(R.id.dialog_title);
        mBodyContent = bodyView.findViewById(R.id.dialog_content);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(getContext().getString(R.string.privacy_dialog_content1));
        builder.append(getContext().getString(R.string.privacy_dialog_content2));
        // A transparent highlight stops a tapped link from flashing a background colour.
        mBodyContent.setHighlightColor(getContext().getResources().getColor(android.R.color.transparent));
        // Without LinkMovementMethod the ClickableSpans would be drawn but would never receive
        // clicks.
        mBodyContent.setMovementMethod(LinkMovementMethod.getInstance());
        // The span offsets are fixed indexes into the joined text and must match the wording of
        // both resources. If a translation makes the text shorter than 68 characters, setSpan
        // throws, the error is logged, and the text is still shown without links.
        try{
            builder.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("EXTRA_TITLE", "用户协议");
                                    bundle.putString("filePath", "http://s1.docs.example/protocol/user-protocol.html");
                                    ActivityUtil.gotoActivity(getContext(), CommonAgreementActivity.class, bundle);
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    super.updateDrawState(ds);
                                    // Draws the link in the app's main colour without the default
                                    // underline.
                                    ds.setColor(getContext().getResources().getColor(R.color.ra_color_main));
                                    ds.setUnderlineText(false);
                                }
                            }
                    , 47, 57, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            builder.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("EXTRA_TITLE", "隐私政策");
                                    bundle.putString("filePath", "http://s1.docs.example/protocol/privacy-protocol.html");
                                    ActivityUtil.gotoActivity(getContext(), CommonAgreementActivity.class, bundle);
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    ds.setColor(getContext().getResources().getColor(R.color.ra_color_main));
                                    ds.setUnderlineText(false);
                                }
                            }
                    , 58, 68, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }catch (Exception e){
            Logging.e(TAG, "set span e=", e);
        }
        // Set after the spans are attached, so the TextView receives the text with its links
        // already in place.
        mBodyContent.setText(builder);

        return bodyView;
    }


    @Override
    protected View bindBottomSplitter(Context context) {
        return LayoutInflater.from(context).inflate(
                R.layout.ra_dialog_splitter, null);
    }

    @Override
    protected AbsFooterView bindFooterView(Context context, IFooterViewContainer container) {
        mThinFooterView = new ThinFooterView(context, container);
        return mThinFooterView;
    }

    @Override
    protected View bindHeaderView(Context context) {
        // No header view is supplied.
        return null;
    }

    @Override
    protected void doInit() {
        super.doInit();
        // Refusing does not dismiss, so the dialog stays up until the user agrees.
        setNegativeButton("不同意", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.toast(getContext(), "需要获得您的同意后才能继续使用我们提供的产品和服务");
                DataStatisticsHelper.recordOpEvent("FT15006");
            }
        });

        setPositiveButton("同意", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first and then records the consent event.
                dismiss();
                DataStatisticsHelper.recordOpEvent("FT15005");
            }
        });
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    protected int getRadius() {
        // A 5 dp corner radius converted to pixels and truncated to int.
        return (int) DimensionUtils.dip2px(5);
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show(), which relies on bindFooterView having already assigned
        // mThinFooterView.
        mThinFooterView.setPositiveTextColor(R.color.ra_color_main);
        mThinFooterView.setNegativeTextColor(R.color.ra_color_content_supplement);
    }

    @Override
    public boolean onKeyUp(int keyCode, @NonNull KeyEvent event) {
        // The back key release is consumed here and never reaches the superclass, so its back
        // handling does not run. Other keys go to the default handling.
        return KeyEvent.KEYCODE_BACK == keyCode || super.onKeyUp(keyCode,event);
    }

}
