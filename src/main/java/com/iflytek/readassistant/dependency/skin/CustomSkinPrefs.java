/*
 * Persists the current skin identifier in FlySettings under SkinConstants.SKIN_KEY. A missing
 * value reads back as DEFAULT_SKIN, so a fresh install counts as the default skin.
 */
package com.iflytek.readassistant.dependency.skin;

import com.iflytek.ys.common.util.FlySettings;

/**
 * 自定义皮肤设置
 *
 */

public class CustomSkinPrefs {

    public static String getCustomSkinIdentifier() {
        return FlySettings.getSettings().getStringWithDefault(SkinConstants.SKIN_KEY,
                SkinConstants.DEFAULT_SKIN);
    }

    public static void saveCustomSkinIdentifier(String skinIdentifier) {
        FlySettings.getSettings().putString(SkinConstants.SKIN_KEY,
                skinIdentifier);
    }

    public static boolean isDefaultSkin() {
        return SkinConstants.DEFAULT_SKIN.equals(getCustomSkinIdentifier());
    }
}
