/*
 * Names the adaptation contract, made up of the inherited cutout operations.
 */
package com.iflytek.ys.core.adaptation;

import com.iflytek.ys.core.adaptation.cutout.CutoutHelper;

public interface Adaptation extends CutoutHelper{
}
