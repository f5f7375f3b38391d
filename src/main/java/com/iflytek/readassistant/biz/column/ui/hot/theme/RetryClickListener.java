/*
 * Reloads the theme's articles through the activity when the retry control on the error view is
 * tapped.
 */
package com.iflytek.readassistant.biz.column.ui.hot.theme;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final ColumnHotThemeDetailActivity activity;

    RetryClickListener(ColumnHotThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadArticles();
    }
}
