/*
 * Lets the user edit the nickname. It prefills an input field from the "name" extra, and the text
 * watcher, focus, clear and save listeners all work on its package-visible fields. Typing keeps
 * the text at most 18 characters and updates the remaining count, save button and clear button.
 * Saving goes through the presenter, which is built in onCreate and released in onDestroy.
 */
package com.iflytek.readassistant.biz.userprofile.ui.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.common.PageTitleView;
import com.iflytek.readassistant.biz.userprofile.sync.ProfileSyncImpl;
import com.iflytek.readassistant.biz.userprofile.editprofile.ProfileDataContract;
import com.iflytek.readassistant.biz.userprofile.editprofile.ProfileDataPresenter;
import com.iflytek.ys.core.device.InputMethodUtils;
import com.iflytek.ys.core.bitmap.DisplayUtils;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.StringUtils2;

/**
 * 修改昵称页面
 */
public class NickNameModifyActivity extends BaseActivity implements ProfileView {
    private static final String TAG = "NickNameModifyActivity";
    private static final int MAX_LENGTH = 18;
    private String nickName;

    private PageTitleView titleView;

    /**
     * Package-visible so the listener classes can read and change these views directly; all are
     * assigned in initViews before any text is set.
     */
    EditText editText;
    View saveButton;
    TextView countText;
    private View clearButton;

    private TextWatcher textWatcher = new NickNameTextWatcher(this);
    private View.OnFocusChangeListener focusListener = new NickNameFocusListener(this);
    private View.OnClickListener saveClickListener = new SaveNickNameClickListener(this);
    private View.OnClickListener clearClickListener = new ClearInputClickListener(this);

    /**
     * Package-visible so SaveNickNameClickListener can call uploadText; null after onDestroy.
     */
    ProfileDataContract presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initViews, which puts the nickname from the intent into the field.
        readIntent(getIntent());
        setContentView(R.layout.ra_activity_nick_name_modify);
        initViews(this);

        presenter = new ProfileDataPresenter();
        presenter.setModel(new ProfileSyncImpl());
        presenter.setView(this);

        presenter.clearPicture();

        InputMethodUtils.showSoftInput(this, editText);
    }

    private void readIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // A missing extra leaves nickName null, and the field then starts empty.
        this.nickName = intent.getStringExtra("name");
    }

    private void initViews(Context context) {

        titleView = findView(R.id.page_title_view);
        // The right title text serves as the save button; saveButton keeps that view so the
        // watcher can enable or disable it.
        titleView.setLeftPadding(DisplayUtils.dpToPx(this, 15.0D), DisplayUtils.dpToPx(this, 15.0D)).
                setMiddleSize(17f).setRightText("\u786e\u5b9a").setRightTextVisible(true).
                setRightTextClickListener(saveClickListener);
        saveButton = titleView.getRightPart();

        editText = (EditText) findView(R.id.edittext_nickname);
        clearButton = (View) findView(R.id.imgview_clear_input_btn);
        countText = (TextView) findView(R.id.txtview_left_input_count);


        clearButton.setOnClickListener(clearClickListener);
        editText.setOnFocusChangeListener(focusListener);

        // The watcher is added before the prefill, so setText below runs it once and fills the
        // count, save state and clear button; clearButton, countText and saveButton must already
        // be assigned at that point.
        editText.addTextChangedListener(textWatcher);

        // A name longer than 18 characters is cut to 18 by the watcher during setText, so the
        // selection end would pass the text length; the catch logs that failure instead of letting
        // it escape onCreate.
        try {
            if(!StringUtils2.isEmpty((CharSequence) this.nickName)) {
                editText.setText(this.nickName);
                // Selects the whole prefilled name so the first keystroke replaces it.
                editText.setSelection(0, this.nickName.length());
            }
        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG, "initView()| error happened", e);
        }
    }

    /**
     * Shows the clear button only when the field has text and has focus; empty text or lost focus
     * hides it.
     */
    final void updateClearButtonVisibility() {
        boolean focused = editText.isFocused();
        String str = editText.getText().toString();
        if (StringUtils2.isEmpty((CharSequence) str)) {
            if (focused) {
                clearButton.setVisibility(View.GONE);
            } else {
                clearButton.setVisibility(View.GONE);
            }
            return;
        }
        if (focused) {
            clearButton.setVisibility(View.VISIBLE);
        } else {
            clearButton.setVisibility(View.GONE);
        }
    }


    @Override
    public void setPresenter2(ProfileDataContract presenter) {
        this.presenter = presenter;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        InputMethodUtils.hideSoftInput(this, editText);
        if (this.presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
    }

    @Override
    public void showTitledText(String code, String desc) {
    }

    @Override
    public void showData(Void data) {
    }

    @Override
    public void showText(String tip) {
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

}
