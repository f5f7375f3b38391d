/*
 * Stores and reads the selected skin identifier in IflySetting under CUSTOM_SKIN_IDENTIFIER.
 */
package com.iflytek.readassistant.dependency.nightmode;

import com.iflytek.ys.common.util.IflySetting;

/**
 * 保存或获取当前皮肤标识
 */

public class SkinConfigHelper {
    /**
     * @return 当前所使用皮肤的标识
     */
    public static String getSkinIdentifier() {
        // Returns DEFAULT_SKIN when nothing is stored, so a fresh install counts as using the
        // default skin.
        return IflySetting.getInstance().getString(NightModeConstant.CUSTOM_SKIN_IDENTIFIER, NightModeConstant.DEFAULT_SKIN);
    }

    /**
     *保存当前所使用皮肤的标识
     * @param skinIdentifier 皮肤标识
     */
    public static void saveSkinIdentifier(String skinIdentifier) {
        IflySetting.getInstance().setSetting(NightModeConstant.CUSTOM_SKIN_IDENTIFIER, skinIdentifier);
    }

    /**
     * @return 当前是否使用默认皮肤
     */
    public static boolean isDefaultSkin() {
        // Calling equals on the constant avoids a null receiver.
        return NightModeConstant.DEFAULT_SKIN.equals(getSkinIdentifier());
    }
}
