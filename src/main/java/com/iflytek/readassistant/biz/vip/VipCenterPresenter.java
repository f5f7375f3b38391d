/*
 * Presenter for the VIP center that routes each request through a VipCenterRequestHelper and gives
 * every call its own callback object. Results come back into the package-visible fields here.
 * PriceListCallback accumulates into priceList and priceAdapter, PrivilegeListCallback fills
 * privilegeAdapter, and the view interface receives adapters, prices and pay requests. The
 * adapters are created by the init methods, each registering one delegate at view type 0, so those
 * methods must run before the matching request.
 */
package com.iflytek.readassistant.biz.vip;

import com.iflytek.readassistant.dependency.base.ui.view.ControllerHolder;
import com.iflytek.readassistant.dependency.base.ui.view.ViewCallback;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.MultiTypeAdapter;
import com.iflytek.readassistant.route.common.entities.ProductInfo;
import com.iflytek.readassistant.route.common.entities.VipInfo;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.List;

public class VipCenterPresenter extends ControllerHolder<VipCenterPresenter.VipCenterView>{

    private static final String TAG = "VipCenterPresenter";
    private VipCenterRequestHelper model;

    MultiTypeAdapter productAdapter;//指vip权益列表adapter

    VipCenterView view;

    MultiTypeAdapter priceAdapter;

    MultiTypeAdapter privilegeAdapter;

    List<ProductInfo> priceList = new ArrayList<>();
    boolean vipMode;

    public VipCenterPresenter(VipCenterView view,boolean vipMode){
        this.view = view;
        model = new VipCenterRequestHelper();
        this.vipMode = vipMode;
    }

    /**
     * Calls the helper's getAds; the results land in priceList through PriceListCallback.
     */
    public void requestPrices(String vipType){
        model.getAds(vipType,new PriceListCallback(this));
    }

    public void requestPrivileges(String vipType){
        model.getVipConfigs(vipType, new PrivilegeListCallback(this));
    }

    public void loadVipState(){
        model.getVipRights(new VipRightRequestCallback(this));
    }
    /**
     * vipType goes to CreateOrderCallback, not to the helper.
     */
    public void createOrder(String productId,String payType,String vipType){
        model.createOrder(productId,payType,new CreateOrderCallback(this,vipType));
    }

    /**
     * Calls the helper's submitOrder and passes payTag both to it and to SubmitOrderCallback.
     */
    public void checkOrder(String payTag,String accountId){
        model.submitOrder(payTag,accountId,new SubmitOrderCallback(this,payTag));
    }

    /**
     * The only init method that gives its adapter to the view at once. privilegeAdapter reaches
     * the view when results arrive, and productAdapter is not handed over here.
     */
    public void initPriceAdapter(){
        priceAdapter = new MultiTypeAdapter();
        priceAdapter.registerDelegate(0,new AdListAdapter(this));
        view.setPriceAdapter(priceAdapter);
    }

    public void initPrivilegeAdapter(){
        privilegeAdapter = new MultiTypeAdapter();
        privilegeAdapter.registerDelegate(0,new VipConfigAdapter(this));
    }

    public void initProductAdapter(){
        productAdapter = new MultiTypeAdapter();
        productAdapter.registerDelegate(0,new VipRightAdapter(this));
    }

    public void requestUserInfo(){
        model.startTrain(new ExchangeCodeCallback(this));
    }


    public interface VipCenterView extends ViewCallback{
        void showVipInfo(VipInfo vipInfo);//用户不同状态下 显示不同的vip信息
        void refreshView();//刷新页面
        void showSelectedPrice(String id);
        void showPriceItem(ProductInfo productInfo);

        void setPriceAdapter(MultiTypeAdapter adapter);
        void setPrivilegeAdapter(MultiTypeAdapter adapter);
        void setMemberAdapter(MultiTypeAdapter adapter);
        void launchPay(PayReq req,String productId);
        void showError(String errorMessage);
    }

}
