/*
 * Backs a list of novels, binding each NovelItem to a LocalNovelSearchItemView and routing clicks
 * on a row's root view. The adapter type decides what a click does. In search-result mode the
 * chapters are resolved behind a wait dialog and the novel starts broadcasting. In the other mode
 * the novel's detail screen opens. After either action the optional external listener is told
 * which item was clicked.
 */
package com.iflytek.readassistant.biz.search.result.novel;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.ActivityUtil;
import com.iflytek.readassistant.biz.broadcast.model.document.BroadcastType;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastControllerImpl;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity.BroadcastActivity;
import com.iflytek.readassistant.biz.data.utils.NovelUtils;
import com.iflytek.readassistant.biz.listenfavorite.ui.AnalyzeChapterWaitDialog;
import com.iflytek.readassistant.biz.listenfavorite.ui.helper.DocumentUtil;
import com.iflytek.readassistant.biz.novel.model.NovelListController;
import com.iflytek.readassistant.biz.novel.model.chapter.DocumentChapterHandler;
import com.iflytek.readassistant.biz.novel.model.chapter.interfaces.IChapterResolveListener;
import com.iflytek.readassistant.biz.novel.ui.NovelDetailActivity;
import com.iflytek.readassistant.biz.search.ui.item.LocalNovelSearchItemView;
import com.iflytek.readassistant.dependency.base.ui.adapter.SkinSimpleListAdapter;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.readassistant.route.common.entities.subentities.NovelSource;
import com.iflytek.ys.common.adapter.OnItemComponentClickListener;
import com.iflytek.ys.core.util.app.ToastUtils;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.file.FileUtils;
import com.iflytek.ys.core.util.log.Logging;

public class LocalNovelsSearchAdapter extends SkinSimpleListAdapter<NovelItem, LocalNovelSearchItemView> {
    private static final String TAG = "LocalNovelsSearchAdapter";
    /**
     * The adapter type picks both the click action and the flag passed to each item view.
     * Search-result mode is the default.
     */
    public enum  AdapterType {
        LOCAL_NOVEL_SEARCH_RESULT,
        RECOMMEND_BOOK_RESULT
    }
    AdapterType mAdapterType = AdapterType.LOCAL_NOVEL_SEARCH_RESULT;

    public interface OnItemActionListener {

        /**
         * item点击事件
         *
         * @param itemData 列表 itemData 数据
         */
        void onItemClick(NovelItem itemData);

    }
    /**
     * This listener is called after the adapter's own action in either mode. It may be left null.
     */
    OnItemActionListener mClickListener;

    public void setClickListener(OnItemActionListener listener) {
        mClickListener = listener;
    }

    private OnItemComponentClickListener<NovelItem> mListener = new OnItemComponentClickListener<NovelItem>() {
        @Override
        public void onClick(int groupPosition, int childPosition, View anchor, NovelItem data, int clickId) {
            // Only root-view clicks arrive here, since that is the only id registered in the
            // constructor. A null item is ignored before any action or callback runs.
            if (clickId == R.id.local_novel_search_item_root) {
                if(data == null) {
                    return;
                }
                if(mAdapterType == AdapterType.LOCAL_NOVEL_SEARCH_RESULT) {
                    handlePlayItem(data);
                }else {
                    //点击跳转到详情
                    Bundle extras = new Bundle();
                    // The whole item is passed as a Serializable extra under this key.
                    extras.putSerializable("EXTRA_NOVEL_ITEM", data);
                    ActivityUtil.gotoActivity(mContext, NovelDetailActivity.class, extras);
                }
                if(mClickListener != null) {
                    mClickListener.onItemClick(data);
                }
            }
        }
    };

    public LocalNovelsSearchAdapter(Context context) {
        super(context);
        // View type 0 is the only type registered, so every row uses LocalNovelSearchItemView.
        registerItemView(0,
                LocalNovelSearchItemView.class).registerClickHandler(0, R.id.local_novel_search_item_root, mListener);
    }

    @Override
    protected long getItemId(NovelItem data) {
        Logging.d(TAG, "getItemId()");
        long itemId = -1L;
        try {
            // The id is the hash of the novel id. If getNovelId() returns null, the
            // NullPointerException is swallowed and -1 is returned, so all such items share that
            // id.
            itemId = data.getNovelId().hashCode();
        } catch (Exception e) {
            // NOP
        }
        return itemId;
    }

    @Override
    protected void onBindView(LocalNovelSearchItemView itemView, NovelItem item, int groupPosition, int childPosition) {
        Logging.d(TAG, "onBindView()");
        // The item view gets true only in search-result mode.
        itemView.refreshData(item, mAdapterType == AdapterType.LOCAL_NOVEL_SEARCH_RESULT);
    }

    /**
     * This flag is shared by the dialog's cancel listener and the resolve callbacks. It is reset
     * at the start of each playback attempt so an earlier cancel does not block it.
     */
    boolean mIsCanceled;

    /**
     * 播放小说
     */
    final void handlePlayItem(final NovelItem item) {
        // A local file that no longer exists is reported and removed from the novel list, and no
        // dialog or analysis starts.
        if (NovelSource.file_system == item.getSource() && !FileUtils.isExist(item.getFilePath())) {
            ToastUtils.toast(mContext, "文件已被删除");
            NovelListController.getInstance().deleteItemByKey(item.getNovelId());
            return;
        }
        mIsCanceled = false;
        final AnalyzeChapterWaitDialog dialog = new AnalyzeChapterWaitDialog(mContext);
        dialog.setMainHintText("正在获取文章章节");
        // Only the back key or an explicit cancel can close the dialog, and either one sets the
        // cancel flag.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mIsCanceled = true;
            }
        });

        final DocumentChapterHandler handler = DocumentChapterHandler.createHandler(item);
        handler.analyze(new IChapterResolveListener() {
            @Override
            public void onStartChapterResolved() {
                // The dialog appears only when the handler reports that resolving has started.
                dialog.show();
            }
            @Override
            public void onChapterResolved() {
                // The dialog is dismissed before the cancel check, so it closes whether or not the
                // result is used.
                dialog.dismiss();
                if (mIsCanceled) {
                    Logging.d(TAG, "onChapterResolved()| is canceled");
                    return;
                }
                // An empty broadcast list counts as a failure, the same as a null result.
                DocumentUtil.DocumentReadableItem readableItem = NovelUtils.parseBroadcastList(item, handler);
                if (readableItem == null || ArrayUtils.isEmpty(readableItem.list)) {
                    Logging.d(TAG, "onChapterResolved()| item is null");
                    ToastUtils.toast(mContext, "获取播报内容失败");
                    return;
                }
                DocumentBroadcastControllerImpl.getInstance().broadcast(readableItem.list,
                        readableItem.index, BroadcastType.FILE_DOC);
                // Stamping the order with the current time before saving moves this novel to
                // most-recently played.
                item.setOrder(System.currentTimeMillis());
                NovelListController.getInstance().updateItem(item);
                ActivityUtil.gotoActivity(mContext, BroadcastActivity.class, null);
            }

            @Override
            public void onError(String resId, String s) {
                // On failure the dialog is still dismissed, but a cancelled run shows no toast.
                dialog.dismiss();
                if (mIsCanceled) {
                    Logging.d(TAG, "onError()| is canceled");
                    return;
                }
                ToastUtils.toast(mContext, "获取章节列表失败");
            }
        });
    }

    /**
     * This only sets the field. Rows that are already bound keep their old flag until they are
     * bound again.
     */
    public void setAdapterType(AdapterType adapterType) {
        mAdapterType = adapterType;
    }
}
