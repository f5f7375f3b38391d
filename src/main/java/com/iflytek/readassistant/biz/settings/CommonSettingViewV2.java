/*
 * Provides a setting-row view that inflates the second-version item layout, binds the inherited
 * icon, title, hint, tip, arrow and divider fields to it, and then runs the shared setup.
 * Subclasses supply the icon, title, click action and a background position. After the base setup
 * runs, that position picks a top or bottom list background, which is applied through the skin
 * manager.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.readassistant.R;

/**
 * 显示一组设置项的最小单元视图
 */
public abstract class CommonSettingViewV2 extends CommonSettingView {

    /**
     * Position codes returned by getBackgroundPosition. POSITION_NONE matches neither branch in
     * setBackgroundPosition, so the layout's own background is kept.
     */
    public static final int POSITION_TOP = 1;
    public static final int POSITION_BOTTOM = 2;
    public static final int POSITION_NONE = 0;

    public CommonSettingViewV2(Context context) {
        this(context, null);
    }

    public CommonSettingViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView(final Context context) {
        // Inflates into this view itself, so every findViewById below must follow this call or it
        // will not find the child views.
        LayoutInflater.from(context).inflate(R.layout.ra_view_common_setting_item_v2, this);
        container = (LinearLayout) findViewById(R.id.ra_setting_item_root);
        iconView = (ImageView) findViewById(R.id.ra_setting_item_icon);
        titleView = (TextView) findViewById(R.id.ra_setting_item_title);
        hintView = (TextView) findViewById(R.id.ra_setting_item_hint);
        tipView = (TextView) findViewById(R.id.ra_setting_item_tip);
        arrowView = (ImageView) findViewById(R.id.ra_setting_item_arrow_enter);
        dividerView = findViewById(R.id.ra_setting_item_divider);

        setupViews();
    }

    protected abstract int getBackgroundPosition();

    public void setBackgroundPosition(int position) {
        if (position == POSITION_TOP) {
            SkinManagerFactory.createSkinAttrBuilder(container).addAttr("background", R.drawable.ra_item_bg_list_top).apply(false);
        } else if (position == POSITION_BOTTOM) {
            SkinManagerFactory.createSkinAttrBuilder(container).addAttr("background", R.drawable.ra_item_bg_list_bottom).apply(false);
        }
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        // Reads the subclass's position only after initView has bound container, which
        // setBackgroundPosition writes to.
        setBackgroundPosition(getBackgroundPosition());
    }

    @Override
    protected abstract int getIconRes();

    @Override
    protected abstract String getTitle();

    @Override
    protected abstract void onClick();

}
