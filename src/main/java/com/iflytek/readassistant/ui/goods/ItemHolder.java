package com.iflytek.readassistant.ui.goods;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The child views of a CoinRechargeItemView, kept as its tag.
 */
class ItemHolder {
    LinearLayout container;
    TextView priceText;
    TextView nameText;
    View buyView;
}
