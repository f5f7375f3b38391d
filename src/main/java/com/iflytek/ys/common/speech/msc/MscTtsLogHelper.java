/*
 * Collects timing and outcome data for one cloud or ptts synthesis and hands it to a callback when
 * it ends. handleSynthesizeBegin creates a fresh MscTtsLogInfo, the first-audio and sid handlers
 * fill it in, and handleSynthesizeEnd finalizes it, reports it and clears it. While no record
 * exists, the three later handlers only log, so they must follow begin. Only one record is held at
 * a time, and a new begin replaces any unfinished one.
 */
package com.iflytek.ys.common.speech.msc;

import com.iflytek.ys.common.speech.drip.IBlcLogCallback;
import com.iflytek.ys.core.util.log.Logging;
import com.iflytek.ys.core.util.system.ApnAccessorType;
import com.iflytek.ys.core.util.system.IflyEnviroment;

/**<h3>日志记录者</h3>
 *
 */
public class MscTtsLogHelper {
    
    private static final String TAG = "MscTtsLogHelper";
    
    /**
     * Record of the synthesis in progress; it is null before begin, after end, and for offline
     * engines or empty content.
     */
    private MscTtsLogInfo mLogInfo;
    private IBlcLogCallback mLogCallBack;
    
    public static final String STATUS_SUCCESS = "success";
    public static final String STATUS_FAILED = "failure";
    
    
    /**
     * Only non-empty content from the cloud or ptts engine starts a record; infoLength is the byte
     * count of content, not a character count.
     */
    public void handleSynthesizeBegin(byte[] content, String engine, String ent, String role, int speed) {
        if (content != null && content.length != 0) {
            if (!"cloud".equals(engine) && !"ptts".equals(engine)) {
                Logging.d(TAG, "handleSynthesizeBegin()| offline, not record");
                return;
            }
            this.mLogInfo = new MscTtsLogInfo();
            long start = System.currentTimeMillis();
            this.mLogInfo.setStartTime(start);
            this.mLogInfo.setSpeed(speed);
            this.mLogInfo.setRole(role);
            this.mLogInfo.setInfoLength(content.length);
            this.mLogInfo.setEnt(ent);
        } else {
            Logging.d(TAG, "handleSynthesizeBegin but content is empty");
        }
    }
    
    public void handleSynthesizeFirstAudio() {
        if (this.mLogInfo == null) {
            Logging.d(TAG, "handleSynthesizeFirstAudio()| log info is null, return");
        } else {
            this.mLogInfo.setFirstRetTime(System.currentTimeMillis());
        }
    }
    
    public void handleSynthesizeSidGet(String sid) {
        if (this.mLogInfo == null) {
            Logging.d(TAG, "handleSynthesizeFirstAudio()| log info is null, return");
        } else {
            this.mLogInfo.setSid(sid);
        }
    }
    
    /**
     * Error 0 is stored as success with code 000000. -1024, the value MscTtsEngine.speak returns
     * on abort, drops the record without reporting it. Any other code is stored as failure with
     * its decimal text, e.g. -1 becomes "-1".
     */
    public void handleSynthesizeEnd(int errorCode) {
        if (this.mLogInfo == null) {
            Logging.d(TAG, "handleSynthesizeFirstAudio()| log info is null, return");
        } else {
            if (errorCode == 0) {
                this.mLogInfo.setRetstatus(STATUS_SUCCESS);
            } else if (-1024 == errorCode) {
                Logging.d(TAG, "handleSynthesizeEnd() abort by user, don't record monitor info");
                this.mLogInfo = null;
                return;
            } else {
                this.mLogInfo.setRetstatus(STATUS_FAILED);
            }
            
            this.mLogInfo.setEndTime(System.currentTimeMillis());
            String errToNotify = errorCode == 0 ? "000000" : String.valueOf(errorCode);
            this.mLogInfo.setRetCode(errToNotify);
            ApnAccessorType apnType = IflyEnviroment.getApnType();
            if (apnType != null) {
                this.mLogInfo.setApn(apnType.toString());
            }
            // With no callback set, the finished record is simply discarded.
            if (mLogCallBack != null) {
                mLogCallBack.onLog(mLogInfo);
            }
            // Because the record is cleared here, a second end without a new begin only logs.
            this.mLogInfo = null;
        }
    }
    
    public void setLogCallback(IBlcLogCallback callback) {
        this.mLogCallBack = callback;
    }

}
