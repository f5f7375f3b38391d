/*
 * Dispatches clicks on the edit screen's views by view id. Play analyses the input at once. Add
 * hides the keyboard and leaves the rest to AddButtonCallback once login is confirmed. The hint
 * close button hides the hint and stores a flag, and taps on the content only record an event.
 * Unknown ids are ignored.
 */
package com.iflytek.readassistant.biz.contentgenerate.ui.edit;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.session.user.LoginHelper;
import com.iflytek.readassistant.dependency.statisitics.umeng2.UMengStatsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.ys.common.util.FlySettings;

/**
 * click to toolbar
 */
class EditToolbarClickListener implements View.OnClickListener {

    final ArticleEditActivity activity;

    EditToolbarClickListener(ArticleEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edttext_edit_play_btn:
                // Unlike the add path, play needs no login or VIP check, and it clears the shared
                // playing flag.
                ArticleEditActivity.playing = false;
                activity.analysisInput();
                String content = activity.contentEditText.getText().toString();
                // Only the statistics copy is cut to 256 chars; the analysed input stays whole.
                if(content.length() > 256) {
                    content = content.substring(0, 256);
                }
                DataStatisticsHelper.recordOpEventWithBuilder("FT23005",
                        EventExtraBuilder.create().setExtra("d_content", content));
                break;

            case R.id.edttext_edit_add_btn:
                // 收起键盘
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(activity.contentEditText.getWindowToken(), 0);

                // AddButtonCallback reaches the activity through this listener's field, so it is
                // given the listener itself.
                LoginHelper.requireLogin(new AddButtonCallback(this));
                break;

            case R.id.edttext_edit_hint_item_close_btn:
                activity.hintItemPart.setVisibility(View.GONE);
                FlySettings.getSettings().putBoolean("com.iflytek.readassistant.KEY_OCR_HINT_SHOWN", true);
                // Recalculates the height after the hint is hidden, since the content part's
                // bounds may have moved.
                activity.refreshHeight(activity.contentPart.getTop(), activity.contentPart.getBottom());

                UMengStatsHelper.getInstance().recordEvent(activity.getApplicationContext(), "textInput_reminder_close");
                break;

            case R.id.edttext_edit_article_content:
                DataStatisticsHelper.recordOpEvent("FT23001");
                break;

            default:
                break;
        }
    }
}
