/*
 * Receives the current tag list and chooses how to reach the wanted list. If nothing is set, the
 * wanted tags are added directly. If both lists match, only the time is recorded. Otherwise the
 * current tags are deleted first and DeleteTagsCallback adds the wanted ones.
 */
package com.iflytek.readassistant.biz.push;

import android.content.Context;

import java.util.List;

import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 获取当前标签情况回调
 */
class GetTagsCallback implements ResultCallback<List<String>> {

    final PushModuleImpl pushModule;
    final Context context;
    /**
     * Wanted tags, passed on to addTags and compared with the current list.
     */
    final List tags;
    final PushController tagManager;

    GetTagsCallback(PushModuleImpl pushModule, Context context, List tags,
                    PushController tagManager) {
        this.pushModule = pushModule;
        this.context = context;
        this.tags = tags;
        this.tagManager = tagManager;
    }

    @Override
    public void onResult(List<String> strings, long cost) {
        SdkLog.debug("PushModuleImpl", "updateTagsReal getTags onResult() tags = " + strings);
        // An empty list, or one whose first entry is empty, counts as no tags set, so the wanted
        // tags are added with no delete.
        if (CollectionUtils.isEmpty(strings)
                || StringUtils.isEmpty(strings.get(0))) {
            pushModule.addTags(context, tags);
            return;
        }

        // 如果标签没有变化，则不进行覆盖
        if (strings.size() == tags.size() && tags.containsAll(strings)) {
            SdkLog.debug("PushModuleImpl", "updateTagsReal getTags onResult() tags not change, do nothing");
            // 记录更新时间
            UserTagUpdateHelper.saveUpdateTime();
            return;
        }

        tagManager.deleteTags(new DeleteTagsCallback(this),
                strings.toArray(new String[strings.size()]));
    }

    @Override
    public void onError(String errorCode, String errorInfo, long cost) {
        SdkLog.debug("PushModuleImpl", "updateTagsReal getTags onError() errorCode = " + errorCode
                + ", errorDes = " + errorInfo);
    }

    @Override
    public void onCancel(long requestId) {
        SdkLog.debug("PushModuleImpl", "updateTagsReal getTags onCancel() requestId = " + requestId);
    }
}
