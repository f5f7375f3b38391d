/*
 * Static entry point to font changes: hands out the manager from FontManagerImpl.getInstance(),
 * and builds a fresh view helper for a TextView or a fresh activity event handler on each call.
 */
package com.iflytek.ys.common.fontchange;

import android.widget.TextView;

import com.iflytek.ys.common.fontchange.impl.ActivityFontEventHandlerImpl;
import com.iflytek.ys.common.fontchange.impl.FontManagerImpl;
import com.iflytek.ys.common.fontchange.impl.FontViewHelperImpl;

public class FontManager {
    public static IFontManager getInstance() {
        return FontManagerImpl.getInstance();
    }

    public static IFontViewHelper with(TextView textView) {
        return new FontViewHelperImpl(textView);
    }

    public static IActivityFontEventHandler newActivityFontEventHandler() {
        return new ActivityFontEventHandlerImpl();
    }
}
