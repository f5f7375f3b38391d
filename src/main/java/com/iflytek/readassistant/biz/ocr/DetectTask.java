/*
 * Runs HiAI text recognition on one bitmap off the main thread and reports back through the main
 * handler. It posts the start notice first, creates the shared TextDetector on first use and
 * applies a fresh configuration. It then detects, converts the JSON result to text and posts that
 * string.
 */
package com.iflytek.readassistant.biz.ocr;

import android.graphics.Bitmap;

import com.huawei.hiai.vision.text.TextDetector;
import com.huawei.hiai.vision.visionkit.common.Frame;
import com.huawei.hiai.vision.visionkit.text.Text;
import com.huawei.hiai.vision.visionkit.text.TextConfiguration;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.thread.TaskRunner;

import org.json.JSONObject;

class DetectTask implements Runnable {

    final HiAiManager manager;
    final HiAiManager.OcrCallback callback;
    final Bitmap bitmap;

    DetectTask(HiAiManager manager, HiAiManager.OcrCallback callback, Bitmap bitmap) {
        this.manager = manager;
        this.callback = callback;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        SdkLog.info("HiAiManager", "detect onStart");
        TaskRunner.getMainHandler().post(new DetectStartNotifier(this));

        // The detector is kept on the manager, so later tasks reuse it until release clears it.
        if (manager.textDetector == null) {
            manager.textDetector = new TextDetector(this.manager.context);
        }

        // 获取HiAI检测Frame对象
        Frame detectFrame = new Frame();// 实例化Frame对象
        detectFrame.setBitmap(bitmap);  // 设置Bitmap格式图像
        // 获取并设置TextConfiguration对象
        TextConfiguration configuration = new TextConfiguration();// 实例化配置对象
        configuration.setEngineType(0x030002);// 设置引擎类型
        // 设置配置参数
        manager.textDetector.setTextConfiguration(configuration);// 设置配置参数

        // 检测，返回JSONObject格式结果
        JSONObject jsonRet = manager.textDetector.detect(detectFrame, null);
        // 解析检测结果
        Text textRet = manager.textDetector.convertResult (jsonRet);
        // A null conversion result is reported as an empty string, so it still reaches onResult
        // rather than onError.
        final String retStr = textRet == null ? "" : textRet.getValue();

        SdkLog.info("HiAiManager", "detect onResult retStr= " + retStr);

        TaskRunner.getMainHandler().post(new DetectResultNotifier(this, retStr));
    }
}
