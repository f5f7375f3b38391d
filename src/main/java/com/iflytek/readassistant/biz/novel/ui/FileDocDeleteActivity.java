/*
 * Shows every novel on the shelf in a grid, each wrapped in a NovelHolder that carries a selection
 * flag, so the user can pick several and delete them together. Clicks on the title's right text go
 * to SelectAllClickListener, and the adapter reports per-item selection changes to
 * SelectAllStateListener. The title text and the count on the delete button are redrawn by
 * refreshTitleAndDeleteButton. The delete button asks for confirmation through an action sheet
 * whose DeleteTask callback gets the selected items, and deleteItems removes them through
 * NovelListController and records statistics.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.common.PageTitleView;
import com.iflytek.readassistant.biz.novel.chapter.NovelListController;
import com.iflytek.readassistant.biz.novel.model.NovelHolder;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.dependency.dialog.ActionSheetBuilder;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.umeng.UmengEventHelper;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/***
 * 文件删除页面<br>
 * 删除的是所有加入到书架的本地书目
 * 
 */
public class FileDocDeleteActivity extends BaseActivity implements View.OnClickListener {
    
    private PageTitleView titleView;
    /** 要删除的文档list显示 */
    private GridView gridView;
    private TextView deleteButton;
    private View actionPart;
    private ErrorView errorView;
    /** 提示 */
    private String deleteLabel;
    /** 征对所有文件的全选状态记录 */
    boolean allSelected = true;
    
    FileDocDeleteAdapter adapter;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_file_delete);
        // initViews must run first, because loadData fills the adapter and toggles the views it
        // creates.
        initViews(this);
        loadData(this);
    }
    
    private void initViews(Context context) {
        titleView = (PageTitleView) findView(R.id.page_title_view);
        int margin = (int) getResources().getDimension(R.dimen.common_margin_left_right);
        titleView.setLeftPadding(margin, margin).setMiddleSize(17.0F).setMiddleText("批量管理")
                .setRightTextVisible(true).setRightTextColor(R.color.ra_color_main)
                .setRightTextSize(17.0F).setRightTextClickListener(new SelectAllClickListener(this));
        gridView = (GridView) findView(R.id.ra_file_delete_grid_view);
        actionPart = findView(R.id.layout_action_part);
        deleteButton = (TextView) findView(R.id.ra_item_delete_btn);
        errorView = (ErrorView) findView(R.id.ra_item_delete_error_view);
        
        adapter = new FileDocDeleteAdapter(context);
        adapter.setSelectionListener(new SelectAllStateListener(this));
        gridView.setAdapter(adapter);
        
        deleteButton.setOnClickListener(this);
    }
    
    /**
     * 根据全选状态刷新标题右侧文字和删除按钮文字
     */
    final void refreshTitleAndDeleteButton() {
        if (allSelected) {
            titleView.setRightText("全选");
        } else {
            titleView.setRightText("取消全选");
        }
        updateDeleteButton();
    }
    
    private void updateDeleteButton() {
        List<NovelItem> selectedBooks = adapter.getSelectedDocs();
        // The count is the number of selected holders; getSelectedDocs builds a new list, so an
        // empty selection gives 0.
        int count = selectedBooks == null ? 0 : selectedBooks.size();
        // deleteLabel is a format string from resources; with 3 selected holders it is formatted
        // with 3, so loadData must set it before the first refresh.
        String content = String.format(deleteLabel, count);
        deleteButton.setText(content);
    }
    
    private void loadData(Context context) {
        deleteLabel = getResources().getString(R.string.string_btn_delete_docs);
        // 查找出所有已经加入到书架的小说，供删除
        final List<NovelItem> listBooks = NovelListController.getInstance().getAllNovels();
        // With an empty shelf the grid and the action bar are hidden and only the empty error
        // shows. refreshTitleAndDeleteButton still runs below, so the label is still formatted
        // with 0.
        if (CollectionUtils.isEmpty(listBooks)) {
            gridView.setVisibility(View.GONE);
            actionPart.setVisibility(View.GONE);
            errorView.setErrorTextRes(R.string.error_empty).showError(null);
        } else {
            gridView.setVisibility(View.VISIBLE);
            actionPart.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
            adapter.replaceAll(wrapItems(listBooks));
        }
        refreshTitleAndDeleteButton();
    }
    
    /**
     * 封装
     */
    private List<NovelHolder> wrapItems(List<NovelItem> list) {
        // Returns null for an empty list; loadData only calls it with a non-empty one.
        if (CollectionUtils.isEmpty(list)) {
            return null;
        }
        List<NovelHolder> holders = new ArrayList<NovelHolder>();
        for (NovelItem item : list) {
            // Null entries are skipped, so the holder count, and with it adapter.getCount(), can
            // be smaller than the number of novels returned.
            if (item == null) {
                continue;
            }
            NovelHolder holder = new NovelHolder(item);
            holders.add(holder);
        }
        return holders;
    }
    
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.ra_item_delete_btn:
                DataStatisticsHelper.recordOpEvent("FT14020");
                final List<NovelItem> selectedBooks = adapter.getSelectedDocs();
                // With nothing selected an error message is shown and no confirmation sheet opens.
                if (CollectionUtils.isEmpty(selectedBooks)) {
                    showError2("请选择至少一篇文档");
                } else {
                    // The selected list is taken now and handed to DeleteTask; it is a new list,
                    // so selection changes after this click do not alter it.
                    ActionSheetBuilder.create().setTitle("确定删除所选的内容吗？").setCancelText("取消")
                            .setConfirmText("确定").setCancelable(false)
                            .setCallback(new DeleteTask(this, selectedBooks)).show(this);
                }
                break;
            default:
                break;
        }
    }
    
    /**
     * 删除所选的书目
     */
    void deleteItems(final List<NovelItem> items) {
        // Null or empty input returns early, so no statistics event is recorded.
        if (CollectionUtils.isEmpty(items)) {
            return;
        }
        // 删除书架中的小说
        NovelListController.getInstance().deleteNovels(items);
        // Comparing with the adapter's holder count detects a delete of everything shown: with 5
        // holders and 5 items both events are recorded, with 4 items only batchDelete_delete.
        if (items.size() == adapter.getCount()) {
            UmengEventHelper.recordEvent("batchDelete_delete_all");
        }
        UmengEventHelper.recordEvent("batchDelete_delete");
    }
    
    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }
}
