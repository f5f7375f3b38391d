/*
 * Declares the two inflation steps a skin inflater provides: creating a view from a tag name and
 * reading its skin attributes.
 */
package com.iflytek.ys.common.skin.manager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public interface SkinViewInflater {
    /**
     * 解析 View 的属性，用于后续的 skin 处理
     */
    void parseSkinAttrs(View view, String viewName, Context context, AttributeSet attrs);

    /**
     * 创建 View
     */
    View createView(String name, Context context, AttributeSet attrs);
}
