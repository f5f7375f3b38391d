/*
 * Shows a category's document items in a grid laid over a background message view, and hands its
 * lifecycle steps to a presenter through a handler. The constructor inflates the layout, puts the
 * background behind the grid and posts a show task. init, refresh and showState each post a task
 * built on this view, together with whether a presenter is set. setPresenter stores the presenter
 * and marks the handler ready, and reset tears the view down and releases the presenter.
 */
package com.iflytek.readassistant.ui.main.filedoc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.iflytek.common.util.log.Logger;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.data.model.DataSet;
import com.iflytek.readassistant.base.data.callback.DataCallback;
import com.iflytek.readassistant.base.data.callback.ViewCallback;
import com.iflytek.readassistant.base.listener.Listener;
import com.iflytek.readassistant.business.documentlist.entities.DocumentItem;
import com.iflytek.readassistant.ui.common.Handler;
import com.iflytek.readassistant.ui.common.ViewState;
import com.iflytek.readassistant.ui.documentlist.DocumentListBackgroundView;

/**
 * 
 * 文件列表表格视图
 *
 */
public class FileDocGridView<CATEGORY>
		extends FrameLayout 
		implements DataCallback<CATEGORY, DocumentItem> {
	
	/**
	 * 视图当前状态
	 */
	private volatile ViewState state = ViewState.idle;	

    /**
     * Receives every task this view posts; only setPresenter calls setReady on it.
     */
    private Handler handler;
	
    GridView gridView;
    
    private FrameLayout contentContainer;
    
    private DocumentListBackgroundView backgroundView;
    
	/**
	 * 文件列表数据接口实现
	 */
	Presenter<CATEGORY> presenter;
	
	CATEGORY category;
	
	Listener<DocumentItem> listener;
	
	ViewCallback callback;
	
	public FileDocGridView(Context context) {
		this(context, null);
	}
	
	public FileDocGridView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FileDocGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		handler = new Handler();
		callback = new Callback(this);
		LayoutInflater.from(context).inflate(R.layout.file_doc_grid, this);
		contentContainer = (FrameLayout)findViewById(R.id.grid_doc_content_container);
		FrameLayout.LayoutParams frp = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		backgroundView = new DocumentListBackgroundView(context);
		// The background fills the whole container at match-parent size, and setTitle writes its
		// message.
		contentContainer.addView(backgroundView, frp);
		
		gridView = (GridView)findViewById(R.id.grid_doc_view);
		// No presenter can be set while the constructor runs, so this show task is posted with a
		// false flag.
		handler.post(presenter != null, new ShowTask(this));
	}
	
	public final AbsListView getGridView() {
		return gridView;
	}
	
	// 初始化
	@Override
	public final void init(CATEGORY category, Listener<DocumentItem> listener) {
		Logger.debug("FileDocListView", "init()");
		// state stays init while the init task and the refresh are posted, and becomes working
		// only after both.
		state = ViewState.init;
		this.category = category;
		this.listener = listener;
		handler.post(presenter != null, new InitTask(this));
		refresh();
		state = ViewState.working;
	}

	@Override
	public final void showState(DataSet data){
		
		if (data != null) {
			handler.post(presenter != null, new UpdateTask(this, data));
			// Null data is ignored. An empty data set hides only the grid, so the background view
			// inside contentContainer stays shown.
			if (gridView != null) {
				// For example, a data set whose hasData() is false sets the grid to GONE, and a
				// later non-empty one makes it VISIBLE again.
				gridView.setVisibility(data.hasData() ? View.VISIBLE : View.GONE);
			}
		}
	}

	@Override
	public final void onIndexChanged(int newindex) {
		
	}

	@Override
	public final void refresh() {
		handler.post(presenter != null, new RefreshTask(this));
	}
	
	@Override
	public final void setTitle(String title) {
		if (backgroundView != null) {
			backgroundView.setMessage(title);
		}
	}

	public final void setPresenter(Presenter<CATEGORY> presenter) {
		this.presenter = presenter;
		handler.setReady(true);
	}
	
	public final void reset() {
		// destroyed is set before the child views are removed and reset after, so state shows the
		// teardown while it runs.
		state = ViewState.destroyed;
		this.removeAllViews();
		state = ViewState.reset;
		Logger.debug("FileDocListView", "reset()");
		category = null;
		// After this, showState skips the visibility change and getGridView returns null;
		// backgroundView is kept, so setTitle still reaches it.
		gridView = null;
		if (presenter != null) {
			// release runs before the field is cleared, and only when a presenter was set.
			presenter.release();
			presenter = null;
		}
	}
}
