/*
 * Binder for BackgroundKeepService; it keeps a reference to the service and adds no transactions
 * of its own.
 */
package com.iflytek.readassistant.dependency.mutiprocess;

class BackgroundKeepStub extends IConnectInterface.ConnectInterfaceStub {

    final BackgroundKeepService context;

    BackgroundKeepStub(BackgroundKeepService context) {
        this.context = context;
    }
}
