package com.iflytek.readassistant.dependency.features;

import com.iflytek.ys.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：特性集合
 */

public class FeatureSet {

    private String key;

    private List<FeatureModule> enabledModules;

    public FeatureSet(String key) {
        enabledModules = new ArrayList<FeatureModule>();
        this.key = key;
    }

    /**
     * 启用指定模块
     * @param module
     */
    public void enableModule(FeatureModule module) {
        // There is no duplicate check; adding a module twice keeps two entries, and contains still
        // treats it as enabled.
        enabledModules.add(module);
    }

    /**
     * 判断指定模块是否启用
     * @param module
     * @return
     */
    public boolean isModuleEnabled(FeatureModule module) {
        // An empty set reports every module as disabled.
        if (CollectionUtils.isEmpty(enabledModules)) {
            return false;
        }

        if (enabledModules.contains(module)) {
            return true;
        }

        return false;
    }
}
