/*
 * Presents one SynthesizerControl to callers while choosing a concrete engine on every speak call
 * from that request's Bundle parameters. speak stops the previous request if it is still active,
 * parses the Bundle into MscParams, picks MSC or Drip in createEngine, fetches the cached engine
 * from SynthesizerFactory and hands it the text. The other control methods forward to whichever
 * engine the last speak selected, and before the first speak they return -1 or do nothing. The
 * result listener is kept here and handed to each engine as it is selected.
 */
package com.iflytek.ys.common.tts;

import android.content.Context;
import android.os.Bundle;

import com.iflytek.ys.common.speech.base.EngineType;
import com.iflytek.ys.common.tts2.ResultListener;
import com.iflytek.ys.common.speech.listener.SynthesizerControl;
import com.iflytek.ys.common.speech.listener.TtsEventListener;
import com.iflytek.ys.common.tts.engine.MscParams;
import com.iflytek.ys.core.device.NetworkType;
import com.iflytek.ys.core.log.SdkLog;

/**
 * desc: 对于SynthesizerControl接口的实际实现，封装多合成引擎实现
 */
class SynthesizerWrapper implements SynthesizerControl
{
    private static final String TAG = "SPEECH_SynthesizerImplWrapper";

    /**
     * Listener of the last speak call, kept so that request can be stopped when a later speak
     * replaces the delegate.
     */
    private TtsEventListener currentListener = null;

    private final SynthesizeConfig config;

    /**
     * Android上下文环境
     */
    private Context context;

    /**
     * Engine chosen by the most recent speak; null until then.
     */
    private SynthesizerControl delegate;

    /**
     * Stored here and applied to each engine that createEngine returns, so a new callback reaches
     * the engine only on the next speak.
     */
    private ResultListener callback;

    SynthesizerWrapper(Context context, SynthesizeConfig syntConf)
    {
        this.context = context;
        this.config = syntConf;
    }

    @Override
    public void speak(final String text, final Bundle params, final TtsEventListener listener)
    {
        // If the previous request is still active on the old delegate, it is stopped before the
        // delegate is replaced.
        if (delegate!=null && delegate.isSpeaking(currentListener))
        {
            delegate.stop(currentListener);
        }
        currentListener = listener;

        MscParams mscParams = new MscParams();
        mscParams.parse(params);
        delegate = createEngine(mscParams);

        delegate.speak(text, params, listener);
    }

    @Override
    public boolean isSpeaking(final TtsEventListener listener)
    {
        return (delegate != null && delegate.isSpeaking(listener));
    }


    @Override
    public int pause(final TtsEventListener listener)
    {
        if (delegate == null)
        {
            // -1 means no engine has been chosen yet; otherwise the delegate's own result is
            // returned.
            return -1;
        }
        return delegate.pause(listener);
    }


    @Override
    public int resume(final TtsEventListener listener)
    {
        if (delegate == null)
        {
            return -1;
        }
        return delegate.resume(listener);
    }


    @Override
    public int stop(final TtsEventListener listener)
    {
        if (delegate == null)
        {
            return -1;
        }
        return delegate.stop(listener);
    }


    @Override
    public void init()
    {
        if (delegate == null)
        {
            // Before the first speak no engine exists, so init does nothing; afterwards it
            // initializes only the current delegate.
            return;
        }
        delegate.init();
    }


    @Override
    public void preSynthesize(final long uniqueID, final String text)
    {
        if (delegate == null)
        {
            return;
        }
        delegate.preSynthesize(uniqueID, text);
    }

    @Override
    public void setResultListener(ResultListener callback)
    {
        this.callback = callback;
    }


    @Override
    public void setNetworkType(NetworkType networkType)
    {
        // A network type set before the first speak is dropped.
        if (delegate == null)
        {
            return;
        }
        delegate.setNetworkType(networkType);
    }


    @Override
    public void release()
    {
    }


    /**
     * 根据参数选择引擎
     *
     * @param mscParams
     * @return
     */
    private SynthesizerControl createEngine(MscParams mscParams)
    {
        // MSC is the default. purextts, ptts and an aisound engine name all force MSC, and Drip is
        // chosen only when none of these hold and DripEngineSetting is on. Example: engine type
        // ptts with Drip enabled still gives MSC.
        EngineType engineType = EngineType.MSC;
        // 如果是“局部离线合成”和“主动设置ptts的情况”，使用原生msc引擎
        if (isPurextts(mscParams))
        {
            engineType = EngineType.MSC;
        }
        else if (isPtts(mscParams))
        {
            engineType = EngineType.MSC;
        }
        // 如果是在线合成，并且argv有aisound参数，名旧的引擎
        else if ("aisound".equals(mscParams.getEngineName()))
        {
            engineType = EngineType.MSC;
        }
        // 如果选择Drip引擎。。。
        else if (DripEngineSetting.getInstance().isEnabled())
        {
            engineType = EngineType.DRIP;
        }
        SdkLog.debug(TAG, "createSynthesizer()| use engine: " + engineType);

        // The shared config is changed in place: ptts requests get pttsEngineDir as mscServerUrl
        // and all other MSC requests get mscEngineDir.
        if (EngineType.MSC.equals(engineType) && config != null)
        {
            if (isPtts(mscParams))
            {
                config.setMscServerUrl(config.getPttsEngineDir());
            }
            else
            {
                config.setMscServerUrl(config.getMscEngineDir());
            }
        }
        // The factory returns the cached engine if one exists; the lookup on the next line reads
        // that same map entry.
        SynthesizerFactory.createSynthesizer(context, engineType, config);
        SynthesizerControl synthesizer = SynthesizerFactory.getSynthesizer(engineType);
        if (synthesizer != null)
        {
            synthesizer.setResultListener(callback);
        }
        return synthesizer;
    }

    /**
     * 是否为局部离线合成
     *
     * @param mscParams
     * @return
     */
    private static boolean isPurextts(MscParams mscParams)
    {
        if (mscParams == null)
        {
            return false;
        }
        // Compares the engine type exactly and case-sensitively.
        return "purextts".equals(mscParams.getEngineType());
    }

    /**
     * 是否使用ptts
     *
     * @param mscParams
     * @return
     */
    private static boolean isPtts(MscParams mscParams)
    {
        if (mscParams == null)
        {
            return false;
        }
        return "ptts".equals(mscParams.getEngineType());
    }
}
