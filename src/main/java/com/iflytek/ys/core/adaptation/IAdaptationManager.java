package com.iflytek.ys.core.adaptation;

import com.iflytek.ys.core.adaptation.cutout.ICutoutHelper;

/**
 * Desc: 主要负责适配
 */
public interface IAdaptationManager extends ICutoutHelper {
}
