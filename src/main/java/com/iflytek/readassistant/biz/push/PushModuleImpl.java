/*
 * Implements AliasRoute on top of the PushController singleton. Alias additions and removals are
 * forwarded only when the device already has a push token. updateTags starts a tag refresh only
 * when UserTagUpdateHelper says one is due, requesting the user's tags from the server with
 * UpdateTagsCallback. updateTagsReal and addTags are the package-level steps that list the
 * device's current tags and add new ones.
 */
package com.iflytek.readassistant.biz.push;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.readassistant.dependency.uid.UidManager;
import com.iflytek.readassistant.route.alias.AliasRoute;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.List;

public class PushModuleImpl implements AliasRoute {

    private static final String TAG = "PushModuleImpl";

    @Override
    public void init(Context context) {
        // init only registers a UidAliasCallback with UidManager; nothing else is set up here.
        UidManager.getInstance().addListener(new UidAliasCallback(this, context));
    }

    @Override
    public void handleActivityCreate(Context context) {
        // Each activity creation reports an app start, which PushController ignores when push is
        // hidden.
        PushController.getInstance(context).onAppStart();
    }

    @Override
    public void setAlias(Context context, String alias, String type) {
        SdkLog.debug(TAG, "setAlias() type = " + type + ", alias = " + alias);
        String deviceToken = PushController.getInstance(context).getDeviceToken();
        SdkLog.debug(TAG, "setAlias() deviceToken = " + deviceToken);
        // With no token the alias change is dropped rather than queued. DeviceTokenCallback binds
        // the uid and user id aliases itself once registration succeeds.
        if (!TextUtils.isEmpty(deviceToken)) {
            SdkLog.debug(TAG, "onResult() add alias " + type + " to umeng");
            PushController.getInstance(context).setAlias(alias, type, null);
        } else {
            SdkLog.debug(TAG, "setAlias() deviceToken is null");
        }
    }

    @Override
    public void deleteAlias(Context context, String alias, String type) {
        SdkLog.debug(TAG, "deleteAlias() type = " + type + ", alias = " + alias);
        String deviceToken = PushController.getInstance(context).getDeviceToken();
        SdkLog.debug(TAG, "deleteAlias() deviceToken = " + deviceToken);
        if (!TextUtils.isEmpty(deviceToken)) {
            SdkLog.debug(TAG, "onResult() delete alias " + type + " to umeng");
            PushController.getInstance(context).deleteAlias(alias, type, null);
        } else {
            SdkLog.debug(TAG, "deleteAlias() deviceToken is null");
        }
    }

    @Override
    public void updateTags(Context context) {
        // 判断是否需要更新用户标签
        if(!UserTagUpdateHelper.needsUpdate()) {
            SdkLog.debug(TAG, "updateTags() is not need update user tags");
            return;
        }
        new GetUserTagRequestHelper().requestUserTags(new UpdateTagsCallback(this, context));
    }

    /**
     * 开始更新用户标签
     * @param context 上下文
     * @param tags 待在友盟更新的标签
     */
    final void updateTagsReal(Context context, List<String> tags) {
        // An empty server result still saves the update time, so another fetch waits until
        // UserTagUpdateHelper considers an update due again.
        if(CollectionUtils.isEmpty(tags)) {
            SdkLog.debug(TAG, "updateTagsReal() tags is null, do nothing");
            // 更新时间
            UserTagUpdateHelper.saveUpdateTime();
            return;
        }
        // 获取用户已有标签
        final PushController controller = PushController.getInstance(context);
        // The server tags and the controller travel with GetTagsCallback, so they are at hand when
        // the device's existing tags arrive.
        controller.getTags(new GetTagsCallback(this, context, tags, controller));
    }

    /**
     * 给当前用户添加标签
     * @param context 上下文
     * @param tags 待添加的标签
     */
    final void addTags(Context context, List<String> tags) {
        SdkLog.debug(TAG, "addTags() tags = " + tags);
        if (CollectionUtils.isEmpty(tags)) {
            SdkLog.debug(TAG, "addTags() tags is null");
            return;
        }
        // The list is copied to an array because PushController.addTags takes its tags as varargs.
        String[] arrTag = tags.toArray(new String[tags.size()]);
        PushController.getInstance(context).addTags(new AddTagsCallback(this), arrTag);
    }

}
