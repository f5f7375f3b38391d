/*
 * Base frame view for one settings row. The two-argument constructor stores the context and
 * resources and then calls the abstract initView, so each subclass builds its content during
 * construction. refresh, setDividerVisibility and getItemPadding are no-op or zero defaults that
 * subclasses may override.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 设置项基类
 *
 */

public abstract class AbsSettingItemView extends FrameLayout {

    protected Context context;

    protected Resources resources;

    protected SettingType settingType;

    public AbsSettingItemView(Context context) {
        this(context, null);
    }

    public AbsSettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.resources = this.getResources();

        // Runs after context and resources are assigned but before any subclass field
        // initializers. Overrides may use resources here, but not their own initialized fields.
        initView(context);
    }

    /**
     * 初始化界面
     */
    protected abstract void initView(Context context);

    public void refresh() {

    }

    /**
     * 设置底部分割线显示状态
     *
     * @param visibility
     */
    public void setDividerVisibility(int visibility) {

    }

    /**
     * 获取设置项类型
     *
     * @return
     */
    protected abstract SettingType getSettingType();

    /**
     * 获取设置项自定义padding
     *
     * @return
     */
    public int getItemPadding() {
        return 0;
    }
}
