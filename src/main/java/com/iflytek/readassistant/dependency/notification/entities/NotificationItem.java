/*
 * Holds the settings for one status-bar notification and turns them into an Android Notification.
 * Callers fill the public fields, then call getNotification with a content intent and a delete
 * intent. It merges the vibrate, sound and light switches into the defaults mask, fills in missing
 * text and applies flags last. Business data, its identifier and the extras stored by putExtra
 * travel with the item but are not used while building.
 */
package com.iflytek.readassistant.dependency.notification.entities;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.ys.core.util.system.PackageUtils;

import java.io.Serializable;
import java.util.HashMap;

public class NotificationItem {

    // id
    public int id;
    // 标题信息
    public String title;
    // 内容信息
    public String content;
    public int defaults;
    /**
     * Written onto the built notification after build, replacing the builder's own flags; by
     * default it shows lights and cancels itself when tapped.
     */
    public int flags = NotificationCompat.FLAG_SHOW_LIGHTS
            | NotificationCompat.FLAG_AUTO_CANCEL;
    // 小图标
    public int smallIconId = R.drawable.ra_ic_state_notification_small;
    // 大图标
    public int largeIconId;
    // 发送提示滚动事件
    public CharSequence ticker;
    public long when; // 诉求通知时间，如果不设则为系统时间
    // 业务数据
    public Object businessData;
    // 业务类的一个唯一标识，用于在侦听器中识别出不同的“类型”
    public String businessDataIdentifier;
    // 扩展信息
    private HashMap<String, Serializable> mExtraDatas = new HashMap<>();
    // 铃声设置
    public boolean isRing;
    public String ringPath = DEFAULT_NOTICE_RING_PATH;
    // 以下三者为通知是否响应震动、声音、灯光
    public boolean isPlayVibrate = false;
    public boolean isPlaySound = false;
    public boolean isPlayLight = false;

    /**
     * 默认的通知铃声
     */
    private final static String DEFAULT_NOTICE_RING_PATH = "ringtone/notice.mp3";

    public Notification getNotification(Context context, PendingIntent pi, PendingIntent piClear) {

        // A local copy keeps the field unchanged. For example, defaults 0 with isPlaySound and
        // isPlayLight true gives DEFAULT_SOUND | DEFAULT_LIGHTS, with vibration left off.
        int tmpDefaults = defaults;

        if (isPlayVibrate)
            tmpDefaults |= Notification.DEFAULT_VIBRATE;

        if (isPlaySound)
            tmpDefaults |= Notification.DEFAULT_SOUND;

        if (isPlayLight)
            tmpDefaults |= Notification.DEFAULT_LIGHTS;

        // Only null falls back to the product name; an empty title is kept as is.
        String tmpTitle = title;
        if (tmpTitle == null)
            tmpTitle = PackageUtils.getProductName(context);

        // A null content becomes the product name plus a fixed recommendation phrase, and the same
        // text also fills the expanded big-text style.
        String tmpContent = content;
        if (tmpContent == null)
            tmpContent = PackageUtils.getProductName(context) + "为您推荐";
        // 构建通知
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "xfyousheng");
        // A when of 0 counts as unset and becomes the current time; a null ticker is passed as an
        // empty string.
        mBuilder.setWhen((0 == when) ? System.currentTimeMillis() : when)
                .setContentTitle(tmpTitle)
                .setContentText(tmpContent)
                .setContentIntent(pi)
                .setDeleteIntent(piClear)
                .setTicker((ticker == null) ? "" : ticker)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(tmpContent)
                        .setBigContentTitle(tmpTitle))
                .setColor(context.getResources().getColor(R.color.ra_color_warning_red))
                .setDefaults(tmpDefaults)
                .build();
        // Non-positive ids count as absent. The small icon defaults to the app's notification
        // icon, while largeIconId left at 0 adds no large icon.
        if (smallIconId > 0) {
            mBuilder.setSmallIcon(smallIconId);
        }
        if (largeIconId > 0) {
            mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIconId));
        }
        Notification notification = mBuilder.build();
        notification.flags = flags;
        return notification;
    }

    /**
     * Null keys or values are dropped, so a null from getExtra means nothing was stored; a
     * repeated key replaces the earlier value.
     */
    public void putExtra(String identifier, Serializable businessData) {
        if (identifier == null || businessData == null)
            return;

        mExtraDatas.put(identifier, businessData);
    }

    public Serializable getExtra(String identifier) {
        return mExtraDatas.get(identifier);
    }

    @Override
    public String toString() {
        return "NotificationItem{" +
                "id=" + id +
                ", isRing=" + isRing +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", flags=" + flags +
                ", smallIconId=" + smallIconId +
                ", largeIconId=" + largeIconId +
                ", when=" + when +
                ", businessData=" + businessData +
                ", businessDataIdentifier='" + businessDataIdentifier + '\'' +
                ", mExtraDatas=" + mExtraDatas +
                ", ringPath='" + ringPath + '\'' +
                '}';
    }
}
