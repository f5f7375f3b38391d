/*
 * Keeps one process-wide flag saying whether the Drip speech engine is selected, backed by an
 * integer in FlySettings. The constructor reads the stored integer once, and setEngineValue
 * updates the in-memory flag and writes the raw value back, so isEnabled never reads storage again
 * after construction.
 */
package com.iflytek.ys.common.tts;

import com.iflytek.ys.common.util.FlySettings;

/**
 * Drip引擎设置
 */
public class DripEngineSetting
{
    /**
     * Drip引擎设置key
     */
    private static final String DRIP_SETTING_KEY = "SETTING_TTS_ENGINE_DRIP";

    /**
     * Drip引擎设置值
     */
    private static final int DRIP_ENGINE_VALUE = 2;

    /**
     * 单例对象
     */
    private static DripEngineSetting instance = null;

    /**
     * 是否开启开关
     */
    private volatile boolean enabled = false;

    /**
     * 单例模式,使用api获取单例对象
     */
    private DripEngineSetting()
    {
        // Only a stored value of exactly 2 turns the flag on; any other stored value leaves it
        // false.
        this.enabled = (FlySettings.getSettings().getInt(DRIP_SETTING_KEY) == DRIP_ENGINE_VALUE);
    }

    /**
     * 获取单例
     */
    public static DripEngineSetting getInstance()
    {
        if (instance == null)
        {
            synchronized (DripEngineSetting.class)
            {
                if (instance == null)
                {
                    instance = new DripEngineSetting();
                }
            }
        }
        return instance;
    }

    /**
     * 如果Drip引擎已开启,返回true,否则返回false.
     */
    public boolean isEnabled()
    {
        return enabled;
    }

    /**
     * 设置引擎
     * 
     * @param engineValue
     */
    public void setEngineValue(int engineValue)
    {
        // Any int is stored as given, but only 2 sets the flag, so passing 1 disables Drip and
        // saves 1.
        enabled = (engineValue == DRIP_ENGINE_VALUE);
        FlySettings.getSettings().putInt(DRIP_SETTING_KEY, engineValue);
    }
}
