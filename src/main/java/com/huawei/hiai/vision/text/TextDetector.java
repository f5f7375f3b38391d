/*
 * Checks an image frame against size limits that depend on the configured text engine type, then
 * sends the chosen bitmap and the configuration, serialized as JSON by Gson, to the bound vision
 * service and returns the service's JSON. One TextConfiguration is shared by every method:
 * checkFrame reads its engine type and, for one engine, writes the original image size into it;
 * detect clamps its ROI and serializes it; getEngineType reports its engine type.
 * setTextConfiguration should be called before detect, because a replaced configuration changes
 * both the size check and the request. convertResult then turns the "common_text" entry of a
 * detect result into a Text object.
 */
package com.huawei.hiai.vision.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.RemoteException;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.hiai.vision.common.VisionBase;
import com.huawei.hiai.vision.visionkit.IVisionCallback;
import com.huawei.hiai.vision.visionkit.common.CVLog;
import com.huawei.hiai.vision.visionkit.common.Frame;
import com.huawei.hiai.vision.visionkit.internal.AnnotateResult;
import com.huawei.hiai.vision.visionkit.internal.Feature;
import com.huawei.hiai.vision.visionkit.text.Text;
import com.huawei.hiai.vision.visionkit.text.TextConfiguration;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * the text detector to work with text recognize service
 */
public class TextDetector extends VisionBase {
    private static final String TAG = "TextDetector";

    /**
     * Default configuration used until setTextConfiguration replaces it; its engine type selects
     * both the frame size rule and the detect type sent to the service.
     */
    private TextConfiguration mTextConfiguration = new TextConfiguration();

    /**
     * Width cap shared by engine types 196609 and 196610.
     */
    private static final int DETECT_SCREEN_SHOT_MAXW = 1440;

    /**
     * Height cap for engine type 196609 only; for example a 1080x3000 bitmap passes here but fails
     * the 2560 cap of engine type 196610.
     */
    private static final int DETECT_SCREEN_SHOT_MAXH = 15210;

    private static final int DETECT_SCREEN_SHOT_MAX_GENERAL_H = 2560;

    public TextDetector(Context context) {
        super(context);
    }

    @Override
    public int checkFrame(Frame frame) {
        // Only a base result of 201 ends the check here; for engine types 196609 and 196610 any
        // other base code is replaced by 200 or 210 below.
        int errorCode = super.checkFrame(frame);
        if (errorCode == 201) {
            return errorCode;
        }

        Bitmap bitmap = frame.getBitmap();
        if (bitmap == null) {
            CVLog.e(TAG, "bitmap is null");
            return 201;
        }
        int bmW = bitmap.getWidth();
        int bmH = bitmap.getHeight();
        int engineMode = mTextConfiguration.getEngineType();
        switch (engineMode) {
            case 196609:
                if (bmW > DETECT_SCREEN_SHOT_MAXW || bmH > DETECT_SCREEN_SHOT_MAXH) {
                    CVLog.e(TAG, String.format("bmW(%d)>DETECT_SCREEN_SHOT_MAXW(%d) || bmH(%d)>DETECT_SCREEN_SHOT_MAXH(%d)",
                            bmW, DETECT_SCREEN_SHOT_MAXW, bmH, DETECT_SCREEN_SHOT_MAXH));
                    return 200;
                }
                // detect reads 210 as "use frame.getBitmap()", so a bitmap within both caps is
                // sent as is.
                return 210;
            case 196610:
                if (bmW > DETECT_SCREEN_SHOT_MAXW || bmH > DETECT_SCREEN_SHOT_MAX_GENERAL_H) {
                    CVLog.e(TAG, String.format("bmW(%d)>DETECT_SCREEN_SHOT_MAXW(%d) || bmH(%d)>DETECT_SCREEN_SHOT_MAXH(%d)",
                            bmW, DETECT_SCREEN_SHOT_MAXW, bmH, DETECT_SCREEN_SHOT_MAX_GENERAL_H));
                    return 200;
                }
                return 210;
            case 196611:
                // Records the bitmap size in the configuration, which detect later serializes into
                // the feature parameters; the base check result is kept.
                mTextConfiguration.setOriImageWidth(bmW);
                mTextConfiguration.setOriImageHeight(bmH);
                return errorCode;
            default:
                return errorCode;
        }

    }

    @Override
    public int getEngineType() {
        return mTextConfiguration.getEngineType();
    }

    /**
     * get text detect result
     *
     * @param frame image frame
     * @param listenerRemote callback listener
     * @return detect result
     */
    public JSONObject detect(Frame frame, IVisionCallback listenerRemote) {
        CVLog.d(TAG, "Text detect");
        checkThread();

        if (frame == null) {
            CVLog.e(TAG, "Input frame is null");
            return assemblerResultCode(201);
        }

        Bitmap bitmap;
        int checkVal;
        // The check result picks the bitmap: 211 uses the frame's target bitmap, 210 its plain
        // bitmap, and any other code is returned at once, before any bitmap is chosen.
        checkVal = checkFrame(frame);
        if (checkVal == 211) {
            bitmap = frame.getTargetBitmap();
        } else if (checkVal == 210) {
            bitmap = frame.getBitmap();
        } else {
            return assemblerResultCode(checkVal);
        }

        int bmW = bitmap.getWidth();
        int bmH = bitmap.getHeight();

        // From here on, every exit path passes the frame and chosen bitmap to recyclerBitmap
        // before returning.
        int status = prepare();
        if (status != 0) {
            CVLog.e(TAG, "Can't start engine, try restart app, status " + status);
            recyclerBitmap(frame, bitmap);
            return assemblerResultCode(status);
        }
        if (null == service) {
            CVLog.e(TAG, "null == service");
            recyclerBitmap(frame, bitmap);
            return assemblerResultCode(500);
        }

        try {
            Gson gson = new Gson();
            Feature feature = new Feature();
            feature.addDetectType(mTextConfiguration.getEngineType());

            // Only right and bottom are clamped; for example with a 1080-pixel-wide bitmap a right
            // edge of 1200 becomes 1080.
            Rect roi = mTextConfiguration.getROI();
            if (roi != null) {
                // keep the ROI inside the image
                if (roi.right > bmW) {
                    roi.right = bmW;
                }
                if (roi.bottom > bmH) {
                    roi.bottom = bmH;
                }
                mTextConfiguration.setROI(roi);
            }
            // Serialized after the clamp, so the service sees the clamped ROI and, for engine type
            // 196611, the size written by checkFrame.
            feature.setParameters(gson.toJson(mTextConfiguration));

            AnnotateResult result = service.visionDetectTexts(bitmap, feature, listenerRemote);
            // A null result falls through to the 101 result code below.
            if (result != null) {
                recyclerBitmap(frame, bitmap);
                return new JSONObject(result.getResult());
            }
        } catch (RemoteException e) {
            CVLog.e(TAG, "detect error: " + e.getMessage());
        } catch (JSONException e) {
            CVLog.e(TAG, "convert json error: " + e.getMessage());
        }
        recyclerBitmap(frame, bitmap);
        // Reached for a null service result, a RemoteException, or a result string that is not
        // valid JSON.
        return assemblerResultCode(101);
    }

    /**
     * convert JSONObject to Text detection entity
     *
     * @param object JSONObject contain Text detection result
     * @return Text detection entity
     */
    public Text convertResult(JSONObject object) {
        if (object == null) {
            CVLog.e(TAG, "JSONObject is null");
            return null;
        }
        // A result without the "common_text" key yields null rather than an empty Text.
        if (!object.has("common_text")) {
            CVLog.e(TAG, "convertResult no common text result ");
            return null;
        }

        Gson gson = new Gson();
        try {
            String str = object.getString("common_text");
            if (str != null) {
                // Gson parses the string value into Text; if the key cannot be read as a string,
                // the JSONException branch returns null.
                return gson.fromJson(str, new TypeToken<Text>() {

                }.getType());
            } else {
                CVLog.d(TAG, "There is no text in the object(result)");
                return null;
            }
        } catch (JSONException e) {
            CVLog.e(TAG, "get json string error: " + e.getMessage());
            return null;
        }
    }

    /**
     * set text configuration for detection
     *
     * @param textConfiguration the text configuration
     */
    public void setTextConfiguration(TextConfiguration textConfiguration) {
        // A null argument is ignored and the previous configuration stays in use.
        if (null == textConfiguration) {
            CVLog.e(TAG, "setTextConfiguration null == textConfiguration");
            return;
        }
        this.mTextConfiguration = textConfiguration;
    }
}
