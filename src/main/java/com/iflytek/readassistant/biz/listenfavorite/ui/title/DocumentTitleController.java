/*
 * Fills a bound list view with one entry per document set, each carrying its name,
 * favorite-article count and whether it is the category currently selected in the filter manager.
 * bindView must be called first: it creates the adapter, attaches it and the presenter to the
 * view's list, disables pull-to-refresh and loads the titles. Selections in the list go through
 * ControllerSelectListener back to the bound view.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.title;

import android.content.Context;

import com.iflytek.readassistant.biz.data.convert.SubscribeUtils;
import com.iflytek.readassistant.biz.data.voice.DocumentSet;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.DocumentFilterManager;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.common.listview2.ContentPresenter;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public class DocumentTitleController {

    private static final String TAG = "DocumentTitleController";

    private static DocumentTitleController instance;

    private DocumentTitleAdapter adapter;
    private ContentPresenter<Object, DocumentTitleInfo> listHelper;

    private DocumentTitleAdapter.OnTitleSelectedListener selectListener = new ControllerSelectListener(this);

    /**
     * Package-visible so ControllerSelectListener can reach it; it stays null until bindView.
     */
    DocumentTitleView view;

    private Context context;

    /**
     * 构造函数
     */
    public DocumentTitleController(Context context) {
        this.context = context;
        listHelper = new ContentPresenter<>();
    }

    public void bindView(DocumentTitleView view) {

        this.view = view;

        // 初始化list
        adapter = new DocumentTitleAdapter(context);
        adapter.setOnTitleSelectedListener(selectListener);

        view.getListView().setAdapter(adapter);
        listHelper.setView(view.getListView());
        listHelper.setPullDownEnabled(false);
        listHelper.setPullUpEnabled(false);

        loadDocumentTitles();
    }

    /**
     * 加载文集信息
     */
    public void loadDocumentTitles() {
        List<DocumentTitleInfo> documentTitleInfos = new ArrayList<>();
        List<DocumentSet> documentSets = SubscribeUtils.getCategoryList(true, true);
        // With no document sets the method returns early, leaving the old list in place and not
        // notifying the view.
        if (CollectionUtils.isEmpty(documentSets)) {
            return;
        }
        DocumentTitleInfo chooseItem = null;
        // Only the set whose id equals the stored selection is marked chosen; if none matches,
        // chooseItem stays null and the view is told the current title is null.
        String currentChoosePosition = DocumentFilterManager.getInstance().getSelectedCategory();
        for (DocumentSet documentSet : documentSets) {
            if (null == documentSet || StringUtils2.isEmpty(documentSet.getId())) {
                continue;
            }
            DocumentTitleInfo item = new DocumentTitleInfo();
            item.setCategoryId(documentSet.getId());
            item.setCategoryName(documentSet.getName());
            List<DocumentItem> mItemList = SubscribeUtils.getFavoriteItems(documentSet.getId());
            // A null favorites list counts as zero articles.
            item.setArticleCount(mItemList == null ? 0 : mItemList.size());
            if (documentSet.getId().equals(currentChoosePosition)) {
                item.setCurrentChoose(true);
                chooseItem = item;
            } else {
                item.setCurrentChoose(false);
            }

            documentTitleInfos.add(item);
        }
        if (listHelper != null) {
            // The whole list is replaced, not merged with the previous entries.
            listHelper.clear();
            listHelper.appendContent(documentTitleInfos, true);
        }

        if (view != null) {
            view.onCurrentTitleChanged(chooseItem);
        }
    }

    public interface DocumentTitleView {
        void onCurrentTitleChanged(DocumentTitleInfo currentTitleInfo);

        void onTitleListChanged();

        ContentListView<Object, DocumentTitleInfo> getListView();
    }
}
