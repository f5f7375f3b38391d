/*
 * Caches one SynthesizerControl per EngineType in a static map, building an MSC or Drip
 * implementation the first time a type is asked for and returning that same object afterwards.
 * Both methods synchronize on the class, so creation and lookup never interleave. getSynthesizer
 * only reads the cache, so it returns null for a type until createSynthesizer has run for it.
 */
package com.iflytek.ys.common.tts;

import android.content.Context;

import com.iflytek.ys.common.speech.base.EngineType;
import com.iflytek.ys.common.tts2.DripSpeechSynthesizer;
import com.iflytek.ys.common.speech.listener.SynthesizerControl;
import com.iflytek.ys.common.msc.SpeechSynthesizerImpl;
import com.iflytek.ys.core.log.SdkLog;

import java.util.HashMap;
import java.util.Map;

/**
 * TTS合成对象工厂
 */
public class SynthesizerFactory
{

    /**
     * 日志TAG
     */
    private static final String TAG = "SPEECH_TTSSynthesizerFactory";

    /**
     * 引擎和SynthesizerControl实例对应表
     */
    private static Map<EngineType, SynthesizerControl> synthesizers = new HashMap<EngineType, SynthesizerControl>();

    /**
     * 创建SynthesizerControl。
     *
     * @param engineType EngineType。
     * @param syntConf  SynthesizeConfig配置。
     * @return 创建好的SynthesizerControl。
     */
    public static synchronized SynthesizerControl createSynthesizer(Context context, EngineType engineType, SynthesizeConfig syntConf)
    {
        SynthesizerControl synthesizer = null;
        if (context == null || engineType == null || syntConf == null)
        {
            SdkLog.debug(TAG, "createSynthesizer()| param is illegal");
            return null;
        }
        SdkLog.debug(TAG, "createSynthesizer()| EngineType=" + engineType + " SynthesizeConfig=" + syntConf);
        // A cached instance is returned unchanged, so a different syntConf passed later is ignored
        // for that engine type.
        synthesizer = synthesizers.get(engineType);
        if (synthesizer == null)
        {
            switch (engineType)
            {
                case MSC:
                    synthesizer = new SpeechSynthesizerImpl(context, syntConf);
                    break;
                case DRIP:
                    synthesizer = new DripSpeechSynthesizer(context, syntConf);
                    break;
                // Any other EngineType leaves synthesizer null.
                default:
                    break;
            }
            // A null result is stored as well, so later calls for that type see null again and go
            // back through the switch.
            synthesizers.put(engineType, synthesizer);
        }
        return synthesizer;
    }

    /**
     * 获取创建好的SynthesizerControl对象。
     *
     * @param engineType EngineType。
     * @return 创建好的SynthesizerControl对象。
     */
    static synchronized SynthesizerControl getSynthesizer(EngineType engineType)
    {
        if (engineType == null)
        {
            SdkLog.debug(TAG, "getSynthesizer()| param is null");
            return null;
        }
        // Null until createSynthesizer has run for this type.
        return synthesizers.get(engineType);
    }

}
