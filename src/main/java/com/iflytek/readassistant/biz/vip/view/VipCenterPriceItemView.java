/*
 * Renders one purchasable price option card for the VIP or SVIP tier. The tier flag passed to the
 * constructor fixes the orange shade of the price and tag text once. Each later setItemData call
 * copies name, prices, reason and an optional tag from a GoodsInfo and picks the card background
 * from its isChecked flag. The OnItemStateListener callbacks enlarge the whole card or restore its
 * size with a short animation.
 */
package com.iflytek.readassistant.biz.vip.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.channel.callback.OnItemStateListener;
import com.iflytek.readassistant.route.common.entities.GoodsInfo;
import com.iflytek.ys.common.skin.manager.SkinManager;

public class VipCenterPriceItemView extends RelativeLayout implements OnItemStateListener {
    private TextView mTip;
    private TextView mTvPriceTitle;
    private TextView mTvOriginalPrice;
    private TextView mTvPriceHint;
    private TextView mTvPriceTag;
    private RelativeLayout mPriceLayout;
    private TextView mTvPrice;
    /**
     * Kept because setItemData picks the checked background later, while the text colors are
     * already fixed in the constructor.
     */
    private boolean mIsSvip;

    public VipCenterPriceItemView(Context context, boolean isSvip) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.ra_vip_center_price_item, this);
        mTip = (TextView) findViewById(R.id.tv_tip);
        mTvPriceTitle = (TextView) findViewById(R.id.tv_price_title);
        mTvOriginalPrice = (TextView) findViewById(R.id.tv_vip_original_price);
        mTvPriceHint = (TextView) findViewById(R.id.tv_price_hint);
        mTvPriceTag = (TextView) findViewById(R.id.tv_price_tag);
        mPriceLayout = (RelativeLayout) findViewById(R.id.rl_price_layout);
        mTvPrice = (TextView) findViewById(R.id.tv_price);
        mTvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
        if (isSvip) {
            mTvPriceTag.setTextColor(getResources().getColor(R.color.svip_orange));
            mTvPrice.setTextColor(getResources().getColor(R.color.svip_orange));
        } else {
            mTvPriceTag.setTextColor(getResources().getColor(R.color.vip_orange));
            mTvPrice.setTextColor(getResources().getColor(R.color.vip_orange));
        }
        mIsSvip = isSvip;
        // Starting background is the VIP orange circle for both tiers; it is replaced by the first
        // setItemData call.
        SkinManager.with(mPriceLayout)
                .addViewAttrs("background", R.drawable.ra_shape_orange_vip_circle_8).applySkin(false);
    }

    public void setItemData(GoodsInfo goodsInfo) {
        mTvPriceTitle.setText(goodsInfo.name);
        // Both prices are divided by 100 before display; the offer price gets no currency sign
        // here, unlike the original price below.
        mTvPrice.setText("" + goodsInfo.preferPrice / 100);
        mTvPriceHint.setText(goodsInfo.preferReason);
        mTvOriginalPrice.setText("￥" + goodsInfo.price / 100);
        // The tag shows only when VipGoodsInfo exists and its tag is non-empty; the else branch
        // hides it, so a tag set by an earlier call does not linger.
        if (goodsInfo.VipGoodsInfo != null && !TextUtils.isEmpty(goodsInfo.VipGoodsInfo.getTag())) {
            mTip.setVisibility(VISIBLE);
            mTip.setText(goodsInfo.getVipGoodsInfo().tag);
        } else {
            mTip.setVisibility(GONE);
        }
        // The background is re-applied on every call, so toggling isChecked and rebinding switches
        // a card between the tier's orange and gray.
        if (goodsInfo.isChecked) { // 选择状态
            if (mIsSvip) {
                SkinManager.with(mPriceLayout)
                        .addViewAttrs("background", R.drawable.ra_shape_orange_svip_circle_8).applySkin(false);
            } else {
                SkinManager.with(mPriceLayout)
                        .addViewAttrs("background", R.drawable.ra_shape_orange_vip_circle_8).applySkin(false);
            }
        } else { // 非选中状态
            SkinManager.with(mPriceLayout)
                    .addViewAttrs("background", R.drawable.ra_shape_gray_circle_8).applySkin(false);
        }
    }

    @Override
    public void stateChanged(int state) {
        // Only state 2 reacts, enlarging to 1.2x over 150 ms; any other state leaves the current
        // scale untouched.
        if (state == 2) {
            setPressed(false);
            // 放大
            animate().scaleX(1.2f).scaleY(1.2f).setDuration(150);
        }
    }

    /**
     * Returns the card to normal size, undoing the enlargement from stateChanged.
     */
    @Override
    public void onClear() {
        // 恢复缩放
        animate().scaleX(1.0f).scaleY(1.0f).setDuration(150);
    }
}
