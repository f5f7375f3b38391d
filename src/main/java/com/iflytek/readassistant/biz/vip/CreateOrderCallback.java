/*
 * Receives the result of the order-creation request: a returned OrderInfo goes on to the
 * presenter's checkOrder together with the order id given at construction, while errors are only
 * logged and a cancel does nothing, so the view hears of neither.
 */
package com.iflytek.readassistant.biz.vip;

import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

class CreateOrderCallback implements ResultCallback2<CommonResponseProto.OrderInfo>{

    final
    VipCenterPresenter presenter;
    final
    String orderId;

    CreateOrderCallback(VipCenterPresenter presenter,String orderId){
        this.presenter=presenter;
        this.orderId=orderId;
    }
    @Override
    public void onResult(CommonResponseProto.OrderInfo orderInfo, long l) {
        // The server's order id is passed first and the stored id second.
        presenter.checkOrder(orderInfo.orderId,orderId);
    }

    @Override
    public void onError(String s, String s2, long l) {
        SdkLog.error("VipCenterPresenter","createOrderRequest onError errorcode="+s+" errorDesc="+s2);

    }

    @Override
    public void onCancel(long l) {

    }
}
