/*
 * Receives log records from the speech layer, logs and prints each one, and turns the two
 * recognised record types into monitor entries. Those entries go to the shared synthesize monitor
 * manager under a per-engine key, while records of any other type are only logged.
 */
package com.iflytek.readassistant.biz.broadcast.model;

import com.iflytek.readassistant.biz.blc.monitor.AbsMonitorInfo;
import com.iflytek.readassistant.biz.monitor.DripSynthesizeMonitorInfo;
import com.iflytek.readassistant.biz.monitor.MscSynthesizeMonitorInfo;
import com.iflytek.readassistant.biz.blc.monitor.SynthesizeBlcMonitorManager;
import com.iflytek.ys.common.speech.drip.IBlcLogCallback;
import com.iflytek.ys.common.tts.drip.DripTtsLogInfo;
import com.iflytek.ys.common.speech.entities.AbsLogInfo;
import com.iflytek.ys.common.msc.MscTtsLogInfo;
import com.iflytek.ys.core.util.log.Logging;

/**
 * Blc日志记录器
 *
 */
public class BlcLogRecorder implements IBlcLogCallback {
	private static final String TAG = "BlcLogRecorder";
	@Override
	public void onLog(AbsLogInfo logInfo) {
		Logging.d(TAG, "onLog()| logInfo = " + logInfo);
		Logging.d(TAG, "QTTSAudioGet buffer" + logInfo);
        System.out.println("BlcLogRecorder:onLog()| logInfo = :  "+ logInfo);
		AbsMonitorInfo record = null;
		String target = null;
		if (logInfo instanceof DripTtsLogInfo) {
			record = new DripSynthesizeMonitorInfo((DripTtsLogInfo) logInfo);
            // Key under which the manager files this record; the msc branch below uses a different
            // key.
            target = "driptts";
		} else if (logInfo instanceof MscTtsLogInfo) {
			record = new MscSynthesizeMonitorInfo((MscTtsLogInfo) logInfo);
            target = "msynthesize";
		}
		
		// record stays null for unrecognised types, so they are dropped here; whenever record is
		// set, target has been set with it.
		if(record != null) {
		    SynthesizeBlcMonitorManager.getInstance().addMonitorInfo(target, record);
		}
	}
}
