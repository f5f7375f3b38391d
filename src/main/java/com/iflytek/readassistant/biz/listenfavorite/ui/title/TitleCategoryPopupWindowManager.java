/*
 * Shows a full-screen popup listing the document sets, each with its article count, plus buttons
 * to create a set or open set management. show builds the popup once, refreshes the list from the
 * stored sets and subscribes to document events; while the popup exists, a DocumentChangeEvent
 * rebuilds the list and scrolls to the top. Picking a category goes through
 * CategoryItemSelectListener to the CategoryPopupListener and closes the popup. hide dismisses the
 * popup, unsubscribes and drops both the shared instance and its context, so the next getInstance
 * starts from scratch.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.title;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.data.convert.SubscribeUtils;
import com.iflytek.readassistant.biz.data.voice.DocumentSet;
import com.iflytek.readassistant.biz.listenfavorite.model.document.event.DocumentChangeEvent;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.DocumentFilterManager;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.common.listview2.ContentPresenter;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.bitmap.DisplayUtils;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 标题栏分类弹框
 */
public class TitleCategoryPopupWindowManager {
    private static final String TAG = "TitleCategoryPopupWindowManager";


    /**
     * Shared instance; hide clears it, after which getInstance creates a new one with the context
     * it is given.
     */
    private static TitleCategoryPopupWindowManager instance = null;

    private View rootView;

    private View topPartView;
    private LinearLayout manageButton;
    private LinearLayout createButton;

    private View maskView;
    private ContentListView<Object, DocumentTitleInfo> listView;
    private DocumentTitleAdapter adapter;
    private ContentPresenter<Object, DocumentTitleInfo> listHelper;

    /**
     * Package-visible for the dismiss listener; it is non-null only between a show and the next
     * hide.
     */
    PopupWindow popupWindow;

    private DocumentTitleAdapter.OnTitleSelectedListener itemSelectListener =
            new CategoryItemSelectListener(this);

    /**
     * Receives category picks and close notices; the item-select and dismiss listeners read it,
     * and it may be null.
     */
    CategoryPopupListener listener;

    Context context;

    // 单例模式
    public static TitleCategoryPopupWindowManager getInstance(Context context) {
        // Double-checked lazy creation; the context only counts on the first call, and later calls
        // reuse the stored one until hide.
        if(instance == null){
            synchronized (TitleCategoryPopupWindowManager.class) {
                if(instance == null){
                    instance = new TitleCategoryPopupWindowManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 构造函数
     */
    private TitleCategoryPopupWindowManager(Context context) {
        this.context = context;
    }

    public void show(View parent) {

        // 加载自定义弹出窗口布局
        if (popupWindow == null) {
            // Views, adapter, presenter and listeners are built only when no popup exists, that
            // is, on the first show or after a hide.
            rootView = LayoutInflater.from(context).inflate(
                    R.layout.ra_view_document_title_pop_category, null);
            topPartView = rootView.findViewById(R.id.category_pop_window_top_part);
            createButton = (LinearLayout) rootView.findViewById(R.id.category_pop_window_create_btn);
            manageButton = (LinearLayout) rootView.findViewById(R.id.category_pop_window_manage_btn);
            listView = (ContentListView<Object, DocumentTitleInfo>) rootView
                            .findViewById(R.id.category_pop_window_content_listview);
            maskView = rootView.findViewById(R.id.category_pop_window_mask);

            popupWindow = new PopupWindow(rootView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            // 初始化list
            adapter = new DocumentTitleAdapter(context);
            adapter.setOnTitleSelectedListener(itemSelectListener);
            listView.setAdapter(adapter);
            listView.setInnerListEnabled(false);
            listHelper = new ContentPresenter<>();
            listHelper.setView(listView);
            listHelper.setPullDownEnabled(false);
            listHelper.setPullUpEnabled(false);

            topPartView.setOnClickListener(new CategoryCloseClickListener(this));
            manageButton.setOnClickListener(new CategoryManageClickListener(this));
            createButton.setOnClickListener(new CategoryCreateClickListener(this));
            maskView.setOnTouchListener(new CategoryTouchListener(this));
            // The dismiss listener also runs for closes triggered by an outside touch or the back
            // key, which do not pass through hide.
            popupWindow.setOnDismissListener(new CategoryDismissListener(this));
            SkinManagerFactory.getSkinManager().applySkin(rootView, true);
        }
        // These window settings are reapplied on every show. With a background set, outside
        // touches and focus let the platform close the popup on a tap outside or on the back key.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        popupWindow.showAtLocation(parent, Gravity.TOP, 0, 0);
        // The list is refreshed after showing, then the manager subscribes to document events;
        // registering only if not yet registered keeps repeated shows from subscribing twice.
        refreshList(false);

        EventBusManager.registerIfNotRegistered(this, EventBusType.DOCUMENT);
    }

    /**
     * 刷新文集列表
     * @param isChangeEvent true：文集发生变化；false：表现默认选中文集
     */
    private void refreshList(boolean isChangeEvent) {
        List<DocumentTitleInfo> documentTitleInfos = new ArrayList<>();
        List<DocumentSet> documentSets = SubscribeUtils.getCategoryList(true, true);
        // With no document sets the method returns before touching the list or its height, so the
        // previous entries stay.
        if (CollectionUtils.isEmpty(documentSets)) {
            return;
        }

        // Defaults to 0, the first row, when no set matches the stored selection.
        int currentChoosePosition = 0;
        String currentChooseCategoryId = DocumentFilterManager.getInstance().getSelectedCategory();
        for (int i = 0; i < documentSets.size(); i++) {
            DocumentSet documentSet = documentSets.get(i);
            if (null == documentSet || StringUtils2.isEmpty(documentSet.getId())) {
                continue;
            }

            DocumentTitleInfo item = new DocumentTitleInfo();
            item.setCategoryId(documentSet.getId());
            item.setCategoryName(documentSet.getName());
            List<DocumentItem> mItemList = SubscribeUtils.getFavoriteItems(documentSet.getId());
            item.setArticleCount(mItemList == null ? 0 : mItemList.size());
            if (documentSet.getId().equals(currentChooseCategoryId)) {
                item.setCurrentChoose(true);
                // Index i into documentSets; for example, the selected id on the third set gives
                // 2, so the list opens at row 2.
                currentChoosePosition = i;
            } else {
                item.setCurrentChoose(false);
            }

            documentTitleInfos.add(item);
        }
        if (listHelper != null) {
            listHelper.clear();
            listHelper.appendContent(documentTitleInfos, true);
        }

        if (listView != null && listView.getListView() != null) {
            // After a document change the list jumps to the top; on a plain show it jumps to the
            // chosen category.
            listView.getListView().setSelection(isChangeEvent ? 0 : currentChoosePosition);
        }

        // 调整大小
        if (listView != null && listView.getCommonListView() != null) {
            // The height is recomputed after the new content is in place, so it matches the
            // current number of rows.
            adjustListHeight(listView.getCommonListView().getInnerListView());
        }
    }

    public void hide() {
        // 清除控件
        if (popupWindow != null) {
            // The popup is dismissed before its field is cleared, and the event subscription is
            // dropped together with the popup.
            popupWindow.dismiss();
            popupWindow = null;
            EventBusManager.unregisterIfRegistered(this, EventBusType.DOCUMENT);
        }

        // 清除实例引用
        instance = null;
        // After this the object has no context, so callers must obtain a new manager through
        // getInstance rather than reuse this one.
        context = null;
    }

    public void setListener(CategoryPopupListener listener) {
        this.listener = listener;
    }

    public interface CategoryPopupListener {
        /**
         * 分类切换
         * @param category 分类item
         */
        void onCategorySelected(DocumentTitleInfo category);

        /**
         * popupWindow关闭
         */
        void onPopupClosed();
    }

    /**
     * Sets the content list height to the summed height of all rows, capped at 255 dp. Each row is
     * created fresh from the adapter and measured with unspecified size; for example, four 70 px
     * rows give 280 px, which on a density-1 screen is cut to 255 px. It uses the stored context,
     * so it must run before hide.
     */
    public void adjustListHeight(ListView lv) {
        // 遍历列表项
        int height = 0;
        // 获取max高度
        int maxHeight = DisplayUtils.dpToPx(context, 255.0);

        ListAdapter adapter = lv.getAdapter();
        if (adapter == null) {
            return;
        }

        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, lv);
            // 计算子项View 的宽高
            listItem.measure(0, 0);
            // 计算所有子项的高度
            height += listItem.getMeasuredHeight();
        }

        // The height is written to the outer content list view, not to the inner list that was
        // measured.
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = height;
        // 最大高度调整为255dp
        if (params.height > maxHeight) {
            params.height = maxHeight;
        }
        listView.setLayoutParams(params);
    }

    /**
     * The event bus calls this on the main thread; only document change events rebuild the list,
     * and only while the popup exists.
     */
    public void onEventMainThread(EventBaseParam o) {
        if (o instanceof DocumentChangeEvent && popupWindow != null) {
            refreshList(true);
        }
    }
}
