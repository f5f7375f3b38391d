/*
 * Hosts a two-tab screen for importing local documents, with a ViewPager filled by
 * NovelPagerAdapter2 and a MagicIndicator tab strip built from tabTitles. onCreate finds the views
 * and attaches one shared click listener to the back button and both right-side title views. It
 * then records two statistics events, builds a CommonNavigator whose TabIndicatorAdapter reads
 * this activity's tabTitles, and binds the indicator to the pager. When the back key is released,
 * the current page gets the event first if it is an ExplorerFragment, and that page can consume
 * it.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.home.main.base.VisibleHintFragment;
import com.iflytek.readassistant.dependency.base.config.ReadConfig;
import com.iflytek.readassistant.dependency.base.ui.view.EnableScrollViewPager;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.common.skin.manager.attr.SkinAttrGroup;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * 本地文档界面
 * 
 */
public class AddLocalFileActivity extends BaseActivity {
    
    private View backButton;
    TextView rightText;
    private MagicIndicator indicator;
    View rightIconView;
    
    EnableScrollViewPager viewPager;
    
    /**
     * ViewPager的adapter
     */
    NovelPagerAdapter2 pagerAdapter;
    
    private CommonNavigator tabNavigator;
    
    /**
     * 页面的标题
     */
    String[] tabTitles = new String[] { "文件扫描", "目录查找" };
    
    /**
     * One listener instance, created with this activity, serves all three clickable title views
     * wired in onCreate.
     */
    private View.OnClickListener clickListener = new SortMenuClickListener(this);
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_add_document);
        
        backButton = findViewById(R.id.title_left_back_btn);
        indicator = (MagicIndicator) findViewById(R.id.local_doc_indicator);
        rightText = (TextView) findViewById(R.id.tv_local_doc_right);
        rightIconView = findViewById(R.id.iv_local_doc_right);
        rightIconView.setOnClickListener(clickListener);
        rightText.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        
        viewPager = (EnableScrollViewPager) findViewById(R.id.add_document_view_pager);
        pagerAdapter = new NovelPagerAdapter2(getSupportFragmentManager());
        trackEvent("importFile_onCreate");
        DataStatisticsHelper.recordOpEventWithBuilder("FT01004",
                EventExtraBuilder.create().setExtra("d_scene", "0"));
        
        CommonNavigator navigator = new CommonNavigator(this);
        // Adjust mode makes the navigator spread its tab titles evenly across its full width
        // instead of letting them scroll.
        navigator.setAdjustMode(true);
        navigator.setBackgroundResource(R.drawable.ra_document_indicator_blue_bg);
        // Registers the navigator with the skin manager under the commonNavigatorChange attribute
        // group, so skin changes apply to it.
        SkinManagerFactory.createSkinAttrBuilder(navigator).addAttrs(
                new SkinAttrGroup[] { new SkinAttrGroup("commonNavigatorChange") });
        // 设置navigator的adapter
        navigator.setAdapter(new TabIndicatorAdapter(AddLocalFileActivity.this));
        // 把navigator 和 indicator 联动
        indicator.setNavigator(navigator);
        // Binding forwards the pager's scroll and selection events to the indicator; the pager's
        // adapter and page listener are set afterwards.
        ViewPagerHelper.bind(indicator, viewPager);
        
        viewPager.setScrollEnabled(true);
        // 设置缓存0个页面，默认为1
        viewPager.setOffscreenPageLimit(0);
        
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new LocalFilePageListener(this));
    }
    
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only the back key gets special handling; with no adapter or no current page the default
        // handling runs unchanged.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (null == pagerAdapter) {
                return super.onKeyUp(keyCode, event);
            }
            
            VisibleHintFragment currentItem = pagerAdapter.getCurrentItem();
            if (null == currentItem) {
                return super.onKeyUp(keyCode, event);
            }
            
            // Only an ExplorerFragment page is asked to handle back; if its handleBack returns
            // true the event counts as consumed and super is skipped, otherwise control falls
            // through to the default handling.
            if (currentItem instanceof ExplorerFragment) {
                if (((ExplorerFragment) currentItem).handleBack()) {
                    // 文件或目录查找界面已经将back消息消费，不需要再走系统处理
                    return false;
                }
                super.onKeyUp(keyCode, event);
            }
        }
        return super.onKeyUp(keyCode, event);
    }
    
    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }
    
    @Override
    protected ReadConfig buildStatusBarConfig() {
        // The status bar uses the shared white configuration provided by BaseActivity.
        return buildWhiteStatusBarConfig();
    }
    
    @Override
    protected boolean isSwipeBackFullScreen() {
        return false;
    }
}
