/*
 * Screen listing the user's messages. onCreate builds a MessageAdapter over MessageManager's
 * default message list. For each row the adapter shows the title, the date and an unread dot based
 * on MessageManager's read state, and it attaches a MessageItemClickListener. onResume asks the
 * adapter to redraw, so messages marked read after a tap lose their dot when the user returns.
 */
package com.iflytek.readassistant.biz.message.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.common.PageTitleView;
import com.iflytek.readassistant.biz.message.manager.MessageManager;
import com.iflytek.readassistant.dependency.base.ui.ptr.CommonListView;
import com.iflytek.readassistant.route.banner.model.BannerInfo;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.common.skin.manager.view.ShadowImageView;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.DateTimeUtils;
import com.iflytek.ys.core.bitmap.DisplayUtils;

import java.util.List;

/**
 * @category 我的消息页面
 */
public class NewMessageActivity extends BaseActivity {
	
	private static final String TAG = "NewMessageActivity";
	
	private PageTitleView titleView;
	
	private CommonListView listView;
	
	private MessageAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ra_activity_new_message);
		initView();
	}
	
	private void initView() {
		titleView = (PageTitleView) findView(R.id.page_title_view);
		listView = (CommonListView) findView(R.id.lv_new_message);
		// Both pull directions are switched off, so the user cannot pull to refresh the list.
		listView.setPullEnabled(false, false);
	
		titleView.setLeftPadding(DisplayUtils.dpToPx(this, 15.0), DisplayUtils.dpToPx(this, 15.0))
				.setMiddleSize(17.0F)
				.setMiddleText("我的消息");
		
		// The message list is read only here, on create; later visits only redraw the adapter over
		// this same list.
		List<BannerInfo> messages = MessageManager.getInstance().getDefaultMessages();
		adapter = new MessageAdapter(messages);
		listView.setAdapter(adapter);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	protected boolean isSwipeBackEnabled() {
		return true;
	}
	
	class MessageAdapter extends BaseAdapter {
	
		List<BannerInfo> messages;
	
		public MessageAdapter(List<BannerInfo> messages) {
			this.messages = messages;
		}
		
		@Override
		public int getCount() {
			// A null or empty list counts as zero rows, so the list draws nothing instead of
			// failing.
			return CollectionUtils.isEmpty(messages) ? 0 : messages.size();
		}
	
		@Override
		public Object getItem(int position) {
			return getMessage(position);
		}
		
		public BannerInfo getMessage(int position) {
			// Returns null for a null or empty list; otherwise the position must be in range,
			// because List.get throws for an index outside the list.
			return CollectionUtils.isEmpty(messages) ? null : messages.get(position);
		}
		
		@Override
		public long getItemId(int position) {
			// The row index doubles as the item id.
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// A row is inflated, skinned and given a ViewHolder only when there is no view to
			// recycle. A recycled row reuses the holder stored in its tag, which avoids repeating
			// the findViewById lookups.
			if (convertView == null) {
				convertView = LayoutInflater.from(NewMessageActivity.this).inflate(R.layout.ra_layout_message_item, null);
				SkinManagerFactory.getSkinManager().applySkin(convertView, true);
				
				viewHolder = new ViewHolder();
				viewHolder.redDot = (ShadowImageView) convertView.findViewById(R.id.iv_message_item_red);
				viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_message_item_title);
				viewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_message_item_time);
				
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			final BannerInfo item = messages.get(position);
			if (item == null) {
				return null;
			}
			final boolean isReaded = MessageManager.getInstance().isReaded(item.getBannerId());
			viewHolder.redDot.setVisibility(isReaded ? View.INVISIBLE : View.VISIBLE);
			viewHolder.titleView.setText(item.getName());
			viewHolder.timeView.setText(DateTimeUtils.formatDate(item.getShowTime(), "yyyy.MM.dd"));
			// A new listener is set on every call because a recycled row must act on the item it
			// now shows, not on the item it showed before.
			convertView.setOnClickListener(new MessageItemClickListener(this, item));
			
			return convertView;
		}
		
		class ViewHolder {
			ShadowImageView redDot;
			TextView titleView;
			TextView timeView;
		}
	}
}
