package com.iflytek.readassistant.biz.share.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.iflytek.readassistant.biz.share.data.ShareData;
import com.iflytek.readassistant.biz.share.model.IShareModel;
import com.iflytek.readassistant.biz.share.ui.IShareView;
import com.iflytek.readassistant.dependency.base.presenter.IPresenter;
import com.iflytek.readassistant.route.share.IShareResultListener;
import com.iflytek.ys.common.share.content.ShareChannel;

import java.util.List;

/**
 * 分享弹出框的presenter接口
 */
public interface ISharePresenter extends IPresenter<IShareModel, IShareView> {
    /**
     * View创建完成后调用该方法
     * @param context App context
     * @param data 分享相关数据
     * @param channels 分享渠道
     * @param listener 分享结果监听器
     */
    void handleCreate(@NonNull Context context, ShareData data,
                      @NonNull List<ShareChannel> channels,  IShareResultListener listener);

    /**
     * 某个渠道的图标被点击
     * @param channel 渠道
     */
    void handleItemClick(@NonNull ShareChannel channel);
}
