/*
 * Builds the ongoing status-bar notification for read-aloud playback, showing a title, the
 * speaker's portrait and name, and play-pause, next and finish buttons. A single instance keeps
 * one NotificationCompat builder and a cache of bitmaps keyed by speaker id; each
 * buildNotification call regenerates the RemoteViews from the current DocumentManager and
 * SpeakerManager state. Layout, text colors and button drawables follow the system notification
 * theme. Portraits that are not bundled are loaded asynchronously: the target stores the bitmap in
 * speakerBitmaps and posts a ReadableBase event, and a later build shows the cached image. Button
 * taps are sent to ReadService as actions.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.broadcast.model.offline.OfflineSpeakerManager;
import com.iflytek.readassistant.biz.broadcast.model.voice.UserVoiceManager;
import com.iflytek.readassistant.biz.broadcast.offline.OfflineVoiceHelper;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.BroadcastJumpActivity;
import com.iflytek.readassistant.biz.data.voice.UserVoice;
import com.iflytek.readassistant.dependency.notification.NotificationUtils;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.glidewrapper.ImageLoader;
import com.iflytek.ys.core.bitmap.DisplayUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.HashMap;

public class NotificationManager2 {

    /**
     * Log tag for this class; the bitmap targets log under the same text.
     */
    private static final String TAG = "ReadNotificationManager";

    /**
     * Context used for resources, RemoteViews, intents and image loading.
     */
    private Context context = ReadAssistantApp.getAppContext();

    /**
     * The controller reference is fetched once, when the singleton is created, and reused by every
     * build.
     */
    private DocumentManager controller = DocumentManager.getInstance();

    /**
     * Shown as the title when the controller returns no title.
     */
    private final String slogan;

    // speaker id -> bitmap
    HashMap<String, Bitmap> speakerBitmaps = new HashMap<String, Bitmap>();

    // 状态栏通知
    private NotificationCompat.Builder builder;

    /**
     * Holder idiom: INSTANCE is created on the first getInstance call, and JVM class
     * initialization ensures that creation happens only once.
     */
    private static class InstanceHolder {
        static NotificationManager2 INSTANCE = new NotificationManager2();
    }

    /**
     * Settings made here (ongoing, small icon, channel) persist across builds, because
     * buildNotification only replaces the content and the priority.
     */
    private NotificationManager2() {

        builder = new NotificationCompat.Builder(context, "xfyousheng");
        builder.setOngoing(true);
        builder.setSmallIcon(R.drawable.ra_ic_state_notification_small_icon);
        slogan = context.getResources().getString(R.string.fastlisten_slogan);
    }

    public static NotificationManager2 getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Each call creates fresh RemoteViews and a new Notification from the shared builder. Passing
     * true forces speaker portraits to reload even when a cached bitmap exists.
     */
    public Notification buildNotification(boolean isRefreshSpeakerImg) {
        builder.setContent(generateContentViews(isRefreshSpeakerImg));
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        return builder.build();
    }


    /**
     * Fills a new RemoteViews in a fixed order: theme layout and colors, title, play-pause button,
     * speaker, text size, then click intents. Speaker images that must be downloaded start as the
     * default portrait and are only replaced on a later build.
     */
    private RemoteViews generateContentViews(boolean isRefreshSpeakerImg) {

        SdkLog.debug(TAG, "generateContentViews() " + "isRefreshSpeakerImg = " + isRefreshSpeakerImg);

        RemoteViews contentView;
        int layoutId;
        // 标题文本的颜色
        int barTextColor;
        // 发音人昵称文本状态栏颜色值
        int speaker_name_text_color;

        //播放/暂停按钮的背景资源
        int actionBtnBgResource = 0;

        //根据当前状态栏的主题类型来设置里面的控件的颜色以及布局文件
        NotificationUtils.Theme barBgType = NotificationUtils.getTheme(context);
        SdkLog.debug(TAG, "barBgType = " + barBgType.name());
        // Each theme has its own layout, and the title and the speaker name share one text color.
        switch (barBgType) {
            case dark://状态栏主题是深色
                layoutId = R.layout.ra_view_notification_dark;
                barTextColor = context.getResources().getColor(R.color.ra_notification_title_text_color_for_dark_notification);
                speaker_name_text_color = barTextColor;
                break;
            case white://状态栏主题是白色
                layoutId = R.layout.ra_view_notification_white;
                barTextColor = context.getResources().getColor(R.color.ra_notification_title_text_color_for_white_notification);
                speaker_name_text_color = barTextColor;
                break;
            case unknown://其它自定义的通知栏主题(非系统主题)
                layoutId = R.layout.ra_view_notification_common;
                barTextColor = context.getResources().getColor(R.color.ra_color_content);
                speaker_name_text_color = barTextColor;
                break;
            default:
                barTextColor = context.getResources().getColor(R.color.ra_color_content);
                speaker_name_text_color = barTextColor;
                layoutId = 0;
                break;
        }
        //载入RemoteViews
        contentView = new RemoteViews(context.getPackageName(), layoutId);

        //设置标题
        String title = controller.getTitle();
        // A null title falls back to the slogan; an empty string is shown as it is.
        contentView.setTextViewText(R.id.media_title, title == null ? slogan : title);
        //设置通知栏 按钮背景
        if (!controller.isPaused() && controller.isPlaying()) {
            SdkLog.debug(TAG, "play btn state change to pause ");
            // The button offers pause only when the controller is playing and not paused; any
            // other combination, such as paused while playing, offers play.
            contentView.setContentDescription(R.id.play_or_pause_btn, "暂停");
            //如果是在播放，那么按钮状态为 暂停
            switch (barBgType) {
                case dark:
                    actionBtnBgResource = R.drawable.ra_btn_bg_notification_play_for_dark;
                    break;
                case white:
                    actionBtnBgResource = R.drawable.ra_btn_bg_notification_play_for_white;
                    break;
                case unknown:
                    actionBtnBgResource = R.drawable.ra_btn_bg_notification_play_for_common;
                    break;
            }
        } else {
            //如果是不播放，那么按钮状态为 播放
            SdkLog.debug(TAG, "play btn state change to play ");
            contentView.setContentDescription(R.id.play_or_pause_btn, "播放");
            switch (barBgType) {
                case dark:
                    actionBtnBgResource = R.drawable.ra_btn_bg_notification_pause_for_dark;
                    break;
                case white:
                    actionBtnBgResource = R.drawable.ra_btn_bg_notification_pause_for_white;
                    break;
                case unknown:
                    actionBtnBgResource = R.drawable.ra_btn_bg_notification_pause_for_common;
                    break;
            }
        }
        contentView.setImageViewResource(R.id.play_or_pause_btn, actionBtnBgResource);

        // Only system themes get explicit text colors; the common layout used for unknown themes
        // keeps its own.
        if (NotificationUtils.Theme.unknown != barBgType) {// 系统通知栏主题
            // 发音人昵称文本的状态栏颜色
            contentView.setTextColor(R.id.speaker_name, speaker_name_text_color);

            contentView.setTextColor(R.id.media_title, barTextColor);
        }
        SdkLog.debug(TAG, "generateContentViews() " + "refresh notification");

        // 显示发音人
        final SpeakerInfo speaker = SpeakerManager.getInstance().getRecentSpeaker();    // 显示发音人头像
        SdkLog.debug(TAG, "generateContentViews() " + "speakerInfo = " + speaker);
        // With no recent speaker, the speaker image and name are left as the layout defines them.
        if (speaker != null) {
            // A human speaker with a non-empty description takes precedence over offline and
            // online voices.
            if (controller.getHumanSpeaker() != null
                    && !TextUtils.isEmpty(controller.getHumanSpeaker().getDesc())) {
                // 如果当前有真人朗读，显示真人信息
                contentView.setImageViewResource(R.id.speaker_img, R.drawable.ra_ic_state_default_speaker_zhenren);
                contentView.setTextViewText(R.id.speaker_name, "真人");
                SdkLog.debug(TAG, "generateContentViews() " + "human speaker");
            } else if (OfflineVoiceHelper.isCurrentVoiceOffline()) {    // 如果当前是离线发音人
                // An offline voice whose status is -1024 uses the speaker's bundled image resource
                // and needs no download.
                UserVoice offlineVoice = OfflineSpeakerManager.getInstance().findSpeaker(speaker);
                if (offlineVoice != null && offlineVoice.getStatus() == -1024) {
                    // 是本地发音人，使用本地提供的头像
                    contentView.setImageViewResource(R.id.speaker_img, speaker.getSpeakerResId());
                    SdkLog.debug(TAG, "generateContentViews() " + "local speaker, id = " + speaker.getSpeakerId());
                } else {    // 否则需要加载头像
                    // The cache is keyed by speaker id, so portraits of different speakers
                    // coexist, and a new load replaces the old entry for the same id.
                    final Bitmap spkBitmap = speakerBitmaps.get(speaker.getSpeakerId());
                    if (spkBitmap != null && !isRefreshSpeakerImg) {    // 如果已为这个speaker缓存过bitmap
                        SdkLog.debug(TAG, "generateContentViews() " + "offline speaker, bitmap loaded");
                        contentView.setImageViewBitmap(R.id.speaker_img, spkBitmap);
                    } else {
                        SdkLog.debug(TAG, "generateContentViews() " + "offline speaker, bitmap not load, load it");    // 否则先设置默认图，然后请求图片再刷新
                        // The default portrait is set now because the download completes
                        // asynchronously; when it does, the target caches the result and posts a
                        // ReadableBase event. Every build without a usable cached bitmap starts a
                        // new request.
                        contentView.setImageViewResource(R.id.speaker_img, R.drawable.ra_ic_speaker_portrait_default);
                        ImageLoader.with(context)
                                .load(speaker.getImgUrl())
                                .asBitmap()
                                .transform(new BitmapTransformation[]{new ImageLoader.ImageTransformation(context)})
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(new OfflineSpeakerBitmapTarget(this,speaker));
                    }
                }
                // The nickname is shown for offline voices whichever image source was chosen.
                contentView.setTextViewText(R.id.speaker_name, speaker.getNickName());
            } else {    // 如果是在线发音人
                // Online voices follow the same rules, except that the voice is looked up through
                // UserVoiceManager and the result lands in an OnlineSpeakerBitmapTarget.
                UserVoice onlineVoice = UserVoiceManager.getInstance().getUserVoice(speaker);
                if (onlineVoice != null && onlineVoice.getStatus() == -1024) {    // 是本地发音人，使用本地提供的头像
                    contentView.setImageViewResource(R.id.speaker_img, speaker.getSpeakerResId());
                    SdkLog.debug(TAG, "generateContentViews() " + "local speaker, id = " + speaker.getSpeakerId());
                } else {    // 是在线发音人，需要加载头像
                    final Bitmap spkBitmap = speakerBitmaps.get(speaker.getSpeakerId());
                    if (spkBitmap != null && !isRefreshSpeakerImg) {    // 如果已为这个speaker缓存过bitmap
                        SdkLog.debug(TAG, "generateContentViews() " + "online speaker, bitmap loaded");
                        contentView.setImageViewBitmap(R.id.speaker_img, spkBitmap);
                    } else {
                        SdkLog.debug(TAG, "generateContentViews() " + "online speaker, bitmap not load, load it");    // 否则先设置默认图，然后请求图片再刷新
                        contentView.setImageViewResource(R.id.speaker_img, R.drawable.ra_ic_speaker_portrait_default);
                        ImageLoader.with(context)
                                .load(speaker.getImgUrl())
                                .asBitmap()
                                .transform(new BitmapTransformation[]{new ImageLoader.ImageTransformation(context)})
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(new OnlineSpeakerBitmapTarget(this,speaker));
                    }
                }
                contentView.setTextViewText(R.id.speaker_name, speaker.getNickName());
            }
        } else {
            SdkLog.debug(TAG, "generateContentViews() " + "current speaker is null");
        }

        //根据系统通知栏的文字大小设置标题和发音人文字大小
        float contentTextSize = NotificationUtils.getContentSize(context);
        SdkLog.debug(TAG, "getNotificationContentTextSize() ：" + contentTextSize);
        //优先使用正文大小，获取失败时使用标题大小
        contentTextSize = contentTextSize != NotificationUtils.UNSET_COLOR ? contentTextSize : NotificationUtils.getTitleSize(context);
        //只要有一个获取成功即可
        if (contentTextSize != NotificationUtils.UNSET_COLOR) {
            // The size comes from the system's content text, or else from its title text; if both
            // return UNSET_COLOR, the layout sizes stay. Pixels are converted to dp, and the
            // speaker name is set 2 smaller, so a 14 dp title gives a 12 dp name.
            int heightDp = DisplayUtils.pxToDp(context, contentTextSize);

            contentView.setFloat(R.id.media_title, "setTextSize", heightDp);
            contentView.setFloat(R.id.speaker_name, "setTextSize", heightDp - 2);
        }

        // "打开界面"操作
        Intent openIntent = new Intent(context, BroadcastJumpActivity.class);
        // Tapping anywhere on the notification opens BroadcastJumpActivity.
        contentView.setOnClickPendingIntent(R.id.notification_root, PendingIntent.getActivity(context, 0,
                openIntent, PendingIntent.FLAG_UPDATE_CURRENT));

        // "暂停"操作
        Intent playOrPauseIntent = new Intent(context, ReadService.class);
        playOrPauseIntent.setAction("com.iflytek.fastlisten.business.speech.media.ACTION_PLAY_OR_PAUSE");
        // The three service intents share request code 0 but carry different actions, so Android
        // keeps them as separate PendingIntents; FLAG_UPDATE_CURRENT updates the extras of an
        // existing one.
        contentView.setOnClickPendingIntent(R.id.play_or_pause_btn,
                PendingIntent.getService(context, 0, playOrPauseIntent, PendingIntent.FLAG_UPDATE_CURRENT));

        // "播放下一个"操作
        Intent nextIntent = new Intent(context, ReadService.class);
        nextIntent.setAction("com.iflytek.fastlisten.business.speech.media.ACTION_PLAY_NEXT");
        contentView.setOnClickPendingIntent(R.id.play_next_btn,
                PendingIntent.getService(context, 0, nextIntent, PendingIntent.FLAG_UPDATE_CURRENT));

        // "停止"操作
        Intent finishIntent = new Intent(context, ReadService.class);
        finishIntent.setAction("com.iflytek.fastlisten.business.speech.media.ACTION_FINISH");
        contentView.setOnClickPendingIntent(R.id.finish_btn,
                PendingIntent.getService(context, 0, finishIntent, PendingIntent.FLAG_UPDATE_CURRENT));

        // buildNotification sets the returned views as the builder's content.
        return contentView;
    }
}
