/*
 * Shows one VIP privilege entry as a description text plus an icon. The icon is chosen by matching
 * the privilege name against fixed keywords, with a separate icon set for SVIP and for VIP chosen
 * by the flag given to the constructor. The same grow-and-restore animation as the other VIP
 * center item views answers the OnItemStateListener callbacks.
 */
package com.iflytek.readassistant.biz.vip.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.channel.callback.OnItemStateListener;
import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto;
import com.iflytek.ys.common.skin.manager.SkinManager;

public class VipCenterPrivilegetemView extends RelativeLayout implements OnItemStateListener {
    private ImageView mIvPrivilege;
    private TextView tv_privilege_desc;
    /**
     * Set once in the constructor; selects which of the two icon sets setItemData uses.
     */
    private boolean isSVIP = false;

    public VipCenterPrivilegetemView(Context context, boolean isSvip) {
        super(context);
        isSVIP = isSvip;
        LayoutInflater.from(context).inflate(R.layout.ra_vip_center_privilege_item, this);
        tv_privilege_desc = (TextView) findViewById(R.id.tv_privilege_desc);
        mIvPrivilege = (ImageView) findViewById(R.id.iv_privilege);
    }

    /**
     * Keywords are tested in order and the first hit wins, so a name holding two keywords gets the
     * icon of the earlier one. If no keyword matches, no skin call is made and the image keeps
     * whatever src it already had. A null name throws NullPointerException from contains or
     * equals.
     */
    public void setItemData(CommonResponseProto.RightConfig rightConfig) {
        tv_privilege_desc.setText(rightConfig.desc);
        if (isSVIP) {
            // In the SVIP set the two exclusive-anchor entries are matched by exact equals, so a
            // name merely containing those words does not get the diamond or crown icon and falls
            // through to the later contains checks.
            if (rightConfig.name.contains("在线朗读")) {
                SkinManager.with(mIvPrivilege)
                        .addViewAttrs("src", R.drawable.ra_iv_svip_online_w).applySkin(false);
            } else if (rightConfig.name.contains("编辑字数")) {
                SkinManager.with(mIvPrivilege)
                        .addViewAttrs("src", R.drawable.ra_iv_svip_edit_w).applySkin(false);
            } else if (rightConfig.name.contains("图片朗读")) {
                SkinManager.with(mIvPrivilege)
                        .addViewAttrs("src", R.drawable.ra_iv_svip_ocr_w).applySkin(false);
            } else if (rightConfig.name.contains("听单存储")) {
                SkinManager.with(mIvPrivilege)
                        .addViewAttrs("src", R.drawable.ra_iv_svip_music_w).applySkin(false);
            } else if (rightConfig.name.equals("专享VIP主播")) {
                SkinManager.with(mIvPrivilege)
                        .addViewAttrs("src", R.drawable.ra_iv_svip_diamond_w).applySkin(false);
            } else if (rightConfig.name.contains("个人主播")) {
                SkinManager.with(mIvPrivilege)
                        .addViewAttrs("src", R.drawable.ra_iv_svip_play_w).applySkin(false);
            } else if (rightConfig.name.contains("尊贵身份")) {
                SkinManager.with(mIvPrivilege)
                        .addViewAttrs("src", R.drawable.ra_iv_svip_noble_w).applySkin(false);
            } else if (rightConfig.name.contains("广告")) {
                SkinManager.with(mIvPrivilege)
                        .addViewAttrs("src", R.drawable.ra_iv_svip_ad_w).applySkin(false);
            } else if (rightConfig.name.contains("敬请期待")) {
                SkinManager.with(mIvPrivilege)
                        .addViewAttrs("src", R.drawable.ra_iv_svip_more_w).applySkin(false);
            } else if (rightConfig.name.equals("专享超级VIP主播")) {
                SkinManager.with(mIvPrivilege)
                        .addViewAttrs("src", R.drawable.ra_iv_svip_crown_w).applySkin(false);
            } else if (rightConfig.name.contains("分享")) {
                SkinManager.with(mIvPrivilege)
                        .addViewAttrs("src", R.drawable.ra_iv_svip_share_w).applySkin(false);
            }else if (rightConfig.name.contains("群服务")){
                SkinManager.with(mIvPrivilege)
                        .addViewAttrs("src", R.drawable.iv_svip_right_member).applySkin(false);
            }
        } else {
            // The VIP set has no crown case; its order and matching also differ from the SVIP set,
            // so changes to one list do not carry over to the other.
            if (rightConfig.name.contains("在线朗读")) {
                SkinManager.with(mIvPrivilege)
                        .addViewAttrs("src", R.drawable.ra_iv_vip_online_w).applySkin(false);
            } else if (rightConfig.name.contains("编辑字数")) {
                SkinManager.with(mIvPrivilege)
                        .addViewAttrs("src", R.drawable.ra_iv_vip_edit_w).applySkin(false);
            } else if (rightConfig.name.contains("图片朗读")) {
                SkinManager.with(mIvPrivilege)
                        .addViewAttrs("src", R.drawable.ra_iv_vip_ocr_w).applySkin(false);
            } else if (rightConfig.name.contains("听单存储")) {
                SkinManager.with(mIvPrivilege)
                        .addViewAttrs("src", R.drawable.ra_iv_vip_music_w).applySkin(false);
            } else if (rightConfig.name.contains("专享")) {
                SkinManager.with(mIvPrivilege)
                        .addViewAttrs("src", R.drawable.ra_iv_vip_diamond_w).applySkin(false);
            } else if (rightConfig.name.contains("分享")) {
                SkinManager.with(mIvPrivilege)
                        .addViewAttrs("src", R.drawable.ra_iv_vip_share_w).applySkin(false);
            } else if (rightConfig.name.contains("个人主播")) {
                SkinManager.with(mIvPrivilege)
                        .addViewAttrs("src", R.drawable.ra_iv_voice_vip).applySkin(false);
            } else if (rightConfig.name.contains("尊贵身份")) {
                SkinManager.with(mIvPrivilege)
                        .addViewAttrs("src", R.drawable.ra_iv_vip_noble_w).applySkin(false);
            } else if (rightConfig.name.contains("广告")) {
                SkinManager.with(mIvPrivilege)
                        .addViewAttrs("src", R.drawable.ra_iv_vip_ad_w).applySkin(false);
            } else if (rightConfig.name.contains("敬请期待")) {
                SkinManager.with(mIvPrivilege)
                        .addViewAttrs("src", R.drawable.ra_iv_vip_more_w).applySkin(false);
            }else if (rightConfig.name.contains("群服务")){
                SkinManager.with(mIvPrivilege)
                        .addViewAttrs("src", R.drawable.iv_vip_right_member).applySkin(false);
            }
        }

    }

    @Override
    public void stateChanged(int state) {
        // Only state 2 enlarges the entry to 1.2x over 150 ms; other states do nothing.
        if (state == 2) {
            setPressed(false);
            // 放大
            animate().scaleX(1.2f).scaleY(1.2f).setDuration(150);
        }
    }

    /**
     * Animates back to scale 1.0, reversing stateChanged.
     */
    @Override
    public void onClear() {
        // 恢复缩放
        animate().scaleX(1.0f).scaleY(1.0f).setDuration(150);
    }
}
