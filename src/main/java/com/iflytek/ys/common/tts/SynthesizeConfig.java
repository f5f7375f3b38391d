/*
 * Mutable holder for the settings given to each synthesizer engine: app ids and server URLs for
 * the MSC and Drip engines, a download location, a timeout, a user id and engine directories. It
 * has no logic of its own. SynthesizerWrapper edits one shared instance at run time by copying
 * pttsEngineDir or mscEngineDir into mscServerUrl before it builds an MSC engine.
 */
package com.iflytek.ys.common.tts;

/**
 * 合成器配置
 * 
 */
public class SynthesizeConfig
{

    /**
     * 自定义msc引擎sdk appId
     */
    private String mscAppId;

    /**
     * 自定义msc引擎serverUrl
     */
    private String mscServerUrl;

    /**
     * 自定义Drip引擎sdk appId
     */
    private String dripMscAppId;

    /**
     * 自定义Drip引擎serverUrl
     */
    private String dripMscServerUrl;

    /**
     * 自定义引擎下载地址
     */
    private String downloadFrom;

    /**
     * MSC引擎超时时间
     */
    private int timeout;

    /**
     * 用户标识
     */
    private String uid;

    /**
     * 引擎路径
     */
    private String enginePath;

    /**
     * MSC引擎路径
     */
    private String mscEngineDir;

    /**
     * Ptts引擎路径
     */
    private String pttsEngineDir;

    public String getMscAppId()
    {
        return mscAppId;
    }

    public void setMscAppId(String mscAppId)
    {
        this.mscAppId = mscAppId;
    }

    /**
     * SynthesizerWrapper.createEngine overwrites this on every speak that selects MSC, so a URL
     * set by the caller does not survive the first MSC request.
     */
    public String getMscServerUrl()
    {
        return mscServerUrl;
    }

    public void setMscServerUrl(String mscServerUrl)
    {
        this.mscServerUrl = mscServerUrl;
    }

    public String getDripMscAppId()
    {
        return dripMscAppId;
    }

    public void setDripMscAppId(String dripMscAppId)
    {
        this.dripMscAppId = dripMscAppId;
    }

    public String getDripMscServerUrl()
    {
        return dripMscServerUrl;
    }

    public void setDripMscServerUrl(String dripMscServerUrl)
    {
        this.dripMscServerUrl = dripMscServerUrl;
    }

    public String getDownloadFrom()
    {
        return downloadFrom;
    }

    public void setDownloadFrom(String downloadFrom)
    {
        this.downloadFrom = downloadFrom;
    }

    public String getEnginePath()
    {
        return enginePath;
    }

    public void setEnginePath(String enginePath)
    {
        this.enginePath = enginePath;
    }

    /**
     * No unit or range is checked here, and an unset config yields 0.
     */
    public int getTimeout()
    {
        return timeout;
    }

    public void setTimeout(int timeout)
    {
        this.timeout = timeout;
    }

    public String getUid()
    {
        return uid;
    }

    public void setUid(String uid)
    {
        this.uid = uid;
    }

    /**
     * SynthesizerWrapper copies this into mscServerUrl for MSC requests whose engine type is not
     * ptts.
     */
    public String getMscEngineDir()
    {
        return mscEngineDir;
    }

    public void setMscEngineDir(String mscEngineDir)
    {
        this.mscEngineDir = mscEngineDir;
    }

    /**
     * SynthesizerWrapper copies this into mscServerUrl when the request's engine type is ptts.
     */
    public String getPttsEngineDir()
    {
        return pttsEngineDir;
    }

    public void setPttsEngineDir(String pttsEngineDir)
    {
        this.pttsEngineDir = pttsEngineDir;
    }

    @Override
    public String toString()
    {
        // The labels carry an m prefix that the fields lack, and mscEngineDir and pttsEngineDir
        // are left out; SynthesizerFactory logs this text on each create call.
        return "SynthesizeConfig{" + "mMscAppId='" + mscAppId + '\'' + ", mMscServerUrl='" + mscServerUrl + '\'' + ", mDripMscAppId='" + dripMscAppId + '\''
                + ", mDripMscServerUrl='" + dripMscServerUrl + '\'' + ", mDownloadFrom='" + downloadFrom + '\'' + ", mTimeout=" + timeout + ", mUid='" + uid + '\''
                + ", mEnginePath='" + enginePath + '\'' + '}';
    }
}
