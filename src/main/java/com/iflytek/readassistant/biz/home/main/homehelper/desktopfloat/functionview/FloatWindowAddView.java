/*
 * Floating-window button that toggles whether the current clipboard text is in the favorites list.
 * The selected state of iconView is the only record of that. initData sets it by reading the
 * clipboard, resolving the text through ReadContentHelper.getOriginId and asking
 * ReadHistoryManager.isFavorite, and it runs both from the base constructor and again on each
 * attach. A click resets the FloatingService timer, then needs clipboard permission, non-empty
 * text and a logged-in user who passes the VIP check. Only then does addToCollection either remove
 * the resolved favorite or save the clip as a new one, with every result arriving through
 * callbacks that end in updateSelectedState.
 */
package com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.functionview;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.actionprotocol.permission.ClipboardPermissionChecker;
import com.iflytek.readassistant.biz.broadcast.model.document.history.ReadHistoryManager;
import com.iflytek.readassistant.biz.common.helper.ReadContentHelper;
import com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.FloatingService;
import com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.manager.ClipboardHelper;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentHandler;
import com.iflytek.readassistant.biz.session.model.UserSessionManagerImpl;
import com.iflytek.readassistant.biz.session.ui.PhoneLoginActivity;
import com.iflytek.readassistant.biz.vip.manager.UserActionDataManager;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.biz.ActivityUtil;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.core.util.app.ToastUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;
import com.iflytek.ys.core.util.system.IflyEnvironment;

/**
 * 一剪添加收藏
 */

public class FloatWindowAddView extends FloatWindowBaseView implements View.OnClickListener {

    private static final String TAG = "FloatWindowAddView";
    /**
     * Neither this field nor truncated has an initializer. initData first runs inside the base
     * constructor, so an initializer would run afterwards and overwrite anything set there.
     */
    String clipContent;
    /**
     * Set by addToCollection just before saving and read by the save callback to decide whether to
     * show the kept-prefix toast.
     */
    private boolean truncated;

    public FloatWindowAddView(Context context) {
        super(context);
    }

    public FloatWindowAddView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatWindowAddView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs twice: once from the FloatWindowBaseView constructor, before this class's constructor
     * body, and again from onAttachedToWindow. Each branch of the callbacks below, including a
     * denied permission and empty resolved content, ends in updateSelectedState.
     */
    @Override
    protected void initData() {
        iconView.setContentDescription("收藏复制内容");

        ClipboardPermissionChecker.getInstance(ReadAssistantApp.getAppContext())
                .check(new ClipboardPermissionChecker.ClipboardCallback() {
                    @Override
                    public void onGranted() {
                        clipContent = ClipboardHelper.getInstance().readClipboardText();
                        Logging.i(TAG, "initData clipContent=" + clipContent);
                        ReadContentHelper.getOriginId(clipContent,
                                new ReadContentHelper.ResultCallback() {
                                    @Override
                                    public void onResult(String url, String content) {
                                        if (StringUtils.isEmpty(content)) {
                                            updateSelectedState(false);
                                            return;
                                        }
                                        // isFavorite is asked about the content resolved by
                                        // getOriginId, not about the raw clipboard text.
                                        boolean isAdd = ReadHistoryManager.getInstance().isFavorite(content);
                                        Logging.i(TAG, " clipContent is add " + isAdd);
                                        updateSelectedState(isAdd);
                                    }
                                });
                    }

                    @Override
                    public void onDenied() {
                        updateSelectedState(false);
                    }
                });
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-reads the clipboard on every attach, so the selection reflects clipboard changes made
        // while the view was detached.
        initData();
    }

    @Override
    public void onClick(View v) {
        DataStatisticsHelper.recordOpEvent("FT31004");
        // The timer reset is sent before any check, so it happens even when a later check stops
        // the click.
        Intent intent = new Intent(ReadAssistantApp.getAppContext(), FloatingService.class);
        intent.setAction("action_reset_timer");
        ReadAssistantApp.getAppContext().startService(intent);
        // One-element array so the anonymous callback can store the clipboard text, since Java
        // only lets it capture effectively final locals.
        String[] clip = {""};
        ClipboardPermissionChecker.getInstance(ReadAssistantApp.getAppContext()).check(new ClipboardPermissionChecker.ClipboardCallback() {
            @Override
            public void onDenied() {
                ToastUtils.toast(ReadAssistantApp.getAppContext(), "因您未打开剪切板权限开关，无法获取剪切板内容", true);
            }

            @Override
            public void onGranted() {
                clip[0] = ClipboardHelper.getInstance().readClipboardText();
                if (StringUtils.isEmpty(clip[0])) {
                    ToastUtils.toast(ReadAssistantApp.getAppContext(), "未获取到剪贴板内容", true);
                    return;
                }
                if (UserSessionManagerImpl.getInstance().isAnonymous()) {
                    // On API level 29 and above the clipboard is cleared and FloatingService is
                    // told to remove the float before the login screen opens. Below 29 the float
                    // stays.
                    if (IflyEnvironment.getOSVersionCode() >= 29) {
                        ClipboardHelper.getInstance().clear();
                        Intent intent2 = new Intent(ReadAssistantApp.getAppContext(), FloatingService.class);
                        intent2.setAction("action_remove_float");
                        ReadAssistantApp.getAppContext().startService(intent2);
                    }
                    ToastUtils.toast(ReadAssistantApp.getAppContext(), "您尚未登录，请登录", true);
                    ActivityUtil.gotoActivity(ReadAssistantApp.getAppContext(), PhoneLoginActivity.class, null);
                } else {
                    // For a logged-in user, collection goes ahead only when the list limit is not
                    // reached.
                    if (UserActionDataManager.getInstance().checkVipAndShowDialog(ReadAssistantApp.getAppContext(), true)) {
                        addToCollection(clip[0]);
                    }
                }
            }
        });
    }

    /**
     * The selected state doubles as the favorite flag that addToCollection branches on. The
     * content description changes with it so accessibility services announce the matching action.
     */
    private void updateSelectedState(boolean isSelected) {
        iconView.setSelected(isSelected);
        if (isSelected) {
            iconView.setContentDescription("取消收藏复制内容");
        } else {
            iconView.setContentDescription("收藏复制内容");
        }
    }

    private void addToCollection(String clip) {
        // The icon's selected state picks the branch. The selected branch resolves the clip again,
        // removes it from the list only when isFavorite reports it, and always leaves the icon
        // unselected.
        if (iconView.isSelected()) {
            Logging.i(TAG, " onClick isSelected " + iconView.isSelected());
            ReadContentHelper.getOriginId(clip,
                    new ReadContentHelper.ResultCallback() {
                        @Override
                        public void onResult(String url, String content) {
                            if (StringUtils.isEmpty(content)) {
                                updateSelectedState(false);
                                return;
                            }
                            boolean isAdd = ReadHistoryManager.getInstance().isFavorite(content);
                            Logging.i(TAG, " onClick clipContent is add " + isAdd);
                            if (isAdd) {
                                ReadHistoryManager.getInstance().removeFavorite(ReadAssistantApp.getAppContext(), content);
                            }
                            updateSelectedState(false);
                        }
                    });
        } else {
            // Cleared on every save attempt so a truncation from an earlier click does not bring
            // back the prefix toast.
            truncated = false;
            if (StringUtils.isEmpty(clip)) {
                ToastUtils.toast(ReadAssistantApp.getAppContext(), "未获取到剪贴板内容", true);
                return;
            }
            
            // A clip longer than getMaxTextLength keeps only its first getMaxTextLength chars. For
            // example, with a limit of 10, a 15-char clip is cut to its first 10 and truncated
            // becomes true.
            if (!TextUtils.isEmpty(clip) && clip.length() > ReadContentHelper.getMaxTextLength()) {
                clip = clip.substring(0, ReadContentHelper.getMaxTextLength());
                truncated = true;
            }
            // Saves the possibly shortened clip with source copy_read, passing the boolean flags
            // as given. Success selects the icon; failure leaves it unselected and shows a failure
            // toast.
            ReadContentHelper.playContent(clip, ArticleSource.copy_read, false, false,
                    true, false, new DocumentHandler.SaveCallback() {
                        @Override
                        public void onSuccess(DocumentItem history) {
                            updateSelectedState(true);
                            if (truncated) {
                                ToastUtils.toast(ReadAssistantApp.getAppContext(), "前五万字已加入收藏，单次收藏不能超过五万字");
                            }
                        }

                        @Override
                        public void onFailure(DocumentItem history) {
                            updateSelectedState(false);
                            ToastUtils.toast(ReadAssistantApp.getAppContext(), "加入收藏失败");
                        }
                    });
        }
    }

    /**
     * Both resources are read by FloatWindowBaseView.initViews during construction, before this
     * class's fields are set, so they must not depend on instance state.
     */
    @Override
    public int getIconRes() {
        return R.drawable.ra_btn_bg_float_add_list;
    }

    @Override
    public int getBackgroundRes() {
        return R.drawable.ra_bg_desktop_float_radius;
    }
}
