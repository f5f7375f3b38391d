/*
 * A batch-delete screen for local novels. It loads every novel from NovelManager, wraps the
 * non-null ones as FileDeleteItem for a grid adapter, and keeps the title subtitle and the delete
 * button text in step through refreshSelectionView. Select-all taps and item selection changes go
 * to listeners built with this activity. A delete tap with at least one item selected opens a
 * confirm dialog whose listener receives the selected list. deleteNovels removes those items
 * through NovelManager and logs the action.
 */
package com.iflytek.readassistant.ui.novel;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.util.StringUtils;
import com.iflytek.readassistant.base.view.ErrorView;
import com.iflytek.readassistant.business.behavior.log.BehaviorLogger;
import com.iflytek.readassistant.business.data.model.NovelItem;
import com.iflytek.readassistant.business.novel.NovelManager;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.readassistant.ui.dialog.ConfirmDialogBuilder;
import com.iflytek.readassistant.ui.novel.model.FileDeleteItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地文件批量删除
 *
 */
public class FileDocDeleteActivity extends BaseActivity implements View.OnClickListener {

    private GridView fileGrid;

    private View emptyView;

    private TextView deleteButton;

    private ErrorView errorView;

    /**
     * Package-private so that deleteNovels and the listeners in this package can reach it.
     */
    FileDocAdapter adapter;

    private PageTitleView titleView;

    private String selectCountFormat;

    /**
     * Drives the subtitle label: true shows "全选" (select all) and false shows "取消全选" (cancel
     * select all). It starts true and is package-private, so code outside this class can flip it.
     */
    boolean isAllSelected = true;

    // 删除所选文档并记录操作
    static void deleteNovels(FileDocDeleteActivity activity, List<NovelItem> list) {
        if (!StringUtils.isEmpty(list)) {
            NovelManager.getInstance().deleteNovels(list);
            if (list.size() == activity.adapter.getCount()) {
                BehaviorLogger.log("batchDelete_delete_all");
            }
            BehaviorLogger.log("batchDelete_delete");
        }
    }

    @Override
    protected final boolean isGestureEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_n_file_doc_delete);

        titleView = (PageTitleView) findViewById(R.id.alf_title);

        // getDimension returns pixels as a float, and the cast truncates it to a whole-pixel
        // padding for both sides.
        int iconPadding = (int) getResources().getDimension(R.dimen.title_icon_padding);
        titleView.setLeftIconPadding(iconPadding, iconPadding)
                .setRootBackgroundColor(getResources().getColor(R.color.background_light))
                .setDetailTextSize(17.0F)
                .setDetailText("批量管理")
                .setSubtitleVisible(true)
                .setSubtitleColor(getResources().getColor(R.color.title_bar_text_sub_color))
                .setSubtitleSize(17.0F)
                .setSubtitleClickListener(new SelectAllClickListener(this));

        fileGrid = (GridView) findViewById(R.id.fda_file_grid);
        emptyView = (View) findViewById(R.id.fda_empty_like_hide);

        deleteButton = (TextView) findViewById(R.id.fda_delete);

        errorView = (ErrorView) findViewById(R.id.fda_error_view);

        adapter = new FileDocAdapter(this);
        adapter.setOnItemSelectListener(new FileSelectChangeListener(this));

        fileGrid.setAdapter(adapter);
        deleteButton.setOnClickListener(this);

        selectCountFormat = getResources().getString(R.string.file_doc_delete_count);

        List<NovelItem> list = NovelManager.getInstance().getNovels();
        // With no novels, the grid and its companion view are hidden, and the error view shows its
        // default message with no click listener.
        if (StringUtils.isEmpty(list)) {
            fileGrid.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            errorView.setDefaultMessage().showError((View.OnClickListener) null);
        } else {
            fileGrid.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
            // transformList drops null entries, so the adapter can hold fewer items than
            // NovelManager returned.
            adapter.setData(transformList(list));
        }

        // Runs in both branches, so the subtitle and the button count are set on first display.
        refreshSelectionView();
    }

    /**
     * Rebuilds both labels from current state. The subtitle comes from isAllSelected, and the
     * button text formats the selected count into the file_doc_delete_count string, so 3 selected
     * puts 3 in the format's placeholder. getSelectedItems must return a non-null list here, since
     * size() is called on it.
     */
    final void refreshSelectionView() {
        if (isAllSelected) {
            titleView.setSubtitleText("全选");
        } else {
            titleView.setSubtitleText("取消全选");
        }

        List<NovelItem> deletedDocIds = adapter.getSelectedItems();
        String countText = String.format(selectCountFormat, deletedDocIds.size());
        deleteButton.setText(countText);
    }

    @Override
    public void onClick(View view) {
        // Only the delete button id is handled; any other id passes through the switch with no
        // action.
        switch (view.getId()) {
            case R.id.fda_delete:
                List<NovelItem> selectedList = adapter.getSelectedItems();
                // An empty selection only shows a tip, so the confirm dialog opens only when at
                // least one item is selected.
                if (StringUtils.isEmpty(selectedList)) {
                    showTip("请选择至少一篇文档");
                } else {
                    // The confirm listener gets the list captured at tap time, not one re-read
                    // when the user confirms.
                    new ConfirmDialogBuilder().setContent("确定删除所选的内容吗？").setCancelText("取消").setConfirmText("确定").create()
                            .setClickListener(new FileDocDeleteConfirmListener(this, selectedList))
                            .show(this);
                }
                break;
        }
    }

    /**
     * Returns null for empty input rather than an empty list. onCreate calls it only after
     * checking that the list is non-empty.
     */
    private List<FileDeleteItem> transformList(List<NovelItem> list) {

        if (StringUtils.isEmpty(list)) {
            return null;
        }

        List<FileDeleteItem> deleteItems = new ArrayList<FileDeleteItem>();
        for (NovelItem novelItem : list) {
            if (novelItem != null) {
                deleteItems.add(new FileDeleteItem(novelItem));
            }
        }
        return deleteItems;
    }
}
