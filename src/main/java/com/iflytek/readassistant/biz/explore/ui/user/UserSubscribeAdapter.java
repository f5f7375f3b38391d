/*
 * Backs the subscription list with whatever list the presenter sets. The presenter shares its own
 * growing list and calls notifyDataSetChanged after each append. Each row is a SubscribeInfoView
 * bound to one SubscribeInfo.
 */
package com.iflytek.readassistant.biz.explore.ui.user;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.explore.ui.hot.SubscribeEntryPage;
import com.iflytek.readassistant.biz.explore.ui.hot.SubscribeInfoView;
import com.iflytek.readassistant.route.common.entities.SubscribeInfo;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

import java.util.List;

public class UserSubscribeAdapter extends BaseAdapter{

	private Context context;
	
	private List<SubscribeInfo> subscribes;
	
	public UserSubscribeAdapter(Context context) {
		super();
		this.context = context;
	}

	public void setSubscribes(List<SubscribeInfo> subscribes) {
		this.subscribes = subscribes;
	}
	
	public List<SubscribeInfo> getSubscribes() {
		return subscribes;
	}
	
	@Override
	public int getCount() {
		// A null list counts as zero rows, so the list is empty until the first setSubscribes.
		return subscribes == null ? 0 : subscribes.size();
	}

	@Override
	public Object getItem(int position) {
		return subscribes.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id, so an id follows a position rather than a particular
		// subscription.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final SubscribeInfo subscribeInfo = subscribes.get(position);
		// A recycled row is cast back to SubscribeInfoView; a new row is built from the
		// my-subscribe item layout.
		if(convertView == null) {
			convertView = new SubscribeInfoView(context, R.layout.ra_view_my_subscribe_info_item);
		}
		SubscribeInfoView subscribeInfoView = (SubscribeInfoView) convertView;
		subscribeInfoView.setEntryPage(SubscribeEntryPage.user_sub_page);
		// The entry page, listener and data are set again on every call, because a recycled view
		// still carries the previous row's state.
		subscribeInfoView.setListener(new ItemActionListener(this));
		subscribeInfoView.bind(subscribeInfo);
        // Registers the row with the skin manager so that theme changes restyle it.
        SkinManagerFactory.getSkinManager().register(convertView, true);
		return convertView;
	}


}
