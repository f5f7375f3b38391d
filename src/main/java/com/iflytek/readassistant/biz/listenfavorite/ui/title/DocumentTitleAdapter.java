/*
 * List adapter that shows document-set titles as DocumentTitleItemView rows. Every row gets the
 * same click handler, which marks the clicked category as chosen through
 * setCurrentChooseDocumentTitleInfo, refreshes the list and then reports the choice to the
 * listener set with setOnTitleSelectedListener. Recycled views are rebound and re-skinned on every
 * call to getView.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.title;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.ys.common.listview2.BaseContentAdapter;
import com.iflytek.ys.common.store.value.IndexedValue;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.log.SdkLog;

public class DocumentTitleAdapter extends BaseContentAdapter<Object, DocumentTitleInfo> {

    private static final String TAG = "DocumentTitleAdapter";

    private Context context;

    /**
     * Package-visible so the shared click handler can reach it; when null, clicks only update the
     * chosen mark.
     */
    OnTitleSelectedListener listener;

    private DocumentTitleItemView.OnTitleClickListener itemClickListener = new AdapterItemClickListener(this);

    /**
     * 构造函数
     */
    public DocumentTitleAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Ids come from the item's hashCode. DocumentTitleInfo does not override it, so ids follow
     * object identity and change whenever the list is rebuilt with new objects; missing entries
     * get -1.
     */
    @Override
    protected long getItemIdAt(int position, IndexedValue<DocumentTitleInfo> b) {
        if (b == null) {
            return -1;
        }
        DocumentTitleInfo item = b.content;
        if (item == null) {
            return -1;
        }
        return item.hashCode();
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        IndexedValue<DocumentTitleInfo> indexedValue = contentModel.get(position);
        return indexedValue.index;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Returns null for an empty slot. A recycled row is rebound instead of being inflated
        // again, and a view of any other class is only skinned, not bound.
        IndexedValue<DocumentTitleInfo> indexedValue = contentModel.get(position);
        if (indexedValue == null) {
            return null;
        }
        if (convertView == null) {
            convertView = new DocumentTitleItemView(context);
        }

        if (convertView instanceof DocumentTitleItemView) {
            DocumentTitleItemView itemView = (DocumentTitleItemView)convertView;
            itemView.setTitleInfo(indexedValue.content);
            itemView.setOnTitleClickListener(itemClickListener);
        }

        SkinManagerFactory.getSkinManager().applySkin(convertView, true);

        return convertView;
    }

    /**
     * Sets the chosen flag on the entries whose category id equals the given id and clears it on
     * all others; for example, id "b" over ids a, b, c leaves only b chosen. An empty id or empty
     * list leaves every flag as it was, and the caller still has to call notifyDataSetChanged to
     * redraw.
     */
    void setCurrentChooseDocumentTitleInfo(String documentTitleInfoId) {
        if (StringUtils2.isEmpty(documentTitleInfoId)) {
            SdkLog.debug(TAG, "setCurrentChooseDocumentTitleInfo() | documentTitleInfoId is null");
            return;
        }

        if (contentModel == null || contentModel.size() <= 0) {
            SdkLog.debug(TAG, "setCurrentChooseDocumentTitleInfo() | mDataManager is null");
            return;
        }

        for (IndexedValue<DocumentTitleInfo> indexedValue : contentModel.snapshot()) {
            if (indexedValue == null || indexedValue.content == null) {
                continue;
            }

            if (documentTitleInfoId.equals(indexedValue.content.getCategoryId())) {
                indexedValue.content.setCurrentChoose(true);
            } else {
                indexedValue.content.setCurrentChoose(false);
            }
        }
    }

    public void setOnTitleSelectedListener(OnTitleSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnTitleSelectedListener {
        /**
         * title选中事件
         * @param selectedTitleInfo 选中的title
         */
        void onTitleSelected(DocumentTitleInfo selectedTitleInfo);
    }
}
