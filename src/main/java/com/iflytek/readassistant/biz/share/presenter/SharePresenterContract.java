/*
 * Presenter contract for the share dialog, bound to ShareModel and ShareDialogView. initialize
 * supplies the context, share data, available channels and listener, with the context and channel
 * list marked NonNull. shareToSelectedChannel then shares to one chosen, non-null channel.
 */
package com.iflytek.readassistant.biz.share.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.iflytek.readassistant.biz.share.data.ShareData;
import com.iflytek.readassistant.biz.share.model.ShareModel;
import com.iflytek.readassistant.biz.share.ui.ShareDialogView;
import com.iflytek.readassistant.dependency.base.presenter.Presenter;
import com.iflytek.readassistant.route.share.ShareListener;
import com.iflytek.ys.common.share.content.ShareChannel;

import java.util.List;

public interface SharePresenterContract extends Presenter<ShareModel, ShareDialogView> {
    /**
     * 初始化分享的上下文、分享数据等信息
     */
    void initialize(@NonNull Context context, ShareData shareData,
                    @NonNull List<ShareChannel> shareItems, ShareListener shareListener);

    /**
     * 分享到指定渠道
     */
    void shareToSelectedChannel(@NonNull ShareChannel shareData);
}
