/*
 * Converts channel data between protocol-buffer messages and the app's Channel entity. Server
 * ChannelInfo entries become Channel objects, and client ChannelRequestInfo objects become the
 * ChannelInfo messages sent on upload. Each method returns null rather than a half-filled object
 * when its input lacks the key field.
 */
package com.iflytek.readassistant.biz.channel.converter;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.channel.model.ChannelRequestInfo;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto;
import com.iflytek.readassistant.route.common.entities.Channel;

/**
 * 频道实体类转化器
 */

public class ChannelEntityConverter {
	/**
	 * 把protobuf的ChannelEntry转换为Channel对象
	 * @param entry ChannelEntry实体对象
	 * @return Channel对象，entry为空或名称为空时返回null
	 */
	public static Channel toChannelEntity(CommonResponseProto.ChannelInfo entry) {
		
		if (entry == null) {
			return null;
		}
		if (TextUtils.isEmpty(entry.name)) {
			return null;
		}
		
		Channel channelEntry = new Channel();
		// The numeric channelId is stored as a string, e.g. 12 becomes "12"; toUploadChannelInfo
		// parses such strings back.
		channelEntry.setId(String.valueOf(entry.channelId));
		channelEntry.setName(entry.name);
		channelEntry.setFixed(entry.isFixed);
		channelEntry.setType(entry.type);
		channelEntry.setNamePrefix(entry.namePrefix);
		channelEntry.setAdcode(entry.adCode);

		return channelEntry;
	}
	
	/**
	 * 上传频道时，转化频道信息实体
	 * @param requestInfo 客户端传过来的频道实体对象
	 * @return 上传所需的Protocol buffer频道信息，requestInfo为空或频道id为空时返回null
	 */
	public static ContentProtos.ChannelInfo toUploadChannelInfo(ChannelRequestInfo requestInfo) {
		if(requestInfo == null) {
			return null;
		}
		if (TextUtils.isEmpty(requestInfo.getChannelId())) {
			return null;
		}
		ContentProtos.ChannelInfo channelInfo = new ContentProtos.ChannelInfo();
		// Parses the string id back to an int, e.g. "12" gives 12; a non-numeric id throws
		// NumberFormatException.
		channelInfo.channelId = Integer.valueOf(requestInfo.getChannelId()).intValue();
		// An empty type leaves the message's default type untouched.
		if(!TextUtils.isEmpty(requestInfo.getType())) {
			channelInfo.type = requestInfo.getType();
		}
		return channelInfo;
	}
}
