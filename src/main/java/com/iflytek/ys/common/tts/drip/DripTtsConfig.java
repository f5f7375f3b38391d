/*
 * Holds process-wide TTS settings in static fields and builds request parameters from them.
 * configure stores the app id, server address, user id and data format. parseParams starts from
 * createDefaultParams, overlays validated values from an Android Bundle and resolves the role
 * through DripRoleMapManager. buildClientInfo merges the configured ids with device data from
 * EnvironmentInfo into the string produced by ClientInfo.buildParamString.
 */
package com.iflytek.ys.common.tts.drip;

import android.os.Bundle;

import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.util.StringUtils2;

public class DripTtsConfig {
    private static final String TAG = "DripTtsConfig";
    private static String appId;
    private static String serverUrl;
    private static String extraParam;
    private static String uid;
    private static String dataFormat;

    /**
     * Empty or null arguments are skipped, so a later call can update one value while keeping the
     * others, but it cannot clear a value once set.
     */
    public static final void configure(String appId, String serverUrl, String uid, String dataFormat) {
        if (!StringUtils2.isEmpty(appId)) {
            DripTtsConfig.appId = appId;
        }
        if (!StringUtils2.isEmpty(serverUrl)) {
            DripTtsConfig.serverUrl = serverUrl;
        }
        if (!StringUtils2.isEmpty(uid)) {
            DripTtsConfig.uid = uid;
        }
        if (!StringUtils2.isEmpty(dataFormat)) {
            DripTtsConfig.dataFormat = dataFormat;
        }
    }

    /**
     * Returns a new object on each call, so callers may change it freely; the role set here is not
     * passed through the role map.
     */
    public static final TtsParams createDefaultParams() {
        TtsParams ttsParams = new TtsParams();
        ttsParams.setTtsEngineType("online");
        ttsParams.setTtsEngine("xtts");
        ttsParams.setSpeed(55);
        ttsParams.setPitch(50);
        ttsParams.setRole("xiaoyuan");
        ttsParams.setStream(3);
        ttsParams.setRate(16000);
        ttsParams.setVolume(100);
        return ttsParams;
    }

    public static TtsParams parseParams(Bundle paramBundle) {
        TtsParams ttsParams = createDefaultParams();
        if (paramBundle != null) {
            String engineType = paramBundle.getString("enginetype");
            if (!StringUtils2.isEmpty(engineType)) {
                if ("online".equals(engineType)
                        || "offline".equals(engineType)) {
                    ttsParams.setTtsEngineType(engineType);
                }
            }

            String engine = paramBundle.getString("engine");
            if (!StringUtils2.isEmpty(engine)) {
                ttsParams.setTtsEngine(engine);
            }

            // A missing key gives "xiaoyuan", which is then mapped like any other name. With the
            // default role map, "Steve" becomes "pe_Steve", and a name with no mapping is kept as
            // is.
            String role = paramBundle.getString("role", "xiaoyuan");
            if (!StringUtils2.isEmpty(role)) {
                role = resolveRoleName(role);
                ttsParams.setRole(role);
            }

            // Runs after the engine key above and always overwrites the engine: "aisound" is kept,
            // and any other value or a missing key gives "xtts".
            String ttsEngineType = paramBundle.getString("cloud_tts_engine_type");
            if ("aisound".equals(ttsEngineType)) {
                ttsParams.setTtsEngine(ttsEngineType);
            } else {
                ttsParams.setTtsEngine("xtts");
            }

            // Any positive rate is accepted; zero or a negative value keeps the default of 16000.
            int rate = paramBundle.getInt("rate", 16000);
            if (rate > 0) {
                ttsParams.setRate(rate);
            }

            // 音频流类型：AudioManager.STREAM_MUSIC
            int streamType = paramBundle.getInt("stream", 3);
            if (streamType > 0) {
                ttsParams.setStream(streamType);
            }

            // Volume, pitch and speed accept 0 to 100 inclusive; an out-of-range value such as
            // speed 150 keeps the default, which is 55 for speed.
            int volume = paramBundle.getInt("volume", 100);
            if (volume >= 0 && volume <= 100) {
                ttsParams.setVolume(volume);
            }

            int pitch = paramBundle.getInt("pitch", 50);
            if (pitch >= 0 && pitch <= 100) {
                ttsParams.setPitch(pitch);
            }

            int speed = paramBundle.getInt("speed", 55);
            if (speed >= 0 && speed <= 100) {
                ttsParams.setSpeed(speed);
            }


            String ttsRes = paramBundle.getString("ttsres");
            if (!StringUtils2.isEmpty(ttsRes)) {
                ttsParams.setTtsRes(ttsRes);
            }

            // getLong returns 0 for a missing key, so the TTS id is set only when a positive id is
            // supplied.
            long ttsId = paramBundle.getLong("tts_id");
            if (ttsId > 0) {
                ttsParams.setTTSId(ttsId);
            }
        }
        return ttsParams;
    }

    private static String resolveRoleName(String name) {
        String role = DripRoleMapManager.getInstance().getRole(name);
        if (!StringUtils2.isEmpty(role)) {
            return role;
        }
        return name;
    }

    /**
     * cellId, caller, city and position are never set here, so those keys never appear in the
     * result.
     */
    public static String buildClientInfo() {
        ClientInfo clientInfo = new ClientInfo();
        clientInfo.setAppId(appId);
        clientInfo.setUid(uid);
        clientInfo.setDataFormat(dataFormat);
        clientInfo.setAndroidId(EnvironmentInfo.getAndroidId());
        clientInfo.setCpu(EnvironmentInfo.getHardwareId());
        clientInfo.setUserAgent(EnvironmentInfo.getDeviceSummary());
        clientInfo.setDensity(String.valueOf(EnvironmentInfo.getDensity()));
        clientInfo.setVersion(EnvironmentInfo.getVersionName());
        clientInfo.setDeviceId(EnvironmentInfo.getImei());
        clientInfo.setImsi(EnvironmentInfo.getPhoneId());
        clientInfo.setMac(EnvironmentInfo.getMacAddress());
        return clientInfo.buildParamString();
    }


    /**
     * A null argument falls back to the default parameters instead of failing.
     */
    public static final String paramsToString(TtsParams ttsParams) {
        if (ttsParams == null) {
            ttsParams = DripTtsConfig.createDefaultParams();
        }

        return ttsParams.buildParamString();
    }


    public static final String getAppId() {
        return appId;
    }

    public static final String getServerUrl() {
        return serverUrl;
    }
}
