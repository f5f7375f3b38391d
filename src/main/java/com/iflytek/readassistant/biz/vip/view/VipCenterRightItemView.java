/*
 * Draws one row of a VIP/SVIP privilege comparison table. Row 0 is a header that fills every cell
 * with fixed Chinese labels; later rows hide most labels and show per-tier values from a
 * RightInfo, with check or empty-mark icons for yes/no privileges. The SVIP flag given to the
 * constructor picks the cell background colors and which check icon is used. Views are only shown
 * or hidden, never added or removed, so each setItemData call must set every cell it depends on.
 * The OnItemStateListener callbacks scale the row up and back, and a helper formats sub-day
 * durations as hours and minutes.
 */
package com.iflytek.readassistant.biz.vip.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.channel.callback.OnItemStateListener;
import com.iflytek.readassistant.dependency.base.utils.TimeSimpleUtils;
import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto;
import com.iflytek.ys.common.skin.manager.SkinManager;

public class VipCenterRightItemView extends RelativeLayout implements OnItemStateListener {

    /**
     * Extra block shown only in row 2; hidden in the header and in row 1.
     */
    private View ll_vip_right_layout;
    private TextView tv_online_read;
    private TextView tv_offline_listen;
    private TextView tv_edit_num;
    private TextView tv_Image_read;
    private TextView tv_collection_linsten;
    private TextView tv_personal_anchor;
    private TextView tv_vip_anchor;
    private ImageView iv_vip_anchor;
    private TextView tv_svip_anchor;
    private ImageView iv_svip_anchor;
    private FrameLayout fl_svip_anchor;
    private FrameLayout fl_member_service;
    private TextView tv_member_service;
    private ImageView iv_member_service;
    /**
     * Divider that rows 0 and 1 show and row 2 hides.
     */
    private View v_divider_line;
    private FrameLayout fl_honorable_tip;
    private TextView tv_honorable_tip;
    private ImageView iv_honorable_tip;
    /**
     * Fixed at construction; drives the column background colors and whether SVIP or VIP check
     * icons are used.
     */
    private boolean isSVip;
    private TextView tv_delete_ad;
    private FrameLayout fl_delete_ad;
    private ImageView iv_delete_ad;
    private TextView tv_vip_right_title;


    public VipCenterRightItemView(Context context, boolean isSvip) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.ra_item_vip_center_vip_right, this);
        iv_honorable_tip = (ImageView) findViewById(R.id.iv_honorable_tip);
        fl_svip_anchor = (FrameLayout) findViewById(R.id.fl_svip_anchor);
        fl_member_service = (FrameLayout) findViewById(R.id.fl_member_service);
        fl_delete_ad = (FrameLayout) findViewById(R.id.fl_delete_ad);
        tv_member_service = (TextView) findViewById(R.id.tv_member_service);
        iv_member_service = (ImageView) findViewById(R.id.iv_member_service);
        ll_vip_right_layout = findViewById(R.id.ll_vip_right_layout);
        fl_honorable_tip = (FrameLayout) findViewById(R.id.fl_honorable_tip);
        tv_vip_right_title = (TextView) findViewById(R.id.tv_vip_right_title);
        tv_online_read = (TextView) findViewById(R.id.tv_online_read);
        iv_delete_ad = (ImageView) findViewById(R.id.iv_delete_ad);
        tv_edit_num = (TextView) findViewById(R.id.tv_edit_num);
        tv_Image_read = (TextView) findViewById(R.id.tv_Image_read);
        tv_collection_linsten = (TextView) findViewById(R.id.tv_collection_linsten);
        tv_personal_anchor = (TextView) findViewById(R.id.tv_personal_anchor);
        tv_vip_anchor = (TextView) findViewById(R.id.tv_vip_anchor);
        iv_vip_anchor = (ImageView) findViewById(R.id.iv_vip_anchor);
        tv_svip_anchor = (TextView) findViewById(R.id.tv_svip_anchor);
        iv_svip_anchor = (ImageView) findViewById(R.id.iv_svip_anchor);
        tv_honorable_tip = (TextView) findViewById(R.id.tv_honorable_tip);
        tv_delete_ad = (TextView) findViewById(R.id.tv_delete_ad);
        v_divider_line = findViewById(R.id.v_divider_line);
        tv_offline_listen = (TextView) findViewById(R.id.tv_offline_listen);//离线朗读

        isSVip = isSvip;

    }

    /**
     * Position selects the row kind: 0 is the header and never reads rightInfo, 1 and 2 get extra
     * per-row tweaks, and any other position runs only the shared value-row code, leaving the
     * extra block, divider and SVIP anchor icon as they were from an earlier call.
     */
    public void setItemData(CommonResponseProto.RightInfo rightInfo, int position) {
        // The SVIP anchor column appears only for SVIP; the backgrounds swap so the honor and
        // member-service cells are orange for SVIP while the ad cell is orange for VIP.
        if (isSVip) {
            fl_svip_anchor.setVisibility(View.VISIBLE);
            SkinManager.with(fl_honorable_tip)
                    .addViewAttrs("background", R.color.vip_right_orange)
                    .applySkin(false);
            SkinManager.with(fl_delete_ad)
                    .addViewAttrs("background", R.color.color_white_bg)
                    .applySkin(false);
            SkinManager.with(fl_member_service)
                    .addViewAttrs("background", R.color.vip_right_orange)
                    .applySkin(false);
        } else {
            fl_svip_anchor.setVisibility(View.GONE);
            SkinManager.with(fl_honorable_tip)
                    .addViewAttrs("background", R.color.color_white_bg)
                    .applySkin(false);
            SkinManager.with(fl_delete_ad)
                    .addViewAttrs("background", R.color.vip_right_orange)
                    .applySkin(false);
            SkinManager.with(fl_member_service)
                    .addViewAttrs("background", R.color.color_white_bg)
                    .applySkin(false);
        }
        // Header row: every cell gets a fixed text label in bold and the icon variants are hidden,
        // so the row reads as column titles.
        if (position == 0) {
            tv_vip_right_title.setText("功能特权");
            tv_vip_right_title.setTypeface(Typeface.DEFAULT_BOLD);//加粗
            tv_online_read.setText("在线朗读");
            tv_offline_listen.setText("离线朗读");
            tv_edit_num.setText("编辑字数");
            tv_Image_read.setText("图片朗读");
            tv_collection_linsten.setText("收藏听单");
            tv_personal_anchor.setText("个人主播");
            tv_vip_anchor.setText("专享VIP主播");
            tv_svip_anchor.setText("专享SVIP主播");
            iv_vip_anchor.setVisibility(View.GONE);
            tv_honorable_tip.setText("尊贵标识");
            tv_delete_ad.setText("减免广告");
            tv_member_service.setText("会员服务");
            tv_member_service.setVisibility(VISIBLE);
            iv_honorable_tip.setVisibility(View.GONE);
            tv_honorable_tip.setVisibility(View.VISIBLE);
            iv_delete_ad.setVisibility(View.GONE);
            tv_delete_ad.setVisibility(View.VISIBLE);
            v_divider_line.setVisibility(View.VISIBLE);
            ll_vip_right_layout.setVisibility(View.GONE);
            iv_svip_anchor.setVisibility(View.GONE);
            iv_member_service.setVisibility(View.GONE);
            tv_svip_anchor.setVisibility(View.VISIBLE);
        } else {
            // Value row: text cells for yes/no privileges are hidden and their ImageView twins
            // shown, while numeric privileges stay as text.
            tv_svip_anchor.setVisibility(View.GONE);
            tv_member_service.setVisibility(View.GONE);
            iv_svip_anchor.setVisibility(View.VISIBLE);
            tv_vip_right_title.setText(rightInfo.name);
            tv_vip_right_title.setTypeface(Typeface.DEFAULT_BOLD);
            tv_honorable_tip.setVisibility(View.GONE);
            iv_honorable_tip.setVisibility(View.VISIBLE);
            tv_vip_anchor.setVisibility(View.GONE);
            iv_vip_anchor.setVisibility(View.VISIBLE);
            iv_delete_ad.setVisibility(View.VISIBLE);
            iv_member_service.setVisibility(View.VISIBLE);
            tv_delete_ad.setVisibility(View.GONE);
            // Row 1 marks the SVIP anchor and member-service cells as not included.
            if (position == 1) {
                ll_vip_right_layout.setVisibility(View.GONE);
                v_divider_line.setVisibility(View.VISIBLE);
                SkinManager.with(iv_svip_anchor)
                        .addViewAttrs("src", R.drawable.ra_iv_vip_right_none).applySkin(false);
                SkinManager.with(iv_member_service)
                        .addViewAttrs("src", R.drawable.ra_iv_vip_right_none).applySkin(false);
            } else if (position == 2) {
                tv_vip_right_title.setTypeface(Typeface.DEFAULT_BOLD);

                // Row 2 shows the extra block, hides the divider and marks the SVIP anchor as
                // included; it does not set the member-service icon here, which is left to the
                // vcnDesc check below.
                ll_vip_right_layout.setVisibility(View.VISIBLE);
                v_divider_line.setVisibility(View.GONE);
                SkinManager.with(iv_svip_anchor)
                        .addViewAttrs("src", R.drawable.ra_iv_svip_right).applySkin(false);
            }
            // A listenTime of -1 is shown as the unlimited text; any other value is passed to
            // TimeSimpleUtils.getGapTime and suffixed with an hours-per-day unit.
            if (rightInfo.listenTime == -1l) {
                tv_online_read.setText("不限");
            } else {
                tv_online_read.setText(TimeSimpleUtils.getGapTime(rightInfo.listenTime) + "小时/天");
            }
            // Counts are shown raw with a unit suffix, for example an ocrNum of 5 becomes "5次/天".
            tv_edit_num.setText(rightInfo.editWordNum + "字/次");
            tv_Image_read.setText(rightInfo.ocrNum + "次/天");
            tv_collection_linsten.setText(rightInfo.listenItemCount + "条");
            tv_personal_anchor.setText(rightInfo.ttsVcnCount + "个");
            tv_offline_listen.setText("不限时长");
            // A non-empty vcnDesc marks both the VIP anchor and the member-service cells with the
            // tier's check icon.
            if (!TextUtils.isEmpty(rightInfo.vcnDesc)) {
                if (isSVip) {
                    SkinManager.with(iv_vip_anchor)
                            .addViewAttrs("src", R.drawable.ra_iv_svip_right).applySkin(false);
                    SkinManager.with(iv_member_service)
                            .addViewAttrs("src", R.drawable.ra_iv_svip_right).applySkin(false);
                } else {
                    SkinManager.with(iv_vip_anchor)
                            .addViewAttrs("src", R.drawable.ra_iv_vip_right).applySkin(false);
                    SkinManager.with(iv_member_service)
                            .addViewAttrs("src", R.drawable.ra_iv_vip_right).applySkin(false);
                }
            } else {
                // When vcnDesc is empty only the VIP anchor gets the empty mark; the
                // member-service icon keeps whatever an earlier step or call set.
                SkinManager.with(iv_vip_anchor)
                        .addViewAttrs("src", R.drawable.ra_iv_vip_right_none).applySkin(false);
            }
            // A non-empty honorIdent string means the honor badge is included, shown with the
            // tier's check icon.
            if (!TextUtils.isEmpty(rightInfo.honorIdent)) {
                if (isSVip) {
                    SkinManager.with(iv_honorable_tip)
                            .addViewAttrs("src", R.drawable.ra_iv_svip_right).applySkin(false);
                } else {
                    SkinManager.with(iv_honorable_tip)
                            .addViewAttrs("src", R.drawable.ra_iv_vip_right).applySkin(false);
                }
            } else {
                SkinManager.with(iv_honorable_tip)
                        .addViewAttrs("src", R.drawable.ra_iv_vip_right_none).applySkin(false);
            }
            // removead is a boolean flag, unlike the string-based checks above; true shows the
            // tier's check icon in the ad cell.
            if (rightInfo.removead) {
                if (isSVip) {
                    SkinManager.with(iv_delete_ad)
                            .addViewAttrs("src", R.drawable.ra_iv_svip_right).applySkin(false);
                } else {
                    SkinManager.with(iv_delete_ad)
                            .addViewAttrs("src", R.drawable.ra_iv_vip_right).applySkin(false);
                }
            } else {
                SkinManager.with(iv_delete_ad)
                        .addViewAttrs("src", R.drawable.ra_iv_vip_right_none).applySkin(false);
            }
        }


    }

    /**
     * Only state 2 enlarges the row to 1.2x over 150 ms, after clearing the pressed look.
     */
    @Override
    public void stateChanged(int state) {
        if (state == 2) {
            setPressed(false);
            // 放大
            animate().scaleX(1.2f).scaleY(1.2f).setDuration(150);
        }
    }

    /**
     * Returns the row to scale 1.0 over 150 ms.
     */
    @Override
    public void onClear() {
        // 恢复缩放
        animate().scaleX(1.0f).scaleY(1.0f).setDuration(150);
    }

    /**
     * 将不足一天的毫秒部分格式化为“X小时Y分钟”或“Y分钟”
     */
    public String millisToStringShort(long ms) {
        // Whole days are dropped first, for example 90,061,000 ms (1 day, 1 h, 1 min, 1 s) leaves
        // 3,661,000 ms.
        ms %= DateUtils.DAY_IN_MILLIS;
        // Whole hours in the remainder; 3,661,000 / 3,600,000 gives 1, and the leftover 61,000 ms
        // gives 1 minute, so the result is "1小时1分钟". Seconds are always dropped.
        long e = ms / DateUtils.HOUR_IN_MILLIS;
        String s = "";
        if (e > 0) {
            s = e + "小时" + ((ms - e * DateUtils.HOUR_IN_MILLIS) / DateUtils.MINUTE_IN_MILLIS) + "分钟";
        } else {
            // With a positive remainder under an hour e is 0 here, so this is just the minute
            // count, for example 1,800,000 ms gives 30.
            e = (ms - e * DateUtils.HOUR_IN_MILLIS) / DateUtils.MINUTE_IN_MILLIS;
            if (e > 0) {
                s = e + "分钟";
            } else {
                // Reached for inputs under one minute and for any negative input, since Java's %
                // keeps the sign and the minute count then comes out zero or negative, so the
                // result is "0分钟".
                s = 0 + "分钟";
            }
        }
        return s;
    }
}
