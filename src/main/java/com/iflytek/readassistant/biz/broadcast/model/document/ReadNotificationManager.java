/*
 * Builds the ongoing notification that shows and controls document read-aloud playback. One
 * NotificationCompat.Builder is kept in a lazily created singleton, and each getNotification call
 * rebuilds its RemoteViews from the current state. That state comes from the broadcast controller
 * (title, playing or idle, current readable), from CurrentSpeakerManager, and from the system
 * notification background type. Speaker portraits are fetched asynchronously with Glide into a map
 * keyed by speaker id; when a fetch finishes, an UpdateNotificationEvent is posted on the READ
 * event bus so a later call can show the cached bitmap. The buttons fire PendingIntents at
 * ReadService, each identified by its action string.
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
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.broadcast.model.document.event.UpdateNotificationEvent;
import com.iflytek.readassistant.biz.broadcast.model.offline.OfflineSpeakerManager;
import com.iflytek.readassistant.biz.broadcast.model.voice.UserVoiceManager;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.BroadcastJumpActivity;
import com.iflytek.readassistant.biz.broadcast.utils.OfflineSpeakerUtils;
import com.iflytek.readassistant.biz.data.voice.UserVoice;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.notification.NotificationUtils;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.glidewrapper.GlideWrapper;
import com.iflytek.ys.core.util.app.DimensionUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.HashMap;

public class ReadNotificationManager {
    private final static String TAG = "ReadNotificationManager";
    /**
     * Fallback title used when the controller returns a null title; it is read from resources in
     * the constructor, which is why it is an instance final rather than a static constant.
     */
    private final String DEFAULT_MEDIA_TITLE;

    private Context mContext;
    /**
     * One builder is reused for every notification: the ongoing flag, channel id and small icon
     * are set once in the constructor, and only the content view and priority are replaced per
     * call.
     */
    private NotificationCompat.Builder mBuilder;
    /**
     * Holder idiom: the instance is created on the first getInstance call, and JVM class
     * initialisation guarantees it is created exactly once.
     */
    private static class SingletonHolder {
        static ReadNotificationManager sInstance = new ReadNotificationManager();
    }

    private ReadNotificationManager() {
        // mContext must be assigned first because the builder and the DEFAULT_MEDIA_TITLE lookup
        // below both depend on it.
        mContext = ReadAssistantApp.getAppContext();
        mDocumentBroadcastController = DocumentBroadcastControllerImpl.getInstance();
        mOnlineSpeakerImgBitmap = new HashMap<>();
        mBuilder = new NotificationCompat.Builder(mContext, "xfyousheng");
        mBuilder.setOngoing(true);
        mBuilder.setSmallIcon(R.drawable.ra_ic_state_notification_small_icon);
        DEFAULT_MEDIA_TITLE = mContext.getResources().getString(R.string.fastlisten_slogan);
    }

    public static ReadNotificationManager getInstance() {
        return SingletonHolder.sInstance;
    }

    /**
     * Each call builds a fresh content view; passing true for isRefreshSpeakerImg makes a
     * network-loaded portrait be fetched again even if it is already cached.
     */
    public Notification getNotification(boolean isRefreshSpeakerImg) {
        mBuilder.setContent(generateContentViews(isRefreshSpeakerImg));
        // 设置notification的优先级
        mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);

        return mBuilder.build();
    }

    private DocumentBroadcastControllerImpl mDocumentBroadcastController;
    /**
     * Portrait cache keyed by speaker id, written from the Glide callback and read while building
     * views; entries are overwritten on reload, and nothing in this class removes them.
     */
    HashMap<String, Bitmap> mOnlineSpeakerImgBitmap;
	/**
	 * Builds the view in steps: layout and text colour by bar background, title, play/pause icon,
	 * text colours, speaker image and name, title sizes, then click intents.
	 */
	private RemoteViews generateContentViews(boolean isRefreshSpeakerImg) {
	    Logging.d(TAG, "generateContentViews() isRefreshSpeakerImg = " + isRefreshSpeakerImg);

        // The bar background type selects both the layout variant and the text colour that stays
        // readable on it.
        NotificationUtils.NotificationBarBgType barBgType = NotificationUtils.getBarBgType(mContext);
        Logging.d(TAG, "barBgType = " + barBgType.name());
        int layoutId = 0;
        int textColor = 0;
        switch(barBgType) {
            case dark:
                layoutId = R.layout.ra_view_notification_dark;
                textColor = mContext.getResources().getColor(R.color.ra_notification_title_text_color_for_dark_notification);
                break;
            case white:
                layoutId = R.layout.ra_view_notification_white;
                textColor = mContext.getResources().getColor(R.color.ra_notification_title_text_color_for_white_notification);
                break;
            case unknown:
                layoutId = R.layout.ra_view_notification_common;
                textColor = mContext.getResources().getColor(R.color.ra_color_content);
                break;
            default:
                textColor = mContext.getResources().getColor(R.color.ra_color_content);
                break;
        }
		RemoteViews drawingViews = new RemoteViews(mContext.getPackageName(), layoutId);

		// 音频标题
		String titleContent = mDocumentBroadcastController.getTitle();
		// Only null falls back to the slogan; an empty title is shown as it is.
		if (titleContent == null) {
			titleContent = DEFAULT_MEDIA_TITLE;
		}
		drawingViews.setTextViewText(R.id.media_title, titleContent);

		// 播放（暂停）按钮图标
        int drawableId = 0;
		// When idle or not playing, the button is described as "播放" and gets the *_pause_*
		// drawable for the background type; while playing, it is described as "暂停" and gets the
		// *_play_* drawable.
		if (mDocumentBroadcastController.isIdle() || !mDocumentBroadcastController.isPlaying()) {
		    // 当当前处于停止状态时，点击播放功能，故图标为播放
            Logging.d(TAG, "play btn state change to play ");
            drawingViews.setContentDescription(R.id.play_or_pause_btn, "播放");
            switch(barBgType){
                case white:
                    drawableId = R.drawable.ra_btn_bg_notification_pause_for_white;
                    break;
                case dark:
                    drawableId = R.drawable.ra_btn_bg_notification_pause_for_dark;
                    break;
                case unknown:
                    drawableId = R.drawable.ra_btn_bg_notification_pause_for_common;
                    break;
            }

        } else {
            Logging.d(TAG, "play btn state change to pause ");
            drawingViews.setContentDescription(R.id.play_or_pause_btn, "暂停");
            switch(barBgType){
                case white:
                    drawableId = R.drawable.ra_btn_bg_notification_play_for_white;
                    break;
                case dark:
                    drawableId = R.drawable.ra_btn_bg_notification_play_for_dark;
                    break;
                case unknown:
                    drawableId = R.drawable.ra_btn_bg_notification_play_for_common;
                    break;
			}
		}
        drawingViews.setImageViewResource(R.id.play_or_pause_btn, drawableId);

		// 设置控制按钮中文字颜色
		if (NotificationUtils.NotificationBarBgType.unknown != barBgType) {
			drawingViews.setTextColor(R.id.speaker_name, textColor); // 发音人名称
			drawingViews.setTextColor(R.id.media_title, textColor); // 音频标题
		}

		Logging.d(TAG, "generateContentViews() refresh notification");
		// 更新发音人信息，朗读真人内容时显示真人头像和名称
		SpeakerInfo speakerInfo = CurrentSpeakerManager.getInstance().getCurrentSpeaker();
		Logging.d(TAG, "generateContentViews() speakerInfo = " + speakerInfo);
		if(speakerInfo != null) {
			if(mDocumentBroadcastController.getCurrentReadable() != null && !TextUtils.isEmpty(mDocumentBroadcastController.getCurrentReadable().getReadUrl())) {
                drawingViews.setImageViewResource(R.id.speaker_img, R.drawable.ra_ic_state_default_speaker_zhenren);
                drawingViews.setTextViewText(R.id.speaker_name, "真人");
                Logging.d(TAG, "generateContentViews() human speaker");
            } else if (OfflineSpeakerUtils.isCurrentSpeakerOffline()) {
                // 离线发音人
                UserVoice userVoice = OfflineSpeakerManager.getInstance().findSpeaker(speakerInfo);
                // A matching user voice with status -1024 uses the speaker's bundled resource
                // image, so no network load happens.
                if (userVoice != null &&  userVoice.getStatus() == -1024) {
                    drawingViews.setImageViewResource(R.id.speaker_img, speakerInfo.getSpeakerResId());
                    Logging.d(TAG, "generateContentViews() local speaker, id = " + speakerInfo.getSpeakerId());
                } else {
                    // The final copy lets the anonymous Glide target capture the speaker whose
                    // portrait is being loaded.
                    final SpeakerInfo currentSpeaker = speakerInfo;
                    Bitmap bitmap = mOnlineSpeakerImgBitmap.get(currentSpeaker.getSpeakerId());
                    // On a cache miss or forced refresh, the returned view carries the default
                    // portrait while Glide loads in the background. For example, the first call
                    // with false finds no bitmap and starts a load; the callback caches the bitmap
                    // and posts the event; the next call with false shows the cached bitmap.
                    // Passing true on every call restarts the load each time.
                    if (bitmap == null || isRefreshSpeakerImg) {
                        Logging.d(TAG, "generateContentViews() offline speaker, bitmap not load, load it");
                        // 设置默认头像，防止通知栏无头像
                        drawingViews.setImageViewResource(R.id.speaker_img, R.drawable.ra_ic_speaker_portrait_default);
                        // 从URL下载下载头像
                        GlideWrapper.with(mContext).load(currentSpeaker.getImgUrl()).asBitmap().
                                transform(new GlideWrapper.RoundTransform(mContext)).
                                diskCacheStrategy(DiskCacheStrategy.ALL).
                                into(new SimpleTarget<Bitmap>() {

                                    @Override
                                    public void onResourceReady(
                                            Bitmap resource,
                                            GlideAnimation<? super Bitmap> glideAnimation) {
                                        // 将下载完成后的头像放入缓存内
                                        Logging.d(TAG, "onResourceReady() resource = " + resource);
                                        // The bitmap is stored under the captured speaker's id, so
                                        // a load that finishes after the speaker has changed fills
                                        // the old speaker's entry and leaves the new speaker's
                                        // image alone.
                                        mOnlineSpeakerImgBitmap.put(currentSpeaker.getSpeakerId(), resource);
                                        Logging.d(TAG, "onResourceReady() online speaker, bitmap load success, refresh notification");
                                        // invoke event bus
                                        EventBusManager.getEventBus(EventBusType.READ).
                                                post(new UpdateNotificationEvent());
                                    }
                                });
                    } else {
                        Logging.d(TAG, "generateContentViews() offline speaker, bitmap loaded");
                        drawingViews.setImageViewBitmap(R.id.speaker_img, bitmap);
                    }
                }
                // The nickname is set whether the bundled image or the downloaded portrait was
                // used.
                drawingViews.setTextViewText(R.id.speaker_name, speakerInfo.getNickName());
            } else {
                // 在线发音人
                UserVoice userVoice = UserVoiceManager.getInstance().getUserVoiceForSpeaker(speakerInfo);
                if (userVoice != null &&  userVoice.getStatus() == -1024) {
                    drawingViews.setImageViewResource(R.id.speaker_img, speakerInfo.getSpeakerResId());
                    Logging.d(TAG, "generateContentViews() local speaker, id = " + speakerInfo.getSpeakerId());
                } else {
                    final SpeakerInfo currentSpeaker = speakerInfo;
                    Bitmap bitmap = mOnlineSpeakerImgBitmap.get(currentSpeaker.getSpeakerId());
                    if (bitmap == null || isRefreshSpeakerImg) {
                        Logging.d(TAG, "generateContentViews() online speaker, bitmap not load, load it");
                        // 设置默认头像，防止通知栏无头像
                        drawingViews.setImageViewResource(R.id.speaker_img, R.drawable.ra_ic_speaker_portrait_default);
                        // 从URL下载下载头像
                        GlideWrapper.with(mContext).load(currentSpeaker.getImgUrl()).asBitmap().
                                transform(new GlideWrapper.RoundTransform(mContext)).
                                diskCacheStrategy(DiskCacheStrategy.ALL).
                                into(new SimpleTarget<Bitmap>() {

                                    @Override
                                    public void onResourceReady(
                                            Bitmap resource,
                                            GlideAnimation<? super Bitmap> glideAnimation) {
                                        // 将下载完成后的头像放入缓存内
                                        Logging.d(TAG, "onResourceReady() resource = " + resource);
                                        mOnlineSpeakerImgBitmap.put(currentSpeaker.getSpeakerId(), resource);
                                        Logging.d(TAG, "onResourceReady() online speaker, bitmap load success, refresh notification");
                                        // invoke event bus
                                        EventBusManager.getEventBus(EventBusType.READ).
                                                post(new UpdateNotificationEvent());
                                    }
                                });
                    } else {
                        Logging.d(TAG, "generateContentViews() online speaker, bitmap loaded");
                        drawingViews.setImageViewBitmap(R.id.speaker_img, bitmap);
                    }
                }
                drawingViews.setTextViewText(R.id.speaker_name, speakerInfo.getNickName());
            }
		} else {
            // With no current speaker, the speaker image and name keep whatever the layout
            // defines.
            Logging.d(TAG, "generateContentViews() current speaker is null");
        }

		// 设置Title字体大小
        float TitleSize = NotificationUtils.getNotificationContentSize(mContext);
        Logging.d(TAG, "getNotificationContentTextSize() ：" + TitleSize);
        if(TitleSize == NotificationUtils.INVALID_VALUE){
            TitleSize = NotificationUtils.getNotificationTitleSize(mContext);
        }
        if(TitleSize != NotificationUtils.INVALID_VALUE) {
            // The size is converted from pixels before it is passed to setTextSize; for example,
            // 42 px at density 3 gives about 14, and the speaker name is then set to 12.
            TitleSize = DimensionUtils.px2dip(mContext,TitleSize);
            drawingViews.setFloat(R.id.media_title, "setTextSize", TitleSize);
            drawingViews.setFloat(R.id.speaker_name, "setTextSize", TitleSize-2);
        }

        // Tapping anywhere else on the notification opens BroadcastJumpActivity.
        Intent intent = new Intent(mContext, BroadcastJumpActivity.class);
        drawingViews.setOnClickPendingIntent(R.id.notification_root,
                PendingIntent.getActivity(mContext, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT));

		// 播放-暂停按钮
		Intent playPauseIntent = new Intent(mContext, ReadService.class);
		// All three service PendingIntents use request code 0 but different actions, so Android
		// treats them as separate intents. FLAG_UPDATE_CURRENT reuses an existing PendingIntent
		// for the same action rather than creating another.
		playPauseIntent.setAction("com.iflytek.fastlisten.business.speech.media.ACTION_PLAY_OR_PAUSE");
		drawingViews.setOnClickPendingIntent(R.id.play_or_pause_btn,
		        PendingIntent.getService(mContext, 0, playPauseIntent,
		                PendingIntent.FLAG_UPDATE_CURRENT));
		// 下一条按钮
		Intent playNextIntent = new Intent(mContext, ReadService.class);
        playNextIntent.setAction("com.iflytek.fastlisten.business.speech.media.ACTION_PLAY_NEXT");
        // Goes to ReadService with the play-next action.
        drawingViews.setOnClickPendingIntent(R.id.play_next_btn,
                PendingIntent.getService(mContext, 0, playNextIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT));
		// 关闭按钮
		Intent finishIntent = new Intent(mContext, ReadService.class);
		// Goes to ReadService with the finish action.
		finishIntent.setAction("com.iflytek.fastlisten.business.speech.media.ACTION_FINISH");
        drawingViews.setOnClickPendingIntent(R.id.finish_btn,
                PendingIntent.getService(mContext, 0, finishIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT));
		// The caller gets a new RemoteViews each time; getNotification sets it as the builder's
		// content.
		return drawingViews;
	}
	
}
