/*
 * Row model for the local city list: either the single located row, holding a city or a status
 * text, or a city row wrapping a Channel.
 */
package com.iflytek.readassistant.biz.channel.local;

import com.iflytek.readassistant.route.common.entities.Channel;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地频道选择列表item
 */
class LocalChannelItem {
	
	static final int TYPE_LOCATED = 1;
	
	static final int TYPE_CITY = TYPE_LOCATED + 1;
	
	int type;
	
	Channel city;
	
	String text;
	
	LocalChannelItem(int type, Channel city){
		this.type = type;
		this.city = city;
	}
	LocalChannelItem(int type, String text){
		this.type = type;
		this.text = text;
	}
	
	String getTitle(){
		if(city == null){
			return text;
		}
		return city.getName(); 
	}
	
	String getIndexKey(){
		if(isLocated()){
			// The located row always has this fixed key, whether it holds a city or a tip, so it
			// forms its own group and side-bar entry.
			return "☆";
		}
		return city.getNamePrefix();
	}
	
	boolean isLocated(){
		return TYPE_LOCATED == type;
	}

	static List<LocalChannelItem> toItems(List<Channel> channels){
		List<LocalChannelItem> items = new ArrayList<>();
		// Null or empty input gives an empty list, never null.
		if(CollectionUtils.isEmpty(channels)){
			return items;
		}
		for(Channel city : channels){
			LocalChannelItem item = new LocalChannelItem(TYPE_CITY, city);
			items.add(item);
		}
		return items;
	}
}
