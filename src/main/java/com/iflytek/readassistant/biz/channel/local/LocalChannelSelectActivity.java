/*
 * Shows a city picker: a vertical list whose first row is the located city or a locating or
 * failure tip, followed by city rows grouped by name prefix under sticky headers, with a side
 * letter bar for jumping. onCreate builds the views hidden, then starts a presenter request.
 * updateChannelList rebuilds the rows from selectedCity, cityList and the locating flag, feeds the
 * side bar and shows the views. channelIndexMap links each side-bar key to the adapter position of
 * the first row in its group, which onLetterChanged uses to scroll.
 */
package com.iflytek.readassistant.biz.channel.local;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.channel.local.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.iflytek.readassistant.biz.channel.local.stickyheader.StickyHeaderItemDecoration;
import com.iflytek.readassistant.biz.channel.local.quicksidebar.QuickSideBarTipsView;
import com.iflytek.readassistant.biz.channel.local.quicksidebar.QuickSideBarView;
import com.iflytek.readassistant.biz.channel.local.quicksidebar.listener.OnQuickSideBarTouchListener;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.common.PageTitleView;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.dependency.dialog.LoadingDialog;
import com.iflytek.readassistant.route.common.entities.Channel;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LocalChannelSelectActivity extends BaseActivity implements OnQuickSideBarTouchListener {

	private static final String TAG = "LocalChannelSelectActivity";

	private PageTitleView titleView;

	private RecyclerView recyclerView;

	private QuickSideBarView quickSideBar;

	private QuickSideBarTipsView quickSideBarTips;

	private ChannelAdapter adapter;

	private LoadingDialog loadingDialog;

	private LocalChannelHelper requestHandle;

	/**
	 * When non-null it fills the located row; when null the row shows a tip chosen by locating.
	 */
	Channel selectedCity;

	List<Channel> cityList;

	boolean locating;

	boolean cityLoaded;

	boolean locateFailed;

	ErrorView errorView;

	LocalChannelSelectPresenter locationManager;

	LocalChannelListController sideBarPresenter;

	private LocalChannelSelectPresenter.LocalChannelSelectView locationListener = new LocalChannelSelectBinder(
			this);

	/**
	 * Maps an index key to the adapter position of the first row with that key; the located key
	 * always maps to 0.
	 */
	private HashMap<String, Integer> channelIndexMap = new HashMap<>();

	Channel locatedCity = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ra_activity_local_select);
		initViews();
		initPresenter();
	}

	private void initPresenter() {
		locationManager = new LocalChannelSelectPresenter(LocalChannelSelectActivity.this);
		locationManager.setView(locationListener);
		requestData();
	}

	private void requestData() {
		// Flags are reset before the request, so rows built in the meantime show the locating tip.
		this.locating = true;
		this.cityLoaded = false;
		this.locateFailed = false;
		locationManager.sendRequest();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (requestHandle != null) {
			// Drops the helper's listener before releasing the reference.
			requestHandle.setListener((LocalChannelHelper.ChannelListener) null);
			requestHandle = null;
		}
	}

	private void initViews() {

		titleView = (PageTitleView) findView(R.id.page_title_view_article_edit);
		titleView.setMiddleText("城市选择").setMiddleSize(17.0F);

		errorView = (ErrorView) findViewById(R.id.error_view);
		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		// The list, side bar and tips stay hidden until updateChannelList has filled them.
		recyclerView.setVisibility(View.INVISIBLE);
		quickSideBar = (QuickSideBarView) findViewById(R.id.quickSideBarView);
		quickSideBar.setVisibility(View.INVISIBLE);
		quickSideBarTips = (QuickSideBarTipsView) findViewById(R.id.quickSideBarTipsView);
		quickSideBarTips.setVisibility(View.INVISIBLE);
		quickSideBar.setOnQuickSideBarTouchListener(this);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
				false);
		recyclerView.setLayoutManager(layoutManager);
		adapter = new ChannelAdapter();
		recyclerView.setAdapter(adapter);
		// The sticky headers take their group ids and header views from this same adapter.
		StickyHeaderItemDecoration headerItemDecoration = new StickyHeaderItemDecoration(adapter);
		recyclerView.addItemDecoration(headerItemDecoration);

	}

	final void updateChannelList() {
		ArrayList<String> topLetter = new ArrayList<>();
		ArrayList<LocalChannelItem> channelItems = new ArrayList<>();
		// 先添加第一个item
		int startIndex = 1;
		LocalChannelItem locatedItem;
		if (selectedCity == null) {
			String tip;
			if(locating){
				tip = "正在定位...";
			}else{
				tip = "定位失败";
			}
			locatedItem = new LocalChannelItem(LocalChannelItem.TYPE_LOCATED,
					tip);
		} else {
			locatedItem = new LocalChannelItem(LocalChannelItem.TYPE_LOCATED,
					selectedCity);
		}
		// 使定位item的索引为0
		String locatedKey = locatedItem.getIndexKey();
		// The located row's key is put again on every rebuild, so it always maps to position 0.
		channelIndexMap.put(locatedKey, 0);
		topLetter.add(locatedKey);
		//第一个item为定位城市Item
		channelItems.add(locatedItem);

		// City rows follow the located row, so city i in cityList sits at adapter position i+1,
		// which startIndex tracks. Example: three cities with prefixes B, B and C map B to 1 and C
		// to 3, and the side bar lists ☆, B, C.
		List<Channel> channels = cityList;
		if (!CollectionUtils.isEmpty(channels)) {
			for (Channel chan : channels) {
				String key = chan.getNamePrefix();
				// Only the first city seen with each prefix is stored, so a jump lands on that
				// row.
				if(!channelIndexMap.containsKey(key)){
					channelIndexMap.put(key, startIndex);
				}
				//添加快速索引Item
				if(!topLetter.contains(key)){
					topLetter.add(key);
				}
				startIndex++;
			}//for

			//转换城市Item列表
			List<LocalChannelItem> localChannelItems = LocalChannelItem.toItems(channels);
			if(!CollectionUtils.isEmpty(localChannelItems)){
				channelItems.addAll(localChannelItems);
			}
		}

		// setItems replaces all rows and refreshes the list; the side bar then gets the matching
		// keys.
		adapter.setItems(channelItems);
		quickSideBar.setLetters(topLetter);

		recyclerView.setVisibility(View.VISIBLE);
		quickSideBar.setVisibility(View.VISIBLE);
		quickSideBarTips.setVisibility(View.VISIBLE);
	}

	final void showTip(String text) {
		showToast(text);
	}

	final void showErrorView(String info) {
		errorView.setVisibility(View.VISIBLE);
		errorView.setErrorText(info);
		errorView.showError((View.OnClickListener)null);
	}

	@Override
	public void onLetterChanged(String tag, int index, int screenY) {
		quickSideBarTips.setText(tag, index, screenY);
		// A key with no stored position still updates the tip but does not scroll.
		if (channelIndexMap.containsKey(tag)) {
			LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
			// Offset 0 puts the group's first row at the top of the list.
			layoutManager.scrollToPositionWithOffset(channelIndexMap.get(tag), 0);
		}
	}

	@Override
	public void onLetterTouching(boolean isShow) {
		// The tip bubble is visible only while the side bar is being touched.
		quickSideBarTips.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
	}

	class ChannelAdapter extends BaseChannelAdapter<RecyclerView
			.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

		final LocalChannelSelectActivity activity = LocalChannelSelectActivity.this;

		private ChannelAdapter() {
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int
				viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
					.ra_view_quick_slide_item, parent, false);
			return new ChannelItemViewHolder(view);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			final LocalChannelItem channelBean = getItem(position);
			ChannelItemViewHolder itemViewHolder = (ChannelItemViewHolder) holder;
			TextView contentText = itemViewHolder.contentText;
			contentText.setText(channelBean.getTitle());
			// A new listener is attached on every bind, so a recycled view always confirms the row
			// it now shows.
			contentText.setOnClickListener(new ConfirmClickListener(
					this, channelBean));

			// 只有同一分组内的相邻item之间才显示分割线
			if(position < getItemCount() - 1){
				long currIndex = getHeaderId(position);
				long nextIndex = getHeaderId(position + 1);
				if(currIndex != nextIndex){
					itemViewHolder.setDividerVisible(false);
				}else{
					itemViewHolder.setDividerVisible(true);
				}
			}else{
				itemViewHolder.setDividerVisible(false);
			}

			// 注册夜间更新接口
			SkinManagerFactory.getSkinManager().applySkin(
					holder.itemView, true);
		}

		//使同一个header id的item聚合在一起
		@Override
		public long getHeaderId(int position) {
			// Rows with no key are grouped under 'A'; otherwise the id is the key's first char, so
			// the located row's ☆ forms its own group.
			if(getItem(position) == null || StringUtils.isEmpty(getItem(position).getIndexKey())){
				return (long)'A';
			}
			return getItem(position).getIndexKey().charAt(0);
		}

		@Override
		public RecyclerView.ViewHolder onCreateHeaderViewHolder(
				ViewGroup parent) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
					.ra_view_quick_slide_header, parent, false);
			return new ChannelHeaderViewHolder(view);
		}

		@Override
		public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int
				position) {
			String showText;
			ChannelHeaderViewHolder headerViewHolder = (ChannelHeaderViewHolder) holder;  
			TextView headerText = headerViewHolder.headerText;
			// The located group gets a fixed title; other headers show their index key.
			if(getItem(position).isLocated()){
				showText = "定位到的城市";
			}else{
				showText = String.valueOf(getItem(position).getIndexKey());
			}
			SdkLog.debug(TAG, "onBindHeaderViewHolder()| showText= "+ showText);
			headerText.setText(showText);
			// 注册夜间更新接口
			SkinManagerFactory.getSkinManager().applySkin(
					holder.itemView, true);
		}

	}

	private static class ChannelHeaderViewHolder extends RecyclerView.ViewHolder {

		TextView headerText;

		public ChannelHeaderViewHolder(View itemView) {
			super(itemView);
			headerText = (TextView) itemView.findViewById(R.id.quick_slide_view_header);
		}
	}

	private static class ChannelItemViewHolder extends RecyclerView.ViewHolder {

		TextView contentText;

		View divider;

		public ChannelItemViewHolder(View itemView) {
			super(itemView);
			contentText = (TextView) itemView.findViewById(R.id.quick_slide_view_content);
			divider = itemView.findViewById(R.id.quick_slide_view_divider);
		}

		/**
		 * GONE rather than INVISIBLE, so a hidden divider takes no space in the row.
		 */
		public void setDividerVisible(boolean visible) {
			if (visible) {
				divider.setVisibility(View.VISIBLE);
			} else {
				divider.setVisibility(View.GONE);
			}
		}

	}

	public void showLoadingShadow(String tip) {
		SdkLog.debug(TAG, "showLoadingShadow() tip= "+ tip);
		// If a dialog is already up, only its hint changes, so repeated calls never stack dialogs.
		if (loadingDialog != null) {
			loadingDialog.setHintText(tip);
			SdkLog.debug(TAG, "showLoadingShadow()| dialog exist, do nothing");
			return;
		}
		loadingDialog =  new LoadingDialog(this);
		loadingDialog.setHintText(tip);
		// Not cancelable, so it stays until hideLoadingShadow dismisses it.
		loadingDialog.setCancelable(false);
		
		loadingDialog.setOnShowListener(new DialogShowListener(this));
		loadingDialog.show();
	}

	public void hideLoadingShadow() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			// Clearing the reference lets the next showLoadingShadow build a fresh dialog.
			loadingDialog = null;
			SdkLog.debug(TAG, "hideLoadingShadow() dismissed");
		}
	}
	
	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public boolean isSkinEnabled() {
		return true;
	}

	@Override
	protected boolean isSwipeBackEnabled() {
		return true;
	}
	

}
