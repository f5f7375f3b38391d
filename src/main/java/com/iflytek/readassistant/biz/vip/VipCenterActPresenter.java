/*
 * Handles the VIP center page's logic. After a payment it uploads the order result through
 * VipCenterRequestHelper. When the upload succeeds it asks VipInfoManager to reload the user's VIP
 * information, so the new status can show up. A failed upload is only logged and a cancel does
 * nothing. Neither reports back to the view.
 */
package com.iflytek.readassistant.biz.vip;

import com.iflytek.readassistant.biz.vip.manager.VipInfoManager;
import com.iflytek.readassistant.dependency.base.ui.view.BasePresenter;
import com.iflytek.readassistant.dependency.base.ui.view.IBasePresenterView;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.util.log.Logging;

/**
 * 用户VIP中心页业务逻辑
 */
public class VipCenterActPresenter extends BasePresenter<VipCenterActPresenter.IVipCenterView> {
    private static final String TAG = "VipCenterActPresenter";
    private VipCenterRequestHelper mVipCenterRequestHelper;
    private IVipCenterView baseView;

    public VipCenterActPresenter(IVipCenterView baseView) {
        this.baseView = baseView;
        mVipCenterRequestHelper = new VipCenterRequestHelper();
    }

    /**
     * view层接口
     */
    public interface IVipCenterView extends IBasePresenterView {

    }

    /**
     * 支付完成，上传支付结果
     * @param orderId   商户订单号
     * @param result   订单生成结果
     * */
    public void UploadPayResultRequest(final String orderId,final String result){
        // Refreshing only after a successful upload means the VIP info is reloaded once the server
        // has the payment result.
        mVipCenterRequestHelper.uploadPayResult(orderId, result, new ResultCallback2<String>() {
            @Override
            public void onResult(String result, long sessionId) {
                Logging.d(TAG, "uploadPayResult------ success");
                VipInfoManager.getInstance().requestVipInfo();
            }

            @Override
            public void onError(String errorType, String errorDesc, long sessionId) {
                // Failure is not retried and not reported to the view, so the VIP info stays as it
                // was.
                Logging.d(TAG,"uploadPayResult------ fail"+errorDesc);
            }

            @Override
            public void onCancel(long sessionId) {

            }
        });
    }

}
