/*
 * Supplies the two pages of the add-local-document screen: a scan list at index 0 and a file
 * explorer at index 1. It also records whichever page the pager marks as primary, so callers can
 * reach it through getCurrentFragment.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.home.main.fragment.BaseFragment;

public class AddLocalFilePagerAdapter extends FragmentStatePagerAdapter {
	
	/**
	 * 添加本地文档页TAB个数
	 */
	public static final int ADD_DOCUMENT_PAGE_SIZE = 2;
	
	public static final int LOCAL_DOC_INDEX_SCAN = 0;
	public static final int LOCAL_DOC_INDEX_SEARCH = 1;
	
	private FileExplorerFragment mExplorerFragment;
	private BaseFragment mCurrentFragment;
	
	public AddLocalFilePagerAdapter(FragmentManager fm) {
		super(fm);
	}
	
	@Override
	public Fragment getItem(int position) {
		switch(position) {
		case LOCAL_DOC_INDEX_SCAN : 
			return new LocalDocumentScanFragment();
		// The explorer fragment is created once and then reused. The scan page gets a new instance
		// each time the adapter asks for it.
		case LOCAL_DOC_INDEX_SEARCH : 
			if(null == mExplorerFragment)
				mExplorerFragment = new FileExplorerFragment();
			return mExplorerFragment;
		default : 
			return null;
		}
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		// The cast requires every page to be a BaseFragment. The field stays null until the pager
		// first sets a primary item.
		mCurrentFragment = (BaseFragment) object;
		super.setPrimaryItem(container, position, object);
	}
	
	public BaseFragment getCurrentFragment() {
		return mCurrentFragment;
	}

	@Override
	public int getCount() {
		return ADD_DOCUMENT_PAGE_SIZE;
	}

}
