package com.iflytek.voiceplatform.train;

import com.iflytek.ys.core.callback.ResultCallback;

/**
 * 图片选择
 */
public interface PictureChooser {
    void chooseImage(ResultCallback<String> callback);
}
