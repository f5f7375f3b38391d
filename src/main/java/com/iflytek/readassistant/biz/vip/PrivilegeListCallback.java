/*
 * Fills the presenter's privilege adapter with the RightConfig list returned for a VIP type. Only
 * then does it hand that adapter to the view, so the view receives it once data is present.
 */
package com.iflytek.readassistant.biz.vip;

import android.util.Pair;

import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemDataUtils;
import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

class PrivilegeListCallback implements ResultCallback2<List<CommonResponseProto.RightConfig>>{

    final VipCenterPresenter presenter;

    PrivilegeListCallback(VipCenterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(List<CommonResponseProto.RightConfig> privilegeInfos, long arg1) {

        // privilegeAdapter is used with no null check, so initPrivilegeAdapter must run before the
        // request. Each result replaces the earlier items.
        presenter.privilegeAdapter.setItems(ItemDataUtils.createItems(new Pair<>(0, privilegeInfos)));

        presenter.privilegeAdapter.notifyDataSetChanged();
        presenter.view.setPrivilegeAdapter(presenter.privilegeAdapter);
    }

    @Override
    public void onError(String errorCode, String errorDesc, long arg2) {
        SdkLog.error("VipCenterPresenter", "getVipPrivilegetemRequest onError errorcode=" + errorCode + " errorDesc=" + errorDesc);

    }

    @Override
    public void onCancel(long arg0) {

    }
}
