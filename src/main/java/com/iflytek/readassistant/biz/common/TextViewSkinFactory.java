/*
 * Applies the activity's custom font to TextViews during skin inflation. It creates no views
 * itself, since createView returns null. For each parsed TextView it asks the font manager's
 * handler whether the tag and attributes call for a font, and applies the font only then.
 */
package com.iflytek.readassistant.biz.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.iflytek.ys.common.font.FontViewHandler;
import com.iflytek.ys.common.skin.manager.SkinViewInflater;

class TextViewSkinFactory implements SkinViewInflater {
    final BaseActivity activity;

    TextViewSkinFactory(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public View createView(String name, Context context, AttributeSet attrs) {
        return null;
    }

    @Override
    public void parseSkinAttrs(View view, String name, Context context, AttributeSet attrs) {
        if (!(view instanceof TextView)) {
            return;
        }
        TextView tv = (TextView) view;
        // Skipped when the activity has no font manager, so fonts stay as inflated.
        if (activity.fontManager != null) {
            FontViewHandler fontHandler = activity.fontManager.getFontViewHandler();
            if (fontHandler.shouldHandle(name, context, attrs)) {
                fontHandler.applyFont(tv, name, context, attrs);
            }
        }
    }
}
