/*
 * Builds a horizontal search bar from an inflated layout with a search button, a keyword EditText,
 * a clear button and a separate focus-sink view. The button, the field and the clear button share
 * one click listener. The field also sends text edits, focus changes and editor actions to helper
 * objects built with this view. Callers read the typed text (or the hint when it is empty), set
 * text, and move focus and the soft keyboard between the field and the sink.
 */
package com.iflytek.readassistant.ui.search;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.iflytek.common.lib.util.CharSequenceUtils;
import com.iflytek.common.lib.util.Logger;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.util.DensityUtils;

/**
 * 搜索框视图
 */
public class ContentSearchBoxView extends LinearLayout {
    private static final String TAG = "ContentSearchBoxView";

    /**
     * Held so getInputText can return it when the field is empty; null until setHintText runs.
     */
    private String hintText;

    protected LinearLayout container;
    private ImageView searchButton;
    EditText editText;
    private ImageView clearButton;
    /**
     * Takes focus in switchFocus(false) so the text field can give up focus.
     */
    private View focusSink;

    /**
     * These listeners are created as fields, before the constructor body attaches them to the
     * child views.
     */
    private TextWatcher textWatcher = new SearchTextWatcher(this);
    private OnClickListener clickListener = new SearchClickListener(this);
    private OnFocusChangeListener focusListener = new SearchFocusListener(this);

    public ContentSearchBoxView(Context context) {
        this(context, null);
    }

    public ContentSearchBoxView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentSearchBoxView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.layout_content_search_box, this);
        container = (LinearLayout) super.findViewById(R.id.search_box_container);
        searchButton = (ImageView) findViewById(R.id.search_btn);
        editText = (EditText) findViewById(R.id.edt_keywords);
        clearButton = (ImageView) findViewById(R.id.btn_clear);
        focusSink = findViewById(R.id.focus_sink);

        searchButton.setOnClickListener(clickListener);
        editText.setOnClickListener(clickListener);
        clearButton.setOnClickListener(clickListener);
        editText.addTextChangedListener(textWatcher);
        editText.setOnFocusChangeListener(focusListener);

        editText.setOnEditorActionListener(new SearchEditorActionListener(this));
    }

    public final void setHintText(String hintText) {
        this.hintText = hintText;
        // A null or empty hint is still stored but leaves the layout's own hint unchanged, so
        // getInputText can then return null or empty.
        if (!CharSequenceUtils.isEmpty(this.hintText)) {
            editText.setHint(this.hintText);
        }
    }

    /**
     * Null until setListener is called; it is package-private, so helper listeners in this package
     * can read it.
     */
    SearchBoxListener listener;

    // The clear button is only shown while the box is focused and holds text
    final void updateClearButton() {
        boolean focused = editText.isFocused();
        boolean textEmpty = CharSequenceUtils.isEmpty(editText.getText().toString());
        // Example: text "abc" in an unfocused field hides the button; focusing the field with the
        // same text shows it.
        if (!textEmpty && focused) {
            clearButton.setVisibility(View.VISIBLE);
        } else {
            clearButton.setVisibility(View.GONE);
        }
    }

    public final void setListener(SearchBoxListener listener) {
        this.listener = listener;
    }

    public final String getInputText() {
        Logger.debug(TAG, "getInputText()");
        String text = editText.getText().toString();
        // Example: an empty field with hint "news" returns "news"; with no hint set it returns
        // null.
        if (CharSequenceUtils.isEmpty(text)) {
            text = hintText;
        }
        return text;
    }

    public final void setInputText(String text) {
        Logger.debug(TAG, "setInputText()| text= " + text);
        editText.setText(text);
        // Re-checks clear-button visibility for the new text and the current focus.
        updateClearButton();
    }

    public final void switchFocus(boolean newFocus) {
        Logger.debug(TAG, "switchFocus()| newFocus= " + newFocus);
        if (newFocus) {
            // The sink releases focus before the field asks for it, and the keyboard is shown once
            // the field holds focus.
            focusSink.clearFocus();
            editText.requestFocus();
            DensityUtils.showKeyboard(getContext(), editText);
        } else {
            DensityUtils.hideKeyboard(getContext(), editText);
            // The sink requests focus before the field clears its own, so focus has a known place
            // to land.
            focusSink.requestFocus();
            editText.clearFocus();
        }
    }
}
