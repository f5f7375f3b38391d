/*
 * Header bar above the document list that shows the selected category, the sort order and a
 * read-filter toggle, with manager, sort and delete-all buttons. Clicks go to
 * GuideLineClickListener and category popup callbacks go to GuideLineTitleListener; both reach
 * back into this view's package-private fields and methods. The sort order and filter flag live in
 * DocumentSortSetting and DocumentFilterManager, and this view only mirrors them. While attached,
 * it listens on the DOCUMENT bus so the category label follows document and filter changes.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.articledoc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.data.convert.SubscribeUtils;
import com.iflytek.readassistant.biz.data.voice.DocumentSet;
import com.iflytek.readassistant.biz.listenfavorite.model.document.event.DocumentChangeEvent;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.DocumentFilterManager;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.DocumentSortSetting;
import com.iflytek.readassistant.biz.listenfavorite.ui.title.TitleCategoryPopupWindowManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.ys.core.bitmap.ToastUtils;

public class DocumentGuideLineView extends LinearLayout {
    /**
     * The selected state of this icon is the read-filter flag as shown. It starts from
     * DocumentFilterManager and is flipped by the click listener.
     */
    ImageView rememberIcon;
    private View categoryPart;
    private ImageView categoryIcon;
    TextView categoryText;
    private OnClickListener clickListener;
    private DocumentSet currentDocument;
    private View deleteAllButton;
    /**
     * Stays null until setListener is called; the click listener checks for null before each call
     * into it.
     */
    GuideLineListener listener;
    private View managerButton;
    private TextView rememberDesc;
    private View sortButton;
    private ImageView sortIcon;
    private TextView sortText;
    /**
     * Handed to the category popup each time the popup opens, so the label and buttons update when
     * a category is picked or the popup closes.
     */
    TitleCategoryPopupWindowManager.CategoryPopupListener titleListener;

    public interface GuideLineListener {
        void onDeleteAllRequested();

        void onGuideDismissed();

        void onRememberToggled(boolean z);

        void onSortOrderChanged();
    }

    public DocumentGuideLineView(Context context) {
        this(context, null);
    }

    public DocumentGuideLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DocumentGuideLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both listeners must exist before initViews, which attaches them to the buttons. The two
        // refresh calls then rely on the views that initViews looks up.
        this.clickListener = new GuideLineClickListener(this);
        this.titleListener = new GuideLineTitleListener(this);
        initViews(context);
        refreshSortState();
        refreshCategory();
    }

    public void setListener(GuideLineListener listener2) {
        this.listener = listener2;
    }

    private void initViews(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.ra_view_article_guide_line, this);
        this.categoryPart = findViewById(R.id.category_part);
        this.categoryText = (TextView) findViewById(R.id.category_textview);
        this.categoryIcon = (ImageView) findViewById(R.id.category_imageview);
        this.deleteAllButton = findViewById(R.id.btn_delete_all_docs);
        this.sortButton = findViewById(R.id.btn_sort);
        this.managerButton = findViewById(R.id.btn_manager);
        this.sortText = (TextView) findViewById(R.id.textview_sort);
        this.sortIcon = (ImageView) findViewById(R.id.imageview_sort);
        this.rememberIcon = (ImageView) findViewById(R.id.iv_article_remember);
        this.rememberDesc = (TextView) findViewById(R.id.tv_article_remember_desc);
        this.categoryPart.setOnClickListener(this.clickListener);
        this.deleteAllButton.setOnClickListener(this.clickListener);
        this.sortButton.setOnClickListener(this.clickListener);
        this.managerButton.setOnClickListener(this.clickListener);
        this.rememberIcon.setOnClickListener(this.clickListener);
        this.rememberDesc.setOnClickListener(this.clickListener);
        this.rememberIcon.setSelected(DocumentFilterManager.getInstance().isFilterReaded());
    }

    /**
     * When no set matches the selected id, the label keeps its current text, either the layout's
     * default or the last name shown.
     */
    private void refreshCategory() {
        DocumentSet documentSet = SubscribeUtils.findCategory(DocumentFilterManager.getInstance().getSelectedCategory());
        if (documentSet != null) {
            this.categoryText.setText(documentSet.getName());
        }
    }

    /**
     * Reversed order shows 倒序 with the top icon, and normal order shows 正序 with the bottom icon.
     * The method reads the stored setting, so call it after the setting changes.
     */
    final void refreshSortState() {
        boolean newest = DocumentSortSetting.isSortReversed();
        this.sortText.setText(newest ? "倒序" : "正序");
        this.sortIcon.setImageResource(newest ? R.drawable.ra_ic_fg_document_sort_top : R.drawable.ra_ic_fg_document_sort_bottom);
    }

    /**
     * A reversed order toasts the add-to-bottom message; a normal order toasts add-to-top.
     */
    void showAddToast(boolean newest) {
        ToastUtils.showToastResId(getContext(), newest ? R.string.add_to_list_bottom : R.string.add_to_list_top);
    }

    public void hideSortButton() {
        if (this.sortButton != null) {
            this.sortButton.setVisibility(View.GONE);
        }
    }

    public void hideDeleteAllButton() {
        if (this.deleteAllButton != null) {
            this.deleteAllButton.setVisibility(View.GONE);
        }
    }

    /**
     * FT01064 is sent for a switch to reversed order and FT01065 for a switch back to normal.
     */
    final void trackSortClick(boolean newest) {
        DataStatisticsHelper.recordOpEvent(newest ? "FT01064" : "FT01065");
    }

    final void showManagerAndSort() {
        this.managerButton.setVisibility(View.VISIBLE);
        this.sortButton.setVisibility(View.VISIBLE);
        this.categoryIcon.setRotation(0.0f);
    }

    /**
     * Called when the category popup opens: the arrow turns upside down and the manager and sort
     * buttons leave the bar until showManagerAndSort brings them back on close.
     */
    final void hideManagerAndSort() {
        this.managerButton.setVisibility(View.GONE);
        this.sortButton.setVisibility(View.GONE);
        this.categoryIcon.setRotation(180.0f);
    }

    /**
     * The bus calls this on the main thread for posted events; only the two document-change types
     * refresh the label.
     */
    public void onEventMainThread(EventBaseParam event) {
        if ((event instanceof DocumentChangeEvent) || (event instanceof DocumentFilterManager.DocumentChangedEvent)) {
            refreshCategory();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows the window, pairing with the unregister in onDetachedFromWindow, so
        // a detached view gets no bus events.
        EventBusManager.registerIfNotRegistered(this, EventBusType.DOCUMENT);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusManager.unregisterIfRegistered(this, EventBusType.DOCUMENT);
    }
}
