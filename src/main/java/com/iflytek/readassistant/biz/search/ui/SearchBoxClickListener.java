/*
 * Click handler for parts of a search box: the clear button empties the input, and the other two
 * views forward to the box's callback when one is set.
 */
package com.iflytek.readassistant.biz.search.ui;

import android.view.View;

import com.iflytek.readassistant.R;

class SearchBoxClickListener implements View.OnClickListener {

    final ContentSearchBoxView searchBox;

    SearchBoxClickListener(ContentSearchBoxView searchBox) {
        this.searchBox = searchBox;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A click on the input box view is reported as onClearClick.
            case R.id.txtview_search_text_input_box: {
                if (searchBox.callback != null) {
                    searchBox.callback.onClearClick();
                }
                break;
            }
            case R.id.image_view_clear_input_btn: {
                // Setting null empties the field.
                searchBox.inputBox.setText(null);
                break;
            }
            // The search label reports onInputClick, then falls through to default, which only
            // breaks.
            case R.id.image_view_search_label: {
                if (searchBox.callback != null) {
                    searchBox.callback.onInputClick();
                }
            }
            default:
                break;
        }
    }

}
