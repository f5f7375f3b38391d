/*
 * Receives the rights list and puts a filtered copy into the presenter's product adapter, which it
 * then hands to the view. Which right types are kept depends on the presenter's vipMode, and when
 * the list is not empty the server's first right is placed at the head of the shown list. Errors
 * are only logged and a cancel is ignored.
 */
package com.iflytek.readassistant.biz.vip;

import android.util.Pair;

import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemDataUtils;
import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.RightInfo;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

class VipRightRequestCallback implements ResultCallback2<List<RightInfo>>{

    final
    VipCenterPresenter presenter;

    VipRightRequestCallback(VipCenterPresenter presenter){
        this.presenter=presenter;
    }
    @Override
    public void onResult(List<RightInfo> productInfoList, long l) {
        SdkLog.info("VipCenterPresenter","sendVipRightRequest onResult onResult="+productInfoList);
        // Without a product adapter the result is dropped.
        if(presenter.productAdapter!=null){
            List<RightInfo> dateList=new ArrayList<RightInfo>();
            // vip mode shows right types "1" and "2", otherwise "0" and "1"
            for (RightInfo rightInfo:productInfoList) {
                if(presenter.vipMode){
                    if(rightInfo.type.equals("1")||rightInfo.type.equals("2")){
                        dateList.add(rightInfo);
                    }
                }else{
                    if(rightInfo.type.equals("0")||rightInfo.type.equals("1")){
                        dateList.add(rightInfo);
                    }
                }
            }
            // Example: server types "0","1","2" with vipMode true keep "1","2", and the first
            // right (type "0") is inserted in front, giving "0","1","2"; with vipMode false the
            // filter keeps "0","1", and the insert gives "0","0","1", because the first right also
            // passed the filter.
            if(productInfoList!=null&&productInfoList.size()>0){
                dateList.add(0,productInfoList.get(0));
            }
            // The filtered list, paired with 0, is turned into item data and set on the adapter
            // before the refresh and before the adapter is handed to the view.
            presenter.productAdapter.setItems(ItemDataUtils.createItems(new Pair<>(0, dateList)));
            presenter.productAdapter.notifyDataSetChanged();
            ((VipCenterPresenter.VipCenterView)(presenter.view)).setMemberAdapter(presenter.productAdapter);
        }
    }

    @Override
    public void onError(String s, String s2, long l) {
        SdkLog.error("VipCenterPresenter","getVipRightRequest onError errorcode="+s+" errorDesc="+s2);

    }

    @Override
    public void onCancel(long l) {

    }
}
