/*
 * Defines a view that creates, recognises and refreshes the hot-express entry card, with Void as
 * its content type.
 */
package com.iflytek.readassistant.biz.hotexpress.ui;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.biz.hotexpress.presenter.IHotExpressEntryPresenter;
import com.iflytek.readassistant.dependency.base.ui.IPresenterView;
import com.iflytek.readassistant.route.common.entities.CardsInfo;

public interface IHotExpressEntryView extends IPresenterView<IHotExpressEntryPresenter, Void> {

	// 创建View
	View createHotExpressEntryView(Context context);
	
	// 判断是否是表征新闻快报入口的卡片的View
	boolean isHotExpressEntryView(View view);
	
	// 刷新View
	void refreshData(Context context, View convertView, CardsInfo data, int hotUpdateCount);
	
	/**
	 * The play state arrives as a plain int, and no range is defined here.
	 */
	void refreshPlayState(int playSate);
}
