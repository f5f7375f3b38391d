package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.document;

import android.support.v4.view.ViewPager;

import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.DocumentPageSelector;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

/**
 * 页面滑动监听
 */
class DocumentPageListener implements ViewPager.OnPageChangeListener {

	final DocumentMainFragment documentMainFragment;
	
	/**
	 * 构造滑动监听器
	 */
	DocumentPageListener(DocumentMainFragment fragment) {
		documentMainFragment = fragment;
	}

	@Override
	public void onPageScrolled(int i, float v, int i1) {
	}

	@Override
	public void onPageSelected(int position) {
		// Position 1 records its code on every selection; the extra code goes out only once per
		// fragment, because isFirstResume is cleared before it is recorded.
		if (1 == position) {
			DataStatisticsHelper.recordOpEvent("FT01069");
			if(documentMainFragment.isFirstResume){
				documentMainFragment.isFirstResume = false;
				DataStatisticsHelper.recordOpEvent("FT01077");
			}
		}else if(position == 0){
			DataStatisticsHelper.recordOpEvent("FT01068");
		}
		
		// currentPage is stored before it is published, so the fragment and DocumentPageSelector
		// hold the same position, including positions other than 0 and 1.
		documentMainFragment.currentPage = position;
		DocumentPageSelector.setSelectedPage(documentMainFragment.currentPage);
	}

	@Override
	public void onPageScrollStateChanged(int i) {
	}

}
