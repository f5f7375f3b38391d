/*
 * Manages the user's categories: it lists them, lets the user select some, and deletes them
 * through a confirm dialog. onCreate loads the categories and stores a signature made of their ids
 * in order. selectedSets holds the current selection, which is carried across reloads by id when a
 * CategoryUpdateEvent arrives. On destroy the signature is rebuilt, and if it differs from the
 * first one a sync is requested. Static helpers delete or remove categories and post a
 * documents-changed event.
 */
package com.iflytek.readassistant.ui.article;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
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
import com.iflytek.readassistant.business.data.model.DocumentCategory;
import com.iflytek.readassistant.business.eventbus.EventBus;
import com.iflytek.readassistant.business.eventbus.EventBusKeys;
import com.iflytek.readassistant.business.statisitics.StatisticsAgent;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.readassistant.ui.main.document.event.DocumentsChangedEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 听单的分类管理界面。
 *
 */
public class DocumentSetManagerActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;

    private View listLayout;

    private TextView deleteButton;

    private ErrorView errorView;

    ChapterAdapter adapter;

    private PageTitleView titleView;

    List<DocumentCategory> documentSets;

    /**
     * Concatenated category ids as loaded in onCreate, compared with the value at destroy to
     * detect reordering, additions or removals.
     */
    private String initialSignature;

    /**
     * 选中的分类集合
     */
    HashMap<DocumentCategory, Boolean> selectedSets = new HashMap<>();

    List<Long> selectedIds = new ArrayList<>();

    private ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ChapterItemDecoration(this));

    /**
     * 删除选中的分类，并通知文档列表变更
     */
    static void deleteCategories(DocumentSetManagerActivity activity, List<DocumentCategory> list) {
        // Does nothing for an empty list. Both the delete-all and the plain delete actions are
        // tracked when the list matches the adapter's item count; otherwise only the plain one.
        if (!StringUtils.isEmpty(list)) {
            CategoryManager.getInstance().deleteCategories(list);
            EventBus.getPoster(EventBusKeys.DOCUMENTS_CHANGED).post(new DocumentsChangedEvent());
            if (list.size() == activity.adapter.getItemCount()) {
                ActionTracker.track("batchDelete_delete_all");
            }
            ActionTracker.track("batchDelete_delete");
        }
    }

    static void removeCategories(List<DocumentCategory> list) {
        if (!StringUtils.isEmpty(list)) {
            // Unlike deleteCategories, this calls removeCategories on the manager and tracks no
            // action; both post the same documents-changed event.
            CategoryManager.getInstance().removeCategories(list);
            EventBus.getPoster(EventBusKeys.DOCUMENTS_CHANGED).post(new DocumentsChangedEvent());
        }
    }

    /**
     * 是否为“全部”或“未分类”这两个固定分类
     */
    static boolean isFixedCategory(String id) {
        // Empty ids are never fixed; otherwise the id must exactly match one of the two ids.
        return !StringUtils.isEmpty(id)
                && (id.equals("category_all") || id.equals("category_none"));
    }

    @Override
    protected final boolean isGestureEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_document_set_manager);

        //标题栏
        titleView = (PageTitleView) findViewById(R.id.page_title_view);
        int padding = (int) getResources().getDimension(R.dimen.content_padding_small);
        titleView.setLeftIconPadding(padding, padding)
                .setRootBackgroundColor(getResources().getColor(R.color.white))
                .setDetailTextSize(17f)
                .setDetailText("分类管理")
                .setSubtitleVisible(true)
                .setSubtitleColor(getResources().getColor(R.color.blue_0d))
                .setSubtitleSize(17f)
                .setSubtitleClickListener(new ChapterTouchListener(this));
        recyclerView = (RecyclerView) findViewById(R.id.list);
        adapter = new ChapterAdapter(this);
        recyclerView.setAdapter(adapter);

        listLayout = findViewById(R.id.list_layout);
        deleteButton = (TextView) findViewById(R.id.btn_delete_category);
        errorView = (ErrorView) findViewById(R.id.category_error_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        recyclerView.addItemDecoration(new ListDividerDecoration());

        deleteButton.setOnClickListener(this);

        // A null result becomes an empty list, so the size checks below need no null test.
        documentSets = DocumentManager.getCategories(true);
        if (documentSets == null) {
            documentSets = new ArrayList<>();
        }
        if (StringUtils.isEmpty(documentSets)) {
            recyclerView.setVisibility(View.GONE);
            listLayout.setVisibility(View.GONE);
            errorView.setDefaultMessage().showError((View.OnClickListener) null);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            listLayout.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
        }
        updateSelectionUi();

        // Taken once the list is loaded, so the comparison at destroy sees only changes made while
        // the page is open.
        initialSignature = buildSignature();

        EventBus.register(this, EventBusKeys.DOCUMENTS_CHANGED);
    }

    private String buildSignature() {
        // Null entries are skipped; for example, ids "a" and "b" give "ab", and the reordered list
        // gives "ba".
        String signature = null;
        if (documentSets != null) {
            StringBuilder sb = new StringBuilder();
            for (DocumentCategory ds : documentSets) {
                if (ds != null) {
                    sb.append(ds.getId());
                }
            }
            signature = sb.toString();
        }
        return signature;
    }

    /**
     * 刷新列表
     */
    final void refreshList() {

        adapter.notifyDataSetChanged();

        updateSelectionUi();
    }

    final boolean isAllSelected() {

        // True when there are no categories or the selection size differs from the category count
        // minus two. For example, 5 categories with 3 selected gives false and the subtitle
        // "取消全选"; with 2 selected it gives true and "全选".
        return CollectionUtils.isEmpty(documentSets)
                || selectedSets.size() != documentSets.size() - 2;
    }

    final void updateSelectionUi() {
        // With fewer than three categories the subtitle is hidden, so select-all toggling appears
        // only from three categories upward.
        if (CollectionUtils.isEmpty(documentSets)
                || documentSets.size() < 3) {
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
        String text = String.format(getResources().getString(R.string.delete_hint), selectedSets.size());
        deleteButton.setText(text);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_delete_category:
                StatisticsAgent.onEvent("FT01046");
                // Every key of selectedSets goes into the delete list whatever its value, and the
                // dialog's confirm listener receives that list.
                List<DocumentCategory> deletedList = Arrays.asList(selectedSets.keySet().toArray(new DocumentCategory[0]));
                if (StringUtils.isEmpty(deletedList)) {
                    showTip("请选择至少一个分类");
                    return;
                }
                CategoryDeleteDialog deleteDialog = new CategoryDeleteDialog(this);
                deleteDialog.setConfirmListener(new LocateTask(this, deletedList));
                deleteDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * 分类有更新，刷新界面
     */
    public void onEventMainThread(CategoryUpdateEvent event) {

        // The reloaded categories are copied into a new list. Each old selection key is then
        // matched by id to its reloaded object, so categories that were removed drop out of the
        // selection.
        List<DocumentCategory> newDocumentSets = DocumentManager.getCategories(true);
        this.documentSets = CollectionUtils.isEmpty(newDocumentSets) ? new ArrayList<DocumentCategory>() : new ArrayList<>(newDocumentSets);

        HashMap<DocumentCategory, Boolean> partnerSelectSets = new HashMap<>();
        Set<Map.Entry<DocumentCategory, Boolean>> entrySet = selectedSets.entrySet();
        for (Map.Entry<DocumentCategory, Boolean> entry : entrySet) {
            DocumentCategory oldSet = entry.getKey();
            for (DocumentCategory newSet : documentSets) {
                if (CharSequenceUtils.isEquals(oldSet.getId(), newSet.getId())) {
                    partnerSelectSets.put(newSet, entry.getValue());
                    break;
                }
            }
        }
        this.selectedSets = partnerSelectSets;
        refreshList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.unregister(this, EventBusKeys.DOCUMENTS_CHANGED);

        String signature = buildSignature();
        // The two ids-in-order strings are compared; any difference in the ids or their order
        // requests one sync.
        if (!TextUtils.equals(signature, initialSignature)) {
            SyncManager.getInstance().sync();
        }
    }
}
