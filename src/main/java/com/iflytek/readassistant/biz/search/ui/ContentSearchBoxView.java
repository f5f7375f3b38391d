/*
 * Builds a reusable search box from an inflated layout: a label icon, an EditText, a clear button
 * and an invisible focusable view. Text, click, focus and editor-action events go to helper
 * listener classes, which receive this view and report back through the package-visible callback
 * field. switchFocus moves focus between the input and the invisible view and shows or hides the
 * keyboard to match. getInputText falls back to the stored hint for an empty box, so callers
 * search with the hint word unless the user has typed something.
 */
package com.iflytek.readassistant.biz.search.ui;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.iflytek.readassistant.R;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.device.InputMethodUtils;

/**
 * 通用的文本搜索框视图，需要外部定制搜索词内容、加入搜索词时所进行的操作
 */
public class ContentSearchBoxView extends LinearLayout {
    private static final String TAG = "ContentSearchBoxView";

    protected LinearLayout buttonContainer;
    private ImageView searchLabelIcon;
    EditText inputBox;
    private ImageView clearButton;
    private View invisibleFocusView;

    /**
     * Stays null until setCallback is called.
     */
    SearchBoxCallback callback;

    /**
     * 搜索框内容为空时的提示词
     */
    private String hintText;

    /**
     * The three listeners are created per instance during field initialization, which runs before
     * the constructor calls initView to attach them.
     */
    private TextWatcher textWatcher = new SearchBoxTextWatcher(this);
    private OnClickListener clickListener = new SearchBoxClickListener(this);
    private OnFocusChangeListener focusListener = new SearchBoxFocusListener(this);

    public ContentSearchBoxView(Context context) {
        this(context, null);
    }

    public ContentSearchBoxView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentSearchBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ra_view_search_box, this);
        buttonContainer = findViewById(R.id.ra_search_box_view);
        searchLabelIcon = findViewById(R.id.image_view_search_label);
        inputBox = findViewById(R.id.txtview_search_text_input_box);
        clearButton = findViewById(R.id.image_view_clear_input_btn);
        invisibleFocusView = findViewById(R.id.search_invisible_focusable_view);
        // The icon, input and clear button share one listener; setInputEnabled later adds or
        // removes it on the input.
        searchLabelIcon.setOnClickListener(clickListener);
        inputBox.setOnClickListener(clickListener);
        clearButton.setOnClickListener(clickListener);

        inputBox.addTextChangedListener(textWatcher);
        inputBox.setOnFocusChangeListener(focusListener);
        inputBox.setOnEditorActionListener(new SearchBoxEditorActionListener(this));
    }

    public void setHintText(String hint) {
        this.hintText = hint;
        // A null or empty hint leaves the EditText's previous hint in place. hintText is still
        // overwritten, so getInputText then returns that null or empty value for an empty box.
        if (!StringUtils2.isEmpty(hintText)) {
            inputBox.setHint(hintText);
        }
    }

    public void setCallback(SearchBoxCallback callback) {
        this.callback = callback;
    }

    /**
     * 设置搜索框是否可用
     *
     * @param enabled true- 允许输入; false- 禁止输入；
     */
    public void setInputEnabled(boolean enabled) {
        SdkLog.debug(TAG, "setInputEnabled()| enabled= " + enabled);
        // Disabling focus makes the input behave like a button: it can't take typing focus, and
        // the shared click listener is put back so a tap still reaches it.
        inputBox.setFocusable(enabled);
        inputBox.setFocusableInTouchMode(enabled);
        // When input is enabled, the click listener is removed so taps go to normal editing.
        if (enabled) {
            inputBox.setOnClickListener(null);
        } else {
            inputBox.setOnClickListener(clickListener);
        }
    }

    /**
     * 获取搜索框内输入的文本或提示
     *
     * @return 若EditText内有文本，则返回，否则返回提示文字
     */
    public String getInputText() {
        SdkLog.debug(TAG, "getInputText()");
        String result = inputBox.getText().toString();
        // For an empty box the result is hintText, which is null if setHintText was never called.
        if (StringUtils2.isEmpty(result)) {
            return hintText;
        }
        return result;
    }

    /**
     * 仅获取输入框中内容的文本
     *
     * @return 输入框中仅有的文本
     * 不包含预置文本
     */
    public String getOnlyInputText() {
        SdkLog.debug(TAG, "getOnlyInputText()");
        // Unlike getInputText, an empty box gives an empty string here, never the hint.
        return inputBox.getText().toString();
    }

    /**
     * 将指定文本设置到输入框
     *
     * @param text 需要设置的文本
     */
    public void setInputText(String text) {
        SdkLog.debug(TAG, "setInputText()| text= " + text);
        inputBox.setText(text);
        // The clear button is recomputed after setText because its visibility depends on the new
        // text and the current focus.
        updateClearButton();
    }

    /**
     * 根据指定参数来决定输入框是否获取焦点
     *
     * @param newFocus true- 文本框获取焦点，并弹出软键盘；
     *                 false- 对应反之；
     */
    public void switchFocus(boolean newFocus) {
        SdkLog.debug(TAG, "switchFocus()| newFocus= " + newFocus);
        if (newFocus) {
            // Order: release the invisible view, focus the input, then show the keyboard for it.
            invisibleFocusView.clearFocus();
            inputBox.requestFocus();
            InputMethodUtils.showSoftInput(getContext(), inputBox);
        } else {
            InputMethodUtils.hideSoftInput(getContext(), inputBox);
            // Focus is given to the invisible view before the input clears its own, so the input
            // does not keep focus afterwards.
            invisibleFocusView.requestFocus();
            inputBox.clearFocus();
        }
    }

    /**
     * 根据当前状态确定是否显示清除按钮
     */
    final void updateClearButton() {
        // The clear button shows only when the input has both text and focus; every other case
        // hides it. For example, text with focus shows it, while the same text without focus, or
        // an empty box with focus, hides it.
        boolean hasFocus = isInputFocused();
        if (isInputEmpty()) {
            if (hasFocus) {
                clearButton.setVisibility(GONE);
            } else {
                clearButton.setVisibility(GONE);
            }
        } else {
            if (hasFocus) {
                clearButton.setVisibility(VISIBLE);
            } else {
                clearButton.setVisibility(GONE);
            }
        }
    }

    private boolean isInputEmpty() {
        // Reads the EditText's own text, not hintText, so a box showing only its hint counts as
        // empty.
        return StringUtils2.isEmpty(inputBox.getText().toString());
    }

    private boolean isInputFocused() {
        return this.inputBox.isFocused();
    }

    public interface SearchBoxCallback {
        /**
         * 执行搜索操作
         */
        void onSearchAction();

        void onTextChanged(CharSequence s, boolean clearVisible);

        void onInputClick();

        void onInputEnabledChanged(boolean enabled);

        void onClearClick();
    }
}
