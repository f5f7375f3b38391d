/*
 * Adapter for the push history list. Each row shows a message's title and relative update time and
 * runs the message's action when tapped. Rows come from the base adapter's contentModel, which the
 * list presenter fills, and a view holder lets inflated rows be reused.
 */
package com.iflytek.readassistant.biz.push.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.data.voice.PushMessageInfo;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.TemplateViewUtils;
import com.iflytek.readassistant.dependency.base.util.IflyHelper;
import com.iflytek.ys.common.listview2.BaseContentAdapter;
import com.iflytek.ys.common.store.value.IndexedValue;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.log.SdkLog;

public class PushHistoryAdapter extends BaseContentAdapter<Object, PushMessageInfo> {
    private static final String TAG = "PushHistoryAdapter";

    public PushHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    protected long getItemIdAt(int position, IndexedValue<PushMessageInfo> indexedNotification) {
        try {
            // The item id is the hash of the message id. If the content or the id is null, the
            // exception is caught and the position is used instead. Two message ids with equal
            // hashes get the same item id.
            return indexedNotification.content.getMsgId().hashCode();
        } catch (Exception e) {
            // ignore
        }
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.ra_view_push_history_item, null);
            holder = new ViewHolder();
            holder.titleView =  (TextView)convertView.findViewById(R.id.txtview_push_item_title);
            holder.timeView =  (TextView)convertView.findViewById(R.id.txtview_push_item_update_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        IndexedValue<PushMessageInfo> indexedValue = contentModel.get(position);
        // For a missing entry, the view is returned as is, and a recycled row keeps whatever it
        // showed before.
        if (indexedValue == null || indexedValue.content == null) {
            return convertView;
        }
        TemplateViewUtils.setTextOrHide(holder.titleView, indexedValue.content.getTitle());
        TemplateViewUtils.setTextOrHide(holder.timeView, IflyHelper
                .formatRelativeTime(indexedValue.content.getUpdateTime()));
        try {
            indexedValue.content.getActionInfo().getExtraParam();
        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG, "getView(), error happened", e);
        }
        // A new listener is set on every bind, so a reused row opens the item that is now at its
        // position.
        convertView.setOnClickListener(new PushHistoryItemClickListener(this, indexedValue));
        // The skin is applied after binding, on new rows and reused rows alike.
        SkinManagerFactory.getSkinManager().applySkin(convertView, true);
        return convertView;
    }

    // 单个通知的视图
    private class ViewHolder {
        // 标题
        TextView titleView;
        // 通知更新的时间
        TextView timeView;
    }

}
