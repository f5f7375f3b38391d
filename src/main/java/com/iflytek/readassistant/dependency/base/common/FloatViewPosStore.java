/*
 * Keeps one floating view position as a static Point shared across the process, and posts a move
 * event each time it changes. updateFloatViewPos creates the point on first use and then changes
 * the same object in place. The private load and save methods map the point to and from a JSON
 * string with x and y keys under one settings key.
 */
package com.iflytek.readassistant.dependency.base.common;

import android.graphics.Point;

import com.iflytek.readassistant.dependency.base.event.FloatViewMoveEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.ys.common.util.FlySettings;

import org.json.JSONException;
import org.json.JSONObject;

public class FloatViewPosStore {

    private static final String floatViewPosKey = "com.iflytek.readassistant.KEY_BROADCAST_FLOAT_VIEW_POS";
    /**
     * Starts as null; getFloatViewPos returns null until loadFloatViewPos or updateFloatViewPos
     * fills it.
     */
    private static Point floatViewPos;

    private static void loadFloatViewPos() {
        // A null string means nothing is stored, and the current point is left as it is.
        String posString = FlySettings.getSettings().getString(floatViewPosKey);
        if (posString == null) {
            return;
        }
        try {
            JSONObject object = new JSONObject(posString);
            // optInt returns 0 when a key is missing, so a stored {"y":40} loads as (0, 40).
            // Malformed JSON is caught and leaves the previous point in place.
            int x = object.optInt("x");
            int y = object.optInt("y");
            floatViewPos = new Point(x, y);
        } catch (JSONException e) {

        }
    }

    public static Point getFloatViewPos() {
        // Returns the live shared Point, so a caller holding it sees later updates without asking
        // again.
        return floatViewPos;
    }

    public static void updateFloatViewPos(int x, int y) {
        if (floatViewPos == null) {
            floatViewPos = new Point(x, y);
        } else {
            floatViewPos.x = x;
            floatViewPos.y = y;
        }
        // The event carries no coordinates; subscribers on FLOAT_BROADCAST_VIEW read the new
        // position through getFloatViewPos.
        EventBusManager.getEventBus(EventBusType.FLOAT_BROADCAST_VIEW).post(new FloatViewMoveEvent());
    }

    private static void saveFloatViewPos() {
        if (floatViewPos == null) {
            // A null point clears the stored key instead of writing an empty value.
            FlySettings.getSettings().remove(floatViewPosKey);
        } else {
            try {
                JSONObject object = new JSONObject();
                // Writes the same x and y keys that loadFloatViewPos reads.
                object.put("x", floatViewPos.x);
                object.put("y", floatViewPos.y);
                FlySettings.getSettings().setString(floatViewPosKey, object.toString());
            } catch (JSONException e) {

            }
        }
    }
}
