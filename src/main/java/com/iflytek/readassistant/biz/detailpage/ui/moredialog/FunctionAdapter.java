/*
 * Creates and binds the buttons of the dialog's function row. Each ItemState becomes a
 * FunctionButtonView that shows its label and icon. The button's selected and enabled flags come
 * from the item's status, and a FunctionClickListener on it checks the dialog's article filter.
 * The skin is reapplied after every bind.
 */
package com.iflytek.readassistant.biz.detailpage.ui.moredialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.detailpage.state.ItemState;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemData;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemDelegate;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

class FunctionAdapter extends ItemDelegate {
    final DetailMoreDialog owner;

    FunctionAdapter(DetailMoreDialog owner) {
        this.owner = owner;
    }

    @Override
    protected void bindView(View view, Object o, ItemData itemData, int i) {
        bindFunctionItem((FunctionButtonView)view, (ItemState)o, itemData, i);
    }

    @Override
    protected View createView(Context context, ViewGroup viewGroup) {
        return createItemView(context, viewGroup);
    }

    protected FunctionButtonView createItemView(Context context, ViewGroup viewGroup) {
        return new FunctionButtonView(context);
    }

    protected void bindFunctionItem(FunctionButtonView functionButtonView, ItemState itemState, ItemData itemData, int i) {
        functionButtonView.setLabel(itemState.getLabel());
        // The item's getPosition value is passed on as the icon resource.
        functionButtonView.setIconResource(itemState.getPosition());
        // The three listed cases each set both flags, because the RecyclerView reuses button views
        // and a flag left over from an earlier item would otherwise stay.
        switch (itemState.getStatus()) {
            case SELECTED:
                functionButtonView.setSelected(true);
                functionButtonView.setEnabled(true);
                break;
            case NORMAL:
                functionButtonView.setSelected(false);
                functionButtonView.setEnabled(true);
                break;
            case DISABLED:
                functionButtonView.setEnabled(false);
                functionButtonView.setSelected(false);
                break;
        }
        functionButtonView.setOnClickListener(new FunctionClickListener(this, itemState));
        SkinManagerFactory.getSkinManager().applySkin(functionButtonView, true);
    }
}
