package com.iflytek.readassistant.biz.share.ui;

import com.iflytek.readassistant.biz.share.presenter.ISharePresenter;
import com.iflytek.readassistant.dependency.base.ui.IPresenterView;
import com.iflytek.ys.common.share.content.ShareChannel;

import java.util.List;

/**
 * 分享视图
 */
public interface IShareView extends IPresenterView<ISharePresenter, Void> {

    /**
     * 展示分享面板
     *
     * @param shareActivities 分享的内容
     */
    void show(List<ShareChannel> shareActivities);

    /**
     * 结束展示
     */
    void finish();

    /**
     * 设置分享对话框标题
     *
     * @param title 标题
     */
    void setTitle(String title);

    /**
     * 隐藏loading界面
     */
    void hideLoading();
}
