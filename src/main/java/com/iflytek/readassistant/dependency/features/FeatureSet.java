package com.iflytek.readassistant.dependency.features;

import com.iflytek.ys.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：特性集合
 */

public class FeatureSet {

    private String key;

    private List<FeatureModule> hiddenModules;

    public FeatureSet(String key) {
        hiddenModules = new ArrayList<FeatureModule>();
        this.key = key;
    }

    /**
     * 隐藏指定模块
     * @param module
     */
    public void hideModule(FeatureModule module) {
        // There is no duplicate check; adding a module twice keeps two entries, and contains still
        // treats it as hidden.
        hiddenModules.add(module);
    }

    /**
     * 判断指定模块是否隐藏
     * @param module
     * @return
     */
    public boolean isModuleHidden(FeatureModule module) {
        // An empty set reports no module as hidden.
        if (CollectionUtils.isEmpty(hiddenModules)) {
            return false;
        }

        if (hiddenModules.contains(module)) {
            return true;
        }

        return false;
    }
}
