/*
 * Handles taps on FastNewsFragment's update hint: it hides the hint first, then asks the presenter
 * for new content if one is still attached. The presenter is null after onDestroy. The id check
 * makes the listener ignore any other view it is set on.
 */
package com.iflytek.readassistant.biz.fastnews.ui;

import android.view.View;

import com.iflytek.readassistant.R;

class FastNewsUpdateHintClickListener implements View.OnClickListener {
    final FastNewsFragment fragment;

    FastNewsUpdateHintClickListener(FastNewsFragment fastNewsFragment) {
        this.fragment = fastNewsFragment;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fast_news_update_hint) {
            fragment.hideUpdateHint();
            if (null != fragment.presenter) {
                fragment.presenter.handleClickUpdate();
            }
        }
    }
}
