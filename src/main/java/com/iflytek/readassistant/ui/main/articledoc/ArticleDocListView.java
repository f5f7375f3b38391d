/*
 * Paged document list for one category. It inflates a pull-to-refresh CommonListView, adds a
 * background view to the content container, and takes pages of data from a presenter through the
 * DataCallback methods. init stores the category and data source, clears the list, and moves state
 * from init to working. setData pushes a page's items and footer into the list and shows or hides
 * the content container. Work given to handler.postIf passes the condition listener != null, and
 * setAdapterListener also marks the handler ready. reset tears the view down and releases the
 * listener; after it, listView is null.
 */
package com.iflytek.readassistant.ui.main.articledoc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.iflytek.common.util.log.Logger;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.list.data.DataPage;
import com.iflytek.readassistant.base.list.view.DataCallback;
import com.iflytek.readassistant.base.list.view.PresenterCallback;
import com.iflytek.readassistant.base.list.view.ViewCallback;
import com.iflytek.readassistant.base.callback.Listener;
import com.iflytek.readassistant.business.documentlist.model.DocumentItem;
import com.iflytek.readassistant.ui.common.Handler;
import com.iflytek.readassistant.ui.common.ViewState;
import com.iflytek.readassistant.ui.documentlist.DocumentListBackgroundView;
import com.iflytek.readassistant.ui.ptr.CommonListView;
import com.iflytek.readassistant.ui.ptr.PtrListener;

/**
 * 文档列表
 */
public class ArticleDocListView<CATEGORY> extends FrameLayout implements DataCallback<CATEGORY, DocumentItem>, ViewCallback {

    private FrameLayout contentContainer;
    CommonListView listView;

    /**
     * 当前分类
     */
    CATEGORY category;

    private DocumentListBackgroundView emptyView;
    /**
     * view初始化状态
     */
    volatile ViewState state = ViewState.idle;
    /**
     * Ui状态支持类
     */
    AdapterListener<CATEGORY> listener;
    PresenterCallback<CATEGORY> presenterCallback;
    private Handler handler = new Handler();

    /**
     * Pull-to-refresh callbacks go through RefreshListener, which is given this view.
     */
    private PtrListener refreshListener = new RefreshListener(this);

    Listener<DocumentItem> dataSource;

    ViewCallback viewCallback = new ViewCallbackImpl(this);

    public ArticleDocListView(Context context) {
        this(context, null);
    }

    public ArticleDocListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArticleDocListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.document_list_view_content, this);
        contentContainer = (FrameLayout) findViewById(R.id.doc_content_container);
        // -1 is MATCH_PARENT for both width and height, so the background view fills the
        // container.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        emptyView = new DocumentListBackgroundView(context);
        contentContainer.addView(emptyView, params);
        listView = (CommonListView) findViewById(R.id.doc_list_view);
        listView.setPtrListener(refreshListener);
        // 分割线高度设为0；
        listView.getListView().setDividerHeight(0);
        listView.setup();
        handler.postIf(listener != null, new SetupRunnable(this));
    }

    /**
     * 初始化列表
     */
    @Override
    public final void init(CATEGORY category, Listener<DocumentItem> list) {

        Logger.debug("DocumentListView", "init()");

        // state stays at init while the list is cleared and refreshed, and only becomes working
        // after finishInit.
        state = ViewState.init;

        listView.clear();

        this.category = category;
        this.dataSource = list;
        handler.postIf(listener != null, new InitRunnable(this));
        refresh();
        // Selection 0 scrolls back to the top, so a new category does not keep the previous scroll
        // position.
        listView.getListView().setSelection(0);
        listView.finishInit();
        state = ViewState.working;
    }

    /**
     * 设置列表数据及页脚的显示
     *
     * @param dataPage 数据
     */
    @Override
    public final void setData(DataPage dataPage) {
        if (dataPage != null) {
            // The condition is checked at the time of the call, and the ContentRunnable carries
            // this page.
            handler.postIf(listener != null, new ContentRunnable(this, dataPage));

//					配置列表的显示和隐藏
            contentContainer.setVisibility(dataPage.isContentVisible() ? View.VISIBLE : View.GONE);

            listView.setItems(dataPage.getItems());

            listView.setFooter(dataPage.getFooter());
        }
    }

    /**
     * 设置list选中第几项
     *
     * @param pos 位置
     */
    @Override
    public final void setSelection(int pos) {
        listView.getListView().setSelection(pos);
    }

    /**
     * 刷新列表
     */
    @Override
    public final void refresh() {
        handler.postIf(listener != null, new RefreshRunnable(this));
    }

    /**
     * 设置empty状态显示信息
     */
    @Override
    public final void setEmptyMessage(String message) {
        if (emptyView != null) {
            emptyView.setMessage(message);
        }
    }

    /**
     * 设置多种状态支持controller
     */
    public final void setAdapterListener(AdapterListener<CATEGORY> listener) {
        this.listener = listener;
        // The handler is marked ready only once a listener has been set.
        handler.setReady(true);
    }

    /**
     * 注销列表
     */
    public final void reset() {

        // state passes through destroyed while the child views are removed, and ends at reset.
        state = ViewState.destroyed;

        removeAllViews();

        state = ViewState.reset;

        Logger.debug("DocumentListView", "reset()");

//			阻断消息队列消息
        removeCallbacks(resetRunnable);

        listView.clear();
        category = null;
        // From here on, setData, setSelection and the position getters must not be called, because
        // each of them dereferences listView.
        listView = null;
        if (listener != null) {
            listener.release();
            listener = null;
        }

    }

    @Override
    public final View getItemView(int position) {
        // getChildAt counts from the first visible child, not from the start of the adapter, so
        // position must be relative to getFirstVisiblePosition.
        return listView.getListView().getChildAt(position);
    }

    @Override
    public final int getFirstVisiblePosition() {
        return listView.getListView().getFirstVisiblePosition();
    }

    @Override
    public final int getLastVisiblePosition() {
        return listView.getListView().getLastVisiblePosition();
    }

    private Runnable resetRunnable = new ResetRunnable(this);
}
