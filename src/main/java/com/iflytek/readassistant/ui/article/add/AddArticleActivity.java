/*
 * Lets the user add an article by URL import, by manual entry, or by choosing from a grid of guide
 * sites. onCreate shows the guide-site list already held by the GuideSiteManager singleton, then
 * asks the manager for a fresh list and registers on the GUIDE_SITE event module. When a
 * GuideSiteUpdateEvent arrives on the main thread, refreshData reads the manager's list again and
 * hands it to the adapter. onDestroy removes the registration that onCreate added. Both entry
 * layouts share one click listener, which receives this activity.
 */
package com.iflytek.readassistant.ui.article.add;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.framework.core.utils.Logging;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.utils.CollectionUtils;
import com.iflytek.readassistant.business.data.entities.GuideSiteInfo;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventModuleType;
import com.iflytek.readassistant.business.events.BaseEvent;
import com.iflytek.readassistant.business.guidesite.manager.GuideSiteManager;
import com.iflytek.readassistant.business.guidesite.manager.GuideSiteUpdateEvent;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.readassistant.ui.main.document.filedoc.view.GridViewForScrollView;

import java.util.List;

/**
 * 添加文章界面
 *
 */
public class AddArticleActivity extends BaseActivity {
	private PageTitleView titleView;
	private LinearLayout contentLayout,urlImportLayout,manualAddLayout;
	private GridViewForScrollView siteGridView;
	private TextView hintView;
	
	/**
	 * Created as the instance is constructed, so it is ready before onCreate wires it to the
	 * import and manual-add layouts.
	 */
	private View.OnClickListener clickListener = new AddArticleClickListener(this);
	
	
	private GuideSiteManager guideSiteManager;
	private GuideSiteAdapter guideSiteAdapter;
	
	@Override
	protected final boolean isTitleBarShown() {
		return true;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_article);
		
		titleView = (PageTitleView) findViewById(R.id.title_view);
		contentLayout = (LinearLayout) findViewById(R.id.article_add_content);
		urlImportLayout = (LinearLayout) findViewById(R.id.article_import_layout);
		manualAddLayout = (LinearLayout) findViewById(R.id.article_add_manually_layout);
		siteGridView = (GridViewForScrollView) findViewById(R.id.guide_site_list);
		hintView = (TextView) findViewById(R.id.article_import_hint);
		
		titleView.setTitle(getResources().getString(R.string.title_article_add)).setTitleSize(17.f)
				.setTitleColor(getResources().getColor(R.color.color_black_gray_2));
		
		urlImportLayout.setOnClickListener(clickListener);
		manualAddLayout.setOnClickListener(clickListener);
		
		guideSiteAdapter = new GuideSiteAdapter(this);
		siteGridView.setAdapter(guideSiteAdapter);
		
		
		// 获取引导站点数据
		guideSiteManager = GuideSiteManager.getInstance();
		
		// 刷新数据
		refreshData();
		
		// 发起查询请求
		guideSiteManager.requestGuideSites();
		
		EventBusManager.register(this, EventModuleType.GUIDE_SITE);
	}

	/**
	 * 刷新数据
	 */
	private void refreshData() {
		// An empty or null list only logs a message; the adapter keeps whatever data it had
		// before, so a failed refresh does not blank the grid.
		List<GuideSiteInfo> guideSiteInfoList = guideSiteManager.getGuideSiteList();
		if(CollectionUtils.isEmpty(guideSiteInfoList)) {
			Logging.debug("AddArticleActivity", "refreshData()| guideSiteInfoList is null");
		} else {
			guideSiteAdapter.setData(guideSiteInfoList);
		}
	}

	@Override
	public void onEventMainThread(BaseEvent event)
	{
		Logging.debug("AddArticleActivity", "onEventMainThread()| event = " + event);
		if(null == event) {
			return;
		}
		// Events of any other type from the module are logged above and otherwise ignored.
		if (event instanceof GuideSiteUpdateEvent) 
		{
			refreshData();
		}
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration made in onCreate, so a destroyed activity stops receiving
		// guide-site events.
		EventBusManager.unregister(this, EventModuleType.GUIDE_SITE);
	}
}
