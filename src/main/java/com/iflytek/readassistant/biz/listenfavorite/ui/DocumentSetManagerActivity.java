/*
 * Lets the user manage listening categories: select several for deletion, rename them, and reorder
 * them by drag. Categories come from SubscribeUtils.getCategoryList into documents and are shown
 * by DocumentSetAdapter below an empty header row. The selected ones are kept in selectedDocs,
 * which ItemSelectListener toggles. The delete button opens a DocumentSetDeleteDialog whose
 * listener receives the selected list, while deleteDocuments and removeDocuments change the stored
 * categories and post EventDocumentRefresh. When a DocumentChangeEvent arrives on the DOCUMENT
 * bus, the list is reloaded and the selection remapped, then the title toggle, delete count and
 * rows are redrawn.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.common.PageTitleView;
import com.iflytek.readassistant.biz.data.convert.SubscribeUtils;
import com.iflytek.readassistant.biz.data.voice.DocumentSet;
import com.iflytek.readassistant.biz.listenfavorite.model.document.event.DocumentChangeEvent;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.ui.event.EventDocumentRefresh;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.umeng.UmengEventHelper;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.bitmap.ViewUtils;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DocumentSetManagerActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "DocumentSetManagerActivity";
    private ErrorView errorView;
    private View actionPart;
    private TextView deleteButton;
    private PageTitleView titleView;

    /**
     * Used as a set of selected categories; every value put in the shown code is true, and
     * membership alone decides selection. On reload its keys are remapped by id to the freshly
     * loaded objects.
     */
    HashMap<DocumentSet, Boolean> selectedDocs = new HashMap<>();
    List<DocumentSet> documents;
    List<Long> sortedIds = new ArrayList<Long>();
    DocumentSetAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Built by the field initializer, before onCreate runs, and attached to the list in initViews.
     */
    private ItemTouchHelper touchHelper = new ItemTouchHelper(new DocumentSetDragCallback(
            DocumentSetManagerActivity.this));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_document_set_manager);
        initViews(this);
        // Views are looked up first because loadDocuments toggles their visibility and refreshes
        // the title.
        loadDocuments(DocumentSetManagerActivity.this);
        // Registered only after the first load and unregistered in onDestroy.
        EventBusManager.register(this, EventBusType.DOCUMENT);
    }

    private void initViews(Context context) {
        titleView = findView(R.id.page_title_view);
        int margin = (int) getResources().getDimension(R.dimen.common_margin_left_right);
        // The right title text acts as the select-all toggle; refreshTitleAndDeleteButton sets its
        // label and visibility.
        titleView.setLeftPadding(margin, margin).setMiddleSize(17).setMiddleText("分类管理")
                .setRightTextVisible(true).setRightTextColor(R.color.ra_color_main)
                .setRightTextSize(17).setRightTextClickListener(new SelectAllClickListener2(this));

        recyclerView = findView(R.id.ra_document_set_delete_list_view);
        adapter = new DocumentSetAdapter();
        recyclerView.setAdapter(adapter);
        actionPart = findView(R.id.layout_action_part);
        deleteButton = findView(R.id.ra_document_set_delete_btn);
        errorView = findView(R.id.ra_document_set_delete_error_view);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        touchHelper.attachToRecyclerView(recyclerView);
        SkinManagerFactory.createSkinAttrBuilder(recyclerView).addAttr("linearItemDecoration",
                R.color.ra_color_divider_light).apply(false);

        deleteButton.setOnClickListener(this);
    }

    final void refreshViews() {
        adapter.notifyDataSetChanged();
        refreshTitleAndDeleteButton();
    }

    /**
     * True shows "select all" and false shows "cancel select all". The selection count is compared
     * against two fewer than the category count, and isDefaultCategory names two ids that cannot
     * be selected. With 5 categories, select-all is offered until 3 are selected; a null or empty
     * list always offers it.
     */
    final boolean shouldOfferSelectAll() {
        if (CollectionUtils.isEmpty(documents)) {
            return true;
        }
        return selectedDocs.size() != documents.size() - 2;
    }

    final void refreshTitleAndDeleteButton() {
        // The toggle appears only with at least 3 categories and is hidden with 2 or fewer.
        if (!CollectionUtils.isEmpty(documents) && documents.size() >= 3) {
            titleView.setRightTextVisible(true);
            if (shouldOfferSelectAll()) {
                titleView.setRightText("全选");
            } else {
                titleView.setRightText("取消全选");
            }
        } else {
            titleView.setRightTextVisible(false);
        }
        updateDeleteButton();
    }

    private void updateDeleteButton() {
        // The string resource is a format pattern filled with the number of selected categories.
        String text = String.format(getResources().getString(R.string.string_btn_delete_docs),
                selectedDocs.size());
        deleteButton.setText(text);
    }

    private void loadDocuments(final Context context) {
        // A null result becomes an empty list so later code can read documents without null
        // checks. An empty list hides the list and the action bar and shows the empty error view
        // instead.
        documents = SubscribeUtils.getCategoryList(true, true);
        if (documents == null) {
            documents = new ArrayList<>();
        }

        if (CollectionUtils.isEmpty(documents)) {
            recyclerView.setVisibility(View.GONE);
            actionPart.setVisibility(View.GONE);
            errorView.setErrorTextRes(R.string.error_empty).showError((View.OnClickListener) null);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            actionPart.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
        }
        refreshTitleAndDeleteButton();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ra_document_set_delete_btn) {
            onDeleteClicked();
        }
    }

    private void onDeleteClicked() {
        DataStatisticsHelper.recordOpEvent("FT01046");
        // The map's keys are copied into a fixed-size list, which the dialog listener then
        // receives.
        List<DocumentSet> delSet = Arrays
                .asList(selectedDocs.keySet().toArray(new DocumentSet[0]));
        if (CollectionUtils.isEmpty(delSet)) {
            showToast("请选择至少一个分类");
            return;
        }
        DocumentSetDeleteDialog dialog = new DocumentSetDeleteDialog(DocumentSetManagerActivity.this);
        dialog.setListener(new DeleteTaskCallback(this, delSet));
        dialog.show();
    }

    void deleteDocuments(List<DocumentSet> set) {
        // Both delete methods ignore a null or empty list and post EventDocumentRefresh on the
        // DOCUMENT bus after the controller call.
        if (CollectionUtils.isEmpty(set)) {
            return;
        }
        DocumentListController.getInstance().removeCategories(set);
        EventBusManager.getEventBus(EventBusType.DOCUMENT).post(new EventDocumentRefresh());
        if (set.size() == adapter.getItemCount()) {
            UmengEventHelper.recordEvent("batchDelete_delete_all");
        }
        UmengEventHelper.recordEvent("batchDelete_delete");
    }

    void removeDocuments(List<DocumentSet> set) {
        if (CollectionUtils.isEmpty(set)) {
            return;
        }
        DocumentListController.getInstance().deleteCategoriesWithItems(set);
        EventBusManager.getEventBus(EventBusType.DOCUMENT).post(new EventDocumentRefresh());
    }

    /**
     * True only for the ids category_all and category_none; a null or empty id is not a default.
     * Default rows have no check box or rename icon, and taps on them are ignored.
     */
    boolean isDefaultCategory(String categoryId) {
        if (StringUtils2.isEmpty(categoryId)) {
            return false;
        }
        return categoryId.equals("category_all")
                || categoryId.equals("category_none");
    }

    public void onEventMainThread(DocumentChangeEvent event) {
        List<DocumentSet> docs = SubscribeUtils.getCategoryList(true, true);
        // The reloaded categories are copied into a new list, so later changes to documents do not
        // touch the list that SubscribeUtils returned.
        documents = CollectionUtils.isEmpty(docs) ? new ArrayList<DocumentSet>() : new ArrayList<>(
                docs);

        // Each old selection is matched to the reloaded category with the same id and re-keyed on
        // the new object. Selections whose id no longer exists, for example after a delete, are
        // dropped.
        HashMap<DocumentSet, Boolean> newDocMap = new HashMap<DocumentSet, Boolean>();
        for (Map.Entry<DocumentSet, Boolean> entry : selectedDocs.entrySet()) {
            DocumentSet oldDocument = entry.getKey();
            for (DocumentSet newDocument : documents) {
                if (StringUtils2.isEqual(oldDocument.getId(), newDocument.getId())) {
                    newDocMap.put(newDocument, entry.getValue());
                    break;
                }
            }
        }
        selectedDocs = newDocMap;

        refreshViews();
    }

    class DocumentViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView checkBox;
        ImageView dragFlag;
        ImageView renameFlag;
        View dragShadow;
        View content;
        TextView countText;

        public DocumentViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.fl_article_delete_item_title);
            countText = (TextView) itemView.findViewById(R.id.ra_document_set_count);
            checkBox = (ImageView) itemView.findViewById(R.id.fl_article_delete_item_check_box);
            dragFlag = (ImageView) itemView.findViewById(R.id.fl_article_drag_sort_flag);
            renameFlag = (ImageView) itemView.findViewById(R.id.fl_article_rename_sort_flag);
            dragShadow = itemView.findViewById(R.id.drag_shadow);
            content = itemView.findViewById(R.id.fl_article_delete_item_content);
        }
    }

    /**
     * Position 0 is an empty header view and position p shows documents[p - 1], so the count is
     * one more than the number of categories, or 0 when documents is null.
     */
    class DocumentSetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final static int TYPE_ITEM = 0;
        private final static int TYPE_HEADER = 1;

        // 外部Activity引用，供列表项的监听类使用
        final DocumentSetManagerActivity activity = DocumentSetManagerActivity.this;

        private DocumentSetAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case TYPE_ITEM: {
                    View view = LayoutInflater.from(parent.getContext()).inflate(
                            R.layout.ra_view_document_set_delete, parent, false);
                    return new DocumentViewHolder(view);
                }
                case TYPE_HEADER: {
                    // The header is a bare View with nothing bound to it.
                    return new EmptyViewHolder(new View(parent.getContext()));
                }
                default: {
                    return new EmptyViewHolder(new View(parent.getContext()));
                }
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (!(holder instanceof DocumentViewHolder)) {
                return;
            }

            DocumentViewHolder viewHolder = (DocumentViewHolder) holder;
            // Shifted by one for the header; only DocumentViewHolder rows reach here, and those
            // are never at position 0.
            DocumentSet document = documents.get(position - 1);

            viewHolder.title.setText(document.getName());
            // The article count is queried on every bind, and a null result counts as 0.
            List<DocumentItem> items = SubscribeUtils.getFavoriteItems(document.getId());
            ViewUtils.setTextOrHide(viewHolder.countText, (items != null ? items.size() : 0) + "篇");

            if (isDefaultCategory(document.getId())) {
                viewHolder.checkBox.setVisibility(View.GONE);
                viewHolder.renameFlag.setVisibility(View.GONE);
            } else {
                viewHolder.checkBox.setVisibility(View.VISIBLE);
                viewHolder.renameFlag.setVisibility(View.VISIBLE);
            }
            // Drag handles are always hidden in this screen.
            viewHolder.dragFlag.setVisibility(View.GONE);
            // Listeners are recreated on each bind so they capture the category now shown at this
            // position.
            viewHolder.renameFlag.setOnClickListener(new RenameClickListener(this, document));
            holder.itemView.setOnClickListener(new ItemSelectListener(this, document));
            // The row's selected state comes from selectedDocs membership.
            holder.itemView.setSelected(selectedDocs.containsKey(document));
            viewHolder.checkBox.setContentDescription(viewHolder.checkBox.isSelected() ? "取消勾选"
                    : "勾选");
            SkinManagerFactory.getSkinManager().applySkin(holder.itemView, true);
        }

        @Override
        public int getItemCount() {
            return documents == null ? 0 : documents.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_HEADER;
            }
            return TYPE_ITEM;
        }
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.unregister(this, EventBusType.DOCUMENT);
    }

    @Override
    public boolean isFontSupported() {
        return true;
    }
}
