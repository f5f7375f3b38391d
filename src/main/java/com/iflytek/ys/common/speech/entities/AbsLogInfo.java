package com.iflytek.ys.common.speech.entities;

/**
 * Base type of the synthesis log records handed to IBlcLogCallback.onLog (the MSC and drip TTS
 * log infos).
 */
public abstract class AbsLogInfo {
}
