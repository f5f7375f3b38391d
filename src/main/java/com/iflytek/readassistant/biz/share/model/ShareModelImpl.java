/*
 * Shares images and web pages natively through per-channel adapters, and makes server calls for
 * sensitive-word checks, share-record upload and lookup by share id. The constructor builds the
 * adapter manager that shareImage (through ShareImageTask) and shareWebPage read. Request methods
 * gather inputs from the speaker, broadcast and background-music managers and pass them to
 * per-call request helpers. Bad input on a request is reported through the callback with error
 * code 300006, while the share methods only log and return.
 */
package com.iflytek.readassistant.biz.share.model;

import android.content.Context;
import android.graphics.Bitmap;

import com.iflytek.readassistant.biz.bgmusic.playlist.BgMusicManager;
import com.iflytek.readassistant.biz.broadcast.model.document.BroadcastConfigHelper;
import com.iflytek.readassistant.biz.broadcast.model.document.SpeakerManager;
import com.iflytek.readassistant.biz.data.convert.ArticleEntityConverter;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqArticle;
import com.iflytek.readassistant.biz.share.data.ShareResult;
import com.iflytek.readassistant.biz.share.helper.ShareTypeResolver;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.readassistant.route.common.entities.MusicInfo;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.readassistant.route.share.model.ShareType;
import com.iflytek.ys.common.share.ShareAdapterManager;
import com.iflytek.ys.common.share.ShareImageHelper;
import com.iflytek.ys.common.share.adapter.ShareAdapter;
import com.iflytek.ys.common.share.adapter2.QQShareAdapter;
import com.iflytek.ys.common.share.adapter2.WeChatShareAdapter;
import com.iflytek.ys.common.share.adapter2.WeiboShareAdapter;
import com.iflytek.ys.common.share.api.WeiboManager;
import com.iflytek.ys.common.share.content.ShareChannel;
import com.iflytek.ys.common.share.content.ShareChannelType;
import com.iflytek.ys.common.share.content.WebPageContent;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.bitmap.BitmapUtils;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.StringUtils2;

public class ShareModelImpl implements ShareModel {

    private static final String TAG = "ShareModelImpl";

    /**
     * Filled once in the constructor. It is package-visible so ShareImageTask can look up the
     * channel's adapter.
     */
    ShareAdapterManager adapterManager;

    @Override
    public void checkSensitiveWords(ReqArticle reqArticle, String type, ResultCallback2<Integer> callback) {
        // A new helper is created per call; it keeps no state between checks.
        new SensitiveWordCheckHelper().checkSensitiveWords(reqArticle, type, callback);
    }

    @Override
    public void requestShareData(MetaData metaData, ArticleSource documentSource, ShareType shareType, ShareChannel shareChannel, ResultCallback2<ShareResult> callback) {
        // 1. 校验文档元数据
        if (metaData == null){
            // Without metadata there is nothing to convert or upload, so the callback gets error
            // 300006 and no request is made.
            CallbackHelper.notifyError(callback, "300006",
                    "", -1L);
            return;
        }
        // 2. 转成中间态
        ArticleInfo articleInfo = ArticleEntityConverter.toArticleDetail(metaData);
        // 3. 确定分享来源入口
        String shareSourceId = ShareTypeResolver.resolveShareType(documentSource, articleInfo, shareType);
        // 4. 确定分享渠道
        String shareChanelId = null;
        // A null channel leaves the channel id null. A channel type with no mapped code gives an
        // empty string instead.
        if (shareChannel != null){
            shareChanelId = getShareChannelCode(shareChannel.getChannelType());
        }
        // 5. 确定发音人
        String speakerId = null;
        // If there is no recent speaker, speakerId stays null and the request is still sent.
        SpeakerInfo speakerInfo = SpeakerManager.getInstance().getRecentSpeaker();
        if (speakerInfo != null){
            speakerId = speakerInfo.getSpeakerId();
        }
        // 6. 确定发音语速
        int voiceSpeed = BroadcastConfigHelper.getSpeed();
        // 7. 确定是否为普通发音人
        boolean isNormalVoiceSpeaker = false;
        // The recent speaker is fetched a second time here. The flag is true only when a speaker
        // exists whose engine is not aisound and whose engine type is not ptts, so a missing
        // speaker counts as not normal.
        SpeakerInfo recentSpeaker = SpeakerManager.getInstance().getRecentSpeaker();
        // 有最近发音人，并且不是aisound/ptts发音人的情况
        if (recentSpeaker != null && !"aisound".equals(recentSpeaker.getEngine())
                && !"ptts".equals(recentSpeaker.getEngineType())){
            isNormalVoiceSpeaker = true;
        }
        // 8. 获取当前音乐id
        String musicId = null;
        MusicInfo musicInfo = BgMusicManager.getInstance().getChosenMusic();
        // A chosen track with an empty id is treated as no music, leaving musicId null.
        if (musicInfo != null && !StringUtils2.isEmpty(musicInfo.getMusicId())){
            musicId = musicInfo.getMusicId();
        }
        // 9. 确定分享类型
        String shareType38 = "1";
        // Only EARN_AWARD maps to 2; every other share type, including null, is sent as 1.
        if (shareType == ShareType.EARN_AWARD){
            shareType38 = "2";
        }

        // 发送请求
        new UploadShareArticleRequestHelper().sendRequest(
                articleInfo, shareSourceId, shareType38, shareChanelId,
                speakerId, musicId, voiceSpeed, isNormalVoiceSpeaker, callback);
    }

    @Override
    public void requestShareById(String shareId, ResultCallback2<ShareResult> callback) {
        // An empty share id fails with error 300006 before any lookup request is made.
        if (StringUtils2.isEmpty(shareId)){
            CallbackHelper.notifyError(callback, "300006",
                    "", -1L);
            return;
        }
        // The lookup by share id is delegated to GetTrainVoiceRequestHelper, which receives the
        // same callback.
        new GetTrainVoiceRequestHelper().sendRequest(shareId, callback);
    }

    /**
     * Each instance sets the WeiboManager auth parameters again and builds its own adapter
     * manager, so adapters are not shared between instances.
     */
    public ShareModelImpl() {
        // 初始化微博  clientId、redirectUrl
        WeiboManager.getInstance().setAuthParams("YOUR_WEIBO_APP_KEY", "http://www.auth-redirect.example");
        // 初始化适配器
        adapterManager = new ShareAdapterManager();
        // 注册微信好友、朋友圈，微博的分享适配器
        adapterManager.registerAdapter("com.tencent.mm:friend", WeChatShareAdapter.class);
        // The same adapter class is registered under two keys of the form package:target, one for
        // each target within the same app.
        adapterManager.registerAdapter("com.tencent.mm:timeline", WeChatShareAdapter.class);
        adapterManager.registerAdapter("com.sina.weibo:weibo", WeiboShareAdapter.class);
        // 注册qq好友、空间分享
        adapterManager.registerAdapter("com.tencent.mobileqq:friend", QQShareAdapter.class);
        adapterManager.registerAdapter("com.tencent.mobileqq:qzone", QQShareAdapter.class);
    }

    /***
     * 分享图片到指定渠道
     *
     * @param context
     * @param shareActivityInfo 分享渠道的信息
     * @param bitmap bitmap对象
     */
    @Override
    public void shareImage(Context context, ShareChannel shareActivityInfo, Bitmap bitmap) {
        // A null channel or bitmap is only logged; the method returns without notifying anyone.
        if (shareActivityInfo == null){
            SdkLog.debug(TAG, "shareImage() | shareActivityInfo is null");
            return;
        }
        if (bitmap == null){
            SdkLog.debug(TAG, "shareImage() | bitmap is null");
            return;
        }
        // 图片写文件放到工作线程中进行
        TaskRunner.getBackgroundHandler()
                .post(new ShareImageTask(this, bitmap, shareActivityInfo, context));
    }

    /***
     * 分享webpage到指定渠道
     *
     * @param context
     * @param shareActivityInfo
     * @param shareTitle 分享标题
     * @param contentUrl 分享URL
     * @param description 分享文字描述
     * @param contentThumb 分享图片的缩略图
     */
    @Override
    public void shareWebPage(Context context, ShareChannel shareActivityInfo, String shareTitle, String contentUrl, String description, Bitmap contentThumb) {
        if (shareActivityInfo == null){
            SdkLog.debug(TAG, "shareWebPage() | shareActivityInfo is null");
            return;
        }
        // An empty content URL aborts the share because the page would have no link. Title and
        // description are not checked.
        if (StringUtils2.isEmpty(contentUrl)){
            SdkLog.debug(TAG, "shareWebPage()| contentUrl is null");
            return;
        }

        // 先清除之前的留存
        ShareImageHelper.getInstance(context).clear();
        // 将缩略图保存到共享目录
        Bitmap centerCropBitmap = BitmapUtils.centerCropScaled(contentThumb, 100, 100);
        // contentThumb is cropped to 100x100 here. A null contentThumb gives no crop, so no
        // thumbnail is saved and the page is shared without one.
        ShareImageHelper.getInstance(context).saveShareThumbnail(centerCropBitmap);
        // Recycling happens only after saveShareThumbnail returns, and only when a crop was made.
        // From then on contentThumb is unusable, so callers must not draw it again.
        if (centerCropBitmap != null){
            centerCropBitmap.recycle();
            contentThumb.recycle();
        }

        // 初始化分享内容
        WebPageContent content = new WebPageContent();
        content.setTitle(shareTitle);
        content.setUrl(contentUrl);
        content.setDescription(description);

        // 获得适配器
        ShareAdapter adapter = adapterManager.getAdapter(shareActivityInfo);
        // 开始分享页面
        if (adapter != null){
            SdkLog.debug(TAG, "shareWebPage(), adapter id = '" + adapter.getName() + "'");
            // If no adapter is registered for this channel, the page is silently not shared.
            adapter.shareWebPage(context, content, shareActivityInfo);
        }
    }

    // 用于获取分享渠道Code
    private String getShareChannelCode(ShareChannelType shareChannelType){
        // Unknown or null channel types fall through to an empty code. For example, WB gives 3 and
        // SYSTEM gives 0.
        String shareChanelCode = "";
        if (ShareChannelType.WX_TIME_LINE == shareChannelType){
            // 朋友圈
            shareChanelCode = "1";
        } else if (ShareChannelType.WX_FRIEND == shareChannelType){
            // 微信好友
            shareChanelCode = "2";
        } else if (ShareChannelType.WB == shareChannelType){
            // 微博
            shareChanelCode = "3";
        } else if (ShareChannelType.QQ_FRIEND == shareChannelType){
            // QQ好友
            shareChanelCode = "4";
        } else if (ShareChannelType.QQ_QZONE == shareChannelType){
            // QQ空间
            shareChanelCode = "5";
        } else if (ShareChannelType.SYSTEM == shareChannelType){
            // 系统分享
            shareChanelCode = "0";
        }
        return shareChanelCode;
    }
}
