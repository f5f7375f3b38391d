/*
 * Presenter contract that ties the offline resource model to its view and exposes one operation,
 * which starts installing a given speaker's resource.
 */
package com.iflytek.readassistant.biz.offline.presenter;

import com.iflytek.readassistant.biz.offline.model.IOfflineResourceModel;
import com.iflytek.readassistant.biz.offline.ui.IOfflineResourceView;
import com.iflytek.readassistant.dependency.base.presenter.IPresenter;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;

/**
 * Implementations get IOfflineResourceModel and IOfflineResourceView as the type arguments of
 * IPresenter.
 */
public interface IOfflineResourcePresenter extends IPresenter<IOfflineResourceModel, IOfflineResourceView> {

    /**
     * 安装指定音色资源
     * @param speakerInfo
     */
    void installResource(SpeakerInfo speakerInfo, boolean changeSpeakerWhenInstalled);

}
