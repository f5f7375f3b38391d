package com.iflytek.ys.common.share.abs;

import android.content.Context;

import com.iflytek.ys.common.share.content.AudioContent;
import com.iflytek.ys.common.share.content.ImageContent;
import com.iflytek.ys.common.share.content.TextContent;
import com.iflytek.ys.common.share.content.ShareChannel;
import com.iflytek.ys.common.share.content.VideoContent;
import com.iflytek.ys.common.share.content.WebPageContent;

/**
 * 分享适配器
 *
 */
public interface IShareAdapter {

	/**
	 * 分享文字
	 *
	 * @param context
	 * @param plainTextContent 分享文字内容
	 * @param shareChannel 分享渠道
	 */
	public void sharePlainText(Context context, TextContent plainTextContent, ShareChannel shareChannel);

	/**
	 *
	 * 分享图片
	 *
	 * @param context
	 * @param imageContent
	 * @param shareChannel
	 */
	public void shareImage(Context context, ImageContent imageContent, ShareChannel shareChannel);

	/**
	 *
	 * 分享网页
	 *
	 * @param context
	 * @param webPageContent
	 * @param shareChannel
	 */
	public void shareWebPage(Context context, WebPageContent webPageContent, ShareChannel shareChannel);

	/**
	 * 分享声音
	 *
	 * @param context
	 * @param audioContent
	 * @param shareChannel
	 */
	public void shareAudio(Context context, AudioContent audioContent, ShareChannel shareChannel);

	/**
	 * 分享视频
	 *
	 * @param context
	 * @param videoContent
	 * @param shareChannel
	 */
	public void shareVideo(Context context, VideoContent videoContent, ShareChannel shareChannel);

	/**
	 * 获取适配器的id
	 *
	 * @return
	 */
	public String getId();
}
