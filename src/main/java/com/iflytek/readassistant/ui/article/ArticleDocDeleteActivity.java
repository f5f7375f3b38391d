/*
 * A batch-delete screen for article documents. onCreate loads the articles from
 * DocumentDataProvider and shows them through ArticleDocAdapter, or shows an empty notice instead.
 * The chosen documents are the keys of selectedDocs, and refreshState mirrors allSelected and the
 * selection count into the title button and the delete button. Pressing delete opens a confirm
 * dialog whose DeleteConfirmListener carries the chosen list. deleteDocuments removes each
 * document from storage, posts one DocumentDeleteEvent per document and a single
 * DocumentChangeEvent for the batch, then records stats events.
 */
package com.iflytek.readassistant.ui.article;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.util.StringUtils;
import com.iflytek.readassistant.base.view.ErrorView;
import com.iflytek.readassistant.business.document.data.DocumentDataProvider;
import com.iflytek.readassistant.business.document.data.DocumentDataSource;
import com.iflytek.readassistant.business.document.event.DocumentChangeEvent;
import com.iflytek.readassistant.business.document.model.DocumentAction;
import com.iflytek.readassistant.business.document.model.DocumentInfo;
import com.iflytek.readassistant.business.document.model.DocumentType;
import com.iflytek.readassistant.business.event.EventBusManager;
import com.iflytek.readassistant.business.event.EventKeys;
import com.iflytek.readassistant.business.stats.agent.StatsAgent;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.readassistant.ui.dialog.ConfirmDialogBuilder;
import com.iflytek.readassistant.ui.main.document.event.DocumentDeleteEvent;
import com.iflytek.supportv7.widget.LinearLayoutManager;
import com.iflytek.supportv7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ArticleDocDeleteActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 选择全选或取消全选
     */
    boolean allSelected = true;

    /**
     * Loaded in onCreate from article_delete_count_format and filled with selectedDocs.size() in
     * refreshState. It is null before onCreate sets it, so refreshState must not run earlier.
     */
    private String selectedCountFormat;

    /**
     * 所有文档
     */
    List<DocumentInfo> documents;
    /**
     * 已选中的文档
     */
    HashMap<DocumentInfo, Boolean> selectedDocs = new HashMap<>();
    List<Long> selectedIds = new ArrayList<>();

    private PageTitleView titleView;
    private RecyclerView recyclerView;
    private TextView deleteButton;
    private ErrorView errorView;

    ArticleDocAdapter adapter;
    com.iflytek.supportv7.widget.a.a_2 itemTouchHelper = new com.iflytek.supportv7.widget.a.a_2(
            new ItemTouchCallback(this));

    /**
     * 删除所选文档并发出相应的事件
     */
    static void deleteDocuments(ArticleDocDeleteActivity activity, List<DocumentInfo> documentInfos) {
        // When the list counts as empty for StringUtils.isEmpty, nothing is deleted, posted or
        // recorded.
        if (!StringUtils.isEmpty(documentInfos)) {
            DocumentDataSource dataSource = DocumentDataProvider.getDataSource(activity);
            for (DocumentInfo documentInfo : documentInfos) {
                // Each document is deleted by its id and then announced with its own
                // DocumentDeleteEvent, so listeners get one event per document, in list order.
                dataSource.deleteDocument(documentInfo.getDocumentId());
                EventBusManager.getEventBus(EventKeys.DOCUMENT)
                        .post(new DocumentDeleteEvent(documentInfo));
            }
            // A single DocumentChangeEvent with action DELETE follows the loop and covers the
            // whole batch.
            DocumentChangeEvent changeEvent = new DocumentChangeEvent("000000", "删除文件");
            changeEvent.setAction(DocumentAction.DELETE);
            EventBusManager.getEventBus(EventKeys.DOCUMENT).post(changeEvent);
            // Detects that every listed document was chosen. For example, 5 chosen of 5 records
            // batchDelete_delete_all and then batchDelete_delete, while 3 of 5 records only
            // batchDelete_delete. This reads activity.adapter, which onCreate assigns only when
            // documents were found.
            if (documentInfos.size() == activity.adapter.getDataCount()) {
                StatsAgent.onEvent("batchDelete_delete_all");
            }
            StatsAgent.onEvent("batchDelete_delete");
        }
    }

    @Override
    protected boolean isSupportSlideFinish() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_delete);

        titleView = (PageTitleView) findView(R.id.article_delete_title);
        int padding = (int) getResources().getDimension(R.dimen.editable_list_title_padding);
        titleView
                .setContentPadding(padding, padding)
                .setTitleColor(getResources().getColor(R.color.title_bar_command_color))
                .setTitleSize(17.0f)
                .setTitle("我的列表")
                .showRightButton()
                .setRightTextColor(getResources().getColor(R.color.title_bar_text_hightlight_color))
                .setRightTextSize(17.0f)
                .setRightClickListener(new TitleBarListener(this));

        recyclerView = (RecyclerView) findView(R.id.article_delete_recycler_view);
        deleteButton = (TextView) findView(R.id.delete_btn);
        errorView = (ErrorView) findView(R.id.error_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager();
        layoutManager.k();

        recyclerView.setLayoutManager(layoutManager);
        itemTouchHelper.a(recyclerView);
        recyclerView.addItemDecoration(new ArticleDocItemDecoration());

        deleteButton.setOnClickListener(this);

        selectedCountFormat = getResources().getString(R.string.article_delete_count_format);

        // 获取数据
        documents = DocumentDataProvider.getDataSource(this).queryDocuments(DocumentType.article);
        // With no articles, the list and the delete button are hidden and the error view shows the
        // empty notice with no retry action. The adapter is left null on this path.
        if (StringUtils.isEmpty(documents)) {
            recyclerView.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
            errorView.setErrorText(R.string.empty_notify_not_articles).setOnRetryClickListener(null);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
            adapter = new ArticleDocAdapter(this);
            recyclerView.setAdapter(adapter);
        }

        // Runs on both paths so the title button and the count label get their first text, for
        // example "全选" and a count of 0.
        refreshState();
    }

    /**
     * The right title button reads "全选" while allSelected is true and "取消全选" otherwise. Callers
     * must update allSelected and selectedDocs before calling this, because it only reads them.
     */
    final void refreshState() {
        if (allSelected) {
            titleView.setRightText("全选");
        } else {
            titleView.setRightText("取消全选");
        }

        String text = String.format(selectedCountFormat, selectedDocs.size());
        deleteButton.setText(text);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete_btn:
                // Only the keys of selectedDocs are used, so an entry mapped to false still counts
                // as chosen here.
                DocumentInfo[] documents = selectedDocs.keySet().toArray(new DocumentInfo[0]);
                final List<DocumentInfo> documentInfos = Arrays.asList(documents);
                // With nothing chosen, a toast asks for at least one document and no dialog opens.
                if (StringUtils.isEmpty(documentInfos)) {
                    showToast("请选择至少一篇文档");
                    break;
                }

                ConfirmDialogBuilder builder = new ConfirmDialogBuilder();
                // Deletion happens only after the user confirms. The listener receives this
                // activity and the fixed-size list built by Arrays.asList.
                builder.setMessage("确定移除所选的内容吗？").setCancelText("取消").setConfirmText("确定").build()
                        .setConfirmListener(new DeleteConfirmListener(this, documentInfos))
                        .show(this);
                break;
        }
    }
}
