/*
 * Row showing one membership privilege. bindPrivilege sets the description and picks an icon by
 * matching keywords in the privilege name, using SVIP or VIP artwork according to the flag given
 * at construction. The selection callbacks animate the row's scale.
 */
package com.iflytek.readassistant.biz.vip.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.channel.callback.ItemSelectionListener;
import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

public class VipPrivilegeItemView extends RelativeLayout implements ItemSelectionListener {

	private TextView privilegeDescText;
	private ImageView iconView;
	/**
	 * Chosen at construction and read only in bindPrivilege to pick the icon set.
	 */
	private boolean isSvip = false;
	public VipPrivilegeItemView(Context context,boolean isSvip) {
		super(context);
		this.isSvip=isSvip;
		// Nothing in the constructor depends on isSvip; the icon choice waits until bindPrivilege.
		LayoutInflater.from(context).inflate( R.layout.ra_vip_center_privilege_item, this);
		privilegeDescText = (TextView) findViewById(R.id.tv_privilege_desc);
		iconView = (ImageView) findViewById(R.id.iv_privilege);
	}

	/**
	 * privilegeInfo.name must be non-null, since the first check in either branch calls a method
	 * on it.
	 */
	public void bindPrivilege(CommonResponseProto.RightConfig privilegeInfo) {
		privilegeDescText.setText(privilegeInfo.desc);
		// Each chain stops at its first match, so order matters. If no keyword matches, the icon
		// is left as the layout or an earlier bind set it, which matters when a row is rebound.
		if (isSvip) {
			if (privilegeInfo.name.contains("在线朗读")) {
				SkinManagerFactory.createSkinAttrBuilder(iconView).addAttr("src", R.drawable.ra_iv_svip_online_w).apply(false);
			}else if (privilegeInfo.name.contains("编辑字数")) {
				SkinManagerFactory.createSkinAttrBuilder(iconView).addAttr("src", R.drawable.ra_iv_svip_edit_w).apply(false);
			}else if (privilegeInfo.name.contains("图片朗读")) {
				SkinManagerFactory.createSkinAttrBuilder(iconView).addAttr("src", R.drawable.ra_iv_svip_ocr_w).apply(false);
			}else if (privilegeInfo.name.contains("听单存储")) {
				SkinManagerFactory.createSkinAttrBuilder(iconView).addAttr("src", R.drawable.ra_iv_svip_music_w).apply(false);
			}else if (privilegeInfo.name.equals("专享VIP主播")) {
				// The two anchor names are matched with equals, so only those exact names get the
				// diamond or crown. "专享超级VIP主播" fails this equals and reaches its own check
				// further down.
				SkinManagerFactory.createSkinAttrBuilder(iconView).addAttr("src", R.drawable.ra_iv_svip_diamond_w).apply(false);
			}else if (privilegeInfo.name.contains("个人主播")) {
				SkinManagerFactory.createSkinAttrBuilder(iconView).addAttr("src", R.drawable.ra_iv_svip_play_w).apply(false);
			}else if (privilegeInfo.name.contains("尊贵身份")) {
				SkinManagerFactory.createSkinAttrBuilder(iconView).addAttr("src", R.drawable.ra_iv_svip_noble_w).apply(false);
			}else if (privilegeInfo.name.contains("广告")) {
				SkinManagerFactory.createSkinAttrBuilder(iconView).addAttr("src", R.drawable.ra_iv_svip_ad_w).apply(false);
			}else if (privilegeInfo.name.contains("敬请期待")) {
				SkinManagerFactory.createSkinAttrBuilder(iconView).addAttr("src", R.drawable.ra_iv_svip_more_w).apply(false);
			}else if (privilegeInfo.name.equals("专享超级VIP主播")) {
				SkinManagerFactory.createSkinAttrBuilder(iconView).addAttr("src", R.drawable.ra_iv_svip_crown_w).apply(false);
			}else if (privilegeInfo.name.contains("分享")) {
				// A name containing both 分享 and 群服务 stops here with the share icon, because
				// earlier keywords win.
				SkinManagerFactory.createSkinAttrBuilder(iconView).addAttr("src", R.drawable.ra_iv_svip_share_w).apply(false);
			}else if (privilegeInfo.name.contains("群服务")) {
				SkinManagerFactory.createSkinAttrBuilder(iconView).addAttr("src", R.drawable.iv_svip_right_member).apply(false);
			}
		} else {
			if (privilegeInfo.name.contains("在线朗读")) {
				SkinManagerFactory.createSkinAttrBuilder(iconView).addAttr("src", R.drawable.ra_iv_vip_online_w).apply(false);
			}else if (privilegeInfo.name.contains("编辑字数")) {
				SkinManagerFactory.createSkinAttrBuilder(iconView).addAttr("src", R.drawable.ra_iv_vip_edit_w).apply(false);
			}else if (privilegeInfo.name.contains("图片朗读")) {
				SkinManagerFactory.createSkinAttrBuilder(iconView).addAttr("src", R.drawable.ra_iv_vip_ocr_w).apply(false);
			}else if (privilegeInfo.name.contains("听单存储")) {
				SkinManagerFactory.createSkinAttrBuilder(iconView).addAttr("src", R.drawable.ra_iv_vip_music_w).apply(false);
			}else if (privilegeInfo.name.contains("专享")) {
				// Here contains is used, so any name with "专享", a super-VIP anchor name included,
				// gets the diamond icon.
				SkinManagerFactory.createSkinAttrBuilder(iconView).addAttr("src", R.drawable.ra_iv_vip_diamond_w).apply(false);
			}else if (privilegeInfo.name.contains("分享")) {
				SkinManagerFactory.createSkinAttrBuilder(iconView).addAttr("src", R.drawable.ra_iv_vip_share_w).apply(false);
			}else if (privilegeInfo.name.contains("个人主播")) {
				SkinManagerFactory.createSkinAttrBuilder(iconView).addAttr("src", R.drawable.ra_iv_voice_vip).apply(false);
			}else if (privilegeInfo.name.contains("尊贵身份")) {
				SkinManagerFactory.createSkinAttrBuilder(iconView).addAttr("src", R.drawable.ra_iv_vip_noble_w).apply(false);
			}else if (privilegeInfo.name.contains("广告")) {
				SkinManagerFactory.createSkinAttrBuilder(iconView).addAttr("src", R.drawable.ra_iv_vip_ad_w).apply(false);
			}else if (privilegeInfo.name.contains("敬请期待")) {
				SkinManagerFactory.createSkinAttrBuilder(iconView).addAttr("src", R.drawable.ra_iv_vip_more_w).apply(false);
			}else if (privilegeInfo.name.contains("群服务")) {
				SkinManagerFactory.createSkinAttrBuilder(iconView).addAttr("src", R.drawable.iv_vip_right_member).apply(false);
			}
		}
	}

	@Override
	public void onItemSelected(int position) {
		// Only position 2 grows to 1.2x in 150 ms, and release returns to 1.0 whatever the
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
