/*
 * Abstract settings row with an icon, title, hint, tip, arrow and divider inflated from one
 * layout. The base constructor triggers initView, which inflates into this frame and finds each
 * child. setupViews then applies getIconRes, getTitle, getSettingType and getItemHeight and
 * installs a CommonSettingClickListener. The tip and hint setters hide their text when it is
 * empty. The boolean config helpers read and write FlySettings with a default of true.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.bitmap.DisplayUtils;
import com.iflytek.ys.core.util.StringUtils2;

/**
 * 通用设置项
 *
 */

public abstract class CommonSettingView extends AbsSettingItemView {

    protected LinearLayout container;

    protected ImageView iconView;

    protected TextView titleView;

    protected TextView hintView;

    protected TextView tipView;

    protected ImageView arrowView;

    protected View dividerView;

    public CommonSettingView(Context context) {
        this(context, null);
    }

    public CommonSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With this as the root, the layout is attached to this frame and the returned view is the
        // frame itself, so the lookups below search its children.
        View view = inflater.inflate(R.layout.ra_view_common_setting_item, this);
        this.container = (LinearLayout) view.findViewById(R.id.ra_setting_item_root);
        this.iconView = (ImageView) view.findViewById(R.id.ra_setting_item_icon);
        this.titleView = (TextView) view.findViewById(R.id.ra_setting_item_title);
        this.hintView = (TextView) view.findViewById(R.id.ra_setting_item_hint);
        this.tipView = (TextView) view.findViewById(R.id.ra_setting_item_tip);
        this.arrowView = (ImageView) view.findViewById(R.id.ra_setting_item_arrow_enter);
        this.dividerView = view.findViewById(R.id.ra_setting_item_divider);

        setupViews();
    }

    /**
     * 设置通用设置项
     */
    protected void setupViews() {
        int iconRes = getIconRes();
        // A zero or negative id counts as no icon: the icon is hidden and the divider gets a 15 dp
        // left margin in its place.
        if (iconRes <= 0) {
            iconView.setVisibility(View.GONE);
            // Copies the divider's current width and height into new LinearLayout params, so only
            // the left margin changes.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dividerView.getLayoutParams());
            params.leftMargin = DisplayUtils.dpToPxStatic(15.0);
            dividerView.setLayoutParams(params);
        } else {

            // The icon source is applied through the skin attribute builder, so it is set via the
            // skin manager rather than directly on the view.
            SkinManagerFactory.createSkinAttrBuilder(iconView)
                    .addAttr("src", iconRes).apply(false);
        }
        titleView.setText(getTitle());
        // settingType is assigned only here, after the layout is built; until setupViews runs it
        // keeps its default of null.
        settingType = getSettingType();
        int height = getItemHeight();
        // Example: getItemHeight returning 0 keeps the layout's own height, while returning 120
        // sets the container height to 120 pixels.
        if (height > 0) {
            LayoutParams layoutParams = (LayoutParams) container.getLayoutParams();
            layoutParams.height = height;
            container.setLayoutParams(layoutParams);
        }

        setOnClickListener(new CommonSettingClickListener(this));

    }

    @Override
    public void setDividerVisibility(int visibility) {
        dividerView.setVisibility(visibility);
    }

    public void setArrowVisibility(int visiblity) {
        arrowView.setVisibility(visiblity);
    }

    public void setTip(String tip) {
        tipView.setText(tip);
        // An empty tip makes the view INVISIBLE rather than GONE, so it still keeps its space in
        // the row.
        tipView.setVisibility(StringUtils2.isEmpty((CharSequence) tip) ? View.INVISIBLE
                : View.VISIBLE);
    }

    public void setTipBackground(int id) {
        SkinManagerFactory.createSkinAttrBuilder(tipView).addAttr("background", id).apply(false);
        // Forces the tip visible even if an earlier setTip with an empty string left it invisible.
        tipView.setVisibility(View.VISIBLE);
    }


    public void setHint(String hint) {
        hintView.setText(hint);
        hintView.setVisibility(StringUtils2.isEmpty((CharSequence) hint) ? View.INVISIBLE
                : View.VISIBLE);
    }

    public boolean getBooleanConfig(String key) {
        // A key that was never saved reads as true, so any setting backed by this helper starts
        // out on.
        return FlySettings.getSettings().getBoolean(key, true);
    }

    public void setBooleanConfig(String key, boolean value) {
        FlySettings.getSettings().setBoolean(key, value);
    }

    protected abstract int getIconRes();

    protected abstract String getTitle();

    protected abstract void onClick();

    /**
     * 获取设置项高度
     *
     * @return 0 表示不设置高度，大于0时作为设置项的自定义高度。
     */
    protected int getItemHeight() {
        return 0;
    }

}
