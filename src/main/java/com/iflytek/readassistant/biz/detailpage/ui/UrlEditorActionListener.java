/*
 * Editor action handler for the browser's URL box. On the search IME action or the hardware search
 * key, it loads the typed text in the web view, hides the keyboard and returns true to consume the
 * event.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.log.SdkLog;

class UrlEditorActionListener implements TextView.OnEditorActionListener {

    final BrowserActivity activity;

    UrlEditorActionListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // Both values are logged for every editor action, including ones ignored below; event may
        // be null.
        SdkLog.info("BrowserActivity", "actionId=" + actionId);
        SdkLog.info("BrowserActivity", "KeyEvent=" + event);

        // 点击搜索键时，从URL编辑框中获取URL并加载
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null
                && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
            // The text is loaded exactly as typed; no scheme is added here.
            String url = activity.urlEditText.getText().toString();
            // Empty text returns false, so the event is not consumed and nothing is loaded.
            if (StringUtils2.isEmpty(url)) {
                return false;
            }
            SdkLog.info("BrowserActivity", "mWebViewEx.loadUrl(url)");
            activity.webView.loadUrl(url);

            // 隐藏输入法
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden only after a load has started.
            imm.hideSoftInputFromWindow(activity.urlEditText.getWindowToken(), 0);
            return true;
        } else {
            return false;
        }
    }


}
