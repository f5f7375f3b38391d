package com.iflytek.readassistant.route.share;

import android.content.Context;

import com.iflytek.readassistant.route.common.entities.DocumentSource;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.readassistant.route.share.entities.ShareSourceType;
import com.iflytek.ys.common.share.entities.ShareChannel;

import java.util.List;

/**
 * 分享模块
 */
public interface IShareModule {
	/**
	 * 获取应用支持的分享渠道列表
	 * @param context
	 * @return
	 */
	List<ShareChannel> getSupportedChannels(Context context);

	/**
	 * 获取“更多分享渠道”
	 * @return
	 */
	List<ShareChannel> getMoreChannels(Context context);


	/**
	 * 阅读文档分享
	 * @param targetActivity
	 * @param docMetaData
	 * @param source
	 * @param shareSourceType 分享来源
	 * @param channels
	 * @param shareResultListener
	 */
	void shareArticle(Context targetActivity, MetaData docMetaData,
					  DocumentSource source, ShareSourceType shareSourceType,
					  List<ShareChannel> channels,
					  IShareResultListener shareResultListener);


	/**
	 * 分享指定链接
	 *
	 * @param targetActivity
	 * @param title
	 * @param content
	 * @param thumbUrl
	 * @param sharedUrl
	 * @param channels
	 * @param shareResultListener
	 */
	void shareCustom(Context targetActivity, String title,
                     String content, String thumbUrl, String sharedUrl,
                     List<ShareChannel> channels,
                     IShareResultListener shareResultListener);

	/**
	 * 分享指定picurl图片
	 * @param targetActivity
	 * @param picUrl
	 * @param channels
	 * @param shareResultListener
	 */
	void sharePicture(Context targetActivity, String picUrl,
			List<ShareChannel> channels, IShareResultListener shareResultListener);

	/**
	 * 分享指定图片数据
	 * @param targetActivity
	 * @param data
	 * @param channels
	 * @param shareResultListener
	 */
	void sharePictureData(Context targetActivity, String data,
			List<ShareChannel> channels, IShareResultListener shareResultListener);

	/**
	 * 分享用户朗读
	 * @param targetActivity
	 * @param shortId 用户朗读id
	 * @param channels
	 * @param shareResultListener
	 */
	void shareUserVoice(Context targetActivity, String shortId,
                               List<ShareChannel> channels,
                               IShareResultListener shareResultListener);

	/**
	 * 分享应用下载地址
	 * @param targetActivity
	 * @param channels
	 * @param shareResultListener
	 */
	void shareApp(Context targetActivity, List<ShareChannel> channels,
			IShareResultListener shareResultListener);
}
