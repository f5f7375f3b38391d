package com.iflytek.ys.common.speech.base;

/**
 * Base type with no members that MscTtsLogInfo extends.
 */
public abstract class TtsLogBase {
}
