/*
 * Runs a multi-task video analysis through the vision service: detect validates the configuration,
 * its task list and the video, serializes the configuration with Gson as the parameters of detect
 * type 327690, and sends the video path with the caller's callback. The path of the latest detect
 * call is kept so that stopDetect() can cancel it; stopDetect(String[]) cancels any given paths
 * under the same detect type. convertResult reads one key of a detect result and parses it into
 * the list type that getTokenType picks for that key.
 */
package com.huawei.hiai.vision.video;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.hiai.vision.common.VisionBase;
import com.huawei.hiai.vision.visionkit.IVisionCallback;
import com.huawei.hiai.vision.visionkit.common.CVLog;
import com.huawei.hiai.vision.visionkit.common.Video;
import com.huawei.hiai.vision.visionkit.image.detector.AestheticsScore;
import com.huawei.hiai.vision.visionkit.internal.AnnotateResult;
import com.huawei.hiai.vision.visionkit.internal.Feature;
import com.huawei.hiai.vision.visionkit.video.VideoFaceGroup;
import com.huawei.hiai.vision.visionkit.video.VideoMultiConfiguration;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * class for video multi detect
 */
public class VideoMultiDetector extends VisionBase {
    private static final String TAG = "VideoMultiDetector";

    private static final Map<String, Integer> sFeatureMap = new HashMap<String, Integer>() {
        {
            put("faces", 327682);
            put("facefeatures", 327683);
            put("faceCluster", 327684);
            put("aestheticsScoreList", 327685);
        }
    };

    /**
     * Null until setVideoMultiConfiguration is called; while null, detect returns 201.
     */
    private VideoMultiConfiguration mConfiguration;

    /**
     * Path of the most recent detect call, set just before the service call; stopDetect() cancels
     * this path.
     */
    private String mPath;

    public VideoMultiDetector(Context context) {
        super(context);
    }

    /**
     * set video multi configuration
     *
     * @param configuration the configuration
     */
    public void setVideoMultiConfiguration(VideoMultiConfiguration configuration) {
        // No null check here, so passing null makes the next detect return 201.
        mConfiguration = configuration;
    }

    /**
     * detect video content
     *
     * @param video the video
     * @param callback the callback
     * @return detect result
     */
    public JSONObject detect(Video video, IVisionCallback callback) {
        CVLog.i(TAG, "detect");
        checkThread();
        if (mConfiguration == null) {
            CVLog.e(TAG, "configuration null");
            return assemblerResultCode(201);
        }
        List<String> taskList = mConfiguration.getTaskList();
        // A null or empty task list returns 200 before the video is checked.
        if (taskList == null || taskList.size() == 0) {
            CVLog.e(TAG, "task list is empty");
            return assemblerResultCode(200);
        }

        // Only 210 counts as a valid video; any other code from checkVideo is returned as the
        // result code.
        int status = checkVideo(video);
        if (status != 210) {
            CVLog.e(TAG, "video invalid");
            return assemblerResultCode(status);
        }

        status = prepare();
        if (status != 0) {
            CVLog.e(TAG, "Can't start engine, try restart app, status " + status);
            return assemblerResultCode(status);
        }

        try {
            Feature feature = new Feature();
            // Same detect type as getEngineType and stopDetect, so a stop request matches the
            // running detection.
            feature.addDetectType(327690);
            Gson gson = new Gson();
            feature.setParameters(gson.toJson(mConfiguration));
            // Stored before the service call, so even if the call throws, stopDetect() still
            // targets this path.
            mPath = video.getPath();
            AnnotateResult result = service.visionDetectVideo(mPath, feature, callback);
            // A null result or a null result string both give 101, as do the exceptions caught
            // below.
            if (result == null || result.getResult() == null) {
                CVLog.e(TAG, "get null result from service");
                return assemblerResultCode(101);
            }
            return new JSONObject(result.getResult());
        } catch (RemoteException e) {
            CVLog.e(TAG, "detect error: " + e.getMessage());
        } catch (JSONException e) {
            CVLog.e(TAG, "convert json error: " + e.getMessage());
        }
        return assemblerResultCode(101);
    }

    /**
     * stop detect
     *
     * @return true if successful
     */
    public boolean stopDetect() {
        // mPath is set only once a detect call passes every check; before that this returns false
        // without contacting the service.
        if (mPath != null) {
            return stopDetect(new String[]{mPath});
        }
        return false;
    }

    /**
     * stop detect with videoPaths
     *
     * @param videoPaths path list
     * @return true if successful
     */
    public boolean stopDetect(String[] videoPaths) {
        CVLog.i(TAG, "stopDetect");
        // Unlike detect, no prepare call is made here, so a service that was never bound gives
        // false.
        if (service == null) {
            CVLog.e(TAG, "service null");
            return false;
        }

        try {
            Feature feature = new Feature();
            feature.addDetectType(327690);
            // Returns the service's answer directly; a RemoteException gives false.
            return service.visionStopDetectVideo(videoPaths, feature);
        } catch (RemoteException e) {
            CVLog.e(TAG, "stop detect error: " + e.getMessage());
        }
        return false;
    }

    /**
     * convert result
     *
     * @param object JSONObject result
     * @param key key for the result
     * @param <T> type
     * @return result corresponding to the key
     */
    public <T> T convertResult(JSONObject object, String key) {
        if (object == null || TextUtils.isEmpty(key)) {
            CVLog.e(TAG, "convertResult object is null ");
            return null;
        }
        if (!object.has(key)) {
            CVLog.i(TAG, "no key for " + key);
            return null;
        }

        Gson gson = new Gson();
        try {
            String str = object.getString(key);
            // The string is read before the type lookup, so a key that cannot be read as a string
            // returns null through the JSONException branch even when its type is unsupported.
            Type type = getTokenType(key);
            if (type == null) {
                CVLog.i(TAG, "unsupported type " + key);
                return null;
            }
            if (str != null) {
                // T is inferred at the call site and is not checked here; for example
                // "faceCluster" yields a List<VideoFaceGroup>, so assigning it to any other type
                // fails at the caller.
                return gson.fromJson(str, type);
            } else {
                CVLog.d(TAG, "There is no video face in the object(result)");
                return null;
            }
        } catch (JSONException e) {
            CVLog.e(TAG, "get json string error: " + e.getMessage());
            return null;
        }
    }

    @Override
    public int getEngineType() {
        // Constant, whatever the configuration's task list holds.
        return 327690;
    }

    /**
     * Three face keys share one list type and "aestheticsScoreList" has its own; any other key
     * gives null, which convertResult treats as unsupported.
     */
    private Type getTokenType(String key) {
        Type type = null;
        switch (key) {
            case "faces":
            case "facefeatures":
            case "faceCluster":
                type = new TypeToken<List<VideoFaceGroup>>() {
                }.getType();
                break;
            case "aestheticsScoreList":
                type = new TypeToken<List<AestheticsScore>>() {
                }.getType();
                break;
            default:
                break;
        }
        return type;
    }
}
