/*
 * Summary of a sent upload: device-log flag, log codes per category, latest times per category.
 */
package com.iflytek.statssdk.upmd;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class UploadBatch {
    public boolean hasDeviceLog;
    public Map<Integer, List<Integer>> intsByType = new HashMap<>();
    public Map<Integer, Long> timesByType = new HashMap<>();
}
