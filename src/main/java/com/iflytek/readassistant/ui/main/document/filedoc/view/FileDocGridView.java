/*
 * Grid that shows a category's NovelItem documents, with a background view added to its container
 * and a ContentListControl adapter fed from a data source. Work that involves the FileDocListener
 * (attaching the adapter, loading the data source, notifying init and refresh) goes through a
 * ConditionalExecutor whose condition setListener turns true. init stores the category and source,
 * queues the adapter setup, then queues a refresh; reset and destroy clear the category and notify
 * the listener. Several ContentListApi hooks do nothing here.
 */
package com.iflytek.readassistant.ui.main.document.filedoc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.iflytek.common.base.log.Logger;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.contentlist.source.ContentDataSource;
import com.iflytek.readassistant.base.contentlist.item.ContentItemHolder;
import com.iflytek.readassistant.base.contentlist.view.CategoryListener;
import com.iflytek.readassistant.base.contentlist.view.ContentListApi;
import com.iflytek.readassistant.base.contentlist.view.ContentListControl;
import com.iflytek.readassistant.business.data.model.NovelItem;
import com.iflytek.readassistant.ui.common.ConditionalExecutor;
import com.iflytek.readassistant.ui.common.LoadState;
import com.iflytek.readassistant.ui.main.document.common.DocumentListBackgroundView;
import com.iflytek.readassistant.ui.main.document.filedoc.FileDocListener;

/**
 * 文档分类列表视图
 *
 * @param <CATEGORY> 分类类型
 */
public class FileDocGridView<CATEGORY> extends FrameLayout
        implements ContentListApi<CATEGORY, NovelItem> {

    private static final String TAG = "FileDocListView";

    /**
     * Built with this view; it receives the data source in init, is refreshed on each refresh, and
     * is attached to the grid only through the loader.
     */
    ContentListControl adapter = new ContentListAdapter(this);

    ContentDataSource<ContentItemHolder<NovelItem>> contentList;

    private volatile LoadState state = LoadState.idle;

    CATEGORY category;

    /***
     * 保证初始化相关操作在{@link #listener} 设置后执行
     */
    private ConditionalExecutor loader = new ConditionalExecutor();

    private FrameLayout contentContainer;

    private DocumentListBackgroundView emptyView;

    GridView gridView;

    private CategoryListener<CATEGORY> callback;

    FileDocListener<CATEGORY> listener;

    public FileDocGridView(Context context) {
        this(context, null);
    }

    public FileDocGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FileDocGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come first, because every findViewById below reads children it adds.
        LayoutInflater.from(context).inflate(2130903171, this);

        contentContainer = findViewById(R.id.ll_filedoc_list_container);

        LayoutParams emptyLp = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        // The background view is created in code and added to the content container at full width
        // and height.
        emptyView = new DocumentListBackgroundView(context);
        contentContainer.addView(emptyView, emptyLp);

        // 初始化gridview
        gridView = findViewById(R.id.gv_filedoc_list);

        // No listener can have been set during construction, so the condition passed here is
        // always false and attaching the adapter rests on the executor's own condition, which
        // setListener sets.
        loader.execute(listener == null ? false : true, new Runnable() {
            public void run() {
                gridView.setAdapter(adapter);
            }
        });
    }

    public final AbsListView getGridView() {
        return gridView;
    }

    @Override
    public final void init(CATEGORY category,
            ContentDataSource<ContentItemHolder<NovelItem>> dataSource) {
        Logger.debug(TAG, "init()");
        // State goes to init, then to working once setup and refresh have been queued; reset and
        // destroy overwrite it later.
        state = LoadState.init;
        this.category = category;
        this.contentList = dataSource;
        // Queued before the refresh() call below, so in call order the adapter is given the data
        // source before it is asked to refresh.
        loader.execute(listener == null ? false : true, new Runnable() {
            public void run() {
                // 设置adapter
                adapter.set(contentList);
                if (listener != null) {
                    listener.onInit(category);
                }
            }
        });
        refresh();
        state = LoadState.working;
    }

    @Override
    public final void setCallback(CategoryListener<CATEGORY> callback) {
        this.callback = callback;
    }

    /**
     * The lifecycle, loading, empty and page-change hooks of ContentListApi are no-ops in this
     * view.
     */
    @Override
    public final void onStart() {}

    @Override
    public final void onStop() {}

    @Override
    public final void onPause() {}

    @Override
    public final void setLoading(boolean loading) {}

    @Override
    public final void setEmpty(boolean empty) {}

    @Override
    public final void onPageChanged(int position) {}

    @Override
    public final void refresh() {
        // The listener, when set, is told to refresh before the adapter reloads.
        loader.execute(listener == null ? false : true, new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onRefresh(category);
                }
                adapter.refresh();
            }
        });
    }

    public final void showContent() {
        contentContainer.setVisibility(VISIBLE);
    }

    /**
     * Any call, even with null, sets the loader's condition to true; the listener field is
     * assigned before that switch.
     */
    public final void setListener(FileDocListener<CATEGORY> listener) {
        this.listener = listener;
        loader.setCondition(true);
    }

    @Override
    public final void reset() {
        // The data source and adapter are left as they are; only the state, the listener
        // notification and the category change.
        state = LoadState.reset;
        Logger.debug(TAG, "reset()");
        if (listener != null) {
            listener.onReset();
        }
        category = null;
    }

    @Override
    public final void destroy() {
        state = LoadState.destroyed;
        removeAllViews();
        reset();
        gridView = null;
        if (listener != null) {
            listener.onDestroy();
            listener = null;
        }
    }

}
