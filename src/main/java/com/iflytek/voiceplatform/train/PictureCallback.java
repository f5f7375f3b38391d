/*
 * Carries one picture request's id from JsAbility.setVoicePicture to the chooser's reply and turns
 * that reply into a page notification. The page gets either success with the image string or an
 * error code: 615 for an oversized image, 616 for a cancel, or 617 for a chooser error.
 */
package com.iflytek.voiceplatform.train;

import com.iflytek.voiceplatform.base.util.Base64Utils;
import com.iflytek.ys.core.resultlistener.IActionResultListener;
import com.iflytek.ys.core.log.SdkLog;

class PictureCallback implements IActionResultListener<String> {
    final JsAbility ability;
    final String pictureId;
    PictureCallback(JsAbility jsAbility, String pictureId) {
        this.ability = jsAbility;
        this.pictureId = pictureId;
    }

    @Override
    public void onResult(String image) {
        // 选择成功回调
        handleImage(image);
    }

    public void handleImage(String image) {
        int imageSize = Base64Utils.base64DecodedLength(image);
        SdkLog.debug("JsAbility", "setVoicePicture()| onResult image size = "
                + imageSize);
        // The limit is 2*1024*1024 = 2,097,152 decoded bytes. A decoded length of 3,000,000 is
        // rejected with 615, while exactly 2,097,152 is accepted.
        if (imageSize > 2*1024*1024) {
            ability.notifier.notifyVoicePictureError(pictureId,
                    "615", "picture over size");
        } else {
            ability.notifier.notifyVoicePictureSuccess(pictureId, image);
        }
    }

    @Override
    public void onError(String error, String desc) {
        // 发生错误
        ability.notifier.notifyVoicePictureError(pictureId, "617", "choose picture error");
    }

    @Override
    public void onCancel() {
        // 取消选择
        ability.notifier.notifyVoicePictureError(pictureId, "616", "user cancel");
    }
}
