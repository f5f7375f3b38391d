/*
 * Decides once per process which modules are hidden. The single instance is built lazily by
 * getInstance, and it compares its variant key against five constants to build the matching
 * FeatureSet; any unknown key falls back to the default set. Callers then ask isHidden, which
 * forwards to that set's membership test. The set is chosen only in the constructor, so every
 * later answer comes from that one choice.
 */
package com.iflytek.readassistant.dependency.features;

/**
 * 描述：feature 集合，管理走什么分支
 */

public class FeatureConfig {

    private static final String DEFAULT_VARIANT = "ZP8PE8TB";
    private static final String VARIANT_ONE  = "D1Z0PIZT";
    private static final String VARIANT_TWO = "XV08CSPK";
    private static final String VARIANT_THREE = "GTZAZQL0";
    private static final String VARIANT_FOUR = "GEFL6KV1";
    /**
     * volatile, so a thread that sees a non-null instance in the unlocked check also sees its
     * fully built features field.
     */
    private volatile static FeatureConfig instance;

    /**
     * Field initializers run before the constructor body, so the key assigned here is the one the
     * branch chain tests; changing it picks another set.
     */
    private String variant = DEFAULT_VARIANT;
    private FeatureSet features;

    private FeatureConfig() {
        // 这里决定 走哪个分支
        if (variant.equals(DEFAULT_VARIANT)) {
            features = buildDefaultFeatures();
        } else if (variant.equals(VARIANT_ONE)) {
            features = buildVariantOneFeatures();
        } else if (variant.equals(VARIANT_TWO)) {
            features = buildVariantTwoFeatures();
        } else if (variant.equals(VARIANT_THREE)) {
            features = buildVariantThreeFeatures();
        } else if (variant.equals(VARIANT_FOUR)) {
            features = buildVariantFourFeatures();
        } else {
            // default
            features = buildDefaultFeatures();
        }
    }

    public static FeatureConfig getInstance() {
        // The first null check skips locking once the instance exists; the second, inside the
        // lock, stops two threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (FeatureConfig.class) {
                if (instance == null) {
                    instance = new FeatureConfig();
                }
            }
        }
        return instance;
    }

    /**
     * 判断模块是否被裁剪（隐藏）
     * @param module
     * @return
     */
    public boolean isHidden(FeatureModule module) {
        // Returns false rather than throwing when no set exists; otherwise, under variant four for
        // example, SEARCH gives true and PUSH gives false.
        if (features == null) {
            return false;
        }
        return features.isModuleHidden(module);
    }

    // 默认的特性
    private FeatureSet buildDefaultFeatures() {
        // The default set hides no modules, so isHidden is false for all of them.
        return new FeatureSet(DEFAULT_VARIANT);
    }

    /**
     * Variants one, two and three hide the same three modules and differ only in key.
     */
    private FeatureSet buildVariantOneFeatures() {
        FeatureSet featureSet = new FeatureSet(VARIANT_ONE);
        featureSet.hideModule(FeatureModule.THIRD_LOGIN);
        featureSet.hideModule(FeatureModule.PUSH);
        featureSet.hideModule(FeatureModule.AGREEMENT);
        return featureSet;
    }

    private FeatureSet buildVariantTwoFeatures() {
        FeatureSet featureSet = new FeatureSet(VARIANT_TWO);
        featureSet.hideModule(FeatureModule.THIRD_LOGIN);
        featureSet.hideModule(FeatureModule.PUSH);
        featureSet.hideModule(FeatureModule.AGREEMENT);
        return featureSet;
    }

    private FeatureSet buildVariantThreeFeatures() {
        FeatureSet featureSet = new FeatureSet(VARIANT_THREE);
        featureSet.hideModule(FeatureModule.THIRD_LOGIN);
        featureSet.hideModule(FeatureModule.PUSH);
        featureSet.hideModule(FeatureModule.AGREEMENT);
        return featureSet;
    }

    /**
     * This is the only variant that hides SEARCH, CONTENT and NOVEL_MALL.
     */
    private FeatureSet buildVariantFourFeatures() {
        FeatureSet featureSet = new FeatureSet(VARIANT_FOUR);
        featureSet.hideModule(FeatureModule.SEARCH);
        featureSet.hideModule(FeatureModule.CONTENT);
        featureSet.hideModule(FeatureModule.NOVEL_MALL);
        featureSet.hideModule(FeatureModule.THIRD_LOGIN);
        return featureSet;
    }
}
