/*
 * Base for push actions that end in a system notice. parse reads the title, text and large icon
 * url from the push json and sets up an image task for the icon. Subclasses call it first, as
 * CallSuper requires, before reading their own keys and building the notice in execute. A null
 * json leaves every field unset without error.
 */
package com.iflytek.readassistant.biz.push.action;

import android.support.annotation.CallSuper;
import android.text.TextUtils;

import java.util.List;

import com.iflytek.readassistant.biz.push.notice.PushNoticeKeys;
import com.iflytek.readassistant.biz.push.task.DownloadPicTask;
import com.iflytek.readassistant.biz.push.task.PushTask;

import org.json.JSONObject;

/**
 * 收到push消息后，在通知栏显示通知。
 */
public abstract class NotificationAction extends PushAction {
    /**
     * 通知栏标题，必须有
     */
    protected String title;
    /**
     * 通知栏内容
     */
    protected String text;
    /**
     * 通知大图标的url地址
     */
    protected String largeIconUrl;
    protected DownloadPicTask picTask;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    @CallSuper
    public void parse(JSONObject json) {
        if (json == null) {
            return;
        }

        title = json.optString(PushNoticeKeys.TITLE_KEY);
        text = json.optString(PushNoticeKeys.TEXT_KEY);
        largeIconUrl = json.optString(PushNoticeKeys.LARGE_ICON_KEY);
        // This task is created even when largeIconUrl is empty. Its execute then fails at once,
        // and ignoreFailure turns that into FAIL_CAN_IGNORE.
        picTask = new DownloadPicTask(this, largeIconUrl);
        picTask.setIgnoreFailure(true);

        // This check runs after picTask is built, so a rejected message still has a task object.
        if (TextUtils.isEmpty(title)) {
            throw new IllegalArgumentException("mTitle is empty");
        }

        if (TextUtils.isEmpty(text)) {
            // Empty or missing text gets this fixed placeholder, so a parsed notice never shows an
            // empty body.
            text = "点击详情";
        }
    }

    @Override
    public List<PushTask> getTasks() {
        return null;
    }
}
