/*
 * Keeps the current font mode in a singleton loaded from settings and applies it through
 * FontFactory's font manager. A mode change sets currentMode and the applying flag, then asks the
 * manager to apply the matching scale with a FontApplyCallback. That callback clears applying,
 * saves the mode on success, and posts the success or failure task to the main handler. Callers
 * can poll isApplying while the change is in flight.
 */
package com.iflytek.readassistant.dependency.font;

import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.ys.common.font.FontFactory;
import com.iflytek.ys.common.font.FontScaleListener;
import com.iflytek.ys.core.thread.TaskRunner;

/**
 * 字体大小辅助类
 */

public final class FontModeHelper {

    private static final String TAG = "FontModeHelper";

    private static volatile FontModeHelper instance;

    public static FontModeHelper getInstance() {
        if (instance == null) {
            synchronized (FontModeHelper.class) {
                if (instance == null) {
                    instance = new FontModeHelper();
                }
            }
        }
        return instance;
    }

    private FontModeHelper() {
        // Field initializers run before this body, so the stored mode replaces the MODE_STANDARD
        // default below.
        currentMode = FontModePrefs.getFontMode();
    }

    private volatile String currentMode = FontMode.MODE_STANDARD;

    /**
     * Cycle order; the positions match FontMode.indexOf, so index i here is the mode with that
     * index.
     */
    private volatile String[] modes = new String[]{
            FontMode.MODE_STANDARD,
            FontMode.MODE_BIG,
            FontMode.MODE_HUGE
    };

    private volatile boolean applying = false;


    /**
     * The in-memory mode changes at once; the settings value changes only when the manager reports
     * success through setLineScale.
     */
    public void setMode(String mode, final String label,
                        final boolean isToastEnabled, final FontChangeCallback callback) {
        applying = true;
        currentMode = mode;
        applyMode(callback);
    }

    public void cycleMode() {
        applying = true;
        // Example: big gives i = 1, so the next mode is modes[2 % 3], huge. Huge gives modes[0],
        // standard. A mode outside the three counts as 0 and moves to big.
        int i = FontMode.indexOf(getInstance().getMode());
        currentMode = modes[(i + 1) % modes.length];
        // A null callback makes the posted success or failure task do nothing.
        final FontChangeCallback callback = null;
        applyMode(callback);
        EventBusManager.getEventBus(EventBusType.SETTING).post(new FontChangedEvent());
        // The recorded extra is the index before cycling, not the new one.
        DataStatisticsHelper.recordOpEventWithBuilder("FT06045", EventExtraBuilder.create().setExtra("d_font", String.valueOf(i)));
    }

    public boolean isStandard() {
        return FontMode.MODE_STANDARD.equals(currentMode);
    }

    public float getScale() {
        return FontMode.scaleOf(currentMode);
    }

    public String getMode() {
        return currentMode;
    }

    public void applyMode(final FontChangeCallback callback) {
        float scale = FontMode.scaleOf(currentMode);
        FontFactory.getFontManager().applyScale(scale, new FontApplyCallback(callback));
    }

    public boolean isApplying() {
        return applying;
    }

    public interface FontChangeCallback {
        void onSuccess();

        void onFailure();
    }

    /**
     * An inner class, so it can clear the helper's applying flag. setLineScale counts as success
     * and setWidthScale as failure; setTextScale leaves applying unchanged.
     */
    class FontApplyCallback implements FontScaleListener {

        final FontChangeCallback callback;

        FontApplyCallback(FontChangeCallback callback) {
            this.callback = callback;
        }

        @Override
        public void setLineScale(float scale) {
            applying = false;
            // Saves the mode derived from the scale the manager reports, not currentMode; a scale
            // matching no constant is saved as standard.
            FontModePrefs.setFontMode(FontMode.modeOfScale(scale));
            TaskRunner.getMainHandler().post(new ApplySuccessTask(this));
        }

        @Override
        public void setWidthScale(float scale) {
            applying = false;
            TaskRunner.getMainHandler().post(new ApplyFailureTask(this));
        }

        @Override
        public void setTextScale(float scale) {

        }
    }

}
