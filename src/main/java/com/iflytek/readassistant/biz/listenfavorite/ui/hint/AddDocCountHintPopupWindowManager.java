/*
 * Shows a short-lived hint popup near the top of the screen with caller-supplied text, and removes
 * it again after about two seconds. showPopupWindow builds the popup once, fills in the text and
 * starts a countdown timer. When that timer finishes it calls hidePopupWindow, which dismisses the
 * popup, drops the shared instance and its context, and cancels the timer. Because the instance is
 * cleared on hide, the next getInstance call builds a fresh manager with whatever context it is
 * given.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.hint;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.ys.core.bitmap.DisplayUtils;
import com.iflytek.ys.core.log.SdkLog;

public class AddDocCountHintPopupWindowManager {
    private static final String TAG = "AddDocCountHintPopupWindowManager";

    private Context mContext;
    private PopupWindow mPopupWindow;
    private View mMorePopView;
    private TextView mContentTextView;

    // 倒计时用Timer控制器
    CountDownTimer hideTimerFmPlayer = new AddDocCountHintTimer(this, 2000, 10);

    // 单例模式
    private static AddDocCountHintPopupWindowManager singleInstance = null;
    /**
     * Double-checked lazy creation. The context only counts on the first call, so later calls with
     * another context get the manager bound to the first one until hidePopupWindow clears it.
     */
    public static AddDocCountHintPopupWindowManager getInstance(Context context) {
        if(singleInstance == null){
            synchronized (AddDocCountHintPopupWindowManager.class) {
                if(singleInstance == null){
                    singleInstance = new AddDocCountHintPopupWindowManager(context);
                }
            }
        }
        return singleInstance;
    }

    /**
     * 构造函数
     */
    private AddDocCountHintPopupWindowManager(Context context) {
        this.mContext = context;
    }

    /**
     * 显示popupWindow，绝对定位
     */
    public void showPopupWindow(View parent,
                                String content) {

        // 加载自定义弹出窗口布局
        if (mPopupWindow == null) {
            // The layout, text view and popup are built only when this manager has no popup yet,
            // and later shows reuse them.
            mMorePopView = LayoutInflater.from(mContext).inflate(
                    R.layout.ra_view_add_doc_count_pop_more, (ViewGroup) null);
            mContentTextView = (TextView) mMorePopView
                    .findViewById(R.id.add_doc_count_hint_pop_content_textview);

            mPopupWindow = new PopupWindow(mMorePopView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        try {
            mContentTextView.setText(content);
            mPopupWindow
                    .setAnimationStyle(R.style.PopupAddDocHintAnimation);
            // The popup is anchored to the top of the parent's window and shifted down by 100 dp,
            // converted to pixels for the display density; a failure to show is only logged.
            mPopupWindow.showAtLocation(parent, Gravity.TOP, 0, DisplayUtils.dpToPx(mContext,100.0));
        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG, "showPopupWindow() | exception = " , e);
        }
        // The timer starts even if showing failed, so the hide still runs once the two seconds are
        // up.
        hideTimerFmPlayer.start();
    }

    /**
     * 隐藏popupWindow
     */
    public void hidePopupWindow() {
        SdkLog.debug(TAG, "hidePopupWindow()");
        // Dismisses and forgets the popup, so a later show on a fresh manager builds it again.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }

        // 清除实例引用
        singleInstance = null;
        // With the context gone this object can no longer build its popup, so callers must fetch a
        // new manager through getInstance after hiding.
        mContext = null;

        // 取消定时器
        hideTimerFmPlayer.cancel();
    }
}
