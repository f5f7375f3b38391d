package com.iflytek.readassistant.biz.userprofile.ui.share;

import android.view.View;

class ShareDetailActivityClickListener implements View.OnClickListener {
    final UserShareArticleDetailActivity activity;

    ShareDetailActivityClickListener(UserShareArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A retry after an error loads the next page again; the clicked view is not used.
        activity.presenter.loadMore();
    }
}
