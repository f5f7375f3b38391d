/*
 * Abstract settings row with a switch button. initView inflates getLayoutRes and finds the title,
 * icon, switch, hint and divider, and setupViews fills them from the subclass hooks. The row and
 * the switch each get their own click listener, built with this view. The checked field, the
 * switch's selected state and its spoken description are kept in step by setChecked.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.bitmap.DisplayUtils;
import com.iflytek.ys.core.bitmap.ViewUtils;

/**
 * 通用开关设置项
 *
 */

public abstract class CommonSwitchSettingView extends AbsSettingItemView {

    private TextView hintView;

    protected LinearLayout container;

    protected ImageView iconView;

    protected TextView titleView;

    protected ImageView switchView;

    protected View dividerView;

    /**
     * Starts false, and subclasses set it by calling setChecked after super.initView, so
     * setupViews always sees false.
     */
    protected boolean checked;

    public CommonSwitchSettingView(Context context) {
        this(context, null);
    }

    public CommonSwitchSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Any layout returned by getLayoutRes must contain these same ids, since setupViews uses
        // each view found here.
        View view = inflater.inflate(getLayoutRes(), this);
        this.container = (LinearLayout) view.findViewById(R.id.ra_setting_item_root);
        this.iconView = (ImageView) view.findViewById(R.id.ra_setting_item_icon);
        this.titleView = (TextView) view.findViewById(R.id.ra_setting_item_title);
        this.switchView = (ImageView) view.findViewById(R.id.ra_setting_item_switch_btn);
        this.dividerView = view.findViewById(R.id.ra_setting_item_divider);
        this.hintView = (TextView) view.findViewById(R.id.ra_setting_item_hint);

        setupViews();
    }

    private void setupViews() {
        int iconRes = getIconRes();
        if (iconRes <= 0) {
            iconView.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dividerView.getLayoutParams());
            params.leftMargin = DisplayUtils.dpToPxStatic(15.0);
            dividerView.setLayoutParams(params);
        } else {

            SkinManagerFactory.createSkinAttrBuilder(iconView)
                    .addAttr("src", iconRes).apply(false);
        }
        titleView.setText(getTitle());
        ViewUtils.setTextOrHide(hintView, getHint());
        settingType = getSettingType();

        int height = getItemHeight();
        if (height > 0) {
            LayoutParams layoutParams = (LayoutParams) container.getLayoutParams();
            layoutParams.height = height;
            container.setLayoutParams(layoutParams);
        }

        // getSwitchDrawable is called twice here, so an override should return the same drawable
        // on both calls.
        if (getSwitchDrawable() != null) {
            this.switchView.setImageDrawable(getSwitchDrawable());
        }

        switchView.setOnClickListener(new SwitchButtonClickListener(this));
        // This runs before any subclass calls setChecked, so the first description always uses the
        // off word; setChecked rewrites it later.
        updateContentDescription();
        setOnClickListener(new SwitchItemClickListener(this));
    }

    private void updateContentDescription() {
        StringBuilder builder = new StringBuilder();
        // Example: title "启用自动续播" with checked true gives "启用自动续播开启", the title followed by the
        // state word with no space.
        builder.append(getTitle()).append(checked ? "开启" : "关闭");
        switchView.setContentDescription(builder.toString());
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        switchView.setSelected(checked);
        updateContentDescription();
    }

    /**
     * Only the switch button is enabled or disabled; the row's own click listener is left in
     * place.
     */
    public void setSwitchEnabled(boolean enabled) {
        switchView.setEnabled(enabled);
    }

    @Override
    public void setDividerVisibility(int visibility) {
        dividerView.setVisibility(visibility);
    }

    /**
     * 获取layoutResId
     * 默认为开关设置项，要求布局文件和 {@link #initView(Context)}保持一致
     *
     * @return
     */
    public int getLayoutRes() {
        return R.layout.ra_view_common_switch_setting_item;
    }

    protected abstract void onSwitchChanged(boolean wasChecked);

    protected abstract int getIconRes();

    protected abstract String getTitle();

    protected abstract void onClick();

    protected String getHint() {
        return null;
    }

    public Drawable getSwitchDrawable() {
        return null;
    }

    /**
     * 获取设置项高度
     *
     * @return 0 表示不设置高度，大于0时作为设置项的自定义高度。
     */
    protected int getItemHeight() {
        return 0;
    }
}
