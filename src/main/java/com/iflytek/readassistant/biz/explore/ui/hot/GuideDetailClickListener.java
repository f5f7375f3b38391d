/*
 * Opens the subscription detail screen from the hint area. It logs an operation event first, then
 * starts the activity using the hint view's context.
 */
package com.iflytek.readassistant.biz.explore.ui.hot;

import android.content.Intent;
import android.view.View;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.explore.ui.detail.SubscribeDetailActivity;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.common.entities.SubscribeInfo;

/**
 * @ClassName: GuideDetailClickListener
 * @Description: 听单引导区域点击事件
 */
class GuideDetailClickListener implements View.OnClickListener {

    final SubscribeHintResultCallback hintCallback;

    final SubscribeInfo subscribeInfo;

    GuideDetailClickListener(SubscribeHintResultCallback hintCallback,
                            SubscribeInfo subscribeInfo) {
        this.hintCallback = hintCallback;
        this.subscribeInfo = subscribeInfo;
    }

    @Override
    public void onClick(View v) {
        // 听单点击
        DataStatisticsHelper
                .recordOpEvent("FT02009");

        // 跳转到听单详情页面
        Intent intent =
                new Intent(hintCallback.hintView.getContext(),
                        SubscribeDetailActivity.class);
        // This is the same extra key SubscribeInfoView uses when it opens the detail screen, so
        // the detail activity reads one key from both entry points.
        intent.putExtra("EXTRA_SUBSCRIBE_INFO",
                subscribeInfo);
        AndroidUtil.startActivitySafely(hintCallback.hintView.getContext(),
                intent);
    }
}
