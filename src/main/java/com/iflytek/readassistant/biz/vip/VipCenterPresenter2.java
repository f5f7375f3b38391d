/*
 * Presenter for the VIP center activity whose single operation reports payment results:
 * uploadPayResult passes the order and bank order ids to VipCenterRequestHelper with a
 * PayResultCallback, which refreshes VIP info on success. The view is kept from construction.
 */
package com.iflytek.readassistant.biz.vip;

import com.iflytek.readassistant.dependency.base.ui.view.ControllerHolder;
import com.iflytek.readassistant.dependency.base.ui.view.ViewCallback;

public class VipCenterPresenter2 extends ControllerHolder<VipCenterPresenter2.VipCenterView> {
    private static final String TAG = "VipCenterActPresenter";

    private VipCenterView view;
    private VipCenterRequestHelper uploadHelper;

    public VipCenterPresenter2(VipCenterView view) {
        this.view = view;
        uploadHelper = new VipCenterRequestHelper();
    }

    public void uploadPayResult(String orderId, String bankOrderId) {
        uploadHelper.uploadPayResult(orderId, bankOrderId, new PayResultCallback(this));
    }

    public interface VipCenterView extends ViewCallback {

    }
}
