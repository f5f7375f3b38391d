/*
 * Stand-in for part of the Huawei HiAI vision SDK (on-device vision engine, absent here).
 * No HiAI engine is present: the service never connects and detection answers an error code.
 */
package com.huawei.hiai.vision.image.docrefine;

import android.content.Context;

import com.huawei.hiai.vision.common.VisionBase;
import com.huawei.hiai.vision.visionkit.IVisionCallback;
import com.huawei.hiai.vision.visionkit.common.Frame;
import com.huawei.hiai.vision.visionkit.image.ImageResult;
import com.huawei.hiai.vision.visionkit.image.detector.DocCoordinates;

import org.json.JSONObject;

/**
 * Document detection and correction. Without an engine docDetect answers an error code,
 * convertResult finds no corners (null) and docRefine gives an ImageResult without a bitmap.
 */
public class DocRefine extends VisionBase {

    public DocRefine(Context context) {
        super(context);
    }

    @Override
    public int getEngineType() {
        return 131078;
    }

    public JSONObject docDetect(Frame frame, IVisionCallback callback) {
        int check = checkFrame(frame);
        if (check != 210) {
            return assemblerResultCode(check);
        }
        return assemblerResultCode(prepare());
    }

    public DocCoordinates convertResult(JSONObject result) {
        return null;
    }

    public ImageResult docRefine(Frame frame, DocCoordinates coordinates, IVisionCallback callback) {
        return new ImageResult(null, prepare());
    }
}
