/*
 * Base RecyclerView adapter that owns the CityData rows, their count and their ids; subclasses
 * create and bind the views.
 */
package com.iflytek.readassistant.biz.channel.local;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;

public abstract class CityListAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

	private ArrayList<CityData> items = new ArrayList<CityData>();

	public CityListAdapter() {
		setHasStableIds(true);
	}

	/**
	 * Replaces every row and redraws the whole list; a null argument just empties it.
	 */
	public void setList(Collection<? extends CityData> data) {
		items.clear();
		if (data != null) {
			items.addAll(data);
		}
		notifyDataSetChanged();
	}

	public CityData getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids come from each row's hashCode, matching the stable ids turned on in the constructor.
		return getItem(position).hashCode();
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

}
