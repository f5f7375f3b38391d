/*
 * Receives device identifiers from the MiitHelper call in executeHighImpl. The OAID is stored as
 * EnvironmentInfo extra info. OAID, VAID and AAID are only logged at debug level, together with
 * the support flag.
 */
package com.iflytek.readassistant;

import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;

class DeviceIdListener implements IIdentifierListener {
    final AppLoader.AppLoadHandler handler;

    DeviceIdListener(AppLoader.AppLoadHandler handler) {
        this.handler = handler;
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        // A null supplier returns before anything is stored, so EnvironmentInfo keeps any earlier
        // extra info.
        if (_supplier == null) {
            return;
        }
        String oaid = _supplier.getOAID();
        EnvironmentInfo.setExtraInfo(oaid);
        String vaid = _supplier.getVAID();
        String aaid = _supplier.getAAID();
        StringBuilder builder = new StringBuilder();
        builder.append("support: ").append(isSupport ? "true" : "false").append("\n");
        builder.append("OAID: ").append(oaid).append("\n");
        builder.append("VAID: ").append(vaid).append("\n");
        builder.append("AAID: ").append(aaid).append("\n");
        String idstext = builder.toString();
        SdkLog.debug("AppLoader", " MIIT Get deviceId idstext=" + idstext);
    }
}
