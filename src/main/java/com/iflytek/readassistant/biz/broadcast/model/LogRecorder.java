/*
 * Turns TTS log records into synthesis monitoring entries: drip logs become
 * DripSynthesizeMonitorInfo under "driptts", MSC logs become MscSynthesizeMonitorInfo under
 * "msynthesize", and both go to the SynthesizeMonitorManager singleton.
 */
package com.iflytek.readassistant.biz.broadcast.model;

import com.iflytek.readassistant.biz.monitor.DripSynthesizeMonitorInfo;
import com.iflytek.readassistant.biz.monitor.MonitorInfo;
import com.iflytek.readassistant.biz.monitor.MscSynthesizeMonitorInfo;
import com.iflytek.readassistant.biz.monitor.SynthesizeMonitorManager;
import com.iflytek.ys.common.speech.base.TtsLogBase;
import com.iflytek.ys.common.tts2.ResultListener;
import com.iflytek.ys.common.tts.drip.DripTtsLogInfo;
import com.iflytek.ys.common.msc.MscTtsLogInfo;
import com.iflytek.ys.core.log.SdkLog;

public class LogRecorder implements ResultListener {
    private static final String TAG = "BlcLogRecorder";

    @Override
    public void onResult(TtsLogBase logInfo) {
        SdkLog.debug(TAG, "onLog()| logInfo = " + logInfo);
        SdkLog.debug(TAG, "QTTSAudioGet buffer" + logInfo);
        System.out.println(TAG + ":onLog()| logInfo = :  " + logInfo);
        //监控数据统计
        MonitorInfo monitorInfo = null;
        String monitorType = null;
        if (logInfo instanceof DripTtsLogInfo) {
            monitorInfo = new DripSynthesizeMonitorInfo((DripTtsLogInfo) logInfo);
            monitorType = "driptts";
        } else if (logInfo instanceof MscTtsLogInfo) {
            monitorInfo = new MscSynthesizeMonitorInfo((MscTtsLogInfo) logInfo);
            monitorType = "msynthesize";
        }
        // Any other log type leaves monitorInfo null, so it is only logged and never recorded for
        // monitoring.
        if (monitorInfo != null) {
            SynthesizeMonitorManager.getInstance().addMonitorInfo(monitorType, monitorInfo);
        }
    }
}
