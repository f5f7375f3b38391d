/*
 * One row of the VIP rights comparison. Position 0 fills fixed Chinese labels; other positions
 * fill values from a RightInfo and mark each right with a check or a none icon. The isSvip flag
 * from the constructor swaps the orange and white backgrounds of three cells, shows or hides the
 * SVIP anchor cell, and picks SVIP or VIP check artwork. bindRight sets most visibilities in each
 * branch so that a view can be rebound at another position. formatDuration is a standalone
 * millisecond formatter.
 */
package com.iflytek.readassistant.biz.vip.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.channel.callback.ItemSelectionListener;
import com.iflytek.readassistant.dependency.base.util.TimeFormatter;
import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

public class VipRightItemView extends RelativeLayout implements ItemSelectionListener {

	private FrameLayout memberServiceLayout;
	private TextView editNumText;
	private TextView personalAnchorText;
	private ImageView memberServiceIcon;
	private TextView collectionListenText;
	private FrameLayout svipAnchorLayout;
	private TextView titleText;
	private View rightLayout;
	private TextView vipAnchorText;
	private TextView honorableTipText;
	private FrameLayout deleteAdLayout;
	private ImageView svipAnchorIcon;
	private TextView imageReadText;
	private TextView svipAnchorText;
	private TextView offlineListenText;
	private View dividerView;
	private TextView deleteAdText;
	private ImageView deleteAdIcon;
	private ImageView vipAnchorIcon;
	private TextView memberServiceText;
	private FrameLayout honorableTipLayout;
	private TextView onlineReadText;
	private ImageView tipIcon;
	/**
	 * Assigned last in the constructor and read only by bindRight.
	 */
	private boolean isSvip;

	public VipRightItemView(Context context, boolean isSvip) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.ra_item_vip_center_vip_right, this);

		tipIcon = (ImageView) findViewById(R.id.iv_honorable_tip);
		svipAnchorLayout = (FrameLayout) findViewById(R.id.fl_svip_anchor);
		memberServiceLayout=(FrameLayout) findViewById(R.id.fl_member_service);
		deleteAdLayout=(FrameLayout) findViewById(R.id.fl_delete_ad);
        memberServiceText=(TextView) findViewById(R.id.tv_member_service);
		memberServiceIcon=(ImageView) findViewById(R.id.iv_member_service);
		rightLayout = findViewById(R.id.ll_vip_right_layout);
		honorableTipLayout = (FrameLayout) findViewById(R.id.fl_honorable_tip);

		titleText = (TextView) findViewById(R.id.tv_vip_right_title);
		onlineReadText = (TextView) findViewById(R.id.tv_online_read);
		deleteAdIcon = (ImageView) findViewById(R.id.iv_delete_ad);
		offlineListenText = (TextView) findViewById(R.id.tv_offline_listen);
		dividerView = findViewById(R.id.v_divider_line);
		deleteAdText = (TextView) findViewById(R.id.tv_delete_ad);
		vipAnchorIcon = (ImageView) findViewById(R.id.iv_vip_anchor);
		honorableTipText = (TextView) findViewById(R.id.tv_honorable_tip);
		svipAnchorText = (TextView) findViewById(R.id.tv_svip_anchor);
		svipAnchorIcon = (ImageView) findViewById(R.id.iv_svip_anchor);
		imageReadText = (TextView) findViewById(R.id.tv_Image_read);
		personalAnchorText = (TextView) findViewById(R.id.tv_personal_anchor);
		collectionListenText = (TextView) findViewById(R.id.tv_collection_linsten);
		editNumText = (TextView) findViewById(R.id.tv_edit_num);
		vipAnchorText = (TextView) findViewById(R.id.tv_vip_anchor);
		this.isSvip = isSvip;
	}

	/**
	 * rightInfo is read only when position is not 0, so the label row ignores it.
	 */
	public void bindRight(CommonResponseProto.RightInfo rightInfo, int position) {
   // For SVIP, the honor tip and member service cells get the orange background while delete-ad
   // gets white; for VIP the three are inverted.
   if (isSvip) {
	svipAnchorLayout.setVisibility(VISIBLE);
	SkinManagerFactory.createSkinAttrBuilder(honorableTipLayout).addAttr("background", R.color.vip_right_orange).apply(false);
	SkinManagerFactory.createSkinAttrBuilder(deleteAdLayout).addAttr("background", R.color.color_white_bg).apply(false);
	SkinManagerFactory.createSkinAttrBuilder(memberServiceLayout).addAttr("background", R.color.vip_right_orange).apply(false);
} else {
	SkinManagerFactory.createSkinAttrBuilder(honorableTipLayout).addAttr("background", R.color.color_white_bg).apply(false);
	SkinManagerFactory.createSkinAttrBuilder(deleteAdLayout).addAttr("background", R.color.vip_right_orange).apply(false);
	SkinManagerFactory.createSkinAttrBuilder(memberServiceLayout).addAttr("background", R.color.color_white_bg).apply(false);

	svipAnchorLayout.setVisibility(GONE);
}

		// Label row: texts take the place of values, and the check icons are hidden in favour of
		// the texts.
		if (0 == position) {
			titleText.setText("功能特权");
			titleText.setTypeface(Typeface.DEFAULT_BOLD);
			onlineReadText.setText("在线朗读");
			offlineListenText.setText("离线朗读");
			editNumText.setText("编辑字数");
			imageReadText.setText("图片朗读");
			collectionListenText.setText("收藏听单");
			personalAnchorText.setText("个人主播");
			vipAnchorText.setText("专享VIP主播");
			svipAnchorText.setText("专享SVIP主播");
			vipAnchorIcon.setVisibility(GONE);

			honorableTipText.setText("尊贵标识");
			deleteAdText.setText("减免广告");
			memberServiceText.setText("会员服务");
			memberServiceText.setVisibility(VISIBLE);

			tipIcon.setVisibility(GONE);
			honorableTipText.setVisibility(VISIBLE);
			deleteAdIcon.setVisibility(GONE);
			deleteAdText.setVisibility(VISIBLE);
			dividerView.setVisibility(View.VISIBLE);
			// rightLayout is hidden here and at position 1; only position 2 shows it, and there
			// the divider is hidden.
			rightLayout.setVisibility(GONE);
			svipAnchorIcon.setVisibility(GONE);
			memberServiceIcon.setVisibility(GONE);
			svipAnchorText.setVisibility(VISIBLE);


		} else {
			// Value rows: label-only texts are hidden and icons are shown, and the title comes
			// from rightInfo.name.
			svipAnchorText.setVisibility(GONE);
			memberServiceText.setVisibility(GONE);
			svipAnchorIcon.setVisibility(VISIBLE);
			titleText.setText(rightInfo.name);
			titleText.setTypeface(Typeface.DEFAULT_BOLD);
			honorableTipText.setVisibility(GONE);
			tipIcon.setVisibility(VISIBLE);
			vipAnchorText.setVisibility(GONE);
			vipAnchorIcon.setVisibility(VISIBLE);
			deleteAdIcon.setVisibility(VISIBLE);
			memberServiceIcon.setVisibility(VISIBLE);
			deleteAdText.setVisibility(GONE);

			// Position 1 shows none icons for the SVIP anchor and member service; member service
			// may still be replaced below when vcnDesc is set.
			if (1 == position) {
				rightLayout.setVisibility(GONE);
				dividerView.setVisibility(View.VISIBLE);
				SkinManagerFactory.createSkinAttrBuilder(svipAnchorIcon)
				.addAttr("src", R.drawable.ra_iv_vip_right_none).apply(false);
				SkinManagerFactory.createSkinAttrBuilder(memberServiceIcon)
				.addAttr("src", R.drawable.ra_iv_vip_right_none).apply(false);


			}else if (2 == position) {
				// Position 2 gives the SVIP anchor the SVIP check. Any other non-zero position
				// leaves rightLayout, the divider and the SVIP anchor icon as a previous bind left
				// them.
				titleText.setTypeface(Typeface.DEFAULT_BOLD);
				rightLayout.setVisibility(View.VISIBLE);
				dividerView.setVisibility(View.GONE);
				SkinManagerFactory.createSkinAttrBuilder(svipAnchorIcon)
				.addAttr("src", R.drawable.ra_iv_svip_right).apply(false);
			}
			// -1 means unlimited; any other value goes through TimeFormatter.formatHourFraction
			// with a per-day hour suffix.
			if (rightInfo.listenTime == -1) {
				onlineReadText.setText("不限");
			} else {
				onlineReadText.setText(TimeFormatter.formatHourFraction(rightInfo.listenTime)+"小时/天");
			}
			// Counts are shown as numbers with unit suffixes, e.g. editWordNum 5000 becomes
			// "5000字/次".
			editNumText.setText(rightInfo.editWordNum + "字/次");
			imageReadText.setText(rightInfo.ocrNum + "次/天");
			collectionListenText.setText(rightInfo.listenItemCount+"条");
			personalAnchorText.setText(rightInfo.ttsVcnCount+"个");
			// Offline reading shows unlimited duration on every value row, whatever rightInfo
			// holds.
			offlineListenText.setText("不限时长");

			// A non-empty vcnDesc checks both the VIP anchor and member service icons. An empty
			// one resets only the VIP anchor, so member service keeps its position-1 none icon or
			// an earlier bind's image.
			if (!TextUtils.isEmpty(rightInfo.vcnDesc)) {
				if (isSvip) {
					SkinManagerFactory.createSkinAttrBuilder(vipAnchorIcon)
					.addAttr("src", R.drawable.ra_iv_svip_right).apply(false);
					SkinManagerFactory.createSkinAttrBuilder(memberServiceIcon)
					.addAttr("src", R.drawable.ra_iv_svip_right).apply(false);
				} else {
					SkinManagerFactory.createSkinAttrBuilder(vipAnchorIcon)
					.addAttr("src", R.drawable.ra_iv_vip_right).apply(false);
					SkinManagerFactory.createSkinAttrBuilder(memberServiceIcon)
					.addAttr("src", R.drawable.ra_iv_vip_right).apply(false);
				}
			} else {
				SkinManagerFactory.createSkinAttrBuilder(vipAnchorIcon)
				.addAttr("src", R.drawable.ra_iv_vip_right_none).apply(false);
			}
			// honorIdent works like vcnDesc: non-empty gives the check in SVIP or VIP artwork, and
			// empty gives the none icon.
			if (!TextUtils.isEmpty(rightInfo.honorIdent)) {
				if (isSvip) {
					SkinManagerFactory.createSkinAttrBuilder(tipIcon)
					.addAttr("src", R.drawable.ra_iv_svip_right).apply(false);
				} else {
					SkinManagerFactory.createSkinAttrBuilder(tipIcon)
					.addAttr("src", R.drawable.ra_iv_vip_right).apply(false);
				}
			} else {
				SkinManagerFactory.createSkinAttrBuilder(tipIcon)
				.addAttr("src", R.drawable.ra_iv_vip_right_none).apply(false);
			}
			// removead is a flag rather than text; it chooses the check or the none icon for the
			// delete-ad cell.
			if (rightInfo.removead) {
				if (isSvip) {
					SkinManagerFactory.createSkinAttrBuilder(deleteAdIcon)
					.addAttr("src", R.drawable.ra_iv_svip_right).apply(false);
				} else {
					SkinManagerFactory.createSkinAttrBuilder(deleteAdIcon)
					.addAttr("src", R.drawable.ra_iv_vip_right).apply(false);
				}
			} else {
				SkinManagerFactory.createSkinAttrBuilder(deleteAdIcon)
				.addAttr("src", R.drawable.ra_iv_vip_right_none).apply(false);
			}


		}
	}

	@Override
	public void onItemSelected(int position) {
		// Only position 2 grows to 1.2x over 150 ms; release returns to 1.0 for any position.
		if (2 == position) {
			this.setPressed(false);
			animate().scaleX(1.2F).scaleY(1.2F).setDuration(150l);
		}
	}

	@Override
	public void onItemReleased() {
		animate().scaleX(1.0F).scaleY(1.0F).setDuration(150l);
	}


	/**
	 * Takes milliseconds, drops whole days and leftover seconds, and reports hours and minutes.
	 * For example, 90,061,000 ms is one day plus 3,661,000, which gives 1 hour with 61,000 ms
	 * left, so the result is "1小时1分钟".
	 */
	public String formatDuration(long time) {
		//去掉整天部分，转换为小时，分钟
		long MS_OF_DAY = 24*60*60*1000;
		// These constants are int products widened to long; the largest, 86,400,000 for a day,
		// fits in int, so none overflows.
		long MS_OF_HOUR = 60*60*1000;
		long MS_OF_MINUTE = 60*1000;
		// Same as time % MS_OF_DAY. For negative time the remainder is negative, so hours and
		// minutes come out zero or negative and the method answers "0分钟"; e.g. -120,000 gives
		// minutes -2.
		long timeLeft = time - (time/MS_OF_DAY) *MS_OF_DAY;


		long hourLeft = (long) (timeLeft/MS_OF_HOUR);
		timeLeft = timeLeft - (long) (hourLeft * MS_OF_HOUR);

		long minuteLeft = (long) (timeLeft / MS_OF_MINUTE);
		// Hours always come with minutes, even zero ones, e.g. 7,200,000 ms gives "2小时0分钟";
		// anything under one minute gives "0分钟".
		if (hourLeft > 0) {
			return  hourLeft+"小时"+minuteLeft+"分钟";
		}else if (minuteLeft>0) {
			return  minuteLeft+"分钟";
		}else {
			return  "0"+"分钟";
		}

	}
}
