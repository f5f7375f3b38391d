/*
 * Dialog-style activity for reading copied or shared text. onCreate binds the views, routes all
 * their clicks to one listener, and reads the intent into fromShare and clipboardContent before
 * passing both to the presenter. The presenter reports back through the ReadDialogView methods,
 * which show a result, update the hint or close the dialog. The static helpers forward a confirm
 * or cancel choice, along with the same intent-derived state, to the presenter.
 */
package com.iflytek.readassistant.ui.copy;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.common.lib.util.Logger;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.business.behavior.BehaviorLogger;
import com.iflytek.readassistant.business.statisitics.StatisticsAgent;
import com.iflytek.readassistant.business.trace.PageTraceLogger;
import com.iflytek.readassistant.ui.common.BaseActivity;

import java.util.HashMap;

/**
 * @ desc: 复制朗读对话框台面
 */
public class CopyReadDialogActivity extends BaseActivity implements ReadDialogView {

    /**
     * Created in onCreate; the null checks cover calls made before that point.
     */
    CopyReadDialogPresenter presenter;

    private LinearLayout rootLayout2;
    private LinearLayout maskLayout;
    private ImageView closeIcon;
    private LinearLayout settingLayout;
    private ImageView shareIcon;
    private LinearLayout copyLayout;

    private LinearLayout contentLayout;
    private LinearLayout resultLayout;
    private TextView resultText;
    private TextView hintText;

    /**
     * True only when the launch intent was ACTION_SEND.
     */
    volatile boolean fromShare = false;
    /**
     * Taken from the "clipboard_info" extra or from EXTRA_TEXT; stays null for any other action or
     * a missing extra.
     */
    String clipboardContent;

    /**
     * Field initializer, so it exists before onCreate registers it on the six clickable views.
     */
    private View.OnClickListener clickListener = new CopyReadDialogClickListener(this);

    /**
     * Passes true as the first argument; handleCancel below differs only by passing false.
     */
    static void handleConfirm(CopyReadDialogActivity activity) {
        if (activity.presenter != null) {
            activity.presenter.handleAction(true, activity.fromShare, activity.clipboardContent);
        }
    }

    /**
     * Records a "jump" behaviour event with the location "copy_read_setting".
     */
    static void logJumpToSetting() {
        HashMap<String, String> params = new HashMap<>();
        params.put("location", "copy_read_setting");
        BehaviorLogger.log("jump", params);
    }

    static void handleCancel(CopyReadDialogActivity activity) {
        if (activity.presenter != null) {
            activity.presenter.handleAction(false, activity.fromShare, activity.clipboardContent);
        }
    }

    /**
     * Returns false, turning off for this dialog the gesture behaviour BaseActivity gates on this
     * flag.
     */
    @Override
    protected final boolean isGestureEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_copy_read_dialog);

        StatisticsAgent.getInstance().onEvent("FT10001");

        rootLayout2 = (LinearLayout) findViewById(R.id.rootLayout2);
        maskLayout = (LinearLayout) findViewById(R.id.maskLayout);
        closeIcon = (ImageView) findViewById(R.id.closeIcon);
        copyLayout = (LinearLayout) findViewById(R.id.copyLayout);
        settingLayout = (LinearLayout) findViewById(R.id.settingLayout);
        shareIcon = (ImageView) findViewById(R.id.shareIcon);

        contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
        resultLayout = (LinearLayout) findViewById(R.id.resultLayout);
        resultText = (TextView) findViewById(R.id.resultText);
        hintText = (TextView) findViewById(R.id.hintText);

        rootLayout2.setOnClickListener(clickListener);
        maskLayout.setOnClickListener(clickListener);
        closeIcon.setOnClickListener(clickListener);
        copyLayout.setOnClickListener(clickListener);
        settingLayout.setOnClickListener(clickListener);
        shareIcon.setOnClickListener(clickListener);

        // Built before the intent is parsed, but handleContent is only called at the end, once
        // both fields are set.
        presenter = new CopyReadDialogPresenter(this);

        Intent intent = getIntent();
        if(intent != null){
            String action = intent.getAction();
            if(!TextUtils.isEmpty(action)){
                Logger.d("CopyReadDialogActivity","parseIntent action = " + action);
                // An action that is neither the clipboard action nor ACTION_SEND leaves the
                // defaults unchanged: fromShare false, content null.
                if("action_clipboard".equals(action)){
                    //剪切板
                    clipboardContent = intent.getStringExtra("clipboard_info");
                }else if (Intent.ACTION_SEND.equals(action)){
                    fromShare = true;
                    clipboardContent = intent.getStringExtra(Intent.EXTRA_TEXT);
                }
                Logger.d("CopyReadDialogActivity","parseIntent clipboardContent = " + clipboardContent);
            }
        }

        // The content fades in from half opacity over 300 ms, while the mask fades in from fully
        // transparent over a longer 400 ms.
        AlphaAnimation rootAnimation = new AlphaAnimation(0.5f, 1.0f);
        rootAnimation.setDuration(300);
        rootLayout2.startAnimation(rootAnimation);

        AlphaAnimation maskAnimation = new AlphaAnimation(0.0f, 1.0f);
        maskAnimation.setDuration(400);
        maskLayout.startAnimation(maskAnimation);

        PageTraceLogger.getInstance().logPage(getApplicationContext(), "copyReadDialog_onCreate");

        // Called last so the presenter sees the parsed intent data and the bound views.
        if(presenter != null){
            presenter.handleContent(fromShare, clipboardContent);
        }
    }

    /**
     * Replaces the content area with the result area; the content is hidden, not removed.
     */
    @Override
    public final void showResult(String text){
        contentLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);
        resultText.setText(text);
    }

    @Override
    public final void showHint(String hint) {
        hintText.setText(hint);
    }

    @Override
    public final void closeDialog() {
        finish();
    }

    /**
     * Finishing on stop means the dialog never survives being covered or backgrounded. destroy
     * runs here and again in onDestroy, so the presenter must tolerate two calls.
     */
    @Override
    protected void onStop() {
        super.onStop();
        finish();
        if(presenter != null){
            presenter.destroy();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(presenter != null){
            presenter.destroy();
        }
    }
}
