/*
 * Identifier listener that ignores every result; AdsInitRunnable passes it to MiitHelper.init.
 */
package com.iflytek.readassistant;

import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

class NoopIdentifierListener implements IIdentifierListener {
    final AdsInitRunnable owner;

    NoopIdentifierListener(AdsInitRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void OnSupport(boolean b, IdSupplier idSupplier) {

    }
}
