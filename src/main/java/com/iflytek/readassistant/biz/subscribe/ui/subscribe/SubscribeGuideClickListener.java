/*
 * Routes clicks from the subscribe guide view's controls back to that view: the finish button
 * uploads the user's subscriptions, passing false, and the error area reloads the data.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.ys.core.log.SdkLog;

class SubscribeGuideClickListener implements View.OnClickListener {
    final SubscribeGuideView mSubscribeGuideView;

    SubscribeGuideClickListener(SubscribeGuideView subscribeGuideView) {
        super();
        mSubscribeGuideView = subscribeGuideView;
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's resource id, so one listener instance can serve both
        // controls; any other id is ignored.
        switch (view.getId()) {
            case R.id.ra_subscribe_guide_finish_btn:
                SdkLog.debug("SubscribeGuideView", "onClickFinishBtn()");
                mSubscribeGuideView.uploadUserSubscribe(false);
                break;
            case R.id.ra_subscribe_guide_error_part:
                mSubscribeGuideView.loadData();
                break;
            default:
                break;
        }
    }
}
