/*
 * Supplies the VIP right rows: each created view is a VipRightItemView built with the presenter's
 * vipMode, and each bind passes the RightInfo together with its list position to the view. No
 * click listener is set.
 */
package com.iflytek.readassistant.biz.vip;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.vip.view.VipRightItemView;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemDelegate;
import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.RightInfo;

class VipRightAdapter extends ItemDelegate {

    final
    VipCenterPresenter presenter;

    VipRightAdapter(VipCenterPresenter presenter){
        this.presenter=presenter;
    }

    @Override
    protected void bindView(View view, Object o, com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemData itemData, int i) {
        // Same cast to the typed overload as the other delegates; anything other than a
        // VipRightItemView and a RightInfo fails with ClassCastException.
        bindView((VipRightItemView) view, (RightInfo) o, itemData, i);
    }

    @Override
    protected View createView(Context context, ViewGroup viewGroup) {
        return createItemView(context, viewGroup);
    }

    protected VipRightItemView createItemView(Context context, ViewGroup parent) {
            return new VipRightItemView(context,presenter.vipMode);
    }

    protected void bindView(VipRightItemView view, RightInfo rightInfo,
                            com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemData itemData, int position) {
            super.bindView(view, rightInfo, itemData, position);
            // Unlike the price and privilege rows, this bind also hands the item's position to the
            // view.
            view.bindRight(rightInfo,position);
    }
}
