/*
 * Builds the "mine" settings page in code as a vertical list of setting rows inside a scroll view.
 * The constructor fixes the order of SettingType entries, some of them gated by FeatureConfig.
 * onLayoutContainer then builds the scroll container, turns each type into a row through
 * SettingViewFactory, keeps the rows in a map and applies the skin. On resume every created row is
 * refreshed. While the page is visible to the user, a HomeDefaultRoute event is also posted, a
 * game-entry event may be logged and VIP info is requested.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.globalconfig.GlobalConfigHelper;
import com.iflytek.readassistant.biz.home.HomeDefaultRoute;
import com.iflytek.readassistant.biz.home.main.base.VisibleHintFragment;
import com.iflytek.readassistant.biz.vip.manager.VipInfoManager;
import com.iflytek.readassistant.dependency.base.ui.view.ScrollViewEx;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.features.FeatureConfig;
import com.iflytek.readassistant.dependency.features.FeatureModule;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.bitmap.DisplayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 设置界面“我的”
 */
public class SettingsFragment extends VisibleHintFragment {
    private static final String TAG = "SettingsFragment";
    /**
     * The order of this list is the order on screen. Types the factory cannot build are skipped.
     */
    private ArrayList<SettingType> settingTypes = new ArrayList<SettingType>();
    // 列表视图
    private ScrollView scrollView;
    // 包含列表项
    private LinearLayout contentLayout;
    // 存放设置条目，提供快捷访问
    private Map<SettingType, AbsSettingItemView> settingViews = new HashMap<SettingType, AbsSettingItemView>();

    /**
     * Survives across loop steps to remember the row added just before the current one, so that
     * row's divider can be hidden.
     */
    private AbsSettingItemView lastItemView;

    /**
     * Feature flags are read once here, so the set of rows is fixed for this fragment instance.
     */
    public SettingsFragment() {
        settingTypes.add(SettingType.LOGIN);
        if (!FeatureConfig.getInstance().isHidden(FeatureModule.SHARE)) {
            settingTypes.add(SettingType.SHARE_APP);
        }
        settingTypes.add(SettingType.VOICE_MAKE);
        settingTypes.add(SettingType.COPY_READ);
        if (!FeatureConfig.getInstance().isHidden(FeatureModule.PUSH)) {
            settingTypes.add(SettingType.PUSH_HISTORY);
        }
        FeatureConfig.getInstance().isHidden(FeatureModule.SHARE);
        settingTypes.add(SettingType.SUB_JOIN);
        settingTypes.add(SettingType.OTHER_SET);
        // 游戏入口
        if (!FeatureConfig.getInstance().isHidden(FeatureModule.GAME)) {
            String gameUrl = GlobalConfigHelper.getInstance().getConfig("game_url", "");
            StringUtils2.isEmpty(gameUrl);
        }
    }

    /**
     * 初始化相关视图
     *
     * @param container
     */
    private void createViewLazy(ViewGroup container) {
        Context context = container.getContext();
        LinearLayout rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);

        // 滚动视图
        scrollView = new ScrollViewEx(context);
        // 包含列表项
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        // Full width with wrapped height, so the scroll view can scroll once the rows grow taller
        // than the screen.
        LinearLayout.LayoutParams contentLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        scrollView.addView(contentLayout, contentLayoutParams);
        // Adds 10 dp of bottom padding, converted to pixels for the screen density.
        contentLayout.setPadding(0, 0, 0, DisplayUtils.dpToPx(context, 10.0));

        // A height of 0 with weight 1 makes the scroll view take all the height left in the root
        // layout.
        LinearLayout.LayoutParams scrollViewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        scrollViewLayoutParams.weight = 1;
        rootLayout.addView(scrollView, scrollViewLayoutParams);

        container.addView(rootLayout);
    }


    /**
     * 添加设置条目
     *
     * @param context
     */

    private void addSettingItems(Context context) {
        // Clearing first means a second call rebuilds the rows and does not duplicate them.
        contentLayout.removeAllViews();
        // item 左右边距
        Resources resources = context.getResources();
        int itemHorizontalMargin = resources.getDimensionPixelSize(R.dimen.common_margin_left_right);

        for (int i = 0; i < settingTypes.size(); i++) {
            SettingType type = settingTypes.get(i);
            AbsSettingItemView settingItemView = SettingViewFactory.createSettingView(context, type);
            if (settingItemView == null) {
                continue;
            }
            // Stored before layout, so onResume can refresh this row later.
            settingViews.put(type, settingItemView);
            // 是否有竖直方向的 margin
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout
                    .LayoutParams.WRAP_CONTENT);

            // For example, ShareAppSettingView returns 10 dp in pixels, so it gets that top gap
            // and the LOGIN row above it loses its divider. KeepScreenOnSettingView returns 0 and
            // leaves the previous divider shown.
            int itemPadding = settingItemView.getItemPadding();
            // 有 margin，隐藏上一个 item 的分割线
            if (itemPadding > 0) {
                lp.topMargin = itemPadding;

                if (lastItemView != null) {
                    lastItemView.setDividerVisibility(View.GONE);
                }
            }
            contentLayout.addView(settingItemView, lp);
            lastItemView = settingItemView;
        }

        // 最后一个分割线不需要显示
        if (lastItemView != null) {
            // The final row never shows a divider, whatever its padding.
            lastItemView.setDividerVisibility(View.GONE);
        }

        // 底部添加一个不可见的占位视图
        LinearLayout.LayoutParams lp = new LinearLayout
                .LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DisplayUtils.dpToPx(context, 50.0));

        // INVISIBLE, unlike GONE, keeps the view's 50 dp in the layout, leaving empty scrollable
        // space below the last row.
        View bottomShadowView = new View(context);
        bottomShadowView.setVisibility(View.INVISIBLE);
        contentLayout.addView(bottomShadowView, lp);
    }


    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void onLayoutContainer(ViewGroup container) {
        // The order matters: the container must exist before rows are added, and the skin is
        // applied last so that every row is themed.
        super.onLayoutContainer(container);
        // 创建相关视图
        createViewLazy(container);
        // 添加设置条目
        addSettingItems(getContext());

        // 设置皮肤
        SkinManagerFactory.getSkinManager().applySkin(container, true);
    }

    @Override
    public void bindContentView(View contentView) {

    }

    @Override
    protected void notifyChildrenVisible() {
        super.notifyChildrenVisible();


        // Runs when the page becomes visible, mirroring what onResume does while the page is
        // visible.
        EventBusManager.getEventBus(EventBusType.EXTERNAL).post(new HomeDefaultRoute());
        reportGameEntry();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The route post, the logging and the VIP request happen only while the page is visible;
        // the row refresh below runs in any case.
        if (isUserVisible()) {
            EventBusManager.getEventBus(EventBusType.EXTERNAL).post(new HomeDefaultRoute());
            // 游戏入口上报日志
            reportGameEntry();
            VipInfoManager.getInstance().requestVipInfo();
        }


        // 遍历 item，从而调用其 refresh()
        for (int i = 0; i < settingTypes.size(); i++) {
            SettingType type = settingTypes.get(i);
            AbsSettingItemView settingItemView = settingViews.get(type);
            if (settingItemView != null) {
                // 刷新内容
                settingItemView.refresh();
            }
        }
    }

    /**
     * Logs only when DUCK_GAME is among the listed types.
     */
    private void reportGameEntry() {
        // 游戏入口上报日志
        if (!CollectionUtils.isEmpty(settingTypes) && settingTypes.contains(SettingType.DUCK_GAME)) {
            DataStatisticsHelper.recordOpEvent("FT28005");
        }
    }
}
