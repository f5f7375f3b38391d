/*
 * Header for the document screen that shows the current category's name and switches between an
 * expanded state (sort panel, sort and filter buttons visible, arrow turned 180 degrees) and a
 * collapsed one. The static collapse and expandWithPanel helpers also place the matching panel
 * from TitleCollapsedPanel or TitleExpandedPanel into the container. The name is read from
 * DocumentManager using CategoryState's current id at construction, and again on document or
 * category change events received while the view is attached.
 */
package com.iflytek.readassistant.ui.main.document.title;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.business.data.model.DocumentCategory;
import com.iflytek.readassistant.business.data.manager.DocumentManager;
import com.iflytek.readassistant.business.event.BaseEvent;
import com.iflytek.readassistant.business.document.event.DocumentChangedEvent;
import com.iflytek.readassistant.business.eventbus.EventBus;
import com.iflytek.readassistant.business.eventbus.EventBusKeys;
import com.iflytek.readassistant.ui.main.document.category.CategoryChangedEvent;
import com.iflytek.readassistant.ui.main.document.category.CategoryState;

public class DocumentTitleView extends FrameLayout {

    FrameLayout container;
    LinearLayout expandedPanel;
    private View headerView;
    private LinearLayout menuLayout;
    TextView titleText;
    ImageView arrowView;
    private LinearLayout extraLayout;
    View sortButton;
    View filterButton;

    /**
     * Built with this view and handed to the collapsed panel each time collapse runs.
     */
    ChapterTouchListener dataListener = new TitleDataListener(this);

    /**
     * A single listener instance, built with this view, serves the header, menu, sort and filter
     * views.
     */
    private View.OnClickListener clickListener = new TitleClickListener(this);

    /**
     * 收起展开区域，并在容器中显示收起状态的面板
     */
    static void collapse(DocumentTitleView view) {
        // Mirrors expand(): hides what expand shows and turns the arrow back from 180 to 0
        // degrees.
        view.expandedPanel.setVisibility(GONE);
        view.sortButton.setVisibility(GONE);
        view.filterButton.setVisibility(GONE);
        view.arrowView.setRotation(0.0F);
        TitleCollapsedPanel.getInstance(view.getContext()).showIn(view.container);
        // The listener is set again on every collapse, after the panel is shown in this view's
        // container.
        TitleCollapsedPanel.getInstance(view.getContext()).setListener(view.dataListener);
    }

    /**
     * 展开区域，并在容器中显示展开状态的面板
     */
    static void expandWithPanel(DocumentTitleView view) {
        view.expand();
        // Unlike collapse, no listener is given to the expanded panel here.
        TitleExpandedPanel.getInstance(view.getContext()).attachTo(view.container);
    }

    public DocumentTitleView(Context context) {
        this(context, null);
    }

    public DocumentTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DocumentTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(2130903164, this);

        container = findViewById(R.id.fl_doc_title_container);

        expandedPanel = findViewById(R.id.ll_expand_sort);

        headerView = findViewById(R.id.ll_doc_title_main_header);

        menuLayout = findViewById(R.id.ll_doc_title_menu);
        titleText = findViewById(R.id.tv_doc_title);
        arrowView = findViewById(R.id.iv_doc_title_arrow);

        extraLayout = findViewById(R.id.ll_doc_title_extra);
        sortButton = findViewById(R.id.iv_sort);
        filterButton = findViewById(R.id.iv_filter);

        headerView.setOnClickListener(clickListener);
        menuLayout.setOnClickListener(clickListener);
        sortButton.setOnClickListener(clickListener);
        filterButton.setOnClickListener(clickListener);

        // The title is read once here; later updates arrive only through events while the view is
        // attached.
        refreshTitle();
    }

    private void refreshTitle() {
        DocumentCategory c = DocumentManager.getCategory(CategoryState.getInstance()
                .getCategoryId());

        // When no category matches the id, the title text is left as it was.
        if (c == null) {
            return;
        }

        titleText.setText(c.getName());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows window attachment and is undone on detach, so only attached views
        // receive events.
        EventBus.register(this, EventBusKeys.DOCUMENT_CHANGED);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.unregister(this, EventBusKeys.DOCUMENT_CHANGED);
    }

    public void onEventMainThread(BaseEvent event) {
        // Any other event type reaching this handler is ignored.
        if (event instanceof DocumentChangedEvent || event instanceof CategoryChangedEvent) {
            refreshTitle();
        }
    }

    final void expand() {
        expandedPanel.setVisibility(VISIBLE);
        sortButton.setVisibility(VISIBLE);
        filterButton.setVisibility(VISIBLE);
        arrowView.setRotation(180);
    }

}
