/*
 * Refreshes the guide view's finish button each time the adapter reports a subscribe click; the
 * clicked SubscribeInfo itself is not used.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.route.common.entities.SubscribeInfo;

class SubscribeGuideSelectListener implements SubscribeGuideAdapter.OnSubscribeClickListener {
    final SubscribeGuideView mSubscribeGuideView;

    SubscribeGuideSelectListener(SubscribeGuideView subscribeGuideView) {
        super();
        mSubscribeGuideView = subscribeGuideView;
    }

    @Override
    public void onSubscribeClick(SubscribeInfo subscribeInfo) {
        // 刷新"完成"按钮的状态
        mSubscribeGuideView.updateFinishButton();
    }
}
