/*
 * Shares a single picture, either from a URL in ShareData or from base64 image data.
 * shareToPlatform prefers the URL, and both paths ask for storage permission and hand off to
 * PicturePermissionCallback or StoragePermissionCallback. shareBitmap is the package-level step
 * that shares a ready bitmap through the model and reports the result, and decodeBase64 turns
 * image data into a bitmap.
 */
package com.iflytek.readassistant.biz.share.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.iflytek.readassistant.biz.share.data.ShareData;
import com.iflytek.readassistant.biz.share.helper.ShareListeners;
import com.iflytek.readassistant.dependency.permission.PermissionHandlers;
import com.iflytek.readassistant.route.share.ShareListener;
import com.iflytek.ys.common.share.content.ShareChannel;
import com.iflytek.ys.core.util.StringUtils2;

import java.util.List;

/**
 * 图片分享的业务逻辑
 */
public class PictureSharePresenter extends ShareBasePresenter {
    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    public void initialize(Context context, ShareData shareData, List<ShareChannel> shareItems,
                           ShareListener shareListener) {
        super.initialize(context, shareData, shareItems, shareListener);
        setTitle("分享图片");
    }

    @Override
    public void shareToPlatform(ShareChannel shareData) {
        // 如果有 url，优先使用 url 分享图片
        String url = this.shareData.getUrl();
        // A non-empty URL wins even when image data is also set; the image data is used only when
        // the URL is empty.
        if (!StringUtils2.isEmpty(url)) {
            shareByUrl(shareData, url);
        } else {
            shareByData(shareData, this.shareData.getImageData());
        }
    }

    private void shareByUrl(ShareChannel shareData, final String url) {
        if (StringUtils2.isEmpty(url)) {
            showError2("图片地址为空");
            ShareListeners.notifyError(shareListener, shareData, "300006", "参数错误");
            return;
        }

        // 需要下载图片,检查SD卡权限
        PermissionHandlers.getStorageRequest().requestWithTip(context, new PicturePermissionCallback(this, url, shareData));
    }

    private void shareByData(ShareChannel shareItem, String imageData) {
        // Empty image data fails with 300006 before any permission prompt is shown.
        if (StringUtils2.isEmpty(imageData)) {
            showError2("图片数据为空");
            ShareListeners.notifyError(shareListener, shareItem, "300006", "参数错误");
            return;
        }

        PermissionHandlers.getStorageRequest().requestWithTip(context,
                new StoragePermissionCallback(this, imageData, shareItem));
    }

    void shareBitmap(ShareChannel shareData, Bitmap bitmap) {
        model.shareImage(context, shareData, bitmap);
        // The result is reported right after model.shareImage returns, with null url and text.
        reportShareResult(shareData, null, null);
    }

    final Bitmap decodeBase64(String base64) {
        // Malformed base64 makes decode throw IllegalArgumentException, and bytes that are not a
        // supported image make decodeByteArray return null.
        byte[] bytes = Base64 .decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    @Override
    protected boolean requiresLogin() {
        return true;
    }

    @Override
    protected boolean requiresPhoneBound() {
        return true;
    }

    private static final String TAG = "PictureSharePresenter";
}
