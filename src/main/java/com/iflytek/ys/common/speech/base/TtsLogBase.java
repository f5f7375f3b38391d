package com.iflytek.ys.common.speech.base;

import com.iflytek.ys.common.speech.entities.AbsLogInfo;

/**
 * Base type with no members that MscTtsLogInfo extends; it is an AbsLogInfo, so the same records
 * can go to IBlcLogCallback.
 */
public abstract class TtsLogBase extends AbsLogInfo {
}
