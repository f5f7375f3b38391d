/*
 * Supplies the privilege rows of the VIP center list: each created view is a VipPrivilegeItemView
 * built with the presenter's vipMode, and each bind fills it from a RightConfig. No click handling
 * is attached.
 */
package com.iflytek.readassistant.biz.vip;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.vip.view.VipPrivilegeItemView;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemData;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemDelegate;
import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.RightConfig;

class VipConfigAdapter extends ItemDelegate {

    final
    VipCenterPresenter presenter;

    VipConfigAdapter(VipCenterPresenter presenter){
        this.presenter=presenter;
    }

    @Override
    protected void bindView(View view, Object o, ItemData itemData, int i) {
        // The untyped override casts to the typed overload, so only VipPrivilegeItemView views and
        // RightConfig items may reach this delegate.
        bindView((VipPrivilegeItemView) view, (RightConfig) o, itemData, i);
    }

    @Override
    protected View createView(Context context, ViewGroup viewGroup) {
        return createItemView(context, viewGroup);
    }

    protected VipPrivilegeItemView createItemView(Context context, ViewGroup parent) {
            // vipMode is a boolean read when the view is created, so a later change only reaches
            // views made after it.
            return new VipPrivilegeItemView(context,presenter.vipMode);
    }

    protected void bindView(VipPrivilegeItemView llview, RightConfig privilege,
                            ItemData itemData, int position) {
            super.bindView(llview, privilege, itemData, position);
            llview.bindPrivilege(privilege);
    }
}
