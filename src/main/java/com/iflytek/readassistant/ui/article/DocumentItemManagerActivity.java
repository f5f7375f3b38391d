/*
 * Batch-manages the documents of one category, named by an id passed in the launching Intent. The
 * user selects documents, then deletes them after a confirm dialog or moves them through a
 * category picker. onCreate loads the category and its documents, builds the list and records each
 * document's time. selectedDocuments is the shared selection read by the title, the button labels
 * and the click handlers. A CategoryUpdateEvent reloads the documents and carries the selection
 * over by id, and on destroy any changed document time triggers a sync.
 */
package com.iflytek.readassistant.ui.article;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.TextView;

import com.iflytek.common.base.utils.CharSequenceUtils;
import com.iflytek.common.base.utils.CollectionUtils;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.utils.StringUtils;
import com.iflytek.readassistant.base.view.ErrorView;
import com.iflytek.readassistant.business.analytics.action.ActionTracker;
import com.iflytek.readassistant.business.category.CategoryManager;
import com.iflytek.readassistant.business.category.event.CategoryUpdateEvent;
import com.iflytek.readassistant.business.category.sync.SyncManager;
import com.iflytek.readassistant.business.data.manager.DocumentManager;
import com.iflytek.readassistant.business.data.model.Document;
import com.iflytek.readassistant.business.data.model.DocumentCategory;
import com.iflytek.readassistant.business.eventbus.EventBus;
import com.iflytek.readassistant.business.eventbus.EventBusKeys;
import com.iflytek.readassistant.business.statisitics.StatisticsAgent;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.readassistant.ui.dialog.ConfirmDialogBuilder;
import com.iflytek.readassistant.ui.document.CategoryPickerDialog;
import com.iflytek.readassistant.ui.main.article.ArticleCallback;
import com.iflytek.readassistant.ui.main.article.ResetTouchTask;
import com.iflytek.readassistant.ui.main.document.common.DocumentPresenter;
import com.iflytek.readassistant.ui.main.document.event.DocumentsChangedEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 自定义听单下的文档管理界面。
 *
 */
public class DocumentItemManagerActivity extends BaseActivity implements View.OnClickListener, ArticleCallback {

    /**
     * 通过Intent传递listId的key
     */
    private static final String EXTRA_LIST_ID = "EXTRA_DOCUMENT_SET_ID";

    private PageTitleView titleView;

    private RecyclerView recyclerView;

    private View listLayout;

    private TextView deleteButton, moveButton;

    private ErrorView errorView;

    DocumentItemAdapter adapter;

    DocumentCategory documentSet;

    List<Document> documents;

    /**
     * 选中的文章集合
     */
    HashMap<Document, Boolean> selectedDocuments = new HashMap<>();

    List<Long> documentIds = new ArrayList<>();

    ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new DocumentTouchCallback(this));

    /**
     * Maps each document id to its time as loaded in onCreate; onDestroy compares current times
     * against it. Ids first seen after onCreate have no entry and never count as changed.
     */
    private HashMap<String, Long> documentTimes = new HashMap<>();

    private ResetTouchTask articlePresenter;

    DocumentPresenter presenter;

    /**
     * 删除选中的文档，并通知文档列表变更
     */
    static void deleteDocuments(DocumentItemManagerActivity activity, List<Document> list) {
        // Does nothing for an empty list. When the list is as long as the adapter's item count,
        // both the delete-all and the plain delete actions are tracked; otherwise only the plain
        // one.
        if (!StringUtils.isEmpty(list)) {
            CategoryManager.getInstance().deleteDocuments(list);
            EventBus.getPoster(EventBusKeys.DOCUMENTS_CHANGED).post(new DocumentsChangedEvent());
            if (list.size() == activity.adapter.getItemCount()) {
                ActionTracker.track("batchDelete_delete_all");
            }
            ActionTracker.track("batchDelete_delete");
        }
    }

    @Override
    protected final boolean isGestureEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_document_item_manager);

        Intent intent = getIntent();
        // Stays true unless an Intent is present and its id resolves to a category, so a missing
        // Intent, a missing extra and an unknown id all end in the tip and finish.
        boolean paramsError = true;
        if (intent != null) {
            documentSet = DocumentManager.getCategory(intent.getStringExtra(EXTRA_LIST_ID));
            paramsError = (documentSet == null);
        }

        if (paramsError) {
            showTip("参数错误");
            finish();
            return;
        }

        //标题栏
        titleView = (PageTitleView) findViewById(R.id.page_title_view);
        int padding = (int) getResources().getDimension(R.dimen.content_padding_small);
        titleView.setLeftIconPadding(padding, padding)
                .setRootBackgroundColor(getResources().getColor(R.color.white))
                .setDetailTextSize(17f)
                .setDetailText("批量管理")
                .setSubtitleVisible(true)
                .setSubtitleColor(getResources().getColor(R.color.blue_0d))
                .setSubtitleSize(17f)
                .setSubtitleClickListener(new TitleClickListener(this));
        recyclerView = (RecyclerView) findViewById(R.id.recycler);

        adapter = new DocumentItemAdapter(this);
        recyclerView.setAdapter(adapter);

        listLayout = findViewById(R.id.list_layout);
        deleteButton = (TextView) findViewById(R.id.btn_delete);
        moveButton = (TextView) findViewById(R.id.btn_move);
        errorView = (ErrorView) findViewById(R.id.error_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        recyclerView.addItemDecoration(new ListDividerDecoration());

        deleteButton.setOnClickListener(this);
        moveButton.setOnClickListener(this);

        // A null result becomes an empty list so later code can iterate without null checks; the
        // empty case shows the error view in place of the list.
        documents = DocumentManager.getDocuments(documentSet.getId());
        if (documents == null) {
            documents = new ArrayList<>();
        }
        if (StringUtils.isEmpty(documents)) {
            recyclerView.setVisibility(View.GONE);
            listLayout.setVisibility(View.GONE);
            errorView.setDefaultMessage().showError((View.OnClickListener) null);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            listLayout.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
        }
        // Must run after documents is set, because it reads the list size and the selection count
        // for the title and the button labels.
        updateSelectionUi();

        if (documents != null) {
            for (Document doc : documents) {
                if (doc != null) {
                    documentTimes.put(doc.getId(), doc.getTime());
                }
            }
        }
        articlePresenter = new ResetTouchTask();
        articlePresenter.attach(this);

        presenter = new DocumentPresenter();

        // Registered here and unregistered in onDestroy on the same key.
        EventBus.register(this, EventBusKeys.DOCUMENTS_CHANGED);
    }

    /**
     * 刷新界面
     */
    final void refreshView() {
        // Redraws every row, then rebuilds the title and button labels from the current selection.
        adapter.notifyDataSetChanged();

        updateSelectionUi();
    }

    /**
     * Returns true when there are no documents or the selection size differs from the document
     * count. For example, 4 documents with 2 selected gives true, and with 4 selected gives false.
     * updateSelectionUi shows "全选" for true and "取消全选" for false.
     */
    final boolean isAllSelected() {
        return CollectionUtils.isEmpty(documents)
                || selectedDocuments.size() != documents.size();
    }

    final void updateSelectionUi() {
        if (CollectionUtils.isEmpty(documents)) {
            //无内容时，隐藏Subtitle
            titleView.setSubtitleVisible(false);
        } else {
            //有内容时，正常显示Subtitle
            titleView.setSubtitleVisible(true);
            if (isAllSelected()) {
                titleView.setSubtitleText("全选");
            } else {
                titleView.setSubtitleText("取消全选");
            }
        }

        // Both labels are format strings filled with the number of keys in selectedDocuments,
        // which includes keys mapped to false.
        String text = String.format(getResources().getString(R.string.delete_hint), selectedDocuments.size());
        deleteButton.setText(text);
        text = String.format(getResources().getString(R.string.move_hint), selectedDocuments.size());
        moveButton.setText(text);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_delete:
                StatisticsAgent.onEvent("FT01052");
                // Takes every key of selectedDocuments whatever its Boolean value, in the map's
                // iteration order, and hands the list to the confirm listener.
                List<Document> deletedList = Arrays.asList(selectedDocuments.keySet().toArray(new Document[0]));
                if (StringUtils.isEmpty(deletedList)) {
                    showTip("请选择至少一篇文档");
                    return;
                }

                new ConfirmDialogBuilder()
                        .setMessage("确定删除所选的内容吗？")
                        .setNegativeText("取消")
                        .setPositiveText("确定")
                        .build()
                        .setConfirmListener(new DeleteConfirmListener(this, deletedList))
                        .show(this);
                break;
            case R.id.btn_move:
                StatisticsAgent.onEvent("FT01051");
                if (CollectionUtils.isEmpty(documents)) {
                    showTip("列表为空");
                    return;
                }
                // Walks documents in list order and keeps only those mapped to TRUE. For example,
                // A, B, C with A→true and B→false gives [A].
                List<Document> moveList = new ArrayList<>();
                for (Document document : documents) {
                    Boolean b = selectedDocuments.get(document);
                    if (b != null && b) {
                        moveList.add(document);
                    }
                }
                if (StringUtils.isEmpty(moveList)) {
                    showTip("请选择至少一篇文档");
                    return;
                }

                // The confirm listener receives the picker dialog itself along with the chosen
                // documents.
                CategoryPickerDialog moveDialog = new CategoryPickerDialog(this, null);
                moveDialog.setConfirmListener(new MoveConfirmListener(this, moveList, moveDialog));
                moveDialog.show();
                break;
            default:
                break;
        }

    }

    /**
     * 分类有更新，刷新界面
     */
    public void onEventMainThread(CategoryUpdateEvent event) {

        // Looks the category up again by the current id; if it no longer exists, the page closes
        // instead of showing a stale list.
        DocumentCategory documentCategory = DocumentManager.getCategory(documentSet.getId());
        if (documentCategory == null) {
            //分类不存在，退出当前界面
            showTip("听单已删除，退出当前界面");
            finish();
            return;
        }

        List<Document> newDocumentList = DocumentManager.getDocuments(documentCategory.getId());
        this.documentSet = documentCategory;
        // The reloaded documents are copied into a new list, or replaced by an empty one.
        this.documents = CollectionUtils.isEmpty(newDocumentList) ? new ArrayList<Document>() : new ArrayList<>(newDocumentList);

        // Selection keys are the old Document objects, so each one is matched to the reloaded
        // document with the same id, and its value moves to the new object. Selected documents
        // that were removed drop out. For example, {oldA:true} becomes {newA:true}.
        HashMap<Document, Boolean> partnerSelectDocs = new HashMap<>();
        Set<Map.Entry<Document, Boolean>> entrySet = selectedDocuments.entrySet();
        for (Map.Entry<Document, Boolean> entry : entrySet) {
            Document oldDoc = entry.getKey();
            for (Document newDoc : documents) {
                if (CharSequenceUtils.isEquals(oldDoc.getId(), newDoc.getId())) {
                    partnerSelectDocs.put(newDoc, entry.getValue());
                    break;
                }
            }
        }
        this.selectedDocuments = partnerSelectDocs;
        refreshView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.unregister(this, EventBusKeys.DOCUMENTS_CHANGED);

        // No sync check is made when no category is loaded or the category has the fixed id
        // compared here. Only documents recorded in onCreate count: a time that moved from 100 to
        // 250 is a change, while a document with no recorded time is ignored. A single change
        // requests one sync.
        if (documentSet != null && !"1620F99D1181B863141EAC3B13FFC464".equals(documentSet.getId()) && documents != null) {
            // 文档的排序时间发生变更时，触发同步操作
            List<Document> changedOrder = new ArrayList<>();
            for (Document document : documents) {
                if (document == null) continue;

                Long oldTime = documentTimes.get(document.getId());
                long newTime = document.getTime();
                if (oldTime != null && oldTime != newTime) {
                    changedOrder.add(document);
                }
            }
            if (!changedOrder.isEmpty()) {
                SyncManager.getInstance().sync();
            }
        }

        // Releases the ResetTouchTask attached in onCreate and clears the reference so the release
        // happens once.
        if (articlePresenter != null) {
            articlePresenter.release();
            articlePresenter = null;
        }

        if (presenter != null) {
            presenter.release();
        }

    }

    @Override
    public final void onMessage(String info) {

    }

    /**
     * Only the rows are redrawn here; the title and button labels are left unchanged.
     */
    @Override
    public final void onDataChanged() {

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onLoadComplete() {

    }
}
