/*
 * Corrects a document image read from a file, off the main thread. It posts a start notice,
 * creates the shared DocRefine engine on first use, and decodes the file, downsampling it when
 * very large. It then detects the document's corner coordinates, refines the frame with them and
 * posts the ImageResult to the main thread.
 */
package com.iflytek.readassistant.biz.ocr;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.huawei.hiai.vision.image.docrefine.DocRefine;
import com.huawei.hiai.vision.visionkit.common.Frame;
import com.huawei.hiai.vision.visionkit.image.ImageResult;
import com.huawei.hiai.vision.visionkit.image.detector.DocCoordinates;
import com.iflytek.readassistant.biz.ocr.ui.util.BitmapUtils;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.thread.TaskRunner;

import org.json.JSONObject;

class DocRefineTask implements Runnable {

    final HiAiManager manager;
    final HiAiManager.OcrCallback callback;
    final String path;

    DocRefineTask(HiAiManager manager, HiAiManager.OcrCallback callback,String path) {
        this.manager = manager;
        this.callback = callback;
        this.path = path;
    }

    @Override
    public void run() {
        SdkLog.info("HiAiManager", "docRefine onStart");
        TaskRunner.getMainHandler().post(new DocRefineStartNotifier(this));

        if (manager.docRefiner == null) {
            manager.docRefiner = new DocRefine(manager.context);
        }

        // This first decode only reads the image size into the options and allocates no pixels, so
        // the size check below is cheap.
        BitmapFactory.Options otps = new BitmapFactory.Options();
        otps.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, otps);
        // 图片过大时按屏幕尺寸缩小采样
        if (otps.outWidth * otps.outHeight >= 2000 * 10000) {
            // The threshold is 20,000,000 pixels. A 6000x4000 photo on a 1080x1920 screen requests
            // width min(6000, 4400, 1080) = 1080 and height min(4000, 4400, 1920) = 1920, which
            // BitmapUtils turns into the sample size. Smaller images decode at full size.
            int reqWidth = Math.min(otps.outWidth, 4400);
            reqWidth = Math.min(EnvironmentInfo.getScreenWidth(), reqWidth);
            int reHeight = Math.min(otps.outHeight, 4400);
            reHeight = Math.min(EnvironmentInfo.getScreenHeight(), reHeight);
            otps.inSampleSize = BitmapUtils.calculateInSampleSize(otps, reqWidth, reHeight);
        }
        otps.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // Must be reset before the second decode, or that decode would again return only bounds
        // and no bitmap.
        otps.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, otps);

        // 获取HiAI检测Frame对象
        Frame detectFrame = new Frame();// 实例化Frame对象
        detectFrame.setBitmap(bitmap);  // 设置Bitmap格式图像

        // 检测
        JSONObject jsonRet = manager.docRefiner.docDetect(detectFrame, null);
        // 将检测结果解析为包含顶点信息的docCoordinates
        DocCoordinates docCoordinates = manager.docRefiner.convertResult(jsonRet);
        // 矫正
        ImageResult imageResult = manager.docRefiner.docRefine(detectFrame, docCoordinates, null);
        // 获取处理后的图像数据，供上层应用使用
        final Bitmap retBitmap = imageResult.getBitmap();

        SdkLog.info("HiAiManager", "docRefine onResult retBitmap is null " + (retBitmap == null));

        TaskRunner.getMainHandler().post(new DocRefineResultNotifier(this, imageResult));
    }
}
