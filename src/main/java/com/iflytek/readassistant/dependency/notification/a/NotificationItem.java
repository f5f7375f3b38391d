/*
 * Holds the settings of one notification in public fields and turns them into a platform
 * Notification. buildNotification merges the effect switches into the defaults mask and fills a
 * missing title or content with product-name text. It then configures a NotificationCompat builder
 * with an expanded big-text style and stamps this item's flags on the result. Serializable extras
 * can be attached by key alongside the business data.
 */
package com.iflytek.readassistant.dependency.notification.a;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.ys.core.device.PackageUtils;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 通知消息实体类
 */
public class NotificationItem {

    private static final String DEFAULT_RING_PATH = "ringtone/notice.mp3";

    /**
     * 通知id
     */
    public int id;
    /**
     * 标题
     */
    public String title;
    /**
     * 内容
     */
    public String content;
    /**
     * 通知的flags，默认为 FLAG_SHOW_LIGHTS | FLAG_AUTO_CANCEL
     */
    public int flags = (Notification.FLAG_SHOW_LIGHTS|Notification.FLAG_AUTO_CANCEL);
    /**
     * 状态栏的小图标（可选），不大于0时不设置
     */
    public int smallIconId = R.drawable.ra_ic_state_notification_small;
    /**
     * 状态栏的大图标（可选），不大于0时不设置
     */
    public int largeIconId;
    /**
     * 通知时间，毫秒；为0时取当前时间
     */
    public long when;
    /**
     * 通知的默认效果
     *
     * Notification.DEFAULT_SOUND 0x1
     * Notification.DEFAULT_VIBRATE 0x2
     * Notification.DEFAULT_LIGHTS 0x4
     */
    public int defaults;
    /**
     * 业务数据
     */
    public Object businessData;
    /** 真正标志业务数据的字段 **/
    public String businessDataIdentifier;
    /**
     * 通知栏滚动提示文字
     */
    public CharSequence ticker;
    /**
     * 是否需要震动
     */
    public boolean vibrate = false;
    /**
     * 是否需要声音
     */
    public boolean sound = false;
    /**
     * 是否需要灯光
     */
    public boolean lights = false;

    /**
     * 是否响铃
     */
    public boolean isRing;
    /**
     * 响铃地址
     */
    public String ringPath = DEFAULT_RING_PATH;

    /**
     *  附加数据
     */
    private HashMap<String, Serializable> extraData = new HashMap<String, Serializable>();


    /**
     * 构造通知
     *
     * @param context
     * @param mPendingIntentContent
     *            通知被点击的动作
     * @param mPendingIntentDelete
     *            通知被清除后的动作
     */
    public Notification buildNotification(Context context, PendingIntent mPendingIntentContent, PendingIntent mPendingIntentDelete) {
        Notification notification = null;
        // Starts from the caller's defaults mask and ORs in one bit for each enabled switch.
        // Example: defaults 0 with vibrate and lights set gives 0x2 | 0x4 = 0x6.
        int mDefaults = this.defaults;

        if (vibrate) {
            mDefaults |= Notification.DEFAULT_VIBRATE;
        }
        if (sound) {
            mDefaults |= Notification.DEFAULT_SOUND;
        }
        if (lights) {
            mDefaults |= Notification.DEFAULT_LIGHTS;
        }

        // A null title becomes the product name, and a null content becomes the product name plus
        // a fixed suffix; empty strings are kept as given.
        String mTitle = (title == null)?PackageUtils.getProductName2(context):title;
        String mContent = (content == null)?PackageUtils.getProductName2(context) + "为您推荐":content;

        // The channel id is fixed, so every item built here goes to the same channel.
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context,"xfyousheng");
        // A when of 0 becomes the current time, and a null ticker becomes an empty string. The
        // big-text style repeats the resolved title and content for the expanded view.
        builder.setWhen((0 == when)?System.currentTimeMillis():when)
        .setContentTitle(mTitle)
        .setContentText(mContent)
        .setContentIntent(mPendingIntentContent)
        .setDeleteIntent(mPendingIntentDelete)
        .setTicker((ticker == null)?"":ticker)
        .setStyle(new NotificationCompat.BigTextStyle().bigText(mContent).setBigContentTitle(mTitle))
        .setColor(context.getResources().getColor(R.color.ra_color_warning_red))
        .setDefaults(mDefaults).build();

        // Icons are set only for positive resource ids, so 0 or a negative id leaves that icon
        // unset.
        if (smallIconId > 0){
            builder.setSmallIcon(smallIconId);
        }

        if (largeIconId > 0){
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIconId));
        }

        notification = builder.build();
        // Assignment replaces any flag bits the builder set, so flags must hold every bit wanted;
        // the default keeps lights and auto-cancel.
        notification.flags = this.flags;

        return notification;
    }

    /**
     * 设置附加数据
     * @param key 索引
     * @param value 数据
     */
    public void putExtraData(String key, Serializable value) {
        // Null keys and null values are ignored, so a value can't be cleared this way; an existing
        // key is overwritten.
        if(key == null || value == null){
            return;
        }
        extraData.put(key, value);
    }

    /**
     * 获取附加数据
     * @param key 索引
     * @return
     */
    public Serializable getExtraData(String key) {
        // Returns null for a key that was never stored.
        return extraData.get(key);
    }

    @Override
    public String toString() {
        // Leaves out ticker, defaults and the vibrate, sound and lights switches.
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
                ", mExtraDatas=" + extraData +
                ", ringPath='" + ringPath + '\'' +
                '}';
    }
}
