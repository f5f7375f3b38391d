/*
 * Works out how the system draws notification text. resolveColors builds a throwaway notification
 * whose title and text are placeholder strings and inflates its content view. scanTextViews then
 * walks that view tree and copies the color and size of the matching text views into static
 * fields. If the standard view is missing or gives no title color, resolveColorsFallback repeats
 * the probe with a custom layout. getTheme compares the resolved text color with black and caches
 * a light or dark verdict, while the getters return the raw values.
 */
package com.iflytek.readassistant.dependency.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.ys.core.log.SdkLog;

import java.lang.reflect.Method;

public class NotificationUtils{
    private static final String TAG = "NotificationUtils";
    /**
     * Sentinel for a color that was not found; titleColor and contentColor start at this value and
     * keep it when no matching text view is seen.
     */
    public static int UNSET_COLOR = -1;
    /**
     * unknown is the result when neither the title color nor the content color could be read.
     */
    public enum Theme {dark, white, unknown}

    /**
     * The id comes from the key's hash, so the same key always yields the same id. A null key is
     * replaced by the current time in milliseconds. Example: key "a" has hash 97, so the id is 97.
     */
    public static int createId(String key) {
        if (key == null) {
            key = String.valueOf(System.currentTimeMillis());
        }
        int id = Math.abs(key.hashCode());
        SdkLog.error(TAG,"createID()"+" id = " + id + ", key = " + key);
        return id;
    }

    /**
     * Only getTheme sets this, after a resolution attempt; once it is true, getTheme returns
     * cachedTheme without inflating any views.
     */
    private static boolean colorsResolved = false;
    private static NotificationUtils.Theme cachedTheme;
    private static final double COLOR_DISTANCE_THRESHOLD;
    private static int titleColor, contentColor;
    private static float titleSize, contentSize;


    static {
        NotificationUtils.cachedTheme = NotificationUtils.Theme.unknown;
        titleColor = UNSET_COLOR;
        NotificationUtils.titleSize = -1.0f;
        NotificationUtils.contentColor = UNSET_COLOR;
        NotificationUtils.contentSize = -1.0f;
        // Euclidean RGB distance below which isSimilarColor treats two colors as alike; black to
        // white is about 441.7.
        COLOR_DISTANCE_THRESHOLD = 180.0;
    }

    public static NotificationUtils.Theme getTheme(Context context) {
        String model = Build.MODEL;
        // One specific device model is always reported as dark, without resolving or caching
        // anything.
        if ("vivo X1St".equals(model)) {
            return NotificationUtils.Theme.dark;
        }
        if (NotificationUtils.colorsResolved) {
            return NotificationUtils.cachedTheme;
        }
        resolveColors(context);
        // Both colors still unset means no text view with a placeholder was read, so the theme
        // stays unknown; that result is cached too.
        if (NotificationUtils.titleColor == UNSET_COLOR && NotificationUtils.contentColor == UNSET_COLOR)
            NotificationUtils.cachedTheme = NotificationUtils.Theme.unknown;
        else {
            // 默认文字颜色接近黑色时为浅色通知栏
            int mainTextColor = (NotificationUtils.titleColor != UNSET_COLOR) ? NotificationUtils.titleColor : NotificationUtils.contentColor;
            // Dark text means a light shade. Example: text 0xFF333333 is about 88.3 from black,
            // under 180, so white; white text 0xFFFFFFFF is about 441.7 away, so dark.
            NotificationUtils.cachedTheme = isSimilarColor(0xff000000, mainTextColor) ?
                    NotificationUtils.Theme.white :
                    NotificationUtils.Theme.dark;
        }
        // Set even for unknown, so getTheme does not retry a failed resolution.
        NotificationUtils.colorsResolved = true;
        return NotificationUtils.cachedTheme;
    }

    private static boolean isSimilarColor(int baseColor, int otherColor) {
        double distance;
        // Alpha is forced to opaque; only red, green and blue enter the distance.
        baseColor = (0xFF000000 | baseColor);
        otherColor = (0xFF000000 | otherColor);
        int redDelta   = Color.red(baseColor)   - Color.red(otherColor);
        int greenDelta = Color.green(baseColor) - Color.green(otherColor);
        int blueDelta  = Color.blue(baseColor)  - Color.blue(otherColor);
        distance = Math.sqrt(redDelta * redDelta + greenDelta * greenDelta + blueDelta * blueDelta);
        return distance < NotificationUtils.COLOR_DISTANCE_THRESHOLD;
    }

    private static void resolveColors(Context context) {
        try {
            final Context appContext = context.getApplicationContext();

            // The placeholder texts set below must equal the strings that scanTextViews compares
            // against, or nothing is found.
            final NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext,"xfyousheng");
            builder.setContentIntent(null);
            builder.setContentTitle("TEST_TITLE").setContentText("TEST_CONTENT");
            Notification notification = builder.build();
         	
            if(notification.contentView != null)
            {
                // Applying the RemoteViews into a fresh LinearLayout inflates the system layout,
                // so its TextViews can be read with their default colors and sizes.
                ViewGroup localView = (ViewGroup)notification.contentView.apply(appContext, new LinearLayout(appContext));
                NotificationUtils.scanTextViews(localView);
                // Only the title color decides on the fallback; a content color found here can be
                // overwritten by the second probe.
                if(titleColor == UNSET_COLOR) {
                	SdkLog.info(TAG, "notification.contentView != null but can not get color then run second method");
                    NotificationUtils.resolveColorsFallback(context);
                }
            }
            else {
            	SdkLog.info(TAG, "notification.contentView== null and run second method");
                NotificationUtils.resolveColorsFallback(context);	
            }
        } catch (Exception localException) {
            // Any exception, including one from the fallback, is logged, and the fields keep
            // whatever values were set before it.
            SdkLog.errorWithThrowable(TAG, "", localException);
        }

        SdkLog.info(TAG, "Notification | TitleColor------>" + titleColor);
        SdkLog.info(TAG, "Notification | TitleSize------>" + titleSize);
        SdkLog.info(TAG, "Notification | ContentColor------>" + contentColor);
        SdkLog.info(TAG, "Notification | ContentSize------>" + contentSize);
    }

    /**
     * Depth-first walk over all descendants that matches TextViews by exact text; if several
     * match, the last one visited wins.
     */
    private static void scanTextViews(ViewGroup localView){
        for(int i = 0; i<localView.getChildCount(); i++) {
            if(localView.getChildAt(i) instanceof TextView){
                TextView localTextView = (TextView)localView.getChildAt(i);
                String text = localTextView.getText().toString();
                if("TEST_TITLE".equals(text)) {
                    titleColor = localTextView.getTextColors().getDefaultColor();
                    titleSize = localTextView.getTextSize();
                }
                else {
                    if("TEST_CONTENT".equals(text)){
                        contentColor = localTextView.getTextColors().getDefaultColor();
                        contentSize = localTextView.getTextSize();
                    }
                }
            }else
            if(localView.getChildAt(i) instanceof ViewGroup){
                NotificationUtils.scanTextViews((ViewGroup)localView.getChildAt(i));
            }
        }
    }
    /**
     * Only getTheme sets colorsResolved, so until getTheme has run, each call to this getter or
     * the three below resolves again.
     */
    public static int getTitleColor(Context context){
        if(NotificationUtils.colorsResolved == false)
        {
            NotificationUtils.resolveColors(context);
        }
        return titleColor;
    }
    public static float getTitleSize(Context context){
        if(NotificationUtils.colorsResolved == false)
        {
            NotificationUtils.resolveColors(context);
        }
        return titleSize;
    }
    public static int getContentColor(Context context){
        if(NotificationUtils.colorsResolved == false)
        {
            NotificationUtils.resolveColors(context);
        }
        return contentColor;
    }
    public static float getContentSize (Context context){
        if(NotificationUtils.colorsResolved == false)
        {
            NotificationUtils.resolveColors(context);
        }
        return contentSize;
    }

    /**
     * Same probe with a custom layout whose two text views receive the placeholders; any exception
     * is ignored and leaves the fields unchanged.
     */
    private static void resolveColorsFallback(Context context) {
        try {
            final Notification.Builder builder = new Notification.Builder(context);
            RemoteViews  remoteViews = new RemoteViews(context.getPackageName(), R.layout.viafly_layout_notification_for_color_fetch);
            remoteViews.setTextViewText(R.id.custom_notification_title,"TEST_TITLE");
            remoteViews.setTextViewText(R.id.custom_notification_content,"TEST_CONTENT");
            builder.setContent(remoteViews);
            Notification notification = builder.build();
            LinearLayout localLinearLayout = new LinearLayout(context);
            View localView = notification.contentView.apply(context, localLinearLayout);
            scanTextViews((ViewGroup)localView);
        }catch (Exception ex) {
        }
    }
    /**
     * 通过反射调用Notification的setLatestEventInfo方法
     */
    public static void setLatestEventInfoCompat(Notification notification,Context context, CharSequence contentTitle, CharSequence contentText, PendingIntent contentIntent){
        try
        {
            // setLatestEventInfo is looked up at run time by its four parameter types; if it can't
            // be found or invoked, the exception is logged and the notification is left as it was.
            Class<?> notificationClass=Class.forName("android.app.Notification");
            Method methodSetLatestEventInfo=notificationClass.getDeclaredMethod("setLatestEventInfo", new Class[]{Context.class,CharSequence.class,CharSequence.class,PendingIntent.class});
            methodSetLatestEventInfo.invoke(notification, context,contentTitle,contentText,contentIntent);
            SdkLog.debug(TAG,"reflect");
        }catch (Exception e)
        {
            SdkLog.debugWithThrowable(TAG,"setLatestEventInfo Exception = " , e);
        }
    }
}
