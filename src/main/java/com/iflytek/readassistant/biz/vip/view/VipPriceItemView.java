/*
 * Price card for one product in the VIP center. The constructor fixes the accent colour from
 * isSvip, and bindPrice fills the texts and chooses the card background from the product's checked
 * flag. The selection callbacks scale the card. isSvip must be known at construction because
 * bindPrice reads it to pick the checked background.
 */
package com.iflytek.readassistant.biz.vip.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.channel.callback.ItemSelectionListener;
import com.iflytek.readassistant.route.common.entities.ProductInfo;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

public class VipPriceItemView extends RelativeLayout implements ItemSelectionListener {

	private TextView priceTitleText;
	private TextView priceHintText;
	private TextView priceTagText;
	private RelativeLayout priceLayout;
	private TextView priceText;
	private TextView originalPriceText;
	private TextView titleText;
	private boolean isSvip = false;


	public VipPriceItemView(Context context, boolean isSvip) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.ra_vip_center_price_item, this);

		titleText = (TextView) findViewById(R.id.tv_tip);
		priceTitleText = (TextView) findViewById(R.id.tv_price_title);
		originalPriceText = (TextView) findViewById(R.id.tv_vip_original_price);
		priceHintText = (TextView) findViewById(R.id.tv_price_hint);
		priceTagText = (TextView) findViewById(R.id.tv_price_tag);
		priceLayout = (RelativeLayout) findViewById(R.id.rl_price_layout);
		priceText = (TextView) findViewById(R.id.tv_price);
		// Strikes through the original price so that it reads as replaced by the preferred price.
		originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

		if (isSvip) {
			priceTagText.setTextColor(getResources().getColor(R.color.svip_orange));
			priceText.setTextColor(getResources().getColor(R.color.svip_orange));
		} else {
			priceTagText.setTextColor(getResources().getColor(R.color.vip_orange));
			priceText.setTextColor(getResources().getColor(R.color.vip_orange));
		}
		this.isSvip=isSvip;
		// The initial background is the VIP orange shape even for SVIP cards; bindPrice replaces
		// it.
		SkinManagerFactory.createSkinAttrBuilder(priceLayout).addAttr("background", R.drawable.ra_shape_orange_vip_circle_8)
				.apply(false);
	}

	public void bindPrice(ProductInfo product) {
		priceTitleText.setText(product.name);
		// Both prices are divided by 100 before display; if the fields are integral the remainder
		// is dropped, e.g. 1990 shows as 19.
		priceText.setText(""+product.preferPrice/100);
		priceHintText.setText(product.preferReason);
		originalPriceText.setText("￥"+product.price/100);
		
		// A null or empty label hides the tag, so a recycled card does not keep an earlier label.
		if ( product.label!=null &&  !TextUtils.isEmpty( product.label) ) {
			titleText.setVisibility(VISIBLE);
			titleText.setText(product.getLabel());
		} else {
			titleText.setVisibility(GONE);
		}
		
		// Checked cards use the accent shape that matches isSvip; unchecked cards use the gray
		// shape.
		if (product.checked) {
			if (isSvip) {
				SkinManagerFactory.createSkinAttrBuilder(priceLayout).addAttr("background", R.drawable.ra_shape_orange_svip_circle_8)
				.apply(false);
			} else {
				SkinManagerFactory.createSkinAttrBuilder(priceLayout).addAttr("background", R.drawable.ra_shape_orange_vip_circle_8)
				.apply(false);
			}
		} else {
			SkinManagerFactory.createSkinAttrBuilder(priceLayout).addAttr("background",
			 R.drawable.ra_shape_gray_circle_8) .apply(false);
		}

	}

	@Override
	public void onItemSelected(int position) {
		// Only position 2 grows, to 1.2x over 150 ms; release always restores 1.0 whatever the
		// position.
		if (2 == position) {
			this.setPressed(false);
			animate().scaleX(1.2F).scaleY(1.2F).setDuration(150l);
		}
	}

	@Override
	public void onItemReleased() {
		animate().scaleX(1.0F).scaleY(1.0F).setDuration(150l);
	}
}
