/*
 * Shows toasts on the main thread. The short and long variants reuse one lazily created Toast, so
 * each call only changes its text and duration. Calls made from other threads are posted to the
 * main handler as a ToastRunnable.
 */
package com.iflytek.ys.core.bitmap;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

import com.iflytek.ys.core.thread.TaskRunner;

public class ToastUtils {
    private static Toast toast;

    private ToastUtils() {
        throw new RuntimeException("should not initialize");
    }

    public static void showToast(Context context, String text) {
        showToastSafe(context, text, false);
    }

    public static void showToastSafe(Context context, final String text, boolean bLongTime) {
        if (context == null || text == null) {
            return;
        }

        // On other threads the request is posted and the method returns; the later run re-enters
        // this method on the main thread with the same arguments.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            TaskRunner.getMainHandler().post(new ToastRunnable(context, text, bLongTime));
            
            return;
        } 
        
        
        if (ToastUtils.toast == null) {
            synchronized (ToastUtils.class) {
                if (ToastUtils.toast == null) {
                    // The application context is used because this Toast stays in a static field
                    // for the life of the process.
                    Context _context = context.getApplicationContext();
                    ToastUtils.toast = Toast.makeText(_context, "", Toast.LENGTH_SHORT);
                }
            }
        }

        ToastUtils.toast.setText(text);
        
        
        ToastUtils.toast.setDuration(bLongTime ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        ToastUtils.toast.show();
    }

    /**
     * Unlike showToastSafe, this builds a new Toast on each call and passes duration straight to
     * makeText, with no hand-off to the main thread.
     */
    public static void showToastWithDuration(Context context, String text, int duration) {
        if (context == null) {
            return;
        }
        Context _context = context.getApplicationContext();
        Toast toast = Toast.makeText(_context, "", duration);
        toast.setText(text);
        toast.show();
    }

    public static void showToastResId(Context context, int resId) {
        if (context == null) {
            return;
        }

        String toastString = context.getResources().getString(resId);

        showToast(context, toastString);
    }
}
