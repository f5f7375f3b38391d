/*
 * Builds the settings screen in code: a title bar, a one-pixel divider and a scroll view whose
 * vertical container holds one row per setting type. The constructor fixes the row order. onCreate
 * lays out the frame, creates the rows through SettingViewFactory, and only then applies the skin
 * from the root layout. onResume asks every row to refresh, so each row can update its state
 * whenever the screen becomes visible again.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.common.PageTitleView;
import com.iflytek.readassistant.biz.session.user.UserSessionProvider;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.bitmap.DisplayUtils;

import java.util.ArrayList;

/**
 * 其他设置
 *
 */
public class OtherSetActivity extends BaseActivity {

	public final static String TAG = "OtherSetActivity";
	private PageTitleView titleView;
	private LinearLayout rootLayout;
	private ScrollView scrollView;
	private LinearLayout itemContainer;
	private ArrayList<SettingType> settingItems = new ArrayList<SettingType>();
	
	/**
	 * Most recently added row; addSettingItems uses it to hide the divider above a padded row and
	 * under the final row.
	 */
	private AbsSettingItemView lastItemView = null;
	
	/**
	 * Row order on screen follows this list; a type for which the factory returns null is skipped
	 * with no gap left behind.
	 */
	public OtherSetActivity() {
		settingItems.add(SettingType.ACCOUNT_BIND);
		settingItems.add(SettingType.NIGHT_MODE);
		settingItems.add(SettingType.LOCK_SCREEN);
		settingItems.add(SettingType.KEEP_SCREEN_ON);
		settingItems.add(SettingType.DESKTOP_FLOAT);
		settingItems.add(SettingType.ACCEPT_COOKIES);
		settingItems.add(SettingType.OFFLINE_MODE);
		settingItems.add(SettingType.COUNT_DOWN);
		settingItems.add(SettingType.HEADSET_CONTROL);
		
		UserSessionProvider.getUserSession();
		
		// ABOUT is added after every other type, so the about row closes the list.
		settingItems.add(SettingType.ABOUT);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews(this);
		addSettingItems(this);		
		SkinManagerFactory.getSkinManager().applySkin(rootLayout, true);
	}

	private void initViews(Context context) {
		rootLayout = new LinearLayout(context);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		// The background is registered with the skin system rather than set directly, so the skin
		// manager controls its color.
		SkinManagerFactory.createSkinAttrBuilder(rootLayout)
				.addAttr("background", R.color.ra_color_gray_background).apply(false);
		
		// 标题
		titleView = new PageTitleView(context);
		titleView.setLeftPadding(DisplayUtils.dpToPx(this, 15.0), DisplayUtils.dpToPx(this, 15.0))
		.setMiddleSize(17.0f).setMiddleTextRes(R.string.set_name);
		LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context, 50.0));
		rootLayout.addView(titleView, titleParams);
		
		View divider = new View(context);
		SkinManagerFactory.createSkinAttrBuilder(divider).addAttr("background", R.color.ra_color_divider_dark).apply(false);
		// Height 1 is in raw pixels, not dp, so the line is one physical pixel thick on every
		// screen density.
		LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
		rootLayout.addView(divider, dividerParams);
		
		scrollView = new ScrollView(context);
		itemContainer = new LinearLayout(context);
		itemContainer.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		scrollView.addView(itemContainer, containerParams);
		rootLayout.addView(scrollView);
		
		setContentView(rootLayout);
	}
	
	private void addSettingItems(Context context) {
		itemContainer.removeAllViews();
		for(int i = 0; i < settingItems.size(); i++) {
			AbsSettingItemView itemView = SettingViewFactory.createSettingView(context, settingItems.get(i));
			if(itemView != null) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				int padding = itemView.getItemPadding();
				// A positive padding starts a new group: it becomes the row's top margin and the
				// row above loses its divider, so no line sits over the gap. Example: paddings 0,
				// 0, 10 dp keep the first row's divider and hide the second's.
				if(padding > 0) {
					params.topMargin = padding;
					if(lastItemView != null) {
						lastItemView.setDividerVisibility(View.GONE);
					}
				}
				itemContainer.addView(itemView, params);
				lastItemView = itemView;
			}
		}
		// The final row never shows a divider, because nothing follows it; with no rows created,
		// nothing is changed.
		if(lastItemView != null) {
			lastItemView.setDividerVisibility(View.GONE);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
			// Children that are not AbsSettingItemView are skipped; each row re-reads its state
			// here.
			for(int i = 0; i < itemContainer.getChildCount(); i++) {
				View child = itemContainer.getChildAt(i);
				if(child instanceof AbsSettingItemView) {
					((AbsSettingItemView) child).refresh();
				}
			}  
	}
	
	@Override
	protected boolean isSwipeBackEnabled() {
		return true;
	}
}
