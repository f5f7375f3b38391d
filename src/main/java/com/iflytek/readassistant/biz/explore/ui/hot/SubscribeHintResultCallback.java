/*
 * Receives the subscription looked up for a SubscribeHintView and, if it matches the name the view
 * is waiting for, fills in and shows the hint. It writes directly into the view's package-private
 * fields. It wires three click listeners, each holding this callback so it can reach the view. It
 * reports success or failure to the view's HintResultListener at most once.
 */
package com.iflytek.readassistant.biz.explore.ui.hot;

import android.view.View;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.dependency.statisitics.umeng.UmengEventHelper;
import com.iflytek.readassistant.route.common.entities.SubscribeInfo;
import com.iflytek.ys.common.glidewrapper.ImageLoader;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.log.SdkLog;

/**
 * @ClassName: SubscribeHintResultCallback
 * @Description: 听单引导信息请求回调
 */
class SubscribeHintResultCallback implements ResultCallback<SubscribeInfo> {

    /**
     * The view this callback fills; the click listeners reach the view through this field.
     */
    final SubscribeHintView hintView;

    SubscribeHintResultCallback(SubscribeHintView hintView) {
        this.hintView = hintView;
    }

    @Override
    public void onResult(SubscribeInfo subscribeInfo, long l) {
        SdkLog.debug("SubscribeHintView", "onResult()| subscribeInfo = " + subscribeInfo);

        // A response that arrives after destroy() is dropped, so the view does not become visible
        // again.
        if (hintView.dismissed) {
            return;
        }

        if (subscribeInfo == null || subscribeInfo.getName() == null) {
            SdkLog.debug("SubscribeHintView", "subscribeInfo is null");
            return;
        }

        // 判断听单名称是否与期望名称一致
        if (subscribeInfo.getName().equals(hintView.subscribeName)) {
            UmengEventHelper.recordEvent("broadcast_subscribe_guide_show");

            String type = "0";
            // d_scene is "1" for the broadcast page and "0" for any other page type, including an
            // unset one.
            if (SubscribePageType.broadcast_page == hintView.pageType) {
                type = "1";
            }
            DataStatisticsHelper.recordOpEventWithBuilder(
                    "FT02008",
                    EventExtraBuilder.create().setExtra("d_scene", type));

            hintView.subscribeInfo = subscribeInfo;
            hintView.setVisibility(View.VISIBLE);
            // 回调展示
            if (hintView.resultListener != null) {
                hintView.resultListener.onResult(true);
                hintView.resultListener = null;
            }

            // 更新UI
            hintView.nameText.setText(subscribeInfo.getShowName());
            // The initial button state comes from the response's isSubed flag. Later changes
            // arrive through the view's event handler.
            hintView.subscribeButton.setSelected(subscribeInfo.isSubed());

            // 加载头部图片
            ImageLoader.with(hintView.getContext())
                       .load(subscribeInfo.getImageUrl())
                       .asBitmap()
                       .placeholder(R.drawable.ra_ic_state_portrait_choice_nor)
                       .error(R.drawable.ra_ic_state_portrait_choice_nor)
                       .transform(new BitmapTransformation[]{
                               new ImageLoader.PortraitTransformation(hintView.getContext())})
                       .into(hintView.infoImage);

            // 关闭事件
            hintView.closeButton.setOnClickListener(
                    new GuideCloseClickListener(this, subscribeInfo));

            // 订阅事件
            hintView.subscribeButton.setOnClickListener(
                    new GuideSubscribeClickListener(this, subscribeInfo));

            // 进入听单详情页事件
            hintView.hintArea.setOnClickListener(
                    new GuideDetailClickListener(this, subscribeInfo));
        }
    }

    @Override
    public void onError(String errorCode, String errorDesc, long l) {
        SdkLog.debug("SubscribeHintView", "onError()| errorCode = " + errorCode);

        // Failure is reported to the listener, but the view stays hidden.
        if (hintView.resultListener != null) {
            hintView.resultListener.onResult(false);
            hintView.resultListener = null;
        }
    }

    @Override
    public void onCancel(long l) {

    }
}
