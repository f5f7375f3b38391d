/*
 * Turns the list of per-permission results into a single callback: it clears the group's tip flag,
 * sorts non-granted results into denied and unrationale lists, resets or raises the group's denial
 * count, then calls onGranted or onDenied.
 */
package com.iflytek.readassistant.dependency.permission.request;

import com.iflytek.readassistant.dependency.permission.interceptor.ResultListener;
import com.iflytek.readassistant.dependency.permission.model.PermissionState;
import com.iflytek.readassistant.dependency.permission.model.PermissionStatus;
import com.iflytek.readassistant.dependency.permission.recorder.PermissionRecorder;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

class PermissionResultHandler implements ResultListener {
    final PermissionRequest2 request;
    final PermissionRequest2.PermissionCallback callback;

    PermissionResultHandler(PermissionRequest2 request, PermissionRequest2.PermissionCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onResult(List<PermissionState> results) {
        SdkLog.debug(PermissionRequest2.TAG, "request.onRequestPermissionsResult | threadId = " + Thread.currentThread().getId());
        // Done before the empty check, so even an empty result stops future tips for this group.
        PermissionRecorder.disableRequest(request.getPermissionType().name());

        // Empty or null results return without calling either callback method.
        if (CollectionUtils.isEmpty(results)) {
            return;
        }
        // Each list stays null when no entry has that status, so onDenied may get one null list;
        // granted entries go into neither.
        List<PermissionState> unrationalePermissionResults = null;
        List<PermissionState> deniedPermissionResults = null;
        for (PermissionState permissionResult2 : results) {
            if (permissionResult2.getStatus() == PermissionStatus.unrationale) {
                if (unrationalePermissionResults == null) {
                    unrationalePermissionResults = new ArrayList<PermissionState>();
                }
                unrationalePermissionResults.add(permissionResult2);
            } else if (permissionResult2.getStatus() == PermissionStatus.denied) {
                if (deniedPermissionResults == null) {
                    deniedPermissionResults = new ArrayList<PermissionState>();
                }
                deniedPermissionResults.add(permissionResult2);
            }
        }
        // Granted means neither list got an entry; onGranted receives the full results list.
        if (CollectionUtils.isEmpty(unrationalePermissionResults)
                && CollectionUtils.isEmpty(deniedPermissionResults)) {
            // 授权通过
            if (request.isRecordEnabled()) {
                // Counts are keyed by the group's getPermissionNames(), while the tip flag above
                // uses name().
                PermissionRecorder.resetCount(request.getPermissionType().getPermissionNames());
            }

            if (callback != null) {
                callback.onGranted(results);
            }
        } else {
            // Example: a storage request with READ granted and WRITE denied lands here; the count
            // goes from 0 to 1, so the next doRequest with WRITE still missing shows the settings
            // dialog.
            if (request.isRecordEnabled()) {
                // 授权未通过时递增计数
                PermissionRecorder.incrementCount(request.getPermissionType().getPermissionNames());
            }

            if (callback != null) {
                // Either list may be null; a denial-only result passes null for unrationale.
                callback.onDenied(deniedPermissionResults, unrationalePermissionResults);
            }
        }
    }

}
