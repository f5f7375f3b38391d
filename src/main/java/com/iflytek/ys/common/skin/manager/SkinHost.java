package com.iflytek.ys.common.skin.manager;

public interface SkinHost {
    /**
     * 是否需要皮肤的转换
     *
     * @return true 允许，否则 false 不允许
     */
    boolean isSkinEnabled();

    /**
     * 是否刚刚应用完皮肤
     *
     * @return true 已经应用，否则 false 没有应用
     */
    boolean isSkinApplied();

    void refreshSkin();
}
