/*
 * Extends RecyclerView with an optional header view and with scroll-direction events for a
 * broadcast bar. The header is kept in a field and shown by wrapping the real adapter in a
 * HeaderFooterAdapter, whether the header or the adapter is set first. Every touch event and every
 * new vertical scroll offset goes to a FlingHelper, which calls back onFlingDown or onFlingUp.
 * These post a hide or show event on the BROADCAST_BAR bus, tagged with the hosting activity's
 * class name.
 */
package com.iflytek.readassistant.dependency.base.ui.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.iflytek.readassistant.dependency.base.event.HideBroadcastBarEvent;
import com.iflytek.readassistant.dependency.base.event.ShowBroadcastBarEvent;
import com.iflytek.readassistant.dependency.base.ui.ptr.CommonPullRefreshView;
import com.iflytek.readassistant.dependency.base.ui.ptr.callback.RefreshHost;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.HeaderFooterAdapter;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.ys.common.util.FlingHelper;

public class RecyclerViewEx extends RecyclerView implements RefreshHost,  FlingHelper.FlingListener {
	/**
	 * Header to show above the items; while null, adapters are passed to RecyclerView unwrapped.
	 */
	private View headerView;
	private FlingHelper gestureHelper;
	
	public RecyclerViewEx(Context context){
		this(context, null);
	}

    public RecyclerViewEx(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

	public RecyclerViewEx(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		gestureHelper = new FlingHelper(context);
		gestureHelper.setListener(this);
	}

	public View getHeaderView(){
		return headerView;
	}
	
	
	@Override
	public void setContentView(View view) {
		headerView = view;
		// An adapter that is already a wrapper only gets its header replaced, and a plain adapter
		// is wrapped now. With no adapter yet, setAdapter does the wrapping later.
		Adapter innerAdapter = getAdapter();
		if(innerAdapter instanceof HeaderFooterAdapter){
			((HeaderFooterAdapter) innerAdapter).setHeaderView(headerView);
		}
		else if(innerAdapter != null){
			HeaderFooterAdapter adapter = new HeaderFooterAdapter();
			adapter.setInnerAdapter(innerAdapter);
			adapter.setHeaderView(headerView);
			// super.setAdapter is called directly so that this class's setAdapter does not wrap
			// the wrapper a second time.
			super.setAdapter(adapter);
		}
	}

	@Override
	public void setAdapter(Adapter adapter) {		
		if(headerView != null){
			HeaderFooterAdapter adapter2 = new HeaderFooterAdapter();
			adapter2.setInnerAdapter(adapter);
			adapter2.setHeaderView(headerView);
			super.setAdapter(adapter2);
		}
		else{
			super.setAdapter(adapter);
		}
	}

	@Override
	public void setRefreshListener(CommonPullRefreshView.FooterStateListener listener) {
		if(listener == null){
			return;
		}
		// Each call adds another scroll listener; a null listener adds none.
		addOnScrollListener(new LoadMoreScrollListener(this, listener));
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent e) {
		gestureHelper.recordEvent(e);
		return super.dispatchTouchEvent(e);
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		int scrollY = computeVerticalScrollOffset();
		// The helper tracks the offset from computeVerticalScrollOffset, not the l/t arguments.
		gestureHelper.trackMove(scrollY);
	}

	@Override
	public void onFlingDown() {
		if(getContext() instanceof Activity){
			// Only an Activity context has a component name to tag the event with; with any other
			// context nothing is posted.
			EventBusManager.getEventBus(EventBusType.BROADCAST_BAR).post(new HideBroadcastBarEvent(((Activity) getContext()).getComponentName().getClassName()));
		}
	}

	@Override
	public void onFlingUp() {
		if(getContext() instanceof Activity){
			EventBusManager.getEventBus(EventBusType.BROADCAST_BAR).post(new ShowBroadcastBarEvent(((Activity) getContext()).getComponentName().getClassName()));
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Resets the helper so gesture state from before detaching does not carry over.
		gestureHelper.reset();
	}
}
