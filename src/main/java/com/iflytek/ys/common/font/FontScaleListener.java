package com.iflytek.ys.common.font;

/**
 * Listener given to {@link com.iflytek.ys.common.font.FontManager#applyScale}: after the new scale
 * has been handed to every registered handler, setTextScale and then setLineScale are called
 * with it; setWidthScale is called instead when applying failed.
 */
public interface FontScaleListener extends FontScalable {
}
