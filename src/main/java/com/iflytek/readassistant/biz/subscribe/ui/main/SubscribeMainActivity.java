/*
 * Hosts the subscribe main screen: a title bar, a search entry, and a view pager whose single page
 * is the SubscribeManageFragment supplied by MainPagerAdapter. onCreate inflates the layout and
 * wires everything in initViews. Clicks on the search icon and the back button go to
 * MainClickListener, the title bar's right icon goes to SearchClickListener, and page selections
 * go to PageChangeListener, each holding this activity. The status bar config takes the skin's
 * main color, and swipe-back is on but not full screen.
 */
package com.iflytek.readassistant.biz.subscribe.ui.main;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.common.PageTitleView;
import com.iflytek.readassistant.dependency.base.config.ReadConfig;
import com.iflytek.readassistant.dependency.base.ui.search.SearchEntryView;
import com.iflytek.readassistant.dependency.base.ui.view.EnableScrollViewPager;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.search.model.SearchType;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.bitmap.DisplayUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SubscribeMainActivity extends BaseActivity {

    private static final String TAG = "SubscribeMainActivity";

    private View backButton;
    private SearchEntryView searchEntryView;
    private EnableScrollViewPager viewPager;
    private MagicIndicator indicator;
    private net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator navigator;
    private ImageView searchButton;
    /**
     * One title, matching the pager's single page.
     */
    private String[] titles = new String[]{
            "公众号订阅"
    };
    private PageTitleView titleView;

    /**
     * Field initializers run during construction, before onCreate, so this listener already exists
     * when initViews attaches it. One instance serves both the search icon and the back button and
     * tells them apart by view id.
     */
    private View.OnClickListener clickListener = new MainClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_subscribe_main);
        initViews(this);
        showLimitDialog();
    }

    private void initViews(Context ctx) {
        backButton = findViewById(R.id.title_left_back_btn);
        searchEntryView = (SearchEntryView) findViewById(R.id.search_entry_view);
        viewPager = (EnableScrollViewPager) findViewById(R.id.subscribe_main_view_pager);
        indicator = (MagicIndicator) findViewById(R.id.subscribe_main_indicator);
        searchButton = (ImageView) findViewById(R.id.iv_subscribe_main_right);

        searchButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        searchEntryView.setEntryType(SearchType.subscribe);

        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
        // pageChangeListener is declared further down, but like every field initializer it is
        // assigned during construction, so it is non-null when onCreate reaches this line.
        viewPager.addOnPageChangeListener(pageChangeListener);

        titleView = (PageTitleView) findViewById(R.id.page_title_view);
        // The title builder calls are chained. Both left-padding arguments are 15dp converted to
        // pixels for this display.
        titleView.setMiddleSize(17.0f)
                .setRootBackground(R.color.ra_color_main)
                .setMiddleColor(R.color.color_white_text)
                .setMiddleText("有声号订阅")
                .setLeftIcon(R.drawable.ra_ic_state_back_white)
                .setLeftPadding(DisplayUtils.dpToPx(this, 15.0), DisplayUtils.dpToPx(this, 15.0))
                .setRightVisible(true)
                .setRightIcon(R.drawable.ra_btn_nor_search_article)
                .setRightDescription("搜索")
                .setRightClickListener(new SearchClickListener(this));

        // Logs the first-page event once at startup; after that, PageChangeListener logs it only
        // when page 0 is selected again.
        DataStatisticsHelper.recordOpEvent("FT24001");
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected ReadConfig buildStatusBarConfig() {
        // The level takes the color the skin manager currently resolves for ra_color_main; debug
        // and enabled are both set to false.
        return ReadConfig.newBuilder()
                .setLevel(SkinManagerFactory.getSkinManager().getSkinResources().getColor(R.color.ra_color_main))
                .setDebug(false)
                .setEnabled(false)
                .build();
    }

    private void showLimitDialog() {
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    /**
     * Combined with isSwipeBackEnabled returning true, swipe-back is on, but not in full-screen
     * mode.
     */
    @Override
    protected boolean isSwipeBackFullScreen() {
        return false;
    }
}
