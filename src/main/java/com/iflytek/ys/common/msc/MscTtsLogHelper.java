/*
 * Builds a timing and outcome record for a cloud or ptts synthesis and hands it to a
 * ResultListener when the run ends. handleSynthesizeBegin creates the record,
 * handleSynthesizeFirstAudio and handleSynthesizeSidGet add the first-audio time and sid, and
 * handleSynthesizeEnd stamps the end, passes the record on and clears it. Any call made while no
 * record is open only logs and returns.
 */
package com.iflytek.ys.common.msc;

import com.iflytek.ys.common.speech.base.ErrorCodes;
import com.iflytek.ys.common.tts2.ResultListener;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.device.NetworkType;
import com.iflytek.ys.core.log.SdkLog;

/**
 * Holds at most one MscTtsLogInfo. A record is opened by handleSynthesizeBegin and closed by
 * handleSynthesizeEnd, and a new begin replaces a record that was never closed.
 */
public class MscTtsLogHelper {
  private static final String TAG = "MscTtsLogHelper";

  private MscTtsLogInfo logInfo;
  private ResultListener listener;

  /**
   * 合成开始
   * @param pEngineType   合成引擎类型，仅cloud、ptts会记录
   * @param pEnt          合成引擎
   */
  public void handleSynthesizeBegin(byte[] info, String pEngineType, String pEnt, String role, int speed) {
    if (info == null || info.length == 0) {
      SdkLog.debug(TAG, "handleSynthesizeBegin but content is empty");
      return;
    }
    // A null or any other engine type returns here, as does null or empty info above, and a record
    // already open is left as it was.
    if (!"cloud".equals(pEngineType) && !"ptts".equals(pEngineType)) {
      SdkLog.debug(TAG, "handleSynthesizeBegin()| offline, not record");
      return;
    }

    logInfo = new MscTtsLogInfo();
    long startTime = System.currentTimeMillis();
    logInfo.setStartTime(startTime);
    logInfo.setSpeed(speed);
    logInfo.setRole(role);
    // Stores the byte array's length, so the value depends on how the caller encoded the text.
    logInfo.setInfoLength(info.length);
    logInfo.setEnt(pEnt);
  }

  /**
   * 收到在线合成音频第一包时调用
   */
  public void handleSynthesizeFirstAudio() {
    if (logInfo == null) {
      SdkLog.debug(TAG, "handleSynthesizeFirstAudio()| log info is null, return");
      return;
    }
    // Each call overwrites the time, so only the first call after begin gives the first packet's
    // time.
    logInfo.setFirstRetTime(System.currentTimeMillis());
  }

  /**
   * 收到sid信息
   */
  public void handleSynthesizeSidGet(String pSid) {
    if (logInfo == null) {
      SdkLog.debug(TAG, "handleSynthesizeFirstAudio()| log info is null, return");
      return;
    }
    logInfo.setSid(pSid);
  }

  /**
   * 合成结束
   */
  public void handleSynthesizeEnd(int pErrorCode) {
    if (logInfo == null) {
      SdkLog.debug(TAG, "handleSynthesizeFirstAudio()| log info is null, return");
      return;
    }

    // 0 becomes SUCCESS with code "000000"; -1024 drops the record with no end time and no
    // listener call; any other code becomes FAILURE with the code as decimal text, e.g. 800024
    // gives "800024".
    if (0 == pErrorCode) {
      logInfo.setRetStatus(SUCCESS);
    } else if (-1024 == pErrorCode) {
      SdkLog.debug(TAG, "handleSynthesizeEnd() abort by user, don't record monitor info");
      logInfo = null;
      return;
    } else {
      logInfo.setRetStatus(FAILURE);
    }

    logInfo.setEndTime(System.currentTimeMillis());

    final String errorCode = (0 == pErrorCode) ? ErrorCodes.ERROR_000000 : String.valueOf(pErrorCode);
    logInfo.setRetCode(errorCode);

    // The network type is read when the run ends, not at begin; if it is null, apn stays unset.
    final NetworkType apn = EnvironmentInfo.getNetworkType();
    if (null != apn) {
      logInfo.setApn(apn.toString());
    }


    if (listener != null) {
      listener.onResult(logInfo);
    }

    logInfo = null;
  }

  public static final String SUCCESS = "success";
  public static final String FAILURE = "failure";

  /**
   * Only the listener present when handleSynthesizeEnd runs receives the record; with a null
   * listener, finished records are dropped.
   */
  public void setLogListener(ResultListener listener) {
    this.listener = listener;
  }
}
