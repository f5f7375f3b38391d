/*
 * Lets the host app pick an image and return it as a string.
 */
package com.iflytek.voiceplatform.train;

import com.iflytek.ys.core.resultlistener.IActionResultListener;

/**
 * 图片选择
 */
public interface PictureChooser {
    void chooseImage(IActionResultListener<String> callback);
}
