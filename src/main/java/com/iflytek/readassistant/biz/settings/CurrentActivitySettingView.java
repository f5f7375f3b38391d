/*
 * Settings row for the current campaign, built on AbsSettingItemView with its own inflated layout
 * instead of the common setting row. It takes the first entry of CurrentActivityManager's list and
 * shows that entry's label as the tip only while the campaign is still new; hasActivity tracks the
 * same condition. A tap through CurrentActivityClickListener marks a new campaign as seen,
 * refreshes the tip and opens the campaign URL in the in-app browser.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.campaign.activity.CurrentActivityManager;
import com.iflytek.readassistant.biz.data.voice.model.ActivityInfo;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.bitmap.DisplayUtils;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;

import java.util.List;

public class CurrentActivitySettingView extends AbsSettingItemView {
	protected LinearLayout rootLayout;
	protected ImageView iconView;
	protected TextView titleView;
	protected TextView tipView;
	protected View dividerView;
	/**
	 * True only when currentActivity exists and has not been opened yet. refreshCurrentActivity
	 * resets it to false before each check.
	 */
	private ActivityInfo currentActivity;
	private boolean hasActivity;

	public CurrentActivitySettingView(Context context) {
		super(context);
		// setTip uses tipView, so initView must already have inflated the layout during the
		// superclass constructor for this call to work.
		refreshCurrentActivity();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	@Override
	protected void initView(Context context) {
		LayoutInflater.from(context).inflate(
				R.layout.ra_view_current_activity_setting_item, this);

		rootLayout = (LinearLayout) findViewById(R.id.ra_setting_item_root);
		iconView = (ImageView) findViewById(R.id.ra_setting_item_icon);
		titleView = (TextView) findViewById(R.id.ra_setting_item_title);
		tipView = (TextView) findViewById(R.id.ra_setting_item_tip);
		dividerView = findViewById(R.id.ra_setting_item_divider);

		SkinManagerFactory
				.createSkinAttrBuilder(iconView)
				.addDrawableAttr("src", R.drawable.ra_ic_state_personal_list_activity)
				.apply(false);
		titleView.setText(getContext().getString(R.string.current_activity));

		rootLayout.setOnClickListener(new CurrentActivityClickListener(this));
	}

	/**
	 * An empty list or a null first entry returns early and leaves the tip text as it was. A
	 * campaign that has already been seen clears the tip, which hides it.
	 */
	private void refreshCurrentActivity() {
		hasActivity = false;
		List<ActivityInfo> activityList = CurrentActivityManager.getInstance().getActivityInfoList();
		if(CollectionUtils.isEmpty(activityList)){
			return;
		}
		//获取一个活动
		currentActivity = activityList.get(0);
		if(currentActivity == null){
			return;
		}
		//检查活动是否已查看
		if(!CurrentActivityManager.getInstance().isNewActivity(currentActivity)){
			setTip("");
			return;
		}
		hasActivity = true;
		setTip(currentActivity.getLabel());
	}

	private void setTip(String tip) {
		tipView.setText(tip);
		// INVISIBLE rather than GONE keeps the tip's space in the row, so an empty tip does not
		// shift the layout.
		tipView.setVisibility(StringUtils2.isEmpty((CharSequence) tip) ? View.INVISIBLE : View.VISIBLE);
	}

	@Override
	protected SettingType getSettingType() {
		return SettingType.CURRENT_ACTIVITY;
	}

	/**
	 * The op event is recorded on every tap, even when there is no campaign to open. Example: a
	 * tap on a new campaign calls addActivityStatus, which marks it seen. refreshCurrentActivity
	 * then finds isNewActivity false, clears the tip and sets hasActivity to false, and the
	 * browser still opens the same URL. A second tap skips the marking and only opens the URL.
	 */
	final void openCurrentActivity() {
		DataStatisticsHelper.recordOpEvent("FT04011");
		if(currentActivity == null){
			return;
		}
		if(hasActivity){
			//记录该活动已被点开查看
			CurrentActivityManager.getInstance().addActivityStatus(currentActivity);
			refreshCurrentActivity();
		}

		// Opens the browser with no title and with the play, add-to-document, share and more
		// controls all hidden.
		AndroidUtil.openBrowser(context, BrowserData.create().setId("")
				.setShowTitle(false).setTitle("").setUrl(currentActivity.getUrl()).setImageUrl("")
				.setSource(ArticleSource.unknown).setPlayFlag(BrowserData.ShowFlag.FLAG_NOT_SHOW)
				.setAddToDocFlag(BrowserData.ShowFlag.FLAG_NOT_SHOW)
				.setShareFlag(BrowserData.ShowFlag.FLAG_NOT_SHOW)
				.setMoreFlag(BrowserData.ShowFlag.FLAG_NOT_SHOW)
				.setBusinessData(null)
				.setEntry(BrowserData.EntryType.URL)
		);
	}

	@Override
	public void setDividerVisibility(int visibility) {
		dividerView.setVisibility(visibility);
	}

	@Override
	public int getItemPadding() {
		return DisplayUtils.dpToPx(context, 10.0);
	}
}
