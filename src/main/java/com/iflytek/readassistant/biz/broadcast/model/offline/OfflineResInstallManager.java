/*
 * Singleton entry point for installing offline speaker resources; it keeps one
 * OfflineResItemInstallHelper per speaker id in a map. installResource creates the helper on first
 * use, points it at the shared InstallListenerAdapter and starts it with the fixed install flag.
 * cancelInstall and getDownloadInfo look the helper up by the same id; if none exists, they do
 * nothing or return null. releaseAll ends every helper and empties the map, so later calls start
 * with fresh helpers.
 */
package com.iflytek.readassistant.biz.broadcast.model.offline;

import com.iflytek.readassistant.biz.broadcast.listener.DownloadCallback;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.download.model.DownloadInfo;
import com.iflytek.ys.core.log.SdkLog;

import java.util.Collection;
import java.util.HashMap;

public class OfflineResInstallManager {

    private static final String LOG_TAG = "OfflineResInstallManager";

    /**
     * Passed unchanged to the resource XML request that supplies the download addresses.
     */
    private static final int DEFAULT_INSTALL_FLAG = 36;

    private static OfflineResInstallManager instance;

    private HashMap<String, OfflineResItemInstallHelper> installHelpers;

    private DownloadCallback listener;

    private OfflineResInstallManager() {
        installHelpers = new HashMap<>();
        // One adapter serves every helper, so all install progress reaches the same OFFLINE_RES
        // bus.
        listener = new InstallListenerAdapter(this);
    }

    public static OfflineResInstallManager getInstance() {
        if (instance == null) {
            synchronized (OfflineResInstallManager.class) {
                if (instance == null) {
                    instance = new OfflineResInstallManager();
                }
            }
        }
        return instance;
    }

    public void installResource(SpeakerInfo resItem) {
        if (resItem == null) {
            SdkLog.debug(LOG_TAG, "installResource()| param is null");
            listener.onError(null, "-3", "param is null");
            return;
        }
        String key = resItem.getSpeakerId();
        // Reusing the helper keeps its cached download address and its running flag, so a second
        // call for a speaker that is already installing is dropped by the helper.
        OfflineResItemInstallHelper helper = installHelpers.get(key);
        if (helper == null) {
            helper = new OfflineResItemInstallHelper();
            installHelpers.put(key, helper);
        }
        helper.setListener(listener);
        helper.install(resItem, DEFAULT_INSTALL_FLAG);
    }

    public void cancelInstall(SpeakerInfo resItem) {
        if (resItem == null) {
            return;
        }

        OfflineResItemInstallHelper helper = installHelpers.get(resItem.getSpeakerId());
        if (helper != null) {
            helper.cancelInstall();
        }
    }

    public DownloadInfo getDownloadInfo(SpeakerInfo resItem) {
        DownloadInfo downloadInfo = null;
        if (resItem == null) {
            return null;
        }
        OfflineResItemInstallHelper installHelper = installHelpers.get(resItem.getSpeakerId());
        if (installHelper == null) {
            return null;
        }
        downloadInfo = installHelper.getDownloadInfo();
        return downloadInfo;
    }

    /**
     * Unregisters each helper from download events and removes the helpers from the map.
     */
    public void releaseAll() {
        Collection<OfflineResItemInstallHelper> values = installHelpers.values();
        for (OfflineResItemInstallHelper helper : values) {
            helper.release();
        }
        installHelpers.clear();
    }

}
