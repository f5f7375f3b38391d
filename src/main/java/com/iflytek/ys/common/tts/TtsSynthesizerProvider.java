/*
 * Lazily creates one process-wide SynthesizerWrapper and returns it to every later caller. Only
 * the context and config from the first createSynthesizer call are used, and later arguments are
 * ignored. getSynthesizer returns null until createSynthesizer has run.
 */
package com.iflytek.ys.common.tts;

import android.content.Context;

import com.iflytek.ys.common.speech.listener.SynthesizerControl;

/**
 * desc: 合成器入口 主要用于获取合成器对象
 */
public final class TtsSynthesizerProvider
{
    /**
     * Same value that DripEngineSetting treats as turning Drip on.
     */
    public static final int DRIP_ENGINE_CODE = 2;

    private static SynthesizerControl synthesizer = null;

    /**
     * 创建合成器
     *
     * @param context  Android上下文环境,用于Drip引擎初始化
     * @param syntConf 合成参数配置
     * @return SynthesizerWrapper
     */
    public static SynthesizerControl createSynthesizer(Context context, SynthesizeConfig syntConf)
    {
        if (synthesizer == null)
        {
            synchronized (TtsSynthesizerProvider.class)
            {
                if (synthesizer == null)
                {
                    synthesizer = new SynthesizerWrapper(context, syntConf);
                }
            }
        }
        return synthesizer;
    }


    public static SynthesizerControl getSynthesizer()
    {
        synchronized (TtsSynthesizerProvider.class)
        {
            return synthesizer;
        }
    }
}
