/*
 * The callback for refresh requests. It reports each source's outcome to the shared ReadyTracker
 * and, for the main source only, stores its extras in the shared bundle array.
 */
package com.iflytek.readassistant.dependency.base.ui.list.presenter;

import android.os.Bundle;

import com.iflytek.readassistant.dependency.base.common.ReadyTracker;
import com.iflytek.readassistant.dependency.base.ui.list.datasource.DataSource;
import com.iflytek.readassistant.dependency.base.ui.list.listener.DataSourceCallback;

class RequestCallback implements DataSourceCallback {
    final CommonListPresenter presenter;
    final DataSource source;
    final Bundle[] bundles;
    final ReadyTracker request;

    RequestCallback(CommonListPresenter presenter, DataSource source,
                    Bundle[] bundles, ReadyTracker request) {
        this.presenter = presenter;
        this.source = source;
        this.bundles = bundles;
        this.request = request;
    }

    @Override
    public void onLoadSuccess(DataSource source2, Bundle extras) {
        // Compared by identity, not equals, so only the main source instance writes bundles[0].
        // Its extras are stored on failure as well as success.
        if (source2 == source) {
            bundles[0] = extras;
        }
        request.markReady(source2);
    }

    @Override
    public void onLoadFailure(DataSource source2, Bundle extras) {
        if (source2 == source) {
            bundles[0] = extras;
        }
        request.markNotReady(source2);
    }
}
