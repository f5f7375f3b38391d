package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.app.Activity;

import com.iflytek.readassistant.biz.session.user.LoginHelper;
import com.iflytek.ys.core.util.common.WeakReferenceHelper;

public class SetCreateDialogHelper {
    private static final String TAG = "SetCreateDialogHelper";

    /**
     * The activity is kept in a WeakReferenceHelper and read back when the login result arrives. If it
     * is no longer available, no dialog is shown.
     */
    private WeakReferenceHelper<Activity> activityRef;

    private DocumentSetCreateDialog.CreateDialogListener callback;

    private SetCreateDialogHelper() {
    }

    /**
     * 构建对象
     *
     * @return 本地对象
     */
    public static SetCreateDialogHelper create() {
        return new SetCreateDialogHelper();
    }

    /**
     * 在某个组件上展示新建听单的对话框
     * 如果没有登录，会要求登录
     *
     * @param activity  展示
     * @param callback  输入框人工输入或者确认事件回调
     */
    public void show(Activity activity, DocumentSetCreateDialog.CreateDialogListener callback) {
        this.activityRef = new WeakReferenceHelper<Activity>(activity);
        this.callback = callback;
        LoginHelper.requireLoginWithResult(new LoginCallback(this, activity));
    }

    /**
     * Called by LoginCallback after the login request. Does nothing if show was never called or
     * the activity is gone.
     */
    final void showCreateDialog() {
        if (activityRef == null) {
            return;
        }
        final Activity activity = activityRef.getData();
        if (activity == null) {
            return;
        }
        DocumentSetCreateDialog dialog = new DocumentSetCreateDialog(activity);
        dialog.setListener(callback);
        dialog.show();
    }
}
