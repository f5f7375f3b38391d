/*
 * Lists novels in a grid for search results, binding each to a LocalNovelSearchItemView and
 * routing root clicks through NovelItemClickListener. For a local result, a click first checks
 * that a file-system novel still exists. It then builds a wait dialog that can't be canceled by a
 * touch outside and starts chapter analysis with a ChapterResolveCallback. isCanceled is shared
 * state: it is cleared here before each analysis, set by CancelDialogListener and read by the
 * callback. searchType decides both how items are drawn and what a click does.
 */
package com.iflytek.readassistant.biz.search.result.novel;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.listenfavorite.ui.ArticleEditWaitDialog;
import com.iflytek.readassistant.biz.novel.chapter.NovelListController;
import com.iflytek.readassistant.biz.novel.chapter.analysis.DocumentChapterHandler;
import com.iflytek.readassistant.biz.search.ui.item.LocalNovelSearchItemView;
import com.iflytek.readassistant.dependency.base.ui.adapter.SkinSimpleListAdapter;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.readassistant.route.common.entities.model.StorageType;
import com.iflytek.ys.common.adapter.OnItemClickListener;
import com.iflytek.ys.core.util.file.FileUtils;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.bitmap.ToastUtils;

public class LocalNovelSearchAdapter extends SkinSimpleListAdapter{
    private static final String TAG = "LocalNovelsSearchAdapter";
    /**
     * Built during field initialization, before the constructor body runs, so it already exists
     * when the constructor registers it as the root click listener.
     */
    private OnItemClickListener<NovelItem> itemCallback = new NovelItemClickListener(this);
    NovelSelectListener itemClickListener;
    /**
     * A single flag serves all clicks, so starting a new analysis clears any cancel state left by
     * an earlier dialog.
     */
    boolean isCanceled;
    SearchResultType searchType = SearchResultType.LOCAL_NOVEL_SEARCH_RESULT;

    @Override
    protected void bindView(View view, Object item, int pos, int viewtype) {
        bindLocalItem((LocalNovelSearchItemView) view, (NovelItem) item, pos, viewtype);
    }

    @Override
    protected long getStableId(Object item) {
        return getItemId4((NovelItem) item);
    }

    public LocalNovelSearchAdapter(Context context){
        super(context);
        setViewClass(0, LocalNovelSearchItemView.class)
                .setClickListener(0, R.id.local_novel_search_item_root, itemCallback);
    }

    public void setItemClickListener(NovelSelectListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    protected long getItemId4(NovelItem item) {
        SdkLog.debug(TAG, "getItemId()");
        try {
            // The stable id is the novel id's hashCode, so items with equal ids get equal stable
            // ids. A null item or null id throws inside the try and yields -1.
            return item.getNovelId().hashCode();
        } catch (Exception e) {
            return -1;
        }
    }

    protected void bindLocalItem(LocalNovelSearchItemView view, NovelItem item, int pos, int viewtype) {
        SdkLog.debug(TAG, "onBindView()");
        // The flag passed to the view is true only for the local search result type.
        view.refreshData(item, searchType == SearchResultType.LOCAL_NOVEL_SEARCH_RESULT);
    }

    void handleItemClick(NovelItem item) {
        // A file-system novel whose file is gone gets a toast and is deleted from the novel list
        // by id, and no analysis starts. Novels from other sources skip the existence check.
        if(StorageType.file_system == item.getSource()
                && !FileUtils.isExist(item.getFilePath())) {
            ToastUtils.showToast(context, "文件已被删除");
            NovelListController.getInstance().deleteNovel(item.getNovelId());
            return;
        }

        isCanceled = false;
        ArticleEditWaitDialog progressDialog = new
                ArticleEditWaitDialog(context);
        progressDialog.setMainHint("正在获取文章章节");
        // Outside touches can't dismiss the dialog, so only a back-press cancel reaches
        // CancelDialogListener.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnCancelListener(new CancelDialogListener(this));
        DocumentChapterHandler chapterHandler = DocumentChapterHandler.create(item);
        // The dialog is not shown here. ChapterResolveCallback shows it in onStart and dismisses
        // it in onFinish or onError.
        chapterHandler.analyze(
                new ChapterResolveCallback(this, progressDialog, item, chapterHandler)
        );
    }

    public void setSearchType(SearchResultType searchType) {
        this.searchType = searchType;
    }

    public enum SearchResultType {
        LOCAL_NOVEL_SEARCH_RESULT,
        RECOMMEND_BOOK_RESULT
    }

    public interface NovelSelectListener {
        void onNovelSelected (NovelItem item);
    }
}
