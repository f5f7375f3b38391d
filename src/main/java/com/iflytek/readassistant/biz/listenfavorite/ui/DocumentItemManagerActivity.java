/*
 * Batch-management screen for the articles of one listen category. It loads the category's items
 * into a selectable, drag-sortable list and lets the user delete or copy the selected ones.
 * Selection lives in selectedItems: the adapter reads it to mark rows, and the title and buttons
 * read it for their labels, so refreshTitleAndButtons must follow any change to it. Document
 * change events reload the list and carry the selection over by origin id. On destroy, item orders
 * are compared with those captured in onCreate, and any changes are sent as one sort sync event.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.content.Context;
import android.content.Intent;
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
import com.iflytek.readassistant.biz.data.convert.MetaDataUpdateHelper;
import com.iflytek.readassistant.biz.data.convert.SubscribeUtils;
import com.iflytek.readassistant.biz.data.voice.DocumentSet;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventItem;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.model.document.event.DocumentChangeEvent;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.SyncHelper;
import com.iflytek.readassistant.biz.listenfavorite.ui.common.DocumentItemPlayPresenter;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.DocumentSortSetting;
import com.iflytek.readassistant.biz.listenfavorite.ui.event.EventDocumentRefresh;
import com.iflytek.readassistant.biz.statistics.RecommendStatisticsHelper;
import com.iflytek.readassistant.biz.subscribe.ui.article.ItemStateRefreshPresenter;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.dependency.dialog.ActionSheetBuilder;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.umeng.UmengEventHelper;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.bitmap.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：批量删除Activity
 */

public class DocumentItemManagerActivity extends BaseActivity implements View.OnClickListener, ItemStateRefreshPresenter.ItemStateRefreshView {

    private static final String TAG = "DocumentItemManagerActivity";

    /**
     * The set id is required to open the screen; the item id is optional and only preselects one
     * row.
     */
    private static final String EXTRA_DOCUMENT_SET_ID = "EXTRA_DOCUMENT_SET_ID";
    private static final String EXTRA_DOCUMENT_ITEM_ID = "EXTRA_DOCUMENT_ITEM_ID";

    private PageTitleView   titleView;
    private RecyclerView    recyclerView;

    private View            actionLayout;
    private TextView        deleteButton,copyButton;   //删除，复制

    private ErrorView       errorView;

    /**
     * A row counts as selected for the adapter and for delete when its item is a key here; copy
     * also requires the value to be true. Lookups rely on DocumentItem's equality, which is why
     * onEventMainThread re-keys the map onto the reloaded objects.
     */
    HashMap<DocumentItem, Boolean>  selectedItems = new HashMap<>();
    List<Long> selectedIds = new ArrayList<>();

    DocumentItemAdapter     adapter;
    /**
     * Items in display order, reversed when the sort setting is reversed. The adapter indexes this
     * list directly by position.
     */
    List<DocumentItem> items;
    /**
     * Created at field init with this activity and attached to the list in initViews.
     */
    ItemTouchHelper dragHelper = new ItemTouchHelper(new DocumentItemDragCallback(this));


    DocumentSet             documentSet;
    private String          documentItemId;

    private  ItemStateRefreshPresenter articlePresenter;
    private DocumentItemPlayPresenter itemStateProvider;
    /**
     * Copy taken before any reversal, so it keeps the stored order; it is passed to the sort
     * statistics on destroy.
     */
    private List<DocumentItem> initialItems;
    /**
     * Origin id to order for every play list entry at open time, not only this category's entries.
     */
    private HashMap<String, Long> originalOrders = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_document_item_manager);
        // An unresolvable set id finishes the screen before any view is set up; onDestroy then
        // skips the sort sync because documentSet is null.
        if (!parseArguments(getIntent())) {
            showToast("参数错误");
            finish();
            return;
        }
        initViews(this);
        loadItems(this);
        // 记录当前已接收的文章的显式序号，以对比排序前后差异
        List<DocumentItem> allItems = DocumentListController.getInstance().getAllEntries();
        // Captured after loadItems. Null entries are skipped, and a later entry with the same
        // origin id overwrites an earlier one.
        if (!CollectionUtils.isEmpty(allItems)) {
            for (DocumentItem documentItem : allItems) {
                if (documentItem != null) {
                    originalOrders.put(documentItem.getOriginId(), documentItem.getOrder());
                }
            }
        }

        // setController hands this activity, as an ItemStateRefreshView, to the presenter;
        // onDestroy clears it again.
        this.articlePresenter = new ItemStateRefreshPresenter();
        this.articlePresenter.setController(this);
        this.itemStateProvider = new DocumentItemPlayPresenter();
        // Registered last, so onEventMainThread sees a fully loaded list; onDestroy unregisters
        // it.
        EventBusManager.register(this,
                new EventBusType[]{EventBusType.DOCUMENT});
    }

    /**
     * Returns false for a null intent or a set id that finds no category. The item id is stored
     * even when it is null.
     */
    private boolean parseArguments(Intent intent) {
        if (intent == null) {
            return false;
        }
        String documentSetId = intent.getStringExtra(EXTRA_DOCUMENT_SET_ID);
        documentItemId = intent.getStringExtra(EXTRA_DOCUMENT_ITEM_ID);
        //categoryId
        documentSet = SubscribeUtils.findCategory(documentSetId);
        if (documentSet == null) {
            return false;
        }
        return true;
    }

    private void initViews(Context context) {
        titleView = (PageTitleView)findView(R.id.page_title_view);
        int margin = (int) getResources().getDimension(R.dimen.common_margin_left_right);
        // The right title text works as the select-all toggle; refreshTitleAndButtons sets its
        // label and visibility.
        titleView.setLeftPadding(margin, margin).setMiddleSize(17.0F).setMiddleText("批量管理")
                .setRightTextVisible(true).setRightTextColor(R.color.ra_color_main).setRightTextSize(17.0F)
                .setRightTextClickListener(new SelectAllClickListener(this));

        recyclerView = (RecyclerView)findView(R.id.ra_document_item_delete_list_view);
        adapter = new DocumentItemAdapter();    //文档项适配器
        recyclerView.setAdapter(adapter);

        actionLayout = (View)findView(R.id.layout_action_part);
        deleteButton = (TextView)findView(R.id.ra_document_item_delete_btn);
        copyButton = (TextView)findView(R.id.ra_document_item_copy_btn);
        errorView = (ErrorView)findView(R.id.ra_document_item_delete_error_view);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        ((LinearLayoutManager)layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        //设置布局管理器
        recyclerView.setLayoutManager(layoutManager);
        // Enables drag sorting on the list; rows start drags from their drag flag through
        // DocumentItemTouchListener.
        dragHelper.attachToRecyclerView(recyclerView);
        SkinManagerFactory.createSkinAttrBuilder(recyclerView)
                .setAttr("linearItemDecoration",
                        R.color.ra_color_divider_light)
                .apply(false);
        deleteButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
    }

    /**
     * 刷新列表及标题、按钮文字
     */
    final void refreshViews(){
        adapter.notifyDataSetChanged();
        refreshTitleAndButtons();
    }

    /**
     * An empty list counts as "offer select all". For example, with 5 items and 5 selected the
     * count matches, so the label becomes the cancel form; with 4 of 5 selected it stays select
     * all.
     */
    final boolean shouldOfferSelectAll(){
        if (CollectionUtils.isEmpty(this.items)) {
            return true;
        }
        return selectedItems.size() != this.items.size();
    }

    final void refreshTitleAndButtons(){
        // 根据现有列表和选中项，修改操作按钮的样式
        if (CollectionUtils.isEmpty(this.items)) {
            // With no items the toggle is hidden, since there is nothing to select.
            titleView.setRightTextVisible(false);
        } else {
            titleView.setRightTextVisible(true);
            if (shouldOfferSelectAll()) {
                titleView.setRightText("全选");
            } else {
                titleView.setRightText("取消全选");
            }
        }
        updateButtonText();
    }

    /**
     * Both format strings receive the number of selected keys, so the labels show the same count.
     */
    private void updateButtonText(){
        //根据选中的文档项个数设置button上文字
        String deleteText = String.format(getResources().getString(R.string.string_btn_delete_docs), selectedItems.size());
        deleteButton.setText(deleteText);
        String copyText = String.format(getResources().getString(R.string.string_btn_copy_docs), selectedItems.size());
        copyButton.setText(copyText);
    }

    /**
     * 加载文档项
     * @param context
     */
    private void loadItems(Context context) {
        //获取原列表项items
        this.items = SubscribeUtils.getFavoriteItems(this.documentSet.getId());
        // A null result is replaced by an empty list so later size and iteration calls need no
        // null checks.
        if(this.items == null) {
            this.items = new ArrayList<>(); //获取的数据为空就new一个新的
        }
        // Snapshot taken before the reversal below, preserving the stored order.
        this.initialItems = new ArrayList<>(this.items);
        if(CollectionUtils.isEmpty(this.items)){
            recyclerView.setVisibility(View.GONE);    //文档项列表
            actionLayout.setVisibility(View.GONE);
            errorView.setErrorTextRes(R.string.error_empty).showError((View.OnClickListener) null);
        } else{     //不为空
            recyclerView.setVisibility(View.VISIBLE);   //显示列表布局
            actionLayout.setVisibility(View.VISIBLE);   //下面布局
            errorView.setVisibility(View.GONE);         //将无消息隐藏

            // apply sort order
            if (DocumentSortSetting.isSortReversed()) {
                // The reversal is applied in place, so the positions used by the adapter,
                // highlightDocumentItem and drag sorting all follow the displayed order.
                Collections.reverse(this.items);
            }
        }
        // Runs after the reversal so the index passed to scrollToPosition matches the row on
        // screen.
        highlightDocumentItem();    //选中文档项
        refreshTitleAndButtons();
    }

    /**
     * 选中文档项
     */
    private void highlightDocumentItem() {
        // Without an item id from the intent, nothing is preselected.
        if (StringUtils2.isEmpty(this.documentItemId)) {
            return;
        }
        for (int i = 0; i < this.items.size(); i++) {   //遍历该文档列表的所有文档项
            DocumentItem documentItem = this.items.get(i);   //对当前文档项进行比较
            if (documentItem == null){
                continue;
            }
            String itemId = documentItem.getOriginId();
            if (StringUtils2.isEmpty(itemId)) {
                continue;
            }
            // Only the first row with a matching origin id is selected and scrolled to.
            if (itemId.equals(this.documentItemId)) {    //找到文档id相同的项进行记录
                this.selectedItems.put(documentItem, true);  //添加到选中列表中
                recyclerView.scrollToPosition(i);
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ra_document_item_delete_btn://删除
                confirmDelete();
                break;
            case R.id.ra_document_item_copy_btn://复制
                copySelectedItems();
                break;
        }
    }
    //删除页内Button删除
    private void confirmDelete() {
        // statistics
        DataStatisticsHelper.recordOpEvent("FT01052");

        // Every key is taken, whatever its Boolean value, in map iteration order rather than
        // display order.
        List<DocumentItem> itemsToDelete = Arrays.asList(selectedItems.keySet().toArray(
                new DocumentItem[0]));
        if (CollectionUtils.isEmpty(itemsToDelete)) {
            showToast("请选择至少一篇文档");
        } else {
            // The actual deletion runs in DeleteItemsCallback, which receives the collected list
            // once the user confirms.
            ActionSheetBuilder.create().setTitle("确定删除所选的内容吗？")
                    .setCancelText("取消").setConfirmText("确定").setCancelable(false)
                    .setCallback(new DeleteItemsCallback(this, itemsToDelete)).show(this);
        }
    }

    /**
     * 复制选中的文档条目
     */
    private void copySelectedItems(){
        //统计用户复制
        DataStatisticsHelper.recordOpEvent("FT01051");
        if (CollectionUtils.isEmpty(this.items)) {
            showToast("列表为空");
            return;
        }
        // Unlike delete, this walks items in display order and keeps only entries mapped to true,
        // so the copies follow the on-screen order.
        ArrayList<DocumentItem> itemsToCopy = new ArrayList<>();
        for (DocumentItem item : this.items) {
            Boolean selectedFlag = selectedItems.get(item);
            if (selectedFlag != null && selectedFlag) {
                itemsToCopy.add(item);
            }
        }
        if (CollectionUtils.isEmpty(itemsToCopy)) {
            showToast("请选择至少一篇文档");
        } else {
            // The dialog picks the target category; its listener receives both the items and the
            // dialog.
            DocumentSetChooseDialog dialog = new DocumentSetChooseDialog(this, null);
            dialog.setListener(new CategoryChooseListener(this, itemsToCopy, dialog));
            dialog.show();
        }
    }

    /**
     * Removes the items from the play list controller and posts a refresh event. This method
     * leaves items and selectedItems unchanged.
     */
    void deleteItems(List<DocumentItem> itemsToDelete) {
        if (CollectionUtils.isEmpty(itemsToDelete)) {
            return;
        }

        // remove play list entries
        DocumentListController.getInstance().deleteItems(itemsToDelete);

        EventBusManager.getEventBus(EventBusType.DOCUMENT)
                .post(new EventDocumentRefresh());

        // statistics
        // 批量删除全部被删除
        if (itemsToDelete.size() == this.adapter.getItemCount()) {
            // The count is compared with the adapter's rows. For example, deleting 4 of 4 rows
            // records the delete-all event in addition to the plain delete event below.
            UmengEventHelper.recordEvent("batchDelete_delete_all");
        }
        UmengEventHelper.recordEvent("batchDelete_delete");
    }

    /**
     * Reloads the category on every document change; if the category no longer exists, the screen
     * closes.
     */
    public void onEventMainThread(DocumentChangeEvent event) {
        // 重新获取一遍文档列表
        DocumentSet newDocumentSet = SubscribeUtils.findCategory(this.documentSet.getId());
        if (newDocumentSet == null) {
            showToast("听单已删除，退出当前界面");
            finish();
            return;
        }

        List<DocumentItem> newItems = SubscribeUtils.getFavoriteItems(newDocumentSet.getId());
        this.documentSet = newDocumentSet;
        // A new list is built so the in-place reversal below changes only this copy.
        this.items = CollectionUtils.isEmpty(newItems) ? new ArrayList<DocumentItem>()
                : new ArrayList<>(newItems);

        if (!CollectionUtils.isEmpty(items) && DocumentSortSetting.isSortReversed()) {
            Collections.reverse(items);
        }

        // 根据新的文档列表，重新设置文档选中项
        final HashMap<DocumentItem, Boolean> newSeletedItems = new HashMap<DocumentItem, Boolean>();
        // Each previously selected item is matched by origin id to its reloaded object. Items that
        // are gone drop out: with A and B selected and B deleted, only A remains.
        for (final Map.Entry<DocumentItem, Boolean> entry : this.selectedItems.entrySet()) {
            DocumentItem documentItem = entry.getKey();
            for (DocumentItem newItem : this.items) {
                if (StringUtils2.isEqual(documentItem.getOriginId(), newItem.getOriginId())) {
                    newSeletedItems.put(newItem, entry.getValue());
                    break;
                }
            }
        }
        this.selectedItems = newSeletedItems;
        // Rebinds all rows and recomputes the title and button labels from the new selection.
        refreshViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.unregister(this, EventBusType.DOCUMENT);
        // One fixed category id is excluded from sort syncing.
        if (this.documentSet != null &&
                !"1620F99D1181B863141EAC3B13FFC464".equals(this.documentSet.getId())) {
            // All play list entries are checked, since originalOrders also covers the whole play
            // list.
            List<DocumentItem> allItems = DocumentListController.getInstance().getAllEntries();
            if (!CollectionUtils.isEmpty(allItems)) {
                List<DocumentItem> changedItems = new ArrayList<>();
                for (DocumentItem item : allItems) {
                    if (item != null) {
                        Long orignialOrder = this.originalOrders.get(item.getOriginId());
                        // Only items present at open whose order differs are counted; items added
                        // later have no recorded order and are ignored.
                        if (orignialOrder != null && orignialOrder != item.getOrder()) {
                            changedItems.add(item);
                        }
                    }
                }
                if (!changedItems.isEmpty()) {
                    // All changed items go into a single sort event, which is handled right away.
                    SyncEventItem eventItem = SyncHelper.sortArticles(changedItems);
                    SyncHelper.handleEventItems(new SyncEventItem[]{eventItem});
                    // 上报排序事件
                    RecommendStatisticsHelper.getInstance().recordDocumentItemSortEvent(this.documentSet, this.initialItems, this.items);
                }
            }

        }

        // Presenters are detached so they no longer refer to this finished activity.
        if (this.articlePresenter != null) {
            this.articlePresenter.clearController();
            this.articlePresenter = null;
        }
        if (this.itemStateProvider != null) {
            this.itemStateProvider.clearController();
        }
    }

    @Override
    public boolean isFontSupported() {
        return true;
    }

    /**
     * Called through the presenter interface; it only rebinds the rows.
     */
    @Override
    public void stopLoading() {
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void showErrorMessage(String error) {
        showToast(error);
    }

    @Override
    public void showLoadingHint(String newSubTitle) {

    }

    @Override
    public void hideLoadingHint() {

    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    /**
     * 单个文档条目视图帮助类
     */
    class ArticleDeleteViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;       //标题
        TextView categoryView;    //所属分类
        TextView percentView;     //已播%百分比
        ImageView checkBox;       //勾选按钮
        ImageView dragFlag;       //排序标记
        View contentView;
        View dragShadow;

        public ArticleDeleteViewHolder(View coverView) {
            super(coverView);
            this.titleView = (TextView) coverView.findViewById(R.id.fl_article_delete_item_title);
            this.categoryView = (TextView) coverView.findViewById(R.id.fl_article_delete_item_category);
            this.percentView = (TextView) coverView.findViewById(R.id.fl_article_delete_item_read_percent);
            this.checkBox = (ImageView) coverView.findViewById(R.id.fl_article_delete_item_check_box);
            // drag sort flag
            this.dragFlag = (ImageView) coverView.findViewById(R.id.fl_article_drag_sort_flag);
            this.dragShadow = coverView.findViewById(R.id.drag_shadow);
            this.contentView = coverView.findViewById(R.id.fl_article_delete_item_content);
        }
    }

    /**
     * 文档条目适配器类，包含文档的title,分类，check按钮等
     */
    class DocumentItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int VIEW_TYPE_ARTICLE = 0;
        private static final int VIEW_TYPE_GUIDE = 1;

        DocumentItemManagerActivity activity = DocumentItemManagerActivity.this;

        private DocumentItemAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;  //列表项复用
            // An unknown view type gets a plain empty View, which onBindViewHolder skips because
            // it is not an article holder.
            switch (viewType) {
                case VIEW_TYPE_ARTICLE:
                    View deleteView = LayoutInflater.from(parent.getContext()).
                            inflate(R.layout.ra_view_document_item_delete, parent, false);
                    SkinManagerFactory.getSkinManager().attach(deleteView, true);
                    viewHolder = new ArticleDeleteViewHolder(deleteView);
                    break;
                case VIEW_TYPE_GUIDE:
                    View guideView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.ra_view_document_manager_guide, parent, false);
                    SkinManagerFactory.getSkinManager().attach(guideView, true);
                    viewHolder = new EmptyViewHolder(guideView);
                    break;
                default:
                    viewHolder = new EmptyViewHolder(new View(parent.getContext()));
                    break;
            }
            return viewHolder;
        }

        /**
         * 给控件赋值
         * @param holder:复用控件
         * @param position：位置
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only article rows are bound; other holder types keep their inflated layout.
            if (!(holder instanceof ArticleDeleteViewHolder)) {
                return;
            }
            ArticleDeleteViewHolder articleHolder = (ArticleDeleteViewHolder) holder;
            // The position indexes items directly, so items must change only together with a
            // notify call.
            final DocumentItem item = items.get(position);     //拿到每一个项
            articleHolder.titleView.setText(item.getMetaData().getTitle());

            //分类
            List<DocumentSet> records = DocumentListController.getInstance().getCategoriesOf(item.getOriginId());
            // Only the first category returned is shown; an item with none is labelled as
            // uncategorised.
            if (CollectionUtils.isEmpty(records)) {
                articleHolder.categoryView.setText("未分类");
            }else {
                articleHolder.categoryView.setText(records.get(0).getName());        //查找结果得到组名
            }
            // Without a provider, state 3 is used; with a zero score, updateProgressText then
            // shows empty progress text.
            int state = itemStateProvider != null ? itemStateProvider.getPlayState(item)
                    : 3;
            applyTitleColor(articleHolder, item, state, MetaDataUpdateHelper.getInstance().isFavorite(item.getOriginId()));
            // Listeners are recreated on every bind so a recycled row never acts on its previous
            // item.
            articleHolder.dragFlag.setOnTouchListener(new DocumentItemTouchListener(this, holder));
            holder.itemView.setOnClickListener(new DocumentItemClickListener(this, item));
            // Selection is shown through the row's selected state, based only on key presence.
            holder.itemView.setSelected(selectedItems.containsKey(item));
            // The description is read from the checkbox's own selected state after the row state
            // is set.
            articleHolder.checkBox.setContentDescription(articleHolder.checkBox.isSelected() ?
                    "取消勾选" : "勾选");
        }

        @Override
        public int getItemViewType(int position){
            return VIEW_TYPE_ARTICLE;
        }
        @Override
        public int getItemCount(){
            return items == null ? 0 : items.size();
        }
        @Override
        public long getItemId(int position) {
            // Ids follow the item's origin id, not its position.
            return items.get(position).getOriginId().hashCode();
        }



        /**
         * States 1 and 2 use the main color. Any other state uses the supplement color for
         * favourites and the title color otherwise; the progress text is then updated.
         */
        private void applyTitleColor(ArticleDeleteViewHolder articleHolder, DocumentItem item, int playState,
                                     boolean isFavorite) {
            int titleColorId = R.color.ra_color_main;
            switch (playState) {
                case 1:
                case 2:
                    titleColorId = R.color.ra_color_main;
                    break;
                default:
                    if (isFavorite) {
                        titleColorId = R.color.ra_color_content_supplement;
                    } else {
                        titleColorId = R.color.ra_color_title;
                    }
                    break;
            }
            SkinManagerFactory.createSkinAttrBuilder(articleHolder.titleView)
                    .setAttr("textColor", titleColorId).apply(false);
            updateProgressText(articleHolder, item, playState);
        }

        private void updateProgressText(ArticleDeleteViewHolder articleHolder,final DocumentItem item, int playState) {
            String progressText = null;
            int progressColorId = R.color.ra_color_content_supplement;
            // The score is matched exactly against 0 and 1; anything between gets a percentage.
            double itemScore = MetaDataUpdateHelper.getInstance().getScore(item.getOriginId());
            if (0 == itemScore) {
                // Zero progress in state 3 shows empty text; any other state shows 0% in the main
                // color.
                if (3 == playState) {
                    progressText = "";
                } else {
                    progressText = "已播0%";
                    progressColorId = R.color.ra_color_main;
                }
            } else if (1 == itemScore) {
                progressText = "已播完";
            } else {
                // Adding 0.5 before rounding pushes the value up. For example, a score of 0.42
                // gives 42.5, which rounds to 43, so the row shows "已播43%".
                progressText = "已播" + (int) Math.round(100 * itemScore + 0.5) + "%";
                progressColorId = R.color.ra_color_main;
            }
            // Empty progress text (unplayed items in state 3) goes through setTextOrHide, so the
            // row shows no percentage.
            ViewUtils.setTextOrHide(articleHolder.percentView, progressText);

            SkinManagerFactory.createSkinAttrBuilder(articleHolder.percentView)
                    .setAttr("textColor", progressColorId).apply(false);
        }

    }

}
