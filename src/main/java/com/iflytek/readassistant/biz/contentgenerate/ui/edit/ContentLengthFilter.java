/*
 * Android length filter that caps the edit text at the max chars passed in and keeps a reference
 * to the edit activity.
 */
package com.iflytek.readassistant.biz.contentgenerate.ui.edit;

import android.text.InputFilter;

/**
 * filter for edit text
 */
class ContentLengthFilter extends InputFilter.LengthFilter {

    final ArticleEditActivity activity;

    ContentLengthFilter(ArticleEditActivity activity, int max) {
        super(max);
        this.activity = activity;
    }
}
