/*
 * Grid of share channels that swaps with a loading indicator. Construction inflates the layout,
 * sets up the loading view, and wires a ShareAdapter and a ShareItemClickListener to the grid.
 * setShareInfoList supplies the data. Taps go through ShareItemClickListener to the
 * OnShareItemSelectedListener set by the caller. showLoading hides the grid at once, and
 * postShowGrid brings it back on a later main-loop turn through ShowGridRunnable, which reads this
 * view's fields directly.
 */
package com.iflytek.readassistant.biz.share.ui.shareview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.dependency.base.ui.view.SmallLoadingView;
import com.iflytek.ys.common.share.content.ShareChannel;
import com.iflytek.ys.core.thread.TaskRunner;

import java.util.ArrayList;
import java.util.List;

public class ShareView extends LinearLayout {

    private static final String TAG = "ShareView";

    /**
     * 网格视图
     */
    GridView gridView;

    /**
     * 加载视图
     */
    SmallLoadingView loadingView;

    /**
     * 分享数据列表
     */
    List<ShareChannel> shareInfoList = new ArrayList<ShareChannel>();

    /**
     * 列表适配器
     */
    private ShareAdapter adapter;

    /**
     * item点击事件监听器
     */
    private AdapterView.OnItemClickListener itemClickListener = new ShareItemClickListener(this);

    /**
     * item选择监听器
     */
    OnShareItemSelectedListener itemSelectedListener;

    public ShareView(Context context) {
        // The one- and two-argument constructors chain into the three-argument one, so all setup
        // happens there.
        this(context, null);
    }

    public ShareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflates the layout as children of this LinearLayout, so the findViewById calls in
        // initViews search this view.
        LayoutInflater.from(context).inflate(R.layout.ra_view_share, this);
        // Order matters: setupAdapter uses gridView, which initViews assigns.
        initViews();
        setupAdapter();
    }

    /**
     * 初始化视图组件
     */
    private void initViews() {
        gridView = (GridView) findViewById(R.id.fl_share_grid_view);
        loadingView = (SmallLoadingView) findViewById(R.id.fl_share_loading_view);
        loadingView.setLoadingText("正在加载");
        loadingView.setLoadingIcon(false);
        loadingView.setTextColor(R.color.ra_color_content);
        loadingView.setStateBackground(R.color.color_white_bg);
        // The grid is shown on a later main-loop turn, so the grid reappears even when showLoading
        // is called in the same turn as construction.
        postShowGrid();
    }

    /**
     * 设置适配器
     */
    private void setupAdapter() {
        adapter = new ShareAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(itemClickListener);

    }

    /**
     * 设置分享数据列表
     */
    public void setShareInfoList(List<ShareChannel> shareInfos) {
        // The view keeps the caller's list, and the adapter and the click listener see the same
        // object.
        shareInfoList = shareInfos;
        adapter.setShareInfos(shareInfoList);
        adapter.notifyDataSetChanged();
    }

    public void showLoading() {
        // Guards against views that were not found in the layout.
        if (loadingView != null && gridView != null) {
            gridView.setVisibility(GONE);
            loadingView.setVisibility(VISIBLE);
        }
    }

    public void postShowGrid() {
        // Even when called on the main thread this is deferred, never immediate; the runnable runs
        // after the current message finishes.
        TaskRunner.getMainHandler().post(new ShowGridRunnable(this));
    }

    /**
     * 设置item选择监听器
     */
    public void setOnShareItemSelectedListener(OnShareItemSelectedListener itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
    }
}
