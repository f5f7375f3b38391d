/*
 * Shows a product feedback screen with contact and content inputs, a help button, a submit button
 * and a tip line, all wired to one shared click listener built with this activity. Results come
 * back as ProductSuggestResultEvent on the PRODUCT_SUGGEST bus key. A success code clears both
 * inputs and shows a success tip, and any other code shows a failure tip.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.iflytek.common.base.util.Logger;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.util.DensityUtils;
import com.iflytek.readassistant.business.event.BaseEvent;
import com.iflytek.readassistant.business.eventbus.EventBusKeys;
import com.iflytek.readassistant.business.suggest.event.ProductSuggestResultEvent;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;

/**
 * 产品建议界面
 *
 */
public class ProductSuggestActivity extends BaseActivity{

    private PageTitleView titleView;

    /**
     * Package-private, so other classes in this package can read it. onEventMainThread clears it,
     * and contentInput, after a successful result.
     */
    EditText contactInput;

    EditText contentInput;

    private View helpButton;

    private View submitButton;

    private TextView tipView;

    /**
     * One listener instance serves the help button, the submit button and the tip view. It
     * receives this activity at field initialization, before onCreate has assigned any of the
     * views.
     */
    private View.OnClickListener clickListener = new ProductSuggestClickListener(this);

    @Override
    protected final boolean isGestureEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_suggest_n);

        titleView = (PageTitleView) findViewById(R.id.psa_title);
        titleView.showTitle().setTitleLargeSize().setTitleColor(getResources().getColor(R.color.first_text_color))
                .setDetailTextRes(R.string.product_suggest_text).setRootBackgroundColor(getResources().getColor(R.color.background_light))
                .setLeftIconPadding(DensityUtils.dp2px(this, 15.0), DensityUtils.dp2px(this, 15.0));
        contactInput = (EditText) findViewById(R.id.psa_contact_input);
        contentInput = (EditText) findViewById(R.id.psa_content_input);

        helpButton = findViewById(R.id.psa_help);
        helpButton.setOnClickListener(clickListener);
        submitButton = findViewById(R.id.psa_submit);
        submitButton.setOnClickListener(clickListener);

        tipView = (TextView) findViewById(R.id.psa_tip);
        // The help text is kept in the tipText field, declared below onCreate, as well as shown in
        // the tip view.
        tipText = this.getResources().getString(R.string.product_question_help);
        tipView.setText(tipText);
        tipView.setOnClickListener(clickListener);

    }

    String tipText;

    /**
     * Gives BaseActivity the event-bus module keys for this screen, and PRODUCT_SUGGEST is the
     * only one.
     */
    @Override
    protected final int[] getModuleIds() {
        return new int[] {
                EventBusKeys.PRODUCT_SUGGEST,
        };
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        // Events can still arrive while the activity is finishing, and returning here keeps them
        // from touching inputs that are being torn down.
        if (isFinishing()) {
            return;
        }

        Logger.d("ProductSuggestActivity", "handleEvent() " + event);

        if (event instanceof ProductSuggestResultEvent) {
            // Only the exact code "000000" counts as success. Because equals is called on the
            // literal, a null error code safely falls into the failure branch.
            if ("000000".equals((((ProductSuggestResultEvent) event).getErrorCode()))) {
                contentInput.setText("");
                contactInput.setText("");
                showTip("提交成功");
            } else {
                showTip("提交失败");
            }
        }
    }

}
