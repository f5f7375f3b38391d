/*
 * Adds event-bus registration and visibility notices on top of the lazy view. onCreate registers
 * the types from getEventBusTypes, and onDestroy unregisters them using the same array. If the
 * fragment becomes visible before its content is built, pendingShow defers the notice to child
 * fragments until the next onResume; otherwise the notice goes out at once. userVisible holds the
 * state set by the last notice.
 */
package com.iflytek.readassistant.biz.home.main.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.bitmap.ToastUtils;

import java.util.List;

public abstract class VisibleHintFragment extends LazyViewFragment {

	private EventBusType[] busTypes;
	private boolean pendingShow;
	private boolean userVisible;

	/**
	 * 需要注册的事件总线类型
	 */
	protected EventBusType[] getEventBusTypes() {
		return new EventBusType[]{EventBusType.DEFAULT};
	}

	@Override
	public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.ra_view_base_fragment_placeholder, container, false);
	}
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The array is kept so onDestroy unregisters exactly the types registered here. A null
		// return skips both registering and unregistering.
		busTypes = getEventBusTypes();
		if (busTypes != null) {
			EventBusManager.register(this, busTypes);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (pendingShow) {
			pendingShow = false;
			notifyChildrenVisible();
		}
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// super runs first because it may build the lazy content, which makes isViewInflated true
		// for the check below.
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			if (isViewInflated()) {
				notifyChildrenVisible();
			} else {
				pendingShow = true;
			}
		} else {
			if (isViewInflated()) {
				setInvisible();
			}
		}
	}

	/**
	 * 查找控件
	 */
	public <T> T findView(int id) {
		// Call this only once the fragment has a view; before onCreateView, getView is null and
		// the call throws.
		return (T) getView().findViewById(id);
	}
	
	public <T> T findViewIn(View view, int id) {
		return (T) view.findViewById(id);
	}
	

	/**
	 * show toast
	 */
	public void showToast(String error) {
		ToastUtils.showToast(getContext(), error);
	}

	public void showErrorMessage(String error) {
		showToast(error);
	}
	
	public void showTextRes(int res) {
		ToastUtils.showToast(getContext(), getResources().getString(res));
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(busTypes != null) {
			EventBusManager.unregister(this, busTypes);
		}
	}
	
	public void onEventMainThread(Object any) {
		
	}
	
	@SuppressLint("RestrictedApi")
	protected void notifyChildrenVisible() {
		userVisible = true;
		// Re-sends a visible hint only to the first non-null child that already reports itself
		// visible, then stops. With no children, only userVisible changes.
		List<Fragment> childs = getChildFragmentManager().getFragments();
		if(CollectionUtils.isEmpty(childs)) {
			return;
		}
		
		for(Fragment child : childs) {
			if(child == null) {
				continue;
			}
			if(child.getUserVisibleHint()) {
				child.setUserVisibleHint(true);
				return;
			}
		}
	}
	
	protected void setInvisible() {
		userVisible = false;
	}

	public boolean isUserVisible() {
		return userVisible;
	}
}
