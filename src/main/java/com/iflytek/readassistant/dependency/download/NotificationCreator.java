/*
 * Builds Android notifications for downloads. createNotification makes a plain one with title and
 * text that the system removes when tapped. createProgressNotification makes an ongoing one whose
 * custom RemoteViews layout shows a title, the app icon, a percentage and a progress bar. Both
 * fill in defaults: the app name for an empty title and an empty Intent when none is given. Both
 * wrap their intents with PendingIntent.getActivity on the application context, using request code
 * 0. setLegacyEventInfo calls Notification.setLatestEventInfo by reflection and logs any failure
 * instead of throwing it.
 */
package com.iflytek.readassistant.dependency.download;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.readassistant.dependency.notification.NotificationUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.lang.reflect.Method;

/**
 * @description 通知栏构建器
 */
public class NotificationCreator {
    private static final String TAG = "NotificationCreator";

    /**
     * 创建一个通知
     */
    public static Notification createNotification(Context context, int smallIconId, Intent intent,
                                                  Intent deleteIntent, String title, String text) {
        // A null or empty title falls back to the app name string resource.
        if (TextUtils.isEmpty(title)) {
            title = context.getString(R.string.readassistant_app);
        }

        // A blank Intent ensures PendingIntent.getActivity always receives a non-null Intent.
        if (intent == null) {
            intent = new Intent();
        }

        // Request code and flags are both 0 on every call, so two calls whose intents are equal
        // under Intent.filterEquals yield the same PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context.getApplicationContext(), 0,
                intent, 0);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "xfyousheng");
        // The same text serves as both ticker and content text, and setWhen(0) gives the
        // notification a zero timestamp.
        builder.setSmallIcon(smallIconId).setTicker(text).setWhen(0).setContentTitle(title)
                .setContentText(text).setContentIntent(pendingIntent);

        Notification notification = builder.build();

        // The delete intent is also wrapped as an activity PendingIntent, so dismissing the
        // notification starts an activity.
        if (deleteIntent != null) {
            PendingIntent pendingDeleteIntent = PendingIntent.getActivity(
                    context.getApplicationContext(), 0, deleteIntent, 0);
            notification.deleteIntent = pendingDeleteIntent;
        }

        // FLAG_AUTO_CANCEL makes the system remove the notification when the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        return notification;
    }

    /**
     * 更新通知栏进度条
     */
    public static Notification createProgressNotification(Context context, int smallIconId,
                                                          Intent intent, Intent deleteIntent, String title, String text, long progress, long total) {
        RemoteViews contentView = new RemoteViews(context.getPackageName(),
                R.layout.ra_view_download_notice_layout_down);
        contentView.setTextViewText(R.id.title, title);
        try {
            // If no title color is known (UNSET_COLOR) or reading it throws, the title falls back
            // to ra_color_content.
            int color = NotificationUtils.getTitleColor(context);
            if (color == NotificationUtils.UNSET_COLOR) {
                color = context.getResources().getColor(R.color.ra_color_content);
            }
            contentView.setTextColor(R.id.title, color);
        } catch (Exception e) {
            contentView.setTextColor(R.id.title,
                    context.getResources().getColor(R.color.ra_color_content));
        }
        contentView.setImageViewResource(R.id.appIcon, smallIconId);

        // Progress becomes a whole percentage. For example, progress 512 with total 2048 gives
        // 100*512/2048 = 25, shown as "25%". The multiplication is done in long before the cast to
        // int.
        if (total > 0) {
            int progressValue = (int) (100 * progress / total);
            contentView.setTextViewText(R.id.showProgress, progressValue + "%");
            contentView.setProgressBar(R.id.progress_bar, 100, progressValue, false);
        } else {
            // When total is zero or negative, the bar is indeterminate and the percentage text is
            // left as the layout defines it.
            contentView.setProgressBar(R.id.progress_bar, 100, 0, true);
        }
        // The percentage text color is applied in both branches above.
        contentView.setTextColor(R.id.showProgress, NotificationUtils.getContentColor(context));

        // The builder sets only the icon, ticker and timestamp, because the title and progress are
        // shown through contentView instead.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "xfyousheng");
        builder.setSmallIcon(smallIconId);
        builder.setTicker(text);
        builder.setWhen(0);
        Notification notification = builder.build();

        if (intent == null) {
            intent = new Intent();
        }
        // The content intent and content view are assigned directly on the built notification's
        // fields, after build().
        notification.contentIntent = PendingIntent.getActivity(context.getApplicationContext(), 0,
                intent, 0);
        notification.contentView = contentView;

        if (deleteIntent != null) {
            PendingIntent pendingDeleteIntent = PendingIntent.getActivity(
                    context.getApplicationContext(), 0, deleteIntent, 0);
            notification.deleteIntent = pendingDeleteIntent;
        }
        // The notification is marked ongoing and, unlike createNotification, gets no auto-cancel
        // flag.
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        return notification;

    }

    /**
     * Looks up setLatestEventInfo(Context, CharSequence, CharSequence, PendingIntent) with
     * getDeclaredMethod and invokes it on n. Any exception, including the method not existing, is
     * caught and logged, so the caller never sees it.
     */
    public static void setLegacyEventInfo(Notification n, Context context,
                                          CharSequence contentTitle, CharSequence contentText,
                                          PendingIntent contentIntent) {
        try {
            Class notiCls = Class.forName("android.app.Notification");
            Method mtd = notiCls.getDeclaredMethod("setLatestEventInfo", new Class[] {
                    Context.class, CharSequence.class, CharSequence.class,
                    PendingIntent.class});
            mtd.invoke(n, context, contentTitle, contentText, contentIntent);
            SdkLog.debug("NotificationHelper", "reflect");
        } catch (Exception e) {
            SdkLog.error("NotificationHelper", "setLatestEventInfo Exception = "
                    + e);
        }
    }

}
