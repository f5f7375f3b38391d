/*
 * Screen for removing documents from the bookshelf in bulk. onCreate loads the documents from
 * FileDocManager into a FileDeleteAdapter on a grid, or shows an empty ErrorView when there are
 * none. The adapter's SelectionChangeListener and the title's SelectAllClickListener are each
 * given this activity. updateSelectionState refreshes the select-all label and the count on the
 * delete button. The delete button opens a confirm dialog that holds the current selection, and
 * deleteDocuments removes the documents, posts the events and records statistics.
 */
package com.iflytek.readassistant.ui.article;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.util.CollectionUtils;
import com.iflytek.readassistant.base.view.ErrorView;
import com.iflytek.readassistant.business.data.entity.DocumentInfo;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventModuleType;
import com.iflytek.readassistant.business.filedoc.FileDocManager;
import com.iflytek.readassistant.business.filedoc.event.DocumentListChangeEvent;
import com.iflytek.readassistant.business.statistics.util.StatisticsHelper;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.readassistant.ui.dialog.ConfirmDialogBuilder;
import com.iflytek.readassistant.ui.main.document.event.DocumentRemovedEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理书架的删除
 *
 */
public class FileDocDeleteActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Not private; deleteDocuments reads it to compare the deleted count with the full list.
     */
    FileDeleteAdapter adapter;
    /**
     * Starts true, so the title's right text first reads 全选.
     */
    boolean allSelected = true;

    // ui
    private PageTitleView titleView;

    private GridView gridView;

    private View bottomBar;
    private TextView deleteButton;

    // 提示错误信息时显示的视图
    private ErrorView errorView;
    /**
     * Format string filled with the selected count; onCreate loads it before updateSelectionState
     * first uses it.
     */
    private String selectionFormat;

    // 移除所选文档，发送对应事件并记录统计
    static void deleteDocuments(FileDocDeleteActivity activity, List<DocumentInfo> list) {
        // An empty list does nothing, so no events are posted and no statistics are recorded.
        if (!CollectionUtils.isEmpty(list)) {
            FileDocManager manager = FileDocManager.getInstance();
            for (DocumentInfo document : list) {
                manager.removeDocument(document.getId());
                // Each removal posts its own DocumentRemovedEvent, and a single
                // DocumentListChangeEvent follows after the loop.
                EventBusManager.getEventBus(EventModuleType.DOCUMENT)
                        .post(new DocumentRemovedEvent(document));
            }
            DocumentListChangeEvent changeEvent = new DocumentListChangeEvent();
            EventBusManager.getEventBus(EventModuleType.DOCUMENT).post(changeEvent);
            // Deleting as many documents as the adapter holds counts as deleting all, e.g. 5 of 5
            // records both events, while 3 of 5 records only batchDelete_delete.
            if (list.size() == activity.adapter.getCount()) {
                StatisticsHelper.recordEvent("batchDelete_delete_all");
            }
            StatisticsHelper.recordEvent("batchDelete_delete");
        }
    }

    @Override
    protected final boolean isTitleBarEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903060);

        // 初始化界面
        titleView = (PageTitleView) findViewById(R.id.return_bar);
        // The same dimension serves as width and height, so the title icon is square.
        int with = (int) getResources().getDimension(2131099656);
        int height = with;
        titleView.setIconSize(with, height).setTitleColor(getResources().getColor(2131165193))
                .setTitleSize(17f)
                .setTitle("我的书架")
                .setRightVisible(true)
                .setRightTextColor(getResources().getColor(2131165233))
                .setRightTextSize(17f)
                .setRightClickListener(new SelectAllClickListener(this));

        this.gridView = (GridView) findViewById(R.id.file_grid);

        bottomBar = findViewById(R.id.bottom_bar);
        deleteButton = (TextView) findViewById(R.id.delete_button);
        errorView = (ErrorView) findViewById(R.id.error_view);

        adapter = new FileDeleteAdapter(this);
        adapter.setSelectionListener(new SelectionChangeListener(this));
        gridView.setAdapter(adapter);

        deleteButton.setOnClickListener(this);

        selectionFormat = getResources().getString(2131296322);

        List<DocumentInfo> docs = FileDocManager.getInstance().getDocuments();
        if (CollectionUtils.isEmpty(docs)) {
            gridView.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);

            // The empty state is shown with no action listener attached.
            errorView.showEmpty().setActionListener((View.OnClickListener) null);

        } else {
            gridView.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
            ArrayList<FileDeleteItem> items = null;
            // Null documents are skipped, so the adapter can hold fewer items than the manager
            // returned.
            if (!CollectionUtils.isEmpty(docs)) {
                items = new ArrayList<FileDeleteItem>();
                for (DocumentInfo item : docs) {
                    if (item == null) {
                        continue;
                    }
                    items.add(new FileDeleteItem(item));
                }
            }
            adapter.setItems(items);
        }

        // Runs on both paths, so the labels are set even when there are no documents; it needs
        // adapter and selectionFormat to be set already.
        updateSelectionState();
    }

    final void updateSelectionState() {

        // set button state
        if (allSelected) {
            titleView.setRightText("全选");
        } else {
            titleView.setRightText("取消全选");
        }

        // update selection stats
        List<DocumentInfo> selection = adapter.getSelectedDocuments();
        // Uses the adapter's selected documents directly, so getSelectedDocuments must return a
        // non-null list.
        String tips = String.format(selectionFormat, selection.size());
        deleteButton.setText(tips);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete_button:
                // With nothing selected, a toast asks for at least one document; otherwise the
                // confirm dialog's listener receives this activity and this selection list.
                List<DocumentInfo> selection = adapter.getSelectedDocuments();
                if (CollectionUtils.isEmpty(selection)) {
                    showToast("请选择至少一篇文档");
                } else {
                    new ConfirmDialogBuilder()
                            .setMessage("确定移除所选的内容吗？")
                            .setCancelText("取消")
                            .setConfirmText("确定")
                            .build()
                            .setOnConfirmListener(new DeleteConfirmListener(this, selection))
                            .show(this);
                }
                break;

            default:
                break;
        }
    }
}
