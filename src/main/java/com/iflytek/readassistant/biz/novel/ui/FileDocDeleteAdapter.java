/*
 * Backs the batch-delete grid: every row is a FileDeleteItemView bound to a NovelHolder, and taps
 * on a row's root go to DeleteItemClickListener, which toggles that holder. Selecting all,
 * deselecting all and listing the selected novels each scan the holders in order. Stable ids come
 * from the hash of the novel id.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.novel.model.NovelHolder;
import com.iflytek.readassistant.biz.novel.ui.view.FileDeleteItemView;
import com.iflytek.readassistant.dependency.base.ui.adapter.SkinSimpleListAdapter;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.ys.common.adapter.OnItemClickListener;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

public class FileDocDeleteAdapter extends SkinSimpleListAdapter {
    
    private static final String TAG = "FileDocItemDeleteAdapter";
    
    /** 监听器 */
    SelectionListener selectionListener;
    
    /** 勾选监听 */
    private OnItemClickListener<NovelHolder> itemClickListener = new DeleteItemClickListener(this);
    
    public FileDocDeleteAdapter(Context context) {
        super(context);
        // 设置文件根类型
        setViewClass(0, FileDeleteItemView.class).setClickListener(0,
                R.id.ra_view_file_item_root, itemClickListener);
    }
    
    /**
     * 设置勾选监听
     */
    public void setSelectionListener(SelectionListener listener) {
        selectionListener = listener;
    }
    
    @Override
    protected void bindView(View view, Object item, int index, int type) {
        // Every item is cast to NovelHolder, so only holders may be put into this adapter.
        bindItemView((FileDeleteItemView) view, (NovelHolder) item, index, type);
    }
    
    @Override
    protected long getStableId(Object item) {
        return itemIdOf((NovelHolder) item);
    }
    
    protected long itemIdOf(NovelHolder item) {
        SdkLog.debug(TAG, "getItemId()");
        int id;
        try {
            // The int hash of the novel id is widened to long; any exception while reading it,
            // such as a null book or id, yields -1.
            id = item.getBook().getNovelId().hashCode();
        }
        catch (Exception e) {
            return -1;
        }
        return id;
    }
    
    protected void bindItemView(FileDeleteItemView view, NovelHolder item, int index, int type) {
        SdkLog.debug(TAG, "onBindView()");
        view.setData(item);
    }
    
    /**
     * 全选
     */
    public void selectAll() {
        // Flags are set on every holder first and the list is redrawn once at the end; the
        // selection listener is not notified.
        for (int i = 0; i < size(); ++i) {
            NovelHolder entity = (NovelHolder) get(i);
            entity.setSelected(true);
        }
        notifyDataSetChanged();
    }
    
    /**
     * 取消全选
     */
    public void deselectAll() {
        for (int i = 0; i < size(); ++i) {
            NovelHolder entity = (NovelHolder) get(i);
            entity.setSelected(false);
        }
        notifyDataSetChanged();
    }
    
    /**
     * 获取已勾选的文件
     */
    public List<NovelItem> getSelectedDocs() {
        // A new list is built on each call, in adapter order, so the result is never null.
        List<NovelItem> docs = new ArrayList<NovelItem>();
        for (int i = 0; i < size(); ++i) {
            NovelHolder holder = (NovelHolder) get(i);
            if (holder.getSelected()) {
                docs.add(holder.getBook());
            }
        }
        return docs;
    }
    
    
    /**
     * 勾选监听
     */
    public interface SelectionListener {
        
        /**
         * 勾选监听
         * @param selectedAll 被点击项当前的勾选状态
         */
        void onSelectionChanged(boolean selectedAll);
    }
    
}
