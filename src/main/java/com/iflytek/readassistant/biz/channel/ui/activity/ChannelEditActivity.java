/*
 * Hosts the channel-editing screen: a four-column grid whose adapter holds the user's own channels
 * and the other channels, with drag support from an ItemTouchHelper. onCreate builds the views
 * first, then wires a ChannelEditPresenter to the channel manager and to this view, and asks it to
 * load the page. Results come back through showData and showJumpToChannel. The listener classes in
 * this package reach back into the package-visible adapter and presenter fields. Leaving through
 * finish also tells the presenter the edit is over, and onDestroy detaches the view.
 */
package com.iflytek.readassistant.biz.channel.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Pair;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.channel.ChannelEditPresenter;
import com.iflytek.readassistant.biz.channel.anim.ChannelAdapter;
import com.iflytek.readassistant.biz.channel.callback.ChannelTouchCallback;
import com.iflytek.readassistant.biz.channel.manager.impl.ChannelManagerFactory;
import com.iflytek.readassistant.biz.channel.ui.view.ChannelEditView;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.dependency.base.config.ReadConfig;
import com.iflytek.readassistant.route.common.entities.Channel;

import java.util.List;

/**
 * 我的频道页面实现类
 */
public class ChannelEditActivity extends BaseActivity
        implements ChannelEditView {

    /**
     * Package-visible so ChannelSpanSizeLookup can read view types from it; null until initView
     * runs.
     */
    ChannelAdapter adapter;
    /**
     * Package-visible so ChannelSelectListener can forward a tapped channel to it.
     */
    ChannelEditPresenter presenter;
    private RecyclerView recyclerView;

    @Override
    public void showData(Pair<List<Channel>, List<Channel>> data) {
        // data.first fills the user's own channels and data.second the other channels; the null
        // check skips any update made while no adapter exists.
        if (adapter != null) {
            adapter.setMyChannels(data.first);
            adapter.setOtherChannels(data.second);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_channel_edit);
        // initView runs before the presenter is built, so the adapter exists by the time
        // handleEnterEditPage can call back into showData.
        initView(this);
        presenter = new ChannelEditPresenter(this);
        presenter.setModel(ChannelManagerFactory.getManager());
        presenter.setView(this);
        presenter.handleEnterEditPage();
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    /**
     * The text, titled text, error and presenter-setter callbacks of the view contract do nothing
     * here; this page reacts only to showData and showJumpToChannel.
     */
    @Override
    public void showText(String text) {

    }

    @Override
    public void showTitledText(String title, String content) {

    }

    @Override
    public void showError2(String error) {

    }

    @Override
    public void setPresenter2(ChannelEditPresenter presenter) {

    }

    @Override
    public void showJumpToChannel(Channel channel) {
        if (adapter != null) {
            adapter.setSelectedChannel(channel);
        }
    }

    private void initView(Context context) {
        recyclerView = (RecyclerView) findView(R.id.recycler_view);
        // The adapter receives the same helper that is attached to this list, so any drag it
        // starts acts on this RecyclerView.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ChannelTouchCallback());
        itemTouchHelper.attachToRecyclerView(recyclerView);
        adapter = new ChannelAdapter(itemTouchHelper);
        adapter.setOnChannelClickListener(new ChannelSelectListener(this));
        findViewById(R.id.finish_btn).setOnClickListener(new FinishClickListener(this));

        // Four spans per row: ChannelSpanSizeLookup gives full-width view types all 4 spans and
        // every other item 1, so channel tiles sit four to a row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        layoutManager.setSpanSizeLookup(new ChannelSpanSizeLookup(this));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Every way of leaving the page ends here, including the finish button and a channel tap, so
     * handleEditFinish runs each time, after super.finish().
     */
    @Override
    public void finish() {
        super.finish();
        presenter.handleEditFinish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because presenter is assigned only partway through onCreate.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    protected ReadConfig buildStatusBarConfig() {
        return buildWhiteStatusBarConfig();
    }
}
