/*
 * Converts channel data between the protobuf types and the app's entities: parseFrom turns a
 * server ChannelInfo into a Channel, and parseTo turns a ChannelRequestInfo into a ReqChannelInfo
 * for a request. Both return null, rather than a partly filled object, when the input or its key
 * field is missing.
 */
package com.iflytek.readassistant.biz.channel.utils;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.channel.model.ChannelRequestInfo;
import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.RequestProto;
import com.iflytek.readassistant.route.common.entities.Channel;

public class ChannelUtils{

	public static Channel parseFrom(CommonResponseProto.ChannelInfo channelInfo) {
		if (null == channelInfo) {
			return null;
		}
		if (TextUtils.isEmpty(channelInfo.name)) {
			return null;
		}
		Channel channel = new Channel();
		// The numeric channelId becomes the string id, so a channelId of 200001 gives the id
		// "200001".
		channel.setId(String.valueOf(channelInfo.channelId));
		channel.setName(channelInfo.name);
		channel.setFixed(channelInfo.isFixed);
		channel.setType(channelInfo.type);
		channel.setNamePrefix(channelInfo.namePrefix);
		channel.setAdcode(channelInfo.adCode);
		return channel;
	}

	public static RequestProto.ReqChannelInfo parseTo(ChannelRequestInfo channel) {
		if (null == channel) {
			return null;
		}
		if (TextUtils.isEmpty(channel.getChannelId())) {
			return null;
		}
		RequestProto.ReqChannelInfo reqChannelInfo = new RequestProto.ReqChannelInfo();
		// Integer.valueOf throws NumberFormatException for a non-numeric id such as "abc", so
		// callers must pass digits only.
		reqChannelInfo.channelId = Integer.valueOf(channel.getChannelId());
		// The type is copied only when it is non-empty; otherwise the field keeps its protobuf
		// default.
		if (!TextUtils.isEmpty(channel.getType())) {
			reqChannelInfo.type = channel.getType();
		}
		return reqChannelInfo;
	}

}
