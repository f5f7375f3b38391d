/*
 * Shows a full-screen popup with history and manage buttons over the given parent. show builds the
 * views and listeners once per popup and reapplies the window settings each time. The history
 * button opens the reading history screen, and a finger-down on the root area closes the popup.
 * hide dismisses the popup and clears both the shared instance and its context, so the next
 * getInstance builds a new manager.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.title;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.iflytek.readassistant.R;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

public class TitleMorePopupWindowManager {

    private static final String TAG = "TitleMorePopupWindowManager";

    private static TitleMorePopupWindowManager instance = null;

    private View rootView;

    private View manageButton;

    private View historyButton;

    private View rootPart;

    /**
     * Package-visible for the click listeners; it is non-null from the first show until hide.
     */
    PopupWindow popupWindow;

    /**
     * Set by callers through setListener; it may be null.
     */
    MorePopupDismissListener listener;

    Context context;

    /**
     * Handles the manage button; it is created together with the manager, while the other
     * listeners are made when the popup is built.
     */
    private View.OnClickListener manageClickListener = new TitleClickListener(this);

    // 单例模式
    public static TitleMorePopupWindowManager getInstance(Context context) {
        // Double-checked lazy creation; the context given on later calls is ignored until hide
        // clears the instance.
        if(instance == null){
            synchronized (TitleMorePopupWindowManager.class) {
                if(instance == null){
                    instance = new TitleMorePopupWindowManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 构造函数
     */
    private TitleMorePopupWindowManager(Context context) {
        this.context = context;
    }

    public void show(View parent) {

        // 加载自定义弹出窗口布局
        if (popupWindow == null) {
            rootView = LayoutInflater.from(context).inflate(
                    R.layout.ra_view_document_title_pop_more, null);
            rootPart = (FrameLayout) rootView.findViewById(R.id.title_more_pop_root_part);
            historyButton = rootView.findViewById(R.id.title_more_pop_history_btn);
            manageButton = rootView.findViewById(R.id.title_more_pop_manage_btn);

            popupWindow = new PopupWindow(rootView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            manageButton.setOnClickListener(manageClickListener);
            historyButton.setOnClickListener(new MorePopupHistoryClickListener(this));

            rootPart.setOnTouchListener(new MorePopupTouchListener(this));
            popupWindow.setOnDismissListener(new TitlePopupDismissListener(this));
            SkinManagerFactory.getSkinManager().applySkin(rootView, true);
        }
        // These settings are reapplied on every show; the background, outside touch and focus
        // together let the platform close the popup on an outside tap or the back key.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        popupWindow.showAtLocation(parent, Gravity.TOP, 0, 0);
    }

    public void hide() {
        // 清除控件
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }

        // 清除实例引用
        instance = null;
        // After this the manager can no longer build its popup, since its context is gone; fetch a
        // new one with getInstance.
        context = null;
    }

    public void setListener(MorePopupDismissListener listener) {
        this.listener = listener;
    }

    public interface MorePopupDismissListener {
        void onDismiss();
    }
}
