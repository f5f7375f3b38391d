/*
 * Decides per inflated view whether to resize it, and converts android:textSize to sp. The sp
 * value is stored on the view so FontManagerHolder can rescale it later. A layout resource
 * reference is tried first, then the literal value string, then the size the view already has.
 */
package com.iflytek.ys.common.font.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.iflytek.ys.common.font.FontAttrs;
import com.iflytek.ys.common.font.FontSizeAttr;
import com.iflytek.ys.common.font.FontViewHandler;
import com.iflytek.ys.common.font.util.CharSequenceUtils;

/**
 * Handles TextViews whose layout sets app:enableFontChange="true". Their android:textSize is
 * remembered in sp (a FontSizeAttr) and the current scale is applied at once.
 */
public class DefaultFontViewHandler implements FontViewHandler {

    private static final String NAMESPACE_ANDROID = "http://schemas.android.com/apk/res/android";

    @Override
    public boolean shouldHandle(String name, Context context, AttributeSet attrs) {
        // Views inflated without attributes are never handled.
        if (attrs == null) {
            return false;
        }
        return attrs.getAttributeBooleanValue(FontAttrs.NAMESPACE_APP, FontAttrs.ATTR_ENABLE_FONT_CHANGE, false);
    }

    @Override
    public void applyFont(TextView textView, String name, Context context, AttributeSet attrs) {
        if (textView == null) {
            return;
        }
        int sp = readTextSizeSp(textView, context, attrs);
        // A size that rounds to 0 sp or less is not stored, and applyToTextView then leaves the
        // view as it is.
        if (sp > 0) {
            FontAttrStore.setFontAttr(textView, new FontSizeAttr(sp));
        }
        // Applies the current scale through the stored attribute; if nothing was stored, the view
        // is unchanged.
        FontManagerHolder.getInstance().applyToTextView(textView);
    }

    /**
     * android:textSize in sp: "16sp"/"16dp"/"16dip" give 16, a dimension resource is resolved,
     * other units go through pixels; falls back to the view's current size.
     */
    static int readTextSizeSp(TextView textView, Context context, AttributeSet attrs) {
        // Used to turn pixels into sp: px / scaledDensity.
        float scaled = context.getResources().getDisplayMetrics().scaledDensity;
        if (attrs != null) {
            int resId = attrs.getAttributeResourceValue(NAMESPACE_ANDROID, FontAttrs.ATTR_TEXT_SIZE, 0);
            if (resId != 0) {
                try {
                    // getDimension returns pixels, so 24 px at scaledDensity 1.5 gives 16 sp. A
                    // lookup that throws falls back to the literal value.
                    return Math.round(context.getResources().getDimension(resId) / scaled);
                } catch (RuntimeException ignored) {
                    // fall through
                }
            }
            String value = attrs.getAttributeValue(NAMESPACE_ANDROID, FontAttrs.ATTR_TEXT_SIZE);
            if (!CharSequenceUtils.isEmpty(value)) {
                Integer sp = parseSp(value, context);
                if (sp != null) {
                    return sp;
                }
            }
        }
        // Used when attrs is null or the value cannot be parsed.
        return Math.round(textView.getTextSize() / scaled);
    }

    static Integer parseSp(String value, Context context) {
        // The value is trimmed and lowercased before suffix matching. The two arrays below are
        // parallel by index, and the first unit in array order whose suffix matches decides.
        String v = value.trim().toLowerCase();
        String[] units = {FontAttrs.UNIT_SP, FontAttrs.UNIT_DIP, FontAttrs.UNIT_DP, FontAttrs.UNIT_PX,
                FontAttrs.UNIT_PT, FontAttrs.UNIT_IN, FontAttrs.UNIT_MM};
        int[] types = {TypedValue.COMPLEX_UNIT_SP, TypedValue.COMPLEX_UNIT_DIP, TypedValue.COMPLEX_UNIT_DIP,
                TypedValue.COMPLEX_UNIT_PX, TypedValue.COMPLEX_UNIT_PT, TypedValue.COMPLEX_UNIT_IN,
                TypedValue.COMPLEX_UNIT_MM};
        for (int i = 0; i < units.length; i++) {
            if (v.endsWith(units[i])) {
                try {
                    // Parsing uses Float.parseFloat, so "16.5" rounds to 17. A prefix that is not
                    // a number returns null without trying other units.
                    float num = Float.parseFloat(v.substring(0, v.length() - units[i].length()));
                    if (types[i] == TypedValue.COMPLEX_UNIT_SP || types[i] == TypedValue.COMPLEX_UNIT_DIP) {
                        // sp and dip are both taken as the number itself, with no density
                        // conversion.
                        return Math.round(num);
                    }
                    float px = TypedValue.applyDimension(types[i], num, context.getResources().getDisplayMetrics());
                    // Other units go through pixels: "30px" at scaledDensity 2 gives 15 sp.
                    return Math.round(px / context.getResources().getDisplayMetrics().scaledDensity);
                } catch (NumberFormatException e) {
                    return null;
                }
            }
        }
        // No known unit suffix means the value is not understood.
        return null;
    }
}
